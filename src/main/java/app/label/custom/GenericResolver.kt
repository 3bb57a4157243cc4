/*
 * Resolves store, employee and date element types through GenericInterface. Unlike the other
 * resolvers, it returns a non-null String, so an unknown type and a handler yielding null both
 * come back as an empty string.
 */
package app.label.custom

import labelinterfaces.GenericInterface
import com.bridabex.goops.entity.customlabel.LabelItemModel

object GenericResolver {
    /**
     * Store handlers receive isSecondary() == true, so only an exact true selects the secondary
     * values. Any other result selects the primary ones. EmployeeName gets the element's format
     * instead of the model.
     */
    fun resolveGeneric(labelItemModel: LabelItemModel, genericInterface: GenericInterface): String {
        // An unmatched type leaves through return with an empty string, and the trailing ?: ""
        // covers handlers that return null. For example, a city handler yielding null still ends
        // up as an empty string.
        return when (labelItemModel.type) {
            "storeNumber" -> { genericInterface.storeNumber(labelItemModel.isSecondary() == true) }
            "storeName" -> { genericInterface.storeName(labelItemModel.isSecondary() == true) }
            "loggedInUser" -> { genericInterface.loggedInUser() }
            "managerOnDuty" -> { genericInterface.managerOnDuty() }
            "addressLine1" -> { genericInterface.addressLine1(labelItemModel.isSecondary() == true) }
            "addressLine2" -> { genericInterface.addressLine2(labelItemModel.isSecondary() == true) }
            "country" -> { genericInterface.country() }
            "region" -> { genericInterface.region(labelItemModel.isSecondary() == true) }
            "city" -> { genericInterface.city(labelItemModel.isSecondary() == true) }
            "employeeName" -> { genericInterface.employeeName(labelItemModel.format) }
            "employeeId" -> { genericInterface.employeeId() }
            "storePhone" -> { genericInterface.storePhone(labelItemModel.isSecondary() == true) }
            "storeEmail" -> { genericInterface.storeEmail(labelItemModel.isSecondary() == true) }
            "storeAddress" -> { genericInterface.storeAddress() }
            "PreppingThawing.employeeKey" -> { genericInterface.employeeKey() }
            "zipCode" -> { genericInterface.zipCode(labelItemModel.isSecondary() == true) }
            "storeNumberTimer" -> { genericInterface.storeNumberTimer() }
            "dayOfWeek" -> { genericInterface.dayOfWeek(labelItemModel) }
            "dynamic_dayOfWeek" -> { genericInterface.dayOfWeek(labelItemModel) }
            "date" -> { genericInterface.date(labelItemModel) }
            "storeNumberPrepping" -> { genericInterface.storeNumberPrepping() }
            else -> return ""
        } ?: ""
    }
}
