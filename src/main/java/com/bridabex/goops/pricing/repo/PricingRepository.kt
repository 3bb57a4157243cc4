/*
 * Serves the pricing label printing flow. It reads label counts and label sizes through the
 * current pricing session's print job repository, keeps the chosen scan mode and label format in
 * shared preferences, and reads pricing flags from the settings store. To choose printers,
 * getPrintableTrays resolves a label size and asks findTraysForModule for exact tray matches. If
 * that finds nothing, it falls back to trays with an assigned or alternative size, and the two
 * comparators order the assigned-size results. It also loads workflow templates, picks one version
 * per template, and decodes that version's JSON.
 */
package com.bridabex.goops.pricing.repo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.label4.LabelInfo
import app.pricing2.PricingRestriction
import app.pricing2.ScanMode
import app.printer2.PrinterConfig
import app.taskstate.WorkflowDefinitionVersion
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.result.LabelSizeResult
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.manager.SettingsRepository
import com.bridabex.goops.pricing.PricingGate
import com.bridabex.goops.pricing.utilities.PreviewImageUtils
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.printer.PrinterDeviceAdapter
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.getDisplayWidthForUnit
import com.bridabex.goops.utilities.isVersionInRange
import com.bridabex.goops.utilities.toLabelSizeResult
import com.bridabex.pricing.database.entities.labeling.PricingLabelTemplate
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Only getLabelPreviewImage uses the context passed in. The other methods get the application
 * context from SubWayApplication on each call.
 */
class PricingRepository(appContext: Context) {

    private val context = appContext

    // The pricing label templates to download, and those not downloaded yet.
    fun getTotalCount(): Int = PricingGate.getPricingSession()?.printJobRepository?.getTotalNumberOfLabelsToDownload() ?: 0

    /**
     * Like getTotalCount, this returns 0 when there is no pricing session or print job repository.
     */
    fun getPendingCount(): Int = PricingGate.getPricingSession()?.printJobRepository?.getTotalNumberOfLabelsNotDownloaded() ?: 0

    fun getAttributeVisibilityLiveData() =
        AppDatabase.getAppDatabase(SubWayApplication.getAppContext())
            .pricingProductAttributeOrderDao().getAttributesAndVisibility()

    /**
     * The stored code is converted by ScanMode.fromCode and the result is nullable, so callers
     * must handle a missing mode.
     */
    fun getSavedPricingScheme(): ScanMode? {
        val code =
            AppSharedPreferences.get(SubWayApplication.getAppContext()).getPricingPrintScanMode()
        return ScanMode.fromCode(code)
    }

    /**
     * With a null key the path stays null, and BitmapFactory.decodeFile returns null for a null
     * path or a file it cannot decode.
     */
    suspend fun getLabelPreviewImage(labelKey: String?): Bitmap? {
        var selectedLabelFilePath: String? = null
        if(labelKey != null){
            selectedLabelFilePath = PreviewImageUtils.getLabelPreviewImage(context, labelKey)
        }
        return BitmapFactory.decodeFile(selectedLabelFilePath)
    }

    /**
     * Makes two lookups: the label gives its labelSizeKey, then that size is fetched for the
     * DemoModeManager store number and converted with the label key. A null key, a missing
     * session, label or size key, or an unknown size all return null.
     */
    fun findLabelSizeResult(labelKey: String?): LabelSizeResult? {
        val printJobRepository = PricingGate.getPricingSession()?.printJobRepository
        if (labelKey == null || printJobRepository == null) return null
        val labelSizeResult = printJobRepository.getLabelByKey(labelKey)?.labelSizeKey?.let { labelSizeKey ->
            printJobRepository.getLabelSizeByKeyAndStore(
                labelSizeKey,
                DemoModeManager.getStoreNumber(SubWayApplication.getAppContext())
            )?.toLabelSizeResult(labelKey)
        }
        return labelSizeResult
    }


    /**
     * A missing setting counts as false, and toBoolean is true only for "true" in any letter case.
     */
    fun isOmnibusRuleAllowed(): Boolean {
        return SettingsRepository.getSetting("allowOmnibusRule")?.toBoolean() ?: false
    }

    /**
     * Returns the raw setting text, or null when the setting is missing.
     */
    fun getAllowPrintingBefore(): String? {
        return SettingsRepository.getSetting("allowPrintingBefore")
    }

    fun getAllowPrintingBeforeDays(): String? {
        return SettingsRepository.getSetting("allowPrintingBeforeDays")
    }

    fun isOutletPriceIncluded(): Boolean {
        return SettingsRepository.getSetting("includeOutletPrice")?.toBoolean() ?: false
    }

