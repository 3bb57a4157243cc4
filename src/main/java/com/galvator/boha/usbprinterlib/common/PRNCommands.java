/*
 * Gathers the constants and small lookups the printer library shares: integer status codes, the
 * cut mode, printer-id (PRID) helpers, USB vendor and product ids, the supported printer types and
 * page-break values. StatusToString turns a status code into the constant's own name, for logs and
 * for the error text PrinterResponse builds. Cut.fromString, Device and PrinterType.fromVidPid map
 * strings, PRIDs and USB ids onto the enums. Nothing here holds mutable state, so every method is
 * a pure lookup.
 */
package com.galvator.boha.usbprinterlib.common;

public class PRNCommands {

    //region STATUS codes
    public final static int STAT_SUCCESS = 0;
    public final static int STAT_CONN_ALREADY_OPEN = 1;

    //positive error codes
    public final static int STAT_UNDEFINED = 2;
    public final static int STAT_CANCELLED = 10;
    public static final int STAT_NO_USB_PERMISSION = -20;
    public final static int STAT_DISABLED = -43;
    public final static int STAT_WRONG_INTERFACE_NUMBER = -13;
    public final static int STAT_WRONG_RESPONSE = -44;
    public final static int STAT_WRONG_ARGUMENT = -46;
    public final static int PRN_ERR_GRAPHICS = -1;
    public final static int PRN_ERR_LINE = -2;
    public final static int PRN_ERR_PAGE = -3;
    public final static int PRN_ERR_NO_STATUS = -4;//cannot get status of the printer
    public final static int PRN_ERR_NOT_READY = -5;
    public final static int PRN_ERR_CONF = -6;
    public final static int PRN_ERR_NOT_IMPLEMENTED = -7;
    public final static int STAT_CANNOT_OPEN_DEVICE = -10;
    public final static int STAT_CANNOT_CLAIM_INTERFACE = -11;
    public static final int STAT_CANNOT_CLEANUP_ENDPOINT = -14;
    public final static int STAT_CANNOT_GET_ENDPOINTS = -12;
    public final static int STAT_CANNOT_WRITE = -15;
    public final static int STAT_CANNOT_CONNECT = -51;
    public final static int STAT_CANNOT_READ = -16;
    public final static int STAT_CANNOT_RESOLVE_DEVICE = -40;
    public final static int STAT_CANNOT_CONFIG_INTERFACE = -17;
    public final static int STAT_WRONG_RESPONSE_LENG = -19;
    public final static int STAT_PRINTER_NOT_OPEN = -50;
    public final static int STAT_OFFLINE = -52;
    public final static int STAT_NOT_READY = -53;//printer is in error state
    public final static int STAT_NO_PRINTER = -54;//printer is not into the list of connected
    public static final int STAT_NO_FILE = -56;
    public static final int STAT_NO_DEVICE = -57;
    public static final int STAT_INTERNAL_ERROR = -48;
    public static final int PRN_ERR_FIO = -55;

    //endregion
    public static final int MASK = 0x7ffffff8;
    /**
     * Cut.fromString falls back to this for null, empty or unrecognised input.
     */
    public final static Cut DefaultCutMode = Cut.Disabled;

    /**
     * Returns the name of the matching constant, e.g. -15 gives "STAT_CANNOT_WRITE"; a code with
     * no case, such as 99, gives "undef-errorCode<99>". Switch labels must be distinct, so two
     * constants listed here can never share a value without a compile error. A new code needs its
     * own case here or it prints as undefined.
     */
    public static String StatusToString(int errorCode) {
        switch (errorCode) {

            case STAT_SUCCESS:
                return "STAT_SUCCESS";
            case STAT_DISABLED:
                return "STAT_DISABLED";
            case STAT_WRONG_ARGUMENT:
                return "STAT_WRONG_ARGUMENT";
            case STAT_NO_USB_PERMISSION:
                return "STAT_NO_USB_PERMISSION";
            //Printer errors
            case PRN_ERR_GRAPHICS:
                return "PRN_ERR_GRAPHICS";
            case PRN_ERR_LINE:
                return "PRN_ERR_LINE";
            case PRN_ERR_PAGE:
                return "PRN_ERR_PAGE";
            case PRN_ERR_NO_STATUS:
                return "PRN_ERR_NO_STATUS";
            case PRN_ERR_NOT_READY:
                return "PRN_ERR_NOT_READY";
            case PRN_ERR_CONF:
                return "PRN_ERR_CONF";
            case PRN_ERR_NOT_IMPLEMENTED:
                return "PRN_ERR_NOT_IMPLEMENTED";
            //harware errors
            case STAT_CANNOT_OPEN_DEVICE:
                return "STAT_CANNOT_OPEN_DEVICE";
            case STAT_CANNOT_CLAIM_INTERFACE:
                return "STAT_CANNOT_CLAIM_INTERFACE";
            case STAT_CANNOT_GET_ENDPOINTS:
                return "STAT_CANNOT_GET_ENDPOINTS";
            case STAT_CANNOT_CONFIG_INTERFACE:
                return "STAT_CANNOT_CONFIG_INTERFACE";
            case STAT_CANNOT_CLEANUP_ENDPOINT:
                return "STAT_CANNOT_CLEANUP_ENDPOINT";
            case STAT_CANNOT_RESOLVE_DEVICE:
                return "STAT_CANNOT_RESOLVE_DEVICE";
            case STAT_CANNOT_CONNECT:
                return "STAT_CANNOT_CONNECT";
            case STAT_CANNOT_WRITE:
                return "STAT_CANNOT_WRITE";
            case STAT_CANNOT_READ:
                return "STAT_CANNOT_READ";
            case STAT_PRINTER_NOT_OPEN:
                return "STAT_PRINTER_NOT_OPEN";
            case STAT_WRONG_RESPONSE_LENG:
                return "STAT_WRONG_RESPONSE_LENG";
            case STAT_WRONG_INTERFACE_NUMBER:
                return "STAT_WRONG_INTERFACE_NUMBER";
            //SW errors
            case STAT_WRONG_RESPONSE:
                return "STAT_WRONG_RESPONSE";
            case STAT_OFFLINE:
                return "STAT_OFFLINE";
            case STAT_NOT_READY:
                return "STAT_NOT_READY";
            case STAT_NO_PRINTER:
                return "STAT_NO_PRINTER";
            case STAT_NO_FILE:
                return "STAT_NO_FILE";
            case PRN_ERR_FIO:
                return "PRN_ERR_FIO";
            case STAT_NO_DEVICE:
                return "STAT_NO_DEVICE";
            case STAT_INTERNAL_ERROR:
                return "STAT_INTERNAL_ERROR";
            default:
                return String.format("undef-errorCode<%d>", errorCode);


        }

    }

