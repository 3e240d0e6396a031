/*
 * Keeps the user's playlists and their songs in the local database through DAO, and each method
 * opens and closes its own DAO. Playlists are deleted by their server id, while songs are inserted
 * against the playlist's name. Updates delete and then reinsert, so a playlist's songs are
 * rewritten in full. The two built-in playlists are filtered out by wherePlaylist, which keeps
 * them out of bulk deletion and out of the unsynced list.
 */
package br.com.quaderen.developer.appmusic.repositories

import android.content.Context
import br.com.quaderen.developer.appmusic.R
import br.com.quaderen.developer.appmusic.models.MusicPlaylist
import br.com.quaderen.developer.appmusic.models.Playlist
import br.com.quaderen.developer.appmusic.models.User
import br.com.quaderen.developer.appmusic.utils.Control
import br.com.quaderen.developer.appmusic.utils.DAO
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil

class PlaylistMemoryRepository(
    private val mContext: Context,
    private val user: User?
) {

    /**
     * Songs are matched to their playlist by the server id, not by name. The column has no type,
     * so the id given as text is compared as a number.
     */
    fun deleteAllMusicsFromPlaylist(idPlaylist: Int) {
        val args = arrayOf(idPlaylist.toString())
        val dao = DAO(mContext)
        dao.delete("music", "id_server_playlist = CAST(? AS INTEGER);", args)
        dao.close()
    }

    /**
     * Only playlists returned by getPlaylistsFromMemory are removed, so the built-in ones survive;
     * each removal also clears that playlist's songs.
     */
    fun deleteAllPlaylist() {
        val playlists = getPlaylistsFromMemory()
        for (i in playlists.indices) {
            deletePlaylistById(playlists[i].idServer)
        }
    }

    /**
     * The playlist row is matched with a plain text binding, while its songs go through the
     * numeric comparison in deleteAllMusicsFromPlaylist.
     */
    fun deletePlaylistById(idPlaylist: Int) {
        val args = arrayOf(idPlaylist.toString())
        val dao = DAO(mContext)
        dao.delete("playlist", "id_server_playlist = ?;", args)
        dao.close()
        deleteAllMusicsFromPlaylist(idPlaylist)
    }

    /**
     * Builds copies that hold only songs with salvoOnline false. For example, a playlist with
     * songs [saved, unsaved, unsaved] gives one copy with the two unsaved songs, and a fully saved
     * playlist gives none. Songs are appended to the last entry in the list, relying on it being
     * the copy for the playlist being scanned.
     */
    fun getNotSavePlaylists(): List<Playlist> {
        val playlists = getPlaylistsFromMemory()
        val notSavePlaylists = mutableListOf<Playlist>()

        for (i in playlists.indices) {
            val playlistMemory = playlists[i]
            AlertUtil.log("getNotSavePlaylists", playlistMemory.nome)

            for (y in playlistMemory.musicas.indices) {
                val musicMemory: MusicPlaylist = playlistMemory.musicas[y]
                if (!musicMemory.salvoOnline) {
                    if (!Control.containsItem(notSavePlaylists, playlistMemory)) {
                        val newPlaylist = Playlist()
                        newPlaylist.nome = playlistMemory.nome
                        AlertUtil.log("getNotSavePlaylistsMusic", playlistMemory.nome)
                        newPlaylist.idServer = playlistMemory.idServer
                        notSavePlaylists.add(newPlaylist)
                    }
                    notSavePlaylists[notSavePlaylists.size - 1].musicas.add(musicMemory)
                }
            }
        }

        AlertUtil.log("notSavePlaylistsJson", "size = ${notSavePlaylists.size}")
        return notSavePlaylists
    }

    /**
     * Takes the first matching row, so the id must match at least one stored playlist.
     */
    fun getPlaylistById(id: String): Playlist {
        val dao = DAO(mContext)
        val playlist = dao.getPlaylists("where id_server_playlist = ?", arrayOf(id), false)[0]
        dao.close()
        return playlist
    }

    fun getPlaylistsFromMemory(): List<Playlist> {
        val dao = DAO(mContext)
        val playlists = dao.getPlaylists("where ${wherePlaylist(mContext)}", null, true)
        dao.close()
        return playlists!!
    }

    /**
     * Songs are numbered from 1 in list order, so three songs get positions 1, 2 and 3.
     */
    fun savePlaylist(playlist: Playlist) {
        val dao = DAO(mContext)
        dao.insert(playlist.nome, playlist.idServer)
        for (j in playlist.musicas.indices) {
            // The third argument is the song's position inside the playlist (0 would mean append).
            dao.insertMusic(playlist.musicas[j], playlist.nome, j + 1)
        }
        dao.close()
    }

    /**
     * Uses the same insert order as savePlaylist, but one DAO is shared across all playlists and
     * closed once at the end.
     */
    fun savePlaylists(playlists: List<Playlist>) {
        val dao = DAO(mContext)
        for (i in playlists.indices) {
            val playlist = playlists[i]

            AlertUtil.log("sizePlay", "${playlist.musicas.size}")

            dao.insert(playlist.nome, playlist.idServer)
            for(y in playlist.musicas.indices) {
                // The third argument is the song's position, as in savePlaylist.
                dao.insertMusic(playlist.musicas[y], playlist.nome, y + 1)
            }
        }
        dao.close()
    }

    /**
     * The old row is found by idServer, so a playlist whose name changed is still replaced.
     */
    fun update(oldName: String, playlist: Playlist) {
        deletePlaylistById(playlist.idServer)
        savePlaylist(playlist)
    }

    /**
     * Replaces the whole stored set except the built-in playlists, which deleteAllPlaylist leaves
     * untouched.
     */
    fun updatePlaylistsInMemory(playlists: List<Playlist>) {
        deleteAllPlaylist()
        savePlaylists(playlists)
    }

    // Excludes the two built-in playlists by their localized names
    fun wherePlaylist(mContext: Context): String {
        // The names come from string resources, so the filter follows the device's locale.
        return ("nome_playlist != '" +
                mContext.getString(R.string.lblNaoOuvidas) +
                "' and nome_playlist != '" +
                mContext.getString(R.string.lblMaisOuvidas) + "'")
    }
}
