/*
 * Shows the monthly food checklist entries of one category as rows in a RecyclerView. The
 * constructor copies the given list, and onCreateViewHolder inflates a single row layout.
 * onBindViewHolder writes each entry's name and description and turns its three status fields into
 * icons: meets standard, action required and corrective action taken.
 */
package com.bridabex.goops.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.R
import com.bridabex.goops.entity.ChecklistFoodMonthlyData
import com.bridabex.goops.parameters.Parameters

class CheckListFoodInnerAdapter(data: ArrayList<ChecklistFoodMonthlyData>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter's own list: init copies the constructor list into it, so later adds or removes
     * on the caller's list do not change what this adapter shows.
     */
    private var mData = ArrayList<ChecklistFoodMonthlyData>()

    init {
        mData.clear()
        mData.addAll(data)
    }

    /**
     * Plain holder; child views are looked up on itemView during each bind.
     */
    inner class RowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * There is only one view type, so every position gets a row_checklist_food_data view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        return RowViewHolder(inflater.inflate(R.layout.row_checklist_food_data, parent, false))
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * Each bind sets every text and every icon, clearing icons that match no action type, because
     * RecyclerView reuses row views and a value left from an earlier row would otherwise stay
     * visible.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = mData[position]

        when (holder) {
            is RowViewHolder -> {
                holder.itemView.findViewById<TextView>(R.id.tvDescription).text = data.description

                holder.itemView.findViewById<TextView>(R.id.tvName).text = data.name

                // Each status field is converted to Int and matched against the ActionChecklist
                // action types to pick an icon. When the field is null or matches none of
                // COMPLETED, ATTENTION or NOT_COMPLETED, the image on that row is cleared.
                val meetsStandard: Int? = data.meetsStandard?.toInt()
                // For example, a meetsStandard whose Int value equals ATTENTION.actionType shows
                // ic_attention, and a value equal to none of the three action types leaves the
                // image empty.
                if(meetsStandard == Parameters.ActionChecklist.COMPLETED.actionType){
                    holder.itemView.findViewById<ImageView>(R.id.meetsStandardImageView).setImageResource(R.drawable.ic_completed)
                }else if(meetsStandard == Parameters.ActionChecklist.ATTENTION.actionType){
                    holder.itemView.findViewById<ImageView>(R.id.meetsStandardImageView).setImageResource(R.drawable.ic_attention)
                }else if(meetsStandard == Parameters.ActionChecklist.NOT_COMPLETED.actionType){
                    holder.itemView.findViewById<ImageView>(R.id.meetsStandardImageView).setImageResource(R.drawable.ic_not_completed)
                }else{
                    holder.itemView.findViewById<ImageView>(R.id.meetsStandardImageView).setImageDrawable(null)
                }

                // Same mapping as for meets standard, applied to the action required icon.
                val actionRequired: Int? = data.actionRequired?.toInt()
                if(actionRequired == Parameters.ActionChecklist.COMPLETED.actionType){
                    holder.itemView.findViewById<ImageView>(R.id.actionRequiredImageView).setImageResource(R.drawable.ic_completed)
                }else if(actionRequired == Parameters.ActionChecklist.ATTENTION.actionType){
                    holder.itemView.findViewById<ImageView>(R.id.actionRequiredImageView).setImageResource(R.drawable.ic_attention)
                }else if(actionRequired == Parameters.ActionChecklist.NOT_COMPLETED.actionType){
                    holder.itemView.findViewById<ImageView>(R.id.actionRequiredImageView).setImageResource(R.drawable.ic_not_completed)
                }else{
                    holder.itemView.findViewById<ImageView>(R.id.actionRequiredImageView).setImageDrawable(null)
                }

                // Same mapping again, applied to the corrective action icon.
                val correctiveActionTaken: Int? = data.correctiveActionTaken?.toInt()
                if(correctiveActionTaken == Parameters.ActionChecklist.COMPLETED.actionType){
                    holder.itemView.findViewById<ImageView>(R.id.correctiveActionImageView).setImageResource(R.drawable.ic_completed)
                }else if(correctiveActionTaken == Parameters.ActionChecklist.ATTENTION.actionType){
                    holder.itemView.findViewById<ImageView>(R.id.correctiveActionImageView).setImageResource(R.drawable.ic_attention)
                }else if(correctiveActionTaken == Parameters.ActionChecklist.NOT_COMPLETED.actionType){
                    holder.itemView.findViewById<ImageView>(R.id.correctiveActionImageView).setImageResource(R.drawable.ic_not_completed)
                }else{
                    holder.itemView.findViewById<ImageView>(R.id.correctiveActionImageView).setImageDrawable(null)
                }
            }
        }
    }


}
