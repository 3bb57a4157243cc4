package com.bridabex.goops.nome

import android.content.Context
import com.bridabex.goops.utilities.AppSharedPreferences_Clone

/**
 * Class responsible to operate and care about the current user's session
 *
 * @property context Context
 */
class NomeSessionManager(val context: Context) {

    private val NOME_MODULE = "nome_module"

    /**
     * start a new user session and save it on the shared preferences
     * this session is coming from the Nome Module
     *
     * @param name String the name of the user who started the session
     * @param userPublicID String the ID of the user who started the session
     */
    fun startSession(name : String, userPublicID : String, userRole : String?){
        // Every stored field is overwritten, so a new session fully replaces the previous
        // operator; the fresh start time also undoes endSession.
        AppSharedPreferences_Clone.getInstance(context).saveOperatorName(name)
        AppSharedPreferences_Clone.getInstance(context).saveOperatorPublicID(userPublicID)
        AppSharedPreferences_Clone.getInstance(context).saveOperatorStartTime(System.currentTimeMillis())
        AppSharedPreferences_Clone.getInstance(context).saveSessionModule(NOME_MODULE)
        AppSharedPreferences_Clone.getInstance(context).saveOperatorRole(userRole)

    }

    /**
     * get the name of the module in which the session was created
     *
     * @return String
     */
    fun getSessionModule() : String{
        return AppSharedPreferences_Clone.getInstance(context).sessionModule
    }

    /**
     * get the operator/user name from the saved shared preferences session
     *
     * @return String
     */
    fun getSessionOperatorName() : String{
        return AppSharedPreferences_Clone.getInstance(context).getOperatorName()
    }

    /**
     * get the operator/user ID from the saved shared preferences session
     *
     * @return String
     */
    fun getSessionUserPublicID() : String{
        return AppSharedPreferences_Clone.getInstance(context).getOperatorPublicID()
    }

    /**
     * get a boolean anwser about the state of the session: expired or not
     *
     * @return Boolean
     */
    fun isExpiredSession() : Boolean{
        val startingTime : Long = AppSharedPreferences_Clone.getInstance(context).getOperatorStartTime()
        // A zero start time marks an ended or never-started session, so it counts as expired.
        if (startingTime == 0L)
            return true
        val currentTimeMilis = System.currentTimeMillis()
        val milisSince = currentTimeMilis - startingTime
        // Session length is stored in seconds and timestamps in milliseconds, e.g. 900 s becomes
        // 900000 ms.
        return milisSince > AppSharedPreferences_Clone.getInstance(context).operatorSessionLength * 1000
    }

    /**
     * get the session length in seconds
     *
     * @return Long
     */
    fun getSessionLength(): Long {
        return AppSharedPreferences_Clone.getInstance(context).operatorSessionLength
    }

    /**
     * get the role of the user logged in the session
     *
     * @return String
     */
    fun getOperatorRole() : String {
        return AppSharedPreferences_Clone.getInstance(context).operatorRole
    }

    /**
     * get the amount of time (in miliseconds) the user has on this session
     *
     * @return Long
     */
    fun getSessionRemainingTime() : Long {
        val startingTime : Long = AppSharedPreferences_Clone.getInstance(context).getOperatorStartTime()
        // There is no zero check here; after endSession the elapsed time is the whole clock value,
        // so the result clamps to 0.
        val milisSince = System.currentTimeMillis() - startingTime
        val timeToKill = AppSharedPreferences_Clone.getInstance(context).operatorSessionLength * 1000
        val remainingTime = timeToKill - milisSince
        // E.g. a 600 s length with 700000 ms elapsed gives -100000, returned as 0.
        return if (remainingTime > 0) {
            remainingTime
        } else{
            0
        }
    }

    /**
     * end a user session by resetting the saved session start time
     *
     */
    fun endSession() {
        // Only the start time is reset; name, ID, role and module stay stored.
        AppSharedPreferences_Clone.getInstance(context).saveOperatorStartTime(0)
    }

}
