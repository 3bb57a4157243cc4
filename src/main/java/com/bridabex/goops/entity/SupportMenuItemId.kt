/*
 * Identifies each support channel a support menu entry can open.
 */
package com.bridabex.goops.entity

enum class SupportMenuItemId {
    SEND_EMAIL_TO_SUPPORT,
    CHAT_WITH_SUPPORT,
    CO_BROWSE_SUPPORT
}
