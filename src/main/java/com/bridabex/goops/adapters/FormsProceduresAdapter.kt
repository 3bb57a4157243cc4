/*
 * Lists sections, each with a title, an image and a nested vertical list of its detail entries.
 * Binding loads the image with Picasso when the string is a valid URL and otherwise passes it to
 * ImageUtils.loadLocalImage. It then builds a fresh FormsProceduresDetailsAdapter for the
 * section's category list, handing it the shared click listener and the section's position.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.bridabex.goops.R
import com.bridabex.goops.entity.VideoModel
import com.bridabex.goops.utilities.ImageUtils

class FormsProceduresAdapter(
    val context: Context,
    var data: ArrayList<VideoModel>?,
    val listener: FormsProceduresDetailsAdapter.FormsProceduresDetailsListener
) : RecyclerView.Adapter<FormsProceduresAdapter.ViewHolder>() {

    /**
     * Holds only the inner adapter built by the most recent bind; each bind replaces it.
     */
    private var videoDetailsAdapter: FormsProceduresDetailsAdapter? = null

    override fun getItemCount(): Int = data?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        data?.get(position)?.let { model ->
            holder.itemView.findViewById<TextView>(R.id.tvVideoSectionHeader).text = model.title

            model?.image?.let { imgUrl ->
                if (URLUtil.isValidUrl(imgUrl)) {
                    Picasso.get().load(imgUrl)
                        .into(holder.itemView.findViewById<ImageView>(R.id.imgVideoSectionImage))
                } else {
                    ImageUtils.loadLocalImage(
                        holder.itemView.findViewById<ImageView>(R.id.imgVideoSectionImage),
                        context,
                        imgUrl
                    )
                }
            }

            // Clears the image when there is none, so a recycled row does not keep the previous
            // section's picture.
            if (model.image == null) {
                holder.itemView.findViewById<ImageView>(R.id.imgVideoSectionImage).setImageDrawable(null)
            }

            // A new inner adapter is created on every bind, and the section's adapter position is
            // passed as its parentId.
            model.category?.let { catData ->
                videoDetailsAdapter =
                    FormsProceduresDetailsAdapter(catData, listener, position)

                holder.itemView.findViewById<RecyclerView>(R.id.recylerViewVideoInnerCat).layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

                holder.itemView.findViewById<RecyclerView>(R.id.recylerViewVideoInnerCat).adapter =
                    videoDetailsAdapter
            }
            // Without a category list, the nested list's adapter is removed so it shows no rows
            // left from an earlier binding.
            if (model.category == null) {
                holder.itemView.findViewById<RecyclerView>(R.id.recylerViewVideoInnerCat).adapter = null
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_video_section, parent, false)
        return ViewHolder(itemView)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
