/*
 * Drives a USB printer over an Android UsbDeviceConnection: open claims every interface of the
 * device and starts a reference count, and later traffic goes to one interface, picked as 0 for
 * WS9900 and otherwise as the low bit of the printer id. Status comes from USB printer-class
 * control requests (port status, device id, soft reset) and from short bulk inquiries, each
 * written and then answered by one read on freshly built endpoint streams. Bitmap jobs go from
 * printDocument through _doPrintDocument_01 and printPage into a PrintEncoder built per call, with
 * mechanism checks before the first copy and after each copy. Raw data goes out through
 * sendPrnFile and sendFileStream in 1024-byte writes. Control transfers, bulk inquiries and raw
 * sends each check the retain count first and return a not-open status instead of touching the
 * connection.
 */
package com.galvator.boha.usbprinterlib.usbprint;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbInterface;
import android.util.Log;

import com.galvator.boha.usbprinterlib.common.PRNCommands;
import com.galvator.boha.usbprinterlib.common.PrinterResponse;
import com.galvator.boha.usbprinterlib.common.Utils;
import com.galvator.boha.usbprinterlib.config.PrintDocumentConfig;
import com.galvator.boha.usbprinterlib.interfaces_private.IConfiguration;
import com.galvator.boha.usbprinterlib.printer.PrintEncoder;
import com.galvator.boha.usbprinterlib.printer.USBEndpoints;
import com.galvator.boha.usbprinterlib.printer.USBInputStream;
import com.galvator.boha.usbprinterlib.printer.USBOutputStream;
import com.galvator.boha.usbprinterlib.printerInfo.DeviceInfo;
import com.galvator.boha.usbprinterlib.privateData.BulkDataRequest;
import com.galvator.boha.usbprinterlib.privateData.BulkDataResponse;
import com.galvator.boha.usbprinterlib.privateData.ControlPipeRequest;
import com.galvator.boha.usbprinterlib.privateData.DataBundle;
import com.galvator.boha.usbprinterlib.status.PrinterMechStatus;
import com.galvator.boha.usbprinterlib.status.PrinterStatusResponse;

import java.io.FileInputStream;

public class PrinterConnector {

    enum LabelStatus {ready, notReady, maybeReady, interrupt, error}

    private final IConfiguration configuration;
    public final PRNCommands.PrinterType printerType;
    public final int PRID;
    /**
     * Shared by every connector. Above 0 it sends log lines to logcat under the tag PrConn; above
     * 1 it also dumps each control transfer and turns on the job's console echo in printDocument.
     */
    private static int debugLevel = 1;
    /**
     * Passed to claimInterface, where true lets Android detach a kernel driver that holds the
     * interface.
     */
    private static boolean forceClaim = true;
    /**
     * Milliseconds allowed for each control transfer issued through controlTransfer.
     */
    private static int CtrTransferTimeout = 4000;
    private UsbDeviceConnection connection;
    private final Context context;
    /**
     * Interfaces claimed by open, indexed by interface number; null until the first open, and read
     * by every endpoint and status lookup.
     */
    private UsbInterface[] iface;
    /**
     * Number of users holding the connection: open sets it to 1, retain and release move it by
     * one, and isOpen is true only while it is above zero.
     */
    private volatile int retainCount = 0;
    /**
     * Result of the last open (0 on success, a STAT code on failure); hardClose sets it back to 0.
     */
    private int connStatus = 0;
    /**
     * When true, _doPrintDocument_01 and printPage trace port and sensor status through _dbgStatus
     * while printing.
     */
    boolean DEBUG = false;


    /**
     * Stores the connection without claiming anything; open must succeed before any transfer, and
     * the low bit of prId later picks the interface unless the type is WS9900.
     */
    public PrinterConnector(Context context, UsbDeviceConnection connection, IConfiguration config, PRNCommands.PrinterType ty, int prId) {
        log("PrnConn(#" + String.format("%03x: ", prId) + ty + ")");
        this.context = context;
        this.connection = connection;
        this.configuration = config;
        this.printerType = ty;
        this.PRID = prId;
    }

    /**
     * Thin wrapper around UsbDeviceConnection.controlTransfer that returns its raw result, the
     * number of bytes moved or a negative value on failure; above debug level 1 it also logs the
     * setup fields and any received bytes.
     */
    private int controlTransfer(int requestType, int request, int value, int index, byte[] buffer, int length, int timeout) {
        int res = connection.controlTransfer(requestType, request, value, index, buffer, length, timeout);
        if (debugLevel > 1) {
            String s = res > 0 ? Utils.hexBufferToStringShort(buffer, 0, res) : "";
            log(String.format("CTR(rqType:0x%02X, rq:0x%02X, val:0x%04X, idx:0x%04X, [%d]) --> %d ", requestType, request, value, index, length, res) + s);
        }
        return res;
    }

    /**
     * Debug-trace state shared by printPage, _doPrintDocument_01 and _dbgStatus: the last port and
     * sensor bytes seen, so that only changes are reported.
     */
    int lastPortStatus = 0;
    int lastSensorStatus = 0;


    /**
     * Logs one debug sample: seconds since theTimestamp, the sensor byte when it changed, and the
     * port status byte. For example, a sensor byte going from 00 to 01 appends "00 -> 01 *", since
     * bit 0 is set; a port byte differing from lastPortStatus also logs a CHANGE STATUS line and
     * restarts statCount at 0.
     */
    private void _dbgStatus(int prid) {
        long tt = System.currentTimeMillis();
        float cc = (tt - theTimestamp) / 1000.f;
        String ss = String.format("Sss_%03d(%2.2f): ", statCount, cc);
        PortStatus ps = getPortStatus(prid);
        BulkDataResponse sensorStat = inquireSensorStatusImp(prid);
        if (ps.returnCode == PRNCommands.STAT_PRINTER_NOT_OPEN) {
            log(ss + "STAT_PRINTER_NOT_OPEN -- skip");
            return;
        }
        // The sensor inquiry returns null for printer types other than XL9800 and WS9900, which
        // this branch reports in the sample.
        if (sensorStat == null) {
            ss += "(inquireSensorStatus == null)";
        } else {
            byte[] buff = sensorStat.responseData;
            // Only an 8-byte reply is parsed, taking its byte at offset 5; any other length leaves
            // lastSensorStatus unchanged.
            if (buff != null && buff.length == 8) {
                int sensorStatus = buff[5];
                if (sensorStatus != lastSensorStatus) {
                    ss += String.format("%02X -> %02X", lastSensorStatus, sensorStatus);
                    if ((sensorStatus & 1) != 0) {
                        ss += " *";
                    }
                    lastSensorStatus = sensorStatus;
                }
            }
        }
        if (ps.returnCode == 0) {
            ss += String.format(" [%02x]", ps.status);
            // 0x18 is the port status of an idle, ready printer
            if (ps.status != 24) ss += "*";
            if (ps.status != lastPortStatus) {
                log(String.format("******* CHANGE STATUS (%02x-->%02x)[%d]", lastPortStatus, ps.status, statCount));
                lastPortStatus = ps.status;
                statCount = 0;
            }
        } else {
            ss += " (getPortStatus error):" + ps.debugDescription();
        }
        statCount++;
        log(ss);
    }

