/*
 * Must be implemented by the activity's generated component, since BasePrintFlowActivity casts it
 * and calls onPrintFlowReady.
 */
package com.bridabex.goops.printflow.activity;

public interface PrintFlowEntryPoint {

    void onPrintFlowReady(PrintActivity activity);
}
