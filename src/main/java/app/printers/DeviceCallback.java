/*
 * Single callback that reports a change and passes a PricingMode.
 */
package app.printers;

import app.pricing2.PricingMode;

public interface DeviceCallback {
    void notifyChange(PricingMode pricingMode);
}
