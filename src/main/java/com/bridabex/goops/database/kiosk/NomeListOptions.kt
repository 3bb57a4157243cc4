package com.bridabex.goops.database.kiosk

import com.google.gson.annotations.SerializedName

/**
 * Represents list options used for structured data lookup or selection.
 */
data class NomeListOptions(
    var id : String,

    /** Human-readable label of the option */
    var caption: String? = null,

    /** Optional display name for UI */
    var displayName: String? = null,

    /** Custom field key used for JSON serialization */
    @SerializedName("customFieldKey")
    var keyValue: String? = null,

    /** Sort order for the list */
    var sortOrder: Int? = null,

    /** Indicates if this option is the default choice */
    var isDefault: Boolean = false,

    /** Marks whether this option has been removed */
    var isRemoved: Boolean = false
)
