/*
 * Shows a list of timer templates and opens a dialog to create or edit one. onCreateView builds
 * the view model and registers its observers, and onViewCreated wires the toolbar and the list.
 * The adapter hands row events to the view model's handleEvent, and the view model's template list
 * and edit events come back through the observers. The adapter is assigned only in onViewCreated,
 * so template updates rely on it being set before the first list delivery.
 */
package com.bridabex.goops.views.fragments.timers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bridabex.goops.R
import com.bridabex.goops.adapters.TimerTemplateListAdapter
import com.bridabex.goops.manager.SessionManager
import com.bridabex.goops.subventory.utilities.UserDefaultsHelper
import com.bridabex.goops.utilities.InjectorUtils
import com.bridabex.goops.viewmodel.TimerTemplateListViewModel

class TimerSettingsFragment : Fragment() {

    private lateinit var timerTemplateAdapter: TimerTemplateListAdapter
    private lateinit var timetTemplateListViewModel: TimerTemplateListViewModel
    private lateinit var sessionManager: SessionManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        sessionManager = SessionManager(requireContext())
        val timerTemplateListViewModelFactory = InjectorUtils.provideTimerTemplateListViewModelFactory(requireContext())
        // Passing this fragment scopes the view model to the fragment, so it outlives a recreated
        // view of the same fragment instance.
        timetTemplateListViewModel = ViewModelProviders.of(this, timerTemplateListViewModelFactory).get(TimerTemplateListViewModel::class.java)
        subscribeUI()

        return inflater.inflate(R.layout.fragment_timer_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        prepareRecyclerView()
    }

    private fun subscribeUI() {
        // newest created first, then most recently updated
        timetTemplateListViewModel.templates.observe(viewLifecycleOwner, Observer { templates ->
            if(templates != null) {
                // Both keys are negated millisecond values, so ascending order puts larger times
                // first. Created times 200 and 100 give keys -200 and -100, which places the 200
                // template first. updatedDate only decides between equal created times.
                timerTemplateAdapter.update(templates.sortedWith(compareBy({ -it.timerTemplate.createdDate.time },{ -it.timerTemplate.updatedDate.time})))
            }
        })

        timetTemplateListViewModel.editTimerTemplate.observe(viewLifecycleOwner, Observer {
            // Nothing opens for a null event or when getContentIfNotHandled yields null.
            it?.getContentIfNotHandled()?.let {
                TimerTemplateDialogFragment().let { frag ->
                    val bundle = Bundle()
                    bundle.putString("templateId", it.id)
                    frag.arguments = bundle
                    frag.show(parentFragmentManager, TimerTemplateDialogFragment::class.simpleName)
                }
            }
        })
    }

    fun prepareRecyclerView() {
        val timerTemplateRecyclerView = requireView().findViewById<RecyclerView>(R.id.timerTemplateRecyclerView)
        timerTemplateRecyclerView.layoutManager = LinearLayoutManager(context)
        // The bound method reference routes every adapter callback into this fragment's view
        // model.
        timerTemplateAdapter = TimerTemplateListAdapter(requireContext(), timetTemplateListViewModel::handleEvent)
        timerTemplateRecyclerView.adapter = timerTemplateAdapter
    }

    fun setupToolbar() {

        val cancelButton = requireView().findViewById<TextView>(R.id.cancel_button)
        cancelButton?.setOnClickListener {
          activity?.onBackPressed()
        }

        val addButton = requireView().findViewById<TextView>(R.id.add_button)
        addButton.setOnClickListener {
            openNewTemplate()
        }

        //set user display if we have
        if(!sessionManager.isExpiredSession()) {
            requireView().findViewById<TextView>(R.id.username_text_view).text = sessionManager.getSessionOperatorName()
        }

        //set store number
        val storeNumberTextView = requireView().findViewById<TextView>(R.id.store_text_view)
        storeNumberTextView.text = UserDefaultsHelper.getInstance(context).storeNumber()
    }

    private fun openNewTemplate() {
        // Unlike the edit path, no arguments are set, so the dialog receives no templateId.
        TimerTemplateDialogFragment().show(parentFragmentManager, TimerSettingsFragment::class.simpleName)
    }

}
