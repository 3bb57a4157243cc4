/*
 * A single label print request: the entity to print, its copies, the chosen printer and tray, the
 * template and label size, and the related boxes printed with it (extras, labels of other sizes in
 * multipleLabels, and a dual-label partner). Identity is the uuid alone. Because of that, a copy()
 * that keeps the uuid is equal to the original and lands in the same hash bucket. The sorting
 * helpers reorder lists in place, with boxes of the primary's label size first.
 * getPrintableItemsList expands the entity into one item per copy, and minimize writes the custom
 * data and extras onto the entity before wrapping it for the label engine. The fields declared in
 * the body are mutable print-progress and batch state.
 */
package com.bridabex.goops.printer

import com.bridabex.goops.manager.AppSettings
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.bridabex.goops.database.kiosk.NomeExtra
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.database.kiosk.result.LabelSizeResult
import com.bridabex.goops.entity.PreppingPrintableData
import com.bridabex.goops.entity.PrintableItem
import com.bridabex.goops.entity.RfidSettings
import com.bridabex.goops.entity.TimerInfo
import com.bridabex.goops.entity.TimersPrintableData
import com.bridabex.goops.entity.customlabel.LabelCustomData
import com.bridabex.goops.entity.printer.PrinterResult
import com.bridabex.goops.epcgenerator.EpcInput
import com.bridabex.goops.nome.models.BatchItemPrintingStatus
import com.bridabex.goops.nome.models.GeneratedEPCResponse
import com.bridabex.goops.nome.models.PrintReportEntity
import com.bridabex.pricing.database.entities.products.PricingProduct
import com.bridabex.zylabeling.core.labelEngine.entities.MinimalPrintableBox
import com.bridabex.zylabeling.core.labelEngine.entities.PrintableEntity
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import app.ui.event.OrderType
import app.printer2.PrinterModelChecks
import app.print.model.PrintAction
import java.util.Date
import scale.ScaleOverflowType
import java.util.UUID

/**
 * Labeling always qualifies; Timers qualifies only while the app setting for using the other tray
 * with timers is on; every other module is false.
 */
val PrintableBox.otherTray: Boolean
    get() = printableModule == OpsPrinterDevice.PrintableModule.Labeling ||
            (printableModule == OpsPrinterDevice.PrintableModule.Timers && AppSettings.useOtherTrayForTimers())

