/*
 * USB variant of the WS9900 encoder that is reported as a USB device and adds printer status
 * inquiry. inquirePrinterStatus sends a two-byte bulk request, which performBulkRequest answers
 * after a 100 ms read delay, and inquireMechStatuses checks the reply and parses it into a
 * PrinterStatusResponse. startDocument selects one of two mechanisms from the low bit of PRID
 * before framing the job.
 */
package com.galvator.boha.usbprinterlib.printer;

import android.util.Log;

import com.galvator.boha.usbprinterlib.common.MemUtil;
import com.galvator.boha.usbprinterlib.common.PRNCommands;
import com.galvator.boha.usbprinterlib.common.Utils;
import com.galvator.boha.usbprinterlib.config.PrintDocumentConfig;
import com.galvator.boha.usbprinterlib.printerInfo.DeviceInfo;
import com.galvator.boha.usbprinterlib.privateData.BulkDataRequest;
import com.galvator.boha.usbprinterlib.privateData.BulkDataResponse;
import com.galvator.boha.usbprinterlib.status.PrinterStatusResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PrintEncoderWS9900usb extends PrintEncoderWS9900 {
    protected PrintEncoderWS9900usb(InputStream is, OutputStream os, PrintDocumentConfig cfg) {
        super(is, os, cfg);
    }

    protected static void log(String msg) {
        if (debugLevel > 0)
            Log.d("", msg);
    }

    /**
     * performBulkRequest sleeps this many milliseconds between writing a request and reading its
     * reply.
     */
    protected long getReadDelay() {
        return 100L;
    }

    public DeviceInfo.Kind deviceKind() {
        return DeviceInfo.Kind.USB;
    }

    public int endPage() throws IOException {
        byte[] data = new byte[0];
        this.outputStream.write(data);
        return 3;
    }

    /**
     * A null reply, a failed reply, null data or fewer than 10 bytes each produce an error
     * response. With more than 10 bytes, the buffer MemUtil.resizeBuffer returns for start length
     * - 10 and size 10 is parsed first, e.g. start 4 for a 14-byte reply, and the whole reply is
     * parsed only if that result is not a success.
     */
    public PrinterStatusResponse inquireMechStatuses(int mechNum) {
        BulkDataResponse resp = inquirePrinterStatus();
        if (resp == null)
            return new PrinterStatusResponse(mechNum, DeviceInfo.Kind.USB, PRNCommands.STAT_WRONG_RESPONSE, "cannot inquire printer status");
        if (!resp.isSuccess())
            return new PrinterStatusResponse(mechNum, DeviceInfo.Kind.USB, resp.errorCode, "cannot inquire printer status; " + resp.stringValue);
        byte[] d = resp.responseData;
        if (d == null)
            return new PrinterStatusResponse(mechNum, DeviceInfo.Kind.USB, PRNCommands.STAT_WRONG_RESPONSE, "cannot inquire printer status; <null data>");
        if (d.length < 10)
            return new PrinterStatusResponse(mechNum, DeviceInfo.Kind.USB, PRNCommands.STAT_WRONG_RESPONSE, "too few income bytes");
        if (d.length > 10) {
            log2("resize result data (" + resp.responseData.length + ")");
            byte[] src = resp.responseData;
            PrinterStatusResponse psr0 = PrinterStatusResponse.parsePrinterStatusData(MemUtil.resizeBuffer(src, src.length - 10, 10), mechNum, DeviceInfo.Kind.USB);
            psr0.setKind(deviceKind());
            if (psr0.isSuccess())
                return psr0;
        }
        PrinterStatusResponse result = PrinterStatusResponse.parsePrinterStatusData(resp.responseData, mechNum, DeviceInfo.Kind.USB);
        result.setKind(deviceKind());
        return result;
    }

    public BulkDataResponse inquirePrinterStatus() {
        byte[] data = { 5, 20 };
        BulkDataRequest req = new BulkDataRequest(0, data, 32);
        return performBulkRequest(req);
    }

    public int startDocument(boolean clear) throws IOException {
        // PRID 3 gives mechanism 1, so the second byte sent is 101.
        int mechNum = this.PRID & 0x1;
        log("startDocument(usb, rst:" + clear + ", mech:" + mechNum + ")");
        byte[] data = { 5, (byte)(mechNum + 100) };
        this.outputStream.write(data);
        // The reply is read after a 100 ms pause into a 32-byte buffer and is used only for
        // logging.
        if (this.inputStream != null) {
            try {
                Thread.sleep(100L);
            } catch (Exception exception) {}
            byte[] buffer = new byte[32];
            int rSize = this.inputStream.read(buffer);
            log2("" + mechNum + " response:(" + rSize + "):" + Utils.hexBufferToStringShort(buffer, 0, rSize));
        }
        data = new byte[0];
        this.outputStream.write(data);
        return 5;
    }
}
