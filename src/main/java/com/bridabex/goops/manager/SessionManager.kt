package com.bridabex.goops.manager

import android.content.Context

import com.bridabex.goops.utilities.AppSharedPreferences_Clone

/**
 * Session state lives in AppSharedPreferences_Clone. A start time of 0 means no active session.
 */
class SessionManager(val context: Context, val listener: SessionListener? = null) {

    /**
     * Leaves the stored public ID and role unchanged.
     */
    fun startSession(name: String) {
        AppSharedPreferences_Clone.getInstance(context).saveOperatorName(name)
        AppSharedPreferences_Clone.getInstance(context).saveOperatorStartTime(System.currentTimeMillis())
    }

    fun startSession(name: String, userPublicID : String, userRole : String?) {
        AppSharedPreferences_Clone.getInstance(context).saveOperatorName(name)
        AppSharedPreferences_Clone.getInstance(context).saveOperatorPublicID(userPublicID)
        AppSharedPreferences_Clone.getInstance(context).saveOperatorStartTime(System.currentTimeMillis())
        AppSharedPreferences_Clone.getInstance(context).saveOperatorRole(userRole)
    }

    // The user list starts sessions with the user's first and last name, shown together.
    fun startSession(firstName: String, lastName: String, userPublicID: String, userRole: String?, employeeId: String?) {
        startSession("$firstName $lastName".trim(), userPublicID, userRole)
    }

    // When the current session started, in milliseconds; 0 when none is running.
    val sessionStart: Long
        get() = AppSharedPreferences_Clone.getInstance(context).getOperatorStartTime()

    fun getSessionModule() : String {
        return AppSharedPreferences_Clone.getInstance(context).sessionModule
    }

    fun getSessionOperatorName() : String{
        return AppSharedPreferences_Clone.getInstance(context).getOperatorName()
    }

    fun getSessionUserPublicID() : String{
        return AppSharedPreferences_Clone.getInstance(context).getOperatorPublicID()
    }

    /**
     * Length is stored in seconds. For example, 3600 means the session expires once more than
     * 3,600,000 ms have passed since the start. A start of 0 always counts as expired.
     */
    fun isExpiredSession() :Boolean{
        val start = AppSharedPreferences_Clone.getInstance(context).getOperatorStartTime()
        if(start == 0L)
            return true

        val current = System.currentTimeMillis()
        val diff = current - start
        return (diff > AppSharedPreferences_Clone.getInstance(context).operatorSessionLength * 1000)
    }
    //ritorna la durata della sessione in secondi
    fun getSessionLength() : Long{
        return AppSharedPreferences_Clone.getInstance(context).operatorSessionLength
    }
    fun getOperatorRole() : String{
        return AppSharedPreferences_Clone.getInstance(context).operatorRole
    }
    /**
     * Returns milliseconds, never negative. With a start of 0, elapsed equals the current time, so
     * the result is 0.
     */
    fun getSessionRemainingTime(): Long {
        val start = AppSharedPreferences_Clone.getInstance(context).getOperatorStartTime()
        val current = System.currentTimeMillis()
        val sessionDuration = AppSharedPreferences_Clone.getInstance(context).operatorSessionLength * 1000 // Converti in millisecondi
        val elapsed = current - start
        val remaining = sessionDuration - elapsed
        return if (remaining > 0) remaining else 0L
    }

    // A session runs from its start until it expires or is ended.
    fun isSessionActive(): Boolean = !isExpiredSession()

    // Storage management's helper mode is on while a session runs.
    fun enabled(): Boolean = isSessionActive()

    // Only endSession (or no session ever started) leaves the zero start time.
    fun isSignedOut(): Boolean = sessionStart == 0L

    // The signed-in user's id is the public ID the session was started with.
    fun getUserId(): String = getSessionUserPublicID()

    // Timers record the session's operator under these names.
    val employeeName: String get() = getSessionOperatorName()
    val internalEmployeeId: String get() = getSessionUserPublicID()

    /**
     * Keeps the name, ID and role. Only the zero start time marks the session as ended.
     */
    fun endSession() {
        AppSharedPreferences_Clone.getInstance(context).saveOperatorStartTime(0L)
    }

    // No operator's name on record: the employee is asked for it before an order changes.
    fun isEmployeeNameMissing(): Boolean = getSessionOperatorName().isBlank()

    /**
     * Screens, dialogs and managers that take part in an operator session. Each hook is optional
     * and answers null when the implementer has nothing to set.
     */
    interface SessionListener {
        fun getIconRes(): Int? = null
        fun getTitleRes(): Int? = null
        fun getTitleResId(): Int? = null
        fun getStatusBarColor(): Int? = null
        fun getOrientationLock(): Int? = null
        fun getThemeColor(): Int? = null
        fun getToolbarImageId(): Int? = null
        fun getTimersPerRow(): Int? = null
        fun getToolbarColor(): Int? = null
        fun getToolbarColorRes(): Int? = null
        fun getMaxCopies(): Int? = null
        fun getTimerLimit(): Int? = null
    }
}
