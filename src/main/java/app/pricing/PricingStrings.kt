package app.pricing

import android.content.Context
import app.pricing2.PricingMode
import app.pricing2.ScanMode
import com.bridabex.goops.StringResources2

/**
 * These when blocks list every enum case, so adding a PricingMode or ScanMode value fails to
 * compile until it is mapped here.
 */
fun PricingMode.getPricingResId(): Int = when (this) {
  PricingMode.Current -> StringResources2.current_pricing
  PricingMode.Future -> StringResources2.future_pricing
}

fun ScanMode.getDisclaimer(context: Context): String = when (this) {
  ScanMode.LanveTiaScan -> context.getString(StringResources2.scan_print_scan_disclaimer)
  ScanMode.LanveTiaPrint ->  context.getString(StringResources2.scan_print_print_disclaimer)
  ScanMode.ScanQuantityPrint ->  context.getString(StringResources2.scan_quantity_print_disclaimer)
}

fun ScanMode.getLabel(context: Context): String = when (this) {
  ScanMode.LanveTiaScan -> context.getString(StringResources2.scan_print_scan)
  ScanMode.LanveTiaPrint -> context.getString(StringResources2.scan_print_print)
  ScanMode.ScanQuantityPrint -> context.getString(StringResources2.scan_quantity_print)
}
