/*
 * Turns a label item's value into either a list of separately styled text pieces or a single text
 * element. When the value contains HTML, HtmlParser splits it into pieces. Each piece is cleaned
 * and gets leading and prefixed text only at the ends of the run. Its style merges its own tags
 * with the item's bold, italic and underline flags, and the pieces are wrapped in a
 * TextListElement. Plain values go through buildFullText into a TextElement. Both branches take
 * size, item size, rotation and layer from the item and template through the base renderer
 * helpers.
 */
package app.label2

import android.content.Context
import app.label3.LabelElement
import app.label3.Rotation
import app.label5.ItemRenderer
import com.bridabex.goops.entity.customlabel.LabelItemModel
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import com.bridabex.zylabeling.portal.model.buildFullText
import com.bridabex.zylabeling.portal.model.buildLeadingText
import com.bridabex.zylabeling.portal.model.buildPrefixedText
import html.HtmlParser
import html.HtmlTag
import cleaner.TextCleaner
import logging.Logger2

/**
 * Factory for creating RichText label elements.
 */
class RichTextElementFactory(logger: Logger2) :
    BaseRenderer(logger) {
    /**
     * Never returns null: an item with no value still yields an element, unlike
     * TextElementFactory.
     */
    override fun createElement(
        context: Context,
        labelItemModel: LabelItemModel,
        labelTemplateModel: LabelTemplateModel,
        renderingParameters: ItemRenderer.RenderingParameters
    ): LabelElement {
        // A null value becomes empty text before the HTML check.
        val text = labelItemModel.value ?: ""
        if (HtmlParser.containsHtml(text)) {
            val textListItems = mutableListOf<LabelElement.TextListItem>()
            val htmlTagValues = HtmlParser.parse(text)
            htmlTagValues.forEachIndexed { index, htmlTagValue ->
                val cleanedText = TextCleaner.clean(htmlTagValue.getValue())
                val tags = htmlTagValue.getTags()
                // This depends only on the list size. With one piece, that piece is both first and
                // last.
                val isSingleTag = htmlTagValues.size == 1
                // isSingleTag is tested first because a lone piece also matches index 0, which
                // would give it only leading text. With three pieces, index 0 gets
                // buildLeadingText, index 2 gets buildPrefixedText and index 1 keeps its cleaned
                // text. A single piece gets buildPrefixedText wrapped around buildLeadingText.
                val finalValue = when {
                    isSingleTag -> buildPrefixedText(
                        labelItemModel,
                        buildLeadingText(labelItemModel, cleanedText)
                    )

                    index == 0 -> buildLeadingText(labelItemModel, cleanedText)
                    index == htmlTagValues.lastIndex -> buildPrefixedText(
                        labelItemModel,
                        cleanedText
                    )

                    else -> cleanedText
                }

                // Determine which prefix/suffix to use
                val showPrefix = when {
                    isSingleTag -> true
                    index == 0 -> true
                    else -> false
                }
                val showSuffix = when {
                    isSingleTag -> true
                    index == htmlTagValues.lastIndex -> true
                    else -> false
                }

                // Given the flags above, preText lands only on the first piece and postText only
                // on the last. A missing preText or postText becomes an empty string, and for
                // three pieces the middle one gets neither.
                val prefix =
                    if (showPrefix) labelItemModel.preText ?: "" else ""
                val suffix =
                    if (showSuffix) labelItemModel.postText ?: "" else ""

                val fontName = labelItemModel.font
                val otherFontName = labelItemModel.otherFontName
                val customFontType = labelItemModel.customFontType
                // Defaults of 14 for font size and 5 for minimum font apply when the item leaves
                // them unset. The same defaults recur in the list-level attributes and in the
                // plain branch.
                val fontSize = labelItemModel.fontSize ?: 14F
                val minimumFont = labelItemModel.minimumFont ?: 5
                // Style is an OR of the piece's HTML tags and the item's flags. A tag can add
                // bold, but a piece without the tag is still bold when the item is.
                val isBold = tags.contains(HtmlTag.Style.BOLD) || (labelItemModel.bold ?: false)
                val isItalic = tags.contains(HtmlTag.Style.ITALIC) || (labelItemModel.italic ?: false)
                val isUnderline =
                    tags.contains(HtmlTag.Style.UNDERLINE) || (labelItemModel.underline ?: false)
                // Each piece reads fontShrinksToFit, while the list-level flag below reads
                // shrinkTextToFit.
                val fontShrinksToFit = labelItemModel.fontShrinksToFit ?: false
                val textAlignment =
                    LabelElement.TextAttributes.TextAlignment.fromValue(labelItemModel.alignment)

                val fontOption = LabelElement.TextAttributes(
                    fontName = fontName,
                    otherFontName = otherFontName,
                    customFontType = customFontType,
                    fontSize = fontSize,
                    minimumFont = minimumFont,
                    isBold = isBold,
                    isItalic = isItalic,
                    isUnderline = isUnderline,
                    fontShrinksToFit = fontShrinksToFit,
                    textAlignment = textAlignment
                )
                val displayPlaceholderForNestedText =
                    labelItemModel.displayPlaceholderForNestedText ?: false

                // Per-piece text is always marked as truncatable; the item's shouldNotBeTruncated
                // is applied only to the enclosing TextList.
                val textObject = LabelElement.Text(
                    text = finalValue,
                    prefix = prefix,
                    suffix = suffix,
                    fontOption = fontOption,
                    displayPlaceholderForNestedText = displayPlaceholderForNestedText,
                    shouldNotBeTruncated = false
                )
                // The list item's own bold and italic flags are false, while the piece's styling
                // sits in its TextAttributes.
                val textListItem = LabelElement.TextListItem(
                    text = textObject,
                    isBold = false,
                    isItalic = false
                )
                textListItems.add(textListItem)
            }
            val fontName = labelItemModel.font
            val otherFontName = labelItemModel.otherFontName
            val customFontType = labelItemModel.customFontType
            val fontSize = labelItemModel.fontSize ?: 14F
            val minimumFont = labelItemModel.minimumFont ?: 5
            val textAlignment =
                LabelElement.TextAttributes.TextAlignment.fromValue(labelItemModel.alignment)

            // The list-level attributes keep the item's font, size and alignment, but all styling
            // and shrink flags are off. Each piece carries its own emphasis.
            val fontOption = LabelElement.TextAttributes(
                fontName = fontName,
                otherFontName = otherFontName,
                customFontType = customFontType,
                fontSize = fontSize,
                minimumFont = minimumFont,
                isBold = false,
                isItalic = false,
                isUnderline = false,
                fontShrinksToFit = false,
                textAlignment = textAlignment
            )
            val displayPlaceholderForNestedText = labelItemModel.displayPlaceholderForNestedText ?: false
            val shouldNotBeTruncated = labelItemModel.shouldNotBeTruncated ?: false
            // Shrinking of the whole list is taken from shrinkTextToFit rather than the
            // fontShrinksToFit used for the pieces.
            val fontShrinksToFit = labelItemModel.shrinkTextToFit ?: false
            val textListElement = LabelElement.TextList(
                items = textListItems,
                fontOption = fontOption,
                displayPlaceholderForNestedText = displayPlaceholderForNestedText,
                shouldNotBeTruncated = shouldNotBeTruncated,
                fontShrinksToFit = fontShrinksToFit
            )

            // Both branches use getItemSize, whereas RectangleElementFactory uses getRotatedSize.
            // Both pass the item's rotation in degrees.
            return LabelElement.TextListElement(
                element = textListElement,
                hasBeenModified = labelItemModel.hasBeenModified ?: false,
                size = getScaledSize(
                    labelItemModel,
                    labelTemplateModel,
                    renderingParameters
                ),
                itemSize = getItemSize(labelItemModel, renderingParameters),
                rotation = Rotation.fromDegrees(labelItemModel.rotation),
                layer = labelItemModel.layer
            )
        } else {
            // Without HTML, the whole value goes through buildFullText, and preText and postText
            // stay separate prefix and suffix fields. The item's flags alone decide bold, italic
            // and underline.
            val text = buildFullText(labelItemModel)
            val prefix = labelItemModel.preText ?: ""
            val suffix = labelItemModel.postText ?: ""

            val fontName = labelItemModel.font
            val otherFontName = labelItemModel.otherFontName
            val customFontType = labelItemModel.customFontType
            val fontSize = labelItemModel.fontSize ?: 14F
            val minimumFont = labelItemModel.minimumFont ?: 5
            val isBold = labelItemModel.bold ?: false
            val isItalic = labelItemModel.italic ?: false
            val isUnderline = labelItemModel.underline ?: false
            val fontShrinksToFit = labelItemModel.fontShrinksToFit ?: false
            val textAlignment =
                LabelElement.TextAttributes.TextAlignment.fromValue(labelItemModel.alignment)

            val fontOption = LabelElement.TextAttributes(
                fontName = fontName,
                otherFontName = otherFontName,
                customFontType = customFontType,
                fontSize = fontSize,
                minimumFont = minimumFont,
                isBold = isBold,
                isItalic = isItalic,
                isUnderline = isUnderline,
                fontShrinksToFit = fontShrinksToFit,
                textAlignment = textAlignment
            )
            val displayPlaceholderForNestedText = labelItemModel.displayPlaceholderForNestedText ?: false
            val shouldNotBeTruncated = labelItemModel.shouldNotBeTruncated ?: false

            val textObject = LabelElement.Text(
                text = text,
                prefix = prefix,
                suffix = suffix,
                fontOption = fontOption,
                displayPlaceholderForNestedText = displayPlaceholderForNestedText,
                shouldNotBeTruncated = shouldNotBeTruncated
            )

            return LabelElement.TextElement(
                element = textObject,
                hasBeenModified = labelItemModel.hasBeenModified ?: false,
                size = getScaledSize(
                    labelItemModel,
                    labelTemplateModel,
                    renderingParameters
                ),
                itemSize = getItemSize(labelItemModel, renderingParameters),
                rotation = Rotation.fromDegrees(labelItemModel.rotation),
                layer = labelItemModel.layer
            )
        }
    }
}