    /**
     * Sample counter since the last port-status change, and the start time from which _dbgStatus
     * measures elapsed seconds; printPage resets both when DEBUG is on.
     */
    int statCount = 0;
    long theTimestamp = 0;

    /**
     * Issues the USB printer-class GET_PORT_STATUS request (0xA1 is device-to-host, class type,
     * interface recipient) and wraps the first reply byte in a PortStatus. The interface is 0 for
     * WS9900 and prid & 1 otherwise, so prid 5 reads interface 1. A closed connector, an interface
     * number beyond the claimed array, or a transfer that returns no bytes each yield an error
     * PortStatus instead.
     */
    public synchronized PortStatus getPortStatus(int prid) {
        int ifNumber = (PRNCommands.PrinterType.WS9900 == printerType) ? 0 : prid & 1;
        if (!isOpen()) {
            log("PortStatus: printer not open");
            return PortStatus.error(PRNCommands.STAT_PRINTER_NOT_OPEN);
        }
        if (ifNumber >= iface.length) {
            log("PortStatus: wrong prn number " + prid);
            return PortStatus.error(PRNCommands.STAT_WRONG_INTERFACE_NUMBER);
        }
        int wIndex = wIndex(ifNumber);
        byte[] rdata = new byte[8];
        int rc = controlTransfer(0xA1, 1 /* GET_PORT_STATUS */, 0, wIndex, rdata, 8, CtrTransferTimeout);
        if (rc > 0) {
            // A longer reply is only logged; the status is still taken from the first byte.
            if (1 != rc) log("Warning: expected 1 byte, got " + rc);
            return PortStatus.success(rdata[0]);
        }
        return PortStatus.error(PRNCommands.STAT_WRONG_RESPONSE);
    }

    /**
     * Builds a new encoder on each call. For WS9900 with an encoder, that encoder's own inquiry
     * reports the mechanisms; otherwise one PrinterMechStatus per claimed interface is filled from
     * GET_PORT_STATUS and numbered PRID, PRID + 1 and so on.
     */
    public PrinterStatusResponse getMechStatuses() {
        PrinterStatusResponse stats = null;
        PrintEncoder pe = getPrintEncoder(null);
        if (PRNCommands.PrinterType.WS9900 == printerType && null != pe) {
            stats = pe.inquireMechStatuses(PRID);
        } else {
            // Without an encoder or interfaces a single entry carries the port status error.
            int nc = (null == iface || PRNCommands.PrinterType.WS9900 == printerType) ? 1 : iface.length;
            stats = new PrinterStatusResponse(PRID, DeviceInfo.Kind.USB);
            for (int i = 0; i < nc; i++) {
                PrinterMechStatus ms = new PrinterMechStatus(PRID + i, DeviceInfo.Kind.USB);
                PortStatus s = getPortStatus(i);
                ms.setPortStatus(s);
                stats.addStatus(ms);
            }
        }
        return stats;
    }

    // the interface number goes into the high byte of wIndex
    private static int wIndex(int prid) {
        // Interface 1 gives 0x0100 and interface 0 gives 0; a negative number also gives 0.
        return (prid < 0) ? 0 : prid << 8;
    }

    private static void log(String s) {
        if (debugLevel > 0) Log.d("PrConn", s);
    }

    /**
     * Prefixes a message the same way _dbgStatus does: with statCount 7 and 1.5 s since
     * theTimestamp the line starts "Sss_007(1.50): ".
     */
    private void logW(int statCount, long theTimestamp, String s) {
        long tt = System.currentTimeMillis();
        float cc = (tt - theTimestamp) / 1000.f;
        log(String.format("Sss_%03d(%2.2f): ", statCount, cc) + s);
    }

    /**
     * Prints one copy: page start, graphics mode, every bitmap line in order, then page end. It
     * returns 0 when all lines went out, STAT_CANCELLED when the job was cancelled between lines,
     * or -6 or a PRN_ERR code for the step that failed. Inside this method log names the job's
     * LogCancellable parameter, so messages go to the job log rather than to logcat.
     */
    private int printPage(PrintEncoder pe, Protocols.LogCancellable log) {
        PrintDocumentConfig cfg = pe.printDocumentConfig;
        try {
            pe.startPage();
        } catch (Exception e) {
            log.log("cannot start page");
            return -6;
        }
        try {
            pe.enterGraphicMode();
        } catch (Exception e) {
            log.log("cannot enter graphics mode");
            return PRNCommands.PRN_ERR_GRAPHICS;
        }
        int rc = 0;

        if (DEBUG) {
            log.log("----- graphics ----");
            lastPortStatus = 24;
            statCount = 0;
            theTimestamp = System.currentTimeMillis();
            _dbgStatus(pe.getPRID());
        }

        // A line that throws is retried once after 150 ms; a second failure returns PRN_ERR_LINE
        // at once, without calling endPage.
        int height = pe.getHeight();
        for (int l = 0; l < height; l++) {
            try {
                pe.printLine(l);
            } catch (Exception e) {
                log.log("failed on line [" + l + ":" + height + "], repeat");
                try {
                    Thread.sleep(150);
                } catch (Exception ignored) {
                }
                try {
                    pe.printLine(l);
                } catch (Exception e2) {
                    log.log("failed on line again, break"+ " 2nd");
                    return PRNCommands.PRN_ERR_LINE;
                }
            }

            // Cancellation is tested after each line, so the line just sent completes and endPage
            // still runs for the partial page.
            if (log != null && log.isCancelled()) {
                log.log("cancelled on line [" + l + ":" + height + "]");
                rc = PRNCommands.STAT_CANCELLED;
                break;
            }
        }
        // A failed endPage returns PRN_ERR_PAGE and replaces a cancel result.
        try {
            pe.endPage();
        } catch (Exception e) {
            log.log("cannot end page");
            return PRNCommands.PRN_ERR_PAGE;
        }
        if (rc == 10) return rc;
        return rc;

    }

