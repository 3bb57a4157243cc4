/*
 * Acts as a virtual printer backend that needs no hardware: it reports one fixed "File Storage"
 * printer with two mechanisms and writes print output as PNG images into the shared DCIM
 * collection through MediaStore. The output path is savePrintJobParcel, which builds a timestamped
 * name, hands the bitmap to saveBitmap, and wraps the result in a PrinterResponse keyed by the
 * job's PRID. The listing and status methods build their answers from constants on every call.
 * Scheduling, interrupting and cancelling do nothing and return fixed values. The Context is held
 * for the object's lifetime, while the configuration can be swapped by setConfiguration and is
 * cleared by onDestroy.
 */
package com.galvator.boha.usbprinterlib.filestorage;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.galvator.boha.usbprinterlib.common.PRNCommands;
import com.galvator.boha.usbprinterlib.common.PrintJobParcel;
import com.galvator.boha.usbprinterlib.common.PrinterProperties;
import com.galvator.boha.usbprinterlib.common.PrinterResponse;
import com.galvator.boha.usbprinterlib.common.UsbDevDescriptor;
import com.galvator.boha.usbprinterlib.interfaces_private.IConfiguration;
import com.galvator.boha.usbprinterlib.interfaces_private.IPrintManager;
import com.galvator.boha.usbprinterlib.printerInfo.DeviceInfo;
import com.galvator.boha.usbprinterlib.printerInfo.DeviceInfo2;
import com.galvator.boha.usbprinterlib.printerInfo.DeviceMechInfo;
import com.galvator.boha.usbprinterlib.printerInfo.DeviceMechInfo2;
import com.galvator.boha.usbprinterlib.status.PrinterMechStatus;
import com.galvator.boha.usbprinterlib.status.PrinterStatusResponse;
import com.galvator.boha.usbprinterlib.usbprint.IExecutable;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * stores each print request as separate file with data given by parameter
 * <p/>
 * files are stored as PNG images named boha_&lt;current time millis&gt; in the DCIM folder through MediaStore
 */

public class FileStoragePrintManager implements IPrintManager {

    private AtomicInteger idGenerator = new AtomicInteger(0);
    private int debugLevel = 0;
    private final Context context;
    private IConfiguration configuration;

    private static void log(String message) {
        Log.d("FSPrintManager", message);
    }

    public FileStoragePrintManager(Context context, IConfiguration configuration) {
        this.context = context;
        this.configuration = configuration;
    }

    /**
     * Returns the content URI of a fully written image or throws IOException. It never returns
     * null, because a null insert result or a null stream raises IOException first. The MediaStore
     * row is created before any bytes are written, so the catch block removes that row when a
     * later step fails.
     */
    private Uri saveBitmap(Context context, Bitmap bitmap, String filename) throws IOException {
        final Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
        String mimeType = "image/png";

        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);

