package com.bridabex.goops.locale

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.bridabex.checklist.utilities.usDefault
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.FileUtils
import com.bridabex.goops.utilities.TerminalPreferences
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import java.util.Locale

/**
 * Manages app locale operations:
 *
 * ①  Locale resolution (getCurrentLocale, getNormalizedLanguageTag, resolveLanguage)
 * ②  Currency-aware locale overrides (getLocaleForCurrency)
 * ③  Context application (getLocalizedContext → applyLocale pipeline)
 */
class LocaleManager(private val context: Context) {

    companion object {

        /**
         * Order matters: resolveLanguage picks the first entry whose tag starts with a bare
         * language code.
         */
        private val supportedLanguages = arrayListOf(
            "en-US",
            "fr-CA",
            "fr-FR",
            "es-MX",
            "zh-HANT",
            "cs-CZ",
            "de-DE",
            "ja-JP",
            "nl-NL",
            "pl-PL",
            "pt-BR",
            "sk-SK",
            "it-IT",
            "es-ES"
        )

        const val COUNTRY_CODE_SPLITTER = "-"

        const val CURRENCY_LOCALE_ASSETS = "currency-locales.json"

        /**
         * Cached currency-to-locale mappings — avoids re-parsing
         * currency-locales.json on every call.
         */
        private val cachedCurrencyLocales = HashMap<String, CurrencyLocale>()

        fun getSupportedLanguages(): List<String> = supportedLanguages

        /**
         * Maps a bare language code (e.g. "fr") to the first supported
         * language tag it matches; tags that already carry a region are kept.
         */
        private fun resolveLanguage(language: String): String {
            if (!language.contains(COUNTRY_CODE_SPLITTER)) {
                // Prefix match on the list order, so "fr" resolves to "fr-CA" (listed before
                // "fr-FR") and "es" to "es-MX". A code matching nothing yields "", and "" itself
                // matches the first entry, "en-US".
                return supportedLanguages.find { it.startsWith(language, ignoreCase = true) } ?: ""
            }
            return language
        }

        private fun getPreferenceStore(context: Context?): TerminalPreferences {
            // Falls back to the application context when none is passed; throws if that is null
            // too.
            return TerminalPreferences.getInstance((context ?: SubWayApplication.getAppContext())!!)
        }

        private fun getAppSharedPreferences(context: Context?): AppSharedPreferences {
            return AppSharedPreferences.getInstance((context ?: SubWayApplication.getAppContext())!!)
        }

        /**
         * System locale; the locale list is only consulted on tablets (API 24+).
         */
        fun getSystemLocale(): Locale {
            // Unlike getDeviceLocale, phones on API 24+ still read the single legacy locale field.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && SubWayApplication.isTablet) {
                Resources.getSystem().configuration.locales[0]
            } else {
                Resources.getSystem().configuration.locale
            }
        }

        private fun isLanguageSupported(language: String): Boolean {
            return supportedLanguages.find { it.substringBefore(COUNTRY_CODE_SPLITTER).equals(language, ignoreCase = true) } != null
        }

        /**
         * The stored app locale preference, "en-US" when none is saved.
         */
        fun getSavedLocale(context: Context?): String {
            // Same key that saveLanguagePreference writes.
            return getPreferenceStore(context).getString("PREFS_APP_LOCALE", "en-US")
        }

        /**
         * Lower-cased language tag of the current locale; Chinese keeps its
         * script/region part.
         */
        fun getNormalizedLanguageTag(context: Context? = null): String {
            val locale = getCurrentLocale(context)
            val languageTag = locale.toLanguageTag().lowercase(Locale.US.usDefault())
            // Only a bare "zh" tag takes this path, rebuilt from toString() with underscores
            // turned into hyphens.
            return if (languageTag == "zh") {
                locale.toString().replace("_", "-").lowercase(Locale.US.usDefault())
            } else {
                languageTag.lowercase(Locale.US.usDefault())
            }
        }