    /**
     * Prints a bitmap job and reports through a PrinterResponse whose value is the number of
     * copies left to reschedule. The mechanism must pass a status check before startDocument. Each
     * copy is one printPage call followed by up to three more checks. Any failure breaks out of
     * the labelled block with rc and errMsg set, for the recovery code after it.
     */
    PrinterResponse _doPrintDocument_01(JobModels.Print printRequest) {

        int prnId = printRequest.PRID;
        PrintDocumentConfig cfg = printRequest.getPrintDocumentConfig();
        boolean isReschedule = printRequest.getIsRescheduled();
        PrinterResponse pStat = new PrinterResponse(prnId);

        PrintEncoder pe = getPrintEncoder(cfg);
        if (null == pe) {
            log("Err print: cannot create encoder");
            pStat.setError(-12, true, "cannot create print encoder");
            return pStat;
        }

        // A job that holds a file descriptor is decoded from it; otherwise its in-memory bitmap is
        // used. Dithering, when enabled in the config, runs before the null check.
        Bitmap bmp = printRequest.hasFD() ? printRequest.readBitmap() : printRequest.getBitmap();
        if (cfg.ditheringEnabled) bmp = Utils.ditherBitmap(bmp);
        if (null == bmp) {
            printRequest.log("[err] null bmp");
            printRequest.setCanRecover(false);
            pStat.setError(PRNCommands.STAT_WRONG_ARGUMENT, false, "null bmp");
            return pStat;
        }
        pe.setBitmap(bmp, prnId);
        printRequest.log("[encoder] " + pe.debugDescription());

        // Preset so that a failed status check, here or after a copy, is reported as
        // PRN_ERR_NO_STATUS, replacing the code that checkPrintMechStatus stored in pStat.
        int rc = PRNCommands.PRN_ERR_NO_STATUS;
        if (!checkPrintMechStatus(pe, printRequest, pStat)) {
            pStat.setError(rc, printRequest.getCanRecover(), "not ready");
            return pStat;
        }

        int nbCopies = printRequest.getCopyNumber();
        String errMsg = "cancelled";
        // Every break printing lands at the recovery code below the block; the completed path
        // returns from inside it.
        printing:
        {
            if (printRequest.isCancelled()) {
                rc = PRNCommands.STAT_CANCELLED;
                break printing;
            }
            printRequest.log("[begin document]");
            if (DEBUG) {
                lastPortStatus = 24;
                statCount = 0;
                _dbgStatus(prnId);
            }
            try {
                // isReschedule was read before resetRescheduled clears the flag, so startDocument
                // still learns whether this job is a retry.
                pe.startDocument(isReschedule);
            } catch (Exception e) {
                errMsg = "cannot start document";
                printRequest.log("cannot start document");
                rc = PRNCommands.PRN_ERR_CONF;
                break printing;
            }

            printRequest.resetRescheduled();

            int pageRc = 0;
            while (nbCopies > 0) {
                if (printRequest.isCancelled()) {
                    rc = PRNCommands.STAT_CANCELLED;
                    break printing;
                }
                printRequest.markTime();
                printRequest.log("[begin  page " + nbCopies + "]");
                pageRc = printPage(pe, printRequest);

                printRequest.log("[end of page " + nbCopies + "]");
                printRequest.appendDelta();

                if (pageRc != 0) {
                    errMsg = "print page error";
                    rc = pageRc;
                    break printing;
                }
                int nbTry;
                // Polls the mechanism up to three times with 50 ms pauses, and nbTry reaches 0
                // only when all three checks failed. For example, two failures then a success
                // leave nbTry at 1, and the copy counts as printed.
                for (nbTry = 3; nbTry > 0 && !checkPrintMechStatus(pe, printRequest, pStat); nbTry--) {
                    try {
                        Thread.sleep(50);
                    } catch (Exception ignored) {
                    }
                }
                if (nbTry == 0) {
                    errMsg = "cannot get port status";
                    printRequest.log(errMsg);
                    break printing;
                }
                // A copy is counted only after its page printed and the mechanism then reported
                // ready.
                nbCopies--;
            }
            try {
                pe.endDocument();
                printRequest.log("[end document]");
            } catch (Exception e) {
                printRequest.log("[cannot end document]");
                rc = -3;
                errMsg = "cannot end document";
                break printing;
            }
            // On completion the job is discarded, the encoder's buffers are freed and pStat
            // carries pageRc as its code with recovery off.
            errMsg = null;
            if (10 != pageRc) {
                printRequest.log("[done]");
                printRequest.discard();
                pe.releaseDataBuffers();
                pStat.setError(pageRc, false, null);
                if (printRequest.getIsRescheduled()) printRequest.resetRescheduled();
                return pStat;
            }
            printRequest.log("[cancelled]");
            rc = pageRc;
        }

        // Recovery path: with copies left, the printer is soft-reset and the count is incremented,
        // then capped at the job's copy number. For example, with 5 copies and a failure during
        // the 4th, nbCopies is 2, becomes 3, and min(5, 3) = 3 is rescheduled and returned in
        // pStat.value. A cancelled job is never marked recoverable.
        boolean canRecover = nbCopies > 0;
        pStat.setError(rc, printRequest.isCancelled() ? false : canRecover, errMsg);
        if (nbCopies > 0) {
            ++nbCopies;
            String r = softReset(prnId).stringValue;
            printRequest.log("doc-end:softReset:" + r);
        }
        nbCopies = Math.min(printRequest.getCopyNumber(), nbCopies);
        printRequest.rescheduleCopyNumber(nbCopies);
        pStat.value = nbCopies;
        pe.releaseDataBuffers();

        return pStat;
    }

