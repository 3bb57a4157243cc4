/*
 * Resolves prepping and thawing element types through PreppingInterface and returns null for any
 * other type.
 */
package app.label.custom

import labelinterfaces.PreppingInterface
import com.bridabex.goops.entity.customlabel.LabelItemModel

object PreppingResolver {
    /**
     * PreppingThawing.employeeKey is handled by GenericResolver, not here, so passing it to this
     * resolver yields null. The model is needed only for the type match.
     */
    fun resolvePrepping(labelItemModel: LabelItemModel, preppingInterface: PreppingInterface): String? {
        // Matches on the element's type, as every other resolver does. None of the handlers receive
        // the model, so every prepping value here is independent of the field.
        return when (labelItemModel.type) {
            "PreppingThawing.employeeValue" -> { preppingInterface.employeeValue() }
            "PreppingThawing.dayOfWeek" -> { preppingInterface.dayOfWeek() }
            "PreppingThawing.firstDateKey" -> { preppingInterface.firstDateKey() }
            "PreppingThawing.firstDateValue" -> { preppingInterface.firstDateValue() }
            "PreppingThawing.secondDateKey" -> { preppingInterface.secondDateKey() }
            "PreppingThawing.secondDateValue" -> { preppingInterface.secondDateValue() }
            "PreppingThawing.preppedThawedKey" -> { preppingInterface.preppedThawedKey() }
            "PreppingThawing.preppedThawedValue" -> { preppingInterface.preppedThawedValue() }
            "PreppingThawing.subTitle" -> { preppingInterface.subTitle() }
            "PreppingThawing.preppingBarcode" -> { preppingInterface.preppingBarcode() }
            "name" -> { preppingInterface.name() }
            "preppingTime" -> { preppingInterface.preppingTime() }
            "thawingTime" -> { preppingInterface.thawingTime() }
            else -> {
                // Unknown types give null, the same result a handler returning null would give, so
                // a caller cannot tell the two apart from the value alone.
                null
            }
        }
    }
}
