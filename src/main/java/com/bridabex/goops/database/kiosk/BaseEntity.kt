/*
 * Base class with a nullable removal flag that defaults to false, is marked for Gson exposure and
 * has an explicit setter.
 */
package com.bridabex.goops.database.kiosk

import com.google.gson.annotations.Expose

abstract class BaseEntity(
    @Expose
    var isRemoved: Boolean? = false
) {
    fun setIsRemoved(newValue: Boolean?) {
        isRemoved = newValue
    }
}
