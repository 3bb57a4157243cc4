/*
 * Shows a dialog that lists timer templates from a view model and reports the one the user picks
 * to the host activity, which must implement TimerTemplateListener. A tap in the adapter is sent
 * to the view model as a TemplateEvent.Select. The pick comes back through the view model's
 * selectTimerTemplate LiveData, which calls the listener and dismisses the dialog. The view model
 * and its observers are set up in onCreateView, and the adapter is built later in onViewCreated.
 * Because LiveData delivers values only once the owner is started, the adapter normally exists by
 * the time the first list arrives. On phones the dialog is full-screen with no title, no dimming
 * and a fast animation, while tablets keep the base theme and use a two-column grid.
 */
package com.bridabex.goops.views.fragments.timers

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.R
import com.bridabex.goops.adapters.TimerTemplateAdapter
import com.bridabex.goops.database.entity.TimerTemplate
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.InjectorUtils
import com.bridabex.goops.viewmodel.TimerListViewModel2
import com.bridabex.goops.viewmodel.TimerTemplateListViewModel
import com.bridabex.goops.subventory.widget.GridSpacingItemDecoration
import math.ViewHelper

class SelectTimerTemplateDialogFragment : DialogFragment() {

    /**
     * Taken from the host activity in onAttach and cleared in onDestroy.
     */
    private var listener: TimerTemplateListener? = null
    /**
     * Stays null until setupRecyclerView runs, so the template observer skips updates that arrive
     * before then.
     */
    private var adapter: TimerTemplateAdapter? = null
    private lateinit var timetTemplateListViewModel: TimerTemplateListViewModel
    /**
     * Read once when the fragment is constructed, and it decides the theme, the window styling and
     * the layout manager.
     */
    private val isTablet = SubWayApplication.isTablet

    private var cancelView : TextView? = null
    private var storeNumberView: TextView? = null
    private var recyclerView: RecyclerView? = null

    /**
     * Interface for communicating template selection back to the host activity
     */
    interface TimerTemplateListener {
        /**
         * Called when a user selects a timer template
         * @param template The selected timer template
         */
        fun onTemplateSelected(template: TimerTemplate)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the activity does not implement the interface, the cast fails and is rethrown
            // with a message that names the activity.
            val useListener = activity as TimerTemplateListener
            listener = useListener as TimerTemplateListener
        } catch (castException: ClassCastException) {
            throw ClassCastException("$activity must implement TimerTemplateListener")
        }
    }

    /**
     * Tablets fall back to the DialogFragment base theme, and phones use the timers dialog theme.
     */
    override fun getTheme(): Int {
        return if (isTablet) {
            super.getTheme()
        } else {
            R.style.DialogThemeTimers
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // fixed dialog width of 800dp
        val layoutParam = dialog?.window?.attributes
        layoutParam?.width = ViewHelper.dpToPx(800)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Styling runs while the dialog is created, before DialogFragment gives it content,
        // because requestFeature must be called before content is set.
        return applyDialogStyle(dialog)
    }

    private fun applyDialogStyle(dialog: Dialog): Dialog {
        val layoutParams = dialog.window?.attributes
        if (!isTablet) {
            layoutParams?.windowAnimations = R.style.FastDialogAnimation
            dialog.window?.attributes = layoutParams
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
            // A zero dim amount leaves the screen behind the full-screen phone dialog undimmed.
            dialog.window?.setDimAmount(0.0f)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_dialog_select_timer_template, container, false)
        // The view model is scoped to this fragment and built through the injector's factory, and
        // it must exist before observeViewModel runs.
        timetTemplateListViewModel = ViewModelProvider(this, InjectorUtils.provideTimerTemplateListViewModelFactory(requireContext())).get(TimerTemplateListViewModel::class.java)
        observeViewModel()

        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        return view
    }

    /**
     * Observes the view model's template list and template selection events
     */
    fun observeViewModel() {
        // A null list is ignored, and a non-null list replaces the adapter's templates.
        timetTemplateListViewModel.templates.observe(this) { list -> list?.let { adapter?.setTemplates(it) } }
        timetTemplateListViewModel.selectTimerTemplate.observe(this) { selectEvent -> selectEvent?.let {
            // The listener is told and the dialog is dismissed only when the event yields a non-null
            // template.
            it.getContentIfNotHandled()?.let {
                // timer template selected
                listener?.onTemplateSelected(it)
                dismiss()
            }
        } }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        cancelView = view.findViewById(R.id.textViewCancel)
        storeNumberView = view.findViewById(R.id.toolbar_store_number)
        recyclerView = view.findViewById(R.id.recyclerView)

        setupRecyclerView()

        cancelView?.setOnClickListener {
            dismiss()
        }

        storeNumberView?.text = DemoModeManager.getStoreNumber(context)
    }

    private fun setupRecyclerView() {
        if (isTablet) {
            recyclerView?.layoutManager = (GridLayoutManager(context, 2))
            // Adds item spacing built for the same two-column span as the grid.
            recyclerView?.addItemDecoration(GridSpacingItemDecoration(2, 0, false))
        } else {
            recyclerView?.layoutManager = (LinearLayoutManager(context, RecyclerView.VERTICAL, false))
        }
        // Only Select events are forwarded, rewrapped as a template select for the view model, and
        // any other event type is dropped. The result returns through the selectTimerTemplate
        // observer.
        adapter = TimerTemplateAdapter(requireContext()) { event ->
            if (event is TimerListViewModel2.Event.Select) {
                timetTemplateListViewModel.handleEvent(TimerTemplateListViewModel.TemplateEvent.Select(event.timerTemplate))
            }
        }
        recyclerView?.adapter = adapter
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the adapter and listener references when the fragment is destroyed.
        adapter = null
        listener = null
        recyclerView?.adapter = null
    }

    override fun onStart() {
        super.onStart()

        // Applies the full-screen size again on phones each time the fragment starts, once the
        // dialog window is showing.
        if (!isTablet) {
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
}