    /**
     * Reads the mechanism state, writes the outcome into pStat, and returns true only when the
     * read succeeded and the mechanism is ready. WS9900 asks the encoder for all mechanisms under
     * UsbHub.fixPRID and picks this job's PRID; a missing entry marks the job unrecoverable and
     * counts a failure. Other types use GET_PORT_STATUS. A not-ready mechanism is reported as
     * PRN_ERR_NOT_READY, and a failed read keeps that read's own error code.
     */
    private boolean checkPrintMechStatus(PrintEncoder pe, JobModels.Print prq, PrinterResponse pStat) {
        int errCode = 0;
        boolean isSuccess = false;
        boolean isReady = false;
        String errMsg = null;
        int status = 0;
        prq.log("MechStat GET " + String.format("#%02x", prq.PRID));
        if (PRNCommands.PrinterType.WS9900 == printerType) {
            PrinterStatusResponse wsStats = pe.inquireMechStatuses(UsbHub.fixPRID(prq.PRID));
            if (wsStats.isSuccess()) {
                PrinterMechStatus mechStat = wsStats.getMechStatus(prq.PRID);
                if (mechStat != null) {
                    isSuccess = mechStat.isSuccess();
                    isReady = mechStat.isReady();
                    errCode = mechStat.errorCode;
                    errMsg = mechStat.stringValue;
                    status = mechStat.status;
                    prq.setCanRecover(true);
                } else {
                    prq.log("discard, mech is absent");
                    prq.setCanRecover(false);
                    prq.incFailCount();
                }
            }
        } else {
            PortStatus stat = getPortStatus(prq.PRID & 1);
            if (stat != null) {
                errCode = stat.returnCode;
                isSuccess = stat.isSuccess();
                isReady = stat.isReady();
                errMsg = stat.stringValue;
                status = stat.status;
            } else {
                prq.incFailCount();
            }
        }

        if (!isSuccess) {
            prq.log("MechStat: cannot get");
            pStat.setError(errCode, prq.getCanRecover(), errMsg);
            return false;
        }

        if (!isReady) {
            prq.log("MechStat: not ready");
            pStat.setError(PRNCommands.PRN_ERR_NOT_READY, prq.getCanRecover(), errMsg);
            return false;
        }
        pStat.setError(0, prq.getCanRecover(), errMsg);
        prq.log(String.format("MechStat OK: %02xh", status));
        return true;
    }

    /**
     * Drops one reference and tears the connection down only when that was the last one; with two
     * users, the first close leaves the device claimed.
     */
    synchronized void close() {
        release();
        if (retainCount == 0) hardClose();
    }

    synchronized boolean isOpen() {
        return retainCount > 0;
    }

    /**
     * The count is not clamped, so each release must match an open or a retain.
     */
    public synchronized void release() {
        --retainCount;
    }

    public synchronized void retain() {
        ++retainCount;
    }

    /**
     * When already open, adds a reference and returns 1. Otherwise it claims every interface of
     * dev in order; the first failed claim stops the loop, hard-closes the connection and returns
     * STAT_CANNOT_CLAIM_INTERFACE. On success the count starts at 1 and 0 is returned. Every
     * result is also stored for getStatus.
     */
    synchronized int open(UsbDevice dev) {
        log("open(device); rt.cnt:" + retainCount);
        if (isOpen()) {
            log("Warning: already open (" + retainCount + ")");
            retain();
            return 1;
        }
        if (dev == null) {
            log("Error: null device");
            return setStatus(PRNCommands.STAT_CANNOT_RESOLVE_DEVICE);
        }
        if (connection == null) {
            log("Error: null connection");
            return setStatus(PRNCommands.STAT_CANNOT_OPEN_DEVICE);
        }
        int nc = dev.getInterfaceCount();
        if (nc < 1) {
            log("Error: wrong interface number " + nc);
            return setStatus(PRNCommands.STAT_WRONG_INTERFACE_NUMBER);
        }
        iface = new UsbInterface[nc];
        boolean allOK = true;
        for (int i = 0; i < nc; i++) {
            UsbInterface ii = dev.getInterface(i);
            boolean rc = connection.claimInterface(ii, forceClaim);
            if (!rc) {
                allOK = false;
                iface[i] = null;
                break;
            }
            iface[i] = ii;
        }
        if (!allOK) {
            log("Err: cannot open connection");
            // Only the interfaces stored before the failed claim are released, because the failing
            // slot was set to null.
            hardClose();
            return setStatus(PRNCommands.STAT_CANNOT_CLAIM_INTERFACE);
        }
        setRetainCount(1);
        return setStatus(0);
    }

    /**
     * Releases every claimed interface, then closes and nulls the connection whatever the count
     * is, so any later open on this instance returns STAT_CANNOT_OPEN_DEVICE; the count and status
     * both go back to 0.
     */
    public synchronized void hardClose() {
        if (connection != null) {
            if (null != iface)
                for (int i = 0; i < iface.length; i++)
                    if (null != iface[i]) connection.releaseInterface(iface[i]);
            connection.close();
            connection = null;
        }
        resetStatus();
        setRetainCount(0);
    }

    /**
     * Same interface choice as getPortStatus, but taken from this connector's PRID: 0 for WS9900,
     * otherwise the low bit of PRID.
     */
    private int getIfNumber() {
        return (PRNCommands.PrinterType.WS9900 == printerType) ? 0 : 1 & PRID;
    }


    /**
     * Builds a new output stream on the endpoints of this connector's interface on each call. It
     * returns null when there is no connection, no claimed interfaces, an out-of-range interface
     * number or no usable endpoints.
     */
    private USBOutputStream createOutputStream() {
        if (null == connection) {
            log("Err: createOutputStream, conn == null");
            return null;
        }
        if (null == iface) {
            log("Err: cannot create prn cmd, iface == null");
            return null;
        }
        int prnNumber = getIfNumber();
        if (prnNumber >= iface.length) {
            log("Err: wrong mech number #" + prnNumber);
            return null;
        }
        USBEndpoints ep = USBEndpoints.create(iface[prnNumber]);
        if (null == ep) {
            log("no endpoint(s)");
            return null;
        }
        return new USBOutputStream(connection, ep);
    }


