package com.starmicronics.starmgsio;

/**
 * CRC-16 check bytes of the scale's frames.
 */
final class Crc16Utils {

    private Crc16Utils() {
    }

    /**
     * CRC-16/CCITT (polynomial 0x1021, start 0xFFFF) of the first length bytes of data, high byte first.
     */
    static byte[] crc16(byte[] data, int length) {
        int crc = 0xFFFF;
        for (int i = 0; i < length; i++) {
            crc ^= (data[i] & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return new byte[]{(byte) (crc >> 8), (byte) crc};
    }
}
