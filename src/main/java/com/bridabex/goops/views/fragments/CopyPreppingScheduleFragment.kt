/*
 * Lets the user copy prepping settings from one source store to one or more destination stores.
 * onViewCreated builds two CopyStoreAdapter lists over the same sorted authorized store list, one
 * as the source and one as the destination, and registers the fragment as the click listener for
 * both buttons. On copy, onClick checks both selections and the user's access, shows a progress
 * dialog and calls PreppingThawingManager.copyPreppingSettings. Its callback dismisses the dialog,
 * then either shows the error or leaves the screen.
 */
package com.bridabex.goops.views.fragments

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.R
import com.bridabex.goops.adapters.CopyStoreAdapter
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.manager.PreppingThawingManager
import com.bridabex.goops.manager.UserRolesManager
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.manager.StoreManager2
import com.bridabex.goops.subventory.utilities.ProgressDialogManager
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences

public class CopyPreppingScheduleFragment : Fragment(), View.OnClickListener {
  private var cancelButton: TextView? = null

  private var copyButton: TextView? = null

  private var storeTextView: TextView? = null

  private var fromRecyclerView: RecyclerView? = null

  private var toRecyclerView: RecyclerView? = null

  private var fromAdapter: CopyStoreAdapter? = null

  private var toAdapter: CopyStoreAdapter? = null

  /**
   * Shows a dialog with a warning title, the given message and a single OK button that only closes
   * it.
   */
  private fun showAlert(message: String?) {
    val builder = AlertDialog.Builder(this.context)
    builder.setTitle(this.getString(R.string.warning))
    builder.setMessage(message)
    builder.setPositiveButton(this.getString(android.R.string.ok), null)
    builder.show()
  }

  /**
   * Checks the source first, so at most one warning is shown per tap. If an adapter was never
   * built, its comparison is not true and that check passes.
   */
  private fun validateLocations(): Boolean {
    if (this.fromAdapter?.selectedStores?.isEmpty() == true) {
      val message = this.getString(R.string.no_source_location_warning)
      this.showAlert(message)
      return false
    }

    if (this.toAdapter?.selectedStores?.isEmpty() == true) {
      val message = this.getString(R.string.no_destination_location_warning)
      this.showAlert(message)
      return false
    }

    return true
  }

  /**
   * Cancel leaves the screen. A null id or any id other than copy falls into the first branch and
   * does nothing.
   */
  public override fun onClick(view: View?) {
    val viewId: Int? = view?.id
    if (viewId == null || viewId != R.id.cancelButton) {
      // && short-circuits, so missing selections are reported before the access check runs, and
      // nothing is copied unless all three conditions hold.
      if (viewId != null && viewId == R.id.copyButton && this.validateLocations() && UserRolesManager.isAccessAllowed(false)) {
        // Only the first selected source store is used. The empty-string fallback applies only
        // when the source list is missing.
        val fromStoreId: String = this.fromAdapter?.selectedStores?.firstOrNull()?.number ?: ""
        val toStoreIds = this.toAdapter?.selectedStores?.toList()?.map { it.number } ?: emptyList()

        ProgressDialogManager.getInstance().showDialog(this.childFragmentManager, this.getString(R.string.copying_settings), false)
        PreppingThawingManager.copyPreppingSettings(this.context, fromStoreId, toStoreIds) { errorMessage: String? ->
          ProgressDialogManager.getInstance().dismiss()
          // A null or empty message counts as success and closes the screen.
          if (!errorMessage.isNullOrEmpty()) {
            this.showAlert(errorMessage)
          } else {
            this.activity?.onBackPressed()
          }
        }
      }
    } else {
      this.activity?.onBackPressed()
    }
  }

  public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.copy_prepping_schedule_fragment, container, false)
  }

  public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    this.cancelButton = view.findViewById(R.id.cancelButton)
    this.copyButton = view.findViewById(R.id.copyButton)
    this.cancelButton?.setOnClickListener(this)
    this.copyButton?.setOnClickListener(this)

    // When the store number is null, neither adapter is built and both lists stay empty.
    val storeNumber = DemoModeManager.getStoreNumber(this.context)
    this.storeTextView = view.findViewById(R.id.store_text_view)
    this.storeTextView?.text = this.context?.let { DemoModeManager.getDisplayStoreName(it) }

    this.fromRecyclerView = view.findViewById(R.id.recyclerViewFromRestaurants)
    this.toRecyclerView = view.findViewById(R.id.recyclerViewToRestaurants)
    val stores = StoreManager2.getSortedAuthorizedStores()
    if (storeNumber != null) {
      // stores must be non-null here, or !! throws. Both adapters share the list and differ only
      // by RestaurantType.
      this.fromAdapter = CopyStoreAdapter(storeNumber, stores!!, RestaurantType.FROM_RESTAURANT)
      this.toAdapter = CopyStoreAdapter(storeNumber, stores, RestaurantType.TO_RESTAURANT)
    }

    // Orientation 1 is LinearLayoutManager.VERTICAL.
    this.fromRecyclerView?.layoutManager = LinearLayoutManager(this.activity, 1, false)
    this.toRecyclerView?.layoutManager = LinearLayoutManager(this.activity, 1, false)
    this.fromRecyclerView?.adapter = this.fromAdapter
    this.toRecyclerView?.adapter = this.toAdapter

    // Only phone layouts get the plain store number.
    if (!SubWayApplication.isTablet) {
      view.findViewById<TextView>(R.id.storeNumberTextView)?.text = DemoModeManager.getStoreNumber(this.context)
    }

    val appContext = SubWayApplication.getAppContext()
    if (AppSharedPreferences.getInstance(appContext).getSupportLogin()) {
      // This hides copying for support logins while keeping the button's
      // layout space.
      this.copyButton?.visibility = View.INVISIBLE
    }
  }

  companion object {
    public const val pageName: String = "Copy Prepping Schedule Screen"
  }

  /**
   * Tells CopyStoreAdapter whether it backs the source list or the destination list.
   */
  public enum class RestaurantType {
    FROM_RESTAURANT,
    TO_RESTAURANT
  }
}
