package app.scale

import android.util.Log
import app.connection.ResultCallback
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.subventory.SubWayApplication

//receives information about state of currently connected scales changed and updates the database
class ScaleConnectionManager: ResultCallback {
    override fun onResult(address: String?, connected: Boolean) {
        // The connected flag is stored as the text "CONNECTED" or "DISCONNECTED", so code reading
        // the scale state must compare against these exact strings.
        val state = if (connected) "CONNECTED" else "DISCONNECTED"
        val ctx = SubWayApplication.getAppContext()
        // The address is passed on unchanged, including null, and each callback triggers one
        // database write.
        AppDatabase.getAppDatabase(ctx).scaleDao().updateScaleState(address, state)
        Log.d(ResultCallback::class.java.simpleName, "updateScaleConnect state: $connected")
    }

    companion object {
        private var mInstance: ScaleConnectionManager? = null

        // returns the stored instance, or a new one when none is stored
        @Synchronized
        fun getInstance():ScaleConnectionManager{
            return mInstance ?: ScaleConnectionManager().also { mInstance = it }
        }
    }
}
