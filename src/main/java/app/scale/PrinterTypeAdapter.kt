/*
 * Lists printer type names as clickable rows and reports the index of a tapped row to one
 * registered IntCallback. Each view holder installs its click handler once, when it is created.
 * The handler reads the holder's adapter position at click time, so a row that has moved or been
 * rebound still reports its current index. setListener can be called before or after the list is
 * shown, because the listener is only read when a click happens.
 */
package app.scale

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds

class PrinterTypeAdapter(private val printerTypes: List<String>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null until setListener is called, and clicks are ignored while it is null.
     */
    private var listener: IntCallback? = null

    override fun getItemCount(): Int {
        return printerTypes.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrinterTypeViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(LayoutIds.scale_mode_row, parent, false)
        return PrinterTypeViewHolder(view)
    }

    fun setListener(printerTypeClickListener: IntCallback) {
        listener = printerTypeClickListener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindPrinterType(holder as PrinterTypeViewHolder, position)
    }

    fun bindPrinterType(holder: PrinterTypeViewHolder, position: Int) {
        holder.setPrinterType(printerTypes[position])
    }

    inner class PrinterTypeViewHolder(private val view: View) :
        RecyclerView.ViewHolder(view) {
        private val typeText: TextView? = view.findViewById(ResourceIds.printerTypeText)

        init {
            view.setOnClickListener { clickedView: View ->
                handleClick(
                    this,
                    this@PrinterTypeAdapter, clickedView
                )
            }
        }

        fun setPrinterType(printer: String) {
            typeText?.text = printer
        }
    }

    companion object {
        private fun handleClick(
            holder: PrinterTypeViewHolder,
            adapter: PrinterTypeAdapter,
            view: View
        ) {
            // A holder whose row is being removed, or whose position is not yet known after a data
            // change, reports NO_POSITION, and such clicks are dropped.
            if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                adapter.listener?.onValue(holder.bindingAdapterPosition)
            }
        }
    }
}