data class PrintableBox(
    var uuid: UUID,
    var isReprint: Boolean = false,
    var isPreview: Boolean = false,
    var reportId: String? = null,
    var primaryLanguageSelected: Boolean = true,
    var entity: PrintableEntity?,
    var originalCopies: Int,
    var copies: Int,
    var labelTemplateId: String? = null,
    var labelCustomData: LabelCustomData,
    var printerDevice: OpsPrinterDevice? = null,
    var tray: OpsPrinterDevice.Tray? = null,
    var labelSizeResult: LabelSizeResult? = null,
    var labelTemplate: LabelTemplateModel? = null,
    var selectedMenuId: String? = null,
    var extras: ArrayList<PrintableBox> = arrayListOf(),
    var multipleLabels: ArrayList<PrintableBox> = arrayListOf(),
    var printReportForReprint: PrintReportEntity? = null,
    var printReport: PrintReportEntity? = null,
    var oneInchLabel: Boolean? = false, //---indicates that this label is one inch label
    var previewResult: PrinterResult.PreviewResult = PrinterResult.PreviewResult(),
    var parentReportId: String? = null,
    var timersData: TimersPrintableData? = null,
    var preppingData: PreppingPrintableData? = null,
    var printableModule: OpsPrinterDevice.PrintableModule,
    var commissionRFID: Boolean? = false,
    var gtin: String? = null,
    var epcList: ArrayList<String>? = arrayListOf(),
    var dynamicBarcodeAndVoicePickErrorType: OrderType? = null,
    var isDual: Boolean? = false,
    var anotherDualLabelPrintableBox: PrintableBox? = null,
    var remainingCopies: Int? = null,
    var gtinComponents: EpcInput? = null,
    var epcGeneratedList: GeneratedEPCResponse? = null,
    var rfidSettings: RfidSettings? = null,
    var dynamicFieldCount: HashMap<String, Long> = hashMapOf(),
    var batchCount: Int = 0,
    var printAction: PrintAction? = null,
    var isPrimaryLabel: Boolean = true,
    var printingTime: Date = Date(),
    var scannerDeviceId: String? = null,
    // The labelling screen's label note, whether the box is an extra's, and the label size it was made for.
    var note: String? = null,
    var isExtra: Boolean = false,
    var labelSizeName: String? = null,
    // Set by the prepping screen's print requests: print without asking, and keep the printer connection open after it.
    var autoPrint: Boolean = false,
    var isKeepConnection: Boolean = false
) {

    // Sorts multipleLabels in place with this box as the primary.
    fun changeOrderOfMultipleLabelsByLabelSize() {
        sortLabelsByLabelSize(this, multipleLabels)
    }

    private fun sortLabelsByLabelSize(
        primaryLabel: PrintableBox,
        list: ArrayList<PrintableBox>
    ) {

        //---take all the labels equal to the primary label into seperate list maintaining the same order and rest of the labels into seperate list for sorting by increasing order of label size
        val primaryLabelEqualList = list.filter { primaryLabel.isEqualByLabelSize(it) }
        // compareBy puts null keys first and false before true, so the order is: no width, then
        // narrower widths, non-UOM templates before UOM ones at equal width, then height, then the
        // lowercased name. Boxes matching the primary keep their original relative order ahead of
        // all of these.
        val compareList = list.filter { it !in primaryLabelEqualList }.sortedWith(
            compareBy<PrintableBox> { it.labelSizeResult?.getWidthForUOM() }.thenBy { it.labelTemplate?.isUomBased }
                .thenBy { it.labelSizeResult?.getHeightForUOM() }
                .thenBy { it.labelSizeResult?.getLabelNameForUOM()?.lowercase() }
        )

        // The list is cleared and refilled rather than replaced, so the caller's own list, such as
        // multipleLabels, is reordered.
        list.clear()
        list.addAll(primaryLabelEqualList)
        list.addAll(compareList)
    }

    // Only the uuid is compared; two boxes with different content but the same uuid are equal.
    override fun equals(other: Any?): Boolean {
        if (other is PrintableBox) {
            return this.uuid.toString() == other.uuid.toString()
        }
        return false
    }

    // Builds this box plus multipleLabels, and the dual partner when withDual is set, then keeps
    // the first box for each size key. The key is the width for a UOM-based template and the size
    // id otherwise. Example: this has id "A" and multipleLabels hold ids "B" and "A", so the
    // result is this and "B". The first box with a null key is also kept, and later null-key boxes
    // are dropped.
    fun getPrintableBoxesListWithUniqueLabelSize(withDual: Boolean = false): List<PrintableBox> {
        val boxesListWithUniqueLabelSize = arrayListOf<PrintableBox>()
        boxesListWithUniqueLabelSize.add(this)
        boxesListWithUniqueLabelSize.addAll(multipleLabels)
        if (withDual) {
            anotherDualLabelPrintableBox?.let {
                boxesListWithUniqueLabelSize.add(it)
            }

            //---sort the list to print the correct order of multi label templates
            anotherDualLabelPrintableBox?.let {
                // When this box is the dual one, its partner is treated as the primary, so boxes
                // of the partner's size come first.
                if (isDual == true) {
                    sortLabelsByLabelSize(it, boxesListWithUniqueLabelSize)
                } else {
                    sortLabelsByLabelSize(this, boxesListWithUniqueLabelSize)
                }
            }
        }

        // Filter out labels with duplicate label sizes
        val uniqueLabelSizes = mutableSetOf<Any?>()
        return boxesListWithUniqueLabelSize.filter { label ->
            val labelSize = if (label.labelTemplate?.isUomBased == true) {
                label.labelSizeResult?.getWidthForUOM()
            } else {
                label.labelSizeResult?.id
            }
            // add returns false for a key already in the set, which is what makes filter drop the
            // repeat.
            uniqueLabelSizes.add(labelSize)
        }
    }

    // Gives one item per copy, so zero or negative copies, or a null entity, return an empty list.
    // Entities that are not NomeItem, NomeExtra, TimerInfo or PricingProduct are dropped.
    fun getPrintableItemsList(): ArrayList<PrintableItem> {
        val printableItems = arrayListOf<PrintableItem?>()
        val entityList = arrayListOf<PrintableEntity>()
        for (i in 1..copies) {
            entity?.let {
                entityList.add(it)
            }
        }
        entityList.forEach { printableEntity ->
            val printableItem: PrintableItem? = when (printableEntity) {
                is NomeItem -> {
                    // The elvis binds only to the else branch: with more than one combination,
                    // variantParentName is used as it is, even when null. Otherwise the recipe's
                    // assigned display name is used, falling back to displayName.
                    val displayName = if ((printableEntity.maxCombinations
                            ?: 1) > 1
                    ) printableEntity.variantParentName else this.labelCustomData?.itemRecipeResult?.itemAssignedDisplayName
                        ?: printableEntity.displayName
                    PrintableItem(
                        entityId = printableEntity.id,
                        entity = printableEntity,
                        name = displayName,
                        labelTemplate = labelTemplate
                    )
                }

                is NomeExtra -> PrintableItem(
                    entityId = printableEntity.id,
                    entity = printableEntity,
                    name = printableEntity.displayName,
                    labelTemplate = labelTemplate
                )

                is TimerInfo -> {
                    // A TimerInfo is printed as the nome item linked in timersData, not as the
                    // timer itself, with the same name rules as above.
                    val displayName = if ((this.timersData?.nomeItemAssociated?.maxCombinations
                            ?: 1) > 1
                    ) this.timersData?.nomeItemAssociated?.variantParentName else this.labelCustomData?.itemRecipeResult?.itemAssignedDisplayName
                        ?: this.timersData?.nomeItemAssociated?.displayName
                    PrintableItem(
                        entityId = this.timersData?.nomeItemAssociated?.id,
                        entity = this.timersData?.nomeItemAssociated,
                        name = displayName ?: "",
                        labelTemplate = labelTemplate
                    )
                }

                is PricingProduct -> PrintableItem(
                    entityId = printableEntity.key,
                    entity = printableEntity,
                    name = printableEntity.caption,
                    labelTemplate = labelTemplate
                )

                else -> null
            }
            printableItem?.let { printableItems.add(it) }
        }
        return ArrayList(printableItems.filterNotNull())
    }

    override fun hashCode(): Int {
        // Equal boxes share a uuid, as equals compares nothing else.
        return uuid.hashCode()
    }

    var isItemMultiple: Boolean = false
    // Set when a variable-weight code can't hold the weight or price, or has no item number
    var scaleOverFlowType: ScaleOverflowType? = null
    // Plain mutable state kept outside the constructor, so it is left out of copy(), toString()
    // and the equality check.
    var allowPrintOnAlternateTray: Boolean = false
    var isExpanded: Boolean = true

    var batchItemUniqueID: String? = null
    var batchItemDisplayName: String? = null
    var batchItemDisplayOrder: Int? = null
    var batchCopies: Int = 0
    // Batch printing is recognised only by a set batchItemUniqueID.
    val isBatchPrinting: Boolean
        get() = batchItemUniqueID != null

    var printingStatus: BatchItemPrintingStatus = BatchItemPrintingStatus.QUEUED

    // Compose state, so composables that read it recompose when it changes; it is separate from
    // printingStatus, and setting one leaves the other unchanged.
    var printingStatusUI: BatchItemPrintingStatus by mutableStateOf(BatchItemPrintingStatus.QUEUED)

    // Both boxes must agree on isUomBased, where null and false count as different. UOM-based
    // sizes then match by width and others by size id. With a null other, the result is true only
    // when this box's isUomBased and size id are both null.
    fun isEqualByLabelSize(other: PrintableBox?): Boolean {
        if ((this.labelTemplate?.isUomBased == true)) {
            if (!(this.labelTemplate?.isUomBased == (other?.labelTemplate?.isUomBased))) {
                return false
            }
            if (!(this.labelSizeResult?.getWidthForUOM() == (other?.labelSizeResult?.getWidthForUOM()))) {
                return false
            }
        } else {
            if (!(this.labelTemplate?.isUomBased == (other?.labelTemplate?.isUomBased))) {
                return false
            }
            if (!(this.labelSizeResult?.id == (other?.labelSizeResult?.id))) {
                return false
            }
        }
        return true
    }

    // Writes labelCustomData and the extras' entities onto the entity itself, so the entity is
    // changed. Every extra box must hold a NomeExtra, or the cast throws. Any other entity type is
    // wrapped unchanged.
    fun minimize(): MinimalPrintableBox {
        when (entity) {
            is NomeItem -> {
                val nomeItem = entity as NomeItem
                nomeItem.labelCustomData = labelCustomData
                val extras = extras.map { it.entity as NomeExtra }
                nomeItem.extras = ArrayList(extras)
            }

            is NomeExtra -> {
                val nomeItem = entity as NomeExtra
                nomeItem.labelCustomData = labelCustomData
                val extras = extras.map { it.entity as NomeExtra }
                nomeItem.extras = ArrayList(extras)
            }
        }
        return MinimalPrintableBox(arrayListOf(entity))
    }

    // A missing label size, or an isRfid of null, means no RFID read.
    fun shouldReadRFID(): Boolean {
        labelSizeResult?.let {
            return it.isRfid == true
        }
        return false
    }

    // True only when PrinterModelChecks reports the device type as ADTP; a missing printer or type
    // falls through to that same check.
    fun timersPreppingShouldConsumeLabelTemplate(): Boolean {
        return PrinterModelChecks.isAdtp(printerDevice?.type)
    }
}
