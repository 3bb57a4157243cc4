/*
 * Drives terminal setup against a remote portal. It reads the device serial, asks the portal which
 * location and users belong to that terminal, and caches the users in the local database and the
 * location, status, account and no-login values in shared preferences. getTerminalInfoFunction is
 * the entry point; when the portal reports a terminal without a location, it opens a dialog whose
 * submitted code goes through assignToTerminalLocation, and both paths report a numeric result
 * code through the caller's callback. The serialNumber field is shared state:
 * getTerminalInfoFunction sets it, insertIntoDatabase stamps stored users with it and
 * getUsersFromDatabase filters by it, so it must be set before users are saved or read. Requests
 * are asynchronous Retrofit calls, and success is judged by the statusCode inside the response
 * body rather than the HTTP status.
 */
package com.bridabex.goops.nome

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonObject
import com.bridabex.goops.R
import com.bridabex.goops.database.AppDatabase
import app.nome.data.NomeUserDao
import com.bridabex.goops.nome.models.PortalResponse
import com.bridabex.goops.nome.models.NomeUser
import com.bridabex.goops.nome.models.RefreshTokenRequest
import com.bridabex.goops.nome.models.TerminalAssign
import com.bridabex.goops.nome.models.TerminalSerialInfo
import com.bridabex.goops.nome.models.TerminalUser
import com.bridabex.goops.nome.models.TokenRefreshModel
import com.bridabex.goops.nome.services.NomeRetrofitClient
import com.bridabex.goops.nome.services.NomeRetrofitServices
import com.bridabex.goops.subventory.manager.StoreManager
import com.bridabex.goops.subventory.permissions.PermissionUtils
import com.bridabex.goops.subventory.utilities.TokenCredentials
import com.bridabex.goops.subventory.utilities.Utilities
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.AppSharedPreferences
import com.bridabex.goops.utilities.SHA256
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.HttpURLConnection

/**
 * Both constructor arguments are nullable. Without ctx the database write and preference updates
 * are skipped, and parentView is only used to anchor the snackbar in getStoreInfo.
 */
class NomeManager(private val ctx: Context?, private val parentView: View?) {

    /**
     * Constant appended to the serial number in getNoLoginKey before hashing.
     */
    private val NO_LOGIN_KEY = "NO_LOGIN_KEY_PLACEHOLDER"
    /**
     * Device serial captured by getTerminalInfoFunction; it tags the users saved by
     * insertIntoDatabase and selects them again in getUsersFromDatabase.
     */
    private var serialNumber: String? = ""

    /**
     * Dialog that hides the soft keyboard when the user touches outside it. It only receives
     * ACTION_OUTSIDE because assignUserToTerminalDialog sets FLAG_WATCH_OUTSIDE_TOUCH on its
     * window.
     */
    private class TerminalLocationDialog(context: Context?) : Dialog(context) {
        override fun onTouchEvent(event: MotionEvent?): Boolean {
            if (event?.action == MotionEvent.ACTION_OUTSIDE) {
                Utilities.hideKeyboard(context, this.window.decorView)
            }
            // Returning false reports the event as unhandled and does nothing to close the dialog
            // on an outside touch.
            return false
        }
    }

