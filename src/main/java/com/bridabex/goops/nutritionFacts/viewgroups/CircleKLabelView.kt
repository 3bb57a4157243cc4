/*
 * A LinearLayout inflates a nutritional-facts label layout into itself, then bindItem fills its
 * child views with item text, a price, an "enjoy by" time, a barcode and the current store's
 * address. Each child view is looked up through getCachedView, which memoizes findViewById results
 * in viewCache. The tenant and store come from the GoOps managers, read with this view's context.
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
import helpers.TextCleaner
import com.bridabex.accuops.R.id as ViewIds
import com.bridabex.goops.manager.StoreManagerGoOps
import com.bridabex.goops.manager.TenantManagerGoOps
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CircleKLabelView: LinearLayout {
    /**
     * Maps view ids to found child views; only non-null lookups are stored.
     */
    val viewCache = mutableMapOf<Int, View>()
    var inflater: LayoutInflater
    var parentView: View

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this view as root with attachToRoot true adds the layout's children directly to
        // this view, and the returned view is this view itself.
        parentView = inflater.inflate(R.layout.adprinter_circle_k_label_nutritional_facts, this, true)
    }

    fun bindItem(
        itemName: String?,
        itemIngredients: String?,
        itemPrice: String?,
        itemNetWeight: String?,
        itemCode: String?,
        shelfLife: Float?
    ) {
        // The logo is swapped only when the current tenant's lowercased key equals the string
        // resource; otherwise the layout's own image stays.
        if (TenantManagerGoOps.currentTenant(context)!=null && TenantManagerGoOps.currentTenant(context)?.key?.lowercase(Locale.getDefault()) == context?.getString(R.string.circle_k_tenant_id)) {
            (getCachedView(ViewIds.logoImage) as ImageView?)?.setImageResource(R.drawable.ic_circle_k)
        }

        (getCachedView(ViewIds.itemNameText) as TextViewHelveticaBold?)?.text = itemName
        itemPrice?.let {
            // A price such as "4.99" becomes "$ 4.99", while "$4.99" is shown unchanged; a null
            // price leaves the text untouched.
            if (!it.contains("$")) {
                (getCachedView(ViewIds.priceText) as TextViewHelveticaBold?)?.text = "$ $it"
            } else {
                (getCachedView(ViewIds.priceText) as TextViewHelveticaBold?)?.text = "$it"
            }
        }
        (getCachedView(ViewIds.enjoyByLabel) as TextViewHelveticaBold?)?.text = context?.getString(R.string.enjoy_by)

        val date = Date()
        val cal = Calendar.getInstance()
        cal.time = date

        shelfLife?.let {
            // Shelf life is in hours and truncated, so 2.9 adds 2 hours; null keeps the current
            // time.
            cal.add(Calendar.HOUR, it.toInt())
        }

        (getCachedView(ViewIds.enjoyByDate) as TextViewHelveticaBold?)?.text = DateFormats.formatDate(cal.time)?.lowercase(Locale.getDefault())
        // Net weight is appended right after the resource text with no separator, and an empty or
        // null value leaves the view as inflated.
        if (itemNetWeight?.isNotEmpty() == true) {
            (getCachedView(ViewIds.netWeightText) as TextViewHelveticaRegular?)?.text = "${context?.getString(R.string.net_weight)}${itemNetWeight}"
        }
        // Shorten the item code before it is encoded as a barcode
        var itemCodeVal = itemCode
        // A 14-character code loses its first two characters, e.g. "00012345678905" becomes
        // "012345678905".
        if (itemCodeVal?.length==14){
            itemCodeVal = itemCodeVal?.substring(2)
        }
        // A 12-character code, including one produced by the step above, then loses its last
        // character, giving "01234567890"; other lengths pass through unchanged.
        if (itemCodeVal?.length == 12){
            itemCodeVal = itemCodeVal?.substring(0, itemCodeVal.length-1)
        }
        if (itemCodeVal != null) {
            (getCachedView(ViewIds.barcodeImage) as ImageView?)?.setImageBitmap(OnBarcodeUtils.generateUPC(itemCodeVal))
        }

        (getCachedView(ViewIds.ingredientsText) as TextViewHelveticaRegular?)?.text = TextCleaner.clean(itemIngredients)
        (getCachedView(ViewIds.madeOnSharedEquipmentText) as TextViewHelveticaBold?)?.text = context.getString(R.string.CircleK_made_on_shared_equipment)
        // The store's number and first address line are shown; a null store prints "null null".
        val store = StoreManagerGoOps.currentStore(context)
        (getCachedView(ViewIds.addressText) as TextViewHelveticaBold?)?.text = "${store?.number} ${store?.address1}"


    }
    fun getCachedView(resId: Int): View? {
        var view = viewCache[resId]
        // A miss is not cached, so an id absent from the layout is searched again on every call.
        if (view == null) {
            view = findViewById(resId)
            view?.let {
                viewCache[resId] = it
            }
        }
        return view
    }
}
