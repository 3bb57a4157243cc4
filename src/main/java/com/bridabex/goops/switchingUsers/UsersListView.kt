/*
 * Shows the user list of the switch-users dialog and turns taps in it into selection, edit or
 * remove requests. The layout holds up to three RecyclerView columns, each with its own
 * UserListAdapter. Phones outside CHECKLIST_ASSIGNMENT show one scrolling list of every user.
 * Other cases split users into pages of numberOfUserColumns × pageSize, and getUsersForPage cuts
 * each column's slice. Callers set the mode with setDialogMode, hand over users with setFullList
 * and setUserList (which pages and binds them through setUserAdapter), then call updateLayout to
 * set list and button visibility. Every dialog-level change goes out through usersViewListener.
 * Edits and removals first check permissions, and may ask for a user switch whose
 * SwitchConfirmListener retries the action once.
 */
package com.bridabex.goops.switchingUsers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.manager.SessionManager
import app.resources.ColorIds as AppResourceIds
import session.SessionRequirement
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.UserRolesManager
import com.bridabex.goops.nome.models.NomeUser
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.Utilities
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import format.RoundingUtils
import io.reactivex.disposables.CompositeDisposable
import math.MathUtils

/**
 * Owns the three lists and the paging state (currentPage, pageIndex, pageSize,
 * numberOfUserColumns). It receives item events from every adapter it creates, since each adapter
 * is built with this view as its UserActionListener.
 */
