/*
 * Dialog button listener that requests an auth token with the common header type on an IO thread.
 * Back on the main thread, it hands the token and the equipment to the fragment's createWorkOrder.
 * A failed token request shows a long toast instead.
 */
package com.bridabex.checklistapp

import android.content.Context
import android.content.DialogInterface
import android.widget.Toast
import com.bridabex.checklistapp.base.Equipment
import com.bridabex.checklist.service.interfaces.CommonHeaderIdentifier
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class ScheduleServiceConfirmListener(
    private val context: Context,
    private val fragment: TaskDetailsFragment,
    private val equipment: Equipment
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        // Fetch an auth token first, then create the work order with it
        fragment.viewModel
            ?.createAuthToken(context, CommonHeaderIdentifier.HeaderType.COMMON)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                Consumer { authToken ->
                    fragment.createWorkOrder(equipment, authToken)
                },
                Consumer {
                    // The failure toast is skipped if the fragment has no context by the time the
                    // error arrives.
                    fragment.context?.let {
                        Toast.makeText(
                            it,
                            fragment.getString(R.string.equipment_schedule_failure_msg),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            )
        // The dialog closes at once, before the token request finishes, because subscribe returns
        // without waiting.
        di?.dismiss()
    }
}
