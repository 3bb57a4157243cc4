package capability

import com.bridabex.goops.utilities.AppFlavor

/** What the device can do. The TB printer SDK and its commands run on the Boha terminals (AppFlavor.isBuiltInPrinterFlavor). */
object DeviceCapability {
    val isTrimark: Boolean
        get() = AppFlavor.isBohaOps()
}
