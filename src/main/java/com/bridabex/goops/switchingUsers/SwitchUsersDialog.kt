package com.bridabex.goops.switchingUsers

import com.jakewharton.rxbinding2.view.RxView
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProviders
import com.bridabex.checklist.persistence.database.viewmodels.ChecklistViewModel
import com.bridabex.checklist.utilities.ChecklistUtilities
import com.bridabex.checklist.utilities.formatToEEEEMMMMdd
import com.bridabex.checklist.utilities.isToday
import com.bridabex.goops.R
import com.bridabex.goops.checklist.views.DateSelectorView
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.sync.LicensingInfo
import com.bridabex.goops.locale.LocaleManager
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.manager.UserRolesManager
import com.bridabex.goops.nome.models.NomeUser
import com.bridabex.goops.printflow.viewmodel.PrintConfirmViewModel
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.FeatureFlags
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.ViewModelFactories
import com.bridabex.checklist.utilities.removeDashes
import com.bridabex.checklist.utilities.isItUUID
import com.bridabex.checklist.utilities.md5ToGuid
import com.bridabex.goops.parameters.Parameters
import org.threeten.bp.LocalDateTime
import com.bridabex.goops.utilities.limitNameLength
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import app.nome.data.NomeUserDao
import app.account.DeviceIdentity
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneOffset
import session.SessionRequirement
import com.bridabex.goops.manager.SessionManager

