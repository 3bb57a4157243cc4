/*
 * Room stores a list of strings as one JSON text column, using Gson with a TypeToken so the
 * generic element type survives reading back.
 */
package com.bridabex.goops.typeconverters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class CustomLabelSourceConverter {

    @TypeConverter
    fun toCustomLabelSource(value: String?): ArrayList<String>? {
        value ?: return null
        return Gson().fromJson(value, object : TypeToken<ArrayList<String>>() {}.type) as ArrayList<String>
    }

    @TypeConverter
    fun toLong(value: ArrayList<String>?): String? = Gson().toJson(value, object : TypeToken<ArrayList<String>>() {}.type)

}
