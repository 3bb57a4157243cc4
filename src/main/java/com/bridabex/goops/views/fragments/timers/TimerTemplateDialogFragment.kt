/*
 * Shows a dialog for creating or editing a timer template. It reads a template id and a pinned
 * flag from its arguments, picks the title and commit-button text, and gets a
 * TimerTemplateViewModel built for that id or for a new template. onCreateView must run before
 * onViewCreated because it assigns the lateinit view model that the listeners and subscribeUI use.
 * Each widget pushes its edits into the view model through a setter, and the observed current
 * template is written back into the widgets. Commit calls save(), and the onSave event either
 * closes the dialog or lists the validation issues in an alert.
 */
package com.bridabex.goops.views.fragments.timers

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bridabex.goops.R
import com.bridabex.goops.database.entity.LockingActionAllowed
import com.bridabex.goops.database.entity.TimerTemplate
import com.bridabex.goops.utilities.DurationPicker
import com.bridabex.goops.utilities.Event
import com.bridabex.goops.utilities.InjectorUtils
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.viewmodel.TemplateValidationIssue
import com.bridabex.goops.viewmodel.TimerTemplateViewModel

class TimerTemplateDialogFragment : DialogFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws, so every listener and observer here
     * depends on onCreateView having run first.
     */
    private lateinit var timerTemplateViewModel: TimerTemplateViewModel

    companion object {

        const val TEMPLATE_ID_ARG_KEY = "templateId"
        const val TEMPLATE_IS_PINNED_ARG_KEY = "isPinned"

        /**
         * Returns a fragment with no arguments, so templateId is null and the dialog opens in
         * create mode; edit mode needs arguments set under the keys above.
         */
        fun newInstance(): TimerTemplateDialogFragment {
            return TimerTemplateDialogFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val templateId = arguments?.getString(TEMPLATE_ID_ARG_KEY)
        // A missing arguments bundle or a missing key both yield false.
        val isPinned = arguments?.getBoolean(TEMPLATE_IS_PINNED_ARG_KEY, false) ?: false

        // An id that is null or empty always gives the new-template title, even when isPinned is
        // true; otherwise pinned picks the edit-timer title and unpinned the edit-template title.
        dialog!!.setTitle(
            when {
                templateId.isNullOrEmpty() -> {
                    R.string.new_template
                }
                isPinned -> {
                    R.string.timer_dialog_title_edit
                }
                else -> {
                    R.string.edit_template
                }
            }
        )

        // Only null takes the no-id factory; an empty id goes to the first branch, while the title
        // and button treat it as new.
        val factory = if (templateId != null) {
            InjectorUtils.provideTimerTemplateViewModelFactory(requireContext(), templateId)
        } else {
            InjectorUtils.provideTimerTemplateViewModelFactory(requireContext())
        }

        // Scoped to this fragment, so the same instance is returned after a configuration change
        // and the factory is used only on first creation.
        timerTemplateViewModel = ViewModelProviders.of(this, factory).get(TimerTemplateViewModel::class.java)

        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.timer_template_add_edit, container, false)

        val commitButton = view.findViewById<Button>(R.id.commitButton)
        commitButton.text = if (templateId.isNullOrEmpty()) getString(R.string.create) else getString(R.string.update)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // FLAG_NOT_TOUCH_MODAL passes touches outside the dialog window to the windows behind it,
        // and FLAG_WATCH_OUTSIDE_TOUCH also reports such touches to this window as ACTION_OUTSIDE.
        dialog!!.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )
        dialog!!.window?.addFlags(
            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
        )

        // Returning false leaves the touch unconsumed, so normal handling continues after the
        // keyboard is hidden.
        dialog!!.window?.decorView?.setOnTouchListener(View.OnTouchListener { _, _ ->
            Utilities.hideSoftInput(requireContext(), view)
            false
        })

        view.findViewById<ScrollView>(R.id.scrollView)
            .setOnTouchListener(View.OnTouchListener { _, _ ->
                Utilities.hideSoftInput(requireContext(), view)
                false
            })

        // The template observer fills widgets through setText and isChecked, which fire the
        // listeners set below, so loaded values are echoed back into the view model setters.
        subscribeUI()

        val cancelButton = requireView().findViewById<Button>(R.id.cancelButton)
        cancelButton.setOnClickListener {
            this.dismiss()
        }

        val commitButton = requireView().findViewById<Button>(R.id.commitButton)
        // The outcome is not returned here; it arrives through the onSave event observed in
        // subscribeUI.
        commitButton.setOnClickListener {
            timerTemplateViewModel.save()
        }

        val pickerDuration = requireView().findViewById<DurationPicker>(R.id.pickerDuration)
        pickerDuration.onTimeChangedListener = object : DurationPicker.TimeChangedListener {
            override fun onTimeChanged(time: Int) {
                timerTemplateViewModel.setTime(time)
            }
        }

        val templateNameEditText = requireView().findViewById<EditText>(R.id.timerTemplateNameEditText)
        templateNameEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Reads the field's whole current text instead of the s parameter, so each keystroke
            // sends the full name.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                timerTemplateViewModel.setTemplateName(requireView().findViewById<EditText>(R.id.timerTemplateNameEditText).text.toString())
            }
        })

        val endActionMessageEditText = requireView().findViewById<EditText>(R.id.timerTemplateEndMessage)
        endActionMessageEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                timerTemplateViewModel.setEndActionMessage(requireView().findViewById<EditText>(R.id.timerTemplateEndMessage).text.toString())
            }
        })

        val shouldPrintLabelSwitch = requireView().findViewById<SwitchCompat>(R.id.printLabel)
        shouldPrintLabelSwitch.setOnCheckedChangeListener { _, isChecked ->
            timerTemplateViewModel.setPrintLabel(isChecked)
        }

        val lockLabelSwitch = requireView().findViewById<SwitchCompat>(R.id.locked)
        // Locking disables the duration-increase switch and clears it if it is on. Clearing fires
        // that switch's own listener, so setAllowDurationIncrease(false) reaches the view model
        // before setLocked(true).
        lockLabelSwitch.setOnCheckedChangeListener { _, isChecked ->
            requireView().findViewById<SwitchCompat>(R.id.allowDurationIncreaseCheckbox).isEnabled = !isChecked
            if (isChecked && requireView().findViewById<SwitchCompat>(R.id.allowDurationIncreaseCheckbox).isChecked) {
                requireView().findViewById<SwitchCompat>(R.id.allowDurationIncreaseCheckbox).isChecked = false
            }
            timerTemplateViewModel.setLocked(isChecked)
        }

        val allowTimeChangesLabelSwitch = requireView().findViewById<SwitchCompat>(R.id.allowDurationIncreaseCheckbox)
        allowTimeChangesLabelSwitch.setOnCheckedChangeListener { _, isChecked ->
            timerTemplateViewModel.setAllowDurationIncrease(isChecked)
        }

        val notifyOnAllDevicesCheckbox = requireView().findViewById<SwitchCompat>(R.id.notifyOnAllDevicesCheckBox)
        notifyOnAllDevicesCheckbox.setOnCheckedChangeListener { _, isChecked ->
            timerTemplateViewModel.setNotifyOnAllDevices(isChecked)
        }
    }

    /**
     * Observers use the fragment as lifecycle owner, so their callbacks run only while it is
     * started and after the view exists.
     */
    private fun subscribeUI() {

        timerTemplateViewModel.onSave.observe(this, Observer<Event<Set<TemplateValidationIssue>>> { event ->
            if (event != null) {
                // Only non-null content from getContentIfNotHandled is acted on.
                event.getContentIfNotHandled()?.let {
                    // A null or empty issue set means the save passed validation, so the dialog
                    // closes.
                    if (it.isNullOrEmpty()) {
                        dismiss()
                    } else {
                        // Each issue's message is followed by a newline, so issues "A" and "B"
                        // give "A\nB\n".
                        var message = ""
                        for (item in it) {
                            message += item.message + "\n"
                        }
                        // The positive button's handler is empty; tapping it only closes the alert
                        // and leaves this dialog open for corrections.
                        val dialog = AlertDialog.Builder(requireContext(), R.style.MaterialAlertDialogStyle)
                            .setTitle(requireContext().getString(R.string.timer_template_validation_title)) // title of the dialog
                            .setMessage(message)
                            .setPositiveButton(requireContext().getString(R.string.ok)) { _, _ ->
                            }
                            .create()
                        dialog.show()
                    }
                }
            }
        })

        timerTemplateViewModel.getCurrentTimerTemplate().observe(this, Observer<TimerTemplate> { timerTemplate ->
            timerTemplate?.let {

                requireView().findViewById<EditText>(R.id.timerTemplateNameEditText).setText(it.templateName)
                requireView().findViewById<EditText>(R.id.timerTemplateEndMessage).setText(it.endActionMessage)
                requireView().findViewById<DurationPicker>(R.id.pickerDuration).duration = it.duration

                requireView().findViewById<SwitchCompat>(R.id.notifyOnAllDevicesCheckBox).isChecked = it.notifyOnAllDevices
                requireView().findViewById<SwitchCompat>(R.id.printLabel).isChecked = it.printLabelByDefault
                // A null locked value shows as unlocked.
                requireView().findViewById<SwitchCompat>(R.id.locked).isChecked = it.locked ?: false
                // Reads the switch set just above so the enabled state matches it; that assignment
                // also fires the lock listener, which applies the same rule.
                requireView().findViewById<SwitchCompat>(R.id.allowDurationIncreaseCheckbox).isEnabled = !requireView().findViewById<SwitchCompat>(R.id.locked).isChecked
                // Only TimeIncreaseAndDecrease turns the switch on; any other value turns it off.
                requireView().findViewById<SwitchCompat>(R.id.allowDurationIncreaseCheckbox).isChecked = it.lockingActionAllowed == LockingActionAllowed.TimeIncreaseAndDecrease

                // prevent changing the duration if it's a preset timer
                if (!it.brandTemplateId.isNullOrEmpty()) {
                    // The name stays editable only when isPinned is exactly true; null or false
                    // disables it.
                    if (it.isPinned != true) {
                        requireView().findViewById<EditText>(R.id.timerTemplateNameEditText).isEnabled = false
                    }
                    // For any template with a brand id, pinned or not, the locking switches are
                    // disabled and the duration picker's variation mode is set to NONE.
                    requireView().findViewById<SwitchCompat>(R.id.locked).isEnabled = false
                    requireView().findViewById<SwitchCompat>(R.id.allowDurationIncreaseCheckbox).isEnabled = false
                    requireView().findViewById<DurationPicker>(R.id.pickerDuration).variationMode =
                        DurationPicker.VariationMode.NONE
                }
            }
        })
    }
}
