package com.galvator.boha.usbprinterlib.usbprint;

import android.text.TextUtils;

import com.galvator.boha.usbprinterlib.common.PRNCommands;

import java.util.ArrayList;

/**
 * status keeps the raw printer byte; value holds the decoded PORT_STATUS_* flags.
 */
public final class PortStatus {
    public static final int PORT_STATUS_BUSY = 0x10;
    public static final int PORT_STATUS_COVER_OPEN = 0x02;
    public static final int PORT_STATUS_ERROR = 0x20;
    public static final int PORT_STATUS_NO_PRINTER = 0x81;
    public static final int PORT_STATUS_OK = 0x00;
    public static final int PORT_STATUS_PAPER_OUT = 0x01;
    public static final int PORT_STATUS_UNAVAILABLE = 0x80;
    public static final int PORT_STATUS_WRONG_CODE = 0x04;
    public final int status;
    public final int returnCode;
    public int value;
    public String stringValue;

    private PortStatus(int returnCode, byte status) {
        this.returnCode = returnCode;
        // The byte is sign-extended, so 0x90 is stored as -112. Bit tests on the low bits are
        // unaffected.
        this.status = status;
        // Must run after returnCode and status are assigned.
        decodeStatus();
    }

    /**
     * Converts 1-byte status from printer into text format
     */

    private static String PortStatusToString(final int returnCode) {
        String s = formatPortStatusToString(returnCode);
        return String.format("[0x%02X] ", returnCode) + s;
    }

    /**
     * Creates error port status with the given return code.
     * @param returnCode - USB return code of the operation.
     * @return new instance of PortStatus.
     */
    public static PortStatus error(int returnCode) {
        // The status byte is ignored because decodeStatus looks only at returnCode when it is
        // nonzero.
        return new PortStatus(returnCode, (byte)0);
    }

    private static String formatPortStatusToString(final int returnCode) {
        // Exact values are checked before the bit tests. NO_PRINTER (0x81) would otherwise show as
        // PAPER_OUT through bit 0x01.
        if (returnCode == PORT_STATUS_OK) {
            return "OK";
        }

        if (returnCode == PORT_STATUS_UNAVAILABLE) {
            return "UNAVAILABLE";
        }

        if (returnCode == PORT_STATUS_NO_PRINTER) {
            return "NO_PRINTER";
        }

        ArrayList<String> strings = new ArrayList<>(4);

        if ((returnCode & PORT_STATUS_ERROR) != 0 ) {
            strings.add("ERROR");
        }

        if ((returnCode & PORT_STATUS_PAPER_OUT) != 0 )        {
            strings.add("PAPER_OUT");
        }

        if ((returnCode & PORT_STATUS_COVER_OPEN) != 0 ) {
            strings.add("COVER_OPEN");
        }

        if ((returnCode & PORT_STATUS_WRONG_CODE) != 0 ) {
            strings.add("WRONG_CODE");
        }

        if ((returnCode & PORT_STATUS_BUSY) != 0 ) {
            strings.add("BUSY");
        }

        // Returns an empty string when no known bit is set. Bit 0x80 inside a combination is not
        // listed.
        return TextUtils.join(" | ", strings);
    }

    /**
     * Creates successful port status with returned status information byte.
     * @param status - 1-byte status from the printer.
     * @return new instance of PortStatus.
     */
    public static PortStatus success(byte status) {
        return new PortStatus(0, status);
    }

	public static PortStatus success() {
		// 0x18 has the online bit 0x08 set and the paper-out bit 0x20 clear. It decodes to value
		// 0, "OK", and isReady is true.
		return new PortStatus(0, (byte)0x18);
	}

	/**
     * Returns string representation of the object, for debugging purposes.
     */
    public String debugDescription() {
        return String.format("PortStatus{rc:%d; stat:0x%02X; val:0x%04X; --> '%s'}",
                returnCode, status & 0xFF, value, stringValue);
    }

    void decodeStatus() {
        if (returnCode == 0) {
            value = PORT_STATUS_OK;
            final int bmsg0x08 = 0x08; // bit: online
            final int bmsg0x20 = 0x20; // bit: paper out

            // Online bit clear means error; paper-out bit set means paper out. Status 0x20 gives
            // value 0x21, "ERROR | PAPER_OUT".
            if (checkMso(status, bmsg0x08)) {
                value |= PORT_STATUS_ERROR;
            }
            if (checkMsi(status, bmsg0x20)) {
                value |= PORT_STATUS_PAPER_OUT;

            }

            stringValue = String.format("[%02Xh] ", status & 0xFF ) + formatPortStatusToString(value);

        } else if (returnCode == PRNCommands.STAT_WRONG_INTERFACE_NUMBER) {
            value = PORT_STATUS_NO_PRINTER;
            stringValue = PRNCommands.StatusToString(returnCode);
        } else {
            value = PORT_STATUS_UNAVAILABLE;
            stringValue = PRNCommands.StatusToString(returnCode);
        }
    }

    private boolean checkMsi(final int data, final int bitmask) {
        return (data&bitmask) != 0;
    } // status bit is 1

    private boolean checkMso(final int data, final int bitmask) {
        return (data&bitmask) == 0;
    }  // status bit is 0 -- for MSO

    /**
     * Returns whether the status signals printer is ready to operate.
     * @return true if printer is ready.
     */
    public boolean isReady() {
        final int bmsg0x08 = 0x08; // bit: online
        // Looks only at the status byte, not returnCode. For error() the byte is 0, so this is
        // false.
        return checkMsi(status, bmsg0x08);
    }

    public boolean isSuccess() {
        return returnCode == 0;
    }
}
