package app.integration

import android.app.Application
import android.content.Context
import app.account.DeviceIdentity
import com.bridabex.goops.manager.SessionManager
import com.bridabex.checklist.integration.SessionProvider
import com.bridabex.goops.locale.LocaleManager
import com.bridabex.goops.manager.AppSettings2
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

/**
 * Answers checklist-module session queries from app-wide stores, using the context given at
 * construction.
 */
class ChecklistSessionProvider(private val context: Context) : SessionProvider {
    override fun getAppInstanceId(): String {
        return AppPreferences.getInstance(context).appInstanceId(context)
    }

    override fun getAppLocale(): Locale {
        return LocaleManager.getAppLocale()
    }

    override fun getAuthToken(): String {
        // A missing token becomes an empty string, while getNomeToken returns null.
        return TokenStore.loadSubventoryToken(context).tokenValue ?: ""
    }

    override fun getStoreId(): String {
        return SubWayApplication.getCurrentStoreNumber() ?: ""
    }

    override fun getStoreIdStripped(): String {
        // Falls back to the unstripped store number, then to an empty string.
        return SubWayApplication.getCurrentStoreNumberStripped()
            ?: SubWayApplication.getCurrentStoreNumber() ?: ""
    }

    override fun getTenantId(): String {
        // Throws NullPointerException when no tenant is stored or its key is null.
        return TenantProvider.loadTenant(context)?.key!!
    }

    /**
     * Uses the context passed in, not the one held by this provider.
     */
    override fun isDemoStore(context: Context): Boolean {
        return DemoModeManager.isDemoStore(context)
    }

    override fun getSessionOperatorName(context: Context): String {
        return SessionManager(context).getOperatorName()
    }

    override fun getAndroidAppName(): String {
        // SubOps is checked before BohaOps; any other flavor gets the GoOps name.
        return if (AppFlavor.isSubOps()) "SubOps" else if (AppFlavor.isBohaOps()) "BohaOps" else "GoOpsAndroid"
    }

    override fun getHeaderAppName(): String {
        return if (AppFlavor.isSubOps()) "SubOps" else if (AppFlavor.isBohaOps()) "BohaOps" else "GoOps"
    }

    override fun getDateOfMovingFromOldToNewChecklists(): LocalDate {
        return AppSettings2.getOpsChecklistMigratedDate()
    }

    override fun getDeviceSerialNumber(): String? {
        return DeviceIdentity.resolveSerialNumber(context)
    }

    override fun getGracePeriod(): LocalTime {
        return AppSettings2.taskGraceTime
    }

    override fun getGracePeriodMinutes(): Int {
        return AppSettings2.taskGraceMinutes
    }

    override fun getLocationOpeningTime(): LocalTime {
        return AppSettings2.locationOpeningTime
    }

    override fun getNomeToken(): String? {
        return TokenStore.loadToken(context).tokenValue
    }

    /**
     * Null when no store is found or it has no time zone.
     */
    override fun getStoreZoneId(): String? {
        return DemoModeManager.getStoreGoOps(context)?.timeZone
    }

    override fun getWeekStartDay(): Int {
        return WeekStartCalculator.getAltStartOffset()
    }

    override fun getApplication(): Application {
        return SubWayApplication.subWayApplication
    }

    override fun getChecklistTasksTimeSensitive(): Boolean {
        // True only when the advanced checklist is enabled and debug tracking is on.
        return if (AppSettings2.isAdvancedOpsChecklistEnabled())
            AppSettings2.isDebugTrackingEnabled()
        else
            false
    }

    override fun getShouldUseAdvancedChecklist(): Boolean {
        return AppSettings2.isAdvancedOpsChecklistEnabled()
    }

    override fun isSupportLogin(context: Context): Boolean {
        return AppSharedPreferences.getInstance(context = context).getSupportLogin()
    }

}
