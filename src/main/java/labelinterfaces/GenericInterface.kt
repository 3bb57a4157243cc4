/*
 * Declares the store, address, operator and date fields a label can show, each as a nullable
 * String and none with a body, so every implementer supplies them all.
 */
package labelinterfaces

import com.bridabex.goops.entity.customlabel.LabelItemModel

/** Store, address and operator fields that every label can show; GenericResolver picks one by the element's type. */
interface GenericInterface {
    /**
     * isSecondary selects between two sets of store details; country, storeAddress and the
     * employee fields take no such choice.
     */
    fun storeNumber(isSecondary: Boolean): String?
    fun storeName(isSecondary: Boolean): String?
    fun loggedInUser(): String?
    fun managerOnDuty(): String?
    fun addressLine1(isSecondary: Boolean): String?
    fun addressLine2(isSecondary: Boolean): String?
    fun country(): String?
    fun region(isSecondary: Boolean): String?
    fun city(isSecondary: Boolean): String?
    fun employeeName(format: String?): String?
    fun employeeId(): String?
    fun storePhone(isSecondary: Boolean): String?
    fun storeEmail(isSecondary: Boolean): String?
    fun storeAddress(): String?
    fun employeeKey(): String?
    fun zipCode(isSecondary: Boolean): String?
    fun storeNumberTimer(): String?
    fun dayOfWeek(labelItemModel: LabelItemModel): String?
    fun date(labelItemModel: LabelItemModel): String?
    fun storeNumberPrepping(): String?
}
