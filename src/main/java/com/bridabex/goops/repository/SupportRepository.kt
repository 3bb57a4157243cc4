/*
 * Groups the support features: a passthrough to the store-settings DAO, keyed reads of support
 * settings from SettingsRepository with defaults, the rule for showing support chat, and the
 * portal settings-update request. fetchSettingsUpdates builds a PortalService via
 * createPortalService, wraps the stored settings etag in a JSON body and sends it. The request is
 * made only when a device serial number resolves, and otherwise the result is null.
 */
package com.bridabex.goops.repository

import android.content.Context
import app.account.DeviceIdentity
import com.bridabex.goops.database.entity.sync.kiosk.NomeStoreSettings
import app.scale.NomeStoreSettingsListDao
import com.google.gson.JsonObject
import com.bridabex.goops.database.entity.sync.portal.PortalService
import com.bridabex.goops.database.entity.sync.settings.PortalSettingsData
import com.bridabex.goops.nome.models.PortalResponse
import com.bridabex.goops.manager.PortalDataManager
import com.bridabex.goops.manager.SettingsRepository
import com.bridabex.goops.manager.TenantProvider
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.TokenStore
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import retrofit2.Response

class SupportRepository(private val dao: NomeStoreSettingsListDao) {

    // --- Keys (kept private & in one place) ---
    private val hasChatKey                 = "hasChat"
    /**
     * These keys are looked up in SettingsRepository exactly as written.
     */
    private val supportEmailKey            = "supportEmail"
    private val kbUrlKey                   = "KBURL"
    private val disableSupportChatKey      = "DisableSupportChat"
    private val supportChatMessageKey      = "SupportChatCustomMessage"

    // ---------- DB passthroughs (re-use existing DAO functions) ----------
    fun getAll(): List<NomeStoreSettings> = dao.getAll()

    /**
     * A null list is ignored rather than passed to the DAO.
     */
    fun saveAll(data: ArrayList<NomeStoreSettings>?) {
        if (data != null) {
            dao.insertAll(data)
        }
    }



    // ---------- Settings helpers ----------
    fun isSupportChatEnabled(): Boolean =
        SettingsRepository.getSetting(hasChatKey)?.toBoolean() ?: true

    /**
     * Unlike hasChat, which defaults to true, a missing value here defaults to false, and any
     * stored text other than "true" in any letter case reads as false.
     */
    fun isSupportChatDisabled(): Boolean =
        SettingsRepository.getSetting(disableSupportChatKey)?.toBoolean() ?: false

    fun getSupportChatMessage(): String =
        SettingsRepository.getSetting(supportChatMessageKey) ?: ""

    fun getSupportEmail(): String =
        SettingsRepository.getSetting(supportEmailKey) ?: ""

    fun getKbUrl(): String =
        SettingsRepository.getSetting(kbUrlKey) ?: ""

    /**
     * Chat is never shown in the ops flavor. Otherwise it is shown when no Subway value is stored,
     * or when one is stored and hasChat is not false.
     */
    fun shouldShowSupportChat(): Boolean =
        !AppFlavor.isOpsFlavor() && (!AppFlavor.hasStoredSubwayValue() ||
                (AppFlavor.hasStoredSubwayValue() && isSupportChatEnabled()))

    fun createPortalService(context: Context): PortalService? {
        // The event is logged under PortalDataManager's class name, not this class's.
        val clazz = PortalDataManager::class.java.simpleName
        AppLogger.logScreenEvent("Getting portal service...", clazz, "")

        val serialNumber = DeviceIdentity.resolveSerialNumber(context)
        // Without a serial number no service is built, and callers receive null.
        if (serialNumber != null) {
            return PortalService.create(context, TokenStore.loadToken(context).tokenValue, serialNumber, TenantProvider.loadTenant(context)?.key)
        }

        return null
    }

    /**
     * The stored etag travels as epochDate, together with fixed flags and VersionNumber 2, and the
     * body is logged before it is returned.
     */
    private fun buildEpochDateJson(epochDate: String): JsonObject {
        val json = JsonObject()
        json.addProperty("epochDate", epochDate)
        json.addProperty("includeRemaining", true)
        json.addProperty("includeAppCreatedUsers", true)
        json.addProperty("VersionNumber", 2)

        AppLogger.logMessage("[epochDateAssignToJson]: $json")
        return json
    }

    suspend fun fetchSettingsUpdates(context: Context): Response<PortalResponse<PortalSettingsData>>? {
        val appSharedPreferences = AppSharedPreferences.getInstance(context)
        // A null service makes the whole call return null without sending anything.
        val portalService = this.createPortalService(context)

        // The request body is only built when a portal service is available
        return portalService?.getSettingsUpdates(buildEpochDateJson(appSharedPreferences.getSettingsEtag()))
    }

}
