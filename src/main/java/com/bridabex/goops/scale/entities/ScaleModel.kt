/*
 * Mutable scale model record; only id is required, and isRemoved defaults to false.
 */
package com.bridabex.goops.scale.entities

data class ScaleModel(
    var id: String,
    var scaleModelTypeKey: String? = null,
    var modelName: String? = null,
    var isRemoved: Boolean? = false
)
