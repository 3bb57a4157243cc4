/*
 * Applies a fetched tenant list to the sign-in fragment and picks the next step: retry when there
 * are no tenants, a terminal check on Boha devices, otherwise a tenant prompt.
 */
package com.bridabex.goops.views.fragments

import android.view.View
import com.bridabex.goops.database.entity.Tenant
import com.bridabex.goops.printer.DeviceIdHelper
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.ProgressDialogManager
import app.model2.TenantList

internal class TenantsCallback(
  private val fragment: SISignInFragment,
) : (TenantList) -> Unit {
  override fun invoke(it: TenantList) {
    // The list must be an ArrayList of Tenant, or this cast throws.
    fragment.setTenantList(it.tenantList as ArrayList<Tenant>)
    fragment.updateTenantList(it.tenantList as ArrayList<Tenant>)
    // Checks the fragment's tenants after the two updates above, hiding the progress UI before
    // retrying.
    if (fragment.tenants.isEmpty()) {
      AppLogger.logScreenEvent("tenants retrieved offline, no tenants", "SISignInFragment", "")
      fragment.progressBar?.visibility = View.GONE
      ProgressDialogManager.getInstance().dismiss()
      fragment.invokeRetryFlow()
    } else if (DeviceIdHelper.isBohaTerminal(fragment.context)) {
      fragment.brandPanel?.visibility = View.GONE
      fragment.checkTerminal()
    } else {
      fragment.promptTenantSelection(false)
    }
    // Runs after whichever branch was taken.
    fragment.updateSignInState()
  }
}
