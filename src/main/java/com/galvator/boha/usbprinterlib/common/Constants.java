/*
 * Shared protocol table for the client and the print service: message codes, reply status codes,
 * bundle keys, file paths and the explicit service intent. A message's what packs two fields: the
 * request code sits in the bits of MESSAGE_MASK (0xFFFF00) and the reply status in the low byte of
 * MESSAGE_RESPONSE_MASK (0x00FF). For example, a reply to a status request with END status is
 * 0x000400 | 0x02 = 0x000402. MessageAndStatusName splits a what value along those masks and names
 * each half for logging through MessageName and ResponseName.
 */
package com.galvator.boha.usbprinterlib.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class Constants {

    /**
     * Contrast values are fractions: the lower limit 0.05 and the default 0.6 both lie between 0
     * and 1.
     */
    public static final float MinContrast = 0.05f;
    public static final float DefaultContrast = 0.6f;

    // API Messages
    // Incoming (Requests)
    public static final int MESSAGE_PRINT = 0x000100;   // param Object:FileJob or FilePath
    /**
     * Request codes step in units of 0x100 so the low byte stays free for the reply status; a new
     * code must keep its low byte zero and stay inside MESSAGE_MASK, or masking a reply would no
     * longer recover it.
     */
    public static final int MESSAGE_CANCEL_PRINT_JOB = 0x000200;    // arg1:printerUID
    public static final int MESSAGE_CANCEL_ALL_PRINT_JOBS = 0x000300;   // arg1:printerUID; arg2:pringRequestUID (optional to cancel all jobs of printerUID printer
    public static final int MESSAGE_PRINTER_STATUS = 0x000400;          // arg1:printerUID; Return: arg2:printerStatus
    public static final int MESSAGE_FIRMWARE_VERSION = 0x000500;        // arg1:printerUID; Return: dataObject
    public static final int MESSAGE_SOFT_RESET = 0x000600;              // arg1:printerUID
    public static final int MESSAGE_CONTROL_PIPE_REQUEST = 0x000700;    // arg1:printerUID; arg2:PRN-data-type; Object:bytes[] (USB control message)
    public static final int MESSAGE_CONTROL_PIPE_REQUEST_NOW = 0x000800;    // arg1:printerUID; arg2:PRN-data-type; Object:bytes[] (USB control message)
    public static final int MESSAGE_GET_PRINTER_DESCRIPTORS = 0x000A00; // no params
    public static final int MESSAGE_INTERRUPT_PRINTER = 0x000B00;       // arg1:printerUID
    public static final int MESSAGE_SEND_PRN_FILE = 0x000C00;           // Object:dataObject (Check Attributes)
    public static final int MESSAGE_SEND_FILE = 0x000D00;               // Attributes: (arg1:printerUID; Object:dataObject) OR (param:ParcelablePrintJob)
    public static final int MESSAGE_DEBUG_1 = 0x001000;
    public static final int MESSAGE_DEBUG_2 = 0x001100;
    public static final int MESSAGE_PRINT_DBG_CONTINUOUS = 0x001200;    // start-stop sending Debug Page
    public static final int MESSAGE_BULK_DATA_REQUEST = 0x001300;       // Object:Bytes[1] (data type specification)
    public static final int MESSAGE_SET_PAPER = 0x001400;
    public static final int MESSAGE_GET_PAPER = 0x001500;
    public static final int MESSAGE_RELOAD_CONFIG = 0x001600;
    public static final int MESSAGE_GET_PRINTER_STATE = 0x001700;
    public static final int MESSAGE_GET_PRINTER_PROPERTIES = 0x001800;
    public static final int MESSAGE_PRINTER_STATUS_ALL = 0x001A00;
    public static final int MESSAGE_SYSTEM_INFO = 0x001B00;
    public static final int MESSAGE_WRONG_COMMAND = 0x001C00;           // To Service
    public static final int MESSAGE_LIST_ALL_PRINTERS = 0x001D00;       // To Service
    public static final int MESSAGE_SUBSCRIBE_STAT_UPDATE = 0x001E00;   // To Service;  param BOOL status
    public static final int MESSAGE_SET_CONTRAST = 0x001F00;
    public static final int MESSAGE_SET_DEBUG_LEVEL = 0x002000;         // To Service
    public static final int MESSAGE_PRINT_PCL = 0x002100;
    public static final int MESSAGE_GET_SERIAL = 0x002200;
    public static final int MESSAGE_SYSTEM_INFO_EX = 0x002300;
    public static final int MESSAGE_GET_TEXT_FILE = 0x002400;
    public static final int MESSAGE_GET_TEXT = 0x002500;
    /**
     * Codes here are not in numeric order: 0x002900, 0x002800 and 0x002700 appear in reverse.
     * MessageName's switch relies only on each value being distinct, not on order.
     */
    public static final int MESSAGE_LIST_ALL_PRINTERS2 = 0x002900;      // To Service
    public static final int MESSAGE_PRINT_TEXT = 0x002800;              // print a lines of text given in a request
    public static final int MESSAGE_BOOT = 0x002700;                    // reboot the system

    public static final int MESSAGE_WI_SETTINGS_SET = 0x003000;                // WI settings
    public static final int MESSAGE_WI_SETTINGS_GET = 0x003100;                // WI settings

    // Outgoing (Responses)
    public static final int MESSAGE_RESPONSE_JOBID = 0x01;          // arg1:PRID (Print Request ID);  arg2: JobID
    /**
     * Reply statuses 1 to 4 are ORed onto the request code of the request they answer;
     * PrinterProxy acts only on JOBID and END.
     */
    public static final int MESSAGE_RESPONSE_END = 0x02;            // arg1:PRID
    public static final int MESSAGE_RESPONSE_CHANGE = 0x03;         // arg1:PRID;  arg2: change info

    /**
     * Isolates the reply status; ANDing 0x000402 with it gives 0x02, END.
     */
    public static final int MESSAGE_RESPONSE_MASK = 0x00FF;  // common output
    /**
     * START (0x04) is a reply status like the three above even though it is declared after the
     * mask; ResponseName names it.
     */
    public static final int MESSAGE_RESPONSE_START = 0x04;

    /**
     * Negative sentinels placed in the job-id slot; FileJobParcel.getJobID, for one, returns
     * JOBID_UNDEFINED.
     */
    public static final int JOBID_UNDEFINED = -1;           // wrong or no Job ID
    public static final int JOBID_OVERFLOW = -2;           // Job ID list overflow
    public static final int JOBID_WRONG_PRID = -3;         // wrong PRID value

    /**
     * Isolates the request code; ANDing 0x000402 with it gives 0x000400, MESSAGE_PRINTER_STATUS.
     * Only bits 8 to 23 survive, so a code must fit within them.
     */
    public static final int MESSAGE_MASK = 0xFFFF00;

    /**
     * Relative paths built on the DeviceInfo directory name; what they resolve against depends on
     * the code that opens them.
     */
    public static final String DEVICE_INFO_DIR = "DeviceInfo";
    public static final String DEVICE_INFO_SERIALNUMBER = DEVICE_INFO_DIR+"/serialnumber.txt";
    public static final String DEVICE_INFO_SERIALNUMBER_FROM_MAC = DEVICE_INFO_DIR+"/ethernetmac.txt";

    // to get ethernetMAC in Unit
    public static final String ETHERNET_MAC_ADDR = "/sys/class/net/eth0/address";

    /**
     * Bundle keys. KEY_PRINT_PARAMETERS is the key under which both FileJobParcel and
     * NetPrinterStatus store themselves, so one message bundle can hold only one of them at a
     * time.
     */
    public final static String KEY_PRINT_PARAMETERS = "KEY_PRINT_PARAMETERS";
    public final static String KEY_STRING_VALUE = "KEY_STRING_VALUE";
    public final static String KEY_STRING_VALUE2 = "KEY_STRING_VALUE2";
    public final static String KEY_DATA_SIZE = "KEY_DATA_SIZE";
    public final static String KEY_COPY_NUMBER = "KEY_COPY_NUMBER";
    public final static String KEY_REQUEST_PARAMETERS = "KEY_REQUEST_PARAMETERS";
    public final static String KEY_SYSTEM_INFO = "KEY_SYSTEM_INFO";
    public final static String KEY_PRINTERS_ARRAY = "KEY_PRINTERS_ARRAY";
    public final static String KEY_PRINTER_RESPONSE = "KEY_PRINTER_RESPONSE";

    public final static String KEY_INT_VALUE = "KEY_INT_VALUE";
    public final static String KEY_FLOAT_VALUE = "KEY_FLOAT_VALUE";

    // values for cmd
    public static final int CMD_ETHERNET = 1;
    /**
     * Values for a cmd field, numbered from 1.
     */
    public static final int CMD_WIFI = 2;
    public static final int CMD_SHTEXT = 3;

    /**
     * ComponentName takes the package and the fully qualified class name separately, so the class
     * name need not start with the package name.
     */
    public static final String SERVICE_PACKAGE_DEFAULT = "transact.boha.printer.service";
    public static final String SERVICE_CLASS = "com.galvator.boha.printer.PrinterService";

    /**
     * Builds an explicit intent that names the service component directly, so reaching the service
     * does not depend on intent-filter resolution.
     */
    public static Intent SERVICE_INTENT(Context context) {
        Intent serviceIntent = new Intent();
        serviceIntent.setComponent(new ComponentName(Constants.SERVICE_PACKAGE_DEFAULT, Constants.SERVICE_CLASS));
        return serviceIntent;
    }
    /**
     * Splits w into its request and status halves before naming them; e.g. 0x000102 yields
     * MESSAGE_PRINT+MESSAGE_RESPONSE_END.
     */
    public static String MessageAndStatusName(int w) {
        return MessageName(w & MESSAGE_MASK) + "+" + ResponseName(w & MESSAGE_RESPONSE_MASK);
    }

    /**
     * Expects a value already masked with MESSAGE_MASK. Java rejects duplicate case labels, so
     * giving a new code the value of an existing one stops this switch from compiling.
     */
    public static String MessageName(int msg) {
        switch(msg) {
            case MESSAGE_PRINT:
                return "MESSAGE_PRINT";
            case MESSAGE_CANCEL_PRINT_JOB:
                return "MESSAGE_CANCEL_PRINT_JOB";
            case MESSAGE_CANCEL_ALL_PRINT_JOBS:
                return "MESSAGE_CANCEL_ALL_PRINT_JOBS";
            case MESSAGE_PRINTER_STATUS:
                return "MESSAGE_PRINTER_STATUS";
            case MESSAGE_FIRMWARE_VERSION:
                return "MESSAGE_FIRMWARE_VERSION";
            case MESSAGE_SOFT_RESET:
                return "MESSAGE_SOFT_RESET";
            case MESSAGE_CONTROL_PIPE_REQUEST:
                return "MESSAGE_CONTROL_PIPE_REQUEST";
            case MESSAGE_CONTROL_PIPE_REQUEST_NOW:
                return "MESSAGE_CONTROL_PIPE_REQUEST_NOW";
            case MESSAGE_GET_PRINTER_DESCRIPTORS:
                return "MESSAGE_GET_PRINTER_DESCRIPTORS";
            case MESSAGE_INTERRUPT_PRINTER:
                return "MESSAGE_INTERRUPT_PRINTER";
            case MESSAGE_SEND_PRN_FILE:
                return "MESSAGE_SEND_PRN_FILE";
            case MESSAGE_SEND_FILE:
                return "MESSAGE_SEND_FILE";
            case MESSAGE_DEBUG_1:
                return "MESSAGE_DEBUG_1";
            case MESSAGE_DEBUG_2:
                return "MESSAGE_DEBUG_2";
            case MESSAGE_PRINT_DBG_CONTINUOUS:
                return "MESSAGE_PRINT_DBG_CONTINUOUS";
            case MESSAGE_BULK_DATA_REQUEST:
                return "MESSAGE_BULK_DATA_REQUEST";
            case MESSAGE_SET_PAPER:
                return "MESSAGE_SET_PAPER";
            case MESSAGE_GET_PAPER:
                return "MESSAGE_GET_PAPER";
            case MESSAGE_RELOAD_CONFIG:
                return "MESSAGE_RELOAD_CONFIG";
            case MESSAGE_GET_PRINTER_STATE:
                return "MESSAGE_GET_PRINTER_STATE";
            case MESSAGE_GET_PRINTER_PROPERTIES:
                return "MESSAGE_GET_PRINTER_PROPERTIES";
            case MESSAGE_PRINTER_STATUS_ALL:
                return "MESSAGE_PRINTER_STATUS_ALL";
            case MESSAGE_SYSTEM_INFO:
                return "MESSAGE_SYSTEM_INFO";
            case MESSAGE_WRONG_COMMAND:
                return "MESSAGE_WRONG_COMMAND";
            case MESSAGE_LIST_ALL_PRINTERS:
                return "MESSAGE_LIST_ALL_PRINTERS";
            case MESSAGE_SUBSCRIBE_STAT_UPDATE:
                return "MESSAGE_SUBSCRIBE_STAT_UPDATE";
            case MESSAGE_SET_CONTRAST:
                return "MESSAGE_SET_CONTRAST";
            case MESSAGE_SET_DEBUG_LEVEL:
                return "MESSAGE_SET_DEBUG_LEVEL";
            case MESSAGE_PRINT_PCL:
                return "MESSAGE_PRINT_PCL";
            case MESSAGE_GET_SERIAL:
                return "MESSAGE_GET_SERIAL";
            case MESSAGE_SYSTEM_INFO_EX:
                return "MESSAGE_SYSTEM_INFO_EX";
            case MESSAGE_GET_TEXT_FILE:
                return "MESSAGE_GET_TEXT_FILE";
            case MESSAGE_GET_TEXT:
                return "MESSAGE_GET_TEXT";
            case MESSAGE_LIST_ALL_PRINTERS2:
                return "MESSAGE_LIST_ALL_PRINTERS2";
            case MESSAGE_PRINT_TEXT:
                return "MESSAGE_PRINT_TEXT";

            case MESSAGE_WI_SETTINGS_SET:
                return "MESSAGE_WI_SETTINGS_SET";
            case MESSAGE_WI_SETTINGS_GET:
                return "MESSAGE_WI_SETTINGS_GET";

            // The mask itself has a case so that 0xFFFF00 prints by name.
            case MESSAGE_MASK:
                return "MESSAGE_MASK";
            case MESSAGE_BOOT:
                return "MESSAGE_BOOT";

            // Unknown codes print as hex with at least four digits, e.g. 0x3200 becomes
            // <msg-no-name>#0x3200 and 0x123400 becomes <msg-no-name>#0x123400.
            default:
                return String.format("<msg-no-name>#0x%04X", msg);
        }
    }

    /**
     * Expects the low status byte; e.g. 0x01 names MESSAGE_RESPONSE_JOBID.
     */
    public static String ResponseName(int msg) {
        switch(msg) {
            case MESSAGE_RESPONSE_JOBID:
                return "MESSAGE_RESPONSE_JOBID";
            case MESSAGE_RESPONSE_START:
                return "MESSAGE_RESPONSE_START";
            case MESSAGE_RESPONSE_END:
                return "MESSAGE_RESPONSE_END";
            case MESSAGE_RESPONSE_CHANGE:
                return "MESSAGE_RESPONSE_CHANGE";
            // Unknown statuses, including 0 for a plain request, print as two-digit hex such as
            // <msg-undefined>#0x00.
            default:
                return String.format("<msg-undefined>#0x%02X", msg);
        }

    }

}