    public enum Cut {

        Disabled,//c library uses 0

        EveryLabel,//c library - 1

        LastLabel;//c library - 2

        /**
         * Maps a constant name onto the mode, e.g. "LastLabel" gives LastLabel. valueOf matches
         * case-sensitively, so "lastlabel", null, "" and any unknown name all come back as
         * DefaultCutMode rather than throwing.
         */
        public static Cut fromString(String str) {
            if (str == null || str.length() == 0) {
                return DefaultCutMode;
            }
            Cut ret;
            try {
                ret = Cut.valueOf(str);
            } catch (IllegalArgumentException e) {
                return DefaultCutMode;
            }
            if (ret == null) {
                return DefaultCutMode;
            }
            return ret;
        }


    }

    /**
     * PRID values and the USB ids that PrinterType.fromVidPid matches. Only 0 and 1 name the
     * internal mechanisms; PRID_WRONG and PRID_ALL_PRINTERS are negative, so they lie below
     * PRID_MIN and outside the index range.
     */
    public static class Device {
        public final static int PRID_MASK = 0x0f;
        public static final int PRID_WRONG = -1;//when there is no idx to report
        public static final int PRID_ALL_PRINTERS = -4;
        public static final int PRID_INTERNAL_LEFT = 1;
        public static final int PRID_INTERNAL_RIGHT = 0;
        private static final int PRID_MIN = 0;
        private static final int PRID_MAX = 0x0f;
        public static final int DEVICE_VID = 1555;//0x0613
        public static final int DEVICE_PID_ITHACA9000 = 0x9000;
        public static final int DEVICE_PID_XL9800 = 0x9800;
        public static final int DEVICE_PID_WS9900 = 0x9900;
        public static final int DEVICE_PID_DUT = 0x9909;

        /** Whether a PRID names an external printer, not one of the two internal mechanisms. */
        public static boolean isExternal(int PRID) {
            // Every other value counts as external, including the negative PRID_WRONG and
            // PRID_ALL_PRINTERS.
            return PRID != PRID_INTERNAL_LEFT && PRID != PRID_INTERNAL_RIGHT;
        }

        /** The printer a PRID names, as the print results show it. */
        public static String PrinterTitle(int PRID) {
            // Same split as isExternal: 1 gives "left", 0 gives "right", and anything else, e.g. 5
            // or -4, gives "external".
            switch (PRID) {
                case PRID_INTERNAL_LEFT: return "left";
                case PRID_INTERNAL_RIGHT: return "right";
                default: return "external";
            }
        }

        /**
         * The model behind a PRID, as PrinterDevice numbers them: the two mechanisms of an XL9800
         * are 0 and 1, a single-mechanism I9000 is 2, and wireless printers lie above PRID_MAX.
         */
        public static String PrinterModel(int PRID) {
            if (PRID == PRID_INTERNAL_LEFT || PRID == PRID_INTERNAL_RIGHT) return PrinterType.XL9800.name();
            // Traced: 0 or 1 gives "XL9800", 2 through 15 give "I9000", and anything outside
            // 0..15, such as 16 or the negative PRID_ALL_PRINTERS, gives "WS9900".
            return (PRID >= PRID_MIN && PRID <= PRID_MAX) ? PrinterType.I9000.name() : PrinterType.WS9900.name();
        }
    }

    public enum PrinterType {
        I9000,

        XL9800,

        WS9900;

        /**
         * Returns a type only when the vendor is DEVICE_VID and the product is one of the three
         * listed ids, e.g. (1555, 0x9800) gives XL9800. Any other pair, DEVICE_PID_DUT included,
         * yields null, so callers must check the result before use.
         */
        public static PrinterType fromVidPid(int vid, int pid) {
            if (Device.DEVICE_VID == vid) {
                if (pid == Device.DEVICE_PID_ITHACA9000) {
                    return PrinterType.I9000;
                } else if (pid == Device.DEVICE_PID_XL9800) {
                    return PrinterType.XL9800;
                } else if (pid == Device.DEVICE_PID_WS9900){
                    return PrinterType.WS9900;
                }
            }
            return null;// not supported device
        }


    }

    /**
     * Page-break mode values; DEFAULT is 0 and the named modes run from 10 to 14.
     */
    public static class BreakPage {
        public final static int DEFAULT = 0;
        public final static int LINE = 10;
        public final static int FORM = 11;
        public final static int LINE_AND_FORM = 12;
        public final static int NONE = 13;
        public final static int BLACK_DOT = 14;

    }



}
