/*
 * Builds JSON bodies for two portal recovery calls and sends each through a PortalService that
 * portalDataManager creates on every call. Both methods return null when no service is created;
 * otherwise they return the service's response as is.
 */
package app.portal.events

import com.google.gson.JsonObject
import com.bridabex.goops.database.entity.sync.portal.PortalService
import com.bridabex.goops.locale.LocaleManager
import com.bridabex.goops.manager.PortalDataManager
import com.bridabex.goops.nome.models.PortalResponse
import com.bridabex.goops.nome.models.SendRecoveryEmailResponse

/**
 * Sends location code and recovery e-mail requests to the portal.
 */
class PortalRecovery(private var portalDataManager: PortalDataManager) {

    suspend fun requestForgotLocationCode(
        email: String?,
        accountCode: String?,
        locationNumber: String?,
        externalId: String?
    ): PortalResponse<Any>? {

        // Gson adds null arguments as JSON null rather than leaving them out.
        val jsonBody = JsonObject().apply {
            addProperty("email", email)
            addProperty("locationNumber", locationNumber)
            addProperty("accountCode", accountCode)
            // Only this request sends the current locale's language; the recovery e-mail body
            // carries neither language nor email.
            addProperty("languageCode", LocaleManager.getCurrentLocale().language)
            addProperty("externalId", externalId)

        }

        val portalService: PortalService? = portalDataManager.createPortalService()

        return portalService?.forgotLocationCode(jsonBody)
    }

    suspend fun requestRecoveryEmail(
        accountCode: String?,
        locationNumber: String?,
        externalId: String?
    ): PortalResponse<SendRecoveryEmailResponse>? {

        val portalBody = JsonObject().apply {
            addProperty("locationNumber", locationNumber)
            addProperty("accountCode", accountCode)
            addProperty("externalId", externalId)
        }

        val portalService: PortalService? = portalDataManager.createPortalService()

        return portalService?.sendRecoveryEmail(portalBody)
    }

}
