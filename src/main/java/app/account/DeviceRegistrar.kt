/*
 * Sends device registration, account lookup, terminal-to-location assignment and terminal lookup
 * requests through an AccountService taken from ApiClientFactory, and turns each reply into a
 * callback. Each request method builds a client, creates the service, starts one reactive call
 * whose results are observed on the Android main thread, and returns the Disposable so the caller
 * can cancel it. A null client or service gives null and no callback. A reply counts as success
 * only when its statusCode equals HTTP_ACCEPTED (202). Certain errorCode values pick specific
 * messages or statuses, and anything else, including a stream error, gets a generic failure.
 */
package app.account

import android.content.Context
import app.callbacks.AccountInfoCallback
import app.callbacks.ResultCallback
import app.network.AccountService
import app.network.ApiClientFactory
import com.google.gson.JsonObject
import com.bridabex.goops.StringResources2
import com.bridabex.goops.nome.models.TerminalAssign
import com.bridabex.goops.nome.models.TerminalSerialInfo
import com.bridabex.goops.printer.ad.PrinterSDKFactory
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.normalizeText
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.net.ssl.HttpsURLConnection

/**
 * Suffix appended to a serial number before normalizeText in both hash helpers.
 */
private const val NO_LOGIN_KEY = "NO_LOGIN_KEY_PLACEHOLDER"

/**
 * The constructor Context is read only by readDeviceInfo to resolve the serial number; every other
 * method uses the Context passed to it.
 */
class DeviceRegistrar(private val context: Context?) {
    companion object {
        /**
         * Appends NO_LOGIN_KEY to the serial and returns normalizeText of the joined string;
         * callable without an instance.
         */
        fun computeSerialHash(serialNumber: String): String {
            val tempStr = serialNumber + NO_LOGIN_KEY
            return tempStr.normalizeText()
        }
    }
    /**
     * Written by readDeviceInfo and read again inside its reply handler, so a second
     * readDeviceInfo call overwrites the value an earlier pending reply will report.
     */
    private var deviceId: String? = ""

    /**
     * Only locationCode goes into the body sent to assignTerminal.
     */
    private fun buildAssignJson(assign: TerminalAssign): JsonObject {
        val json = JsonObject()
        json.addProperty("locationCode", assign.locationCode)
        return json
    }

    /**
     * Puts the four values, unchanged, under fixed keys to form the registerDevice request body.
     */
    private fun buildRegisterJson(
        serialNumber: String,
        accountCode: String,
        locationNumber: String,
        locationCode: String
    ): JsonObject {
        val json = JsonObject()
        json.addProperty("serialNumber", serialNumber)
        json.addProperty("accountCode", accountCode)
        json.addProperty("locationNumber", locationNumber)
        json.addProperty("locationCode", locationCode)
        return json
    }

    /**
     * Same computation as computeSerialHash, offered on the instance.
     */
    fun createSerialHash(serialNumber: String): String {
        val tempStr = serialNumber + NO_LOGIN_KEY
        return tempStr.normalizeText()
    }

    /**
     * Registers this device's serial under the given account and location, then reports through
     * onSuccess, or through onError with a localized message.
     */
    fun registerDevice(
        context: Context,
        accountCode: String,
        locationNumber: String,
        locationCode: String,
        accountRegistrationListener: ResultCallback
    ): Disposable? {
        val tag = DeviceRegistrar::class.java.simpleName
        AppLogger.logScreenEvent("registerDevice Name entered", tag, "")
        // Printer mode is used only in the ops flavor on a terminal the printer SDK reports as
        // registered; && skips the SDK call in other flavors.
        val isPrinterDevice = AppFlavor.isOpsFlavor()
                && PrinterSDKFactory().getTBPrinterSDK().isTerminalRegistered(context)
        val client = ApiClientFactory.create(context, isPrinterDevice)
        val serviceApi = client?.create(AccountService::class.java)
        // The serial is resolved from the Context argument, not from the constructor Context.
        return serviceApi?.registerDevice(
            buildRegisterJson(DeviceIdentity.resolveSerialNumber(context), accountCode, locationNumber, locationCode)
        )
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeOn(Schedulers.io())
            ?.subscribe({ response ->
                if (response != null && response.statusCode != null
                    && response.statusCode == HttpsURLConnection.HTTP_ACCEPTED
                ) {
                    AppLogger.logScreenEvent("registerDevice: success.", tag, "")
                    accountRegistrationListener.onSuccess()
                } else if (response != null && response.errorCode != null
                    && response.errorCode == 220
                ) {
                    // errorCode 220 is treated as an invalid location. The message is the
                    // invalid-location text, a blank line, the device-id label, ": " and the
                    // serial, so the user can see which device was refused.
                    AppLogger.logScreenEvent("registerDevice: invalid location.", tag, "")
                    val message = context.getString(StringResources2.registration_invalid_location) + "\n\n" +
                            context.getString(StringResources2.device_Id) + ": " +
                            DeviceIdentity.resolveSerialNumber(context)
                    accountRegistrationListener.onError(message)
                } else {
                    // Covers a null reply and any reply that is neither 202 nor errorCode 220.
                    accountRegistrationListener.onError(context.getString(StringResources2.register_device_failed))
                }
            }, {
                // Network and parse errors land here and get the same generic text as an
                // unrecognized reply.
                AppLogger.logScreenEvent("registerDevice: failed.", tag, "")
                accountRegistrationListener.onError(context.getString(StringResources2.register_device_failed))
            })
    }

