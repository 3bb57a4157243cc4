/*
 * Declares the injection method the pricing fragment's component is cast to.
 */
package com.bridabex.goops.pricing;

public interface PricingFragmentInjector {
  void injectPricingFragment(PricingFragment pricingFragment);
}
