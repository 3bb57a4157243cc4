/*
 * Declares the injection method the printers list dialog's component is cast to.
 */
package com.bridabex.goops.pricing;

public interface PricingSecondaryInjector {
  void injectPricingSecondary(PrintersListDialogFragment secondary);
}
