/*
 * Print job that carries an open file descriptor together with its PRID, a creation timestamp and
 * an optional tag, and crosses process boundaries as a Parcelable inside a Message bundle.
 * makeMessage stores the object under KEY_PRINT_PARAMETERS and fromMessage reads it back.
 * writeToParcel and the Parcel constructor must keep the same field order. Copy count, continuous
 * mode and job id are fixed values, and their setters do nothing.
 */
package com.galvator.boha.usbprinterlib.common;

import android.os.Bundle;
import android.os.Message;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.galvator.boha.usbprinterlib.interfaces.IPrintJob;

public final class FileJobParcel implements Parcelable, IPrintJob {

    /**
     * Written first into every parcel; the reading constructor skips over it.
     */
    static final int impVersion = 100;     // ParcelFile implementation version

    public final int PRID;
    public final long timestamp;
    public final ParcelFileDescriptor parcelFileDescriptor;
    /**
     * The only non-final field; it is written and read as a nullable string, so a null tag
     * round-trips as null.
     */
    public String sTag;

    static final String PARCEL_KEY = Constants.KEY_PRINT_PARAMETERS;

    public FileJobParcel(int PRID, ParcelFileDescriptor parcelFD) throws Exception {
        this.PRID = PRID;
        this.parcelFileDescriptor = parcelFD;   // use ParcelFileDescriptor without dup
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * The class loader must be set before getParcelable, or the bundle cannot recreate
     * FileJobParcel after it has crossed from another process.
     */
    public static FileJobParcel fromMessage(Message msg) {
        Bundle bundle = msg.getData();
        bundle.setClassLoader(FileJobParcel.class.getClassLoader());
        return bundle.getParcelable(PARCEL_KEY);
    }

    public String debugDescription() { return String.format("FileJobParcel: %04x", PRID); }

    @Override
    public int getPRID() { return PRID; }

    /**
     * Always JOBID_UNDEFINED (-1); this object never holds a job id of its own.
     */
    @Override
    public int getJobID() { return Constants.JOBID_UNDEFINED; }

    @Override
    public int getCopyNumber() { return 0; }

    @Override
    public void setCopyNumber(int copyNumber) { }

    @Override
    public boolean isContinuous() { return false; }

    @Override
    public void setIsContinuous(boolean b) { }

    @Override
    public Message makeMessage(int action) {
        Message msg = Message.obtain(null, action);

        Bundle b = new Bundle();
        b.putParcelable(PARCEL_KEY, this);
        msg.setData(b);
        // arg1 repeats the PRID outside the bundle, matching the layout PrinterProxy uses for
        // plain requests.
        msg.arg1 = PRID;

        return msg;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(impVersion);      // for parser version identification
        dest.writeInt(PRID);
        dest.writeLong(timestamp);
        dest.writeString(sTag);
        // With PARCELABLE_WRITE_RETURN_VALUE, ParcelFileDescriptor closes its descriptor after
        // writing it, so this object's descriptor is no longer open here once the job has been
        // parcelled.
        parcelFileDescriptor.writeToParcel(dest, ParcelFileDescriptor.PARCELABLE_WRITE_RETURN_VALUE);
    }

    public static final Creator<FileJobParcel> CREATOR = new Creator<FileJobParcel>() {
        @Override
        public FileJobParcel createFromParcel(Parcel in) {
            return new FileJobParcel(in);
        }
        @Override
        public FileJobParcel[] newArray(int size) {
            return new FileJobParcel[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them; a change to one must be
     * mirrored in the other.
     */
    protected FileJobParcel(Parcel s) {
        s.readInt();      // parser version identification, not checked
        PRID = s.readInt();
        timestamp = s.readLong();
        sTag = s.readString();
        parcelFileDescriptor = ParcelFileDescriptor.CREATOR.createFromParcel(s);
    }
}
