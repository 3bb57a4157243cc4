/*
 * Splits a list of home grid items into pages of itemsPerPage items and builds each page as a
 * HomeItemsFragment from a copied slice of that list. The pixel item size comes from
 * availableWidth when page 0 is created and is kept in a field, so later pages reuse that value.
 * Each page's fragment gets this adapter as its HomeItemsListener, and the adapter turns the
 * fragment's dismiss and selection calls into HomeItemsPagerListener calls. The setters only
 * replace fields, so new values take effect the next time the pager asks for a count or a page.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.bridabex.goops.DimenResources
import com.bridabex.goops.entity.HomeGridItem
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.views.fragments.HomeItemsFragment
import kotlin.math.ceil

class HomeItemsPagerAdapter(private var context: Context?, fm: FragmentManager,
                            private var items: ArrayList<HomeGridItem>,
                            private var listener: HomeItemsPagerListener?,
                            private var itemsPerPage:Int,
                            private var availableWidth: Int?) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT),
    HomeItemsFragment.HomeItemsListener {
    /**
     * Stays null until page 0 is built with a known width; each page passes whatever value is
     * current to its fragment.
     */
    private var itemSize: Int? = null
    /**
     * getDimension gives pixels as a float; with no context each spacing falls back to 10, and so
     * does spacingPixels below.
     */
    private var gridSpacing = context?.resources?.getDimension(DimenResources.home_items_grid_spacing) ?: 10f
    private var gridSpacingForFewItems = context?.resources?.getDimension(DimenResources.home_items_grid_spacing_for_few_items) ?: 10f
    private var spacingPixels = if(context != null) gridSpacing.toInt() else 10

    override fun onDismiss() {
        listener?.onReset()
    }

    interface HomeItemsPagerListener{
        fun onReset()
        fun onEmpty()
        fun onPageChanged(page: Int)
    }

    /**
     * Page count rounded up: 10 items at 4 per page give ceil(2.5) = 3 pages, and an empty list
     * gives 0.
     */
    override fun getCount(): Int {
        return ceil(items.count().toDouble()/itemsPerPage).toInt()
    }

    /**
     * Any exception while restoring saved fragment state is caught and dropped, so the adapter
     * carries on without that state.
     */
    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        try {
            super.restoreState(state, loader)
        } catch (e : Exception) {}
    }

    override fun getItem(position: Int): Fragment {
        val start = position*itemsPerPage
        val end = start+itemsPerPage
        var finalEnd = end
        // The last page may be short: page 2 at 4 per page over 10 items has start 8 and end 12,
        // which is clamped to 10, giving two items.
        if (end > items.count()){
            finalEnd = items.count()
        }
        val subItems = ArrayList<Parcelable>(items.subList(start,finalEnd))
        // Only page 0 recomputes itemSize. With 6 per page, a width of 1000 and a spacing of 10,
        // itemSize = 1000/3 - 10 = 323; with 4 or fewer per page the width is divided by 2 and the
        // few-items spacing is added to marg.
        if (position==0){
            var marg = spacingPixels
            var dividedBy = 3
            if (itemsPerPage <=4){
                marg += if(context != null) gridSpacingForFewItems.toInt() else 0
                dividedBy=2
            }

            itemSize =
                if (availableWidth != null){
                    (availableWidth!!/dividedBy)-marg
                } else {null}
            AppLogger.logMessage("SMALL_HOME_ICON_BUG - itemSize: " + itemSize
                    + " - marg: " + marg
                    + " - dividedBy: " + dividedBy
                    + " - itemPerPage: " + itemsPerPage
                    + " - spacingInPixels: " + spacingPixels)
            AppLogger.logMessage("SMALL_HOME_ICON_BUG - spacingInDpForFewerItems: " + gridSpacingForFewItems
                    + " - density: " + context?.resources?.displayMetrics?.densityDpi
            )
        }
        return HomeItemsFragment.newInstance(
            subItems, this,
            itemsPerPage, itemSize, spacingPixels)
    }

    fun setItems( items : ArrayList<HomeGridItem>) {
        this.items = items
    }

    fun setItemsPerPage( count: Int ) {
        this.itemsPerPage = count
    }

    override fun onItemSelected(position: Int) {
        // Tablets forward the page change, other devices report an empty selection
        if(context != null && Utilities.isTabletScreen()) {
            listener?.onPageChanged(position);
        } else {
            listener?.onEmpty()
        }


    }

    fun setListener(listener: HomeItemsPagerListener?) {
        this.listener = listener
    }

    fun setAvailableWidth(width: Int?) {
        this.availableWidth = width
    }
}
