/*
 * Static debug logger writing under the tag "Zz", with all output suppressed while disabled. it()
 * prefixes the current time in milliseconds. job() does the same when the job is null and
 * otherwise prefixes the job's id and age.
 */
package com.galvator.boha.usbprinterlib.debug;

import android.util.Log;

import com.galvator.boha.usbprinterlib.wireless.interaface.IJobExecutable;

public class ZLog {
    /**
     * Static, so setEnabled switches logging for every caller in the process; on by default.
     */
    static private boolean isEnabled=true;
    public static void it(String msg) {
        if (false==isEnabled)
            return;
        long ts = System.currentTimeMillis();
        msg = "["+ts+"] "+msg;
        Log.d("Zz", msg);
    }

    public static void job(IJobExecutable job, String msg) {
        if (false==isEnabled)
            return;
        String prefix = "";
        if (job==null) {
            prefix = "["+System.currentTimeMillis()+"] ";
        } else {
            // Job id 7 with age 1.5 gives the prefix "jb007 [1.500] ".
            prefix = String.format("jb%03d [%3.3f] ", job.getJobId(), job.getAge());
        }

        msg = prefix + msg;
        Log.d("Zz", msg);
    }

    public static void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }
}
