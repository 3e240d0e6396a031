/*
 * Manages a user's playlists by sending requests to a server through PlaylistsRepository and
 * PlaylistMusicRepository, and by keeping a local copy in PlaylistMemoryRepository. Each server
 * method passes the response to ResponseHttp.resposeIsValid, picks a toast from the status code,
 * and then returns parsed data, the raw response or a Boolean. The local copy is changed after a
 * server call only when adding or deleting a playlist's music, or deleting a playlist, and only on
 * the status codes those methods accept. All three repositories are built in init from the user
 * held by StaticValues' auth controller, so that user stays fixed for the controller's lifetime.
 */
package br.com.quaderen.developer.appmusic.controllers

import android.content.Context
import br.com.quaderen.developer.appmusic.R
import br.com.quaderen.developer.appmusic.models.Music
import br.com.quaderen.developer.appmusic.models.MusicPlaylist
import br.com.quaderen.developer.appmusic.models.Playlist
import br.com.quaderen.developer.appmusic.models.ResponseHttp
import br.com.quaderen.developer.appmusic.models.User
import br.com.quaderen.developer.appmusic.repositories.PlaylistMemoryRepository
import br.com.quaderen.developer.appmusic.repositories.PlaylistMusicRepository
import br.com.quaderen.developer.appmusic.repositories.PlaylistsRepository
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException

/**
 * The context is used to resolve string resources and to show toasts, so it must be able to do
 * both.
 */
class PlaylistControler(var context: Context) {
    val playlistMemoryRepository: PlaylistMemoryRepository
    /**
     * This may be null; getNotSavePlaylistsJson then returns null instead of building JSON.
     */
    val userLogged: User?
    val playlistsRepository: PlaylistsRepository
    private val playlistMusicRepository: PlaylistMusicRepository
    /**
     * Returns null both when the response fails validation and when the code is not 200; in the
     * second case the server body is shown as a toast. A 200 body is parsed by
     * Playlist.CREATOR.getPlaylistsFromJson.
     */
    suspend fun getPlaylistsFromServer(index: Int, limitPlaylist: Int, limitMusic: Int): List<Playlist>? {
        AlertUtil.log("index", "$index limitPlaylist: $limitPlaylist limitMusic: $limitMusic")
        val http = playlistsRepository.getPlaylistsServer(index, limitPlaylist, limitMusic)
        if (ResponseHttp.resposeIsValid(http, context)) {
            if (http!!.code == 200) {
                AlertUtil.log("index", http.body)
                return Playlist.CREATOR.getPlaylistsFromJson(http.body)
            } else {
                AlertUtil.showToast(http.body, context)
            }
        }
        return null
    }

    /**
     * Not a suspend function: it starts its own IO coroutine and returns before the request
     * finishes, so callers get no result or error back.
     */
    fun savePlaylistMusic(playlist: Playlist, music: Music) {
        CoroutineScope(Dispatchers.IO).launch {

            val http = playlistsRepository.savePlaylistMusic(playlist.idServer, music)
                if (ResponseHttp.resposeIsValid(http, context)) {
                    if (http!!.code == 200) {
                        AlertUtil.log("response", http.body)
                        // The music goes into the local playlist only after a 200, so a refused
                        // add leaves the local copy unchanged.
                        playlistMusicRepository.saveMusicInPlaylistMemory(playlist, music)
                        AlertUtil.showToast(context.getString(R.string.adicionado_a_playlist_com_sucesso), context)
                    } else {
                        AlertUtil.log("response", http.body)
                        AlertUtil.showToast(http.body, context)
                    }
                }

        }
    }

    /**
     * Converts the locally held playlists that are not saved on the server, with their musics,
     * into JSON tagged with the logged user's id converted to Int.
     */
    @Throws(JSONException::class)
    fun getNotSavePlaylistsJson(): JSONArray? {
        return if (userLogged != null) {
            Playlist.CREATOR.playlistsWithMusicsToJson(playlistMemoryRepository.getNotSavePlaylists(),
                    userLogged.id.toInt())
        } else null
    }

    fun savePlaylistToMemory(playlist: Playlist) {
        playlistMemoryRepository.savePlaylist(playlist)
    }

    fun savePlaylistsToMemory(playlists: List<Playlist>) {
        playlistMemoryRepository.savePlaylists(playlists)
    }

    /**
     * Maps 200 to a success toast, 409 to a duplicate record toast and any other code to the
     * server body. The raw response is returned, and may be null, so the caller can check the code
     * itself.
     */
    suspend fun createPlaylist(name: String): ResponseHttp? {
        val http = playlistsRepository.create(name)
        AlertUtil.log("createPlaylist", "" + http?.body)
        if (ResponseHttp.resposeIsValid(http, context)) {
            if (http!!.code == 200) {
                AlertUtil.showToast(context.getString(R.string.adicionado_com_sucesso), context)
            } else if (http.code == 409) {
                AlertUtil.showToast(context.getString(R.string.ja_existe_esse_registro), context)
            } else {
                AlertUtil.showToast(http.body, context)
            }
        }
        return http
    }

