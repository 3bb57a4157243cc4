/*
 * Shows each Task from a fixed list as a row with its name, and reports a tap on a row to the
 * listener given at construction. getView reads the task through getItem, so rows and items share
 * one index into the list.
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
import com.bridabex.checklistapp.base.Task

class TasksAdapter(
    context: Context,
    private val dataSource: List<Task>,
    listener: onItemClickListener
) : BaseAdapter() {

    private val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Starts as a logging listener, but init replaces it with the constructor's listener, so taps
     * go to the caller.
     */
    private var listener: onItemClickListener = object : onItemClickListener {
        override fun onItemClick(task: Task) {
            Log.d("CheckListAdapter", "onItemClick: " + task.name)
        }

    }

    init {
        this.listener = listener
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val rowView = inflater.inflate(R.layout.list_view_item_task, parent, false)
        val taskText = rowView.findViewById<TextView>(R.id.text_view_task_name)
        val task = getItem(position) as Task;

        taskText.text = task.name
        // The lambda captures this row's task, so the listener gets the item itself, not a
        // position.
        rowView.setOnClickListener { listener.onItemClick(task) }

        return rowView
    }

    override fun getItem(position: Int): Any {
        return dataSource[position]
    }

    override fun getItemId(position: Int): Long {
        // Ids equal positions, so an id refers to a different task once the list changes.
        return position.toLong()
    }

    override fun getCount(): Int {
        return dataSource.size
    }

    interface onItemClickListener {
        fun onItemClick(task: Task)
    }
}
