/*
 * Shows each CheckList as a row holding its name, inflating a new row view on every getView call.
 * A click on a row is passed to the listener given to the constructor. The listener field starts
 * as a fallback that only logs, and init replaces it, so clicks reach only the caller's listener.
 */
package com.bridabex.checklistapp.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.bridabex.checklistapp.R
import com.bridabex.checklistapp.base.CheckList

class CheckListAdapter(
    context: Context,
    private val dataSource: ArrayList<CheckList>,
    listener: onItemClickListener
):BaseAdapter() {

    private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Default that only logs the clicked name; init overwrites it before any row is bound.
     */
    private var listener: onItemClickListener =  object : onItemClickListener{
        override fun onItemClick(checkList: CheckList) {
            Log.d("CheckListAdapter","onItemClick: ${checkList.name}")
        }

    }

    init {
        this.listener = listener
    }
   override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
       // Get view for row item
       val rowView = inflater.inflate(R.layout.list_view_item_checklist, parent, false)
       // Get title element
       val titleTextView = rowView.findViewById(R.id.text_view_check_list_name) as TextView
       //Get CheckList its position
       val checkList = getItem(position) as CheckList
       titleTextView.text = checkList.name
       // The lambda captures this row's CheckList, so a click reports the item bound to this view.
       rowView.setOnClickListener {
           listener.onItemClick(checkList)
       }
       return rowView
   }

    override fun getCount():Int = dataSource.size
    override fun getItem(position: Int):Any = dataSource[position]
    /**
     * Ids are plain positions, so an item's id changes if the list is reordered.
     */
    override fun getItemId(position: Int):Long = position.toLong()

    interface onItemClickListener{
        fun onItemClick(checkList: CheckList)
    }
}
