/*
 * Lists language codes and shows each one by its language name, looked up through
 * LanguageAlpha3Code. If the lookup fails it shows the raw code. A tap reports the code and its
 * position to the listener. A null list shows no rows.
 */
package com.bridabex.goops.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.neovisionaries.i18n.LanguageAlpha3Code
import com.bridabex.goops.R

class LangAdapter(
    data: ArrayList<String?>?,
    private val listener: LangSelectedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface LangSelectedListener {
        fun onLangSelected(lang: String?, position: Int?)
    }

    /**
     * The empty list is replaced at once by the constructor argument, which may be null.
     */
    private var mData: ArrayList<String?>? = ArrayList()

    init {
        mData = data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_batch_print, parent, false)
        return ItemViewHolder(view)
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position != RecyclerView.NO_POSITION) {
            val code = mData?.get(position)
            // getByCode yields null for an unrecognised code. The text then falls back to the code
            // itself, or to an empty string when the code is null.
            val lang = LanguageAlpha3Code.getByCode(code)

            holder.itemView.findViewById<TextView>(R.id.textBatchName).text = lang?.getName() ?: code.orEmpty()
            holder.itemView.setOnClickListener {
                // The position is the one captured when the row was bound; the code is read from
                // the list again at click time.
                listener.onLangSelected(mData?.get(position), position)
            }
        }
    }

    override fun getItemCount(): Int = mData?.size ?: 0

}