    /**
     * Mirror of createOutputStream for the read direction, over the same interface and endpoint
     * lookup.
     */
    private USBInputStream createInputStream() {
        if (null == connection) {
            log("Err: createOutputStream, conn == null");
            return null;
        }
        if (null == iface) {
            log("Err: cannot create prn cmd, iface == null");
            return null;
        }
        int prnNumber = getIfNumber();
        if (prnNumber >= iface.length) {
            log("Err: wrong mech number #" + prnNumber);
            return null;
        }
        USBEndpoints ep = USBEndpoints.create(iface[prnNumber]);
        if (null == ep) {
            log("no endpoint(s)");
            return null;
        }
        return new USBInputStream(connection, ep);
    }

    /**
     * Builds an encoder for the printer type whose input and output streams share one endpoint set
     * on this connector's interface; cfg is passed through as given, and getMechStatuses passes
     * null.
     */
    private PrintEncoder createPrintEncoder(PrintDocumentConfig cfg) {
        if (null == connection) {
            log("Err: createPE, conn == null");
            return null;
        }
        if (null == iface) {
            log("Err: createPE, iface == null");
            return null;
        }
        int prnNber = 1 & PRID;
        if (PRNCommands.PrinterType.WS9900 == printerType) prnNber = 0;
        if (prnNber >= iface.length) {
            log("Err: createPE, wrong printer number #" + prnNber);
            return null;
        }
        USBEndpoints ep = USBEndpoints.create(iface[prnNber]);
        if (null == ep) {
            log("Err: createPE, no endpoint(s)");
            return null;
        }
        USBInputStream inStream = new USBInputStream(connection, ep);
        USBOutputStream outStream = new USBOutputStream(connection, ep);
        return PrintEncoder.create(printerType, inStream, outStream, cfg);
    }

    /**
     * Creates a new encoder on each call, so nothing is kept between jobs or status queries.
     */
    private PrintEncoder getPrintEncoder(PrintDocumentConfig cfg) {
        return createPrintEncoder(cfg);
    }


    public PrinterResponse inquireAllPrinterStatus(int PRID) {
        return inquireAllPrinterStatusImp(PRID).makePrinterResponse();
    }

    /**
     * Sends the two bytes 0x05 and a type byte, then reads up to 20 reply bytes. WS9900 and XL9800
     * set the type to 0x16 and fall through into the I9000 case, which keeps 0x14. Any other type
     * returns STAT_CANNOT_RESOLVE_DEVICE without sending.
     */
    public BulkDataResponse inquireAllPrinterStatusImp(int PRID) {
        int typeOfreturn = 0x14;
        byte[] lReqData;

        switch (printerType) {
            case WS9900:
            case XL9800:
                typeOfreturn = 0x16;
            case I9000:
                lReqData = new byte[]{0x05, (byte) typeOfreturn};
                break;
            default:
                return new BulkDataResponse(PRID, PRNCommands.STAT_CANNOT_RESOLVE_DEVICE);
        }
        BulkDataRequest req = new BulkDataRequest(PRID, lReqData, 20);
        return performBulkRequest(req);
    }


    public PrinterResponse inquirePrinterStatus(int PRID) {
        return inquirePrinterStatusImp(PRID).makePrinterResponse();
    }

    /**
     * Same layout as inquireAllPrinterStatusImp, with type byte 0x14 for WS9900 and XL9800 and
     * 0x0f for I9000.
     */
    public BulkDataResponse inquirePrinterStatusImp(int PRID) {
        int typeOfreturn = 0x0f;
        byte[] lReqData;

        switch (printerType) {
            case WS9900:
            case XL9800:
                typeOfreturn = 0x14;
            case I9000:
                lReqData = new byte[]{0x05, (byte) typeOfreturn};
                break;
            default:
                return new BulkDataResponse(PRID, PRNCommands.STAT_CANNOT_RESOLVE_DEVICE);
        }
        BulkDataRequest req = new BulkDataRequest(PRID, lReqData, 20);
        return performBulkRequest(req);
    }

    public PrinterResponse inquirePrinterId(int PRID) {
        return inquirePrinterIdImp(PRID).makePrinterResponse();
    }

    /**
     * Sends 0x05 0x15 and reads up to 256 bytes. A reply that starts 0x06 0x15 carries a length
     * byte and then text, and min(length, received - 3) bytes from offset 3 are cast to chars; for
     * example, 30 bytes received with length 20 give 20 characters. Any other reply keeps the hex
     * dump from performBulkRequest as stringValue.
     */
    public BulkDataResponse inquirePrinterIdImp(int PRID) {
        byte[] lReqData = new byte[]{0x05, 0x15};
        BulkDataRequest req = new BulkDataRequest(PRID, lReqData, 0x100);

        BulkDataResponse resp = performBulkRequest(req);
        // The three header bytes are subtracted first; a reply shorter than that, or a failed
        // read, makes this negative and skips parsing.
        int rcIn = resp.rcIn - 3;
        String s = "";
        if (rcIn >= 0 && resp.responseData[0] == 0x06 && resp.responseData[1] == 0x15) {
            // Java bytes are signed, so a length byte of 0x80 or more is negative here and no
            // string is built.
            int sLen = resp.responseData[2];
            rcIn = sLen < rcIn ? sLen : rcIn;
        } else rcIn = -1;
        if (rcIn > 0) {
            StringBuilder ss = new StringBuilder();
            for (int i = 0; i < rcIn; i++) {
                ss.append((char) resp.responseData[3 + i]);
            }
            s = ss.toString();
            resp.stringValue = s;
        }
        return resp;
    }

    public PrinterResponse inquireFWID(int PRID) {
        return inquireFWIDImp(PRID).makePrinterResponse();
    }