    fun isManualPriceEntryEnabled(): Boolean {
        return SettingsRepository.getSetting("hasManualPriceEntry")?.toBoolean() ?: false
    }


    /**
     * The setting may be null and is passed to PricingRestriction.fromString unchanged.
     */
    fun getPricingSchemeType(): PricingRestriction {
        val pricingScheme = SettingsRepository.getSetting("pricingSchemeId")
            .let { PricingRestriction.fromString(it) }
        return pricingScheme
    }

    /**
     * Writes only when the app context, the template and its key are all non-null; otherwise the
     * saved format stays as it was.
     */
    fun saveSelectedTemplate(template: PricingLabelTemplate?) {
        val appContext = SubWayApplication.getAppContext()
        appContext?.let {
            template?.let {
                val format = template.key
                format?.let {
                    AppSharedPreferences.get(appContext).setPricingPrintFormat(format)
                }
            }
        }
    }

    /**
     * A null scheme saves code 1 rather than clearing the stored mode.
     */
    fun saveSelectedScheme(scheme: ScanMode?) {
        val appContext = SubWayApplication.getAppContext()
        val code = scheme?.code ?: 1
        AppSharedPreferences.get(appContext).setPricingPrintScanMode(code)
    }

    /**
     * Returns the template key last written by saveSelectedTemplate.
     */
    fun getSavedSelection(): String? {
        return AppSharedPreferences.get(SubWayApplication.getAppContext()).getPricingPrintFormat()
    }

    fun getPrintableTrays(
        printableModule: OpsPrinterDevice.PrintableModule,
        model: LabelTemplateModel?,
        labelModel: LabelSizeResult?,
        isNomeFlow:Boolean,
        defaultOnly: Boolean
    ): List<OpsPrinterDevice> {
        // The Nome flow reads the size from the nome label sizes DAO with AppSettings.storeNumber.
        // Otherwise it uses the session repository with the DemoModeManager store number. A null
        // labelModel or id gives null, and later matching then runs with a null label.
        val restrictedLabelSizeResult : LabelInfo? = if(isNomeFlow){
            //This is used for nome flow
            val appDatabase = AppDatabase.getAppDatabase(SubWayApplication.getAppContext())
            labelModel?.id?.let { appDatabase.nomeLabelSizesDao().getLabelSize(it, AppSettings.storeNumber) }
        } else {
            labelModel?.id?.let { PricingGate.getPricingSession()?.printJobRepository?.getLabelSizeByKeyAndStore(it, DemoModeManager.getStoreNumber(SubWayApplication.getAppContext())) }
        }

        val traysForAppropriateModule =
            findTraysForModule(printableModule, restrictedLabelSizeResult, model, defaultOnly)

        // Without a tray for the module, fall back to assigned and then alternative label sizes
        if (model?.isContinuous == true) {
            // For a continuous template the order is: module matches, then assigned continuous
            // trays by width, then alternative continuous trays, then alternative trays of any
            // type. Each later search runs only if the one before it returned an empty list.
            return traysForAppropriateModule.ifEmpty {
                findAssignedTrays(labelModel, true)
                    .ifEmpty {

                        findAlternativeTrays(labelModel, true)
                            .ifEmpty {
                                findAlternativeTrays(labelModel, null)
                            }
                    }
            }
        } else {
            // A null model lands here. The order is: assigned non-continuous trays by id, then
            // assigned continuous trays by width, then alternative trays of any type.
            return traysForAppropriateModule.ifEmpty {
                findAssignedTrays(labelModel, false)
                    .ifEmpty {
                        findAssignedTrays(labelModel, true)
                            .ifEmpty {
                                findAlternativeTrays(labelModel, null)
                            }
                    }
            }
        }
    }

    /**
     * A printer qualifies if any of its trays has an alternative label size whose id equals the
     * label's id. A null isContinuous skips the type check, true requires a CONTINUOUS tray and
     * false requires any other type. Printers keep the order of splitTrays.
     */
    private fun findAlternativeTrays(
        labelModel: LabelSizeResult?,
        isContinuous: Boolean?
    ) = OpsPrinterDevice.splitTrays()
        .mapNotNull { printer ->
            val jobContinuous = isContinuous
            val hasMatchingTray = printer.opsPrinterDevice.trays.any { tray ->
                tray.alternativeLabelSize?._getId() == labelModel?.id
                        && (jobContinuous == null || ((tray.labelType == PrinterConfig.LabelType.CONTINUOUS) == jobContinuous))
            }
            if (hasMatchingTray) printer.opsPrinterDevice else null
        }

