/*
 * Shows timer templates as list rows with a name, an icon, a formatted duration, four yes/no
 * settings and per-row edit and enable/disable/delete actions. setItems replaces the shared items
 * list and the print-label switch, then rebinds every row. Each holder's bind fills its views from
 * one template. Clicks, whether on the inline buttons or the popup menu, go through onEditClicked
 * or onEnableDeleteClicked. Those re-read the item at the holder's current position, confirm
 * disable, enable or delete in a dialog, then pass an Edit, Update or Delete event to
 * eventHandler. The adapter never removes rows itself; it only flips isEnabled on the shared
 * template object.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.resources.ColorIds

import com.squareup.picasso.Picasso
import com.bridabex.goops.R
import com.bridabex.goops.entity.TemplateWithFiles
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.viewmodel.TimerListViewModel2
import callbacks.ResultCallback

/**
 * eventHandler is called directly as a function with TimerListViewModel2 events. Any change to the
 * list's contents, apart from the isEnabled flag, must come back through setItems.
 */
class TimerTemplateAdapter2(private val context: Context, private val eventHandler: ResultCallback<TimerListViewModel2.Event>) :
    RecyclerView.Adapter<TimerTemplateAdapter2.TimerTemplateViewHolder>() {

    /**
     * The setter is private, so the list is only replaced through setItems. Holders index this
     * list by bindingAdapterPosition, so it must always match the rows on screen.
     */
    var items: List<TemplateWithFiles> = emptyList()
        private set
    /**
     * Read once when the adapter is created. applyEnabledColors uses it to decide whether the
     * title labels are recoloured.
     */
    private val isTablet = SubWayApplication.isTablet
    /**
     * Adapter-wide switch. While it is false, every row shows print label as off, whatever the
     * template's printLabelByDefault says.
     */
    private var printLabelEnabled = true

    /**
     * Both values are stored before the rebind, so every bind sees the new pair. A change to
     * printLabelEnabled alone still needs this call to reach rows already on screen.
     */
    fun setItems(items: List<TemplateWithFiles>, printLabelEnabled: Boolean) {
        this.items = items
        this.printLabelEnabled = printLabelEnabled
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size
    override fun onBindViewHolder(holder: TimerTemplateViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * viewType is ignored, so every row uses the same layout. attachToRoot is false because the
     * RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TimerTemplateViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.row_timer_template, parent, false
            )
        )

    /**
     * Inner, so it reads the adapter's items, context and eventHandler directly. Every view is
     * looked up once per holder and accessed with safe calls, so a view absent from the inflated
     * layout is simply skipped.
     */
    inner class TimerTemplateViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val nameTextView: TextView? = itemView.findViewById(R.id.timerTemplateNameTextView)
        private val durationTextView = itemView.findViewById<TextView>(R.id.timerDurationTextView)
        private val durationValueTextView: TextView? = itemView.findViewById(R.id.timerDurationValueTextView)
        private val iconImageView: ImageView? = itemView.findViewById(R.id.timerTemplateIconImageView)
        private val editActionTextView: TextView? = itemView.findViewById(R.id.editAction)
        private val optionsIconImageView: ImageView? = itemView.findViewById(R.id.optionsIconImageView)
        private val enableDisableActionTextView: TextView? = itemView.findViewById(R.id.enableDisableAction)
        private val printLabelTitleTextView = itemView.findViewById<TextView>(R.id.timerPrintLabelTextViewTitle)
        private val printLabelCheckIcon = itemView.findViewById<ImageView>(R.id.printLabelCheckIcon)
        private val printLabelValueTextView = itemView.findViewById<TextView>(R.id.timerPrintLabelValueTextView)
        private val printLabelCheckIconLayout = itemView.findViewById<ConstraintLayout>(R.id.printLabelCheckIconLayout)
        private val decreaseTitleTextView = itemView.findViewById<TextView>(R.id.timerAllowDurationDecreaseTextViewTitle)
        private val decreaseCheckIcon = itemView.findViewById<ImageView>(R.id.timerAllowDurationDecreaseCheckIcon)
        private val decreaseValueTextView = itemView.findViewById<TextView>(R.id.timerAllowDurationDecreaseValueTextView)
        private val decreaseCheckIconLayout = itemView.findViewById<ConstraintLayout>(R.id.timerAllowDurationDecreaseCheckIconLayout)
        private val increaseTitleTextView = itemView.findViewById<TextView>(R.id.timerAllowDurationIncreaseTextViewTitle)
        private val increaseCheckIcon = itemView.findViewById<ImageView>(R.id.timerAllowDurationIncreaseCheckIcon)
        private val increaseValueTextView = itemView.findViewById<TextView>(R.id.timerAllowDurationIncreaseValueTextView)
        private val increaseCheckIconLayout = itemView.findViewById<ConstraintLayout>(R.id.timerAllowDurationIncreaseCheckIconLayout)
        private val notifyTitleTextView = itemView.findViewById<TextView>(R.id.timerNotifyOnAllDevicesTextViewTitle)
        private val notifyCheckIcon = itemView.findViewById<ImageView>(R.id.timerNotifyOnAllDevicesCheckIcon)
        private val notifyValueTextView = itemView.findViewById<TextView>(R.id.timerNotifyOnAllDevicesValueTextView)
        private val notifyCheckIconLayout = itemView.findViewById<ConstraintLayout>(R.id.timerNotifyOnAllDevicesCheckIconLayout)

        // Resets every view it touches, in both branches of each check, because holders are
        // recycled and would otherwise keep state from an earlier row.
        fun bind(timerTemplateWithFiles: TemplateWithFiles) {
            nameTextView?.text = timerTemplateWithFiles.timerTemplate.templateNameLocalized
            // A non-empty URL is loaded from the network, with the generic timer icon as
            // placeholder and error image. An empty or null URL shows the generic icon directly.
            timerTemplateWithFiles.imageUrl?.let {
                if (it.isNotEmpty()) {
                    // Drops any grey tint left by an earlier row that had no image, so the
                    // downloaded picture shows in its own colours.
                    iconImageView?.colorFilter = null
                    Picasso
                        .get()
                        .load(it)
                        .placeholder(R.drawable.timer_generic)
                        .error(R.drawable.timer_generic)
                        .into(iconImageView)
                } else {
                    // Outside the GoOps flavour the generic icon is tinted grey. SRC_IN keeps the
                    // drawable's shape (its alpha) and replaces its colours.
                    if (!AppFlavor.isGoOps()) {
                        iconImageView?.colorFilter =
                            PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.grey
                                ), PorterDuff.Mode.SRC_IN
                            )
                    }
                    Picasso
                        .get()
                        .load(R.drawable.timer_generic)
                        .into(iconImageView)
                }
            } ?: run {
                // A null URL gets exactly the same treatment as an empty one.
                if (!AppFlavor.isGoOps()) {
                    iconImageView?.colorFilter =
                        PorterDuffColorFilter(
                            ContextCompat.getColor(
                                context,
                                R.color.grey
                            ), PorterDuff.Mode.SRC_IN
                        )
                }
                Picasso
                    .get()
                    .load(R.drawable.timer_generic)
                    .into(iconImageView)
            }

            // Duration is in seconds and integer division truncates. For example, 5459 s gives 90
            // minutes, then hours 1 and remainingMinutes 30, so the row reads the hours plural
            // followed by the minutes plural. The leftover 59 seconds are dropped. Hours are not
            // capped: 90000 s gives 25 hours.
            val minutes = timerTemplateWithFiles.timerTemplate.duration / 60
            val hours: Int = minutes / 60
            val remainingMinutes: Int = minutes % 60
            var duration = ""
            if (hours > 0) {
                duration += context.resources.getQuantityString(R.plurals.number_hours, hours, hours)
            }
            if (remainingMinutes > 0) {
                // The separator is added only when an hours part is already present. 3600 s shows
                // just the hours text, and 1800 s just the minutes text.
                if (duration.isNotBlank()) { duration += ", " }
                duration += context.resources.getQuantityString(R.plurals.number_minutes, remainingMinutes, remainingMinutes)
            }
            // When both the hour and minute parts are zero (any duration under 60 seconds), fall
            // back to the hours plural for quantity 0, with 0 as its format argument.
            if (duration.isBlank()) {
                duration =
                    context.resources.getQuantityString(R.plurals.number_hours, 0, 0)
            }
            durationValueTextView?.text = duration

            // The tick shows only when the template defaults to printing and the adapter switch is
            // on. Otherwise the value text shows instead, and the tick image is cleared to
            // transparent.
            if (timerTemplateWithFiles.timerTemplate.printLabelByDefault && printLabelEnabled) {
                printLabelCheckIconLayout?.visibility = View.VISIBLE
                printLabelValueTextView?.visibility = View.GONE
                printLabelCheckIcon?.setImageResource(R.drawable.common_tick_icon)
            } else {
                printLabelCheckIconLayout?.visibility = View.GONE
                printLabelValueTextView?.visibility = View.VISIBLE
                printLabelCheckIcon?.setImageResource(android.R.color.transparent)
            }

            // lockingActionAllowed may be null. Comparing with == true makes a null object or null
            // flag count as not allowed.
            if (timerTemplateWithFiles.timerTemplate.lockingActionAllowed?.allowTimeDecrease == true) {
                decreaseCheckIconLayout?.visibility = View.VISIBLE
                decreaseValueTextView?.visibility = View.GONE
                decreaseCheckIcon?.setImageResource(R.drawable.common_tick_icon)
            } else {
                decreaseCheckIconLayout?.visibility = View.GONE
                decreaseValueTextView?.visibility = View.VISIBLE
                decreaseCheckIcon?.setImageResource(android.R.color.transparent)
            }

            if (timerTemplateWithFiles.timerTemplate.lockingActionAllowed?.allowTimeIncrease == true) {
                increaseCheckIconLayout?.visibility = View.VISIBLE
                increaseValueTextView?.visibility = View.GONE
                increaseCheckIcon?.setImageResource(R.drawable.common_tick_icon)
            } else {
                increaseCheckIconLayout?.visibility = View.GONE
                increaseValueTextView?.visibility = View.VISIBLE
                increaseCheckIcon?.setImageResource(android.R.color.transparent)
            }

            if (timerTemplateWithFiles.timerTemplate.notifyOnAllDevices) {
                notifyCheckIconLayout?.visibility = View.VISIBLE
                notifyValueTextView?.visibility = View.GONE
                notifyCheckIcon?.setImageResource(R.drawable.common_tick_icon)
            } else {
                notifyCheckIconLayout?.visibility = View.GONE
                notifyValueTextView?.visibility = View.VISIBLE
                notifyCheckIcon?.setImageResource(android.R.color.transparent)
            }

            // Temporary templates get a disabled edit button. The popup's edit entry applies the
            // same isTemp check on its own.
            editActionTextView?.isEnabled = !timerTemplateWithFiles.timerTemplate.isTemp

            // Colours are read from items at the holder's current position rather than from the
            // bound argument. They are skipped while the holder has no position.
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                val item = items[bindingAdapterPosition]
                // Only brand templates (non-null brandTemplateId) can be disabled, so other
                // templates are always drawn in the enabled colours.
                if (item.timerTemplate.brandTemplateId != null) {
                    val enabled = item.timerTemplate.isEnabled
                    applyEnabledColors(this, enabled)
                } else {
                    applyEnabledColors(this, true)
                }
            }

            // Set event listeners.
            editActionTextView?.setOnClickListener { onEditButtonClick(this, it) }
            // The popup decides which entries to show from the template bound here. The actions it
            // triggers re-read the item at the holder's current position.
            optionsIconImageView?.setOnClickListener { onMoreOptionsClick(timerTemplateWithFiles, this, it) }
            // Brand templates get an enable or disable label that matches their current state.
            // Other templates get delete. Both cases use the same click handler, and
            // onEnableDeleteClicked picks the dialog.
            if (timerTemplateWithFiles.timerTemplate.brandTemplateId != null) {
                if (timerTemplateWithFiles.timerTemplate.isEnabled) {
                    enableDisableActionTextView?.text = context.getString(R.string.timer_template_disable_action)
                } else {
                    enableDisableActionTextView?.text = context.getString(R.string.timer_template_enable_action)
                }
                // In view-only mode the edit action is relabelled "view". It still sends the same
                // Edit event.
                if (AppSettings.isViewOnlyMode()) {
                    editActionTextView?.text = context.getString(R.string.view_action)
                } else {
                    editActionTextView?.text = context.getString(R.string.edit_action)
                }
            } else {
                enableDisableActionTextView?.text = context.getString(R.string.delete_action)
                editActionTextView?.text = context.getString(R.string.edit_action)
            }
            // Listeners are reassigned on every bind, so a recycled holder never keeps the handler
            // of an earlier row.
            enableDisableActionTextView?.setOnClickListener { onEnableDeleteButtonClick(this, it) }
        }

        private fun onEditButtonClick(
            viewHolder: TimerTemplateViewHolder,
            view: View
        ) {
            onEditClicked(viewHolder)
        }

        // The popup's entries are looked up by index 0 to 3 further down. The menu resource must
        // therefore list edit, disable, enable and delete in that order, or the wrong entries get
        // hidden and recoloured.
        private fun onMoreOptionsClick(
            item: TemplateWithFiles,
            viewHolder: TimerTemplateViewHolder,
            anchor: View
        ) {
            val contextWrapper = ContextThemeWrapper(context, R.style.PopupMenu)
            val popup = PopupMenu(contextWrapper, anchor)
            popup.inflate(R.menu.menu_manage_timer_template)
            popup.gravity = Gravity.RIGHT

            val editItem = popup.menu.getItem(0)
            val disableItem = popup.menu.getItem(1)
            val enableItem = popup.menu.getItem(2)
            val deleteItem = popup.menu.getItem(3)
            // The disable and delete titles become red through a foreground span that covers the
            // whole title.
            val disableItemSpan = SpannableString(disableItem.title)
            val deleteItemSpan = SpannableString(deleteItem.title)
            val redColor = ContextCompat.getColor(context, ColorIds.bright_red)
            val redForegroundSpan1 = ForegroundColorSpan(redColor)
            val redForegroundSpan2 = ForegroundColorSpan(redColor)
            disableItemSpan.setSpan(redForegroundSpan1, 0, disableItemSpan.length, 0)
            deleteItemSpan.setSpan(redForegroundSpan2, 0, deleteItemSpan.length, 0)
            disableItem.title = disableItemSpan
            deleteItem.title = deleteItemSpan

            // Matches the inline button. A brand template shows exactly one of enable and disable,
            // never delete, and its edit entry reads "view" in view-only mode. Any other template
            // shows only delete and edit.
            if (item.timerTemplate.brandTemplateId != null) {
                deleteItem.isVisible = false
                if (item.timerTemplate.isEnabled) {
                    enableItem.isVisible = false
                    disableItem.isVisible = true
                } else {
                    enableItem.isVisible = true
                    disableItem.isVisible = false
                }
                if (AppSettings.isViewOnlyMode()) {
                    editItem.title = context.getString(R.string.view_action)
                } else {
                    editItem.title = context.getString(R.string.edit_action)
                }
            } else {
                deleteItem.isVisible = true
                disableItem.isVisible = false
                enableItem.isVisible = false
                editItem.title = context.getString(R.string.edit_action)
            }

            // Returns true for each entry it handles. Edit is ignored for temporary templates.
            // Disable, enable and delete all lead to the same confirmation path, which tells them
            // apart by brandTemplateId.
            popup.setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.action_edit_template -> {
                        if (!item.timerTemplate.isTemp) onEditClicked(viewHolder)
                        true
                    }
                    R.id.action_disable_template, R.id.action_enable_template, R.id.action_delete_template -> {
                        onEnableDeleteClicked(viewHolder)
                        true
                    }
                    else -> false
                }
            }

            popup.show()
        }

        // The position check skips clicks that arrive while the holder is detached or being
        // removed, when there is no valid index into items.
        private fun onEditClicked(viewHolder: TimerTemplateViewHolder) {
            if (viewHolder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                val item = items[viewHolder.bindingAdapterPosition]
                AppLogger.logScreenEvent("Clicked edit [editAction] at ${item.timerTemplate.templateName}", "Timer Settings", "ID is ${item.timerTemplate.id}")
                eventHandler(TimerListViewModel2.Event.Edit(item.timerTemplate))
            }
        }

        private fun onEnableDeleteButtonClick(viewHolder: TimerTemplateViewHolder, view: View) {
            onEnableDeleteClicked(viewHolder)
        }

        // Shows a yes/no dialog: an enable or disable prompt for brand templates, a delete prompt
        // for others. Nothing happens until the user confirms, and choosing no just dismisses the
        // dialog.
        private fun onEnableDeleteClicked(viewHolder: TimerTemplateViewHolder) {
            if (viewHolder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                val item = items[viewHolder.bindingAdapterPosition]
                if (item.timerTemplate.brandTemplateId != null) {
                    val enabled = item.timerTemplate.isEnabled
                    AppLogger.logScreenEvent("Asking the user if they want to ${if (enabled) "disable" else "enable"} the timer template ${item.timerTemplate.templateName}...", "Timer Settings", "")
                    // enabled is captured when the dialog is built, so confirming applies the
                    // opposite of the state the user was shown.
                    AlertDialog.Builder(context, R.style.MaterialAlertDialogStyle)
                        .setTitle(context.getString(R.string.timer_template_validation_title))
                        .setMessage(
                            if (enabled) context.getString(R.string.timer_template_disable_prompt, item.timerTemplate.templateName)
                            else context.getString(R.string.timer_template_enable_prompt, item.timerTemplate.templateName)
                        )
                        .setPositiveButton(context.getString(R.string.yes)) { _, _ -> confirmToggle(enabled, item, viewHolder) }
                        .setNegativeButton(context.getString(R.string.no), null)
                        .create()
                        .show()
                } else {
                    AppLogger.logScreenEvent("Asking the user if they want to delete the timer template ${item.timerTemplate.templateName}...", "Timer Settings", "")
                    AlertDialog.Builder(context, R.style.MaterialAlertDialogStyle)
                        .setTitle(context.getString(R.string.timer_template_validation_title))
                        .setMessage(context.getString(R.string.timer_template_delete_prompt, item.timerTemplate.templateName))
                        .setPositiveButton(context.getString(R.string.yes)) { _, _ -> confirmDelete(item) }
                        .setNegativeButton(context.getString(R.string.no), null)
                        .create()
                        .show()
                }
            }
        }

        // Recolours the row at once, flips isEnabled on the template object held in items, and
        // sends Update with the new value. Because the same object is mutated, later binds read
        // the new state. The inline enable/disable label only changes on the next bind.
        private fun confirmToggle(
            enabled: Boolean,
            item: TemplateWithFiles,
            viewHolder: TimerTemplateViewHolder
        ) {
            applyEnabledColors(viewHolder, !enabled)
            item.timerTemplate.isEnabled = !enabled
            eventHandler(TimerListViewModel2.Event.Update(item.timerTemplate, !enabled))
            AppLogger.logScreenEvent("${if (enabled) "disabling" else "enabling"} the timer template ${item.timerTemplate.templateName}...", "Timer Settings", "")
        }

        // Only sends the Delete event. The row stays until a new list arrives through setItems.
        private fun confirmDelete(item: TemplateWithFiles) {
            eventHandler(TimerListViewModel2.Event.Delete(item.timerTemplate))
            AppLogger.logScreenEvent("Deleting the timer template ${item.timerTemplate.templateName}...", "Timer Settings", "")
        }

        // Enabled rows use black text and primary-coloured ticks. Disabled rows turn both grey.
        // The tint is applied to the tick icons even while they are hidden.
        private fun applyEnabledColors(
            viewHolder: TimerTemplateViewHolder,
            enabled: Boolean
        ) {
            val textColor: Int = if (enabled) {
                ContextCompat.getColor(context, ColorIds.black)
            } else {
                ContextCompat.getColor(context, R.color.grey)
            }

            val iconColor: Int = if (enabled) {
                ContextCompat.getColor(context, ColorIds.colorPrimary)
            } else {
                ContextCompat.getColor(context, R.color.grey)
            }

            viewHolder.nameTextView?.setTextColor(textColor)
            viewHolder.durationValueTextView?.setTextColor(textColor)
            viewHolder.printLabelCheckIcon?.setColorFilter(iconColor)
            viewHolder.decreaseCheckIcon?.setColorFilter(iconColor)
            viewHolder.increaseCheckIcon?.setColorFilter(iconColor)
            viewHolder.notifyCheckIcon?.setColorFilter(iconColor)
            // On tablets the title labels are left in their layout colours, and only the name, the
            // duration value and the ticks change.
            if (!isTablet) {
                viewHolder.durationTextView?.setTextColor(textColor)
                viewHolder.printLabelTitleTextView?.setTextColor(textColor)
                viewHolder.decreaseTitleTextView?.setTextColor(textColor)
                viewHolder.increaseTitleTextView?.setTextColor(textColor)
                viewHolder.notifyTitleTextView?.setTextColor(textColor)
            }
        }
    }
}
