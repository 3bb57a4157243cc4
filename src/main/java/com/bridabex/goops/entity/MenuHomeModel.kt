package com.bridabex.goops.entity

/**
 * One module of the home menu and the side menu: its position (the module id that ModuleRegistry
 * maps to a name and icon), licence state, badge and running time, and the side menu's sub-items.
 */
data class MenuHomeModel(
    var isLicensed: Boolean? = true,
    var comingSoon: Boolean? = false,
    var menuPosition: Int = 0,
    var runningTimeInMilliseconds: Long? = null,
    var badgeCount: Int = 0,
    var subItemModel: List<MenuHomeModel> = emptyList(),
)