    /**
     * Reads from the memory repository on every access; nothing is cached here.
     */
    val allPlaylistsFromMemory: List<Playlist>
        get() {
            return playlistMemoryRepository.getPlaylistsFromMemory()
        }

    /**
     * Renames by name, with the same status to toast mapping as createPlaylist; the local copy is
     * not touched, so callers use updatePlaylistMemory for that.
     */
    suspend fun updatePlaylist(oldName: String, newName: String): ResponseHttp? {
        val http = playlistsRepository.update(oldName, newName)
        if (ResponseHttp.resposeIsValid(http, context)) {
            if (http!!.code == 200) {
                AlertUtil.showToast(context.getString(R.string.alterado_com_sucesso), context)
            } else if (http.code == 409) {
                AlertUtil.showToast(context.getString(R.string.ja_existe_esse_registro), context)
            } else {
                AlertUtil.showToast(http.body, context)
            }
        }
        return http
    }

    @Throws(JSONException::class)
    suspend fun updatePlaylist(playlist: Playlist): ResponseHttp? {
        val http = playlistsRepository.update(playlist)
        if (http != null) {
            AlertUtil.log("response", http.body)
        }
        if (ResponseHttp.resposeIsValid(http, context)) {
            if (http!!.code == 200) {
                AlertUtil.showToast(context.getString(R.string.alterado_com_sucesso), context)
            } else if (http.code == 409) {
                AlertUtil.showToast(context.getString(R.string.ja_existe_esse_registro), context)
            } else {
                AlertUtil.showToast(http.body, context)
            }
        }
        return http
    }

    suspend fun deleteMusicFromPlaylist(nomePlaylist: String, music: Music): Boolean {
        var ok = false
        val http = playlistsRepository.deletePlaylistMusic(nomePlaylist, music)
        if (ResponseHttp.resposeIsValid(http, context)) {
            // A 409 counts as success along with 200. For example, a 409 reply sets ok to true, so
            // the music is removed locally and the success toast appears.
            if (http!!.code == 200 || http.code == 409) {
                ok = true
            }
            if (ok) {
                playlistMusicRepository.deleteMusicPlaylistMemory(music, nomePlaylist)
                AlertUtil.showToast(context.getString(R.string.excluido_com_sucesso), context)
            } else {
                AlertUtil.showToast(http.body, context)
            }
        }
        return ok
    }

    fun updatePlaylistMemory(oldName: String, playlist: Playlist) {
        playlistMemoryRepository.update(oldName, playlist)
    }

    fun deleteAllPlaylistFromMemory() {
        playlistMemoryRepository.deleteAllPlaylist()
    }

    /**
     * Codes 200, 409 and 404 all count as deleted, so a 404 (not found) still removes the playlist
     * from memory. Returns false when validation fails or any other code arrives.
     */
    suspend fun deletePlaylist(idPlaylist: Int): Boolean {
        var ok = false
        val http = playlistsRepository.delete(idPlaylist)
        if (ResponseHttp.resposeIsValid(http, context)) {
            if (http!!.code == 200 || http.code == 409 || http.code == 404) {
                ok = true
            }
            if (ok) {
                AlertUtil.showToast(context.getString(R.string.a_playlist_foi_excluida_com_sucesso), context)
                // The local copy is deleted by the same numeric id that was sent to the server.
                playlistMemoryRepository.deletePlaylistById(idPlaylist)
            } else {
                AlertUtil.showToast(http.body, context)
            }
        }
        return ok
    }

    /**
     * The id is passed to MusicPlaylist.CREATOR.getMusicsFromJson as well, so each parsed entry
     * can be linked to this playlist; index and limit page through the musics.
     */
    suspend fun getMusicsFromPlaylist(idPlaylist: Int, index: Int, limit: Int): List<MusicPlaylist>? {
        val http = playlistMusicRepository.getMusicsFromPlaylist(idPlaylist, index, limit)
        if (ResponseHttp.resposeIsValid(http, context)) {
            if (http!!.code == 200) {
                AlertUtil.log("deu certo", http.body)
                return MusicPlaylist.CREATOR.getMusicsFromJson(idPlaylist, http.body)
            } else {
                AlertUtil.showToast(http.body, context)
            }
        }
        return null
    }

    init {
        // userLogged is read first because each repository built below takes it as a constructor
        // argument.
        userLogged = StaticValues.getInstance().authControler.userLogged
        playlistsRepository = PlaylistsRepository(context, userLogged)
        playlistMemoryRepository = PlaylistMemoryRepository(context, userLogged)
        playlistMusicRepository = PlaylistMusicRepository(context, userLogged)
    }
}
