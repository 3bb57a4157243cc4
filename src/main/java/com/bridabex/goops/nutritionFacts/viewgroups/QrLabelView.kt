/*
 * Fills an inflated QR label layout with a QR image of a code, an item name and a line of extras.
 * bindLabel reads the language preference once and uses it to choose between the secondary and
 * primary print name for the item and for each extra.
 */
package com.bridabex.goops.nutritionFacts.viewgroups

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bridabex.accuops.R
import com.bridabex.goops.database.kiosk.NomeExtra
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.nutritionFacts.viewgroups.components.TextViewHelveticaRegular
import com.bridabex.goops.utilities.TerminalPreferences
import com.bridabex.goops.utilities.OnBarcodeUtils

class QrLabelView(context: Context?, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {

    var inflater: LayoutInflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    var parentView: View = inflater.inflate(R.layout.adprinter_qr_label_view, this, true)

    fun bindLabel(item: NomeItem?, code: String, extras: ArrayList<NomeExtra>?) {
        // True picks the primary name, and a missing context or an unset preference also counts as
        // true.
        val eng = context?.let { TerminalPreferences.getInstance(it).getBoolean("PREFS_APP_PRIMARY_LANG_SELECTED", true) } ?: true

        if (code.isNotEmpty()) {
            val qrBitmap = OnBarcodeUtils.generateQrCode(code, 400, 400)
            qrBitmap?.let { parentView.findViewById<ImageView>(R.id.avt_barcode_iv).setImageBitmap(it) }
        }

        // The secondary name is used only when the primary language is off and that name is
        // non-empty; a null item yields an empty name.
        val itemNomeName = (if (!eng && (!item?.secPrintName.isNullOrEmpty())) item?.secPrintName else item?.printName) ?: ""
        parentView.findViewById<TextViewHelveticaRegular>(R.id.avp_item_name_tv).text = itemNomeName

        var tmpExtras = ""
        extras?.let {
            // Extras "Cheese" and "Bacon" give "+Cheese +Bacon " with a trailing space, and null
            // or empty extras leave the text empty.
            it.forEach {
                val extraName = (if (!eng && (!it.secPrintName.isNullOrEmpty())) it.secPrintName else it.printName) ?: ""
                tmpExtras += "+${extraName} "
            }
        }
        parentView.findViewById<TextView>(R.id.avp_list_extras).text = tmpExtras
    }
}
