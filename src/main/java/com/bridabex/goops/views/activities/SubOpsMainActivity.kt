package com.bridabex.goops.views.activities

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.bus.MainBus
import com.bridabex.goops.configuration.ConfigurationModel
import com.bridabex.goops.labelling.LabelPreviewDialogFragment
import com.bridabex.goops.manager.ConfigSyncManager
import com.bridabex.goops.printer.PrintableBox
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.inventory.ReportExporter
import app.events.ConfigurationLoadedEvent
import java.util.Comparator
import java.util.Locale
import kotlinx.coroutines.launch
import app.labelprint.LabelPrintRequest
import app.inventory.model.BriroBexReport
import app.inventory.model.StoreConfig
import org.threeten.bp.format.DateTimeFormatter

class SubOpsMainActivity : AppCompatActivity() {

    /**
     * These wrappers hold a strong reference to the activity, so they must not be kept past its
     * lifetime.
     */
    private class BackPressedAction(private val activity: SubOpsMainActivity) : () -> Unit {

        override fun invoke() {
            activity.onBackPressed()
        }
    }

    private class ScreenRefreshAction(private val activity: SubOpsMainActivity) : () -> Unit {
        override fun invoke() {
            activity.onPopupClosed()
        }
    }

    private class ReloadAction(private val activity: SubOpsMainActivity) : () -> Unit {

        override fun invoke() {
            activity.onReportsPicked()
        }
    }

    /**
     * Orders rows by reportDate as read through the given formatter; compareValues places a null
     * result before any non-null one.
     */
    private class DateComparator(private val formatter: DateTimeFormatter) : Comparator<ReportExporter.ReportExportRow> {
        override fun compare(o1: ReportExporter.ReportExportRow, o2: ReportExporter.ReportExportRow): Int {
            val d1 = org.threeten.bp.g_2.q0(o1.reportDate, formatter)
            val d2 = org.threeten.bp.g_2.q0(o2.reportDate, formatter)
            return compareValues(d1, d2)
        }
    }

    /**
     * Breaks date ties by locationNumber, lowercased in the default locale so letter case never
     * changes the order; any non-zero result from the wrapped comparator is returned unchanged.
     */
    private class TitleTieBreakComparator(
        private val comparator: Comparator<ReportExporter.ReportExportRow>
    ) : Comparator<ReportExporter.ReportExportRow> {
        override fun compare(o1: ReportExporter.ReportExportRow, o2: ReportExporter.ReportExportRow): Int {
            val cmpDate = comparator.compare(o1, o2)
            return when (cmpDate) {
                0 -> compareValues(o1.locationNumber.lowercase(Locale.getDefault()), o2.locationNumber.lowercase(Locale.getDefault()))
                else -> cmpDate
            }
        }
    }
    /**
     * Same tie-break as above but on itemName, so wrapping one in the other gives date, then the
     * inner key, then the outer one.
     */
    private class NameTieBreakComparator(
        private val comparator: Comparator<ReportExporter.ReportExportRow>
    ) : Comparator<ReportExporter.ReportExportRow> {
        override fun compare(o1: ReportExporter.ReportExportRow, o2: ReportExporter.ReportExportRow): Int {
            val cmpDate = comparator.compare(o1, o2)
            return when (cmpDate) {
                0 -> compareValues(o1.itemName.lowercase(Locale.getDefault()), o2.itemName.lowercase(Locale.getDefault()))
                else -> cmpDate
            }
        }
    }

    /**
     * Turns each row into its CSV line, so a list of rows can be joined straight into export text.
     */
    private object ItemTitleMapper : Function1<ReportExporter.ReportExportRow, CharSequence> {
        override fun invoke(it: ReportExporter.ReportExportRow): CharSequence {
            return it.toCsvRow()
        }
    }

