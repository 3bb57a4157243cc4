/*
 * Carries one translation record; every property is marked @Expose and defaults to an empty
 * string, an empty map or false.
 */
package com.bridabex.goops.database.entity.sync.timers

import com.google.gson.annotations.Expose

class TimersTranslation(
    @Expose
    var key: String = "",
    @Expose
    var entity: String = "",
    @Expose
    var field: String = "",
    @Expose
    var values: HashMap<String, String> = HashMap(),
    @Expose
    var isRemoved: Boolean = false
)
