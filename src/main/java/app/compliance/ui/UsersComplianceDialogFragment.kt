/*
 * Shows a full-screen dialog that lists users for searching and checking, then reports the checked
 * and unchecked user keys to the host activity. newInstance packs the lists and keys into
 * arguments, onAttach takes the activity as the listener, onCreate unpacks the arguments, and
 * onViewCreated wires the list view through setupUsersView. The view calls back through
 * UsersComplianceListener: queries filter and repopulate it via updateUsers, and confirming
 * compares its selection against all user keys before dismissing.
 */
package app.compliance.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StyleIds
import com.bridabex.goops.compliance.UsersComplianceListView
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale

class UsersComplianceDialogFragment : DialogFragment(), UsersComplianceListener {
    /**
     * Full user list from arguments. Search results are built as separate lists, so this list
     * always stays complete.
     */
    private var users: MutableList<NomeUser>? = null
    private var completedSurveyUsers: MutableList<String>? = null
    /**
     * These are the initially selected keys passed to populate. On confirm, the current selection
     * is read back from usersView instead.
     */
    private var selectedUsers: ArrayList<String>? = null
    /**
     * Passed back unchanged to onUsersSelected, like dateString and selectedNomeUserKey.
     */
    private var checklistKey: String? = null
    private var dateString: String? = null
    private var selectedNomeUserKey: String? = null
    private var listener: UsersDialogListener? = null
    private var layout: LinearLayout? = null
    private var usersView: UsersComplianceListView? = null
    private var disposables: CompositeDisposable = CompositeDisposable()

    companion object {
        fun newInstance(
            users: ArrayList<NomeUser>?,
            selectedUsers: ArrayList<String>?,
            completedSurveyUsers: ArrayList<String>?,
            checklistKey: String?,
            selectedNomeUserKey: String?,
            dateString: String?,
        ): UsersComplianceDialogFragment {
            val fragment = UsersComplianceDialogFragment()
            val args = Bundle()
            // These keys must match the ones onCreate reads; a mismatched key leaves that field
            // null.
            args.putParcelableArrayList("USERS_LIST", users)
            args.putStringArrayList("USERS_COMPLETED_SURVEY_LIST", completedSurveyUsers)
            args.putStringArrayList("SELECTED_USERS_LIST", selectedUsers)
            args.putString("CHECKLIST_KEY", checklistKey)
            args.putString("DATE_STRING", dateString)
            args.putString("SELECTED_NOME_USER_KEY", selectedNomeUserKey)
            fragment.arguments = args
            return fragment
        }
    }

    private fun setupUsersView() {
        usersView?.setCompositeDisposable(disposables)

        val users = users
        users?.let {
            if (it.size > 1) {
                // Orders users by "first last" using natural, case-sensitive String order. A null
                // name formats as "null", so firstName null with lastName Smith sorts as "null
                // Smith".
                it.sortWith { user, user2 ->
                    val username = String.format("%s %s", user.firstName, user.lastName)
                    val username2 = String.format(
                        "%s %s",
                        user2.firstName,
                        user2.lastName
                    )
                    compareValues(
                        username,
                        username2
                    )
                }
            }
        }

        // Height and width are ignored. Each call repopulates the view with the full user list,
        // not any current search result.
        usersView?.setTreeObserverCallback { height, width ->
            val users = this.users ?: ArrayList()
            val completedSurveyUsers =
                completedSurveyUsers ?: ArrayList()
            val selectedUsers = selectedUsers ?: ArrayList()
            updateUsers(users, completedSurveyUsers, selectedUsers)
        }

        usersView?.setUsersViewListener(this)
    }

    private fun hideSoftKeyboard() {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }


    override fun onHideKeyboard() {
        hideSoftKeyboard()
    }

    override fun onQueryChanged(newQuery: String?) {
        // A null query leaves the list as it is. An empty query matches every user, since every
        // string contains the empty string.
        if (newQuery == null)
            return

        val lowerCaseQuery = newQuery.lowercase(Locale.getDefault())
        // Matches the lowercased query as a substring of "first last" or of employeeKey, so a user
        // with a null employeeKey can match only by name. Example: "smi" matches both Ann Smith
        // and key "SMI01".
        val filteredList = users?.filter {
            val username = String.format("%s %s", it.firstName, it.lastName).lowercase(Locale.getDefault())
            username.contains(lowerCaseQuery) || it.employeeKey?.lowercase(Locale.getDefault())?.contains(lowerCaseQuery) == true
        }

        val newList = ArrayList<NomeUser>()
        if (filteredList != null) newList.addAll(filteredList)

        val completedSurveyUsers = completedSurveyUsers ?: ArrayList()
        val selectedUsers = selectedUsers ?: ArrayList()
        updateUsers(newList, completedSurveyUsers, selectedUsers)
    }


