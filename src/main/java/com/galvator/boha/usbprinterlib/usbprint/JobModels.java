/*
 * Defines the job objects handed to the print pipeline. PrnFile holds a raw byte buffer with a
 * PRID, a copy count and optional prefix and suffix bytes. PrnTextFile and PrnSysInfo build on
 * PrnFile. Print holds an image as a Bitmap or a file descriptor, together with its document
 * config and retry and reschedule state. PrnFile and Print both implement LogCancellable by
 * passing logging to their own JobLog and by exposing a volatile cancel flag. The fromMessage
 * factories rebuild jobs from a Message's data Bundle and take the PRID from arg1.
 */
package com.galvator.boha.usbprinterlib.usbprint;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.galvator.boha.usbprinterlib.config.PrintDocumentConfig;
import com.galvator.boha.usbprinterlib.printerInfo.SysNetInfo;
import com.galvator.boha.usbprinterlib.printerInfo.SystemInfoEx;

import java.nio.charset.StandardCharsets;

/**
 * job models encapsulation
 */
public final class JobModels {
    public static class PrnSysInfo extends PrnFile{
        final SystemInfoEx sysInfo;
        final SysNetInfo netInfo;
        final String title;

        public PrnSysInfo(int PRID, int copyNumber, String title, SystemInfoEx info, SysNetInfo netInfo) {
            // Passes an empty buffer; this job's content lives in title, sysInfo and netInfo.
            super(PRID, copyNumber, new byte[0]);
            this.title = title;
            this.sysInfo = info;
            this.netInfo = netInfo;
        }
    }

    public static class PrnTextFile extends PrnFile{

        public PrnTextFile(final int PRID, final int copyNumber, final String s){
            // Encoded as US-ASCII, so each character outside ASCII becomes the charset's
            // replacement byte.
            super(PRID, copyNumber, s.getBytes(StandardCharsets.US_ASCII));
        }

        public static PrnTextFile fromMessage(Message message) {
            final Bundle bundle = message.getData();

            if (bundle == null) {
                return null;
            }
            final String s = bundle.getString("KEY_STRING_VALUE");
            // Bundle.getInt returns 0 when the key is absent, so a missing copy count becomes 0.
            final int copyNumber = bundle.getInt("KEY_COPY_NUMBER");
            // The PRID travels in arg1, not in the Bundle.
            return new PrnTextFile(message.arg1, copyNumber, s);
        }
    }

    public static class PrnFile implements Protocols.LogCancellable {
        /**
         * Volatile so that a cancel() from another thread is seen, without locking, by the thread
         * that polls isCancelled().
         */
        private volatile boolean cancelled = false;
        public final byte[] buffer;
        public final int    PRID;
        public final int    copyNumber;
        /**
         * Public and left null unless a caller assigns them.
         */
        public byte[] bPrefix;
        public byte[] bSuffix;
        private final JobLog logger;

        public PrnFile(int PRID, int copyNumber, byte[] buffer) {
            logger = new JobLog("JobModels.PrnFile(PRID:"+PRID+")");
            this.PRID = PRID;
            this.copyNumber = copyNumber;
            this.buffer = buffer;
        }

        public static PrnFile fromMessage(Message message) {
            final Bundle bundle = message.getData();
            final int size   = bundle.getInt("KEY_DATA_SIZE");
            final int repeat = bundle.getInt("KEY_COPY_NUMBER");
            final byte[] bBuf = bundle.getByteArray("KEY_PRINT_PARAMETERS");
            // A size mismatch is only logged; the job still uses the array exactly as received.
            if (size != bBuf.length) {
                Log.d("PrnFile", "wrong byte buf size");
            }
            return new PrnFile(message.arg1, repeat, bBuf );
        }

        @Override
        public void appendDelta() {
            logger.appendDelta();
        }

        @Override
        public synchronized void cancel(){
            cancelled = true;
        }

        @Override
        public void enableConsoleOutput(boolean flag) {
            logger.enableConsoleOutput(flag);
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public float log(String msg) {
            return logger.log(msg);
        }

        @Override
        public String logString() {
            return logger.logString();
        }

        @Override
        public void markTime() {
            logger.markTime();
        }
    }

