/*
 * Builds ScaleViewModel instances for the lifecycle library: it creates a ScaleRepository over the
 * app database and, on first use, initializes the shared ScaleManager with the app context and the
 * ScaleConnectionManager instance. Any other class passed in throws IllegalArgumentException.
 */
package app.scale

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.connection.ScaleManager
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.subventory.SubWayApplication
import scale.ScaleViewModel

class ViewModelFactory(private val app: Application) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ScaleViewModel::class.java)) {
            val repository = ScaleRepository(AppDatabase.getAppDatabase(app.applicationContext))

            // ScaleManager is initialized only if it has not been already, and this must happen
            // before getInstance is called below.
            @Suppress("UNCHECKED_CAST")

            if (!ScaleManager.isInitialized()) {
                ScaleManager.init(SubWayApplication.getAppContext(), ScaleConnectionManager.getInstance())
            }

            return ScaleViewModel(
                app,
                repository,
                ScaleManager.getInstance()
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
