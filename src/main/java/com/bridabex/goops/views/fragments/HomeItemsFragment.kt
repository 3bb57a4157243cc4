/*
 * Shows one page of home grid items as a two-column vertical grid, using values that newInstance
 * packs into the arguments Bundle and onCreate reads back. onCreateView hands the items and item
 * size to HomeGridAdapter and registers this fragment as its click listener. Clicks on normal
 * cells go to HomeItemsListener.onItemSelected, and clicks on locked cells go to onDismiss. The
 * listener is set straight on the instance, and itemsPerPage decides where the grid sits
 * vertically.
 */
package com.bridabex.goops.views.fragments

import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.adapters.HomeGridAdapter
import com.bridabex.goops.entity.HomeGridItem

class HomeItemsFragment : Fragment(), HomeGridAdapter.HomeGridClickListener {
    private var items: ArrayList<HomeGridItem>? = null
    private var listener: HomeItemsListener? = null
    /**
     * Defaults to 6 both here and in onCreate when the argument is missing; 6 pins the grid to the
     * top, and any other count centers it.
     */
    private var itemsPerPage: Int = 6
    /**
     * onCreate overwrites this with the Bundle int, which is 0 when newInstance left the size out.
     */
    private var itemSize: Int? = 0
    private var spacePixels: Int? = 0

    /**
     * Passes on the adapter-supplied menuItemAccuOpsPosition, not the cell position within this
     * page.
     */
    override fun onItemClick(v: View, position: Int, menuItemAccuOpsPosition: Int) {
        listener?.onItemSelected(menuItemAccuOpsPosition)
    }

    override fun onLockedItemClick() {
        listener?.onDismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            items = it.getParcelableArrayList(ARG_ITEMS)
            itemsPerPage = it.getInt(ARG_ITEMS_PER_PAGE, 6)
            itemSize = it.getInt(ARG_ITEM_SIZE)
            spacePixels = it.getInt(ARG_SPACE_PIXELS)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(LayoutIds.fragment_home_items, container, false)
        val recyclerView = view.findViewById<RecyclerView>(ResourceIds.recyclerViewHomeItems)
        recyclerView?.layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        // A null list becomes an empty one, so the adapter gets a list of size 0 and not null.
        recyclerView?.adapter = HomeGridAdapter(context, items ?: arrayListOf(), itemSize, this)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // For example, a page of 6 sits at the top, while a page of 4 is centered in its parent.
        params.gravity = if (itemsPerPage == 6) Gravity.TOP else Gravity.CENTER
        recyclerView?.layoutParams = params
        return view
    }

    companion object {
        private const val ARG_ITEMS = "ARG_ITEMS"
        private const val ARG_ITEMS_PER_PAGE = "ARG_ITEMS_PER_PAGE"
        private const val ARG_ITEM_SIZE = "ARG_ITEM_SIZE"
        private const val ARG_SPACE_PIXELS = "ARG_SPACE_PIXELS"

        /**
         * Only the items and sizes go into arguments; the listener lives on this instance alone,
         * so every ?. call does nothing while it is null.
         */
        fun newInstance(items: ArrayList<Parcelable>?, homeItemsListener: HomeItemsListener, itemsPerPage: Int, itemSize: Int?, spacePixels: Int?) = HomeItemsFragment().apply {
            listener = homeItemsListener
            arguments = Bundle().apply {
                putParcelableArrayList(ARG_ITEMS, items)
                putInt(ARG_ITEMS_PER_PAGE, itemsPerPage)
                // A null size or spacing is not written, and onCreate then reads it as 0.
                itemSize?.let { putInt(ARG_ITEM_SIZE, it) }
                spacePixels?.let { putInt(ARG_SPACE_PIXELS, it) }
            }
        }
    }

    interface HomeItemsListener {
        fun onDismiss()
        fun onItemSelected(position: Int)
    }
}
