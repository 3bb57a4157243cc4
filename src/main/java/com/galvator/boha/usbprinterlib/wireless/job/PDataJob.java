/*
 * Request/response job base: streamData sends whatever bytes a subclass supplies through
 * getOutData, then readStream takes one reply chunk of at most 256 bytes into incomeData and
 * passes it to the parseIncomeData hook. shouldReadResponse returns true, so a reply is always
 * expected after sending.
 */
package com.galvator.boha.usbprinterlib.wireless.job;

import com.galvator.boha.usbprinterlib.common.Utils;
import com.galvator.boha.usbprinterlib.interfaces_private.IPrinterDriver;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

abstract class PDataJob extends PrintJobAbstract {

    protected byte[] incomeData = null;


    /**
     * Holds the last in.read result: -1 before any read, and -1 again at end of stream.
     */
    protected int readBytesCount = -1;

    public String debugDescription()
    {
        Class cls = this.getClass();
        return cls.getSimpleName() + " #" + jobId;
    }

    public int getPRID() { return -1; }


    public int readStream(IPrinterDriver driver, InputStream in) throws Exception
    {
        byte bytes[] = new byte[256];
        int cc = in.read(bytes);
        readBytesCount = cc;

        if (readBytesCount > 0)
        {
            bytes = Utils.resizeBuffer(bytes, readBytesCount);
            incomeData = bytes;
        }
        else {
            // A read of 0 or -1 clears any earlier reply, so parseIncomeData still runs but sees
            // null.
            incomeData = null;
        }

        parseIncomeData();
        return readBytesCount;
    }

    protected void parseIncomeData()
    {

    }

    @Override
    public boolean shouldReadResponse()
    {
        return true;
    }

    public int streamData(IPrinterDriver driver, OutputStream out) throws IOException
    {
        byte[] data = getOutData(driver);
        out.write(data);
        return data.length;
    }

    protected byte[] getOutData(IPrinterDriver driver)
    {
        return null;
    }



}
