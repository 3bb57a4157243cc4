/*
 * Shows a list of scales in which at most one row is marked as selected, and lets the user ask to
 * edit any row. The selection is a single index. Tapping the row or its select button moves the
 * index, redraws the old and new rows and tells the OnScaleSelectionListener. The Context is
 * captured in onCreateViewHolder. Until then, bindScale skips icons, colors and the edit handler,
 * and formatDeviceName returns an empty name. Callers fill items and may preset the selection with
 * setSelectedIndex, which redraws nothing by itself.
 */
package app.scale

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorIds
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.scale.entities.Scale

class SelectableScaleAdapter(private val darkMode: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Public and mutable, and the adapter is not notified when the list changes, so the caller has
     * to call a notify method after editing it.
     */
    var items = ArrayList<ScaleWithProperties>()
    private var context: Context? = null
    /**
     * -1 means no row is selected, so no row gets the selected icon.
     */
    private var selectedIndex = -1
    private var listener: OnScaleSelectionListener? = null
    fun setListener(listener: OnScaleSelectionListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindScale(holder as ScaleViewHolder, position)
    }

    /**
     * Changes only the stored index. Rows already on screen keep their old icon until they are
     * rebound.
     */
    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    fun bindScale(holder: ScaleViewHolder, position: Int) {
        // Click handlers are reattached on every bind. The row and select handlers both go to
        // selectIndex with the holder's position at click time.
        holder.itemView.setOnClickListener { view: View ->
            handleRowClick(
                this, holder,
                view
            )
        }
        holder.selectButton?.setOnClickListener { view: View ->
            handleSelectClick(
                this, holder,
                view
            )
        }
        holder.deviceName?.text = formatDeviceName(items[position].scale)
        holder.deviceName?.setTextColor(-0x1)

        // The context is set by onCreateViewHolder, so this branch runs for every holder that
        // method created.
        if (context != null) {
            holder.selectButton?.setEnabled(true)
            // Example: with selectedIndex 2, row 2 gets the selected circle and every other row
            // gets the off icon.
            if (position == selectedIndex) {
                holder.selectButton?.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!,
                        DrawableResources.common_selected_circle
                    )
                )
            } else {
                holder.selectButton?.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!,
                        DrawableResources.ic_printer_selected_off
                    )
                )
            }

            // This handler captures the position at bind time, unlike the row and select handlers,
            // which read the position when clicked.
            holder.editButton?.setOnClickListener { view: View ->
                handleEditClick(
                    this,
                    position, view
                )
            }
            // Dark mode gives a light gray row background with a dark gray divider. Otherwise the
            // row is black with a white divider.
            if (darkMode) {
                holder.itemLayout?.setBackground(
                    ContextCompat.getDrawable(
                        context!!,
                        ColorIds.light_gray1
                    )
                )
                holder.divider?.setBackground(ContextCompat.getDrawable(context!!, ColorIds.dark_gray1))
                holder.editButton?.setTextColor(
                    ContextCompat.getColorStateList(
                        context!!,
                        ColorResourceIds.textview_btn_text_color_darken
                    )
                )
            } else {
                holder.itemLayout?.setBackground(ContextCompat.getDrawable(context!!, ColorIds.black))
                holder.divider?.setBackground(ContextCompat.getDrawable(context!!, ColorIds.white))
                holder.editButton?.setTextColor(
                    ContextCompat.getColorStateList(
                        context!!,
                        ColorResourceIds.textview_btn_text_color_secondary
                    )
                )
            }
        }
    }

    private fun formatDeviceName(scale: Scale): String {
        // Returns an empty name until a context has been captured. Joining with an empty string
        // yields a String whatever displayName returns.
        return if (context != null) {
            "" + scale.getScaleDevice().displayName()
        } else {
            ""
        }
    }

    private fun selectIndex(i: Int) {
        // The previous index is kept so that both the row losing the selection and the row gaining
        // it are redrawn.
        val lastIndex = selectedIndex
        selectedIndex = i
        this.notifyItemChanged(lastIndex)
        this.notifyItemChanged(selectedIndex)
        // The listener receives the scale and index of the newly selected row.
        listener?.onScaleSelected(items[selectedIndex].scale, selectedIndex)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScaleViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        context = parent.context
        val view = inflater.inflate(LayoutIds.row_scale_device, parent, false)
        return ScaleViewHolder(view)
    }

    inner class ScaleViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val selectButton: ImageButton? = view.findViewById(ResourceIds.btnSelectScale)
        val deviceName: TextView? = view.findViewById(ResourceIds.deviceName)
        val editButton: Button? = view.findViewById(ResourceIds.btnEditScale)
        val itemLayout: LinearLayoutCompat? = view.findViewById(ResourceIds.itemLayout)
        val divider: View? = view.findViewById(ResourceIds.divider)
    }

    interface OnScaleSelectionListener {
        fun onScaleSelected(scale: Scale, position: Int)
        fun onScaleEditRequested(
            scale: Scale,
            position: Int
        ) //called when edit scale is clicked
    }

    companion object {
        private fun handleRowClick(
            adapter: SelectableScaleAdapter, holder: ScaleViewHolder,
            view: View
        ) {
            adapter.selectIndex(holder.bindingAdapterPosition)
        }

        private fun handleSelectClick(
            adapter: SelectableScaleAdapter, holder: ScaleViewHolder,
            view: View
        ) {
            adapter.selectIndex(holder.bindingAdapterPosition)
        }

        private fun handleEditClick(adapter: SelectableScaleAdapter, position: Int, view: View) {
                // Looks up the scale by the position captured when the row was last bound.
                adapter.listener?.onScaleEditRequested(adapter.items[position].scale, position)
        }
    }
}
