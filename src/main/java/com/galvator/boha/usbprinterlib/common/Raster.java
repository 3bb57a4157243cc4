/*
 * Packed bitmap with one bit per pixel, where each row takes stride bytes and rows sit one after
 * another in data. It is parcelled as width, height and then the byte array, and rebuilt by
 * allocating from width and height before the bytes are filled in.
 */
package com.galvator.boha.usbprinterlib.common;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("unused")
public final class Raster implements Parcelable {

    public final byte[] data;
    public final int width; // width (in pixels)
    public final int height; // height (in rows)

    public final int stride; // length of 1 row (in bytes)

    public Raster( int pageWidth, int paperHeight) {
        width = pageWidth;
        height = paperHeight;
        // Rounds width/8 up: width 10 gives 1 + 1 = 2 bytes, width 16 gives 2.
        stride = pageWidth / Byte.SIZE + ( pageWidth%Byte.SIZE==0 ? 0:1 );
        // A 10 by 3 raster needs 2 * 3 = 6 bytes.
        data = new byte[stride * paperHeight];
    }

    public static Raster fromParcel(Parcel s) {
        int width = s.readInt();
        int height = s.readInt();
        Raster rr = new Raster(width, height);
        // Parcel.readByteArray requires the stored array length to equal stride * height, which
        // holds when the parcel came from writeToParcel.
        s.readByteArray(rr.data);
        return rr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeByteArray(data);
    }

    @Override
    public String toString() {
        return describe();
    }

    public String describe() {
        return "Raster ("+width+", "+height+") ["
                +( data==null ? "null" : ""+data.length)+"]";
    }

    public static final Creator<Raster> CREATOR = new Creator<Raster>() {

        @Override
        public Raster createFromParcel(Parcel s) {
            return Raster.fromParcel( s );
        }

        @Override
        public Raster[] newArray(int size) {
            return new Raster[size];
        }
    };
}
