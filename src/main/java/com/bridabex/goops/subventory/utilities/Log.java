/*
 * Appends timestamped, level-tagged lines to one text file per Log, opening the writer on the
 * first write and dropping it on close. Every level method and its log-prefixed alias ends in
 * write, which formats the message, stamps it and flushes after each line. Write and close
 * synchronize on the instance, so lines don't interleave with closing. Failures to open, write or
 * close go to the platform log and are not thrown.
 */
package com.bridabex.goops.subventory.utilities;

import android.content.Context;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The configuration load log: each line is appended, with its time and level, to the text file
 * it was made for (ConfigManager.loadLogPath) until close.
 */
public class Log {

    private final String path;
    /**
     * Null until the first write and again after close; write then reopens the file in append
     * mode, so a closed Log keeps adding to the same file.
     */
    private Writer writer;

    private Log(String path) {
        this.path = path;
    }

    public static Log newWithPath(Context context, String path) {
        return new Log(path);
    }

    public void log(String format, Object... args) {
        write("", format, args);
    }

    public void info(String format, Object... args) {
        write("INFO ", format, args);
    }

    public void warning(String format, Object... args) {
        write("WARNING ", format, args);
    }

    public void error(String format, Object... args) {
        write("ERROR ", format, args);
    }

    public void logWarning(String format, Object... args) {
        warning(format, args);
    }

    public void logError(String format, Object... args) {
        error(format, args);
    }

    public void logBreadcrumb(Context context, String format, Object... args) {
        log(format, args);
    }

    public synchronized void close(Context context) {
        if (writer == null) return;
        try {
            writer.close();
        } catch (IOException e) {
            android.util.Log.e("Log", "closing " + path, e);
        }
        writer = null;
    }

    private synchronized void write(String level, String format, Object... args) {
        // Without arguments the format is written as is, so a '%' in a plain message can't make
        // String.format throw; Locale.US keeps the decimal point fixed: ("%.1f kg", 2.5) gives
        // "2.5 kg".
        String text = (args == null || args.length == 0) ? format : String.format(Locale.US, format, args);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        try {
            if (writer == null) writer = new FileWriter(path, true);
            // The level prefix carries its own trailing space and is empty for log, so
            // warning("x") writes the time, a space, "WARNING x" and a newline.
            writer.write(time + " " + level + text + "\n");
            // Flushing each line keeps the file complete even when close is never reached.
            writer.flush();
        } catch (IOException e) {
            android.util.Log.e("Log", "writing " + path, e);
        }
    }
}
