/*
 * Exposed to scripts as Item. GetValue maps a field caption such as "Price" to a label type,
 * builds a temporary item of that type and resolves its value from the printable box. It returns
 * that value in the form getItemValue gives scripts.
 */
package com.bridabex.goops.customCode.customCodeHelper

import com.bridabex.goops.subventory.utilities.Logger
import com.bridabex.goops.utilities.DateUtils
import com.bridabex.zylabeling.core.labelEngine.entities.MinimalPrintableBox
import com.bridabex.goops.entity.customlabel.LabelItemModel
import org.liquidplayer.javascript.JSContext
import org.liquidplayer.javascript.JSObject
import resolver.LabelValueResolver
import java.util.Date

class MenuItem(context: JSContext, val printableBox: MinimalPrintableBox): JSObject(context), JavaScriptMethod {
	// JavaScript methods
	private fun getType(name: String): String =
		when (name) {
			"Caption" -> "NomeItem.printName"
			"Use By Description" -> "NomeItem.useByDescription"
			"Group Tags" -> "groupTags"
			"Ingredients" -> "ingredients"
			"Prep Description" -> "NomeItem.prepDescription"
			"Recipe Composition" -> "recipesField"
			"Description" -> "NomeItem.description"
			"Price" -> "NomeItem.price"
			"Category" -> "NomeItem.category"
			"Add-ons" -> "addonCompositeField"
			"Barcode Value" -> "NomeItem.barcodeValue"
			"Net Weight" -> "NomeItem.netWeightValue"
			"Allergens" -> "allergens"
			else -> ""
		}
	@JSObject.jsexport(attributes = 2)
	// get menu items default value by usual name(property)
	override fun GetValue(name: String): Any? {
		// Thirteen captions are recognised; any other name maps to the empty string and is treated
		// as unsupported.
		if (getType(name).isNotEmpty()) {
			val item = LabelItemModel(
				type = getType(name)
			)
			if (item.type == "discardDate")
				item.formattedDate =
					DateUtils.formatDate(
						Date(),
						item
					)
			// The temporary item has only its type set, so the lookup depends on the printable box
			// and that type, for example NomeItem.price for "Price".
			item.value = LabelValueResolver.getValue(printableBox, item)
			return JScriptEvaluator.getItemValue(context, item)
		} else Logger.log("Error in Javascript: Item type by name '$name' is not supported")
		// Unsupported names are logged and give null to the script.
		return null
	}
}
