/*
 * Describes a printable page, with its size, margins, orientation, copies and energy regions, and
 * moves it as a Parcelable. Its only constructor is private and reads a Parcel, so instances come
 * through CREATOR from data laid out by writeToParcel. Both sides begin with the version marker
 * 100 and then follow one fixed field order, so adding or moving a field means changing both
 * methods together.
 */
package com.galvator.boha.usbprinterlib.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import device.printer.api.common.base.Printable;

import java.util.ArrayList;

@SuppressWarnings("unused")
public final class Paper extends Object implements Printable, Parcelable {

    private String name;
    private int width;
    private int height;
    private boolean landscape;
    private int marginTop;
    private int marginBottom;
    private int marginLeft;
    private int marginRight;
    private int quality;

    private String label;
    /**
     * offset may be null; the parcel format stores that with a separate flag int ahead of the
     * value.
     */
    private Integer offset = -1;
    private int copies = -1;
    ArrayList<EnergyRegion> regions = new ArrayList<>(16);

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public String toString() {
        // For name A4, 384x600 and label Demo this gives Paper #A4[384x600] 'Demo'.
        return "Paper #"+name+String.format("[%dx%d] '",getWidth(), getHeight())+label+"'";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(100); // version
        dest.writeString(name);
        dest.writeString(label);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(landscape ? 1:0);
        dest.writeInt(marginTop);
        dest.writeInt(marginBottom);
        dest.writeInt(marginLeft);
        dest.writeInt(marginRight);
        // Flag 0 makes the reader restore null, flag 1 makes it keep the int that follows.
        dest.writeInt(offset==null ? 0:1);
        dest.writeInt(offset);
        dest.writeInt(quality);
        dest.writeInt(copies);
        // A null list is written as an empty one, so the reader gets an empty list rather than
        // null.
        dest.writeList(regions==null ? new ArrayList<EnergyRegion>(10) : regions);
    }

    private Paper(Parcel s) {
        int version = s.readInt();
        // On a mismatch the constructor returns with field defaults: offset -1, copies -1, regions
        // an empty list, and the other fields zero, false or null.
        if( version != 100 ) {
            Log.i("Paper", "wrong parcel version ("+version+" : 100)");
            return;
        }
        name = s.readString();
        label = s.readString();
        width = s.readInt();
        height = s.readInt();
        landscape = s.readInt()!=0;
        marginTop = s.readInt();
        marginBottom = s.readInt();
        marginLeft = s.readInt();
        marginRight = s.readInt();
        @SuppressWarnings({"unchecked", "ConstantConditions"})
        boolean nullOffset = s.readInt()==0;
        // The int is read even when the flag says null, so the read position lines up with
        // quality.
        Integer intVal = s.readInt();
        offset = nullOffset ? null:intVal;
        quality = s.readInt();
        // After copies come the regions; passing EnergyRegion's class loader lets readArrayList
        // rebuild the Parcelable elements.
        copies = s.readInt();
        //noinspection unchecked
        regions = s.readArrayList(EnergyRegion.class.getClassLoader());
    }

    public static final Creator<Paper> CREATOR = new Creator<Paper>() {

        @Override
        public Paper createFromParcel(Parcel s) {
            return new Paper(s);
        }

        @Override
        public Paper[] newArray(int size) {
            return new Paper[size];
        }
    };
}
