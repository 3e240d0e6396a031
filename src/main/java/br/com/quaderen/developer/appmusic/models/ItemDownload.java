/*
 * Pairs an ItemWithVersoes with an int tipo and parcels both. The nested music object is written
 * with writeParcelable, so it is rebuilt through its own CREATOR.
 */
package br.com.quaderen.developer.appmusic.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemDownload implements Parcelable {
    public ItemWithVersoes music;
    public int tipo;

    public ItemDownload() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.music, flags);
        dest.writeInt(this.tipo);
    }

    public ItemDownload(Parcel in) {
        // writeParcelable records the class name of the object. readParcelable needs this class
        // loader to find the CREATOR of ItemWithVersoes. A music value that was null comes back as
        // null.
        this.music = in.readParcelable(ItemWithVersoes.class.getClassLoader());
        this.tipo = in.readInt();
    }

    public static final Parcelable.Creator<ItemDownload> CREATOR = new Parcelable.Creator<ItemDownload>() {
        @Override
        public ItemDownload createFromParcel(Parcel source) {
            return new ItemDownload(source);
        }

        @Override
        public ItemDownload[] newArray(int size) {
            return new ItemDownload[size];
        }
    };
}
