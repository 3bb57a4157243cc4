/*
 * When invoked, clears every checklist database table, then calls resetAllETags on the checklist
 * shared preferences instead of clearing them.
 */
package com.bridabex.goops.utilities

import android.content.Context
import com.bridabex.checklist.persistence.database.ChecklistDatabase
import com.bridabex.checklist.persistence.preferences.ChecklistSharedPreferences

class ResetETagsAction (private val context: Context):
    () -> Unit {
    override fun invoke() {
        ChecklistDatabase.getAppDatabase(context).clearAllTables()
        ChecklistSharedPreferences.getInstance(context).resetAllETags()
    }
}
