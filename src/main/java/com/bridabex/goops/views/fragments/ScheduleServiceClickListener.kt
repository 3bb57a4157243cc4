/*
 * Dialog button handler that starts scheduling service for one equipment. It shows a progress
 * dialog and requests an auth token. On success the token goes to AuthTokenConsumer and on failure
 * the error goes to ScheduleFailureConsumer; both hide the progress dialog.
 */
package com.bridabex.goops.views.fragments

import android.content.Context
import android.content.DialogInterface

import com.bridabex.checklist.businesslogic.model.Equipment
import com.bridabex.goops.R
import com.bridabex.checklist.service.interfaces.CommonHeaderIdentifier
import com.bridabex.goops.subventory.utilities.ProgressDialogManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ScheduleServiceClickListener(private val context: Context,
                                   private val fragment: TaskDetailsFragment,
                                   val equipment: Equipment): DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        ProgressDialogManager.getInstance().show(fragment.fragmentManager, "", fragment.getString(R.string.equipment_schedule_progress_msg))

        // The token request runs on the io scheduler and results arrive on the main thread, where
        // the consumers touch views and show toasts.
        fragment.checklistViewModel?.createAuthToken(context, CommonHeaderIdentifier.HeaderType.COMMON)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                        AuthTokenConsumer(fragment, this, dialogInterface),
                        ScheduleFailureConsumer(fragment)
                )
        // The dialog closes at once without waiting for the token; the progress dialog marks the
        // pending request.
        dialogInterface?.dismiss()
    }
}
