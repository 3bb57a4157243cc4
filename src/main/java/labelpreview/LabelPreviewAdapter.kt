/*
 * Shows a list of label bitmaps as clickable images in a RecyclerView and highlights the selected
 * one. Selection is held in each label's isSelected flag: selectBitmap rewrites these flags, and
 * onBindViewHolder reads them to choose each row's background. Clicks go to listener along with
 * the row position and its label.
 */
package labelpreview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.entity.printer.PrinterResult

class LabelPreviewAdapter : RecyclerView.Adapter<LabelPreviewAdapter.LabelImageViewHolder>() {
    private var context: Context? = null
    var labels: MutableList<PrinterResult.LabelBitmap>? = null
    var listener: OnLabelClickListener? = null

    /**
     * A null labels list counts as empty, so no rows are created or bound.
     */
    override fun getItemCount(): Int {
        var count = 0
        labels?.let { labels ->
            count = labels.size
        }
        return count
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelImageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Kept for onBindViewHolder, which needs a Context to load backgrounds and skips that step
        // while it is null.
        context = parent.context
        val v = inflater.inflate(LayoutIds.label_preview_image_item, parent, false)
        return LabelImageViewHolder(v)
    }

    override fun onBindViewHolder(holder: LabelImageViewHolder, position: Int) {
        val bitmap = labels?.get(position)
        holder.imageView?.setImageBitmap(bitmap?.bitmap)
        holder.itemView.setOnClickListener {
            listener?.onItemClick(position, labels?.get(position))
        }

        // Both backgrounds are set explicitly because holders are reused, so a recycled view would
        // otherwise keep the previous label's highlight.
        context?.let { context ->
            if (labels?.get(position)?.isSelected == true) {
                holder.parentView?.background = ContextCompat.getDrawable(
                    context,
                    DrawableResources.bg_label_preview_selected
                )
            } else {
                holder.parentView?.background = ContextCompat.getDrawable(
                    context,
                    DrawableResources.bg_label_preview_unselected
                )
            }
        }

    }

    fun selectBitmap(bitmap: PrinterResult.LabelBitmap?) {
        // The lambda's bitmap shadows the parameter, so this loop clears every label and only the
        // argument is marked afterwards. A null argument leaves no label selected.
        labels?.forEach { bitmap ->
            bitmap.isSelected = false
        }
        bitmap?.isSelected = true
        // Rebinds every row so that both the old and the new selection get their new backgrounds.
        notifyDataSetChanged()
    }

    inner class LabelImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView: ImageView? = null
        var parentView: View? = null

        init {
            imageView = itemView.findViewById(ResourceIds.labelImage)
            parentView = itemView.findViewById(ResourceIds.parent)
        }
    }

    interface OnLabelClickListener {
        fun onItemClick(position: Int, details: PrinterResult.LabelBitmap?)
    }
}
