/*
 * Lists store ids to pick from, with a check mark on selected ids and grey text on disabled ones.
 * A tap on a row toggles isSelected directly on its CopySettingsStoreId item, so the selection
 * lives in the list passed to the constructor. Disabled items are cleared when bound and cannot be
 * selected by tapping.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.R
import com.bridabex.goops.viewmodel.data.CopySettingsStoreId

class ToRestaurantsAdapter(context: Context, private val storeIds: List<CopySettingsStoreId>) : RecyclerView.Adapter<ToRestaurantsAdapter.ToRestaurantViewHolder>() {
    internal var context: Context = context
    internal var inflater: LayoutInflater = LayoutInflater.from(this.context)

    class ToRestaurantViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToRestaurantViewHolder {
        val v = inflater.inflate(R.layout.copy_store_id_item, parent, false)
        return ToRestaurantViewHolder(v)
    }

    override fun getItemCount(): Int {
        return storeIds.size
    }

    override fun onBindViewHolder(vh: ToRestaurantViewHolder, position: Int) {
        val storeId = storeIds[position]
        val idView = vh.itemView.findViewById<TextView>(R.id.storeId)
        idView.text = storeId.storeId
        // The check follows isSelected, but the disabled branch below overrides it.
        if(storeId.isSelected) {
            vh.itemView.findViewById<ImageView>(R.id.checkSign).visibility = View.VISIBLE
        } else {
            vh.itemView.findViewById<ImageView>(R.id.checkSign).visibility = View.GONE
        }
        if(storeId.disabled) {
            vh.itemView.findViewById<TextView>(R.id.storeId).setTextColor(ContextCompat.getColor(context, R.color.disbaled_grey))
            vh.itemView.findViewById<ImageView>(R.id.checkSign).visibility = View.GONE
            // Binding a disabled item also clears its selection in the shared list, so it is not
            // left selected once shown.
            storeId.isSelected = false
        } else {
            vh.itemView.findViewById<TextView>(R.id.storeId).setTextColor(ContextCompat.getColor(context, R.color.black))
        }
        // The listener holds the item bound at this position and updates the check view itself,
        // without notifying the adapter. For a disabled item it only hides the check.
        vh.itemView.findViewById<RelativeLayout>(R.id.copyStoreIdContainer).setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View) {
                if(storeId.disabled) {
                    vh.itemView.findViewById<ImageView>(R.id.checkSign).visibility = View.GONE
                } else if(storeId.isSelected) {
                    vh.itemView.findViewById<ImageView>(R.id.checkSign).visibility = View.GONE
                    storeId.isSelected = false
                } else {
                    vh.itemView.findViewById<ImageView>(R.id.checkSign).visibility = View.VISIBLE
                    storeId.isSelected = true
                }
            }
        })
    }
}
