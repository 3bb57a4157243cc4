package com.bridabex.goops.entity

/**
 * Data Model for the Dashboard Menu
 *
 */
class MenuItemModel(var icon: Int, var name: String, var id: Int? = null, var enabled: Boolean? = true, var badgeCount: Int = 0, var isSelected: Boolean = false, var menuOrder: Int = 0)
