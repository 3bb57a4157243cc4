/*
 * Shows one keypad button per label in a RecyclerView and passes taps to a listener. Each item
 * gets its label text, or a delete icon when the label is "DEL". "CLR" text is orange and other
 * text white, while labels for which isLetter returns true get green text and a white-stroke
 * circle. Taps are forwarded, with the item view and adapter position, to the listener set through
 * setOnKeyPadClickListener.
 */
package com.bridabex.goops.switchingUsers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.R
import com.bridabex.goops.utilities.isLetter

class KeypadAdapter(private val context: Context?, private val keypadButtons: List<String>?) :
    RecyclerView.Adapter<KeypadAdapter.KeyPadViewHolder>() {


    inner class KeyPadViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Kept from the freshly inflated layout so a recycled holder can get back its original
         * circle background after a letter item replaced it.
         */
        val defaultCircleBackground = view.findViewById<View>(R.id.strokeCircle)?.background

        init {

            // The listener is read at tap time, so a listener set after holders were created still
            // gets taps; when none is set, taps are ignored.
            view.findViewById<RelativeLayout>(R.id.keyPadButton)?.setOnClickListener(object : View.OnClickListener{
                override fun onClick(clicked: View) {
                    // Reports the whole item view, not the clicked button
                    this@KeypadAdapter.mItemClickListener?.setOnKeyPadClickListener(view,adapterPosition)
                }

            })

        }
    }

    interface onKeyPadClickListener{
        fun setOnKeyPadClickListener(view: View?,position:Int?)
    }

    private var mItemClickListener: onKeyPadClickListener? = null

    fun setOnKeyPadClickListener(keyPadClick:onKeyPadClickListener?){
        this.mItemClickListener = keyPadClick
    }


    override fun onBindViewHolder(holder: KeyPadViewHolder, position: Int) {

        // Both branches set both views' visibility because holders are recycled, and a view hidden
        // by an earlier "DEL" item would otherwise stay hidden.
        if(keypadButtons?.get(position).equals("DEL")){
            holder.itemView.findViewById<ImageView>(R.id.delKeypadButton)?.visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.buttonTextKeyPad)?.visibility = View.GONE
        }
        else{
            holder.itemView.findViewById<ImageView>(R.id.delKeypadButton)?.visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.buttonTextKeyPad)?.visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.buttonTextKeyPad)?.visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.buttonTextKeyPad)?.text = keypadButtons?.get(position)
        }


        // Text color is set on every bind and may then be overridden below for letters, so the
        // last rule wins.
        if(keypadButtons?.get(position).equals("CLR")){
            val col = context?.let { ContextCompat.getColor(it,R.color.orange) }
            if (col != null) {
                holder.itemView.findViewById<TextView>(R.id.buttonTextKeyPad)?.setTextColor(col)
            }
        }
        else{
            val col = context?.let { ContextCompat.getColor(it,R.color.white) }
            if (col != null) {
                holder.itemView.findViewById<TextView>(R.id.buttonTextKeyPad)?.setTextColor(col)
            }
        }

        keypadButtons?.get(position)?.let {
            if(it.isLetter() == true){
                if (context != null) {
                    holder.itemView.findViewById<TextView>(R.id.buttonTextKeyPad)?.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.greenAccent
                        )
                    )
                    holder.itemView.findViewById<View>(R.id.strokeCircle).background = context.let {
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.circle_shape_white_stroke
                        )
                    }
                }

            } else {
                holder.itemView.findViewById<View>(R.id.strokeCircle)?.background = holder.defaultCircleBackground
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeyPadViewHolder {
        val l = LayoutInflater.from(parent.context)
        return KeyPadViewHolder(l.inflate(R.layout.keypad_list_item,parent,false))
    }

    override fun getItemCount(): Int {
      // A null label list shows no items, which also keeps onBindViewHolder from being called for
      // it.
      return keypadButtons?.size ?: 0
    }

    override fun getItemId(position: Int): Long {
      // Ids are the positions, so they identify slots rather than labels.
      return position.toLong()
    }


}
