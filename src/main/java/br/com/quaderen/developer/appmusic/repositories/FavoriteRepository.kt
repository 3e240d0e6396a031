/*
 * Stores and reads favorite songs in the "favoritos" SQLite table, where a song is matched by its
 * title and artist name. Adding skips a pair that already exists, and checking and removing match
 * on the same pair. Each method gets a DAO through getDao and closes it before returning, so no
 * handle stays open between calls. Reads turn each row back into a Music with a fresh Artista and
 * Album, newest insert first. Two more methods find the favorites playlist by its localized name
 * through the DAO's playlist query.
 */
package br.com.quaderen.developer.appmusic.repositories

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase

import br.com.quaderen.developer.appmusic.R
import br.com.quaderen.developer.appmusic.models.Album
import br.com.quaderen.developer.appmusic.models.Artista
import br.com.quaderen.developer.appmusic.models.Music
import br.com.quaderen.developer.appmusic.models.MusicPlaylist
import br.com.quaderen.developer.appmusic.utils.Constants
import br.com.quaderen.developer.appmusic.utils.Control
import br.com.quaderen.developer.appmusic.utils.DAO
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil

class FavoriteRepository(val context: Context) {

    /**
     * Once assigned, every later call builds its DAO on this database, so set it before calling
     * the other methods.
     */
    var database: SQLiteDatabase? = null

    // Reuses the given database when one was set, otherwise opens a new one
    private fun getDao() : DAO{
        return if (database == null){
            DAO(context)
        }else{
            DAO(context, database!!)
        }
    }

    /**
     * Each MusicPlaylist goes through addFavoriteMusicMemory as a Music, so songs already stored
     * or repeated in the list are skipped one at a time, each with its own DAO.
     */
    fun addFavoriteMusicListMemory(music: List<MusicPlaylist>) {
        for (m in music){
            addFavoriteMusicMemory(m)
        }
    }

    fun addFavoriteMusicMemory(music: Music) {
        val dao =getDao()

        // Inserts the row only when no favorite has the same title and artist name.
        if (!dao.search("select * from favoritos where title = ? and artista = ?;", arrayOf(music.titulo, music.artista.nome))) {
            val values = ContentValues()
            values.put("title", music.titulo)
            values.put("artista", music.artista.nome)
            values.put("image", music.album.foto)
            values.put("id_server_music", music.idServer)

            if (music.linkStream != null) {
                // Removes every occurrence of Constants.VIDEO_YOUTUBE from the link, and a null
                // link is stored as an empty path instead of a null column.
                values.put("path", music.linkStream!!.replace(Constants.VIDEO_YOUTUBE, ""))
            } else {
                values.put("path", "")

            }
            // A new favorite starts with a play count of one, stored from a string.
            values.put("qtd_tocado", "1")
            dao.getDatabase().insert("favoritos", null, values)
            AlertUtil.log("salvou", "salvo")
        }
        dao.close()
    }

    fun getFavoriteMusicsMemory() : List<Music>{
        val dao = getDao()
        // Sorting by descending _id_music puts the most recently inserted favorite first.
        val cursor = dao.getDatabase().rawQuery("select * from favoritos order by _id_music desc;", null)
        val musicas: MutableList<Music> = ArrayList()
        // The count check keeps an empty table from reading a row, and an empty list is returned
        // instead.
        if (cursor.count > 0) {
            cursor.moveToFirst()
            do {
                val m = Music()
                m.titulo = Control.colocarAspas(cursor.getString(cursor.getColumnIndex("title")))
                m.artista = Artista()
                m.artista.nome = Control.colocarAspas(cursor.getString(cursor.getColumnIndex("artista")))
                m.linkStream = cursor.getString(cursor.getColumnIndex("path"))
                // The stored path fills both linkStream and idVideo, so a link saved by
                // addFavoriteMusicMemory comes back without the VIDEO_YOUTUBE part.
                m.idVideo = m.linkStream
                m.album = Album()
                m.album.foto = cursor.getString(cursor.getColumnIndex("image"))
                // Only one image is stored, so the small photo reuses the full one.
                m.album.fotoSmall = m.album.foto
                m.idServer = cursor.getInt(cursor.getColumnIndex("id_server_music"))
                m.idLocal = cursor.getInt(cursor.getColumnIndex("_id_music"))
                musicas.add(m)
            } while (cursor.moveToNext())
        }
        cursor.close()
        dao.close()
        return musicas
    }


    /**
     * Returns the songs of the first playlist named R.string.favoritos, or an empty list when no
     * playlist has that name.
     */
    fun getFavoriteMusicsMemoryDeprecated(): List<MusicPlaylist> {
        val dao = getDao()
        val playlists = dao.getPlaylists("where nome_playlist = ?", arrayOf(context.getString(R.string.favoritos)), true)
        dao.close()
        return if (playlists.isNotEmpty()) {
            playlists[0].musicas
        } else {
            arrayListOf()
        }
    }

    /**
     * Returns -1 when no playlist has the favorites name, otherwise the id of the first match.
     */
    fun getIdFavoriteInMemory(): Long {
        val dao = getDao()
        val playlists = dao.getPlaylists("where nome_playlist = ?", arrayOf(context.getString(R.string.favoritos)), false)
        dao.close()
        return if (playlists.isEmpty()) {
            -1
        } else {
            playlists[0].id
        }
    }

    /**
     * The match uses only title and artist name, and idLocal is only logged.
     */
    fun isFavorite(music: Music): Boolean {
        AlertUtil.log("isFavorite", music.idLocal.toString())
        val dao = getDao()
        val favorite = dao.search("select * from favoritos where title = ? and artista = ?;", arrayOf(music.titulo, music.artista.nome))
        dao.close()
        return favorite
    }

    fun removeFavorite(music: Music) {
        val dao2 = getDao()
        // Deletes every favorite row with this title and artist pair.
        dao2.getDatabase().execSQL("delete from favoritos where title = ? and artista = ?;", arrayOf(music.titulo, music.artista.nome))
        dao2.close()
    }
}
