package providers

import android.content.Context

/**
 * The key-value store the update managers keep their state in.
 */
interface PreferenceSource {
    fun putString(context: Context, key: String, value: String)

    fun getString(context: Context, key: String, defaultValue: String): String

    fun getLong(context: Context, key: String, defaultValue: Long): Long

    fun putLong(context: Context, key: String, value: Long)
}
