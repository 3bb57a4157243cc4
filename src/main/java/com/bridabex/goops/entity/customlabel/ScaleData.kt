/*
 * Groups one scale reading's raw value objects with separate net and tare weights, all nullable.
 */
package com.bridabex.goops.entity.customlabel

import com.bridabex.goops.database.kiosk.result.ScaleValues
import com.bridabex.goops.scale.entities.WeightValues

class ScaleData{
    var scaleValues: ScaleValues? = null
    var scaleWeightValues: WeightValues? = null
    var scaledNetWeight: Double? = null
    var scaleTareWeight: Double? = null
}
