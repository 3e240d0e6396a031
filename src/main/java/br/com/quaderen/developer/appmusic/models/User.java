/*
 * Holds a user's account data in public mutable fields and lets Android carry it between
 * components by flattening it into a Parcel. writeToParcel and the protected Parcel constructor
 * must handle the fields in the same order and with the same types. CREATOR is the hook the
 * framework calls to rebuild instances from a Parcel. toString lists every field except foto.
 */
package br.com.quaderen.developer.appmusic.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class User implements Parcelable {

    public String id;
    public String nome;
    public String email;
    public String plano;
    public int days;
    public String senha;
    public String foto;
    public boolean confirmada;
    public int qtd_down;
    public String idTransacao;
    public String loginToken;
    public String socialId;

    /**
     * Leaves every field at its Java default (null, 0 or false), so callers fill fields directly.
     */
    public User(){
    }

    @NonNull
    @Override
    public String toString() {
        return "User{" +
                "id :" + id +
                ", nome:" +nome +
                ", email:" + email +
                ", plano:" + plano +
                ", days:" + days +
                ", senha:"+senha +
                ", confirmada:"+ confirmada+
                ", qtd_down:" + qtd_down +
                ", idTransacao:" +idTransacao +
                ", loginToken:"+ loginToken+
                ", socialId:" + socialId+
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is a contract: the Parcel constructor reads fields back in exactly this
        // sequence, so adding or reordering a field means changing both places.
        dest.writeString(this.id);
        dest.writeString(this.nome);
        dest.writeString(this.email);
        dest.writeString(this.plano);
        dest.writeInt(this.days);
        dest.writeString(this.senha);
        dest.writeString(this.foto);
        // The boolean is stored as one byte, 1 for true and 0 for false.
        dest.writeByte(this.confirmada ? (byte) 1 : (byte) 0);
        dest.writeInt(this.qtd_down);
        dest.writeString(this.idTransacao);
        dest.writeString(this.loginToken);
        dest.writeString(this.socialId);
    }

    protected User(Parcel in) {
        this.id = in.readString();
        this.nome = in.readString();
        this.email = in.readString();
        this.plano = in.readString();
        this.days = in.readInt();
        this.senha = in.readString();
        this.foto = in.readString();
        // Any nonzero byte reads back as true, so the 1 written above restores true.
        this.confirmada = in.readByte() != 0;
        this.qtd_down = in.readInt();
        this.idTransacao = in.readString();
        this.loginToken = in.readString();
        this.socialId = in.readString();
    }

    /**
     * The Parcelable framework looks up this static field to create User instances from a Parcel.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new User[size];
        }
    };
}
