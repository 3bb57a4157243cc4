package app.device

import android.content.Context
import providers.PreferenceSource
import com.bridabex.goops.utilities.TerminalPreferences

/**
 * Concrete [PreferenceSource] — reads/writes the shared terminal preference store
 * ([TerminalPreferences]) by key.
 */
public class PreferenceStore : PreferenceSource {

    /**
     * Each call fetches the TerminalPreferences instance for the given context; this class keeps
     * no reference of its own.
     */
    override fun putString(context: Context, key: String, value: String) {
        TerminalPreferences.getInstance(context).putString2(key, value)
    }

    /**
     * Reads share the store that putString writes through putString2.
     */
    override fun getString(context: Context, key: String, defaultValue: String): String {
        return TerminalPreferences.getInstance(context).getString(key, defaultValue)
    }

    /**
     * Reads a long terminal preference by key, or [defaultValue] when none is stored.
     */
    override fun getLong(context: Context, key: String, defaultValue: Long): Long {
        return TerminalPreferences.getInstance(context).getLong(key, defaultValue)
    }

    /**
     * Writes a long terminal preference by key.
     */
    override fun putLong(context: Context, key: String, value: Long) {
        TerminalPreferences.getInstance(context).putLong(key, value)
    }
}
