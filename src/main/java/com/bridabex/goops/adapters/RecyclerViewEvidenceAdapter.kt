/*
 * Shows a task's evidence images, one row per URL in mData, with a clear button on each loaded
 * image. Non-empty URLs load through Picasso. Empty entries get a camera placeholder, and a null
 * list gives exactly one placeholder row. Tapping an image asks the listener to add an image for
 * the task, and tapping clear passes the URL at the holder's current position for removal. The
 * adapter only reports these actions and does not change mData itself.
 */
package com.bridabex.goops.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.bridabex.checklist.businesslogic.model.Task
import com.bridabex.goops.R

class RecyclerViewEvidenceAdapter(val task: Task, private var mData: ArrayList<String>?,
                                  val listener: RecyclerViewEvidenceAdapterListener
): RecyclerView.Adapter<RecyclerViewEvidenceAdapter.ViewHolder>() {

    interface RecyclerViewEvidenceAdapterListener {
        fun onAddImageClicked(task: Task)
        fun onRemoveImageClicked(url: String, task: Task)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.recycler_view_evidence_adapter_item,
            parent, false)
        return ViewHolder(itemView)
    }

    // Without data a single camera placeholder is shown
    override fun getItemCount(): Int {
        return mData?.size ?: 1
    }

    /**
     * An empty string is shown like the null-list case, so ["a", ""] gives one loaded image and
     * one camera placeholder with no clear button.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        mData?.let {
            val url = it[position]
            if (url == null) {
                holder.imageView?.setImageResource(R.drawable.ic_camera_black)
                holder.itemView.findViewById<ImageView>(R.id.imgClear).visibility = View.GONE
                return
            }
            if (url.isNotEmpty()) {
                Picasso.get().load(url).into(holder.imageView)
                holder.itemView.findViewById<ImageView>(R.id.imgClear).visibility = View.VISIBLE
                return
            }
            holder.imageView?.setImageResource(R.drawable.ic_camera_black)
            holder.itemView.findViewById<ImageView>(R.id.imgClear).visibility = View.GONE
            return
        }
        holder.imageView?.setImageResource(R.drawable.ic_camera_black)
        holder.itemView.findViewById<ImageView>(R.id.imgClear).visibility = View.GONE
    }

    /**
     * The click listeners are set once per holder in init, and they read adapterPosition at tap
     * time so they use the entry the holder currently shows.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val view: View
        var imageView: ImageView? = null
        init {
            this.view = view
            imageView = view.findViewById(com.bridabex.accuops.R.id.image_view_evidence)

            // A tap on any image, loaded or placeholder, calls onAddImageClicked.
            itemView.findViewById<ImageView>(R.id.image_view_evidence).setOnClickListener {
                listener.onAddImageClicked(task)
            }

            itemView.findViewById<ImageView>(R.id.imgClear).setOnClickListener {
                // With a null mData the safe calls report nothing.
                mData?.get(adapterPosition)?.let { it1 ->
                    listener.onRemoveImageClicked(it1, task)
                }
            }
        }

    }
}
