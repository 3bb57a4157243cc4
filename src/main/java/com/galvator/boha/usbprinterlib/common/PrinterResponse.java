/*
 * Reports the outcome of one printer operation: a success flag with error code and text, an int
 * and string result, an optional status snapshot, and the job's id and exit code. A worker builds
 * it through the constructors or factories, records failures with setError and job endings with
 * the mark methods, then sends makeMessage. The receiver rebuilds it with fromMessage through
 * CREATOR and the Parcel constructor, which must read fields in writeToParcel's order. Buffer adds
 * raw bytes that stay with the local object.
 */
package com.galvator.boha.usbprinterlib.common;

import android.os.Bundle;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;

import com.galvator.boha.usbprinterlib.status.PrinterStatusResponse;

public class PrinterResponse implements Parcelable {


    public final static Parcelable.Creator<PrinterResponse> CREATOR = new Parcelable.Creator<PrinterResponse>() {
        @Override
        public PrinterResponse createFromParcel(Parcel in) {
            return new PrinterResponse(in);
        }

        @Override
        public PrinterResponse[] newArray(int size) {
            return new PrinterResponse[size];
        }
    };
    /**
     * Job exit codes kept in jobExitCode; JOB_EXIT_OK is the default until a mark method or
     * setJobExitCode changes it.
     */
    public static final int JOB_EXIT_OK = 0;
    public static final int JOB_EXIT_KILLED = 2;
    public static final int JOB_EXIT_CANCELLED = 1;
    public static final int JOB_PAUSED = 3;
    public static final int JOB_UNDEFINED = -1;
    private static final int impVersion = 100;
    static final String PARCEL_KEY = "KEY_PRINT_PARAMETERS";
    public final int PRID;
    public boolean success = true;
    public PrinterStatusResponse printerStatusResponse;
    public String stringValue;
    public String errorString;
    //region FIELDS
    public int value = 0;
    public int errorCode = 0;
    private int jobExitCode = JOB_EXIT_OK;
    private boolean canRecover = false;
    //endregion
    //region CTOR
    public int jobId = -1;

    public PrinterResponse(int prid, boolean success, int errorCode) {
        PRID = prid;
        this.success = success;
        this.errorCode = errorCode;
    }

    public PrinterResponse(int prid) {
        PRID = prid;
    }

    protected PrinterResponse(Parcel in) {
        PRID = in.readInt();
        jobId = in.readInt();
        value = in.readInt();
        success = (in.readInt() != 0);
        errorCode = in.readInt();
        errorString = in.readString();
        stringValue = in.readString();
        jobExitCode = in.readInt();
        // The format version is read and discarded. If reading the status part throws, the error
        // is swallowed and printerStatusResponse stays null, while the fields read before it are
        // kept.
        try {
            in.readInt(); // format version
            printerStatusResponse = in.readParcelable(PrinterStatusResponse.class.getClassLoader());
        } catch (Exception e) {
            //ignored
        }
    }

    public static PrinterResponse error(int PRID) {
        // A failure with error code 0; callers that need a specific code use setError.
        return new PrinterResponse(PRID, false, 0);
    }

    public static PrinterResponse success(int PRID) {
        return new PrinterResponse(PRID, true, 0);
    }

    //endregion
    //region FACTORY
    public static PrinterResponse makeSuccess(int PRID) {
        return new PrinterResponse(PRID, true, 0);
    }

    public static PrinterResponse fromMessage(Message msg) {
        Bundle b = msg.getData();
        b.setClassLoader(PrinterResponse.class.getClassLoader());
        return b.getParcelable(PARCEL_KEY);
    }

    public String debugDescription() {
        String pid = "PR #" + PRID;
        String ret = pid + ", jId:" + Utils.JobIdString(jobId) + ": ";
        if (success) {
            // Non-zero values print as hex and decimal, e.g. 26 gives "v:[0x001A:26];".
            ret += (value==0) ? "v:[0]" : String.format("v:[0x%04X:%02d];", value,value);
            if (stringValue != null) ret += " <" + stringValue + ">";
            if (printerStatusResponse != null) {
                ret += " printerStatusResponse: {{" + printerStatusResponse.debugDescription() + "}}";
            }
        } else {
            ret += "error:" + errorCode + "; <" + errorString + ">";
        }
        ret += " jec:" + jobExitCode;
        return ret;
    }

