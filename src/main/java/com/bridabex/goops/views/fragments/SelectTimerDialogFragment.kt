/*
 * Shows a dialog where the user names a timer, sets its remaining time in hour and minute steps,
 * toggles label printing, and then commits or cancels. An activity-scoped TimerSelectionViewModel
 * holds all of this state. LiveData observers copy that state into the views, and clicks and text
 * edits go back to it as TimerSelectionEvents through handleEvent. A commit first goes to the
 * ViewModel, which answers through promptForCommit; the fragment then makes sure a session
 * employee is set, using SessionManager, before passing the same commit event back. onCreate must
 * build the SessionManager, onCreateView gets the ViewModel and subscribes, and onViewCreated
 * attaches the listeners.
 */
package com.bridabex.goops.views.fragments

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.os.Bundle
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.DialogFragment
import androidx.appcompat.app.AlertDialog
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.TextView

import com.bridabex.goops.R
import com.bridabex.goops.manager.SessionManager
import com.bridabex.goops.utilities.InjectorUtils
import com.bridabex.goops.utilities.formatToTimeDefault
import com.bridabex.goops.viewmodel.TimerSelectionViewModel

import java.util.Calendar
import java.util.Date

class SelectTimerDialogFragment : DialogFragment() {

    /**
     * Created in onCreate and later read by promptForEmployeeThen to check whether the session has
     * expired and to restart it.
     */
    private lateinit var sessionManager: SessionManager

