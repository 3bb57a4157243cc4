/*
 * Shows up to 14 home menu modules as tiles, either in one horizontal row or in a grid of at most
 * two rows. createLayoutManager and onCreateViewHolder both consult computeRowCount, so the layout
 * manager and the tile layout agree on row versus grid. bindItem fills each tile's icon, name,
 * badge, activation state and timer from ModuleRegistry and the item. It then wires clicks through
 * a throttled RxBinding stream whose subscriptions live in the shared CompositeDisposable, so they
 * can be dropped on rebind or cleared by the owner.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.database.entity.sync.LicensingInfo
import com.bridabex.goops.entity.MenuHomeModel
import com.bridabex.goops.locale.LocaleManager
import com.bridabex.goops.manager.ModuleRegistry
import com.bridabex.goops.utilities.ScreenUtils
import com.bridabex.goops.utilities.SpanningLinearLayoutManager
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.toPx
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

class HomeMenuAdapter(
    private var context: Context,
    private var items: ArrayList<MenuHomeModel>?,
    private var menuButtonClicked: MenuClickListener,
    private val remainingTime: Long, private var compositeDisposable: CompositeDisposable
) :
    RecyclerView.Adapter<HomeMenuAdapter.MenuViewHolder>() {
    private var inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Read once at construction, so the licence state stays fixed for this adapter's lifetime.
     */
    private var prepOnly: Boolean = LicensingInfo.getPrepOnlyLicense()
    private val throttleInterval = 1500L

    interface MenuClickListener {
        fun onMenuItemClick(item: MenuHomeModel)
        fun onResetClick()
        fun onNotAvailable()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        // More than seven items select the smaller tile layout; e.g. 9 items give ceil(9 / 7) = 2
        // rows and row_home_menu_small.
        val view = if(computeRowCount() <=1)  LayoutInflater.from(parent.context)
            .inflate(LayoutIds.row_home_menu, parent, false) else LayoutInflater.from(parent.context)
            .inflate(LayoutIds.row_home_menu_small, parent, false)
        // Seven items share the longer screen side, minus margins on both sides
        val itemSize = if (ScreenUtils.getDensity(context) < 1.5) 32 else 64
        // The longer screen side, less toPx(itemSize * 2) for the margins, is integer-divided by
        // 7, so the tile width is the same in portrait and landscape.
        val itemWidth = (maxOf(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context)) - (itemSize * 2).toPx()) / 7
        view.layoutParams.width = itemWidth
        return MenuViewHolder(view)
    }


    override fun getItemCount(): Int {
        // Items beyond MAX_ITEMS are never shown; a null list counts as empty.
        return if ((items?.size ?: 0) > MAX_ITEMS) {
            MAX_ITEMS
        } else {
            items?.size ?: 0
        }
    }
    fun createLayoutManager(): LinearLayoutManager {

      // Only multi-row content gets a vertical grid; one row, or zero rows for an empty list, uses
      // the spanning horizontal manager.
      return  if(computeRowCount() > 1) GridLayoutManager(context, computeColumnCount(), RecyclerView.VERTICAL,false) else  SpanningLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    private fun computeColumnCount(): Int {
        var maxColumns = MAX_ITEMS_PER_ROW
        val itemCount = itemCount

        // Examples: 10 items give 5 columns (two rows of five), while 12 or 14 items give 7
        // columns.
        maxColumns = when {
            itemCount <=7 -> itemCount
            itemCount <=10 -> MAX_ITEMS_PER_ROW-2
            else -> MAX_ITEMS_PER_ROW
        }
        return maxColumns
    }
    private fun computeRowCount(): Int {
        val itemCount = itemCount
         // Rows are ceil(count / 7) capped at MAX_ROWS: 0 items give 0, 7 give 1, 8 and 14 give 2.
         var rowCount = ceil(1.0 * itemCount / MAX_ITEMS_PER_ROW).toInt()
      return  minOf(MAX_ROWS,rowCount)

    }
    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        bindItem(holder, position)
    }

    fun bindItem(holder: MenuViewHolder, position: Int) {
        val item = items?.get(position)

        // Only menu positions 1, 5, 12 and 20 can mark a tile as activated, each by its own
        // signal.
        val isBadgeActivated = when (item?.menuPosition) {
            1 -> item.runningTimeInMilliseconds != null
            5 -> remainingTime >= 0
            12 -> item.badgeCount > 0
            20 -> item.badgeCount > 0
            else -> false
        }
        holder.itemView.isActivated = isBadgeActivated
        var drawable = item?.menuPosition?.let { ModuleRegistry.getModuleIcon(it) };
        drawable?.let {
            holder.getIconView()?.setImageDrawable(drawable)
        }
        if (item != null) {
            // A zero or negative count hides the badge as INVISIBLE, so it keeps its space.
            if (item.badgeCount <= 0) {
                holder.getBadgeView()?.text = ""
                holder.getBadgeView()?.visibility = View.INVISIBLE
            } else {
                holder.getBadgeView()?.text = item.badgeCount.toString()
                holder.getBadgeView()?.visibility = View.VISIBLE
            }
        }
        val title = item?.menuPosition?.let { ModuleRegistry.getModuleName(it) ?: "" } ?: ""
        // remainingTime is in minutes, e.g. 135 shows "02:15" in the app locale; with -1, position
        // 5 falls through to the running-time branch.
        if (item != null && item.menuPosition == 5 && remainingTime != -1L) {
            // Remaining time is given in minutes; split it into hours and minutes

            val hours = TimeUnit.MINUTES.toHours(remainingTime)
            val minutes =
                TimeUnit.MINUTES.toMinutes(remainingTime) - TimeUnit.HOURS.toMinutes(hours)
            val timeString = String.format(LocaleManager.getCurrentLocale(), "%02d:%02d", hours, minutes)
            holder.getTimerView()?.text = timeString
        } else {
            val runningTime = item?.runningTimeInMilliseconds
            // E.g. 5,400,000 ms is 90 minutes and shows "01:30"; this branch formats with the
            // default locale rather than LocaleManager's.
            if (runningTime != null) {
                // Convert running time milliseconds to minutes
                val minuteTime = runningTime / 60000
                // Convert minutes to hours and minutes
                val hours = TimeUnit.MINUTES.toHours(minuteTime)
                val minutes =
                    TimeUnit.MINUTES.toMinutes(minuteTime) - TimeUnit.HOURS.toMinutes(hours)
                val timeString = String.format("%02d:%02d", hours, minutes)
                holder.getTimerView()?.text = timeString


            } else holder.getTimerView()?.text = ""
        }


        holder.getTextView()?.setText(title)

        // CompositeDisposable.remove also disposes the old subscription, so a recycled holder
        // stops firing clicks for the item it showed before.
        holder.clickDisposable?.let { compositeDisposable.remove(it) }
        holder.clickDisposable = null
        // Coming-soon tiles, and in prep-only mode every tile except position 1, are half
        // transparent and get no throttled click stream.
        if (item?.comingSoon == true || (prepOnly && item?.menuPosition != 1)) {
            holder.getIconView()?.alpha = 0.5F
            if (prepOnly && item?.menuPosition != 1) holder.itemView.setOnClickListener {
                menuButtonClicked.onResetClick()
            }
        } else {
            holder.getIconView()?.alpha = 1F
            // throttleFirst passes the first click and drops any further clicks for 1500 ms. Each
            // subscription is held by compositeDisposable until the holder is rebound or its
            // owner clears it.
            holder.itemView.clicks()
                .throttleFirst(throttleInterval, TimeUnit.MILLISECONDS)
                ?.doOnError {
                    Log.e(
                        "error",
                        "multiple clicks"
                    )
                }
                ?.subscribe {
                    // A context that is not an Activity is passed as null. On large screens only
                    // licensed, non-coming-soon items open, and the tile is then disabled;
                    // otherwise every click reports onNotAvailable.
                    if (Utilities.isLargeScreen(context as? android.app.Activity)) {
                        if (item?.isLicensed == true && item?.comingSoon == false) {
                            menuButtonClicked.onMenuItemClick(item)
                            holder.itemView.isEnabled = false
                        }
                    } else {
                        menuButtonClicked.onNotAvailable()
                    }
                }?.let {
                    holder.clickDisposable = it
                    compositeDisposable.add(it)
                }
        }

    }

    /**
     * Every view lookup is nullable and every use goes through ?., so a tile layout without a
     * timer or badge view is still bound.
     */
    class MenuViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private var iconView: ImageView? = view.findViewById(ResourceIds.menuImage)
        private var badgeView: TextView? = view.findViewById(ResourceIds.badgeCounter)
        private var timerView: TextView? = view.findViewById(ResourceIds.timer)

        private var textView: TextView? = view.findViewById(ResourceIds.menuText)
        /**
         * Subscription from the latest bind, kept so the next bind can remove it from the shared
         * CompositeDisposable.
         */
        var clickDisposable: Disposable? = null

        fun getBadgeView(): TextView? {
            return badgeView
        }

        fun getIconView(): ImageView? {
            return iconView
        }

        fun getTextView(): TextView? {
            return textView
        }

        fun getTimerView(): TextView? {
            return timerView
        }


    }

    companion object {
        private const val MAX_ITEMS = 14
        private const val MAX_ITEMS_PER_ROW = 7
        private const val MAX_ROWS = 2
    }
}
