/*
 * Builds and sends raster label-printer commands over USB bulk transfers, or records them so they
 * can be replayed later. The static factory finds one IN and one OUT endpoint on the interface and
 * uses the config's PRID to choose between two device subclasses. The virtual variants override
 * sendBulkBuffer so that the same command code writes into a start buffer, an end buffer or a
 * cache file, depending on a write mode set around startDocument and endDocument. The recorded
 * pieces are wrapped in a BufferDataSource, which PrintCommandBufferedData sends back as start
 * bytes, then the file in 1 KB chunks, then end bytes. The code relies on the order startDocument,
 * startPage, line or stream calls, endPage, endDocument.
 */
package com.galvator.boha.usbprinterlib.usbprint;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.util.Log;

import com.galvator.boha.usbprinterlib.common.PRNCommands;
import com.galvator.boha.usbprinterlib.common.PrinterProperties;
import com.galvator.boha.usbprinterlib.common.Utils;
import com.galvator.boha.usbprinterlib.config.PrintDocumentConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Every write path, whether line printing, page or document commands, ends in sendBulkBuffer.
 * Subclasses change where bytes go by overriding only that method.
 */
public abstract class PrintCommand {
    public final PrintDocumentConfig printDocumentConfig;

    /**
     * Passed to every bulkTransfer call. streamPage raises it to 4000 while it runs and then sets
     * it back to 2000.
     */
    private int BulkTransferTimeout = 2000; // millisec

    /**
     * Static, so one setting applies to every instance. Above 1 it logs reads, above 2 it logs
     * writes, and above 3 it adds a hex dump of up to 48 bytes per write.
     */
    private static int debugLevel = 0;

    private static void log(String message) {
        Log.d("PrintCmd", message);
    }

    /**
     * Copied from the config at construction. Only pageHeight is read afterwards, in the M9000
     * endPage log line.
     */
    private int pageWidth = 0;
    private int pageHeight = 0;
    /**
     * When true, the M9000 uses a paper length byte of 1 instead of the configured length.
     */
    private boolean isContinuous = false;
    /**
     * Counts lines sent since the last startPage. It is incremented even when the transfer fails.
     */
    private int nLine = 0;

    /**
     * Incremented on every read and write call, including calls that return early. It only appears
     * in debug logs.
     */
    private int rqCounter = 0;

    /**
     * dataBuffer holds the row being built and dataBufferPrev the last row sent in full. Bitmap
     * printing swaps them so that duplicate consecutive rows can be detected.
     */
    private byte[] dataBuffer = null;
    private byte[] dataBufferPrev = null;
    /**
     * Length in bytes of the row now held in dataBufferPrev. It is 0 until a row has been sent, so
     * the first row never matches.
     */
    private int dataSizePrev = 0;
    /**
     * One bitmap row of ARGB pixels, filled by Bitmap.getPixels.
     */
    private int[] pixelData = null;

    /**
     * Holds the 5-byte header plus the packed row, so nXIn24Bits must not exceed 123. For example,
     * 80 row bytes need 85.
     */
    private static final int DEF_BUF_SZ = 128;
    /**
     * getPixels writes maxPixels ints here, so min(bitmap width, nXIn24Bits*8) must stay at or
     * below 800.
     */
    private static final int DEF_PX_BUF_SZ = 800;

    private UsbDeviceConnection mUsbDeviceConnection = null;
    private final UsbEndpoint mOutEndpoint;
    private final UsbEndpoint mInEndpoint;

    /**
     * Returns -1 only when no config is present.
     */
    public int getPRID() {
        return printDocumentConfig == null ? -1 : printDocumentConfig.PRID;
    }

    public static void setDebugLevel(int level) {
        PrintCommand.debugLevel = level;
    }

    public void setBulkTransferTimeout(int BulkTransferTimeout) {
        this.BulkTransferTimeout = BulkTransferTimeout;
    }

    /**
     * Reports success only when the transfer reports exactly 5 bytes sent.
     */
    boolean enterGraphicMode() {
        byte[] data = new byte[]{};
        return sendRequest(data) == 5;
    }

    abstract boolean startPage();

    abstract boolean endPage();

    /**
     * The default sends nothing and reports failure. Only PrintCommandBufferedData streams a body.
     */
    boolean streamPage(Protocols.Loggable slog) { return false; }

    /**
     * Sent by bitmap printLine in place of a row identical to the previous one. Success requires a
     * reported count of 5.
     */
    public boolean repeatLine() {
        byte[] data = new byte[]{};
        return sendRequest(data) == 5;
    }

    /**
     * Success requires a reported count of exactly 1.
     */
    public boolean carriageReturn() {
        byte[] data = new byte[]{};
        return sendRequest(data) == 1;
    }

    /**
     * The default is a no-op success. Subclasses send a closing feed, close the recording file or
     * send the recorded end bytes.
     */
    boolean endDocument() {
        return true;
    }

    /**
     * Width of one raster line in bytes, at 8 dots per byte: 80 for the M9000, 56 for the XL9800
     * and 0 for buffered replay.
     */
    abstract int maxWidth();

    /**
     * Sends bytesLen bytes starting at offset p, cut to maxWidth. For example, with maxWidth 56
     * and bytesLen 70, only the first 56 bytes go out. Returns true only if every byte is reported
     * sent.
     */
    public boolean printLine(byte[] bs, int p, int bytesLen) {
        if (bs == null || bs.length == 0) return false;
        // Keeps the copy range p..p+bytesLen-1 inside the array.
        if (p + bytesLen > bs.length) return false;

        int effectiveLen = bytesLen > maxWidth() ? maxWidth() : bytesLen;
        byte[] header = new byte[]{};
        byte[] data = new byte[header.length + effectiveLen];
        int j = 0;
        for (int i = 0; i < header.length; i++) data[j++] = header[i];
        for (int i = 0; i < effectiveLen; i++) {
            data[j++] = (i < bytesLen) ? bs[p + i] : (byte) 0;
        }

        nLine++;
        return sendRequest(data) == data.length;
    }

