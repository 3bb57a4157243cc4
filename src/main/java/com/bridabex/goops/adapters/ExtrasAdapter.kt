/*
 * Shows extras as tappable tiles labelled in the primary or secondary language. Extras that are in
 * the selected list and still have copies are highlighted, with the copy count shown in a badge.
 * Each tap raises that extra's nbCopies by one up to a maximum read from user defaults, then wraps
 * it back to zero, and reports the position and code to the listener. The tap changes the shared
 * mData item in place, and binding reads that same field, so a tile shows whatever count the list
 * holds at bind time.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.bridabex.goops.R
import com.bridabex.goops.database.kiosk.NomeExtra
import com.bridabex.goops.manager.UserDefaultManager

class ExtrasAdapter (val context: Context, private var mData: ArrayList<NomeExtra>?, private var selectedExtras: ArrayList<NomeExtra>?, private var primaryLanguageSelected : Boolean, val listener: ExtrasAdapterInterface) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is RowViewHolder){
            // Add the auto resizing bit for the text on the tile
            if (UserDefaultManager.shouldResizeText == true) {
                // Text shrinks to fit the tile between 1 and 17 dp in 1 dp steps, but only while
                // shouldResizeText is exactly true; a false or null flag leaves the layout's own
                // text sizing in place.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    holder.itemView.findViewById<TextView>(R.id.itemName),
                    1,
                    17,
                    1,
                    TypedValue.COMPLEX_UNIT_DIP
                )
            }

            mData?.get(position)?.let { item ->
                holder.itemView.findViewById<TextView>(R.id.itemName).text =
                    if (primaryLanguageSelected) {
                        item.displayName
                    } else {
                        item.secDisplayName
                    }

                // With no selected list, the tile keeps whatever styling it already has.
                selectedExtras?.let {
                    // Membership is checked with contains, so it depends on how NomeExtra defines
                    // equality.
                    if (it.contains(item) && item.nbCopies > 0) {
                        // A selected item with zero copies is shown unhighlighted, like an
                        // unselected one.
                        if (item.nbCopies > 0) {
                            holder.itemView.findViewById<RelativeLayout>(R.id.circleTick).visibility =
                                View.VISIBLE
                            holder.itemView.findViewById<TextView>(R.id.itemName).background =
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.rounded_light_green_corner_background
                                )
                            holder.itemView.findViewById<TextView>(R.id.itemName)
                                .setTextColor(ContextCompat.getColor(context, R.color.white))
                            holder.itemView.findViewById<TextView>(R.id.textTick).text =
                                item.nbCopies.toString()
                        }
                    } else {
                        // Resets the tick badge, background and text colour so that a tile drawn
                        // highlighted earlier now shows as unselected.
                        holder.itemView.findViewById<RelativeLayout>(R.id.circleTick).visibility =
                            View.GONE
                        holder.itemView.findViewById<TextView>(R.id.itemName).background =
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.rounded_green_corner_white_background
                            )
                        holder.itemView.findViewById<TextView>(R.id.itemName)
                            .setTextColor(ContextCompat.getColor(context, R.color.black))
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mData?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_extra, parent, false)
        return with(itemView){
            RowViewHolder(this)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Every position gets its own view type, so a holder is only ever reused for the same
        // position.
        return position
    }

    inner class RowViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        init {
            itemView.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // adapterPosition is -1 when the holder has no current position, and in that
                    // case the tap is ignored.
                    if(adapterPosition > -1){
                        val sharedPreferenceData = UserDefaultManager.getSyncUserDefault("USER_DEFAULTS_MULTIPLE_ADD_ON_SELECT_TIMES")
                        // The stored value must be an Int or null; any other type makes this cast
                        // throw.
                        val addSelectMax: Int? = sharedPreferenceData as Int?

                        var extraCopies = 0
                        mData?.get(adapterPosition)?.let {
                            extraCopies = it.nbCopies
                        }

                        // Count up on each tap and start again at zero once the maximum is reached
                        if(addSelectMax != null) {
                            // With a maximum of 3, taps move the count 0, 1, 2, 3, then back to 0;
                            // when no maximum is stored, the count is left unchanged.
                            if(extraCopies < addSelectMax ) {
                                mData?.get(adapterPosition)?.let {
                                    it.nbCopies = extraCopies + 1
                                }
                            } else {
                                mData?.get(adapterPosition)?.nbCopies = 0
                            }
                        }

                        // The count was changed in place without notifying the adapter; the
                        // listener gets the position and the item's code, or null if no item
                        // exists there.
                        listener.onExtraClick(adapterPosition, mData?.get(adapterPosition)?.code)

                    }
                }
            })
        }
    }

    interface ExtrasAdapterInterface{
        fun onExtraClick(position: Int, itemCode: String?)
    }

}
