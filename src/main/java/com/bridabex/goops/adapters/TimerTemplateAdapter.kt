/*
 * Shows timer templates as a list that setTemplates replaces, swapping the list and redrawing all
 * rows. Each holder binds its template's name, a border for custom templates, and an overlay image
 * loaded with Picasso from the template's image URL or from a generic timer drawable. Tapping a
 * row logs a screen event and passes a Select event for that template to the callback given at
 * construction.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.TooltipCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import callbacks.ResultCallback
import com.squareup.picasso.Picasso
import com.bridabex.goops.DimenResources
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.entity.TemplateWithFiles
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.viewmodel.TimerListViewModel2
import app.resources.ColorIds

/**
 * Adapter class for the timer template list implementation
 * @property context the presenting activity context
 * @property handleEvent the callback invoked when a timer template is selected
 * @property templates list of all timer template entries
 */
class TimerTemplateAdapter(
    private val context: Context,
    private val handleEvent: ResultCallback<TimerListViewModel2.Event>
) : RecyclerView.Adapter<TimerTemplateAdapter.TimerTemplateViewHolder>() {
    /**
     * Starts empty, so nothing shows until setTemplates is called.
     */
    private var templates: List<TemplateWithFiles> = listOf()

    override fun getItemCount(): Int {
        return templates.size
    }

    fun bindTemplate(holder: TimerTemplateViewHolder, position: Int) {
        holder.bind(templates[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimerTemplateViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            LayoutIds.item_timer_template, parent, false
        )
        return TimerTemplateViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: TimerTemplateViewHolder, position: Int) {
        bindTemplate(holder, position)
    }

    fun setTemplates(templates: List<TemplateWithFiles>) {
        // The whole list is replaced and redrawn; no per-item change is computed.
        this.templates = templates
        notifyDataSetChanged()
    }


    inner class TimerTemplateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val borderView: ImageView = itemView.findViewById(ResourceIds.border)
        private val templateNameView: TextView = itemView.findViewById(ResourceIds.templateName)
        private val overlayView: ImageView = itemView.findViewById(ResourceIds.overlayImage)

        private fun onTemplateClicked(timerTemplateWithFiles: TemplateWithFiles) {
            // The log uses the text currently shown, which is the localized name set in bind.
            AppLogger.logScreenEvent("Selected " + templateNameView.text, "Add timer dialog", "")
            handleEvent.invoke(TimerListViewModel2.Event.Select(timerTemplateWithFiles.timerTemplate))
        }

        fun bind(timerTemplateWithFiles: TemplateWithFiles) {
            borderView.visibility =
                if (timerTemplateWithFiles.timerTemplate.isCustomTimerTemplate) View.VISIBLE else View.INVISIBLE
            templateNameView.text =
                timerTemplateWithFiles.timerTemplate.templateNameLocalized

            if (!timerTemplateWithFiles.imageUrl.isNullOrEmpty()) {
                // Clears any white tint left on this recycled view by the no-URL branch, so the
                // downloaded image keeps its colors.
                overlayView.colorFilter = null
                // The generic drawable is shown while loading and on failure. Both sides come from
                // the same dimension resource, so the image is scaled to fit a square, and
                // centerInside keeps its aspect ratio without cropping.
                Picasso.get()
                    .load(timerTemplateWithFiles.imageUrl)
                    .placeholder(DrawableResources.timer_generic)
                    .error(DrawableResources.timer_generic)
                    .resize(
                        context.resources.getDimension(DimenResources.timer_template_icon_overlay)
                            .toInt(),
                        context.resources.getDimension(DimenResources.timer_template_icon_overlay)
                            .toInt()
                    )
                    .centerInside()
                    .into(overlayView)

            } else {
                // The white tint is applied only outside the GoOps flavor; in that flavor the
                // generic icon is drawn untinted.
                if (!AppFlavor.isGoOps()) {
                    overlayView.colorFilter = PorterDuffColorFilter(
                        ContextCompat.getColor(
                            context,
                            ColorIds.white
                        ), PorterDuff.Mode.SRC_IN
                    )
                }
                Picasso.get()
                    .load(DrawableResources.timer_generic)
                    .resize(
                        context.resources.getDimension(DimenResources.timer_template_icon_overlay)
                            .toInt(),
                        context.resources.getDimension(DimenResources.timer_template_icon_overlay)
                            .toInt()
                    )
                    .centerInside()
                    .into(overlayView)


            }


            // The tooltip uses templateName, while the row text uses templateNameLocalized.
            TooltipCompat.setTooltipText(itemView, timerTemplateWithFiles.timerTemplate.templateName)
            // The listener is set again on every bind so it captures the template currently bound,
            // not the one from the holder's first use.
            itemView.setOnClickListener { onTemplateClicked(timerTemplateWithFiles) }
        }
    }
}
