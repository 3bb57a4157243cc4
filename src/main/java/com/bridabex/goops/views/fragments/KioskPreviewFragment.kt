/*
 * Guides the user through filling in and printing labels for a list of items passed in the
 * arguments, grouped by id. onViewCreated builds the groups, setUpPastaList loads one group into
 * pastaList, and each Print press calls print(). That call shows the next extra's inputs, prints
 * the current item and moves on, or prints the whole group at once through checkFillForAll. The
 * position fields are shared state that these methods advance and read, so a step must be set up
 * before print() reads it. When a group ends, closeKioskPreviewFragment loads the next group or
 * pops the back stack.
 */
package com.bridabex.goops.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.bridabex.goops.R
import com.bridabex.goops.adapters.KioskPreviewAdapter
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.entity.PastaModel
import com.bridabex.goops.entity.customlabel.LabelItemModel
import com.bridabex.goops.entity.printer.PrinterResult
import com.bridabex.goops.interfaces.PrinterResultInterface
import com.bridabex.goops.manager.CustomLabelsManager
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.widget.Loading.LoadingFragment
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.Variable
import com.bridabex.goops.views.activities.SubOpsMainActivity
import com.bridabex.goops.views.dialogs.KioskDateDialog
import java.util.Date

class KioskPreviewFragment : LoadingFragment(), KioskPreviewAdapter.OnLabelItemChangedListener, View.OnClickListener {
    /**
     * Holds the items of the current group only; it is replaced by a fresh copy each time
     * setUpPastaList loads a group.
     */
    private lateinit var pastaList:ArrayList<PastaModel>

