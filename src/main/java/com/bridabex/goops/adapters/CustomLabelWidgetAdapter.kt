/*
 * Shows a nullable list of label models as rows whose indentation and icon opacity are fixed for
 * the whole adapter, and reports taps to an optional listener. onCreateViewHolder inflates a row,
 * the holder's init sets the indent width once, and onBindViewHolder fills in the name, sets the
 * icon alpha from the lock state and wires the click.
 */
package com.bridabex.goops.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.entity.customlabel.CustomLabelWidgetModel
import com.bridabex.goops.manager.UserRolesManager.LockState
import com.bridabex.goops.utilities.toPx

/**
 * A null labels list gives an item count of 0, so nothing is bound. indentLevel and lockedStatus
 * apply to every row alike.
 */
class CustomLabelWidgetAdapter(
    private val labels: java.util.ArrayList<CustomLabelWidgetModel>?,
    private val listener: CustomLabelWidgetListener?,
    private val indentLevel: Int,
    private val lockedStatus: LockState
): RecyclerView.Adapter<CustomLabelWidgetAdapter.CustomLabelViewHolder>() {

    interface CustomLabelWidgetListener {
        open fun onLabelClick(label: CustomLabelWidgetModel, index: Int)
    }

    inner class CustomLabelViewHolder(v: View): RecyclerView.ViewHolder(v) {
        val indentView: View = itemView?.findViewById(ResourceIds.view_widget_list_indentation) as View
        val iconView: ImageView = itemView?.findViewById(ResourceIds.image_custom_labels_widget_icon) as ImageView
        val nameView: TextView = itemView?.findViewById(ResourceIds.item) as TextView

        init {
            val layoutParams = indentView?.layoutParams as? LinearLayout.LayoutParams

            // The indent is applied once per holder, because indentLevel never changes for this
            // adapter. Level 2 gives 60 before toPx converts it.
            layoutParams?.width = (indentLevel * 30).toPx()

            // The new width only takes effect once a layout pass runs.
            indentView?.requestLayout()
        }
    }

    override fun getItemCount(): Int {
        return labels?.count() ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomLabelViewHolder {
        return CustomLabelViewHolder(
            LayoutInflater.from(parent.context).inflate(LayoutIds.row_custom_label_inner_widget, parent, false)
        )
    }

    override fun onBindViewHolder(holder: CustomLabelViewHolder, position: Int) {
        val item = labels?.get(position)
        val name = item?.name
        holder.nameView.text = name

        // Only Locked dims the icon, to 0.3. Unlocked and LockedNeedsManager keep full opacity.
        // The alpha is set on every bind because recycled holders keep the previous value.
        when (lockedStatus) {
            LockState.Unlocked -> {
                holder.iconView.alpha = 1.0f
            }
            LockState.Locked -> {
                holder.iconView.alpha = 0.3f
            }
            LockState.LockedNeedsManager -> {
                holder.iconView.alpha = 1.0f
            }
            else -> {}
        }

        // The tap passes the model and the position captured at bind time. Nothing happens if
        // labels or listener is null.
        holder.itemView.setOnClickListener { labels?.get(position)?.let { model ->
            listener?.onLabelClick(label = model, index = position)
        } }

    }
}
