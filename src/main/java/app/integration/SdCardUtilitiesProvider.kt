/*
 * Reports SD card availability to the checklist integration by asking AppStorage whether the
 * device has secondary storage.
 */
package app.integration

import android.content.Context
import com.bridabex.checklist.integration.UtilitiesProvider
import com.bridabex.goops.utilities.AppStorage

class SdCardUtilitiesProvider(): UtilitiesProvider {

    override fun isSdCardAvailable(context: Context): Boolean {
        return AppStorage.hasSecondaryStorage(context)
    }
}
