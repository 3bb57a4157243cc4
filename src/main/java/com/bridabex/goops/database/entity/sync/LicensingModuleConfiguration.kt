/*
 * Holds licensing settings per module: richer modules carry a ModuleConfiguration, simpler ones a
 * nullable flag defaulting to false. From those settings it decides whether a module should be
 * left.
 */
package com.bridabex.goops.database.entity.sync

/**
 * Every field is mutable and nullable, and a null ModuleConfiguration means that module is never
 * reported as one to leave.
 */
data class LicensingModuleConfiguration(
    var prepping: ModuleConfiguration? = null,
    var labeling: ModuleConfiguration? = null,
    var checklist: ModuleConfiguration? = null,
    var media: ModuleConfiguration? = null,
    var mediaLibrary: ModuleConfiguration? = null,
    var timers: ModuleConfiguration? = null,
    var formsAndProcedures: ModuleConfiguration? = null,
    var notification: ModuleConfiguration? = null,
    var customLabels: ModuleConfiguration? = null,
    var breadBaking: ModuleConfiguration? = null,
    var temp: Boolean? = false,
    var catering: Boolean? = false,
    var qnet: Boolean? = false,
    var goventory: Boolean? = false,
    var ops: Boolean? = false,
    var temp360: Boolean? = false,
    var energy: Boolean? = false,
    var goService: Boolean? = false,
    var opsPrepOnly: Boolean? = false,
    var pricing: Boolean? = false,
) {

    enum class Modules {
        PREPPING, LABELING, CHECKLIST, MEDIA, TIMERS, FORMS_AND_PROCEDURES, NOTIFICATIONS, CUSTOM_LABELS, BREAD_BAKING, PRICING
    }

    /**
     * Gives true only when the module's configuration exists and its shouldTurnOffModule returns
     * true; a null configuration yields false.
     */
    fun shouldLeaveModule(module: Modules): Boolean {
        return when (module) {
            Modules.PREPPING -> prepping?.shouldTurnOffModule() ?: false
            Modules.LABELING -> labeling?.shouldTurnOffModule() ?: false
            Modules.CHECKLIST -> checklist?.shouldTurnOffModule() ?: false
            // Media is left only when both media and mediaLibrary say to turn off; if either is
            // null or false, the result is false.
            Modules.MEDIA -> {
                val originalMedia = media?.shouldTurnOffModule() == true
                val medialLibrary = mediaLibrary?.shouldTurnOffModule() == true
                originalMedia && medialLibrary
            }
            Modules.TIMERS -> timers?.shouldTurnOffModule() ?: false
            Modules.FORMS_AND_PROCEDURES -> formsAndProcedures?.shouldTurnOffModule() ?: false
            Modules.NOTIFICATIONS -> notification?.shouldTurnOffModule() ?: false
            Modules.CUSTOM_LABELS -> customLabels?.shouldTurnOffModule() ?: false
            // PRICING has no configuration object here, so it reaches the else branch and is never
            // left.
            Modules.BREAD_BAKING -> breadBaking?.shouldTurnOffModule() ?: false
            else -> false
        }
    }

    val prepOnlyLicense: Boolean?
        get() = opsPrepOnly

}
