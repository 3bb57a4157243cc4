package app.label.format

import app.fontspan.FontModel
import app.fontspan.FontRequest
import app.label.lookup.LabelTextBuilder as LabelUtilities
import app.label5.SpanHolder
import styles.StyleProvider
import app.ui.event.OrderType
import com.bridabex.goops.database.kiosk.NomeExtra
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.zylabeling.core.labelEngine.entities.MinimalPrintableBox
import com.bridabex.zylabeling.core.labelEngine.entities.PrintableEntity
import com.bridabex.goops.entity.customlabel.LabelItemModel

/**
 * Object responsible for building label text from the child items of a label item model
 * and the product data, using `LabelUtilities` to resolve each item.
 */
object LabelTextBuilder {

    /**
     * Builds the final label text string from the child items of [labelItemModel]
     * and the product data (PrintableEntity).
     *
     * This function iterates through each child item, resolves its text and records
     * its span styling in the custom data of the item or extra bound to it.
     *
     * @param printable The `PrintableEntity` used when a child item is not bound to its own entity.
     * @param labelItemModel The label item whose child items make up the label.
     * @param isFromRfid Whether an empty value is reported as a barcode error.
     * @return The label text, or an empty string when a child item cannot be resolved.
     */
    fun buildLabelText(printable: PrintableEntity? = null, labelItemModel: LabelItemModel, isFromRfid: Boolean = false): String {
        // A null compositeFields gives "".
        var labelText = ""
        labelItemModel.compositeFields?.forEach { labelItem ->
            val obj = labelItem.entity?.selectedEntity
            val customlabel = LabelUtilities.buildLabelText(obj.toPrintableBox(printable), labelItem)
            if (customlabel.isNotEmpty()) {
                // Spans go into the source object's own custom data; any other source still gets
                // its text appended, with no span.
                val spannableItens = when(obj) {
                    is NomeItem -> obj.labelCustomData?.spannableItems
                    is NomeExtra -> obj.labelCustomData?.spannableItems
                    else -> null
                }
                // The span starts at the current length, so the newline below falls outside it;
                // for labelText "Ab\n" and "Milk" the span covers 3 to 7.
                labelText += appendSpannableItem(labelText,customlabel, labelItem, spannableItens)
                if (labelItem.breakLineAfter==true) labelText += "\n"
                labelItem.text = LabelUtilities.resolveText(obj.toPrintableBox(printable), labelItem) ?: ""
            } else {
                // An empty child aborts the whole label with "" unless printable is a NomeItem,
                // discarding any text already built.
                if(printable !is NomeItem) return ""

                // An empty EPC records an error, but the loop continues and text keeps its
                // previous value.
                when(labelItem.type){
                    "RFID.EPC"->{
                        printable.labelCustomData?.addBarcodeError(
                            labelItemModel.uuid,
                            labelItemModel.type,
                            OrderType.EpcErrorOrder
                        )
                    }
                    else->{
                        // Only an optional barcode may stay empty; from RFID, a non-barcode or
                        // required barcode records an error under the parent element and aborts.
                        if( (isFromRfid) && (labelItem.isBarcode==false || (labelItem.isBarcode && (labelItem.required==true)))  ){
                            printable.labelCustomData?.addBarcodeError(
                                labelItemModel.uuid,
                                labelItemModel.type,
                                OrderType.DefaultOrder
                            )
                            return ""
                        }else{
                            labelItem.text = ""
                        }
                    }
                }
            }

        }
        return labelText
    }

    /**
     * A source that is not a PrintableEntity falls back to printable, so a null printable puts a
     * single null in the box.
     */
    private fun Any?.toPrintableBox(printable: PrintableEntity?): MinimalPrintableBox {
        val objects = when(this){
            is PrintableEntity -> listOf(this)
            else -> listOf(printable)
        }
        return MinimalPrintableBox(objects)
    }

    /**
     * Records the span of [customlabel] appended after [labelText] and returns [customlabel].
     */
    private fun appendSpannableItem(labelText : String, customlabel: String, labelItemModel: LabelItemModel, spannableItem: ArrayList<SpanHolder.SpanData>?,color: String? = null): String {
        if (customlabel.isNotEmpty()) {

            // The end index is exclusive: iAfter minus iBef equals the appended text length.
            val iBef = labelText.length
            val iAfter = iBef + customlabel.length
            spannableItem?.apply {
                val fontModel: FontModel = StyleProvider.getInstance().fontResolver().resolve(
                    FontRequest(
                        labelItemModel.isCustomFont,
                        labelItemModel.font,
                        labelItemModel.newFont,
                        labelItemModel.bold,
                        labelItemModel.italic,
                        labelItemModel.fontSize,
                    )
                )
                add(
                    SpanHolder.SpanData(
                        iBef,
                        iAfter,
                        fontModel,
                        labelItemModel.italic?:false,
                        labelItemModel.underline?:false,
                        fontModel.isNewFont
                    )
                )
            }
        }
        return customlabel
    }
}
