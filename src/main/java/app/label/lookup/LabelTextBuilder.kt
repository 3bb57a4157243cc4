/*
 * Builds the printed text for one label item. resolveText picks a source string: the item's own
 * name or value, or, for display fields, the first non-null result of baking the item against the
 * box's entities. formatText can then align or pad it, and buildLabelText wraps non-empty text in
 * preText and postText and turns null into an empty string.
 */
package app.label.lookup

import com.bridabex.zylabeling.core.labelEngine.entities.MinimalPrintableBox
import com.bridabex.goops.entity.customlabel.LabelItemModel
import com.bridabex.zylabeling.portal.model.alignText
import com.bridabex.zylabeling.portal.model.padTo

object LabelTextBuilder {

    fun formatText(model: LabelItemModel, text: String? = null): String? {
        val fieldLength = model.formatter
        val padChar = model.padChar
        // An explicit text overrides model.value, and null falls back to the model.
        var result = text ?: model.value

        // Formatting needs a formatter length, isFormatEnabled set to exactly true and a non-null
        // text; otherwise the text passes through as it is.
        if (fieldLength == null || model.isFormatEnabled != true || result == null) {
            return result
        }
        return when {
            model.formatType == "partialText" && model.partialTextMode != null -> {
                alignText(result, model.partialTextMode, model.partialTextOffset, fieldLength)
            }
            padChar != null -> {
                val  missingLength = fieldLength - result.length
                // Padding applies only to text shorter than the field. Example: formatter 6 with
                // "42" gives missingLength 4, and padTo's output goes in front of the text, while
                // "1234567" is returned unchanged.
                if (missingLength > 0) {
                    "${padTo(fieldLength, padChar, result)}$result"
                } else {
                    result
                }
            }
            else -> result
        }
    }


    fun resolveText(
        minimalPrintableBox: MinimalPrintableBox,
        labelItemModel: LabelItemModel
    ) : String? {
        val originalFieldName = labelItemModel.originalFieldName
        // A non-empty originalFieldName wins, then a non-empty value; when both are null or empty
        // the start text is "" rather than null.
        var bakedText: String? = if (originalFieldName?.isNotEmpty() == true) labelItemModel.originalFieldName else {
            if (labelItemModel.value?.isNotEmpty() == true) labelItemModel.value else ""
        }

        if (!LabelFieldFilter.isDisplayField(labelItemModel)) {
            return bakedText
        }

        // 첫 번째로 null이 아닌 베이킹 결과를 사용한다.
        val entities = minimalPrintableBox.entities
        if (entities != null) {
            for (entity in entities) {
                // Each entity's result overwrites bakedText, so if every entity is null or bakes
                // to null the result is null. Only an empty entity list keeps the fallback text.
                bakedText = entity?.bake(labelItemModel)
                if (bakedText != null) break
            }
        }

        return bakedText
    }

    fun buildLabelText(
        printableBox: MinimalPrintableBox,
        labelItemModel: LabelItemModel,
        performBarcodeFormatting: Boolean = true,
    ): String {
        var bakedText = resolveText(printableBox, labelItemModel)

        if(performBarcodeFormatting == true) bakedText = formatText(labelItemModel, bakedText)

        // Empty or null text gets no preText or postText, so an empty field prints nothing.
        if (bakedText != null && bakedText.isNotEmpty()) {
            bakedText = "${labelItemModel.preText ?: ""}${bakedText}${labelItemModel.postText ?: ""}"
        }
        return bakedText ?: ""
    }



}
