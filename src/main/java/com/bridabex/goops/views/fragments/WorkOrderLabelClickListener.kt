/*
 * Label click handler that reopens the created work order through the fragment held by its
 * creating consumer.
 */
package com.bridabex.goops.views.fragments

import android.view.View

class WorkOrderLabelClickListener(
        private val outer: WorkOrderCreatedConsumer,
        private val workOrderId: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        outer.fragment.openWorkOrderInBohaService(workOrderId)
    }
}
