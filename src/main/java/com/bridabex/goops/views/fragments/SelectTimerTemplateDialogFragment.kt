/*
 * Shows a dialog listing timer templates in a two-column grid and passes a tapped template to a
 * TimerSelectionViewModel scoped to the activity. onCreateView inflates the layout and fetches the
 * view model. onViewCreated then builds the grid and adapter before it observes the template list
 * and the dismiss event. Selection goes out through handleEvent, and the dialog closes only when
 * the view model posts a dismiss event.
 */
package com.bridabex.goops.views.fragments

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mcxiaoke.koi.ext.dpToPx
import com.bridabex.goops.R
import com.bridabex.goops.adapters.TimerTemplateAdapter
import com.bridabex.goops.subventory.widget.GridSpacingItemDecoration
import com.bridabex.goops.utilities.Event
import com.bridabex.goops.viewmodel.TimerListViewModel2
import com.bridabex.goops.viewmodel.TimerSelectionViewModel
import androidx.recyclerview.widget.RecyclerView

class SelectTimerTemplateDialogFragment : DialogFragment() {
    private lateinit var timerSelectionViewModel: TimerSelectionViewModel
    private lateinit var adapter: TimerTemplateAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_dialog_select_timer_template, container, false)
        // Scoping to requireActivity() gives this dialog the same view model instance as any other
        // fragment of the same activity that asks for this class.
        timerSelectionViewModel = ViewModelProviders.of(requireActivity()).get(TimerSelectionViewModel::class.java)
        dialog?.window?.setTitle(getString(R.string.timer_dialog_title_new))
        return view
    }

    override fun onResume() {
        super.onResume()

        // Width is fixed at 800 dp converted to pixels, and height wraps the content; this runs on
        // every resume.
        dialog!!.window!!.setLayout(800.dpToPx(), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before the observers, because they call adapter, and reading the lateinit
        // adapter before this assignment would throw.
        setupRecyclerView()

        // Null emissions are skipped, so the adapter keeps its previous templates.
        timerSelectionViewModel.timerTemplates.observe(this, Observer { it?.let { adapter.setTemplates(it) } })
        // Any non-null content from getContentIfNotHandled closes the dialog; the string itself is
        // never read.
        timerSelectionViewModel.dismissTimerTemplateDialog.observe(this, Observer<Event<String>> { it?.getContentIfNotHandled()?.let { dismiss() } })
    }

    private fun setupRecyclerView() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = GridLayoutManager(context, columnCount)
        // Spacing comes from the unit_8 dimension in pixels, and the same column count keeps the
        // decoration matched to the layout manager.
        val spacing = resources.getDimensionPixelOffset(R.dimen.unit_8)
        recyclerView.addItemDecoration(GridSpacingItemDecoration(columnCount, spacing, false))
        // The adapter reports a tapped template as a Select event; it selects the template here.
        adapter = TimerTemplateAdapter(requireContext()) { event ->
            if (event is TimerListViewModel2.Event.Select) {
                timerSelectionViewModel.handleEvent(TimerSelectionViewModel.TimerSelectionEvent.SelectTemplate(event.timerTemplate))
            }
        }
        recyclerView.adapter = adapter
    }
}
