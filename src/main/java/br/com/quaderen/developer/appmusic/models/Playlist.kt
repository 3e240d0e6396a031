/*
 * Models a playlist with its songs and converts it between an Android Parcel, JSON request bodies
 * sent to the server, and JSON responses parsed back into Playlist objects. The Parcel constructor
 * must read fields in exactly the order writeToParcel writes them. The companion object is also
 * the Parcelable CREATOR, and it holds the JSON builders and parsers. To parse a list, it calls
 * getPlaylistFromJson for each element, which hands the song array to
 * MusicPlaylist.getMusicsFromJson.
 */
package br.com.quaderen.developer.appmusic.models

import android.os.Parcel
import android.os.Parcelable
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil
import org.json.JSONArray
import org.json.JSONObject

class Playlist() : Parcelable {
    lateinit var nome: String
    var musicas: MutableList<MusicPlaylist> = ArrayList()
    /**
     * Stays -1 until the named constructor or a JSON parser sets it from the server's id_playlist.
     */
    var idServer = -1
    /**
     * getPlaylistFromJson copies idServer into this field, while createFromJson leaves it at 0.
     */
    var id: Long = 0
    var foto: String? = null
    var fotoSmall: String? = null

    constructor(nome: String, idServer: Int, foto: String) : this() {
        this.nome = nome
        this.idServer = idServer
        this.foto = foto
    }

