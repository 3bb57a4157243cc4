/*
 * Lists monthly food checklist categories, each with its own nested list of entries, mixed with
 * five-column section header rows. getItemViewType sorts the items: CheckListCategory gets the row
 * type and every other item gets the section type. Each category row builds a
 * CheckListFoodInnerAdapter for its entries. It shows or hides that nested list according to
 * collapsedPositions, which a tap on the row toggles before every row is rebound.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.R
import com.bridabex.goops.entity.CheckListCategory
import com.bridabex.goops.entity.CheckListFoodMonthlySection

class CheckListFoodMonthlyAdapter(context: Context, data: ArrayList<Any>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter's own copy of the mixed items, filled once in init; nothing in this class
     * changes it afterwards.
     */
    private var mData = ArrayList<Any>()
    var context: Context = context

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private val data = 1
    private val section = 0

    /**
     * Adapter positions of collapsed categories; it starts empty, so every category first shows
     * its entries.
     */
    private var collapsedPositions= ArrayList<Int>()

    /**
     * Holds the same Context as context; it is used for the nested layout managers.
     */
    private var mContext: Context? = null

    init {
        mData.clear()
        // Inside init, data is the constructor list, which shadows the private Int property of the
        // same name.
        mData.addAll(data)
        mContext = context

    }

    inner class RowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    inner class SectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            // Code 0 gets the section layout; any other code, which here means the category code
            // 1, gets the category layout.
            section -> SectionViewHolder(inflater.inflate(R.layout.row_checklist_five_sections, parent, false))
            else -> RowViewHolder(inflater.inflate(R.layout.row_checklist_category, parent, false))
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)

        // An item that is neither a category nor a section still gets the section type, but
        // onBindViewHolder binds nothing into it.
        return when(mData[position]){
            is CheckListCategory -> data
            else -> section
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = mData[position]
        when (data) {
            is CheckListCategory -> {
                holder as RowViewHolder
                holder.itemView.findViewById<TextView>(R.id.tvDescription)?.let {
                    it.text = data.name
                }

                // A new layout manager and a new inner adapter are set on every bind, so a reused
                // row shows the entries of the category now at this position.
                var layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                holder.itemView.findViewById<RecyclerView>(R.id.tvRecyclerView).layoutManager = layoutManager

                val checkListAdapter = CheckListFoodInnerAdapter(data.checkListdata)

                holder.itemView.findViewById<RecyclerView>(R.id.tvRecyclerView).adapter = checkListAdapter

                // Example: after the category at position 2 is tapped, 2 is in collapsedPositions,
                // so its entries are GONE and the arrow points right; a second tap removes 2 and
                // restores the entries and the down arrow.
                if (collapsedPositions.contains(position)) {
                    holder.itemView.findViewById<RecyclerView>(R.id.tvRecyclerView)
                        .visibility = View.GONE
                    holder.itemView.findViewById<ImageView>(R.id.arrow)
                        .setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.disclose_right
                            )
                        )
                } else {
                    holder.itemView.findViewById<RecyclerView>(R.id.tvRecyclerView)
                        .visibility = View.VISIBLE
                    holder.itemView.findViewById<ImageView>(R.id.arrow)
                        .setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.disclose_down
                            )
                        )
                }

                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        // toggle whether this category is collapsed
                        if (!collapsedPositions.contains(position)) {
                            collapsedPositions.add(position)
                        } else {
                            // Here remove takes the Int as an element, so it deletes the stored
                            // position rather than the item at that index.
                            collapsedPositions.remove(position)
                        }
                        // Rebinding all rows reapplies the collapsed check above to every
                        // category.
                        notifyDataSetChanged()
                    }
                })

            }

            is CheckListFoodMonthlySection -> {
                // Fills the five header texts of a section row from the section's header fields.
                holder as SectionViewHolder
                holder.itemView.findViewById<TextView>(R.id.tvHeader1).text = data.header1
                holder.itemView.findViewById<TextView>(R.id.tvHeader2).text = data.header2
                holder.itemView.findViewById<TextView>(R.id.tvHeader3).text = data.header3
                holder.itemView.findViewById<TextView>(R.id.tvHeader4).text = data.header4
                holder.itemView.findViewById<TextView>(R.id.tvHeader5).text = data.header5
            }
        }
    }


}
