/*
 * Shows users split across three RecyclerViews, where each page holds numberOfUserColumns lists of
 * itemsPerPage users. The host calls populate with the users, the survey-completed keys and a
 * selected-keys list. populate computes the page count, picks the starting page and renders
 * through setUserAdapter, which slices the users with paginate. A one-shot global layout listener
 * measures the first list, resizes itemsPerPage and reports it through treeObserverCallback.
 * Button clicks, search submits and the throttled save click go to the UsersComplianceListener,
 * and the save subscription is kept so it can join a CompositeDisposable supplied after
 * construction.
 */
package com.bridabex.goops.compliance

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.compliance.ui.NomeUser
import app.compliance.ui.UsersComplianceAdapter
import app.compliance.ui.UsersComplianceListener

import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.switchingUsers.CustomLinearLayoutManager

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import math.MathUtils
import format.RoundingUtils

import rx.view.ViewClicks

import java.util.concurrent.TimeUnit

/**
 * Handles the done, cancel and paging buttons itself through onClick. Inflation and all listener
 * wiring happen in init, before any data is supplied.
 */
class UsersComplianceListView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs), View.OnClickListener {


    private var saveButton: Button? = null
    private var cancelButton: Button?  = null
    private var doneButton: Button?  = null
    private var nextPageButton: ImageView?  = null
    private var previousPageButton: ImageView? = null
    private var userPageNavigation: LinearLayout? = null
    private var bottomLayout: LinearLayout? = null
    private var searchView: SearchView? = null
    private var totalPagesText: TextView? = null
    private var currentPageText: TextView? = null
    /**
     * Holds the full user list from the last populate call; the paging buttons re-render from it.
     */
    private var users = listOf<NomeUser>()
    private var usersCompletedSurvey = listOf<String>()
    /**
     * The same list instance is handed to every adapter built in the set*RecyclerView methods, so
     * replacing it only affects adapters created afterwards.
     */
    private var selectedUsers = arrayListOf<String>()
    private var usersViewListener: UsersComplianceListener? = null
    private var treeObserverCallback: ((itemsPerPage: Int?, rvHeight: Int?) -> Unit)? =
        null
    /**
     * Stays null until setCompositeDisposable is called, so the save subscription made during init
     * is held in saveClickDisposable until then.
     */
    private var compositeDisposable: CompositeDisposable? = null
    private var saveClickDisposable: Disposable? = null
    /**
     * Rows per list; it stays 7 until the layout callback measures the first list.
     */
    private var itemsPerPage = 7
    private var pageCount = 0
    /**
     * Zero-based; the user sees it as currentPage + 1.
     */
    private var currentPage = 0
    private var numberOfUserColumns = 3
    /**
     * Passed to paginate to pick the list's offset within a page: 0, 1 or 2 blocks of
     * itemsPerPage.
     */
    private val firstListId = 1
    private val secondListId = 2
    private val thirdListId = 3


    init {
        inflateViews(context)
    }

    // Returns the slice of users shown in the given list of the given page, clamped to the list size
    private fun paginate(users: List<NomeUser>, page: Int, list: Int): ArrayList<NomeUser> {
        // Each list owns one block of itemsPerPage users, and each page spans numberOfUserColumns
        // blocks. With itemsPerPage 7 and three columns, page 1 list 2 starts at (3 + 1) * 7 = 28
        // and ends at 35.
        val start = when (list) {
            firstListId -> page * numberOfUserColumns
            secondListId -> page * numberOfUserColumns + 1
            else -> page * numberOfUserColumns + 2
        } * itemsPerPage
        val end = itemsPerPage + start
        // A short final block is cut at users.size. A block starting past the end yields an empty
        // list, and a start equal to size also gives an empty sublist.
        if (end <= users.size) {
            return ArrayList(users.subList(start, end))
        }
        return if (start > users.size) ArrayList() else ArrayList(users.subList(start, users.size))
    }

    private var firstAdapter: UsersComplianceAdapter? = null
    private var secondAdapter: UsersComplianceAdapter? = null
    private var thirdAdapter: UsersComplianceAdapter? = null
    private var currentUser: NomeUser? = null

    /**
     * Scans pages from currentPage through pageCount inclusive and returns the first page whose
     * first or second list contains currentUser, compared with equals. The third list is not
     * checked, and if nothing matches the current page is kept.
     */
    private fun getPageOfUser(): Int {
        for (i in currentPage..pageCount) {
            if (paginate(users, i, firstListId).any { it == currentUser })
                return i
            else if (paginate(users, i, secondListId).any { it == currentUser })
                return i
        }

        return currentPage
    }

