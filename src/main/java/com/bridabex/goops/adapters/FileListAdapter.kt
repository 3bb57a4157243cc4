/*
 * Lists files as rows that show name, last-modified date, storage location and size, plus a
 * selected or unselected circle, and reports taps by position to an optional listener. All data is
 * fixed at construction, and any of the lists may be null. Selection marks come from selectedFiles
 * and are matched by position. A changed selection shows only after the caller makes the rows
 * rebind.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.database.media.NomeMedia
import com.bridabex.goops.utilities.AppStorage
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.formatDateLongPattern
import com.bridabex.goops.utilities.getFileNameWithoutExtension
import java.io.File
import java.util.UUID

class FileListAdapter(
    private val context: Context,
    private val files: List<File>?,
    private val selectedFiles: List<Int>?,
    private val mediaNames: List<NomeMedia>?,
    private val displayMode: Int, // 1 = show the media name instead of the file name
    private val listener: OnFileClickListener?
) : RecyclerView.Adapter<FileListAdapter.FileViewHolder>() {
    /**
     * Called with the adapter position of the tapped row; the adapter keeps no selection state of
     * its own.
     */
    interface OnFileClickListener {
        fun onFileSelected(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.row_storage_management, parent, false)
        return FileViewHolder(view)
    }

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        val file = files?.get(position)
        // A null file leaves the date null, which the TextView shows as empty.
        val date = file?.lastModified()?.let {
            java.util.Date(it).formatDateLongPattern()
        }
        holder.fileDate.text = date
        // Math.abs(1) is 1, so display mode 1 finds the media entry whose id equals what
        // getFileNameWithoutExtension returns for the file name. No match gives null.
        val fileName = if (displayMode == Math.abs(1)) {
            val filePrefix = file?.name?.let { it.getFileNameWithoutExtension() }
            mediaNames?.firstOrNull { it.id == filePrefix }?.name
        } else file?.name
        // A null or empty name shows tempFilePrefix plus a random UUID made on each bind, so the
        // same row can show a different name after it is rebound.
        holder.fileName.text = if (fileName.isNullOrEmpty())
            "$tempFilePrefix${UUID.randomUUID()}" else fileName
        // Defaults to internal storage; only a path under the secondary storage path, when one
        // exists, is labeled as SD card.
        var originStr = context.getString(StringResources2.internal_storage)
        if (AppStorage.hasSecondaryStorage(context)) {
            if (file != null && file.absolutePath.startsWith(
                    AppStorage.secondaryStoragePath(context)
                )
            ) originStr = context.getString(
                StringResources2.sd_card
            )
        }
        holder.fileLocation.text = originStr
        // A null file shows as size 0.
        holder.fileSize.text = Formatter.formatShortFileSize(context, file?.length() ?: 0L)
        // The listener gets the position as it was at bind time.
        holder.itemView.setOnClickListener {
            onItemClick(position, it)
        }
        // A row is marked selected when its position, not its file, is in selectedFiles.
        if (selectedFiles != null && selectedFiles.contains(position)) {
            holder.selectIcon.setImageResource(DrawableResources.common_selected_circle)
        } else {
            holder.selectIcon.setImageResource(DrawableResources.common_unselected_circle)
        }
    }

    /**
     * The view is not read; with a null listener a tap does nothing.
     */
    private fun onItemClick(position: Int, view: View) {
        listener?.onFileSelected(position)
    }

    override fun getItemCount(): Int {
        // A null files list shows no rows.
        return files?.size ?: 0
    }

    inner class FileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val fileName: TextView = itemView.findViewById(ResourceIds.fileName)
        val fileSize: TextView = itemView.findViewById(ResourceIds.fileSize)
        val fileDate: TextView = itemView.findViewById(ResourceIds.fileDate)
        val fileLocation: TextView = itemView.findViewById(ResourceIds.fileLocation)
        val selectIcon: ImageView = itemView.findViewById(ResourceIds.selectIcon)
    }

    /**
     * Declared below bind but initialized during construction, before any bind runs.
     */
    private val tempFilePrefix = "tempfile-"
}
