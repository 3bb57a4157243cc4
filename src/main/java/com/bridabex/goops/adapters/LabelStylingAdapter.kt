/*
 * Shows canvas styles and text styles in one scrolling list, with all canvas styles first and the
 * text styles after them. The split point is the number of canvas styles: it picks the view type
 * and turns a list position into an index into either list. Each row shows the style's icon,
 * tinted by a color state list, plus the name for canvas styles, and is enabled from the model's
 * flag. A tap sends the style's id, not its position, to the listener.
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

import com.bridabex.goops.R
import com.bridabex.goops.entity.customlabel.CanvasStylingModel
import com.bridabex.goops.entity.customlabel.TextStylingModel

class LabelStylingAdapter constructor(
    private val context: Context,
    private val canvasStyles: ArrayList<CanvasStylingModel>?,
    private val textStyles: ArrayList<TextStylingModel>?,
    private val listener: LabelStylingAdapterInterface
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Canvas clicks pass the tapped row view and the style id; text clicks pass only the id.
     * Either id may be null.
     */
    interface LabelStylingAdapterInterface {
        fun onCanvasStyleClick(view: View, position: Int?)
        fun onTextStyleClick(position: Int?)
    }

    companion object {
        const val STYLE_TYPE_CANVAS = 0
        const val STYLE_TYPE_TEXT = 1
    }

    inner class TextStyleViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class CanvasStyleViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Either list may be null and then counts as 0, so two null lists give an empty list.
     */
    override fun getItemCount(): Int {
        val stylingModelCount = canvasStyles?.size ?: 0
        val labelStylingCount = textStyles?.size ?: 0
        return stylingModelCount + labelStylingCount
    }

    /**
     * Positions below the canvas count are canvas rows and the rest are text rows; with 3 canvas
     * styles, positions 0–2 are canvas and 3 onward are text.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < (canvasStyles?.size ?: 0)) {
            STYLE_TYPE_CANVAS
        } else {
            STYLE_TYPE_TEXT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Any view type other than STYLE_TYPE_CANVAS is inflated as a text-style row.
        val viewHolder: RecyclerView.ViewHolder = if (viewType == STYLE_TYPE_CANVAS) {
            val view = layoutInflater.inflate(R.layout.row_custom_label_canvas_styling, parent, false)
            CanvasStyleViewHolder(view)
        } else {
            val view = layoutInflater.inflate(R.layout.row_custom_label_text_styling, parent, false)
            TextStyleViewHolder(view)
        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CanvasStyleViewHolder) {
            // Canvas styles fill the first positions, so the position is used as the index
            // directly.
            val canvasStyle = canvasStyles?.get(position)

            holder.itemView.findViewById<TextView>(R.id.canvasStyleTextView).text = canvasStyle?.name
            // image holds the drawable's resource id.
            holder.itemView.findViewById<ImageView>(R.id.canvasStyleImageView).setImageResource(canvasStyle?.image ?: 0)
            // The tint comes from a color state list, so the icon's color follows the enabled
            // state set on it below.
            holder.itemView.findViewById<ImageView>(R.id.canvasStyleImageView).setImageTintList(ContextCompat.getColorStateList(context, R.color.custom_labels_toolbar_state_list))

            // A row is enabled only when the flag is exactly true; a null model or a null flag
            // disables it.
            holder.itemView.isEnabled = canvasStyle?.enabled == true
            holder.itemView.findViewById<ImageView>(R.id.canvasStyleImageView).isEnabled = canvasStyle?.enabled == true

            // The listener keeps the model bound here and reports its id, which is null when the
            // model is null.
            holder.itemView.setOnClickListener {
                listener.onCanvasStyleClick(holder.itemView, canvasStyle?.id)
            }
        } else if (holder is TextStyleViewHolder) {
            // Subtracting the canvas count gives the text index; with 3 canvas styles, position 4
            // reads textStyles[1].
            val textStyle = textStyles?.get(position - (canvasStyles?.size ?: 0))
            holder.itemView.findViewById<ImageView>(R.id.textStyleImageView).setImageResource(textStyle?.image ?: 0)
            holder.itemView.findViewById<ImageView>(R.id.textStyleImageView).setImageTintList(ContextCompat.getColorStateList(context, R.color.custom_labels_toolbar_state_list))

            holder.itemView.isEnabled = textStyle?.enabled == true
            holder.itemView.findViewById<ImageView>(R.id.textStyleImageView).isEnabled = textStyle?.enabled == true

            holder.itemView.setOnClickListener {
                listener.onTextStyleClick(textStyle?.id)
            }
        }
    }

}
