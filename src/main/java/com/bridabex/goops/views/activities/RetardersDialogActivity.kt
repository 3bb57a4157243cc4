/*
 * Shows a dialog-sized screen where a store's retarders and bread trolleys are listed, added,
 * resized by shelf count and deleted. A view model loads the store's items as observable data, and
 * each update rebuilds two display lists that two RetarderAdapter instances render. The add
 * buttons and the shelf popup change the display list first, then send the matching change to the
 * view model. Adapter rows call back through OnNumberOfShelvesClicked to open the shelf popup,
 * hide it or delete an item by key.
 */
package com.bridabex.goops.views.activities

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bridabex.goops.R
import com.bridabex.goops.adapters.RetarderAdapter
import com.bridabex.goops.database.entity.RetardersItem
import com.bridabex.goops.database.entity.RetardingShelf
import com.bridabex.goops.interfaces.OnNumberOfShelvesClicked
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.manager.StoreManager
import com.bridabex.goops.viewmodel.RetardersViewModel
import com.bridabex.goops.viewmodel.data.RetarderItem
import com.bridabex.goops.viewmodel.factories.RetardersViewModelFactory
import java.util.UUID

/**
 * Acts as its own adapter callback, so rows in both lists reach showShelvesView, hideShelves and
 * deleteRetarder here.
 */
class RetardersDialogActivity : AppCompatActivity(), OnNumberOfShelvesClicked {

    /**
     * Every item this screen reads or creates is scoped to this store number.
     */
    private val storeId: String = StoreManager.currentStore(this).number

    private var retarderViewModel: RetardersViewModel? = null

    /**
     * Holds the raw rows from the latest observer update; it is used only to refill retarderList.
     */
    private var retarderListFromDb: List<RetardersItem>? = null

    /**
     * The adapter gets this same list instance, so it is cleared and refilled in place rather than
     * reassigned, and the adapter keeps showing current data.
     */
    private var retarderItems: MutableList<RetarderItem> = mutableListOf()

    /**
     * Shared with breadTrollysAdapter in the same way as retarderItems.
     */
    private var breadTrollyItems: MutableList<RetarderItem> = mutableListOf()

    /**
     * Copy of the stored rows from the latest update, split into the two display lists by type.
     */
    private var retarderList: MutableList<RetardersItem> = mutableListOf()

    private var retarderAdapter: RetarderAdapter? = null

    private var breadTrollysAdapter: RetarderAdapter? = null

