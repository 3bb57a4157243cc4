/*
 * Evaluates label item scripts in a JavaScript context and writes each result back into its item.
 * Construction installs a local object that reads other items by alias. Each evaluation installs
 * an exception handler and a fresh Item object for menu fields, runs the script, then converts the
 * result according to the item's type. A failure flags the item as an error and leaves its value
 * blank.
 */
package com.bridabex.goops.customCode.customCodeHelper

import com.bridabex.goops.subventory.utilities.Logger
import com.bridabex.goops.utilities.DateUtils
import com.bridabex.goops.utilities.Utilities
import com.bridabex.zylabeling.core.labelEngine.entities.MinimalPrintableBox
import com.bridabex.goops.entity.customlabel.LabelItemModel
import org.liquidplayer.javascript.JSContext
import org.liquidplayer.javascript.JSDate
import resolver.LabelValueResolver
import java.util.Date

class JScriptEvaluator(private val items: List<LabelItemModel>, private val printableBox: MinimalPrintableBox): JSContext() {
	// The item whose script is running now, the one a thrown exception blanks and flags
	private var evaluatingItem: LabelItemModel? = null
	init {
		setLocal()
	}
	companion object {
		private fun isDateType(type: String?): Boolean {
			return type?.let { typeLocal ->
				when (typeLocal) {
					"discardDate",
					"date",
					"referenceDiscardDate",
					"NomeItem.shelfLifeHours" -> true
					else -> false
				}
			}?: false
		}

		/**
		 * Gives the form a script sees: null when isNullScript is true, a JSDate from dateValue
		 * for the four date-like types (null when there is no date), otherwise the raw value.
		 */
		fun getItemValue(context: JSContext, item: LabelItemModel): Any? =
			if (item.isNullScript == true) {
				null
			} else {
				if (isDateType(item.type)) {
					val jsDate = item.dateValue?.let {
						JSDate(context, it)
					}
					jsDate
				} else item.value
			}
	}
	/**
	 * Formats the date into item.value using the first of format, customFormat or the
	 * dateFormatType format, then returns what the resolver gives for the item; the caller stores
	 * that result over item.value.
	 */
	private fun getDateValue(item: LabelItemModel, jsDate: Date): String {
		// get format from the item
		val lastFormat = item.format ?: (item.customFormat ?: item.dateFormatType?.let { DateUtils.getDateFormat(it) })
		// convert date to modal manuly
		item.value =
			DateUtils.formatDate(
				jsDate, item, lastFormat, Utilities.toLocale(item.locale)
			)
		Logger.log("Tmp in Javascript: 3 value is ${item.value}}")
		// resolve the value with the type cleared, then restore the type
		val undoAlias = item.type
		item.type = ""
		// get value by alias
		val value: String = LabelValueResolver.getValue(printableBox, item) ?: ""
		item.type = undoAlias

		Logger.log("Tmp in Javascript: final value is $value  alias = ${item.alias}}")
		return value
	}
	private fun setLocal() {
		// Installed once, so one Local object, and its recursion counter, serves every script this
		// evaluator runs.
		val jsLocal = Local(this, items)
		context.property("local", jsLocal)
	}
	private fun setMenuItem(item: LabelItemModel) {
		val jsItem = MenuItem(this, printableBox)
		context.property("Item", jsItem)
	}
	fun evaluateScriptFor(item: LabelItemModel) {
		// Surrounding spaces and one leading '=' are dropped, so '=local.GetValue("a")' runs as
		// the bare expression.
		val script: String? = item.script?.trim()?.removePrefix("=")
		if(script == null) {
			Logger.log("Error in Javascript: script is null")
			item.setIsError(isError = true)
			return
		}
		// Installed again for every item, so a thrown exception blanks and flags the item being
		// evaluated at that moment; a nested item read through local hands that back when it ends.
		context.setExceptionHandler {
			Logger.log("Process Javascript Exception: ${it.stack()}")
			evaluatingItem?.value = ""
			evaluatingItem?.setIsError(true)
		}
		// Saved and restored around the evaluation, so after Local evaluates a referenced item
		// partway through this script, the handler targets this item again.
		val outerItem = evaluatingItem
		evaluatingItem = item
		setMenuItem(item)
		val result = context.evaluateScript(script)
		evaluatingItem = outerItem
		// An undefined or null result flags the item and stores a blank value.
		val value = when(result.isUndefined || result.isNull) {
			false -> when(item.type) {
				"date" -> {
					Logger.log("Tmp in Javascript: script is {$script}")
					// The date comes back as text; "NaN" and text that DateUtils cannot parse both
					// flag the item and give a blank value.
					if (result.toString() != "NaN") {
						val date = DateUtils.parseDate(result.toString())
						if(date != null) getDateValue(item, date) else {
							Logger.log("Error in Javascript: date ($result) is not valid")
							item.setIsError(true)
							""
						}
					} else {
						Logger.log("Error in Javascript: value from JS is not date")
						item.setIsError(true)
						""
					}
				}
				"barcode",
				"newBarcode",
				"label" -> result.toString()
				"image" -> {
					// The script returns the alias of another image item; that item's picture is
					// copied into this item's image, and the value stored below is blank whatever
					// happens.
					val resultStr = result.toString()
					when (resultStr != "NaN") {
						true -> {
							val imageAliasItem = items.firstOrNull { item ->
								item.type == "image" && item.alias == resultStr
							}
							item.image = imageAliasItem?.image
							// An alias with no match, or a match with no picture, flags the item.
							if (item.image.isNullOrEmpty()) item.setIsError(isError = true)
						}

						false -> {
							Logger.log("Error in Javascript: value from JS is not alias to image element")
							item.setIsError(isError = true)
							null
						}
					}
					""
				}
				else -> {
					Logger.log("Error in Javascript: type of element is not supported")
					item.setIsError(isError = true)
					""
				}
			}
			true -> {
				Logger.log("Error in Javascript: value is undefined")
				item.setIsError(isError = true)
				""
			}
		}
		// Written last, so it replaces anything the exception handler or getDateValue put in
		// item.value.
		item.value = value
	}
}
