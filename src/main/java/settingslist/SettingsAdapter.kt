/*
 * Shows a settings list in a RecyclerView, with headers and selectable setting rows sharing one
 * ListAdapter. Submitted lists are diffed by SettingsDiffCallback. getItemViewType splits items
 * into header and row types, onCreateViewHolder inflates the matching layout and captures the
 * parent context, and onBindViewHolder fills in only setting rows. Row taps go to the listener
 * with the row's position and the item's key.
 */
package settingslist

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorIds
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.data.LogSeverity
import com.bridabex.goops.data.RowType
import com.bridabex.goops.data.SettingsBase
import com.bridabex.goops.data.SettingsHeader
import com.bridabex.goops.data.SettingsItem

class SettingsAdapter() :
    ListAdapter<SettingsBase, RecyclerView.ViewHolder>(SettingsDiffCallback()) {
    /**
     * Set in onCreateViewHolder and read by SettingViewHolder.bind. While it is null, bind skips
     * all colouring.
     */
    private var context: Context? = null
    /**
     * Read when a row is bound, so rows bound while it is null get no click handler.
     */
    var listener: OnSettingClickListener? = null

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Any item that is not a SettingsHeader gets the row type.
        return if (item is SettingsHeader) RowType.HEADER.code else RowType.ROW.code
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Headers need no binding, and a row holder whose item is not a SettingsItem is left
        // unbound.
        if (item is SettingsItem && holder is SettingViewHolder) {
            holder.bind(item)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        context = parent.context
        // The type code from getItemViewType chooses the layout, and any code other than the
        // header code gets the row layout.
        return if (viewType == RowType.HEADER.code) {

            val view = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.row_settings_details_header, parent, false)
            HeaderViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.row_main_settings, parent, false)
            SettingViewHolder(view)
        }
    }

    //  View Holder
    inner class SettingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view may be missing from the inflated layout, so every use of it is null-safe.
         */
        private val nameText: TextView? = itemView.findViewById(ResourceIds.tvName)
        private val iconView: ImageView? = itemView.findViewById(ResourceIds.imgIcon)
        private val arrowView: ImageView? = itemView.findViewById(ResourceIds.rightArrow)
        private val badgeView: TextView? = itemView.findViewById(ResourceIds.badgeCounter)

        fun bind(settingsItem: SettingsItem) {
            nameText?.setText(settingsItem.name)
            // imageName holds a resource id as decimal text, and text that is not a number makes
            // toInt throw.
            settingsItem.imageName?.toInt()?.let { resId ->
                iconView?.setImageResource(resId)
            }
            // Both branches set the background, text colour and arrow tint, so a recycled row
            // never keeps the other state's look. The selected background is a colour, while the
            // unselected one is a drawable.
            context?.let { ctx ->
                if (settingsItem.isSelected) {
                    itemView.setBackgroundColor(
                        ContextCompat.getColor(
                            ctx,
                            ColorResourceIds.settings_item_selected_background
                        )
                    )
                    nameText?.setTextColor(
                        ContextCompat.getColor(
                            ctx,
                            ColorResourceIds.setting_details_text_color_active_selected
                        )
                    )
                    arrowView?.colorFilter = PorterDuffColorFilter(
                        ContextCompat.getColor(
                            ctx,
                            ColorResourceIds.setting_details_arrow_color_active_selected
                        ),
                        PorterDuff.Mode.SRC_IN
                    )
                } else {
                    itemView.setBackground(
                        ContextCompat.getDrawable(
                            ctx,
                            ColorResourceIds.settings_item_unselected_background
                        )
                    )
                    nameText?.setTextColor(
                        ContextCompat.getColor(
                            ctx,
                            ColorResourceIds.setting_details_text_color_active
                        )
                    )
                    arrowView?.colorFilter = PorterDuffColorFilter(
                        ContextCompat.getColor(ctx, ColorIds.light_gray2),
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }
            if (listener != null) {
                // bindingAdapterPosition is read at tap time, so the position passed reflects any
                // moves made since binding.
                itemView.setOnClickListener {
                    listener?.onSettingClick(bindingAdapterPosition, settingsItem.key)
                }
            }
            // The badge shows only for a non-null pair whose first value is a nonzero number. For
            // example, (3, Warning) shows 3 on the warning circle, while (0, Error) hides the
            // badge.
            if (settingsItem.badgeSettings != null && (settingsItem.badgeSettings?.first as Number?)?.toInt() != 0) {
                badgeView?.visibility = View.VISIBLE

                settingsItem.badgeSettings?.let {
                    badgeView?.text = (it.first as Number).toInt().toString()
                    // A severity other than Warning or Error leaves the badge background as it
                    // was.
                    when (it.second) {
                        LogSeverity.Warning ->
                            badgeView?.setBackgroundResource(DrawableResources.badge_circle_warning)

                        LogSeverity.Error ->
                            badgeView?.setBackgroundResource(DrawableResources.badge_circle_error)
                    }
                }
            } else {
                // INVISIBLE keeps the badge's space in the layout.
                badgeView?.visibility = View.INVISIBLE
            }

        }
    }

    /**
     * Header rows show their inflated layout as it is, with nothing bound.
     */
    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface OnSettingClickListener {
        /**
         * position is the adapter position at tap time, and key is the tapped item's key.
         */
        fun onSettingClick(position: Int, key: String)
    }
}
