package br.com.quaderen.developer.appmusic.repositories

import android.content.ContentValues
import android.content.Context
import br.com.quaderen.developer.appmusic.models.Music
import br.com.quaderen.developer.appmusic.models.Playlist
import br.com.quaderen.developer.appmusic.models.ResponseHttp
import br.com.quaderen.developer.appmusic.models.User
import br.com.quaderen.developer.appmusic.utils.Constants
import br.com.quaderen.developer.appmusic.utils.DAO
import br.com.quaderen.developer.appmusic.utils.conections.MyHttp
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil
import org.json.JSONObject

/**
 * Every server call here needs a logged-in user; with a null user the suspend methods return null
 * without sending anything.
 */
class PlaylistMusicRepository(
        private val mContext: Context,
        private val user: User?
) {

    /**
     * Metodo para salvar uma musica em uma playlist
     *
     * @param nomePlaylist String
     * @param music Music
     */
    suspend fun savePlaylistMusic(nomePlaylist: String, music: Music): ResponseHttp? {
        // No user means no id or token to send, so null is returned before any request is built.
        if (user == null) return null

        val url = Constants.getUrlServerPort() + "/playlist/musica"
        val params = Playlist.playlistWithMusicToJson(nomePlaylist, music, user.id)

        // Any exception from the request is printed and turned into null, so callers cannot tell a
        // network failure from a missing user.
        return try {
            MyHttp.post(url, params, user.loginToken)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Metodo para buscar as musicas de uma playlist no servidor
     * @param idPlaylist Int
     * @param index Int
     * @param limit Int
     * @return JSONObject?
     */
    suspend fun getMusicsFromPlaylist(idPlaylist: Int, index: Int, limit: Int): ResponseHttp? {
        return if (user != null) {
            // Offset is the index argument, so with limit 20 and index 40 the server returns items
            // 41 to 60.
            val url =
                    Constants.getUrlServerPort() + "/playlist/" + idPlaylist + "/musics?limit=" + limit + "&offset=" + index
            AlertUtil.log("request", url)
            // Unlike the save method, this call is not wrapped in try, so request exceptions reach
            // the caller.
            MyHttp.get(url, user.loginToken)
        } else {
            null
        }
    }

    /**
     * Salva uma musica de uma playlist na memoria local
     *
     * @param playlist Playlist
     * @param music Music
     */
    fun saveMusicInPlaylistMemory(playlist: Playlist, music: Music) {
        val dao = DAO(mContext)

        // The playlist row is inserted before the music, which is stored under the playlist name
        // rather than its server id.
        dao.insert(playlist.nome, playlist.idServer)
        // The last argument is 0, while clearNotSavedMusicsPlaylist later writes online = 1 on
        // every music row.
        dao.insertMusic(music, playlist.nome, 0)

        // Each method opens its own DAO and closes it before returning.
        dao.close()
    }

    /**
     * Remove uma musica oline da memoria
     *
     * @param music Music
     * @param playlistName String
     */
    fun deleteMusicPlaylistMemory(music: Music, playlistName: String) {
        val dao = DAO(mContext)

        dao.deleteItemPlayliste(music, playlistName)

        dao.close()
    }

    /**
     * Metodo para marcar todas as musicas como online
     *
     */
    fun clearNotSavedMusicsPlaylist() {
        val dao = DAO(mContext)

        val valores = ContentValues()

        valores.put("online", "1")

        // No where clause is passed, so every row in the music table gets online = 1.
        dao.update("music", valores)

        dao.close()
    }
}
