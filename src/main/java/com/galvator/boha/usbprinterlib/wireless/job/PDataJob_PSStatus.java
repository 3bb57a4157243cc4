/*
 * Polls a printer's mechanism status: streamData writes a fixed status command, and readStream
 * takes one reply of up to 256 bytes, parses it into a PrinterStatusResponse tagged as wireless,
 * and marks the job valid when that response lists at least one mechanism. createPrinterResponse
 * returns the parsed status when there is one; otherwise it builds an offline status, reusing the
 * mechanisms of the last status held by the network service descriptor when it finds one. reset
 * clears the parsed state so the same object can run again.
 */
package com.galvator.boha.usbprinterlib.wireless.job;

import android.util.Log;

import com.galvator.boha.usbprinterlib.common.PRNCommands;
import com.galvator.boha.usbprinterlib.common.PrinterResponse;
import com.galvator.boha.usbprinterlib.common.Utils;
import com.galvator.boha.usbprinterlib.interfaces_private.IPrintManager;
import com.galvator.boha.usbprinterlib.interfaces_private.IPrinterDriver;
import com.galvator.boha.usbprinterlib.printerInfo.DeviceInfo;
import com.galvator.boha.usbprinterlib.status.PrinterMechStatus;
import com.galvator.boha.usbprinterlib.status.PrinterStatusResponse;
import com.galvator.boha.usbprinterlib.usbprint.CMD;
import com.galvator.boha.usbprinterlib.wireless.interaface.IJobExecutable;
import com.galvator.boha.usbprinterlib.wireless.managers.NetServiceDescriptor;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PDataJob_PSStatus extends PrintJobAbstract
{

    private byte[] incomeData = null;


    private boolean isValid = false;
    final private int PRID;
    private PrinterStatusResponse printerStatusResponse = null;
    private Priority priority = null;


    public PDataJob_PSStatus(int PRID)
    {
        super();
        this.PRID = PRID;
        // endpointId starts equal to PRID; reset restores it the same way through getPRID.
        this.endpointId = PRID;

    }


    /**
     * driver is not used here; incomeData may be null when nothing was read, and it is passed to
     * the parser as it is.
     */
    private PrinterStatusResponse parseIncomeData(IPrinterDriver driver)
    {
        PrinterStatusResponse psr = PrinterStatusResponse.parsePrinterStatusData(incomeData, this.endpointId, DeviceInfo.Kind.Wireless);


        final DeviceInfo.Kind DK = DeviceInfo.Kind.Wireless;

        psr.setKind(DK);

        return psr;
    }

    @Override
    public PrinterResponse createPrinterResponse(IPrintManager.Wireless wi)
    {
        final DeviceInfo.Kind DK = DeviceInfo.Kind.Wireless;
        PrinterResponse sj = new PrinterResponse(this.endpointId,  this.isSuccess(), 0);
        sj.value = 0;
        sj.jobId = this.jobId;


        sj.setJobExitCode(this.jobExitCode);
        // A parsed reply takes precedence over the offline fallback below.
        if (printerStatusResponse != null) {
            sj.printerStatusResponse = printerStatusResponse;
            return sj;
        }

        sj.printerStatusResponse = new PrinterStatusResponse(this.endpointId, DK,errorCode);

        List<PrinterMechStatus> statuses = new ArrayList<PrinterMechStatus>();
        sj.printerStatusResponse.setStatuses(statuses);

        boolean printerNotConnected = true;

        // Fallback order: with a descriptor and a last status, every known mechanism is copied as
        // Offline; with a descriptor but no usable last status, it falls through to a single
        // offline mechanism; with no manager or descriptor, a STAT_OFFLINE error returns an empty
        // status list.
        if (wi != null) {
            NetServiceDescriptor nsd = wi.getNetServiceDescriptor(endpointId);
            if ( nsd != null) {
                printerNotConnected = false;
                PDataJob_PSStatus lastStatus = nsd.getLastStatus();
                if (lastStatus != null && lastStatus.printerStatusResponse != null) {
                    // report every mechanism of the last known status as offline
                    List<PrinterMechStatus> mechStatuses = lastStatus.printerStatusResponse.getMechStatuses();
                    if ( mechStatuses != null) {
                        for (PrinterMechStatus st : mechStatuses) {
                            PrinterMechStatus pms = new PrinterMechStatus(st.PRID, DK);
                            pms.state = PrinterMechStatus.State.Offline;
                            statuses.add(pms);
                        }
                    }
                    return sj;
                }
            }
        }

        if (PRNCommands.STAT_OFFLINE == errorCode && printerNotConnected == true) {
            return sj;
        }

        // no previous status known: report a single offline mechanism
        int PRID = getEndpointId();
        // A negative endpoint, such as the initial -1, is reported as mechanism 0.
        if (PRID < 0) PRID = 0;

        PrinterMechStatus pms = new PrinterMechStatus(PRID, DK);
        pms.state = PrinterMechStatus.State.Offline;
        statuses.add(pms);

        return sj;
    }

    @Override
    public String debugDescription() {
        // Masking to 16 bits keeps negatives short: a PRID of -1 prints as ffff.
        String prid_str = String.format("%02x",0xFFFF & PRID);
        String s  = this.getClass().getSimpleName() + " #" + prid_str + ": $" + jobId;
        s += "; errorCode:" + errorCode + "; ";
        if (printerStatusResponse == null)
            s += "printerStatusResponse=<null>";
        else
            s += printerStatusResponse.debugDescription();
        return s;
    }

    @Override
    public void discard() {

    }

    @Override
    public void doneSuccess()
    {
        // A non-negative code counts as success and is cleared to 0 by the base class; a negative
        // code is kept, and the job is only marked done.
        if (errorCode >= 0)
            super.doneSuccess();
        else
            super.done();
    }

    public String getErrorString()
    {
        if (printerStatusResponse == null) return null;
        return printerStatusResponse.errorString;
    }

    @Override
    public Kind getKind()
    {
        return Kind.GetPSStatus;
    }

    public int getMechCount() {
        if (printerStatusResponse == null) return 0;
        return printerStatusResponse.getMechStatuses().size();
    }

    public PrinterMechStatus getMechStatus(int index) {
        if (printerStatusResponse == null) return null;
        return printerStatusResponse.getMechStatus(index);
    }


    @Override
    public int getPRID()
    {
        return PRID;
    }


    public List<PrinterMechStatus> getPrinterStatusList()
    {
        if (printerStatusResponse == null) return null;
        return printerStatusResponse.getMechStatuses();
    }


    public Priority getPriority()
    {
        // Falls back to NORMAL until setPriority stores a value; setting null restores that
        // default.
        if (priority != null) return priority;
        return Priority.NORMAL;
    }

    public boolean isSuccess()
    {
        // Only an errorCode of exactly 0 counts as success.
        return (getErrorCode() == 0);
    }
    public boolean isValid()
    {
        return isValid;
    }

    protected void log(String s)
    {
        Log.d("JobStatus", s);
    }

    public int readStream(IPrinterDriver driver, InputStream in) throws Exception
    {
        incomeData = null;
        byte bytes[] = new byte[256];
        int cc = in.read(bytes);
        // A read of 0 or -1 leaves incomeData null, yet parsing still runs.
        if (cc > 0)
            incomeData = Utils.resizeBuffer(bytes, cc);
        printerStatusResponse = parseIncomeData(driver);

        int mc = printerStatusResponse.getMechStatuses().size();
        // The job is valid only when the parser produced at least one mechanism status.
        isValid = (mc > 0);

        return cc;
    }



    @Override
    public void reset() {
        super.reset();
        printerStatusResponse = null;
        isValid = false;


        cancelled = false;

        incomeData = null;
    }

    @Override
    public void setPriority(Priority priority)
    {
        this.priority = priority;
    }

    @Override
    public boolean shouldReadResponse()
    {
        return true;
    }

    public int streamData(IPrinterDriver driver, OutputStream out) throws IOException
    {

        byte data[] = CMD.CmdStatus;
        out.write(data);
        return data.length;
    }

}
