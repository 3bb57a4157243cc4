/*
 * Adapts a list of product sections into a flat RecyclerView list of section headers and editable
 * product rows, each row having two numeric inputs and two unit labels. Edits are only written
 * back to the row model when a field loses focus: a watcher captures the typed text, and the
 * focus-loss handler validates it, stores it and reformats it for display. Tapping a unit label
 * opens one of the two shared popups, and picking a unit rewrites the row's description and
 * rebinds every row. Adapter-level state (the focused field, the suppression flag and the first
 * empty index) is shared by all view holders, and the hosting screen reads it through
 * clearFocusIfAllowed and refreshFirstEmptyIndex.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.model.MeasureUnit
import app.ui.popups.DropdownListPopup
import com.squareup.picasso.Picasso
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.locale.LocaleManager
import com.bridabex.goops.subventory.manager.ProductStockHelper
import com.bridabex.goops.subventory.widget.CircularImageView
import com.bridabex.goops.utilities.ImagePaths
import com.bridabex.goops.views.fragments.ContainersAndBottlesFragment
import java.text.DecimalFormat
import java.text.NumberFormat

/**
 * The two popups are owned by the caller and shared by every row, so opening one row's picker
 * replaces the items and listener set by any other row.
 */
class ContainersAndBottlesAdapter(
    private val context: Context?,
    mContainerSections: List<ContainersAndBottlesFragment.Section>,
    private val sourcePopup: DropdownListPopup?,
    private val targetPopup: DropdownListPopup?,
    private val changeListener: ContainersAndBottlesFragment.InvalidAmountListener?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {    // Recycler view


    /**
     * Flattened rows: each section is followed directly by its own items, so adapter positions
     * index straight into this list. It is set in init through setSections before any bind can
     * run.
     */
    private lateinit var mRowData : ArrayList<ContainersAndBottlesFragment.ListRow> // <Section or Container>

    // Inner views
    private var focusedEditText: EditText? = null
    /**
     * Becomes true when a field loses focus holding an empty or zero value, and goes back to false
     * whenever any field gains focus.
     */
    private var focusSuppressed: Boolean = false
    /**
     * Adapter position of the row that should take focus on its next bind, or -1 for none; it is
     * only changed by refreshFirstEmptyIndex.
     */
    private var firstEmptyIndex: Int = -1

    /**
     * Used while a field has focus: no grouping separators and no forced fraction digits, so the
     * user edits a plain number such as 1234.5 rather than 1,234.5.
     */
    private val sourceFormat: NumberFormat
    /**
     * Used for display when a field is not focused, with the locale's default number style
     * including grouping.
     */
    private val targetFormat: NumberFormat

    companion object {
        /**
         * Ordinals are what getItemViewType returns: 0 for a section header, 1 for a product row.
         */
        enum class ViewType { VIEW_TYPE_SECTION, VIEW_TYPE_CONTAINER }
    }

    init {
        // Both formats follow the current app locale when the adapter is created; a later locale
        // change does not update them.
        sourceFormat = NumberFormat.getNumberInstance(LocaleManager.getCurrentLocale()).apply {
            minimumFractionDigits = 0
            isGroupingUsed = false
        }

        targetFormat = NumberFormat.getNumberInstance(LocaleManager.getCurrentLocale())

        this.setSections(mContainerSections)
    }

    /**
     * The property initializer writes the field directly; only later assignments run this setter,
     * which rebinds every row so bind can apply the new enabled state.
     */
    var isEditable:Boolean = false
        set(value)
        {
            field = value
            notifyDataSetChanged()
        }

    /**
     * The index is computed against the current rows, then every row is rebound, so the matching
     * row can request focus inside bind.
     */
    fun refreshFirstEmptyIndex() {
        firstEmptyIndex = findFirstEmptyIndex()
        notifyDataSetChanged()
    }

    /**
     * Returns the position of the first product row whose amount or value is missing or zero,
     * skipping section headers. Example: rows [header, amount 2/value 3, amount 0/value 1] return
     * 2; if no row matches, -1.
     */
    fun findFirstEmptyIndex(): Int {
        for ((index, item) in mRowData.withIndex()) {
            if (item is ContainersAndBottlesFragment.ProductRow) {
                // Text that does not parse, such as "abc", gives null rather than 0.0 and so is
                // not treated as empty.
                if (item.getEnteredAmount().isNullOrEmpty() || item.getEnteredAmount()?.toDoubleOrNull() == 0.0) {
                    return index
                }

                if (item.getEnteredValue().isNullOrEmpty() || item.getEnteredValue()?.toDoubleOrNull() == 0.0)
                    return index
            }
        }
        return -1
    }

    /**
     * Example: a section with two items followed by a section with one item gives five rows,
     * header, item, item, header, item.
     */
    fun setSections(containerSections: List<ContainersAndBottlesFragment.Section>) {
        val list = ArrayList<ContainersAndBottlesFragment.ListRow>()

        for (item in containerSections) {
            list.add(item)
            list.addAll(item.getItems())
        }

        this.mRowData = list
        notifyDataSetChanged()
    }

    private fun toStoredNumber(text: String): String {
        val separator = (sourceFormat as? DecimalFormat)?.decimalFormatSymbols?.decimalSeparator ?: '.'
        return text.replace(separator, '.')
    }

    /**
     * Shows a section title, or an empty title when the section is null.
     */
    inner class SectionViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        private val titleView: TextView? = itemView.findViewById(ResourceIds.text_containers_and_bottles_section_title)
        private var section: ContainersAndBottlesFragment.Section? = null

        fun bind(item: ContainersAndBottlesFragment.Section?) {
            val title = item?.getName3() ?: ""
            titleView?.text = title
            section = item
        }
    }

    /**
     * One holder is reused for many products; bind replaces every listener so that the handlers
     * always act on the item bound most recently.
     */
    inner class ContainerViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        private var row: ContainersAndBottlesFragment.ProductRow? = null
        private val productName: TextView? = itemView.findViewById(ResourceIds.text_containers_and_bottles_product_name)
        private val productImage: CircularImageView = itemView.findViewById(ResourceIds.image_containers_and_bottle_product_image)
        private val sourceMeasureInput: EditText? = itemView.findViewById(ResourceIds.edit_text_containers_and_bottles_source_measure)
        private val sourceMeasureName: TextView? = itemView.findViewById(ResourceIds.text_containers_and_bottles_source_measure_name)
        private val targetMeasureInput: EditText? = itemView.findViewById(ResourceIds.edit_text_containers_and_bottles_target_measure)
        private val targetMeasureName: TextView? = itemView.findViewById(ResourceIds.text_containers_and_bottles_target_measure_name)

        /**
         * Working copies of the source and target text, taken from the item on bind and on focus
         * gain, updated by the watchers and compared with the item on focus loss.
         */
        var sourceValue: String? = null
        var targetValue: String? = null
        private var sourceWatcher: TextWatcher? = null
        private var targetWatcher: TextWatcher? = null

        private fun showTargetUnitPicker(anchorView: View, row: ContainersAndBottlesFragment.ProductRow) {
            // Clearing focus first runs the focus-loss handler of any field being edited, so the
            // entered amount used below is already the committed one.
            focusedEditText?.clearFocus()

            if (sourcePopup?.isShown() == true) {
                sourcePopup.hideWithAnimation()
            }

            // The target units are the store's units of measure; no store or no unit list gives an
            // empty popup. Names are sorted ignoring case.
            val items = (row.getProduct().getStore()?.let { store ->
                (store.fetchMeasureUnitList() as List<MeasureUnit>?)
                    ?.map {
                        DropdownListPopup.DropdownItem(
                            title = it.getName(),
                            subtitle = null,
                            isEnabled = false
                        )
                    }
                    ?.sortedWith { left, right -> left.title.compareTo(right.title, ignoreCase = true) }
            }) ?: emptyList()

            // Items and listener are set again on every open because the popup is shared between
            // rows.
            targetPopup?.items = items
            targetPopup?.itemListener = object : DropdownAdapter.DropdownSelectionListener {
                override fun onItemSelected(position: Int) {
                    val selectedItem = targetPopup?.items?.get(position) ?: return
                    // The description stays null when the adapter has no context; in that case the
                    // name is still updated but the previous description is kept.
                    val baseValue = context?.let {
                        ProductStockHelper.formatQuantityWith(
                            it,
                            selectedItem.title,
                            row.getEnteredAmount()?.toDoubleOrNull(),
                            false
                        )
                    }

                    // Nothing is changed and no rebind happens when the new description equals the
                    // current one; the popup is hidden in either case.
                    if (row.targetMeasureDesc != baseValue) {
                        row.targetMeasureName = selectedItem.title
                        baseValue?.let { row.targetMeasureDesc = it }
                        row.setEnabled(true)
                        row.setReset(true)
                        notifyDataSetChanged()
                    }

                    targetPopup?.hideWithAnimation()
                }
            }
            targetPopup?.showBelow(anchorView)
        }

        /**
         * Mirrors showTargetUnitPicker, but lists the product's own schedules and describes the
         * entered value instead of the entered amount.
         */
        private fun showSourceUnitPicker(anchorView: View, row: ContainersAndBottlesFragment.ProductRow) {
            focusedEditText?.clearFocus()

            if (targetPopup?.isShown() == true) {
                targetPopup.hideWithAnimation()
            }

            // Without a context the popup keeps whatever items it last held.
            context?.let { context ->
                sourcePopup?.items = row.getProduct().queryProductSchedules()
                    ?.filter { it.parentContact == null }
                    ?.sortedWith { left, right -> compareValues(left.f5(), right.f5()) }
                    ?.map {
                        DropdownListPopup.DropdownItem(
                            title = it.getName(),
                            subtitle = ProductStockHelper.describeUnitQuantity(context, it),
                            isEnabled = false
                        )
                    } ?: emptyList()
            }

            // The listener reads items from the popup at selection time, so the position refers to
            // the list set just above.
            sourcePopup?.itemListener = object : DropdownAdapter.DropdownSelectionListener {
                override fun onItemSelected(position: Int) {
                    val selectedItem = sourcePopup?.items?.get(position) ?: return
                    val baseQuantity = ProductStockHelper.describeMeasure(
                        context,
                        row.getProduct(),
                        selectedItem.title,
                        row.getEnteredValue()?.toDoubleOrNull(),
                        false,
                        true
                    )

                    // A changed description sets the unit name, marks the row enabled and reset,
                    // and rebinds all rows so the labels show the new text.
                    if (row.sourceMeasureDesc != baseQuantity) {
                        row.sourceMeasureName = selectedItem.title
                        row.sourceMeasureDesc = baseQuantity!!
                        row.setEnabled(true)
                        row.setReset(true)
                        notifyDataSetChanged()
                    }

                    sourcePopup?.hideWithAnimation()
                }
            }
            sourcePopup?.showBelow(anchorView)
        }

        /**
         * Bold text marks an activated row; every caller sets activation from the item's enabled
         * flag just before this.
         */
        private fun updateTypeface() {
            val style = if (itemView.isActivated) Typeface.BOLD else Typeface.NORMAL
            sourceMeasureInput?.setTypeface(null, style)
            sourceMeasureName?.setTypeface(null, style)
            targetMeasureInput?.setTypeface(null, style)
            targetMeasureName?.setTypeface(null, style)
        }

        /**
         * Binding takes a fresh snapshot of the item, redraws both fields in display format and
         * installs new listeners that capture this item.
         */
        fun bind(item: ContainersAndBottlesFragment.ProductRow?) {
            sourceValue = item?.getEnteredValue()
            targetValue = item?.getEnteredAmount()

            productName?.text = item?.getProductName()

            // --------------------------------------------------
            // PRODUCT IMAGE
            // --------------------------------------------------
            val imageUrl = ImagePaths.resolve(itemView.context, item?.getProductCode() ?: "")

            // The same drawable is used while loading and when loading fails; a null item loads
            // from an empty product code.
            val placeholder = ContextCompat.getDrawable(itemView.context, DrawableResources.placeholder240x180)
            Picasso.get()
                .load(imageUrl)
                .placeholder(placeholder!!)
                .error(placeholder)
                .into(productImage)

            // --------------------------------------------------
            // SOURCE MEASURE AMOUNT
            // --------------------------------------------------
            sourceMeasureInput?.setText(item?.getEnteredValue()?.toDoubleOrNull()?.let {
                // A value that is missing or does not parse shows an empty field.
                targetFormat.format(it)
            } ?: "")

            // Safely listen to measure changes
            val sourceMeasureTextWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Only the working copy changes while typing; the item is not touched until
                    // focus leaves the field.
                    sourceValue = toStoredNumber(s.toString())
                }

                override fun afterTextChanged(s: Editable?) {
                }
            }
            // The watcher is attached only while the field has focus, so the setText calls in bind
            // and in this handler never overwrite the working copy.
            sourceMeasureInput?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    // Initial focus on row edit text
                    sourceValue = item?.getEnteredValue()
                    targetValue = item?.getEnteredAmount()

                    // Recorded at adapter level so the pickers, a row tap and clearFocusIfAllowed
                    // can end editing in whichever row holds focus.
                    focusedEditText = v as? EditText
                    focusSuppressed = false

                    // The text is redrawn without grouping before the watcher is added, then the
                    // cursor moves to the end; removing any earlier watcher first keeps at most
                    // one attached.
                    sourceMeasureInput?.setText(item?.getEnteredValue()?.toDoubleOrNull()?.let {
                        sourceFormat.format(it)
                    } ?: "")
                    sourceMeasureInput?.setSelection(sourceMeasureInput?.text?.length ?: 0)
                    sourceWatcher?.let { sourceMeasureInput?.removeTextChangedListener(it) }
                    sourceMeasureInput?.addTextChangedListener(sourceMeasureTextWatcher)
                    sourceWatcher = sourceMeasureTextWatcher
                } else {
                    // Return focus
                    sourceWatcher?.let { sourceMeasureInput?.removeTextChangedListener(it) }
                    // Removing the watcher first keeps the display setText at the end of this
                    // branch from changing the working copy.
                    sourceWatcher = null

                    // Empty or zero counts as invalid: the value is still stored if it changed,
                    // and the listener is told on every such focus loss, even when nothing
                    // changed.
                    if (sourceValue.isNullOrEmpty() || sourceValue?.toDoubleOrNull() == 0.0) {
                        focusSuppressed = true

                        if (item?.getEnteredValue() != sourceValue) {
                            item?.setEnteredValue(sourceValue)
                            item?.setEnabled(true)
                            item?.setReset(true)
                            itemView.isActivated = item?.isEnabled() ?: false
                            updateTypeface()
                        }

                        // Called after the flag is set, so a caller checking clearFocusIfAllowed
                        // sees false.
                        changeListener?.onInvalidAmount()
                    }
                    else if (item?.getEnteredValue() != sourceValue) {
                        // Example: "1,5" typed in a comma-decimal locale over a stored "1" is kept
                        // as "1.5", and the row becomes enabled, reset and bold.
                        item?.setEnteredValue(sourceValue)
                        item?.setEnabled(true)
                        item?.setReset(true)
                        itemView.isActivated = item?.isEnabled() ?: false
                        updateTypeface()
                    }

                    // The field is redrawn from the stored value in display format, so an
                    // unparseable entry shows as empty.
                    sourceMeasureInput?.setText(item?.getEnteredValue()?.toDoubleOrNull()?.let {
                        targetFormat.format(
                            it
                        )
                    } ?: "")
                }
            }

            // --------------------------------------------------
            // SOURCE MEASURE QUANTITY
            // --------------------------------------------------
            sourceMeasureName?.text = item?.sourceMeasureDesc
            // Does nothing for a null item; the label is disabled whenever the adapter is not
            // editable.
            sourceMeasureName?.setOnClickListener {
                item?.let { currentItem ->
                    showSourceUnitPicker(it, currentItem)
                }
            }

            // --------------------------------------------------
            // TARGET MEASURE AMOUNT
            // --------------------------------------------------
            targetMeasureInput?.setText(item?.getEnteredAmount()?.toDoubleOrNull()?.let {
                targetFormat.format(it)
            } ?: "")

            // Safely listen to measure changes
            val targetMeasureTextWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    targetValue = toStoredNumber(s.toString())
                }

                override fun afterTextChanged(s: Editable?) {
                }
            }
            // Same focus cycle as the source field, applied to the entered amount.
            targetMeasureInput?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    // Initial focus on row edit text
                    sourceValue = item?.getEnteredValue()
                    targetValue = item?.getEnteredAmount()

                    focusedEditText = v as? EditText
                    focusSuppressed = false

                    targetMeasureInput?.setText(item?.getEnteredAmount()?.toDoubleOrNull()?.let {
                        sourceFormat.format(it)
                    } ?: "")
                    targetMeasureInput?.setSelection(targetMeasureInput?.text?.length ?: 0)
                    targetWatcher?.let { targetMeasureInput?.removeTextChangedListener(it) }
                    targetMeasureInput?.addTextChangedListener(targetMeasureTextWatcher)
                    targetWatcher = targetMeasureTextWatcher
                } else {
                    // Return focus
                    targetWatcher?.let { targetMeasureInput?.removeTextChangedListener(it) }
                    targetWatcher = null

                    // Unlike the source field, an invalid target amount is stored as null rather
                    // than as the typed text.
                    val isInvalidAmount = (targetValue.isNullOrEmpty() || targetValue?.toDoubleOrNull() == 0.0)

                    if (isInvalidAmount) {
                        focusSuppressed = true

                        if (item?.getEnteredAmount() != targetValue) {
                            // The comparison uses the typed text, so an amount already null with
                            // an empty entry ("" differs from null) still takes this branch and
                            // stores null again.
                            item?.setEnteredAmount(null)
                            item?.setEnabled(true)
                            item?.setReset(true)
                            itemView.isActivated = item?.isEnabled() ?: false
                            updateTypeface()
                        }

                        changeListener?.onInvalidAmount()
                    }
                    else if (item?.getEnteredAmount() != targetValue) {
                        item?.setEnteredAmount(targetValue)
                        item?.setEnabled(true)
                        item?.setReset(true)
                        itemView.isActivated = item?.isEnabled() ?: false
                        updateTypeface()
                    }

                    // Redrawn from the stored amount, which after an invalid entry is null, so the
                    // field shows empty.
                    targetMeasureInput?.setText(item?.getEnteredAmount()?.toDoubleOrNull()?.let {
                        targetFormat.format(
                            it
                        )
                    } ?: "")
                }
            }

            targetMeasureName?.text = item?.targetMeasureDesc
            targetMeasureName?.setOnClickListener {
                item?.let { currentItem ->
                    showTargetUnitPicker(it, currentItem)
                }
            }

            // Tapping the row background closes both popups and commits any edit in progress
            // through the focus-loss handler.
            itemView.setOnClickListener {
                sourcePopup?.hideWithAnimation()
                targetPopup?.hideWithAnimation()
                focusedEditText?.clearFocus()
            }

            // Disabling the unit labels as well means neither picker can open while the adapter is
            // not editable.
            sourceMeasureInput?.isEnabled = isEditable
            sourceMeasureName?.isEnabled = isEditable

            targetMeasureInput?.isEnabled = isEditable
            targetMeasureName?.isEnabled = isEditable

            // Activation is taken from the item again because a recycled view may still show the
            // previous product's state.
            itemView.isActivated = item?.isEnabled() ?: false
            updateTypeface()

            // Change focus
            val isFirstEmpty = firstEmptyIndex >= 0 && mRowData.getOrNull(firstEmptyIndex) === item
            // The row matches by identity with the flattened list entry at firstEmptyIndex, and
            // only fields still empty or zero ask for focus.
            if (isFirstEmpty && (targetMeasureInput?.text?.isEmpty() == true || targetMeasureInput?.text?.toString()?.toDoubleOrNull() == 0.0))
                targetMeasureInput?.requestFocus()

            // Requested after the target field, so when both are empty focus ends on the source
            // field.
            if (isFirstEmpty && (sourceMeasureInput?.text?.isEmpty() == true || sourceMeasureInput?.text?.toString()?.toDoubleOrNull() == 0.0))
                sourceMeasureInput?.requestFocus()

            row = item
        }
    }

    /**
     * Focus is cleared before the flag is read, so a focus-loss handler that finds an empty or
     * zero value makes this return false; with nothing focused it returns the flag as it was last
     * left.
     */
    fun clearFocusIfAllowed(): Boolean {
        focusedEditText?.clearFocus()
        return !focusSuppressed
    }

    /**
     * Any row that is not a section header is shown with the product row layout.
     */
    override fun getItemViewType(position: Int): Int
    {
        val entity = mRowData[position]
        if (entity is ContainersAndBottlesFragment.Section) {
            return ViewType.VIEW_TYPE_SECTION.ordinal
        }
        else if (entity is ContainersAndBottlesFragment.ProductRow) {
            return ViewType.VIEW_TYPE_CONTAINER.ordinal
        }
        else {
            return ViewType.VIEW_TYPE_CONTAINER.ordinal
        }
    }

    override fun getItemCount(): Int = mRowData.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        // A holder whose type does not match its row, or a position past the end, is left unbound.
        if (position < mRowData.size)
        {
            val entity = mRowData[position]
            if (entity is ContainersAndBottlesFragment.Section) {
                if (holder is SectionViewHolder)
                    holder.bind(entity)
            }
            else if (entity is ContainersAndBottlesFragment.ProductRow) {
                if (holder is ContainerViewHolder)
                    holder.bind(entity)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        if (viewType == ViewType.VIEW_TYPE_SECTION.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(LayoutIds.list_item_containers_and_bottles_section, parent, false)
            return SectionViewHolder(view)
        }
        else if (viewType == ViewType.VIEW_TYPE_CONTAINER.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(LayoutIds.list_item_containers_and_bottles_item, parent, false)
            return ContainerViewHolder(view)
        }
        else {
            // Unknown view types fall back to the product row layout, matching getItemViewType.
            val view = LayoutInflater.from(parent.context).inflate(LayoutIds.list_item_containers_and_bottles_item, parent, false)
            return ContainerViewHolder(view)
        }
    }

}
