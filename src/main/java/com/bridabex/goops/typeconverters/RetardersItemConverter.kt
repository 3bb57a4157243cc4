/*
 * Room keeps one RetardersItem as a JSON text column; Gson writes and reads the whole object, and
 * a null on either side maps straight to null without touching Gson.
 */
package com.bridabex.goops.typeconverters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bridabex.goops.database.entity.sync.RetardersItem

class RetardersItemConverter {

    @TypeConverter
    fun fromString(value: String?): RetardersItem? {
        return if (value == null) null else {
            val listType = object: TypeToken<RetardersItem>(){}.type
            Gson().fromJson<RetardersItem>(value, listType)
        }
    }

    @TypeConverter
    fun fromObject(store: RetardersItem?): String? {
        return if (store == null) null else {
            Gson().toJson(store)
        }
    }
}