    /**
     * Trims trailing zero bytes, pads on the left by half the free width and prefixes a 5-byte
     * header whose fourth byte counts the rest. Example: maxWidth 80 and bytesLen 40 with the last
     * 10 bytes zero give effectiveLen 30 and spacePx 20. header[3] is then 1+30+20=51, and 55
     * bytes are sent in total.
     */
    public boolean printLineCentering_2(byte[] bs, int p, int bytesLen) {
        if (bs == null || bs.length == 0) return false;
        if (p + bytesLen > bs.length) return false;

        int effectiveLen = bytesLen > maxWidth() ? maxWidth() : bytesLen;
        if (effectiveLen < 1) return false;

        // drop trailing empty bytes
        int lastPixel = p + effectiveLen - 1;
        // Scans backwards from the end of the range. If every byte is zero, effectiveLen reaches 0
        // and only the header and padding are sent.
        for (; effectiveLen > 0; effectiveLen--, lastPixel--) {
            if ( bs[lastPixel] != 0 ) break;
        }

        // Uses the untrimmed bytesLen, so trimming trailing zeros does not change the left offset
        // of the line.
        int freeSpace = maxWidth() - bytesLen;
        int spacePx = 0;
        if (freeSpace > 0) {
            spacePx = freeSpace / 2;
        }
        byte[] header = new byte[5];
        header[0] = 0x1b;
        header[1] = 0x68;
        header[2] = 0x10;
        // A single byte, so the value wraps if 1+effectiveLen+spacePx exceeds 255. With widths of
        // 80 or less it stays in range.
        header[3] = (byte) (1 + effectiveLen + spacePx);
        header[4] = 0;

        byte[] data = new byte[header.length + effectiveLen + spacePx];
        int j = 0;
        for (int i = 0; i < header.length; i++) data[j++] = header[i];
        for (int i = 0; i < spacePx; i++) data[j++] = 0;
        for (int i = 0; i < effectiveLen; i++) data[j++] = bs[p + i];

        nLine++;
        return sendRequest(data) == data.length;
    }

    /**
     * Always sends exactly maxWidth bytes: spacePx zeros, then the source bytes, then zero fill.
     * Example: maxWidth 56 and bytesLen 40 give spacePx 8, so 8 zeros, 40 data bytes and 8 zeros.
     * When bytesLen is maxWidth or more, spacePx is 0 and only the first maxWidth bytes are
     * copied.
     */
    public boolean printLineCentering(byte[] bs, int p, int bytesLen) {
        if (bs == null || bs.length == 0) return false;
        if (p + bytesLen > bs.length) return false;

        int effectiveLen = bytesLen;
        if (effectiveLen < 1) return false;

        int freeSpace = maxWidth() - bytesLen;
        int spacePx = 0;
        if (freeSpace > 0) {
            spacePx = freeSpace / 2;
        }
        byte[] header = new byte[]{};
        byte[] data = new byte[header.length + maxWidth()];
        int j = 0;
        for (int i = 0; i < header.length; i++) data[j++] = header[i];
        for (int i = 0; i < spacePx; i++) data[j++] = 0;
        for (int i = 0; i < maxWidth() - spacePx; i++) {
            data[j++] = (i < effectiveLen) ? bs[p + i] : 0;
        }

        nLine++;
        return sendRequest(data) == data.length;
    }

    /**
     * Packs row nY into 1 bit per pixel, most significant bit first, with a set bit for each black
     * pixel. The row is sent after a 5-byte header whose fourth byte is nXIn24Bits+1.
     */
    public boolean printLine(Bitmap bitmap, int nY, int nXIn24Bits) {
        if (bitmap == null) return false;
        if (bitmap.getHeight() <= nY) return false;

        int bmpW = bitmap.getWidth();
        int maxPixels = Math.min(bmpW, nXIn24Bits * 8);
        // Must run before getPixels, because it allocates pixelData on first use.
        byte[] data = currentBuffer();
        final byte[] header = {0x1b, 0x68, 0x10, (byte) (nXIn24Bits + 1), 0};
        int j = 0;
        for (int i = 0; i < header.length; i++) data[j++] = header[i];

        bitmap.getPixels(pixelData, 0, maxPixels, 0, nY, maxPixels, 1);
        int k = 0;
        for (int iByte = 0; iByte < nXIn24Bits; iByte++) {
            int b =     0;
            int bitIdx;
            // k runs across the whole row, so each output byte takes the next 8 pixels. Once k
            // reaches the bitmap width, the remaining bytes stay 0.
            for (bitIdx = 0; bitIdx < 8 && k < bmpW; bitIdx++, k++) {
                b <<= 1;
                if ( Utils.isPixelBlack( pixelData[k] ) ) b |= 1;
            }
            // Left-aligns a partial final byte. Example: a 12-pixel row with nXIn24Bits 2 leaves 4
            // bits in the second byte, which are shifted left by 4. A byte with no pixels gets a
            // shift of 8 on 0.
            b <<= 8 - bitIdx;
            data[j++] = (byte) b;
        }

        boolean bResult;
        // Compares the whole message, header included, with the previous one. A match sends the
        // short repeat command instead and leaves both buffers untouched.
        if (areBuffersEqual(j)) {
            bResult = repeatLine();
        } else {
            bResult = sendRequest(data, j) == j;
            // Swapped only after a full send, so dataBufferPrev always holds the last row actually
            // transmitted. The next row is built in the other array.
            swapDataBuffer(j);
        }
        nLine++;
        return bResult;
    }

