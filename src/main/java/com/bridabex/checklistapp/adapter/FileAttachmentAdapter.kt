/*
 * Shows attached files as rows with a name and an icon chosen from the file's type. Clicks on pdf,
 * image or video rows are passed to OnFileClick with the file and its position. When the list
 * holds exactly one file and a Context is present, each created row's width is set from
 * ImageFilePath.getScreenHeight.
 */
package com.bridabex.checklistapp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bridabex.checklistapp.R
import com.bridabex.checklistapp.base.FileAttachment
import com.bridabex.checklistapp.utillities.ImageFilePath

import kotlin.math.min

class FileAttachmentAdapter(
    private val files: ArrayList<FileAttachment>,
    val context: Context?,
    private var onFileClicked: OnFileClick
):RecyclerView.Adapter<FileAttachmentAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.file_list_item, parent, false)
        // With one file, min(files.size, 1) is 1, so the width is set to the getScreenHeight value
        // unchanged.
        if(files.size == 1 && context != null){
            view.layoutParams.width = (ImageFilePath.getScreenHeight(context) / min(files.size, 1))
        }
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return files.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val file = files[position]
        holder.name.text = file.name

        // The type must be exactly "pdf", "image" or "video". A null or any other type shows the
        // unknown icon and label, and this bind clears any click listener for it.
        if(file.type != null && file.type == "pdf"){
            holder.image.setImageResource(R.drawable.ic_pdf_file)
            // The lambda reads files[position] at click time, using the position captured at bind,
            // so it reports whatever item sits at that index when clicked.
            holder.item.setOnClickListener {
                onFileClicked.onClicked(files[position], position)
            }
        }
        else if(file.type != null && file.type == "image"){
            holder.image.setImageResource(R.drawable.ic_image_file)
            holder.item.setOnClickListener {
                onFileClicked.onClicked(files[position], position)
            }
        }
        else if(file.type != null && file.type == "video"){
            holder.image.setImageResource(R.drawable.ic_video_checklist)
            holder.item.setOnClickListener {
                onFileClicked.onClicked(files[position], position)
            }
        }
        else{
            holder.image.setImageResource(R.drawable.ic_unknown_file_type)
            // The file's name is replaced by the unknown-type label, and if context is null the
            // text is cleared.
            holder.name.text = context?.getString(R.string.unknown_file_type)
            holder.item.setOnClickListener(null)

        }

    }

    class ViewHolder(view: View): RecyclerView.ViewHolder(view){
        val item: LinearLayout = view.findViewById(R.id.fileItem)
        val name: TextView = view.findViewById(R.id.file_name)
        val image: ImageView = view.findViewById(R.id.file_thumbnail)
    }

    interface OnFileClick{
        /**
         * selectedFile is declared nullable, though this adapter always passes a non-null item
         * from files.
         */
        fun onClicked(selectedFile: FileAttachment?, position: Int)
    }
}