    /**
     * Shows a location-code prompt. Submit hands the code to assignToTerminalLocation, which
     * answers through the same callback or reopens this prompt if the code is empty. Retry closes
     * the prompt and reports result code 4 with no users.
     */
    fun assignUserToTerminalDialog(serialNumber: String, callback: (resultCode: Int, users: ArrayList<NomeUser>, displayMsg: String?) -> Unit) {
        val dialog = TerminalLocationDialog(ctx)
        dialog.setContentView(R.layout.custom_dialog_assign_location_terminal)
        dialog.findViewById<TextView>(R.id.textSerialNumber)?.apply {
            // The label shows the serial read from the device again, not the serialNumber argument
            // that is sent with the request.
            text = StringBuilder("${ctx?.resources?.getString(R.string.your_serial_number)} ${ctx?.let { NomeUtils.getDeviceSerialNumber(it) }}")
        }
        dialog.findViewById<Button>(R.id.dialogButtonSubmit)?.apply {
            setOnClickListener {
                val locationCode = dialog.findViewById<EditText>(R.id.editLocationID).text.toString()
                assignToTerminalLocation(serialNumber, locationCode, callback)
                // The request is asynchronous, so cancelling right after starting it does not stop
                // it; for an empty code a fresh dialog is already showing by this point.
                dialog.cancel()
            }
        }
        dialog.findViewById<Button>(R.id.dialogButtonRetry)?.apply {
            setOnClickListener {
                dialog.cancel()
                callback.invoke(4, arrayListOf(), "")
            }
        }
        // Back presses cannot close the dialog, so it is dismissed only by one of its two buttons.
        dialog.setCancelable(false)
        dialog.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // NOT_TOUCH_MODAL lets touches outside the dialog reach the window behind it, while
        // WATCH_OUTSIDE_TOUCH still delivers them to the dialog as ACTION_OUTSIDE so it can hide
        // the keyboard.
        dialog.window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        dialog.window.addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH)
        dialog.show()
    }

    /**
     * Request body for assignTerminalByLocationCode; only the code is sent, e.g. "A12" becomes
     * {"locationCode":"A12"}.
     */
    private fun terminalAssignToJsonObject(terminalAssign: TerminalAssign): JsonObject {
        val data = JsonObject()
        data.addProperty("locationCode", terminalAssign.locationCode)
        return data
    }

    /**
     * Request body for the refresh call; Gson writes a null serial or token as a JSON null rather
     * than omitting the key.
     */
    private fun tokenAssignToJson(refreshTokenRequest: RefreshTokenRequest): JsonObject {
        val data = JsonObject()
        data.addProperty("serialNumber", refreshTokenRequest.serialNumber)
        data.addProperty("refreshToken", refreshTokenRequest.refreshToken)
        return data
    }

    /**
     * Replaces the cached user table with the portal's list. Entries without a userPublicID are
     * dropped, and each stored user gets the current serialNumber field and no PIN.
     */
    private fun insertIntoDatabase(tUsersList: ArrayList<TerminalUser>?) {
        val terminalManager = ArrayList<NomeUser>()

        // save list as NomeUsers
        AppLogger.logScreenEvent("Saving list of users...", NomeManager::class.java.simpleName, if(tUsersList != null && tUsersList.isNotEmpty()) "list contains ${tUsersList.size} user(s)" else "")
        // Example: three incoming users, one with a null userPublicID, store two rows. A null list
        // still reaches the delete below and leaves the table empty.
        tUsersList?.forEach {
            val nomeUser = if (it?.userPublicID != null) {NomeUser(it.userPublicID!!, it.firstName, it.lastName,
                it.terminalRole, employeeId = it.employeeId, pin = null, serialNumber = serialNumber)} else null
            nomeUser?.let { it1 -> terminalManager.add(it1) }
        }
        // Without a context there is no DAO, so neither the delete nor the insert runs and the
        // previous users stay.
        val usersDao: NomeUserDao? = if (ctx != null) AppDatabase.getAppDatabase(ctx).nomeUsersDao() else null
        // Deleting first means users removed on the portal disappear locally instead of lingering
        // beside the new list.
        usersDao?.deleteAllUsers()
        usersDao?.insertUserList(terminalManager)
    }

    /**
     * Sends the serial number and the stored refresh token. A body statusCode of 202 stores the
     * returned token and reports true; any other status, a missing body or a network failure
     * reports false. Without a Retrofit client nothing is sent and the callback is not called.
     */
    fun refreshToken(context: Context, serialNumber: String?, callback: (success: Boolean) -> Unit) {
        val retrofit = NomeRetrofitClient.getClient()?.create(NomeRetrofitServices::class.java)
        val refreshTokenRequest = RefreshTokenRequest(serialNumber, TokenCredentials.nomeRefreshToken(context).token())

        retrofit?.refreshToken(serialNumber, tokenAssignToJson(refreshTokenRequest))
            ?.enqueue(object : Callback<PortalResponse<TokenRefreshModel>> {
                override fun onResponse(call: Call<PortalResponse<TokenRefreshModel>>?, response: Response<PortalResponse<TokenRefreshModel>>?) {
                    when (response?.body()?.statusCode) {
                        HttpURLConnection.HTTP_ACCEPTED -> {
                            TokenCredentials.nomeToken(context).setNomeToken(context, response?.body()?.results?.token)
                            TokenCredentials.nomeRefreshToken(context).setNomeRefreshToken(context, response?.body()?.results?.token)
                            callback.invoke(true)
                        }
                        else -> callback.invoke(false)
                    }
                }
                override fun onFailure(call: Call<PortalResponse<TokenRefreshModel>>, t: Throwable) {
                    callback.invoke(false)
                }
            })
    }

    /**
     * Fetches the terminal's users for the current store's number. Status 202 replaces the cached
     * users, while any other status shows the portal's message in a snackbar on parentView with an
     * OK action and reports false.
     */
    private fun getStoreInfo(context: Context, serialNumber: String?, callback: (success: Boolean) -> Unit) {
        val services: NomeRetrofitServices? = NomeRetrofitClient.getClient()?.create(NomeRetrofitServices::class.java)
        services?.getStoreInfo(serialNumber, StoreManager.currentStore(context).number)
            ?.enqueue(object : Callback<PortalResponse<ArrayList<TerminalUser>>> {
                override fun onResponse(call: Call<PortalResponse<ArrayList<TerminalUser>>>?,
                                        response: Response<PortalResponse<ArrayList<TerminalUser>>>?) {
                    when (response?.body()?.statusCode) {
                        HttpURLConnection.HTTP_ACCEPTED -> {
                            val list = response.body()?.results
                            insertIntoDatabase(list)
                            list?.let {
                                callback.invoke(true)
                            }
                        }
                        else -> {
                            PermissionUtils.showSnackBar(parentView, response?.body()?.message,
                                ctx?.getString(com.bridabex.goops.R.string.ok),
                                -2, null)
                            callback.invoke(false)
                        }
                    }
                }
                override fun onFailure(call: Call<PortalResponse<ArrayList<TerminalUser>>>, t: Throwable) {
                    callback.invoke(false)
                }
            })
    }

    /**
     * Reads back the users stored under the current serialNumber into a new list, so callers that
     * run after insertIntoDatabase hand over the rows just saved.
     */
    private fun getUsersFromDatabase(): ArrayList<NomeUser> {
        val usersDao: NomeUserDao? = if (ctx != null) AppDatabase.getAppDatabase(ctx).nomeUsersDao() else null
        return ArrayList(usersDao?.getAllBySerialNumber(serialNumber)!!)
    }

    /**
     * An empty code reopens the entry dialog instead of calling the portal. Otherwise status 202
     * caches users and preferences and reports code 1 with the cached users and the serial as the
     * message; any other status or a network failure reports code 0 with no users.
     */
    private fun assignToTerminalLocation(serialNumber: String, locationCode: String, callback: (resultCode: Int, users: ArrayList<NomeUser>, displayMsg: String?) -> Unit) {
        if (locationCode.isEmpty()) {
            assignUserToTerminalDialog(serialNumber, callback)
            return
        }

        AppLogger.logScreenEvent("Location code entered", NomeManager::class.java.simpleName, "")
        val retrofit = NomeRetrofitClient.getClient()?.create(NomeRetrofitServices::class.java)
        val terminalAssign = TerminalAssign(locationCode)

        retrofit?.assignTerminalByLocationCode(serialNumber, terminalAssignToJsonObject(terminalAssign), true)
            ?.enqueue(object : Callback<PortalResponse<TerminalSerialInfo>> {
                override fun onResponse(call: Call<PortalResponse<TerminalSerialInfo>>?, response: Response<PortalResponse<TerminalSerialInfo>>?) {
                    when (response?.body()?.statusCode) {
                        HttpURLConnection.HTTP_ACCEPTED -> {
                            AppLogger.logScreenEvent("Assigning to location successful", NomeManager::class.java.simpleName, "")
                            val info = response.body()?.results
                            // The save has to finish before getUsersFromDatabase runs below, so
                            // the callback receives this response's users.
                            insertIntoDatabase(info?.users)
                            ctx?.let { context ->
                                info?.noLoginRequired?.let{
                                    AppSharedPreferences.getInstance(context).setNoLoginFeature(it)
                                }
                                info?.locationId?.let{
                                    AppSharedPreferences.getInstance(context).setLocationId(it)
                                }
                                info?.statusId?.let{
                                    AppSharedPreferences.getInstance(context).setStatusId(it)
                                }

                                info?.accountId?.let {
                                    AppSharedPreferences.getInstance(context).setAccountId(it)
                                }
                            }
                            if (info != null) {
                                callback.invoke(1,
                                    getUsersFromDatabase(), serialNumber)
                            }
                        }
                        else -> {
                            AppLogger.logScreenEvent("Assigning to location failed, location does not exist", NomeManager::class.java.simpleName, "")
                            callback.invoke(0,
                                arrayListOf(), "")
                        }
                    }
                }
                override fun onFailure(call: Call<PortalResponse<TerminalSerialInfo>>, t: Throwable) {
                    AppLogger.logScreenEvent("Assigning to location failed, location does not exist", NomeManager::class.java.simpleName, "")
                    callback.invoke(0,
                        arrayListOf(), "")
                }
            })
    }

    /**
     * Result codes: 1 means the terminal was found and its users are cached and returned with the
     * serial as the message; 3 means the portal says the terminal does not exist; 2 covers other
     * statuses and network failures. A terminal without a location opens the dialog instead, which
     * reports later.
     */
    fun getTerminalInfoFunction(callback: (resultCode: Int, users: ArrayList<NomeUser>, displayMsg: String?) -> Unit) {
        // get the serial number of the device
        AppLogger.logScreenEvent("Reading terminal info...", NomeManager::class.java.simpleName, "")
        val retrofit = NomeRetrofitClient.getClient()?.create(NomeRetrofitServices::class.java)

        // Also sets the shared field that the database steps depend on. When ctx is null it
        // becomes null, no request is made and the callback is never called.
        serialNumber = ctx?.let { NomeUtils.getDeviceSerialNumber(it) }

        // get terminal information from rest api
        serialNumber?.let { serial ->
            retrofit?.getTerminalInfoBySerialNumber(serial)
                ?.enqueue(object : Callback<PortalResponse<TerminalSerialInfo>> {
                    override fun onResponse(call: Call<PortalResponse<TerminalSerialInfo>>, response: Response<PortalResponse<TerminalSerialInfo>>?) {
                        when (response?.body()?.statusCode) {
                            HttpURLConnection.HTTP_ACCEPTED -> {
                                AppLogger.logScreenEvent("Received info from API call...", NomeManager::class.java.simpleName, "")
                                val info = response.body()?.results
                                insertIntoDatabase(info?.users)
                                ctx?.let { context ->
                                    info?.noLoginRequired?.let{
                                        AppSharedPreferences.getInstance(context).setNoLoginFeature(it)
                                        // False is still stored; only the log line depends on the
                                        // flag being on.
                                        if(it) {AppLogger.logScreenEvent("No login feature is enabled", NomeManager::class.java.simpleName, "")}

                                    }

                                    info?.locationId?.let{
                                        AppSharedPreferences.getInstance(context).setLocationId(it)
                                    }

                                    info?.statusId?.let{
                                        AppSharedPreferences.getInstance(context).setStatusId(it)
                                    }

                                    info?.accountId?.let {
                                        AppSharedPreferences.getInstance(context).setAccountId(it)
                                    }
                                }
                                callback.invoke(1,
                                    getUsersFromDatabase(), serialNumber)
                            }
                            else -> {
                                // terminal exists in database but no location assigned
                                if(response?.body()?.results?.locationId == null &&
                                    response?.body()?.message?.lowercase(java.util.Locale.getDefault())?.contains("terminal does not exist") == false){
                                    // Reached when the body has no locationId and a non-null
                                    // message lacking "terminal does not exist" in any letter
                                    // case. A null message makes both contains checks null, which
                                    // equals neither false nor true, so that case falls through to
                                    // code 2.
                                    AppLogger.logScreenEvent("Terminal exists but isn't assigned to a location...", NomeManager::class.java.simpleName, "")
                                    serialNumber?.let { number -> assignUserToTerminalDialog(number, callback) }
                                    // Returning leaves the answer to the dialog path, so the
                                    // caller receives a code only after Submit or Retry.
                                    return
                                }

                                // terminal object does not exist in database
                                if(response?.body()?.message?.lowercase(java.util.Locale.getDefault())?.contains("terminal does not exist") == true){
                                    // A message like "Terminal does not exist." lowercases to
                                    // contain the phrase and yields code 3, even when a locationId
                                    // was also sent.
                                    AppLogger.logScreenEvent("terminal does not exist", NomeManager::class.java.simpleName, "")
                                    callback.invoke(3,
                                        arrayListOf(), "")
                                    return
                                }

                                // Covers a missing body or message, or a locationId paired with an
                                // unrelated message, e.g. locationId 7 with "Server error" ends
                                // here with code 2.
                                AppLogger.logScreenEvent("Failed to get terminal info due to info failure", NomeManager::class.java.simpleName, "")
                                callback.invoke(2,
                                    arrayListOf(), "")
                            }
                        }
                    }

                    override fun onFailure(call: Call<PortalResponse<TerminalSerialInfo>>, t: Throwable) {
                        callback.invoke(2,
                            arrayListOf(), "")
                        AppLogger.logScreenEvent("Failed to get terminal info", NomeManager::class.java.simpleName, "")
                    }
                })
        }
    }

    /**
     * Appends NO_LOGIN_KEY to the serial and hashes the result with the SHA256 extension, so the
     * key is derived only from the serial and that fixed constant.
     */
    fun getNoLoginKey(serialNumber: String): String {
        return (serialNumber + NO_LOGIN_KEY).SHA256()
    }
}
