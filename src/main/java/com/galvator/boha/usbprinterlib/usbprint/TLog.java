/*
 * Buffers short timestamped debug lines and writes them to a tlogNNN.txt file chosen at
 * construction, in a given directory or the app cache directory. The static t() calls reach the
 * shared instance, which formats each line in log(tag, msg) and passes it to append(). append
 * collects text in stringBuilder while the builder exists and otherwise writes straight to writer.
 * flushLog moves the buffered text into the writer, after which the builder stays null and later
 * lines go directly to the writer. stop(), also run from finalize(), flushes and closes the
 * writer.
 */
package com.galvator.boha.usbprinterlib.usbprint;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.util.Timer;

/**
 * Internal debug logger.
 *
 * Picks a log file tlogNNN.txt in the given log dir or in the cache dir.
 * For debugging only.
 */
public final class TLog {
    private static final int MaxStrleng = 128;
    private static final int Capacity = 4096;

    /**
     * Shared logger used by the static t() and flush() calls; while it is null, both calls do
     * nothing.
     */
    private static TLog instance = null;

    private final Context context;
    final File file;
    /**
     * Startup buffer; null means direct mode, in which append() writes each line to writer as it
     * arrives.
     */
    StringBuilder stringBuilder = null;
    BufferedWriter writer;

    private Timer flushTimer = null;
    private final long timerPeriod = 8000;

    public static void setEnabled(Context context, File logDir) {
    }

    static void log(String msg) {
        Log.d("*** TLog", msg);
    }

    /**
     * The callback returns false for every message, so Handler falls back to its own handleMessage
     * for each one.
     */
    final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

    private void append(String msg) {
        if (msg == null) {
            return;
        }
        // With no builder and no writer the line is dropped; if a direct write throws, the error
        // is printed and that line is lost.
        if (stringBuilder == null) {
            if (writer != null) {
                try {
                    writer.write(msg);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        else {
            stringBuilder.append(msg);
            // The builder is flushed once it reaches Capacity - MaxStrleng = 3968 chars, e.g. 3950
            // buffered plus a 30-char line gives 3980, which triggers the flush and ends buffering
            // for good.
            if (stringBuilder.length() >= (Capacity - MaxStrleng)) {
                flushLog();
                stringBuilder = null;
            }
        }
    }

    public static void flush() {
        if (instance != null) {
            instance.flushLog();
        }
    }

    /**
     * Writes the pending builder contents and drops the builder, switching to direct mode; the
     * writer itself is flushed only when no builder is left. If the write throws, the builder is
     * kept for a later try.
     */
    private void flushLog() {
        openIfNeeded();
        if (stringBuilder != null) {
            try {
                writer.write(stringBuilder.toString());
                stringBuilder = null;
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        else if (writer != null) {
            try {
                writer.flush();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void openIfNeeded() {
    }

    private TLog(Context context, File logDir) {
        // A null directory means the cache dir; a missing one is created, falling back to the
        // cache dir if mkdirs fails.
        if (logDir == null) {
            logDir = context.getCacheDir();
        }
        else if (!logDir.exists()) {
            if (!logDir.mkdirs()) {
                log("cannot create log logDir, fallback to cache logDir >> " + logDir.getAbsolutePath());
                logDir = context.getCacheDir();
            }
        }

        this.context = context;
        File f = null;

        // look for a free or empty tlogNNN.txt slot
        boolean found = false;
        // Tries tlog000.txt to tlog099.txt in order and takes the first name that is absent or was
        // an empty file it could delete, e.g. with tlog000 holding data and tlog001 empty, tlog001
        // is deleted and chosen.
        for(int i = 0; i < 100; i++) {
            String filename = String.format("tlog%03d.txt", i);
            f = new File(logDir, filename);
            if (f.exists()) {
                if (f.length() < 1) {
                    if (!f.delete()) {
                        log("cannot remove tlog: " + f.getAbsolutePath());
                    }
                    else {
                        found = true;
                        break;
                    }
                }
            }
            else {
                found = true;
                break;
            }
        }
        if (found) {
            this.file = f;
        }
        else {
            // Every one of the 100 names holds data or could not be deleted: remove them all and
            // use a name built from the current millisecond time instead.
            log("clean up the app logDir: " + logDir.getAbsolutePath());
            for (int i = 0; i < 100; i++) {
                String filename = String.format("tlog%03d.txt", i);
                new File(logDir, filename).delete();
            }
            String filename = "tlog" + System.currentTimeMillis() + ".txt";
            this.file = new File(logDir, filename);
        }
        startFlushTimer();
    }

    public static void t(String msg) {
        TLog log = instance;
        if (log != null) {
            log.log(null, msg);
        }
    }

    @Override
    public void finalize() {
        stop();
    }

    public static void t(String tag, String msg) {
        TLog log = instance;
        if (log != null) {
            log.log(tag, msg);
        }
    }

    private void log(String tag, String msg) {
        // The tag is cut to 20 chars and the message to 100; a null message is written as the text
        // null, and each line has the form @millis: tag: msg with a trailing newline.
        if ((tag != null) && (tag.length() > 20)) {
            tag = tag.substring(0, 20);
        }
        if ((msg != null) && (msg.length() > 100)) {
            msg = msg.substring(0, 100);
        }
        long ts = System.currentTimeMillis();
        append("@" + ts + ": " + (tag == null ? "" : tag) + ": " + msg + "\n");
    }

    private void start() {
        log("START, skip");
    }

    private void startFlushTimer() {
        stopFlushTimer();
    }

    /**
     * Flushes pending text, then flushes and closes the writer; close runs even if the flush
     * throws, and any error from close is ignored.
     */
    private void stop() {
        log("STOP");
        flushLog();

        if (writer != null) {
            try {
                writer.flush();
                stopFlushTimer();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            finally {
                try {
                    writer.close();
                }
                catch (Exception ex) {
                    // ignore
                }
            }
        }
    }

    private void stopFlushTimer() {
        if (flushTimer != null) {
            flushTimer.cancel();
            flushTimer = null;
        }
    }

}
