/*
 * Sends playlist create, rename, update, delete and add or remove music requests to the server
 * through MyHttp with the user's login token, and reads one playlist from the local DAO. Each
 * server method returns null at once when there is no user and builds its URL from
 * Constants.getUrlServerPort(). All of them except getPlaylistsServer also catch any exception
 * from the HTTP call, print it and return null. getPlaylistById opens its own DAO, reads and
 * closes it, so it needs no setup from the caller.
 */
package br.com.quaderen.developer.appmusic.repositories

import android.content.Context
import br.com.quaderen.developer.appmusic.models.Music
import br.com.quaderen.developer.appmusic.models.MusicPlaylist
import br.com.quaderen.developer.appmusic.models.Playlist
import br.com.quaderen.developer.appmusic.models.ResponseHttp
import br.com.quaderen.developer.appmusic.models.User
import br.com.quaderen.developer.appmusic.utils.Constants
import br.com.quaderen.developer.appmusic.utils.DAO
import br.com.quaderen.developer.appmusic.utils.conections.MyHttp
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil
import org.json.JSONArray
import org.json.JSONObject

class PlaylistsRepository(
        private val mContext: Context,
        private val user: User?
) {

    /**
     * Creates the playlist with an empty photo and an empty music list; the user id is converted
     * with toInt before it goes into the body.
     */
    suspend fun create(name: String): ResponseHttp? {
        if (user == null) return null

        val url = Constants.getUrlServerPort() + "/playlist"

        val params = JSONObject()
                .put("nome", name)
                .put("foto", "")
                .put("id_usuario", user.id.toInt())
                .put("musicas", JSONArray())

        return try {
            MyHttp.post(url, params, user.loginToken)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Metodo para apagar uma playlist
     *
     * @param idPlaylist Int
     */
    suspend fun delete(idPlaylist: Int): ResponseHttp? {
        // Deletes by server id: the id travels in the path and the body is an empty JSON object.
        if (user == null) return null

        val url = Constants.getUrlServerPort() + "/playlist/" + idPlaylist

        return try {
            MyHttp.delete(url, JSONObject(), user.loginToken)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Metodo para remover uma musica de uma playlist
     *
     * @param nomePlaylist String
     * @param music Music
     */
    suspend fun deletePlaylistMusic(nomePlaylist: String, music: Music): ResponseHttp? {
        // Targets the same URL and the same body as PlaylistMusicRepository.savePlaylistMusic, so
        // only the HTTP method tells adding apart from removing; the playlist is identified by its
        // name, not its id.
        if (user == null) return null

        val url = Constants.getUrlServerPort() + "/playlist/musica"
        val params = Playlist.playlistWithMusicToJson(nomePlaylist, music, user.id)

        AlertUtil.log("request", params.toString())

        return try {
            MyHttp.delete(url, params, user.loginToken)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Metodo para pegar uma playlist pelo id do server
     *
     * @param id String
     */
    fun getPlaylistById(id: String): Playlist {
        val dao = DAO(mContext)

        // Takes the first row matching the server id and casts it to Playlist; when no row
        // matches, indexing [0] throws before dao.close() runs.
        val playlist =
                dao.getPlaylists("where id_server_playlist = ?", arrayOf(id), false)[0] as Playlist

        dao.close()

        return playlist
    }

    /**
     * Metodo para achar todas as playlist no servidor
     *
     * @param index Int
     * @param limit Int
     * @return JSONArray
     */
    suspend fun getPlaylistsServer(index: Int, limit: Int, limitMusic: Int): ResponseHttp? {
        // This method has no try/catch, so an exception from MyHttp.get reaches the caller instead
        // of becoming null. For example, index 20, limit 10 and limitMusic 5 request
        // ".../usuario/<id>/playlists?limit=10&offset=20&limit_musics=5", where index is the
        // offset.
        return if (user != null) {
            val url =
                    Constants.getUrlServerPort() + "/usuario/" + user.id + "/playlists?limit=" + limit + "&offset=" + index + "&limit_musics=" + limitMusic
            AlertUtil.log("playlists", url)
            MyHttp.get(url, user.loginToken)
        } else {
            null
        }
    }

    /**
     * Salva uma musica em uma playlist
     *
     * @param idPlaylist Int
     * @param music Music
     */
    suspend fun savePlaylistMusic(idPlaylist: Int, music: Music): ResponseHttp? {
        if (user == null) return null

        // The playlist id goes in the path, so the body comes from the overload of
        // playlistWithMusicToJson that takes no playlist name.
        val url = Constants.getUrlServerPort() + "/playlist/" + idPlaylist + "/musica"
        val params = Playlist.playlistWithMusicToJson(music, user.id)

        return try {
            MyHttp.post(url, params, user.loginToken)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Metodo para atualizar o nome de uma playlist
     *
     * @param oldName String
     * @param newName String
     * @return JSONObject
     */
    suspend fun update(oldName: String, newName: String): ResponseHttp? {
        if (user == null) return null

        val url = Constants.getUrlServerPort() + "/playlist"

        // The playlist is found by old_name, and the new name and user id go in the nested
        // "playlist" object.
        val params = JSONObject()
                .put("old_name", oldName)
                .put("playlist", JSONObject()
                        .put("nome", newName)
                        .put("id_usuario", user.id.toInt())
                )

        AlertUtil.log("request", params.toString())

        return try {
            // If loginToken is null, the !! throws a NullPointerException inside the try, so the
            // method prints it and returns null.
            MyHttp.update(url, params, user.loginToken!!)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Metodo para apagar uma playlist
     *
     * @param nome String
     * @return JSONObject
     */
    suspend fun delete(nome: String): ResponseHttp? {
        if (user == null) return null

        val url = Constants.getUrlServerPort() + "/playlist"

        // Deletes by name: the URL carries no id, and the body holds the name plus the user id.
        val jsonPost = JSONObject()
                .put("nome", nome)
                .put("id_usuario", user.id.toInt())

        return try {
            MyHttp.delete(url, jsonPost, user.loginToken)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Metodo para atualizar o nome e lista de musicas da playlist
     *
     * @param playlist Playlist
     */
    suspend fun update(playlist: Playlist): ResponseHttp? {
        if (user == null) return null

        val url = Constants.getUrlServerPort() + "/playlist/" + playlist.idServer

        val params = JSONObject()
                .put("id_server2", playlist.idServer)
                .put("nome", playlist.nome)
                .put("foto", playlist.foto)
                .put("id_usuario", user.id.toInt())

        // The cast to MusicPlaylist runs before the try, so an element of another type throws to
        // the caller instead of returning null.
        val musicas = JSONArray()
        // ordem is each song's position in the list, so three songs are sent with ordem 0, 1 and 2
        // in their current order.
        for (i in 0 until playlist.musicas.size) {
            musicas.put(JSONObject()
                    .put("id_musica", (playlist.musicas[i] as MusicPlaylist).idServer)
                    .put("ordem", i))
        }

        params.put("musicas", musicas)

        AlertUtil.log("request", params.toString())

        return try {
            MyHttp.update(url, params, user.loginToken!!)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


}
