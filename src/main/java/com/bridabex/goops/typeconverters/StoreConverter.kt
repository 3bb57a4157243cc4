/*
 * Room keeps one Store as a JSON text column: Gson serializes the whole object on write and
 * rebuilds it on read, and null maps to null in both directions.
 */
package com.bridabex.goops.typeconverters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bridabex.goops.database.entity.sync.Store

class StoreConverter {

    @TypeConverter
    fun fromString(value: String?): Store? {
        return if (value == null) null else {
            val setType = object: TypeToken<Store>(){}.type
            Gson().fromJson<Store>(value, setType)
        }
    }

    @TypeConverter
    fun fromObject(store: Store?): String? {
        return if (store == null) null else {
            Gson().toJson(store)
        }
    }
}
