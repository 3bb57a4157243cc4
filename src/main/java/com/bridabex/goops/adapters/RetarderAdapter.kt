/*
 * Shows retarder rows with a title and shelf count, and forwards row actions to an
 * OnNumberOfShelvesClicked listener. The adapter owns the mutable items list. Deleting a row tells
 * the listener the key, removes the item and redraws every row. Tapping the shelf count measures
 * the row container on screen and passes that geometry with the row's data, so the listener can
 * place a shelves view. Tapping the container asks the listener to hide it. Views are looked up by
 * id on every bind because the holder caches none.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.widget.TextView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bridabex.goops.R
import com.bridabex.goops.interfaces.OnNumberOfShelvesClicked
import com.bridabex.goops.viewmodel.data.RetarderItem

class RetarderAdapter(internal var context: Context, internal var items: MutableList<RetarderItem>,var listener: OnNumberOfShelvesClicked): RecyclerView.Adapter<RetarderAdapter.RetarderViewHolder>(){

    internal var inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RetarderViewHolder {
        return RetarderViewHolder(inflater.inflate(R.layout.retarder_item,parent,false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(vh: RetarderViewHolder, position: Int) {
        val retarder = items[position]
        vh.itemView.findViewById<TextView>(R.id.retarder_title).text = retarder.title
        // A null count gives null text, which the TextView shows as empty.
        vh.itemView.findViewById<TextView>(R.id.number_of_shelves).text = retarder.numberOfShelves?.toString()

        // Only the final row hides its separator; with 3 items, position 2 hides it. Both branches
        // are needed because a recycled holder keeps its earlier visibility.
        if(position == items.size - 1){
            vh.itemView.findViewById<View>(R.id.separator_retarder).visibility = View.GONE
        }else{
            vh.itemView.findViewById<View>(R.id.separator_retarder).visibility = View.VISIBLE
        }

        vh.itemView.findViewById<ImageView>(R.id.delete_retarder).setOnClickListener {
            // The listener hears the key before the item leaves the local list.
            listener.deleteRetarder(retarder.key)
            items.remove(retarder)
            // A full rebind lets later rows pick up their new positions and lets the new last row
            // hide its separator.
            notifyDataSetChanged()
        }



        vh.itemView.findViewById<LinearLayout>(R.id.retarder_container).setOnClickListener {
            listener.hideShelves()
        }
        vh.itemView.findViewById<TextView>(R.id.number_of_shelves).setOnClickListener {
            // getLocationOnScreen fills this array with the container's left x and top y in screen
            // pixels.
            val location = intArrayOf(0,0)
            vh.itemView.findViewById<LinearLayout>(R.id.retarder_container).getLocationOnScreen(location)
            val x = location[0]
            val y = location[1]
            // The height passed is the container height plus 20, so a 100 px row sends 120.
            listener.showShelvesView(x,y,retarder.title,retarder.numberOfShelves,vh.itemView.findViewById<LinearLayout>(R.id.retarder_container).height + 20,vh.itemView.findViewById<LinearLayout>(R.id.retarder_container).width,position, retarder.key)
        }

    }

    class RetarderViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
    }

}
