/*
 * Room stores a list of CustomLabelWidgetModel objects as one JSON text column via Gson; the
 * TypeToken keeps the element type, so entries read back as that model, not as generic maps.
 */
package com.bridabex.goops.typeconverters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bridabex.goops.entity.customlabel.CustomLabelWidgetModel

class CustomListConverter {

    @TypeConverter
    fun toCustomList(value: String?): ArrayList<CustomLabelWidgetModel>? {
        value ?: return null
        return Gson().fromJson(value, object : TypeToken<ArrayList<CustomLabelWidgetModel>>() {}.type) as ArrayList<CustomLabelWidgetModel>
    }

    @TypeConverter
    fun toLong(value: ArrayList<CustomLabelWidgetModel>?): String? = Gson().toJson(value, object : TypeToken<ArrayList<CustomLabelWidgetModel>>() {}.type)

}
