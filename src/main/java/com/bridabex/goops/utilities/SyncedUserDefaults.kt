/*
 * Stores settings per store through SettingsRepository, under the setting key with the current
 * store number appended. The typed setters turn values into strings and go through setString, and
 * the typed getters parse what getString returns. With no current store, writes are dropped and
 * reads return null.
 */
package com.bridabex.goops.utilities

import com.bridabex.goops.database.entity.sync.SettingsEntity
import com.bridabex.goops.manager.StoreManagerGoOps
import com.bridabex.goops.repository.SettingsRepository
import com.bridabex.goops.subventory.SubWayApplication

import java.util.ArrayList
import java.util.Date

class SyncedUserDefaults {
    companion object {
        /**
         * Fetched once, when the companion object is first used.
         */
        private var repo: SettingsRepository = SubWayApplication.getSettingsRepository()

        fun setString(key: String, value: String?, createdDate: Date = Date(), updatedDate: Date = Date()) {
            val storeNumber= StoreManagerGoOps.currentStoreNumber(SubWayApplication.getAppContext())

            if (storeNumber == null) return

            val setting = SettingsEntity()
            // For key "lang" and store "1234" the row key is "lang1234", while name keeps the bare
            // "lang".
            setting.key = key + storeNumber
            setting.storeNumber = storeNumber ?: ""
            setting.syncStatus = Utilities.getAdjustedOrientation(SubWayApplication.getAppContext(), 0)
            setting.name = key
            setting.value = value
            // The default dates are evaluated at each call, so both are "now" unless given.
            setting.createdDateLong = createdDate.time
            setting.updatedDateLong = updatedDate.time
            repo.saveSetting(setting)
        }

        fun getString(key: String): String? {
            val storeNumber= StoreManagerGoOps.currentStoreNumber(SubWayApplication.getAppContext())

            storeNumber?.let {
                // Null when there is no row for the key or the row's value is null.
                return repo.getSettingByKey(key + storeNumber)?.value
            }
            return null
        }

        fun setInt(key: String, value: Int?) {
            // A null value writes nothing and leaves any stored value in place.
            value?.let {
                setString(key, value.toString())
            }
        }

        fun getInt(key: String): Int? {
            // Throws NumberFormatException if the stored text is not an integer, for example "1.5"
            // saved by setFloat.
            return getString(key)?.toInt()
        }

        fun setLong(key: String, value: Long?) {
            value?.let {
                setString(key, value.toString())
            }
        }

        fun getLong(key: String): Long? {
            return getString(key)?.toLong()
        }

        fun setFloat(key: String, value: Float?) {
            value?.let {
                setString(key, value.toString())
            }
        }

        fun getFloat(key: String): Float? {
            return getString(key)?.toFloat()
        }

        fun setBoolean(key: String, value: Boolean?) {
            value?.let {
                setString(key, value.toString())
            }
        }

        fun getBoolean(key: String): Boolean? {
            // Only "true", in any case, parses as true; any other stored text gives false.
            return getString(key)?.toBoolean()
        }

        // Values are stored as a comma-separated list of "1" and "0"
        fun getBoolArray(key: String): ArrayList<Boolean>? {
            return getString(key)?.let {
                // "1,0,1" becomes [true, false, true]; any token other than "1", even "true",
                // becomes false, and an empty stored string yields a single false.
                val boolList = it.split(",")
                val retList = ArrayList<Boolean>()
                for (bool in boolList) {
                    if (bool == "1") {
                        retList.add(true)
                    } else {
                        retList.add(false)
                    }
                }
                retList
            }
        }

        fun setBoolArray(key: String, values: ArrayList<Boolean>?) {
            val valuesStringArray = arrayListOf<String>()
            values?.let {
                for (bool in values) {
                    valuesStringArray.add(if (bool) "1" else "0")
                }
                // An empty list is stored as an empty string, which getBoolArray reads back as
                // [false].
                val valuesString = valuesStringArray.joinToString(separator = ",")
                setString(key, valuesString)
            }
        }
    }
}