    private var firstRecyclerView: RecyclerView? = null

    private var secondRecyclerView: RecyclerView? = null

    private var thirdRecyclerView: RecyclerView? = null

    private var userView: LinearLayout? = null


    /**
     * Returns true only when the bottom layout has children and every one of them is GONE. A
     * missing or childless layout counts as not empty, so updatePageCount keeps it visible.
     */
    private fun isBottomLayoutEmpty(): Boolean {
        val childCount = bottomLayout?.childCount ?: 0
        if (childCount == 0) {
            return false
        }

        for (i in 0 until childCount) {
            val childView = bottomLayout?.getChildAt(i)
            if (childView != null && childView.visibility != View.GONE) {
                return false
            }
        }
        return true
    }

    private fun setupLayoutCallback() {
        // Waits for a layout pass so the first list has a real height to measure.
        firstRecyclerView?.viewTreeObserver?.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself first, so later layout passes don't recompute
                    // itemsPerPage.
                    firstRecyclerView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    val rvHeight = firstRecyclerView?.height ?: 0
                    val density =
                        this@UsersComplianceListView.context?.resources?.displayMetrics?.density
                            ?: 1f
                    // Converts pixels to dp, with density falling back to 1 when there is no
                    // context. For example, 924 px at density 2 gives 462 dp, and 462 / 65.0 is
                    // about 7.11 rows of 65 dp.
                    val heightInDp = rvHeight / density
                    val dividedUserViewHeight = heightInDp.toInt() / 65.0

                    // When the fractional part of the row count is 0.9 or more, the count goes
                    // through RoundingUtils.round; otherwise it is floored with MathUtils.floor.
                    itemsPerPage =
                        if (dividedUserViewHeight - MathUtils.floor(dividedUserViewHeight) >= 0.9) RoundingUtils.round(
                            dividedUserViewHeight
                        ) else MathUtils.floor(dividedUserViewHeight).toInt()

                    // Only updates the field and notifies, with nothing re-rendered here, so the
                    // new size applies on the next populate or page change. The second argument is
                    // userView's height.
                    getTreeObserverCallback()?.invoke(itemsPerPage, userView?.height)
                }
            })
    }


    private fun inflateViews(context: Context?) {
        // Inflates into this view and caches the children. This must come before the setup calls,
        // which read these fields through null-safe calls.
        View.inflate(
            context,
            LayoutIds.dialog_compliance_users_list_layout,
            this
        ).apply {
            saveButton = findViewById(ResourceIds.saveCompliance)
            cancelButton = findViewById(ResourceIds.cancelCompliance)
            firstRecyclerView = findViewById(ResourceIds.firstList)
            secondRecyclerView = findViewById(ResourceIds.secondList)
            thirdRecyclerView = findViewById(ResourceIds.thirdList)
            userView = findViewById(ResourceIds.userView)
            doneButton = findViewById(ResourceIds.switchUsersDialogDone)
            nextPageButton = findViewById(ResourceIds.buttonNextPage)
            previousPageButton = findViewById(ResourceIds.buttonPreviousPage)
            userPageNavigation = findViewById(ResourceIds.userPageNavigation)
            bottomLayout = findViewById(ResourceIds.bottomLayout)
            searchView = findViewById(ResourceIds.userSearchView)
            totalPagesText = findViewById(ResourceIds.textTotalPages)
            currentPageText = findViewById(ResourceIds.textPageCurrent)
        }
        setupLayoutCallback()
        setupListeners()
        setupSearch()
        saveButton?.visibility = android.view.View.VISIBLE
        // Cancel is made visible only when a context was passed.
        if (context != null) {
            cancelButton?.visibility = android.view.View.VISIBLE
        }
    }

    private fun setupSearch() {
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // A submit restarts at page 0 and hands the query to the listener. Returning false
            // lets SearchView still perform its default submit handling.
            override fun onQueryTextSubmit(query: String?): Boolean {
                currentPage = 0
                getUsersViewListener()?.onQueryChanged(query)
                return false
            }

            // Reports typing as handled without acting on it, so only a submit produces a query.
            override fun onQueryTextChange(newText: String?): Boolean {
                return true
            }

        })
    }


    private fun setupListeners() {

        doneButton?.setOnClickListener(this)
        cancelButton?.setOnClickListener(this)
        nextPageButton?.setOnClickListener(this)
        previousPageButton?.setOnClickListener(this)

        // Touching any list drops search focus and asks for the keyboard to be hidden. Returning
        // true reports the touch as consumed by this listener.
        firstRecyclerView?.setOnTouchListener { _, _ ->
            closeSearch()
            true
        }

        secondRecyclerView?.setOnTouchListener { _, _ ->
            closeSearch()
            true
        }

        thirdRecyclerView?.setOnTouchListener { _, _ ->
            closeSearch()
            true
        }

        // throttleFirst passes only the first click in each one-second window, so rapid taps
        // confirm the selection once.
        val disposable = saveButton?.let { button ->
            ViewClicks.clicks(button)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
        }
            ?.doOnError { ClickErrorLogger(it as Throwable) }
            ?.subscribe { usersViewListener?.onConfirmSelection() }
        // Kept so setCompositeDisposable can add it later. At init compositeDisposable is still
        // null, so the add below does nothing at that point.
        saveClickDisposable = disposable
        if (disposable != null) {
            compositeDisposable?.add(disposable)
        }
    }


    private fun setFirstRecyclerView(users: ArrayList<NomeUser>) {
        // A fresh adapter is built on every render, sharing the current selectedUsers and
        // usersCompletedSurvey instances. The filter is currentUser's employeeKey, which is null
        // while currentUser is null.
        firstAdapter = UsersComplianceAdapter(
            users,
            selectedUsers,
            usersCompletedSurvey,
        ).apply { this.setFilter(currentUser?.employeeKey) }
        firstRecyclerView?.background =
            context?.getDrawable(DrawableResources.background_grey_bordered)
        firstRecyclerView?.layoutManager =
            CustomLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        firstRecyclerView?.adapter = firstAdapter
        firstRecyclerView?.visibility = View.VISIBLE
    }

    private fun setSecondRecyclerView(users: ArrayList<NomeUser>) {
        secondAdapter = UsersComplianceAdapter(
            users,
            selectedUsers,
            usersCompletedSurvey,
        ).apply { this.setFilter(currentUser?.employeeKey) }

        secondRecyclerView?.background =
            context?.getDrawable(DrawableResources.background_grey_bordered)
        secondRecyclerView?.layoutManager =
            CustomLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        secondRecyclerView?.adapter = secondAdapter
        secondRecyclerView?.visibility = View.VISIBLE
    }

    private fun setThirdRecyclerView(users: ArrayList<NomeUser>) {
        thirdAdapter = UsersComplianceAdapter(
            users,
            selectedUsers,
            usersCompletedSurvey,
        ).apply { this.setFilter(currentUser?.employeeKey) }

        thirdRecyclerView?.background =
            context?.getDrawable(DrawableResources.background_grey_bordered)
        thirdRecyclerView?.layoutManager =
            CustomLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        thirdRecyclerView?.adapter = thirdAdapter
        thirdRecyclerView?.visibility = View.VISIBLE
    }

    /**
     * A null list leaves the lists untouched.
     */
    private fun setUserAdapter(users: List<NomeUser>?) {
        users?.let {
            if (it.isNotEmpty()) {

                // When the page's first list already reaches the end, only two lists are rebuilt
                // and the third adapter is emptied. With 7 per list and 3 columns, 5 users on page
                // 0 fill the first list and leave the second empty. With 20 users, page 0 is not
                // last, so the lists get users 0–7, 7–14 and 14–20.
                if (isLastPage(it.size, currentPage)) {
                    setFirstRecyclerView(paginate(it, currentPage, firstListId))
                    setSecondRecyclerView(paginate(it, currentPage, secondListId))
                    thirdAdapter?.items?.clear()
                    thirdAdapter?.notifyDataSetChanged()

                } else {
                    setFirstRecyclerView(paginate(it, currentPage, firstListId))
                    setSecondRecyclerView(paginate(it, currentPage, secondListId))
                    setThirdRecyclerView(paginate(it, currentPage, thirdListId))
                }


                currentPageText?.text = (currentPage + 1).toString()
            } else {
                // With no users, the first two lists stay visible and bordered while each existing
                // adapter is emptied in place.
                firstRecyclerView?.visibility = View.VISIBLE
                firstRecyclerView?.background =
                    context?.getDrawable(DrawableResources.background_grey_bordered)
                secondRecyclerView?.visibility = View.VISIBLE
                secondRecyclerView?.background =
                    context?.getDrawable(DrawableResources.background_grey_bordered)
                firstAdapter?.items?.clear()
                secondAdapter?.items?.clear()
                thirdAdapter?.items?.clear()
                firstAdapter?.notifyDataSetChanged()
                secondAdapter?.notifyDataSetChanged()
                thirdAdapter?.notifyDataSetChanged()
            }
        }

    }

    private fun updatePageCount() {
        // A page holds itemsPerPage times numberOfUserColumns users, rounded up. For example, 50
        // users at 7 × 3 gives 50 / 21 ≈ 2.38, so 3 pages, and no users gives 0.
        pageCount =
            MathUtils.ceil((users.size.toDouble() / (itemsPerPage * numberOfUserColumns))).toInt()
        // Navigation is hidden for a single page or for fewer users than fill one list. In that
        // case the bottom layout disappears only if every child in it is GONE.
        if (pageCount == 1 || users.size < itemsPerPage) {
            userPageNavigation?.visibility = android.view.View.INVISIBLE
            bottomLayout?.visibility = if (isBottomLayoutEmpty()) android.view.View.GONE else android.view.View.VISIBLE
        } else {
            bottomLayout?.visibility = android.view.View.VISIBLE
            userPageNavigation?.visibility = android.view.View.VISIBLE
            // Pairs with currentPageText to read, for example, "2 / 3".
            totalPagesText?.text = StringBuilder(" / $pageCount")
        }
    }

    /**
     * True when all users fit within the page's first list. With 7 per list and 3 columns, page 1
     * is last for up to (3 + 1) * 7 = 28 users.
     */
    private fun isLastPage(userListSize: Int, page: Int) =
        userListSize <= (page * numberOfUserColumns + 1) * itemsPerPage


    fun closeSearch() {
        // Called on every list touch as well as from outside.
        usersViewListener?.onHideKeyboard()
        searchView?.clearFocus()
    }


    /**
     * Intended to display three lists of user's on each page,
     * The users are rendered out per page based on the itemsPerPage size of each list
     * multiplied by the numberOfUserColumns on the page.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Done and cancel both lead to the same cancel request.
            ResourceIds.switchUsersDialogDone, ResourceIds.cancelCompliance -> {
                usersViewListener?.onCancelRequested()
            }

            ResourceIds.buttonNextPage -> {
                // The bounds keep currentPage within 0 until pageCount, so clicks past either end
                // are ignored. A valid move re-renders from the cached users.
                if (currentPage < pageCount - 1) {
                    currentPage++
                    setUserAdapter(users)
                }

            }

            ResourceIds.buttonPreviousPage -> {
                if (currentPage > 0) {
                    currentPage--
                    setUserAdapter(users)
                }

            }
        }
    }

    fun setNumberOfUserColumns(newValue: Int) {
        // Takes effect on the next pagination; populate resets it to 3.
        numberOfUserColumns = newValue
    }

    fun populate(
        users: List<NomeUser>,
        usersCompletedSurvey: List<String>,
        selectedUsers: ArrayList<String>,
    ) {
        // Assigns the caller's list instances, so the adapters built next share selectedUsers with
        // the caller.
        this.users = users
        this.usersCompletedSurvey = usersCompletedSurvey
        this.selectedUsers = selectedUsers
        setNumberOfUserColumns(3)
        // The page count must be current before getPageOfUser runs, because its scan stops at
        // pageCount.
        updatePageCount()
        currentPage = getPageOfUser()
        setUserAdapter(users)
    }

    fun setUsersViewListener(listener: UsersComplianceListener?) {
        usersViewListener = listener
    }

    fun getUsersViewListener(): UsersComplianceListener? = usersViewListener

    /**
     * Returns the same list instance the adapters were given.
     */
    fun getSelectedUsers(): ArrayList<String> = selectedUsers

    fun setSelectedUsers(selectedUsers: ArrayList<String>) {
        // Adapters already built keep the previous list until the next render.
        this.selectedUsers = selectedUsers
    }

    fun getCompositeDisposable(): CompositeDisposable? = compositeDisposable

    fun setCompositeDisposable(compositeDisposable: CompositeDisposable?) {
        this.compositeDisposable = compositeDisposable
        // Adds the save-click subscription created during init, which had no container at that
        // time.
        saveClickDisposable?.let { compositeDisposable?.add(it) }
    }


    fun getTreeObserverCallback(): ((itemsPerPage: Int?, rvHeight: Int?) -> Unit)? =
        treeObserverCallback


    fun setTreeObserverCallback(treeObserverCallback: ((itemsPerPage: Int?, rvHeight: Int?) -> Unit)?) {
        this.treeObserverCallback = treeObserverCallback
    }

}
