/*
 * Keeps an in-memory, growing list of messages, each stamped with the seconds elapsed since this
 * JobLog was created. logString renders every entry with a running index. markTime and appendDelta
 * measure a span: markTime records a start, and appendDelta adds the elapsed seconds to the newest
 * entry. With console output enabled, log also echoes each message to Android Log under exTag.
 */
package com.galvator.boha.usbprinterlib.usbprint;

import android.util.Log;

import java.util.ArrayList;

/**
 * mutable log that keeps time
 */
public class JobLog implements Protocols.Loggable {
    private ArrayList<LogItem> list = new ArrayList<>();
    private long           initialTime = System.currentTimeMillis();
    private String         exTag = "Log";
    private boolean        isConsoleEnabled = false;
    /**
     * -1 means no mark has been set, so appendDelta does nothing until markTime is called.
     */
    private long timeMark = -1;

    private class LogItem {
        public LogItem(final String message) {
            this.message = message;
            // The stamp is taken once, when the entry is created, relative to the outer
            // initialTime.
            this.timestamp = getLocalTime();
        }
        void append( final String what ){
            message += what;
        }

        @Override
        public String toString() {
            // Width 2 with 3 decimals, e.g. an entry made 1.5 s after creation prints as "1.500:
            // msg".
            return String.format("%02.3f: %s", timestamp, message);
        }

        float timestamp;
        String message;
    }

    public JobLog(){
        this("created");
    }

    public JobLog( final String message ){
        // Each constructor seeds one entry at about time 0. That entry is never echoed to the
        // console, because output is off at this point.
        list.add( new LogItem(message));
    }

    public JobLog( final String exTag, final String message ){
        list.add( new LogItem(message));
        this.exTag = exTag;
    }

    private float getLocalTime() {
        // Milliseconds since creation converted to seconds, e.g. 2350 ms gives 2.35.
        return (System.currentTimeMillis() - initialTime)/1000f;
    }

    public void appendDelta(){
        if (timeMark>0) {
            // Measured from the last markTime, which is not reset here, so repeated calls measure
            // from the same mark. E.g. a mark at t=1000 ms and now at t=3500 ms appends "
            // =∆2.500".
            final float delta = System.currentTimeMillis() - timeMark;
            if (list.size()>0){
                list.get(list.size()-1).append(String.format(" =\u2206%02.3f", delta / 1000));
            }
        }
    }

    public void enableConsoleOutput(boolean flag) {
        isConsoleEnabled = flag;
    }

    /**
     * just a handy way of logging failure moment
     * + returns the time in sec from the log start
     */
    public float log(final String msg){
        if (isConsoleEnabled) {
            Log.d(exTag, msg);
        }
        list.add( new LogItem(msg));
        // Read again after the entry is added, so it can be slightly later than the entry's own
        // stamp.
        return getLocalTime();
    }

    @Override
    public String logString(){
        if (list.size() == 0){
            return "Log {}";
        }
        final StringBuilder sb = new StringBuilder("Log [" + list.size() + "] {");
        int index = 0;
        for (LogItem item : list) {
            // Zero-padded index, e.g. the first line starts "00> ".
            sb.append(String.format("%02d> ", index++));
            sb.append(item.toString() + "\n");
        }
        sb.append("}");
        return sb.toString();
    }

    public void markTime(){
        timeMark = System.currentTimeMillis();
    }

    public void setTag( final String s ){
        this.exTag = s;
    }
}
