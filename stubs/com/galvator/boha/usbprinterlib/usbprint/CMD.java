// Stand-in for the command table of the label-printer maker's USB printer SDK (a device): see README
package com.galvator.boha.usbprinterlib.usbprint;

/**
 * Command and reply prefixes of the printer protocol. Status and firmware queries and the status
 * reply are the bytes the SDK's own encoders send and parse (PrintEncoderWS9900usb,
 * PDataJob_FWVer, ClientThread); the print-job prefixes are plain placeholders, as nothing in the
 * tree shows them. No device answers through this class.
 */
public final class CMD {
    /** Status query, as PrintEncoderWS9900usb.inquirePrinterStatus sends it. */
    public static final byte[] CmdStatus = {0x05, 0x14};
    /** Start of a status reply, as ClientThread writes it (a length byte follows). */
    public static final byte[] CmdStatusACK = {0x06, 0x14};
    /** Firmware version query, PDataJob_FWVer.cmd_FWVersion. */
    public static final byte[] CmdGetFWID = {0x05, 0x22};
    /** Start of a print job; the copy count follows CmdRepeat. */
    public static final byte[] CmdPrint = {0x1B, 0x50};
    public static final byte[] CmdRepeat = {0x1B, 0x52};
    /** Print reply with no printer: PCLHeader's reply layout with PRID byte 0 and nothing printed. */
    public static final byte[] AckNoPrinter = {0x06, 0x00, 0x00, 0x00, 0x00, 0x00};

    private CMD() {
    }
}
