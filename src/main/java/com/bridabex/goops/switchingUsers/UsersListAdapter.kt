/*
 * Shows a RecyclerView of NomeUser rows. Each row shows a formatted name with an optional employee
 * ID, a remove button only for type 1 users, and a background picked by the row's place in the
 * list. The view holder wires the row click, long click and remove button to the listeners. A row
 * click records selectedPosition, passes the user to mItemClickListener and redraws every row so
 * onBindViewHolder can move the highlight. The long-click and remove listeners are public vars set
 * after construction and receive only a position.
 */
package com.bridabex.goops.switchingUsers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.R
import com.bridabex.goops.nome.models.NomeUser
import com.bridabex.goops.utilities.limitNameLength

class UsersListAdapter(
    private val context: Context?,
    private val usersList: List<NomeUser>?,
    private val mItemClickListener: onUserClickListener?
) : RecyclerView.Adapter<UsersListAdapter.NamesViewHolder>() {

    var onLongClickListener: OnLongClickListener? = null
    var onRemoveClickListener: OnRemoveClickListener? = null
    /**
     * Starting at 0 highlights the first row before any click, unless that row is type 1 or has a
     * blank name; null matches no row.
     */
    var selectedPosition: Int? = 0


    interface onUserClickListener {
        fun setOnUserClickListener(nomeUser: NomeUser)
    }

    inner class NamesViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        init {
            view.findViewById<LinearLayout>(R.id.nameRelative)?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // getOrNull skips the click when adapterPosition is out of range, such as
                        // -1 while the holder is not bound, so no selection or callback happens.
                        usersList?.getOrNull(adapterPosition)?.let { user ->
                            selectedPosition = adapterPosition
                            mItemClickListener?.setOnUserClickListener(user)
                            // Rebinding all rows is what clears isSelected on the previously
                            // highlighted row.
                            notifyDataSetChanged()
                        }
                    }
            })

            view.findViewById<ImageButton>(R.id.remove)?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Only the position is passed, so the listener must resolve it against its own
                    // copy of the list.
                    onRemoveClickListener?.onRemoveClicked(adapterPosition)
                }
            })

            view.findViewById<LinearLayout>(R.id.nameRelative)
                ?.setOnLongClickListener(object : View.OnLongClickListener {
                    override fun onLongClick(v: View?): Boolean {
                        onLongClickListener?.onLongClicked(adapterPosition)

                        // Returning false leaves the long press unconsumed by this listener.
                        return false
                    }

                })

        }


    }

    // Creates and inflates a new view
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NamesViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.users_list_item, parent, false)
        return NamesViewHolder(view)
    }

    // Binds each user in the list to a view
    override fun onBindViewHolder(holder: NamesViewHolder, position: Int) {

        // A null firstName or lastName is appended as an empty string. With both empty the result
        // is " ", which later makes the row unclickable.
        var name =
            StringBuilder().append(usersList?.get(position)?.firstName ?: "").append(" ")
                .append(usersList?.get(position)?.lastName ?: "").toString()

        name = StringBuilder(name).toString()

        // Cuts off user's names at the max character limit if more than 8 users are present
        usersList?.let{
            // Above 8 rows, limitNameLength decides the cut. Otherwise names over 45 characters
            // are cut: a 50-character name becomes its first 45 characters plus "...", 48 in all.
            if (usersList.size > 8) {
                name = name.limitNameLength()
            } else {
                if (name.length > 45) {
                    name = name.substring(0, 45) + "..."
                }
            }
        }



        //Add employee ID if present to name text
        val employeeId = usersList?.get(position)?.employeeId
        // Trimming means an ID of only spaces is left out. The untrimmed ID goes after the
        // truncation, so it is never cut: "Ann Lee - 42".
        if (!employeeId?.trim().isNullOrEmpty()) {
            name =
                StringBuilder().append(name).append(" - ").append(
                    usersList?.get(position)?.employeeId
                ).toString()


        }

        holder.itemView.findViewById<TextView>(R.id.nameText)?.let {
            it.text = name
        }

        val type = usersList?.get(position)?.type

        // This type check runs on every bind because recycled holders keep the previous row's
        // visibility.
        if(type == 1){
            holder.itemView.findViewById<ImageButton>(R.id.remove)?.let {
                    it.visibility = View.VISIBLE
                }
        }else{
            holder.itemView.findViewById<ImageButton>(R.id.remove)?.let {
                    it.visibility = View.GONE
                }
        }



        //disable row make it unclickable if no name text
        if (name.trim().isNotEmpty()) {
            holder.itemView.isClickable = true

            val type = usersList?.get(position)?.type
            // Type 1 rows never show as selected, although clicking them still updates
            // selectedPosition and calls mItemClickListener.
            if(type != 1) {
                holder.itemView.isSelected = position == selectedPosition
            } else {
                holder.itemView.isSelected = false
            }
        } else {
            // Rows with a blank name also drop any highlight they had as recycled holders.
            holder.itemView.isClickable = false
            holder.itemView.isSelected = false

        }

        //Add spacing and curvature to list if too many items
        if (itemCount > 8) {
            // The item's own margin params object is changed and then also assigned to
            // nameRelative. setMargins takes pixels, so the gap is 20 px.
            val params = holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams
            // Sets a right margin of 20
            params?.setMargins(0, 0, 20, 0)
            holder.itemView.findViewById<LinearLayout>(R.id.nameRelative)?.layoutParams = params

            //pick the backgrounds for the first two and last two rows
            if (position == 0 || position == 1) {
                holder.itemView.findViewById<LinearLayout>(R.id.nameRelative)?.background =
                    context?.getDrawable(R.drawable.background_selector_top_item)
            } else if (position == (itemCount - 1) || position == (itemCount - 2)) {
                holder.itemView.findViewById<LinearLayout>(R.id.nameRelative)?.background =
                    context?.getDrawable(R.drawable.background_selector_bottom_item)
            } else {
                //plain background for all other rows
                holder.itemView.findViewById<LinearLayout>(R.id.nameRelative)?.background =
                    context?.getDrawable(R.drawable.background_selector_item)
            }
        } else {
            //not more than 8 occupants
            //top background for the first row, bottom for the last, plain for the rest
            if (position == 0) {
                holder.itemView.findViewById<LinearLayout>(R.id.nameRelative)?.background =
                    context?.getDrawable(R.drawable.background_selector_top_item)
            } else if (position == itemCount - 1) {
                holder.itemView.findViewById<LinearLayout>(R.id.nameRelative)?.background =
                    context?.getDrawable(R.drawable.background_selector_bottom_item)
            } else{
                holder.itemView.findViewById<LinearLayout>(R.id.nameRelative)?.background =
                    context?.getDrawable(R.drawable.background_selector_item)
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so the adapter shows no rows and binds nothing.
        return usersList?.size?:0
    }

    interface OnRemoveClickListener {
        fun onRemoveClicked(position: Int)
    }


    interface OnLongClickListener{
        fun onLongClicked(position: Int)
    }
}