    private val configurationListener = object : ConfigSyncManager.ConfigurationListener {

        override fun onConfigurationLoaded(model: ConfigurationModel?) {

            AppLogger.logScreenEvent("Getting configuration - received response from API call", SubOpsMainActivity::class.java.simpleName, "")

            MainBus.getInstance()?.post(ConfigurationLoadedEvent())
        }

        // Posts the same event as a successful load, so listeners waiting on configuration are
        // released either way; neither path forwards the model itself.
        override fun onError(errorMessage: String) {

            MainBus.getInstance()?.post(ConfigurationLoadedEvent())
        }
    }

    private fun goToMissingReport(
        storeConfig: StoreConfig,
        briroBexReport: BriroBexReport
    ) {
        // Runs in lifecycleScope, so nothing is dispatched once the activity is destroyed.
        lifecycleScope.launch {

            AppLogger.logScreenEvent("goToMissingReport", SubOpsMainActivity::class.java.simpleName, "")
            AppLogger.logScreenEvent("StoreConfig: ${ storeConfig.summary()}", SubOpsMainActivity::class.java.simpleName, "")
            AppLogger.logScreenEvent("BriroBexReport: ${ briroBexReport.getSummary()}", SubOpsMainActivity::class.java.simpleName, "")

            // These two keys must match the ones the receiving screen reads back.
            val bundle = bundleOf()
            bundle.putSerializable(
                "ARG_DAILY_PRODUCTION_REPORT_STORE_CONFIG",
                storeConfig
            )
            bundle.putParcelable(
                "ARG_DAILY_PRODUCTION_REPORT_KEY",
                briroBexReport
            )

            // The dispatcher and selectMenu always get the same id, keeping the shown content and
            // the selected menu item in step.
            if (isActive()) {
                getMessageDispatcher()?.onPositionClicked(
                    3004,
                    bundle
                )
                selectMenu(3004)
            }
            else {
                getMessageDispatcher()?.onPositionClicked(
                    3002,
                    bundle
                )
                selectMenu(3002)
            }
        }
    }

    /**
     * Same navigation as goToMissingReport, without the log lines.
     */
    fun goToMissingReportFromBatchDialog(
        storeConfig: StoreConfig,
        briroBexReport: BriroBexReport
    ) {
        lifecycleScope.launch {

            val bundle = bundleOf()

            bundle.putSerializable(
                "ARG_DAILY_PRODUCTION_REPORT_STORE_CONFIG",
                storeConfig
            )
            bundle.putParcelable(
                "ARG_DAILY_PRODUCTION_REPORT_KEY",
                briroBexReport
            )

            if (isActive()) {
                getMessageDispatcher()?.onPositionClicked(
                    3004,
                    bundle
                )
                selectMenu(3004)
            }
            else {
                getMessageDispatcher()?.onPositionClicked(
                    3002,
                    bundle
                )
                selectMenu(3002)
            }
        }
    }


    fun showLabelPreviewFragment(
        mode: LabelPreviewDialogFragment.PrintMode,
        printableBox: PrintableBox,
        itemName: String,
        printAddonsOnASeparateLabel: Boolean?,
        onPreviewDismiss: (() -> Unit)?
    ) {
        // The class simple name is the fragment tag, so every preview shares one tag.
        lifecycleScope.launch {

            LabelPreviewDialogFragment.create(
                mode = mode,
                printableBox = printableBox,
                itemName = itemName,
                printAddonsOnASeparateLabel = printAddonsOnASeparateLabel,
                onPreviewDismiss = onPreviewDismiss
            ).show(supportFragmentManager, LabelPreviewDialogFragment::class.java.simpleName)
        }
    }

    fun showPricingLabelPreviewFragment(
        pricingPreviewData: LabelPrintRequest
    ) {
        lifecycleScope.launch {

            // The add-ons flag is null here and no dismiss callback is passed.
            LabelPreviewDialogFragment.create(
                mode = pricingPreviewData.mode,
                printableBox = pricingPreviewData.printableBox,
                itemName = pricingPreviewData.itemName,
                printAddonsOnASeparateLabel = null,
                primaryPrice = pricingPreviewData.secondaryName
            ).show(supportFragmentManager, LabelPreviewDialogFragment::class.java.simpleName)
        }
    }
}