    /**
     * Same reply layout as inquirePrinterIdImp, with command byte 0x22 and a 20-byte read, except
     * that the length byte is reduced by 40 before use.
     */
    public BulkDataResponse inquireFWIDImp(int PRID) {
        byte[] lReqData = new byte[]{0x05, 0x22};
        BulkDataRequest req = new BulkDataRequest(PRID, lReqData, 20);

        BulkDataResponse resp = performBulkRequest(req);
        // E.g. 12 bytes received gives rcIn 9; a third byte of 45 gives sLen 5, so 5 characters
        // are taken from offset 3.
        int rcIn = resp.rcIn - 3;
        String s = "";
        if (rcIn >= 0 && resp.responseData[0] == 0x06 && resp.responseData[1] == 0x22) {
            int sLen = resp.responseData[2] - 40;
            rcIn = sLen < rcIn ? sLen : rcIn;
        } else rcIn = -1;
        if (rcIn > 0) {
            StringBuilder ss = new StringBuilder();
            for (int i = 0; i < rcIn; i++) {
                ss.append((char) resp.responseData[3 + i]);
            }
            s = ss.toString();
            resp.stringValue = s;
        }
        return resp;
    }


    /**
     * Only XL9800 and WS9900 get this inquiry (bytes 5 and 22, read up to 32 bytes, 1000 ms stream
     * timeout). A null or other type returns null rather than an error response, so callers must
     * check for null.
     */
    public  BulkDataResponse inquireSensorStatusImp(int PRID) {
        if (printerType == null) {
            log("null printerType");
            return null;
        }
        if ((printerType != PRNCommands.PrinterType.XL9800) && (printerType != PRNCommands.PrinterType.WS9900)) {
            log("Inquire Sensor status not supported in Ithaca9000");
            return null;
        }
        byte[] lReq = new byte[]{5, 22};
        BulkDataRequest req = new BulkDataRequest(PRID, lReq, 32);
        return performBulkRequest(req, 1000);
    }

      /**
       * A timeout of -1 leaves the streams' own default timeouts in place.
       */
      BulkDataResponse performBulkRequest(BulkDataRequest req) {
        return performBulkRequest(req, -1);
    }

    /**
     * Opens fresh output and input streams on this connector's interface for each request, and
     * applies timeout in milliseconds to both when it is 0 or more.
     */
    BulkDataResponse performBulkRequest(BulkDataRequest req, int timeout) {
        if (!isOpen()) {
            return new BulkDataResponse(req).setErrorCode(PRNCommands.STAT_PRINTER_NOT_OPEN);
        }
        USBOutputStream stream = createOutputStream();
        USBInputStream stream2 = createInputStream();
        if (null == stream || null == stream2) {
            return new BulkDataResponse(req).setErrorCode(PRNCommands.STAT_CANNOT_GET_ENDPOINTS);
        }

        if (timeout >= 0) {
            stream.setTimeout(timeout);
            stream2.setTimeout(timeout);
        }
        return performBulkRequest(req, stream2, stream);
    }

      /**
       * Writes requestData in one call, then does one read into a buffer of min(inSize, 256)
       * bytes, so an inSize of 20 reads at most 20 bytes and 0x100 at most 256. A failed write or
       * read gives STAT_CANNOT_WRITE or STAT_CANNOT_READ; on success stringValue holds the count
       * and a hex dump, e.g. "(05):" followed by five bytes.
       */
      BulkDataResponse performBulkRequest(BulkDataRequest req, USBInputStream stream2, USBOutputStream stream) {
        BulkDataResponse result = new BulkDataResponse(req);
        if (!isOpen()) {
            return result.setErrorCode(PRNCommands.STAT_PRINTER_NOT_OPEN);
        }
        try {
            stream.write(req.requestData);
            result.rcOut = req.requestData.length;
        } catch (Exception toSkip) {
            result.setErrorCode(PRNCommands.STAT_CANNOT_WRITE);
            return result;
        }
        byte[] buffer = new byte[Math.min(req.inSize, 0x100)];
        try {
            result.rcIn = stream2.read(buffer);
            result.responseData = Utils.resizeBuffer(buffer, result.rcIn);
        } catch (Exception toSkip) {
            result.setErrorCode(PRNCommands.STAT_CANNOT_READ);
            return result;
        }
        if (result.rcIn < 0) {
            result.setErrorCode(PRNCommands.STAT_CANNOT_READ);
            return result;
        }

        result.stringValue = String.format("(%02d):", result.rcIn) + Utils.hexBufferToStringShort(result.responseData);
        return result;
    }

    /**
     * Sends the printer-class SOFT_RESET request (0x21 is host-to-device, class type, interface
     * recipient) with no data stage to interface prnNumber & 1, so prnNumber 2 resets interface 0.
     * errorCode holds the raw transfer result: 0 on success, negative on failure.
     */
    synchronized PrinterResponse softReset(int prnNumber) {
        int iid = prnNumber & 1;
        int resultInt = 0;
        PrinterResponse result = new PrinterResponse(prnNumber);
        if (!isOpen()) {
            log("printer not open");
            result.setError(PRNCommands.STAT_PRINTER_NOT_OPEN, "printer not open");
            return result;
        }
        int wIndex = wIndex(iid);
        byte[] rData = null;
        int rc = controlTransfer(0x21, 2 /* SOFT_RESET */, 0, wIndex, rData, 0, CtrTransferTimeout);
        resultInt = result.errorCode = rc;
        result.stringValue = "soft reset #" + prnNumber + ": " + resultInt;
        return result;
    }

    /**
     * Entry point for bitmap jobs: enables the job's console echo above debug level 1, prints,
     * then writes the collected job log to logcat while logging is on.
     */
    public PrinterResponse printDocument(JobModels.Print docs) {
        docs.enableConsoleOutput(debugLevel > 1);
        PrinterResponse resp = _doPrintDocument_01(docs);
        if (debugLevel > 0) log(docs.logString());
        return resp;
    }

    /**
     * Codes below zero are errors; 0 and positive codes are not.
     */
    public static boolean isErrorStatus(int stat) {
        return stat < 0;
    }

    /**
     * Status left by the last open or hardClose.
     */
    public int getStatus() {
        return connStatus;
    }
    private void resetStatus() {
        setStatus(0);
    }
    private int setStatus(int stat) {
        connStatus = stat;
        return stat;
    }
    private synchronized void setRetainCount(int v) {
        retainCount = v;
    }


