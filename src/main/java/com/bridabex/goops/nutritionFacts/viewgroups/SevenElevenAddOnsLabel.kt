/*
 * Builds a printable add-on label: bindAddOns picks a tenant logo, then fills the name, price,
 * preparation and expiry dates, net weight and a UPC barcode into an inflated layout. Every view
 * lookup goes through getCachedView, so repeated binds reuse the same view references instead of
 * searching the tree again. The expiry date is the pickup date, or the current time when there is
 * none, moved forward by the shelf life in whole hours.
 */
package com.bridabex.goops.nutritionFacts.viewgroups

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bridabex.accuops.R
import com.bridabex.goops.nutritionFacts.viewgroups.components.TextViewHelveticaBold
import com.bridabex.goops.nutritionFacts.viewgroups.components.TextViewHelveticaRegular
import com.bridabex.goops.utilities.OnBarcodeUtils
import helpers.DateFormats
import com.bridabex.goops.manager.TenantManagerGoOps
import java.util.Calendar
import java.util.Date
import java.util.Locale

class SevenElevenAddOnsLabel(context: Context?, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {

    var inflater: LayoutInflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Inflating with attach set to true returns this layout, so parentView refers to the same view
     * as this.
     */
    var parentView: View = inflater.inflate(R.layout.adprinter_seven_eleven_addons_label, this, true)

    fun bindAddOns(itemName: String?, itemPrice: String?, itemNetWeight: String?, itemCode: String?, shelfLifeHours: Float?, pickupDate: Date?) {

        // The logo changes only when the lowercased tenant key matches one of the two tenant id
        // strings, and any other tenant keeps the image from the layout.
        if (TenantManagerGoOps.currentTenant(context) != null) {
            if (TenantManagerGoOps.currentTenant(context)?.key?.lowercase(Locale.getDefault()) == context?.getString(R.string.so_fresh_so_green_tenant_id)) {
                (getCachedView(R.id.ado_logo_iv) as ImageView?)?.setImageResource(R.drawable.ic_so_fresh_so_green)
            } else if (TenantManagerGoOps.currentTenant(context)?.key?.lowercase(Locale.getDefault()) == context?.getString(R.string.seven_eleven_tenant_id)) {
                (getCachedView(R.id.ado_logo_iv) as ImageView?)?.setImageResource(R.drawable.ic_seven_eleven)
            }
        }
        (getCachedView(R.id.ado_dish_name_tv) as TextViewHelveticaBold?)?.text = itemName

        if (itemPrice != null) {
            // A price of "4.99" becomes "$ 4.99", while "$4.99" is shown as given; a null price
            // leaves the field untouched.
            if (!itemPrice.contains("$")) {
                (getCachedView(R.id.ado_dish_price_tv) as TextViewHelveticaBold?)?.text = "$ $itemPrice"
            } else {
                (getCachedView(R.id.ado_dish_price_tv) as TextViewHelveticaBold?)?.text = itemPrice
            }
        }

        // Prepared by text
        (getCachedView(R.id.ado_prep_by_tv) as TextViewHelveticaRegular?)?.text = context?.getString(R.string.prep_by)

        // Prepared on text
        (getCachedView(R.id.prep_on_title_tv) as TextViewHelveticaRegular?)?.text = context?.getString(R.string.prepared_on)

        // Enjoy by text
        (getCachedView(R.id.ado_eat_before_tv) as TextViewHelveticaBold?)?.text = context?.getString(R.string.enjoy_by)

        // Set the prep date, defaulting to the current time and date
        val currentDate = pickupDate ?: Date()
        val tmpCalendar = Calendar.getInstance()
        tmpCalendar.time = currentDate
        // Add shelf life in hours to the prep date/time
        shelfLifeHours?.let {
            // The float is truncated, so 2.9 hours adds 2 hours, and a negative value moves the
            // date back.
            tmpCalendar.add(Calendar.HOUR, it.toInt())
        }
        (getCachedView(R.id.ado_prep_on_tv) as TextViewHelveticaRegular?)?.text = DateFormats.formatDate(currentDate)?.lowercase(Locale.getDefault())
        (getCachedView(R.id.ado_eat_before_date_tv) as TextViewHelveticaBold?)?.text = DateFormats.formatDate(tmpCalendar.time)?.lowercase(Locale.getDefault())


        // Details
        if (!itemNetWeight.isNullOrEmpty()) {
            (getCachedView(R.id.ado_net_weight_value_tv) as TextViewHelveticaRegular?)?.text = "${context?.getString(R.string.net_weight)}${itemNetWeight}"
        }


        // Item Code
        if (itemCode != null) {
            var tmpItemCode: String = itemCode

            // A 14-character code loses its first two characters and a 12-character code loses its
            // last one, so "00012345678905" becomes "012345678905" and then "01234567890"; other
            // lengths pass through unchanged.
            if (tmpItemCode.length == 14) {
                tmpItemCode = tmpItemCode.substring(2)
            }

            if (tmpItemCode.length == 12) {
                tmpItemCode = tmpItemCode.substring(0, tmpItemCode.length - 1)
            }

            (getCachedView(R.id.avt_barcode_iv) as ImageView?)?.setImageBitmap(OnBarcodeUtils.generateUPC(tmpItemCode))
        }
    }

    private var viewCache = LinkedHashMap<Int, View>()

    /**
     * Only views that are found are cached, so an id absent from the layout is searched for again
     * on each call.
     */
    fun getCachedView(id: Int): View? {
        return viewCache[id] ?: kotlin.run {
            val view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
            view
        }
    }
}
