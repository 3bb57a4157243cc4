/*
 * Supplies the text for each store, operator and date field a label can show. It reads app-wide
 * values on every call from SettingsRepository, AppSettings, AppSharedPreferences, DemoModeManager
 * and SessionManager through the application context, then hands them to the formatter helpers.
 * The class keeps no state of its own, so each result reflects the settings at the moment of the
 * call. A setting that is absent is passed on as an empty string, not null. resolveLabel passes a
 * LabelItemModel and this provider to GenericResolver, and subclasses override it to put their own
 * resolver first.
 */
package app.label

import labelinterfaces.GenericInterface
import app.label.custom.GenericResolver
import app.label.format.OperatorTextFormatter
import app.label.format.StoreInfoResolver
import com.bridabex.goops.manager.SessionManager
import com.bridabex.goops.StringResources2
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.manager.SettingsRepository
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.fillNameTemplate
import com.bridabex.goops.utilities.usDefault
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import com.bridabex.goops.entity.customlabel.LabelItemModel
import java.util.Date
import java.util.Locale

abstract class BaseLabelTextProvider : GenericInterface {

    /**
     * Names the weekday of the model's dateValue when one is set, and otherwise of the current
     * time when the call is made, using the default locale after usDefault adjusts it.
     */
    override fun dayOfWeek(labelItemModel: LabelItemModel): String? {
        return if (labelItemModel.dateValue != null) {
            labelItemModel.dateValue?.let { Utilities.getDayOfWeekName(it, Locale.getDefault().usDefault()) }
        } else {
            Utilities.getDayOfWeekName(Date(), Locale.getDefault().usDefault())
        }
    }

    /**
     * Hands StoreInfoResolver both sources for the phone: the stored "phoneNumber" setting and
     * AppSettings.storePhone, together with the flavor flag and isPreview.
     */
    override fun storePhone(isPreview: Boolean): String? {
        return StoreInfoResolver.getPhoneNumber(
            AppFlavor.hasStoredSubwayValue(),
            SubWayApplication.getAppContext(),
            SettingsRepository.getSetting("phoneNumber") ?: "",
            AppSettings.storePhone,
            isPreview
        )
    }

    /**
     * Unlike the other store fields, the address takes no isPreview flag and does not read
     * SettingsRepository; only AppSettings.storeAddress is passed.
     */
    override fun storeAddress(): String? {
        return StoreInfoResolver.resolveEditorAddress(AppSettings.storeAddress)
    }

    override fun storeEmail(isPreview: Boolean): String? {
        return StoreInfoResolver.getEmail(
            AppFlavor.hasStoredSubwayValue(),
            SubWayApplication.getAppContext(),
            SettingsRepository.getSetting("storeEmail") ?: "",
            AppSettings.storeEmail,
            isPreview
        )
    }

    /**
     * Zip code, region, city and both address lines pass only the context, one setting and
     * isPreview, with no flavor flag and no AppSettings value.
     */
    override fun zipCode(isPreview: Boolean): String? {
        return StoreInfoResolver.getZipCode(
            SubWayApplication.getAppContext(),
            SettingsRepository.getSetting("zipCode") ?: "",
            isPreview
        )
    }

    /**
     * The demo-mode display store name goes in the place where phone and email pass an AppSettings
     * value.
     */
    override fun storeNumber(isPreview: Boolean): String? {
        return StoreInfoResolver.getStoreNumberText(
            AppFlavor.hasStoredSubwayValue(),
            SubWayApplication.getAppContext(),
            SettingsRepository.getSetting("storeNumber") ?: "",
            DemoModeManager.getDisplayStoreName(SubWayApplication.getAppContext()),
            isPreview
        )
    }

    /**
     * Fills the store number template held in shared preferences, using the demo display name and
     * AppSettings.storeNumber; no setting from SettingsRepository is read here.
     */
    override fun storeNumberTimer(): String? {
        return StoreInfoResolver.replaceStoreNamePlaceholder(
            AppSharedPreferences.get(SubWayApplication.getAppContext())
                .storeNumberTemplate,
            DemoModeManager.getDisplayStoreName(SubWayApplication.getAppContext()),
            AppSettings.storeNumber
        )
    }

    override fun region(isPreview: Boolean): String? {
        return StoreInfoResolver.getState(
            SubWayApplication.getAppContext(),
            SettingsRepository.getSetting("state") ?: "",
            isPreview
        )
    }

