/*
 * Contract for user sessions: toolbar time text, expiry check, dialog with optional action, start
 * and end, and per-module requirement.
 */
package com.bridabex.goops.interfaces

import kotlin.Unit

interface UserSessionListener {
    fun updateSessionToolbar (time: String)
    fun isExpiredSession (): Boolean
    fun showSessionDialog(func: (() -> Unit)? = null)
    fun startSession ()
    fun endSession ()
    fun isUserSessionRequired (module: String): Boolean
}
