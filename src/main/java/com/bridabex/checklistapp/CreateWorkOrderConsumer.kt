/*
 * Handles the work order number emitted by an RxJava stream. It hides the schedule button on the
 * fragment's view and turns the work-order label into a link to that number. It then stores the
 * number against the equipment and opens the work order straight away.
 */
package com.bridabex.checklistapp

import android.view.View
import android.widget.Button
import com.bridabex.checklistapp.base.Equipment
import io.reactivex.functions.Consumer

// Shows the created work order on screen, remembers it for the equipment and opens it
class CreateWorkOrderConsumer(
    private val fragment: TaskDetailsFragment,
    private val equipment: Equipment,
    private val authToken: String
) : Consumer<Int> {

    override fun accept(integer: Int) {
        // The fragment's view must still exist when this runs, since view!! throws otherwise; a
        // button missing from the layout is skipped by the safe call.
        fragment.view!!.findViewById<Button>(R.id.btn_schedule_service)?.visibility = View.GONE
        fragment.view!!.findViewById<Button>(R.id.work_order_label)?.visibility = View.VISIBLE
        fragment.view!!.findViewById<Button>(R.id.work_order_label)?.text =
            fragment.getString(R.string.equipment_work_order_label, integer)
        // Tapping the label later reopens the same work order number.
        fragment.view!!.findViewById<Button>(R.id.work_order_label)?.setOnClickListener {
            fragment.openWorkOrderInBohaService(integer)
        }
        // Equipment with no store id saves its work order under -1.
        fragment.saveWorkOrderId(equipment.storeEquipmentId ?: -1, integer)
        fragment.openWorkOrderInBohaService(integer)
    }
}
