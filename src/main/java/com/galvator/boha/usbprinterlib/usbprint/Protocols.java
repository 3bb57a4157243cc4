package com.galvator.boha.usbprinterlib.usbprint;

/**
 * Small contracts shared by the USB jobs and the printer connector.
 */
public final class Protocols {

    private Protocols() {
    }

    /**
     * Something running that can be asked to stop; the worker polls isCancelled.
     */
    public interface Cancellable {
        void cancel();

        boolean isCancelled();
    }

    /**
     * A timed log of a job's steps; log returns the seconds since the log started.
     */
    public interface Loggable {
        float log(String msg);

        String logString();
    }

    /**
     * A cancellable job that also keeps a timed log of its steps.
     */
    public interface LogCancellable extends Cancellable, Loggable {
        void appendDelta();

        void enableConsoleOutput(boolean flag);

        void markTime();
    }
}
