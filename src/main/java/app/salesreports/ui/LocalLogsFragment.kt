/*
 * Shows the locally stored log files as a list and lets the user open one or clear them all.
 * onCreateView builds the session manager and inflates the screen, adding a separately inflated
 * toolbar. onViewCreated then styles and fills the toolbar, asks the view model to load files, and
 * hands its list to a new LogFileAdapter. Picking a file replaces the container with a detail
 * fragment on the back stack. Clearing asks for confirmation, then clears, reloads and re-feeds
 * the adapter in the same way. The view fields stay null until bindViews runs, so every use goes
 * through ?.
 */
package app.salesreports.ui

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.manager.SessionManager
import com.bridabex.goops.subventory.main.BaseFragment
import app.resources.ColorIds
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.adapters.LogFileAdapter
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.viewmodel.LogViewModel
import logs.LocalLogsView

/**
 * Passes itself to LogFileAdapter, and its onLogFileSelected opens the chosen file.
 */
class LocalLogsFragment : Hilt_LocalLogsFragment(), SessionManager.SessionListener, LocalLogsView {

    private var recyclerView: RecyclerView? = null
    private var toolbarLayout: RelativeLayout? = null
    private var cancelButton: TextView? = null
    private var storeTextView: TextView? = null
    private var usernameTextView: TextView? = null
    private var clearLogsButton: TextView? = null
    private var toolbar: RelativeLayout? = null

    /**
     * Assigned in onCreateView, before setupToolbar reads it in onViewCreated; any earlier read
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var sessionManager: SessionManager
    /**
     * Read once when the fragment is constructed.
     */
    private val isTablet = SubWayApplication.isTablet
    private val viewModel: LogViewModel by viewModels()

    override fun getTitleRes(): Int? {
        // Uses the home title when AppFlavor reports a stored value, otherwise the default title
        // from AppSettings.
        return if (AppFlavor.hasStoredSubwayValue()) Utilities.getHomeTitleRes() else AppSettings.getDefaultTitleRes()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Runs before the views exist so that the session is ready when onViewCreated fills the
        // username.
        initSessionManager()
        return bindViews(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        // Must come before setupRecyclerView, which copies logFileList once and does not observe
        // later changes.
        loadLocalLogs()
        setupRecyclerView()
    }

    private fun loadLocalLogs() {
        viewModel.loadLogFiles()
    }

    private fun initSessionManager() {
        sessionManager = SessionManager(requireContext(), this)
    }

    override fun onLogFileSelected(localLogFile: LogViewModel.LogFile) {
        showLogFile(localLogFile)
    }

    private fun showLogFile(logFile: LogViewModel.LogFile) {
        val fragment = DetailedLogFragment.newInstance(logFile)
        // If the fragment has no activity, nothing happens.
        val transaction = activity?.supportFragmentManager?.beginTransaction()
        transaction?.replace(ResourceIds.container, fragment)
        // Adding the transaction to the back stack makes Back return to this list.
        transaction?.addToBackStack(null)
        transaction?.commit()
    }

    private fun setupRecyclerView() {
        recyclerView?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // A new adapter is built each time the view is created; onClearConfirmed depends on this
        // lateinit having been set here first.
        localLogsFilesListAdapter = LogFileAdapter(this)
        recyclerView?.adapter = localLogsFilesListAdapter
        // Null entries are dropped, so the adapter only receives non-null LogFile items.
        localLogsFilesListAdapter.setLogFiles(viewModel.logFileList.filterNotNull())
    }

    private lateinit var localLogsFilesListAdapter: LogFileAdapter

    private fun setupToolbar() {
        // Only phone builds of the SubOps flavor get primary-colored bars with white text; all
        // other cases keep the layout's own colors.
        if (!isTablet && AppFlavor.isSubOps()) {
            context?.let {
                val colorPrimary = ContextCompat.getColor(it, ColorIds.colorPrimary)
                val white = ContextCompat.getColor(it, ColorIds.white)

                toolbarLayout?.setBackgroundColor(colorPrimary)
                cancelButton?.setTextColor(white)
                storeTextView?.setTextColor(white)
                usernameTextView?.setTextColor(white)
                toolbar?.setBackgroundColor(colorPrimary)
            }
        }

        cancelButton?.setOnClickListener {
            onCancelClick(it)
        }

        clearLogsButton?.setOnClickListener {
            onClearClick(it)
        }

        // While signed out, the username view keeps whatever text the layout gives it.
        if (!sessionManager.isSignedOut()) {
            usernameTextView?.text = sessionManager.getSessionOperatorName()
        }

        // Becomes null when the fragment has no context.
        storeTextView?.text = context?.let {
            DemoModeManager.getDisplayStoreName(it)
        }
    }

    private fun onCancelClick(view: View) {
        val simpleName: String = LocalLogsFragment::class.java.simpleName
        AppLogger.logScreenEvent("Click on Close button [cancel_button]", simpleName, "")

        // Close behaves exactly like the Back key.
        activity?.onBackPressed()
    }

    private fun onClearClick(view: View) {
        val simpleName: String = LocalLogsFragment::class.java.simpleName
        AppLogger.logScreenEvent("Click on clear button [clearLogsButton]", simpleName, "")

        val alertDialog = AlertDialog.Builder(context)
        alertDialog.setTitle(StringResources2.clear_local_logs)
        alertDialog.setMessage(StringResources2.are_you_sure_to_clear_local_logs)
        alertDialog.setCancelable(true)
        // The positive button runs the clear, and the negative button does nothing.
        alertDialog.setPositiveButton(StringResources2.clear) {
                dialogInterface, i -> onClearConfirmed(dialogInterface, i)
        }
        alertDialog.setNegativeButton(StringResources2.cancel) {
                dialogInterface: DialogInterface, i -> onClearCancelled(dialogInterface, i)
        }
        alertDialog.show()
    }

    private fun onClearConfirmed(dialogInterface: DialogInterface, i: Int) {
        // Runs the same load-then-copy sequence as setupRecyclerView, so the list shows the state
        // after clearing.
        viewModel.clearLogs()
        viewModel.loadLogFiles()
        localLogsFilesListAdapter.setLogFiles(viewModel.logFileList.filterNotNull())
    }

    /**
     * Because the dialog is cancelable, Back or a tap outside dismisses it with the same effect.
     */
    private fun onClearCancelled(dialogInterface: DialogInterface, i: Int) {}

    private fun bindViews(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(LayoutIds.fragment_local_logs, container, false)

        val toolbarLinearLayout = view.findViewById<LinearLayout>(ResourceIds.toolbarLinearLayout)
        // Inflated with no parent, so the toolbar root's XML layout attributes are not applied;
        // addView gives it the LinearLayout's default params instead.
        val toolbarInflateView = View.inflate(context, LayoutIds.toolbar_local_logs, null)
        toolbarLinearLayout.addView(toolbarInflateView)

        recyclerView = view.findViewById(ResourceIds.localLogsFilesRecyclerView)

        // These views are looked up in the toolbar view, not in the fragment layout, because they
        // live in the toolbar.
        toolbarLayout = toolbarInflateView.findViewById(ResourceIds.relative_layout_toolbar)
        cancelButton = toolbarInflateView.findViewById(ResourceIds.cancel_button)
        storeTextView = toolbarInflateView.findViewById(ResourceIds.store_text_view)
        usernameTextView = toolbarInflateView.findViewById(ResourceIds.username_text_view)
        clearLogsButton = toolbarInflateView.findViewById(ResourceIds.clearLogsButton)
        toolbar = toolbarInflateView.findViewById(ResourceIds.toolbar)

        return view
    }
}
