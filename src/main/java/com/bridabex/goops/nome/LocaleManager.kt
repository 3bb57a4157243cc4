/*
 * Applies a language saved in AppSharedPreferences to a Context's resources, and can save a new
 * language first. setLocale applies the saved language, while setNewLocale saves a language and
 * then applies it. Both go through updateResources, which chooses a path by API level: newer
 * versions get a configuration context inside a ContextWrapper, and older versions have the given
 * context's resources updated in place.
 */
package com.bridabex.goops.nome

import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.Build
import com.bridabex.goops.utilities.AppSharedPreferences
import java.util.Locale

@SuppressLint("ApplySharedPref")
class LocaleManager internal constructor(context: Context) {
    private val prefs: AppSharedPreferences

    /**
     * Check Locale
     *
     * @return String locale
     */
    val language: String
        get() = prefs.locale

    init {
        prefs = AppSharedPreferences.getInstance(context)
    }

    /**
     * Set current Locale
     *
     * @param c Context
     * @return Context
     */
    fun setLocale(c: Context): Context {
        return updateResources(c, language)
    }

    /**
     * Set new Locale with context
     *
     * @param c        Context
     * @param language String
     * @return Context
     */
    fun setNewLocale(c: Context, language: String): Context {
        persistLanguage(language)
        return updateResources(c, language)
    }

    @SuppressLint("ApplySharedPref")
    private fun persistLanguage(language: String) {
        prefs.setCurrentLocale(language)
    }

    private fun updateResources(context: Context, language: String): Context {
        var c = context

        // Above API 25 a new context is returned, so callers must use the result; at API 25 and
        // below the input context is changed and returned.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            c = wrap(c)
        } else {
            val locale = Locale(language)
            // Locale.setDefault changes the process-wide default locale, not only this context.
            Locale.setDefault(locale)
            val res = c.resources
            val config = Configuration(res.configuration)
            config.locale = locale
            res.updateConfiguration(config, res.displayMetrics)
            return c
        }
        return c
    }

    /**
     * Below API 24 this only wraps the context and changes no locale. When it is called from
     * updateResources, which runs it only above API 25, the locale branch is always taken.
     */
    fun wrap(context: Context): ContextWrapper {
        var c = context
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val locale = Locale(language)
            Locale.setDefault(locale)
            val res = c.resources
            val curConf = res.configuration
            curConf.setLocale(locale)
            c = c.createConfigurationContext(curConf)
            // The original resources are updated too, so both the old context and the new one
            // carry the locale.
            res.updateConfiguration(curConf, res.displayMetrics)
        }
        return ContextWrapper(c)
    }

}
