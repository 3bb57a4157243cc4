/*
 * Drives a RecyclerView report of BriroBexItem rows that can be filtered by name and shown either
 * read-only or, when preFilled is set, with five editable number cells per row. Tapping a cell
 * calls scrollToCell, which smooth-scrolls the row into place and then opens the value picker
 * through showEditor and showValuePicker. The picker's done and cancel callbacks go to moveForward
 * and moveBackward, which pick the next cell from the saved orientation and call scrollToCell
 * again, so editing runs as a loop through those methods. The footerVisible flag, the filter and
 * the two popups are shared by all of these steps, and getItemCount reads them, so any change to
 * them must go with a matching notify call.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.inventory.NumberFormats
import app.inventory.model.BriroBexItem
import app.resources.ColorIds
import app.ui.popups.BriroBexItemDetailsPopup
import app.ui.popups.QuantityOverlayPopup
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.manager.AppSettings
import java.util.Date

/**
 * Every use of recyclerView, primaryTask and secondaryTask goes through a null-safe call. With a
 * null recyclerView no scroll listeners are added and the smooth scroller gets a null context, but
 * the layout manager is still used directly.
 */
class BriroBexReportAdapter(
    private val recyclerView: RecyclerView?,
    private val linearLayoutManager: LinearLayoutManager,
    private val primaryTask: BriroBexItemDetailsPopup?,
    private val secondaryTask: QuantityOverlayPopup?,
    private val briroBexReportAdapterListener: AdapterListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View types are chosen by getItemViewType. The footer is VIEW_TYPE_ITEM + 1, which is 2, so
     * all three values are distinct.
     */
    companion object {
        const val VIEW_TYPE_NO_PRODUCTS_MESSAGE = 3
        const val VIEW_TYPE_ITEM = 1
        const val VIEW_TYPE_FOOTER = VIEW_TYPE_ITEM + 1
    }

    /**
     * Names the five editable cells of a row. A pair of (adapter position, ValueType) acts as the
     * editing cursor that moves through the grid.
     */
    enum class ValueType { BadLabels, EveningLeft, MorningLeft, CarryOver, ThrowAway }

    enum class LayoutOrientation { Automatic, Horizontal, Vertical }

    /**
     * Parsed from settings in the same way as LayoutOrientation. Any string other than the two
     * exact matches falls back to CarryOverAndThrowAway.
     */
    enum class CarryOverMode { CarryOverAndThrowAway, CarryOver, ThrowAway }

    /**
     * Switches every row between the read-only summary and the editable layout, and also decides
     * whether the footer row counts. That is why the setter rebinds the whole list instead of
     * single rows.
     */
    var preFilled = false

        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * State 1 is RecyclerView.SCROLL_STATE_DRAGGING, so any user drag hides primaryTask. This
     * listener is added once and stays registered for the adapter's lifetime, unlike
     * scrollListener, which is removed and re-added around edits.
     */
    init {
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    1 -> primaryTask?.hideWithAnimation()
                }
            }
        })
    }

    /**
     * Holds the unfiltered list. Every position used elsewhere (callbacks, listener calls, scroll
     * targets) indexes filteredItems, not this list.
     */
    var items = emptyList<BriroBexItem>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Both popups are closed and the footer is dropped before the full rebind. An open editor
     * holds a position into the old filtered list, and after filtering that position can point at
     * a different item.
     */
    var filterText = ""
        set(value) {
            field = value
            secondaryTask?.hideWithAnimation()
            primaryTask?.hideWithAnimation()
            footerVisible = false
            notifyDataSetChanged()
        }

    /**
     * Recomputed on every access, including each getItemCount, getItemViewType and bind call, so
     * each of those costs one pass over items. The match is a case-insensitive substring of the
     * name: "ro" matches both "Croissant" and "Bread Roll". A blank filter returns items itself.
     */
    val filteredItems: List<BriroBexItem>
        get() = filterText
            ?.takeIf { it.isNotBlank() }
            ?.let { text -> items.filter { item -> item.name.contains(text, ignoreCase = true) } }
            ?: items

    /**
     * The footer sits at index filteredItems.size and only counts when preFilled is set. The
     * setter compares the previously counted state (preFilled && old value) with the new value and
     * sends a single insert or remove at that index. Example: with preFilled set and 10 rows,
     * going from false to true inserts at 10, and setting true again sends nothing. With no
     * filtered rows, the count stays fixed at 1 and no notify is sent.
     */
    private var footerVisible = false

        set(value) {
            val counted = preFilled && field
            field = value
            if (filteredItems.isNotEmpty() && preFilled && counted != value) {
                if (value) notifyItemInserted(filteredItems.size) else notifyItemRemoved(filteredItems.size)
            }
        }

    /**
     * Read once at construction, so a changed setting only takes effect in a new adapter. The
     * match is exact and case-sensitive, and anything else means Automatic.
     */
    private val orientation = AppSettings.getInventoryNavigationDirection().let {
        when (it) {
            "Horizontal" -> LayoutOrientation.Horizontal
            "Vertical" -> LayoutOrientation.Vertical
            else -> LayoutOrientation.Automatic
        }
    }

    private val carryOverMode = AppSettings.getInventoryFillMode().let {
        when (it) {
            "Carry-Over" -> CarryOverMode.CarryOver
            "Throw-Away" -> CarryOverMode.ThrowAway
            else -> CarryOverMode.CarryOverAndThrowAway
        }
    }

    /**
     * Scroll speed is 100 ms per inch spread over densityDpi pixels. At 400 dpi that is 0.25 ms
     * per pixel. SNAP_TO_START aligns the target row with the top of the list.
     */
    private class SmoothScroller(context: Context?) : LinearSmoothScroller(context) {
        private val millisecondsPerInch = 100F
        override fun getVerticalSnapPreference() = LinearSmoothScroller.SNAP_TO_START
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?) = millisecondsPerInch / (displayMetrics?.densityDpi ?: 1)
    }

    /**
     * A single scroller instance is shared by every scrollToCell call, and its targetPosition is
     * rewritten each time before it is started.
     */
    private val smoothScroller = SmoothScroller(recyclerView?.context)

    /**
     * Finds the next cell after (position, type) and scrolls to it with forward = true, so a
     * disabled cell keeps skipping forward. In Automatic order a row goes MorningLeft → CarryOver
     * → ThrowAway and then to the next row's MorningLeft; BadLabels jumps to MorningLeft, and
     * EveningLeft moves down its own column. Horizontal walks BadLabels → EveningLeft →
     * MorningLeft → CarryOver → ThrowAway, then wraps to the next row's EveningLeft. Vertical
     * keeps the column and moves down one row. On the last row (position == size - 1), every step
     * that needs the next row does nothing.
     */
    private fun moveForward(position: Int, type: ValueType) {
        when (orientation) {
            LayoutOrientation.Automatic -> {
                when (type) {
                    ValueType.BadLabels -> scrollToCell(position, ValueType.MorningLeft, true)
                    ValueType.EveningLeft -> if (position < filteredItems.size.dec()) scrollToCell(position.inc(), ValueType.EveningLeft, true)
                    ValueType.MorningLeft -> scrollToCell(position, ValueType.CarryOver, true)
                    ValueType.CarryOver -> scrollToCell(position, ValueType.ThrowAway, true)
                    ValueType.ThrowAway -> if (position < filteredItems.size.dec()) scrollToCell(position.inc(), ValueType.MorningLeft, true)
                }
            }
            LayoutOrientation.Horizontal -> {
                when (type) {
                    ValueType.BadLabels -> scrollToCell(position, ValueType.EveningLeft, true)
                    ValueType.EveningLeft -> scrollToCell(position, ValueType.MorningLeft, true)
                    ValueType.MorningLeft -> scrollToCell(position, ValueType.CarryOver, true)
                    ValueType.CarryOver -> scrollToCell(position, ValueType.ThrowAway, true)
                    ValueType.ThrowAway -> if (position < filteredItems.size.dec()) scrollToCell(position.inc(), ValueType.EveningLeft, true)
                }
            }
            LayoutOrientation.Vertical -> {
                if (position < filteredItems.size.dec()) when (type) {
                    ValueType.BadLabels -> scrollToCell(position.inc(), ValueType.BadLabels, true)
                    ValueType.EveningLeft -> scrollToCell(position.inc(), ValueType.EveningLeft, true)
                    ValueType.MorningLeft -> scrollToCell(position.inc(), ValueType.MorningLeft, true)
                    ValueType.CarryOver -> scrollToCell(position.inc(), ValueType.CarryOver, true)
                    ValueType.ThrowAway -> scrollToCell(position.inc(), ValueType.ThrowAway, true)
                }
            }
        }
    }

    /**
     * Reverses moveForward with forward left false, so disabled cells keep skipping backward.
     * Steps that would need row -1 are guarded by position > 0 and do nothing on the first row. In
     * Automatic, BadLabels and MorningLeft both step back to the previous row's ThrowAway.
     */
    private fun moveBackward(position: Int, type: ValueType) {
        when (orientation) {
            LayoutOrientation.Automatic -> {
                when (type) {
                    ValueType.BadLabels -> if (position > 0) scrollToCell(position.dec(), ValueType.ThrowAway)
                    ValueType.EveningLeft -> if (position > 0) scrollToCell(position.dec(), ValueType.EveningLeft)
                    ValueType.MorningLeft -> if (position > 0) scrollToCell(position.dec(), ValueType.ThrowAway)
                    ValueType.CarryOver -> scrollToCell(position, ValueType.MorningLeft)
                    ValueType.ThrowAway -> scrollToCell(position, ValueType.CarryOver)
                }
            }
            LayoutOrientation.Horizontal -> {
                when (type) {
                    ValueType.BadLabels -> if (position > 0) scrollToCell(position.dec(), ValueType.ThrowAway)
                    ValueType.EveningLeft -> if (position > 0) scrollToCell(position.dec(), ValueType.ThrowAway)
                    ValueType.MorningLeft -> scrollToCell(position, ValueType.EveningLeft)
                    ValueType.CarryOver -> scrollToCell(position, ValueType.MorningLeft)
                    ValueType.ThrowAway -> scrollToCell(position, ValueType.CarryOver)
                }
            }
            LayoutOrientation.Vertical -> {
                if (position > 0) when (type) {
                    ValueType.BadLabels -> scrollToCell(position.dec(), ValueType.BadLabels)
                    ValueType.EveningLeft -> scrollToCell(position.dec(), ValueType.EveningLeft)
                    ValueType.MorningLeft -> scrollToCell(position.dec(), ValueType.MorningLeft)
                    ValueType.CarryOver -> scrollToCell(position.dec(), ValueType.CarryOver)
                    ValueType.ThrowAway -> scrollToCell(position.dec(), ValueType.ThrowAway)
                }
            }
        }
    }

    /**
     * The footer is made visible first so that row is counted before scrolling starts. The target
     * is one row above the edited one (position 7 scrolls to 6, position 0 to 0), so with
     * SNAP_TO_START the edited row lands second from the top. scrollListener is removed during
     * this programmatic scroll so its drag and idle handling does not close popups or hide the
     * footer; showValuePicker adds it back.
     */
    private fun scrollToCell(position: Int, type: ValueType, forward: Boolean = false) {
        footerVisible = true
        primaryTask?.hideWithAnimation()
        secondaryTask?.hideWithAnimation()
        var didStartScrolling = false
        val idleListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Reaching idle means the scroll has finished, so the one-shot listener removes
                // itself before opening the editor, which keeps the editor from opening twice.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerView.removeOnScrollListener(this)
                    showEditor(position, type, forward)
                } else {
                    didStartScrolling = true
                }
            }
        }
        recyclerView?.addOnScrollListener(idleListener)
        recyclerView?.removeOnScrollListener(scrollListener)
        smoothScroller.apply {
            targetPosition = if (position > 0) position.dec() else position
            linearLayoutManager.startSmoothScroll(this)
        }
        // If no scrolling started shortly after, open the editor right away.
        Handler().postDelayed({
            if (!didStartScrolling) {
                recyclerView?.removeOnScrollListener(idleListener)
                showEditor(position, type, forward)
            }
        }, 50)
    }

    /**
     * Needs the row's view to be laid out. If findViewByPosition or the cell lookup returns null,
     * the method returns and no editor opens. Each commit callback writes the value, runs the
     * item's own consistency method, rebinds only that row with notifyItemChanged, and then
     * reports the change to the listener.
     */
    private fun showEditor(position: Int, type: ValueType, forward: Boolean) {
        val item = filteredItems[position]
        val view = linearLayoutManager.findViewByPosition(position)
        when (type) {
            ValueType.BadLabels -> {
                val badLabelsView = view?.findViewById<TextView>(ResourceIds.text_daily_production_item_bad_labels) ?: return
                // The upper bound for bad labels is item.made. After a change, the evening and
                // morning counts that now exceed the new limit are cleared by the item.
                showValuePicker(badLabelsView, item.getEffectiveBadLabels(), item.made, position, type) {
                    item.userBadLabels = it
                    item.clearEveningLeftIfExceeded()
                    item.clearMorningCountsIfExceeded()
                    notifyItemChanged(position)
                    briroBexReportAdapterListener.onValueChanged(position, item)
                }
            }
            ValueType.EveningLeft -> {
                val eveningLeftView = view?.findViewById<TextView>(ResourceIds.text_daily_production_item_evening_left) ?: return
                showValuePicker(eveningLeftView, item.eveningLeft, item.getAvailableCount(), position, type) {
                    item.eveningLeft = it
                    item.eveningLeftDate = Date()
                    notifyItemChanged(position)
                    briroBexReportAdapterListener.onValueChanged(position, item)
                }
            }
            ValueType.MorningLeft -> {
                val morningLeftView = view?.findViewById<TextView>(ResourceIds.text_daily_production_item_morning_left) ?: return
                showValuePicker(morningLeftView, item.morningLeft, item.getAvailableCount(), position, type) {
                    item.morningLeft = it
                    item.balanceThrowAway()
                    notifyItemChanged(position)
                    briroBexReportAdapterListener.onValueChanged(position, item)
                }
            }
            ValueType.CarryOver -> {
                val carryOverView = view?.findViewById<TextView>(ResourceIds.text_daily_production_item_carry_over) ?: return
                // bind disables this cell for items that are not long-lived. Instead of editing,
                // the cursor passes through in the same direction, which can chain across several
                // disabled cells.
                if (!carryOverView.isEnabled) {
                    if (forward) moveForward(position, type) else moveBackward(position, type)
                } else {
                    showValuePicker(carryOverView, item.carryOver, item.morningLeft, position, type) {
                        item.carryOver = it
                        item.recalculateThrowAway()
                        // Refreshes the open picker's upper bound. It uses morningLeft when set,
                        // otherwise the available count minus throwAway, with null counted as 0.
                        // Example: morningLeft null, available 12, throwAway 3 gives 9.
                        secondaryTask?.maxValue = item.morningLeft ?: item.getAvailableCount().minus(item.throwAway ?: 0)
                        notifyItemChanged(position)
                        briroBexReportAdapterListener.onValueChanged(position, item)
                    }
                }
            }
            ValueType.ThrowAway -> {
                val throwAwayView = view?.findViewById<TextView>(ResourceIds.text_daily_production_item_throw_away) ?: return
                if (!throwAwayView.isEnabled) {
                    if (forward) moveForward(position, type) else moveBackward(position, type)
                } else {
                    showValuePicker(throwAwayView, item.throwAway, item.morningLeft, position, type) {
                        item.throwAway = it
                        item.recalculateMorningLeft()
                        // The mirror of the carry-over bound: morningLeft when set, otherwise the
                        // available count minus carryOver. Example: available 12, carryOver 5
                        // gives 7.
                        secondaryTask?.maxValue = item.morningLeft ?: item.getAvailableCount().minus(item.carryOver ?: 0)
                        notifyItemChanged(position)
                        briroBexReportAdapterListener.onValueChanged(position, item)
                    }
                }
            }
        }
    }

    /**
     * Keeps the footer counted and signals onEditStarted, then hides secondaryTask and shows it
     * again anchored on the cell inside the hide completion, so the new picker appears only after
     * the old one is gone. onDone and onCancel feed moveForward and moveBackward, which closes the
     * editing loop. onNext ends editing by dropping the footer and hiding the picker.
     */
    private fun showValuePicker(view: View, currentValue: Int?, maxValue: Int?, position: Int, type: ValueType, callback: (Int?) -> Unit) {
        footerVisible = true
        briroBexReportAdapterListener.onEditStarted()
        secondaryTask?.hide {
            secondaryTask?.show2(view, currentValue, maxValue, object : QuantityOverlayPopup.QuantityListener {
                override fun onValueChanged(value: Int?) = callback.invoke(value)
                override fun onNext() {
                    footerVisible = false
                    secondaryTask?.hide()
                }
                override fun onPrevious() = secondaryTask?.increment() ?: Unit
                override fun onClear() = secondaryTask?.decrement() ?: Unit
                override fun onDone() = moveForward(position, type)
                override fun onCancel() = moveBackward(position, type)
            })
            // scrollListener is removed before it is added so that repeated edits never register
            // it more than once.
            recyclerView?.removeOnScrollListener(scrollListener)
            recyclerView?.addOnScrollListener(scrollListener)
        }
    }

    /**
     * An empty filtered list still yields one row for the no-products message. Otherwise the
     * footer adds one row only in preFilled mode: 10 rows with the footer shown gives 11.
     */
    override fun getItemCount() = if (filteredItems.isEmpty()) 1 else
        filteredItems.size
            .plus(
                if (preFilled && footerVisible) 1
                else 0
            )

    /**
     * Every position at or past filteredItems.size is treated as the footer; in practice that is
     * only index size.
     */
    override fun getItemViewType(position: Int) = when {
        filteredItems.isEmpty() -> VIEW_TYPE_NO_PRODUCTS_MESSAGE
        position < filteredItems.size -> VIEW_TYPE_ITEM
        else -> VIEW_TYPE_FOOTER
    }

    /**
     * Only item rows carry data. The message and footer holders have nothing to bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ItemViewHolder)?.bind(filteredItems[position], position)
    }

    /**
     * Any view type other than the two listed, the footer included, inflates the footer layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        VIEW_TYPE_ITEM -> ItemViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(
                    LayoutIds.list_item_daily_production_report,
                    parent,
                    false,
                )
        )
        VIEW_TYPE_NO_PRODUCTS_MESSAGE -> NoProductsViewHolder(
            LayoutInflater.from(parent.context).inflate(
                LayoutIds.list_item_daily_production_report_no_products,
                parent,
                false,
            )
        )
        else -> FooterViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(
                    LayoutIds.list_item_daily_production_report_footer,
                    parent,
                    false,
                )
        )
    }

    /**
     * Closes both popups without touching footerVisible or the scroll listeners.
     */
    fun resetPendingTasks() {
        primaryTask?.hideWithAnimation()
        secondaryTask?.hide()
    }

    /**
     * onValueChanged fires after each committed picker value, with the filtered position.
     * onEditStarted fires each time a picker opens. onEditDismissed is only called from a tap on
     * the no-products row.
     */
    interface AdapterListener {
        fun onValueChanged(position: Int, item: BriroBexItem)
        fun onEditStarted()
        fun onEditDismissed()
    }

    // Closes the popups once a drag starts and hides the footer when scrolling stops away from it.
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        // Makes the popup-closing happen once per drag. The flag is reset when the list goes idle.
        private var scrolledSinceIdle = false
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    scrolledSinceIdle = false
                    // The footer is removed only when the picker is closed and the footer row is
                    // not laid out. Hiding it while it is on screen would pull the content under
                    // the user's finger.
                    if (secondaryTask?.isShown() == false && linearLayoutManager.findViewByPosition(filteredItems.size) == null) {
                        footerVisible = false
                    }
                }
                RecyclerView.SCROLL_STATE_DRAGGING -> if (!scrolledSinceIdle) {
                    primaryTask?.hideWithAnimation()
                    secondaryTask?.hide()
                    scrolledSinceIdle = scrolledSinceIdle.not()
                }
            }
        }
    }

    /**
     * Tapping the empty-list message ends any editing. The footer assignment triggers no notify
     * here because the filtered list is empty.
     */
    inner class NoProductsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                secondaryTask?.hideWithAnimation()
                primaryTask?.hideWithAnimation()
                briroBexReportAdapterListener.onEditDismissed()
                footerVisible = false
            }
        }
    }

    /**
     * Tapping the footer closes both popups and removes the footer row through the footerVisible
     * setter.
     */
    inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                secondaryTask?.hideWithAnimation()
                primaryTask?.hideWithAnimation()
                footerVisible = false
            }
        }
    }

    /**
     * Cell views are looked up once per holder. findViewById returns null for an id missing from
     * the layout, so every use is null-safe.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val badLabelsView = itemView.findViewById<TextView>(ResourceIds.text_daily_production_item_bad_labels)
        private val madeView = itemView.findViewById<TextView>(ResourceIds.text_daily_production_item_made)
        private val carriedOverView = itemView.findViewById<TextView>(ResourceIds.text_daily_production_item_carried_over_from_previous_day)
        private val eveningLeftView = itemView.findViewById<TextView>(ResourceIds.text_daily_production_item_evening_left)
        private val morningLeftView = itemView.findViewById<TextView>(ResourceIds.text_daily_production_item_morning_left)
        private val carryOverView = itemView.findViewById<TextView>(ResourceIds.text_daily_production_item_carry_over)
        private val throwAwayView = itemView.findViewById<TextView>(ResourceIds.text_daily_production_item_throw_away)
        private val shelfLifeLayout = itemView.findViewById<RelativeLayout>(ResourceIds.layout_daily_production_item_shelf_life)
        private val madeLayout = itemView.findViewById<RelativeLayout>(ResourceIds.layout_daily_production_item_made)
        private val packagesSoldLayout = itemView.findViewById<RelativeLayout>(ResourceIds.layout_daily_production_item_packages_sold)
        private val salesAmountLayout = itemView.findViewById<RelativeLayout>(ResourceIds.layout_daily_production_item_sales_amount)
        private val carryOverLayout = itemView.findViewById<RelativeLayout>(ResourceIds.layout_daily_production_item_carry_over)
        private val throwAwayLayout = itemView.findViewById<RelativeLayout>(ResourceIds.layout_daily_production_item_throw_away)
        private val shelfLifeView = itemView.findViewById<TextView>(ResourceIds.text_daily_production_item_shelf_life)
        private val packagesSoldView = itemView.findViewById<TextView>(ResourceIds.text_daily_production_item_packages_sold)
        private val salesAmountView = itemView.findViewById<TextView>(ResourceIds.text_daily_production_item_sales_amount)
        private val backgroundLayout = itemView.findViewById<ConstraintLayout>(ResourceIds.layout_daily_production_item_background)
        private val checkmarkView = itemView.findViewById<ImageView>(ResourceIds.image_daily_production_item_product_checkmark)
        private val productNameView = itemView.findViewById<TextView>(ResourceIds.text_daily_production_item_product_name)
        private val bottomSeparator = itemView.findViewById<View>(ResourceIds.view_daily_production_item_bottom_separator)
        /**
         * Holders are recycled between rows, so each branch below must reset every property the
         * other branch sets; the read-only branch, for example, clears the click listeners the
         * editable branch installs.
         */
        fun bind(briroBexItem: BriroBexItem, position: Int) {
            productNameView
                ?.text = briroBexItem
                .name
            madeView
                ?.text = NumberFormats
                .integerFormat
                .format(briroBexItem.made)
            // The carried-over value is shown with a leading plus sign only when it is non-zero;
            // zero leaves the field empty.
            carriedOverView
                ?.text = if (briroBexItem.carriedOverFromPreviousDay != 0) "+${NumberFormats.integerFormat.format(briroBexItem.carriedOverFromPreviousDay)}" else ""
            // A missing bad-labels value shows "0", while the other missing counts below show an
            // empty field.
            badLabelsView
                ?.text = briroBexItem
                .getEffectiveBadLabels()
                ?.let {
                    NumberFormats
                        .integerFormat
                        .format(it)
                } ?: "0"
            eveningLeftView
                ?.text = briroBexItem
                .eveningLeft
                ?.let {
                    NumberFormats
                        .integerFormat
                        .format(it)
                } ?: ""
            morningLeftView
                ?.text = briroBexItem
                .morningLeft
                ?.let {
                    NumberFormats
                        .integerFormat
                        .format(it)
                } ?: ""
            carryOverView
                ?.text = briroBexItem
                .carryOver
                ?.let {
                    NumberFormats
                        .integerFormat
                        .format(it)
                } ?: ""
            throwAwayView
                ?.text = briroBexItem
                .throwAway
                ?.let {
                    NumberFormats
                        .integerFormat
                        .format(it)
                } ?: ""
            // Without preFilled, the row is a read-only summary: extra columns are shown, editable
            // cells lose their highlight, and taps on them do nothing.
            when {
                preFilled
                    .not() -> {
                    shelfLifeLayout?.visibility = View.VISIBLE
                    madeLayout?.setBackgroundColor(Color.TRANSPARENT)
                    madeView?.setTextColor(
                        ContextCompat.getColor(
                            itemView
                                .context,
                            ColorIds
                                .black
                        )
                    )
                    packagesSoldLayout?.visibility = View.VISIBLE
                    salesAmountLayout?.visibility = View.VISIBLE
                    carryOverLayout?.setBackgroundColor(Color.TRANSPARENT)
                    carryOverView?.setTextColor(
                        ContextCompat.getColor(
                            itemView
                                .context,
                            ColorIds
                                .black
                        )
                    )
                    throwAwayLayout?.setBackgroundColor(Color.TRANSPARENT)
                    throwAwayView?.setTextColor(
                        ContextCompat.getColor(
                            itemView
                                .context,
                            ColorIds
                                .black
                        )
                    )
                    // The shelf life is divided by 60 and then by 24 using integer division, so
                    // 4320 shows as 3 and 1439 shows as 0.
                    shelfLifeView
                        ?.text = NumberFormats
                        .integerFormat
                        .format(briroBexItem.shelfLife.div(60).div(24))
                    badLabelsView?.setOnClickListener(null)
                    eveningLeftView?.setOnClickListener(null)
                    morningLeftView?.setOnClickListener(null)
                    packagesSoldView
                        ?.text = briroBexItem
                        .getRemainingMorning()
                        ?.let {
                            NumberFormats
                                .integerFormat
                                .format(it)
                        }
                    salesAmountView
                        ?.text = briroBexItem
                        .totalValue
                        ?.let {
                            NumberFormats
                                .getCurrencyFormat(briroBexItem.currency)
                                .format(it)
                        }
                    carryOverView?.setOnClickListener(null)
                    throwAwayView?.setOnClickListener(null)
                    // Rows alternate shades by adapter position: even positions get the light
                    // shade and odd positions the dark one.
                    backgroundLayout?.setBackgroundColor(
                        ContextCompat.getColor(
                            itemView
                                .context,
                            position
                                .rem(
                                    2
                                )
                                .let {
                                    when (it) {
                                        0 -> ColorResourceIds.daily_report_row_background_light
                                        else -> ColorResourceIds.daily_report_row_background_dark
                                    }
                                }
                        )
                    )
                    checkmarkView?.visibility = View.INVISIBLE
                }
                else -> {
                    shelfLifeLayout?.visibility = View.GONE
                    madeLayout?.setBackgroundColor(
                        ContextCompat.getColor(
                            itemView.context,
                            ColorResourceIds.daily_production_report_pre_filled_value
                        )
                    )
                    madeView?.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            ColorResourceIds.daily_production_report_pre_filled_value_text
                        )
                    )
                    packagesSoldLayout?.visibility = View.GONE
                    salesAmountLayout?.visibility = View.GONE
                    backgroundLayout?.setBackgroundColor(
                        ContextCompat.getColor(itemView.context, ColorResourceIds.app_list_row_background_light)
                    )
                    badLabelsView?.setOnClickListener {
                        scrollToCell(position, ValueType.BadLabels)
                    }
                    eveningLeftView?.setOnClickListener {
                        scrollToCell(position, ValueType.EveningLeft)
                    }
                    morningLeftView?.setOnClickListener {
                        scrollToCell(position, ValueType.MorningLeft)
                    }
                    carryOverView?.setOnClickListener {
                        scrollToCell(position, ValueType.CarryOver)
                    }
                    throwAwayView?.setOnClickListener {
                        scrollToCell(position, ValueType.ThrowAway)
                    }
                    // Items that are not long-lived get their carry-over and throw-away cells
                    // disabled and styled like the fixed made value. showEditor checks isEnabled
                    // to step over those cells.
                    if (briroBexItem.isLongLived().not()) {
                        carryOverView?.isEnabled = false
                        throwAwayView?.isEnabled = false
                        carryOverLayout?.setBackgroundColor(
                            ContextCompat.getColor(
                                itemView.context,
                                ColorResourceIds.daily_production_report_pre_filled_value
                            )
                        )
                        carryOverView?.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                ColorResourceIds.daily_production_report_pre_filled_value_text
                            )
                        )
                        throwAwayLayout?.setBackgroundColor(
                            ContextCompat.getColor(
                                itemView.context,
                                ColorResourceIds.daily_production_report_pre_filled_value
                            )
                        )
                        throwAwayView?.setTextColor(
                            ContextCompat.getColor(itemView.context, ColorResourceIds.daily_production_report_pre_filled_value_text)
                        )
                    } else {
                        carryOverView?.isEnabled = true
                        throwAwayView?.isEnabled = true
                        carryOverLayout?.setBackgroundColor(Color.TRANSPARENT)
                        carryOverView?.setTextColor(ContextCompat.getColor(itemView.context, ColorIds.black))
                        throwAwayLayout?.setBackgroundColor(Color.TRANSPARENT)
                        throwAwayView?.setTextColor(ContextCompat.getColor(itemView.context, ColorIds.black))
                    }
                    // The checkmark appears only when the item reports that all of its morning
                    // counts are filled in.
                    checkmarkView?.visibility = if (briroBexItem
                            .hasAllMorningCounts()
                    ) View.VISIBLE else View.INVISIBLE
                }
            }
            // Works in both modes. primaryTask is hidden first, then filled with this row's name,
            // shelf life and formatted price, and shown above the tapped name inside the hide
            // completion.
            productNameView?.setOnClickListener {
                primaryTask?.hideWithAnimation {
                    secondaryTask?.hideWithAnimation()
                    primaryTask?.setName(briroBexItem.name)
                    primaryTask?.setShelfLife(briroBexItem.shelfLife)
                    primaryTask?.setPrice(briroBexItem.price?.let { NumberFormats.getCurrencyFormat(briroBexItem.currency).format(it) })
                    primaryTask?.showAbove(it)
                }
            }
            // The separator is hidden under the last filtered row only, so the footer or the list
            // edge is not preceded by a line.
            bottomSeparator?.visibility =
                if (position == filteredItems.lastIndex)
                    View.GONE
                else View.VISIBLE
        }
    }
}
