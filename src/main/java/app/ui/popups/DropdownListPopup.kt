/*
 * Shows a list of entries in a horizontally centred floating popup, backed by a RecyclerView and a
 * single DropdownAdapter. The adapter is built once from the initial empty list and null listener.
 * Later assignments to items or itemListener store the value and forward it to that same adapter,
 * so callers change the list only through these properties. showBelow adds arrow handling on top
 * of the inherited placement.
 */
package app.ui.popups

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.adapters.DropdownAdapter
import com.bridabex.goops.manager.FloatingPopup
import com.bridabex.goops.subventory.SubWayApplication

class DropdownListPopup(context: Context, container: ViewGroup, wrapHeight: Boolean = false) : FloatingPopup(
    context = context,
    layoutId = LayoutIds.dialog_dropdown_list,
    container = container,
    centerHorizontal = true
) {
    var itemListener: DropdownAdapter.DropdownSelectionListener? = null
        set(value) {
            field = value
            adapter.listener = value
        }

    var items = listOf<DropdownItem>()
        set(value) {
            field = value
            adapter.setItems(value)
        }

    /**
     * items and itemListener are declared above this line, and their initializers set their
     * backing fields without running the setters. So the adapter does not need to exist yet when
     * they are initialized, and it can be built from their starting values here.
     */
    private val adapter = DropdownAdapter(items, itemListener)

    init {
        floatingView?.findViewById<RecyclerView>(ResourceIds.recycler_dropdown_item)?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@DropdownListPopup.adapter
        }

        if (wrapHeight) {
            // Only the list's layout height is changed, and this happens before the popup is first
            // shown, so the list sizes to its rows.
            floatingView?.findViewById<RecyclerView>(ResourceIds.recycler_dropdown_item)?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    class DropdownItem(
        val title: String,
        val subtitle: String?,
        val isEnabled: Boolean
    )

    override fun showBelow(anchor: View?) {
        super.showBelow(anchor)

        /**
         * When the device is not a tablet, both arrows are GONE and take no space. On a tablet,
         * the arrow on the anchor's side is VISIBLE and the other is INVISIBLE, so it keeps its
         * space. placedAbove is read only after super.showBelow has run.
         */
        if (!SubWayApplication.isTablet) {
            floatingView?.findViewById<ImageView>(ResourceIds.view_anchorDown)?.visibility = View.GONE
            floatingView?.findViewById<ImageView>(ResourceIds.view_anchorUp)?.visibility = View.GONE
        } else {
            if (placedAbove) {
                floatingView?.findViewById<ImageView>(ResourceIds.view_anchorDown)?.visibility = View.VISIBLE
                floatingView?.findViewById<ImageView>(ResourceIds.view_anchorUp)?.visibility = View.INVISIBLE
            } else {
                floatingView?.findViewById<ImageView>(ResourceIds.view_anchorDown)?.visibility = View.INVISIBLE
                floatingView?.findViewById<ImageView>(ResourceIds.view_anchorUp)?.visibility = View.VISIBLE
            }
        }
    }
}
