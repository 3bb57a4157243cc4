/*
 * Error handler for the schedule-service request: it hides the progress dialog and, only if the
 * fragment still has a context, shows a long failure toast; the error itself is not shown.
 */
package com.bridabex.goops.views.fragments

import android.widget.Toast

import com.bridabex.goops.R
import com.bridabex.goops.subventory.utilities.ProgressDialogManager

import io.reactivex.functions.Consumer

class ScheduleFailureConsumer(private val fragment: TaskDetailsFragment): Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        ProgressDialogManager.getInstance().hide()
        val context = fragment.context
        if (context != null) {
            Toast.makeText(context, fragment.getString(R.string.equipment_schedule_failure_msg), Toast.LENGTH_LONG).show()
        }
    }
}
