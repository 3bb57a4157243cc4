/*
 * Answers app, device, tenant and environment queries by reading app and platform singletons on
 * demand. Every property is a custom getter with no backing field, so each read queries its source
 * again and picks up any change to the environment, store or tenant since the last read.
 */
package app.device

import android.content.Context
import app.account.DeviceIdentity
import providers.AppInfoProvider
import com.bridabex.goops.manager.ServerEnvironments
import com.bridabex.goops.manager.TenantProvider
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.subventory.utilities.Utilities
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.checklist.utilities.ChecklistUtilities

/**
 * Concrete [AppInfoProvider]. Delegates device + app info lookups to [Utilities],
 * the app instance id to [AppPreferences], the serial number to [DeviceIdentity],
 * and resolves the store id from [SubWayApplication.getCurrentStoreNumber].
 */
class DeviceInfoProvider(private val appContext: Context) : AppInfoProvider {

    /**
     * Falls back to an empty string when the current environment has no id, so callers always get
     * a non-null key.
     */
    override val environmentKey: String
        get() = ServerEnvironments.currentEnvironment.id ?: ""

    override val storeId: String
        get() = SubWayApplication.getCurrentStoreNumber() ?: ""

    /**
     * Unlike the empty-string fallbacks, this stays null when no tenant is loaded.
     */
    override val tenantId: String?
        get() = TenantProvider.loadTenant(appContext)?.key

    override val deviceName: String
        get() = ChecklistUtilities.getDeviceName(false)

    override val appInstanceId: String
        get() = AppPreferences.getInstance(appContext).getAppInstanceId(appContext)

    override val deviceSerialNumber: String
        get() = DeviceIdentity.resolveSerialNumber(appContext)

    override val modelName: String
        get() = ChecklistUtilities.deviceModel()

    override val manufacturer: String
        get() = ChecklistUtilities.deviceLocalizedModel()

    override val versionCode: String
        get() = Utilities.getInstance().getVersionCode(appContext)

    override val versionName: String
        get() = Utilities.getInstance().getVersionName(appContext)

    override val systemName: String
        get() = ChecklistUtilities.deviceSystemName()

    override val systemVersion: String
        get() = ChecklistUtilities.deviceSystemVersion()

    /**
     * SubOps is checked before BohaOps, so SubOps wins if both flavor checks hold. Only this
     * fallback carries the Android suffix.
     */
    override val androidAppName: String
        get() = when {
            AppFlavor.isSubOps() -> "SubOps"
            AppFlavor.isBohaOps() -> "BohaOps"
            else -> "GoOpsAndroid"
        }

    /**
     * Uses the same flavor order as androidAppName. Only the fallback differs, giving GoOps
     * instead of GoOpsAndroid.
     */
    override val headerAppName: String
        get() = when {
            AppFlavor.isSubOps() -> "SubOps"
            AppFlavor.isBohaOps() -> "BohaOps"
            else -> "GoOps"
        }

    override val baseUrl: String
        get() = ServerEnvironments.currentEnvironment.zyBaseUrl
}