    /**
     * Reads the printer-class GET_DEVICE_ID string (request 0) into a 256-byte buffer. The text is
     * min(declared length, received - 2) bytes after the length field, decoded as ASCII; for
     * example, 60 bytes received with length 0x0030 give 48 characters. Two bytes or fewer, a
     * failed transfer or a decoding failure all end in STAT_WRONG_RESPONSE.
     */
    synchronized PrinterResponse requestDeviceId(int prid) {
        PrinterResponse result = new PrinterResponse(prid);
        if (!isOpen()) {
            log("printer not open");
            result.setError(PRNCommands.STAT_PRINTER_NOT_OPEN, "printer not open");
            return result;
        }
        int iid = prid & 1;
        int wIndex = wIndex(iid);
        byte[] rdata = new byte[256];
        int rc = controlTransfer(0xA1, 0 /* GET_DEVICE_ID */, 0, wIndex, rdata, 256, CtrTransferTimeout);
        if (rc > 2) {
            int len = rc - 2;
            // big-endian length in the first two bytes
            int L = ((rdata[0] & 0xFF) << 8) | (rdata[1] & 0xFF);
            len = L < len ? L : len;
            byte[] ss = new byte[len];
            for (int i = 0; i < len; i++) ss[i] = rdata[i + 2];
            try {
                result.stringValue = new String(ss, "ASCII");
                return result;
            } catch (Exception e) {
                log(e.getMessage());
            }
        }
        log("error: get_device_id result: " + rc);
        result.setError(PRNCommands.STAT_WRONG_RESPONSE, "error: get_device_id result: " + rc);
        return result;
    }

    /**
     * Forwards a caller-built control request to interface prid & 1 with a 64-byte buffer. value
     * first holds the raw transfer result; when data came back, stringValue gets a hex dump and
     * value becomes the first one to four bytes read little-endian, e.g. 0x34 0x12 gives 0x1234.
     */
    synchronized PrinterResponse sendControlPipeRequest(ControlPipeRequest rq) {
        int prid = rq.PRID;
        int iid = prid & 1;
        int val = 0;
        PrinterResponse result = new PrinterResponse(prid);
        if (!isOpen()) {
            log("printer not open");
            result.setError(PRNCommands.STAT_PRINTER_NOT_OPEN, "printer not open");
            return result;
        }
        int wIndex = wIndex(iid);
        byte[] rData = new byte[64];
        int rc = controlTransfer(rq.requestType, rq.request, rq.value, wIndex, rData, 64, CtrTransferTimeout);
        result.value = rc;
        if (rc > 0) {
            String stt = rq.debugDescription() + "--->" + Utils.hexBufferToString(rData, rc);
            result.stringValue = stt;
            val = 0;
            // up to four bytes, little-endian
            rc = rc > 4 ? 4 : rc;
            for (int i = 0; i < rc; i++) {
                val |= (rData[i] & 0xFF) << (8 * i);
            }
            result.value = val;
        }
        return result;
    }


    /**
     * Sends a prepared bundle as prefix, body in 1024-byte writes, then suffix, after the port
     * status reports ready. Problems found before sending are marked recoverable. The final result
     * has recovery off: 0 when every part went out, STAT_CANNOT_WRITE on a failed write,
     * STAT_CANNOT_GET_ENDPOINTS without a stream, and STAT_CANCELLED when testCancelled fired
     * before or between chunks.
     */
    PrinterResponse sendPrnFile(int prId, DataBundle cmd, Protocols.Cancellable testCancelled) {
        log("print on #" + prId);
        PrinterResponse result = new PrinterResponse(prId);
        if (null == cmd || null == cmd.buffer) {
            log("error: null print data");
            result.setError(PRNCommands.STAT_WRONG_ARGUMENT, "error: null print job");
            return result;
        }
        if (!isOpen()) {
            log("printer not open");
            result.setError(PRNCommands.STAT_PRINTER_NOT_OPEN, true, "printer not open");
            return result;
        }
        PortStatus stat = getPortStatus(prId);
        // The status must be both readable and ready; either failure returns before any data is
        // written.
        if (!stat.isSuccess()) {
            log("cannot get port status");
            result.setError(stat.returnCode, true, stat.stringValue);
            return result;
        }
        if (!stat.isReady()) {
            log("port status not ready");
            result.setError(PRNCommands.PRN_ERR_NOT_READY, true, stat.stringValue);
            return result;
        }


        // Once set, nothing more is sent: a write failed or the job was cancelled, and the suffix
        // is skipped as well.
        boolean doExitCLeanly = false;
        // stays 10 when the job is cancelled
        int resultInt = PRNCommands.STAT_CANCELLED;
        if (null == testCancelled || !testCancelled.isCancelled()) {
            String broken = null;
            USBOutputStream oStream = createOutputStream();
            if (null == oStream) {
                resultInt = PRNCommands.STAT_CANNOT_GET_ENDPOINTS;
            } else {
                int i = 0;
                if (null != cmd.prefix) {
                    try {
                        oStream.write(cmd.prefix, 0, cmd.prefix.length);
                    } catch (Exception e) {
                        broken = "cannot send prefix [0:" + cmd.prefix.length + "]";
                        log(broken);
                        resultInt = PRNCommands.STAT_CANNOT_WRITE;
                        doExitCLeanly = true;
                    }
                }
                if (!doExitCLeanly) {
                    // With or without a prefix, a 2500-byte buffer goes out as 1024, 1024 and 452 bytes.
                    int chunk = 1024;
                    while (i < cmd.buffer.length) {
                        // Cancellation is polled before each chunk, so it takes effect between
                        // writes and never in the middle of a chunk.
                        if (null != testCancelled && testCancelled.isCancelled()) {
                            doExitCLeanly = true;
                            break;
                        }
                        int L = cmd.buffer.length - i;
                        int l = L > chunk ? chunk : L;
                        try {
                            oStream.write(cmd.buffer, i, l);
                        } catch (Exception ee) {
                            broken = "cannot send prn buffer [" + i + ":" + cmd.buffer.length + "]";
                            log(broken);
                            resultInt = PRNCommands.STAT_CANNOT_WRITE;
                            doExitCLeanly = true;
                            break;
                        }
                        i += l;
                        log("sent [" + i + ":" + cmd.buffer.length + "]");
                    }
                }
                if (!doExitCLeanly) {
                    if (null != cmd.suffix) {
                        try {
                            oStream.write(cmd.suffix, 0, cmd.suffix.length);
                            i = cmd.suffix.length;
                        } catch (Exception e) {
                            broken = "cannot send suffix [" + i + ":" + cmd.suffix.length + "]";
                            log(broken);
                            resultInt = PRNCommands.STAT_CANNOT_WRITE;
                            doExitCLeanly = true;
                        }
                    }
                    // Becomes 0 only when no write failed and the loop was not cancelled.
                    if (!doExitCLeanly) resultInt = 0;
                }
            }
        }

        result.setError(resultInt, false, null);
        return result;
    }

