/*
 * Stores the given etag in checklist shared preferences and then sets the foreign-key email-sent
 * flag to true, fetching the preferences instance for each write.
 */
package com.bridabex.checklist.persistence.database

import android.content.Context
import com.bridabex.checklist.persistence.preferences.ChecklistSharedPreferences

internal class SaveEtagAndEmailSent(
    private val context: Context,
    private val etagResponse: String
) : () -> Unit {
    override operator fun invoke() {
        ChecklistSharedPreferences.getInstance(context).checklistSyncForeignKeyEtag =
            etagResponse
        ChecklistSharedPreferences.getInstance(context).checklistSyncForeignKeyEmailSent =
            true
    }
}
