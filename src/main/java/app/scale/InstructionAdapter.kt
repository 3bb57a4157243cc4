/*
 * Shows a fixed list of instruction strings in a RecyclerView, one row per string. RecyclerView
 * creates rows through onCreateViewHolder, then onBindViewHolder casts each holder and hands it to
 * bindInstruction, which writes the text into the row's content view.
 */
package app.scale

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds

class InstructionAdapter(private val instructions: List<String>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return instructions.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstructionViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(LayoutIds.row_scale_connection_instruction, parent, false)
        return InstructionViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns InstructionViewHolder.
        bindInstruction(holder as InstructionViewHolder, position)
    }

    fun bindInstruction(holder: InstructionViewHolder, position: Int) {
        // Skips binding when the position is NO_POSITION or past the end of the list, which leaves
        // the row's previous text in place.
        if (position != RecyclerView.NO_POSITION && instructions.size > position) {
            holder.showInstruction(instructions[position])
        }
    }

    inner class InstructionViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Nullable, so a layout without this view still binds and showInstruction then does
         * nothing.
         */
        private val contentText: TextView? = view.findViewById(ResourceIds.instructionContent)
        fun showInstruction(instruction: String) {
            contentText?.text = instruction
        }
    }
}
