/*
 * Defines how an object attaches to and detaches from a printer device's events. A static helper
 * fills in an omitted device argument before it delegates.
 */
package com.bridabex.goops.helpers;

import com.bridabex.goops.printer.OpsPrinterDevice;

public interface PrinterListenerSubscriber {

    public abstract class PrinterListenerDefaults {
        /**
         * When bit 1 of mask is set, the device argument is replaced with null before
         * subscribePrinterListener runs. A non-null obj throws instead of delegating.
         */
        public static void subscribePrinterListener$default(PrinterListenerSubscriber printerListenerSubscriber, OpsPrinterDevice opsPrinterDevice, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: subscribePrinterListener");
            }
            if ((mask & 1) != 0) {
                opsPrinterDevice = null;
            }
            printerListenerSubscriber.subscribePrinterListener(opsPrinterDevice);
        }
    }

    void subscribePrinterListener(OpsPrinterDevice printerDevice);

    void unsubscribePrinterListener();
}
