package com.galvator.boha.usbprinterlib.privateData;

import com.galvator.boha.usbprinterlib.common.PrinterResponse;

/**
 * The reply to a bulk request: bytes written (rcOut), bytes read (rcIn) and the data read back.
 */
public class BulkDataResponse extends PrinterResponse {
    public int rcOut;
    public int rcIn;
    public byte[] responseData;

    public BulkDataResponse(BulkDataRequest request) {
        super(request.PRID);
    }

    public BulkDataResponse(int prid, int errorCode) {
        super(prid, false, errorCode);
    }

    public boolean isSuccess() {
        return success && errorCode == 0;
    }

    public BulkDataResponse setErrorCode(int errorCode) {
        this.success = false;
        this.errorCode = errorCode;
        return this;
    }

    @Override
    public byte[] getData() {
        return responseData;
    }

    /**
     * The response as the print manager hands it on; the data stays readable through getData.
     */
    public PrinterResponse makePrinterResponse() {
        return this;
    }
}
