/*
 * Sends print jobs to an OutputStream, either by encoding a Bitmap line by line through
 * PrintEncoderWS9900 or by copying raw bytes from an InputStream. Both paths return the number of
 * bytes handled, or -1 after an exception, and leave the streams open. The encoder created by
 * streamBitmap is kept, so deviceKind can report it and release can free its buffers.
 */
package com.galvator.boha.usbprinterlib.wireless.managers;

import android.graphics.Bitmap;
import android.util.Log;

import com.galvator.boha.usbprinterlib.config.PrintDocumentConfig;
import com.galvator.boha.usbprinterlib.interfaces_private.IPrinterDriver;
import com.galvator.boha.usbprinterlib.printer.PrintEncoderWS9900;
import com.galvator.boha.usbprinterlib.printerInfo.DeviceInfo;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Encodes bitmaps and forwards raw data to a printer output stream
 */

public class PrinterDriver implements IPrinterDriver {

    private static void log(String msg) {
        Log.d("PrinterDriver", msg);
    }

    @Override
    public DeviceInfo.Kind deviceKind() {
        return (printEncoder == null ? null: printEncoder.deviceKind());
    }

    @Override
    public void release() {
        if(printEncoder != null) {
            printEncoder.releaseDataBuffers();
            printEncoder = null;
        }
    }

    /**
     * Null until streamBitmap runs and again after release; each streamBitmap call replaces it.
     */
    PrintEncoderWS9900 printEncoder;

    public PrinterDriver() {}

    @Override
    public int streamBitmap(int mode, Bitmap bmp, int numCopies, OutputStream out) {

        PrintDocumentConfig config = new PrintDocumentConfig();
        printEncoder = new PrintEncoderWS9900(null, out, config);
        printEncoder.setBitmap(bmp, mode);
        printEncoder.setRepeatCount(numCopies);

        int bytesWritten;

        try {
            // The total is the header bytes, plus each of the getHeight() lines, plus the trailer;
            // any exception discards it and returns -1.
            bytesWritten = printEncoder.startDocument(false);

            for (int i = 0; i < printEncoder.getHeight(); i++) {
                bytesWritten += printEncoder.printLine(i);
            }
            bytesWritten += printEncoder.endDocument();
        } catch(Exception ex) {
            log("streamBitmap error: " + ex.getLocalizedMessage());
            bytesWritten = -1;
        }
        return bytesWritten;
    }

    @Override
    public int streamData(InputStream input, OutputStream out) {
        int cnt = 0;
        byte[] buff = new byte[1024];
        try {
            while (true) {
                // Copies in 1 KB chunks until end of stream; cnt counts the bytes read, and a
                // zero-byte read adds nothing and is skipped.
                int b = input.read(buff);
                if (b < 0) break;
                cnt += b;
                if (b == 0) continue;
                out.write(buff, 0, b);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            cnt = -1;
        }
        log("streamData");
        return cnt;
    }

}
