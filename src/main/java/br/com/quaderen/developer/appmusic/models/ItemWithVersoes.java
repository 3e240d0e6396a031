/*
 * Holds the same kinds of string fields as Item, minus the colour, together with long idAlbum and
 * idArtista values and a versoes list of Item entries. The class parcels the whole tree.
 * writeToParcel writes the scalar fields first and the list last as a typed list. The Parcel
 * constructor mirrors that order and rebuilds each element with Item.CREATOR. compareTo orders by
 * titulo alone, so versoes plays no part in sorting.
 */
package br.com.quaderen.developer.appmusic.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ItemWithVersoes implements Parcelable, Comparable<ItemWithVersoes> {

    public String idMusica;
    public String link;
    public String linkArtista;
    public String lancado;
    public String titulo;
    /**
     * Starts empty, but a setter or a parcel that carried null can still make it null.
     */
    public String subTitulo = "";
    public String foto;
    public String fotoSmall;
    /**
     * Nothing here initializes this list, so it can be null. writeTypedList and
     * createTypedArrayList carry a null list through as null.
     */
    public List<Item> versoes;
    /**
     * Starts at -1, not 0, until a value is assigned. idArtista below works the same way, and both
     * travel as longs, so -1 survives a parcel round trip unchanged.
     */
    public long idAlbum = -1;
    public String albumName;
    public long idArtista = -1;

    public ItemWithVersoes() {
    }

    public String getFoto() {
        return foto;
    }

    public String getFotoSmall() {
        return fotoSmall;
    }

    public String getLink() {
        return link;
    }

    public String getLinkArtista() {
        return linkArtista;
    }

    public String getSubTitulo() {
        return subTitulo;
    }

    public String getTitulo() {
        return titulo;
    }

    public List<Item> getVersoes() {
        return versoes;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public void setFotoSmall(String fotoSmall) {
        this.fotoSmall = fotoSmall;
    }

    public void setIdMusica(String idMusica) {
        this.idMusica = idMusica;
    }

    public void setLancado(String lancado) {
        this.lancado = lancado;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLinkArtista(String linkArtista) {
        this.linkArtista = linkArtista;
    }

    public void setSubTitulo(String subTitulo) {
        this.subTitulo = subTitulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public void setVersoes(List<Item> versoes) {
        this.versoes = versoes;
    }



    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Order: eight strings, then idAlbum as a long, albumName, idArtista as a long, and finally
     * versoes. The long, string, long sequence in the middle must match the reader exactly, or
     * every later read is misaligned.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.idMusica);
        dest.writeString(this.link);
        dest.writeString(this.linkArtista);
        dest.writeString(this.lancado);
        dest.writeString(this.titulo);
        dest.writeString(this.subTitulo);
        dest.writeString(this.foto);
        dest.writeString(this.fotoSmall);
        dest.writeLong(this.idAlbum);
        dest.writeString(this.albumName);
        dest.writeLong(this.idArtista);
        // writeTypedList writes each Item through its own writeToParcel and stores no class name
        // per element. The reader therefore has to name the element type itself.
        dest.writeTypedList(this.versoes);
    }

    protected ItemWithVersoes(Parcel in) {
        this.idMusica = in.readString();
        this.link = in.readString();
        this.linkArtista = in.readString();
        this.lancado = in.readString();
        this.titulo = in.readString();
        this.subTitulo = in.readString();
        this.foto = in.readString();
        this.fotoSmall = in.readString();
        this.idAlbum = in.readLong();
        this.albumName = in.readString();
        this.idArtista = in.readLong();
        // Uses Item.CREATOR to rebuild each element, pairing with the writeTypedList call above.
        this.versoes = in.createTypedArrayList(Item.CREATOR);
    }

    public static final Creator<ItemWithVersoes> CREATOR = new Creator<ItemWithVersoes>() {
        @Override
        public ItemWithVersoes createFromParcel(Parcel source) {
            return new ItemWithVersoes(source);
        }

        @Override
        public ItemWithVersoes[] newArray(int size) {
            return new ItemWithVersoes[size];
        }
    };

    /**
     * Uses the same title-only, case-sensitive ordering as Item. For example, "abc" sorts after
     * "Abd" because 'a' is 97 and 'A' is 65. A null titulo on either side throws
     * NullPointerException.
     */
    @Override
    public int compareTo(ItemWithVersoes o) {
        return titulo.compareTo(o.getTitulo());
    }
}