    /**
     * Looks up the account by code and passes response.results to onAccountLoaded on a 202 reply;
     * results is passed on without a null check.
     */
    fun fetchAccountInfo(
        context: Context,
        accountInfoListener: AccountInfoCallback,
        accountCode: String
    ): Disposable? {
        val tag = DeviceRegistrar::class.java.simpleName
        AppLogger.logScreenEvent("get account Name entered", tag, "")
        // Unlike registerDevice, the client is created without the printer-device flag.
        val client = ApiClientFactory.create(context)
        val serviceApi = client?.create(AccountService::class.java)
        return serviceApi?.getAccount(accountCode)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeOn(Schedulers.io())
            ?.subscribe({ response ->
                if (response != null && response.statusCode != null
                    && response.statusCode == HttpsURLConnection.HTTP_ACCEPTED
                ) {
                    AppLogger.logScreenEvent("Account Info: success.", tag, "")
                    accountInfoListener.onAccountLoaded(response.results)
                } else if (response != null && response.errorCode != null
                    && response.errorCode == 1000
                ) {
                    // errorCode 1000 is reported as a tenant that does not exist; every other
                    // failure becomes the sign-in-failed text.
                    AppLogger.logScreenEvent("Account Info: tenant does not exist.", tag, "")
                    val message = context.getString(StringResources2.registration_tenant_does_not_exist)
                    accountInfoListener.onAccountError(message)
                } else {
                    accountInfoListener.onAccountError(context.getString(StringResources2.sign_in_failed))
                }
            }, {
                AppLogger.logScreenEvent("Account Info: failed.", tag, "")
                accountInfoListener.onAccountError(context.getString(StringResources2.sign_in_failed))
            })
    }

    /**
     * Assigns the terminal with this serial to locationCode. The callback receives (1,
     * serialNumber) on success and (0, "") otherwise, including on stream errors.
     */
    fun assignLocation(
        context: Context?,
        serialNumber: String,
        locationCode: String,
        callback: (status: Int, deviceId: String) -> Unit
    ): Disposable? {
        val tag = DeviceRegistrar::class.java.simpleName
        AppLogger.logScreenEvent("Location code entered", tag, "")
        val client = ApiClientFactory.create(context)
        val serviceApi = client?.create(AccountService::class.java)
        val body = TerminalAssign(locationCode)
        return serviceApi?.assignTerminal(serialNumber, buildAssignJson(body), true)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeOn(Schedulers.io())
            ?.subscribe({ response ->
                if (response != null && response.statusCode != null
                    && response.statusCode == HttpsURLConnection.HTTP_ACCEPTED
                ) {
                    AppLogger.logScreenEvent("Assigning to location successful", tag, "")
                    val results: TerminalSerialInfo? = response.results
                    callback(1, serialNumber)
                } else {
                    // Any reply other than 202, whatever its errorCode, is logged as a location
                    // that does not exist.
                    AppLogger.logScreenEvent("Assigning to location failed, location does not exist", tag, "")
                    callback(0, "")
                }
            }, {
                AppLogger.logScreenEvent("Assigning to location failed, location does not exist", tag, "")
                callback(0, "")
            })
    }

    /**
     * Looks up this device's terminal record and gives the callback a status: 1 with the
     * locationId on success, 20 with autoAssign true for errorCode 205, 3 for errorCode 204, and 2
     * for any other reply or error.
     */
    fun readDeviceInfo(
        context: Context?,
        callback: (status: Int, deviceId: String?, location: Int?, autoAssign: Boolean) -> Unit
    ): Disposable? {
        val tag = DeviceRegistrar::class.java.simpleName
        AppLogger.logScreenEvent("Reading device info...", tag, "")
        val client = ApiClientFactory.create(context)
        val serviceApi = client?.create(AccountService::class.java)
        // Uses the constructor Context. If that Context is null, deviceId becomes null, no request
        // is sent, null is returned and the callback never runs.
        deviceId = this.context?.let { DeviceIdentity.resolveSerialNumber(it) }
        return deviceId?.let { serviceApi?.getTerminal(it) }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeOn(Schedulers.io())
            ?.subscribe({ response ->
                /* Success: device info received */
                if (response != null && response.statusCode != null
                    && response.statusCode == HttpsURLConnection.HTTP_ACCEPTED
                ) {
                    // Set only on success and before the callback, so the callback already sees
                    // the flag as true.
                    SubWayApplication.setNomeFlow(true)
                    AppLogger.logScreenEvent("Received info from API call...", tag, "")
                    val result: TerminalSerialInfo? = response.results
                    callback(1, deviceId, result?.locationId, false)
                }
                /* Device exists but is not assigned to a location */
                else if (response?.errorCode == 205) {
                    AppLogger.logScreenEvent("Device exists but isn't assigned to a location...", tag, "")
                    // deviceId was non-null when the request was sent, so this normally passes; if
                    // the field has since become null, no callback is made.
                    if (deviceId != null) {
                        callback(20, deviceId, null, true)
                    }
                }
                /* Something went wrong */
                else if (response?.errorCode == 204) {
                    AppLogger.logScreenEvent("Device does not exist", tag, "")
                    callback(3, deviceId, null, false)
                } else {
                    AppLogger.logScreenEvent("Failed to get device info due to info failure", tag, "")
                    callback(2, deviceId, null, false)
                }
            }, {
                // This error path passes an empty string as deviceId rather than the stored field.
                callback(2, "", null, false)
                AppLogger.logScreenEvent("Failed to get device info", tag, "")
            })
    }
}
