/*
 * Adapter that renders one mixed list of section headers, settings items, and printer and scale
 * rows in a RecyclerView. getItemViewType splits entries into header and row view types, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder reads each SettingsItem's
 * stored value by key through UserDefaultManager, then picks an arrow, a value text or a switch by
 * the item's type; printer and scale rows go through bindRow instead. Binding and the row click
 * handler both read mData at the current position, and changeList rewrites one item's value and
 * redraws the whole list.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bridabex.goops.R
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.entity.customlabel.LabelSizeModel
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.UserDefaultManager
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.AppSharedPreferences
import com.bridabex.goops.utilities.convertToDate
import com.bridabex.goops.data.OptionSetFromPortalStatus
import com.bridabex.goops.data.SettingConnectedPrinter
import com.bridabex.goops.data.SettingLabelingPrinter
import com.bridabex.goops.data.SettingPrinter
import com.bridabex.goops.data.SettingScale
import com.bridabex.goops.data.SettingsHeader
import com.bridabex.goops.data.SettingsItem

import java.io.File

/**
 * Shows a flat list of SettingsHeader and SettingsItem entries, and the printer and scale rows, as one
 * settings screen. Headers use their own layout, and every other entry is bound as a row.
 */
class DetailsSettingsAdapter(private val context: Context, data: ArrayList<Any>?, val listener: DetailsSettingsAdapterListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Entries to show, set from the constructor argument. A null list counts as empty, and both
     * binding and clicks read from it by position.
     */
    var mData : ArrayList<Any>? = null



    /**
     * View type codes returned by getItemViewType. onCreateViewHolder only compares against
     * HEADER, so every other code inflates the row layout.
     */
    private var HEADER = 0
    private val ROW = 1

    init {
        mData = data
        HEADER = 0
    }


    /**
     * Header entries get a plain holder, and every other entry gets a RowViewHolder, which is the
     * only holder that installs a click listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): RecyclerView.ViewHolder {


        if (viewType == HEADER) {
            val view = LayoutInflater.from(context).inflate(R.layout.row_settings_details_header, parent, false)
            return HeaderViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.row_settings_details, parent, false)
            return RowViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        // A null list yields zero items rather than failing.
        return mData?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {

        // Any entry that is not a SettingsHeader gets the row layout.
        if (mData?.get(position) is SettingsHeader)
            return HEADER
        else
            return ROW

    }

    /**
     * Rows are recycled, so each type branch sets the visibility of all three widgets (arrow,
     * value text and switch) to clear whatever an earlier type left behind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var type = 0
        when (val obj = mData?.get(position)) {
            is SettingsItem -> {
                holder.itemView.findViewById<TextView>(R.id.tvName).text = obj.name
                if (obj.active) {
                    holder.itemView.findViewById<TextView>(R.id.tvName).setTextColor(ContextCompat.getColor(context, R.color.black_prepping_settings))
                } else {
                    holder.itemView.findViewById<TextView>(R.id.tvName).setTextColor(ContextCompat.getColor(context, R.color.grey_3))
                }

                // The shown value normally comes from stored user defaults under the item's key.
                // Types 3 and 4 may replace it before display.
                var value = UserDefaultManager.getSyncUserDefault(obj.key, context)

                type = obj.type
                when (type) {
                    // Type 0 shows only the arrow, with no value and no switch.
                    0 -> {
                        holder.itemView.findViewById<ImageView>(R.id.imgArrow).visibility = View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.tvValue).visibility = View.GONE
                        holder.itemView.findViewById<SwitchCompat>(R.id.switchOnOff).visibility = View.GONE
                    }
                    1, 2 -> {
                        holder.itemView.findViewById<TextView>(R.id.tvValue).visibility = View.VISIBLE

                        // Only String and Int values are printed. Anything else, including null,
                        // clears the text so a recycled row does not keep an old value.
                        if (value is String || value is Int) {
                            holder.itemView.findViewById<TextView>(R.id.tvValue).text = value.toString()

                        } else {
                            holder.itemView.findViewById<TextView>(R.id.tvValue).text = ""
                        }

                        holder.itemView.findViewById<SwitchCompat>(R.id.switchOnOff).visibility = View.GONE
                        holder.itemView.findViewById<ImageView>(R.id.imgArrow).visibility = View.GONE
                    }
                    3 -> {
                        // For this key, the item's own value field is shown instead of the stored
                        // one. This is the only place that binding reads obj.value, so a value
                        // written by changeList appears on screen only through this branch.
                        if (obj.key == "SETTINGS_SYNC_DATA_CLOUD_ID") {
                            value = obj.value
                        }

                        if (value is String || value is Int || value is Long) {
                            holder.itemView.findViewById<TextView>(R.id.tvValue).text = value.toString()
                        }

                        holder.itemView.findViewById<SwitchCompat>(R.id.switchOnOff).visibility = View.GONE
                        holder.itemView.findViewById<TextView>(R.id.tvValue).visibility = View.VISIBLE
                        holder.itemView.findViewById<ImageView>(R.id.imgArrow).visibility = View.GONE
                    }
                    4 -> {
                        holder.itemView.findViewById<SwitchCompat>(R.id.switchOnOff).visibility = View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.tvValue).visibility = View.GONE
                        holder.itemView.findViewById<ImageView>(R.id.imgArrow).visibility = View.GONE

                        // A switch shows its setting as the app reads it, by key (the settings lists' keys are AppSettings's),
                        // also one that the portal may set.
                        value = AppSettings.getValueForKey(obj.key, context).let { (it as? OptionSetFromPortalStatus)?.isEnabled ?: it }
                        // Only a Boolean result sets the checked state. An
                        // OptionSetFromPortalStatus has already been reduced to its isEnabled flag
                        // by the line above.
                        if (value is Boolean) {
                            holder.itemView.findViewById<SwitchCompat>(R.id.switchOnOff).setChecked(value)
                        }
                    }
                    6 -> {
                        holder.itemView.findViewById<ImageView>(R.id.imgArrow).visibility = View.GONE
                        holder.itemView.findViewById<TextView>(R.id.tvValue).visibility = View.VISIBLE
                        holder.itemView.findViewById<SwitchCompat>(R.id.switchOnOff).visibility = View.GONE

                        if (value is String || value is Int || value is LabelSizeModel) {
                            var textToShow = value.toString()
                            if (value is String) {
                                // The match ignores case, so a stored "Right" or "RIGHT" shows
                                // R.string.right. Any other string is shown as stored.
                                textToShow = when (value.lowercase()) {
                                    "left".lowercase() -> context.getString(R.string.left)
                                    "right".lowercase() -> context.getString(R.string.right)
                                    "external".lowercase() -> context.getString(R.string.external)
                                    else -> value.toString()
                                }
                            }

                            // For the three label size keys, the stored value is used as a lookup
                            // key in the label size table for the current store number. The row
                            // shows the found entry, or R.string.none when the lookup returns
                            // null, and textToShow is not used.
                            if (obj.key == "SETTING_TRANSACT_LABEL_SIZE_LEFT" || obj.key == "SETTING_TRANSACT_LABEL_SIZE_RIGHT" || obj.key == "SETTING_TRANSACT_LABEL_SIZE_EXTERNAL") {
                                val labelSize: Any = AppDatabase.getAppDatabase(SubWayApplication.getAppContext()).nomeLabelSizesDao().getLabelSize(value.toString(), UserDefaultManager.storeNumber)
                                        ?: context.getString(R.string.none)
                                holder.itemView.findViewById<TextView>(R.id.tvValue).text = labelSize.toString()
                            } else {
                                holder.itemView.findViewById<TextView>(R.id.tvValue).text = textToShow.toString()
                            }

                        }
                    }
                    7 -> {
                        holder.itemView.findViewById<TextView>(R.id.tvValue).visibility = View.VISIBLE

                        // String? also matches null, so a null or blank value falls through to
                        // R.string.file_default below.
                        if (value is String?) {
                            if (!value.isNullOrBlank()) {
                                var isExternalStorageMounted = false
                                // The stored name is shown only if external storage is mounted and
                                // a file with that name exists in the public Alarms directory. For
                                // example, "beep.mp3" is shown only when Alarms/beep.mp3 exists;
                                // otherwise the row shows R.string.file_default.
                                val state = Environment.getExternalStorageState()
                                if (Environment.MEDIA_MOUNTED == state) {
                                    isExternalStorageMounted = true
                                }
                                if (isExternalStorageMounted) {
                                    val sdCard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_ALARMS)
                                    val myFile = File(sdCard, value)
                                    if (myFile.exists()) {
                                        holder.itemView.findViewById<TextView>(R.id.tvValue).text = value.toString()
                                    } else {
                                        holder.itemView.findViewById<TextView>(R.id.tvValue).text = context.getText(R.string.file_default)
                                    }
                                } else {
                                    holder.itemView.findViewById<TextView>(R.id.tvValue).text = context.getText(R.string.file_default)
                                }
                            } else {
                                holder.itemView.findViewById<TextView>(R.id.tvValue).text = context.getText(R.string.file_default)
                            }
                        }

                        holder.itemView.findViewById<SwitchCompat>(R.id.switchOnOff).visibility = View.GONE
                        holder.itemView.findViewById<ImageView>(R.id.imgArrow).visibility = View.GONE
                    }
                    else -> {
                        // Type 5 and any unlisted type show only the name, with every widget
                        // hidden.
                        holder.itemView.findViewById<TextView>(R.id.tvValue).visibility = View.GONE
                        holder.itemView.findViewById<SwitchCompat>(R.id.switchOnOff).visibility = View.GONE
                        holder.itemView.findViewById<ImageView>(R.id.imgArrow).visibility = View.GONE
                    }
                }

                // Within a section, a short separator divides rows. The last row of a section, the
                // one before a header, and the list's last row get a full-width line instead. For
                // example, in a 5-entry list, position 4 always gets the full-width line.
                if (position < (mData?.size ?: 0) - 1) {
                    if (mData?.get(position + 1) is SettingsHeader) {
                        holder.itemView.findViewById<View>(R.id.shortSeparator).visibility = View.GONE
                        holder.itemView.findViewById<View>(R.id.fullWidthSeparator).visibility = View.VISIBLE
                    } else {
                        holder.itemView.findViewById<View>(R.id.shortSeparator).visibility = View.VISIBLE
                        holder.itemView.findViewById<View>(R.id.fullWidthSeparator).visibility = View.GONE
                    }
                } else {
                    holder.itemView.findViewById<View>(R.id.shortSeparator).visibility = View.GONE
                    holder.itemView.findViewById<View>(R.id.fullWidthSeparator).visibility = View.VISIBLE
                }
            }
            is SettingsHeader -> holder.itemView.findViewById<TextView>(R.id.tvTitle).text = obj.title
            is SettingConnectedPrinter -> bindRow(holder, obj.text, obj.value, obj.type)
            is SettingLabelingPrinter -> bindRow(holder, obj.text, obj.value, obj.type)
            is SettingPrinter -> bindRow(holder, obj.text, obj.value, obj.type)
            is SettingScale -> bindRow(holder, obj.text, obj.value, obj.type)
        }

        // Printer and scale rows use the same separator rule as the settings rows.
        if (holder is RowViewHolder && mData?.get(position) !is SettingsItem) {
            // The first test short-circuits, so position + 1 is never read past the end of the
            // list.
            val endsSection = position >= (mData?.size ?: 0) - 1 || mData?.get(position + 1) is SettingsHeader
            holder.itemView.findViewById<View>(R.id.shortSeparator).visibility = if (endsSection) View.GONE else View.VISIBLE
            holder.itemView.findViewById<View>(R.id.fullWidthSeparator).visibility = if (endsSection) View.VISIBLE else View.GONE
        }
    }

    /**
     * A printer or scale row: its own text and value, named in the colour of an active SettingsItem, with
     * the arrow of a type 0 SettingsItem or the value of the other types (1, 6), and no switch.
     */
    private fun bindRow(holder: RecyclerView.ViewHolder, text: String, value: String, type: Int) {
        holder.itemView.findViewById<TextView>(R.id.tvName).text = text
        holder.itemView.findViewById<TextView>(R.id.tvName).setTextColor(ContextCompat.getColor(context, R.color.black_prepping_settings))
        // The value text is set even for type 0, where it is then hidden, so the holder never
        // keeps another row's text.
        holder.itemView.findViewById<TextView>(R.id.tvValue).text = value
        holder.itemView.findViewById<ImageView>(R.id.imgArrow).visibility = if (type == 0) View.VISIBLE else View.GONE
        holder.itemView.findViewById<TextView>(R.id.tvValue).visibility = if (type == 0) View.GONE else View.VISIBLE
        holder.itemView.findViewById<SwitchCompat>(R.id.switchOnOff).visibility = View.GONE
    }

    /**
     * Expects position to hold a SettingsItem; the cast throws for any other entry or a null list.
     * If the sync error flag equals 1, the value becomes the error text; otherwise it becomes the
     * last-synced text followed by the current time formatted by convertToDate.
     */
    fun changeList(position: Int) {
        if (AppSharedPreferences.getInstance(SubWayApplication.getAppContext()).getSyncDbErrorMessage() == 1) {
            (mData?.get(position) as SettingsItem).value = context.getString(R.string.sync_db_error_message)
        } else {
            (mData?.get(position) as SettingsItem).value = context.getString(R.string.sync_db_last_synced) + System.currentTimeMillis().convertToDate()
        }
        // Redraws every row, not only the changed position.
        notifyDataSetChanged()
    }


    inner class RowViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        init {
            // Installed once per holder, so it reads adapterPosition at click time to find the
            // current entry. NO_POSITION (for example, during removal) is ignored. Only active
            // SettingsItems reach the listener, so inactive items and printer or scale rows do
            // nothing on click.
            view.setOnClickListener { v: View ->
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    val item = mData?.get(adapterPosition)
                    if (item is SettingsItem) {
                        if (item.active)
                            listener.itemClicked(adapterPosition, item.key, item.name)
                    }
                }
            }
        }
    }

    /**
     * Headers only show a title and take no clicks.
     */
    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Receives the clicked position with the item's settings key and display name.
     */
    interface DetailsSettingsAdapterListener {
        fun itemClicked(position: Int, key : String, name : String?)
    }

}
