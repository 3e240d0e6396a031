/*
 * Holds settings as public mutable fields with defaults: carregarLetra false, theme 0,
 * permitirNotificacao true, modoDadosMoveis false, qtdDownload 3, both quality fields 128,
 * menorTime 30000, path_download null. The class is Parcelable. writeToParcel and the Parcel
 * constructor share one field order, and that order is not the order in which the fields are
 * declared.
 */
package br.com.quaderen.developer.appmusic.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Configuracao implements Parcelable {
    public boolean carregarLetra = false;
    public short theme = 0;
    public boolean permitirNotificacao = true;
    public boolean modoDadosMoveis = false;
    public int qtdDownload = 3;
    public String path_download;
    public int qualidadeMusic = 128;
    public int qualidadeStream = 128;

    public int menorTime = 30000;

    public Configuracao() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean goes into the parcel as one byte, 1 for true and 0 for false. The reader
        // treats any non-zero byte as true.
        dest.writeByte(this.carregarLetra ? (byte) 1 : (byte) 0);
        // theme is a short but is written as an int. The constructor casts it back to short, which
        // loses nothing because the value began as a short.
        dest.writeInt(this.theme);
        dest.writeByte(this.permitirNotificacao ? (byte) 1 : (byte) 0);
        // path_download is written fourth, before modoDadosMoveis, even though it is declared
        // later. The constructor follows this write order, and the write order is the one that
        // matters.
        dest.writeString(this.path_download);
        dest.writeByte(this.modoDadosMoveis ? (byte) 1 : (byte) 0);
        dest.writeInt(this.qtdDownload);
        dest.writeInt(this.qualidadeMusic);
        dest.writeInt(this.qualidadeStream);
        dest.writeInt(this.menorTime);
    }

    /**
     * Field initializers run before this body, so each default above is replaced by the value read
     * from the parcel.
     */
    protected Configuracao(Parcel in) {
        this.carregarLetra = in.readByte() != 0;
        this.theme = (short) in.readInt();
        this.permitirNotificacao = in.readByte() != 0;
        this.path_download = in.readString();
        this.modoDadosMoveis = in.readByte() != 0;
        this.qtdDownload = in.readInt();
        this.qualidadeMusic = in.readInt();
        this.qualidadeStream = in.readInt();
        this.menorTime = in.readInt();
    }

    public static final Creator<Configuracao> CREATOR = new Creator<Configuracao>() {
        @Override
        public Configuracao createFromParcel(Parcel source) {
            return new Configuracao(source);
        }

        @Override
        public Configuracao[] newArray(int size) {
            return new Configuracao[size];
        }
    };
}