    /**
     * Fields are read in the same order writeToParcel writes them; changing one side without the
     * other would shift every later value.
     */
    constructor(parcel: Parcel) : this() {
        // nome is a non-null lateinit, so a null string in the parcel becomes empty text instead
        // of failing.
        nome = parcel.readString() ?: ""
        idServer = parcel.readInt()
        id = parcel.readLong()
        foto = parcel.readString()
        fotoSmall = parcel.readString()
        // Appends the parcelled songs into the empty list made by the field initializer, using
        // MusicPlaylist's class loader.
        parcel.readList(musicas, MusicPlaylist::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nome)
        parcel.writeInt(idServer)
        parcel.writeLong(id)
        parcel.writeString(foto)
        parcel.writeString(fotoSmall)
        // Songs are written last, matching the constructor, which reads them last.
        parcel.writeList(musicas)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Playlist> {
        /**
         * Builds the body for creating a named playlist holding one song. id_usuario must be
         * numeric text or toInt throws NumberFormatException. The song's ordem is -1, while the
         * list builder numbers songs from 0.
         */
        fun playlistWithMusicToJson(
            nomePlaylist: String,
            music: Music,
            id_usuario: String
        ): JSONObject {
            val playlistJson = JSONObject()
            playlistJson.put("nome_playlist", nomePlaylist)
            playlistJson.put("id_usuario", id_usuario.toInt())
            val musicaJson = JSONObject()
            musicaJson.put("nome", music.titulo)
            musicaJson.put("artista", music.artista.nome)
            musicaJson.put("album", music.album.nome)
            musicaJson.put("foto", music.album.foto)
            musicaJson.put("ordem", -1)
            playlistJson.put("musica", musicaJson)
            return playlistJson
        }

        /**
         * Builds the same single-song payload without a playlist name and logs the resulting JSON.
         */
        fun playlistWithMusicToJson(music: Music, id_usuario: String): JSONObject {
            val playlistJson = JSONObject()
            playlistJson.put("id_usuario", id_usuario.toInt())
            val musicaJson = JSONObject()
            musicaJson.put("nome", music.titulo)
            musicaJson.put("artista", music.artista.nome)
            musicaJson.put("album", music.album.nome)
            musicaJson.put("foto", music.album.foto)
            musicaJson.put("ordem", -1)
            playlistJson.put("musica", musicaJson)
            AlertUtil.log("playlistJson", playlistJson.toString())
            return playlistJson
        }

        fun playlistsWithMusicsToJson(
            playlists: List<Playlist>,
            id_usuario: Int
        ): JSONArray {
            AlertUtil.log("playlists", "size=" + playlists.size + " ")
            val playlistsJSOn = JSONArray()
            // Each playlist becomes an object holding its songs in list order, all tagged with the
            // same id_usuario.
            for (i in playlists.indices) {
                val playlist = playlists[i]
                val playlistJson = JSONObject()
                playlistJson.put("nome", playlist.nome)
                // The template turns the value into text, so a null foto is sent as the string
                // "null" rather than JSON null.
                playlistJson.put("foto", """${playlist.foto}""")
                playlistJson.put("id_usuario", id_usuario)
                val musicasJson = JSONArray()
                for (j in playlist.musicas.indices) {
                    val musicaPlaylist = playlist.musicas[j] as MusicPlaylist
                    val musicaJson = JSONObject()
                    musicaJson.put("nome", musicaPlaylist.titulo)
                    musicaJson.put("artista", musicaPlaylist.artista.nome)
                    musicaJson.put("album", """${musicaPlaylist.album.nome}""")
                    musicaJson.put("foto", musicaPlaylist.album.foto)
                    // ordem is the song's index, so a three-song playlist sends ordem 0, 1 and 2.
                    musicaJson.put("ordem", j)
                    musicasJson.put(musicaJson)
                }
                playlistJson.put("musicas", musicasJson)
                playlistsJSOn.put(playlistJson)
            }
            AlertUtil.log("playlists", playlistsJSOn.toString())
            return playlistsJSOn
        }

        /**
         * Any failure discards the whole result and returns null, including a malformed array, a
         * non-object element, or a missing nome or id_playlist in a single entry. An empty array
         * gives an empty list.
         */
        fun getPlaylistsFromJson(response: String): List<Playlist>? {
            AlertUtil.log("playlists", response)
            try {
                val playlistResponse = JSONArray(response)
                val playlists: MutableList<Playlist> = ArrayList()
                for (i in 0 until playlistResponse.length()) {
                    val playlist = getPlaylistFromJson(playlistResponse[i] as JSONObject)
                    if (playlist != null) playlists.add(playlist)
                }
                return playlists
            } catch (e: java.lang.Exception) {
            }
            return null
        }

        fun getPlaylistFromJson(body: String): Playlist? {
            return getPlaylistFromJson(JSONObject(body))
        }

        /**
         * Throws JSONException when nome or id_playlist is missing. musicas is optional, and when
         * it is absent the playlist keeps its empty list.
         */
        fun getPlaylistFromJson(playlistJson: JSONObject): Playlist? {
            val playlist = Playlist()
            playlist.nome = playlistJson.getString("nome")
            playlist.idServer = playlistJson.getInt("id_playlist")
            playlist.id = playlist.idServer.toLong()
            if (playlistJson.has("musicas")) {
                playlist.musicas = MusicPlaylist.getMusicsFromJson(
                    playlist.idServer,
                    playlistJson.getJSONArray("musicas")
                )
            }
            return playlist
        }

        /**
         * Unlike getPlaylistFromJson, this builds the songs inline and needs id_musica, nome,
         * artista, album and foto on each one. A missing array or a bad entry is printed, and the
         * playlist keeps the songs added before the failure. A missing nome or id_playlist still
         * throws.
         */
        fun createFromJson(object1: JSONObject): Playlist {
            val playlist = Playlist()
            playlist.nome = object1.getString("nome")
            playlist.idServer = object1.getInt("id_playlist")
            try {
                val array = object1.getJSONArray("musicas")
                for (i in 0 until array.length()) {
                    val `object` = array[i] as JSONObject
                    val musicPlaylist = MusicPlaylist()
                    musicPlaylist.idServer = `object`.getInt("id_musica")
                    musicPlaylist.titulo = `object`.getString("nome")
                    musicPlaylist.artista = Artista()
                    musicPlaylist.artista.nome = `object`.getString("artista")
                    musicPlaylist.album = Album()
                    musicPlaylist.album.nome = `object`.getString("album")
                    musicPlaylist.album.foto = `object`.getString("foto")
                    playlist.musicas.add(musicPlaylist)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return playlist
        }

        override fun createFromParcel(parcel: Parcel): Playlist {
            return Playlist(parcel)
        }

        override fun newArray(size: Int): Array<Playlist?> {
            return arrayOfNulls(size)
        }
    }
}
