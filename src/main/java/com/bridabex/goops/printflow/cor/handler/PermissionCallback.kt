/*
 * Adapts two lambdas to PermissionManager's callback interface.
 */
package com.bridabex.goops.printflow.cor.handler

import app.camera.PermissionManager

class PermissionCallback(
    private val onGranted: () -> Unit,
    private val onDenied: () -> Unit
) : PermissionManager.PermissionCallback {
    override fun onPermissionGranted() = onGranted.invoke()
    override fun onPermissionDenied() = onDenied.invoke()
    /**
     * An ignored permission request is treated the same as a denial.
     */
    override fun onPermissionIgnored() = onDenied.invoke()
}
