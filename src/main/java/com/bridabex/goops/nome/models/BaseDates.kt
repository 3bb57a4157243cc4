/*
 * Base for models that carry audit fields. Both timestamps default to the current UTC time,
 * formatted as a string, when an instance is built.
 */
package com.bridabex.goops.nome.models

import com.google.gson.annotations.Expose
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.LocalDateTime
import utils.DateTimeFormats

open class BaseDates(

    @Expose
    var createdBy: String? = null,

    // Current UTC time, formatted with the app's date-time pattern
    @Expose
    var createdAt: String? = LocalDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern(DateTimeFormats.dateTimePattern())).toString(),

    @Expose
    var lastUpdateBy: String? = null,

    @Expose
    var lastUpdatedAt: String? = LocalDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern(DateTimeFormats.dateTimePattern())).toString(),

    @Expose
    var isRemoved: Boolean = false
)
