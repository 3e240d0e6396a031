/*
 * Holds a name, a numeric id and a photo string, and carries them across Android Parcels. Writing
 * and reading share one fixed order, and CREATOR rebuilds instances from a Parcel. Instances sort
 * by name.
 */
package br.com.quaderen.developer.appmusic.models

import android.os.Parcel
import android.os.Parcelable

class Artista() : Comparable<Artista>, Parcelable {
    @JvmField
    var nome: String? = null
    @JvmField
    var id: Long = 0
    @JvmField
    var foto: String? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(nome)
        dest.writeLong(id)
        dest.writeString(foto)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun compareTo(other: Artista): Int {
        // Own null name gives 0 (equal); other's null name counts as empty, so "Ana" against null
        // is positive.
        return nome?.compareTo(other.nome ?: "") ?:0
    }

    /**
     * Read order must match writeToParcel: name, id, photo.
     */
    constructor(parcel: Parcel) : this() {
        nome = parcel.readString()
        id = parcel.readLong()
        foto = parcel.readString()
    }

    companion object CREATOR : Parcelable.Creator<Artista> {
        override fun createFromParcel(parcel: Parcel): Artista {
            return Artista(parcel)
        }

        override fun newArray(size: Int): Array<Artista?> {
            return arrayOfNulls(size)
        }
    }
}
