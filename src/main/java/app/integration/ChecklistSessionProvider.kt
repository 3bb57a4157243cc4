/*
 * Supplies the checklist module with session, store, token, locale and settings values read from
 * the host app. Every property is a getter that runs again on each access, so values follow the
 * current app state and are not fixed at construction. The constructor context is used for
 * preference, token and tenant lookups. isDemoStore, getSessionOperatorName and isSupportLogin use
 * the context passed to each call instead.
 */
package app.integration

import android.app.Application
import android.content.Context
import app.account.DeviceIdentity
import com.bridabex.goops.manager.SessionManager
import com.bridabex.checklist.integration.SessionProvider
import com.bridabex.goops.locale.LocaleManager
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.manager.TenantProvider
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.subventory.utilities.TokenStore
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.WeekStartCalculator
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import java.util.Locale

class ChecklistSessionProvider(private val context: Context) : SessionProvider {
    override val appInstanceId: String get() {
        return AppPreferences.getInstance(context).getAppInstanceId(context)
    }

    override val appLocale: Locale get() {
        return LocaleManager.getCurrentLocale()
    }

    override val authToken: String get() {
        // A missing token value becomes an empty string, while nomeToken below passes null
        // through.
        return TokenStore.loadSubventoryToken(context).tokenValue ?: ""
    }

    override val storeId: String get() {
        return SubWayApplication.getCurrentStoreNumber() ?: ""
    }

    /**
     * Prefers the stripped store number, then the full store number, then an empty string.
     */
    override val storeIdStripped: String get() {
        return SubWayApplication.getCurrentStoreNumberStripped()
            ?: SubWayApplication.getCurrentStoreNumber() ?: ""
    }

    override val tenantId: String get() {
        // Throws NullPointerException when no tenant is stored or its key is null, because of the
        // !! operator.
        return TenantProvider.loadTenant(context)?.key!!
    }

    override fun isDemoStore(context: Context): Boolean {
        return DemoModeManager.isDemoStore(context)
    }

    override fun getSessionOperatorName(context: Context): String {
        return SessionManager(context).getSessionOperatorName()
    }

    override val androidAppName: String get() {
        // The flavor checks run in order, so SubOps wins if both flags are true. Any other flavor
        // gives GoOpsAndroid.
        return if (AppFlavor.isSubOps()) "SubOps" else if (AppFlavor.isBohaOps()) "BohaOps" else "GoOpsAndroid"
    }

    /**
     * Uses the same flavor order as androidAppName, but the default is GoOps.
     */
    override val headerAppName: String get() {
        return if (AppFlavor.isSubOps()) "SubOps" else if (AppFlavor.isBohaOps()) "BohaOps" else "GoOps"
    }

    override val dateOfMovingFromOldToNewChecklists: LocalDate? get() {
        return AppSettings.getOpsChecklistMigratedDate()
    }

    override val deviceSerialNumber: String get() {
        return DeviceIdentity.resolveSerialNumber(context)
    }

    override val gracePeriod: LocalTime? get() {
        return AppSettings.taskGraceTime
    }

    override val gracePeriodMinutes: Int get() {
        return AppSettings.taskGraceMinutes
    }

    override val locationOpeningTime: LocalTime? get() {
        return AppSettings.locationOpeningTime
    }

    override val nomeToken: String? get() {
        return TokenStore.loadToken(context).tokenValue
    }

    /**
     * Null when the store lookup returns nothing or the store has no time zone.
     */
    override val storeZoneId: String? get() {
        return DemoModeManager.getStoreGoOps(context)?.timeZone
    }

    override val weekStartDay: Int get() {
        return WeekStartCalculator.getAltStartOffset()
    }

    override val application: Application get() {
        return SubWayApplication.subWayApplication
    }

    /**
     * True only when the advanced checklist is enabled and debug tracking is on. Otherwise it is
     * false.
     */
    override val checklistTasksTimeSensitive: Boolean get() {
        return if (AppSettings.isAdvancedOpsChecklistEnabled())
            AppSettings.isDebugTrackingEnabled
        else
            false
    }

    override val shouldUseAdvancedChecklist: Boolean get() {
        return AppSettings.isAdvancedOpsChecklistEnabled()
    }

    override fun isSupportLogin(context: Context): Boolean {
        return AppSharedPreferences.getInstance(context).getSupportLogin()
    }

}
