/*
 * Receives the auth token emitted by the schedule-service request and hands it, together with the
 * listener's equipment, to the fragment so it can create a work order.
 */
package com.bridabex.goops.views.fragments

import android.content.DialogInterface

import io.reactivex.functions.Consumer

class AuthTokenConsumer(private val fragment: TaskDetailsFragment,
                                private val outer: ScheduleServiceClickListener,
                                private val dialog: DialogInterface?
) : Consumer<String> {
    override fun accept(authToken: String) {
        fragment.createWorkOrder(outer.equipment, authToken)
    }
}
