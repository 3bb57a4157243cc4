/*
 * Declares what a printer device controller offers: connecting a device with a two-argument Kotlin
 * callback, showing messages and dialogs, reset, complete and cancel signals, and binding a
 * printer to a LabelPrintRequest.
 */
package app.printers;

import com.bridabex.goops.printer.OpsPrinterDevice;

import app.labelprint.LabelPrintRequest;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface PrinterDeviceController {
    void connectDevice(OpsPrinterDevice device, Function2<Object, Object, Unit> connectDelegate);

    void showMessage(String message);

    void showDialog(String title, String message);

    void onReset();

    void onComplete();

    void bindPrinter(LabelPrintRequest request);

    void onCancel2();
}
