/*
 * Shows stores as rows with a store number and a check icon, and records the user's picks in
 * selectedStores. A row click changes selectedStores according to adapterType and then redraws
 * every row, and binding reads selectedStores to show or hide each check icon. In FROM_RESTAURANT
 * mode clicks keep the selection to one store. In TO_RESTAURANT mode any number can be picked,
 * except the row whose stripped number matches the current store, which is disabled.
 */
package com.bridabex.goops.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.Store2
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.views.fragments.CopyPreppingScheduleFragment.RestaurantType

//Adapter that holds the list of the stores the user can select to copy items to/from
class CopyStoreAdapter(currentStoreNumber: String, private val listOfStores: List<Store2>, val adapterType: RestaurantType) : RecyclerView.Adapter<CopyStoreAdapter.StoreViewHolder>() {
    /**
     * Public so the caller can read the picked stores; it starts empty in init and, within this
     * adapter, changes only on row clicks.
     */
    val selectedStores: ArrayList<Store2>
    private val currentStoreNumber: String = currentStoreNumber

    inner class StoreViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val storeNumberView: TextView? = rootView.findViewById(ResourceIds.itemStoreNumber)
        val checkedIconView: ImageView? = rootView.findViewById(ResourceIds.itemCheckedIcon)
        private val separatorView: View? = rootView.findViewById(ResourceIds.viewItemSeparator)

        init {
            rootView.setOnClickListener {
                // Skips clicks that arrive while the holder has no bound position, which would
                // otherwise index the list with -1.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION){
                    val store = listOfStores.get(bindingAdapterPosition)
                    // Source mode is single-choice: clearing first means picking a new store
                    // replaces the old one.
                    if(adapterType == RestaurantType.FROM_RESTAURANT){
                        selectedStores.clear()
                        selectedStores.add(store)
                    } else {
                        // Target mode toggles, so a second click on a selected store deselects it.
                        if(selectedStores.contains(store)){
                            selectedStores.remove(store)
                        } else {
                            selectedStores.add(store)
                        }
                    }
                    // A full refresh is needed because in source mode the previously checked row,
                    // anywhere in the list, must lose its icon.
                    notifyDataSetChanged()
                }
            }
        }
    }

    init {
        selectedStores = arrayListOf()
    }

    //Inflates the layout file for each item in the list
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val cell = layoutInflater.inflate(LayoutIds.copy_prepping_store_item, parent, false)
        return StoreViewHolder(cell)
    }

    //Binds each store in the arraylist to the respective viewholder
    override fun onBindViewHolder(holder: StoreViewHolder, position: Int) {
        val store = listOfStores.get(position)

        holder.storeNumberView?.text = store.number

        var selectable = true
        // Only in target mode is the current store made unselectable; the match uses
        // numberStripped, not the displayed number, and ignores case.
        if(adapterType == RestaurantType.TO_RESTAURANT){
            if(store.numberStripped.equals(currentStoreNumber, ignoreCase = true)){
                selectable = false
            }
        }
        // A disabled row view does not deliver touch clicks, so the current store cannot be picked
        // in target mode; grey text marks it.
        holder.itemView.isEnabled = selectable
        holder.storeNumberView?.setTextColor(if(selectable) Color.BLACK else Color.GRAY)
        // The icon depends only on membership in selectedStores, so every full refresh redraws all
        // icons from the current selection.
        holder.checkedIconView?.visibility = if(selectedStores.contains(store)) View.VISIBLE else View.GONE
    }

    //Returns the number of items to display
    override fun getItemCount(): Int {
        return listOfStores.size
    }
}
