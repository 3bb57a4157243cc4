package com.bridabex.goops.configuration

import com.bridabex.goops.entity.StationEntity
import java.util.ArrayList

/**
 * Configuration of the kiosk.
 *
 * @property [json] A collection of [StationEntity]
 */
class KioskConfigModel(
    var licensed: Boolean? = false,
    var enabled: Boolean? = false,
    var order: Int? = 0,
    var json: ArrayList<StationEntity>
)
