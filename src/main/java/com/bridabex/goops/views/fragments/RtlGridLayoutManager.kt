/*
 * Vertical four-column grid that always lays its cells out right to left, whatever the device
 * locale.
 */
package com.bridabex.goops.views.fragments

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RtlGridLayoutManager(context: Context?) : GridLayoutManager(context, 4, RecyclerView.VERTICAL, false) {
    override fun isLayoutRTL(): Boolean = true
}
