/*
 * Menu entry for a support action, with an unread counter.
 */
package com.bridabex.goops.entity

class SupportMenuItem(
    val id: SupportMenuItemId,
    val title: String,
    val icon: Int,
    var unreadCount: Int = 0
)
