/*
 * Declares a single Context-based check for SD card availability.
 */
package com.bridabex.checklist.integration

import android.content.Context

interface UtilitiesProvider {

    fun isSdCardAvailable(context: Context): Boolean

}
