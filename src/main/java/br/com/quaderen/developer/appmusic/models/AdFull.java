/*
 * Holds eight ad fields (title, description, icon, photo, item name, float rating, value text and
 * link) and exposes them only through getters, so the constructors are the only place they are
 * set. The class is Parcelable so it can be passed between Android components. writeToParcel
 * flattens the fields in a fixed order, and the protected Parcel constructor, reached through
 * CREATOR, reads them back in that same order. Those two methods must change together.
 */
package br.com.quaderen.developer.appmusic.models;

import android.os.Parcel;
import android.os.Parcelable;

public class AdFull implements Parcelable {

    private String titulo;
    private String descricao;
    private String icon;
    private String foto;
    private String nomeItem;
    private float avaliacao;
    private String valor;
    private String link;

    /**
     * With this constructor every string stays null and avaliacao stays 0.
     */
    public AdFull() {
    }

    public float getAvaliacao() {
        return avaliacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public String getFoto() {
        return foto;
    }

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }

    public String getNomeItem() {
        return nomeItem;
    }

    public String getTitulo() {
        return titulo;
    }

    public String getValor() {
        return valor;
    }

    public AdFull(String titulo, String descricao, String icon, String foto, String nomeItem, float avaliacao, String valor, String link) {
        this.titulo = titulo;
        this.descricao = descricao;
        this.icon = icon;
        this.foto = foto;
        this.nomeItem = nomeItem;
        this.avaliacao = avaliacao;
        this.valor = valor;
        this.link = link;
    }


    /**
     * Returning 0 tells Android that the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel stores no field names, only a sequence of values, so this order is the format.
     * Adding or moving a write without the matching change in AdFull(Parcel) makes every later
     * read pick up the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.titulo);
        dest.writeString(this.descricao);
        dest.writeString(this.icon);
        dest.writeString(this.foto);
        dest.writeString(this.nomeItem);
        dest.writeFloat(this.avaliacao);
        dest.writeString(this.valor);
        dest.writeString(this.link);
    }

    /**
     * Reads the fields in exactly the order that writeToParcel wrote them: five strings, the
     * float, then two strings.
     */
    protected AdFull(Parcel in) {
        this.titulo = in.readString();
        this.descricao = in.readString();
        this.icon = in.readString();
        this.foto = in.readString();
        this.nomeItem = in.readString();
        this.avaliacao = in.readFloat();
        this.valor = in.readString();
        this.link = in.readString();
    }

    /**
     * Android finds this by the name CREATOR when it unparcels an AdFull, so the field must stay
     * public, static and final.
     */
    public static final Creator<AdFull> CREATOR = new Creator<AdFull>() {
        @Override
        public AdFull createFromParcel(Parcel source) {
            return new AdFull(source);
        }

        @Override
        public AdFull[] newArray(int size) {
            return new AdFull[size];
        }
    };
}
