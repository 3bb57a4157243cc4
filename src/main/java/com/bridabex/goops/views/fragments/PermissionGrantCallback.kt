/*
 * Once the permission is granted, opens a barcode scan dialog on the sign-in fragment's activity
 * and stores it as the fragment's loginHelper, doing nothing when there is no activity.
 */
package com.bridabex.goops.views.fragments

import app.camera.PermissionManager

class PermissionGrantCallback(
    private val fragment: SISignInFragment
) : PermissionManager.SimplePermissionCallback() {

    override fun onPermissionGranted() {
        val fragmentManager = fragment.activity?.supportFragmentManager ?: return
        val barCodeDialogFragment = BarcodeScanDialogFragment()
        barCodeDialogFragment.show(
            fragmentManager,
            BarcodeScanDialogFragment::class.simpleName
        )
        fragment.loginHelper = barCodeDialogFragment
    }
}
