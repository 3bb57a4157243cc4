/*
 * Declares callbacks for adding a printer device and for editing, testing, test-printing, deleting
 * or selecting a given one.
 */
package app.printers;

import com.bridabex.goops.printer.OpsPrinterDevice;

public interface DeviceActions {
    void addDevice();

    void editDevice(OpsPrinterDevice d);

    void testDevice(OpsPrinterDevice d);

    void printTest(OpsPrinterDevice d);

    void deleteDevice(OpsPrinterDevice d);

    void selectDevice(OpsPrinterDevice d);
}
