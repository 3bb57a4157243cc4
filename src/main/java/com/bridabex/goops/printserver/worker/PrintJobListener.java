/*
 * Single-method callback that receives one PrintJobSpec per handlePrintJob call.
 */
package com.bridabex.goops.printserver.worker;

import app.print2.PrintJobSpec;

public interface PrintJobListener {

    void handlePrintJob(PrintJobSpec printJobSpec);
}
