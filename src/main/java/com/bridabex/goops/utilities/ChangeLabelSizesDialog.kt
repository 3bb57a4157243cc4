/*
 * Shows a full-screen dialog where the user picks a label size for each of three printer sides
 * (left, right and external) and saves the choices to terminal preferences. When the view is
 * created, it fills three size grids and then refreshes them every two seconds and whenever an
 * UpdateLabelSizeDialog bus event arrives. Each refresh passes through updateList and then
 * assignLabelSizes, which rebuilds the adapters only when the grid column count changes. Clicks in
 * an adapter update the side's size id, and Apply saves those ids, notifies the caller and
 * dismisses the dialog.
 */
package com.bridabex.goops.utilities

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mcxiaoke.koi.ext.onClick
import com.bridabex.goops.R
import com.bridabex.goops.adapters.DetailsSettingsAdapter
import com.bridabex.goops.adapters.LabelSizesAdapter
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeLabelSizes
import com.bridabex.goops.database.kiosk.result.LabelSizeResult
import com.bridabex.goops.entity.printer.PrinterStatus
import com.bridabex.goops.manager.UserDefaultManager
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.TransactPrinterHelper
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.bus.MainBus
import com.bridabex.goops.utilities.bus.events.UpdateLabelSizeDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.Locale

class ChangeLabelSizesDialog : DialogFragment(), LabelSizesAdapter.LabelSizeListener {

    /**
     * Sizes for the current store, loaded from the database when the grids are rebuilt.
     * getSizeString also looks up display names here.
     */
    private var sizesList: ArrayList<NomeLabelSizes>? = null
    /**
     * The selected size id for each side. These are reloaded from preferences on every grid
     * rebuild and changed by onLabelSizeClicked until Apply saves them.
     */
    private var leftSizeId: String? = null
    private var rightSizeId: String? = null
    private var externalSizeId: String? = null

    private var leftLabelSizesAdapter: LabelSizesAdapter? = null
    private var rightLabelSizesAdapter: LabelSizesAdapter? = null
    private var externalLabelSizesAdapter: LabelSizesAdapter? = null

    private var labelSizeDialogListener: LabelSizeDialogListener? = null
    private var sizesTryingToPrint: Triple<LabelSizeResult, LabelSizeResult, LabelSizeResult>? = null
    private var labelSizeOfItem: String? = null

    /**
     * Column count used by the last assignLabelSizes call. It starts at 0, which never matches 2
     * or 3, so the first call always builds the grids.
     */
    private var gridCountPast = 0

    private var settingsAdapter: DetailsSettingsAdapter? = null
    private var terminalSharedPrefs: TerminalSharedPreferences? = null

    private val compositeDisposable = CompositeDisposable()
    /**
     * Lazy, so the helper is created on first use in updateList. That happens after the fragment
     * has a context.
     */
    private val transactPrinterHelper by lazy { TransactPrinterHelper(requireContext()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_change_label_sizes, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches do not close the dialog. Only Cancel and Apply dismiss
        // it, through dismissDialog.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // The title bar must be removed before any content is set, so it is requested here as the
        // dialog is built. The window is then made full-screen and transparent with no dimming.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.window?.setDimAmount(0.0f)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        return dialog
    }

    /**
     * Subscribes to the shared event bus and refreshes the grids on the main thread when an
     * UpdateLabelSizeDialog event arrives. Other event types are ignored. The subscription is
     * disposed in onDestroy.
     */
    private fun registerToBus() {
        MainBus.instance?.let {
            compositeDisposable.add(
                it.busObservable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        if (it is UpdateLabelSizeDialog) {
                            updateList()
                        }
                    }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        registerToBus()
        // When the caller passed the item's label size, it is shown in the size text row.
        if (!labelSizeOfItem.isNullOrEmpty()) {
            view.findViewById<LinearLayout>(R.id.layoutLabelSizeText)?.visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.txtLabelSize)?.text = labelSizeOfItem
        }

        // When the caller passed sizes it is trying to print, the heading asks the user to set
        // sizes and the row lists the first and second sizes. For example, first "A" and second
        // "B" give "A  &  B", and a null first gives just "B". The third value is not shown.
        sizesTryingToPrint?.let { sizes ->
            view.findViewById<LinearLayout>(R.id.layoutLabelSizeText)?.visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.txtLabelSizeOfThisItem)?.text = getString(R.string.please_set_sizes)

            val stringBuilder = StringBuilder()
            if (sizes.first != null) {
                stringBuilder.append("${sizes.first}")
            }
            sizes.second?.let { second ->
                val text = if (sizes.first == null) "$second" else "  &  $second"
                stringBuilder.append(text)
            }

            view.findViewById<TextView>(R.id.txtLabelSize)?.text = stringBuilder
        }

        terminalSharedPrefs = this.context?.let { TerminalSharedPreferences.getInstance(it) }
        updateList()

        // Polls every two seconds. Most ticks do nothing in assignLabelSizes unless the column
        // count has changed since the last build.
        Observable.interval(2000, TimeUnit.MILLISECONDS)
            .timeInterval()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                updateList()
            }.let {
                compositeDisposable.add(it)
            }

