/*
 * Resolves timer element types through TimersInterface and returns null for any other type.
 */
package app.label.custom

import labelinterfaces.TimersInterface
import com.bridabex.goops.entity.customlabel.LabelItemModel

object TimersResolver {
    /**
     * Only startDate, endDate, compositeField and NomeItem.CustomField pass the model, and the
     * other handlers take nothing. EmployeeName here takes no format, unlike GenericResolver's
     * employeeName, so the same type name resolves through different code depending on the
     * resolver chosen.
     */
    fun resolveTimers(labelItemModel: LabelItemModel, timersInterface: TimersInterface): String? {
        return when (labelItemModel.type) {
            "Timers.employeeValue" -> { timersInterface.employeeValue() }
            "Timers.dayOfWeek" -> { timersInterface.dayOfWeek() }
            "Timers.firstDateKey" -> { timersInterface.firstDateKey() }
            "Timers.firstDateValue" -> { timersInterface.firstDateValue() }
            "Timers.secondDateKey" -> { timersInterface.secondDateKey() }
            "Timers.secondDateValue" -> { timersInterface.secondDateValue() }
            "Timers.employeeKey" -> { timersInterface.employeeKey() }
            "timerName" -> { timersInterface.timerName() }
            "startDate" -> { timersInterface.startDate(labelItemModel) }
            "endDate" -> { timersInterface.endDate(labelItemModel) }
            "compositeField" -> { timersInterface.compositeField(labelItemModel) }
            "employeeId" -> { timersInterface.employeeId() }
            "employeeName" -> { timersInterface.employeeName() }
            "NomeItem.CustomField" -> { timersInterface.customField(labelItemModel) }
            else -> {
                // Unknown types yield null rather than an empty string.
                null
            }
        }
    }
}
