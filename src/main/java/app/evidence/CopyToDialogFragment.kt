/*
 * Shows a full-screen dialog where the user picks days on a date selector, then copies the
 * task-user assignments of the given occurrences on currentDate onto those days. Callers set the
 * listener and the occurrences before the dialog is shown. onViewCreated wires both buttons and
 * starts the selector at currentDate. OK with nothing selected shows a warning. Otherwise
 * copySelectedAssignments builds change records, passes them to
 * ChecklistViewModel.removeTaskAssignmentsForDays, notifies the listener and dismisses.
 * onCreateDialog styles the window on every device, and onStart restyles it again on non-tablets.
 */
package app.evidence

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import com.bridabex.checklist.persistence.database.entity.SyncEntity
import com.bridabex.checklist.persistence.database.entity.TaskUserAssignmentChanges
import com.bridabex.checklist.persistence.database.entity.md5
import com.bridabex.checklist.persistence.database.viewmodels.ChecklistViewModel
import com.bridabex.checklist.persistence.database.viewmodels.TaskOccurrence
import com.bridabex.checklist.utilities.formatToEEEEMMMMdd
import com.bridabex.checklist.utilities.getFirstDayOfMonth
import com.bridabex.checklist.utilities.getTodaysAssignments
import com.bridabex.checklist.utilities.usDefault
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.StyleIds
import com.bridabex.goops.checklist.views.DateSelectorView
import com.bridabex.goops.locale.LocaleManager
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.RealmObjectHelper
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.ViewModelFactories
import java.util.Locale
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

/**
 * currentDate selects which assignments are copied, and it also sets the title and the selector's
 * starting dates.
 */
class CopyToDialogFragment(private val currentDate: LocalDate) : DialogFragment(), View.OnClickListener {

    private var listener: Listener? = null
    private var dialogLayout: View? = null
    private var cancelButton: Button? = null
    private var okButton: Button? = null
    private var dateSelector: DateSelectorView? = null
    private var titleView: TextView? = null
    /**
     * setOccurrences replaces this list. While it is still empty, a copy produces no change
     * records.
     */
    private var occurrences: MutableList<TaskOccurrence> = mutableListOf()

    /**
     * Every change record built in copySelectedAssignments gets this value as its locationId.
     */
    private var locationId: String = RealmObjectHelper.getStoreNumber(context)

    interface Listener {
        fun onCopied()
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setOccurrences(occurrences: MutableList<TaskOccurrence>) {
        this.occurrences = occurrences
    }

    /**
     * Only the two dialog buttons are handled, and clicks from any other view do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            ResourceIds.btnCopyToCancel -> dismiss()
            ResourceIds.btnCopyToOk -> {
                val selectedDates = dateSelector?.selectedDateList
                // A null selection, as when the selector view was not found, leads to the same
                // warning as an empty one.
                if (selectedDates.isNullOrEmpty()) {
                    showNoDaysWarning()
                } else {
                    copySelectedAssignments()
                }
            }
        }
    }

    /**
     * Reads the selection again and creates one change record per copied assignment per selected
     * month.
     */
    private fun copySelectedAssignments() {
        val selectedDates = dateSelector?.selectedDateList
        val list = mutableListOf<TaskUserAssignmentChanges>()


        // Dates are grouped by the first day of their month. Each month maps to its distinct,
        // sorted day-of-month values joined with commas.
        val daysToAppend = if (selectedDates != null) {
            // Selecting the 17th, the 3rd and the 3rd of one month plus the 2nd of the next gives
            // two entries, "3,17" and "2", because here the sort runs on integers.
            selectedDates.groupBy { it.getFirstDayOfMonth() }
                .mapValues { (_, datesInMonth) ->
                    datesInMonth.map { it.dayOfMonth }
                        .distinct()
                        .sorted()
                        .joinToString(",")
                }
        } else emptyMap()
        // Occurrences without an association are skipped, and a null result from
        // getTodaysAssignments counts as no assignments. The day-of-month of currentDate picks
        // which assignments are taken.
        val newAssignment = occurrences.mapNotNull { it.taskUserAssignmentAssoc }.flatMap { taskUserAssignmentAssoc ->
            taskUserAssignmentAssoc.getTodaysAssignments(this.currentDate.dayOfMonth.toString()) ?: emptyList()
        }.toMutableList()


        // With two assignments and days in two months, this loop produces four records.
        newAssignment.forEach { assoc ->
            daysToAppend.forEach { (date, days) ->
                val pattern = "MM/dd/yyyy"
                val formatter = DateTimeFormatter.ofPattern(pattern, Locale.getDefault().usDefault())
                val dateString = date.format(formatter)
                // The key is an MD5 of the task key, the start time (only when
                // AppSettings.gettractStartTime() is true), the user key and the month's first day
                // as MM/dd/yyyy. The same task, user and month therefore always produce the same
                // key.
                val newKey = (assoc.taskKey + (if (AppSettings.gettractStartTime()) assoc.startTime else "") + assoc.userKey + dateString).md5()
                // Matches only against the source assignments gathered above, not against records
                // already added to list.
                val existingAssignments = newAssignment.firstOrNull {
                    it.key == newKey
                }
                // On a match, the prior days are read from assoc, the assignment being copied.
                // Empty fragments from a blank or trailing-comma string are dropped.
                val existingDays = existingAssignments
                    ?.let {
                        assoc.days.split(",")
                            .filter { day -> day.isNotEmpty() }
                    } ?: mutableListOf()
                // This sort runs on strings, so "5" merged with "3,17" becomes "17,3,5".
                val sortedDays =
                    existingDays.plus(days.split(",").filter { day -> day.isNotEmpty() }).filter { day -> day.isNotEmpty() }.sorted().distinct().joinToString(",")
                // createdDate is the first day of the month, and updatedDate is the current UTC
                // time.
                list.add(TaskUserAssignmentChanges(newKey, assoc.userKey, assoc.taskKey).apply {
                    this.locationId = this@CopyToDialogFragment.locationId
                    createdDate = date
                    updatedDate = LocalDateTime.now(ZoneOffset.UTC)
                    this.days = sortedDays
                    this.startTime = assoc.startTime
                    this.syncState = SyncEntity.notSynced(context)
                })
            }
        }
        // The factory is only built when the fragment has a context. The view model is scoped to
        // this fragment.
        val viewModel = ViewModelProviders.of(this, context?.let {
            ViewModelFactories.createChecklistViewModelFactory()
        }).get(ChecklistViewModel::class.java)
        // The listener is called and the dialog dismissed even when no selection was sent to the
        // view model.
        selectedDates?.let {
            viewModel.removeTaskAssignmentsForDays(selectedDates, occurrences, list)
        }
        listener?.onCopied()
        dismiss()
    }

