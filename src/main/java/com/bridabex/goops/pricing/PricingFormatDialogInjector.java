/*
 * Declares the injection method the format dialog's component is cast to.
 */
package com.bridabex.goops.pricing;

public interface PricingFormatDialogInjector {
  void injectFormatDialog(PricingFormatDialogFragment pricingFormatDialog);
}
