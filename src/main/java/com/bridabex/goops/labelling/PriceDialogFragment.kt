/*
 * Lets the user choose one of an item's prices from a list. The arguments carry the currently
 * selected price id, the item name for the title, a menu id and the list of PriceResult.
 * onViewCreated sets the title and fills a one-column RecyclerView with the prices sorted from
 * lowest to highest. Picking a price sends it to the host activity's PriceCallback and closes the
 * dialog, while cancel just closes it. Window style and size depend on the device type and on
 * AppFlavor.isBohaOps.
 */
package com.bridabex.goops.labelling

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.PriceCallback
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.StyleIds
import com.bridabex.goops.adapters.PriceAdapter
import com.bridabex.goops.database.kiosk.result.PriceResult
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.AppFlavor

class PriceDialogFragment : DialogFragment(), View.OnClickListener, PriceAdapter.PriceSelectListener {
    private var priceId: String? = null
    private var nomeItemName: String? = null
    private var menuId: String? = null

    private var adapter: PriceAdapter? = null
    private var priceInterface: PriceCallback? = null

    private var recyclerView: RecyclerView? = null

    /**
     * The argument list replaces this in onCreate, so it becomes null when PRICE_LIST is missing;
     * setupPriceList then shows an empty list.
     */
    private var priceList: ArrayList<PriceResult>? = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Frameless full screen is used unless the device is a tablet running the BohaOps flavor.
        if (!SubWayApplication.isTablet || !AppFlavor.isBohaOps()) {
            setStyle(STYLE_NO_FRAME, StyleIds.FullScreenDialog)
        }

        priceId = arguments?.getString(PRICE_ID)
        nomeItemName = arguments?.getString(NOME_ITEM)
        menuId = arguments?.getString(SELECTED_MENU_ID)

        priceList = arguments?.getParcelableArrayList(PRICE_LIST)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(LayoutIds.fragment_item_price_dialog, container, false)

        if (AppFlavor.isBohaOps())
            // Only the BohaOps flavor gets a transparent window background.
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val btnCancel = view.findViewById<Button>(ResourceIds.btnCancel)
        val titleTextView = view.findViewById<TextView>(ResourceIds.titleTextView)
        recyclerView = view.findViewById(ResourceIds.priceRecyclerView)

        btnCancel?.setOnClickListener(this)

        if (!SubWayApplication.isTablet)
            getContext()

        // The title is the localized price_for label, a space, then the item name; a missing name
        // shows as "null" through string templating.
        titleTextView?.text = StringBuilder("${this.getString(StringResources2.price_for)} $nomeItemName")

        setupPriceList()
    }

    private fun setupPriceList() {
        context?.let {
            // A span count of 1 makes the grid a single-column list.
            val layoutManager = GridLayoutManager(it, 1)
            recyclerView?.layoutManager = layoutManager

            // sortedWith returns a new, stable-sorted list and leaves priceList unchanged; prices
            // 3.5, 1.0, 2.0 come out as 1.0, 2.0, 3.5, and equal prices keep their argument order.
            val sortedPriceList = priceList?.sortedWith(PriceComparator()) ?: emptyList()

            // Create a new list from the sorted list
            val newPriceList = ArrayList(sortedPriceList)

            // The adapter gets the selected price id, and this fragment is its
            // PriceSelectListener, so row taps come back to onPriceSelected.
            adapter = PriceAdapter(context, newPriceList, priceId, this)

            recyclerView?.adapter = adapter
        }
    }

    override fun onPriceSelected(priceResult: PriceResult) {
        // The host receives the result before the dialog closes.
        priceInterface?.onPriceResult(priceResult)
        dialog?.dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host activity that does not implement PriceCallback fails at attach time with a
            // ClassCastException naming it.
            priceInterface = activity as PriceCallback
        } catch (e: ClassCastException) {
            throw ClassCastException(
                activity.toString() + " must implement Price Interface"
            )
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            ResourceIds.btnCancel -> dialog?.dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Outside the BohaOps flavor the window is stretched to MATCH_PARENT as soon as the dialog
        // is created.
        if (!AppFlavor.isBohaOps()) {
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        // The no-title feature is requested before any content is set, and only for phones in the
        // BohaOps flavor.
        if (!SubWayApplication.isTablet && AppFlavor.isBohaOps()) {
            dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }

        return dialog
    }

    class PriceComparator : Comparator<PriceResult> {
        override fun compare(o1: PriceResult, o2: PriceResult): Int {
            // compareValues orders prices ascending and would put a null before any non-null
            // value.
            return compareValues(o1.price, o2.price)
        }
    }

    companion object {
        /**
         * Argument keys the caller must use; NOME_ITEM carries the item name shown in the title.
         */
        const val NOME_ITEM = "nome_item"
        const val PRICE_ID = "price_id"
        const val SELECTED_MENU_ID = "menu_id"
        const val PRICE_LIST = "price_list"
    }
}
