/*
 * Holds equalizer settings (an on/off flag, a preset index and per-band levels) and flattens them
 * into a Parcel so they can be passed between Android components.
 */
package br.com.quaderen.developer.appmusic.models;

import android.os.Parcel;
import android.os.Parcelable;

public class MEqualizer implements Parcelable {
    public boolean enable;
    public int[] mBandLevels;
    public int mCurPreset;

    public int describeContents() {
        return 0;
    }

    public MEqualizer() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag goes out as a single byte, 1 or 0, and the Parcel constructor reads any
        // non-zero byte back as true.
        dest.writeByte(this.enable ? (byte) 1 : 0);
        dest.writeInt(this.mCurPreset);
        dest.writeIntArray(this.mBandLevels);
    }

    protected MEqualizer(Parcel in) {
        // Reads must follow the exact write order of writeToParcel, or every field after the first
        // mismatch gets the wrong value.
        this.enable = in.readByte() != 0;
        this.mCurPreset = in.readInt();
        this.mBandLevels = in.createIntArray();
    }

    public static final Creator<MEqualizer> CREATOR = new Creator<MEqualizer>() {
        public MEqualizer createFromParcel(Parcel source) {
            return new MEqualizer(source);
        }

        public MEqualizer[] newArray(int size) {
            return new MEqualizer[size];
        }
    };
}
