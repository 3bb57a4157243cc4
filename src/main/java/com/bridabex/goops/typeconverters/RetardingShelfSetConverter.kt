/*
 * Room keeps a set of RetardingShelf as one JSON array column. Null passes through both ways; on
 * reading, Gson builds a Set from the array, so entries equal to each other collapse into one.
 */
package com.bridabex.goops.typeconverters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bridabex.goops.database.entity.sync.RetardingShelf

class RetardingShelfSetConverter {

    @TypeConverter
    fun fromString(value: String?): Set<RetardingShelf>? {
        return if (value == null) null else {
            val setType = object: TypeToken<Set<RetardingShelf>>(){}.type
            Gson().fromJson<Set<RetardingShelf>>(value, setType)
        }
    }

    @TypeConverter
    fun fromObject(retardingShelves: Set<RetardingShelf>?): String? {
        return if (retardingShelves == null) null else {
            Gson().toJson(retardingShelves)
        }
    }
}
