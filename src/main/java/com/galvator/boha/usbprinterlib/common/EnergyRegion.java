/*
 * Immutable range from..to paired with a percent, passed as a Parcelable by writing the three ints
 * and reading them back in the same order.
 */
package com.galvator.boha.usbprinterlib.common;

import android.os.Parcel;
import android.os.Parcelable;

public final class EnergyRegion implements Parcelable {

    public final int from;
    public final int to;
    public final int percent;

    public EnergyRegion( int f, int t, int p) {
        from = f;
        to = t;
        percent = p;
    }

    @Override
    public String toString() {
        // For from 0, to 120 and percent 75 this gives [0-120]:75%.
        return String.format("[%d-%d]:%d%%",from, to, percent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(from);
        dest.writeInt(to);
        dest.writeInt(percent);
    }

    public static final Creator<EnergyRegion> CREATOR = new Creator<EnergyRegion>() {

        @Override
        public EnergyRegion createFromParcel(Parcel s) {
            // Java evaluates arguments left to right, so the reads fill from, to and percent in
            // writeToParcel's order.
            return new EnergyRegion( s.readInt(), s.readInt(), s.readInt() );
        }

        @Override
        public EnergyRegion[] newArray(int size) {
            return new EnergyRegion[size];
        }
    };

}
