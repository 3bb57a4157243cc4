/*
 * Encoder for the WS9900 printer with lines of 108 bytes, that is 864 pixels, and a height cap of
 * 10240 rows, reported as a wireless device. printLine shortens the stream by sending
 * RepeatLineCmd when a line matches the one sent before it, keeping the last fully sent line in
 * the base class's previous buffer for that test. endDocument writes one byte and returns 1.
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

public class PrintEncoderWS9900 extends PrintEncoder {
    public static final PrinterProperties PRINTER_PROPERTIES = new PrinterProperties(300, 300, 864);

    static final int dpiH = 300;

    static final int dpiV = 300;

    static final int MaxWidth = 108;

    static final int MaxHeight = 10240;

    public PrintEncoderWS9900(InputStream is, OutputStream os, PrintDocumentConfig cfg) {
        super(is, os, cfg);
    }

    protected static void log(String msg) {
        if (debugLevel > 0)
            Log.d("", msg);
    }

    public DeviceInfo.Kind deviceKind() {
        return DeviceInfo.Kind.Wireless;
    }

    public int endDocument() throws IOException {
        byte[] data = { 12 };
        this.outputStream.write(data);
        return 1;
    }

    protected int getMaxHeight() {
        return 10240;
    }

    protected int getMaxWidth() {
        return 108;
    }

    public PRNCommands.PrinterType printerType() {
        return PRNCommands.PrinterType.WS9900;
    }

    /**
     * Order matters: a repeat is checked before emptiness; an empty line resets the previous size
     * through trimDataBuffer, so the line after it is not compared across the gap; and a fully
     * written line is swapped in as the new previous line.
     */
    public int printLine(int bitmapLineIdx) throws IOException {
        byte[] currEncBuffer = currentBuffer();
        int currDataSize = fillLineBuffer(currEncBuffer, bitmapLineIdx, this.byteWidth);
        int byteCount = 0;
        if (areBuffersEqual(currDataSize)) {
            this.outputStream.write(RepeatLineCmd);
            byteCount += RepeatLineCmd.length;
        } else if (isLineEmpty(currEncBuffer, currDataSize)) {
            byte[] data = new byte[0];
            this.outputStream.write(data);
            byteCount += 6;
            trimDataBuffer();
        } else {
            this.outputStream.write(currEncBuffer, 0, currDataSize);
            byteCount += currDataSize;
            swapDataBuffer(currDataSize);
        }
        this.linesProcessed++;
        return byteCount;
    }

    public int startDocument(boolean clear) throws IOException {
        // The mechanism number is the low three bits of PRID, so PRID 9 gives 1 and a cmd value of
        // 101.
        int mechNum = this.PRID & 0x7;
        byte cmd = (byte)(mechNum + 100);
        int repeatCount = this.repeatCount;
        byte[] data = new byte[0];
        this.outputStream.write(data);
        return 14;
    }
}
