/*
 * Keeps inventory and print-report sync dates in a private SharedPreferences file. Each key is a
 * resource string plus a suffix built from the current session's store number, so each store keeps
 * its own dates. getOrCreate is synchronized and creates one shared instance, and later calls
 * ignore the context they pass. Writes use commit, so each one finishes on the calling thread
 * before it returns.
 */
package inventory.prefs

import android.content.Context
import android.content.SharedPreferences
import com.bridabex.inventory.InventoryModule
import com.bridabex.inventory.R

class InventoryPrefs private constructor(private val appContext: Context) {

    private var prefs: SharedPreferences = appContext.getSharedPreferences(INVENTORY_PREFS_KEY, Context.MODE_PRIVATE)

    companion object {

        // Gives callers outside the class the name of the preferences file.
        fun getInventoryPrefsKey(): String {
            return INVENTORY_PREFS_KEY
        }
        private val INVENTORY_PREFS_KEY = "com.bridabex.inventory_preferences"
        private var _instance: InventoryPrefs? = null;

        @Synchronized
        fun getOrCreate(appContext: Context): InventoryPrefs {
            if(_instance == null) {
                _instance = InventoryPrefs(appContext)
            }
            return _instance ?: InventoryPrefs(appContext)
        }
    }

    val inventoriesFromSyncDate: String?
        get() = prefs.getString(appContext.getString(R.string.prefs_inventories_from_sync_date) + getInventoryKeySuffix(), null)

    val inventoriesLastSyncDate: String?
        get() = prefs.getString(appContext.getString(R.string.prefs_inventories_last_sync_date) + getInventoryKeySuffix(), null)

    val printReportsFromSyncDate: String?
        get() = prefs.getString(appContext.getString(R.string.prefs_print_reports_from_sync_date) + getInventoryKeySuffix(), null)

    val printReportsToSyncDate: String?
        get() = prefs.getString(appContext.getString(R.string.prefs_print_reports_to_sync_date) + getInventoryKeySuffix(), null)

    fun setInventoriesFromSyncDate(value: String?) {
        prefs.edit().putString(appContext.getString(R.string.prefs_inventories_from_sync_date) + getInventoryKeySuffix(), value)
            .commit()
    }

    fun setInventoriesLastSyncDate(value: String?) {
        prefs.edit().putString(appContext.getString(R.string.prefs_inventories_last_sync_date) + getInventoryKeySuffix(), value)
            .commit()
    }

    fun setPrintReportsFromSyncDate(value: String?) {
        prefs.edit().putString(appContext.getString(R.string.prefs_print_reports_from_sync_date) + getInventoryKeySuffix(), value)
            .commit()
    }

    fun setPrintReportsToSyncDate(value: String?) {
        prefs.edit().putString(appContext.getString(R.string.prefs_print_reports_to_sync_date) + getInventoryKeySuffix(), value)
            .commit()
    }

    fun setInventoryTemplatesLastSyncDate(value: String?) {
        prefs.edit().putString(appContext.getString(R.string.prefs_inventory_templates_last_sync_date) + getInventoryKeySuffix(), value)
            .commit()
    }

    /**
     * Removes only the current store's two print-report keys and leaves other stores' dates in
     * place.
     */
    fun clearPrintReportDates() {
        prefs.edit()
            .remove(appContext.getString(R.string.prefs_print_reports_from_sync_date) + getInventoryKeySuffix())
            .remove(appContext.getString(R.string.prefs_print_reports_to_sync_date) + getInventoryKeySuffix())
            .commit()
    }

    /**
     * Unlike clearPrintReportDates, this wipes every key in the file for every store.
     */
    fun clearAll() {
        prefs.edit().clear().commit()
    }

    /**
     * For example, store number 42 gives "_42". If the module, session provider, state or store
     * number is missing, the suffix is the literal "_null", so all such cases share one set of
     * keys.
     */
    private fun getInventoryKeySuffix(): String {
        val keySuffix = InventoryModule.getInstance()?.sessionProvider?.state?.storeNumber ?: "null"
        return "_$keySuffix"
    }
}
