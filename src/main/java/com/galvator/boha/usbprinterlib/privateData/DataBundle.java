package com.galvator.boha.usbprinterlib.privateData;

/**
 * A print file for the USB printer: the data, sent after an optional prefix and followed by an
 * optional suffix.
 */
public final class DataBundle {
    public final byte[] buffer;
    public final byte[] prefix;
    public final byte[] suffix;

    public DataBundle(byte[] buffer, byte[] prefix, byte[] suffix) {
        this.buffer = buffer;
        this.prefix = prefix;
        this.suffix = suffix;
    }
}
