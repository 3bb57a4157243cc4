/*
 * Holds settings-screen state: a list loaded from SettingsData with the app context when the view
 * model is created, plus mode, tablet flag and label.
 */
package zenralia

import android.content.Context
import androidx.lifecycle.ViewModel
import com.bridabex.goops.data.SettingsData
import com.bridabex.goops.subventory.SubWayApplication

class SettingsViewModel : ViewModel() {
        var context: Context? = SubWayApplication.getAppContext()
        var settings: ArrayList<SettingsData> = SettingsData.loadSettings(context)
            private set
        var mode: Int = 1
        val isTablet: Boolean = SubWayApplication.isTablet
        var label: String? = null

        /**
         * The setter is private, so outside callers replace the list only through this method.
         */
        fun updateSettings(newList: ArrayList<SettingsData>) {
            settings = newList
        }
    }
