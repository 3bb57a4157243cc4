/*
 * Byte-array helpers for the printer protocol: 32-bit little-endian packing, hex text for logs,
 * prefix tests and bounded copies. The methods are static and independent of one another. Rejected
 * input is reported through return values such as -1, null, 0 or false, and which one is used
 * differs from method to method.
 */
package com.galvator.boha.usbprinterlib.common;

import java.util.ArrayList;

public class MemUtil {

    /**
     * Little-endian: buf[0] is the lowest byte, e.g. {0x78,0x56,0x34,0x12} gives 0x12345678.
     * Results lie in 0..0xFFFFFFFF, so -1 marks a null or short buffer; bytes after index 3 are
     * ignored.
     */
    public static long Buf2Long4(byte[] buf) {
        if (buf == null || buf.length < 4)
            return -1;
        long l = ((long)(buf[3] & 0xff))<<24;
        l |= ((long)(buf[2] & 0xff))<<16;
        l |= ((long)(buf[1] & 0xff))<<8;
        l |= ((long)(buf[0] & 0xff));
        return l;
    }

    /**
     * Inverse of Buf2Long4; only the low 32 bits of l are kept, e.g. 0x100000001 becomes
     * {1,0,0,0}.
     */
    public static byte[] Long2Buf4(long l) {
        byte[] buf = new byte[4];
        buf[3] = (byte)((l>>24) & 0xff);
        buf[2] = (byte)((l>>16) & 0xff);
        buf[1] = (byte)((l>>8) & 0xff);
        buf[0] = (byte)(l & 0xff);
        return buf;
    }

    /**
     * Prints the bytes lowest first, the same order Long2Buf4 stores them in.
     */
    public static String Long2Str4(long l) {
        return String.format("[%02x %02x %02x %02x]", (l&0xff),
                ((l>>8)&0xff), ((l>>16)&0xff), ((l>>24)&0xff));
    }

    /**
     * A null separator falls back to a colon; e.g. {0x0a,0xff} gives 0a:ff, and an empty array
     * gives an empty string.
     */
    public static String buf2Hex(byte[] buf, String sep) {
        if (buf == null)
            return null;
        if (sep == null)
            sep = ":";
        ArrayList<String> strings = new ArrayList<>(6);
        for(byte b : buf ) {
            strings.add(String.format("%02x", b & 0xff));
        }
        return String.join(sep, strings);
    }

    public static String buf2String(byte[] buf) {
        if (buf == null)
            return "<null>";
        return buf2String(buf, buf.length);
    }

    /**
     * Unlike hasPrefix, an empty pattern matches any non-null data here, and the result is a
     * boolean rather than a position.
     */
    public static boolean dataHasPrefix(byte[] data, byte[] pattern) {
        if (data == null || pattern == null)
            return false;
        if (pattern.length > data.length)
            return false;
        for(int i=0; i<pattern.length; i++)
            if(data[i] != pattern[i])
                return false;
        return true;
    }

    public static int hasPrefix(byte[] data, byte[] sub) {
        return hasPrefix(data, sub, 0);
    }

    // copy at most bsize bytes and no more than is src_buf
    // return real number of copied bytes
    public static int memcpy(byte[] dst_buf, byte[] src_buf, int dst_offset, int bsize) {
        if (bsize <= 0 || dst_offset < 0)
            return 0;
        // Copies the smallest of bsize, the source length and the room after dst_offset; e.g. an
        // 8-byte dst, a 5-byte src, offset 6 and bsize 10 copy 2 bytes.
        int size = Math.min(bsize, Math.min(src_buf.length, dst_buf.length - dst_offset));
        for(int i=0; i<size; i++)
            dst_buf[dst_offset + i] = src_buf[i];
        return size;
    }

    // copy all src_buf size bytes to offset in dst_buf
    // return real number of copied bytes
    public static int memcpy(byte[] dst_buf, byte[] src_buf, int dst_offset) {
        return memcpy(dst_buf, src_buf, dst_offset, src_buf.length);
    }

    /**
     * Returns the same array when there is no shift and no size change. Otherwise it builds a new
     * array of size bytes starting at offset, zero-filled past the end of the source; e.g. 4 bytes
     * from offset 2 of a 4-byte buffer give {b2,b3,0,0}.
     */
    public static byte[] resizeBuffer(byte[] buf, int offset, int size) {
        if(buf == null || size <= 0)
            return null;
        if(size == buf.length && offset == 0)
            return buf;

        byte[] rbuf = new byte[size];
        for(int i=0; i+offset<buf.length && i < size; i++)
            rbuf[i] = buf[i + offset];
        return rbuf;
    }

    // returns the position after the substring if it is present at offset, else -1
    public static int hasPrefix(byte[] buf, byte[] sub, int offset) {
        if(buf == null) return -1;
        if(sub == null) return -1;
        if(buf.length == 0) return -1;
        if(sub.length == 0) return -1;
        if(offset < 0) return -1;
        // Also rejects a match that would run past the end of buf.
        if(buf.length < sub.length+offset) return -1;

        for(int i=0; i<sub.length; i++) {
            if (buf[i + offset] != sub[i])
                return -1;
        }
        // E.g. buf ABCD, sub BC and offset 1 return 3, the index just after the match.
        return offset + sub.length;
    }

    /**
     * Shows len and at most 16 bytes, appending .. when bytes were left out; e.g. len 20 gives
     * [0020]{ followed by 16 hex pairs, then .. and }.
     */
    public static String buf2String(byte[] buf, int len) {
        if (buf == null)
            return "<null>";

        int maxlen = 16;
        int count = len <= maxlen ? len : maxlen;

        StringBuffer sb = new StringBuffer();
        sb.append(String.format("[%04d]{", len));
        for(int i=0; i<count; i++) {
            sb.append(String.format("%02x ",buf[i] & 0xff));
        }
        if (len != count)
            sb.append("..");
        sb.append("}");
        return sb.toString();
    }

}
