/*
 * Mutable scale model type record; only id is required, and isRemoved defaults to false.
 */
package com.bridabex.goops.scale.entities

data class ScaleModelType(
    var id: String,
    var typeName: String? = null,
    var isRemoved: Boolean? = false
)
