/*
 * Each type owns its own bit (1, 2, 4), so several can be combined into one Int mask with or.
 */
package com.bridabex.goops.database.entity

enum class NotificationType(val flag: Int) {
    Sound(1 shl 0),
    InApplication(1 shl 1),
    LocalNotification(1 shl 2);
}
