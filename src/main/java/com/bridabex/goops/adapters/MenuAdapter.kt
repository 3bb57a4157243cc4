/*
 * Binds an array of MenuItemModel entries to list rows by inflating the given layout and filling
 * in an icon and a name for each position. Rows are recycled: a new row gets a ViewHolder stored
 * in its tag, and a reused row reads that holder back from the tag instead of looking up its views
 * again.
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

class MenuAdapter(private val mContext: Context, private val layoutResourceId: Int, private var data: Array<MenuItemModel>) : ArrayAdapter<MenuItemModel>(mContext, layoutResourceId, data) {


    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view: View?
        val holder: ViewHolder?

        if (convertView == null) {
            // The context must be an Activity, or this cast throws when the first row is inflated.
            val inflater = (mContext as Activity).layoutInflater
            view = inflater.inflate(layoutResourceId, parent, false)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            // A reused row must have been built by the branch above, so its tag is always a
            // ViewHolder.
            holder = convertView.tag as ViewHolder
            view = convertView
        }

        val menuItem = data?.get(position)

        menuItem?.let {
            holder.imageViewIcon.setImageResource(menuItem.icon)
            holder.textViewName.setText(menuItem.name)
        }

        return view
    }

    private class ViewHolder internal constructor(view: View) {

        val imageViewIcon: ImageView = view.findViewById<View>(R.id.imageViewIcon) as ImageView
        val textViewName: TextView = view.findViewById<View>(R.id.textViewName) as TextView
    }
}
