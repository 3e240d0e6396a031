/*
 * Holds one entry's string fields (ids, links, titles, photo references, album name) and a
 * backgroundColor int. Code can reach them as public fields or through getters and setters, which
 * cover only some of the fields. The class is Parcelable, using one shared write and read order,
 * and Comparable, where natural ordering uses titulo alone.
 */
package br.com.quaderen.developer.appmusic.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Item implements Parcelable, Comparable<Item> {

    public String idMusica;
    public String link;
    public String linkArtista;
    public String lancado;
    public int backgroundColor;
    public String titulo;
    /**
     * Starts empty rather than null, but setSubTitulo(null) or a parcel that carried null can
     * still leave it null.
     */
    public String subTitulo = "";
    public String foto;
    public String fotoSmall;
    public String albumName;

    public Item() {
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

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Order: four strings, the backgroundColor int, then five strings. The protected Item(Parcel)
     * constructor must read in this same order, or every value after the first mismatch comes out
     * wrong.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.idMusica);
        dest.writeString(this.link);
        dest.writeString(this.linkArtista);
        dest.writeString(this.lancado);
        dest.writeInt(this.backgroundColor);
        dest.writeString(this.titulo);
        dest.writeString(this.subTitulo);
        dest.writeString(this.foto);
        dest.writeString(this.fotoSmall);
        dest.writeString(this.albumName);
    }

    /**
     * Uses String.compareTo, which is case-sensitive and compares char codes, so "Zebra" sorts
     * before "apple" because 'Z' is 90 and 'a' is 97. A null titulo on either item throws
     * NullPointerException. equals is not overridden, so two items with the same title compare as
     * 0 but are still unequal.
     */
    @Override
    public int compareTo(Item item) {
        return titulo.compareTo(item.getTitulo());
    }

    protected Item(Parcel in) {
        this.idMusica = in.readString();
        this.link = in.readString();
        this.linkArtista = in.readString();
        this.lancado = in.readString();
        this.backgroundColor = in.readInt();
        this.titulo = in.readString();
        this.subTitulo = in.readString();
        this.foto = in.readString();
        this.fotoSmall = in.readString();
        this.albumName = in.readString();
    }

    public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel source) {
            return new Item(source);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}
