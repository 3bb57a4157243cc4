/*
 * Maps pricing and scan modes to Android string resources. getPricingResId returns a bare resource
 * ID for the caller to resolve, while the other two resolve text through the given Context. Each
 * when has no else branch, so a new mode value will not compile until every function handles it.
 */
package app.pricing

import android.content.Context
import app.pricing2.PricingMode
import app.pricing2.ScanMode
import com.bridabex.goops.StringResources2

object PricingStrings {

  fun getPricingResId(pricingDateScheme: PricingMode): Int = when (pricingDateScheme) {
    PricingMode.Current -> StringResources2.current_pricing
    PricingMode.Future -> StringResources2.future_pricing
  }

  /**
   * Each scan mode pairs a disclaimer here with a matching label in getLabel.
   */
  fun getDisclaimer(scanMode: ScanMode, context: Context): String = when (scanMode) {
    ScanMode.LanveTiaScan -> context.getString(StringResources2.scan_print_scan_disclaimer)
    ScanMode.LanveTiaPrint ->  context.getString(StringResources2.scan_print_print_disclaimer)
    ScanMode.ScanQuantityPrint ->  context.getString(StringResources2.scan_quantity_print_disclaimer)
  }

  fun getLabel(scanMode: ScanMode, context: Context): String = when (scanMode) {
    ScanMode.LanveTiaScan -> context.getString(StringResources2.scan_print_scan)
    ScanMode.LanveTiaPrint -> context.getString(StringResources2.scan_print_print)
    ScanMode.ScanQuantityPrint -> context.getString(StringResources2.scan_quantity_print)
  }
}
