/*
 * Holds a name, a numeric id, an artist string and two photo strings, and carries them across
 * Android Parcels. writeToParcel and the Parcel constructor use one shared field order, and
 * CREATOR rebuilds instances through that constructor. Instances sort by name.
 */
package br.com.quaderen.developer.appmusic.models

import android.os.Parcel
import android.os.Parcelable

class Album() : Comparable<Album>, Parcelable {

    @JvmField
    var nome: String? = null
    @JvmField
    var id: Long = 0
    @JvmField
    var artista: String? = null
    var foto: String? = null
    var fotoSmall: String? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(nome)
        dest.writeLong(id)
        dest.writeString(artista)
        dest.writeString(foto)
        dest.writeString(fotoSmall)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun compareTo(other: Album): Int {
        // A null own name makes this equal to anything; a null other name counts as empty, so
        // "Rock" against null gives a positive result.
        return nome?.compareTo(other.nome ?: "") ?:0
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side alone
     * misaligns every later read.
     */
    constructor(parcel: Parcel) : this() {
        nome = parcel.readString()
        id = parcel.readLong()
        artista = parcel.readString()
        foto = parcel.readString()
        fotoSmall = parcel.readString()
    }

    companion object CREATOR : Parcelable.Creator<Album> {
        override fun createFromParcel(parcel: Parcel): Album {
            return Album(parcel)
        }

        override fun newArray(size: Int): Array<Album?> {
            return arrayOfNulls(size)
        }
    }
}
