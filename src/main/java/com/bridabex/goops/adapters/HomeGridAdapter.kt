/*
 * Binds a list of HomeGridItem entries to home-screen grid tiles in a RecyclerView. Each tile's
 * name and icon come from ModuleRegistry, looked up by the item's position value, which is a
 * module index rather than a list index. Binding also sets the activated highlight, a badge count
 * and an hours:minutes timer, and dims tiles that are coming soon or blocked by a prep-only
 * license. The license flag is read once when the adapter is built and is shared by binding and by
 * the holder's click handler, which routes taps to either onItemClick or onLockedItemClick.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.database.entity.sync.LicensingInfo
import com.bridabex.goops.entity.HomeGridItem
import com.bridabex.goops.manager.ModuleRegistry
import java.util.concurrent.TimeUnit

class HomeGridAdapter(private val context: Context?, private val items: ArrayList<HomeGridItem>,
                      private val selectedPosition: Int?,
                      private val listener: HomeGridClickListener?
) : RecyclerView.Adapter<HomeGridAdapter.HomeGridViewHolder>() {
    private val inflater: LayoutInflater
    /**
     * Read once in init, so a license change after construction is not seen until a new adapter is
     * made.
     */
    private val prepOnlyLicense: Boolean

    init {
        inflater = LayoutInflater.from(context)
        prepOnlyLicense = LicensingInfo.getPrepOnlyLicense()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: HomeGridViewHolder, index: Int) {
        val homeGridItem: HomeGridItem = items[index]
        val position: Int? = homeGridItem.position
        if (holder.menuText != null) {
            holder.menuText!!.setText(if (position != null) ModuleRegistry.getModuleName(position) ?: "" else "")
        }
        // A null module index or context ends binding here, so the icon, badge, timer and dimming
        // keep whatever this holder showed before.
        if (position == null || context == null) return
        // Highlight items with a running timer or a pending badge count
        holder.itemView.setActivated(
            when (homeGridItem.position) {
                // Module 1 counts as running for any non-null time, negative values included,
                // while module 5 needs zero or more; modules 12 and 20 highlight on a positive
                // badge count.
                1 -> homeGridItem.runningTimeInMilliseconds != null
                5 -> (homeGridItem.runningTimeInMilliseconds ?: -1L) >= 0
                12, 20 -> homeGridItem.badgeCount > 0
                else -> false
            }
        )
        ModuleRegistry.getModuleBorderlessIcon(position)?.let {
            holder.menuIcon?.setImageDrawable(it)
        }
        if (homeGridItem.badgeCount > 0) {
            holder.badgeCounter?.text = homeGridItem.badgeCount.toString()
            holder.badgeCounter?.visibility = View.VISIBLE
        } else {
            holder.badgeCounter?.text = ""
            // INVISIBLE rather than GONE keeps the badge's space in the tile layout.
            holder.badgeCounter?.visibility = View.INVISIBLE
        }
        // Show the running time as hours:minutes
        val runningTimeInMillis: Long = homeGridItem.runningTimeInMilliseconds ?: -1
        if (position != 5 || runningTimeInMillis == -1L) {
            if (runningTimeInMillis != -1L) {
                // Integer division drops the seconds: 5,430,000 ms gives 90 minutes, toHours gives
                // 1 and 90 - 60 = 30, shown as 01:30.
                val runningTimeInMinutes: Long = runningTimeInMillis / 60000
                holder.timerView?.visibility = View.VISIBLE
                holder.timerView?.text = String.format("%02d:%02d", TimeUnit.MINUTES.toHours(runningTimeInMinutes), TimeUnit.MINUTES.toMinutes(
                    runningTimeInMinutes) - TimeUnit.MINUTES.toHours(runningTimeInMinutes) * 60)
            } else {
                holder.timerView?.visibility = View.GONE
                holder.timerView?.text = ""
            }
        } else {
            // Module 5 takes the same hh:mm path through TimeUnit.MILLISECONDS.toMinutes, which
            // truncates the same way.
            val runningTimeInMinutes: Long = TimeUnit.MILLISECONDS.toMinutes(runningTimeInMillis)
            holder.timerView?.visibility = View.VISIBLE
            holder.timerView?.text = String.format("%02d:%02d", TimeUnit.MINUTES.toHours(runningTimeInMinutes), TimeUnit.MINUTES.toMinutes(
                runningTimeInMinutes) - TimeUnit.MINUTES.toHours(runningTimeInMinutes) * 60)
        }
        // && binds tighter than ||, so a tile is dimmed when it is coming soon, or when the
        // license is prep-only and the module is not 1.
        if (homeGridItem.comingSoon == true || prepOnlyLicense && position != 1) {
            if (holder.menuImageView == null) return
            holder.menuImageView!!.alpha = .5f
        } else {
            if (holder.menuImageView == null) return
            holder.menuImageView!!.alpha = 1f
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeGridViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val v = inflater.inflate(LayoutIds.row_home_items_menu, parent, false)
        return HomeGridViewHolder(v)
    }

    /**
     * Listener for click items in a home grid view items list.
     */
    interface HomeGridClickListener {
        /**
         * Set when a item at an [index] position is clicked
         *
         * @param v the view that has been clicked
         * @param index Index of item in RecyclerView
         * @param moduleIndex Index of module in ModuleRegistry
         */
        fun onItemClick(v: View, index: Int, moduleIndex: Int)

        /**
         * Set when a locked item (typically feature) is clicked
         */
        fun onLockedItemClick()
    }

    /**
     * View holder class to display recycler view items
     */
    inner class HomeGridViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private var mainView: View? = null
        var menuText: TextView? = null
        var badgeCounter: TextView? = null
        var timerView: TextView? = null
        var menuImageView: ImageView? = null
        var menuIcon: AppCompatImageView? = null

        init {
            mainView = itemView.findViewById(ResourceIds.mainView)
            menuText = itemView.findViewById(ResourceIds.menuText)
            badgeCounter = itemView.findViewById(ResourceIds.badgeCounter)
            timerView = itemView.findViewById(ResourceIds.timer)
            menuImageView = itemView.findViewById(ResourceIds.menuImage)
            itemView.setOnClickListener(this)
            // menuImageView and menuIcon are found by the same id, so both refer to one view.
            menuIcon = itemView.findViewById(ResourceIds.menuImage)
        }

        override fun onClick(v: View) {
            // NO_POSITION means the holder no longer maps to an adapter item, for example during a
            // pending removal, and the tap is then ignored.
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) return
            // Under a prep-only license every module except 1 reports a locked tap. Otherwise
            // onItemClick fires only when the module index is set, licensed is true and comingSoon
            // is exactly false, so a null comingSoon or licensed produces no callback.
            val moduleIndex: Int? = items[bindingAdapterPosition].position
            //Check licensing first
            if (prepOnlyLicense && moduleIndex != 1) listener?.onLockedItemClick() else if (moduleIndex != null && items[bindingAdapterPosition].licensed == true && items[bindingAdapterPosition].comingSoon == false) listener?.onItemClick(v, bindingAdapterPosition, moduleIndex)
        }
    }
}
