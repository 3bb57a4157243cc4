/*
 * Exposed to scripts as local. GetValue takes the first item with the given alias and returns its
 * value, running that item's script first when it has one, so scripts can build on each other's
 * results.
 */
package com.bridabex.goops.customCode.customCodeHelper

import com.bridabex.goops.subventory.utilities.Logger
import com.bridabex.goops.entity.customlabel.LabelItemModel
import org.liquidplayer.javascript.JSObject

class Local(
	private val evaluator: JScriptEvaluator,
	val items: List<LabelItemModel>
): JSObject(evaluator), JavaScriptMethod {
	/**
	 * Depth of nested evaluations. The check passes while it is at most 30, so 31 levels run; the
	 * next lookup flags its item and returns null.
	 */
	private var counterJSRecursionStackSize = 0
	private val maxJSRecursionStackSize = 30
	// JavaScript methods
	@JSObject.jsexport(attributes = 2)
	override fun GetValue(name: String): Any?  =
		when (val item: LabelItemModel? = items.firstOrNull { it.alias == name } ) {
			// An unknown alias returns null to the script without flagging any item.
			null -> {
				Logger.log("Error in Javascript: alias is not exist")
				null
			}
			else -> when(item.hasScript != true) {
				true -> {
					JScriptEvaluator.getItemValue(evaluator, item)
				}
				else -> {
					// guard against scripts that reference each other endlessly
					if (counterJSRecursionStackSize <= maxJSRecursionStackSize) {
						counterJSRecursionStackSize++
						evaluator.evaluateScriptFor(item)
						counterJSRecursionStackSize--
						JScriptEvaluator.getItemValue(evaluator, item)
					} else {
						Logger.log("Error in Javascript: JSRecursionStackSize is to big")
						item.setIsError(true)
						null
					}
				}
			}
		}
}
