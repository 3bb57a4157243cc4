package com.bridabex.goops.manager

import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.UserDefaultsHelper
import com.bridabex.goops.utilities.AppSharedPreferences

/**
 * Partner-ID sign-in or the store-settings flag grants permission whatever includeSupport is.
 */
object PermissionsManager {

    /**
     * Check if the currently logged in user can change
     * store settings.
     *
     * @param includeSupport shall support login be
     * considered as having permission.
     * @return true if user can change store settings;
     * false if he cant.
     */
    fun canChangeStoreSettings(includeSupport: Boolean = true): Boolean {

        if (UserDefaultsHelper.getInstance(
                SubWayApplication.getAppContext()).userSignInType() == UserDefaultsHelper.SIUserSignInType.SIUserSignInTypePartnerId
                || UserDefaultsHelper.getInstance(SubWayApplication.getAppContext()).canModifyStoreSettings()
        ) {
            // this user has permission
            return true
        } else if (includeSupport && AppSharedPreferences.getInstance(SubWayApplication.getAppContext()).isSupportLogin()) {
            // support has permission
            return true
        }

        // this user does NOT have permission
        return false
    }
}
