/*
 * Success handler for work order creation. It hides the progress dialog and swaps the schedule
 * button for a clickable work order label. It then stores the order id for the equipment and opens
 * it in the other app.
 */
package com.bridabex.goops.views.fragments

import android.view.View
import android.widget.Button

import com.bridabex.checklist.businesslogic.model.Equipment
import com.bridabex.goops.R
import com.bridabex.goops.subventory.utilities.ProgressDialogManager

import io.reactivex.functions.Consumer

class WorkOrderCreatedConsumer(
        val fragment: TaskDetailsFragment,
        private val equipment: Equipment,
        private val authToken: String)
    : Consumer<Int> {

    override fun accept(workOrderId: Int) {
        ProgressDialogManager.getInstance().hide()

        fragment.view!!.findViewById<Button>(R.id.btn_schedule_service)?.visibility = View.GONE
        fragment.view!!.findViewById<Button>(R.id.work_order_label)?.visibility = View.VISIBLE
        fragment.view!!.findViewById<Button>(R.id.work_order_label)?.text = fragment.getString(R.string.equipment_work_order_label, workOrderId)
        // Tapping the label later opens the same work order again.
        fragment.view!!.findViewById<Button>(R.id.work_order_label)?.setOnClickListener(WorkOrderLabelClickListener(this, workOrderId))

        // A missing store equipment id is saved under -1.
        fragment.saveWorkOrderId(equipment.storeEquipmentId ?: -1, workOrderId)

        fragment.openWorkOrderInBohaService(workOrderId)
    }
}
