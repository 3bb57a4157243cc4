/*
 * Runs the given action when the permission manager reports that the permission was granted.
 */
package com.bridabex.goops.checklist

import app.camera.PermissionManager

class PermissionGrantedCallback(private val action: () -> Unit) : PermissionManager.SimplePermissionCallback()
{
    override fun onPermissionGranted() {
        action.invoke()
    }
}
