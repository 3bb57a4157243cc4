/*
 * Shows task occurrences from a ChecklistViewModel and passes selection, empty-filter and collapse
 * events on to listener fields that the host assigns. onCreate reads the time zone argument and
 * gets the view model. onViewCreated builds the RecyclerView and adapter with a ZoneId resolved
 * from that argument, then observes the filtered daily list and single-item updates. On each new
 * list, the occurrence with the lowest display order below 400 is marked selected in the adapter
 * and its key is reported through onTaskSelected.
 */
package com.bridabex.checklistapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bridabex.checklistapp.adapter.TaskListAdapter
import com.bridabex.checklistapp.utillities.ChecklistUtilities
import com.bridabex.checklistapp.utillities.InjectorUtils
import com.bridabex.checklistapp.viewmodels.ChecklistViewModel
import com.bridabex.checklistapp.viewmodels.TaskOccurence

import kotlinx.android.synthetic.main.fragment_task_list.*

import org.threeten.bp.ZoneId

class TaskListFragment : Fragment(),
    OnTaskSelectionListener,
    OnEmpTyFilteredListListener, SwipeRefreshLayout.OnRefreshListener
{

    private lateinit var viewModel: ChecklistViewModel
    private lateinit var mAdapter: TaskListAdapter
    var selectionListener:OnTaskSelectionListener?=null
    var filterListListener:OnEmpTyFilteredListListener?=null
    var toggleListener: OnExpandCollapseListener?=null
    // Holds the lowest-display-order occurrence found so far, and keeps it from one list emission
    // to the next.
    private var nearestTaskOccurence: TaskOccurence?=null
    var noIncompleteTasks:Boolean? = true
    var collapsed:Boolean? = false
    var timeZone: String? = null

    // Only turns the spinner on and starts a sync; nothing in this method turns the spinner off.
    override fun onRefresh() {
        swipeToRefresh?.isRefreshing = true
        viewModel.sync(null, false)
    }

    override fun onEmptyListReturned(isEmptyList:Boolean, message:String) {
        filterListListener?.onEmptyListReturned(isEmptyList, message)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = InjectorUtils.provideChecklistViewModelFactory(requireContext())
        arguments?.let {
            timeZone = it.getString(ARG_TIMEZONE)
        }
        // Scoping to the parent fragment, when there is one, gives sibling fragments under that
        // parent the same view model instance; otherwise the view model lives with this fragment.
        viewModel = ViewModelProviders.of(parentFragment ?: this, factory).get(ChecklistViewModel::class.java)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_task_list, null)
    }

    // Dropping the listeners here stops this fragment from holding or calling the host after
    // detach.
    override fun onDetach() {
        super.onDetach()
        selectionListener = null
        toggleListener = null
        filterListListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //recyclerview
        taskListRecyclerView?.setHasFixedSize(true)
        swipeToRefresh?.setOnRefreshListener(this)

        val layoutManager = LinearLayoutManager(requireContext())
        val availableZoneIds = ZoneId.getAvailableZoneIds()
        // The ID must exactly match an available zone. A null or unknown value such as "Mars/Base"
        // falls back to the system default, so ZoneId.of never receives an invalid ID.
        val zone = availableZoneIds.firstOrNull{ it -> it == timeZone}
        //Defining this so we can pass the time zone to mAdapter
        val zoneId:ZoneId = if (zone != null) ZoneId.of(zone) else ZoneId.systemDefault()

        taskListRecyclerView?.layoutManager = layoutManager
        taskListRecyclerView?.itemAnimator = DefaultItemAnimator()
        taskListRecyclerView?.addItemDecoration(DividerItemDecoration(requireContext(),RecyclerView.VERTICAL))
        mAdapter = TaskListAdapter(requireContext(), emptyList(),zoneId,this)
        taskListRecyclerView?.adapter = mAdapter
        // ADJUST_NOTHING keeps the window from resizing or panning when the soft keyboard opens.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed, even
        // though the fragment itself lives on.
        viewModel.dailyFiltered.observe(viewLifecycleOwner, Observer<List<TaskOccurence>?> { tasks ->
            // Update the cached copy of the tasks in the mAdapter.

            if(viewModel.noTasksDisplayed() == false){
                // This check runs only when noTasksDisplayed() returns false, not when it returns
                // true or null. Both branches send the same message and differ only in the flag.
                if(tasks?.isEmpty() == true)
                    onEmptyListReturned(true, getString(R.string.hmm_the_filters_you_selected))
                else
                    onEmptyListReturned(false, getString(R.string.hmm_the_filters_you_selected))
            }
            // Only items with a display order strictly below 400 can be chosen, and ties keep the
            // earliest. For orders 5, 2, 2, the first item with order 2 wins.
            var minDisplayOrder:Int = 400
            if(tasks != null){
                    for(taskO in tasks){
                        if(taskO.taskMetaExec.displayOrder < minDisplayOrder ){
                            minDisplayOrder = taskO.taskMetaExec.displayOrder
                            nearestTaskOccurence = taskO
                        }
                    }
                }
            // The selection is set before setData, so it is already in place when the adapter
            // takes the new list.
            mAdapter.selectedTaskOccurence = nearestTaskOccurence
            mAdapter.setData(tasks ?: emptyList())
            // The host is notified even when the key is null.
            onTaskSelected(nearestTaskOccurence?.taskMetaExec?.taskKey)
        })
        viewModel.occurenceWithUpdate.observe(viewLifecycleOwner, Observer { updatedOccurence->
            updatedOccurence?.let { updatedTaskObject ->
                mAdapter.updateItemState(updatedTaskObject)
            }

        })


        btnTasksListCollapseExpandToggle.setOnClickListener {
            // With no toggle listener this becomes null, which takes the else branch, so the
            // description is hidden and the collapsed view is used.
            collapsed = toggleListener?.onToggleClicked()
            if(collapsed == false){
                statusIndicatordescription?.visibility = View.VISIBLE
                mAdapter.updateItemView(false)
            }else{
                statusIndicatordescription?.visibility = View.GONE
                mAdapter.updateItemView(true)
            }
        }

        if (activity != null) {
            ChecklistUtilities.hideKeyboard(activity!!)
        }

    }

    companion object {
        private const val ARG_TIMEZONE = "timeZone"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param timeZone Parameter 1.
         * @return A new instance of fragment TaskListFragment.
         */

        fun newInstance(timeZone: String? = null) =
            TaskListFragment().apply {
                arguments = Bundle().apply {
                    // This literal must match ARG_TIMEZONE, which onCreate uses to read the value
                    // back.
                    putString("timeZone", timeZone)

                }
            }
    }

    override fun onTaskSelected(taskKey: String?) {
        selectionListener?.onTaskSelected(taskKey)
        if (activity != null) {
            ChecklistUtilities.hideKeyboard(activity!!)
        }
    }
}
