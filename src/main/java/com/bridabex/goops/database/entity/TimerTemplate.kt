/*
 * Defines a timer template record that holds English, French and Spanish text, timing, printing
 * and notification settings, plus store and tenant keys. Server dates arrive as raw strings under
 * the JSON names createdDate and updatedDate. They are parsed into Date values the first time
 * those getters are read. Before a sync post, adjustDateStringsForSyncPost writes them back as
 * strings. The secondary constructors build a store copy of a brand template, or merge a newer
 * brand template into a stored copy, keeping local edits by per-field rules. The localized getters
 * choose display text from the brand template in the database, the translator, or the FR/ES
 * columns.
 */
package com.bridabex.goops.database.entity

import android.content.Context
import app.config.AppConstants
import com.google.gson.annotations.SerializedName
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.locale.LocaleManager
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.manager.TenantProvider
import com.bridabex.goops.parameters.Parameters
import com.bridabex.goops.StringResources2
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.md5
import com.bridabex.goops.utilities.convertToStringForSync
import com.bridabex.goops.utilities.usDefault
import com.bridabex.goops.utilities.Utilities
import com.bridabex.localization.Translator
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * Defaults are computed per construction: a fresh random UUID for id, tenantId from the loaded
 * tenant (null if none), and storeNumber from DemoModeManager, falling back to an empty string
 * when that returns null. JvmOverloads generates Java constructors for trailing defaults. The
 * Transient annotation makes the syncStatus and enableReset backing fields transient, so Gson
 * skips them. syncStatus starts at 0 unless a caller or the merge constructor sets it.
 */
