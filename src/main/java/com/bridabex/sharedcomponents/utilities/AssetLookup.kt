/*
 * Opens a file from the root of the app's assets as a descriptor, returning null when that exact
 * name is not listed there or opening it throws an IOException.
 */
package com.bridabex.sharedcomponents.utilities

import android.content.Context
import android.content.res.AssetFileDescriptor
import java.io.IOException

object AssetLookup {
    @JvmStatic
    fun openAsset(ctx: Context, fileName: String): AssetFileDescriptor? {
        val amgr = ctx.assets
        try {
            val list = amgr.list("")
            list?.let {
                if (it.asList().contains(fileName)) {
                    return amgr.openFd(fileName)
                }
            }
        } catch (e: IOException) {

        }
        return null
    }
}
