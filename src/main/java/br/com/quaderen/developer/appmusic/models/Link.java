/*
 * Holds a title, a long length, an int server, a list of link strings, a cookie and a userAgent,
 * and parcels them. The Parcel constructor reads the fields back in the same order they are
 * written, which is also their declaration order, so a new field has to be added to both methods
 * at the same position.
 */
package br.com.quaderen.developer.appmusic.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Link implements Parcelable {
    public String title;
    public long length;
    public int server;
    public ArrayList<String> links;
    public String cookie;
    public String userAgent;

    public Link() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeLong(this.length);
        dest.writeInt(this.server);
        // Pairs with createStringArrayList in the reader. A null links list comes back as null,
        // and anything else comes back as a new ArrayList of the strings.
        dest.writeStringList(this.links);
        dest.writeString(this.cookie);
        dest.writeString(this.userAgent);
    }

    protected Link(Parcel in) {
        this.title = in.readString();
        this.length = in.readLong();
        this.server = in.readInt();
        this.links = in.createStringArrayList();
        this.cookie = in.readString();
        this.userAgent = in.readString();
    }

    public static final Creator<Link> CREATOR = new Creator<Link>() {
        @Override
        public Link createFromParcel(Parcel source) {
            return new Link(source);
        }

        @Override
        public Link[] newArray(int size) {
            return new Link[size];
        }
    };
}
