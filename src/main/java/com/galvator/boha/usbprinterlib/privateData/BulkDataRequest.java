package com.galvator.boha.usbprinterlib.privateData;

import android.os.Bundle;
import android.os.Message;

/**
 * Bytes written to a printer's bulk-out endpoint, and how many bytes of reply to read back.
 */
public final class BulkDataRequest {
    private static final String KEY_REQUEST_DATA = "requestData";
    private static final String KEY_IN_SIZE = "inSize";

    public final int PRID;
    public final byte[] requestData;
    public final int inSize;

    public BulkDataRequest(int prid, byte[] requestData, int inSize) {
        this.PRID = prid;
        this.requestData = requestData;
        this.inSize = inSize;
    }

    /**
     * The printer id is in arg1, the bytes and reply size in the data Bundle.
     */
    public static BulkDataRequest fromMessage(Message msg) {
        Bundle data = msg.getData();
        return new BulkDataRequest(msg.arg1, data.getByteArray(KEY_REQUEST_DATA), data.getInt(KEY_IN_SIZE));
    }
}
