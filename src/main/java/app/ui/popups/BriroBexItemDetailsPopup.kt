/*
 * Fills a floating item-details popup with an item's name, price and shelf life. Each setter looks
 * up its view inside the inherited floatingView on every call and writes to it through safe calls.
 * A missing view or a null floatingView therefore turns the call into a no-op, and the setters
 * share no state, so they can run in any order.
 */
package app.ui.popups

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.inventory.NumberFormats
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.manager.FloatingPopup

class BriroBexItemDetailsPopup(context: Context, container: ViewGroup) :
    FloatingPopup(
        context = context,
        layoutId = LayoutIds.dialog_daily_production_item_details,
        container = container,
        margin = 16
    ) {

    fun setName(name: String) {
        // A blank name, whether empty or all whitespace, hides the whole name row instead of
        // showing an empty label.
        if (name.isBlank()) {
            floatingView?.findViewById<View>(ResourceIds.layout_daily_production_item_details_name)?.visibility = View.GONE
        } else {
            floatingView?.findViewById<View>(ResourceIds.layout_daily_production_item_details_name)?.visibility = View.VISIBLE
            floatingView?.findViewById<TextView>(ResourceIds.text_daily_production_item_details_name)?.text = name
        }
        floatingView?.findViewById<TextView>(ResourceIds.text_daily_production_item_details_name)?.text = name
    }

    fun setPrice(price: String?) {
        // A null price is shown as N/A, and any other string is shown as given.
        floatingView?.findViewById<TextView>(ResourceIds.text_daily_production_item_details_price)?.text = price ?: "N/A"
    }

    fun setShelfLife(shelfLife: Int) {
        // shelfLife is treated as a count of minutes. Zero is handled separately because every
        // part below would be skipped and the label would otherwise be empty.
        val formatted = if (shelfLife == 0) {
            "${NumberFormats.integerFormat.format(shelfLife)} day(s)"
        } else {
            val result = mutableListOf<String>()

            // For 1530 minutes this gives totalHours 25, days 1, hours 1 and minutes 30, so three
            // parts. For 2880, only a days part of 2 is added, because zero parts are dropped.
            val totalHours = shelfLife / 60
            val days = totalHours / 24
            val hours = totalHours % 24
            val minutes = shelfLife % 60

            if (days != 0) {
                result.add("${NumberFormats.integerFormat.format(days)} day(s)")
            }

            if (hours != 0) {
                result.add("${NumberFormats.integerFormat.format(hours)} hour(s)")
            }

            if (minutes != 0) {
                result.add("${NumberFormats.integerFormat.format(minutes)} minute(s)")
            }

            result.joinToString(" ")
        }

        floatingView?.findViewById<TextView>(ResourceIds.text_daily_production_item_details_shelf_life)?.text = formatted
    }
}
