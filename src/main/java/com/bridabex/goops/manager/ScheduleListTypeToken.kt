/*
 * Gson type token for deserializing a list of prepping thawing schedule models.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.database.entity.PreppingThawingScheduleModel

class ScheduleListTypeToken : com.google.gson.reflect.TypeToken<ArrayList<PreppingThawingScheduleModel>>()