    private fun showNoDaysWarning() {
        // When the fragment is detached, no dialog is shown.
        val builder = context?.let { AlertDialog.Builder(it) }
        builder?.apply {
            setTitle(getString(StringResources2.warning))
            setMessage("Please select at least one day.")
            // The warning can only be closed with its OK button, which does nothing else.
            setCancelable(false)
            setPositiveButton(android.R.string.ok, null)
        }
        builder?.create()?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do not close the dialog, so only Cancel or OK can close
        // it.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Full-screen window without a title, on the outer background color
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        // requireContext throws if the fragment is not attached.
        val backgroundColor = ContextCompat.getColor(requireContext(), ColorResourceIds.dialog_outer_background)
        dialog.window?.setBackgroundDrawable(ColorDrawable(backgroundColor))
        dialog.window?.setGravity(Gravity.CENTER_HORIZONTAL)
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(LayoutIds.copy_to_dialog_layout, container, false)

        return rootView
    }

    /**
     * On non-tablets this replaces the background from onCreateDialog with a transparent one,
     * removes dimming and sets the animation style. Tablets keep the earlier styling, and their
     * width is set in onViewCreated.
     */
    override fun onStart() {
        super.onStart()
        if (dialog == null)
            return

        if (!SubWayApplication.isTablet) {
            val dialogWindow: Window? = dialog?.window
            // params is the window's own attributes object, and it is written back below so the
            // animation change takes effect.
            val params: WindowManager.LayoutParams? = if (dialog != null && dialogWindow != null) {
                dialogWindow.attributes
            } else {
                null
            }

            // Set the dialog to cover the full screen
            dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            dialog?.window?.setDimAmount(0f)// No dimming behind the dialog
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)); // This will remove the background

            // Apply the custom dialog animations
            params?.windowAnimations = StyleIds.FastDialogAnimation

            // Update the window attributes to apply changes
            dialog?.window?.attributes = params
        }
    }

    /**
     * On tablets the inner layout takes 45% of the screen width, so a 2000-pixel-wide screen gives
     * 900. This only happens when that layout sits in a LinearLayout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialogLayout = view.findViewById(ResourceIds.dialogCopyToLayout)
        cancelButton = view.findViewById(ResourceIds.btnCopyToCancel)
        okButton = view.findViewById(ResourceIds.btnCopyToOk)
        dateSelector = view.findViewById(ResourceIds.dateSelectorView)
        titleView = view.findViewById(ResourceIds.txtDateSelectorTitle)
        val layoutParams = dialogLayout?.layoutParams
        val screenParams = DisplayMetrics().also { activity?.windowManager?.defaultDisplay?.getMetrics(it) }
        if (layoutParams is LinearLayout.LayoutParams) {
            if (SubWayApplication.isTablet) {
                layoutParams.width = (0.45 * screenParams.widthPixels).toInt()
            }
            dialogLayout?.layoutParams = layoutParams
        }

        titleView?.text = currentDate.formatToEEEEMMMMdd(LocaleManager.applyLocaleToContext())
        cancelButton?.setOnClickListener(this)
        okButton?.setOnClickListener(this)
        dateSelector?.showDates(currentDate)

    }
}