    /**
     * The shelf popup that is open now, or null if none has been shown yet.
     */
    private var shelvesView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dialog width is 85% of the screen, so a 1080 px wide display gives 918 px. The height
        // wraps its content.
        val width = (resources.displayMetrics.widthPixels * 0.85).toInt()
        setContentView(R.layout.retarders_settings_dialog)
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)

        val retardersViewModelFactory = RetardersViewModelFactory(SubWayApplication.injectRetardersRepository())
        retarderViewModel = ViewModelProviders.of(this, retardersViewModelFactory)[RetardersViewModel::class.java]
        // Each update discards both display lists and rebuilds them from the stored rows, so local
        // additions only last until the next update.
        retarderViewModel?.getRetardersList(storeId)?.observe(this, Observer {
            retarderListFromDb = it?.retardersItemList
            clearAllLists()
            retarderListFromDb?.let { items -> retarderList.addAll(items) }
            // A store with no stored items gets one default retarder and one default bread
            // trolley, and both are saved.
            if (retarderList.isEmpty()) {
                addRetarder()
                addBreadTrolly()
            } else {
                // Both branches copy name, key and shelf count. A null shelves set leaves
                // numberOfShelves null.
                for (dbRetarderItem in retarderList) {
                    // Type 0 is a retarder, anything else (including no type) is a bread trolley
                    if (dbRetarderItem.typeRawValue == 0) {
                        val retarderItem = RetarderItem()
                        retarderItem.title = dbRetarderItem.name
                        retarderItem.numberOfShelves = dbRetarderItem.shelves?.size
                        retarderItem.key = dbRetarderItem.key
                        retarderItems.add(retarderItem)
                    } else {
                        val breadTrollyItem = RetarderItem()
                        breadTrollyItem.title = dbRetarderItem.name
                        breadTrollyItem.numberOfShelves = dbRetarderItem.shelves?.size
                        breadTrollyItem.key = dbRetarderItem.key
                        breadTrollyItems.add(breadTrollyItem)
                    }
                }
                retarderAdapter?.notifyDataSetChanged()
                breadTrollysAdapter?.notifyDataSetChanged()
            }
        })

        // The adapters are created after the observer is registered. The ?. calls in the observer
        // and the add methods do nothing while an adapter is still null.
        createRetardersAdapter()

        createBreadTrollysAdapter()

        findViewById<TextView>(R.id.add_retarder_button).setOnClickListener {
            addRetarder()
        }

        findViewById<TextView>(R.id.add_bread_trolleys_button).setOnClickListener {
            addBreadTrolly()
        }

        findViewById<TextView>(R.id.retarder_done_button).setOnClickListener {
            finish()
        }

        // A tap on the container behind the popup closes the popup.
        findViewById<RelativeLayout>(R.id.shelves_dialog_container).setOnClickListener {
            hideShelves()
        }
    }

    /**
     * Clears in place so both adapters keep their references to the same lists.
     */
    private fun clearAllLists() {
        retarderList.clear()
        retarderItems.clear()
        breadTrollyItems.clear()
    }

    private fun createRetardersAdapter() {
        retarderAdapter = RetarderAdapter(this, retarderItems, this)
        findViewById<RecyclerView>(R.id.retarders_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.retarders_list).adapter = retarderAdapter
    }

    private fun createBreadTrollysAdapter() {
        breadTrollysAdapter = RetarderAdapter(this, breadTrollyItems, this)
        findViewById<RecyclerView>(R.id.bread_trollys_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.bread_trollys_list).adapter = breadTrollysAdapter
    }

    private fun addRetarder() {
        val retarderItem = RetarderItem()
        // The number suffix is the list size before the add, so with two retarders already listed
        // the new title ends in " 2".
        retarderItem.title = getString(R.string.retarder_title) + " " + retarderItems.size
        retarderItem.numberOfShelves = 3
        retarderItem.key = UUID.randomUUID().toString()
        retarderItems.add(retarderItem)


        val dbRetarderItem = RetardersItem()
        dbRetarderItem.name = retarderItem.title
        dbRetarderItem.dbStoreId = storeId
        dbRetarderItem.key = retarderItem.key

        // Three new shelves, matching the numberOfShelves of 3 shown in the list.
        var retardingShelvesSet = hashSetOf<RetardingShelf>()

        for (i in 1..3) {
            retardingShelvesSet.add(RetardingShelf())
        }

        dbRetarderItem.shelves = retardingShelvesSet
        // Type 0 marks a retarder when the observer sorts rows.
        dbRetarderItem.typeRawValue = 0
        retarderViewModel?.addRetardersItem(dbRetarderItem)
        retarderAdapter?.notifyDataSetChanged()
    }

    private fun addBreadTrolly() {
        val breadTrollyItem = RetarderItem()
        breadTrollyItem.title = getString(R.string.bread_trolley_title) + " " + breadTrollyItems.size
        breadTrollyItem.numberOfShelves = 3
        breadTrollyItem.key = UUID.randomUUID().toString()
        breadTrollyItems.add(breadTrollyItem)

        val dbBreadTrolly = RetardersItem()
        dbBreadTrolly.name = breadTrollyItem.title
        dbBreadTrolly.dbStoreId = storeId
        // Any non-zero type is sorted into bread trolleys, and this one uses 1.
        dbBreadTrolly.typeRawValue = 1
        var retardingShelvesSet = hashSetOf<RetardingShelf>()
        for (i in 1..3) {
            retardingShelvesSet.add(RetardingShelf())
        }
        dbBreadTrolly.shelves = retardingShelvesSet
        dbBreadTrolly.key = breadTrollyItem.key
        retarderViewModel?.addRetardersItem(dbBreadTrolly)
        breadTrollysAdapter?.notifyDataSetChanged()

    }

    /**
     * x and y are screen coordinates. The popup takes the row's size, and position indexes into
     * whichever display list the title selects.
     */
    override fun showShelvesView(x: Int, y: Int, title: String?, numberOfShelves: Int?, height: Int, width: Int, position: Int, key: String?) {
        // Removes any open popup first, so only one is attached at a time.
        hideShelves()

        var location = IntArray(2)
        findViewById<RelativeLayout>(R.id.shelves_dialog_container).getLocationOnScreen(location)

        val startPointX = location[0]
        val startPointY = location[1]

        shelvesView = View.inflate(this, R.layout.dialog_change_quantity, null) as RelativeLayout
        shelvesView?.findViewById<TextView>(R.id.itemNameTextView)?.text = title
        shelvesView?.findViewById<TextView>(R.id.quantityTextView)?.text = numberOfShelves?.toString()
        val layoutParams = RelativeLayout.LayoutParams(width, height)
        // Screen coordinates are turned into offsets inside the container. With x = 300 and the
        // container's left edge at 40, leftMargin is 260.
        layoutParams.leftMargin = x - startPointX
        layoutParams.topMargin = y - startPointY
        findViewById<RelativeLayout>(R.id.shelves_dialog_container).addView(shelvesView, layoutParams)

        // Read back from the label just set, so the counter starts at the item's current shelf
        // count and is shared by both buttons.
        var currentQuantity = shelvesView?.findViewById<TextView>(R.id.quantityTextView)?.text.toString().toInt()
        shelvesView?.findViewById<ImageView>(R.id.incrementQuantity)?.setOnClickListener {
            currentQuantity++
            shelvesView?.findViewById<TextView>(R.id.quantityTextView)?.text = currentQuantity.toString()
            // The list is chosen by whether the title text contains "Retarder". Other titles go to
            // the bread trolley list.
            if (title != null && title.contains("Retarder")) {
                retarderItems[position].numberOfShelves = currentQuantity
                addShelves(currentQuantity, key)

                retarderAdapter?.notifyDataSetChanged()
            } else {
                breadTrollyItems[position].numberOfShelves = currentQuantity
                addShelves(currentQuantity, key)
                breadTrollysAdapter?.notifyDataSetChanged()

            }
        }

        shelvesView?.findViewById<ImageView>(R.id.decrementQuantity)?.setOnClickListener {
            // The count never goes below zero. A tap at zero changes nothing and saves nothing.
            if (currentQuantity != 0) {
                currentQuantity--
                shelvesView?.findViewById<TextView>(R.id.quantityTextView)?.text = currentQuantity.toString()
                if (title != null && title.contains("Retarder")) {
                    retarderItems[position].numberOfShelves = currentQuantity
                    addShelves(currentQuantity, key)

                    retarderAdapter?.notifyDataSetChanged()
                } else {
                    breadTrollyItems[position].numberOfShelves = currentQuantity
                    addShelves(currentQuantity, key)
                    breadTrollysAdapter?.notifyDataSetChanged()

                }
            }
        }
    }

    /**
     * Replaces the item's shelves with a new set of currentQuantity shelves rather than adding to
     * them. A quantity of 0 gives an empty range and an empty set.
     */
    private fun addShelves(currentQuantity: Int, key: String?) {
        var retardingShelvesSet = hashSetOf<RetardingShelf>()

        for (i in 1..currentQuantity) {
            retardingShelvesSet.add(RetardingShelf())
        }
        retarderViewModel?.updateRetarderItem(key, retardingShelvesSet)
    }

    override fun hideShelves() {
        if (shelvesView != null) {
            findViewById<RelativeLayout>(R.id.shelves_dialog_container).removeView(shelvesView)
        }
    }

    /**
     * Sends only the delete request to the view model. The local display lists are not changed
     * here.
     */
    override fun deleteRetarder(key: String?) {
        retarderViewModel?.deleteRetatrderItem(key)
    }
}
