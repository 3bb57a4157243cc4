package com.galvator.boha.usbprinterlib.privateData;

import android.os.Bundle;
import android.os.Message;

import com.galvator.boha.usbprinterlib.common.Constants;

/**
 * One USB control transfer to a printer (PRID): request type, request and value; the index comes
 * from the printer's interface. It travels to the service as a message with the PRID in arg1.
 */
public final class ControlPipeRequest {
    /** Device-to-host, vendor request, addressed to the interface. */
    public static final int VENDOR_IN_INTERFACE = 0xC1;

    private static final String KEY_REQUEST_TYPE = "requestType";
    private static final String KEY_REQUEST = "request";
    private static final String KEY_VALUE = "value";

    public final int PRID;
    public final int requestType;
    public final int request;
    public final int value;

    public ControlPipeRequest(int prid, int requestType, int request, int value) {
        this.PRID = prid;
        this.requestType = requestType;
        this.request = request;
        this.value = value;
    }

    public static ControlPipeRequest vendorRequest(int prid, int request, int value) {
        return new ControlPipeRequest(prid, VENDOR_IN_INTERFACE, request, value);
    }

    /**
     * The message the service runs at once (MESSAGE_CONTROL_PIPE_REQUEST_NOW) and answers under
     * the same command.
     */
    public Message makeMessage() {
        Message msg = Message.obtain(null, Constants.MESSAGE_CONTROL_PIPE_REQUEST_NOW);
        msg.arg1 = PRID;
        Bundle data = new Bundle();
        data.putInt(KEY_REQUEST_TYPE, requestType);
        data.putInt(KEY_REQUEST, request);
        data.putInt(KEY_VALUE, value);
        msg.setData(data);
        return msg;
    }

    public static ControlPipeRequest fromMessage(Message msg) {
        Bundle data = msg.getData();
        return new ControlPipeRequest(msg.arg1, data.getInt(KEY_REQUEST_TYPE), data.getInt(KEY_REQUEST),
                data.getInt(KEY_VALUE));
    }

    public String debugDescription() {
        return String.format("ControlPipe[prid:%d type:%02X req:%02X val:%04X]", PRID, requestType, request, value);
    }
}
