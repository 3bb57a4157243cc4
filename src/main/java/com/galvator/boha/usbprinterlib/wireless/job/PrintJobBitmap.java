/*
 * Prints one raster image, taken from a Bitmap already in memory or decoded from a file
 * descriptor, and sends it repeatCount times through the driver's streamBitmap. It runs at HIGH
 * priority, asks for a status check, may be rescheduled after an error and expects no reply, so
 * readStream always throws. discard drops the bitmap and closes the descriptor.
 */
package com.galvator.boha.usbprinterlib.wireless.job;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.galvator.boha.usbprinterlib.common.PrinterResponse;
import com.galvator.boha.usbprinterlib.common.Utils;
import com.galvator.boha.usbprinterlib.interfaces_private.IPrintManager;
import com.galvator.boha.usbprinterlib.interfaces_private.IPrinterDriver;
import com.galvator.boha.usbprinterlib.wireless.interaface.IJobExecutable;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PrintJobBitmap extends PrintJobAbstract
{
    final int PRID;
    private Bitmap bitmap;
    private ParcelFileDescriptor parcelFileDescriptor;
    final int repeatCount;
    private boolean isDiscarded = false;

    public PrintJobBitmap(int PRID,
                          Bitmap bitmap,
                          ParcelFileDescriptor fd, int repeatCount)
    {
        this.PRID = PRID;

        this.bitmap = bitmap;
        this.parcelFileDescriptor = fd;

        this.repeatCount = repeatCount;
    }


    private void log(String s)
    {
        Log.d("PrintJobBitmap", s);
    }

    /**
     * Decodes from the descriptor, then stores a duplicate in its place, because closing the
     * auto-close stream closes the original. If dup fails, the field becomes null, and the next
     * call logs a null FD and returns null.
     */
    private Bitmap readBitmap()
     {
         Bitmap bitmap = null;

         if (parcelFileDescriptor == null)
         {
             log("error: null FD");
         }
         else
         {
             // keep a duplicate so the bitmap can be read again after the stream closes the original
             ParcelFileDescriptor pfdTmp = null;
             try
             {
                 pfdTmp = parcelFileDescriptor.dup();
             }
             catch (Exception e)
             {
                 e.printStackTrace();
             }

             InputStream is = new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor);

             bitmap = BitmapFactory.decodeStream(is);

             try {
                 is.close();
             } catch (Exception e) {
             }

             parcelFileDescriptor = pfdTmp;

         }

        return bitmap;
     }

    public PrinterResponse createPrinterResponse(IPrintManager.Wireless mgr)
    {
        // Always builds a success response with the exit code copied in; errorCode is not
        // reported.
        PrinterResponse pr = PrinterResponse.makeSuccess(getPRID());
        pr.jobId = this.jobId;


        pr.setJobExitCode(this.jobExitCode);

        return pr;
    }
    @Override
    public String debugDescription()
    {
        String prid_str = String.format("%02x",PRID);
        String bStr = "";

        if (bitmap != null)
        {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            bStr += "bmp:[" + w + "x" + h + "]";
        }
        if (parcelFileDescriptor != null)
        {
            long fsize = parcelFileDescriptor.getStatSize();
            // When a descriptor is present, its size replaces the bitmap dimensions in the text,
            // as in "fd:2048".
            bStr = "fd:" + fsize;
        }

        return "PrintJobBitmap #" + jobId + " <" + prid_str + ">:{repeatCount:" + repeatCount + "; " + bStr + "}";
    }

    @Override
    public void discard()
    {
        // A second call only logs a warning and then clears again; a null descriptor is skipped.
        if (isDiscarded)
        {
            log("warn: already discarded");
        }

        isDiscarded = true;

        bitmap = null;

        if (parcelFileDescriptor != null)
        {
            try {
                // Close errors are ignored, so discard always goes on to null the field.
                parcelFileDescriptor.close();
            } catch (Exception e) {
            }
            parcelFileDescriptor = null;
        }
    }

    @Override
    public Kind getKind()
    {
        return Kind.Raster;
    }

    @Override
    public int getPRID() { return PRID; }



    @Override
    public IJobExecutable.Priority getPriority()
    {
        return Priority.HIGH;
    }

    @Override
    public int getRepeatCount() { return repeatCount; }

    @Override
    public boolean shouldCheckStatus() { return true; }



    @Override
    public boolean shouldRescheduleAfterError() { return true; }

    @Override
    public boolean shouldReadResponse() { return false; }

    @Override
    public int streamData(IPrinterDriver driver, OutputStream out) throws IOException
    {
        Bitmap bmp = null;
        // The in-memory bitmap takes precedence; otherwise the image is decoded from the
        // descriptor on each call.
        if (bitmap != null)
        {
            bmp = bitmap;
        }
        else
        {
            bmp = readBitmap();
        }
        bmp = Utils.ditherBitmap(bmp);

        // If the bitmap is null after dithering, nothing is sent and 0 is returned.
        if (bmp == null) {
            log("err: null bmp");
            return 0;
        }

        // Returns whatever count the driver reports.
        return driver.streamBitmap(PRID, bmp, repeatCount, out);

    }

    @Override
    public int readStream(IPrinterDriver driver, InputStream is) throws Exception
    {
        throw new Exception(this.getClass().getSimpleName() + " is not supposed to read stream");
    }

    @Override
    public String toString()
    {
        return debugDescription();
    }

}
