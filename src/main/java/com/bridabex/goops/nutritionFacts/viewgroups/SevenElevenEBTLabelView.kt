/*
 * Builds a printable EBT nutrition label: bindEbtLabel picks a tenant logo and fills the name,
 * price, dates, net weight, a UPC barcode, cleaned ingredients, a SNAP eligibility line and the
 * store's number and address. Views are looked up through getCachedView, which keeps found views
 * in a map for later binds. Unlike the add-on label, the preparation date is always the moment of
 * binding, and the expiry date adds the shelf life in whole hours to it.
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
import helpers.TextCleaner
import helpers.DateFormats
import com.bridabex.goops.manager.StoreManagerGoOps
import com.bridabex.goops.manager.TenantManagerGoOps
import java.util.Calendar
import java.util.Date
import java.util.Locale

class SevenElevenEBTLabelView(context: Context?, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {

    var inflater: LayoutInflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * With attach set to true the inflater returns this layout, so parentView and this are the
     * same view.
     */
    var parentView: View = inflater.inflate(R.layout.adprinter_seven_eleven_label_ebt_nutritional_facts, this, true)

    fun bindEbtLabel(itemName: String?, ingredients: String?, itemPrice: String?, itemNetWeight: String?, itemCode: String?, shelfLifeHours: Float?) {

        if (TenantManagerGoOps.currentTenant(context) != null) {
            // Only the two known tenant keys, compared lowercased, switch the logo, and other
            // tenants or no tenant leave the layout's image.
            if (TenantManagerGoOps.currentTenant(context)?.key?.lowercase(Locale.getDefault()) == context?.getString(R.string.so_fresh_so_green_tenant_id)) {
                (getCachedView(R.id.ado_logo_iv) as ImageView?)?.setImageResource(R.drawable.ic_so_fresh_so_green)
            } else if (TenantManagerGoOps.currentTenant(context)?.key?.lowercase(Locale.getDefault()) == context?.getString(R.string.seven_eleven_tenant_id)) {
                (getCachedView(R.id.ado_logo_iv) as ImageView?)?.setImageResource(R.drawable.ic_seven_eleven)
            }
        }

        (getCachedView(R.id.ado_dish_name_tv) as TextViewHelveticaBold?)?.text = itemName

        if (itemPrice != null) {
            // A price of "4.99" is shown as "$ 4.99", and a value that already holds a dollar sign
            // is shown as is.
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

        // Set the current time and date
        val currentDate = Date()
        val tmpCalendar = Calendar.getInstance()
        tmpCalendar.time = currentDate
        // Add shelf life in hours to the date/time
        shelfLifeHours?.let {
            // The float is cut to an int, so a shelf life of 36.5 gives an expiry 36 hours after
            // binding.
            tmpCalendar.add(Calendar.HOUR, it.toInt())
        }
        (getCachedView(R.id.ado_prep_on_tv) as TextViewHelveticaRegular?)?.text = DateFormats.formatDate(currentDate)?.lowercase(Locale.getDefault())
        (getCachedView(R.id.ado_eat_before_date_tv) as TextViewHelveticaBold?)?.text = DateFormats.formatDate(tmpCalendar.time)?.lowercase(Locale.getDefault())


        // Details
        if (!itemNetWeight.isNullOrEmpty()) {
            (getCachedView(R.id.ado_net_weight_value_tv) as TextViewHelveticaRegular?)?.text = "${context?.getString(R.string.net_weight)}${itemNetWeight}"
        }


        // Item Code / Barcode
        if (itemCode != null) {
            var tmpItemCode: String = itemCode

            // The code is normalised before encoding: 14 characters lose the first two, then 12
            // characters lose the last one, so a 14-character code ends at 11 characters, while a
            // 13-character code is passed unchanged.
            if (tmpItemCode.length == 14) {
                tmpItemCode = tmpItemCode.substring(2)
            }

            if (tmpItemCode.length == 12) {
                tmpItemCode = tmpItemCode.substring(0, tmpItemCode.length - 1)
            }

            (getCachedView(R.id.avt_barcode_iv) as ImageView?)?.setImageBitmap(OnBarcodeUtils.generateUPC(tmpItemCode))
        }

        // Ingredients
        (getCachedView(R.id.avt_ingredients_tv) as TextViewHelveticaRegular?)?.text = TextCleaner.clean(ingredients)

        // SNAP Eligible
        (getCachedView(R.id.ado_snap_eligible_tv) as TextViewHelveticaBold?)?.text = getContext().getString(R.string.ebt_eligible)

        // Store Address
        val storeOps = StoreManagerGoOps.currentStore(context)
        (getCachedView(R.id.ado_store_address_tv) as TextViewHelveticaBold?)?.text = "${storeOps?.number} ${storeOps?.address1}"
    }

    private var viewCache = LinkedHashMap<Int, View>()

    fun getCachedView(id: Int): View? {
        // A missing view is not cached and is searched for again on each call, while a found one
        // is returned from the map afterwards.
        return viewCache[id] ?: kotlin.run {
            val view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
            view
        }
    }
}
