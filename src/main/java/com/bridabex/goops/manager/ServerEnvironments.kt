/*
 * Keeps the app's server Environment in TerminalPreferences and migrates older stored settings
 * into it. At model version 0, migrateEnvironmentWithCallbacks rebuilds the environment from
 * legacy string preferences and defaults to production; at any other version it re-resolves the
 * stored environment. In both cases it then writes version 1. currentEnvironment and
 * refreshStoredEnvironment read the stored value and throw when it is missing, so migration or
 * saveEnvironment must run before them.
 */
package com.bridabex.goops.manager

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bridabex.goops.server.Environment
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.TerminalPreferences

/**
 * Centralized source of truth for server environment handling.
 */
object ServerEnvironments {
    private const val PRODUCTION_ENVIRONMENT = "Production"
    private const val INIT_ENVIRONMENT = "Initialization"
    private const val DEV_ENVIRONMENT = "Development"
    private const val STAGING_ENVIRONMENT = "Staging"
    private const val UNIFIED_ENVIRONMENT = "Unified"

    /**
     * These short names equal the SERVER_SETTINGS values that resolveEnvironmentFromPrefs
     * recognises.
     */
    const val PROD: String = "Prod"
    const val INIT: String = "Init"
    const val DEV: String = "Dev"
    const val STAG: String = "Stag"
    const val UNIFIED: String = "Unified"

    /**
     * PREFS_SERVER and SERVER_SETTINGS are the legacy keys read during migration; the production,
     * staging and development PREFS_*_SERVER names are also accepted as stored values of
     * PREFS_SERVER.
     */
    const val PREFS_SERVER: String = "PREFS_SERVER"
    const val PREFS_UNIFIED_SERVER: String = "PREFS_UNIFIED_SERVER"
    const val PREFS_PRODUCTION_SERVER: String = "PREFS_PRODUCTION_SERVER"
    const val PREFS_INIT_SERVER: String = "PREFS_INIT_SERVER"
    const val PREFS_DEVELOPMENT_SERVER: String = "PREFS_DEVELOPMENT_SERVER"
    const val PREFS_STAGING_SERVER: String = "PREFS_STAGING_SERVER"
    const val SERVER_SETTINGS: String = "SETTINGS_SERVER"

    /**
     * This version is written after every migration, so any later call takes the re-resolve
     * branch.
     */
    const val ENVIRONMENT_MODEL_VERSION: Int = 1

    private val firebase: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    /**
     * Debug builds always take onDefault; otherwise onDefault runs only when the environment's id
     * equals production's, and onOther receives the given environment and a fresh production
     * instance.
     */
    private fun runIfDefaultEnvironment(environment: Environment, onDefault: () -> Unit, onOther: (Environment, Environment) -> Unit) {
        if (SubWayApplication.isDebugMode) {
            onDefault()
        } else {
            val currentEnvironment: Environment = environment
            if (currentEnvironment.id != Environment.production().id) {
                onOther(environment, Environment.production())
            } else {
                onDefault()
            }
        }
    }

    @JvmStatic
    val currentEnvironment: Environment
        /**
         * Fetch currently set server environment.
         *
         * @return the current environment
         */
        get() {
            val appContext: Context = SubWayApplication.getAppContext()
            // Throws IllegalStateException instead of returning null when no environment has been
            // stored.
            return TerminalPreferences.getValue(appContext).serverEnvironment ?: throw IllegalStateException("Server Environment not set up")
        }

    /**
     * Fetch Production environment.
     *
     * @return the Production environment
     */
    val productionEnvironment: Environment
        get() = Environment.production()

