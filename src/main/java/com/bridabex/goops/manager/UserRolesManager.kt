/*
 * Decides what the current operator may do in the app. It creates role assignments for store users
 * who lack one, and it answers permission, lock and module-availability questions. Its inputs are
 * the sign-in type and signed-in state from AppPreferences, the support-login flag and
 * user-management setting from AppSharedPreferences, and the stored flavor value. In
 * hasPermissions these inputs can grant access before any database lookup. isModuleAvailable
 * compares against the same id strings that getModuleId returns, plus "11", which no
 * PrintableModule maps to.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.manager.AppSettings
import android.content.Context
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.nome.models.NomeUser
import com.bridabex.goops.nome.models.Roles
import com.bridabex.goops.nome.models.UsersRoles
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.md5
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import app.config.AppConstants
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.LocalDateTime
import com.bridabex.goops.manager.SessionManager
import session.SessionRequirement

object UserRolesManager {
    /**
     * Builds an unsaved assignment linking one user to one role for a store and tenant. The key is
     * deterministic, so the same four inputs always produce the same key. Both timestamps are
     * current UTC times in the sync format, formatted separately. syncStatus starts at 0 and
     * isRemoved at false.
     */
    private fun createUserRole(context: Context, storeNumber: String, tenantId: String, user: NomeUser?, roles: Roles?): UsersRoles {
        val userRoles = UsersRoles()
        // Kotlin concatenation turns a null id into the text "null". Example: user "u1", role
        // "r9", store "100" and tenant "t" hash the string "u1r9100t".
        userRoles.key = (user?.id + roles?.roleId + storeNumber + tenantId).md5()
        userRoles.userKey = user?.id?:""
        userRoles.roleKey = roles?.roleId?:""
        userRoles.createdAt = LocalDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern(
            AppConstants.TIME_FORMAT_FOR_SYNC)).toString()
        userRoles.lastUpdatedAt = LocalDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern(
            AppConstants.TIME_FORMAT_FOR_SYNC)).toString()
        // A missing user or name part is written as "null" in the text, for example "null null".
        userRoles.createdBy = "${user?.firstName} ${user?.lastName}"
        userRoles.lastUpdateBy = "${user?.firstName} ${user?.lastName}"
        userRoles.storeNumber = storeNumber
        userRoles.tenantId = tenantId
        userRoles.syncStatus = 0
        userRoles.isRemoved = false
        return userRoles
    }

    // Assigns the store's role to every user that has no role assignment yet
    fun assignRolesToNewUsers(context: Context) {
        // If the store number, tenant, tenant key or store role is missing, the method returns
        // without inserting anything.
        val db = AppDatabase.getAppDatabase(context)
        val storeNumber = DemoModeManager.getStoreNumber(context)
        if (storeNumber != null) {
            val tenant = TenantProvider.loadTenant(context)
            if (tenant != null) {
                val tenantId = tenant.key
                if (tenantId != null) {
                    val userRoleAdmin = db.rolesDao().queryRole(storeNumber, tenantId)
                    if (userRoleAdmin != null) {
                        var usersRoles = db.userRolesDao().findByRoleId(storeNumber)
                        val nomeUsers = db.nomeUsersDao().findActiveByStore(storeNumber)
                        val newNomeUser = ArrayList<NomeUser>()
                        nomeUsers?.forEach { user ->
                            if (usersRoles?.groupBy { it.userKey }?.keys?.contains(user.id) == false) {
                                newNomeUser.add(user)
                            } else if (usersRoles == null) {
                                newNomeUser.add(user)
                            }
                        }
                        // Every collected user receives the same role found by queryRole, and each
                        // user gets one insert.
                        newNomeUser.forEach { newUser ->
                            val userRole = createUserRole(context, storeNumber, tenantId, newUser, userRoleAdmin)
                            db.userRolesDao().insert(userRole)
                        }
                    }
                }
            }
        }
    }

    enum class LockState {
        Unlocked,
        Locked,
        LockedNeedsManager
    }

    /**
     * When the stored flavor value exists, managers are Unlocked and everyone else gets
     * LockedNeedsManager. Otherwise, Locked applies only when partner-id access is refused and
     * AppSettings.isThawingOneLabelPrint is set.
     */
    fun getLockState(context: Context): LockState {
        return if (AppFlavor.hasStoredSubwayValue()) {
            if (Utilities.isManager(context)) LockState.Unlocked else LockState.LockedNeedsManager
        } else {
            if (!UserRolesManager.isPartnerIdAllowed() && AppSettings.isThawingOneLabelPrint) LockState.Locked else LockState.Unlocked
        }
    }

    fun hasPermissions(context: Context?, listPermissions: ArrayList<Int>, moduleId: String): Boolean {
        if (context == null) {
            return false
        }
        // Without a store number, tenant or tenant key, the method denies access.
        val storeNumber = DemoModeManager.getStoreNumber(context) ?: return false
        val tenant = TenantProvider.loadTenant(context) ?: return false
        val tenantId = tenant.key ?: return false

        // Managers under the stored flavor value, and partner-id sign-ins without it, pass without
        // any database check.
        if ((AppFlavor.hasStoredSubwayValue() && Utilities.isManager(context)) || (!AppFlavor.hasStoredSubwayValue() && isPartnerIdAllowed())) {
            return true
        }

        val db = AppDatabase.getAppDatabase(context)
        val sessionManager = SessionManager(context)
        val data = sessionManager.getUserId()
        // These are the role keys assigned to the session's user in this store.
        val userRoleId = db.userRolesDao().findByStoreAndTenant(storeNumber, data)?.map { it.roleKey }
        val roles = db.rolePermissionDao().findRoles(storeNumber, tenantId, userRoleId, moduleId)
        // Access is granted only if the permissions linked to those roles for this module include
        // every requested id. Example: [1, 3] passes against [1, 2, 3] but fails against [1, 2].
        // An empty request passes whenever the roles list is non-null.
        return roles?.map { it.permissionId }?.containsAll(listPermissions) ?: false
    }

    fun getBasicPermissionIds(): ArrayList<Int> {
        return arrayListOf(1, 2)
    }
    fun getPrepPermissionIds(): ArrayList<Int> {
        return arrayListOf(6)
    }
    fun getCustomLabelPermissionIds(): ArrayList<Int> {
        return arrayListOf(7)
    }

    fun getPrintPermissionIds(): ArrayList<Int> {
        return arrayListOf(4)
    }

    fun getLabelPermissionIds(): ArrayList<Int> {
        return arrayListOf(1, 3)
    }

    fun getTimerPermissionIds(): ArrayList<Int> {
        return arrayListOf(5)
    }



    /**
     * The when expression covers every PrintableModule, so adding a constant requires a mapping
     * here before the code compiles.
     */
    fun getModuleId(printableModule: OpsPrinterDevice.PrintableModule): String {
        return when (printableModule) {
            OpsPrinterDevice.PrintableModule.Labeling -> "2"
            OpsPrinterDevice.PrintableModule.Timers -> "12"
            OpsPrinterDevice.PrintableModule.Prepping -> "3"
            OpsPrinterDevice.PrintableModule.CustomLabels -> "15"
            OpsPrinterDevice.PrintableModule.Settings -> "1"
        }
    }
    /**
     * The result is false only when a user is signed in with a type other than partner id. Even
     * then, support login returns true while updateMessage is true.
     */
    fun isAccessAllowed(updateMessage: Boolean = true): Boolean {
        val type = AppPreferences.getInstance(SubWayApplication.getAppContext()).getUserSignInType()
        if (type != AppPreferences.SignInType.SIUserSignInTypePartnerId && AppPreferences.getInstance(SubWayApplication.getAppContext()).isUserSignedIn()) {
            if (updateMessage && AppSharedPreferences.get(SubWayApplication.getAppContext()).getSupportLogin()) {
                return true
            }
            return false
        }
        return true
    }
    /**
     * An access-code sign-in always passes. Any other type passes only through support login with
     * updateMessage true.
     */
    fun isAccessCodeAllowed(updateMessage: Boolean = true): Boolean {
        val type = AppPreferences.getInstance(SubWayApplication.getAppContext()).getUserSignInType()
        if (type != AppPreferences.SignInType.SIUserSignInTypeAccessCode) {
            if (updateMessage && AppSharedPreferences.get(SubWayApplication.getAppContext()).getSupportLogin()) {
                return true
            }
            return false
        }
        return true
    }

    /**
     * This follows the same pattern as isAccessCodeAllowed, but the sign-in type that always
     * passes is partner id.
     */
    fun isPartnerIdAllowed(updateMessage: Boolean = true): Boolean {
        val type = AppPreferences.getInstance(SubWayApplication.getAppContext()).getUserSignInType()
        if (type != AppPreferences.SignInType.SIUserSignInTypePartnerId) {
            if (updateMessage && AppSharedPreferences.get(SubWayApplication.getAppContext()).getSupportLogin()) {
                return true
            }
            return false
        }
        return true
    }

    // The operator must sign in with a PIN whenever the store's user management is Required.
    fun isSessionRequired(context: Context): Boolean =
        AppSharedPreferences.get(context).getUserManagement() == SessionRequirement.Required

    /**
     * Without the stored flavor value, only the listed ids are available, and a null module is
     * not. With it, Required allows every module including null, Partial allows the listed ids,
     * and Off allows none.
     */
    fun isModuleAvailable(context: Context, module: String? = null): Boolean {
        val sessionRequirement =
            AppSharedPreferences.get(context).getUserManagement()
        if (!AppFlavor.hasStoredSubwayValue()) {
            return module in listOf("12", "3", "11", "2", "15")
        }
        return when (sessionRequirement) {
            SessionRequirement.Required -> true
            SessionRequirement.Partial -> module in listOf("12", "3", "11", "2", "15")
            SessionRequirement.Off -> false
        }
    }
}
