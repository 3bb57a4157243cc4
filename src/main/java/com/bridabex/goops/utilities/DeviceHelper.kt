package com.bridabex.goops.utilities

import android.content.Context
import android.content.res.Configuration
import com.bridabex.goops.subventory.SubWayApplication

/**
 * Helper class to get the type of device the app runs on.
 *
 * Known device types:
 *   - Phone
 *   - Tablet
 *   - Phablet
 *
 * Detection itself only yields Phone or Tablet.
 */
object DeviceHelper {

    //region Variables

    private var _deviceType: DeviceType? = null

    //endregion

    //region Methods

    /**
     * Gets the device type the app runs on.
     *
     * @return a DeviceType
     */
    @JvmStatic
    fun getDeviceType(): DeviceType {
        return getCachedDeviceType()
    }

    /**
     * Checks if the app runs on a Phone.
     *
     * @return a boolean
     */
    // Tablets and phablets draw their own home header, so the activity toolbar is hidden there.
    @JvmStatic
    fun shouldHideToolbar(): Boolean = !isPhone()

    // The user session header (and its timer) is offered on tablets and phablets.
    @JvmStatic
    fun isUserSessionSupported(): Boolean = !isPhone()

    // The prep session timer is offered on tablets.
    @JvmStatic
    fun isPrepSessionSupported(): Boolean = isTablet()

    @JvmStatic
    fun isPhone(): Boolean {
        return getCachedDeviceType() == DeviceType.Phone
    }

    /**
     * Checks if the app runs on a Tablet.
     *
     * @return a boolean
     */
    @JvmStatic
    fun isTablet(): Boolean {
        return getCachedDeviceType() == DeviceType.Tablet
    }

    /**
     * Checks if the app runs on a Phablet.
     *
     * @return a boolean
     */
    @JvmStatic
    fun isPhablet(): Boolean {
        return getCachedDeviceType() == DeviceType.Phablet
    }

    /**
     * Synchronized so that concurrent first calls detect only once. The result is then kept for
     * the life of the process, so a later configuration change never alters it.
     */
    @Synchronized
    private fun getCachedDeviceType(): DeviceType {
        if (_deviceType == null) {
            _deviceType = detectDeviceType()
        }

        return _deviceType!!
    }

    private fun detectDeviceType(): DeviceType {
        val context: Context = SubWayApplication.getAppContext()
        // Masking screenLayout keeps only the size bucket. Large or xlarge gives Tablet; small,
        // normal or undefined gives Phone.
        val isXlarge = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK == Configuration.SCREENLAYOUT_SIZE_XLARGE
        val isLarge = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK == Configuration.SCREENLAYOUT_SIZE_LARGE
        val deviceType = if (!isXlarge && !isLarge) {
            DeviceType.Phone
        } else {
            DeviceType.Tablet
        }
        return deviceType
    }

    //endregion

    //region Enums

    /**
     * An enum to hold the different types of devices possible for the app.
     */
    enum class DeviceType {
        /**
         * Detection never yields Phablet, so isPhablet() always returns false.
         */
        Phone, Tablet, Phablet
    }

    //endregion

}