        /**
         * Either the supported system locale (falling back to US) or the
         * saved app locale preference.
         */
        fun getCurrentLocale(context: Context? = null): Locale {
            // While the device locale is in use, the saved preference is ignored entirely.
            return if (getAppSharedPreferences(context).getAppLanguageUseSystemDefault()) {
                val systemLocale = getSystemLocale()
                if (isLanguageSupported(systemLocale.language)) systemLocale else Locale.US
            } else {
                // The saved value passes through resolveLanguage again, so a bare code like "de"
                // becomes "de-DE".
                getLocaleFromCountryCode(resolveLanguage(getSavedLocale(context)))
            }
        }

        fun getLocaleFromCountryCode(countryCodeWithRegion: String): Locale {
            // "fr-CA" gives Locale("fr", "CA"); an empty string, a tag without "-", or one with
            // three parts such as "zh-Hant-TW" gives Locale.US.
            return if (countryCodeWithRegion.isNotEmpty() && countryCodeWithRegion.contains(COUNTRY_CODE_SPLITTER)) {
                val parts = countryCodeWithRegion.split(COUNTRY_CODE_SPLITTER)
                if (parts.size == 2) {
                    Locale(parts[0], parts[1])
                } else {
                    Locale.US
                }
            } else {
                Locale.US
            }
        }

