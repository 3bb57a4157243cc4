/*
 * Describes one label widget; every argument has a default, so a no-argument constructor exists,
 * and isEntityType is the only read-only field.
 */
package com.bridabex.goops.entity.customlabel

class CustomLabelWidgetModel(
    var id: String = "",
    var type: String = "",
    var name: String? = null,
    var source: ArrayList<String>? = null,
    val isEntityType: Boolean = false,
    var entityType: String? = null,
    var entityField: String? = null,
    var entityId: Int? = null,
    var friendlyName: String? = null,
    var subtitle: String? = null,
    var showWidgetName: Boolean = false,
) {}
