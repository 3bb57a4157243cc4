/*
 * Builds a single text element from a label item, or nothing when the item's value is null or
 * blank. It combines buildFullText's output with preText and postText, the item's font settings
 * and both horizontal and vertical alignment. Sizes, rotation and layer come through the base
 * renderer helpers.
 */
package app.label2

import android.content.Context
import app.label3.LabelElement
import app.label3.Rotation
import app.label5.ItemRenderer
import com.bridabex.goops.entity.customlabel.LabelItemModel
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import com.bridabex.zylabeling.portal.model.buildFullText
import logging.Logger2

/**
 * Factory for creating Text label elements.
 */
class TextElementFactory(logger: Logger2) : BaseRenderer(logger) {
    /**
     * The nullable return lets callers skip empty items. For example, a value of three spaces
     * returns null before buildFullText runs.
     */
    override fun createElement(
        context: Context,
        labelItemModel: LabelItemModel,
        labelTemplateModel: LabelTemplateModel,
        renderingParameters: ItemRenderer.RenderingParameters
    ): LabelElement? {
        val textPlaceholder = labelItemModel.value

        // If the text placeholder is null or blank, we don't create an element.
        if (textPlaceholder.isNullOrBlank()) {
            return null
        }

        // The blank check looks only at value, so an item with preText or postText but no value
        // still yields no element.
        val text = buildFullText(labelItemModel)
        val prefix = labelItemModel.preText ?: ""
        val suffix = labelItemModel.postText ?: ""

        // Font size defaults to 14 and minimum font to 5 when unset. Unlike
        // RichTextElementFactory, this also passes the item's verticalAlignment.
        val fontOption = LabelElement.TextAttributes(
            fontName = labelItemModel.font,
            otherFontName = labelItemModel.otherFontName,
            customFontType = labelItemModel.customFontType,
            fontSize = labelItemModel.fontSize ?: 14F,
            minimumFont = labelItemModel.minimumFont ?: 5,
            isBold = labelItemModel.bold ?: false,
            isItalic = labelItemModel.italic ?: false,
            isUnderline = labelItemModel.underline ?: false,
            fontShrinksToFit = labelItemModel.fontShrinksToFit ?: false,
            textAlignment = LabelElement.TextAttributes.TextAlignment.fromValue(labelItemModel.alignment),
            verticalAlignment = LabelElement.TextAttributes.VerticalAlignment.fromValue(labelItemModel.verticalAlignment)
        )

        val textObject = LabelElement.Text(
            text = text,
            prefix = prefix,
            suffix = suffix,
            fontOption = fontOption,
            displayPlaceholderForNestedText = labelItemModel.displayPlaceholderForNestedText ?: false,
            shouldNotBeTruncated = labelItemModel.shouldNotBeTruncated ?: false
        )

        // The size comes from getScaledSize, which uses the template, and the item size from
        // getItemSize. The item's rotation is passed in degrees.
        return LabelElement.TextElement(
            element = textObject,
            hasBeenModified = labelItemModel.hasBeenModified ?: false,
            size = getScaledSize(labelItemModel, labelTemplateModel, renderingParameters),
            itemSize = getItemSize(labelItemModel, renderingParameters),
            rotation = Rotation.fromDegrees(labelItemModel.rotation),
            layer = labelItemModel.layer
        )
    }
}
