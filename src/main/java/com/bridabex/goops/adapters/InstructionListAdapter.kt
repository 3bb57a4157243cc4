/*
 * Shows a fixed list of instruction strings in a RecyclerView, one inflated row per string.
 * onCreateViewHolder inflates the row layout, each holder looks up its text view once, and
 * onBindViewHolder hands the position to bindInstruction, which writes the matching string only
 * when the position is in range.
 */
package com.bridabex.goops.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds

class InstructionListAdapter(
    private val instructions: List<String>,
) : RecyclerView.Adapter<InstructionListAdapter.InstructionViewHolder>() {

    inner class InstructionViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

        private var contentText: TextView? = null

        init {
            this.contentText = view.findViewById(ResourceIds.instructionContent)
        }

        fun setInstruction(content: String) {
            this.contentText?.text = content
        }
    }

    /**
     * Skips position -1 and any position at or past the list size, leaving the row's earlier text
     * in place; for example, position 3 on a three-item list writes nothing.
     */
    private fun bindInstruction(holder: InstructionViewHolder, position: Int) {
        if (position != -1) {
            if (instructions.size > position) {
                val instruction = instructions[position]
                holder.setInstruction(content = instruction)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstructionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.row_printer_connection_instruction, parent, false)
        return InstructionViewHolder(view)
    }

    override fun onBindViewHolder(holder: InstructionViewHolder, position: Int) {
        bindInstruction(holder = holder, position = position)
    }

    override fun getItemCount() = this.instructions.size
}