data class TimerTemplate @JvmOverloads constructor(
    val id : String = UUID.randomUUID().toString(),

    var templateName : String,

    val templateNameFR : String? = null,

    val templateNameES : String? = null,

    var endActionMessage : String? = null,

    val endActionMessageFR : String? = null,

    val endActionMessageES : String? = null,

    val displayNameTemplate : String? = null,

    val displayNameTemplateFR : String? = null,

    val displayNameTemplateES : String? = null,

    val endActionMessageTemplate : String? = null,

    val endActionMessageTemplateFR : String? = null,

    val endActionMessageTemplateES : String? = null,

    var duration : Int = 0,

    var isRemoved : Boolean = false,

    val startActionMessage : String? = null,

    val notificationType : Int? = null,

    var locked : Boolean? = null,

    val readOnly : Boolean = false,

    val imageId : String? = null,

    val soundId : String? = null,

    val imageUrl : String? = null,

    var printLabelByDefault : Boolean = false,

    var printingBehavior: PrintingBehavior? = PrintingBehavior.AtStart,

    var lockingActionAllowed: LockingActionAllowed? = LockingActionAllowed.TimeDecrease,

    val isPinned: Boolean? = null,

    var notifyOnAllDevices: Boolean = false,

    val allowEditingNotifyOnAllDevices: Boolean? = null,

    val brandTemplateId: String? = null,

    var isEnabled: Boolean = true,

    val isTemp: Boolean = false,

    val isPortalTemplate: Boolean = false,

    var labelTemplateId: String? = null,

    var tenantId: String? = TenantProvider.loadTenant(SubWayApplication.getAppContext())?.key,

    var storeNumber: String = DemoModeManager.getStoreNumber(SubWayApplication.getAppContext()) ?: "",

    @Transient
    var syncStatus : Int? = 0,

    // Set by the template editor; not a stored or synced column.
    @Transient
    var enableReset: Boolean = false
){

    // Parsed lazily. When createdDateString holds server text, the first read parses it as GMT
    // into the backing field and clears the string. With no string set, the value stays whatever
    // was assigned, or the construction time. A text that does not match the format makes parse
    // throw a ParseException out of this getter.
    @Transient
    var createdDate: Date = Date()
        get() {
            createdDateString?.let {
                // A new formatter is built on each parse, so no SimpleDateFormat instance is
                // shared between threads.
                val createdDateFormatterPost = SimpleDateFormat(AppConstants.TIME_FORMAT_FOR_SYNC_FROM_SERVER, Locale.getDefault().usDefault()).apply {
                    // GMT makes the server text read as UTC whatever the device time zone is, so
                    // the same string gives the same instant on every device.
                    timeZone = TimeZone.getTimeZone("GMT")
                }
                field = createdDateFormatterPost.parse(it)
                // Clearing the string stops a later read from parsing again. While the string is
                // still set, any value assigned through the setter would be overwritten on the
                // next read.
                createdDateString = null
            }
            return field
        }

    // Same lazy GMT parse as createdDate, driven by updatedDateString, with the same one-time
    // clearing and ParseException behavior.
    @Transient
    var updatedDate: Date = Date()
        get() {
            updatedDateString?.let {
                val updatedDateFormatterPost = SimpleDateFormat(AppConstants.TIME_FORMAT_FOR_SYNC_FROM_SERVER, Locale.getDefault().usDefault()).apply {
                    timeZone = TimeZone.getTimeZone("GMT")
                }
                field = updatedDateFormatterPost.parse(it)
                updatedDateString = null
            }
            return field
        }

    // Holds the raw JSON createdDate text until the createdDate getter consumes it. After
    // adjustDateStringsForSyncPost it holds the outgoing text, so Gson writes it under the same
    // key.
    @SerializedName("createdDate")
    var createdDateString: String? = null
    @SerializedName("updatedDate")
    var updatedDateString: String? = null

    // Evaluated once at construction from the store number current at that moment. If the store
    // number changes later, this flag does not follow it.
    val isCustomTimerTemplate : Boolean = id == customTimerTemplateId

    // Each getter runs before its assignment, so any pending server string is parsed first. Its
    // formatted replacement then goes into the string field for serialization. Call this right
    // before posting so the strings reflect the current Date values.
    fun adjustDateStringsForSyncPost() {
        createdDateString = createdDate.convertToStringForSync()
        updatedDateString = updatedDate.convertToStringForSync()
    }

    companion object{
        /**
         * Duration given to the custom template by newCustomTimerTemplateInstance.
         */
        const val MIN_TIMER_DURATION = 60

        /**
         * Recomputed on every read as the md5 of "customTimer" plus the current store number, so
         * each store gets its own fixed id. A null store number is appended as the text null by
         * Kotlin string concatenation.
         */
        val customTimerTemplateId: String
            get() {
            val identifier = "customTimer" + DemoModeManager.getStoreNumber(SubWayApplication.getAppContext())
            return identifier.md5()
        }

        /**
         * Builds the per-store custom template under customTimerTemplateId, so its
         * isCustomTimerTemplate is true. The name comes from string resources in English, French
         * and Spanish. The end message is empty and the duration is MIN_TIMER_DURATION. It is
         * created already flagged removed and read-only, with time adjustable in both directions.
         * tenantId and storeNumber take the constructor defaults.
         */
        fun newCustomTimerTemplateInstance(context: Context) = TimerTemplate(
            id = customTimerTemplateId,
            templateName = Utilities.getEnglishString(context, StringResources2.custom_timer),
            templateNameFR = Utilities.getLocalizedString(context, StringResources2.custom_timer, Locale.FRENCH),
            templateNameES = Utilities.getLocalizedString(context, StringResources2.custom_timer, Locale("es")),
            endActionMessage = "",
            duration = MIN_TIMER_DURATION,
            isRemoved = true,
            locked = false,
            readOnly = true,
            printLabelByDefault = false,
            printingBehavior = PrintingBehavior.AtStart,
            lockingActionAllowed = LockingActionAllowed.TimeIncreaseAndDecrease,
            notifyOnAllDevices = false
        )
    }

    // Copies a brand template into a store template. The id is the md5 of the brand id plus the
    // store number, so the same brand template maps to one stable id per store and different ids
    // across stores. The raw brand id is kept in brandTemplateId. isEnabled, storeNumber,
    // syncStatus and enableReset are not copied and take their defaults, so isEnabled is true and
    // syncStatus is 0.
    constructor(brandTimerTemplate: BrandTimerTemplate) : this(
        id = (brandTimerTemplate.id + DemoModeManager.getStoreNumber(SubWayApplication.getAppContext())).md5(),
        templateName = brandTimerTemplate.templateName,
        templateNameFR = brandTimerTemplate.templateNameFR,
        templateNameES = brandTimerTemplate.templateNameES,
        endActionMessage = brandTimerTemplate.endActionMessage,
        endActionMessageFR = brandTimerTemplate.endActionMessageFR,
        endActionMessageES = brandTimerTemplate.endActionMessageES,
        displayNameTemplate = brandTimerTemplate.displayNameTemplate,
        displayNameTemplateFR = brandTimerTemplate.displayNameTemplateFR,
        displayNameTemplateES = brandTimerTemplate.displayNameTemplateES,
        endActionMessageTemplate = brandTimerTemplate.endActionMessageTemplate,
        endActionMessageTemplateFR = brandTimerTemplate.endActionMessageTemplateFR,
        endActionMessageTemplateES = brandTimerTemplate.endActionMessageTemplateES,
        duration = brandTimerTemplate.duration,
        isRemoved = brandTimerTemplate.isRemoved,
        startActionMessage = brandTimerTemplate.startActionMessage,
        notificationType = brandTimerTemplate.notificationType,
        locked = brandTimerTemplate.locked,
        readOnly = brandTimerTemplate.readOnly,
        imageId = brandTimerTemplate.imageId,
        soundId = brandTimerTemplate.soundId,
        imageUrl = brandTimerTemplate.imageUrl,
        printLabelByDefault = brandTimerTemplate.printLabelByDefault,
        printingBehavior = brandTimerTemplate.printingBehavior,
        lockingActionAllowed = brandTimerTemplate.lockingActionAllowed,
        isPinned = brandTimerTemplate.isPinned,
        notifyOnAllDevices = brandTimerTemplate.notifyOnAllDevices,
        allowEditingNotifyOnAllDevices = brandTimerTemplate.allowEditingNotifyOnAllDevices,
        brandTemplateId = brandTimerTemplate.id,
        isTemp = brandTimerTemplate.isTemp,
        isPortalTemplate = brandTimerTemplate.isPortalTemplate,
        labelTemplateId = brandTimerTemplate.labelTemplateId,
        tenantId = brandTimerTemplate.tenantId
    )

    // Merges an updated brand template into an existing store template. id, isPinned and isEnabled
    // come from the stored template; most other fields come from the brand. For the user-editable
    // fields, portal templates mostly take the brand value. Non-portal templates take the brand
    // value only when the stored value still equals the history value, meaning it was not edited
    // since. brandTimerTemplateHistory may be null.
    constructor(brandTimerTemplate: BrandTimerTemplate, brandTimerTemplateHistory: BrandTimerTemplateHistory?, timerTemplate: TimerTemplate) : this(
        id = timerTemplate.id,
        templateName = if (brandTimerTemplate.isPortalTemplate) {
            // Portal template: a pinned stored template keeps its own name. Unpinned, or isPinned
            // null, takes the brand name.
            if (timerTemplate.isPinned != true) {
                brandTimerTemplate.templateName
            } else {
                timerTemplate.templateName
            }
        } else if (timerTemplate.templateName == brandTimerTemplateHistory?.templateName || timerTemplate.isPinned != true) {
            brandTimerTemplate.templateName
        } else {
            timerTemplate.templateName
        },
        templateNameFR = brandTimerTemplate.templateNameFR,
        templateNameES = brandTimerTemplate.templateNameES,
        endActionMessage = if (brandTimerTemplate.isPortalTemplate) {
            brandTimerTemplate.endActionMessage
        } else if (timerTemplate.endActionMessage == brandTimerTemplateHistory?.endActionMessage) {
            brandTimerTemplate.endActionMessage
        } else {
            timerTemplate.endActionMessage
        },
        endActionMessageFR = brandTimerTemplate.endActionMessageFR,
        endActionMessageES = brandTimerTemplate.endActionMessageES,
        displayNameTemplate = brandTimerTemplate.displayNameTemplate,
        displayNameTemplateFR = brandTimerTemplate.displayNameTemplateFR,
        displayNameTemplateES = brandTimerTemplate.displayNameTemplateES,
        endActionMessageTemplate = brandTimerTemplate.endActionMessageTemplate,
        endActionMessageTemplateFR = brandTimerTemplate.endActionMessageTemplateFR,
        endActionMessageTemplateES = brandTimerTemplate.endActionMessageTemplateES,
        duration = if (timerTemplate.isPinned != true) {
            brandTimerTemplate.duration
        } else {
            timerTemplate.duration
        },
        isRemoved = brandTimerTemplate.isRemoved,
        startActionMessage = brandTimerTemplate.startActionMessage,
        notificationType = brandTimerTemplate.notificationType,
        locked = brandTimerTemplate.locked,
        readOnly = brandTimerTemplate.readOnly,
        imageId = brandTimerTemplate.imageId,
        soundId = brandTimerTemplate.soundId,
        imageUrl = brandTimerTemplate.imageUrl,
        printLabelByDefault = if (brandTimerTemplate.isPortalTemplate) {
            brandTimerTemplate.printLabelByDefault
        } else if (brandTimerTemplateHistory != null && timerTemplate.printLabelByDefault == brandTimerTemplateHistory.printLabelByDefault) {
            brandTimerTemplate.printLabelByDefault
        } else {
            timerTemplate.printLabelByDefault
        },
        printingBehavior = if (brandTimerTemplate.isPortalTemplate) {
            brandTimerTemplate.printingBehavior
        } else if (timerTemplate.printingBehavior == brandTimerTemplateHistory?.printingBehavior) {
            brandTimerTemplate.printingBehavior
        } else {
            timerTemplate.printingBehavior
        },
        lockingActionAllowed = brandTimerTemplate.lockingActionAllowed,
        isPinned = timerTemplate.isPinned,
        notifyOnAllDevices = if (brandTimerTemplate.isPortalTemplate) {
            if (timerTemplate.isPinned != true) {
                brandTimerTemplate.notifyOnAllDevices
            } else {
                timerTemplate.notifyOnAllDevices
            }
        } else if (brandTimerTemplateHistory != null && timerTemplate.notifyOnAllDevices == brandTimerTemplateHistory.notifyOnAllDevices) {
            brandTimerTemplate.notifyOnAllDevices
        } else {
            timerTemplate.notifyOnAllDevices
        },
        allowEditingNotifyOnAllDevices = brandTimerTemplate.allowEditingNotifyOnAllDevices,
        brandTemplateId = brandTimerTemplate.id,
        isEnabled = timerTemplate.isEnabled,
        isTemp = brandTimerTemplate.isTemp,
        isPortalTemplate = brandTimerTemplate.isPortalTemplate,
        labelTemplateId = brandTimerTemplate.labelTemplateId,
        tenantId = brandTimerTemplate.tenantId
    ){
        // keep the synced state when the merged template matches the stored one
        if(timerTemplate.syncStatus == Parameters.SYNC
            && this.templateName == timerTemplate.templateName
            && this.templateNameFR == timerTemplate.templateNameFR
            && this.templateNameES == timerTemplate.templateNameES
            && this.endActionMessage == timerTemplate.endActionMessage
            && this.endActionMessageFR == timerTemplate.endActionMessageFR
            && this.endActionMessageES == timerTemplate.endActionMessageES
            && this.displayNameTemplate == timerTemplate.displayNameTemplate
            && this.displayNameTemplateFR == timerTemplate.displayNameTemplateFR
            && this.displayNameTemplateES == timerTemplate.displayNameTemplateES
            && this.endActionMessageTemplate == timerTemplate.endActionMessageTemplate
            && this.endActionMessageTemplateFR == timerTemplate.endActionMessageTemplateFR
            && this.endActionMessageTemplateES == timerTemplate.endActionMessageTemplateES
            && this.duration == timerTemplate.duration
            && this.isRemoved == timerTemplate.isRemoved
            && this.startActionMessage == timerTemplate.startActionMessage
            && this.notificationType == timerTemplate.notificationType
            && this.locked == timerTemplate.locked
            && this.readOnly == timerTemplate.readOnly
            && this.imageId == timerTemplate.imageId
            && this.soundId == timerTemplate.soundId
            && this.imageUrl == timerTemplate.imageUrl
            && this.printLabelByDefault == timerTemplate.printLabelByDefault
            && this.printingBehavior == timerTemplate.printingBehavior
            && this.lockingActionAllowed == timerTemplate.lockingActionAllowed
            && this.notifyOnAllDevices == timerTemplate.notifyOnAllDevices
            && this.allowEditingNotifyOnAllDevices == timerTemplate.allowEditingNotifyOnAllDevices
            && this.brandTemplateId == timerTemplate.brandTemplateId
            && this.isTemp == timerTemplate.isTemp
            && this.labelTemplateId == timerTemplate.labelTemplateId
            && this.isPortalTemplate == timerTemplate.isPortalTemplate
            && this.tenantId == timerTemplate.tenantId) {
            // The merged object starts with syncStatus 0. It becomes SYNC only if the stored
            // template was SYNC and every listed field came out unchanged; any difference leaves
            // it at 0. id, isPinned and isEnabled are copied from the stored template, so they
            // cannot differ and are not listed.
            this.syncStatus = Parameters.SYNC
        }
    }

    // Reads the brand template from the database on each call. When it exists and translation is
    // enabled, the translator path decides the result. Otherwise the FR or ES column is chosen by
    // the current locale, falling back to endActionMessage when that column is null.
    fun getEndActionMessageLocalized(): String? {
        val localeManager = LocaleManager(SubWayApplication.getAppContext())
        val brandTimerTemplate = AppDatabase.getAppDatabase(SubWayApplication.getAppContext()).brandTimerTemplateDao().get(brandTemplateId ?: "")
        if (brandTimerTemplate != null && AppSettings.isTranslationEnabled()) {
            val translations = Translator.default.lookup(brandTemplateId ?: "", "CompletionMessage")
            // A stored message that differs from the brand's and is not one of the known
            // translations counts as a local edit and is returned untouched. Example: brand
            // "Done", stored "Finished", translations holding "Terminé" returns "Finished". A
            // stored "Terminé" goes on to be translated for the current language instead.
            if (brandTimerTemplate.endActionMessage != endActionMessage && (translations.isEmpty() || !translations.containsValue(endActionMessage))) {
                return endActionMessage
            }
            // Falls back from the translation for the normalized language tag, to the brand
            // message, to the stored message.
            return Translator.default.translate(brandTemplateId ?: "", "CompletionMessage", LocaleManager.getNormalizedLanguageTag()) ?: brandTimerTemplate.endActionMessage ?: endActionMessage
        }
        // Translation path not taken. French and Spanish read their own column and fall back to
        // English. Any other locale gets endActionMessage.
        if (localeManager.isFrench()) {
            return endActionMessageFR ?: endActionMessage
        } else if (localeManager.isSpanish()) {
            return endActionMessageES ?: endActionMessage
        }
        return endActionMessage
    }

    // Screens read both texts as properties too.
    val templateNameLocalized: String?
        @JvmName("templateNameLocalizedValue") get() = getTemplateNameLocalized()
    // JvmName renames these getters because the default JVM names would clash with
    // getTemplateNameLocalized and getEndActionMessageLocalized. Each read repeats the full
    // lookup, including the database query.
    val endActionMessageLocalized: String?
        @JvmName("endActionMessageLocalizedValue") get() = getEndActionMessageLocalized()

    // Same decision path as getEndActionMessageLocalized, but uses the translator key "Name" and
    // the name columns.
    fun getTemplateNameLocalized(): String? {
        val localeManager = LocaleManager(SubWayApplication.getAppContext())
        val brandTimerTemplate = AppDatabase.getAppDatabase(SubWayApplication.getAppContext()).brandTimerTemplateDao().get(brandTemplateId ?: "")
        if (brandTimerTemplate != null && AppSettings.isTranslationEnabled()) {
            val translations = Translator.default.lookup(brandTemplateId ?: "", "Name")
            // Example: brand "Meatballs", stored "House Meatballs", not among the translations
            // returns "House Meatballs". A stored name equal to the brand name is translated
            // instead.
            if (brandTimerTemplate.templateName != templateName && (translations.isEmpty() || !translations.containsValue(templateName))) {
                return templateName
            }
            return Translator.default.translate(brandTemplateId ?: "", "Name", LocaleManager.getNormalizedLanguageTag()) ?: brandTimerTemplate.templateName ?: templateName
        }
        if (localeManager.isFrench()) {
            return templateNameFR ?: templateName
        } else if (localeManager.isSpanish()) {
            return templateNameES ?: templateName
        }
        return templateName
    }

    // tenantId and syncStatus are not part of equality
    override fun equals(other: Any?): Boolean {
        // Compares every constructor field except syncStatus, tenantId and enableReset.
        // storeNumber is included. The body properties (createdDate, updatedDate, their strings,
        // isCustomTimerTemplate) are not compared, so two templates that differ only in dates are
        // equal.
        return other is TimerTemplate
            && id == other.id
            && templateName == other.templateName
            && templateNameFR == other.templateNameFR
            && templateNameES == other.templateNameES
            && endActionMessage == other.endActionMessage
            && endActionMessageFR == other.endActionMessageFR
            && endActionMessageES == other.endActionMessageES
            && displayNameTemplate == other.displayNameTemplate
            && displayNameTemplateFR == other.displayNameTemplateFR
            && displayNameTemplateES == other.displayNameTemplateES
            && endActionMessageTemplate == other.endActionMessageTemplate
            && endActionMessageTemplateFR == other.endActionMessageTemplateFR
            && endActionMessageTemplateES == other.endActionMessageTemplateES
            && duration == other.duration
            && isRemoved == other.isRemoved
            && startActionMessage == other.startActionMessage
            && notificationType == other.notificationType
            && locked == other.locked
            && readOnly == other.readOnly
            && imageId == other.imageId
            && soundId == other.soundId
            && imageUrl == other.imageUrl
            && printLabelByDefault == other.printLabelByDefault
            && printingBehavior == other.printingBehavior
            && lockingActionAllowed == other.lockingActionAllowed
            && isPinned == other.isPinned
            && notifyOnAllDevices == other.notifyOnAllDevices
            && allowEditingNotifyOnAllDevices == other.allowEditingNotifyOnAllDevices
            && brandTemplateId == other.brandTemplateId
            && isEnabled == other.isEnabled
            && isTemp == other.isTemp
            && isPortalTemplate == other.isPortalTemplate
            && labelTemplateId == other.labelTemplateId
            && storeNumber == other.storeNumber
    }

    // Uses only fields that equals compares, so equal templates share a hash code.
    override fun hashCode(): Int = 31 * id.hashCode() + storeNumber.hashCode()

}
