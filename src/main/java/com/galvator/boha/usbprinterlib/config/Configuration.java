/*
 * Holds library-wide print settings and turns a print job parcel into a print job model. The
 * timeouts, log path, queue limit and profiler flag are fixed values. System info and wireless
 * config stay null until a caller sets them. printJobModelFromParcel reads the raster size from
 * the parcel's bitmap, or failing that from just the image bounds of its file descriptor. It works
 * out the bytes per row, stores both in a new PrintDocumentConfig, and wraps that config in a
 * JobModels.Print with the parcel's copies, timestamp and tag.
 */
package com.galvator.boha.usbprinterlib.config;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.galvator.boha.usbprinterlib.common.PrintJobParcel;
import com.galvator.boha.usbprinterlib.interfaces.IWirelessConfig;
import com.galvator.boha.usbprinterlib.interfaces_private.IConfiguration;
import com.galvator.boha.usbprinterlib.printerInfo.SystemInfoEx;
import com.galvator.boha.usbprinterlib.usbprint.JobModels;

public final class Configuration implements IConfiguration {

    /**
     * Package-visible; null until setWirelessConfig is called.
     */
    IWirelessConfig wirelessConfig;

    private final IConfiguration.BuildInfo buildInfo;
    /**
     * Null until setSystemInfo is called, so getSystemInfo can return null.
     */
    private SystemInfoEx systemInfoEx;



    /**
     * Both timeouts are private and never reassigned in this class, so the getters always return
     * these values.
     */
    private float jobTimeout = 0.9f;
    private float printJobTimeout = 1.5f;
    private final Context context;

    /**
     * Private so that instances come only from loadConfiguration.
     */
    private Configuration(Context context, IConfiguration.BuildInfo buildInfo) {
        this.buildInfo = buildInfo;
        this.context = context;
    }
    /**
     * Copied into each PrintDocumentConfig built by printJobModelFromParcel, so a change affects
     * only jobs converted afterwards.
     */
    public boolean dbgFillMargins;

    public static Configuration loadConfiguration(Context context, IConfiguration.BuildInfo buildInfo) {
        return new Configuration(context, buildInfo);
    }

    private static void log(String msg) {
        Log.d("Configuration", msg);
    }

    @Override
    public IConfiguration.BuildInfo getBuildInfo() {
        return buildInfo;
    }

    @Override
    public float getJobTimeout() {
        return jobTimeout;
    }

    @Override
    public String getLogPath() {
        return "/sdcard/TransAct/Apps/TransAct/PrintService/log.txt";
    }

    @Override
    public float getPrintJobTimeout() {
        return printJobTimeout;
    }

    @Override
    public SystemInfoEx getSystemInfo() {
        return systemInfoEx;
    }

    @Override
    public IWirelessConfig getWirelessConfig() {
        return wirelessConfig;
    }

    @Override
    public JobModels.Print printJobModelFromParcel(PrintJobParcel parcel) {
        // A null parcel, an invalid parcel and a parcel with neither bitmap nor file descriptor
        // all yield null rather than a job.
        if (parcel == null) {
            return null;
        }
        if (!parcel.isValid()) {
            return null;
        }
        int PRID = parcel.PRID;
        PrintDocumentConfig conf = new PrintDocumentConfig();
        conf.PRID = PRID;
        int w =0, h=0;
        // A bitmap takes precedence; the file descriptor is only measured when no bitmap is
        // attached.
        if (null!=parcel.getBitmap()) {
            w = parcel.getBitmap().getWidth();
            h = parcel.getBitmap().getHeight();
        } else if (parcel.getFD()!=null) {
            // minimal read
            BitmapFactory.Options op = new BitmapFactory.Options();
            // With inJustDecodeBounds set, the decoder fills only outWidth and outHeight and
            // allocates no pixels, so large images are not loaded just to be measured.
            op.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(parcel.getFD().getFileDescriptor(), null, op);
            w = op.outWidth;
            h = op.outHeight;
        } else {
            // no content
            return null;
        }
        // Bytes per raster row, rounded up to whole bytes: w=100 gives 100&7=4, so 1 + 12 = 13;
        // w=96 gives 0 + 12 = 12.
        int wByte = (w & 7) == 0 ? 0 : 1;
        wByte += w / 8;
        conf.setRasterSize(w, h, wByte);

        conf.dbgFillMargins = dbgFillMargins;

        // Bitmap and file descriptor are both passed through as they are; at most one of them may
        // be null here.
        JobModels.Print printJob = new JobModels.Print(PRID, parcel.getCopyNumber(), parcel.getBitmap(), parcel.getFD(), conf);
        printJob.setTimestamp(parcel.timestamp);
        printJob.sTag = parcel.sTag;
        return printJob;
    }

    @Override
    public void setSystemInfo(SystemInfoEx systemInfo) {
        this.systemInfoEx = systemInfo;
    }

    @Override
    public void setWirelessConfig(IWirelessConfig config) {
        log("setWirelessConfig:" + config);
        this.wirelessConfig = config;
    }

    @Override
    public boolean isTimeProfilerEnabled() {
        return true;
    }

    @Override
    public int getMaxQueueSize() {
        return 99;
    }
}
