package com.bridabex.goops.entity

/**
 * One module of the home grid or side menu, by its menu position, with its licence state, badge
 * count and running countdown.
 */
class MenuHomeModel(
    var isLicensed: Boolean? = true,
    var comingSoon: Boolean? = false,
    val menuPosition: Int,
    var runningTimeInMilliseconds: Long? = null,
    var badgeCount: Int = 0
)
