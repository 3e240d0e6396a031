/*
 * A parcelable list entry carrying a title, subtitle, numeric type, id and a list of child items,
 * which sorts alphabetically by title. writeToParcel and the Parcel constructor must keep the same
 * field order, and the child list is always rebuilt as ItemWithVersoes objects.
 */
package br.com.quaderen.developer.appmusic.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MainItem implements Parcelable, Comparable<MainItem> {

    public String title,subTitle, id;
    public int tipo;
    public List itens;

    public ItemWithVersoes item;

    public MainItem() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.title);
        parcel.writeString(this.subTitle);
        parcel.writeInt(this.tipo);
        // Each element is written through its own writeToParcel, and reading uses
        // ItemWithVersoes.CREATOR, so the list should hold only ItemWithVersoes.
        parcel.writeTypedList(itens);
        parcel.writeString(this.id);
    }

    public MainItem(String title, int tipo, List itens,String id) {
        this.title = title;
        this.tipo = tipo;
        this.itens = itens;
        this.id = id;
    }

    @Override
    public int compareTo(MainItem artistaItem) {
        // Plain case-sensitive String order, so "Zed" sorts before "abc".
        return this.title.compareTo(artistaItem.title);
    }

    protected MainItem(Parcel in) {
        this.title = in.readString();
        this.subTitle = in.readString();
        this.tipo = in.readInt();
        this.itens = in.createTypedArrayList(ItemWithVersoes.CREATOR);
        this.id = in.readString();
    }

    public static final Creator<MainItem> CREATOR = new Creator<MainItem>() {
        public MainItem createFromParcel(Parcel parcel) {
            return new MainItem(parcel);
        }

        public MainItem[] newArray(int size) {
            return new MainItem[size];
        }
    };
}
