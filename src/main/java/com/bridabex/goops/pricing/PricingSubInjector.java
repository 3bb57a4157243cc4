/*
 * Declares the injection method the print mode dialog's component is cast to.
 */
package com.bridabex.goops.pricing;

public interface PricingSubInjector {
  void injectPricingSub(PricingPrintModeDialogFragment pricingSub);
}