    /**
     * Results are sorted so devices whose first tray is default for labeling come first, then by
     * friendly name. Continuous trays match on display width against labelModel.getWidthForUOM;
     * other trays match on the label size id.
     */
    private fun findAssignedTrays(
        labelModel: LabelSizeResult?,
        isContinuous: Boolean
    ) = OpsPrinterDevice.splitTrays()
        .sortedWith(
            FriendlyNameComparator(
                DefaultLabelComparator()
            )
        )
        .mapNotNull { printer ->
            val hasMatchingTray = printer.opsPrinterDevice.trays.any { tray ->
                val label = tray.assignedLabelSize

                when {
                    isContinuous &&
                            tray.labelType == PrinterConfig.LabelType.CONTINUOUS &&
                            label?.getDisplayWidthForUnit() == labelModel?.getWidthForUOM() -> {
                        true
                    }

                    !isContinuous &&
                            tray.labelType != PrinterConfig.LabelType.CONTINUOUS &&
                            label?._getId() == labelModel?.id -> {
                        true
                    }

                    else -> false
                }
            }

            if (hasMatchingTray) printer.opsPrinterDevice else null
        }

    /**
     * Only the template's isContinuous flag decides between the two searches, and a null model
     * takes the non-continuous one.
     */
    private fun findTraysForModule(
        printableModule: OpsPrinterDevice.PrintableModule,
        restrictedLabelSizeResult: LabelInfo?,
        model: LabelTemplateModel?,
        defaultOnly: Boolean

    ): List<OpsPrinterDevice> {
        val trays = OpsPrinterDevice.splitTrays()
        return if (model?.isContinuous == true) {
            findContinuousTrays(trays, printableModule, restrictedLabelSizeResult, defaultOnly)
        } else {
            findNonContinuousTrays(trays, printableModule, restrictedLabelSizeResult, defaultOnly)
        }
    }

    private fun findContinuousTrays(
        trays: List<PrinterDeviceAdapter.PrinterTray>,
        printableModule: OpsPrinterDevice.PrintableModule,
        label: LabelInfo?,
        defaultOnly: Boolean
    ): List<OpsPrinterDevice> {
        // A label whose type code is 1, or an RFID label, never gets a continuous tray match.
        if (label?._getLabelType() == 1 || label?._getIsRfid() == true) return emptyList()

        val reqWidth = label?.getDisplayWidthForUnit()

        // takeIf turns a false result into null, so mapNotNull drops that entry and keeps the
        // device for each entry that matches.
        return trays.mapNotNull { printerTray ->
            printerTray.opsPrinterDevice.trays.any { tray ->
                tray.labelType == PrinterConfig.LabelType.CONTINUOUS &&
                        tray.assignedLabelSize?.getDisplayWidthForUnit() == reqWidth &&
                        (!defaultOnly || isDefaultForModule(tray, printableModule))
            }.takeIf { it }?.let { printerTray.opsPrinterDevice }
        }

    }


    /**
     * Matches on label size id and excludes continuous trays. When defaultOnly is set, the tray
     * must also be the default for the module.
     */
    private fun findNonContinuousTrays(
        trays: List<PrinterDeviceAdapter.PrinterTray>,
        printableModule: OpsPrinterDevice.PrintableModule,
        label: LabelInfo?,
        defaultOnly: Boolean
    ): List<OpsPrinterDevice> =
        trays.mapNotNull { printerTray ->
            printerTray.opsPrinterDevice.trays.any { tray ->
                tray.assignedLabelSize?._getId() == label?._getId() &&
                        tray.labelType != PrinterConfig.LabelType.CONTINUOUS &&
                        (!defaultOnly || isDefaultForModule(tray, printableModule))

            }
            .takeIf { it }?.let { printerTray.opsPrinterDevice }

        }

    /**
     * Modules not listed here fall back to the labeling default flag.
     */
    private fun isDefaultForModule(
        tray: OpsPrinterDevice.Tray,
        printableModule: OpsPrinterDevice.PrintableModule
    ) = when (printableModule) {
        OpsPrinterDevice.PrintableModule.Labeling -> tray.isDefaultForLabeling
        OpsPrinterDevice.PrintableModule.CustomLabels -> tray.isDefaultForCustomLabels
        OpsPrinterDevice.PrintableModule.Prepping -> tray.isDefaultForPrepping
        else -> tray.isDefaultForLabeling
    }