class UsersListView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs),
    View.OnClickListener,
    UserListAdapter.UserActionListener {

    private var dialogTitleView: TextView? = null
    private var checklistLabel: TextView? = null
    var middleGuideline: Guideline? = null
    /**
     * Called once after the first layout pass that attachLayoutListener observes, with the
     * pageSize just measured and userLayout's pixel height, or null when userLayout is missing.
     */
    var treeObserverCallback: ((pageSize: Int?, layoutHeight: Int?) -> Unit)? = null
    /**
     * Receives every dialog-level change made here: button visibility, page texts, keyboard
     * hiding, add/edit/remove requests. While it is null those calls do nothing.
     */
    var usersViewListener: SwitchUsersCallbacks? = null
    var sessionExpired = false
    var compositeDisposable: CompositeDisposable? = null
    /**
     * Zero-based page shown in the paged layout; setCurrentPageText shows it plus one.
     */
    var currentPage = 0
    /**
     * Holds the total page count, not a position. updatePageCount and updatePageControls set it,
     * and getPageOfUser uses it as the last page to scan.
     */
    var pageIndex = 0
    private var firstAdapter: UserListAdapter? = null
    private var secondAdapter: UserListAdapter? = null
    private var thirdAdapter: UserListAdapter? = null
    var selectedUser: NomeUser? = null
        private set
    private var userLayout: LinearLayout? = null
    private var searchLayout: LinearLayout? = null
    private var searchView: SearchView? = null
    private var secondList: RecyclerView? = null
    private var firstList: RecyclerView? = null
    private var thirdList: RecyclerView? = null
    private var users: List<NomeUser> = ArrayList()
    /**
     * The same list instance is passed to every adapter built in the set*RecyclerView methods.
     */
    var selectedUsersForChecklistEditMode: ArrayList<NomeUser> = ArrayList()
    /**
     * Read once at construction, so a view never switches between tablet and phone behaviour.
     */
    private var isTabletMode = SubWayApplication.isTablet
    private var dialogMode: SwitchUsersDialog.DialogMode = SwitchUsersDialog.DialogMode.NORMAL
    /**
     * Users per column list on a page. It is 7 by default, 6 or 7 on phones from setDialogMode,
     * and recalculated from the measured list height by attachLayoutListener.
     */
    private var pageSize = 7
    private var numberOfUserColumns = 3
    /**
     * The three list kinds act as column offsets 0, 1 and 2 inside a page in getUsersForPage.
     */
    private val listKindFirst = 1
    private val listKindSecond = 2
    private val listKindThird = 3
    /**
     * Filled only by setFullList. isSinglePage and isSecondListHidden compare its size with
     * pageSize, not the size of users.
     */
    private val fullList = ArrayList<NomeUser>()

    init {
        // Runs inside the constructor, so every view lookup is done before any public method can
        // be called.
        initViews(context)
    }

    private fun showSwitchDialog(
        adapter: UserListAdapter,
        selectedUser: NomeUser,
        isDelete: Boolean
    ) {
        // The dialog always opens in NORMAL mode. Its listener keeps this view, the adapter and
        // the user so the remove or edit can be retried after the switch.
        val dialog = SwitchUsersDialog.create(
            SwitchUsersDialog.DialogMode.NORMAL,
            userSelectionListener = SwitchConfirmListener(
                isDelete,
                this,
                adapter,
                selectedUser
            ),
        )
        // Showing the dialog is left to usersViewListener; with no listener set, nothing appears.
        usersViewListener?.showSwitchUsersDialog(dialog)
    }

    /**
     * Each touch on a list drops search focus and asks the listener to hide the keyboard. On
     * tablets this covers all three lists; on phones only the second and third.
     */
    private fun attachTouchListeners() {
        if (isTabletMode) firstList?.setOnTouchListener { _, _ ->
            dismissSearchFocus()
            true
        }
        secondList?.setOnTouchListener { _, _ ->
            dismissSearchFocus()
            true
        }
        thirdList?.setOnTouchListener { _, _ ->
            dismissSearchFocus()
            true
        }
    }


    private fun updatePageCount() {
        // Pages are numberOfUserColumns × pageSize users wide and the count is rounded up.
        // Example: 30 users, 7 per column, 3 columns gives 30/21 = 1.43, so 2 pages. An empty list
        // gives 0.
        pageIndex =
            MathUtils.ceil((users.size.toDouble()) / (pageSize * numberOfUserColumns)).toInt()
        if (pageIndex == 1 || users.size < pageSize) {
            usersViewListener?.setPageNavigationVisibility(View.INVISIBLE)
            usersViewListener?.setBottomLayoutVisibility(View.VISIBLE, true)
        } else {
            usersViewListener?.setBottomLayoutVisibility(View.VISIBLE, false)
            usersViewListener?.setPageNavigationVisibility(View.VISIBLE)
            // Shown as a space, the localized "out of" string, a space and the page count, for
            // example " <out of> 2".
            val pageString =
                " " + context.getString(StringResources2.user_dialog_page_out_of) + " " + pageIndex
            usersViewListener?.setTotalPagesText(pageString)
        }
    }


    /**
     * Same work as updatePageCount, except on phones outside CHECKLIST_ASSIGNMENT. There
     * everything is on one list, so the count is fixed at 1 and the bottom layout is removed
     * (GONE).
     */
    private fun updatePageControls() {
        if (!isTabletMode && dialogMode != SwitchUsersDialog.DialogMode.CHECKLIST_ASSIGNMENT) {
            pageIndex = 1
            usersViewListener?.setPageNavigationVisibility(View.INVISIBLE)
            usersViewListener?.setBottomLayoutVisibility(View.GONE, false)
        } else {
            pageIndex =
                MathUtils.ceil(users.size.toDouble() / (pageSize * numberOfUserColumns)).toInt()
            if (pageIndex == 1 || users.size < pageSize) {
                usersViewListener?.setPageNavigationVisibility(View.INVISIBLE)
                usersViewListener?.setBottomLayoutVisibility(View.VISIBLE, true)
            } else {
                usersViewListener?.setBottomLayoutVisibility(View.VISIBLE, false)
                usersViewListener?.setPageNavigationVisibility(View.VISIBLE)
                val pageString =
                    " " + context.getString(StringResources2.user_dialog_page_out_of) + " " + pageIndex
                usersViewListener?.setTotalPagesText(pageString)
            }
        }
    }

    /**
     * && binds tighter than ||. The result is true on phones outside CHECKLIST_ASSIGNMENT, or when
     * fullList fits in one column (for example 5 users with pageSize 7). The two parameters do not
     * enter the result.
     */
    private fun isSinglePage(userListSize: Int, page: Int): Boolean =
        !isTabletMode && dialogMode != SwitchUsersDialog.DialogMode.CHECKLIST_ASSIGNMENT || fullList.size <= pageSize

    /**
     * Finds the page holding selectedUser so setUserList can open on it. Phones outside
     * CHECKLIST_ASSIGNMENT always get 1. Otherwise pages from currentPage through pageIndex are
     * scanned, checking only the first and second column slices. If no slice matches, including
     * when selectedUser is null, the page stays at currentPage.
     */
    private fun getPageOfUser(): Int {
        if (!isTabletMode && dialogMode != SwitchUsersDialog.DialogMode.CHECKLIST_ASSIGNMENT) {
            return 1
        }
        for (page in currentPage..pageIndex) {
            val firstListPageUsers = getUsersForPage(users, page, listKindFirst)
            val containsUser = firstListPageUsers.any { it == selectedUser }
            if (containsUser) {
                return page
            }

            val secondListPageUsers = getUsersForPage(users, page, listKindSecond)
            val containsUser2 = secondListPageUsers.any { it == selectedUser }
            if (containsUser2) {
                return page
            }
        }
        return currentPage
    }

    /**
     * Measures how many rows fit in firstList once it has been laid out and stores that in
     * pageSize. The listener removes itself on its first call, so each attach measures exactly
     * once.
     */
    private fun attachLayoutListener() {
        val viewTreeObserver = firstList?.viewTreeObserver
        viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                firstList?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                // Falls back to a height of 1 px when firstList is null, which yields a pageSize
                // of 0.
                val height = firstList?.height ?: 1
                val density = context?.resources?.displayMetrics?.density ?: 1f
                val dip = height / density
                // The height in dp is truncated to a whole number, then divided by the row height:
                // 68 dp on tablets, 40 dp on phones. Example: 1000 px at density 2.5 is 400 dp,
                // and 400/40 gives 10 rows.
                val unRounded = dip.toInt() / if (isTabletMode) 68.0 else 40.0
                // A fraction of 0.9 or more is rounded up through RoundingUtils.roundUp, for
                // example 4.95 rows; smaller fractions are floored, so 4.41 becomes 4.
                pageSize =
                    if (unRounded - MathUtils.floor(unRounded) >= 0.9)
                        RoundingUtils.roundUp(unRounded)
                    else {
                        MathUtils.floor(unRounded).toInt()
                    }
                treeObserverCallback?.invoke(pageSize, userLayout?.height)
            }
        })
    }

    /**
     * True for a manager, or when role access is allowed and the device is not connected to the
     * portal. onEdit uses it as one of its two ways to allow editing.
     */
    private fun canManageUsers(): Boolean {
        return Utilities.isManager(context) || (UserRolesManager.isAccessAllowed() && !AppFlavor.isConnectedToPortal())
    }

    /**
     * Shown when no session is active. Cancel just closes it, and "switch user" opens the same
     * switch dialog that confirmSwitch would open directly. With a null context nothing is shown.
     */
    private fun showPermissionWarning(
        adapter: UserListAdapter,
        nomeUser: NomeUser,
        isDelete: Boolean
    ) {
        if (context != null) {
            AlertDialog.Builder(context)
                .setTitle(context.getString(StringResources2.warning))
                .setMessage(context.getString(StringResources2.you_do_not_have_permission))
                .setNegativeButton(StringResources2.cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .setPositiveButton(context.getString(StringResources2.switch_user)) { dialog, _ ->
                    showSwitchDialog(adapter, nomeUser, isDelete)
                    dialog.dismiss()
                }
                .create()
                .show()
        }
    }

    /**
     * Both paths end in showSwitchDialog with the same isDelete flag. An active session skips the
     * warning, so the switch is offered directly.
     */
    private fun confirmSwitch(adapter: UserListAdapter, nomeUser: NomeUser, isDelete: Boolean) {
        if (SessionManager(SubWayApplication.getAppContext()).isSessionActive())
            showSwitchDialog(
                adapter,
                nomeUser,
                isDelete,
            )
        else
            showPermissionWarning(adapter, nomeUser, isDelete)
    }

    /**
     * Inflates the layout with this view as its parent, then looks up every child view that the
     * other methods use through nullable fields.
     */
    private fun initViews(context: Context?) {
        val view = inflate(context, LayoutIds.dialog_users_list_layout, this)
        userLayout = view.findViewById(ResourceIds.userView)
        searchLayout = view.findViewById(ResourceIds.searchView)
        secondList = view.findViewById(ResourceIds.secondList)
        thirdList = view.findViewById(ResourceIds.thirdList)
        dialogTitleView = view.findViewById(ResourceIds.userDialogTitle)
        firstList = view.findViewById(ResourceIds.firstList)
        checklistLabel = view.findViewById(ResourceIds.checklistReassignmentLabel)
        searchView = view.findViewById(ResourceIds.userSearchView)
        middleGuideline = view.findViewById(ResourceIds.middleGuideline)
        if (isTabletMode) {
            // Only tablets measure pageSize at start. On phones the layout listener is attached
            // later, by setDialogMode for CHECKLIST_ASSIGNMENT.
            attachLayoutListener()
        }
        attachTouchListeners()
        setupSearch()
        usersViewListener?.setAddUserVisibility(View.VISIBLE)

        context?.let {
            // The cancel button is offered at start only when the app does not require a session.
            if (!UserRolesManager.isSessionRequired(it)) {

                AppLogger.logScreenEvent(
                    "Set CancelButtonVisibility - Visible -- Session required: ${UserRolesManager.isSessionRequired(it)}",
                    "user dialog - ${dialogMode.name}",
                    ""
                )

                usersViewListener?.setCancelButtonVisibility(View.VISIBLE)
            }
        }
    }

    private fun setupSearch() {

        searchView?.let {
            it.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

                // Only a submitted query reaches the listener; the page goes back to 0 first,
                // since the filtered list may have fewer pages. Returning false leaves the
                // SearchView's own submit handling in place.
                override fun onQueryTextSubmit(query: String?): Boolean {
                    currentPage = 0
                    usersViewListener?.onSearchQueryChanged(query)
                    return false
                }

                // Typing alone filters nothing; the text is read later through getSearchQuery or
                // onEdit.
                override fun onQueryTextChange(newText: String?): Boolean {
                    return true
                }
            })
        }
    }

    fun clearSelectedUser() {
        selectedUser = null
    }

    /**
     * Stores the users, sets the dialog buttons for the current mode, recomputes pageIndex, picks
     * the page that holds selectedUser, and then binds the lists. setDialogMode has to be called
     * first, because dialogMode drives every branch here and, through setDialogMode, pageSize and
     * the column count.
     */
    fun setUserList(
        users: List<NomeUser>,
        unassigningUsers: Boolean,
        isPinViewVisible: Boolean
    ) {
        this.users = users
        when (dialogMode) {
            SwitchUsersDialog.DialogMode.USER_MANAGEMENT -> {
                usersViewListener?.setDoneButtonVisibility(View.VISIBLE)
                usersViewListener?.setCancelButtonVisibility(View.INVISIBLE)

                AppLogger.logScreenEvent(
                    "Set CancelButtonVisibility - INVISIBLE - USER_MANAGEMENT",
                    "user dialog - setUserList",
                    ""
                )
                usersViewListener?.setClearFilterVisibility(View.INVISIBLE)
                usersViewListener?.setAddUserText(context?.getString(StringResources2.add_user))

                // USER_MANAGEMENT uses updatePageCount, so it counts pages even on phones, where
                // the other modes fix the count at 1.
                updatePageCount()
            }

            SwitchUsersDialog.DialogMode.CHECKLIST_USER_FILTER -> {
                usersViewListener?.setCancelButtonVisibility(View.VISIBLE)

                AppLogger.logScreenEvent(
                    "Set CancelButtonVisibility - VISIBLE - CHECKLIST_USER_FILTER",
                    "user dialog - setUserList",
                    ""
                )

                usersViewListener?.setAddUserText(context?.getString(StringResources2.checklist_edit_filter_users))
                updatePageControls()
            }

            SwitchUsersDialog.DialogMode.CHECKLIST_USER_REASSIGNMENT -> {
                usersViewListener?.setAddUserText(context?.getString(StringResources2.checklist_edit_mode_assign))
                checklistLabel?.visibility = View.VISIBLE

                AppLogger.logScreenEvent(
                    "Set CancelButtonVisibility - VISIBLE - CHECKLIST_USER_REASSIGNMENT",
                    "user dialog - setUserList",
                    ""
                )

                usersViewListener?.setCancelButtonVisibility(View.VISIBLE)
                usersViewListener?.setDoneButtonVisibility(View.GONE)
                updatePageControls()
            }

            SwitchUsersDialog.DialogMode.CHECKLIST_ASSIGNMENT -> {
                usersViewListener?.setAddUserText(
                    context.getString(
                        if (unassigningUsers) StringResources2.checklist_edit_mode_unassign
                        else StringResources2.checklist_edit_mode_assign
                    )
                )
                updatePageControls()
            }

            SwitchUsersDialog.DialogMode.LOGIN -> {
                updatePageControls()
            }

            SwitchUsersDialog.DialogMode.CHECKLIST_HEALTH_SURVEY -> {
                usersViewListener?.setCancelButtonVisibility(View.VISIBLE)

                AppLogger.logScreenEvent(
                    "Set CancelButtonVisibility - VISIBLE - CHECKLIST_HEALTH_SURVEY",
                    "user dialog - setUserList",
                    ""
                )

                // With the PIN view visible only two columns fit. setNumberOfUserColumns still
                // forces 2 columns in CHECKLIST_ASSIGNMENT.
                setNumberOfUserColumns(if (isPinViewVisible) 2 else 3)
                updatePageControls()
            }

            else -> {
                setNumberOfUserColumns(if (isPinViewVisible) 2 else 3)
                updatePageControls()
            }
        }
        // This has to follow the page-count update above, because getPageOfUser scans pages up to
        // pageIndex.
        currentPage = getPageOfUser()
        setUserAdapter(users)
    }

    /**
     * Only the first column of currentPage is checked, and the page moves back by at most one.
     * Example: 3 columns of 7 and page 1 start at index 21, so 21 remaining users leave it empty
     * and currentPage becomes 0. The lists are not rebound here; that happens on the next
     * setUserAdapter or setUserList call.
     */
    fun adjustPageAfterRemoval(newUsers: List<NomeUser>) {
        // If the current page is empty, navigate to the previous one
        val usersCurrentPage = getUsersForPage(newUsers, currentPage, listKindFirst)
        if (usersCurrentPage.isEmpty() && currentPage != 0) {
            currentPage--
        }
    }

    /**
     * Sets the dialog buttons and which of the three lists show for the current mode and page.
     * isEnabled hides the second or third list in several modes. showManagersOnly hides the
     * add-user button in USER_MANAGEMENT and in the else branch.
     */
    fun updateLayout(isEnabled: Boolean, showManagersOnly: Boolean) {
        usersViewListener?.setClearFilterVisibility(
            if (dialogMode == SwitchUsersDialog.DialogMode.CHECKLIST_USER_FILTER) View.VISIBLE else View.GONE
        )
        if (dialogMode == SwitchUsersDialog.DialogMode.CHECKLIST_USER_FILTER) {
            usersViewListener?.setCancelButtonVisibility(View.VISIBLE)

            AppLogger.logScreenEvent(
                "Set CancelButtonVisibility - VISIBLE - CHECKLIST_USER_FILTER",
                "user dialog  - updateLayout",
                ""
            )

        } else if (AppFlavor.isConnectedToPortal()) {
            if (dialogMode != SwitchUsersDialog.DialogMode.CHECKLIST_ASSIGNMENT || dialogMode != SwitchUsersDialog.DialogMode.CHECKLIST_USER_REASSIGNMENT) {

                AppLogger.logScreenEvent(
                    "Set CancelButtonVisibility - VISIBLE/GONE - ${dialogMode.name} - enabled $isEnabled",
                    "user dialog  - updateLayout",
                    ""
                )

                // INVISIBLE keeps the button's space in the layout; GONE removes it.
                usersViewListener?.setCancelButtonVisibility(
                    if (isEnabled) View.GONE else View.INVISIBLE
                )
            }
        }
        when (dialogMode) {
            SwitchUsersDialog.DialogMode.USER_MANAGEMENT,
            SwitchUsersDialog.DialogMode.CHECKLIST_ASSIGNMENT,
            -> {
                if (dialogMode == SwitchUsersDialog.DialogMode.CHECKLIST_ASSIGNMENT) {

                    AppLogger.logScreenEvent(
                        "Set CancelButtonVisibility - GONE - CHECKLIST_ASSIGNMENT",
                        "user dialog  - updateLayout",
                        ""
                    )

                    usersViewListener?.setCancelButtonVisibility(View.GONE)

                    AppLogger.logScreenEvent(
                        "Set AddUserVisibility - GONE - CHECKLIST_ASSIGNMENT",
                        "user dialog  - updateLayout",
                        ""
                    )

                    usersViewListener?.setAddUserVisibility(View.GONE)

                } else {
                    usersViewListener?.setDoneButtonVisibility(View.VISIBLE)

                    AppLogger.logScreenEvent(
                        "Set AddUserVisibility - VISIBLE/GONE - ${dialogMode.name} - showManagersOnly $showManagersOnly",
                        "user dialog  - updateLayout",
                        ""
                    )

                    if (!showManagersOnly) {
                        usersViewListener?.setAddUserVisibility(View.VISIBLE)
                    } else {
                        usersViewListener?.setAddUserVisibility(View.GONE)
                    }
                }
                // On a single page the third list is never needed. The second is hidden when
                // isEnabled is set or the mode is CHECKLIST_ASSIGNMENT; on phones the block at the
                // end of this method sets the second list again.
                if (isSinglePage(users.size, currentPage)) {
                    secondList?.visibility =
                        if (isEnabled || dialogMode == SwitchUsersDialog.DialogMode.CHECKLIST_ASSIGNMENT) View.GONE else View.VISIBLE

                    thirdList?.visibility = View.GONE
                } else if (dialogMode == SwitchUsersDialog.DialogMode.USER_MANAGEMENT) {
                    // With several pages, the third column shows only if the current page has
                    // users for it. Example: 30 users, 3×7 per page, page 1 puts the third slice
                    // at index 35, past the end, so it is hidden.
                    thirdList?.visibility =
                        if (getUsersForPage(users, currentPage, listKindThird).isEmpty()) View.GONE else View.VISIBLE
                } else {
                    thirdList?.visibility = View.GONE
                }
            }

            SwitchUsersDialog.DialogMode.CHECKLIST_USER_REASSIGNMENT -> {

                AppLogger.logScreenEvent(
                    "Set CancelButtonVisibility - VISIBLE - CHECKLIST_USER_REASSIGNMENT",
                    "user dialog  - updateLayout",
                    ""
                )

                usersViewListener?.setCancelButtonVisibility(View.VISIBLE)

                AppLogger.logScreenEvent(
                    "Set AddUserVisibility - VISIBLE - CHECKLIST_USER_REASSIGNMENT",
                    "user dialog  - updateLayout",
                    ""
                )

                usersViewListener?.setAddUserVisibility(View.VISIBLE)

                if (isSinglePage(users.size, currentPage)) {
                    secondList?.visibility = if (isEnabled) View.GONE else View.VISIBLE
                    thirdList?.visibility = View.GONE
                } else {
                    thirdList?.visibility =
                        if (getUsersForPage(users, currentPage, listKindThird).isEmpty()) View.GONE else View.VISIBLE
                }
            }

            SwitchUsersDialog.DialogMode.LOGIN -> {

                usersViewListener?.setAddUserVisibility(View.GONE)

                usersViewListener?.setPageNavigationWidth(-1)

                searchView?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT

                // LOGIN uses two columns (set in setDialogMode), so the third list is always
                // hidden. On a single page only the first list shows.
                if (isSinglePage(users.size, currentPage)) {
                    firstList?.visibility = View.VISIBLE
                    secondList?.visibility = View.GONE
                    thirdList?.visibility = View.GONE

                } else {
                    thirdList?.visibility = View.GONE

                }
            }

            SwitchUsersDialog.DialogMode.CHECKLIST_HEALTH_SURVEY -> {

                AppLogger.logScreenEvent(
                    "Set AddUserVisibility - GONE - CHECKLIST_HEALTH_SURVEY",
                    "user dialog  - updateLayout",
                    ""
                )

                usersViewListener?.setAddUserVisibility(View.GONE)

                // Add-user is turned off first and turned back on only on tablets. When connected
                // to the portal with user management set to Required, only managers get it.
                if (isTabletMode) {

                    AppLogger.logScreenEvent(
                        "Set AddUserVisibility - VISIBLE/GONE - isManager ${Utilities.isManager(
                            context
                        )} - connectedToPortal: ${AppFlavor.isConnectedToPortal()} - User Management: ${
                            AppSharedPreferences.get(context).getUserManagement().name
                        } - CHECKLIST_HEALTH_SURVEY",
                        "user dialog  - updateLayout",
                        ""
                    )

                    if (AppFlavor.isConnectedToPortal()
                        && AppSharedPreferences.get(context).getUserManagement() == SessionRequirement.Required) {
                        usersViewListener?.setAddUserVisibility(
                            if (Utilities.isManager(context)) View.VISIBLE else View.GONE
                        )
                    } else {
                        usersViewListener?.setAddUserVisibility(View.VISIBLE)
                    }
                }

                AppLogger.logScreenEvent(
                    "Set CancelButtonVisibility - VISIBLE - CHECKLIST_HEALTH_SURVEY",
                    "user dialog  - updateLayout",
                    ""
                )

                usersViewListener?.setCancelButtonVisibility(View.VISIBLE)
                if (isSinglePage(users.size, currentPage)) {
                    secondList?.visibility = if (isEnabled) View.GONE else View.VISIBLE
                    thirdList?.visibility = View.GONE
                    usersViewListener?.setDoneButtonVisibility(View.GONE)
                } else {
                    if (isEnabled) {
                        thirdList?.visibility = View.GONE
                    } else {
                        thirdList?.visibility =
                            if (getUsersForPage(users, currentPage, listKindThird).isEmpty()) View.GONE else View.VISIBLE
                    }
                }
                // Health survey and the else branch recompute the page count after the visibility
                // changes, so the page texts match the current users.
                updatePageControls()
            }

            else -> {
                // The decision at 574 runs after this one, so the visibility it sets is the one
                // that stays in place.
                if (dialogMode != SwitchUsersDialog.DialogMode.CHECKLIST_USER_FILTER && showManagersOnly) {

                    AppLogger.logScreenEvent(
                        "Set AddUserVisibility - GONE - else - ${dialogMode.name} - showManagersOnly $showManagersOnly",
                        "user dialog  - updateLayout - ${dialogMode.name}",
                        ""
                    )

                    usersViewListener?.setAddUserVisibility(View.GONE)
                } else {

                    AppLogger.logScreenEvent(
                        "Set AddUserVisibility - VISIBLE - else - ${dialogMode.name} - showManagersOnly $showManagersOnly",
                        "user dialog  - updateLayout - ${dialogMode.name}",
                        ""
                    )

                    usersViewListener?.setAddUserVisibility(View.VISIBLE)
                }
                // Add-user shows for everyone unless the device is connected to the portal with
                // user management set to Required, outside CHECKLIST_USER_FILTER. In that case
                // only managers get it.
                if (!AppFlavor.isConnectedToPortal() || AppSharedPreferences.get(context).getUserManagement() != SessionRequirement.Required || dialogMode == SwitchUsersDialog.DialogMode.CHECKLIST_USER_FILTER) {

                    AppLogger.logScreenEvent(
                        "Set AddUserVisibility - VISIBLE - else - connected to portal ${AppFlavor.isConnectedToPortal()} - User Management: ${
                            AppSharedPreferences.get(context).getUserManagement().name
                        }",
                        "user dialog  - updateLayout - ${dialogMode.name}",
                        ""
                    )

                    usersViewListener?.setAddUserVisibility(View.VISIBLE)
                } else {

                    AppLogger.logScreenEvent(
                        "Set AddUserVisibility - VISIBLE/GONE - else - " +
                                "isManager ${Utilities.isManager(context)} - " +
                                "connected to portal ${AppFlavor.isConnectedToPortal()} - " +
                                "User Management: ${
                                    AppSharedPreferences.get(context).getUserManagement().name
                                }",
                        "user dialog  - updateLayout - ${dialogMode.name}",
                        ""
                    )

                    usersViewListener?.setAddUserVisibility(
                        if (Utilities.isManager(context)) View.VISIBLE
                        else View.GONE
                    )
                }

                // Cancel shows when no session is needed offline, when user management is not
                // Required while connected, or in the filter mode. Otherwise the user cannot leave
                // the dialog without picking someone.
                if ((!AppFlavor.isConnectedToPortal() && !UserRolesManager.isSessionRequired(
                        context
                    ))
                    ||
                    (AppFlavor.isConnectedToPortal() && AppSharedPreferences.get(context).getUserManagement() != SessionRequirement.Required)
                    ||
                    dialogMode == SwitchUsersDialog.DialogMode.CHECKLIST_USER_FILTER
                ) {
                    usersViewListener?.setCancelButtonVisibility(View.VISIBLE)

                    AppLogger.logScreenEvent(
                        "Set CancelButtonVisibility - VISIBLE - else - " +
                                "connected to portal: ${AppFlavor.isConnectedToPortal()} - " +
                                "session required: ${UserRolesManager.isSessionRequired(context)} - " +
                                "User Management: ${AppSharedPreferences.get(context).getUserManagement().name}",
                        "user dialog  - updateLayout - ${dialogMode.name}",
                        ""
                    )
                } else {

                    AppLogger.logScreenEvent(
                        "Set CancelButtonVisibility - GONE - else - " +
                                "connected to portal: ${AppFlavor.isConnectedToPortal()} - " +
                                "session required: ${UserRolesManager.isSessionRequired(context)} - " +
                                "User Management: ${AppSharedPreferences.get(context).getUserManagement().name}",
                        "user dialog  - updateLayout - ${dialogMode.name}",
                        ""
                    )

                    usersViewListener?.setCancelButtonVisibility(View.GONE)
                }
                if (isSinglePage(users.size, currentPage)) {
                    secondList?.visibility = if (isEnabled) View.GONE else View.VISIBLE
                    thirdList?.visibility = View.GONE
                    usersViewListener?.setDoneButtonVisibility(View.GONE)
                } else {
                    if (isEnabled) {
                        thirdList?.visibility = View.GONE
                    } else {
                        thirdList?.visibility =
                            if (getUsersForPage(users, currentPage, listKindThird).isEmpty()) View.GONE else View.VISIBLE
                    }
                }
                updatePageControls()
            }
        }
        // Runs after every mode branch, so the page buttons reflect the pageIndex and currentPage
        // those branches left.
        usersViewListener?.updatePageButtons()
        // Runs after the mode branches and overrides their list choices on phones. Only
        // CHECKLIST_ASSIGNMENT gets the second column, the third is always hidden, and search
        // takes the full width.
        if (!isTabletMode) {
            if (dialogMode == SwitchUsersDialog.DialogMode.CHECKLIST_ASSIGNMENT) {
                secondList?.visibility = View.VISIBLE
            } else {
                secondList?.visibility = View.GONE
            }
            thirdList?.visibility = View.GONE
            searchView?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * An adapter-triggered remove may always ask for a switch; SwitchConfirmListener calls the
     * three-argument form with false.
     */
    override fun onRemove(adapter: UserListAdapter, nomeUser: NomeUser) = onRemove(adapter, nomeUser, true)

    fun onRemove(adapter: UserListAdapter, nomeUser: NomeUser, askToSwitch: Boolean) {

        // With this permission, onRemoveUser is called directly. Without it, confirmSwitch runs
        // with isDelete true, unless askToSwitch is false (after a sign-in it asked for).
        if (UserRolesManager.hasPermissions(
                context,
                UserRolesManager.getPrintPermissionIds(),
                "2"
            )
        ) {
            usersViewListener?.onRemoveUser(nomeUser)
        } else if (askToSwitch) {
            confirmSwitch(adapter, nomeUser, true)
        }
    }

    /**
     * As with onRemove, adapter-triggered edits may ask for a switch, and the retry from
     * SwitchConfirmListener may not.
     */
    override fun onEdit(adapter: UserListAdapter, nomeUser: NomeUser) = onEdit(adapter, nomeUser, true)

    fun onEdit(adapter: UserListAdapter, nomeUser: NomeUser, askToSwitch: Boolean) {

        // Editing needs either user-management rights or the label permission. Without both, the
        // user is first asked to switch, with isDelete false, unless askToSwitch is false.
        if (!canManageUsers() && !UserRolesManager.hasPermissions(
                context,
                UserRolesManager.getLabelPermissionIds(),
                "2"
            )
        ) {
            if (askToSwitch) confirmSwitch(adapter, nomeUser, false)
        } else {
            // The trimmed search text goes along with the user, so the add/edit screen can start
            // from what was typed.
            val query = searchView?.query?.toString()?.trim()
            usersViewListener?.onAddOrEditUser(nomeUser, query)
        }
    }

    override fun onItemClicked(adapter: UserListAdapter, nomeUser: NomeUser) {
        // Deselect the previous selection regardless of the mode
        firstAdapter?.setSelectedUserId(null)
        firstAdapter?.notifyDataSetChanged()
        secondAdapter?.setSelectedUserId(null)
        secondAdapter?.notifyDataSetChanged()
        thirdAdapter?.setSelectedUserId(null)
        thirdAdapter?.notifyDataSetChanged()

        // USER_MANAGEMENT never highlights a row, matching the null selection the set*RecyclerView
        // methods give that mode.
        if (dialogMode != SwitchUsersDialog.DialogMode.USER_MANAGEMENT) {
            // Set the selected user and mark them distinctly
            adapter.setSelectedUserId(nomeUser.id)
            adapter.notifyDataSetChanged()
        }

        dismissSearchFocus() // Dismiss focus from the search view
        // Stored so that later rebinds in setFirstRecyclerView and the other list setters mark
        // this user again, and so getPageOfUser can find its page.
        selectedUser = nomeUser
        usersViewListener?.setSelectedUserName("${nomeUser.firstName} ${selectedUser?.lastName}")

        // && binds tighter than ||. The first group covers type 1 users when the PIN is not
        // optional and the device is either not connected to the portal or the user has no PIN.
        // The second group covers type 2 users with no PIN when the PIN is not optional. Those
        // users enter their PIN here, on the dialog's key pad, and Sign in checks it; the dialog
        // does the same for every other user.
        if (nomeUser.type == 1 && AppSettings.isPinEnforced && (!AppFlavor.isConnectedToPortal() || nomeUser.pin.isNullOrEmpty()) || nomeUser.type == 2 && nomeUser.pin.isNullOrEmpty() && AppSettings.isPinEnforced
        ) {
            usersViewListener?.setSignInEnabled(true)
        } else {
            usersViewListener?.setSignInEnabled(true)
        }

        // Every tap is logged with the user's name and id under the SwitchUsersDialog screen name.
        val message =
            "User selected ${nomeUser.firstName} ${nomeUser.lastName} | ID = ${nomeUser.id}"
        AppLogger.logScreenEvent(
            message,
            SwitchUsersDialog::class.java.simpleName,
            ""
        )
    }


    /**
     * Same check as onRemove with askToSwitch true: with the permission, the removal goes straight
     * to the listener. Otherwise the user is asked to switch with isDelete set.
     */
    override fun onItemLongClicked(adapter: UserListAdapter, nomeUser: NomeUser) {
        if (UserRolesManager.hasPermissions(
                context,
                UserRolesManager.getPrintPermissionIds(),
                "2"
            )
        ) {
            usersViewListener?.onRemoveUser(nomeUser)
        } else {
            confirmSwitch(adapter, nomeUser, true)
        }
    }

    /**
     * Returns the trimmed query, or an empty string when the search view is missing or empty.
     */
    fun getSearchQuery(): String {
        return searchView?.query?.toString()?.trim() ?: ""
    }

    /**
     * True only when the second list exists, is GONE, and fullList fits into one column of
     * pageSize users.
     */
    val isSecondListHidden: Boolean
        get() {
            val list = secondList
            return list != null && list.visibility == View.GONE && fullList.size <= pageSize
        }

    /**
     * Only the clear-filter button is handled; clicks from any other view are ignored.
     */
    override fun onClick(v: View?) {
        if (v?.id == ResourceIds.switchUsersDialogClearFilter) {
            usersViewListener?.onClearFilter()
        }
    }

    fun clearSearchQuery() {
        // The false argument sets the text without submitting it, so onQueryTextSubmit does not
        // run and currentPage is not reset.
        searchView?.setQuery("", false)
    }

    fun dismissSearchFocus() {
        usersViewListener?.onHideKeyboard()
        searchView?.clearFocus()
    }

    /**
     * Must run before setUserList, since it sets pageSize and numberOfUserColumns, which every
     * paging method reads. Phones also get their layout here; tablets keep pageSize from measuring
     * and only get the column count.
     */
    fun setDialogMode(newMode: SwitchUsersDialog.DialogMode) {
        dialogMode = newMode
        if (!isTabletMode) {
            val params = userLayout?.layoutParams
            if (dialogMode == SwitchUsersDialog.DialogMode.CHECKLIST_ASSIGNMENT) {
                // Phone checklist assignment starts at 6 rows per column. The layout listener
                // attached below then replaces this with the measured value once the resized list
                // has been laid out.
                pageSize = 6
                searchLayout?.background = AppCompatResources.getDrawable(
                    context,
                    ColorResourceIds.dialog_background
                )
                searchView?.background = AppCompatResources.getDrawable(
                    context,
                    DrawableResources.search_background_checklist_assignment
                )
                searchView?.findViewById<EditText?>(androidx.appcompat.R.id.search_src_text)
                    ?.setTextColor(
                        ContextCompat.getColor(context, ColorResourceIds.mobile_checklist_assignment_inner_search_text)
                    )
                secondList?.visibility = View.VISIBLE
                dialogTitleView?.visibility = View.GONE
                usersViewListener?.setAddUserVisibility(View.GONE)
                (userLayout?.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentHeight = 0.41f
                userLayout?.layoutParams = userLayout?.layoutParams
                attachLayoutListener()

            } else {
                dialogTitleView?.text =
                    if (dialogMode == SwitchUsersDialog.DialogMode.USER_MANAGEMENT)
                        context?.getString(StringResources2.settings_manage_users)
                    else
                        context?.getString(StringResources2.user_selection)

                searchLayout?.background =
                    AppCompatResources.getDrawable(
                        context,
                        ColorResourceIds.mobile_user_search_background
                    )
                pageSize = 7
                // In a ConstraintLayout a height of 0 means match constraints, so the user area
                // fills the space its constraints allow.
                params?.height = 0
                userLayout?.layoutParams = params
                secondList?.visibility = View.GONE
                dialogTitleView?.visibility = View.VISIBLE
                usersViewListener?.setAddUserVisibility(View.GONE)
            }
        }
        // LOGIN and CHECKLIST_ASSIGNMENT page through two columns, every other mode through three.
        // setUserList may still change this through setNumberOfUserColumns.
        numberOfUserColumns = if (dialogMode == SwitchUsersDialog.DialogMode.LOGIN
            || dialogMode == SwitchUsersDialog.DialogMode.CHECKLIST_ASSIGNMENT
        ) 2 else 3
    }


    /**
     * The list is copied into fullList, so later changes to the caller's list do not affect the
     * single-page checks.
     */
    fun setFullList(list: List<NomeUser>) {
        fullList.clear()
        fullList.addAll(list)
    }

    fun setNumberOfUserColumns(newValue: Int) {
        // CHECKLIST_ASSIGNMENT is locked to two columns whatever value is passed.
        numberOfUserColumns = if (dialogMode == SwitchUsersDialog.DialogMode.CHECKLIST_ASSIGNMENT) {
            2
        } else {
            newValue
        }
    }

    /**
     * On phones outside CHECKLIST_ASSIGNMENT the first list gets every user and the others are
     * left alone. Otherwise the columns of currentPage are bound: two on a single page, three on
     * several. A null list is ignored.
     */
    fun setUserAdapter(users: List<NomeUser>?) {
        if (!isTabletMode && dialogMode != SwitchUsersDialog.DialogMode.CHECKLIST_ASSIGNMENT) {
            users?.let {
                setFirstRecyclerView(
                    getUsersForPage(
                        users,
                        currentPage,
                        listKindFirst
                    )
                )
                usersViewListener?.updatePageButtons()
            }
        } else {
            if (users != null) {
                // With no users, the first two lists stay visible but empty, with a bordered grey
                // background. The old adapters are emptied in place rather than replaced.
                if (!users.isEmpty()) {
                    if (isSinglePage(users.size, currentPage)) {
                        setFirstRecyclerView(
                            getUsersForPage(
                                users,
                                currentPage,
                                listKindFirst
                            )
                        )
                        setSecondRecyclerView(
                            getUsersForPage(
                                users,
                                currentPage,
                                listKindSecond
                            )
                        )
                    } else {
                        setFirstRecyclerView(
                            getUsersForPage(
                                users,
                                currentPage,
                                listKindFirst
                            )
                        )
                        setSecondRecyclerView(
                            getUsersForPage(
                                users,
                                currentPage,
                                listKindSecond
                            )
                        )
                        setThirdRecyclerView(
                            getUsersForPage(
                                users,
                                currentPage,
                                listKindThird
                            )
                        )
                    }
                    // Shown as one-based text, so page 0 appears as "1".
                    usersViewListener?.setCurrentPageText((currentPage + 1).toString())
                } else {
                    firstList?.visibility = View.VISIBLE
                    firstList?.background =
                        ContextCompat.getDrawable(context, DrawableResources.background_grey_bordered)
                    secondList?.visibility = View.VISIBLE
                    secondList?.background =
                        ContextCompat.getDrawable(context, DrawableResources.background_grey_bordered)
                    firstAdapter?.users?.clear()
                    secondAdapter?.users?.clear()
                    thirdAdapter?.users?.clear()
                    firstAdapter?.notifyDataSetChanged()
                    secondAdapter?.notifyDataSetChanged()
                    thirdAdapter?.notifyDataSetChanged()
                }
                usersViewListener?.updatePageButtons()
            }
        }
    }

    /**
     * Returns one column's slice of a page. The page counts as numberOfUserColumns column-blocks
     * of pageSize users each, and the list kind picks the block's offset. Example: page 1, second
     * list, 3 columns, pageSize 7 gives block 4, so users 28 to 34. With 30 users only 28 and 29
     * come back.
     */
    private fun getUsersForPage(
        users: List<NomeUser>,
        page: Int,
        list: Int
    ): ArrayList<NomeUser> {
        // This layout is one scrolling list, so page and list kind do not matter and the whole
        // list is copied.
        if (!isTabletMode && dialogMode != SwitchUsersDialog.DialogMode.CHECKLIST_ASSIGNMENT) {
            return ArrayList(users)
        }
        val start = when (list) {
            listKindFirst -> page * numberOfUserColumns
            listKindSecond -> page * numberOfUserColumns + 1
            else -> page * numberOfUserColumns + 2
        }
        val startStable = start * pageSize
        val endStable = startStable + pageSize
        // A block that starts exactly at users.size yields an empty slice from the last branch;
        // one starting past it takes the second branch.
        return if (endStable <= users.size) {
            ArrayList(users.subList(startStable, endStable))
        } else if (startStable > users.size) {
            ArrayList()
        } else {
            ArrayList(users.subList(startStable, users.size))
        }
    }

    /**
     * Each call builds a new adapter around the given slice, so any earlier adapter stops
     * receiving updates. The current selection is carried over except in USER_MANAGEMENT.
     */
    private fun setFirstRecyclerView(list: ArrayList<NomeUser>) {
        firstAdapter = UserListAdapter(
            list, this,
            dialogMode, selectedUsersForChecklistEditMode,
            sessionExpired, context
        )
        val selectedUserId = selectedUser?.id
        firstAdapter!!.setSelectedUserId(if (dialogMode == SwitchUsersDialog.DialogMode.USER_MANAGEMENT) null else selectedUserId)
        // && binds tighter than ||, so the grey bordered background is used on tablets and in
        // phone checklist assignment, and white everywhere else.
        firstList?.background =
            if (!isTabletMode && dialogMode == SwitchUsersDialog.DialogMode.CHECKLIST_ASSIGNMENT || isTabletMode) ContextCompat.getDrawable(
                context,
                DrawableResources.background_grey_bordered
            ) else ContextCompat.getDrawable(context, AppResourceIds.white)
        // Tablets use CustomLinearLayoutManager and phones the standard LinearLayoutManager, both
        // vertical.
        firstList?.layoutManager =
            if (isTabletMode)
                CustomLinearLayoutManager(context, RecyclerView.VERTICAL, false)
            else
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        firstList?.adapter = firstAdapter
        firstList?.visibility = View.VISIBLE
    }

    /**
     * Same build as the first list, for the second column's slice.
     */
    private fun setSecondRecyclerView(list: ArrayList<NomeUser>) {
        secondAdapter = UserListAdapter(
            list, this,
            dialogMode, selectedUsersForChecklistEditMode,
            sessionExpired, context
        )
        val selectedUserId = selectedUser?.id
        secondAdapter!!.setSelectedUserId(if (dialogMode == SwitchUsersDialog.DialogMode.USER_MANAGEMENT) null else selectedUserId)
        secondList?.background =
            if (!isTabletMode && dialogMode == SwitchUsersDialog.DialogMode.CHECKLIST_ASSIGNMENT || isTabletMode) ContextCompat.getDrawable(
                context, DrawableResources.background_grey_bordered
            ) else ContextCompat.getDrawable(context, AppResourceIds.white)
        secondList?.layoutManager =
            if (isTabletMode)
                CustomLinearLayoutManager(context, RecyclerView.VERTICAL, false)
            else
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        secondList?.adapter = secondAdapter
        secondList?.visibility = View.VISIBLE
    }

    /**
     * The third column only appears in the paged layout, so it always gets the grey bordered
     * background and CustomLinearLayoutManager, unlike the other two lists.
     */
    private fun setThirdRecyclerView(list: ArrayList<NomeUser>) {
        thirdAdapter = UserListAdapter(
            list, this,
            dialogMode, selectedUsersForChecklistEditMode,
            sessionExpired, context
        )
        thirdAdapter?.setSelectedUserId(if (dialogMode == SwitchUsersDialog.DialogMode.USER_MANAGEMENT) null else selectedUser?.id)
        thirdList?.background = context?.let {
            ContextCompat.getDrawable(
                it,
                DrawableResources.background_grey_bordered
            )
        }
        thirdList?.layoutManager =
            CustomLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        thirdList?.adapter = thirdAdapter
        thirdList?.visibility = View.VISIBLE
    }

}

/**
 * Once another user has signed in through the switch dialog, the remove (isDelete) or edit that
 * asked for it is tried once more for the same user: it goes ahead when the user now signed in
 * may do it, and otherwise nothing more opens. A cancel leaves the list as it is.
 */
class SwitchConfirmListener(
    private val isDelete: Boolean,
    private val usersView: UsersListView,
    private val adapter: UserListAdapter,
    private val user: NomeUser
) : SwitchUsersAction {
    /**
     * The callback's arguments are not used. The action runs for the user and adapter captured at
     * construction, and false keeps it from asking for another switch.
     */
    override fun onActionConfirmed(action: String?, nomeUser: NomeUser?, selectedRole: String?, isMultiSelectEnabled: Boolean) {
        if (isDelete) usersView.onRemove(adapter, user, false) else usersView.onEdit(adapter, user, false)
    }

    override fun onActionCancelled() {}
}
