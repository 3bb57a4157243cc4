/*
 * Supplies the connection-settings screen with printer types, setup instructions, label sizes and
 * supported label sensor types, drawing on ConnectionSettingsRepository and flavor flags from
 * AppFlavor. The printer type list is loaded once when the view model is built.
 * getPrinterTypesThatCanBeConnected reuses that list and filters it by resolving each type's model
 * through getPrinterModel. Label sizes come either from stored sizes or from the built-in defaults
 * in AppSettings, depending on the flavor.
 */
package com.bridabex.goops.printer

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModel
import app.label4.LabelInfo
import app.printer2.PrinterConfig
import app.printer2.PrinterModelChecks
import com.bridabex.goops.database.entity.printer.PrinterType
import com.bridabex.goops.database.kiosk.NomeLabelSizes
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.Utilities
import com.bridabex.zylabeling.portal.model.LabelSizeModel

class ConnectionSettingsViewModel(
    val app: Application,
    private val connectionSettingsRepository: ConnectionSettingsRepository
) : ViewModel() {

    // ================================================================================
    // region Dependencies
    // ================================================================================

    private val printerTypes = connectionSettingsRepository.getAllPrinterTypes()

    // endregion Dependencies


    // ================================================================================
    // region Functions
    // ================================================================================

    fun getFirstPageInstructionsFor(printerType: PrinterType?): List<String> {
        // Only page index 1 is requested. A null type and a missing page both end as an empty
        // list, and instructions with null text become empty strings so positions stay aligned.
        val instructions = if (printerType != null) {
            connectionSettingsRepository.getInstructions(printerType, 1)
        } else {
            null
        }
        return instructions?.map { it.instruction ?: "" } ?: mutableListOf()
    }

    fun getLabelSizes(context: Context) : List<LabelInfo> =
        when (AppFlavor.usesStoredLabelSizes()) {
            // Each label is compared against the whole list. matches holds every entry that
            // isSameLabelSize pairs with it, possibly itself, and the name is shown whenever that
            // count is not exactly one. For example, two entries of the same size both get their
            // names shown.
            true -> Utilities.getAvailableLabelSizes(context).also {
                it.forEach { labelInfo ->
                    val matches = it.filter { otherLabelInfo -> Utilities.isSameLabelSize(labelInfo, otherLabelInfo) }
                    labelInfo._setShouldDisplayName(matches.size != 1)
                }
            }
            // Built-in defaults are sorted by id and wrapped as NomeLabelSizes, whose physical and
            // display dimensions all take the same width and height values.
            false -> AppSettings
                .defaultLabelSizes
                .sortedBy(LabelSizeModel::id)
                .map {
                    NomeLabelSizes(
                        id = it.id.toString(),
                        labelName = it.toString(),
                        width = it.getWidth().toFloat(),
                        height = it.getHeight().toFloat(),
                        displayWidth = it.getWidth().toFloat(),
                        displayHeight = it.getHeight().toFloat(),
                        displayWidthMm = it.getWidth().toFloat(),
                        displayHeightMm = it.getHeight().toFloat(),
                        storeNumber = null,
                        tenantId = null
                    ).apply {
                        includeMiddle = false
                        fillPage = false
                        labelSizeUnit = AppSettings.getMeasureUnit()
                        iconFileName = ""
                        rotationAngle = 0
                        thumbnailImage = ""
                        this.isHardcodedLabel = true
                        this.labelSizeUnit = it.getUnit()
                    }

                }
        }

    /**
     * Resolves the type's model key to a database or emulator model, then maps that model's name
     * through PrinterModelChecks. A null type or an unmatched key hands a null name to
     * fromDisplayName.
     */
    fun getPrinterModel(printerType: PrinterType?) =
        PrinterModelChecks.fromDisplayName(connectionSettingsRepository.getPrinterModel(printerType?.printerModelKey)?.model)

    fun getPrinterType(printerTypeId: String) =
        connectionSettingsRepository.getPrinterType(printerTypeId)

    fun getPrinterTypesThatCanBeConnected(): List<PrinterType> =
        mutableListOf<PrinterType>().apply {
            // Each type costs one model lookup. The flavor decides whether the model must pass the
            // Boha-or-emulator check or the known-device check, and the types that pass are sorted
            // by printerName.
            printerTypes.forEach { printerType ->
                val printerModel = getPrinterModel(printerType)
                val passing = if (AppFlavor.isBohaOps()) {
                    PrinterModelChecks.isBohaOrEmulator(printerModel?.name)
                } else {
                    PrinterModelChecks.isKnownDeviceNotInList(printerModel?.name)
                }
                if (passing) {
                    add(printerType)
                }
            }
        }.sortedBy { it.printerName }

    fun getSensorTypesFor(printerTypeId: String?):List<PrinterConfig.LabelType>
    {
        // These fixed ids, the emulator type and a null id skip the database. Most of them get
        // every label type, while two ids are limited to die-cut.
        if(printerTypeId== "0000-0000-0000-0000-0001"||printerTypeId== "0000-0000-0000-0000-0005")
        {
            return PrinterConfig.LabelType.values().toList()
        }
        else if(printerTypeId== "0000-0000-0000-0000-0002"||printerTypeId== "0000-0000-0000-0000-0003")
        {
            return mutableListOf<PrinterConfig.LabelType>().apply {
                add(PrinterConfig.LabelType.DIECUT)
            }
        }
        else if(printerTypeId== PrinterType.emulatorPrinterType.id)
        {
            return PrinterConfig.LabelType.values().toList()
        }
        if (printerTypeId == null) {
            return PrinterConfig.LabelType.values().toList()
        }
        val sensorTypes = connectionSettingsRepository.getSensorTypes(printerTypeId)
        // Stored sensor type strings are matched against each LabelType's label. Unrecognised
        // strings are dropped, so an id with no matching rows yields an empty list.
        return sensorTypes?.map {
            when(it.sensorType)
            {
                PrinterConfig.LabelType.DIECUT.label -> PrinterConfig.LabelType.DIECUT
                PrinterConfig.LabelType.CONTINUOUS.label -> PrinterConfig.LabelType.CONTINUOUS
                PrinterConfig.LabelType.BLACKMARK.label -> PrinterConfig.LabelType.BLACKMARK
                else -> null
            }
        }?.filterNotNull() ?: mutableListOf()
    }

    // endregion Functions

}
