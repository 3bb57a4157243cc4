/*
 * Encoder for the XL9800 printer with lines of 56 bytes, that is 448 pixels, reported as a USB
 * device; its height cap is the current height, as in the base class, and endDocument sends
 * nothing and returns 0.
 */
package com.galvator.boha.usbprinterlib.printer;

import android.util.Log;

import com.galvator.boha.usbprinterlib.common.PRNCommands;
import com.galvator.boha.usbprinterlib.common.PrinterProperties;
import com.galvator.boha.usbprinterlib.config.PrintDocumentConfig;
import com.galvator.boha.usbprinterlib.printerInfo.DeviceInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PrintEncoderXL9800 extends PrintEncoder {
    static final PrinterProperties PRINTER_PROPERTIES = new PrinterProperties(208, 208, 448);

    static final int dpiH = 208;

    static final int dpiV = 208;

    static final int MaxWidth = 56;

    protected PrintEncoderXL9800(InputStream is, OutputStream os, PrintDocumentConfig cfg) {
        super(is, os, cfg);
    }

    protected static void log(String msg) {
        Log.d("", msg);
    }

    public DeviceInfo.Kind deviceKind() {
        return DeviceInfo.Kind.USB;
    }

    public int endDocument() throws IOException {
        return 0;
    }

    protected int getMaxHeight() {
        return this.height;
    }

    protected int getMaxWidth() {
        return 56;
    }

    public PRNCommands.PrinterType printerType() {
        return PRNCommands.PrinterType.XL9800;
    }

    /**
     * The array gets one slot more than the bytes set in it, so a trailing zero byte is also
     * written; the return is 3 without clear and 5 + 4 = 9 with clear.
     */
    public int startDocument(boolean clear) throws IOException {
        int res = 0;
        int i = 3;
        if (clear) {
            byte[] data = new byte[0];
            this.outputStream.write(data);
            res = 5;
            i += 1;
            log("startDocument: clear & init : " + 5);
        }
        byte[] b = new byte[i];
        int j = 0;
        if (clear)
            b[j++] = 12;
        b[j++] = 27;
        b[j++] = 78;
        this.outputStream.write(b);
        return res + i;
    }
}
