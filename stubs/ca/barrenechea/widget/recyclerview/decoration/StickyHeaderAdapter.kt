/*
 * Stand-in for the header-decor library's StickyHeaderAdapter (ca.barrenechea header-decor, not on Maven Central):
 * the adapter side of the project's own StickyHeaderDecoration. Only the members the project calls.
 */
package ca.barrenechea.widget.recyclerview.decoration

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

interface StickyHeaderAdapter<T : RecyclerView.ViewHolder> {
    /** Rows with the same id share one header. */
    fun getHeaderId(position: Int): Long

    fun onCreateHeaderViewHolder(parent: ViewGroup): T

    fun onBindHeaderViewHolder(holder: T, position: Int)
}
