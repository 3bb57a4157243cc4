/*
 * Lays out at most twelve home menu tiles in one or two horizontal rows. Each tile's icon and
 * label come from its menuPosition code, and tiles that are not licensed are dimmed. getItemCount
 * caps the list, and rowCount and bestLayoutManager derive the row arrangement from that capped
 * count. onCreateViewHolder uses the row count to pick a tile layout and sizes each tile from the
 * screen's longer side. runningTimeInMinutes drives the checklist tile's icon and its
 * hours:minutes label, and clicks on licensed tiles go to the MenuButtonClicked callback.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.R
import com.bridabex.goops.entity.MenuHomeModel
import com.bridabex.goops.utilities.ScreenUtils
import com.bridabex.goops.utilities.SpanningLinearLayoutManager
import com.bridabex.goops.utilities.toPx
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

class HomeMenuRecyclerViewAdapter(
        internal var context: Context,
        private var menuItems: ArrayList<MenuHomeModel>?,
        private var menuButtonClicked: MenuButtonClicked,
        val runningTimeInMinutes: Long
) : RecyclerView.Adapter<HomeMenuRecyclerViewAdapter.HomeMenuRecyclerViewHolder>() {

    internal var inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeMenuRecyclerViewHolder {
        return HomeMenuRecyclerViewHolder(
            if (rowCount <= 1) {
                LayoutInflater.from(parent.context).inflate(R.layout.row_home_menu, parent, false)
            } else {
                LayoutInflater.from(parent.context).inflate(R.layout.row_home_menu_small, parent, false)
            }.also {
                // Splits the longer screen side among the items of one row
                it.layoutParams.apply {
                    // The longer side minus 64.toPx() is divided by 5 for up to 5 items, by the
                    // item count for exactly 6, and by 6 otherwise. For example, a longer side of
                    // 1280 minus 128 with 4 items gives 1152 / 5 = 230 per tile. Taking the max of
                    // width and height gives the same width in either orientation.
                    width = (max(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context)) - 64.toPx()) /
                        if (itemCount <= MAX_ITEMS_PER_ROW - 1) {
                            MAX_ITEMS_PER_ROW - 1
                        } else {
                            if (itemCount <= MAX_ITEMS_PER_ROW) {
                                itemCount
                            } else {
                                MAX_ITEMS_PER_ROW
                            }
                        }
                }
            }
        )
    }

    override fun getItemCount(): Int {
        // Caps the count at MAX_ITEMS, so items past the twelfth are never shown; a null list
        // counts as empty.
        return if ((menuItems?.size ?: 0) > MAX_ITEMS) MAX_ITEMS else menuItems?.size ?: 0
    }


    /**
     * Rows needed at six per row, capped at two. For example, 4 items give ceil(0.67) = 1, 7 items
     * give ceil(1.17) = 2, 12 items give 2, and an empty list gives 0.
     */
    val rowCount get() = min(MAX_ROWS, ceil((itemCount.toDouble() / MAX_ITEMS_PER_ROW)).toInt())

    /**
     * More than six items use a horizontal grid whose span count is rowCount, which is always 2 in
     * that case; six or fewer use one horizontal row. Each read builds a new manager.
     */
    val bestLayoutManager: LinearLayoutManager get() = if (itemCount > MAX_ITEMS_PER_ROW)
        GridLayoutManager(context, rowCount, GridLayoutManager.HORIZONTAL, false) else
        SpanningLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

    override fun onBindViewHolder(holder: HomeMenuRecyclerViewHolder, position: Int) {
        val menuItem = menuItems?.get(position)
        // Missing or unknown codes fall back to the scheduler icon. Code 4 switches to its orange
        // variant when runningTimeInMinutes is not negative. Codes 11 and 17 switch to orange when
        // the badge count is positive.
        val imageId = when (menuItem?.menuPosition) {
            1 -> ContextCompat.getDrawable(context, R.drawable.ic_scheduler)
            2 -> ContextCompat.getDrawable(context, R.drawable.ic_custom_labels)
            3 -> ContextCompat.getDrawable(context, R.drawable.ic_temp_logs)
            4 -> if (runningTimeInMinutes >= 0L) ContextCompat.getDrawable(context, R.drawable.ic_checklist_orange) else ContextCompat.getDrawable(context, R.drawable.ic_checklist)
            5 -> ContextCompat.getDrawable(context, R.drawable.ic_forms)
            6 -> ContextCompat.getDrawable(context, R.drawable.ic_video)
            7 -> ContextCompat.getDrawable(context, R.drawable.ic_custom_labels)
            10 -> ContextCompat.getDrawable(context, R.drawable.ic_bread)
            11 -> ContextCompat.getDrawable(context, if (menuItem.badgeCount > 0) R.drawable.ic_timers_orange else R.drawable.ic_timers)
            16 -> ContextCompat.getDrawable(context, R.drawable.ic_forms)
            17 -> ContextCompat.getDrawable(context, if (menuItem.badgeCount > 0) R.drawable.ic_notifications_orange else R.drawable.ic_notifications)
            else -> ContextCompat.getDrawable(context, R.drawable.ic_scheduler)
        }

        if (menuItem != null) {
            // INVISIBLE keeps the badge's space in the layout, and clearing the text stops a
            // recycled view from showing an old count.
            if (menuItem.badgeCount > 0) {
                holder.itemView.findViewById<TextView>(R.id.badgeCounter).text = menuItem.badgeCount.toString()
                holder.itemView.findViewById<TextView>(R.id.badgeCounter).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<TextView>(R.id.badgeCounter).text = ""
                holder.itemView.findViewById<TextView>(R.id.badgeCounter).visibility = View.INVISIBLE
            }
        }
        holder.itemView.findViewById<ImageView>(R.id.menuImage).setImageDrawable(imageId)

        // Labels follow the same codes as the icons above; unknown codes show the prepping string.
        val name = when (menuItem?.menuPosition) {
            1 -> context.getString(R.string.prepping_scheduler)
            2 -> context.getString(R.string.custom_labels)
            3 -> context.getString(R.string.temperature_logs)
            4 -> context.getString(R.string.checklists)
            5 -> context.getString(R.string.forms_and_procedures)
            6 -> context.getString(R.string.forms_and_videos)
            7 -> context.getString(R.string.menu)
            10 -> context.getString(R.string.bread_baking)
            11 -> context.getString(R.string.timers)
            16 -> context.getString(R.string.media_module)
            17 -> context.getString(R.string.notifications)
            else -> context.getString(R.string.prepping)
        }
        // Only the checklist tile shows a timer, and only when runningTimeInMinutes is not -1. The
        // minutes are split into hours and leftover minutes, so 135 becomes 02:15 and 1500 becomes
        // 25:00.
        if (menuItem?.menuPosition == 4 && runningTimeInMinutes != -1L) {
            holder.itemView.findViewById<TextView>(R.id.timer).text = java.lang.String.format("%02d:%02d",
                    TimeUnit.MINUTES.toHours(runningTimeInMinutes),
                    TimeUnit.MINUTES.toMinutes(runningTimeInMinutes) - TimeUnit.MINUTES.toHours(runningTimeInMinutes) * 60)
        } else {
            holder.itemView.findViewById<TextView>(R.id.timer).text = ""
        }
        // Unlicensed tiles are drawn at half opacity, and the click listener below ignores them.
        if (menuItem?.isLicensed == true) {
            holder.itemView.findViewById<ImageView>(R.id.menuImage).alpha = 1F
        } else {
            holder.itemView.findViewById<ImageView>(R.id.menuImage).alpha = 0.5F
        }
        holder.itemView.findViewById<TextView>(R.id.menuText).text = name
        // The listener captures this bind's menuItem, so a recycled view reports the item it was
        // last bound to.
        holder.itemView.setOnClickListener {
            if (menuItem?.isLicensed == true) {
                menuButtonClicked.onMenuClicked(menuItem)
            }
        }

    }

    class HomeMenuRecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Receives the tapped tile's model; only licensed, non-null items are passed here.
     */
    interface MenuButtonClicked {
        fun onMenuClicked(menuHomeModel: MenuHomeModel?)
    }

    companion object {
        /**
         * MAX_ITEMS equals MAX_ITEMS_PER_ROW times MAX_ROWS, so the capped count always fits
         * within two rows.
         */
        private const val MAX_ITEMS = 12
        private const val MAX_ITEMS_PER_ROW = 6
        private const val MAX_ROWS = 2
    }

}
