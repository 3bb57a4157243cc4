/*
 * Loads, stores and resets the app's brand configuration, which is kept as a JSON file alongside a
 * status flag and a save time in shared preferences. saveConfiguration parses incoming JSON, may
 * sync its media module, writes the model to the file, sets the status to true with the current
 * time, and then saves custom labels. implementConfigurationLogic and getStoredConfiguration read
 * the file back and fall back to an empty ConfigurationModel when it is absent or unparseable.
 * clearConfigurationIfBrandChanged deletes the file and resets the flag and the time when the
 * tenant key differs from the one last recorded.
 */
package com.bridabex.goops.manager

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.bridabex.goops.configuration.ConfigurationModel
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.manager.TenantManager
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.JsonFileManager
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences

abstract class ConfigurationManager {

    companion object {

        /**
         * A non-null brandModel is returned as is with true. Otherwise the stored file is read
         * only while the status flag is true. The Boolean is true only for a passed-in or
         * successfully parsed model, and each fallback pairs false with an empty
         * ConfigurationModel.
         */
        fun implementConfigurationLogic(context: Context, brandModel: ConfigurationModel?): Pair<Boolean, ConfigurationModel?> {
            if (brandModel != null)
                return Pair(true, brandModel)

            return if (AppSharedPreferences.get(context).getConfigurationStatus()) {
                val configJsonString = JsonFileManager.readConfigurationFile(context)
                if (!TextUtils.isEmpty(configJsonString)) {
                    var model: ConfigurationModel?
                    try {
                        model = Gson().fromJson(
                            configJsonString,
                            object : TypeToken<ConfigurationModel>() {}.type
                        )
                        return Pair(true, model)
                    } catch (e: JsonSyntaxException) {
                        AppLogger.logMessage("Brand Configuration GsonParsing - JSON Syntax Exception occurred: ${e.message}")
                        return Pair(
                            false,
                            ConfigurationModel()
                        )
                    } catch (e: Exception) {
                        AppLogger.logMessage("Brand Configuration GsonParsing - JSON Exception occurred: ${e.message}")
                        return Pair(
                            false,
                            ConfigurationModel()
                        )
                    }
                } else {
                    Pair(
                        false,
                        ConfigurationModel()
                    )
                }
            } else Pair(
                false,
                ConfigurationModel()
            )
        }

        private fun persistConfigurationAssets(
            context: Context,
            brandModel: ConfigurationModel?,
            configurationUrl: String?
        ) {
            // Media is synced only when hasStoredSubwayValue() is false and a model exists. The
            // configuration file is written in every case, and a null model is serialized by Gson
            // as the text null.
            if (!AppFlavor.hasStoredSubwayValue() && brandModel != null) {
                brandModel.mediaModule?.apply {
                    json?.let { mediaModule ->
                        MediaSyncHelper.syncMedia(
                            context,
                            mediaModule,
                            AppDatabase.getAppDatabase(context).nomeMediaCategoryDao(),
                            AppDatabase.getAppDatabase(context).nomeMediaDao(),
                            configurationUrl,
                            DemoModeManager.getStoreNumber(SubWayApplication.getAppContext())
                        )
                    }
                }
            }
            persistConfigurationFile(context, brandModel)
        }

        /**
         * Gson parse errors are not caught here and reach the caller. If parsing yields null, the
         * file is still written and an empty custom label list is saved.
         */
        fun saveConfiguration(context: Context, brand: String, configurationUrl: String? = null): ConfigurationModel? {
            val brandModel = Gson().fromJson<ConfigurationModel>(
                brand,
                object : TypeToken<ConfigurationModel>() {}.type
            )

            persistConfigurationAssets(context, brandModel, configurationUrl)
            JsonFileManager.saveCustomLabels(context, brandModel?.customLabels?.getJson() ?: arrayListOf())
            return brandModel
        }

        /**
         * Unlike implementConfigurationLogic, this ignores the status flag and parses whatever
         * file is present; an empty read gives an empty model.
         */
        fun getStoredConfiguration(context: Context): ConfigurationModel {
            val configurationJsonString = JsonFileManager.readConfigurationFile(context)
            return if (configurationJsonString.isEmpty()) ConfigurationModel()
            else try {
                Gson().fromJson<ConfigurationModel>(
                    configurationJsonString,
                    object : TypeToken<ConfigurationModel>() {}.type
                )
            } catch (e: JsonSyntaxException) {
                AppLogger.logMessage("Stored Brand Configuration GsonParsing - JSON Syntax Exception: ${e.message}")
                return ConfigurationModel()
            } catch (e: Exception) {
                AppLogger.logMessage("Stored Brand Configuration GsonParsing - JSON Exception occurred: ${e.message}")
                return ConfigurationModel()
            }
        }

        /**
         * Does nothing without a current tenant. For example, if the previous key is unset and the
         * current key is set, the first call deletes the cached configuration and records the
         * current key, so later calls with the same tenant leave the file alone.
         */
        fun clearConfigurationIfBrandChanged(context: Context) {
            if (TenantManager.currentTenant(context) != null) {
                val savedTenantKey = TenantManager.previousTenant(context)
                if (savedTenantKey != TenantManager.currentTenant(context)?.key) {
                    JsonFileManager.deleteConfigurationFile(context)
                    AppSharedPreferences.get(context).setConfigurationStatus(false)
                    AppSharedPreferences.get(context).setConfigurationDate(0L)
                    TenantManager.setPreviousTenant(context, TenantManager.currentTenant(context)?.key)
                }
            }
        }

        /**
         * The status and date are set after the save call returns, so a true status means a write
         * was attempted.
         */
        private fun persistConfigurationFile(context: Context, brandModel: ConfigurationModel?) {
            val brandConfiguration = Gson().toJson(brandModel)
            JsonFileManager.saveConfiguration(brandConfiguration, context)
            AppSharedPreferences.get(context).setConfigurationStatus(true)
            AppSharedPreferences.get(context).setConfigurationDate(System.currentTimeMillis())
        }
    }
}
