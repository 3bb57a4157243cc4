/*
 * Builds a label view whose init inflates a fixed layout into this LinearLayout. bindLabel then
 * writes the item name, price, prep and enjoy-by dates, net weight, barcode image, ingredients,
 * allergens and a store line into it. Unlike SevenElevenLabelView, it reads no tenant and sets no
 * logo, so any image the layout holds stays as is. Child views come through findCachedView and its
 * viewCache map. Inputs that are null are skipped, and those fields keep earlier content.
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
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale

class SfsgPrePrintedLabelView @JvmOverloads constructor(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    @JvmField
    val viewCache: MutableMap<Int, View> = LinkedHashMap()
    var inflater: LayoutInflater
    var parentView: View

    init {
        inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot true, the layout's views become children of this view, and the
        // returned parentView is this view.
        parentView = inflater.inflate(R.layout.adprinter_sfsg_pre_printed_label_view, this, true)
    }

    // Looks a view up once and keeps it for later calls
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
    /**
     * Safe to call repeatedly on one instance in the sense that each call overwrites only the
     * fields it has input for.
     */
    fun bindLabel(
        itemName: String?,
        itemIngredients: String?,
        itemAllergens: String?,
        itemPrice:String?,
        itemNetWeight:String?,
        itemCode: String?,
        shelfLife: Float?,
        date: Date?
    ){
        val itemNameText = findCachedView(ViewIds.itemNameText) as TextViewHelveticaBold?
        itemNameText?.text = itemName
        // Null price skips the field. A leading $ keeps the value as is; any other value gets "$ "
        // in front, so 12 becomes "$ 12".
        if (itemPrice != null){
            if (itemPrice.startsWith("$")){
                val priceText = findCachedView(ViewIds.priceText) as TextViewHelveticaBold?
                priceText?.text = itemPrice
            }else{
                val priceText = findCachedView(ViewIds.priceText) as TextViewHelveticaBold?
                priceText?.text = StringBuilder().append("$ "+itemPrice)
            }
        }
        val prepByText = findCachedView(ViewIds.prepByText) as TextViewHelveticaRegular?
        prepByText?.text = context?.getString(R.string.prep_by)

        val preparedOnText = findCachedView(ViewIds.preparedOnText) as TextViewHelveticaRegular?
        preparedOnText?.text = context?.getString(R.string.prepared_on)

        val enjoyByText = findCachedView(ViewIds.enjoyByText) as TextViewHelveticaBold?
        enjoyByText?.text = context?.getString(R.string.enjoy_by)

        // Enjoy-by starts from preparedAtDate.
        val preparedAtDate = date ?: Date()
        val enjoyByDate = Calendar.getInstance()
        enjoyByDate.time = preparedAtDate
        // shelfLife is hours, truncated toward zero, so 2.5 adds 2. A null value makes enjoy-by
        // the prepared date.
        shelfLife?.let {
            enjoyByDate.add(Calendar.HOUR, it.toInt())
        }
        // Formatted dates are lowercased with the default locale; if the formatter returns null,
        // the view shows no text.
        val preparedDateText = findCachedView(ViewIds.preparedDateText) as TextViewHelveticaRegular?
        preparedDateText?.text = DateFormats.formatDate(preparedAtDate)?.lowercase(Locale.getDefault())

        val enjoyDateText = findCachedView(ViewIds.enjoyDateText) as TextViewHelveticaBold?
        enjoyDateText?.text = DateFormats.formatDate(enjoyByDate.time)?.lowercase(Locale.getDefault())

        // Skipped when the weight is null or empty; otherwise the weight is written right after
        // the net-weight caption.
        if (itemNetWeight != null && itemNetWeight.isNotEmpty()){
            val netWeightText = findCachedView(ViewIds.netWeightText) as TextViewHelveticaRegular?
            netWeightText?.text = StringBuilder().append(context?.getString(R.string.net_weight)).append("")
                .append(itemNetWeight)
        }
        // A 14-character code drops its first two characters. If the result, or the input itself,
        // has 12 characters, it drops the last one, so 12 characters become 11 before the UPC
        // bitmap is generated. Other lengths pass through unchanged.
        itemCode?.let {
            var parsedItemCode = it
            if (it.length == 14) {
                parsedItemCode = it.substring(2)
            }
            if (parsedItemCode.length == 12) {
                parsedItemCode = parsedItemCode.substring(0, parsedItemCode.length - 1)
            }
            val imageView = findCachedView(ViewIds.barcodeImage) as ImageView?
            imageView?.setImageBitmap(OnBarcodeUtils.generateUPC(parsedItemCode))
        }
        // Null ingredients or allergens leave those fields untouched; other values are passed
        // through TextCleaner.clean first.
        itemIngredients?.let {
            val ingredientsText = findCachedView(ViewIds.ingredientsText) as TextViewHelveticaRegular?
            ingredientsText?.text = TextCleaner.clean(it)
        }
        itemAllergens?.let {
            val allergensText = findCachedView(ViewIds.allergensText) as TextViewHelveticaRegular?
            allergensText?.text = TextCleaner.clean(it)
        }
        // Store number and address1 are joined by one space, using the store current at bind time.
        val currentStore = StoreManagerGoOps.currentStore(context)
        val storeAddressText = findCachedView(ViewIds.storeAddressText) as TextViewHelveticaBold?
        storeAddressText?.text = StringBuilder().append(currentStore?.number).append(' ').append(currentStore?.address1)
    }
}
