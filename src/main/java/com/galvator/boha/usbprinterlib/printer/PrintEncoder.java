/*
 * Turns an Android Bitmap into per-row byte lines for a printer, writing them to an output stream
 * and reading replies from an input stream for bulk requests. The static create factory picks a
 * printer-specific subclass, which supplies the line width in bytes, the height cap and the
 * document framing. Callers set a config and then a bitmap, since setBitmap derives the byteWidth
 * and height that printLine and fillLineBuffer use. Two lazily allocated line buffers and a pixel
 * row buffer persist across calls, so a subclass can compare each encoded line with the one before
 * it through areBuffersEqual, swapDataBuffer and trimDataBuffer.
 */
package com.galvator.boha.usbprinterlib.printer;

import android.graphics.Bitmap;
import android.util.Log;

import com.galvator.boha.usbprinterlib.common.PRNCommands;
import com.galvator.boha.usbprinterlib.common.Utils;
import com.galvator.boha.usbprinterlib.config.PrintDocumentConfig;
import com.galvator.boha.usbprinterlib.printerInfo.DeviceInfo;
import com.galvator.boha.usbprinterlib.privateData.BulkDataRequest;
import com.galvator.boha.usbprinterlib.privateData.BulkDataResponse;
import com.galvator.boha.usbprinterlib.status.PrinterStatusResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class PrintEncoder {
    public static final byte[] RepeatLineCmd = {};

    /**
     * Shared by every encoder instance; log2 prints only when this is 2 or higher.
     */
    protected static int debugLevel = 0;

    protected final InputStream inputStream;

    protected final OutputStream outputStream;

    public PrintDocumentConfig printDocumentConfig;

    protected int PRID = 0;

    protected Bitmap bitmap = null;

    protected int pageWidth = 0;

    protected int byteWidth = 0;

    protected int height = 0;

    protected int linesProcessed = 0;

    protected int repeatCount = 0;

    protected boolean isContinuous = false;

    /**
     * Encoded size of the line held in dataBufferPrev; 0 means there is no previous line to match.
     */
    private int dataSizePrev = 0;

    private byte[] dataBuffer = null;

    private byte[] dataBufferPrev = null;

    private int[] pixelData = null;

    private static final int DEF_BUF_SZ = 128;

    private static final int DEF_PX_BUF_SZ = 1024;

    /**
     * The config is stored and then passed to setPrintDocumentConfig, which a subclass may
     * override, so that override runs before the subclass constructor body.
     */
    protected PrintEncoder(InputStream is, OutputStream os, PrintDocumentConfig cfg) {
        this.inputStream = is;
        this.outputStream = os;
        this.printDocumentConfig = cfg;
        setPrintDocumentConfig(cfg);
    }

    /**
     * Returns null when either stream is null, and also for any printer type without a case below,
     * since result stays null.
     */
    public static PrintEncoder create(PRNCommands.PrinterType pt, InputStream is, OutputStream os, PrintDocumentConfig cfg) {
        PrintEncoder result = null;
        if (is == null) {
            log("create, null is");
            return null;
        }
        if (os == null) {
            log("create, null os");
            return null;
        }
        switch (pt) {
            case I9000:
                result = new PrintEncoderI9000(is, os, cfg);
                break;
            case XL9800:
                result = new PrintEncoderXL9800(is, os, cfg);
                break;
            case WS9900:
                result = new PrintEncoderWS9900usb(is, os, cfg);
                break;
        }
        return result;
    }

    protected static boolean isLineEmpty(byte[] data, int size) {
        if (data == null)
            return true;
        if (size <= 0)
            return true;
        int limit = Math.min(size, data.length);
        for (int i = 0; i < limit; i++) {
            if (data[i] != 0)
                return false;
        }
        return true;
    }

    protected static void log(String msg) {
        Log.d("", msg);
    }

    protected static void log2(String msg) {
        if (debugLevel >= 2)
            Log.d("", msg);
    }

    public static void setDebugLevel(int val) {
        debugLevel = val;
    }

    /**
     * Lines of different sizes never match; otherwise up to 128 bytes are compared from the last
     * byte backward, and two zero sizes compare equal. Both buffers must already exist, which
     * currentBuffer ensures.
     */
    protected boolean areBuffersEqual(int dataSizeCurr) {
        if (this.dataSizePrev != dataSizeCurr)
            return false;
        int limit = (dataSizeCurr > 128) ? 128 : dataSizeCurr;
        for (int i = limit - 1; i >= 0; i--) {
            if (this.dataBuffer[i] != this.dataBufferPrev[i])
                return false;
        }
        return true;
    }

    /**
     * Allocates all three buffers on first use; the 128-byte line buffer must hold the 5 header
     * bytes plus byteWidth data bytes, e.g. 108 + 5 = 113 for the widest subclass.
     */
    protected byte[] currentBuffer() {
        if (this.pixelData == null) {
            this.pixelData = new int[1024];
        }
        if (this.dataBuffer == null) {
            this.dataBuffer = new byte[128];
        }
        if (this.dataBufferPrev == null) {
            this.dataBufferPrev = new byte[128];
        }
        return this.dataBuffer;
    }

    public abstract DeviceInfo.Kind deviceKind();

    public abstract int endDocument() throws IOException;

    public int endPage() throws IOException {
        byte[] data = { 12 };
        this.outputStream.write(data);
        return 1;
    }

    public int enterGraphicMode() throws IOException {
        byte[] data = new byte[0];
        this.outputStream.write(data);
        return 5;
    }

    public String debugDescription() {
        StringBuilder sb = new StringBuilder("");
        if (this.bitmap == null) {
            sb.append("bmp:<null>; ");
        } else {
            sb.append("bmp:" + this.bitmap.getWidth() + "" + this.bitmap.getHeight() + "; ");
        }
        sb.append("count:" + this.repeatCount + "; ");
        if (this.printDocumentConfig == null) {
            sb.append("cfg:<null>; ");
        } else {
            sb.append("cfg:" + this.printDocumentConfig.debugDescription() + "; ");
        }
        return sb.toString();
    }

    /**
     * Writes a 5-byte header whose fourth byte is maxBytes + 1, then packs maxBytes bytes of 8
     * pixels each with the first pixel in the highest bit, and returns the total length 5 +
     * maxBytes. Returns 0 without writing when there is no bitmap or the row index is past its
     * last row.
     */
    protected int fillLineBuffer(byte[] data, int bitmapLineIdx, int maxBytes) {
        if (this.bitmap == null)
            return 0;
        if (this.bitmap.getHeight() <= bitmapLineIdx)
            return 0;
        // Same pixel cap as setBitmap, so the row read never exceeds 8 * getMaxWidth pixels; for
        // the widths 56, 80 and 108 used here that stays within the 1024-entry pixel buffer.
        int bmpWidthCount = Math.min(this.bitmap.getWidth(), 8 * getMaxWidth());
        data[0] = 27;
        data[1] = 104;
        data[2] = 16;
        data[3] = (byte) (maxBytes + 1);
        data[4] = 0;
        this.bitmap.getPixels(this.pixelData, 0, bmpWidthCount, 0, bitmapLineIdx, bmpWidthCount, 1);
        int resultIdx = 5;
        int sorcIdx = 0;
        for (int i = 0; i < maxBytes; i++) {
            int bite = 0;
            int k = 0;
            while (k < 8 && sorcIdx < bmpWidthCount) {
                bite <<= 1;
                if (Utils.isPixelBlack(this.pixelData[sorcIdx]))
                    bite |= 0x1;
                k++;
                sorcIdx++;
            }
            // A final partial byte is shifted so its pixels sit in the high bits: with 3 pixels
            // left, k is 3 and the byte shifts left by 5. Bytes past the bitmap width stay 0.
            int rem = 8 - k;
            if (rem > 0)
                bite <<= rem;
            data[resultIdx] = (byte) bite;
            resultIdx++;
        }
        return resultIdx;
    }

    protected abstract int getMaxWidth();

    protected int getMaxHeight() {
        return this.height;
    }

    protected long getReadDelay() {
        return 0L;
    }

    public int getByteWidth() {
        return this.byteWidth;
    }

    public int getHeight() {
        return this.height;
    }

    public int getPRID() {
        return this.PRID;
    }

    public PrinterStatusResponse inquireMechStatuses(int prid) {
        log("inquireMechStatuses: not implemented");
        return null;
    }

    public BulkDataResponse inquirePrinterStatus() {
        log("inqPS: not implemented");
        return null;
    }

    /**
     * Writes the request, waits getReadDelay milliseconds if that is positive, then does one read
     * into a buffer of at least 128 bytes. A write or read exception, or a negative read count, is
     * reported through the response error code rather than thrown; an interrupted sleep is
     * ignored.
     */
    BulkDataResponse performBulkRequest(BulkDataRequest req) {
        BulkDataResponse resp = new BulkDataResponse(req);
        try {
            this.outputStream.write(req.requestData);
            resp.rcOut = req.requestData.length;
        } catch (Exception e) {
            log2("performBulkRequest: cannot write");
            resp.setErrorCode(PRNCommands.STAT_CANNOT_WRITE);
            return resp;
        }
        long readDelay = getReadDelay();
        if (readDelay > 0L) {
            log2("read delay:" + readDelay);
            try {
                Thread.sleep(readDelay);
            } catch (Exception exception1) {}
        }
        byte[] data = new byte[Math.max(req.inSize, 128)];
        try {
            resp.rcIn = this.inputStream.read(data);
            resp.responseData = Utils.resizeBuffer(data, resp.rcIn);
        } catch (Exception e) {
            log2("performBulkRequest: cannot read 1");
            resp.setErrorCode(PRNCommands.STAT_CANNOT_READ);
            return resp;
        }
        if (resp.rcIn < 0) {
            log2("performBulkRequest: cannot read 2");
            resp.setErrorCode(PRNCommands.STAT_CANNOT_READ);
            return resp;
        }
        resp.stringValue = String.format("", resp.rcIn) + Utils.hexBufferToStringShort(resp.responseData);
        log2("BulkRequest:" + Utils.hexBufferToStringShort(req.requestData) + " | Response:" + resp.stringValue);
        return resp;
    }

    /**
     * Sends the full encoded line every time with no comparison against the previous line; WS9900
     * overrides this with repeat handling.
     */
    public int printLine(int bitmapLineIdx) throws IOException {
        byte[] currEncBuffer = currentBuffer();
        int currDataSize = fillLineBuffer(currEncBuffer, bitmapLineIdx, this.byteWidth);
        this.outputStream.write(currEncBuffer, 0, currDataSize);
        this.linesProcessed++;
        return currDataSize;
    }

    /**
     * After this, the next currentBuffer call reallocates, and a swapDataBuffer call records a
     * previous size of 0 instead of swapping.
     */
    public void releaseDataBuffers() {
        this.dataSizePrev = 0;
        this.dataBuffer = null;
        this.dataBufferPrev = null;
        this.pixelData = null;
    }

    public int repeatLine() throws IOException {
        this.outputStream.write(RepeatLineCmd);
        return RepeatLineCmd.length;
    }

    public int sendBulkBuffer(byte[] data, int start, int len) throws IOException {
        this.outputStream.write(data, start, len);
        return len;
    }

    /**
     * byteWidth is the clipped pixel width rounded up to whole bytes: a 500-pixel bitmap under an
     * 80-byte cap gives 500 / 8 = 62 plus 1 for the 4 leftover pixels, so 63; a 700-pixel one is
     * clipped to 640 and gives 80.
     */
    public void setBitmap(Bitmap bmp, int prid) {
        this.linesProcessed = 0;
        this.bitmap = bmp;
        if (bmp == null) {
            this.byteWidth = 0;
            this.height = 0;
            this.PRID = prid;
        } else {
            int bmpWidthCount = Math.min(bmp.getWidth(), 8 * getMaxWidth());
            int bmpWidthFraction = bmpWidthCount & 0x7;
            this.byteWidth = bmpWidthCount / 8 + ((bmpWidthFraction == 0) ? 0 : 1);
            // getMaxHeight in the base class and XL9800 returns the current height, so the config
            // raster height, or a previous bitmap's height, caps this one; a null bitmap sets it
            // to 0.
            this.height = Math.min(bmp.getHeight(), getMaxHeight());
            this.PRID = prid;
        }
    }

    public void setPrintDocumentConfig(PrintDocumentConfig cfg) {
        this.printDocumentConfig = cfg;
        if (this.printDocumentConfig != null) {
            this.pageWidth = this.printDocumentConfig.getRasterWidthSafe();
            this.height = this.printDocumentConfig.getRasterHeightSafe();
            this.isContinuous = this.printDocumentConfig.isContinuous();
        } else {
            this.pageWidth = 0;
            this.height = 0;
            this.isContinuous = false;
        }
    }

    public void setRepeatCount(int value) {
        // Keeps the low 15 bits, so 0x12345 becomes 0x2345 and -1 becomes 0x7fff.
        this.repeatCount = value & 0x7fff;
    }

    public void setStreamDebugLevel(int lvl) {
        if (this.inputStream != null && this.inputStream instanceof USBInputStream)
            ((USBInputStream)this.inputStream).setDebugLevel(lvl);
        if (this.outputStream != null && this.outputStream instanceof USBOutputStream)
            ((USBOutputStream)this.outputStream).setDebugLevel(lvl);
    }

    public int startPage() throws IOException {
        this.linesProcessed = 0;
        return 0;
    }

    public abstract int startDocument(boolean paramBoolean) throws IOException;

    // Swaps current and previous line buffers unless one of them had to be allocated.
    protected byte[] swapDataBuffer(int currBufferSize) {
        // If any buffer had to be created, no swap happens; a newly created dataBuffer also forces
        // the recorded previous size to 0, so a later comparison cannot match its fresh zeros.
        boolean reallocated = false;
        if (this.pixelData == null) {
            reallocated = true;
            this.pixelData = new int[1024];
        }
        if (this.dataBuffer == null) {
            reallocated = true;
            this.dataBuffer = new byte[128];
            currBufferSize = 0;
        }
        if (this.dataBufferPrev == null) {
            reallocated = true;
            this.dataBufferPrev = new byte[128];
        }
        // Swapping makes the line just written the previous line and hands back the older buffer
        // for the next fill, so no copy is needed.
        if (!reallocated) {
            byte[] temp = this.dataBuffer;
            this.dataBuffer = this.dataBufferPrev;
            this.dataBufferPrev = temp;
        }
        this.dataSizePrev = currBufferSize;
        return this.dataBuffer;
    }

    /**
     * Zeroing the previous size makes the next line of non-zero size miss in areBuffersEqual, so
     * it is sent in full.
     */
    protected void trimDataBuffer() {
        this.dataSizePrev = 0;
    }

    public abstract PRNCommands.PrinterType printerType();
}