    /**
     * Same sequence and result codes as the DataBundle overload, reading bPrefix, buffer and
     * bSuffix from the task and asking the task itself whether it was cancelled.
     */
    PrinterResponse sendPrnFile(JobModels.PrnFile printTask) {
        int prnId = printTask.PRID;
        log("print on #" + prnId);
        PrinterResponse result = new PrinterResponse(prnId);

        if (!isOpen()) {
            log("printer not open");
            result.setError(PRNCommands.STAT_PRINTER_NOT_OPEN, true, "printer not open");
            return result;
        }
        PortStatus stat = getPortStatus(prnId);
        if (!stat.isSuccess()) {
            log("cannot get port status");
            result.setError(stat.returnCode, true, stat.stringValue);
            return result;
        }
        if (!stat.isReady()) {
            log("port status not ready");
            result.setError(PRNCommands.PRN_ERR_NOT_READY, true, stat.stringValue);
            return result;
        }

        boolean doExitCLeanly = false;
        // stays 10 when the job is cancelled
        int resultInt = PRNCommands.STAT_CANCELLED;
        if (!printTask.isCancelled()) {
            String broken = null;
            USBOutputStream oStream = createOutputStream();
            if (null == oStream) {
                resultInt = PRNCommands.STAT_CANNOT_GET_ENDPOINTS;
            } else {
                int i = 0;
                if (null != printTask.bPrefix) {
                    try {
                        oStream.write(printTask.bPrefix, 0, printTask.bPrefix.length);
                    } catch (Exception e) {
                        broken = "cannot send prefix [0:" + printTask.bPrefix.length + "]";
                        log(broken);
                        resultInt = PRNCommands.STAT_CANNOT_WRITE;
                        doExitCLeanly = true;
                    }
                }
                if (!doExitCLeanly) {
                    int chunk = 1024;
                    while (i < printTask.buffer.length) {
                        if (printTask.isCancelled()) {
                            doExitCLeanly = true;
                            break;
                        }
                        int L = printTask.buffer.length - i;
                        int l = L > chunk ? chunk : L;
                        try {
                            oStream.write(printTask.buffer, i, l);
                        } catch (Exception ee) {
                            broken = "cannot send prn buffer [" + i + ":" + printTask.buffer.length + "]";
                            log(broken);
                            resultInt = PRNCommands.STAT_CANNOT_WRITE;
                            doExitCLeanly = true;
                            break;
                        }
                        i += l;
                        log("sent [" + i + ":" + printTask.buffer.length + "]");
                    }
                }
                if (!doExitCLeanly) {
                    if (null != printTask.bSuffix) {
                        try {
                            oStream.write(printTask.bSuffix, 0, printTask.bSuffix.length);
                            i = printTask.bSuffix.length;
                        } catch (Exception e) {
                            broken = "cannot send suffix [" + i + ":" + printTask.bSuffix.length + "]";
                            log(broken);
                            resultInt = PRNCommands.STAT_CANNOT_WRITE;
                            doExitCLeanly = true;
                        }
                    }
                    if (!doExitCLeanly) resultInt = 0;
                }
            }
        }
        result.setError(resultInt, false, null);
        return result;
    }

    /**
     * Sets the level for every connector and passes it on to PrintEncoder, so both log at the same
     * level.
     */
    static void setDebugLevel(int i) {
        debugLevel = i;
        PrintEncoder.setDebugLevel(i);
    }

    /**
     * Copies a file stream to the printer, writing each read of up to 1024 bytes as it arrives
     * until read returns -1; a 2500-byte file typically goes out as 1024, 1024 and 452 bytes. No
     * port-status check or cancellation applies, and fis is not closed here. The final result,
     * with recovery off, is 0, STAT_CANNOT_READ, STAT_CANNOT_WRITE or STAT_CANNOT_GET_ENDPOINTS.
     */
    PrinterResponse sendFileStream(int prnId, FileInputStream fis) {
        int resultInt = 0;
        log("stream on #" + prnId);
        PrinterResponse result = new PrinterResponse(prnId);
        if (null == fis) {
            log("error: null file stream");
            result.setError(PRNCommands.STAT_WRONG_ARGUMENT, "error: null file stream");
            return result;
        }
        if (!isOpen()) {
            log("printer not open");
            result.setError(PRNCommands.STAT_PRINTER_NOT_OPEN, true, "printer not open");
            return result;
        }
        USBOutputStream oStream = createOutputStream();
        if (null == oStream) {
            resultInt = PRNCommands.STAT_CANNOT_GET_ENDPOINTS;
        } else {
            int i = 0;
            int chunk = 1024;
            byte[] rData = new byte[chunk];
            while (true) {
                int rc = 0;
                try {
                    rc = fis.read(rData);
                    // Only end of stream (-1) ends the loop; a read of 0 bytes writes nothing and
                    // reads again.
                    if (rc < 0) break;
                } catch (Exception eon) {
                    eon.printStackTrace();
                    log("cannot read [" + i + "]");
                    resultInt = PRNCommands.STAT_CANNOT_READ;
                    break;
                }

                try {
                    oStream.write(rData, 0, rc);
                    i += rc;
                } catch (Exception eon) {
                    eon.printStackTrace();
                    log("cannot write [" + i + "]");
                    resultInt = PRNCommands.STAT_CANNOT_WRITE;
                    break;
                }
            }
        }
        result.setError(resultInt, false, null);
        return result;
    }
}