    /**
     * Index in pastaList of the item whose fields are shown or about to be printed.
     */
    private var selectedPosition = 0
    /**
     * Index of the next extra to show for the current item, not the one on screen, because
     * setUpExtraElements increments it before displaying.
     */
    private var extraSelectedPosition = 0
    private var previewKioskAdapter: KioskPreviewAdapter? = null
    /**
     * True while the adapter shows an extra's fields; print() and checkFillForAll branch on it.
     */
    private var isExtras = false
    private var hashmap: Map<String, List<PastaModel>>? = null
    /**
     * Index in itemKeys of the next group to load; it already points past the current group while
     * that group is on screen.
     */
    private var itemKeyPosition = 0
    private var itemKeys: List<String>? = null
    private var selectedMenuId: String? = null
    private var appDatabase: AppDatabase? = null
    private var primaryLanguageSelected: Boolean? = false
    private var printDate: Long? = null

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, state: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_kiosk_preview, parent, false)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Cancel skips the rest of the current group rather than only closing the screen.
            com.bridabex.accuops.R.id.cancelButton -> {
                AppLogger.logScreenEvent("Click on Cancel button [cancelButton]", this::class.java.simpleName, "")
                closeKioskPreviewFragment()
            }
            com.bridabex.accuops.R.id.printButton -> {
                print()
                AppLogger.logScreenEvent("Click on the print button [printButton]", this::class.java.simpleName, "")

            }
        }
    }

    /**
     * Nothing happens when itemKeys is null; the back stack is popped only when the host is
     * SubOpsMainActivity.
     */
    private fun closeKioskPreviewFragment() {
        if (itemKeys != null) {
            // Because itemKeyPosition was incremented when the current group loaded, with 2 keys
            // and position 1 the second group is loaded, and at position 2 the screen is left.
            if (itemKeyPosition < itemKeys!!.size) {
                setUpPastaList()
            } else {
                if (activity is SubOpsMainActivity) {
                    activity?.supportFragmentManager?.popBackStack()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<LinearLayout>(R.id.rootView)?.setOnClickListener {
            Utilities.hideKeyboard(activity)
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
        requireView().findViewById<Button>(R.id.cancelButton).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.printButton).setOnClickListener(this)

        // A LinkedHashMap keeps groups in first-appearance order, so ids [A, B, A] give keys [A,
        // B] with A holding two items; a null id is grouped under the empty-string key.
        val pastaItems = arguments?.getSerializable("ITEM_LABEL_TEMPLATE") as ArrayList<PastaModel>
        val map = LinkedHashMap<String, ArrayList<PastaModel>>()
        pastaItems.forEach { data: PastaModel ->
            map.getOrPut(data.id ?: "") { arrayListOf() }.add(data)
        }
        hashmap = map
        itemKeys = hashmap?.keys?.toList()
        selectedMenuId = arguments?.getString("SELECTED_MENU_ID")
        primaryLanguageSelected = arguments?.getBoolean("PRIMARY LANGUAGE SELECTED")
        // The print date is the Long stored by newInstance and is applied to every label printed
        // from this screen.
        printDate = arguments?.getLong(PRINT_DATE)
        context?.let { appDatabase = AppDatabase.getAppDatabase(it) }
        setUpPastaList()
    }

    private fun setUpPastaList() {
        // An empty or null key list leaves the screen blank with nothing loaded.
        itemKeys?.takeIf { it.isNotEmpty() }?.let { keys ->
            hashmap?.get(keys[itemKeyPosition])?.let {
                pastaList = ArrayList(it)
                selectedPosition = 0
                extraSelectedPosition = 0
                // Moves to the next group before this one is set up, since setting it up may print.
                // closeKioskPreviewFragment compares this index with the number of keys to decide
                // between the next group and leaving.
                itemKeyPosition++
                addEntities()
                setUpItemElements()
            }
        }
    }

    /**
     * Registers every item's entity with its label template before any step is shown; items
     * missing either are skipped.
     */
    private fun addEntities(){
        for (pasta in pastaList){
            pasta.entity?.let { entity ->
                pasta.labelTemplate?.let {
                    CustomLabelsManager.addEntities(entity, it)
                }
            }
        }
    }

    /**
     * Runs for each Print press and also recursively from the setup methods when a step has no
     * fields requiring input.
     */
    private fun print() {
        val previousLabelItem = pastaList[selectedPosition]

        // On the first item the group may be printed in one batch; a true result means printing
        // and moving on already happened.
        if (selectedPosition == 0 && checkFillForAll(previousLabelItem) == true) return

        if (isExtras) {

            if (selectedPosition == 0 && checkFillForAll(previousLabelItem) == true) return

            val previousExtrasSize = previousLabelItem.extras?.size

            if (previousExtrasSize != null) {
                // extraSelectedPosition already points past the shown extra, so reaching the
                // extras count means the last extra was just filled and the item itself is printed
                // next.
                if (extraSelectedPosition < previousExtrasSize) {
                    setUpExtraElements()
                } else {
                    // Prints one copy of the item together with its extras list, then advances to
                    // the next item or ends the group.
                    print(previousLabelItem, 1)

                    if (selectedPosition < pastaList.size - 1) {
                        selectedPosition++
                        extraSelectedPosition = 0
                        setUpItemElements()
                    } else {
                        closeKioskPreviewFragment()
                    }
                }
            }
        } else {
            // An item with extras shows its first extra before printing; only items without extras
            // are printed right away.
            if (previousLabelItem.extras?.isNotEmpty() == true) {
                setUpExtraElements()
            } else {
                print(previousLabelItem, 1)

                if (selectedPosition < pastaList.size - 1) {
                    selectedPosition++
                    extraSelectedPosition = 0
                    setUpItemElements()
                } else {
                    closeKioskPreviewFragment()
                }
            }
        }
    }

    /**
     * Only NomeItem entities are printed; any other entity makes this a no-op.
     */
    private fun print(previousLabelItem: PastaModel?, quantity: Int) {

        val entity = previousLabelItem?.entity
        // Uses the current time unless a print date was passed, in which case that time replaces
        // it.
        val date: Date = Date().apply {
            printDate?.let { time = it }
        }

        if (entity is NomeItem) {
            // The stored template's id and name are looked up by item id and variant parent id,
            // while the label content sent is this item's edited template serialized to JSON with
            // Gson.
            val entityLabelTemplate = appDatabase?.nomeLabelTemplateDao()?.getItemLabelTemplate(entity.id, entity.variantParentId)

            SubWayApplication.adPrinterManager?.printLabels(entityLabelTemplate?.id,
                entityLabelTemplate?.name, Gson().toJson(previousLabelItem?.labelTemplate),
                entity, null, null, Variable(quantity),
                date, primaryLanguageSelected!!, selectedMenuId,
                null, previousLabelItem?.extras, object : PrinterResultInterface {
                    override fun onSuccess(result: PrinterResult) {
                        // Only a result that reports it cannot print triggers the settings error
                        // dialog on the host activity.
                        if (!result.checkIfCanPrint()) {
                            (activity as SubOpsMainActivity).showPrintSettingErrorDialog(result)
                        }
                    }

                })
        }
    }

    /**
     * Copies each fill-for-all field value to the field at the same index in every item with the
     * same id, and marks it filled so clear and date actions ignore it.
     */
    private fun setFillForAllValue(previousLabelItem: PastaModel?) {
        previousLabelItem?.labelTemplate?.elements?.forEachIndexed { i, item ->
            if (item.fillForAll == true) {
                for (pastaItem in pastaList) {
                    if (pastaItem.id == previousLabelItem.id) {
                        pastaItem.labelTemplate?.elements?.forEachIndexed { index, labelItemModel ->
                            if (index == i) {
                                labelItemModel.value = item.value
                                labelItemModel.isAlreadyFilled = true
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same propagation as setFillForAllValue, but across matching extras of every item in the
     * group.
     */
    private fun setFillForAllValueForExtra(previousExtraItem: PastaModel?) {
        previousExtraItem?.labelTemplate?.elements?.forEachIndexed { i, item ->
            if (item.fillForAll == true) {
                for (pastaItem in pastaList) {
                    pastaItem.extras?.forEach { extra ->
                        if (extra.id == previousExtraItem.id) {
                            extra.labelTemplate?.elements?.forEachIndexed { index, labelItemModel ->
                                if (index == i) {
                                    labelItemModel.value = item.value
                                    labelItemModel.isAlreadyFilled = true
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Prints all copies at once and returns true when nothing is left to fill in.
    private fun checkFillForAll(previousLabelItem: PastaModel?): Boolean? {
        var showDialogNotFilled = false
        var extraNotFilled = false
        // Stays true in extras mode, so there only unfilled extra fields can stop the batch print.
        var result = true
        if (isExtras) {
            previousLabelItem?.extras?.forEach {
                if (it.hasFillForAll() == true) {
                    setFillForAllValueForExtra(it)
                }
            }
        } else {
            // A missing item counts as fill-once, allowing a batch print.
            result = previousLabelItem?.hasFillOnce() ?: true
            if (previousLabelItem?.hasFillForAll() == true) {
                setFillForAllValue(previousLabelItem)
            }
        }
        // The labeled run block lets the scan stop at the first required extra field still
        // unfilled.
        run extras@{
            previousLabelItem?.extras?.forEach {
                it.labelTemplate?.elements?.forEach {
                    if (it.requireUserInput == true && !it.isAlreadyFilled) {
                        extraNotFilled = true
                        return@extras
                    }
                }
            }
        }
        if (result && !extraNotFilled) {
            showDialogNotFilled = true
        }
        if (showDialogNotFilled) {
            // Prints one label with quantity equal to the group size, e.g. 3 copies for a group of
            // 3, then moves to the next group.
            print(previousLabelItem, pastaList.size)
            closeKioskPreviewFragment()
        }
        return showDialogNotFilled
    }

    private fun setUpItemElements() {
        val previousLabelItem = pastaList[selectedPosition]
        // Counts items sharing the current id, so for 3 items at selectedPosition 1 the step reads
        // "name 2/3".
        val previousLabelSize = pastaList.count { it.id == previousLabelItem.id }
        requireView().findViewById<TextView>(R.id.stepPosition)?.apply {
            text = pastaList[selectedPosition].name + " " + (selectedPosition + 1).toString() + "/" + previousLabelSize.toString()
        }

        isExtras = false

        context?.let {
            val previousLabelElements = filterLabelElements(pastaList[selectedPosition].labelTemplate?.elements)

            // With no fields needing input there is nothing to show, so printing continues
            // immediately.
            if (previousLabelElements.isEmpty()) {
                print()
            } else {
                previewKioskAdapter = KioskPreviewAdapter(it, previousLabelElements)
                previewKioskAdapter?.setOnItemChangedListener(this)
                requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = previewKioskAdapter
            }
        }
    }

    private fun setUpExtraElements() {
        val previousLabelItem = pastaList[selectedPosition]
        val previousLabelSize = pastaList.count { it.id == previousLabelItem.id }
        val previousLabelElement = pastaList[selectedPosition].extras?.get(extraSelectedPosition)
        val previousExtraSize = pastaList[selectedPosition].extras?.count { it.id == previousLabelElement?.id }
        // Counts matching extras up to and including the current one; extras with ids [a, b, a] at
        // index 2 show "name 2/2 for ..." with the parent item's step appended.
        val previousExtraPosition = pastaList[selectedPosition].extras?.take(extraSelectedPosition + 1)?.count { it.id == previousLabelElement?.id }
        requireView().findViewById<TextView>(R.id.stepPosition)?.apply {
            text = pastaList[selectedPosition].extras?.get(extraSelectedPosition)?.name + " " + previousExtraPosition.toString() + "/" + previousExtraSize.toString() + " for " + pastaList[selectedPosition].name + " " + (selectedPosition + 1).toString() + "/" + previousLabelSize.toString()
        }

        isExtras = true

        context?.let {
            val previousExtraElements = pastaList[selectedPosition].extras?.get(extraSelectedPosition)?.labelTemplate?.elements

            val data = filterLabelElements(previousExtraElements)

            // Advanced before display so that print() can tell whether another extra remains.
            extraSelectedPosition++

            if (data.isEmpty()) {
                print()
            } else {
                previewKioskAdapter = KioskPreviewAdapter(it, data)
                previewKioskAdapter?.setOnItemChangedListener(this)
                requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = previewKioskAdapter
            }
        }
    }

    /**
     * Keeps only fields marked as requiring user input; a null list gives an empty one.
     */
    private fun filterLabelElements(labelItemElements: java.util.ArrayList<LabelItemModel>?): java.util.ArrayList<LabelItemModel> {
        return java.util.ArrayList(labelItemElements?.filter { it.requireUserInput == true }
            ?: listOf())
    }

    override fun onItemTextChanged(labelItemModel: LabelItemModel?, text: String?) {
        // Empty text is stored as null rather than an empty string.
        if (text.isNullOrEmpty()) {
            labelItemModel?.value = null
        } else {
            labelItemModel?.value = text
        }
    }

    override fun onItemCleared(labelItemModel: LabelItemModel?) {
        // Fields filled by fill-for-all propagation cannot be cleared here.
        if (labelItemModel?.isAlreadyFilled == true) return
        labelItemModel?.value = null
        previewKioskAdapter?.notifyDataSetChanged()
    }

    override fun onItemDateChanged(labelItemModel: LabelItemModel?) {
        if (labelItemModel?.isAlreadyFilled == true) return
        showDateDialog(labelItemModel)
        // The list is refreshed right away, and setDate refreshes it again when the dialog returns
        // a date.
        previewKioskAdapter?.notifyDataSetChanged()
    }

    private fun showDateDialog(labelItemModel: LabelItemModel?) {
        context?.run {
            KioskDateDialog(
                this,
                labelItemModel
            ) { mDate -> setDate(labelItemModel, mDate) }
        }
    }

    private fun setDate(labelItemModel: LabelItemModel?, dateString: String?) {
        labelItemModel?.value = dateString
        previewKioskAdapter?.notifyDataSetChanged()
    }

    companion object {
        private const val PRINT_DATE = "PRINT_DATE"
        /**
         * The argument keys written here must match those read in onViewCreated; the date defaults
         * to now and is stored in milliseconds.
         */
        fun newInstance(
            pastaList: ArrayList<PastaModel>,
            primaryLanguageSelected: Boolean,
            selectedMenuId: String?,
            date: Date = Date()
        ): KioskPreviewFragment {
            val fragment = KioskPreviewFragment()
            val args = Bundle()
            args.putSerializable("ITEM_LABEL_TEMPLATE", pastaList)
            args.putBoolean("PRIMARY LANGUAGE SELECTED", primaryLanguageSelected)
            args.putString("SELECTED_MENU_ID", selectedMenuId)
            args.putLong(PRINT_DATE, date.time)
            fragment.arguments = args
            return fragment
        }
    }
}