    private fun updateUsers(
        users: MutableList<NomeUser>,
        listOfUserKeysCompletedSurvey: MutableList<String>,
        selectedUsers: ArrayList<String>
    ) {
        // Sorts the passed list in place. When the tree observer callback passes this.users, the
        // field itself is reordered.
        if (users.size > 1) {
            users.sortWith { user, user2 ->
                val username = String.format("%s %s", user.firstName, user.lastName)
                val username2 = String.format("%s %s", user2.firstName,user2.lastName)
                compareValues(username, username2)
            }
        }

        usersView?.populate(users, listOfUserKeysCompletedSurvey, selectedUsers)
    }


    override fun onCancelRequested() {
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host activity must implement UsersDialogListener; otherwise attaching fails with
            // a ClassCastException.
            listener = context as UsersDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement UsersComplianceDialogFragmentListener")
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            users = it.getParcelableArrayList("USERS_LIST")
            completedSurveyUsers = it.getStringArrayList("USERS_COMPLETED_SURVEY_LIST")
            selectedUsers = it.getStringArrayList("SELECTED_USERS_LIST")
            checklistKey = it.getString("CHECKLIST_KEY")
            dateString = it.getString("DATE_STRING")
            selectedNomeUserKey = it.getString("SELECTED_NOME_USER_KEY")
        }
        // With isCancelable false, back presses and outside touches don't close the dialog.
        // Closing goes through onCancelRequested or onConfirmSelection.
        setStyle(STYLE_NO_FRAME, StyleIds.UsersComplianceDialogFragment)
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Builds a transparent, undimmed, full-size window anchored bottom-centre. The keyboard
        // starts hidden, and the window pans rather than resizes when the keyboard shows.
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.window?.setDimAmount(0f)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
        dialog.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_users_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        usersView = view.findViewById(ResourceIds.userView)
        layout = view.findViewById(ResourceIds.dialogUsersLayout)

        val layoutParams = layout?.layoutParams
        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        // Sizes the inner layout to 81% of display width and 80% of display height, but only when
        // its params are RelativeLayout params. On a 1080x1920 display this gives 874x1536 pixels
        // after truncation.
        if (layoutParams is RelativeLayout.LayoutParams) {
            layoutParams.width = (metrics.widthPixels * 0.81).toInt()
            layoutParams.height = (metrics.heightPixels * 0.8).toInt()
            layout?.layoutParams = layoutParams
        }

        // Must come after the findViewById calls, because setupUsersView calls into usersView only
        // through null-safe calls.
        setupUsersView()

        //dismiss keyboard when user view is touched
        usersView?.setOnTouchListener { v: View?, event: MotionEvent? ->
            hideSoftKeyboard()
            usersView?.closeSearch()
            // Returning false leaves the touch unconsumed, so the list still handles it.
            false
        }
    }

    override fun onConfirmSelection() {
        // A user's key is employeeKeyDash when it is non-empty and differs from employeeKey;
        // otherwise it is employeeKey. Users whose chosen key is null are dropped. Example: key
        // "123" with dash "1-23" gives "1-23".
        val allOtherUsers = users?.mapNotNull { user -> if (user.employeeKey != user.employeeKeyDash && !user.employeeKeyDash.isNullOrEmpty()) user.employeeKeyDash else user.employeeKey}
        val selectedUsers = usersView?.getSelectedUsers() ?: ArrayList()
        val unselectedUsers = mutableListOf<String>()
        allOtherUsers?.let {
            for (user in it) {
                // Every key not in the view's selection counts as unselected, and duplicate keys
                // are kept.
                if (!selectedUsers.contains(user)) {
                    unselectedUsers.add(user)
                }
            }
        }

        // The listener is notified before the dialog is dismissed.
        listener?.onUsersSelected(selectedUsers, unselectedUsers, checklistKey, selectedNomeUserKey, dateString)
        dismiss()
    }

    interface UsersDialogListener {
        fun onUsersSelected(
            selectedUsers: List<String>,
            unselectedUsers: List<String>,
            checklistKey: String?,
            selectedNomeUserKey: String?,
            dateString: String?
        )
    }
}
