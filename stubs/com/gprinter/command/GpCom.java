// Stand-in for the com.gprinter printer service (not on Maven Central): see README
package com.gprinter.command;

public class GpCom {
    /** Broadcast when a printer port's connection state changes; the state is in CONNECT_STATUS. */
    public static final String ACTION_CONNECT_STATUS = "com.gprinter.action.CONNECT_STATUS";
    public static final String CONNECT_STATUS = "connect.status";

    /** Answers of GpService.openPort, sent by ordinal. */
    public enum ERROR_CODE {
        SUCCESS,
        FAILED,
        DEVICE_ALREADY_OPEN
    }
}
