/*
 * Receives a PrinterResult through its single callback method.
 */
package app.callbacks;

import com.bridabex.goops.entity.printer.PrinterResult;

public interface PrinterResultCallback {

    void onPrinterResult(PrinterResult printerResult);

}
