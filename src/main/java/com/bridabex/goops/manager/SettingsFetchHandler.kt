/*
 * Handles the result of the prepping sync. An error ends the chain with Failure. Otherwise
 * settings are posted, and the fetched etag and items are passed on to SettingsPostedCallback.
 */
package com.bridabex.goops.manager

import android.content.Context

internal class SettingsFetchHandler(
    private val callback: ((Any) -> Unit)?,
    private val context: Context,
) : (String?, String?, ArrayList<Any>) -> Unit {
    fun handleFetchResult(error: String?, etag: String?, items: ArrayList<Any>) {
        if (error != null) {
            callback?.invoke(PreppingThawingManager.Failure())
            return
        }

        PreppingThawingManager.postSettings(context, SettingsPostedCallback(callback, etag, context, items))
    }

    override fun invoke(
        p1: String?,
        p2: String?,
        p3: ArrayList<Any>
    ) {
        return handleFetchResult(p1, p2, p3)
    }
}