    /**
     * Exchanges the two array references and records the size of the row that becomes the previous
     * one. If dataBuffer was still null there was no row yet, so the recorded size is forced to 0.
     */
    private byte[] swapDataBuffer(int size) {
        if (pixelData == null) {
            pixelData = new int[DEF_PX_BUF_SZ];
        }
        if (dataBuffer == null) {
            dataBuffer = new byte[DEF_BUF_SZ];
            size = 0;
        }
        if (dataBufferPrev == null) {
            dataBufferPrev = new byte[DEF_BUF_SZ];
        }
        byte[] aTmp = dataBuffer;
        dataBuffer = dataBufferPrev;
        dataBufferPrev = aTmp;
        dataSizePrev = size;
        return dataBuffer;
    }

    /**
     * Two rows count as equal only when their lengths match and their first min(nLen, 128) bytes
     * match.
     */
    private boolean areBuffersEqual(int nLen) {
        if (dataSizePrev != nLen) {
            return false;
        }
        int nCount = DEF_BUF_SZ;
        if (nCount > nLen) {
            nCount = nLen;
        }
        for (int i = 0; i < nCount; i++) {
            if (dataBuffer[i] != dataBufferPrev[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Lazily allocates all three buffers and returns the one to fill for the current row.
     */
    private byte[] currentBuffer() {
        if (pixelData == null) {
            pixelData = new int[DEF_PX_BUF_SZ];
        }
        if (dataBuffer == null) {
            dataBuffer = new byte[DEF_BUF_SZ];
        }
        if (dataBufferPrev == null) {
            dataBufferPrev = new byte[DEF_BUF_SZ];
        }
        return dataBuffer;
    }

    /**
     * Builds one message from initL, initParams, finalLine and nLines copies of lineBuf, then
     * checks that the full length is reported sent.
     */
    private boolean printDebugMarkPage(int nLines) {
        final byte[] initL = {};
        final byte[] finalLine = {};
        byte proxLabelNumber = 0x09;
        byte[] initParams = {0x1B, (byte) 0x68, 0x10, proxLabelNumber, 0x00};
        byte[] lineBuf = {};

        // Clamps the line count to the range 1 to 203.
        if (nLines < 1) {
            nLines = 1;
        } else if (nLines > 203) {
            nLines = 203;
        }
        int nDataLen = initL.length + initParams.length + finalLine.length + (nLines * lineBuf.length);
        byte[] data = new byte[nDataLen];
        int j = 0;
        for (int i = 0; i < initL.length; i++) data[j++] = initL[i];
        for (int i = 0; i < initParams.length; i++) data[j++] = initParams[i];
        for (int i = 0; i < finalLine.length; i++) data[j++] = finalLine[i];
        for (int iLine = 0; iLine < nLines; iLine++) {
            for (int i = 0; i < lineBuf.length; i++) data[j++] = lineBuf[i];
        }
        return sendRequest(data) == nDataLen;
    }

    /**
     * Virtual subclasses override this to delete their recording file.
     */
    public void disposeStorage() {
        // do nothing
    }

    /**
     * Returns null for a device connection. The virtual subclasses return the recorded start
     * bytes, body file and end bytes.
     */
    public BufferDataSource createDataSource() {
        return null;
    }

    /**
     * Every sendRequest form goes through sendBulkBuffer, so the virtual overrides capture all
     * command output.
     */
    int sendRequest(byte[] bytes, int nLen) {
        return sendBulkBuffer(bytes, 0, nLen);
    }

    int sendRequest(byte[] bytes) {
        return sendBulkBuffer(bytes, 0, bytes.length);
    }

    /**
     * Sends the bytes written so far, array indices 0 to position-1, without flipping the buffer.
     * An empty buffer counts as success and nothing is transferred. The array() call requires a
     * heap-backed buffer, such as one from ByteBuffer.allocate.
     */
    boolean sendRequest(ByteBuffer buf) {
        int n = buf.position();
        if (n == 0) return true;
        return sendBulkBuffer( buf.array(), 0, n ) == n;
    }

    /**
     * Reads up to bytes.length bytes from the IN endpoint. It returns the bulkTransfer result,
     * which is the number of bytes read or negative on failure. A null or empty array returns 0
     * without any transfer.
     */
    int readBuffer(byte[] bytes) {
        ++rqCounter;
        if (bytes == null || bytes.length == 0) return 0;

        if (debugLevel > 1) {
            final int result = mUsbDeviceConnection.bulkTransfer(mInEndpoint, bytes, bytes.length, BulkTransferTimeout);
            String response = String.format("", rqCounter, result);
            if (debugLevel > 2) {
                if (result > 0) {
                    response += "{";
                    for (int i = 0; i < result; i++) {
                        response += String.format("", bytes[i]);
                    }
                    response += "}";
                } else if (result == 0) {
                    response += "";
                } else {
                    response += "err";
                }
            }
            log(response);
            return result;
        }
        return mUsbDeviceConnection.bulkTransfer(mInEndpoint, bytes, bytes.length, BulkTransferTimeout);
    }

    /**
     * Writes len bytes from offset pos to the OUT endpoint and returns the count reported by
     * bulkTransfer, or a negative value on failure. A null or empty array, or len 0, returns 0
     * without any transfer.
     */
    public int sendBulkBuffer(byte[] bytes, int pos, int len) {
        ++rqCounter;
        if (bytes == null || bytes.length == 0 || len == 0) return 0;

        int result;

        result = mUsbDeviceConnection.bulkTransfer(mOutEndpoint, bytes, pos, len, BulkTransferTimeout);

        if (debugLevel > 2) {
            String request = String.format("", rqCounter, bytes.length, result);
            // Caps the debug hex dump at 48 bytes so that large rows do not flood the log.
            final int length = 48;
            if (debugLevel > 3) {
                request += Utils.hexBufferToStringShort(bytes, pos, (len > length) ? length : len);
                if (len > length) {
                    request += String.format("", len - length);
                }
            }
            log(request);
        }
        return result;
    }

    /**
     * The config must be non-null, because its raster size and continuity are read here.
     */
    private PrintCommand(UsbDeviceConnection usbConnection, UsbEndpoint outEndpoint, UsbEndpoint inEndpoint, PrintDocumentConfig printDocumentConfig) {
        this.mUsbDeviceConnection = usbConnection;
        this.mOutEndpoint = outEndpoint;
        this.mInEndpoint = inEndpoint;
        this.printDocumentConfig = printDocumentConfig;
        pageWidth = printDocumentConfig.getRasterWidthSafe();
        pageHeight = printDocumentConfig.getRasterHeightSafe();
        isContinuous = printDocumentConfig.isContinuous();
    }

    /**
     * Used by the virtual subclasses, which override sendBulkBuffer and never touch USB. No
     * connection or endpoints are set.
     */
    private PrintCommand(PrintDocumentConfig printDocumentConfig) {
        this.mUsbDeviceConnection = null;
        this.mOutEndpoint = null;
        this.mInEndpoint = null;
        this.printDocumentConfig = printDocumentConfig;
        pageWidth = printDocumentConfig.getRasterWidthSafe();
        pageHeight = printDocumentConfig.getRasterHeightSafe();
        isContinuous = printDocumentConfig.isContinuous();
    }

    /**
     * newLabel selects the clear-and-initialise sequence in the device subclasses.
     */
    public abstract boolean startDocument(boolean newLabel);

    /**
     * Returns null if the config or connection is null, or if the interface lacks an IN or an OUT
     * endpoint. Otherwise PRNCommands.Device.isExternal(PRID) chooses the M9000 or the XL9800
     * command set.
     */
    public static PrintCommand create(UsbDeviceConnection usbConnection, UsbInterface usbInterface, PrintDocumentConfig printDocumentConfig) {
        if (printDocumentConfig == null) {
            log("null printDocumentConfig");
            return null;
        }
        if (usbConnection == null ) {
            log("null usbConnection");
            return null;
        }
        Endpoints endpoints = Endpoints.create(usbInterface);
        if (endpoints == null) {
            log("no endpoint(s)");
            return null;
        }

        if (PRNCommands.Device.isExternal(printDocumentConfig.PRID) ) {
            return new PrintCommandM9000(usbConnection, endpoints.epOut, endpoints.epIn, printDocumentConfig);
        } else {
            return new PrintCommandXL9800(usbConnection, endpoints.epOut, endpoints.epIn, printDocumentConfig);
        }
    }

    /**
     * Uses the same PRID test as create, so callers can get resolution and width without a
     * connection.
     */
    public static PrinterProperties getPrinterProperties(int PRID) {
        if ( PRNCommands.Device.isExternal( PRID ) ) {
            return PrintCommandM9000.PRINTER_PROPERTIES;
        }
        return PrintCommandXL9800.PRINTER_PROPERTIES;
    }

    /**
     * Reads PRID directly, so the config must be non-null. The result records commands in memory
     * and in a cache file instead of sending them.
     */
    public static PrintCommand createVirtual(Context context, PrintDocumentConfig printDocumentConfig) {
        if (PRNCommands.Device.isExternal(printDocumentConfig.PRID) ) {
            return new PrintCommandM9000_virtual(context, printDocumentConfig);
        }
        return new PrintCommandXL9800_virtual(context, printDocumentConfig);
    }

    public String dump() {
        return toString();
    }

    /**
     * Holds the bulk endpoint pair that every transfer uses.
     */
    public static class Endpoints {
        public final UsbEndpoint epIn;
        public final UsbEndpoint epOut;

        private Endpoints(UsbEndpoint inEndpoint, UsbEndpoint outEndpoint) {
            this.epIn = inEndpoint;
            this.epOut = outEndpoint;
        }

        /**
         * Walks all endpoints of the interface. If more than one exists in a direction, the last
         * one found is kept. Returns null unless both an IN and an OUT endpoint are found.
         */
        public static Endpoints create(UsbInterface usbInterface) {
            if (usbInterface == null) {
                log("null usbInterface");
                return null;
            }
            UsbEndpoint epOut = null;
            UsbEndpoint epIn = null;
            final int endpointCount = usbInterface.getEndpointCount();
            for (int j = 0; j < endpointCount; j++) {
                UsbEndpoint endpoint = usbInterface.getEndpoint(j);
                if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                    epIn = endpoint;
                } else if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                    epOut = endpoint;
                }
            }

            boolean isValid = epIn != null && epOut != null;
            return isValid ? new Endpoints(epIn, epOut) : null;
        }
    }

    /**
     * The external device at 203 dpi, with 640 dots per line, or 80 bytes.
     */
    private static class PrintCommandM9000 extends PrintCommand {
        static final int dpiH = 203;
        static final int dpiV = 203;
        static final int MaxWidth = 640 / 8;
        static final byte PaperLengthInch = 7;
        static final byte FeedReverseLines = 4;
        static final PrinterProperties PRINTER_PROPERTIES = new PrinterProperties(dpiH, dpiV, MaxWidth * 8);

        /**
         * Configured values passed through constrain, falling back to 7 inches and 4 lines when
         * out of range.
         */
        final byte paperLengthInch;
        final byte feedReverseLines;

        /**
         * A continuous medium always reports a length of 1. Otherwise the constrained configured
         * length is used.
         */
        private byte paperLength() {
            return super.isContinuous ? 1 : paperLengthInch;
        }

        PrintCommandM9000(PrintDocumentConfig printDocumentConfig) {
            super(printDocumentConfig);
            paperLengthInch = constrain(printDocumentConfig.paperLengthInch, 0, 100, PaperLengthInch);
            feedReverseLines = constrain(printDocumentConfig.feedReverseLines, 0, 20, FeedReverseLines);
            log("INIT(paperLengthInch:" + paperLengthInch + ", feedReverseLines:" + feedReverseLines + ")");
        }

        PrintCommandM9000(UsbDeviceConnection usbConnection, UsbEndpoint outEndpoint, UsbEndpoint inEndpoint, PrintDocumentConfig printDocumentConfig) {
            super(usbConnection, outEndpoint, inEndpoint, printDocumentConfig);
            paperLengthInch = constrain(printDocumentConfig.paperLengthInch, 0, 100, PaperLengthInch);
            feedReverseLines = constrain(printDocumentConfig.feedReverseLines, 0, 20, FeedReverseLines);
            log("INIT(paperLengthInch:" + paperLengthInch + ", feedReverseLines:" + feedReverseLines + ")");
        }

        /**
         * Accepts a value only when it lies strictly between MinValue and MinValueNotAllowed,
         * after clamping those bounds to 0 and 255; otherwise def is returned. Examples:
         * constrain(12,0,100,7) gives 12, while constrain(0,0,100,7) and constrain(100,0,100,7)
         * both give 7.
         */
        public static byte constrain(int value, int MinValue, int MinValueNotAllowed, byte def) {
            if (MinValue < 0) MinValue = 0;
            if (MinValueNotAllowed > 255) MinValueNotAllowed = 255;
            if (value > MinValue && value < MinValueNotAllowed) {
                return (byte) value;
            }
            return def;
        }

        /**
         * Sends ESC 0x0b followed by the paper length byte, and reports success only if all 3
         * bytes go out.
         */
        @Override
        public boolean endPage() {
            final byte paperLength = paperLength();
            log("end page leng " + paperLength + " inch (" + super.pageHeight + "");
            final byte[] bytes = new byte[]{0x1b, 0x0b, paperLength};
            return sendRequest(bytes) == bytes.length;
        }

        /**
         * Order matters. A new label first needs the clear command (expected count 3), then every
         * document sends the init command (expected count 8). A continuing label then gets a
         * reverse feed, and a new label finishes with endPage. Any failed step stops the sequence
         * and returns false.
         */
        @Override
        public boolean startDocument(boolean mNewLabel) {
            final byte paperLength = paperLength();
            log("startDocument:leng=" + paperLength + "; " + (mNewLabel ? "" : "NEW"));
            boolean bResult = true;
            if (mNewLabel) {
                final byte[] bytesClearAll = {};
                boolean bSuccess = (sendRequest(bytesClearAll) == 3);
                log("startDocument: clear & init : " + (bSuccess ? "success" : "error"));
                if (!bSuccess) {
                    return false;
                }
            }
            final byte[] printerInitFirm = {};
            bResult = (sendRequest(printerInitFirm) == 8);
            if (!bResult) {
                return false;
            }
            if (!mNewLabel) {
                // Reverse-feeds by feedReverseLines before printing continues on a label that is
                // not new.
                final byte cReverseFeed = (byte) 0x65;
                byte[] reverseFeedParams = {0x1b, cReverseFeed, feedReverseLines};
                bResult = sendRequest(reverseFeedParams) == reverseFeedParams.length;
                if (!bResult) {
                    return false;
                }
            }
            if (mNewLabel) {
                return endPage();
            }

            return bResult;
        }

        @Override
        boolean startPage() {
            super.nLine = 0;
            return true;
        }

        @Override
        public boolean printLine(byte[] bs, int p, int bytesLen) {
            return super.printLine(bs, p, bytesLen);
        }

        @Override
        public boolean repeatLine() {
            byte[] data = new byte[]{};
            return sendRequest(data) == 5;
        }

        /**
         * Uses the ByteBuffer form, so exactly the 3 bytes put here are sent, not the 32-byte
         * capacity.
         */
        @Override
        boolean endDocument() {
            ByteBuffer buf = ByteBuffer.allocate(32);
            final byte commandReverseFeed = (byte) 0x64;
            buf.put((byte) 0x1b).put(commandReverseFeed).put(feedReverseLines);
            return sendRequest(buf);
        }


        @Override
        int maxWidth() {
            return MaxWidth;
        }
    }

    /**
     * The internal device at 208 dpi, with 448 dots per line, or 56 bytes.
     */
    private static class PrintCommandXL9800 extends PrintCommand {
        static final int dpiH = 208;
        static final int dpiV = 208;
        static final int MaxWidth = 448 / 8;
        static final PrinterProperties PRINTER_PROPERTIES = new PrinterProperties(dpiH, dpiV, MaxWidth * 8);

        PrintCommandXL9800(PrintDocumentConfig printDocumentConfig) {
            super(printDocumentConfig);
        }

        PrintCommandXL9800(UsbDeviceConnection usbConnection, UsbEndpoint outEndpoint, UsbEndpoint inEndpoint, PrintDocumentConfig printDocumentConfig) {
            super(usbConnection, outEndpoint, inEndpoint, printDocumentConfig);
        }

        @Override
        boolean startPage() {
            super.nLine = 0;
            return true;
        }

        /**
         * Success requires a reported count of exactly 1.
         */
        @Override
        boolean endPage() {
            return sendRequest(new byte[]{}) == 1;
        }


        /**
         * A new label first needs the clear command (expected count 5). The following message is 4
         * bytes for a new label, {0x0C, 0x1B, 0x4E, 0}, and 3 bytes otherwise, {0x1B, 0x4E, 0}.
         * The final byte is never assigned, so it stays 0.
         */
        @Override
        public boolean startDocument(boolean mNewLabel) {
            boolean bResult;
            if (mNewLabel) {
                final byte[] bytesClearAll = {};
                bResult = (sendRequest(bytesClearAll) == 5);
                log("startDocument: clear & init : " + (bResult ? "success" : "error"));
                if (!bResult) {
                    return false;
                }
            }

            final int nDataLen = 3 + (mNewLabel ? 1 : 0);
            final byte[] data = new byte[nDataLen];
            int j = 0; // offset;
            if (mNewLabel) {
                data[j++] = (byte) 0x0C;
            }
            data[j++] = 0x1b;
            data[j++] = 0x4E;
            final int dpiV = PrintCommandXL9800.PRINTER_PROPERTIES.dpiV;
            return sendRequest(data) == data.length;
        }

        /**
         * Centres each line only when the config's shouldCenterRasterMinH flag is set.
         */
        @Override
        public boolean printLine(byte[] bs, int p, int bytesLen) {
            if ( super.printDocumentConfig.shouldCenterRasterMinH ) {
                return super.printLineCentering(bs, p, bytesLen);
            }
            return super.printLine(bs, p, bytesLen);
        }


        @Override
        int maxWidth() {
            return MaxWidth;
        }
    }


    /**
     * Records M9000 output instead of sending it. Document start bytes go to bufStartDocument, end
     * bytes to bufEndDocument and page data to a cache file.
     */
    private static class PrintCommandM9000_virtual extends PrintCommandM9000 {
        private final Context context;
        private File prnFile;
        private OutputStream outputStream;
        private ByteBuffer bufStartDocument;
        private ByteBuffer bufEndDocument;

        enum WriteMode {
            Body,
            Start,
            End
        }
        /**
         * Decides which destination sendBulkBuffer writes to. It is Body except while
         * startDocument or endDocument is running.
         */
        private WriteMode writeMode = WriteMode.Body;

        PrintCommandM9000_virtual(Context context, PrintDocumentConfig printDocumentConfig) {
            super(printDocumentConfig);
            this.context = context;

            bufStartDocument = ByteBuffer.allocate(64);
            bufEndDocument = ByteBuffer.allocate(64);
        }

        /**
         * Switches to Start before calling super, so that the init bytes land in bufStartDocument.
         * Each call creates a new temp file in the cache directory named after the PRID and
         * replaces prnFile. The finally block returns to Body, so the following page lines go to
         * the file.
         */
        @Override
        public boolean startDocument(boolean mNewLabel) {
            writeMode = WriteMode.Start;
            final File dirCache = context.getCacheDir();
            final String fileName = "label_prid_" + printDocumentConfig.PRID;
            boolean b = false;
            try {
                prnFile = File.createTempFile(fileName, "", dirCache);
                outputStream = new FileOutputStream(prnFile);
                b = super.startDocument(mNewLabel);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                writeMode = WriteMode.Body;
            }
            return b;
        }

        /**
         * Switches to End so that the reverse-feed bytes from super go to bufEndDocument, then
         * flushes and closes the file. A close failure turns the result into false.
         */
        @Override
        boolean endDocument() {
            writeMode = WriteMode.End;
            boolean b = super.endDocument();
            if (outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    b = false;
                } finally {
                    outputStream = null;
                    writeMode = WriteMode.Body;
                }
            }
            return b;
        }

        @Override
        public void disposeStorage() {
            DisposeDataFile(prnFile);
        }

        /**
         * Start and end sections hold 64 bytes each. Writing beyond that makes ByteBuffer.put
         * throw BufferOverflowException. In Body mode, any exception during the file write,
         * including one from a stream that was never opened, makes the method return 0.
         */
        @Override
        public int sendBulkBuffer(byte[] bytes, int pos, int len) {
            switch (writeMode) {
                case End:
                    bufEndDocument.put(bytes, pos, len);
                    return len;
                case Start:
                    bufStartDocument.put(bytes, pos, len);
                    return len;
                case Body:
                    try {
                        outputStream.write(bytes, pos, len);
                        return len;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
            return 0;
        }

        @Override
        public String dump() {
            final BufferDataSource printDocumentData = createDataSource();
            return "PrintCommand.Virtual/" + (printDocumentData == null ? "<null>" : printDocumentData.dump());
        }

        /**
         * The returned object holds the same file and ByteBuffer objects, so it reflects whatever
         * has been recorded so far.
         */
        @Override
        public BufferDataSource createDataSource() {
            return new BufferDataSource(prnFile, bufStartDocument, bufEndDocument);
        }
    }

    /**
     * Deletes the file only if it exists. The delete result is ignored and exceptions are only
     * printed.
     */
    private static void DisposeDataFile(File dataFile) {
        if (dataFile != null && dataFile.exists()) {
            try {
                dataFile.delete();
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same recording scheme as the M9000 variant, applied to the XL9800 command set.
     */
    private static class PrintCommandXL9800_virtual extends PrintCommandXL9800 {
        private final Context context;
        private File prnFile;
        private OutputStream outputStream;
        private ByteBuffer bufStartDocument;
        private ByteBuffer bufEndDocument;

        enum WriteMode {
            Body,
            Start,
            End
        }
        private WriteMode writeMode = WriteMode.Body;


        PrintCommandXL9800_virtual(Context context, PrintDocumentConfig printDocumentConfig) {
            super(printDocumentConfig);
            this.context = context;

            bufStartDocument = ByteBuffer.allocate(64);
            bufEndDocument = ByteBuffer.allocate(64);
        }

        /**
         * Opens a new cache file and records the start sequence into bufStartDocument, then
         * returns to Body mode.
         */
        @Override
        public boolean startDocument(boolean mNewLabel) {
            writeMode = WriteMode.Start;
            final File dirCache = context.getCacheDir();
            final String fileName = "label_prid_" + printDocumentConfig.PRID;
            boolean b = false;
            try {
                prnFile = File.createTempFile(fileName, "", dirCache);
                outputStream = new FileOutputStream(prnFile);
                b = super.startDocument(mNewLabel);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                writeMode = WriteMode.Body;
            }
            return b;
        }

        /**
         * Captures the end sequence into bufEndDocument, then closes the body file.
         */
        @Override
        boolean endDocument() {
            writeMode = WriteMode.End;
            boolean b = super.endDocument();
            if (outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    b = false;
                } finally {
                    outputStream = null;
                    writeMode = WriteMode.Body;
                }
            }
            return b;
        }

        @Override
        public void disposeStorage() {
            DisposeDataFile(prnFile);
        }

        /**
         * Routes bytes by writeMode, with the same 64-byte limits on the start and end sections.
         */
        @Override
        public int sendBulkBuffer(byte[] bytes, int pos, int len) {
            switch (writeMode) {
                case End:
                    bufEndDocument.put(bytes, pos, len);
                    return len;
                case Start:
                    bufStartDocument.put(bytes, pos, len);
                    return len;
                case Body:
                    try {
                        outputStream.write(bytes, pos, len);
                        return len;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
            return 0;
        }

        @Override
        public String dump() {
            final BufferDataSource printDocumentData = createDataSource();
            return "PrintCommand.Virtual/" + (printDocumentData == null ? "<null>" : printDocumentData.dump());
        }

        @Override
        public BufferDataSource createDataSource() {
            return new BufferDataSource( prnFile, bufStartDocument, bufEndDocument);
        }
    }


    /**
     * Carries a recorded document: the start command bytes, a body file and the end command bytes.
     * Only the bytes up to each buffer's position count as content.
     */
    public static class BufferDataSource {
        private final File dataFile;
        private final ByteBuffer bufStartDocument;
        private final ByteBuffer bufEndDocument;

        public BufferDataSource(File dataFile, ByteBuffer bufStartDocument, ByteBuffer bufEndDocument) {
            this.dataFile = dataFile;
            this.bufStartDocument = bufStartDocument;
            this.bufEndDocument = bufEndDocument;
        }

        /**
         * Opens a new stream on every call. The caller must close it.
         */
        private FileInputStream openInputStream() throws Exception {
            return new FileInputStream(dataFile);
        }

        /**
         * Returns -1 when there is no file. File.length reports 0 for a missing file.
         */
        public long bodySize() {
            return dataFile == null ? -1 : dataFile.length();
        }

        public void disposeFile() {
            DisposeDataFile(dataFile);
        }
        /**
         * Writes both command buffers as hex, then the body file's size and path, or a note that
         * the file is missing.
         */
        public String dump() {
            StringBuilder b = new StringBuilder(1024);
            b.append(getClass().getSimpleName() + " {\n");
            b.append("Start Doc Cmd: <" + Utils.hexBufferToString(bufStartDocument.array(), 0, bufStartDocument.position(), false) + ">"); b.append("\n");
            b.append("End   Doc Cmd: <" + Utils.hexBufferToString(bufEndDocument.array(), 0, bufEndDocument.position(), false) + ">"); b.append("\n");
            if (dataFile == null) {
                b.append("No Body");
            } else if (dataFile.exists()) {
                b.append("Body File: [" + dataFile.length() + "] "); b.append(dataFile.getAbsolutePath());
            } else {
                b.append("Body File: does not exist!");
            }
            b.append("\n}");
            return b.toString();
        }

        /**
         * Formats start bytes, body size and end bytes. For example, 12 start bytes, a 4096-byte
         * file and 3 end bytes give "[12+4096+3]".
         */
        public String shortSizeDescription() {
            StringBuilder b = new StringBuilder(1024);
            b.append("[");
            b.append(bufStartDocument.position());b.append("+");
            b.append(bodySize());b.append("+");
            b.append(bufEndDocument.position());
            b.append("]");

            return b.toString();
        }
    }

    /**
     * Replays a BufferDataSource to a real device. startDocument sends the start bytes, streamPage
     * sends the body file and endDocument sends the end bytes.
     */
    public static class PrintCommandBufferedData extends PrintCommand {
        private BufferDataSource dataSource;
        /**
         * Opened by startDocument, rewound by endPage, read by streamPage and closed by
         * endDocument.
         */
        FileInputStream inputStream = null;

        private PrintCommandBufferedData(UsbDeviceConnection usbConnection, UsbEndpoint outEndpoint, UsbEndpoint inEndpoint, PrintDocumentConfig printDocumentConfig, BufferDataSource dataSource) {
            super(usbConnection, outEndpoint, inEndpoint, printDocumentConfig);
            this.dataSource = dataSource;
        }

        /**
         * Opens the body stream, then sends the recorded start bytes. mNewLabel is not used. A
         * failure to open the file returns false before anything is sent.
         */
        @Override
        public boolean startDocument(boolean mNewLabel) {
            final ByteBuffer b = dataSource == null || dataSource.bufStartDocument == null ? null : dataSource.bufStartDocument;
            if (b == null) {
                log("startDocument: no input data");
                return false;
            }
            try {
                inputStream = dataSource.openInputStream();
                return sendRequest(b);
            } catch(Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        /**
         * Closes the body stream first. A close failure is only logged, and the end bytes are
         * still sent.
         */
        @Override
        boolean endDocument() {
            if (inputStream != null) {
                try {
                    inputStream.close();
                    inputStream = null;
                } catch (Exception e) {
                    log("endDocument: cannot close input stream");
                    e.printStackTrace();
                }
            }
            ByteBuffer b = dataSource == null || dataSource.bufEndDocument == null ? null : dataSource.bufEndDocument;
            if (b == null) {
                log("endDocument: no input data");
                return false;
            }
            return sendRequest(b);
        }

        /**
         * Opens the file only to check that it can be opened. That stream is not stored, so
         * streamPage reads from the stream opened in startDocument.
         */
        @Override
        boolean startPage() {
            if (dataSource == null) {
                log("startPage: no input data");
                return false;
            }
            try {
                dataSource.openInputStream();
                return true;
            } catch(Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        /**
         * Rewinds the body stream to the start, so a further streamPage sends the same body again.
         * Returns false if no stream is open.
         */
        @Override
        boolean endPage() {
            if (inputStream != null) {
                try {
                    FileChannel channel = inputStream.getChannel();
                    channel.position(0); // rewind
                    return true;
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
            log("endPage: cannot rewind");
            return false;
        }

        /**
         * Reads the body in 1024-byte chunks and sends each one. A negative result gets one retry
         * after 200 ms, and any count that differs from the chunk size stops the loop. Returns
         * true only when the end of the file is reached, meaning every chunk was fully sent.
         */
        @Override
        boolean streamPage(Protocols.Loggable slog) {
            if (inputStream == null) {
                slog.log("streamPg: no input data");
                return false;
            }

            boolean result = false;

            // Uses a longer timeout for large chunks. Afterwards the timeout is set back to 2000,
            // whatever it was before.
            super.setBulkTransferTimeout(4000);

            final byte[] bytes = new byte[1024];
            int total = 0;
            try {
                int n = 0;
                int count = 0;
                while (true) {
                    n = inputStream.read(bytes);
                    // read returns -1 at end of file, and 0 is treated the same way.
                    if (n <= 0) {
                        // whole file sent
                        result = true;
                        break;
                    }
                    int p;
                    final long start = System.currentTimeMillis();
                    p = super.sendBulkBuffer(bytes, 0, n);
                    if (p > 0) {
                        total += p;
                    }
                    final float duration = (float) (System.currentTimeMillis() - start);
                    // Only logs transfers slower than 500 ms. The chunk is still accepted.
                    if (duration > 500) {
                        slog.log("too long delay on usb bulk transfer: " + (duration / 1000) + "s. sent:" + (float) total / 1024 + "");
                    }
                    if ( p < 0 ) {
                        slog.log("streamPg:[" + total + ":(" + p + ":" + n + "" + count + "], repeat");
                        try {
                            Thread.sleep(200);
                        } catch (Exception err) {
                            // ignored
                        }
                        p = super.sendBulkBuffer(bytes, 0, n);
                        if (p < 0) {
                            slog.log("streamPg:[" + total + ":(" + p + ":" + n + "" + count + "], break");
                            break;
                        }
                    }
                    // A short write after any retry ends the stream with a false result.
                    if ( p != n ) {
                        slog.log("streamPg:[" + total + ":(" + p + ":" + n + "" + count + "]");
                        break;
                    }
                    count++;
                }
            } catch(Exception e) {
                e.printStackTrace();
                slog.log("streamPg:I/O err: " + e.getMessage());
            }

            super.setBulkTransferTimeout(2000 /* default*/);

            return result;
        }

        /**
         * A width of 0 leaves no room for the line-drawing methods. Body data travels through
         * streamPage instead.
         */
        @Override
        int maxWidth() {
            return 0;
        }

        /**
         * Runs the same checks as PrintCommand.create and also rejects a null data source. Returns
         * null on any failed check.
         */
        public static PrintCommandBufferedData create(UsbDeviceConnection usbConnection, UsbInterface usbInterface, PrintDocumentConfig printDocumentConfig, BufferDataSource dataSource) {
            if (dataSource == null) {
                log("null dataSource");
                return null;
            }
            if (printDocumentConfig == null) {
                log("null printDocumentConfig");
                return null;
            }
            if (usbConnection == null ) {
                log("null usbConnection");
                return null;
            }
            Endpoints endpoints = Endpoints.create(usbInterface);
            if (endpoints == null) {
                log("no endpoint(s)");
                return null;
            }
            return new PrintCommandBufferedData(usbConnection, endpoints.epOut, endpoints.epIn, printDocumentConfig, dataSource);
        }

    }
}