    /**
     * Uses the raw "storeNumber" setting and the demo display name. There is no isPreview flag
     * here, unlike storeNumber.
     */
    override fun storeNumberPrepping(): String? {
        // The context comes before the flavor flag in this call, which is the reverse of the order
        // storeNumber uses.
        return StoreInfoResolver.getHashStoreNumber(
            SubWayApplication.getAppContext(),
            AppFlavor.hasStoredSubwayValue(),
            SettingsRepository.getSetting("storeNumber") ?: "",
            DemoModeManager.getDisplayStoreName(SubWayApplication.getAppContext())
        )
    }

    override fun storeName(isPreview: Boolean): String? {
        return StoreInfoResolver.getStoreName(
            AppFlavor.hasStoredSubwayValue(),
            SubWayApplication.getAppContext(),
            SettingsRepository.getSetting("storeName") ?: "",
            AppSettings.storeName,
            isPreview
        )
    }

    /**
     * Always passes hasOperatorName = true. CustomLabelTextProvider overrides this to use its
     * entity's isPreview flag.
     */
    override fun loggedInUser(): String? {
        return OperatorTextFormatter.formatLoggedInUser(
            SubWayApplication.getAppContext(),
            hasOperatorName = true,
            operatorName = AppSharedPreferences.get(SubWayApplication.getAppContext())
                .getOperatorName()
        )
    }

    override fun managerOnDuty(): String? {
        // The role must equal "Manager" exactly, including case, for useOperatorName to be false;
        // any other role, or a null role, sets it true.
        val isManager = SessionManager(SubWayApplication.getAppContext()).getOperatorRole() == "Manager"
        return OperatorTextFormatter.chooseOperatorOrManager(
            useOperatorName = !isManager,
            operatorName = AppSharedPreferences.get(SubWayApplication.getAppContext())
                .getOperatorName(),
            managerName = AppSharedPreferences.get(SubWayApplication.getAppContext())
                .getManagerName()
        )
    }

    override fun city(isPreview: Boolean): String? {
        return StoreInfoResolver.getCity(
            SubWayApplication.getAppContext(),
            SettingsRepository.getSetting("city") ?: "",
            isPreview
        )
    }

    /**
     * Open so that subclasses can try their own resolver first and call this as the last fallback.
     */
    open fun resolveLabel(labelItemModel: LabelItemModel): String {
        return GenericResolver.resolveGeneric(labelItemModel, this)
    }

    override fun addressLine2(isPreview: Boolean): String? {
        return StoreInfoResolver.getAddressLine2(
            SubWayApplication.getAppContext(),
            SettingsRepository.getSetting("addressLine2") ?: "",
            isPreview
        )
    }

    override fun employeeName(context: String?): String? {
        // With no template, the stored operator name is returned as it is and the first and last
        // names are never read.
        if (context == null) {
            return AppSharedPreferences.get(SubWayApplication.getAppContext()).getOperatorName()
        }
        val appContext = SubWayApplication.getAppContext()
        val appPrefs = AppSharedPreferences.get(appContext)

        val first = appPrefs.getOperatorFirstName()
        val last = appPrefs.getOperatorLastName()
        // For first "Ann" and last "Lee" the full name is "Ann Lee"; if either part is empty, the
        // stored operator name is used instead.
        val full =
            if (first.isNotEmpty() && last.isNotEmpty()) "$first $last" else appPrefs.getOperatorName()
        // When fillNameTemplate yields null, the full name worked out above is returned.
        return fillNameTemplate(context, first, last) ?: full
    }

    /**
     * Country takes no isPreview flag and passes only the context and the "country" setting.
     */
    override fun country(): String? {
        return StoreInfoResolver.getCountry(
            SubWayApplication.getAppContext(),
            SettingsRepository.getSetting("country") ?: ""
        )
    }

    override fun employeeId(): String? {
        return AppSharedPreferences.get(SubWayApplication.getAppContext()).getOperatorId()
    }

    override fun employeeKey(): String? {
        // This is a localized string resource, not an operator value, so it stays the same for
        // every operator.
        return SubWayApplication.getAppContext().getString(StringResources2.employee)
    }

    override fun addressLine1(isPreview: Boolean): String? {
        return StoreInfoResolver.getAddressLine1(
            SubWayApplication.getAppContext(),
            SettingsRepository.getSetting("addressLine1") ?: "",
            isPreview
        )
    }
}
