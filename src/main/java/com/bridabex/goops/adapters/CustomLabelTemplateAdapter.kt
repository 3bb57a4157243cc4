/*
 * Shows custom label templates as RecyclerView rows and highlights the row whose position equals
 * selectedIndex with the selected text, background and arrow-tint colors. Every other row gets
 * black text, a white background and a gray arrow. Tapping a row hands its index and name to the
 * listener together with a revert callback, then selects that row at once. setItems and
 * setLockState swap in new state and redraw every row, and the lock state decides whether each
 * row's lock icon is visible.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.bridabex.goops.ResourceIds
import com.bridabex.goops.entity.customlabel.CustomLabelTemplateModel
import com.bridabex.goops.manager.UserRolesManager
import app.resources.ColorIds

class CustomLabelTemplateAdapter(
    private val context: Context,
    private val templateId: Int?,
    private var items: ArrayList<CustomLabelTemplateModel>?,
    private var listener: OnTemplateSelectListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts at NO_POSITION (-1), which matches no row, so nothing is highlighted until a tap or a
     * caller sets this public field. Changing it directly does not redraw; a later notify call is
     * needed.
     */
    var selectedIndex = RecyclerView.NO_POSITION
    private var lockState = UserRolesManager.LockState.Unlocked

    override fun getItemCount(): Int {
        return items?.count() ?: 0
    }

    /**
     * Redraws every row because the lock icon's visibility is set per row inside onBindViewHolder.
     */
    fun setLockState(value: UserRolesManager.LockState) {
        this.lockState = value
        notifyDataSetChanged()
    }

    fun setItems(items: ArrayList<CustomLabelTemplateModel>?) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TemplateViewHolder) {
            holder.apply {
                nameView.text = items?.get(position)?.name
                nameView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (selectedIndex == position) { com.bridabex.goops.ColorResourceIds.custom_labels_selected_text_color } else { ColorIds.black }
                    )
                )

                if (selectedIndex ==  position) {
                    holder.itemView.setBackgroundColor(
                        ContextCompat.getColor(context, com.bridabex.goops.ColorResourceIds.custom_labels_selected_template_background)
                    )

                    ImageViewCompat.setImageTintList(
                        arrowIcon,
                        ColorStateList.valueOf(ContextCompat.getColor(context, com.bridabex.goops.ColorResourceIds.custom_labels_selected_template_arrow_tint))
                    )
                } else {
                    holder.itemView.setBackgroundColor(Color.WHITE)
                    ImageViewCompat.setImageTintList(arrowIcon, ColorStateList.valueOf(ContextCompat.getColor(context, ColorIds.light_gray2)))
                }

                // Both locked states show the same icon, and only Unlocked hides it.
                when (lockState) {
                    UserRolesManager.LockState.Unlocked -> {
                        lockIcon.visibility = View.GONE
                    }
                    UserRolesManager.LockState.Locked -> {
                        lockIcon.visibility = View.VISIBLE
                    }
                    UserRolesManager.LockState.LockedNeedsManager -> {
                        lockIcon.visibility = View.VISIBLE
                    }
                }

                // The listener is called before selectedIndex moves to this position. The revert
                // callback restores the index captured here, so it only has a lasting effect when
                // it runs after this handler has finished; calling it synchronously is overwritten
                // by the assignment below.
                holder.itemView.setOnClickListener { v ->
                    val previousSelectedIndex = selectedIndex
                    // templateId is the single value given to the constructor, so every row
                    // reports the same id and differs only by index and name.
                    listener.onTemplateSelected(templateId, position, items?.get(position)?.name, {
                        selectedIndex = previousSelectedIndex
                        notifyDataSetChanged()
                    })

                    selectedIndex = position
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(com.bridabex.goops.LayoutIds.row_custom_label_inner, parent, false)
        return TemplateViewHolder(view)
    }

    /**
     * Looks up the three views once per inflated row so that binding can reuse them.
     */
    inner class TemplateViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var nameView: TextView = itemView.findViewById(ResourceIds.item)
        var lockIcon: ImageView = itemView.findViewById(ResourceIds.custom_label_template_row_lock)
        var arrowIcon: ImageView = itemView.findViewById(ResourceIds.arrow)
    }

    interface OnTemplateSelectListener {
        fun onTemplateSelected(templateId: Int?, index: Int, name: String?, callback: () -> Unit)
    }
}