    public static final class Print implements Protocols.LogCancellable {
        public String sTag;
        /**
         * Stays 0 until one of the setTimestamp overloads is called.
         */
        private long   timestamp;
        private boolean isDiscarded = false;
        private boolean isRescheduled = false;
        private volatile boolean cancelled = false;
        private boolean canRecover = true;
        private int failCount = 0;
        private final JobLog logger;

        private final PrintDocumentConfig printDocumentConfig;

        private Bitmap               bitmap;
        private ParcelFileDescriptor parcelFileDescriptor;
        public final int     PRID;
        private       int    copyNumber;

        public Print(
                final int PRID,
                final int copyNumber,
                Bitmap bitmap,
                ParcelFileDescriptor pfd,
                final PrintDocumentConfig config ) {
            // The PRID is printed as two hex digits, e.g. PRID 10 gives "JobModels.Print(#0a)".
            final String prefix = String.format("JobModels.Print(#%02x)", PRID);
            logger = new JobLog(prefix);
            this.PRID = PRID;
            this.copyNumber = copyNumber;
            this.bitmap = bitmap;
            parcelFileDescriptor = pfd;
            printDocumentConfig = config;
        }

        @Override
        public void appendDelta() {
            logger.appendDelta();
        }

        @Override
        public synchronized void cancel(){
            cancelled = true;
        }

        public void discard() {
            isDiscarded = true;
            bitmap = null;
            // Close errors are ignored. Nulling the field afterwards makes hasFD return false,
            // makes readBitmap log "null FD", and makes a second discard skip the close.
            if (parcelFileDescriptor != null) {
                try {
                    parcelFileDescriptor.close();
                } catch (Exception ignored) {
                } // don't care
                parcelFileDescriptor = null;
            }
        }

        @Override
        public void enableConsoleOutput(boolean flag) {
            logger.enableConsoleOutput(flag);
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public boolean getCanRecover()      {
            return canRecover;
        }
        public int getCopyNumber() {
            return copyNumber;
        }

        public ParcelFileDescriptor getFD() {
            return parcelFileDescriptor;
        }

        public int getFailCount() {
            return failCount;
        }

        public boolean getIsRescheduled() {
            return isRescheduled;
        }

        public PrintDocumentConfig getPrintDocumentConfig() {
            return printDocumentConfig;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public boolean hasFD() {
            return parcelFileDescriptor != null;
        }

        public void incFailCount() {
            ++failCount;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public float log(final String msg) {
            return logger.log(msg);
        }

        @Override
        public String logString() {
            return logger.logString();
        }

        @Override
        public void markTime() {
            logger.markTime();
        }

        public Bitmap readBitmap() {
            if (parcelFileDescriptor == null) {
                log("error: null FD");
                return null;
            } else {
                // Closing this wrapper also closes parcelFileDescriptor. One call therefore uses
                // up the descriptor, even though the field stays set.
                final ParcelFileDescriptor.AutoCloseInputStream
                        fileDescriptorInputStream = 
                        new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor);

                // decodeStream returns null when the stream cannot be decoded as an image; that
                // null is passed on to the caller.
                final Bitmap bmp = BitmapFactory.decodeStream(fileDescriptorInputStream);
                try {
                    fileDescriptorInputStream.close();
                } catch (Exception ignored) { }
                return bmp;
            }
        }

        public void rescheduleCopyNumber(int repeat) {
            copyNumber = repeat;
            // E.g. repeat 3 sets copyNumber to 3 and marks the job rescheduled; repeat 0 sets
            // copyNumber to 0 and clears the flag.
            isRescheduled = repeat != 0;
        }

        public void resetRescheduled() {
            // Clears only the flag; copyNumber keeps the value it was rescheduled to.
            isRescheduled = false;
        }

        public void setCanRecover(boolean canRecover) {
            this.canRecover = canRecover;
        }

        public void setTimestamp() {
            this.timestamp = System.currentTimeMillis();
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }
}
