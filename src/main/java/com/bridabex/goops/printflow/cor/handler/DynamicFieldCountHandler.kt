/*
 * Prints one label per copy and gives each label fresh values for the template's dynamic custom
 * fields. The constructor resets printedCount and decides requestedCount. It also loads each
 * field's start and digit settings and its stored count from the database. Each handleRequest call
 * advances every count and writes it into the box and the template. When the template has dynamic
 * fields, the handler loops through the next handler once per copy, re-entering itself on each
 * completion. The counters and printAction belong to the constructor's request, so the instance
 * serves only that request.
 */
package com.bridabex.goops.printflow.cor.handler

import android.content.Context
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.CustomFieldStartMax
import com.bridabex.goops.database.kiosk.DynamicCustomField
import com.bridabex.goops.manager.LabelTemplateHelper
import com.bridabex.goops.printer.PrintableBox
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.entity.customlabel.LabelItemModel
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import app.print.model.PrintRequest
import corresult.CoRCallback
import corresult.CoRResult

class DynamicFieldCountHandler(appContext: Context, printRequest: PrintRequest) : CoRHandler<PrintRequest, CoRResult>(appContext) {
	private val countsByField = HashMap<String, Long>()
	private val startMaxByField = HashMap<String, CustomFieldStartMax>()
	private val printRequest: PrintRequest


	init {
		countsByField.clear()
		startMaxByField.clear()
		this.printRequest = printRequest
		printRequest.printAction.printedCount = 0

		val box = printRequest.originalBox
		// A positive batchCopies overrides copies.
		printRequest.printAction.requestedCount = if (box.batchCopies > 0) box.batchCopies else box.copies
		// A template with editable items that is not itself editable is forced to a single copy.
		// So is a non-preview template that contains an RFID.EPC element.
		if ((LabelTemplateHelper.hasEditableItems(box.labelTemplate) && !(box.labelTemplate?.isEditable ?: false))
			|| (box.labelTemplate?.let { with(LabelTemplateHelper) { it.hasElementType("RFID.EPC") } }?.and(!box.isPreview) ?: false)
		){
			printRequest.printAction.requestedCount = 1 // Force to 1
		}

		val customFieldCountDao = AppDatabase.getAppDatabase(SubWayApplication.getAppContext()).dynamicCustomFieldCountDao()
		box.labelTemplate?.let { getCustomFieldsForTemplate(it).entries.forEach { entry ->
			entry.value.startMax?.let { startMaxByField.put(entry.key, it) }
			// When no count is stored, the field starts one below its start value, so the first
			// increment prints the start value. For example, a start value of 5 is stored as 4 and
			// the first label shows 5. A start value of 0 stays 0, and the first label shows 1.
			var count = startMaxByField[entry.key]?.startValue ?: 0L
			countsByField[entry.key] = customFieldCountDao.getCount(entry.key)?.let { it }
					?:run {
						if (count >= 1) count-1
						else count
					}
		}}
	}

	override fun handleRequest(coRRequest: PrintRequest, coRResult: CoRResult, callback: CoRCallback?) {
		val box = coRRequest.originalBox
		val templateModel = box.labelTemplate
		val requiresNext = templateModel?.let { getCustomFieldsForTemplate(it) }?.size ?: 0 > 0
		// This is the constructor's printAction, not one taken from coRRequest, so the counter
		// persists across recursive calls.
		val printAction = printRequest.printAction

		// Every iteration, update ALL dynamic field counts
		box.labelTemplate?.let { updateDynamicFieldCounts(box, it) }

		// A single copy with no cached bitmap forces each label to be rendered again with the new
		// counts.
		if (requiresNext){
			box.copies = 1
			coRRequest.bitmap = null
		}
		// With requestedCount 3, the calls at printedCount 0 and 1 loop back through the
		// completion callback. The call at 2 does a plain passToNext, so 3 labels are printed in
		// total.
		if (requiresNext && printAction.printedCount < (printAction.requestedCount - 1)){
			passToNextWithCallback(coRRequest, coRResult, callback) {
				printAction.printedCount++
				handleRequest(coRRequest, coRResult, callback)
			}
			return
		}
		passToNext(coRRequest, coRResult, callback)
	}

	/**
	 * Every known field advances by one on each call. When there is no digits setting, the limit
	 * is 1000, so 999 becomes 1000, which reaches the limit and wraps to 1.
	 */
	private fun updateDynamicFieldCounts(box: PrintableBox, templateModel: LabelTemplateModel) {
		countsByField.keys.forEach { fieldKey ->
			val max = startMaxByField[fieldKey]?.digits?.let { Utilities.maxValueForDigits(it.toInt()) } ?: 1000

			var current = countsByField[fieldKey] ?: (startMaxByField[fieldKey]?.startValue ?: 0L)
			current ++
			if (current >= max) current = 1L // wraparound

			countsByField[fieldKey] = current
			// Populate box field counts
			box.dynamicFieldCount[fieldKey] = current
		}
		// Apply to template model
		countsByField.forEach{ (key, value)-> templateModel.applyCustomFieldValueToTemplate(key, value) }
	}

	/**
	 * Only the item and its direct composite children are updated; deeper nesting is not visited.
	 */
	fun LabelItemModel.applyCustomFieldValue(key: String, newValue: Long){
		if (this.type == "NomeItem.CustomField" && this.fieldName == key) { this.value = newValue.toString(); this.changed = true }
		this.compositeFields?.forEach { child ->
			if (child.type == "NomeItem.CustomField" && child.fieldName == key) {
				child.value = newValue.toString(); child.changed = true }
		}
	}
	fun LabelTemplateModel.applyCustomFieldValueToTemplate(key: String, newValue: Long) {
		this.elements?.forEach { item -> item.applyCustomFieldValue(key, newValue) }
		this.widgets?.forEach { widget -> widget.elements?.forEach { item -> item.applyCustomFieldValue(key, newValue) } }
	}

	companion object {
		fun getCustomFieldsForTemplate(model: LabelTemplateModel): HashMap<String, DynamicCustomField> =
				HashMap<String, DynamicCustomField>().also {
					val customFieldDao = AppDatabase.getAppDatabase(SubWayApplication.getAppContext()).dynamicCustomFieldDao()
					// If elements is null, the widgets aren't read either and the map stays empty.
					val elements = model.elements?.union(
						(model.widgets?.flatMap { it.elements ?: emptyList() } ?: emptyList())
					)
					val allElements: Set<LabelItemModel>? = elements
					// Composite children are collected one level deep only.
					val children = allElements?.flatMap { it.compositeFields ?: emptyList() } ?: emptyList()
					val allComponentsAndChildren = allElements?.union(children)

					// Fields with no database row are left out. Repeated field names collapse into
					// one map entry.
					allComponentsAndChildren?.forEach { item -> val customField = item.type ?: ""; val customFieldName = item.fieldName
						if (customField == "NomeItem.CustomField" && customFieldName != null) {
							customFieldDao
									.getDynamicCustomField(customFieldName)
									?.let { dynamicCustomField -> it[customFieldName] = dynamicCustomField }
						}
					}
				}
	}
}
