/*
 * Shows one row per image link in data, loading each link into the row's image with Picasso, and
 * reports a tap on an image to the listener together with the task given at construction. Each
 * ViewHolder sets its click handler once, when it is created, and the handler looks up the link at
 * the holder's position at the moment of the tap, so it follows whatever data holds then.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.bridabex.checklist.businesslogic.model.Task
import com.bridabex.goops.R

class PhotoGalleryAdapter(
        val context: Context,
        val task: Task,
        var data: ArrayList<String>?,
        val listener: PhotoGalleryAdapterListener
) : RecyclerView.Adapter<PhotoGalleryAdapter.ViewHolder>() {

    interface PhotoGalleryAdapterListener {
        /**
         * Receives the tapped image's link and the task this adapter was built with.
         */
        fun onPhotoClicked(link: String, task: Task)
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.findViewById<ImageView>(R.id.imgPhoto).setOnClickListener {
                data?.get(adapterPosition)?.let {
                    listener.onPhotoClicked(it, task)
                }
            }
        }

    }

    override fun getItemCount(): Int {
        // A null data list produces no rows, and onBindViewHolder also skips binding while data is
        // null.
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        data?.get(position)?.let {
            Picasso.get().load(it).into(holder.itemView.findViewById<ImageView>(R.id.imgPhoto))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
                LayoutInflater.from(parent.context).inflate(
                        R.layout.row_photo_gallery,
                        parent,
                        false
                )
        )
    }
}
