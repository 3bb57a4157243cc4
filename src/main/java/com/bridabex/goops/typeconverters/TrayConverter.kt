/*
 * Room converter storing a list of Tray objects as one Gson JSON array and rebuilding the
 * ArrayList from it.
 */
package com.bridabex.goops.typeconverters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bridabex.goops.printer.OpsPrinterDevice.Tray
import java.lang.reflect.Type

class TrayConverter {

    @TypeConverter
    fun serialize(list: ArrayList<Tray>): String {
        return Gson().toJson(list)
    }

    @TypeConverter
    fun deserialize(traysString: String?): ArrayList<Tray> {
        // The TypeToken keeps the Tray element type, which the ArrayList class alone would lose.
        val timersType: Type = object : TypeToken<ArrayList<Tray>>() {}.type
        return Gson().fromJson(traysString, timersType)
    }

}