        fun getDeviceLocale(): Locale {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Resources.getSystem().configuration.locales[0]
            } else {
                Resources.getSystem().configuration.locale
            }
        }

        /** A bare language code ("fr") goes through resolveLanguage first, then to its Locale. */
        fun getLocaleForLanguage(language: String): Locale = getLocaleFromCountryCode(resolveLanguage(language))
    }

    data class CurrencyLocale(
        @SerializedName("currencyCode")
        val currencyCode: String?,
        @SerializedName("defaultLocale")
        val defaultLocale: String?,
        @SerializedName("additionalLocales")
        val additionalLocales: List<String>
    )

    /**
     * Resolves the currency-to-locale mapping from assets and caches it.
     * Uses `currency-locales.json` to find a matching locale by currency code.
     */
    private fun fetchCurrencyFromAssets(currency: String) {
        val jsonObject = FileUtils.readAssetAsString(context, CURRENCY_LOCALE_ASSETS)

        jsonObject?.let {
            val listType = object : TypeToken<ArrayList<CurrencyLocale>>() {}.type
            val results = Gson().fromJson<ArrayList<CurrencyLocale>>(jsonObject, listType)
            // Exact, case-sensitive match on currencyCode; with duplicate entries the first one
            // wins.
            val currencyLocale = results.find { it.currencyCode == currency }

            currencyLocale?.let {
                AppLogger.logMessage(
                    String.format("Currency %s loaded Locale %s into cache",
                        currency,
                        currencyLocale.toString()))
                // Only matches are cached, so a currency with no entry re-reads and re-parses the
                // asset on every call.
                cachedCurrencyLocales[currency] = it
            } ?: AppLogger.logMessage(String.format("Currency %s did not find Locale in %s",
                currency,
                CURRENCY_LOCALE_ASSETS))
        }
    }

    /**
     * Applies the Locale to the Context and the application resources (API 24+).
     * Returns a configuration-derived context.
     */
    private fun applyLocaleToContext(context: Context, locale: Locale): Context {
        // Changes the process-wide default, so every later Locale.getDefault() caller sees this
        // locale.
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        // Unlike the copy above, this mutates the live configuration in place.
        context.resources.configuration.setLocale(locale)

        SubWayApplication.getAppContext()?.resources?.configuration?.setLocale(locale)
        LocaleUtils.initialize()

        val localeList = LocaleList(locale)
        LocaleList.setDefault(localeList)
        configuration.setLocales(localeList)
        // Pushes the copy into the existing resources of both this context and the application, so
        // already-created contexts also resolve in the new locale.
        context.resources.updateConfiguration(configuration, null)

        SubWayApplication.getAppContext()?.resources?.updateConfiguration(configuration, null)
        return context.createConfigurationContext(configuration)
    }

    /**
     * Applies the Locale to the resources (legacy API below 24).
     */
    private fun applyLocaleLegacy(context: Context, locale: Locale): Context {
        val resources = context.resources
        val configuration = resources.configuration
        // Mutates the live configuration in place and returns the same context rather than a new
        // one.
        configuration.locale = locale
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return context
    }

    /**
     * Resolves the locale for a given ISO currency code.
     * Returns the device locale if the currency code has an additional
     * locale match, otherwise falls back to the default locale for that
     * currency code, and finally falls back to the device locale.
     */
    fun getLocaleForCurrency(currencyCode: String?): Locale {
        // This is the JVM default, which applyLocaleToContext overwrites, so it can differ from
        // the device locale returned below.
        if (currencyCode == null) return Locale.getDefault()

        if (!cachedCurrencyLocales.containsKey(currencyCode)) {
            fetchCurrencyFromAssets(currencyCode)
        }

        val currencyLocale = cachedCurrencyLocales[currencyCode]
        val deviceLocale = getDeviceLocale()
        // Locale.toString() uses the underscore form, e.g. "fr_CA", so additionalLocales entries
        // only match when written that way.
        val stringLocale = deviceLocale.toString()

        // Gson can leave this list null despite the non-null Kotlin type, hence the safe call.
        currencyLocale?.additionalLocales?.let { additionalLocales ->
            if (additionalLocales.contains(stringLocale)) {
                AppLogger.logMessage(
                    String.format("Currency %s returned Device Locale %s found in additionalLocales",
                        currencyCode,
                        deviceLocale.toString()))

                return deviceLocale
            }
        }

        currencyLocale?.defaultLocale?.let { defaultLocale ->
            val splitLocale = defaultLocale.split("_")
            val desiredLocale = Locale(splitLocale[0], splitLocale[1])
            AppLogger.logMessage(
                String.format("Currency %s returned default locale %s",
                    currencyCode,
                    desiredLocale.toString()))

            return desiredLocale
        }

        AppLogger.logMessage(
            String.format("Currency %s returned device locale %s for lack of a match",
                currencyCode,
                deviceLocale.toString()))

        return deviceLocale
    }

    // ──────────────── Language preference helpers ────────────────

    /**
     * Whether the user currently prefers English.
     */
    fun isEnglish(): Boolean = getCurrentLocale().language.equals("en", ignoreCase = true)

    /**
     * Whether the user currently prefers Spanish.
     */
    fun isSpanish(): Boolean = getCurrentLocale().language.equals("es", ignoreCase = true)

    /**
     * Whether the user currently prefers French.
     */
    fun isFrench(): Boolean = getCurrentLocale().language.equals("fr", ignoreCase = true)

    /**
     * Persists the given language code as the app's preferred locale.
     */
    fun saveLanguagePreference(language: String) {
        // The resolved tag is stored, so a bare code with no supported match is saved as "".
        getPreferenceStore(context)
            .putString(
                "PREFS_APP_LOCALE",
                resolveLanguage(language)
            )
    }

    /**
     * Convenience: persists the preference and immediately creates a new
     * localized context applying it — ready for the caller to use.
     */
    fun applyLanguage(language: String): Context {
        // Saving must come first because getLocalizedContext reads the preference back; with the
        // device locale enabled, the saved value has no effect here.
        saveLanguagePreference(language)
        return getLocalizedContext()
    }

    /**
     * Creates a new context with the current app locale preference applied.
     * Automatically selects the appropriate application method based on SDK level.
     */
    fun getLocalizedContext(): Context {
        val locale = getCurrentLocale(context)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            applyLocaleToContext(context, locale)
        } else {
            applyLocaleLegacy(context, locale)
        }
    }
}
