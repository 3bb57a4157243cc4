/*
 * Shows a full-screen form for adding a new user or editing an existing one, and saves the user
 * and that user's role in the current store to the local database. A null user means add mode, and
 * a non-null user means edit mode. onViewCreated binds the views, loads the roles the current
 * session may assign, fills the spinner and prefills the fields. Save runs validateAndSave, which
 * may route through the switch-user dialog for a permission check, then saveUser, which validates,
 * writes the user, calls saveUserRole and reports to the callback before dismissing.
 */
package com.bridabex.goops.switchingUsers

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.bridabex.goops.R
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.manager.TenantProvider
import com.bridabex.goops.manager.UserRolesManager
import com.bridabex.goops.nome.models.NomeUser
import com.bridabex.goops.nome.models.Roles
import com.bridabex.goops.nome.models.UsersRoles
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.capitalizeFirstLetter
import com.bridabex.goops.utilities.toTitleCaseWords
import com.bridabex.goops.utilities.md5
import com.bridabex.goops.utilities.lowercaseWords
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import app.config.AppConstants
import app.nome.data.BaseRolesPermissionsDao
import app.nome.data.NomeUserDao
import app.nome.data.RoleDao
import app.nome.data.RolesDao
import app.account.DeviceIdentity
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import com.bridabex.goops.manager.SessionManager
import session.SessionRequirement
import java.util.Locale
import java.util.StringTokenizer

class AddEditUserDialog : DialogFragment(), View.OnClickListener {

    companion object {
        /**
         * Sets the properties directly on a new instance; pass null for user to add a new user,
         * and fullName to prefill the name fields when adding.
         */
        fun create(user: NomeUser?, fullName: String?, onComplete: ((Boolean, NomeUser?) -> Unit)?): AddEditUserDialog {
            val dialog = AddEditUserDialog()
            dialog.user = user
            dialog.fullName = fullName
            dialog.callback = onComplete
            return dialog
        }
    }

    /**
     * Null in add mode; in edit mode this object is changed in place by saveUser and clearPin
     * before it is written back.
     */
    private var user: NomeUser? = null
    /**
     * Called with (true, saved user) after a save, and with (false, null) on cancel.
     */
    private var callback: ((Boolean, NomeUser?) -> Unit)? = null
    private var usersDao: NomeUserDao? = null
    private var userRolesDao: BaseRolesPermissionsDao? = null
    private var rolePermissionDao: RoleDao? = null
    private var rolesDao: RolesDao? = null
    private var fullName: String? = ""
    /**
     * Set only by the spinner's selection listener, so it stays null when the spinner has no
     * adapter.
     */
    private var selectedRole: Roles? = null
    /**
     * Starts as an empty list so the limited-permission path in onViewCreated can add one role to
     * it.
     */
    private var roles: MutableList<Roles?>? = null

    private var userRoleSpinner: Spinner? = null
    private var pinLayout: RelativeLayout? = null
    private var pinInput: EditText? = null
    private var firstNameField: EditText? = null
    private var lastNameField: EditText? = null
    private var clearPinButton: TextView? = null
    private var employeeIdField: EditText? = null
    private var saveButton: Button? = null
    private var cancelButton: Button? = null
    private var roleAdapter: ArrayAdapter<String?>? = null
    private var parentLayout: RelativeLayout? = null

    init {
        // The view-only path appends to this list rather than replacing it, so it must not be
        // null.
        this.roles = ArrayList()
    }

    private fun showPermissionWarning() {
        // Cancel only closes the alert, while the positive button opens the switch-user dialog.
        context?.let { ctx ->
            AlertDialog.Builder(ctx)
                .setTitle(ctx.getString(R.string.warning))
                .setMessage(ctx.getString(R.string.you_do_not_have_permission))
                .setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .setPositiveButton(ctx.getString(R.string.switch_user)) { dialog, _ ->
                    this.showSwitchUsersDialog()
                    dialog.dismiss()
                }
                .create()
                .show()
        }
    }

