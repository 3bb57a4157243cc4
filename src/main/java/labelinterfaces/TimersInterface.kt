/*
 * Declares how each field of a timer's label is read. The date, composite and custom fields take
 * the LabelItemModel being printed. The employee and day fields take nothing.
 */
package labelinterfaces

import com.bridabex.goops.entity.customlabel.LabelItemModel

/** The fields of a timer's label; TimersResolver picks one by the element's type. */
interface TimersInterface {
    fun employeeValue(): String?
    fun dayOfWeek(): String?
    fun firstDateKey(): String?
    fun firstDateValue(): String?
    fun secondDateKey(): String?
    fun secondDateValue(): String?
    fun employeeKey(): String?
    fun timerName(): String?
    fun startDate(labelItemModel: LabelItemModel): String?
    fun endDate(labelItemModel: LabelItemModel): String?
    fun compositeField(labelItemModel: LabelItemModel): String?
    fun employeeId(): String?
    fun employeeName(): String?
    fun customField(labelItemModel: LabelItemModel): String?
}
