/*
 * Describes one server environment as a set of base URLs, a login path and an HTTP/1.1 flag.
 * Instances are built only by the companion's preset factories, and those read the app flavor and
 * sign-on state at call time. resolveEnvironment turns an instance, such as one restored from
 * JSON, back into a freshly built preset. It uses the id, or the stored preference when the id is
 * null. The two converters pass a subset of the fields to the checklist and inventory modules.
 */
package com.bridabex.goops.server

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.bridabex.checklist.service.ChecklistEnvironment
import com.bridabex.goops.manager.ServerEnvironments
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.TerminalPreferences
import com.bridabex.inventory.service.InventoryEnvironment
import com.bridabex.networking.ServerEnvironment
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences

/**
 * The constructor is private, so code must go through the factories. The SerializedName keys fix
 * the JSON format, so renaming a property does not change what is stored.
 */
data class Environment private constructor(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("zyBaseUrl")
    val zyBaseUrl: String,
    @SerializedName("zyWebAdminBaseUrl")
    val zyWebAdminBaseUrl: String,
    @SerializedName("nomeBaseUrl")
    val nomeBaseUrl: String,
    @SerializedName("nomeLoginUri")
    val nomeLoginUri: String,
    @SerializedName("checklistPortalBaseUrl")
    val checklistPortalBaseUrl: String,
    @SerializedName("equipmentBaseUrl")
    val equipmentBaseUrl: String,
    @SerializedName("pricingBaseUrl")
    val pricingBaseUrl: String,
    @SerializedName("useHttp1_1")
    val useHttp1_1: Boolean
) {
    /**
     * The checks are substring tests applied in order, so the first match wins. For example,
     * "STAGING_EU" gives staging(), and a value containing both DEVELOPMENT and PRODUCTION gives
     * development(). An empty or unmatched value falls back to
     * ServerEnvironments.productionEnvironment, not to a new production() call.
     */
    private fun resolveFromPreferences(): Environment {
        // Requires the application context to exist already, because the preference lookup depends
        // on it.
        val context: Context = SubWayApplication.getAppContext()
        val serverEnvironment = TerminalPreferences.getValue(context)
            .getString("PREFS_SERVER_ENVIRONMENT", "")

        return when {
            serverEnvironment.isEmpty() -> ServerEnvironments.productionEnvironment
            serverEnvironment.contains("DEVELOPMENT") -> Companion.development()
            serverEnvironment.contains("STAGING") -> Companion.staging()
            serverEnvironment.contains("UNIFIED") -> Companion.unified()
            serverEnvironment.contains("INITIALIZATION") -> Companion.initialization()
            serverEnvironment.contains("PRODUCTION") -> Companion.production()
            else -> ServerEnvironments.productionEnvironment
        }
    }

    /**
     * A null id delegates entirely to the stored preference. A known id rebuilds its preset, so
     * any URLs stored in this instance are discarded. Any other id, including CUSTOM, goes to
     * custom(), which keeps only zyBaseUrl and nomeBaseUrl. All remaining fields are taken from
     * the development defaults.
     */
    fun resolveEnvironment(): Environment =
        when (this.id ?: return resolveFromPreferences()) {
            Companion.ENVIRONMENT_ID_PRODUCTION -> Companion.production()
            Companion.ENVIRONMENT_ID_STAGING -> Companion.staging()
            Companion.ENVIRONMENT_ID_INITIALIZATION -> Companion.initialization()
            Companion.ENVIRONMENT_ID_UNIFIED -> Companion.unified()
            Companion.ENVIRONMENT_ID_DEVELOPMENT -> Companion.development()
            else -> Companion.custom(this.zyBaseUrl, this.nomeBaseUrl)
        }

    /**
     * isDev is true only for the DEVELOPMENT id, so a custom environment based on development
     * values still reports false. The checklist portal, pricing URL and login path are not passed
     * on.
     */
    fun toChecklistEnvironment(): ChecklistEnvironment =
        ChecklistEnvironment(
            baseUrl = zyBaseUrl,
            webAdminUrl = zyWebAdminBaseUrl,
            equipmentUrl = equipmentBaseUrl,
            nomeBaseUrl = nomeBaseUrl,
            useHttp1_1 = useHttp1_1,
            isDev = this.id == Companion.ENVIRONMENT_ID_DEVELOPMENT
        )

    /**
     * Only the zy and nome URLs and the HTTP/1.1 flag are passed to the inventory module.
     */
    fun toInventoryEnvironment(): InventoryEnvironment =
        InventoryEnvironment(
            zyBaseUrl = zyBaseUrl,
            nomeBaseUrl = nomeBaseUrl,
            useHttp1_1 = useHttp1_1
        )

    companion object {

        // Only the custom id is public; the other ids are visible only inside this class.
        const val ENVIRONMENT_ID_CUSTOM = "CUSTOM"
        private const val ENVIRONMENT_ID_DEVELOPMENT = "DEVELOPMENT"
        private const val ENVIRONMENT_ID_PRODUCTION = "PRODUCTION"
        private const val ENVIRONMENT_ID_INITIALIZATION = "INITIALIZATION"
        private const val ENVIRONMENT_ID_STAGING = "STAGING"
        private const val ENVIRONMENT_ID_UNIFIED = "UNIFIED"

        // Always true for the BohaOps flavor. For other flavors it is true only while not signed
        // on and while the nome flow flag is set. Each factory calls it at build time, so the same
        // preset can get a different checklistPortalBaseUrl before and after sign-on.
        private fun usesNomeFlow(): Boolean =
            AppFlavor.isBohaOps() || (!AppSharedPreferences.get(SubWayApplication.getAppContext()).isSignedOn && SubWayApplication.getIsNomeFlow())

        // Hostnames come from the shared ServerEnvironment dev entry. The web admin URL and the
        // non-nome checklist portal share the same value here.
        fun development(): Environment {
            val serverEnvironment = ServerEnvironment.getDev()

            return Environment(
                id = ENVIRONMENT_ID_DEVELOPMENT,
                name = "Development",
                zyBaseUrl = serverEnvironment.zyHostname,
                zyWebAdminBaseUrl = "https://developwa.devcloud.example/",
                nomeBaseUrl = serverEnvironment.portalHostname,
                nomeLoginUri = "common/nome/login",
                checklistPortalBaseUrl = if (!usesNomeFlow()) "https://developwa.devcloud.example/" else {
                    // With the nome flow, the flavor picks between the ops portal list and the
                    // main portal list.
                    if (AppFlavor.isBohaOps()) "https://ops_portal_dev.devcloud.example/checklist/ops/list/" else "https://main_portal_dev.devcloud.example/checklist/ops/list/"
                },
                equipmentBaseUrl = "https://goserviceapi.vendor.example/",
                pricingBaseUrl = "https://catalog-microservice-dev-mobile.devcloud.example/",
                useHttp1_1 = true
            )
        }

        // Unlike development, the web admin URL depends on the flavor. The non-nome checklist
        // portal uses the staging web admin URL.
        fun initialization(): Environment {
            val serverEnvironment = ServerEnvironment.getInit()

            return Environment(
                id = ENVIRONMENT_ID_INITIALIZATION,
                name = "Init",
                zyBaseUrl = serverEnvironment.zyHostname,
                zyWebAdminBaseUrl = if (AppFlavor.isBohaOps()) "https://api-checklist.partner.example/" else "https://vendor.example/",
                nomeBaseUrl = serverEnvironment.portalHostname,
                nomeLoginUri = "common/nome-init/login",
                checklistPortalBaseUrl = if (!usesNomeFlow()) "https://wa.staging.vendor.example/" else {
                    if (AppFlavor.isBohaOps()) "https://ops_portal_staging.devcloud.example/checklist/ops/list/" else "https://main_portal.staging.vendor.example/checklist/ops/list/"
                },
                equipmentBaseUrl = "https://goserviceapi.vendor.example/",
                pricingBaseUrl = "https://catalog-microservice-dev-mobile.devcloud.example/",
                useHttp1_1 = true
            )
        }

        // Hostnames depend on the current flavor through forFlavor. This is the only preset that
        // sets useHttp1_1 to false.
        fun production(): Environment {
            val serverEnvironment = ServerEnvironment.forFlavor(AppFlavor.INSTANCE.flavor)

            return Environment(
                id = ENVIRONMENT_ID_PRODUCTION,
                name = "Production",
                zyBaseUrl = serverEnvironment.zyHostname,
                zyWebAdminBaseUrl = if (AppFlavor.isBohaOps()) "https://api-checklist.partner.example/" else "https://vendor.example/",
                nomeBaseUrl = serverEnvironment.portalHostname,
                nomeLoginUri = "common/nome-prod/login",
                checklistPortalBaseUrl = if (!usesNomeFlow()) "https://vendor.example/" else {
                    if (AppFlavor.isBohaOps()) "https://ops.partner.example/checklist/ops/list/" else "https://portal.vendor.example/checklist/ops/list/"
                },
                equipmentBaseUrl = "https://goserviceapi.vendor.example/",
                pricingBaseUrl = "https://m-api-catalog.vendor.example/",
                useHttp1_1 = false
            )
        }

        // Uses the staging hostnames, with a pricing URL of its own and the same login path as
        // development.
        fun staging(): Environment {
            val serverEnvironment = ServerEnvironment.getStaging()

            return Environment(
                id = ENVIRONMENT_ID_STAGING,
                name = "Staging",
                zyBaseUrl = serverEnvironment.zyHostname,
                zyWebAdminBaseUrl = "https://wa.staging.vendor.example/",
                nomeBaseUrl = serverEnvironment.portalHostname,
                nomeLoginUri = "common/nome/login",
                checklistPortalBaseUrl = if (!usesNomeFlow()) "https://wa.staging.vendor.example/" else {
                    if (AppFlavor.isBohaOps()) "https://ops_portal_staging.devcloud.example/checklist/ops/list/" else "https://main_portal.staging.vendor.example/checklist/ops/list/"
                },
                equipmentBaseUrl = "https://goserviceapi.vendor.example/",
                pricingBaseUrl = "https://catalog-microservice-staging-mobile.devcloud.example/",
                useHttp1_1 = true
            )
        }

        // Matches staging in its web admin and checklist portal choices. It differs in hostnames,
        // login path and pricing URL.
        fun unified(): Environment {
            val serverEnvironment = ServerEnvironment.getUnified()

            return Environment(
                id = ENVIRONMENT_ID_UNIFIED,
                name = "Unified",
                zyBaseUrl = serverEnvironment.zyHostname,
                zyWebAdminBaseUrl = "https://wa.staging.vendor.example/",
                nomeBaseUrl = serverEnvironment.portalHostname,
                nomeLoginUri = "common/nome-aws/login",
                checklistPortalBaseUrl = if (!usesNomeFlow()) "https://wa.staging.vendor.example/" else {
                    if (AppFlavor.isBohaOps()) "https://ops_portal_staging.devcloud.example/checklist/ops/list/" else "https://main_portal.staging.vendor.example/checklist/ops/list/"
                },
                equipmentBaseUrl = "https://goserviceapi.vendor.example/",
                pricingBaseUrl = "https://catalog-microservice-dev-mobile.devcloud.example/",
                useHttp1_1 = true
            )
        }

        // Builds development() first and copies its web admin URL, login path, equipment URL and
        // HTTP/1.1 flag. Only the zy and nome URLs come from the caller. The checklist portal
        // follows the same nome-flow and flavor choice as development.
        fun custom(zyBaseUrl: String, portalBaseUrl: String): Environment {
            val development = development()

            return Environment(
                id = ENVIRONMENT_ID_CUSTOM,
                name = "Custom",
                zyBaseUrl = zyBaseUrl,
                zyWebAdminBaseUrl = development.zyWebAdminBaseUrl,
                nomeBaseUrl = portalBaseUrl,
                nomeLoginUri = development.nomeLoginUri,
                checklistPortalBaseUrl = if (!usesNomeFlow()) "https://developwa.devcloud.example/" else {
                    if (AppFlavor.isBohaOps()) "https://ops_portal_dev.devcloud.example/checklist/ops/list/" else "https://main_portal_dev.devcloud.example/checklist/ops/list/"
                },
                equipmentBaseUrl = development.equipmentBaseUrl,
                pricingBaseUrl = "https://catalog-microservice-dev-mobile.devcloud.example/",
                useHttp1_1 = development.useHttp1_1
            )
        }
    }

}