        // Puts the entry under the shared DCIM directory rather than in app-private storage.
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);

        final ContentResolver resolver = context.getContentResolver();

        Uri imageUri = null;

        try {
            imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

            if (imageUri == null)
                throw new IOException("Failed to create new MediaStore record.");

            // Try-with-resources closes the stream before the method returns, and also before the
            // catch block deletes the row on failure.
            try (OutputStream fos = resolver.openOutputStream(imageUri)) {
                if (fos == null)
                    throw new IOException("Failed to open output stream.");

                // PNG is lossless, so the quality value 95 does not change the output.
                if (!bitmap.compress(format, 95, fos))
                    throw new IOException("Failed to save bitmap.");
            }

            return imageUri;
        } catch (IOException e) {
            //Don't leave an orphan entry in the MediaStore
            if (imageUri != null) {
                resolver.delete(imageUri, null, null);
            }
            throw e;
        }
    }

    @Override
    public PrinterProperties getPrinterProperties(int printerId) {
        // Every printerId, including the 0 used by both listing methods, gets the same fixed
        // properties.
        return new PrinterProperties(300, 300, 4096);
    }

    @Override
    public void setConfiguration(IConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public void setDebugLevel(int level) {
        debugLevel = level;
    }

    @Override
    public ArrayList<DeviceInfo> listAllPrinters() {
        ArrayList<DeviceInfo> deviceInfos = new ArrayList<>();

        PrinterProperties pp = getPrinterProperties(0);

        // The properties go on the device itself here, while listAllPrinters2 attaches them to
        // each mechanism instead.
        DeviceInfo deviceInfo = new DeviceInfo(DeviceInfo.Kind.Wireless, pp, "Virtual");
        deviceInfos.add(deviceInfo);

        deviceInfo.location = "File Storage";
        deviceInfo.isResolved = true;
        deviceInfo.name = "File Storage";
        deviceInfo.host = null;

        deviceInfo.allMechInfo = new ArrayList<>();
        // Mechanism id 1 is Left and id 0 is Right, which matches the "L" and "R" labels that
        // printerStatusResponse gives those ids.
        deviceInfo.allMechInfo.add(new DeviceMechInfo(1, DeviceInfo.MechPosition.Left));
        deviceInfo.allMechInfo.add(new DeviceMechInfo(0, DeviceInfo.MechPosition.Right));

        return deviceInfos;
    }

    @Override
    public ArrayList<DeviceInfo2> listAllPrinters2() {
        ArrayList<DeviceInfo2> deviceInfos = new ArrayList<>();

        PrinterProperties pp = getPrinterProperties(0);

        // In this format the device carries its own id 0 and takes no properties argument.
        DeviceInfo2 deviceInfo = new DeviceInfo2(0, DeviceInfo.Kind.Wireless, "Virtual");
        deviceInfos.add(deviceInfo);

        deviceInfo.location = "File Storage";
        deviceInfo.isResolved = true;
        deviceInfo.name = "File Storage";
        deviceInfo.host = null;

        deviceInfo.allMechInfo = new ArrayList<>();
        deviceInfo.allMechInfo.add(new DeviceMechInfo2(1, DeviceInfo.MechPosition.Left, pp));
        deviceInfo.allMechInfo.add(new DeviceMechInfo2(0, DeviceInfo.MechPosition.Right, pp));

        return deviceInfos;
    }

    /**
     * This matches the USB sub-interface's descriptor method, though the class implements only the
     * base interface.
     */
    public ArrayList<UsbDevDescriptor> listAllDeviceDescriptors() {
        UsbDevDescriptor descriptor = new UsbDevDescriptor(0, 0, 0, 2, "File Image Storage", "Virtual File Image Storage");
        ArrayList<UsbDevDescriptor> devDescriptors = new ArrayList<>();
        devDescriptors.add(descriptor);
        return devDescriptors;
    }

    @Override
    public int scheduleJob(IExecutable job) {
        // The job is never run and 0 is always returned, so scheduled jobs produce no file.
        int jobId = 0;
        return jobId;
    }

    @Override
    public int interruptPrinter(int printerId) {
        //do not care about value
        return 0;
    }

    @Override
    public boolean cancelJob(int jobId) {
        //do not care about value
        return true;
    }

    @Override
    public void stopManager() {
    }

    @Override
    public void onDestroy() {
        // After this, configuration stays null until setConfiguration is called again.
        stopManager();
        configuration = null;
    }

    @Override
    public void cancelAllJobs() {
    }

    /**
     * The kind argument only labels the overall response, and both mechanism entries are always
     * created as Wireless.
     */
    public PrinterStatusResponse printerStatusResponse(int printerId, DeviceInfo.Kind kind) {
        PrinterStatusResponse psr = new PrinterStatusResponse(printerId, kind);

        //right mech
        PrinterMechStatus mip = new PrinterMechStatus(0, DeviceInfo.Kind.Wireless);
        psr.addStatus(mip);
        mip.stringValue = "File Image Storage R";
        mip.state = PrinterMechStatus.State.Online;
        mip.status = 24;

        //left mech
        mip = new PrinterMechStatus(1, DeviceInfo.Kind.Wireless);
        psr.addStatus(mip);
        mip.stringValue = "File Image Storage L";
        mip.state = PrinterMechStatus.State.Online;
        mip.status = 24;

        return psr;
    }

    public PrinterResponse savePrintJobParcel(PrintJobParcel job) {
        Bitmap image = job.getBitmap();
        // The name comes from the wall clock, so if currentTimeMillis returns 1234 the display
        // name is "boha_1234".
        String filename = "boha_" + System.currentTimeMillis();

        try {
            Uri savedFileUri = saveBitmap(context, image, filename);

            PrinterResponse pr = new PrinterResponse(job.PRID, true, 0);
            // On success, stringValue holds the content URI so the caller can locate the saved
            // image.
            pr.stringValue = savedFileUri == null ? "<uri=null>" : savedFileUri.toString();
            return pr;
        } catch (Exception e) {
            log("cannot save file");
            e.printStackTrace();

            PrinterResponse pr = new PrinterResponse(job.PRID, false, PRNCommands.PRN_ERR_FIO);
            pr.stringValue = e.getMessage();
            return pr;
        }
    }
}
