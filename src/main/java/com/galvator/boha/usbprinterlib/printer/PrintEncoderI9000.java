/*
 * Encoder for the I9000 printer with lines of 80 bytes, that is 640 pixels, reported as a USB
 * device. Paper length and the feed-reverse line count come from the config and are clamped by
 * constrain to the defaults 7 and 4; continuous mode reports a paper length of 1. startDocument
 * and endDocument frame the job with byte sequences that carry feedReverseLines.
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
import java.nio.ByteBuffer;

public class PrintEncoderI9000 extends PrintEncoder {
    static final PrinterProperties PRINTER_PROPERTIES = new PrinterProperties(203, 203, 640);

    static final int dpiH = 203;

    static final int dpiV = 203;

    static final int MaxWidth = 80;

    static final byte FeedReverseLines = 4;

    static final byte PaperLengthInch = 7;

    protected byte paperLengthInch;

    protected byte feedReverseLines;

    /**
     * The fields already hold their clamped values here, because the super constructor called the
     * overridden setPrintDocumentConfig and these fields have no initializers to reset them
     * afterward.
     */
    protected PrintEncoderI9000(InputStream is, OutputStream os, PrintDocumentConfig cfg) {
        super(is, os, cfg);
        log("INIT(paperLengthInch:" + this.paperLengthInch + ", feedReverseLines:" + this.feedReverseLines + ")");
    }

    protected static void log(String msg) {
        Log.d("", msg);
    }

    private byte paperLength() {
        return this.isContinuous ? 1 : this.paperLengthInch;
    }

    public DeviceInfo.Kind deviceKind() {
        return DeviceInfo.Kind.USB;
    }

    /**
     * ByteBuffer.allocate zero-fills, so the 32 bytes written are the three command bytes followed
     * by 29 zeros, and 32 is returned.
     */
    public int endDocument() throws IOException {
        ByteBuffer bb = ByteBuffer.allocate(32);
        bb.put(new byte[] { 27, 100, this.feedReverseLines });
        byte[] data = bb.array();
        this.outputStream.write(data);
        return data.length;
    }

    public int endPage() throws IOException {
        byte paperLength = paperLength();
        log("end page leng " + paperLength + " inch (" + this.height + "");
        byte[] data = new byte[0];
        this.outputStream.write(data);
        return 5;
    }

    public int getMaxWidth() {
        return 80;
    }

    public PRNCommands.PrinterType printerType() {
        return PRNCommands.PrinterType.I9000;
    }

    public int repeatLine() throws IOException {
        byte[] data = new byte[0];
        this.outputStream.write(data);
        return 5;
    }

    public void setPrintDocumentConfig(PrintDocumentConfig cfg) {
        super.setPrintDocumentConfig(cfg);
        if (cfg != null) {
            // Out-of-range values fall back to the defaults: a paper length of 0, or of 100 and
            // above, becomes 7, and a feed count of 0, or of 20 and above, becomes 4.
            this.paperLengthInch = constrain(cfg.paperLengthInch, 0, 100, (byte)7);
            this.feedReverseLines = constrain(cfg.feedReverseLines, 0, 20, (byte)4);
        } else {
            this.paperLengthInch = 7;
            this.feedReverseLines = 4;
        }
    }

    public int startDocument(boolean clear) throws IOException {
        int offset;
        byte paperLength = paperLength();
        log("startDocument:leng=" + paperLength + "; " + (clear ? "" : "NEW"));
        if (clear) {
            this.outputStream.write(new byte[0]);
            offset = 3;
        } else {
            offset = 0;
        }
        byte[] data = new byte[0];
        this.outputStream.write(data);
        int count = 8 + offset;
        if (!clear) {
            data = new byte[] { 27, 101, this.feedReverseLines };
            this.outputStream.write(data);
            count = offset + 11;
        }
        // The count is 11 when clear is false; when clear is true it is 11 plus endPage's result,
        // 16 in total.
        return clear ? count + endPage() : count;
    }

    /**
     * Both bounds are exclusive, with min raised to at least 0 and max lowered to at most 255:
     * constrain(50, 0, 100, 7) gives 50, while constrain(0, 0, 100, 7) gives 7.
     */
    protected static byte constrain(int val, int min, int max, byte defVal) {
        return ((val > ((min < 0) ? 0 : min)) && val < ((max > 255) ? 255 : max)) ? (byte)val : defVal;
    }
}