    public PrinterResponse deepCopy() {
        // The status snapshot is copied through its own deepCopy; strings are immutable, so
        // sharing them is enough.
        PrinterResponse pr2 = new PrinterResponse(this.PRID, this.success, this.errorCode);
        pr2.jobId = this.jobId;
        pr2.value = this.value;
        pr2.stringValue = this.stringValue;
        pr2.errorString = this.errorString;
        pr2.jobExitCode = this.jobExitCode;
        if (printerStatusResponse != null) pr2.printerStatusResponse = printerStatusResponse.deepCopy();
        return pr2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getJobExitCode() {
        return jobExitCode;
    }

    public String getTitle() {
        // Prints the PRID as at least four zero-padded hex digits, e.g. PRID 1 gives "0001"; a
        // negative PRID prints all eight digits, e.g. -4 gives "fffffffc".
        return String.format("%04x", PRID);
    }

    public boolean isCanRecover() {
        return canRecover;
    }

    //region ANDROID SPECIFIC
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(PRID);
        dest.writeInt(jobId);
        dest.writeInt(value);
        dest.writeInt(success ? 1 : 0);
        dest.writeInt(errorCode);
        dest.writeString(errorString);
        dest.writeString(stringValue);
        dest.writeInt(jobExitCode);
        // The version int comes before the status snapshot; the reader skips it and then reads the
        // snapshot, which may be null.
        dest.writeInt(impVersion);
        dest.writeParcelable(printerStatusResponse, flags);
    }

    //endregion
    //region GETTERS AND SETTERS
    public byte[] getData(){
        // The base class carries no raw data; Buffer overrides this.
        return null;
    }

    public Message makeMessage(int action) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(PARCEL_KEY, this);
        Message msg = Message.obtain(null, action);
        msg.setData(bundle);
        msg.arg1 = PRID;
        // arg1 and arg2 repeat PRID and jobId, so a handler can route the message without
        // unpacking the Bundle.
        msg.arg2 = this.jobId;
        return msg;
    }

    public void markJobCancelled() {
        jobExitCode = JOB_EXIT_CANCELLED;
    }

    public void markJobKilled() {
        jobExitCode = JOB_EXIT_KILLED;
    }

    public void markJobPaused() {
        jobExitCode = JOB_PAUSED;
    }

    public void setCanRecover(boolean canRecover) {
        this.canRecover = canRecover;
    }

    public void setError(int errorCode, String errorString) {
        setError(errorCode, false, errorString);
    }

    public void setError(int errorCode, boolean canRecover, String errorString) {
        this.canRecover = canRecover;
        this.errorCode = errorCode;
        // Success follows the sign of the code, not the mere call. For example,
        // setError(PRNCommands.STAT_CANNOT_WRITE, "usb") sets success false and errorString
        // "STAT_CANNOT_WRITE (usb)", while a code of 0 or more leaves success true. Any earlier
        // errorString is replaced.
        this.success = (errorCode >= 0);
        this.errorString = PRNCommands.StatusToString(errorCode);
        if (errorString != null) {
            this.errorString += " (" + errorString + ")";
        }

    }

    public void setJobExitCode(int jobExitCode) {
        this.jobExitCode = jobExitCode;
    }

    @Override
    public String toString() {
        return "PrinterResponse{" + debugDescription() + "}";
    }
//endregion
    //endregion

    public static class Buffer extends PrinterResponse {

        /**
         * Buffer keeps the return code and bytes only in the local object. It inherits
         * writeToParcel and CREATOR, so a parcelled copy arrives as a plain PrinterResponse whose
         * getData returns null.
         */
        byte[] buffer = null;
        int returnCode = 0;

        public Buffer(int PRID) {
            super(PRID);
        }

        @Override
        public byte[] getData(){
            return buffer;
        }

        public void setResult(int returnCode, byte[] buffer) {
            this.returnCode = returnCode;
            this.buffer = buffer;
        }
    }

}
