/*
 * Wipes local state when invoked. Every table of the checklist database is cleared first, then the
 * checklist shared preferences are cleared, with clearAllFlag passed through unchanged.
 */
package com.bridabex.goops.utilities

import android.content.Context
import com.bridabex.checklist.persistence.database.ChecklistDatabase
import com.bridabex.checklist.persistence.preferences.ChecklistSharedPreferences

class ClearDataAction(private val context: Context, private val clearAllFlag: Boolean) :
    () -> Unit {
    override fun invoke() {
        ChecklistDatabase.getAppDatabase(context).clearAllTables()
        ChecklistSharedPreferences.getInstance(context).clearAll(clearAllFlag)
    }
}
