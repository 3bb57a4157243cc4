/*
 * Carries the settings for one document sent to the printer. Paper width, height and continuity
 * are fixed at construction; the no-argument constructor gives 0, 0 and non-continuous. The
 * remaining fields are plain mutable settings. The raster size starts at zero and is filled in by
 * setRasterSize, as Configuration does when building a print job.
 */
package com.galvator.boha.usbprinterlib.config;

import com.galvator.boha.usbprinterlib.common.PRNCommands;

public class PrintDocumentConfig {

    public final int paperWidth;
    public final int paperHeight;
    public final boolean isContinuous;
    public PRNCommands.PrinterType printerType = null;
    public boolean ditheringEnabled = true;
    /**
     * No initializer, so false unless set.
     */
    public boolean shouldCenterRasterMinH;

    /**
     * All three stay 0 until setRasterSize is called, so the getters below return 0 before then.
     */
    private int rasterWidth = 0;
    private int rasterHeight = 0;
    private int rasterStride = 0;
    /** Number of lines to feed in reverse, -1 by default. */
    public int feedReverseLines = -1;
    /** Paper length in inches, -1 by default. */
    public int paperLengthInch = -1;
    /** The printer the document goes to, PRID_WRONG until the job's printer is known. */
    public int PRID = PRNCommands.Device.PRID_WRONG;

    public PrintDocumentConfig(int paperWidth, int paperHeight, boolean continuous) {
        this.paperWidth = paperWidth;
        this.paperHeight = paperHeight;
        this.isContinuous = continuous;
    }

    public PrintDocumentConfig() {
        this.paperWidth = 0;
        this.paperHeight = 0;
        this.isContinuous = false;
    }

    /**
     * Only the dithering flag appears in the text, e.g. "PDConf{ dither:true}".
     */
    public String debugDescription() {
        StringBuilder sb = new StringBuilder();
        sb.append("PDConf{ dither:");
        sb.append(ditheringEnabled);
        sb.append("}");
        return sb.toString();
    }

    public int getRasterHeightSafe() {
        return rasterHeight;
    }
    public int getRasterWidthSafe() {
        return rasterWidth;
    }

    public boolean isContinuous() {
        return isContinuous;
    }
    /**
     * stride is bytes per row; for a 100-pixel-wide raster Configuration passes 13.
     */
    public void setRasterSize(int rw, int rh, int stride)
    {
        this.rasterWidth = rw;
        this.rasterHeight = rh;
        this.rasterStride = stride;
    }
    /**
     * Set from Configuration.dbgFillMargins when a job is built from a parcel.
     */
    public boolean dbgFillMargins;

}
