package com.bridabex.goops.utilities

import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.location.LocationManager
import android.text.format.DateUtils
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.Granularity
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.Priority
import com.google.android.gms.location.SettingsClient
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger

/**
 * Utility to check for enabled GPS location; prompt to enable if disabled.
 *
 */
class GpsLocationChecker {

    /**
     * Each may be null; checkGpsStatus checks these before use and then does nothing for a missing
     * service.
     */
    private val locationManager: LocationManager?
    private val locationRequest: LocationRequest?
    private val settingsClient: SettingsClient?
    private var settingsRequest: LocationSettingsRequest? = null

    companion object {
        /**
         * The activity receives the enable-location dialog's result under this code and must match
         * it.
         */
        const val REQUEST_CODE = 5899
        /**
         * One minute, 60000 ms.
         */
        const val INTERVAL = DateUtils.MINUTE_IN_MILLIS
    }

    init {
        val appContext = SubWayApplication.getAppContext()
        // as? gives null instead of throwing if the service is not a LocationManager.
        locationManager = appContext.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        settingsClient = LocationServices.getSettingsClient(appContext)
        locationRequest = createLocationRequest()
        if (locationRequest != null) {
            settingsRequest = createSettingsRequest(locationRequest)
        }
    }

    /**
     * Builds the location request to be included in a LocationSettingsRequest object used in the Location Services API.
     * @return Location request to propagate to the Location Services API during checking for enabled Gps/location
     */
    private fun createLocationRequest(): LocationRequest {
        // In this class the request is only used for the settings check, so low power and a
        // one-minute interval are enough.
        val locationRequestBuilder = LocationRequest.Builder(
                Priority.PRIORITY_LOW_POWER,
                INTERVAL
        )
        // Accuracy follows whichever location permission the app holds, fine or coarse.
        locationRequestBuilder.setGranularity(Granularity.GRANULARITY_PERMISSION_LEVEL)
        return locationRequestBuilder.build()
    }

    /**
     * @param locationRequest
     * Builds a LocationSettingsRequest, which checks if the current settings on the device are adequate
     * for the location request.
     * @return LocationSettingsRequest
     */
    private fun createSettingsRequest(locationRequest: LocationRequest): LocationSettingsRequest {
        val builder =
                LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        // Marks location as required, which affects how the enable dialog is worded.
        builder.setAlwaysShow(true)
        return builder.build()
    }

    /**
     * Handles a failed location settings check.
     * Where we catch exceptions for resolving the Gps disabling related error:
     * 6: RESOLUTION_REQUIRED, fixable exception
     * 8502: SETTINGS_CHANGE_UNAVAILABLE; non-fixable
     *
     * If the exception is fixable, then this method directs the wrapping activity to handle resolution of the
     * disabled Gps issue;
     * @param activity
     * @param listener GpsStatusListener
     * @param e Exception
     */
    private fun handleSettingsFailure(
        activity: Activity,
        listener: GpsStatusListener?,
        e: Exception
    ) {
        // Assumes the failure is an ApiException; any other exception type throws here.
        val statusCode = (e as ApiException).statusCode
        // Status codes other than these two produce no listener callback.
        when (statusCode) {
            LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                // Show the dialog; its result is delivered to the activity with REQUEST_CODE.
                AppLogger.logMessage("prompting user to enable Location Services")
                // A non-resolvable exception shows nothing and leaves the listener uncalled.
                val resolvable = e as? ResolvableApiException
                resolvable?.startResolutionForResult(
                        activity,
                        REQUEST_CODE
                )
            } catch (sendEx: IntentSender.SendIntentException) {
                AppLogger.logMessage("Location Services Error: PendingIntent unable to execute request.")
                // False is reported only when the dialog cannot start; once shown, the outcome
                // arrives through the activity result instead.
                listener?.gpsStatus(false)
            }
            LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                // Location settings are inadequate, and cannot be fixed here.
                AppLogger.logMessage("Location Services Error: Location settings are inadequate, and cannot be fixed here. Fix in Settings.")
                listener?.gpsStatus(false)
            }
        }
    }

    /**
     * Reports true to the listener if the GPS provider is already enabled. Otherwise checks the location
     * settings through the Location Services API; on success reports true, on a resolvable failure prompts
     * the user to enable location, and on other handled failures reports false.
     *
     * @param activity  Activity
     * @param listener GpsStatusListener
     */
    fun checkGpsStatus(
        activity: Activity,
        listener: GpsStatusListener?
    ) {
        // A null LocationManager counts as off, so the Location Services check still runs.
        val locationProviderOn =
            locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        //If already enabled in LocationProvider - skip Location Services API enabling
        if (locationProviderOn) {
            listener?.gpsStatus(true)
        } else if (settingsClient != null) {
            val task = settingsClient.checkLocationSettings(
                    settingsRequest ?: createSettingsRequest(createLocationRequest())
            )
            if (task != null) {
                // Activity-scoped listeners are removed when the activity stops, so no callback
                // reaches a stopped activity.
                val successTask = task.addOnSuccessListener(activity) {
                    listener?.gpsStatus(true)
                }
                if (successTask != null) {
                    // The failure listener is attached to the same task, so exactly one of success
                    // or failure runs.
                    successTask.addOnFailureListener(activity) { e: Exception ->
                        handleSettingsFailure(
                                activity,
                                listener,
                                e
                        )
                    }
                }
            }
        }
    }
}
