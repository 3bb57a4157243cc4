package com.bridabex.goops.manager

import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeSettings
import com.bridabex.goops.subventory.SubWayApplication

/**
 * Repository class responsible for managing settings.
 * Exposes a singleton instance used by the app and handles caching and loading of settings from the database.
 */
object SettingsRepository {

    /**
     * An empty map means "not loaded", so getSetting reloads it on its next call.
     */
    private var nomeSettings: HashMap<String, String?> = HashMap()

    /**
     * Loads all settings from the database into `nomeSettings`
     * Replaces any existing in-memory settings.
     */
    private fun loadSettings() {
        clearSettingsCache()
        val context = SubWayApplication.getAppContext()
        val database = AppDatabase.getAppDatabase(context)
        // Save in memory map for fast access
        val settings = database.nomeSettingsDao().getAll() ?: arrayListOf()
        for (setting in settings) {
            nomeSettings[setting.id] = setting.value
        }
    }

    /*
    Clears the in-memory settings cache.
     */
    fun clearSettingsCache() {
        nomeSettings.clear()
    }

    val isNoLoginRequired: Boolean
        get() {
            // This reads the cache without loading it. On a miss it asks the database directly and
            // leaves the cache as it is.
            val value = nomeSettings["noLoginRequired"]
            return value?.equals("Yes", ignoreCase = true) ?: (AppDatabase
                .getAppDatabase(SubWayApplication.getAppContext())
                .nomeSettingsDao()
                .getSettingValue("noLoginRequired")?.equals("Yes", ignoreCase = true) ?: false)
        }

    /*
    Retrieves a setting value by ID.
    * @param id The ID of the setting to retrieve.
    * @return The stringified value of the setting, or null if not found.
     */
    fun getSetting(id: String): String? {
        // If the database holds no settings, every call queries it again.
        if (nomeSettings.isEmpty()) {
            loadSettings()
        }
        return nomeSettings[id]
    }

    // The quick guide counts as viewed once its dialog is no longer to be shown.
    fun isQuickGuideViewed(context: android.content.Context): Boolean =
        !com.bridabex.goops.utilities.TerminalPreferences.getInstance(context)
            .getBoolean(context.getString(com.bridabex.goops.StringResources2.prefs_show_quick_guide_dialog), true)

    val isBriroBexEnabled: Boolean
        get() = getSetting("hasBriroBex")?.equals("true", ignoreCase = true) ?: false

    val hasRfidSupport: Boolean
        get() =  AppDatabase
            .getAppDatabase(SubWayApplication.getAppContext())
            .nomeSettingsDao()
            .getSettingValue("HasRFIDSupport")?.toBoolean() ?: false

    fun saveSettings(settings: List<NomeSettings>) {
        val database = AppDatabase.getAppDatabase(SubWayApplication.getAppContext())
        database.nomeSettingsDao().insertAll(settings)
        // The cache is rebuilt after insertAll, so later reads see the saved values.
        loadSettings()
    }

    val isHomeScreenTextVisible: Boolean
        get() {
            val value = getSetting("IsVisibleHomeScreenText");
            // A missing setting counts as visible. Only an explicit value other than "true" hides
            // the text.
            return value == null || value.equals("true", ignoreCase = true);

        }
}
