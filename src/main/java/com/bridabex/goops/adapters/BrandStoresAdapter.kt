/*
 * Shows a clickable list of brand stores. Each row is labelled with the restaurant string, a store
 * number recovered from the model, and the matching tenant's name in brackets. A tap passes that
 * row's BrandStoreModel to the optional ChangeStoreInterface.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.R
import com.bridabex.goops.database.entity.Tenant
import com.bridabex.goops.nome.models.BrandStoreModel
import com.bridabex.goops.subventory.services.SignInHelper

class BrandStoresAdapter (
    private val context : Context,
    data : ArrayList<BrandStoreModel>?,
    private val tenants : ArrayList<Tenant>,
    private val listener : ChangeStoreInterface?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){


    private var mData : ArrayList<BrandStoreModel>? = ArrayList()

    init {
        mData = data
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder){
            val store : BrandStoreModel? = mData?.get(position)
            // The label is built as the restaurant string, a space, the store number, then the
            // tenant name in brackets. The store number is Base64-decoded from its bytes and
            // passed with SignInHelper.generateKey() to SignInHelper.decryptMsg.
            holder.itemView.findViewById<TextView>(R.id.textLabel).setText(
                StringBuffer(context.getString(R.string.restaurant)+" "+
                        SignInHelper.decryptMsg(
                           Base64.decode( store?.storeNumber?.toByteArray(),Base64.DEFAULT),
                           SignInHelper.generateKey()
                       )+
                " ("+(tenants.firstOrNull { it.tenantId == store?.brandId })?.name+")"
                )
            )
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // With no listener, taps do nothing.
                    listener?.let {
                        it.onStoreClicked(store)
                    }
                }
            })

        }
    }

    override fun getItemCount(): Int {
        return mData?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.row_brand_stores, parent, false)
        )
    }

    override fun getItemViewType(position: Int): Int {
        // Each position gets its own view type, so RecyclerView reuses a holder only at the
        // position it was made for.
        return position
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

    interface ChangeStoreInterface {
        fun onStoreClicked(brandStore : BrandStoreModel?)
    }
}