        view.findViewById<Button>(R.id.btnCancel)?.onClick {
            dismissDialog()
        }

        view.findViewById<Button>(R.id.btnApply)?.onClick {
            // Null ids are saved as "". On the next load, an empty value falls back to the first
            // size in the list.
            terminalSharedPrefs?.saveString("SETTING_TRANSACT_LABEL_SIZE_LEFT", leftSizeId ?: "")
            terminalSharedPrefs?.saveString("SETTING_TRANSACT_LABEL_SIZE_RIGHT", rightSizeId ?: "")
            terminalSharedPrefs?.saveString("SETTING_TRANSACT_LABEL_SIZE_EXTERNAL", externalSizeId ?: "")

            settingsAdapter?.notifyDataSetChanged()

            this.context?.let { ctx ->
                val appSharedPreferences = AppSharedPreferences.getInstance(ctx)
                appSharedPreferences.setLabelSizesAfterLogin(true)
            }

            // The listener is called only when the dialog was opened with an item size or with
            // sizes to print.
            if (labelSizeOfItem != null || sizesTryingToPrint != null) {
                labelSizeDialogListener?.onLabelSideSelected()
            }

            // Each name is the matching entry's string form. A missing id shows as "null" in the
            // log text.
            val leftSizeName = getSizeString(leftSizeId)
            val rightSizeName = getSizeString(rightSizeId)
            val externalSizeName = getSizeString(externalSizeId)

            val labelSizesSelected = "Sizes selected are $leftSizeName for Left side " +
                    "| $rightSizeName for Right side " +
                    "| $externalSizeName for External side"

            // The "Size(s) needed" detail is logged only when the size text row was made visible
            // above.
            AppLogger.logScreenEvent(labelSizesSelected,
                ChangeLabelSizesDialog::class.java.simpleName,
                if (view.findViewById<LinearLayout>(R.id.layoutLabelSizeText).visibility == View.VISIBLE)
                    "Size(s) needed: ${view.findViewById<TextView>(R.id.txtLabelSize).text}" else "")

            dismissDialog()
        }
    }

    /**
     * Picks the grid column count and hands it to assignLabelSizes. The count is 2 by default. On
     * devices whose brand contains the transact string, it depends on the printer status callback
     * instead.
     */
    private fun updateList() {
        var gridCount = 2

        if (Build.BRAND.lowercase(Locale.getDefault()).contains(getString(R.string.transact))) {


            transactPrinterHelper.getAllPrinterStatuses(object :
                TransactPrinterHelper.PrinterStatusInterface {
                override fun onSuccess(status: PrinterStatus) {
                    // When leftPrinter is -100, the grids are built with 2 columns. The call at
                    // the end of the callback then finds the count unchanged and does nothing.
                    if (status.let { it.leftPrinter == -100 }) {
                        assignLabelSizes(gridCount)

                    } else {
                        // When externalPrinter is -40, the external section is hidden and the
                        // remaining grids use 3 columns. Any other value shows the external
                        // section and keeps 2 columns.
                        if (status.let { it.externalPrinter == -40 }) {
                            view?.findViewById<RelativeLayout>(R.id.externalRelativeLayout)?.visibility = View.GONE
                            gridCount = 3

                        } else {
                            view?.findViewById<RelativeLayout>(R.id.externalRelativeLayout)?.visibility = View.VISIBLE
                        }
                    }

                    assignLabelSizes(gridCount)
                }
            })
        } else {
            assignLabelSizes(gridCount)
        }

        // The root view is shown right away, whether or not the printer status callback has run
        // yet.
        view?.findViewById<FrameLayout>(R.id.rootView)?.visibility = View.VISIBLE
    }

    /**
     * Rebuilds all three grids only when the column count differs from the last call, so a user's
     * selection survives the periodic refreshes. A rebuild reloads the ids from preferences, which
     * drops any choice not yet applied.
     */
    private fun assignLabelSizes(gridCount: Int) {
        if (gridCountPast != gridCount) {
            sizesList = context?.let {
                AppDatabase.getAppDatabase(it).nomeLabelSizesDao()
                    .getLabelSizes(UserDefaultManager.storeNumber)
            }?.let {
                ArrayList(
                    it
                )
            }

            //LEFT
            val leftSizeIdTemp = terminalSharedPrefs?.getString("SETTING_TRANSACT_LABEL_SIZE_LEFT")
            // An empty saved id defaults to the first size. If preferences are unavailable, the
            // value is null and the id stays null.
            leftSizeId = if (leftSizeIdTemp?.isEmpty() == true)
                sizesList?.firstOrNull()?.id else leftSizeIdTemp

            // singleOrNull gives null when no entry, or more than one entry, has this id.
            val leftSizeResult = sizesList?.filter {
                it.id == leftSizeId
            }?.singleOrNull()

            // Turns the match into the preselected position. For example, with sizes [id "5", id
            // "7"] and saved "7", the position is 1. A null match gives -1, because no list
            // element equals null.
            val leftDefaultPosition = sizesList?.indexOfFirst {
                it == leftSizeResult
            }

            // The side code passed here must match the codes in onLabelSizeClicked: 1 is left, 0
            // is right and 2 is external.
            leftLabelSizesAdapter = LabelSizesAdapter(
                context,
                sizesList,
                leftDefaultPosition,
                1,
                this
            )

            // A layout manager is attached only when the size list was loaded.
            sizesList?.size?.let {
                val columnsToUse = GridLayoutManager(context, gridCount)

                view?.findViewById<RecyclerView>(R.id.leftSizesRecyclerView)?.layoutManager = columnsToUse
            }
            view?.findViewById<RecyclerView>(R.id.leftSizesRecyclerView)?.adapter = leftLabelSizesAdapter

            //RIGHT
            val rightSizeIdTemp = terminalSharedPrefs?.getString("SETTING_TRANSACT_LABEL_SIZE_RIGHT")
            rightSizeId = if (rightSizeIdTemp?.isEmpty() == true)
                sizesList?.firstOrNull()?.id else rightSizeIdTemp

            val rightSizeResult = sizesList?.filter {
                it.id == rightSizeId
            }?.singleOrNull()

            val rightDefaultPosition = sizesList?.indexOfFirst {
                it == rightSizeResult
            }

            rightLabelSizesAdapter = LabelSizesAdapter(
                context,
                sizesList,
                rightDefaultPosition,
                0,
                this
            )
            sizesList?.size?.let {
                val columnsToUse = GridLayoutManager(context, gridCount)

                view?.findViewById<RecyclerView>(R.id.rightSizesRecyclerView)?.layoutManager = columnsToUse
            }
            view?.findViewById<RecyclerView>(R.id.rightSizesRecyclerView)?.adapter = rightLabelSizesAdapter

            //EXTERNAL
            val externalSizeIdTemp = terminalSharedPrefs?.getString("SETTING_TRANSACT_LABEL_SIZE_EXTERNAL")
            externalSizeId = if (externalSizeIdTemp?.isEmpty() == true)
                sizesList?.firstOrNull()?.id else externalSizeIdTemp

            val externalSizeResult = sizesList?.filter {
                it.id == externalSizeId
            }?.singleOrNull()

            val externalDefaultPosition = sizesList?.indexOfFirst {
                it == externalSizeResult
            }

            externalLabelSizesAdapter = LabelSizesAdapter(
                context,
                sizesList,
                externalDefaultPosition,
                2,
                this
            )
            sizesList?.size?.let {
                val columnsToUse = GridLayoutManager(context, gridCount)
                view?.findViewById<RecyclerView>(R.id.externalSizesRecyclerView)?.layoutManager = columnsToUse
            }
            view?.findViewById<RecyclerView>(R.id.externalSizesRecyclerView)?.adapter = externalLabelSizesAdapter
        }
        gridCountPast = gridCount
    }

    /**
     * Records the clicked size for the side code given by the adapter. Any code other than 1 or 0,
     * including null, counts as external.
     */
    override fun onLabelSizeClicked(position: Int, selectedSizeId: String?, printerSide: Int?) {
        when (printerSide) {
            1 -> leftSizeId = selectedSizeId
            0 -> rightSizeId = selectedSizeId
            else -> externalSizeId = selectedSizeId
        }
    }

    /**
     * Finds the dialog by the class's simple name. It closes only if the dialog was shown with
     * that tag.
     */
    private fun dismissDialog() {
        (fragmentManager?.findFragmentByTag(ChangeLabelSizesDialog::class.java.simpleName) as? DialogFragment)?.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops both the polling interval and the bus subscription so they no longer call
        // updateList.
        compositeDisposable.dispose()
    }

    /**
     * Returns the string form of the first size with this id, or null when none matches or the
     * list is not loaded.
     */
    private fun getSizeString(sizeId: String?): String? {
        return sizesList?.filter {
            it.id == sizeId
        }?.firstOrNull()?.toString()
    }

    companion object {
        /**
         * All arguments are optional and are stored straight into fields, not into the fragment's
         * arguments bundle. A fragment that the system recreates therefore starts with them null.
         */
        fun newInstance(
            settingsAdapter: DetailsSettingsAdapter? = null,
            labelSizeOfItem: String? = null,
            labelSizeDialogListener: LabelSizeDialogListener? = null,
            sizesTryingToPrint: Triple<LabelSizeResult, LabelSizeResult, LabelSizeResult>? = null
        ): ChangeLabelSizesDialog {
            return ChangeLabelSizesDialog().apply {
                this.settingsAdapter = settingsAdapter
                this.labelSizeOfItem = labelSizeOfItem
                this.labelSizeDialogListener = labelSizeDialogListener
                this.sizesTryingToPrint = sizesTryingToPrint
            }
        }
    }

    /**
     * Called after Apply, but only when the dialog was opened with an item size or with sizes to
     * print.
     */
    interface LabelSizeDialogListener {
        fun onLabelSideSelected()
    }
}
