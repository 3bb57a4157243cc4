package com.bridabex.goops.data

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * Each getter returns null when its resource id is null, and then does no resource lookup.
 */
data class ModuleData(
    val displayNameId: Int?,
    val homeIconId: Int?,
    val phoneHomeIconId: Int?,
    val order: Int
) {
    // Helper function to retrieve the string resource value
    fun getDisplayName(context: Context): String? {
        return displayNameId?.let { context.getString(it) }
    }

    // Helper function to retrieve the drawable resource
    fun getHomeIcon(context: Context): Drawable? {
        return homeIconId?.let { ContextCompat.getDrawable(context, it) }
    }

    fun getPhoneHomeIcon(context: Context): Drawable? {
        return phoneHomeIconId?.let { ContextCompat.getDrawable(context, it) }
    }
}