    /**
     * Returns null when the consulted legacy value matches nothing known, and the caller then
     * falls back to production.
     */
    private fun resolveEnvironmentFromPrefs(): Environment? {
        val appContext: Context = SubWayApplication.getAppContext()
        val terminalPrefs = TerminalPreferences.getValue(appContext)
        val stringValue: String = terminalPrefs.getString(PREFS_SERVER, "")
        val envString: String = terminalPrefs.getString(SERVER_SETTINGS, "")
        var environment: Environment? = null
        // When the flavor check is false, PREFS_SERVER is compared with fixed URLs or three key
        // names; any other value starting with http, case-insensitively, becomes a custom
        // environment paired with the development nomeBaseUrl.
        if (!AppFlavor.hasStoredSubwayValue()) {
            environment = if (stringValue == "https://orders.app.example/" || stringValue == PREFS_PRODUCTION_SERVER) Environment.production()
            else if (stringValue == "https://orders.staging.app.example/" || stringValue == PREFS_STAGING_SERVER) Environment.staging()
            else if (stringValue == "https://developorders.dev.example" || stringValue == PREFS_DEVELOPMENT_SERVER) Environment.development()
            else if (stringValue.isNotEmpty() && stringValue.startsWith("http", true)) Environment.custom(stringValue, Environment.development().nomeBaseUrl)
            else null
        } else {
            // Otherwise only SERVER_SETTINGS is read, matched exactly and case-sensitively against
            // the five short names.
            environment = when (envString) {
                "Unified" -> Environment.unified()
                "Prod" -> Environment.production()
                "Init" -> Environment.initialization()
                "Dev" -> Environment.development()
                "Stag" -> Environment.staging()
                else -> null
            }
        }

        return environment
    }

    /**
     * Determines whether or not we are running a debug build.
     *
     * @return {@code true} if the app is being run in debug mode, {@code false} otherwise
     */
    @JvmStatic
    val isDebugMode: Boolean
        get() = SubWayApplication.isDebugMode

    @JvmStatic
    fun migrateEnvironment() {
        migrateEnvironmentWithCallbacks()
    }

    @JvmStatic
    @Synchronized
    fun migrateEnvironmentWithCallbacks(onDone: (() -> Unit)? = null, onOther: ((Environment, Environment) -> Unit)? = null) {
        val appContext: Context = SubWayApplication.getAppContext()
        val terminalPrefs = TerminalPreferences.getValue(appContext)
        // Example: at version 0 with no recognised legacy value, production is saved and the
        // version becomes 1, so the next call takes the else branch.
        if (terminalPrefs.serverEnvironmentImplementationVersion == 0) {
            val storedEnvironment: Environment? = resolveEnvironmentFromPrefs()
            val environment: Environment = storedEnvironment ?: productionEnvironment
            terminalPrefs.setServerEnvironment(environment)
            terminalPrefs.setServerEnvironmentImplementationVersion(ENVIRONMENT_MODEL_VERSION)
        } else {
            val existingEnvironment: Environment? = terminalPrefs.serverEnvironment
            // With nothing stored, null is passed to setServerEnvironment, and with both callbacks
            // supplied the lookup below then throws.
            terminalPrefs.setServerEnvironment(existingEnvironment?.resolveEnvironment())
            terminalPrefs.setServerEnvironmentImplementationVersion(ENVIRONMENT_MODEL_VERSION)
        }
        // The callbacks run only when both are non-null, so an onDone given alone is never called.
        if (onDone != null && onOther != null) {
            val migratedEnvironment: Environment = terminalPrefs.serverEnvironment ?: throw IllegalStateException("Server Environment not set up during migration")
            // Either branch ends in onDone, so the onOther argument only decides whether this
            // block runs.
            runIfDefaultEnvironment(migratedEnvironment, { onDone() }, { _: Environment, _: Environment -> onDone() })
        }
    }

    @JvmStatic
    fun refreshStoredEnvironment() {
        // Requires an environment to be stored already; the stored environment is re-resolved and
        // the result written back.
        saveEnvironment(currentEnvironment.resolveEnvironment())
    }

    /**
     * Updates the current server environment.
     *
     * @param environment server environment to set as current
     */
    @JvmStatic
    fun saveEnvironment(environment: Environment) {
        val appContext: Context = SubWayApplication.getAppContext()
        // Overwrites the stored environment without touching the model version.
        TerminalPreferences.getValue(appContext).setServerEnvironment(environment)
    }
}
