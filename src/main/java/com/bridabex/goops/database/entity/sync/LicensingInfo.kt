/*
 * Keeps each store's licensing configuration as a JSON string row, keyed by the store number from
 * DemoModeManager. Rows come either from a server store array or from a configuration object
 * serialized with Gson. On read, the row for the current store number is parsed back into
 * LicensingModuleConfiguration. Flags are then derived from it: prepping availability, whether to
 * fire a configuration update, and the prep-only license, which a shared-preference value
 * overrides.
 */
package com.bridabex.goops.database.entity.sync

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.manager.ServerEnvironments
import com.bridabex.goops.server.Environment
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.Utilities
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import org.json.JSONArray
import org.json.JSONException

data class LicensingInfo(
        var storeKey: String,
        var jsonConfiguration: String? = null
) {
    companion object {
        /**
         * Parse failures are swallowed, so malformed JSON and a missing row both yield null.
         */
        private fun getLicensingConfiguration(jsonConfiguration: String?): LicensingModuleConfiguration? {
            var config: LicensingModuleConfiguration? = null

            try {
                config = Gson().fromJson<LicensingModuleConfiguration>(jsonConfiguration, object : TypeToken<LicensingModuleConfiguration>() {

                }.type)
            } catch (ignored: Exception) {
            }

            return config
        }

        private fun convertLicensingToJson(licensingModuleConfiguration: LicensingModuleConfiguration?): String {
            return Gson().toJson(licensingModuleConfiguration)
        }

        /**
         * Each array element becomes one row. A JSON error skips only that element, and earlier
         * inserts stay.
         */
        fun storeLicensingInfo(storeArray: JSONArray?) {
            if (storeArray == null) return
            for (i in 0 until storeArray.length()) {
                try {
                    val store = storeArray.getJSONObject(i)
                    val key = store.optString("key")
                    val value = store.optJSONObject("licensingInfo").toString()
                    val licensingInfo = LicensingInfo(key, value)

                    AppDatabase.getAppDatabase(SubWayApplication.getAppContext()).licensingInfoDao().insert(licensingInfo)

                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Nothing is stored when no store number is known. The insert and the lite-version
         * preference update run together in the background, so the preference matches the
         * configuration just written.
         */
        fun storeLicenseInfoFromApi(context: Context?, licensingModuleConfiguration: LicensingModuleConfiguration?) {
            val storeKey = DemoModeManager.getStoreNumber(context)
            if (storeKey != null) {
                val licensingInfo = LicensingInfo(storeKey, convertLicensingToJson(licensingModuleConfiguration))
                Utilities.runInBackground {
                    AppDatabase.getAppDatabase(SubWayApplication.getAppContext()).licensingInfoDao().insert(licensingInfo)
                    context?.let {
                        AppSharedPreferences.get(it).setLiteVersion(licensingModuleConfiguration?.prepOnlyLicense)
                    }
                }
            }
        }

        /**
         * Runs the DAO query on the calling thread; null when there is no store number, no row or
         * unparseable JSON.
         */
        fun getLicenses(context: Context): LicensingModuleConfiguration? {
            val accessKey = DemoModeManager.getStoreNumber(context)
            var licenseInfo: LicensingInfo? = null
            if (accessKey != null) {
                licenseInfo = AppDatabase.getAppDatabase(context).licensingInfoDao().get(accessKey)
            }
            return getLicensingConfiguration(licenseInfo?.jsonConfiguration)
        }

        fun hasBridaBexModels(): Boolean {
            val context = SubWayApplication.getAppContext()
            val accessKey = DemoModeManager.getStoreNumber(context)
            var licenseInfo: LicensingInfo? = null
            if (accessKey != null) {
                licenseInfo = AppDatabase.getAppDatabase(context!!).licensingInfoDao().get(accessKey)
            }
            val config = getLicensingConfiguration(licenseInfo?.jsonConfiguration)
            // Enabled true with comingSoon null gives true; enabled true with comingSoon true
            // gives false; a missing prepping section gives false.
            return config?.prepping?.enabled == true && config.prepping?.comingSoon != true
        }

        fun shouldFireUpdateConfiguration(): Boolean {
            // && binds tighter than ||, so this is true when prepping models are available, or
            // when the flavor is not ops and the environment is production.
            return hasBridaBexModels() || !AppFlavor.isOpsFlavor() && ServerEnvironments.currentEnvironment == Environment.production()
        }

        fun getPrepOnlyLicense(): Boolean {
            val context = SubWayApplication.getAppContext()
            val liteVersionPreference = AppSharedPreferences.get(context!!).getLiteVersion()
            // A stored preference wins even when it is false; only a null preference falls back to
            // the database configuration, and then to false.
            return liteVersionPreference ?: getLicenses(context)?.prepOnlyLicense ?: false
        }
    }
}
