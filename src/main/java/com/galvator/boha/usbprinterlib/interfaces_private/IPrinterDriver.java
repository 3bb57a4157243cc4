package com.galvator.boha.usbprinterlib.interfaces_private;

import android.graphics.Bitmap;

import com.galvator.boha.usbprinterlib.printerInfo.DeviceInfo;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Encodes print data for one printer model and writes it to the printer's stream.
 */
public interface IPrinterDriver {
    DeviceInfo.Kind deviceKind();

    void release();

    int streamBitmap(int mode, Bitmap bmp, int numCopies, OutputStream out);

    int streamData(InputStream input, OutputStream out);
}
