/*
 * Shows two lists of store ids, one to copy from and one to copy to, on a screen whose title each
 * subclass sets. onCreate inflates the layout, sets the current store id, fills both lists with
 * fixed entries, attaches each list to its RecyclerView through an adapter, then asks the subclass
 * for the title. When a source is picked, disableToStoreId rewrites the disabled flags in the
 * target list and refreshes that list's adapter.
 */
package com.bridabex.goops.views.activities

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.R
import com.bridabex.goops.adapters.FromRestaurantAdapter
import com.bridabex.goops.adapters.ToRestaurantsAdapter
import com.bridabex.goops.interfaces.OnCopyFromStoreIdSelected
import com.bridabex.goops.viewmodel.data.CopySettingsStoreId

abstract class CopyScheduleBaseActivity : AppCompatActivity(), OnCopyFromStoreIdSelected {

    private val fromStoreIdList = mutableListOf<CopySettingsStoreId>()
    private val toStoreIdList = mutableListOf<CopySettingsStoreId>()
    /**
     * Must be set before showToStoreIds reads it and before disableToStoreId runs; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var currentStoreId: String

    private var fromRestaurantAdapter: FromRestaurantAdapter? = null
    /**
     * Stays null until showToStoreIds builds it, and disableToStoreId depends on it being set.
     */
    private var toRestaurantsAdapter: ToRestaurantsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.copy_settings_layout)

        // Cancel just closes the screen without copying anything.
        findViewById<TextView>(R.id.cancel_copy_button).setOnClickListener { finish() }

        // Mock store id
        currentStoreId = "109846"
        val storeIdTextView = findViewById<TextView>(R.id.store_id_text_view)
        storeIdTextView.text = currentStoreId

        // Order matters here: setContentView has already run, so findViewById in these calls and
        // in setCopyTitle finds the views, and currentStoreId is set before showToStoreIds uses
        // it.
        showFromStoreIds()
        showToStoreIds()
        setCopyTitle()
    }

    /**
     * Called last in onCreate, after the layout is in place, so a subclass can look up the title
     * view and fill it.
     */
    abstract fun setCopyTitle()

    private fun showFromStoreIds() {
        CopySettingsStoreId().apply {
            storeId = "123456"
        }.also { fromStoreIdList.add(it) }
        CopySettingsStoreId().apply {
            storeId = "153356"
        }.also { fromStoreIdList.add(it) }
        CopySettingsStoreId().apply {
            storeId = "456789"
        }.also { fromStoreIdList.add(it) }
        CopySettingsStoreId().apply {
            storeId = "298754"
        }.also { fromStoreIdList.add(it) }
        CopySettingsStoreId().apply {
            storeId = "109846"
        }.also { fromStoreIdList.add(it) }
        CopySettingsStoreId().apply {
            storeId = "287564"
        }.also { fromStoreIdList.add(it) }
        CopySettingsStoreId().apply {
            storeId = "987630"
        }.also { fromStoreIdList.add(it) }
        CopySettingsStoreId().apply {
            storeId = "678923"
        }.also { fromStoreIdList.add(it) }
        CopySettingsStoreId().apply {
            storeId = "981234"
        }.also { fromStoreIdList.add(it) }

        fromRestaurantAdapter = FromRestaurantAdapter(this, fromStoreIdList)

        findViewById<RecyclerView>(R.id.copy_from_recycler_view).apply {
            layoutManager = LinearLayoutManager(this@CopyScheduleBaseActivity)
            adapter = fromRestaurantAdapter
        }
    }

    private fun showToStoreIds() {
        CopySettingsStoreId().apply {
            storeId = "123456"
        }.also { toStoreIdList.add(it) }
        CopySettingsStoreId().apply {
            storeId = "153356"
        }.also { toStoreIdList.add(it) }
        CopySettingsStoreId().apply {
            storeId = "456789"
        }.also { toStoreIdList.add(it) }
        CopySettingsStoreId().apply {
            storeId = "298754"
        }.also { toStoreIdList.add(it) }
        // The current store is listed as a target but starts disabled, the same rule that
        // disableToStoreId applies again on each pick.
        CopySettingsStoreId().apply {
            storeId = currentStoreId
            disabled = true
        }.also { toStoreIdList.add(it) }
        CopySettingsStoreId().apply {
            storeId = "287564"
        }.also { toStoreIdList.add(it) }
        CopySettingsStoreId().apply {
            storeId = "987630"
        }.also { toStoreIdList.add(it) }
        CopySettingsStoreId().apply {
            storeId = "678923"
        }.also { toStoreIdList.add(it) }
        CopySettingsStoreId().apply {
            storeId = "981234"
        }.also { toStoreIdList.add(it) }

        toRestaurantsAdapter = ToRestaurantsAdapter(this, toStoreIdList)

        findViewById<RecyclerView>(R.id.copy_to_recycler_view).apply {
            layoutManager = LinearLayoutManager(this@CopyScheduleBaseActivity)
            adapter = toRestaurantsAdapter
        }
    }

    /**
     * Recomputes every target's flag instead of only adding one. An entry is disabled exactly when
     * it matches the picked source or the current store, so an earlier pick becomes enabled again.
     * For example, picking 123456 disables 123456 and 109846 and enables the other seven.
     */
    override fun disableToStoreId(storeId: CopySettingsStoreId) {
        toStoreIdList.forEach {
            it.disabled = it.storeId == storeId.storeId || it.storeId == currentStoreId
        }
        // notifyDataSetChanged returns Unit, so the elvis branch runs only when the adapter is
        // null, that is, when this is called before showToStoreIds. In that case it throws
        // NullPointerException.
        toRestaurantsAdapter?.notifyDataSetChanged() ?: throw NullPointerException()
    }
}
