/*
 * Fills a list row for each menu item with its icon and name. Disabled items are shown with a
 * half-transparent icon. Rows reuse recycled views: a ViewHolder is stored in each view's tag, so
 * the child views are looked up only once per inflated view. The item id is stored as the tag of
 * the cellId view, where code holding the row can read it back.
 */
package com.bridabex.goops.adapters

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import com.bridabex.goops.R
import com.bridabex.goops.entity.MenuItemModel

class MenuSubOpsAdapter(
    private val mContext: Context,
    private val layoutResourceId: Int,
    data: Array<MenuItemModel>
) :
    ArrayAdapter<MenuItemModel>(mContext, layoutResourceId, data) {

    /**
     * Keeps its own reference to the array that was also handed to the ArrayAdapter superclass.
     */
    private var data: Array<MenuItemModel>? = null

    init {
        this.data = data
    }

    override fun getView(position: Int, convertViewArg: View?, parent: ViewGroup): View {
        var convertView = convertViewArg

        val holder: ViewHolder

        // A new row is inflated only when there is no recycled view. This needs mContext to be an
        // Activity, because of the cast.
        if (convertView == null) {

            convertView = (mContext as Activity).layoutInflater.inflate(layoutResourceId, parent, false)
            holder = ViewHolder(convertView)

            convertView.tag = holder

        } else {
            // A recycled view already carries the holder set when it was inflated.
            holder = convertView.tag as ViewHolder
        }

        if (this.data != null) {
            val item = this.data!![position]
            if (item != null) {
                holder.imageViewIcon.setImageResource(item.icon)
                holder.textViewName.text = item.name

                // Only a flag of exactly true counts as enabled; false or null gives alpha 0.5.
                if (item.enabled == true) {
                    holder.imageViewIcon.alpha = 1.0f
                } else {
                    holder.imageViewIcon.alpha = 0.5f
                }

                holder.setTag(item.id)
            }
        }
        return convertView
    }

    private class ViewHolder (val view: View) {
        val imageViewIcon: ImageView = view.findViewById(R.id.imageViewIcon)
        val textViewName: TextView = view.findViewById(R.id.textViewName)
        val cellId: TextView = view.findViewById(R.id.cellId)

        /**
         * A null id leaves cellId's existing tag as it is.
         */
        fun setTag(id: Int?) {
            if (id != null) {
                cellId.tag = id
            }
        }
    }

}
