/*
 * Models a track with server and local ids, a title, an album and an artist object, a stream link
 * and a video id, and carries it through Android Parcels. Every idVideo assignment, including the
 * one made while reading a Parcel, passes through the normalizing setter. toItemDownload copies
 * display fields into an ItemWithVersoes. The subclass in MusicPlaylist repeats the base Parcel
 * read order after its own fields, so both must change together.
 */
package br.com.quaderen.developer.appmusic.models

import android.os.Parcel
import android.os.Parcelable

open class Music() : Comparable<Music>, Parcelable {
    /**
     * Starts at -1; writeToParcel does not include it, so an instance read back from a Parcel has
     * -1 here.
     */
    var idServer = -1
    var idLocal = -1
    var titulo: String? = null
    /**
     * toItemDownload, toString and writeToParcel all read album and artista, and they throw if
     * these were never assigned.
     */
    lateinit var album: Album
    lateinit var artista: Artista
    var linkStream: String? = null
    var idVideo: String? = null
        set(value) {
            // A link is not a video id; store an empty id instead
            field = if(value == null || value.startsWith("http")) "" else value
        }

    /**
     * Only title, artist name, album name, link and photos are copied; ids and idVideo are not.
     */
    fun toItemDownload() : ItemWithVersoes {
        val itemDownload = ItemWithVersoes()
        itemDownload.titulo = titulo
        itemDownload.subTitulo = artista.nome;
        itemDownload.albumName = album.nome
        itemDownload.link = linkStream
        itemDownload.linkArtista = itemDownload.link
        itemDownload.foto = album.foto
        itemDownload.fotoSmall = album.fotoSmall
        return itemDownload
    }

    override fun toString(): String {
        return "Musica(titulo=$titulo, album=$album, albumId=${album.id}, artista=$artista, path=$linkStream, foto=${album.foto}) idLocal=${idLocal}"
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(titulo)
        // Album and Artista are nested with their own Parcelable layouts.
        dest.writeParcelable(album, flags)
        dest.writeParcelable(artista, flags)
        dest.writeString(linkStream)
        dest.writeString(idVideo)
        dest.writeInt(idLocal)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun compareTo(other: Music): Int {
        return titulo?.compareTo(other.titulo ?: "") ?:0
    }


    constructor(parcel: Parcel) : this() {
        titulo = parcel.readString()
        // The !! throws if the Parcel holds a null album here.
        album = parcel.readParcelable(Album::class.java.classLoader)!!
        artista = parcel.readParcelable(Artista::class.java.classLoader)!!
        linkStream = parcel.readString()
        // Goes through the setter, so a null or "http" value read here is stored as an empty
        // string.
        idVideo = parcel.readString()
        idLocal = parcel.readInt()
    }

    companion object CREATOR : Parcelable.Creator<Music> {
        override fun createFromParcel(parcel: Parcel): Music {
            return Music(parcel)
        }

        override fun newArray(size: Int): Array<Music?> {
            return arrayOfNulls(size)
        }
    }


}