    /**
     * Both conditions must hold. For example, with scheme id "2" and allowPrintingBefore "true"
     * the result is true if "2" is not the NO_RESTRICTION code, but a missing allowPrintingBefore
     * always gives false.
     */
    fun isPrintingBeforeRestricted(): Boolean {
        val allowPrinting = SettingsRepository.getSetting("allowPrintingBefore")?.toBoolean() ?: false
        val pricingSchemeId = SettingsRepository.getSetting("pricingSchemeId")
        return pricingSchemeId != PricingRestriction.NO_RESTRICTION.code.toString() && allowPrinting
    }

    fun getWorkflowVersionsLiveData() = AppDatabase
        .getAppDatabase(SubWayApplication.getAppContext())
        .workflowVersionDao()
        .findAllAsLiveData()

    /**
     * Returns null only if the outer try catches an exception; entries that fail to decode are
     * skipped instead. The database is fetched again for each template.
     */
    fun getWorkflowTemplates(): List<WorkflowDefinitionVersion?>? {

        val latestWorkflowsWithCategoryName = mutableListOf<Pair<String?, String?>>()
        AppDatabase
            .getAppDatabase(SubWayApplication.getAppContext())
            .workflowTemplateDao()
            .findAll()
            ?.forEach { workflowTemplate ->
                val workflowVersions = AppDatabase
                    .getAppDatabase(SubWayApplication.getAppContext())
                    .workflowVersionDao()
                    .getWorkflowVersions(workflowTemplate.key)

                // This fixed version string is the value checked against each version's min and
                // max range.
                val appZulipVersion: String = "0.13.0"

                // Takes the first version in DAO order whose range includes the version string and
                // whose JSON is not blank, so each template contributes at most one JSON string.
                val workflowVersion = workflowVersions?.firstOrNull {
                    isVersionInRange(
                        appZulipVersion,
                        it.minVersion,
                        it.maxVersion
                    ) && !it.json.isNullOrBlank()
                }

                workflowVersion?.let { version ->
                    latestWorkflowsWithCategoryName.add(
                        Pair(version.json, workflowTemplate.category)
                    )
                }
            }


        // Decode errors are caught inside the loop, so this outer catch only sees failures from
        // the list building or the copy.
        val workflowVersions = try {
            val json = Json

            val workflows = mutableListOf<WorkflowDefinitionVersion?>()

            latestWorkflowsWithCategoryName.forEach { workflow ->
                var item = workflow.first?.let {
                    // The stored json is a list and only its first entry is used. A decode error
                    // or an empty list skips this entry and the other workflows are kept.
                    try {
                        json.decodeFromString<List<WorkflowDefinitionVersion>>(it)
                    } catch (e: Exception) {
                        null
                    }
                }?.firstOrNull()

                // The template's category replaces the decoded category unless the template's
                // category is null.
                item = item?.copy(
                    category = workflow.second ?: item.category
                )
                item?.let { workflows.add(it) }
            }
            workflows
        } catch (e: Exception) {
            null
        }
        return workflowVersions

    }


    // This comparator prioritizes DEFAULT LABELING trays

    class DefaultLabelComparator : Comparator<PrinterDeviceAdapter.PrinterTray> {
        /**
         * Only the first tray of each device is checked. Swapping the arguments reverses Boolean
         * order: with hasDefault1 true and hasDefault2 false, compareValues(false, true) gives -1,
         * so printerTray1 sorts first.
         */
        override fun compare(
            printerTray1: PrinterDeviceAdapter.PrinterTray,
            printerTray2: PrinterDeviceAdapter.PrinterTray
        ): Int {
            val hasDefault2 = printerTray2.opsPrinterDevice.trays.firstOrNull()?.isDefaultForLabeling == true
            val hasDefault1 = printerTray1.opsPrinterDevice.trays.firstOrNull()?.isDefaultForLabeling == true
            return compareValues(hasDefault2, hasDefault1)
        }
    }

    // This comparator sorts by printer name alphabetically if prior comparison yields 0

    class FriendlyNameComparator(private val comparator: Comparator<PrinterDeviceAdapter.PrinterTray>) :
        java.util.Comparator<PrinterDeviceAdapter.PrinterTray> {
        /**
         * A tie from the wrapped comparator is broken by friendly name, and compareValues sorts a
         * null name before any non-null name.
         */
        override fun compare(
            printerTray1: PrinterDeviceAdapter.PrinterTray,
            printerTray2: PrinterDeviceAdapter.PrinterTray
        ): kotlin.Int {
            val priorityComparison = comparator.compare(printerTray1, printerTray2)
            return if (priorityComparison == 0) {
                compareValues(
                    printerTray1.opsPrinterDevice.friendlyName,
                    printerTray2.opsPrinterDevice.friendlyName,
                )
            } else {
                priorityComparison
            }
        }
    }




}
