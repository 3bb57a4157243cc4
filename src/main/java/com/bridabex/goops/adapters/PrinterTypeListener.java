/*
 * Declares a single-method callback that receives the int position of a click.
 */
package com.bridabex.goops.adapters;

public interface PrinterTypeListener {
     void onPrinterTypeClicked(int position);
}