    internal lateinit var timerSelectionViewModel: TimerSelectionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Get the SessionManager :)
        sessionManager = SessionManager(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = requireActivity().layoutInflater
            .inflate(R.layout.fragment_dialog_select_timer, container)

        // Initialize the ViewModel
        val factory = InjectorUtils.provideTimerSelectionViewModelFactory(requireContext())
        // Scoping to the activity means that any other caller in the same activity asking for this
        // class gets this same ViewModel instance.
        timerSelectionViewModel = ViewModelProviders.of(requireActivity(), factory).get(TimerSelectionViewModel::class.java)

        // Subscribe to the timerSelectionViewModel
        subscribeUI()

        return view
    }

    /**
     * Each observer uses the fragment as lifecycle owner, so values arrive only once the fragment
     * is started, by which point requireView() returns the inflated layout.
     */
    fun subscribeUI() {
        timerSelectionViewModel.editing.observe(this as LifecycleOwner, Observer { editing ->
            if (editing != null) {
                // The template name is used only in the "new timer" title, and it falls back to an
                // empty string when no template is selected.
                val templateName = timerSelectionViewModel.selectedTimerTemplate.value?.templateName ?: ""
                dialog!!.setTitle(if (editing) getString(R.string.timer_dialog_title_edit) else getString(R.string.timer_dialog_title_new_, templateName))
                requireView().findViewById<Button>(R.id.commitButton).text = getString(if (editing) R.string.apply_timer else R.string.start_timer)
            }
        })

        timerSelectionViewModel.selectedTimerTemplate.observe(this as LifecycleOwner, Observer {
        })

        timerSelectionViewModel.selectedTimerName.observe(this as LifecycleOwner, Observer {
            // With no explicit timer name, the name field shows the selected template's name
            // instead.
            val name: String? = it ?: timerSelectionViewModel.selectedTimerTemplate.value?.templateName
            // setText runs only when the text differs, because setting the text fires the
            // TextWatcher below, which sends the name back to the ViewModel and would otherwise
            // loop. The cursor is then moved to the end of the text.
            if (requireView().findViewById<EditText>(R.id.timerNameEditText).text.toString() != name) {
                requireView().findViewById<EditText>(R.id.timerNameEditText).setText(name)
                requireView().findViewById<EditText>(R.id.timerNameEditText).setSelection(requireView().findViewById<EditText>(R.id.timerNameEditText).text.length)
            }
        })

        // Only an explicit true hides the time controls; null or false shows them.
        timerSelectionViewModel.liveLocked.observe(this as LifecycleOwner, Observer {group ->
            requireView().findViewById<Group>(R.id.timeManipulateGroup).visibility = if (group == true) View.GONE else View.VISIBLE
        })

        // The ViewModel decides which step buttons may be used, for example whether the time can
        // still be decreased.
        timerSelectionViewModel.remainingTimerAllowed.observe(this as LifecycleOwner, Observer {
            if (it != null) {
                requireView().findViewById<Button>(R.id.incHourButton).isEnabled = it.incrementHourAllowed
                requireView().findViewById<Button>(R.id.decHourButton).isEnabled = it.decrementHourAllowed
                requireView().findViewById<Button>(R.id.incMinuteButton).isEnabled = it.incrementMinuteAllowed
                requireView().findViewById<Button>(R.id.decMinuteButton).isEnabled = it.decrementMinuteAllowed
            }
        })

        timerSelectionViewModel.selectedTimerRemainingTime.observe(this as LifecycleOwner, Observer {
            if (it != null) {
                // The value is a total in minutes. For example, 135 gives 2 hours and 15 minutes,
                // shown as "2" and "15"; 5 gives "0" and "05".
                val minutes : Int = it % 60
                val hours : Int = it / 60
                requireView().findViewById<TextView>(R.id.remainingHourTextView).text = "${hours}"
                requireView().findViewById<TextView>(R.id.remainingMinuteTextView).text = String.format("%02d", minutes)

                // Update Summary
                val currentDate = Date()
                val cal = Calendar.getInstance()
                cal.time = currentDate
                // The expiry time is the current time plus the remaining minutes, worked out on
                // each emission. For example, at 10:50 with 135 minutes it shows 13:05. It is not
                // refreshed as the clock moves on.
                cal.add(Calendar.MINUTE, it)
                val newTime = cal.time
                requireView().findViewById<TextView>(R.id.summaryExpiryTextView).text = getString(R.string.timer_expires_at_, newTime.formatToTimeDefault())
            }
        })
        timerSelectionViewModel.remainingTimerAllowed.observe(this as LifecycleOwner, Observer {
            if (it != null) {
                requireView().findViewById<Button>(R.id.incHourButton).isEnabled = it.incrementHourAllowed
                requireView().findViewById<Button>(R.id.decHourButton).isEnabled = it.decrementHourAllowed
                requireView().findViewById<Button>(R.id.incMinuteButton).isEnabled = it.incrementMinuteAllowed
                requireView().findViewById<Button>(R.id.decMinuteButton).isEnabled = it.decrementMinuteAllowed
            }
        })

        timerSelectionViewModel.printLabel.observe(this as LifecycleOwner, Observer {
            if (it != null) {
                requireView().findViewById<CheckedTextView>(R.id.printLabelCheckBox).isChecked = it
            }
        })

        timerSelectionViewModel.promptForCommit.observe(this as LifecycleOwner, Observer {
            if (it != null) {
                // getContentIfNotHandled gives the event only once, so a re-delivered value does
                // not prompt again. Only CreateTimerCommit triggers the employee check.
                val event = it.getContentIfNotHandled()
                if (event != null && event is TimerSelectionViewModel.TimerSelectionEvent.CreateTimerCommit) {
                    promptForEmployeeThen { timerSelectionViewModel.handleEvent(event) }
                }
            }
        })

        timerSelectionViewModel.dismissTimerDialog.observe(this as LifecycleOwner, Observer {
            // Dismisses only on the first reading of the event, so an observer re-attached later
            // will not close a new dialog.
            if (it != null && it.getContentIfNotHandled() != null) {
                dialog!!.dismiss()
            }
        })
    }

    /**
     * If the session has expired, this asks for an employee name and calls nextAction only after
     * OK is pressed with a non-blank name. A blank name closes the prompt without running
     * nextAction. If the session is still valid, nextAction runs at once with the current operator
     * name.
     */
    internal fun promptForEmployeeThen(nextAction: (String?) -> Unit) {
        if (sessionManager.isExpiredSession()) {
            // Show an AlertDialog to get the employee's name
            val sessionEmployeeNameDialog: AlertDialog = AlertDialog.Builder(requireContext(), R.style.MaterialAlertDialogStyle)
                .setTitle(R.string.prompt_employee_name)
                .setView(R.layout.dialog_prompt_session_employee)
                .setPositiveButton(R.string.ok) { dialogInterface, _ ->
                    val name = (dialogInterface as? AlertDialog)?.findViewById<EditText>(R.id.employeeNameTextView)?.text.toString()

                    // Save the employee's name to the session
                    if (name.isNotBlank()) {
                        // The expired session is ended before a new one is started under the
                        // entered name.
                        sessionManager.endSession()
                        sessionManager.startSession(name)

                        // Continue to next action
                        nextAction(name)
                    }
                }
                .create()
            sessionEmployeeNameDialog.show()

            // The size is set after show(), so the width is applied to the window the dialog has
            // created. The width comes from a dimension resource, and the height wraps the
            // content.
            sessionEmployeeNameDialog.window!!.setLayout(requireContext().resources.getDimensionPixelOffset(R.dimen.unit_400), ViewGroup.LayoutParams.WRAP_CONTENT)
            sessionEmployeeNameDialog.window!!.setGravity(Gravity.CENTER)
        } else {
            // Continue with the restricted action
            nextAction(sessionManager.getSessionOperatorName())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<CheckedTextView>(R.id.printLabelCheckBox).setOnClickListener {
            // Sends the opposite of the current check state. The checkbox itself changes only when
            // the printLabel observer writes the ViewModel's value back.
            timerSelectionViewModel.handleEvent(TimerSelectionViewModel.TimerSelectionEvent.EditTimerSetPrintLabel(!requireView().findViewById<CheckedTextView>(R.id.printLabelCheckBox).isChecked))
        }

        requireView().findViewById<Button>(R.id.incHourButton).setOnClickListener {
            // Steps are given in minutes: plus or minus 60 for the hour buttons and plus or minus
            // 1 for the minute buttons. Whether each button is enabled comes from
            // remainingTimerAllowed.
            timerSelectionViewModel.handleEvent(TimerSelectionViewModel.TimerSelectionEvent.ChangeRemainingTime(60))
        }
        requireView().findViewById<Button>(R.id.decHourButton).setOnClickListener {
            timerSelectionViewModel.handleEvent(TimerSelectionViewModel.TimerSelectionEvent.ChangeRemainingTime(-60))
        }
        requireView().findViewById<Button>(R.id.incMinuteButton).setOnClickListener {
            timerSelectionViewModel.handleEvent(TimerSelectionViewModel.TimerSelectionEvent.ChangeRemainingTime(1))
        }
        requireView().findViewById<Button>(R.id.decMinuteButton).setOnClickListener {
            timerSelectionViewModel.handleEvent(TimerSelectionViewModel.TimerSelectionEvent.ChangeRemainingTime(-1))
        }

        requireView().findViewById<Button>(R.id.commitButton).setOnClickListener {
            // Commit does not close the dialog here. Closing waits for the employee prompt and the
            // ViewModel's dismissTimerDialog event.
            timerSelectionViewModel.handleEvent(TimerSelectionViewModel.TimerSelectionEvent.CreateTimerCommit)
        }
        requireView().findViewById<Button>(R.id.cancelButton).setOnClickListener {
            // Cancel tells the ViewModel first, then closes the dialog directly.
            timerSelectionViewModel.handleEvent(TimerSelectionViewModel.TimerSelectionEvent.CreateTimerCancel)
            dialog!!.dismiss()
        }

        requireView().findViewById<EditText>(R.id.timerNameEditText).addTextChangedListener(object :
            TextWatcher {
            // Text that is only whitespace counts as non-empty here. When the field is emptied,
            // the name is not sent, so the ViewModel keeps the last non-empty name while commit is
            // disabled.
            override fun afterTextChanged(editable: Editable?) {
                val timerTemplateName = editable.toString()

                // Only remove error if the string length is greater than zero
                if (timerTemplateName.isNotEmpty()) {
                    requireView().findViewById<EditText>(R.id.timerNameEditText).error = null

                    // Edit the timer template name
                    timerSelectionViewModel.handleEvent(TimerSelectionViewModel.TimerSelectionEvent.EditTimerSetTimerName(timerTemplateName))

                    // Enable the commit button
                    requireView().findViewById<Button>(R.id.commitButton).isEnabled = true
                } else {
                    requireView().findViewById<EditText>(R.id.timerNameEditText).error = getString(R.string.timer_edit_name_empty_error)

                    // Disable the commit button
                    requireView().findViewById<Button>(R.id.commitButton).isEnabled = false
                }
            }

            override fun beforeTextChanged(editable: CharSequence?, pos: Int, before: Int, count: Int) {}
            override fun onTextChanged(editable: CharSequence?, pos: Int, before: Int, count: Int) {}
        })
    }
}
