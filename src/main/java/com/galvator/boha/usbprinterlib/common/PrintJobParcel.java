/*
 * Carries one print job across process boundaries as an Android Parcelable inside a Message: a
 * PRID with either a bitmap or a file descriptor, plus copy count, continuous flag, tag and
 * creation time. A sender builds it from a bitmap or from a packed raster, may call writeToFile to
 * swap the bitmap for a read-only descriptor on a cached PNG, then sends makeMessage. The receiver
 * recovers it with fromMessage, which goes through CREATOR and the Parcel constructor.
 * writeToParcel and that constructor must keep the same field order, and a leading version number
 * decides whether the descriptor fields follow.
 */
package com.galvator.boha.usbprinterlib.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.util.Log;

import com.galvator.boha.usbprinterlib.interfaces.IPrintJob;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class PrintJobParcel implements Parcelable, IPrintJob {
    public static final Creator<PrintJobParcel> CREATOR = new Creator<PrintJobParcel>() {
        @Override
        public PrintJobParcel createFromParcel(Parcel in) {
            return new PrintJobParcel(in);
        }

        @Override
        public PrintJobParcel[] newArray(int size) {
            return new PrintJobParcel[size];
        }
    };
    /**
     * Parcel format versions: 100 ends after the tag, while 101 appends a descriptor flag and then
     * the descriptor itself.
     */
    static final int impVersion = 100;
    static final int impVersion2 = 101;
    //region FIELDS
    static final String PARCEL_KEY = "KEY_PRINT_PARAMETERS";

    //region LABEL print parameters
    public final int PRID;
    public final long timestamp;
    public String sTag;
    private Bitmap bitmap;
    private int copyNumber = 1;
    private ParcelFileDescriptor parcelFileDescriptor;
    public boolean isContinuous;
    //endregion
    //endregion

    //region CTOR
    public PrintJobParcel(int PrinterId, Bitmap bitmap, boolean isContinuous) {
        this.bitmap = bitmap;
        PRID = PrinterId;
        this.isContinuous = isContinuous;
        this.timestamp = System.currentTimeMillis();//remember when IPrinterJob is created
        parcelFileDescriptor = null;

    }

    /** A raster job: its set bits are drawn black on a white bitmap. */
    public PrintJobParcel(int PrinterId, Raster raster) {
        this(PrinterId, Bitmap.createBitmap(raster.width, raster.height, Bitmap.Config.ARGB_8888), false);
        for (int y = 0; y < raster.height; y++) {
            for (int x = 0; x < raster.width; x++) {
                // Each raster row starts stride bytes after the previous one and packs eight
                // pixels per byte, most significant bit first. For example, x = 10 reads byte
                // y*stride+1 with mask 0x80>>2 = 0x20. A set bit becomes opaque black and a clear
                // bit opaque white.
                boolean black = (raster.data[y * raster.stride + x / 8] & (0x80 >> (x % 8))) != 0;
                bitmap.setPixel(x, y, black ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
    }

    //endregion
    protected PrintJobParcel(Parcel in) {
        // Reads fields in exactly the order writeToParcel writes them; a version-100 parcel has no
        // descriptor part, so parcelFileDescriptor stays null.
        int version = in.readInt();
        PRID = in.readInt();
        copyNumber = in.readInt();
        bitmap = in.readParcelable(Bitmap.class.getClassLoader());
        isContinuous = in.readInt() != 0;
        timestamp = in.readLong();
        sTag = in.readString();
        if (version >= impVersion2) {
            boolean containFD = (in.readInt() != 0);
            if (containFD) {
                parcelFileDescriptor = ParcelFileDescriptor.CREATOR.createFromParcel(in);
            }
        }
    }

    public static PrintJobParcel fromMessage(Message message) {
        Bundle data = message.getData();
        // The class loader is set before unpacking so the Bundle can find this class; the result
        // is null when nothing is stored under PARCEL_KEY.
        data.setClassLoader(PrintJobParcel.class.getClassLoader());
        return (PrintJobParcel) data.getParcelable(PARCEL_KEY);
    }


    //region HELPERS
    private void log(String s) {
        Log.d("PrintJobParcel", s);
    }

    /**
     * Can be called repeatedly: the field is cleared after closing, and a failing close only
     * prints its stack trace.
     */
    public void closeFD() {
        if (parcelFileDescriptor != null) {
            try {
                parcelFileDescriptor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            parcelFileDescriptor = null;
        }
    }

    public String debugDescription() {
        return "PrintJobParcel: " + PRID + "; cp:" + this.copyNumber + ";";
    }

    //endregion
    //region GETTERS AND SETTERS
    @Override
    public int getPRID() {
        return PRID;
    }

    @Override
    public boolean isContinuous() {
        return isContinuous;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public int getJobID() {
        return -1;//not known
    }

    @Override
    public int getCopyNumber() {
        return this.copyNumber;
    }

    @Override
    public void setCopyNumber(int n) {
        this.copyNumber = n;
    }

    @Override
    public void setIsContinuous(boolean isContinuous) {
        this.isContinuous = isContinuous;
    }

    public ParcelFileDescriptor getFD() {
        return parcelFileDescriptor;
    }

    public boolean hasFD() {
        return parcelFileDescriptor != null;
    }

    /**
     * A job is printable once it has either source. After a successful writeToFile the bitmap is
     * gone, but the descriptor keeps the job valid.
     */
    public boolean isValid() {
        return (parcelFileDescriptor != null || bitmap != null);
    }
    //region ANDROID SPECIFIC

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Always writes the newer format, so a presence flag, and the descriptor when there is
        // one, follow the tag.
        dest.writeInt(impVersion2);
        dest.writeInt(PRID);
        dest.writeInt(copyNumber);
        dest.writeParcelable(bitmap, flags);
        dest.writeInt(isContinuous ? 1 : 0);
        dest.writeLong(timestamp);
        dest.writeString(sTag);
        if (parcelFileDescriptor != null) {
            dest.writeInt(1);
            parcelFileDescriptor.writeToParcel(dest, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        } else {
            dest.writeInt(0);
        }
    }

    @Override
    public Message makeMessage(int action) {
        Message msg = Message.obtain(null, action);
        Bundle bundle = new Bundle();
        bundle.putParcelable(PARCEL_KEY, this);
        msg.setData(bundle);
        msg.arg1 = PRID;
        return msg;
    }

    /**
     * Compresses the bitmap to a temp PNG in the app cache, opens that file read-only through the
     * content resolver and keeps the descriptor. It then drops the bitmap, so only the descriptor
     * is parcelled. Returns false, leaving the bitmap in place, when there is no bitmap, the file
     * cannot be created, compression fails or the descriptor cannot be opened.
     */
    public boolean writeToFile(Context context) {
        if (bitmap == null) {
            log("error: null bmp");
            return false;
        }
        File cacheDir = context.getCacheDir();
        File labelFile;
        try {
            labelFile = File.createTempFile("lab", ".png", cacheDir);
            labelFile.deleteOnExit();
        } catch (Exception e) {
            log("error: cannot create tmp file");
            e.printStackTrace();
            return false;
        }

        FileOutputStream os = null;
        try {
            os = new FileOutputStream(labelFile);
            int quality = 100;
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, quality, os)) {
                throw new IOException("bitmap compress failed");
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (os != null) {
                try {
                    os.close();
                } catch (Exception e2) {
                    //ignore
                }
            }
            return false;
        }

        Uri uri = Uri.fromFile(labelFile);
        try {
            parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                // os cannot be null here, since every earlier failure has already returned; the
                // stream is closed whether or not opening the descriptor succeeded.
                os.close();//free local resources
            } catch (Exception e) {
                //ignore
            }
        }
        bitmap = null;//release to free memory
        return true;

    }
    //endregion


}
