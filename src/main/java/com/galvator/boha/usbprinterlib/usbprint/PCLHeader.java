package com.galvator.boha.usbprinterlib.usbprint;

import android.util.Log;

import com.galvator.boha.usbprinterlib.common.MemUtil;

public class PCLHeader {
    public final  int PRID;
    public        int    fileSize = 0;
    public final  int    copyNumber;
    public final  int    headerSize;
    /**
     * Shortest header accepted; only validSize is checked against it.
     */
    public static final int MIN_SIZE = 13;

    public PCLHeader(int prid, int repeat, int headerSize) {
        PRID = prid;
        this.copyNumber = repeat;
        this.headerSize = headerSize;
    }

    /** 
     * Creates a print job header from the given byte buffer.
     * The buffer doesn't take the ownership for the array.
     * 
     * @param data - data buffer received from the USB.
     * @param validSize - valid data size in the buffer.
     * @return a new instance of PCLHeader, or null in case of error.
     */
    public static PCLHeader fromData(byte[] data, int validSize) {     
        if (validSize < MIN_SIZE) {
            log("h: too short");
            return null;
        }

        // Used as the offset just past the matched prefix; a negative value means no match.
        final int end1 = MemUtil.hasPrefix( data, CMD.CmdPrint, 0 );
       
        if (end1 < 0) {
            log("h: wrong start prefix");
            return null;
        }

        final int end2 = MemUtil.hasPrefix( data, CMD.CmdRepeat, end1);
        if (end2 < 0) {
            log("h: wrong repeat prefix " + end2);
            return null;
        }

        // 16-bit big-endian copy count; the masks stop sign extension. Bytes 0x01 0x02 give 258.
        final int  repeat = ((0xFF &data[end2]) << 8) | (0xFF & data[end2 + 1]);
        final int end3  = end2 + 2;
        if (data[end3] != (byte)0x05) {
            // Positions in these messages are 1-based.
            log("h: wrong cmd " + (end3 + 1));
            return null;
        }
        final int end4 = end3 + 1;
        int prid = data[end4] & 0xFF;
        // The PRID byte is stored offset by 100. Bytes 100..255 give PRID 0..155.
        if (prid < 100) {
            log("h: wrong prid " + (end4 + 1));
            return null;
        }
        
        // headerSize is the offset of the first byte after the header.
        return new PCLHeader(prid-100, repeat, end4 + 1);
    }

    private static void log(String message) {
        Log.d("PrintJobData", message);
    }

    public byte[] createResponseBuffer(final int bytesPrinted) {
        // Layout: 0x06, the PRID byte, then bytesPrinted as 4 bytes big-endian. 1000 gives 00 00
        // 03 E8.
        byte[] response = new byte[6];
        response[0] = (byte) 0x06; //start prefix
        response[1] = prid64();
        response[2] = (byte) ((bytesPrinted >> 24) & 0xFF); //big endian
        response[3] = (byte) (((bytesPrinted >> 16) & 0xFF)); 
        response[4] = (byte) (((bytesPrinted >> 8 ) & 0xFF)); 
        response[5] = (byte)  ((bytesPrinted ) & 0xFF);

        return response;        
    }

    public byte prid64() {
        byte result = 0;
        // Reapplies the +100 offset for any PRID that fits in one byte; a larger PRID is sent as 0.
        if (PRID + 100 <= 0xFF) {
            result = (byte) (PRID + 100);
        }
        return result;
    }

    /**
     * Returns string representation of the object, for debugging purposes.
     */
    @Override
    public String toString() {
        return "PrintJobData{PRID=" + PRID +
                ", repeatCount=" + copyNumber +
                ", headerSize=" + headerSize + "}";
    }
}