    /**
     * Checks run in this order and the first match wins: "MAC", then the session user's full name,
     * then "Access Code", then "No Login", otherwise an empty string. For example, with no session
     * user, a stored Subway value and user management not Required, the label is "No Login".
     */
    private fun getCreatorLabel(context: Context, user: NomeUser?): String {
        if (UserRolesManager.isPartnerIdAllowed() && !AppFlavor.hasStoredSubwayValue()) {
            return "MAC"
        }
        if (user != null) {
            return user.firstName + " " + user.lastName
        }
        if (UserRolesManager.isAccessCodeAllowed() && !AppFlavor.hasStoredSubwayValue()) {
            return "Access Code"
        }
        // Reached only when user is null, and when partner ID or access code is allowed without a
        // stored Subway value.
        return if (AppFlavor.hasStoredSubwayValue() && AppSharedPreferences.getInstance(context).getUserManagement() != SessionRequirement.Required) {
            "No Login"
        } else ""
    }

    /**
     * Both branches end up offering the switch-user dialog, because the warning's positive button
     * opens it too.
     */
    private fun switchUserOrWarn() {
        val app: Context = SubWayApplication.getAppContext()
        // Builds its SessionManager from the application context rather than the fragment context,
        // so it works without a fragment context.
        if (SessionManager(app).isSessionActive()) {
            this.showSwitchUsersDialog()
        } else {
            this.showPermissionWarning()
        }
    }

