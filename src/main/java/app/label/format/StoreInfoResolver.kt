/*
 * Answers each printable store field by looking up a NomeStore in the app database for the current
 * store number. When no store is found or the field is null, it falls back to a value supplied by
 * the caller. The lookup depends on the selected location id held by SubWayApplication; without
 * one, every store-backed getter returns its fallback. The inClass flag chooses between the store
 * matching that location and the main store. Several getters also take a use flag that, when
 * false, returns localPrintTime instead.
 */
package app.label.format

import android.content.Context
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.sync.kiosk.NomeStore
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.subventory.SubWayApplication

/**
 * Resolves store fields for printing from the selected NOME store, falling back to the
 * portal values when no store value is available.
 */
object StoreInfoResolver {

    /**
     * Returns null when no location is selected. With [inClass], the store matching the
     * selected location is preferred; otherwise the main store is used.
     */
    private fun loadStore(context: Context, inClass: Boolean): NomeStore? {
        // With no selected location there is no lookup at all, so callers fall back to the portal
        // values.
        if (SubWayApplication.selectedLocationId == null) return null
        return if (inClass) {
            val appContext = SubWayApplication.getAppContext()
            // All stores for the store number are fetched and filtered in memory by the selected
            // location id. When none matches, the main store is used instead.
            val selectedStore = AppDatabase.getAppDatabase(appContext).nomeStoreDao()
                .getStores(DemoModeManager.getStoreNumber(context).orEmpty())
                .firstOrNull { it.id == SubWayApplication.selectedLocationId }
            selectedStore ?: AppDatabase.getAppDatabase(context).nomeStoreDao()
                .getMainStore(DemoModeManager.getStoreNumber(context).orEmpty())
        } else {
            AppDatabase.getAppDatabase(context).nomeStoreDao()
                .getMainStore(DemoModeManager.getStoreNumber(context).orEmpty())
        }
    }

    /**
     * Reads the main store directly, without the selected-location check that loadStore applies.
     */
    private fun loadMainStore(context: Context): NomeStore? {
        return AppDatabase.getAppDatabase(context).nomeStoreDao()
            .getMainStore(DemoModeManager.getStoreNumber(context).orEmpty())
    }

    // ── Editor text getters ─────────────────────────────────────────────────

    fun resolveEditorAddress(labelEditorStoreAddress: String): String {
        return labelEditorStoreAddress
    }

    // ── Address ─────────────────────────────────────────────────────────────

    fun getAddressLine1(
        context: Context,
        portalAddressLine1: String,
        inClass: Boolean
    ): String {
        // If the store exists but addressLine1 is null, the portal value is used as well.
        return loadStore(context, inClass)?.addressLine1 ?: portalAddressLine1
    }

    fun getAddressLine2(
        context: Context,
        portalAddressLine2: String,
        inClass: Boolean
    ): String {
        return loadStore(context, inClass)?.addressLine2 ?: portalAddressLine2
    }

    // ── Store fields ────────────────────────────────────────────────────────

    fun getCity(context: Context, portalStoreCity: String, inClass: Boolean): String {
        return loadStore(context, inClass)?.city ?: portalStoreCity
    }

    /**
     * Country always comes from the main-store path, whatever class context the caller is in.
     */
    fun getCountry(context: Context, portalCountry: String): String {
        return loadStore(context, false)?.country ?: portalCountry
    }

    fun getEmail(
        useStoreName: Boolean,
        context: Context,
        portalEmail: String,
        localPrintTime: String?,
        inClass: Boolean
    ): String {
        // The store is read before the flag is checked, so the database lookup runs even when
        // localPrintTime is returned.
        val email = loadStore(context, inClass)?.email
        return if (useStoreName) {
            email ?: portalEmail
        } else localPrintTime ?: ""
    }

    fun getStoreName(
        useStoreName: Boolean,
        context: Context,
        portalStoreName: String,
        localPrintTime: String?,
        inClass: Boolean
    ): String {
        val name = loadStore(context, inClass)?.name
        return if (useStoreName) {
            name ?: portalStoreName
        } else localPrintTime ?: ""
    }

    fun getStoreNumberText(
        useStoreNumber: Boolean,
        context: Context,
        portalStoreNumber: String,
        localPrintTime: String?,
        inClass: Boolean
    ): String {
        val storeNumber = loadStore(context, inClass)?.storeNumber
        return if (useStoreNumber) {
            storeNumber ?: portalStoreNumber
        } else {
            localPrintTime ?: ""
        }
    }

    /**
     * Prefix a store number with "#" for print.
     */
    fun getHashStoreNumber(
        context: Context,
        useStoreNumber: Boolean,
        portalStoreNumber: String,
        localPrintTime: String?
    ): String {
        // Every branch yields a leading "#". For example, store number 42 gives "#42", and a null
        // localPrintTime gives just "#". This getter has no inClass parameter and reads the main
        // store.
        return if (useStoreNumber) {
            loadStore(context, false)?.storeNumber?.let { "#$it" } ?: "#$portalStoreNumber"
        } else {
            "#${localPrintTime ?: ""}"
        }
    }

    /**
     * Replaces `[store#]` in a boha template with the store number, preferring [localStoreNumber].
     * Returns an empty string when the template has no placeholder.
     */
    fun replaceStoreNamePlaceholder(
        storeNameDefaultBoha: String,
        localStoreNumber: String?,
        storeNumber: String
    ): String {
        // Every occurrence of the placeholder is replaced. For example, "Store [store#]" with
        // localStoreNumber "42" becomes "Store 42". Without localStoreNumber, storeNumber is used.
        return when {
            storeNameDefaultBoha.contains("[store#]") ->
                storeNameDefaultBoha.replace("[store#]", localStoreNumber ?: storeNumber)

            else -> ""
        }
    }

    fun getPhoneNumber(
        useStoreNumber: Boolean,
        context: Context,
        portalPhoneNumber: String,
        localPrintTime: String?,
        inClass: Boolean
    ): String {
        // Here useStoreNumber controls the phone number: false returns localPrintTime, or "" when
        // that is null.
        val phoneNumber = loadStore(context, inClass)?.phoneNumber
        return if (useStoreNumber) {
            phoneNumber ?: portalPhoneNumber
        } else localPrintTime ?: ""
    }

    fun getState(context: Context, portalState: String, inClass: Boolean): String {
        return loadStore(context, inClass)?.state ?: portalState
    }

    fun getZipCode(context: Context, portalStoreZipCode: String, inClass: Boolean): String {
        return loadStore(context, inClass)?.zipCode ?: portalStoreZipCode
    }
}
