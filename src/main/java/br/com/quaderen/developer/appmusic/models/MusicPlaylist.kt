/*
 * Extends the track model with a playlist id, an online-saved flag and an order, and builds lists
 * of such entries from JSON. Parceling puts these three fields ahead of the base fields, and the
 * Parcel constructor reads them back in that sequence and then repeats the base reads itself. The
 * companion serves as the Parcelable creator and also parses JSON text or a JSONArray into entries
 * tagged with the given playlist id.
 */
package br.com.quaderen.developer.appmusic.models

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONArray
import org.json.JSONObject

class MusicPlaylist() : Music(), Parcelable {
    var idPlaylist: Int = -1
    var salvoOnline: Boolean = false
    var ordem: Int = -1

    /**
     * Own fields are written before the base fields, matching the read order in the Parcel
     * constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(idPlaylist)
        // The Boolean travels as a byte: 1 for true, 0 for false; any nonzero byte reads back as
        // true.
        dest.writeByte(if (salvoOnline) 1 else 0)
        dest.writeInt(ordem)
        super.writeToParcel(dest, flags)
    }

    /**
     * The primary constructor is this(), so Music(parcel) cannot be reused; these reads mirror
     * Music.writeToParcel field for field.
     */
    constructor(parcel: Parcel) : this() {
        idPlaylist = parcel.readInt()
        salvoOnline = parcel.readByte() != 0.toByte()
        ordem = parcel.readInt()
        titulo = parcel.readString()
        album = parcel.readParcelable(Album::class.java.classLoader)!!
        artista = parcel.readParcelable(Artista::class.java.classLoader)!!
        linkStream = parcel.readString()
        idVideo = parcel.readString()
        idLocal = parcel.readInt()
    }

    companion object CREATOR : Parcelable.Creator<MusicPlaylist> {
        fun getMusicsFromJson(idPlaylist:Int, musicasString:String):List<MusicPlaylist>{
            // JSONArray parsing happens outside the try, so malformed text throws to the caller
            // instead of giving an empty list.
            return getMusicsFromJson(idPlaylist, JSONArray(musicasString))
        }

        fun getMusicsFromJson(idPlaylist: Int, musicasJson: JSONArray): MutableList<MusicPlaylist> {
            val musicasList = ArrayList<MusicPlaylist>()
            // One try wraps the whole loop: the first bad entry stops parsing and the entries so
            // far are returned. With three entries where the second lacks "album", the list holds
            // one.
            try {
                for (i in 0 until musicasJson.length()) {
                    val musicaJson = musicasJson.get(i) as JSONObject
                    val music = MusicPlaylist()
                    // getInt and getString throw when a key is missing, which ends the loop via
                    // the catch.
                    music.idServer = musicaJson.getInt("id_musica")
                    music.titulo = musicaJson.getString("nome")
                    music.idPlaylist = idPlaylist
                    music.artista = Artista()
                    music.artista.nome = musicaJson.getString("artista")
                    music.album = Album()
                    music.album.nome = musicaJson.getString("album")
                    music.album.foto = musicaJson.getString("foto")
                    // JSON carries one photo, used for both sizes; linkStream and idVideo stay
                    // unset.
                    music.album.fotoSmall = music.album.foto

                    musicasList.add(music)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return musicasList
        }

        override fun createFromParcel(parcel: Parcel): MusicPlaylist {
            return MusicPlaylist(parcel)
        }

        override fun newArray(size: Int): Array<MusicPlaylist?> {
            return arrayOfNulls(size)
        }
    }
}
