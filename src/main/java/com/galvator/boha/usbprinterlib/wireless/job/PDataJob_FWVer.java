/*
 * Asks the printer for its firmware version: getOutData supplies the fixed request bytes, the
 * inherited readStream stores the reply, and parseIncomeData runs the static parseData over it,
 * keeping either the decoded text or an error. createPrinterResponse then copies errorCode,
 * errorString and resultString into a PrinterResponse under the PRID given to the constructor.
 */
package com.galvator.boha.usbprinterlib.wireless.job;

import android.util.Log;

import com.galvator.boha.usbprinterlib.common.MemUtil;
import com.galvator.boha.usbprinterlib.common.PRNCommands;
import com.galvator.boha.usbprinterlib.common.PrinterResponse;
import com.galvator.boha.usbprinterlib.common.Utils;
import com.galvator.boha.usbprinterlib.interfaces_private.IPrintManager;
import com.galvator.boha.usbprinterlib.interfaces_private.IPrinterDriver;
import com.galvator.boha.usbprinterlib.printerInfo.TextFileContent;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class PDataJob_FWVer extends PDataJob
{

    /**
     * Expected first two bytes of a reply; the request sends 0x05 instead of 0x06 in front of the
     * same 0x22.
     */
    private static final byte prefix[] = {0x06, 0x22};
    public static final byte cmd_FWVersion[] = {0x05, 0x22};


    private String resultString = null;
    private String errorString = null;
    private final int PRID;

    public PDataJob_FWVer(int PRID)
    {
        super();
        this.PRID = PRID;
    }


    /**     returns error in .errorCode
     */
    public static TextFileContent parseData(byte[] income)
    {
        int incomeLen = (income == null) ? 0 : income.length;
        final int minPacketLen = 3;
        // Needs at least four bytes: the three header bytes plus some payload.
        if (minPacketLen >= incomeLen) {
            return new TextFileContent(PRNCommands.STAT_WRONG_RESPONSE, "too few income bytes");
        }

        String dataStr = Utils.hexBufferToStringShort(income);

        if (MemUtil.dataHasPrefix(income,prefix) == false)
        {
            String s = "wrong prefix " + dataStr;
            return new TextFileContent(PRNCommands.STAT_WRONG_RESPONSE, s);
        }

        // the length byte is offset by 40 from the payload length
        int lenVal = income[2];
        // income[2] is a signed byte, so values above 0x7F become negative and fail the next
        // check.
        int dataLen = lenVal - 40;
        // The payload must be at least two bytes long.
        if (1 >= dataLen) {
            String s = "wrong leng1 " + dataLen;
            return new TextFileContent(PRNCommands.STAT_WRONG_RESPONSE, s);
        }

        // Example: a length byte of 0x2C (44) gives dataLen 4, so the reply must be exactly 7
        // bytes; any extra or missing byte is rejected.
        int fullPacketLen = 3 + dataLen;
        if (fullPacketLen != incomeLen) {
            String s = "wrong leng2 " + dataLen;
            return new TextFileContent(PRNCommands.STAT_WRONG_RESPONSE, s);
        }

        // Passes offset 3 and dataLen to cut the payload that follows the header.
        byte[] val = MemUtil.resizeBuffer(income,3,dataLen);

        try {
            final Charset CS = StandardCharsets.US_ASCII;
            String pinStr = new String(val, CS);
            return new TextFileContent(pinStr);
        } catch (Exception e) {
            String s = "cannot decode bytes to string " + e.toString();
            return new TextFileContent(PRNCommands.STAT_WRONG_RESPONSE, s);
        }
    }

    /**
     * Exactly one of resultString and errorString is set. A parse failure is recorded in
     * errorString and in the job's errorCode.
     */
    protected void parseIncomeData()
    {
        TextFileContent result = parseData(incomeData);
        // errorCode 0 marks success; any other code from parseData is stored through setError.
        if (result.errorCode == 0) {
            resultString = result.text;
            errorString = null;
        }
        else {
            resultString = null;
            setError(result.errorCode, result.text);
        }
    }

    private void setError(int errorCode, String errorString)
    {
        // Writes the inherited errorCode that createPrinterResponse reports, then logs the
        // message.
        this.setErrorCode(errorCode);
        this.errorString = errorString;
        log("Err: " +  this.errorString);
    }



    public String getErrorString()
    {
        return errorString;
    }

    @Override
    public PrinterResponse createPrinterResponse(IPrintManager.Wireless wi)
    {
        // errorCode comes from the job state, which is also set when the reply fails to parse.
        PrinterResponse pr = new PrinterResponse(getPRID());
        pr.errorCode = errorCode;
        pr.errorString = this.errorString;
        pr.stringValue = this.resultString;
        return pr;
    }

    @Override
    public Kind getKind()
    {
        return Kind.FWVersion;
    }

    public void discard() {

    }


    @Override
    protected byte[] getOutData(IPrinterDriver driver)
    {
        return cmd_FWVersion;
    }


    @Override
    public int getPRID()
    {
        return PRID;
    }


    protected void log(String s)
    {
        Log.d("PDataJob_FWVer",s);
    }

}
