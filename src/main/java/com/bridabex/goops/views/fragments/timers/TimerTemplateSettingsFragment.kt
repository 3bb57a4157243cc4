/*
 * Shows the timer templates in a vertical RecyclerView, sorted case-insensitively by localized
 * name, with close, cancel and add controls and the store and operator name. onCreateView builds
 * the session manager and view model and subscribes to its LiveData before inflating the layout.
 * onViewCreated then wires the clicks and creates the adapter, which forwards its events to the
 * view model's handleEvent. Edit events open a TimerTemplateDialog with the template's ids, while
 * add clicks open one without arguments.
 */
package com.bridabex.goops.views.fragments.timers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.manager.SessionManager
import com.bridabex.goops.R
import com.bridabex.goops.adapters.TimerTemplateAdapter2
import com.bridabex.goops.entity.TemplateWithFiles
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.ViewModelFactories
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.viewmodel.TimerListViewModel2

class TimerTemplateSettingsFragment : Fragment(), SessionManager.SessionListener {
    /**
     * Bundle key under which onSaveInstanceState stores needsLayoutManager and onCreate reads it
     * back.
     */
    private val layoutManagerKey = "FIRST_TIME_SET_LAYOUT_MANAGER"
    private lateinit var timerTemplateListViewModel: TimerListViewModel2
    private lateinit var timerTemplateAdapter: TimerTemplateAdapter2

    private var timerTemplateRecyclerView: RecyclerView? = null
    private var closeTextView: TextView? = null
    private var addTextView: TextView? = null
    private var cancelButton: TextView? = null
    private var storeTextView: TextView? = null
    private var usernameTextView: TextView? = null
    private var addButton: TextView? = null

