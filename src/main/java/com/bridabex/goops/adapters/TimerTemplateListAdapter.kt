/*
 * Shows each timer template as a row with its name, image, a formatted duration and check icons
 * for four flags. Taps on the edit and delete actions become TemplateEvent values passed to the
 * constructor's eventHandler. update swaps in a whole new list and rebinds every row. bind fills
 * the row from its item, while the click handlers look up the item by the holder's position at the
 * moment of the tap. Deleting first asks in a yes/no dialog, and only the yes button emits the
 * Delete event.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.bridabex.goops.R
import com.bridabex.goops.database.entity.LockingActionAllowed
import com.bridabex.goops.entity.TemplateWithFiles
import com.bridabex.goops.viewmodel.TimerTemplateListViewModel

class TimerTemplateListAdapter(private val context: Context, private val eventHandler: (TimerTemplateListViewModel.TemplateEvent) -> Unit) :RecyclerView.Adapter<TimerTemplateListAdapter.TimerTemplateViewHolder>() {

    /**
     * Read by onBindViewHolder and by the click handlers at tap time. A new list only reaches the
     * screen through update, which notifies the RecyclerView.
     */
    var items: List<TemplateWithFiles> = listOf()

    fun update(items: List<TemplateWithFiles>){
        this.items = items
        // With no diff, every visible row is rebound, so images, texts and listeners all follow
        // the new list.
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimerTemplateViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.row_timer_template, parent, false)
        return TimerTemplateViewHolder(v)
    }

    override fun onBindViewHolder(holder: TimerTemplateViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class TimerTemplateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(timerTemplateWithFiles: TemplateWithFiles){
            val name = itemView.findViewById<TextView>(R.id.name)
            name.text = timerTemplateWithFiles.timerTemplate.templateName

            val imageView = itemView.findViewById<ImageView>(R.id.image)
            // Rows are recycled, so a pending load for an earlier item is cancelled and the old
            // image cleared. Otherwise a late load could land on this row, and a row with no
            // imageUrl would keep the previous picture.
            Picasso.get().cancelRequest(imageView)
            imageView.setImageDrawable(null)
            timerTemplateWithFiles.imageUrl?.let { url ->
                Picasso.get()
                    .load(url)
                    .into(imageView)
            }

            // duration is stored in seconds
            val durationInMinutes = timerTemplateWithFiles.timerTemplate.duration / 60
            // Integer division drops leftover seconds. For example, 5430 s gives 90 minutes, which
            // is 1 hour and 30 remaining minutes, joined as the hours plural, a comma and the
            // minutes plural. A whole number of hours, such as 7200 s, yields only the hours text.
            val durationInHours = durationInMinutes / 60
            val remainingMinutes = durationInMinutes % 60
            var displayString = ""
            if (durationInHours > 0) {
                displayString += context.resources.getQuantityString(R.plurals.number_hours, durationInHours, durationInHours)
            }
            if(remainingMinutes > 0) {
                if(!displayString.isBlank()) {
                    displayString += ", "
                }
                displayString += context.resources.getQuantityString(R.plurals.number_minutes, remainingMinutes, remainingMinutes)
            }
            // Anything under 60 seconds leaves both parts zero, so the hours plural is used with
            // quantity 0 instead of an empty label.
            if(displayString.isBlank()) {
                displayString = context.resources.getQuantityString(R.plurals.number_hours, 0, 0)
            }
            itemView.findViewById<TextView>(R.id.time).text = displayString
            // Each flag icon is either the check drawable or a transparent color, so the slot
            // keeps its space when the flag is off. locked is compared with true because it may be
            // null.
            itemView.findViewById<ImageView>(R.id.printLabelImageView).setImageResource(if(timerTemplateWithFiles.timerTemplate.printLabelByDefault) R.drawable.ic_check_orange_small else android.R.color.transparent)
            itemView.findViewById<ImageView>(R.id.lockedImageView).setImageResource(if(timerTemplateWithFiles.timerTemplate.locked == true) R.drawable.ic_check_orange_small else android.R.color.transparent)
            itemView.findViewById<ImageView>(R.id.notifyOnAllDevicesImageView).setImageResource(if(timerTemplateWithFiles.timerTemplate.notifyOnAllDevices) R.drawable.ic_check_orange_small else android.R.color.transparent)
            itemView.findViewById<ImageView>(R.id.customImageView).setImageResource(if (timerTemplateWithFiles.timerTemplate.lockingActionAllowed == LockingActionAllowed.TimeIncreaseAndDecrease) R.drawable.ic_check_orange_small else android.R.color.transparent)

            itemView.findViewById<TextView>(R.id.editAction).setOnClickListener (object:View.OnClickListener {
                override fun onClick(view: View) {
                    // The item is looked up at tap time rather than captured in bind, so a row
                    // that has moved reports its current template. NO_POSITION means the row has
                    // no current position, and the tap is ignored.
                    if(adapterPosition != RecyclerView.NO_POSITION) {
                        val template = items[adapterPosition]
                        eventHandler(TimerTemplateListViewModel.TemplateEvent.Edit(template.timerTemplate))
                    }
                }
            })

            // Only templates with no brandTemplateId can be deleted. A disabled view does not turn
            // touches into clicks for the listener set below.
            itemView.findViewById<TextView>(R.id.deleteAction).isEnabled = timerTemplateWithFiles.timerTemplate.brandTemplateId == null

            itemView.findViewById<TextView>(R.id.deleteAction).setOnClickListener(object: View.OnClickListener {
                override fun onClick(view: View) {
                    if(adapterPosition != RecyclerView.NO_POSITION) {
                        val template = items[adapterPosition]
                        // The template is captured when the dialog opens, so the Delete event
                        // names that template even if the list changes before yes is pressed. The
                        // no button only dismisses the dialog.
                        AlertDialog.Builder(context, R.style.MaterialAlertDialogStyle)
                            .setTitle(context.getString(R.string.timer_template_delete_template))
                            .setMessage(context.getString(R.string.timer_template_delete_prompt, template.timerTemplate.templateName))
                            .setPositiveButton(context.getString(R.string.yes), object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface, which: Int) {
                                    eventHandler(TimerTemplateListViewModel.TemplateEvent.Delete(template.timerTemplate))
                                }
                            }
                            )
                            .setNegativeButton(context.getString(R.string.no), null).create().show()
                    }
                }
            })
        }
    }
}