    /**
     * Text is split on spaces: the first token fills the first name and the rest are joined as the
     * last name. For example, "ana de la cruz" gives first "ana" and last "de la cruz", with
     * capitalizeFirstLetter applied.
     */
    private fun populateFields() {
        val name = this.fullName
        if (!name.isNullOrEmpty()) {
            try {
                val tokenizer = StringTokenizer(name, " ")
                if (tokenizer.hasMoreTokens()) {
                    // Only the first space-separated token becomes the first name.
                    this.firstNameField?.setText(tokenizer.nextToken().trim().capitalizeFirstLetter())
                }
                val lastName = StringBuilder("")
                while (tokenizer.hasMoreTokens()) {
                    // Each later token gets a trailing space, and the result is trimmed below, so
                    // the last name has no trailing space.
                    lastName.append(tokenizer.nextToken().trim().capitalizeFirstLetter() + " ")
                }
                if (lastName.toString().trim().isNotEmpty()) {
                    this.lastNameField?.setText(lastName.toString().trim().capitalizeFirstLetter())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                this.firstNameField?.setText("")
                this.lastNameField?.setText("")
            }
        }

        // The click listeners are attached here, so Save and Cancel do nothing until
        // populateFields has run.
        this.saveButton?.setOnClickListener(this)
        this.cancelButton?.setOnClickListener(this)

        // In edit mode the stored names replace whatever the fullName split wrote above.
        user?.let {
            firstNameField?.setText(it.firstName ?: "")
            lastNameField?.setText(user?.lastName ?: "")
            employeeIdField?.setText(user?.employeeId ?: "")
        }
    }

    /**
     * Replaces the user's role in the store: it marks the existing role rows removed and inserts
     * one new row for selectedRole. userRolesDao is null unless a store number and a tenant key
     * were both present in onViewCreated, and then both the removal and the insert are skipped.
     */
    private fun saveUserRole(context: Context, storeNumber: String, tenantId: String?, user: NomeUser?) {
        val app = AppDatabase.getAppDatabase(context)
        val uSession = SessionManager(context).getUserId()
        // The creator label comes from the user of the current session, not from the user being
        // saved.
        val myUser = app.nomeUsersDao().findById(uSession)
        user?.id?.let { userKey ->
            this.userRolesDao?.markRemoved(storeNumber, userKey)
            selectedRole?.let { role ->
                role.roleId?.let { roleKey ->
                    val hashedSerial = (userKey + this.selectedRole?.roleId + storeNumber + tenantId).md5()
                    val userRole = UsersRoles()
                    userRole.key = hashedSerial
                    userRole.userKey = userKey
                    userRole.roleKey = roleKey
                    // createdAt and lastUpdatedAt come from two separate now() calls in UTC, so
                    // they can differ slightly.
                    userRole.createdAt = org.threeten.bp.LocalDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern(AppConstants.TIME_FORMAT_FOR_SYNC)).toString()
                    userRole.lastUpdatedAt = org.threeten.bp.LocalDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern(AppConstants.TIME_FORMAT_FOR_SYNC)).toString()
                    val formattedUserName = getCreatorLabel(context, myUser)
                    userRole.createdBy = formattedUserName
                    userRole.lastUpdateBy = formattedUserName
                    userRole.storeNumber = storeNumber
                    userRole.tenantId = tenantId
                    userRole.syncStatus = Utilities.getAdjustedOrientation(context, 0)
                    userRole.isRemoved = false
                    this.userRolesDao?.insert(userRole)
                }
            }
        }
    }

    /**
     * Uses the fragment's root view window token, so it has no effect before the view exists.
     */
    private fun hideSoftKeyboard() {
        if (context != null) {
            val systemService = context?.getSystemService(Context.INPUT_METHOD_SERVICE)
            val inputMethod = systemService as? InputMethodManager
            inputMethod?.hideSoftInputFromWindow(view?.windowToken, 0)
        }
    }

    private fun isFirstNameValid(firstNameInput: String): Boolean {
        return firstNameInput.isNotEmpty()
    }

    private fun isLastNameValid(lastNameInput: String): Boolean {
        return lastNameInput.isNotEmpty()
    }

    /**
     * Adding a new user needs no permission check. Editing needs either a manager, or the label
     * permission IDs at level "2"; otherwise control goes to switchUserOrWarn and nothing is
     * saved.
     */
    private fun validateAndSave() {
        if (user != null) {
            if (!Utilities.isManager(context)) {
                if (!UserRolesManager.hasPermissions(
                        context,
                        UserRolesManager.getLabelPermissionIds(),
                        "2"
                    )
                ) {
                    this.switchUserOrWarn()
                    return
                }
            }
        }
        this.saveUser()
    }

    /**
     * Clearing the field and the in-memory PIN together makes saveUser store a null PIN, because
     * an empty field falls back to user?.pin.
     */
    private fun clearPin(view: View) {
        this.pinInput?.setText("")
        this.user?.pin = null
    }

    /**
     * Returning true consumes the touch, so tapping outside the fields only hides the keyboard and
     * clears focus.
     */
    private fun onFormTouch(view: View, event: MotionEvent): Boolean {
        this.hideSoftKeyboard()
        this.firstNameField?.clearFocus()
        this.lastNameField?.clearFocus()
        this.employeeIdField?.clearFocus()
        return true
    }

    /**
     * Builds the adapter from role names in the same order as roles, so a spinner position indexes
     * straight into roles in the listener below.
     */
    private fun setupRoleSpinner(isRoleEditAllowed: Boolean) {
        context?.let { ctx ->
            this.roles?.let { roleList ->
                val item = R.layout.role_spinner_item
                val names = roleList.map { role -> role?.name }
                val roleAdapter = ArrayAdapter(ctx, item, names)
                roleAdapter.setDropDownViewResource(R.layout.role_spinner_dropdown_item)
                this.roleAdapter = roleAdapter
                userRoleSpinner?.adapter = this.roleAdapter
                userRoleSpinner?.isEnabled = isRoleEditAllowed
                val storeNumber = DemoModeManager.getStoreNumber(context)
                storeNumber?.let { store ->
                    TenantProvider.loadTenant(context)?.key?.let {
                        this.user?.id?.let { userId ->
                            val storeRole = this.userRolesDao?.findByStoreAndTenant(store, userId)
                            // Preselect the role the user already has in this store
                            roles?.forEachIndexed { index, role ->
                                role?.roleId?.let { id ->
                                    storeRole?.firstOrNull()?.let { userRole ->
                                        if (userRole.roleKey?.contains(id) == true) {
                                            this.userRoleSpinner?.setSelection(index)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Set even when roles has no adapter; the spinner reports its initial selection
            // through this listener, so selectedRole is filled without a user tap.
            this.userRoleSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    selectedRole = roles?.get(position)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
    }

    private fun showSwitchUsersDialog() {
        // The pin, user and flags passed back are ignored; the permission check is repeated for
        // whoever is now signed in.
        val x = SwitchUsersDialog.create(
            SwitchUsersDialog.DialogMode.NORMAL,
            userSelectionListener = object : SwitchUsersAction {
                override fun onActionConfirmed(
                    pin: String?, user: NomeUser?,
                    password: String?, isForManager: Boolean
                ) {
                    if (UserRolesManager.hasPermissions(
                            context,
                            UserRolesManager.getLabelPermissionIds(),
                            "2"
                        )
                    ) {
                        // Re-enters validateAndSave, so editing still needs manager status or the
                        // label permission, and a failed check leads back to switchUserOrWarn.
                        validateAndSave()
                    } else {
                        switchUserOrWarn()
                    }
                }

                override fun onActionCancelled() {
                }
            }
        )

        x?.show(childFragmentManager, SwitchUsersDialog::class.simpleName)
    }

    /**
     * Validation stops at the first error, in this order: first name, last name, duplicate name,
     * then PIN. Each error is shown as a snackbar and leaves the dialog open.
     */
    private fun saveUser() {
        val firstNameInput = firstNameField?.text?.toString()?.trim().orEmpty()
        val lastNameInput = lastNameField?.text?.toString()?.trim().orEmpty()
        val employeeIdInput = employeeIdField?.text?.toString()?.trim().orEmpty()
        // The PIN is compared in upper case, so "ab12" is saved as "AB12".
        val pinInputValue = pinInput?.text?.toString()?.trim()?.uppercase(Locale.US).orEmpty()

        if (!isFirstNameValid(firstNameInput)) {
            showError(getString(R.string.first_name_required))
            return
        }
        if (!isLastNameValid(lastNameInput)) {
            showError(getString(R.string.last_name_required))
            return
        }
        if (isDuplicateName(firstNameInput, lastNameInput)) {
            showError(getString(R.string.user_same_name_exists))
            return
        }

        val validatedPin = PinValidator.validatePin(context, pinInputValue)
        // A new user's PIN is always validated, even when empty, while an edited user's PIN is
        // validated only when one was typed.
        if (user == null) {
            if (validatedPin != null) {
                showError(validatedPin)
                return
            }
        } else if (pinInputValue.isNotEmpty()) {
            if (validatedPin != null) {
                showError(validatedPin)
                return
            }
        }

        // An empty PIN field keeps the existing user's PIN
        val pinToSave = if (pinInputValue.isEmpty()) {
            user?.pin
        } else {
            pinInputValue
        }

        val selectedUser = if (user != null) {
            user?.firstName = firstNameInput.toString().toTitleCaseWords()
            user?.lastName = lastNameInput.toString().toTitleCaseWords()
            user?.employeeId = employeeIdInput
            // Role name and role type change only when a role is selected; a role named "manager"
            // in any case gives type 2, and any other name gives type 1.
            if (this.selectedRole != null) {
                user?.role = this.selectedRole?.name
                val role =
                    if (this.selectedRole?.name.equals("Manager", true)) 2 else 1
                user?.roleType = role
            }

            user?.updatedDate = org.threeten.bp.LocalDateTime.now(ZoneOffset.UTC)
            // Both sync-state fields are reset through Utilities.getAdjustedOrientation with 0,
            // the same value saveUserRole uses for the role row.
            user?.syncState = Utilities.getAdjustedOrientation(SubWayApplication.getAppContext(), 0)
            user?.nomeSyncState = Utilities.getAdjustedOrientation(SubWayApplication.getAppContext(), 0)
            user?.pin = pinToSave

            user?.let { usersDao?.update(it) }
            user
        } else {
            val storeNumber = DemoModeManager.getStoreNumber(context)
            // Without a store number no user is built or inserted, yet the role step is skipped
            // and the callback below still gets true with a null user.
            val saveUser = if (storeNumber != null) {
                // The user key comes from first name, last name and store number; keyDash holds
                // the same key after formatting with Utilities.formatAsUuid.
                val tempKey = DeviceIdentity.makeUniqueUserId(firstNameInput, lastNameInput, storeNumber)
                NomeUser(
                    tempKey,
                    firstNameInput.toTitleCaseWords(),
                    lastNameInput.toTitleCaseWords(),
                    this.selectedRole?.name,
                    if (this.selectedRole?.name.equals("Manager", true)) 2 else 1,
                    employeeIdInput,
                    pinToSave,
                    context?.let { DeviceIdentity.resolveSerialNumber(it) },
                    1,
                    storeNumber = storeNumber,
                    syncState = Utilities.getAdjustedOrientation(SubWayApplication.getAppContext(), 0),
                    keyDash = Utilities.formatAsUuid(tempKey)
                )
            } else {
                null
            }
            saveUser?.let { usersDao?.insert(it) }
            saveUser
        }
        // The store number is read again here because the edit branch did not read it.
        val storeNumber = DemoModeManager.getStoreNumber(context)
        if (storeNumber != null) {
            val tenantId = TenantProvider.loadTenant(context)?.key
            context?.let { saveUserRole(it, storeNumber, tenantId, selectedUser) }
        }
        // In edit mode this passes the same object that was updated above.
        callback?.invoke(true, user ?: selectedUser)
        dismiss()
    }

    private fun showError(message: String) {
        view?.let {
            Utilities.showSnackbar(
                it,
                message,
                context?.getString(R.string.ok),
                0,
                null
            )
        }
    }

    /**
     * The stored names are lowercased and trimmed, while the input goes through lowercaseWords. A
     * match on the joined name also catches a different split, for example "Mary Ann" + "Lee"
     * against "Mary" + "Ann Lee".
     */
    private fun isDuplicateName(firstNameInput: String, lastNameInput: String): Boolean {
        val firstNameLower = firstNameInput.lowercaseWords()
        val lastNameLower = lastNameInput.lowercaseWords()
        val fullInputName = "$firstNameLower $lastNameLower"

        // The store number here comes from the application context, not from the fragment context.
        val existingUsers = usersDao?.findActiveByStore(
            DemoModeManager.getStoreNumber(SubWayApplication.getAppContext())
        )

        // A user matches on first and last name, or on the combined name ignoring case
        val duplicate = existingUsers?.firstOrNull {
            (it.firstName?.lowercase(Locale.getDefault())?.trim() == firstNameLower &&
                it.lastName?.lowercase(Locale.getDefault())?.trim() == lastNameLower) ||
                "${it.firstName?.lowercase(Locale.getDefault())?.trim()} ${it.lastName?.lowercase(Locale.getDefault())?.trim()}"
                    .equals(fullInputName, ignoreCase = true)
        }

        // A match with the user being edited does not count, so saving an unchanged name in edit
        // mode passes.
        return duplicate != null && (user == null || user?.id != duplicate.id)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        callback?.invoke(false, null)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // The callback runs before dismiss, so the caller hears about the cancel even if the
            // dismiss never completes.
            R.id.btnCancel -> {
                callback?.invoke(false, null)
                this.dismiss()
            }
            R.id.btnSave -> {
                // Only the Save button reaches validation; onFormTouch only clears focus.
                hideSoftKeyboard()
                validateAndSave()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreenDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Phones get a transparent background; tablets get no title bar and sit at the bottom
        // centre, and onStart then stretches both to full size.
        if (!SubWayApplication.isTablet) {
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreenDialog)
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        } else {
            dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
            dialog.window?.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Makes the dialog non-cancelable, so the Cancel button is the intended way out.
        setCancelable(false)
        return inflater.inflate(R.layout.custom_dialog_add_edit_users, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart because the dialog window exists and is shown by then.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userRoleSpinner = view.findViewById(R.id.userRoleSpinner)
        pinLayout = view.findViewById(R.id.pinLayout)
        pinInput = view.findViewById(R.id.pin)
        clearPinButton = view.findViewById(R.id.btnClear)
        parentLayout = view.findViewById(R.id.parentLayout)
        firstNameField = view.findViewById(R.id.firstName)
        lastNameField = view.findViewById(R.id.lastName)
        employeeIdField = view.findViewById(R.id.employeeId)
        saveButton = view.findViewById(R.id.btnSave)
        cancelButton = view.findViewById(R.id.btnCancel)

        // The role DAOs and role list are loaded only when both a store number and a tenant key
        // exist; otherwise the spinner stays unset and the role step in saveUser does nothing.
        context?.let {
            val db = AppDatabase.getAppDatabase(it)
            usersDao = db.nomeUsersDao()
            val store_number = DemoModeManager.getStoreNumber(it)
            val tenant_id = TenantProvider.loadTenant(it)?.key

            if (store_number != null && tenant_id != null) {
                this.userRolesDao = db.userRolesDao()
                this.rolePermissionDao = db.rolePermissionDao()
                this.rolesDao = db.rolesDao()
                // Check whether the user may edit roles
                val canEditRoles = UserRolesManager.hasPermissions(
                    it,
                    UserRolesManager.getBasicPermissionIds(),
                    "2"
                )

                if (canEditRoles) {
                    // User has edit permissions - show all roles
                    this.roles = (rolesDao?.queryRoles(store_number, tenant_id) as List<Roles?>?)?.toMutableList()
                    userRoleSpinner?.isEnabled = true
                } else {
                    // User doesn't have edit permissions - only show a single role
                    rolesDao?.queryRole(store_number, tenant_id)?.let { currentRole ->
                        roles?.add(currentRole)
                    }
                    userRoleSpinner?.isEnabled = false
                }

                // Only setup spinner if we have roles to show
                if (roles?.isNotEmpty() == true) {
                    setupRoleSpinner(canEditRoles)
                }
            }
        }

        // Must run after the findViewById calls, because it writes to the fields and attaches the
        // button listeners.
        populateFields()

        // When PINs are enforced, the hint tells whether this user already has a PIN. Without
        // enforcement the PIN row is hidden unless a Subway value is stored, in which case it
        // stays visible and marked optional.
        if (AppSettings.isPinEnforced) {
            pinLayout?.visibility = View.VISIBLE
            if (!user?.pin.isNullOrEmpty()) {
                pinInput?.hint = getString(R.string.user_info_pin_placeholder)
            } else {
                pinInput?.hint = getString(R.string.user_info_pin_code_required)
            }
        } else if (!AppFlavor.hasStoredSubwayValue()) {
            pinLayout?.visibility = View.GONE
            pinInput?.hint = getString(R.string.user_info_pin_code_optional)
        } else {
            pinInput?.hint = getString(R.string.user_info_pin_code_optional)
        }

        // Hide the clear PIN button when user management is required.
        context?.let {
            // When user management is Required, a PIN cannot be cleared from this form.
            if (AppSharedPreferences.getInstance(it).getUserManagement() == SessionRequirement.Required) {
                clearPinButton?.visibility = View.GONE
            }
        }

        clearPinButton?.setOnClickListener { clearPin(it) }
        parentLayout?.setOnTouchListener { touchedView, motionEvent ->
            onFormTouch(touchedView, motionEvent)
        }
    }
}