    // Set the layout manager once per view; the flag survives recreation via the saved state
    private var needsLayoutManager: Boolean = true
    /**
     * Read once, when the fragment instance is constructed.
     */
    private val isTablet = SubWayApplication.isTablet
    private lateinit var sessionManager: SessionManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on re-creation. A bundle without the key yields false; a new view still gets
        // a layout manager.
        savedInstanceState?.let { safeBundle ->
            needsLayoutManager = safeBundle.getBoolean(layoutManagerKey, false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Registers this fragment as the SessionListener. setupViews later asks this manager for
        // expiry and the operator name.
        sessionManager = SessionManager(requireContext(), this)

        timerTemplateListViewModel =
            ViewModelProvider(
                this,
                ViewModelFactories.createAssignedItemFactory(requireContext())
            )[TimerListViewModel2::class.java]

        // This runs before the adapter exists, which is safe because LiveData delivers only once
        // the view lifecycle is started, after onViewCreated has created the adapter.
        observeViewModel()

        val view = inflater.inflate(R.layout.fragment_timer_settings, container, false)

        // On tablets the header row and the toolbar are added inline
        if (isTablet) {
            val toolbarLinearLayout = view.findViewById<LinearLayout>(R.id.toolbarLinearLayout)
            val includedLinearLayout = view.findViewById<LinearLayout>(R.id.includedLinearLayout)

            val headerView = View.inflate(context, R.layout.header_row_timer_template, null)
            includedLinearLayout.addView(headerView)

            val toolbar =
                View.inflate(context, R.layout.toolbar_timer_settings, null)
            toolbarLinearLayout.addView(toolbar)
        }

        // Unlike the close and add text views, which are looked up in onViewCreated, these are
        // looked up here. A missing id leaves the field null, so that control simply gets no
        // handler or text.
        cancelButton = view.findViewById(R.id.cancel_button)
        storeTextView = view.findViewById(R.id.store_text_view)
        usernameTextView = view.findViewById(R.id.username_text_view)
        addButton = view.findViewById(R.id.add_button)
        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the flag so that a restored instance keeps its value.
        outState.putBoolean(layoutManagerKey, needsLayoutManager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        timerTemplateRecyclerView =
            view.findViewById<RecyclerView>(R.id.timerTemplateRecyclerView)
        closeTextView = view.findViewById(R.id.closeTextView)
        addTextView = view.findViewById(R.id.addTextView)

        setupViews()
        setupRecyclerView()
    }

    /**
     * Uses the brand toolbar color when AppFlavor.hasStoredSubwayValue() is true, and the app's
     * default toolbar color otherwise.
     */
    override fun getToolbarColor(): Int? {
        return if (AppFlavor.hasStoredSubwayValue()) Utilities.getBrandToolbarColor() else AppSettings.getDefaultToolbarColor()
    }

    private fun setupRecyclerView() {
        // The null check covers restored instances. For example, an instance saved with the flag
        // false gets a fresh RecyclerView whose layoutManager is null, so it still gets one here.
        if (needsLayoutManager || timerTemplateRecyclerView?.layoutManager == null) {
            needsLayoutManager = false
            timerTemplateRecyclerView?.layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }

        // A new adapter is created on each view creation, and its events go straight to the view
        // model's handleEvent.
        timerTemplateAdapter = TimerTemplateAdapter2(
            requireContext(),
            timerTemplateListViewModel::handleEvent
        )

        timerTemplateRecyclerView?.adapter = timerTemplateAdapter
    }

    /**
     * Close and cancel both trigger back navigation, and both add controls open the add dialog.
     */
    fun setupViews() {
        closeTextView?.setOnClickListener { handleCloseClick() }
        addTextView?.setOnClickListener { handleAddClick() }
        cancelButton?.setOnClickListener { handleCloseClick() }
        addButton?.setOnClickListener { handleAddClick() }
        // The operator name is written only while the session has not expired.
        if (!sessionManager.isExpiredSession()) {
            usernameTextView?.text = sessionManager.getSessionOperatorName()
        }
        // Stays null when the fragment has no context.
        storeTextView?.text = context?.let { DemoModeManager.getDisplayStoreName(it) }
    }

    private fun observeViewModel() {
        timerTemplateListViewModel.templates.observe(viewLifecycleOwner) { templates ->
            templates?.let {
                // Example: for "apple" and "Banana", case-sensitive ordering puts Banana first
                // because uppercase sorts before lowercase; this comparator puts apple first.
                val comparator = String.CASE_INSENSITIVE_ORDER
                val sortedTemplates = templates.sortedWith(Comparator<TemplateWithFiles> { o1, o2 ->
                    comparator.compare(
                        o1.timerTemplate.templateNameLocalized,
                        o2.timerTemplate.templateNameLocalized
                    )
                })
                // Sends the view model's empty-state flag along with the sorted list.
                timerTemplateAdapter.setItems(
                    sortedTemplates,
                    timerTemplateListViewModel.isEmptyState()
                )
            }
        }

        // When take() returns null, no dialog is shown.
        timerTemplateListViewModel.editEvents.observe(viewLifecycleOwner) { event ->
            event?.take()?.let { timer ->
                val dialog = TimerTemplateDialog()
                // The dialog receives the template's id and brand template id under these argument
                // keys.
                val args = Bundle().apply {
                    putString("templateId", timer.id)
                    putString("brandTemplateId", timer.brandTemplateId)
                }
                dialog.arguments = args


                // Nothing is shown while the fragment has no fragmentManager, for example when it
                // is not attached.
                fragmentManager?.let { fragmentManager ->
                    dialog.show(
                        fragmentManager,
                        TimerTemplateDialog::class.simpleName
                    )
                }
            }
        }
    }

    private fun handleCloseClick() {
        AppLogger.logScreenEvent("Click on Close button [cancel_button]", TimerTemplateSettingsFragment::class.java.simpleName, "")
        // Hands off to the host activity's back handling, and does nothing when there is no
        // activity.
        activity?.onBackPressed()
    }

    private fun handleAddClick() {
        AppLogger.logScreenEvent("Click on Add button [add_button]", TimerTemplateSettingsFragment::class.java.simpleName, "")
        showAddTemplateDialog()
    }

    /**
     * Opens the dialog without arguments, unlike the edit path, and tags it with this fragment's
     * class name rather than the dialog's.
     */
    private fun showAddTemplateDialog() {
        val dialog = TimerTemplateDialog()
        fragmentManager?.let { fragmentManager ->
            dialog.show(fragmentManager, TimerTemplateSettingsFragment::class.simpleName)
        }
    }
}
