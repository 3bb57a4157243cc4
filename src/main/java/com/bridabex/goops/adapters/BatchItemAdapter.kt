/*
 * Shows a list of printable boxes as rows, each with a label description, a copy count and a
 * status badge styled by the box's printing status. RecyclerView calls onCreateViewHolder to
 * inflate a row and cache its three text views in BatchViewHolder, then calls onBindViewHolder to
 * fill them from the item at that position. Binding sets the name and count text, then picks one
 * of four private styling helpers by status. Each helper sets the name color, the status badge and
 * the count badge together, so a recycled row shows none of its previous status styling.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.nome.models.BatchItemPrintingStatus
import com.bridabex.goops.printer.PrintableBox
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.Utilities
import app.resources.ColorIds

/**
 * A null context skips all status styling in onBindViewHolder, and a null items list makes
 * getItemCount report zero rows.
 */
class BatchItemAdapter(
    private var context: Context?,
    private var enabled: Boolean,
    private var items: List<PrintableBox>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself; parent is
        // passed so the row's layout params resolve against it.
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.batch_row_item, parent, false)
        return BatchViewHolder(view)
    }

    /**
     * Finds the three text views once per inflated row, so binding does not search the view tree
     * again. Each may be null if the layout lacks that id, so every use goes through a safe call.
     */
    class BatchViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView? = itemView.findViewById(ResourceIds.batchName)
        val statusView: TextView? = itemView.findViewById(ResourceIds.batchPrintingStatus)
        val countView: TextView? = itemView.findViewById(ResourceIds.batchCount)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only a null list yields a null item here; with a list, an out-of-range position throws
        // from get.
        val item = items?.get(position)
        // The type check guards the BatchViewHolder members used below; a holder of any other type
        // is left untouched.
        if (item != null && holder is BatchViewHolder) {
            holder.nameView?.let { nameView ->
                nameView.text = (if (item.labelTemplate?.isContinuous == true) {
                    item.labelSizeResult?.toStringContinuous()
                } else {
                    "${item.labelSizeResult?.labelName}: ${item.labelSizeResult}"
                })
            }
            holder.countView?.let { countView ->
                countView.text = "${item.copies}"
            }
            // Colors, strings and drawables all need a context, so with a null context the row
            // gets only its name and count text.
            context?.let { context ->
                when (item.printingStatus) {
                    BatchItemPrintingStatus.IN_PROGRESS -> {
                        showInProgress(context, holder)
                    }
                    BatchItemPrintingStatus.QUEUED -> {
                        showQueued(context, holder)
                    }
                    BatchItemPrintingStatus.PRINTED -> {
                        showPrinted(context, holder)
                    }
                    BatchItemPrintingStatus.CANCELLED -> {
                        showErrorState(context, holder, context.getString(StringResources2.cancelled))
                    }
                    BatchItemPrintingStatus.LABEL_VOIDED -> {
                        showErrorState(context, holder, context.getString(StringResources2.label_voided))
                    }
                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Paints the name, the status badge and the count in red, shows the caller's text in the
     * badge, and swaps in the error count background.
     */
    private fun showErrorState(context: Context, holder: BatchViewHolder, text: String) {
        holder.statusView?.visibility = View.VISIBLE
        holder.nameView?.setTextColor(ContextCompat.getColor(context, ColorIds.red))
        // On API level 21 exactly, the badge background is replaced by the drawable
        // Utilities.tintWithColor returns for the application context. On every other level, the
        // existing background is tinted in place through DrawableCompat.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            holder.statusView?.background = holder.statusView?.background?.let { drawable ->
                Utilities.tintWithColor(
                    SubWayApplication.getAppContext(),
                    drawable,
                    ColorIds.red
                )
            }
        } else {
            holder.statusView?.background?.let { drawable ->
                DrawableCompat.setTint(drawable, ContextCompat.getColor(context, ColorIds.red))
            }
        }
        holder.statusView?.text = text
        // The count badge gets a fresh drawable per status rather than a tint, so each status
        // keeps its own background resource.
        holder.countView?.background = ContextCompat.getDrawable(context, DrawableResources.bg_batch_item_count_error)
        holder.countView?.setTextColor(ContextCompat.getColor(context, ColorIds.red))
    }

    /**
     * Follows the same steps as showErrorState, with black name text, the primary color on the
     * badge and count, the in-progress text and the in-progress count background.
     */
    private fun showInProgress(context: Context, holder: BatchViewHolder) {
        holder.statusView?.visibility = View.VISIBLE
        holder.nameView?.setTextColor(ContextCompat.getColor(context, ColorIds.black))
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            holder.statusView?.background = holder.statusView?.background?.let { drawable ->
                Utilities.tintWithColor(
                    SubWayApplication.getAppContext(),
                    drawable,
                    ColorIds.colorPrimary
                )
            }
        } else {
            holder.statusView?.background?.let { drawable ->
                DrawableCompat.setTint(drawable, ContextCompat.getColor(context, ColorIds.colorPrimary))
            }
        }
        holder.statusView?.text = context.getString(StringResources2.in_progress)
        holder.countView?.background = ContextCompat.getDrawable(context, DrawableResources.bg_batch_item_count_in_progress)
        holder.countView?.setTextColor(ContextCompat.getColor(context, ColorIds.colorPrimary))
    }

    /**
     * Follows the same steps as showErrorState, with black name text, the printed green on the
     * badge and count, the printed text and the success count background.
     */
    private fun showPrinted(context: Context, holder: BatchViewHolder) {
        holder.statusView?.visibility = View.VISIBLE
        holder.nameView?.setTextColor(ContextCompat.getColor(context, ColorIds.black))
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            holder.statusView?.background = holder.statusView?.background?.let { drawable ->
                Utilities.tintWithColor(
                    SubWayApplication.getAppContext(),
                    drawable,
                    ColorResourceIds.batch_printing_printed_green
                )
            }
        } else {
            holder.statusView?.background?.let { drawable ->
                DrawableCompat.setTint(drawable, ContextCompat.getColor(context, ColorResourceIds.batch_printing_printed_green))
            }
        }
        holder.statusView?.text = context.getString(StringResources2.printed)
        holder.countView?.background = ContextCompat.getDrawable(context, DrawableResources.bg_batch_item_count_success)
        holder.countView?.setTextColor(ContextCompat.getColor(context, ColorResourceIds.batch_printing_printed_green))
    }

    private fun showQueued(context: Context, holder: BatchViewHolder) {
        // INVISIBLE, unlike GONE, keeps the badge's space, so the row layout does not shift when
        // the status later changes. Its old text and tint stay but are not shown.
        holder.statusView?.visibility = View.INVISIBLE
        holder.nameView?.setTextColor(ContextCompat.getColor(context, ColorIds.black))
        holder.countView?.background = ContextCompat.getDrawable(context, DrawableResources.bg_batch_item_count_queued)
        holder.countView?.setTextColor(ContextCompat.getColor(context, ColorIds.black))
    }

}
