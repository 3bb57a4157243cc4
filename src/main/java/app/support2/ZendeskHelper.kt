/*
 * Opens a Zendesk messaging chat from an Activity in a fixed sequence. It first initializes the
 * SDK with a channel key, then sets the conversation fields. Last, it runs the connectivity and
 * notification checks before showing the messaging screen. A failed initialization shows an alert
 * instead. The conversation fields combine the caller's custom map with five fixed field ids
 * filled from the account details.
 */
package app.support2

import com.bridabex.goops.R
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import zendesk.android.FailureCallback
import zendesk.android.SuccessCallback
import zendesk.android.Zendesk
import zendesk.logger.Logger
import zendesk.messaging.android.DefaultMessagingFactory

object ZendeskHelper {

    /**
     * Keys that setUserFields writes last, so they replace any entry with the same key in
     * customFields.
     */
    private const val locationNumberFieldId = "15842951588365"
    private const val appVersionFieldId = "15904767008397"
    private const val brandNameFieldId = "15986854638861"
    private const val accountNameFieldId = "15952219870221"
    private const val accountIdentifierFieldId = "16076228162957"

    fun startChat(
        activity: Activity,
        channelKey: String,
        appVersion: String?,
        locationNumber: String?,
        brandName: String?,
        accountIdentifier: String?,
        accountName: String?,
        customFields: Map<String, String>,
        isConversationClear: Boolean = true,
        isEnableExternal: Boolean = false,
    ) {
        // Initialization is asynchronous, and the success lambda captures every chat detail, so no
        // field is set and no screen opens until the SDK reports success.
        ZendeskHelper.initZendesk(
            activity,
            channelKey,
            { zendesk ->
                ZendeskHelper.onZendeskInitialized(
                    appVersion,
                    locationNumber,
                    brandName,
                    accountIdentifier,
                    accountName,
                    customFields,
                    isConversationClear,
                    activity,
                    zendesk
                )
            },
            { showInitError(activity, it) },
            isEnableExternal,
        )
    }

    private fun showMessaging(
        context: Context,
    ) {
        // A false from the reachability check, i.e. Cancel, ends here without opening the chat.
        // Otherwise the push token is refreshed only when notifications are on. For example,
        // choosing OK in the notification dialog gives false, so the chat opens without a token
        // refresh.
        ConnectivityDialogs.checkInternetConnection(context) { isConnected ->
            if (!isConnected) return@checkInternetConnection
            ConnectivityDialogs.checkNotificationsEnabled(context) { isEnabled ->
                if (isEnabled) {
                    PushNotificationHelper.refreshPushToken()
                }
                Zendesk.instance.messaging.showMessaging(context)
            }
        }
    }

    private fun clearConversation() {
        Zendesk.instance.messaging.clearConversationFields()
    }

    /**
     * Unlike startChat, this does not initialize first; it reads the shared Zendesk instance as it
     * currently is.
     */
    fun getUnreadCount(): Int {
        return Zendesk.instance.messaging.getUnreadMessageCount()
    }

    private fun initZendesk(
        context: Context,
        channelKey: String,
        successCallback: SuccessCallback<Zendesk>,
        failureCallback: FailureCallback,
        isEnableExternal: Boolean,
    ) {
        // Logging is switched before initialize, so the setting already applies during
        // initialization.
        Logger.setLoggable(isEnableExternal)
        Zendesk.initialize(
            context,
            channelKey,
            successCallback,
            failureCallback,
            DefaultMessagingFactory(),
        )
    }

    private fun onZendeskInitialized(
        appVersion: String?,
        locationNumber: String?,
        brandName: String?,
        accountIdentifier: String?,
        accountName: String?,
        customFields: Map<String, String>,
        isConversationClear: Boolean,
        activity: Activity,
        zendesk: Zendesk
    ) {
        // Fields are set before showMessaging, so they are in place before the user can reach the
        // conversation.
        setUserFields(
            appVersion,
            locationNumber,
            brandName,
            accountIdentifier,
            accountName,
            customFields,
            isConversationClear
        )

        ZendeskHelper.showMessaging(activity)
    }

    private fun setUserFields(
        appVersion: String?,
        locationNumber: String?,
        brandName: String?,
        accountIdentifier: String?,
        accountName: String?,
        customFields: Map<String, String>,
        isConversationClear: Boolean,
    ) {
        // Clearing runs before the new fields are set, so it cannot wipe them.
        if (isConversationClear) {
            clearConversation()
        }

        // Works on a copy, so the caller's map is left as it is. A null detail is sent as an empty
        // string rather than omitted. For example, appVersion null stores "" under
        // appVersionFieldId even if customFields held another value for that key.
        val fields = customFields.toMutableMap().apply {
            put(appVersionFieldId, appVersion ?: "")
            put(locationNumberFieldId, locationNumber ?: "")
            put(brandNameFieldId, brandName ?: "")
            put(accountNameFieldId, accountName ?: "")
            put(accountIdentifierFieldId, accountIdentifier ?: "")
        }

        Zendesk.instance.messaging.setConversationFields(fields)
    }

    private fun dismissDialog(
        dialog: DialogInterface,
        button: Int,
    ) {
        dialog.dismiss()
    }

    private fun showInitError(
        activity: Activity,
        e: Throwable,
    ) {
        // The message text comes from the throwable's message. OK only dismisses the dialog, and
        // initialization is not retried.
        AlertDialog.Builder(activity)
            .setTitle(activity.getString(R.string.chat_not_initialized))
            .setMessage(
                String.format("Error %s", e.message)
            )
            .setPositiveButton(activity.getString(R.string.ok)) {
                    dialog: DialogInterface,
                    which: Int,
                ->
                dismissDialog(dialog, which)
            }.create().show()
    }
}
