package settings

import android.content.Context
import com.bridabex.goops.subventory.services.ResponseCallback
import java.util.Date

/**
 * A source of store and account settings: fetchSettings asks the server for the settings of a store
 * of the given type, changed since the given dates, and hands the response to completion.
 */
abstract class SettingsService {
    abstract fun fetchSettings(
        context: Context?,
        storeNumber: String?,
        storeSettingsDate: Date?,
        accountSettingsDate: Date?,
        type: String?,
        completion: ResponseCallback?,
    )
}
