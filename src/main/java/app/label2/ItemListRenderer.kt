/*
 * Builds a text list element from an item's composite fields, with one entry per field or, when a
 * field's value holds tags, one entry per parsed tag segment. Among tagged segments, the first
 * gets the leading handling and the last gets the trailing handling plus the optional newline. The
 * parent item supplies the font, size, colour and barcode-font flag for every entry. The finished
 * list takes its position, unrotated bounds, rotation and order from the parent item.
 */
package app.label2

import android.content.Context
import app.html.HtmlTagParser
import app.html.HtmlValueFormatter
import app.label3.LabelElement
import app.label3.Rotation
import app.label5.ItemRenderer.RenderingParameters
import logging.Logger2
import com.bridabex.goops.entity.customlabel.LabelItemModel
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import com.bridabex.zylabeling.portal.model.buildFullText
import com.bridabex.zylabeling.portal.model.buildLeadingText
import com.bridabex.zylabeling.portal.model.buildPrefixedText

class ItemListRenderer(
    logger: Logger2
): BaseRenderer(logger)
{
    override fun createElement(context: Context, parentItem: LabelItemModel, template: LabelTemplateModel, renderingParameters: RenderingParameters): LabelElement? {

        // Null or empty compositeFields still returns an element, just with an empty list.
        val items = mutableListOf<LabelElement.TextListItem>().apply {
            // Fields are added in their stored order, and one field can add several entries.
            parentItem.compositeFields?.forEachIndexed { index, item ->

                val isLast = index == (parentItem.compositeFields?.size ?: 0) - 1
                // isSingleLine is true only for the last field and only when divideWithLines is
                // true. For example, with three fields and dividing on, only the third field's
                // entries get isLastLine, and if that field is tagged, every one of its segments
                // gets it.
                val isSingleLine = (parentItem.divideWithLines ?: false) == true && isLast

                // A null value is checked and parsed as an empty string.
                if (HtmlTagParser.hasTags(item.value ?: "")) {
                    val tagValues = HtmlTagParser.parseTags(item.value ?: "")
                    tagValues.forEachIndexed { tagIndex, value ->
                        val textContent = HtmlValueFormatter.formatValue(value.value)
                        val finalTags = value.tags
                        var finalText = textContent
                        var allowLeading = false
                        var allowTrailing = false

                        // Leading text goes on the first line, trailing text
                        // and the newline on the last line of multi-line items
                        val addNewLine = tagIndex == tagValues.size - 1 && item.newLine == true

                        // With three segments, segment 0 goes through buildLeadingText and keeps
                        // leadingText, segment 1 is left unchanged with no leading or trailing
                        // text, and segment 2 goes through buildPrefixedText and keeps
                        // trailingText. A single segment gets both treatments.
                        if (tagValues.size == 1)
                        {
                            allowLeading = true
                            allowTrailing = true
                            finalText = item.buildLeadingText(finalText)
                            finalText = item.buildPrefixedText(finalText)
                        }
                        else if (tagIndex == 0) {
                            allowLeading = true
                            finalText = item.buildLeadingText(finalText)
                        }
                        else if (tagIndex == tagValues.lastIndex)
                        {
                            allowTrailing = true
                            finalText = item.buildPrefixedText(finalText)
                        }

                        // A segment that is not allowed leading or trailing text gets an empty
                        // string, never null.
                        val allowedLeadingText =
                            (if (allowLeading) item.leadingText
                            else null) ?: ""

                        val allowedTrailingText =
                            (if (allowTrailing) item.trailingText
                            else null) ?: ""

                        // Bold, italic and underline are on if the segment carries the matching
                        // tag or the parent's flag is set, so tags can add styling but never
                        // remove it. Superscript, font, size, colour and alignment come from the
                        // parent alone, and the font size falls back to 14.
                        val additionalTextFormatting = LabelElement.Text.TextAttributes(
                            typeface = parentItem.typeface,
                            textStyle = parentItem.textStyle,
                            fontName = parentItem.font,
                            fontSize = parentItem.fontSize ?: 14.0f,
                            colorRgb = parentItem.colorRgb ?: 5,
                            isBold = (finalTags.contains(HtmlTagParser.Tag.BOLD) or (parentItem.isBold ?: false)),
                            isItalic = (finalTags.contains(HtmlTagParser.Tag.ITALIC) or (parentItem.isItalic ?: false)),
                            isUnderline = (finalTags.contains(HtmlTagParser.Tag.UNDERLINE) or (parentItem.isUnderline ?: false)),
                            isSuperPrint = parentItem.isSuperPrint ?: false,
                            textAlignment = LabelElement.Text.TextAttributes.TextAlignment.fromValue(parentItem.alignment)
                        )

                        add(
                            LabelElement.TextListItem(
                                text = LabelElement.Text(
                                    text = finalText,
                                    leadingText = allowedLeadingText,
                                    trailingText = allowedTrailingText,
                                    textAttributes = additionalTextFormatting,
                                    applyBarcodeFont = parentItem.applyBarcodeFont ?: false,
                                    metadata = false
                                ),
                                newLine = addNewLine,
                                isLastLine = isSingleLine,
                            )
                        )
                    }
                }
                else {
                    // An untagged field becomes one entry whose text comes from buildFullText, and
                    // it always keeps both its leading and trailing text. Its bold, italic,
                    // underline, superscript and alignment are the field's own, while its font,
                    // size and colour still come from the parent.
                    add(LabelElement.TextListItem(
                        text = LabelElement.Text(
                            text = item.buildFullText(),
                            leadingText = item.leadingText ?: "",
                            trailingText = item.trailingText ?: "",
                            textAttributes = LabelElement.Text.TextAttributes(
                                typeface = parentItem.typeface,
                                textStyle = parentItem.textStyle,
                                fontName = parentItem.font,
                                fontSize = parentItem.fontSize ?: 14.0f,
                                colorRgb = parentItem.colorRgb ?: 5,
                                isBold = item.isBold ?: false,
                                isItalic = item.isItalic ?: false,
                                isUnderline = item.isUnderline ?: false,
                                isSuperPrint = item.isSuperPrint ?: false,
                                textAlignment = LabelElement.Text.TextAttributes.TextAlignment.fromValue(item.alignment)
                            ),
                            applyBarcodeFont = parentItem.applyBarcodeFont ?: false,
                            metadata = false
                        ),
                        newLine = item.newLine ?: false,
                        isLastLine = isSingleLine,
                    ))
                }
            }
        }

        // The list-level attributes take the parent's font, size, colour and alignment with every
        // style flag off, so bold, italic and underline are set only on each entry's own
        // attributes.
        return LabelElement.TextListElement(
            text = LabelElement.TextList(
                items = items,
                textAttributes = LabelElement.Text.TextAttributes(
                    typeface = parentItem.typeface,
                    textStyle = parentItem.textStyle,
                    fontName = parentItem.font,
                    fontSize = parentItem.fontSize ?: 14.0f,
                    colorRgb = parentItem.colorRgb ?: 5,
                    isBold = false,
                    isItalic = false,
                    isUnderline = false,
                    isSuperPrint = false,
                    textAlignment = LabelElement.Text.TextAttributes.TextAlignment.fromValue(parentItem.alignment)
                ),
                applyBarcodeFont = parentItem.applyBarcodeFont ?: false,
                noPadding = parentItem.noPadding ?: false,
                divideWithLines = parentItem.divideWithLines ?: false,
            ),
            shrinkToFitLength = parentItem.shrinkToFitLength ?: false,
            scaledPosition = getScaledSize(parentItem, template, renderingParameters),
            boundsDimensions = getItemSize(parentItem, renderingParameters),
            rotation = Rotation.fromDegrees(parentItem.rotation),
            zIndex = parentItem.order,
        )
    }
}
