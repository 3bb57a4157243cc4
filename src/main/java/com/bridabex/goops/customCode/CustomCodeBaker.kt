/*
 * Runs the script of each item flagged hasScript through one shared evaluator and returns the same
 * list, with its items changed in place.
 */
package com.bridabex.goops.customCode

import com.bridabex.goops.customCode.customCodeHelper.JScriptEvaluator
import com.bridabex.zylabeling.core.labelEngine.entities.MinimalPrintableBox
import com.bridabex.goops.entity.customlabel.LabelItemModel

object CustomCodeBaker {
	fun runScriptFor(items: List<LabelItemModel>, printableBox: MinimalPrintableBox): List<LabelItemModel> {
		if (items.isEmpty()) return emptyList()
		// One evaluator covers the whole list, so scripts can read any item by alias.
		val evaluator = JScriptEvaluator(items, printableBox)
		items.forEach { item ->
			if (item.hasScript == true) {
				evaluator.evaluateScriptFor(item)
			}
		}
		return items
	}
}
