package com.galvator.boha.usbprinterlib.interfaces;

import android.os.Message;

/**
 * A print job the proxy sends to the service: a printer (PRID), copies, continuous mode, and the
 * message that carries it.
 */
public interface IPrintJob {
    int getCopyNumber();

    int getJobID();

    int getPRID();

    boolean isContinuous();

    Message makeMessage(int action);

    void setCopyNumber(int copyNumber);

    void setIsContinuous(boolean isContinuous);
}
