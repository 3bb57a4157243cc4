/*
 * Shows a list of store ids as tappable rows and puts a check mark on each entry whose isSelected
 * flag is set. The adapter changes the CopySettingsStoreId objects it was given. Selection state
 * therefore lives in the caller's list and survives rebinding. If the hosting context implements
 * OnCopyFromStoreIdSelected, each tap is reported through disableToStoreId before the selection
 * flags change. After a tap, only the tapped store id is left selected.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.R
import com.bridabex.goops.interfaces.OnCopyFromStoreIdSelected
import com.bridabex.goops.viewmodel.data.CopySettingsStoreId

class FromRestaurantAdapter(internal var context: Context, private var storeIds: List<CopySettingsStoreId>) : RecyclerView.Adapter<FromRestaurantAdapter.FromRestaurantViewHolder>() {

    internal var inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Stays null when the context does not implement the interface; taps then change only the
     * selection flags.
     */
    internal var listener: OnCopyFromStoreIdSelected? = null
    init {
        if (context is OnCopyFromStoreIdSelected) {
            listener = context as OnCopyFromStoreIdSelected
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FromRestaurantViewHolder {
        val view = inflater.inflate(R.layout.copy_store_id_item, parent, false)
        return FromRestaurantViewHolder(view)
    }

    override fun getItemCount(): Int {
        return storeIds.size
    }

    override fun onBindViewHolder(vh: FromRestaurantViewHolder, position: Int) {
        val storeId = storeIds[position]
        val view : TextView = vh.itemView.findViewById(R.id.storeId)
        view.text = storeId.storeId
        // Both branches set the check mark's visibility from isSelected on every bind, so a
        // recycled row never keeps the previous item's mark.
        if (storeId.isSelected) {
            val view  : ImageView = vh.itemView.findViewById(R.id.checkSign)
            view.visibility = View.VISIBLE
        } else {
            val view  : ImageView = vh.itemView.findViewById(R.id.checkSign)
            view.visibility = View.GONE
        }
        vh.itemView.findViewById<RelativeLayout>(R.id.copyStoreIdContainer).setOnClickListener {
            if (listener != null) {
                listener?.disableToStoreId(storeId)
            }
            storeId.isSelected = true
            if (storeId.isSelected) {
                val view  : ImageView = vh.itemView.findViewById(R.id.checkSign)
                view.visibility = View.GONE
            } else  {
                val view  : ImageView = vh.itemView.findViewById(R.id.checkSign)
                view.visibility = View.VISIBLE
            }
            // Clears every entry with a different storeId, so only the tapped id (and any
            // duplicates of that same id) stays selected. notifyDataSetChanged then rebinds every
            // row so the check marks match the flags.
            storeIds.filter { it.storeId != storeId.storeId }.forEach { it.isSelected = false }
            notifyDataSetChanged()
        }
    }
    class FromRestaurantViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