class SwitchUsersDialog : DialogFragment(), View.OnClickListener,
        KeyPad.KeyPadClickListener, SwitchUsersCallbacks {
    private var keypadLayout: View? = null

    override fun setPageNavigationVisibility(visibility: Int) {
        userPageNavigation?.visibility = visibility
    }

    override fun onSearchQueryChanged(newQuery: String?) {
        newQuery?.let {
            val query = newQuery.lowercase(Locale.getDefault())
            // Filtering starts from a fresh DAO query for the current mode, not from the list
            // already shown. It matches case-insensitively on "first last" or on employeeId.
            // Example: "ann" matches "Joann Lee" and employee id "ANN42".
            val newList = queryUsers()?.filter { user ->
                "${user?.firstName} ${user?.lastName}".lowercase(Locale.getDefault()).contains(query) ||
                        user?.employeeId?.lowercase(Locale.getDefault())?.contains(query) ?: false
            }

            userList = ArrayList<NomeUser?>().apply {
                if (newList != null) {
                    addAll(newList)
                }
            }

            // usersView keeps its full list; only the users shown change.
            setUserList(userList ?: arrayListOf(), true)
        }
        // This check also runs for a null query, and then it looks at the previous list. A null
        // list counts as not empty. The empty state is never shown in LOGIN mode, in corporate
        // mode or with PIN login on.
        val state = userList?.isEmpty()
        if (!(state == true) || dialogMode == DialogMode.LOGIN || FeatureFlags.isCorporateMode() || AppSettings.isPinEnforced) {
            return
        }
        setSignInEnabled(false)
        usersView?.clearSearchQuery()
    }

    companion object {
        /**
         * Creates a new instance of [SwitchUsersDialog] configured for initial display.
         *
         * Sets the dialog mode, manager access status, and registers user selection
         * and completion callbacks. The session expiration flag can also be provided
         * for initialization.
         *
         * @param dialogMode The mode controlling dialog appearance and behavior.
         * @param isManager Flag indicating manager-level access.
         * @param userSelectionListener Callback for user selection actions.
         * @param onUserRegistration Callback invoked after a user signs in.
         * @param isSessionExpired Optional flag indicating if the session has expired.
         * @param currentUser Optional user to leave out of the reassignment list.
         * @return A fully initialized [SwitchUsersDialog] instance.
         */
        fun create(
                dialogMode: DialogMode,
                isManager: Boolean = false,
                userSelectionListener: SwitchUsersAction? = null,
                onUserRegistration: (() -> Unit)? = null,
                isSessionExpired: Boolean? = false,
                currentUser: NomeUser? = null

        ): SwitchUsersDialog {
            // Settings go into plain fields, not fragment arguments. A fragment the system
            // recreates through the no-argument constructor starts from the field defaults.
            val dialog = SwitchUsersDialog()
            dialog.dialogMode = dialogMode
            dialog.managerMode = isManager
            dialog.userSelectionListener = userSelectionListener
            dialog.onCompleteCallback = onUserRegistration
            dialog.reassignUser = currentUser
            // A null flag counts as false.
            dialog.sessionExpired = isSessionExpired ?: false
            return dialog
        }

        /**
         * Creates a new instance of [SwitchUsersDialog] prepared for selecting users
         * for checklist assignments.
         *
         * @param dialogMode The mode controlling dialog appearance and behavior.
         * @param filteredUsers IDs of the users that start out selected.
         * @param listOfLocalDatesUnAssignment Dates handed to the date selector in checklist edit mode.
         * @param selectedUsersForChecklistEditMode IDs of the users shown in checklist edit mode;
         * a non-empty list turns edit mode on.
         * @param currentDate The reference date for assignments or filtering.
         * @return A fully initialized [SwitchUsersDialog] instance.
         */
        fun createForList(
                dialogMode: DialogMode,
                filteredUsers: List<String>,
                listOfLocalDatesUnAssignment: List<LocalDate>,
                selectedUsersForChecklistEditMode: List<String>,
                currentDate: LocalDate

        ): SwitchUsersDialog {
            val dialog = SwitchUsersDialog()
            dialog.dialogMode = dialogMode
            dialog.currentDate = currentDate
            dialog.preselectedUserIds = filteredUsers
            dialog.unassignedDates = listOfLocalDatesUnAssignment
            // A non-empty list turns on edit mode in onViewCreated.
            dialog.selectedUserIds = selectedUsersForChecklistEditMode
            return dialog
        }

        const val NORMAL_MODE_TAG = "SwitchUsersDialog_NORMAL"
    }

    private var deviceId: String? = null
    private var currentPageText: TextView? = null
    private var totalPagesText: TextView? = null
    private var pinView: View? = null
    private var dateSelector: DateSelectorView? = null
    private var assignmentCancelButton: Button? = null
    private var assignmentAssignButton: Button? = null
    private var editModeLayout: ConstraintLayout? = null
    private var pinEditText: EditText? = null
    private var pinInput: String? = ""
    private var selectedNameText: TextView? = null
    private var usersLayout: View? = null
    private var userList: List<NomeUser?>? = null
    private var dialogMode: DialogMode = DialogMode.NORMAL
    private var managerMode: Boolean = false
    private var userSelectionListener: SwitchUsersAction? = null
    private var usersDao: NomeUserDao? = null
    private var usersView: UsersListView? = null
    private var disposables: CompositeDisposable = CompositeDisposable()

    var onCompleteCallback: (() -> Unit)? = null
    var filterListener: ((List<String>, List<LocalDate>) -> Unit)? = null
    private var dialogListener: SwitchUserDialogListener? = null
    private var cancelDialogListener: SwitchUsersDismissListener? = null

    private val selectedUsers = ArrayList<NomeUser>()

    private var selectedUserIds: List<String> = ArrayList()
    private var checklistEditMode: Boolean = false
    private var backButton: TextView? = null
    private var preselectedUserIds: List<String> = ArrayList()
    var today: LocalDate = LocalDate.now()

    var sessionExpired: Boolean = false

    interface SwitchUserDialogListener {
        fun onDeleteFutureAssignments(userId: String)
        fun onReassignFutureAssignments(userId: String, userIds: List<String>)
        fun showDialog(dialog: SwitchUsersDialog, tag: String)
        fun onCurrentUserDeleted()
        fun onSessionStarted()
    }

    private var storeNumberText: TextView? = null
    private var operatorNameText: TextView? = null
    private var doneButton: Button? = null

    private var currentDate: LocalDate = LocalDate.now(ZoneOffset.UTC)
    private var unassignedDates: List<LocalDate> = ArrayList()
    private var bottomLayout: LinearLayout? = null
    private var reassignUser: NomeUser? = null

    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    /**
     * Failures are only printed. When fetching assignments fails, neither deletion nor
     * reassignment happens and the confirmation dialog stays open.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    }

    private var deviceIdLayout: LinearLayout? = null
    private var middleGuideline: Guideline? = null
    private var middleOuterGuideline: Guideline? = null
    private var perEmployeeCancelButton: Button? = null
    private var fullHeight: Int = 0
    private var reducedHeight: Int = 0
    /**
     * Runs on every layout pass of usersView on tablets. It is registered in onViewCreated and
     * removed in onDestroy.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { updateTabletHeight(this) }
    private var spacingView: View? = null

    /**
     * Measures the two heights on the first layout where both come out positive; until then they
     * stay 0 and are recomputed. Example: usersLayout 900 px, bottomLayout 120 px and spacing view
     * 20 px give full 900 and reduced 900 - 120 + 20 = 800. Once both are positive they are kept
     * for the life of this instance.
     */
    private fun updateTabletHeight(dialog: SwitchUsersDialog) {
        if (fullHeight <= 0 || reducedHeight <= 0) {
            fullHeight = dialog.usersLayout?.height ?: 0
            reducedHeight = fullHeight - (dialog.bottomLayout?.height ?: 0) + (dialog.spacingView
                    ?.layoutParams?.height ?: 0)
        }
        // CHECKLIST_ASSIGNMENT always keeps the full height, because there an empty bottom layout
        // is made INVISIBLE rather than GONE and still takes up its space.
        val params = dialog.usersLayout?.layoutParams

        if (params != null) {
            // Adjust tablet view height based on whether the bottom panel is hidden or not.
            val height = if (dialog.areBottomPanelsHidden() && dialog.dialogMode != DialogMode.CHECKLIST_ASSIGNMENT) {
                reducedHeight
            } else {
                fullHeight
            }
            // Set only when it changes: setting the params asks for another layout pass, which would run this again.
            if (params.height != height) {
                params.height = height
                dialog.usersLayout?.layoutParams = params
            }
        }
    }

    private var parentLayout: RelativeLayout? = null
    private var userPageNavigation: View? = null
    private var addUserButton: Button? = null
    private var toolbarSubtitleLayout: LinearLayout? = null
    private var dialogTitleText: TextView? = null
    private var clearFilterButton: Button? = null
    private var signInButton: Button? = null
    private var toolbar: RelativeLayout? = null
    private var assignCancelLayout: LinearLayout? = null
    private var nextPageButton: ImageView? = null
    private var previousPageButton: ImageView? = null
    var showTabletPanel: Boolean = false
    private var assignmentDayText: TextView? = null
    private var assignmentDateLayout: View? = null
    private var cancelButton: Button? = null
    private var invisibleLayout: LinearLayout? = null
    private var deviceIdText: TextView? = null

    /**
     * Determines whether the bottom panel is effectively hidden on tablets.
     *
     * For tablet devices, the panel counts as hidden when none of its children is visible.
     *
     * Returns true on phone devices.
     */
    private fun areBottomPanelsHidden(): Boolean {
        // Phones do not use this panel
        if (!SubWayApplication.isTablet) return true
        val count = bottomLayout?.childCount ?: 0
        var hidden = true
        for (i in 0 until count) {
            if (bottomLayout?.getChildAt(i)?.visibility == View.VISIBLE) {
                hidden = false
                break
            }
        }
        // if no children are present, panels are not considered hidden
        return if (count == 0) false else hidden
    }

    private var printViewModel: PrintConfirmViewModel? = null
    private var lastSignedInUser: NomeUser? = null

    /**
     * Remembers the given user if it is the user signed in to the current session.
     */
    private fun rememberUserIfCurrentDevice(nomeUser: NomeUser) {
        // Needs an active session; the id comparison ignores case.
        val session = context?.let { SessionManager(it) }
        if (session != null && !session.isSignedOut() && session.getUserId().equals(nomeUser.id, ignoreCase = true)) {
            lastSignedInUser = nomeUser
        }
    }

    /**
     * Handles the back navigation logic, including dialog cancellation and returning to the user list.
     * Manages the visibility of the PIN view and back button based on dialog and user state, and clears
     * the PIN input when necessary. Dismisses the dialog if it is cancelable.
     */
    private fun handleBackNavigation() {
        // pinInput and the field are cleared together. When cancelable, back first closes the PIN
        // view and a second back dismisses. When not, back only closes the PIN view and hides the
        // back button, so the dialog cannot be left this way.
        if (isCancelable) {
            if (pinView?.visibility == View.VISIBLE) {
                pinView?.visibility = View.GONE
                pinEditText?.setText("")
                pinInput = ""
            } else {
                dismiss()
            }
        } else {
            if (pinView?.visibility == View.VISIBLE) {
                pinView?.visibility = View.GONE
                pinEditText?.setText("")
                pinInput = ""
                backButton?.visibility = View.GONE
            }
        }
    }

    /**
     * Determines whether setup is required based on the current session requirement configuration and user settings.
     *
     * Returns true if the session requirement is set to "Required" and the user is not exempt from it.
     */
    private fun isSetupRequired(): Boolean {
        // True only in corporate mode, with the stored session requirement set to Required and the
        // device not exempt.
        return FeatureFlags.isCorporateMode() && (AppSharedPreferences.get(SubWayApplication.getAppContext()).getUserManagement() == SessionRequirement.Required) && !Utilities.isSessionExempt(context)
    }

    /**
     * Updates the dialog layout and panel visibility based on the enabled state.
     *
     * On tablets, shows the PIN panel and adjusts the users view height when enabled outside of LOGIN mode.
     * Then tells the users view whether the PIN panel is shown.
     *
     * @param isEnabled Whether sign-in is currently enabled.
     */
    private fun updateLayoutForEnabled(isEnabled: Boolean) {
        // Only tablets outside LOGIN mode, with corporate mode or PIN login on, open the panel
        // here.
        if (SubWayApplication.isTablet && isEnabled && dialogMode != DialogMode.LOGIN && (FeatureFlags.isCorporateMode() || AppSettings.isPinEnforced)) {
            setPanelsVisibility(View.VISIBLE)
            // Heights of 0 mean updateTabletHeight has not measured yet, so the params are left
            // alone until then.
            if (reducedHeight > 0 && fullHeight > 0) {
                val params = usersLayout?.layoutParams
                if (params != null) {
                    params.height = if (areBottomPanelsHidden() && dialogMode != DialogMode.CHECKLIST_ASSIGNMENT) reducedHeight else fullHeight
                    usersLayout?.layoutParams = params
                }
            }
        }
        // The panel counts as shown while the PIN view is visible, even when sign-in is disabled.
        usersView?.updateLayout(isEnabled || pinView?.visibility == View.VISIBLE, managerMode)
    }

    /**
     * Checks whether the provided PIN hash is valid for the given user in the database.
     *
     * @param hashVal The PIN to validate.
     * @param user The user associated with the PIN.
     * @return True if the PIN is valid for the user; otherwise, false.
     */
    private fun isPinValid(hashVal: String?, user: NomeUser?): Boolean {
        // Valid means the DAO found a row for this store number, PIN value and user id. With no
        // context the result is false.
        return context?.let {
            AppDatabase.getAppDatabase(it).nomeUsersDao()
                    .findByStorePinAndId(
                            AppSettings.storeNumber, hashVal, user?.id
                    )
        } != null
    }

    /**
     * Removes the last character from the given string, if applicable.
     *
     * If the string has less than 2 characters, returns an empty string.
     *
     * @param str The original string.
     * @return The modified string.
     */
    private fun removeLastCharacter(str: String): String {
        // Example: "123" gives "12"; "1" and "" both give "".
        return if (str.length > 1) str.substring(0, str.length - 1) else ""
    }

    /**
     * Deletes a user from the database and updates the user list.
     *
     * @param nomeUser the user to be deleted.
     */
    private fun deleteUser(nomeUser: NomeUser) {
        // user clicked remove on a user
        AppLogger.logScreenEvent("Deleting user ${nomeUser.firstName} ${nomeUser.lastName}",
                SwitchUsersDialog::class.java.simpleName, "ID = ${nomeUser.id} " +
                "| Employee ID = ${nomeUser.employeeId}")
        usersDao?.markRemoved(nomeUser.id, Parameters.NOT_SYNC, LocalDateTime.now())
        userList = queryUsers()
        usersView?.adjustPageAfterRemoval(userList?.filterNotNull() ?: arrayListOf())
        setUserList(userList ?: arrayListOf(), false)

        // Records the deleted user only if it is the session's user; onDoneClicked reads it to
        // tell the host.
        rememberUserIfCurrentDevice(nomeUser)
    }

    /**
     * Shows a dialog indicating that the user does not have permission.
     *
     * Displays a warning message with options to cancel or switch to another user.
     */
    private fun showNoPermissionDialog() {
        context?.let {
            AlertDialog.Builder(it)
                    .setTitle(getString(R.string.warning))
                    .setMessage(getString(R.string.you_do_not_have_permission))
                    .setNegativeButton(R.string.cancel) { dialogInterface, _ ->
                        dialogInterface.dismiss()
                    }
                    .setPositiveButton(getString(R.string.switch_user)) { dialogInterface, _ ->
                        showUserSwitcher()
                        dialogInterface.dismiss()
                    }
                    .create()
                    .show()
        }
    }

    /**
     * Builds the date header text for the dialog, prefixed with "Today, " if the current date is today,
     * followed by the formatted date in the current locale.
     */
    private fun buildDateHeaderText(): String {
        val locale = LocaleManager.getCurrentLocale()
        val todayPrefix = if (currentDate.isToday()) {
            context?.getString(R.string.today) + ", "
        } else ""
        return todayPrefix + currentDate.formatToEEEEMMMMdd(locale)
    }

    /**
     * Suspends and fetches future assignments for the specified user.
     *
     * @param user the user whose future assignments are to be fetched.
     * @return the result delivered by the checklist view model.
     */
    private suspend fun fetchFutureAssignments(user: NomeUser): Any? {
        // Bridges the view model's callback into a suspend call. The coroutine stays suspended
        // until the callback fires. The callback must fire only once, since a second resume throws
        // IllegalStateException.
        return suspendCoroutine<Any?> { continuation ->
            ChecklistUtilities.doInBackground {
                val viewModel = ViewModelProviders.of(
                        this@SwitchUsersDialog,
                        ViewModelFactories.createChecklistViewModelFactory()
                ).get(ChecklistViewModel::class.java)
                viewModel.getFutureAssignmentsForUser(user.id) { assignments ->
                    continuation.resume(assignments)
                }
            }
        }
    }

    /**
     * Queries and returns a list of users based on the current dialog mode.
     *
     * The method handles manager mode, login mode, checklist reassignment, edit mode, and standard mode.
     * It processes the list to adjust user IDs based on their types and sorts it.
     * In checklist edit mode, it only keeps the users whose IDs were handed to the dialog.
     *
     * @return A list of queried users, or null if none could be read.
     */
    private fun queryUsers(): List<NomeUser?>? {
        // The branches are checked in order, so managerMode wins over any dialog mode, including
        // LOGIN. Manager users are looked up by AppSettings's store number; the other store
        // queries use DemoModeManager's.
        val users: MutableList<NomeUser?>?
        when {
            managerMode -> {
                AppLogger.logMessage("Querying for manager users")
                users = usersDao?.findManagersByStore(AppSettings.storeNumber, 2)?.toMutableList()
            }
            dialogMode == DialogMode.LOGIN -> {
                AppLogger.logMessage("Querying for login users")
                users = usersDao?.getAllActive()?.toMutableList()
            }
            dialogMode == DialogMode.CHECKLIST_USER_REASSIGNMENT -> {
                AppLogger.logMessage("Querying for checklist reassignment users")
                users = usersDao?.findActiveByStore(DemoModeManager.getStoreNumber(context))?.toMutableList()
                // Removes the first element equal to reassignUser, so the user whose assignments
                // are being moved is not offered as a target. This depends on NomeUser equality.
                users?.remove(reassignUser)
            }
            // Same query as the default branch; edit mode narrows the result at the end of this
            // function.
            checklistEditMode -> {
                AppLogger.logMessage("Querying for checklist users ot unassign")
                users = usersDao?.findActiveByStore(DemoModeManager.getStoreNumber(context))?.toMutableList()
            }
            else -> {
                AppLogger.logMessage("Querying for users")
                users = usersDao?.findActiveByStore(DemoModeManager.getStoreNumber(context))?.toMutableList()
            }
        }
        // Normalizes ids in place on the objects the DAO returned. Every user whose type is not 2
        // has dashes stripped from its id, and a null id becomes an empty string. Type 2 users
        // keep their id and get keyDash set, either to the id when it is already key-dash
        // formatted or to its converted form.
        for (i in 0 until (users?.size ?: 0)) {
            if (users?.get(i)?.type != 2 || (users?.get(i)?.type != 2 && users?.get(i)?.isCreatedByApp != false)) users?.get(i)?.id = users?.get(i)?.id?.removeDashes() ?: users?.get(i)?.id ?: ""
            else {
                users?.get(i)?.keyDash = if ((users?.get(i)?.id ?: "").isItUUID()) users?.get(i)?.id else (users?.get(i)?.id ?: "").md5ToGuid()
            }
        }
        // Sorted by "first last" ignoring case. A null name part counts as the text "null", so a
        // missing first name sorts as "null Lee".
        if (users != null && users.size > 1) users.sortWith { first, second ->
            "${first?.firstName} ${first?.lastName}".compareTo("${second?.firstName} ${second?.lastName}", ignoreCase = true)
        }
        // Edit-mode ids can be key-dash values, because submitSelection reports type 2 users by
        // keyDash. A user of type 2, or one not created by the app, is matched on a non-empty
        // keyDash. Every other user is matched on its normalized id. This early return also skips
        // the count log below.
        if (checklistEditMode) {
            return users?.filter { user ->
                if ((user?.type == 2 || user?.isCreatedByApp == false) && user?.keyDash?.isNotEmpty() == true) selectedUserIds.contains(user.keyDash) else selectedUserIds.contains(user?.id)
            }?.toMutableList()
        }
        AppLogger.logMessage("Number of users found is ${users?.size.toString()}")
        return users
    }

    /**
     * Displays a confirmation dialog to remove a user from the database.
     *
     * When the checklist module is enabled, the user's future assignments are checked first.
     *
     * @param nomeUser The [NomeUser] to be removed from the database.
     */
    private fun showRemoveUserConfirmation(nomeUser: NomeUser) {
        val dialogBuilder = context?.let { AlertDialog.Builder(it) }
        dialogBuilder?.setMessage(getString(R.string.confirm_remove_user))
        dialogBuilder?.setCancelable(true)
        dialogBuilder?.setNegativeButton(context?.getString(R.string.no)
        ) { dialogInterface, _ ->
            dialogInterface.dismiss()
        }
        dialogBuilder?.setPositiveButton(context?.getString(R.string.yes)
        ) { dialogInterface, _ ->
            val licenses = LicensingInfo.getLicenses(SubWayApplication.getAppContext())
            if (licenses?.checklist?.enabled == true && licenses.checklist?.comingSoon != true) {
                AppLogger.logScreenEvent("Checklist is enabled. Checking if there are assignments for " +
                        "${nomeUser.firstName} ${nomeUser.lastName}", SwitchUsersDialog::class.java.simpleName,
                        "ID = ${nomeUser.id} | Employee ID = ${nomeUser.employeeId}")
                // Without an activity nothing happens and the confirmation dialog stays open.
                if (activity != null) {
                    coroutineScope.launch(exceptionHandler) {
                        // The fetch runs on the IO dispatcher; the lines after it resume on the
                        // main scope, where dialogs can be shown.
                        val futureAssignments = withContext(ioDispatcher) { fetchFutureAssignments(nomeUser) }
                        // Anything other than a non-empty list, including null, deletes the user
                        // straight away.
                        if ((futureAssignments as? List<*>)?.isNotEmpty() == true) {
                            showReassignmentDialog(nomeUser)
                        } else {
                            deleteUser(nomeUser)
                        }
                        dialogInterface.dismiss()
                    }
                }
                return@setPositiveButton
            }
            AppLogger.logScreenEvent("Checklist is not enabled.", SwitchUsersDialog::class.java.simpleName,
                    "ID = ${nomeUser.id} " +
                            "| Employee ID = ${nomeUser.employeeId}")
            deleteUser(nomeUser)
            dialogInterface.dismiss()
        }
        dialogBuilder?.create()?.show()
    }

    /**
     * Handles the click action for the sign-in button.
     *
     * Validates the selected user and PIN input, shows appropriate error messages
     * when validation fails, and initiates authentication for the selected user
     * when all conditions are met.
     *
     * @param view The clicked [View], used for showing snackbar feedback.
     */
    private fun onSignInClicked(view: View) {
        // If the PIN view is hidden, prompt for the user first
        if (pinView?.visibility == View.GONE || dialogMode == DialogMode.USER_MANAGEMENT) {
            // In USER_MANAGEMENT the button always opens the PIN prompt for the selected user.
            // Elsewhere, with the PIN view hidden, it opens the prompt for a new user named by the
            // search text.
            showPinPrompt(if (dialogMode == DialogMode.USER_MANAGEMENT) usersView?.selectedUser else null, usersView?.getSearchQuery()?.trim()?.toString())
        } else if (usersView?.selectedUser == null) {
            //not displaying anything in the textView by default so calling error dialog
            Utilities.showSnackbar(
                    view,
                    context?.getString(R.string.select_user),
                    context?.getString(R.string.ok),
                    0,
                    null
            )
        } else if (pinInput != null && pinInput!!.isEmpty()) {
            //pin is required to login
            Utilities.showSnackbar(
                    view,
                    context?.getString(R.string.pin_required),
                    context?.getString(R.string.ok),
                    0,
                    null
            )
        } else {
            AppLogger.logScreenEvent("Click on Sign In button [signInButton]",
                    SwitchUsersDialog::class.java.simpleName, "")

            if (dialogMode != DialogMode.LOGIN) {
                val selectedUser = usersView?.selectedUser
                // Type 2 users are looked up by the SHA-256 hash of the entered PIN; all other
                // users by the PIN as typed.
                val pinHash = if (selectedUser?.type == 2 && pinInput != null) {
                    DeviceIdentity.sha256(pinInput!!)
                } else pinInput
                if (!isPinValid(pinHash, usersView?.selectedUser)) {
                    // A wrong PIN clears both the stored input and the field, so the two stay in
                    // step.
                    pinInput = ""
                    pinEditText?.setText("")
                    Utilities.showSnackbar(
                            view,
                            context?.getString(R.string.pin_incorrect),
                            context?.getString(R.string.ok),
                            0,
                            null
                    )
                } else signInUser(usersView?.selectedUser)
            } else {
                // LOGIN mode does no local PIN check: the raw PIN, the selected user and the
                // device id go to the listener, and this dialog is not dismissed here.
                userSelectionListener?.onActionConfirmed(pinInput, usersView?.selectedUser, deviceId, managerMode)
                printViewModel?.proceed()
            }
        }
    }

    /**
     * Signs in the selected user and performs related dialog actions.
     *
     * Does nothing in USER_MANAGEMENT mode. Outside of CHECKLIST_HEALTH_SURVEY mode,
     * starts a session for the user using the context's SessionManager and logs it.
     * Then executes the dialog's onCompleteCallback, returns the sign-in result with
     * the entered PIN, and closes the dialog.
     *
     * @param nomeUser The selected NomeUser to sign in.
     */
    private fun signInUser(nomeUser: NomeUser?) {
        // USER_MANAGEMENT returns before any callback or dismissal, so managing users never signs
        // anyone in.
        if (dialogMode == DialogMode.USER_MANAGEMENT) {
            // Do nothing (used for managing users in settings)
            return
        }
        // CHECKLIST_HEALTH_SURVEY only reports the chosen user and starts no session. A null user
        // also starts no session, yet the callbacks below still run with null.
        if (dialogMode != DialogMode.CHECKLIST_HEALTH_SURVEY) {
            val nomeSession = context?.let { SessionManager(it) }
            if (nomeUser != null) {
                nomeSession?.startSession(
                        nomeUser.firstName ?: "",
                        nomeUser.lastName ?: "",
                        nomeUser.id,
                        nomeUser.role,
                        nomeUser.employeeId
                )
                AppLogger.logScreenEvent("Starting nomeSession ${nomeUser.firstName} " +
                        "${nomeUser.lastName}", SwitchUsersDialog::class.java.simpleName, "ID = ${nomeUser.id} | Employee ID = ${nomeUser.employeeId}")
                dialogListener?.onSessionStarted()
            }
        }
        // Order: the completion callback, then the selection listener, then dismissal. dismiss()
        // reaches onDismiss, which also calls cancelDialogListener.onDismissed(), even after a
        // successful sign-in.
        onCompleteCallback?.invoke()
        // Return result
        userSelectionListener?.onActionConfirmed(pinInput, nomeUser, deviceId, managerMode)
        printViewModel?.proceed()
        dismiss()
    }

    /**
     * Shows the user switcher when nobody is signed in; otherwise shows the no-permission dialog.
     */
    private fun showUserSwitcherOrPermission() {
        val context = SubWayApplication.getAppContext()
        val sessionManager = SessionManager(context)
        if (sessionManager.isSignedOut()) showUserSwitcher() else showNoPermissionDialog()
    }

    /**
     * Determines whether to proceed with the selection based on dialog mode and user permissions.
     *
     * If the dialog mode is CHECKLIST_USER_FILTER, it directly submits the selection.
     * If a session is required and the user lacks the needed role, it shows the user switcher or
     * the permission dialog. In checklist assignment modes it submits the selection; otherwise it
     * prompts for a new user, or asks to switch users when setup is required.
     */
    private fun continueWithSelection() {
        // Filtering submits straight away, without session or permission checks.
        if (dialogMode == DialogMode.CHECKLIST_USER_FILTER) return submitSelection()
        if (FeatureFlags.isCorporateMode() && !Utilities.isSessionExempt(context)) {
            val appContext = SubWayApplication.getAppContext()
            if (AppSharedPreferences.get(appContext).getUserManagement() == SessionRequirement.Required) {
                // With no active session, the switcher is shown before the manager check.
                if (isSessionInactive()) {
                    showUserSwitcherOrPermission()
                    return
                }
                if (!Utilities.isCurrentUserManager(context)) {
                    showUserSwitcherOrPermission()
                    return
                }
            }
        }
        if (dialogMode == DialogMode.CHECKLIST_ASSIGNMENT || dialogMode == DialogMode.CHECKLIST_USER_REASSIGNMENT || dialogMode == DialogMode.CHECKLIST_USER_FILTER) return submitSelection()
        // Otherwise opens the PIN prompt for a new user, prefilled with the search text.
        if (!isSetupRequired()) onAddOrEditUser(null, usersView?.getSearchQuery())
        else showUserSwitcherOrPermission()
    }

    /**
     * Hides the soft keyboard when a touch event occurs on the view.
     *
     * @param view The view that triggered the touch event.
     * @param motionEvent The motion event representing the type of touch that occurred.
     * @return True so that the touch event is consumed.
     */
    private fun onUserTouchHide(view: View, motionEvent: MotionEvent): Boolean {
        (view.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(view.windowToken, 0)

        // Consuming the touch keeps the PIN field from taking it. PINs are entered with the
        // keypad, and showSoftInputOnFocus is off as well.
        return true
    }

    /**
     * Handles touch events on the parent layout, hiding the soft keyboard and removing the touch effect.
     *
     * @param view The view that was touched.
     * @param motionEvent The motion event containing details about the touch event.
     * @return False so that the event is passed on.
     */
    private fun onUserListTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        hideSoftKeyboard()
        usersView?.dismissSearchFocus()
        // Returning false lets the touch go on, so the click listener on parentLayout still fires.
        return false
    }

    /**
     * Handles clicks outside the dialog area and dismisses the dialog
     * if no sign-in is required in certain dialog modes.
     *
     * @param view The view that was clicked.
     */
    private fun onOutsideClick(view: View) {
        context?.let {
            // This is the same condition that makes the dialog cancelable in onViewCreated.
            if ((dialogMode == DialogMode.CHECKLIST_HEALTH_SURVEY || dialogMode == DialogMode.NORMAL) && !UserRolesManager.isSessionRequired(it)) dialog?.dismiss()
        }
    }

    /**
     * Handles touch events on the user view by hiding the soft keyboard and removing the touch effect.
     *
     * @param view The view that was touched.
     * @param event The motion event containing details about the touch.
     * @return False so that the event is passed on.
     */
    private fun onUserViewTouch(view: View, event: MotionEvent): Boolean {
        hideSoftKeyboard()
        usersView?.dismissSearchFocus()
        return false
    }

    private fun onKeyBack(i: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Only key-up is handled, so one press is one step. Returning true keeps the dialog's own
        // back handling from running.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            handleBackNavigation()
            return true
        }
        return false
    }

    /**
     * Resizes the dialog width based on the users view layout.
     */
    private fun resizeDialogWidth(
            params: ViewGroup.LayoutParams,
            displayMetrics: DisplayMetrics
        ) {
            // Example: a 1280 px wide display gives 844 px for the compact layout and 1036 px
            // otherwise.
            val widthPercent = if (usersView?.isSecondListHidden == true) 0.66 else 0.81
            (params as RelativeLayout.LayoutParams).width = (displayMetrics.widthPixels * widthPercent).toInt()
        }

    /**
     * Submits the user selection based on the current dialog mode and validates required fields.
     *
     * This method checks if users are selected for reassignment mode and validates the presence of selected dates if applicable.
     * It collects user IDs for selected users and invokes a listener with the selection results. Finally, it dismisses the dialog.
     */
    private fun submitSelection() {
        // Reassignment needs at least one user but no dates. Other modes except
        // CHECKLIST_USER_FILTER need both users and dates; without a date selector only users are
        // checked.
        val isReassignmentEmpty = dialogMode == DialogMode.CHECKLIST_USER_REASSIGNMENT && selectedUsers.isEmpty()
        if (isReassignmentEmpty) return showValidationError()
        if (dialogMode != DialogMode.CHECKLIST_USER_REASSIGNMENT && dialogMode != DialogMode.CHECKLIST_USER_FILTER) {
            val selectedDates = dateSelector?.getSelectedDateList()
            if (selectedUsers.isEmpty() || selectedDates?.isEmpty() == true) {
                return showValidationError()
            }
        }
        val usersIds = ArrayList<String>()
        selectedUsers.forEach {
            // Type 2 users are reported by keyDash, converted from the id when keyDash is null or
            // empty. That is the form the edit-mode filter in queryUsers matches.
            if (it.type == 2) {
                val usersIdOrKeydash = if (it.keyDash.isNullOrEmpty()) it.id.md5ToGuid()
                else it.keyDash ?: it.id
                usersIds.add(usersIdOrKeydash)
            } else usersIds.add(it.id)
        }
        filterListener?.invoke(
                ArrayList(usersIds),
                ArrayList<LocalDate>(dateSelector?.getSelectedDateList())
        )
        dismiss()
    }

    /**
     * Displays a dialog allowing the user to switch to a different user.
     *
     * This method creates a new NORMAL-mode SwitchUsersDialog and hands it to the
     * dialog listener to show. After a user signs in there, the selection is continued.
     */
    private fun showUserSwitcher() {
        // The callback runs signInUser() on this dialog, so outside USER_MANAGEMENT it also fires
        // this dialog's callbacks and dismisses it. continueWithSelection() then checks
        // permissions again for the new session.
        val switchUserDialog = create(
            DialogMode.NORMAL, false, object : SwitchUsersAction {
                override fun onActionCancelled() {
                }

                override fun onActionConfirmed(pin: String?, nomeUser: NomeUser?, deviceId: String?, authorized: Boolean) {
                    nomeUser?.let { signInUser(nomeUser) }
                    continueWithSelection()
                }
            },
        )
        dialogListener?.showDialog(switchUserDialog, NORMAL_MODE_TAG)
    }

    /**
     * Hides the soft keyboard.
     */
    private fun hideSoftKeyboard() {
        // The dialog has its own window, so the keyboard is hidden for both the activity's focused
        // view and this fragment's view.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    private fun setPanelsVisibility(visibility: Int) {
        pinView?.visibility = visibility
        // On phones only the PIN view changes. Tablets also toggle the sign-in button and
        // reposition three guidelines.
        if (SubWayApplication.isTablet) {
            signInButton?.visibility = visibility
            bindGuidelineAnimation(visibility, middleGuideline, false)
            bindGuidelineAnimation(visibility, middleOuterGuideline, false)
            bindGuidelineAnimation(visibility, usersView?.middleGuideline, true)
        }
    }

    /**
     * Sets the percent position of the given [guideline] on the next global layout.
     *
     * @param visibility The visibility of the PIN panel.
     * @param guideline The [View] whose position will be set.
     * @param isLeftGuideline Whether the guideline is the users view's middle guideline.
     */
    private fun bindGuidelineAnimation(visibility: Int, guideline: View?, isLeftGuideline: Boolean) {
        // The listener applies the visibility it was bound with on the next layout pass and removes itself, as setting the
        // guideline's params asks for another pass (kept, it would lay the dialog out again on every frame).
        guideline?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                guideline.viewTreeObserver.removeOnGlobalLayoutListener(this)
                applyGuidelineBias(guideline, isLeftGuideline, visibility, this@SwitchUsersDialog)
            }
        })
    }

    private fun applyGuidelineBias(guideline: View, isLeftGuideline: Boolean, visibility: Int, dialog: SwitchUsersDialog) {
        val params = guideline.layoutParams as ConstraintLayout.LayoutParams
        // The users view's guideline sits at 0.45 when the panel is gone outside the two
        // assignment modes, and at 1 otherwise. The other two sit at 0.48 (compact) or 0.6 while
        // the panel shows, and at 1 when it is gone.
        params.guidePercent = if (isLeftGuideline) {
            if (visibility == View.GONE && (dialog.dialogMode != DialogMode.CHECKLIST_ASSIGNMENT && dialog.dialogMode != DialogMode.CHECKLIST_USER_REASSIGNMENT)) 0.45f else 1f
        } else {
            if (visibility != View.GONE) {
                if (dialog.usersView?.isSecondListHidden == true) 0.48f else 0.6f
            } else 1f
        }
        guideline.layoutParams = params
    }

    /**
     * Configures the toolbar on phones outside of checklist assignment mode.
     *
     * Sets the visibility of the back button based on the dialog mode and the PIN view,
     * shows the store number and, when a session is active, the operator name.
     * Hides the toolbar otherwise.
     */
    private fun setPanelsSessionInfo() {
        // The condition holds only on phones outside CHECKLIST_ASSIGNMENT.
        if (!SubWayApplication.isTablet && (dialogMode != DialogMode.CHECKLIST_ASSIGNMENT || SubWayApplication.isTablet)) {
            toolbar?.visibility = View.VISIBLE
            context?.let { activityContext ->
                backButton?.visibility = if (
                    pinView?.visibility == View.VISIBLE ||
                    dialogMode == DialogMode.USER_MANAGEMENT ||
                    dialogMode == DialogMode.CHECKLIST_USER_FILTER ||
                    dialogMode == DialogMode.CHECKLIST_HEALTH_SURVEY ||
                    (dialogMode == DialogMode.NORMAL && !UserRolesManager.isSessionRequired(activityContext))
                ) View.VISIBLE else View.GONE
                backButton?.setOnClickListener(this)
                storeNumberText?.text = DemoModeManager.getDisplayStoreName(activityContext)

                if (!SubWayApplication.isTablet) {
                    toolbarSubtitleLayout?.visibility = View.GONE
                }

                var operatorName = AppSharedPreferences.get(activityContext).getOperatorName().limitNameLength()
                operatorNameText?.let { operatorView ->
                    if (!isSessionInactive() && !operatorName.isBlank() && !FeatureFlags.isCorporateMode()) {
                        if (SubWayApplication.isTablet) {
                            storeNumberText?.let { storeView ->
                                storeView.text = "${storeView.text} - "
                            }
                        }
                    } else {
                        operatorName = ""
                    }
                    operatorView.text = operatorName
                }
            }
        } else {
            toolbar?.visibility = View.GONE
        }
    }

    /**
     * Checks whether the current session is inactive.
     *
     * @return true if there is no active session or no context, false if a session is active.
     */
    fun isSessionInactive(): Boolean {
        // With no context the session counts as inactive.
        return context?.let { SessionManager(it).isSignedOut() } ?: true
    }

    /**
     * Updates the user list for the UI based on the provided list of NomeUsers.
     */
    private fun setUserList(users: List<NomeUser?>, keepCurrentList: Boolean) {
        // With keepCurrentList false, usersView's full list is replaced too. True changes only the
        // shown users, as search results do.
        userList = users
        if (!keepCurrentList) {
            usersView?.setFullList(users.filterNotNull())
        }
        usersView?.setUserList(
                users.filterNotNull(),
                checklistEditMode, pinView?.visibility == View.VISIBLE)
    }

    /**
     * Displays a PIN prompt dialog for the selected user.
     *
     * @param nomeUser The [NomeUser] for whom the PIN prompt is displayed. If null, the user is considered as new.
     * @param inputName An optional name that was already entered.
     */
    private fun showPinPrompt(nomeUser: NomeUser?, inputName: String?) {
        val userPinDialog = AddEditUserDialog.create(nomeUser, inputName) { success: Boolean, user: NomeUser? ->
            if (success) {
                // After adding or editing in USER_MANAGEMENT, the list is reloaded and the
                // selection cleared instead of signing in.
                if (dialogMode == DialogMode.USER_MANAGEMENT) {
                    setUserList(queryUsers() ?: arrayListOf(), false)
                    usersView?.clearSelectedUser()
                    user?.let {
                        saveUserPreferences(it)
                    }
                } else signInUser(user)
            }
        }
        fragmentManager?.let {
            userPinDialog.show(it, AddEditUserDialog::class.simpleName)
        }
    }

    /**
     * Saves user preferences to shared preferences.
     *
     * Only applies when the user is the one signed in to the current session; stores the
     * first name, last name, and employee ID.
     */
    private fun saveUserPreferences(nomeUser: NomeUser) {
        val session = context?.let { SessionManager(it) }
        // Only the session's own user updates the stored operator details; the id comparison
        // ignores case.
        if (session?.getUserId().equals(nomeUser.id, ignoreCase = true)) {
            val employeeId = nomeUser.employeeId ?: ""
            context?.let {
                AppSharedPreferences.get(it).setOperatorFirstName(nomeUser.firstName ?: "")
                AppSharedPreferences.get(it).setOperatorLastName(nomeUser.lastName ?: "")
                AppSharedPreferences.get(it).setOperatorId(employeeId)
            }
        }
    }

    /**
     * Shows a validation error dialog indicating whether the user has not selected a date, a user, or both.
     */
    private fun showValidationError() {
        // A missing date selector counts as having dates. Missing dates with users chosen gives
        // the date error. Reassignment mode, or dates without users, gives the users error.
        // Otherwise the combined message is shown.
        val hasNoDateSelected = dateSelector?.getSelectedDateList()?.isEmpty() ?: false
        val hasNoUserSelected = selectedUsers.isEmpty()
        val errorMessage = when {
            hasNoDateSelected && !hasNoUserSelected -> getString(R.string.checklist_assignment_no_date_selected_error)
            (dialogMode == DialogMode.CHECKLIST_USER_REASSIGNMENT && hasNoUserSelected) || (!hasNoDateSelected && hasNoUserSelected) ->
                getString(R.string.users_dialog_no_users_selected_error)
            else -> getString(R.string.checklist_assignment_no_date_no_user_selected)
        }
        context?.let {
            AlertDialog.Builder(it)
                    .setTitle(getString(R.string.warning))
                    .setMessage(errorMessage)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, null)
                    .create()
                    .show()
        }
    }

    /**
     * Displays a reassignment dialog for the specified user, allowing options to assign future
     * assignments to other users or to delete them.
     */
    private fun showReassignmentDialog(nomeUser: NomeUser) {
        val builder = context?.let {
            AlertDialog.Builder(it)
        }
        builder?.setTitle(getString(R.string.warning))
        builder?.setCancelable(false)
        builder?.setMessage(
                getString(R.string.checklist_assignment_user_reassignment_message)
        )
        builder?.setPositiveButton(
                getString(R.string.Assign_other_users)
        ) { dialog, _ ->
            AppLogger.logScreenEvent("Assigning this user's future assignments to other user(s)",
                    SwitchUsersDialog::class.java.simpleName, "ID = ${nomeUser.id} " +
                    "| Employee ID = ${nomeUser.employeeId}")
            // The user is deleted before the reassignment dialog opens; that dialog leaves this
            // user out through currentUser.
            deleteUser(nomeUser)
            val switchUserDialog = create(
                    dialogMode = DialogMode.CHECKLIST_USER_REASSIGNMENT,
                    currentUser = nomeUser)
            // The warning dialog is dismissed only once reassignees are chosen. Closing the
            // reassignment dialog with Done or Cancel instead goes through its onDoneClicked,
            // which asks to delete this user's future assignments.
            switchUserDialog.filterListener = { userIds, _ ->
                dialogListener?.onReassignFutureAssignments(nomeUser.id, userIds)
                dialog.dismiss()
            }
            switchUserDialog.show(
                    childFragmentManager,
                    SwitchUsersDialog::class.simpleName
            )
        }
        builder?.setNegativeButton(
                getString(R.string.delete_assignments)
        ) { dialog, _ ->
            AppLogger.logScreenEvent("Deleting user's future assignments ", SwitchUsersDialog::class.java.simpleName,
                    "ID = ${nomeUser.id} | Employee ID = ${nomeUser.employeeId}")
            deleteUser(nomeUser)
            dialogListener?.onDeleteFutureAssignments(nomeUser.id)
            dialog.dismiss()
        }
        builder?.create()?.show()
    }

    override fun onAddOrEditUser(nomeUser: NomeUser?, newStr: String?) {
        showPinPrompt(nomeUser, newStr)
    }

    override fun setCurrentPageText(newText: String) {
        currentPageText?.text = newText
    }

    override fun onHideKeyboard() {
        hideSoftKeyboard()
    }

    /**
     * pageIndex is the page count and currentPage is zero-based. Example: with 3 pages, page 0
     * hides Previous and page 2 hides Next.
     */
    override fun updatePageButtons() {
        val pageIndex = usersView?.pageIndex ?: 0
        val currentPage = usersView?.currentPage ?: 0
        if (currentPage == 0) {
            previousPageButton?.visibility = View.INVISIBLE
        } else {
            previousPageButton?.visibility = View.VISIBLE
        }
        if (currentPage == pageIndex - 1) {
            nextPageButton?.visibility = View.INVISIBLE
        } else {
            nextPageButton?.visibility = View.VISIBLE
        }
    }

    override fun setTotalPagesText(newText: String) {
        totalPagesText?.text = newText
    }

    override fun setAddUserVisibility(visibility: Int) {
        addUserButton?.visibility = visibility
    }

    override fun setAddUserText(newText: String?) {
        addUserButton?.text = newText
    }

    override fun showSwitchUsersDialog(switchUsersDialog: SwitchUsersDialog) {
        dialogListener?.showDialog(switchUsersDialog, NORMAL_MODE_TAG)
    }

    override fun setPageNavigationWidth(newWidth: Int) {
        userPageNavigation?.layoutParams?.width = newWidth
    }

    override fun onRemoveUser(nomeUser: NomeUser) {
        showRemoveUserConfirmation(nomeUser)
    }

    override fun setDoneButtonVisibility(visibility: Int) {
        doneButton?.visibility = visibility
    }

    override fun setCancelButtonVisibility(visibility: Int) {
        // On tablets in corporate mode with the tablet panel, the per-employee cancel button takes
        // the cancel button's place and the page navigation gets layout weight 1.09.
        if (SubWayApplication.isTablet && showTabletPanel && FeatureFlags.isCorporateMode()) {
            signInButton?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    signInButton?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                }
            })
            val params = userPageNavigation?.layoutParams as? LinearLayout.LayoutParams
            params?.weight = 1.09f
            userPageNavigation?.layoutParams = params
            perEmployeeCancelButton?.visibility = visibility
            cancelButton?.visibility = View.GONE
        } else {
            cancelButton?.visibility = visibility
        }
    }

    override fun setSelectedUserName(userName: String) {
        selectedNameText?.text = userName
    }

    override fun setBottomLayoutVisibility(visibility: Int, checkBottomLayoutChildrenFirst: Boolean?) {
        bottomLayout?.let {
            var newVisibility = visibility
            // When asked to check first and no child is visible, the layout is hidden. It becomes
            // INVISIBLE in CHECKLIST_ASSIGNMENT, so its space stays, and GONE elsewhere.
            if (checkBottomLayoutChildrenFirst == true && areBottomPanelsHidden()) {
                newVisibility = if (dialogMode == DialogMode.CHECKLIST_ASSIGNMENT) View.INVISIBLE else View.GONE
            }
            it.visibility = newVisibility
        }
        if (SubWayApplication.isTablet) {
            // The spacing view takes the place of a GONE bottom layout; its height is what
            // reducedHeight adds back.
            spacingView?.visibility = if (bottomLayout?.visibility == View.GONE) View.VISIBLE else View.GONE
            // Heights of 0 mean updateTabletHeight has not measured yet, so the params are left
            // alone until then.
            if (reducedHeight > 0 && fullHeight > 0) {
                val params = usersLayout?.layoutParams
                if (params != null) {
                    params.height = if (areBottomPanelsHidden() && dialogMode != DialogMode.CHECKLIST_ASSIGNMENT) reducedHeight else fullHeight
                    usersLayout?.layoutParams = params
                }
            }
        }
    }

    /**
     * Finishes the dialog: notifies the listener when the signed-in user was deleted and,
     * in reassignment mode, asks to delete the reassigned user's future assignments.
     */
    fun onDoneClicked() {
        val session = context?.let { SessionManager(it) }
        if (session != null && !session.isSignedOut()) {
            // lastSignedInUser is set only when deleteUser() removed the user of the current
            // session, so this fires only after that user was deleted here.
            if (session.getUserId().equals(lastSignedInUser?.id, ignoreCase = true)) {
                dialogListener?.onCurrentUserDeleted()
                if (FeatureFlags.isCorporateMode()) {
                    val currentContext = context
                    if (currentContext != null && AppSharedPreferences.get(currentContext).getUserManagement() == SessionRequirement.Required && filterListener == null) {
                        dismiss()
                    }
                }
            }
        }
        // Reached from the Done button and also from the Cancel button. Leaving reassignment mode
        // either way asks the host to delete the reassigned user's future assignments.
        if (dialogMode == DialogMode.CHECKLIST_USER_REASSIGNMENT) {
            reassignUser?.id?.let { dialogListener?.onDeleteFutureAssignments(it) }
        }
        hideSoftKeyboard()
        dismiss()
    }

    /**
     * CLR clears, DEL drops the last character, and any other non-empty label is appended, e.g.
     * "12" plus "3" gives "123". An empty label changes nothing but still refreshes the field.
     */
    override fun onKeyPressed(keypadButton: String) {
        if (keypadButton.isNotEmpty()) {
            if (keypadButton == "CLR") {
                pinInput = ""
            } else if (keypadButton == "DEL") {
                pinInput = pinInput?.let { removeLastCharacter(it) }
            } else {
                pinInput = pinInput + keypadButton
            }
        }
        pinEditText?.setText(pinInput)
        // Keeps the cursor after the last digit.
        pinEditText?.text?.let { pinEditText?.setSelection(it.length) }
    }

    /**
     * Updates the layout for the current enabled state of the sign-in button.
     */
    override fun onUsersLayoutChanged() {
        val isSignInEnabled = signInButton?.isEnabled ?: false
        // Treated as enabled only with PIN login on or in LOGIN mode, and never in
        // USER_MANAGEMENT.
        updateLayoutForEnabled(isSignInEnabled && (AppSettings.isPinEnforced || (dialogMode == DialogMode.LOGIN)) && dialogMode != DialogMode.USER_MANAGEMENT)
    }

    override fun onClearFilter() {
        filterListener?.invoke(arrayListOf(), arrayListOf())
        dismiss()
    }

    override fun onUserAuthenticated(nomeUser: NomeUser) {
        signInUser(nomeUser)
    }

    override fun setClearFilterVisibility(visibility: Int) {
        clearFilterButton?.visibility = visibility
    }

    override fun setSignInEnabled(isEnabled: Boolean) {
        if (dialogMode == DialogMode.CHECKLIST_ASSIGNMENT || dialogMode == DialogMode.CHECKLIST_USER_REASSIGNMENT || dialogMode == DialogMode.CHECKLIST_USER_FILTER) {
            signInButton?.isEnabled = false
            pinEditText?.isEnabled = false
            setPanelsVisibility(View.GONE)
            updateLayoutForEnabled(false)
        } else {
            signInButton?.isEnabled = isEnabled
            pinEditText?.isEnabled = isEnabled

            // Tablets drop to two user columns while the PIN panel shows and use three otherwise.
            if (isEnabled && dialogMode != DialogMode.USER_MANAGEMENT) {
                setPanelsVisibility(View.VISIBLE)
                if (SubWayApplication.isTablet) {
                    usersView?.setNumberOfUserColumns(2)
                } else {
                    backButton?.visibility = View.VISIBLE
                }
            } else {
                setPanelsVisibility(View.GONE)
                if (!SubWayApplication.isTablet) {
                    backButton?.visibility = View.VISIBLE
                }
                usersView?.setNumberOfUserColumns(3)
            }
            // Re-shows the current list so the users view learns whether the PIN view is visible,
            // keeping its full list.
            if (dialogMode == DialogMode.NORMAL || dialogMode == DialogMode.CHECKLIST_HEALTH_SURVEY) {
                userList?.let {
                    setUserList(it, true)
                }
            }
            updateLayoutForEnabled(isEnabled && (dialogMode != DialogMode.USER_MANAGEMENT))
        }
    }

    /**
     * Enumeration defining the various modes of the user selection dialog.
     */
    enum class DialogMode {
        PRINT, NORMAL, CHECKLIST_SAVE, CHECKLIST_ASSIGNMENT, CHECKLIST_USER_FILTER, LOGIN, USER_MANAGEMENT, CHECKLIST_USER_REASSIGNMENT, CHECKLIST_HEALTH_SURVEY
    }

    /**
     * Called when the dialog is attached to an activity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // dialogMode must be set before attach, as create() and createForList() do. LOGIN and
        // PRINT hosts need not implement the listeners. Any other host activity must implement
        // both, or attaching throws ClassCastException.
        if (dialogMode != DialogMode.LOGIN && dialogMode != DialogMode.PRINT) {
            try { dialogListener = getActivity() as SwitchUserDialogListener }
            catch (e: ClassCastException) { throw ClassCastException("$activity must implement SwitchUserDialogListener") }
            try { cancelDialogListener = getActivity() as SwitchUsersDismissListener }
            catch (e: ClassCastException) { throw ClassCastException("$activity must implement SwitchUsersDismissListener") }
        }
    }

    /**
     * Handles click events for various UI elements in the dialog.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.signInButton -> onSignInClicked(view)
            R.id.switchUsersDialogClearFilter -> {
                filterListener?.invoke(arrayListOf(), arrayListOf())
                dismiss()
            }
            // These buttons only dismiss. onDismiss still calls cancelDialogListener.onDismissed().
            R.id.checklistAssignmentCancel, R.id.switchUsersDialogCancelForPerEmployeeSelection -> dismiss()
            R.id.checklistAssignmentAssign -> submitSelection()
            R.id.backButton -> handleBackNavigation()
            R.id.switchUsersDialogDone -> onDoneClicked()
            // Cancel notifies every listener and then runs onDoneClicked(), so the done handling,
            // including the reassignment deletion request, runs on cancel too.
            R.id.switchUsersDialogCancel -> {
                cancelDialogListener?.onDismissed()
                userSelectionListener?.onActionCancelled()
                printViewModel?.cancel()
                onDoneClicked()
            }
            R.id.buttonNextPage -> {
                usersView?.let {
                    // Keeps currentPage from 0 until pageIndex. The adapter is rebuilt from the
                    // current, possibly filtered, list.
                    if (it.currentPage < it.pageIndex - 1) {
                        it.currentPage++
                        it.setUserAdapter(userList?.filterNotNull())
                    }
                }
            }

            R.id.buttonPreviousPage -> {
                usersView?.let {
                    if (it.currentPage > 0) {
                        it.currentPage--
                        it.setUserAdapter(userList?.filterNotNull())
                    }
                }
            }
        }
    }

    /**
     * Called when the fragment is first created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.UsersDialogFragment)
        isCancelable = false // User cannot close the window by clicking outside
        // Only PRINT mode uses the print view model; it is scoped to the host activity.
        if (dialogMode != DialogMode.PRINT) return
        val viewModel: PrintConfirmViewModel by activityViewModels()
        printViewModel = viewModel
    }

    /**
     * Sets up the dialog's window.
     * If the device is not a tablet, applies a fast dialog animation and returns early.
     * On tablets, makes the window fill the screen and sets its background color,
     * gravity, and soft input mode.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Window features must be requested before content is set, and onCreateDialog runs before
        // that.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        val attributes = dialog.window?.attributes
        // Phones keep the default window size and only get the faster animation.
        if (!SubWayApplication.isTablet) {
            attributes?.windowAnimations = R.style.FastDialogAnimation
            dialog.window?.attributes = attributes
            return dialog
        }
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val outerBackgroundColor = ContextCompat.getColor(requireContext(), R.color.dialog_outer_background)
        dialog.window?.setBackgroundDrawable(ColorDrawable(outerBackgroundColor))
        dialog.window?.setGravity(Gravity.BOTTOM or Gravity.CENTER)
        // The keyboard stays hidden and the window pans instead of resizing; PINs are typed on the
        // in-dialog keypad.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.custom_dialog_switch_users, container, false)

    /**
     * Cleans up the dialog by disposing of any active disposables and notifying the cancel listener of dismissal.
     */
    override fun onDestroy() {
        // Repeats the onDismissed call made in onDismiss. It then clears listener references,
        // disposes the subscriptions in disposables, including the add-user button's, and on
        // tablets removes the height listener.
        super.onDestroy()

        userSelectionListener = null
        cancelDialogListener?.onDismissed()
        //nullify to not have possible leak
        cancelDialogListener = null

        disposables.dispose()
        if (SubWayApplication.isTablet) {
            usersView?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        }
    }

    /**
     * Called when the dialog is dismissed.
     *
     * @param dialog The interface for the dialog that has been dismissed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        // Notify the listener when the dialog is cancelled
        cancelDialogListener?.onDismissed()
        super.onDismiss(dialog)
    }

    private fun finishTitleSetup() {
        // This when is exhaustive, so a new DialogMode needs a title here.
        dialogTitleText?.text = when (dialogMode) {
            DialogMode.USER_MANAGEMENT, DialogMode.CHECKLIST_USER_FILTER -> getString(R.string.settings_manage_users)
            DialogMode.PRINT -> getString(R.string.sign_in)
            DialogMode.NORMAL -> getString(R.string.user_selection)
            DialogMode.CHECKLIST_SAVE -> getString(R.string.sign_in)
            DialogMode.CHECKLIST_ASSIGNMENT -> getString(R.string.assign_a_task)
            DialogMode.LOGIN -> getString(R.string.sign_in)
            DialogMode.CHECKLIST_USER_REASSIGNMENT -> getString(R.string.assign_a_task)
            DialogMode.CHECKLIST_HEALTH_SURVEY -> getString(R.string.user_selection)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //View references
        super.onViewCreated(view, savedInstanceState)
        selectedNameText = view.findViewById(R.id.userSelectedName)
        usersLayout = view.findViewById(R.id.dialogUsersLayout)
        perEmployeeCancelButton = view.findViewById(R.id.switchUsersDialogCancelForPerEmployeeSelection)
        editModeLayout = view.findViewById(R.id.editMode)
        assignCancelLayout = view.findViewById(R.id.assignCancelLayout)
        assignmentDateLayout = view.findViewById(R.id.checklistAssignmentDateLayout)
        assignmentCancelButton = view.findViewById(R.id.checklistAssignmentCancel)
        assignmentAssignButton = view.findViewById(R.id.checklistAssignmentAssign)
        pinView = view.findViewById(R.id.pinView)
        assignmentDayText = view.findViewById(R.id.txtChecklistAssignmentDay)
        dateSelector = view.findViewById(R.id.dateSelectorView)
        usersView = view.findViewById(R.id.userView)
        deviceIdText = view.findViewById(R.id.deviceId)
        pinEditText = view.findViewById(R.id.editTextPin)
        cancelButton = view.findViewById(R.id.switchUsersDialogCancel)
        backButton = view.findViewById(R.id.backButton)
        deviceIdLayout = view.findViewById(R.id.deviceIdLayout)
        toolbar = view.findViewById(R.id.usersDialogToolbar)
        nextPageButton = view.findViewById(R.id.buttonNextPage)
        storeNumberText = view.findViewById(R.id.toolbar_store_number)
        previousPageButton = view.findViewById(R.id.buttonPreviousPage)
        operatorNameText = view.findViewById(R.id.toolbar_operator_name)
        signInButton = view.findViewById(R.id.signInButton)
        middleGuideline = view.findViewById(R.id.layoutGuideLineMiddle)
        middleOuterGuideline = view.findViewById(R.id.layoutGuideLineMiddleOuter)
        clearFilterButton = view.findViewById(R.id.switchUsersDialogClearFilter)
        bottomLayout = view.findViewById(R.id.bottomLayout)
        userPageNavigation = view.findViewById(R.id.userPageNavigation)
        invisibleLayout = view.findViewById(R.id.invisibleLayout)
        addUserButton = view.findViewById(R.id.addUser)
        spacingView = view.findViewById(R.id.userDialogSpacing)
        currentPageText = view.findViewById<TextView>(R.id.textPageCurrent)
        totalPagesText = view.findViewById<TextView>(R.id.textTotalPages)
        parentLayout = view.findViewById(R.id.parentLayout)
        keypadLayout = view.findViewById(R.id.keypadLayout)
        toolbarSubtitleLayout = view.findViewById(R.id.toolbar_subtitle)
        dialogTitleText = view.findViewById(R.id.dialogTitle)

        doneButton = view.findViewById(R.id.switchUsersDialogDone)
        doneButton?.setOnClickListener(this)

        // Must be set before the first queryUsers() call below, because queryUsers() narrows the
        // list to selectedUserIds only while edit mode is on.
        checklistEditMode = selectedUserIds.isNotEmpty()
        context?.let { nonNullContext ->
            //Checking for database and building list
            usersDao = AppDatabase.getAppDatabase(nonNullContext).nomeUsersDao()

            val users = queryUsers() ?: arrayListOf()
            // Preselected ids are matched against the normalized list on either id or keyDash, in
            // the order given. Ids with no matching user are dropped. In edit mode only users
            // already kept by the edit-mode filter can match.
            preselectedUserIds.forEach { userId ->
                val user = users.firstOrNull { it?.id == userId || it?.keyDash == userId }

                if (user != null) {
                    selectedUsers.add(user)
                }
            }

            //Setup the tablet view
            if (SubWayApplication.isTablet) {
                val listLayoutParams3 = usersLayout?.layoutParams
                val displayMetrics = DisplayMetrics()
                activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
                // Adjust the parameters of (usersLayout) that hold list of the users
                if (listLayoutParams3 is RelativeLayout.LayoutParams) {
                    // The width is reapplied on every layout pass. The height is fixed at 87% of
                    // the display height, e.g. 1200 px gives 1044.
                    usersLayout?.viewTreeObserver?.addOnGlobalLayoutListener { resizeDialogWidth(listLayoutParams3, displayMetrics) }
                    // Adjust height
                    listLayoutParams3.height = (displayMetrics.heightPixels * 0.87).toInt()
                    usersLayout?.layoutParams = listLayoutParams3
                }
            }
            perEmployeeCancelButton?.setOnClickListener(this)

            if (dialogMode == DialogMode.CHECKLIST_ASSIGNMENT) {
                if (!SubWayApplication.isTablet) {
                    assignCancelLayout?.visibility = View.VISIBLE
                }
                assignmentDateLayout?.visibility = View.VISIBLE
                assignmentCancelButton?.visibility = View.VISIBLE
                assignmentAssignButton?.visibility = View.VISIBLE
                pinView?.visibility = View.GONE
                assignmentDayText?.text = buildDateHeaderText()
                dateSelector?.reset()
                // Unassigned dates reach the date selector only in edit mode.
                dateSelector?.showDates(currentDate, if (checklistEditMode) unassignedDates else null)
                assignmentCancelButton?.setOnClickListener(this)
                assignmentAssignButton?.setOnClickListener(this)
                assignmentAssignButton?.text = getString(if (checklistEditMode) R.string.checklist_edit_mode_unassign else R.string.checklist_edit_mode_assign)

            } else {
                if (!SubWayApplication.isTablet) {
                    editModeLayout?.setBackgroundColor(Color.WHITE)
                    assignCancelLayout?.visibility = View.GONE
                    // Attach the bottom of the users view to the top of the add user layout
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(editModeLayout)
                    constraintSet.connect(R.id.userView, ConstraintSet.BOTTOM, R.id.addUserLayout, ConstraintSet.TOP, 0)
                    constraintSet.applyTo(editModeLayout)
                }

                assignmentDateLayout?.visibility = View.GONE
                assignmentCancelButton?.visibility = View.GONE
                assignmentAssignButton?.visibility = View.GONE
            }

            // Starting PIN panel state; setSignInEnabled() may change it below.
            val shouldShowPins = FeatureFlags.isCorporateMode() || AppSettings.isPinEnforced || dialogMode == DialogMode.LOGIN
            setPanelsVisibility(if (shouldShowPins) View.VISIBLE else View.GONE)
            usersView?.setDialogMode(dialogMode)
            usersView?.sessionExpired = sessionExpired
            usersView?.compositeDisposable = disposables
            usersView?.selectedUsersForChecklistEditMode = selectedUsers

            // Phones outside assignment mode load the list right away. Otherwise the load runs
            // from the users view's tree observer callback, and tablets register the height
            // listener removed in onDestroy.
            if (!SubWayApplication.isTablet && dialogMode != DialogMode.CHECKLIST_ASSIGNMENT) {
                val list = queryUsers()
                setUserList(list ?: arrayListOf(), false)
            } else {
                usersView?.treeObserverCallback = { _, _ ->
                    val list = queryUsers()
                    setUserList(list ?: arrayListOf(), false)
                }
                if (SubWayApplication.isTablet) {
                    usersView?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
                }
            }
            usersView?.usersViewListener = this
            deviceId = DeviceIdentity.resolveSerialNumber(nonNullContext)
            if (FeatureFlags.isDeviceIdVisible() && dialogMode == DialogMode.LOGIN) {
                deviceIdText?.text = deviceId
                deviceIdLayout?.visibility = View.VISIBLE
            }
            // Loaded again in every mode, so the view has users before any deferred load runs.
            val freshList = queryUsers()
            setUserList(freshList ?: arrayListOf(), false)
            // Phones always start with sign-in disabled; tablets only in the assignment, filter
            // and user-management modes.
            if (!SubWayApplication.isTablet) {
                setSignInEnabled(false)
            } else {
                when (dialogMode) {
                    DialogMode.LOGIN -> hideSoftKeyboard()

                    DialogMode.CHECKLIST_USER_REASSIGNMENT,
                    DialogMode.CHECKLIST_ASSIGNMENT,
                    DialogMode.USER_MANAGEMENT,
                    DialogMode.CHECKLIST_USER_FILTER -> {
                        setSignInEnabled(false)
                    }

                    else -> hideSoftKeyboard()
                }
            }
        }

        cancelButton?.setOnClickListener(this)
        nextPageButton?.setOnClickListener(this)
        previousPageButton?.setOnClickListener(this)
        clearFilterButton?.setOnClickListener(this)

        // On click to add new user
        addUserButton?.let { button ->
            RxView.clicks(button).throttleFirst(1000L, TimeUnit.MILLISECONDS)?.let { observable ->
                observable.doOnError { throw RuntimeException(it) }?.subscribe { continueWithSelection() }
            }?.let { disposables.add(it) }
        }

        pinEditText?.showSoftInputOnFocus = false

        // Keypad
        context?.let { KeyPad.create(it, keypadLayout, this) }?.bindButtons()
        // Events
        signInButton?.setOnClickListener(this)

        // Hide keyboard on text edit touch
        pinEditText?.setOnTouchListener { view, motionEvent -> onUserTouchHide(view, motionEvent) }

        // Its handler returns false, so the click listener set next still receives the tap.
        parentLayout?.setOnTouchListener { view, motionEvent -> onUserListTouch(view, motionEvent) }

        parentLayout?.setOnClickListener { view -> onOutsideClick(view) }

        // Remove the touch effect when the users view is touched and hide the keyboard
        usersView?.setOnTouchListener { view, motionEvent -> onUserViewTouch(view, motionEvent) }

        // Phones in USER_MANAGEMENT or CHECKLIST_USER_FILTER become cancelable, as do NORMAL and
        // CHECKLIST_HEALTH_SURVEY when no sign-in is required. All others stay non-cancelable from
        // onCreate. handleBackNavigation depends on this.
        context?.let {
            if (!SubWayApplication.isTablet && (dialogMode == DialogMode.USER_MANAGEMENT || dialogMode == DialogMode.CHECKLIST_USER_FILTER)) {
                isCancelable = true
            } else if ((dialogMode == DialogMode.CHECKLIST_HEALTH_SURVEY || dialogMode == DialogMode.NORMAL) && !UserRolesManager.isSessionRequired(it)) {
                isCancelable = true
            }
        }
        if (!SubWayApplication.isTablet) {
            // Only phones route the back key to handleBackNavigation.
            dialog?.setOnKeyListener { dialogInterface, i, keyEvent -> onKeyBack(dialogInterface, i, keyEvent) }
        }
        // Runs after the PIN view's visibility is settled above, since the back button's
        // visibility depends on it.
        setPanelsSessionInfo()

        finishTitleSetup()
    }
}
