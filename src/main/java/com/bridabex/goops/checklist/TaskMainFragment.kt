package com.bridabex.goops.checklist

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import callbacks.FourArgFunction
import com.bridabex.checklist.ChecklistModule
import com.bridabex.checklist.persistence.database.viewmodels.ChecklistViewModel
import com.bridabex.checklist.persistence.database.viewmodels.TaskOccurrence
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.ViewModelFactories
import com.bridabex.goops.views.fragments.ChecklistActionListener
import com.bridabex.goops.views.fragments.ChecklistLogListener
import com.bridabex.goops.views.fragments.TimerFragmentCallbacks
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

/**
 * The checklist's main screen, hosted by ChecklistParentFragment in its checklist host container.
 * The host hands itself in as the action handler, the details (log) listener and the navigator
 * (toolbar and timer callbacks), and clears currentDialog on its own destroy.
 * It shows the day's tasks in TaskListFragment (listFrame) and the picked task in TaskDetailFragment
 * (detailFrame), and is the ChecklistView both report to; the two share its ChecklistViewModel.
 */
class TaskMainFragment : Fragment(), ChecklistView {
    var actionHandler: ChecklistActionListener? = null
    var detailsListener: ChecklistLogListener? = null
    var navigator: TimerFragmentCallbacks? = null
    var currentDialog: Dialog? = null
    lateinit var viewModel: ChecklistViewModel
    var currentDate: LocalDate = LocalDate.now()
    private var listFragment: TaskListFragment? = null

    companion object {
        fun newInstance(): TaskMainFragment = TaskMainFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utilities.initializeChecklistModule(requireContext())
        viewModel = ViewModelProviders.of(this, ViewModelFactories.createChecklistViewModelFactory()).get(ChecklistViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(LayoutIds.fragment_main, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val session = ChecklistModule.instance?.sessionProvider
        listFragment = TaskListFragment.create(session?.storeZoneId, session?.storeId, viewModel).also {
            it.setListener(this)
            it.setSelectedDate(currentDate)
            childFragmentManager.beginTransaction().replace(ResourceIds.listFrame, it).commit()
        }
        viewModel.dailyFiltered.observe(viewLifecycleOwner) { occurrences ->
            listFragment?.stopRefresh()
            listFragment?.setTaskOccurrences(occurrences ?: emptyList())
        }
        // A stored status change shows in the open task's details and in the list's row.
        viewModel.getOccurrenceWithUpdate().observe(viewLifecycleOwner) { occurrence ->
            (childFragmentManager.findFragmentById(ResourceIds.detailFrame) as? TaskDetailFragment)?.updateCurrentTaskStatus(occurrence)
            listFragment?.refreshList()
        }
        viewModel.updateCurrentSelectedDate(currentDate)
        viewModel.generateDaily(session?.storeId, session?.authToken, currentDate, null)
    }

    /** The picked occurrence becomes the view model's current one, which the task screen's answers and status changes update. */
    override fun onTaskSelected(fsTaskId: String?, userId: LocalTime?, remove: Boolean?) {
        val occurrence: TaskOccurrence? = fsTaskId?.let { viewModel.getTaskDetails(it, userId) }
        viewModel.currentTaskOccurrence = occurrence
        val transaction = childFragmentManager.beginTransaction()
        if (occurrence != null) {
            transaction.replace(ResourceIds.detailFrame, TaskDetailFragment.newInstance(occurrence, currentDate, this))
        } else {
            childFragmentManager.findFragmentById(ResourceIds.detailFrame)?.let { transaction.remove(it) }
        }
        transaction.commit()
    }

    /** Edit mode's open arrow opens the task as a selection does. */
    override fun onTaskUpdated(fsTaskId: String?, userId: LocalTime?, remove: Boolean) = onTaskSelected(fsTaskId, userId, remove)

    /** The users picked for the edit-mode filter. */
    override fun getSelectedItems(): List<String> = viewModel.usersEditModeFilter.value?.filterNotNull() ?: emptyList()

    /** This screen has no search field. */
    override fun getTaskName(): String = ""

    override fun getTaskDate(): LocalDate = currentDate

    /** The list's filter options: the view model already holds the chosen one; the list is filtered again. */
    override fun onSelectionCleared() = viewModel.filterEditMode(getTaskName())
    override fun clearSelection() = viewModel.filterEditMode(getTaskName())
    override fun showChecklist() = viewModel.filterEditMode(getTaskName())
    override fun hideChecklist() = viewModel.filterEditMode(getTaskName())
    override fun refreshList() = viewModel.filterEditMode(getTaskName())

    /** A swipe's sync starts over: the open task closes until the list picks one again. */
    override fun onChecklistReset() = onTaskSelected(null, null, false)

    /** The list's message (the filters left no task) shows in noTasksTextView. */
    override fun setTaskChecked(isChecked: Boolean, taskName: String?) {
        view?.findViewById<TextView>(ResourceIds.noTasksTextView)?.apply {
            text = taskName
            visibility = if (isChecked) View.VISIBLE else View.GONE
        }
    }

    /** Collapses the list rows as asked and answers the resulting state. */
    override fun isTaskEnabled(isChecked: Boolean?): Boolean {
        listFragment?.setCollapsed(isChecked == true)
        return isChecked == true
    }

    /** The user filter's count: the users picked for it. */
    override fun setTaskCallback(taskCallback: Function1<Int, Unit>?) {
        taskCallback?.invoke(getSelectedItems().size)
    }

    override fun setSelectAllEnabled(enabled: Boolean, selectAll: Boolean) {
        listFragment?.updateSelectAllIcon()
    }

    /** The edit-mode selection: this screen takes no action on it. */
    override fun setItems(items: List<TaskOccurrence>?) {}

    /** A task screen's action that needs the operator: the host runs it through its user check. */
    fun delegateNextAction(nextAction: () -> Unit) {
        navigator?.showTimer(nextAction)
    }

    /** A task screen's action that needs the location: the host runs it with the location it works out. */
    fun runNextAction(action: FourArgFunction) {
        actionHandler?.onChecklistAction { longitude, latitude, status, insideStore -> action(longitude, latitude, status, insideStore) }
    }
}
