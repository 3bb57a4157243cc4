/*
 * Reads and writes text settings through one SettingsRepository, taken from the application when
 * the companion is first used. Most keys are scoped per store by appending the store number from
 * DemoModeManager. The typed getters all go through getString and the typed putters through
 * putSetting, so every value is stored as text and parsed on the way out. When no store number is
 * available, getString and getSettingEntity return null instead of reading an unscoped key.
 */
package com.bridabex.goops.utilities

import com.bridabex.goops.database.entity.sync.SettingsEntity
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.repository.SettingsRepository
import com.bridabex.goops.subventory.SubWayApplication
import java.util.Date

abstract class SettingsStore {

    companion object {

        private var repo: SettingsRepository = SubWayApplication.getSettingsRepository()

        /**
         * Looks up the key exactly as passed, without the store suffix, and turns a comma list
         * into booleans: "1,0,1" gives [true, false, true]. Any item other than "1", including one
         * with spaces around it, counts as false; a missing setting or value gives null.
         */
        fun getSettingsList(key: String): ArrayList<Boolean>? {
            val setting = repo.getSettingByKey(key)
            var booleanList: ArrayList<Boolean>? = null
            setting?.value?.let { valueStr ->
                val integers = valueStr.split(",")
                booleanList = ArrayList()
                for (intStr in integers) {
                    if (intStr == "1") {
                        booleanList?.add(true)
                    } else {
                        booleanList?.add(false)
                    }
                }
            }
            return booleanList
        }

        /**
         * putBoolean writes "true" or "false", yet "1" and "0" are also read as true and false.
         * Any other text goes to String.toBoolean, which is true only for "true" in any case, and
         * a missing value stays null.
         */
        fun getBoolean(key: String): Boolean? {
            val boolString = getString(key)
            return if (boolString == "1" || boolString == "0") {
                boolString?.toInt() == 1
            } else {
                boolString?.toBoolean()
            }
        }

        /**
         * Like getInt, this throws NumberFormatException when the stored text does not parse; only
         * a missing setting or store number gives null.
         */
        fun getDouble(key: String): Double? {
            return getString(key)?.toDouble()
        }

        fun getInt(key: String): Int? {
            return getString(key)?.toInt()
        }

        fun getSettingEntity(key: String): SettingsEntity? {
            val storeResult = DemoModeManager.getStoreNumber(SubWayApplication.getAppContext())
            if (storeResult != null) {
                return repo.getSettingByKey(key + storeResult)
            }
            return null
        }

        /**
         * For key "useDisplayFormat" and store number "1042", the repository is asked for
         * "useDisplayFormat1042".
         */
        fun getString(key: String): String? {
            val storeResult = DemoModeManager.getStoreNumber(SubWayApplication.getAppContext())
            if (storeResult != null) {
                val setting = repo.getSettingByKey(key + storeResult)
                return setting?.value
            }
            return null
        }

        /**
         * A null value writes nothing and leaves any earlier setting in place; putDouble and
         * putInt behave the same way.
         */
        fun putBoolean(key: String, boolValue: Boolean?) {
            if (boolValue != null) {
                putSetting(key, boolValue.toString())
            }
        }

        fun putDouble(key: String, doubleValue: Double?) {
            if (doubleValue != null) {
                putSetting(key, doubleValue.toString())
            }
        }

        fun putInt(key: String, intValue: Int?) {
            if (intValue != null) {
                putSetting(key, intValue.toString())
            }
        }

        /**
         * Saves an entity whose key is the name plus the store number, while name keeps the bare
         * key, so the getters find it again by appending the store number; both dates default to
         * the time of the call.
         */
        fun putSetting(
            key: String,
            stringValue: String?,
            createdDate: Date = Date(),
            updatedDate: Date = Date()
        ) {
            val storeResult = DemoModeManager.getStoreNumber(SubWayApplication.getAppContext())
            val entity = SettingsEntity().apply {
                this.key = key + storeResult
                this.storeNumber = storeResult ?: ""
                this.syncStatus = Utilities.getAdjustedOrientation(SubWayApplication.getAppContext(), 0)
                this.name = key
                this.value = stringValue
                this.createdDateLong = createdDate.time
                this.updatedDateLong = updatedDate.time
            }
            repo.saveSetting(entity)
        }
    }
}

/**
 * Feature switches of the user-switching screens, each a store setting under its own name; both
 * are off unless set.
 */
object FeatureFlags {
    // Corporate mode: the store requires a signed-in user session (with PINs) for its screens.
    fun isCorporateMode(): Boolean = SettingsStore.getBoolean("FEATURE_CORPORATE_MODE") ?: false

    // Shows the device id on the sign-in user list.
    fun isDeviceIdVisible(): Boolean = SettingsStore.getBoolean("FEATURE_DEVICE_ID_VISIBLE") ?: false
}
/** Whether label dates use the app's display format instead of the device's 12/24-hour clock. */
fun Utilities.Companion.useDisplayFormat(): Boolean = SettingsStore.getBoolean("useDisplayFormat") ?: false

/** Whether an item or timer name is split over two heading lines on labels. */
fun Utilities.Companion.isHeadingEnabled(): Boolean = SettingsStore.getBoolean("isHeadingEnabled") ?: false
