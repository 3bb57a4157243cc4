package com.bridabex.goops.entity

class SideMenuItemModel(
    var icon: Int? = null,  // Resource ID for the icon
    var name: String,  // Menu item name
    var id: Int? = null,
    var enabled:Boolean? = true,
    var badgeCount: Int = 0,  // Default is 0
    var isSelected:Boolean = false,  // Default is not selected
    var menuOrder: Int = 0,
    var isHidden: Boolean = false,  // Default is visible (false)
    var subMenuItems: List<SideMenuItemModel> = emptyList(),  // Default is empty list
    var isComingSoon: Boolean? = false,
    var isSelectable: Boolean = false,
) {
    // Filter subMenuItems to exclude hidden ones
    val visibleSubMenuItems: List<SideMenuItemModel> get() {
        // Only direct children are filtered; a visible child keeps its own hidden subMenuItems in
        // its list.
        return subMenuItems.filter { !it.isHidden }
    }
}
