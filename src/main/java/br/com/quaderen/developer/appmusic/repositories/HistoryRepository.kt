/*
 * Keeps a play history in the "historico" table, capped at 200 rows. insertMusicHistorico either
 * updates the date of an existing title-and-artist row and raises its play count, or inserts a new
 * row with a count of one, first evicting the oldest row when the table is full.
 * getMusicHistoryMemory reads rows in descending date order into Music objects, and
 * deleteMusicHistorico removes one row by its local id. Each method opens and closes its own DAO.
 */
package br.com.quaderen.developer.appmusic.repositories

import android.content.ContentValues
import android.content.Context

import br.com.quaderen.developer.appmusic.models.Album
import br.com.quaderen.developer.appmusic.models.Artista
import br.com.quaderen.developer.appmusic.models.Music
import br.com.quaderen.developer.appmusic.utils.Constants
import br.com.quaderen.developer.appmusic.utils.Control
import br.com.quaderen.developer.appmusic.utils.DAO
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil

class HistoryRepository(val context: Context) {

    fun deleteMusicHistorico(music: Music) {
        val dao = DAO(context)
        // Deletes by idLocal, which getMusicHistoryMemory fills from _id_music.
        dao.delete("historico", "_id_music = ?", arrayOf("" + music.idLocal))
        dao.close()
    }

    fun getMusicHistoryMemory(limit: Int = 200) : MutableList<Music>{
        val dao = DAO(context)
        // Rows are ordered by the stored data value, so the format of the strings passed to
        // insertMusicHistorico decides the order. For example, limit 50 returns the 50 rows with
        // the greatest data values.
        val cursor = dao.getDatabase().rawQuery("select * from historico order by data desc limit $limit"+";", null)
        val musicas: MutableList<Music> = ArrayList()
        if (cursor.count > 0) {
            cursor.moveToFirst()
            do {
                val m = Music()
                m.titulo = Control.colocarAspas(cursor.getString(cursor.getColumnIndex("title")))
                m.artista = Artista()
                m.artista.nome = Control.colocarAspas(cursor.getString(cursor.getColumnIndex("artista")))
                // The path column fills both idVideo and linkStream.
                m.idVideo = cursor.getString(cursor.getColumnIndex("path"))
                AlertUtil.log("idVideo", " " + m.idVideo)
                m.linkStream = m.idVideo
                m.album = Album()
                m.album.foto = cursor.getString(cursor.getColumnIndex("image"))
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
     * data is stored exactly as given, and it drives both read order and eviction.
     */
    fun insertMusicHistorico(music: Music,  data: String) {
        val dao = DAO(context)
        if (dao.search("select * from historico where title = ? and artista = ?;", arrayOf(music.titulo, music.artista.nome))) {
            // Increments the play count in SQL, ContentValues would store the expression as text
            dao.getDatabase().execSQL("update historico set data = ?, qtd_tocado = qtd_tocado + 1 where title = ? and artista = ?;",
                                    arrayOf("" + data, music.titulo, music.artista.nome))
        } else {
            // Counts every row to see whether the 200 cap has been reached.
            val cursor = dao.getDatabase().rawQuery("select * from historico;", null)
            // Drops the oldest entry once the history is full
            if (cursor.count == 200) {
                // The subquery picks the row with the smallest data value. With 200 rows, that row
                // is removed and the insert below brings the count back to 200.
                dao.delete("historico", "_id_music IN (" +
                        "SELECT _id_music FROM historico ORDER BY data LIMIT 1);", null)
            }
            cursor.close()
            val values = ContentValues()
            values.put("title", music.titulo)
            values.put("artista", music.artista.nome)
            values.put("image", music.album.foto)
            values.put("id_server_music", music.idServer)
            values.put("data", data)
            if (music.idVideo != null) {
                // As with favorites, every VIDEO_YOUTUBE occurrence is removed from idVideo, and a
                // null idVideo becomes an empty path.
                values.put("path", music.idVideo!!.replace(Constants.VIDEO_YOUTUBE, ""))
            } else {
                values.put("path", "")
            }
            values.put("qtd_tocado", "1")
            dao.getDatabase().insert("historico", null, values)
            AlertUtil.log("salvou", "salvo")
        }
        dao.close()
    }
}
