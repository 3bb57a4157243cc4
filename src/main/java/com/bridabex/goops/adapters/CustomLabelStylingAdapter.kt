/*
 * Shows a mixed list of canvas styles, text styles and separators for a custom label, and turns
 * row taps into calls on a StylingListener. getItemViewType maps each model's class to one of
 * three type codes, onCreateViewHolder inflates one row layout per code, and onBindViewHolder
 * casts the model back according to the holder's class. Text rows depend on two pieces of adapter
 * state: the lock state, which sets their tint and opacity, and the selected label, which sets
 * their activated flag. setLockedStatus rebinds every row, while setSelectedLabel only takes
 * effect as rows are next bound.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.entity.customlabel.CanvasStylingModel
import com.bridabex.goops.entity.customlabel.LabelStylingModel
import com.bridabex.goops.entity.customlabel.TextStylingModel
import com.bridabex.goops.entity.customlabel.toStylable
import com.bridabex.goops.manager.UserRolesManager.LockState
import com.bridabex.goops.entity.customlabel.LabelItemModel

/**
 * labelStyles is held as given and read by position on every bind, so any change the caller makes
 * to it needs a notify call before rows show it.
 */
class CustomLabelStylingAdapter constructor(
    private val context: Context,
    private val labelStyles: ArrayList<LabelStylingModel>,
    private val listener: StylingListener,
    private var lockedStatus: LockState
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These type codes are shared by getItemViewType and onCreateViewHolder; any code other than
     * the first two inflates a separator row.
     */
    companion object {
        const val STYLE_TYPE_CANVAS = 0
        const val STYLE_TYPE_TEXT = 1
        const val STYLE_SEPARATOR = 2
    }

    inner class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView? = itemView.findViewById(ResourceIds.textStyleImageView)
    }

    inner class CanvasViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView? = itemView.findViewById(ResourceIds.canvasStyleTextView)
        val imageView: ImageView? = itemView.findViewById(ResourceIds.canvasStyleImageView)
    }

    class SeparatorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    // Label whose styling decides which text styles are shown as activated
    private var selectedLabel: LabelItemModel? = null

    override fun getItemCount() = labelStyles.size

    override fun getItemViewType(position: Int): Int {
        // Any model that is neither a canvas nor a text style becomes a separator row, including
        // other LabelStylingModel subtypes.
        return when (labelStyles[position]) {
            is CanvasStylingModel -> STYLE_TYPE_CANVAS
            is TextStylingModel -> STYLE_TYPE_TEXT
            else -> STYLE_SEPARATOR
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Separator rows match neither branch, so they get no binding at all.
        if (holder is CanvasViewHolder) {
            // The cast holds because a CanvasViewHolder is only created for STYLE_TYPE_CANVAS, and
            // getItemViewType returns that code only for CanvasStylingModel items.
            val canvasStyle = labelStyles[position] as CanvasStylingModel
            holder.nameView?.text = canvasStyle.name
            // A null image leaves the recycled view's previous drawable in place.
            canvasStyle.image?.let { holder.imageView?.setImageResource(it) }
            holder.itemView.isEnabled = canvasStyle.enabled
            holder.imageView?.isEnabled = canvasStyle.enabled
            // The listener is set on every bind because a recycled holder may now show a different
            // style.
            holder.itemView.setOnClickListener {
                onCanvasStyleClick(holder, canvasStyle, it)
            }

        } else if (holder is TextViewHolder) {
            val textStyle = labelStyles[position] as TextStylingModel
            textStyle.image?.let { holder.imageView?.setImageResource(it) }

            // There are four tint cases: highlighted or not, crossed with whether the style is
            // lockable while the adapter is Locked. The locked cases use the no_press color lists
            // and half opacity; for example, a highlighted lockable style under Locked gets the
            // highlighted no_press list and alpha 0.5.
            if (textStyle.isHighlighted) {
                if(textStyle.lockable && lockedStatus == LockState.Locked){
                    holder.imageView?.imageTintList = ContextCompat.getColorStateList(
                        context,
                        ColorResourceIds.custom_labels_styling_button_icon_higlighted_state_list_no_press
                    )
                    holder.imageView?.alpha = 0.5f
                } else {
                    holder.imageView?.imageTintList = ContextCompat.getColorStateList(
                        context,
                        ColorResourceIds.custom_labels_styling_button_icon_higlighted_state_list
                    )
                    holder.imageView?.alpha = 1.0f
                }
            } else {
                if(textStyle.lockable && lockedStatus == LockState.Locked){
                    holder.imageView?.imageTintList = ContextCompat.getColorStateList(
                        context,
                        ColorResourceIds.custom_labels_styling_button_icon_state_list_no_press
                    )
                    holder.imageView?.alpha = 0.5f
                } else {
                    holder.imageView?.imageTintList = ContextCompat.getColorStateList(
                        context,
                        ColorResourceIds.custom_labels_styling_button_icon_state_list
                    )
                    holder.imageView?.alpha = 1.0f
                }
            }
            // Activation is worked out from the current selected label on each bind; with no label
            // selected, null is passed to isActivated.
            holder.itemView.isActivated = textStyle.isActivated(selectedLabel?.toStylable())
            holder.itemView.isEnabled = textStyle.enabled
            holder.imageView?.isEnabled = textStyle.enabled
            holder.itemView.setOnClickListener {
                onTextStyleClick(textStyle, it)
            }
            // minPadding is one dp rounded to whole pixels. Density 2.0 gives (2 + 0.5).toInt() =
            // 2, so the scaled branch pads 8, 24, 8, 24 pixels (left, top, right, bottom) and the
            // other branch pads 8 on every side.
            val scale = context.resources.displayMetrics.density
            val minPadding = (1 * scale + 0.5f).toInt()

            // Scaled images are fitted inside the view with extra top and bottom padding; other
            // images are drawn centered at their own size.
            if (textStyle.scaleImage) {
                holder.imageView?.scaleType = ImageView.ScaleType.FIT_CENTER
                holder.imageView?.setPadding(
                    minPadding * 4,
                    minPadding * 12,
                    minPadding * 4,
                    minPadding * 12
                );
            } else {
                holder.imageView?.scaleType = ImageView.ScaleType.CENTER
                holder.imageView?.setPadding(
                    minPadding * 4,
                    minPadding * 4,
                    minPadding * 4,
                    minPadding * 4
                );
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            STYLE_TYPE_CANVAS -> {
                val canvasView =
                    inflater.inflate(LayoutIds.row_custom_label_canvas_styling, parent, false)
                CanvasViewHolder(canvasView)
            }
            STYLE_TYPE_TEXT -> {
                val textView =
                    inflater.inflate(LayoutIds.row_custom_label_text_styling, parent, false)
                TextViewHolder(textView)
            }
            else -> {
                val separatorView =
                    inflater.inflate(LayoutIds.row_custom_label_styling_separator, parent, false)
                SeparatorViewHolder(separatorView)
            }
        }
    }

    private fun onCanvasStyleClick(
        holder: RecyclerView.ViewHolder,
        canvasStyle: CanvasStylingModel,
        view: View
    ) {
        // Canvas taps pass the tapped row's view as well as the style id, while text style taps
        // pass only the id.
        listener.onCanvasStyleClicked(holder.itemView, canvasStyle.id)
    }

    private fun onTextStyleClick(textStyle: TextStylingModel, view: View) {
        listener.onTextStyleClicked(textStyle.id)
    }

    /**
     * This does not notify the adapter, so the activated state of visible rows changes only after
     * the caller triggers a rebind.
     */
    fun setSelectedLabel(label: LabelItemModel?) {
        selectedLabel = label
    }

    /**
     * All rows are rebound because every text row's tint and opacity depend on the lock state.
     */
    fun setLockedStatus(value: LockState) {
        lockedStatus = value
        notifyDataSetChanged()
    }

    interface StylingListener {
        fun onCanvasStyleClicked(view: View?, id: Int?)
        fun onTextStyleClicked(id: Int?)
    }

}
