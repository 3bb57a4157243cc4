/*
 * Gates the start of a chat behind two checks that each report a Boolean to a callback: whether
 * the network is reachable and whether notifications are enabled. Each check calls completion with
 * true at once when its condition holds and shows an AlertDialog only otherwise. So completion may
 * run synchronously or later from a button click. In each dialog one listener serves both buttons
 * and branches on the button constant in a private handler.
 */
package app.support2

import com.bridabex.goops.R
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import androidx.core.app.NotificationManagerCompat
import com.bridabex.networking.Reachability
import com.bridabex.networking.isNetworkAvailable

/**
 * Dialogs to check availability of online access and push permissions
 * before starting the chat.
 */
abstract class ConnectivityDialogs {

    companion object {

        /**
         * If the device is connected, completion runs at once with true and no dialog appears.
         * Otherwise Proceed gives true and Cancel gives false. Dismissing the dialog any other way
         * calls nothing.
         */
        fun checkInternetConnection(context: Context, completion: (Boolean) -> Unit) {
            val isConnected = Reachability.isNetworkAvailable(context)
            if (isConnected) {
                completion(true)
                return
            }
            // The same listener is attached to both buttons; the button constant passed as the
            // second argument tells the handler which one was pressed.
            val positiveCallback = DialogInterface.OnClickListener { _, button ->
                handleReachabilityChoice(completion, button)
            }
            AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.confirm_internet_access))
                .setMessage(context.getString(R.string.chat_no_internet_alert))
                .setPositiveButton(context.getString(R.string.proceed), positiveCallback)
                .setNegativeButton(context.getString(R.string.cancel), positiveCallback)
                .create()
                .show()
        }

        /**
         * Any value other than the positive or negative constant is ignored without calling
         * completion.
         */
        private fun handleReachabilityChoice(completion: (Boolean) -> Unit, which: Int) {
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> completion(true)
                DialogInterface.BUTTON_NEGATIVE -> completion(false)
            }
        }

        /**
         * Enabled notifications give true immediately; otherwise the outcome depends on the dialog
         * choice.
         */
        fun checkNotificationsEnabled(context: Context, completion: (Boolean) -> Unit) {
            val notificationManager = NotificationManagerCompat.from(context)
            val isEnabled = notificationManager.areNotificationsEnabled()
            if (!isEnabled) {
                showStartWithoutNotificationDialog(context, completion)
            } else {
                completion(true)
            }
        }

        private fun showStartWithoutNotificationDialog(context: Context, completion: (Boolean) -> Unit) {
            val positiveCallback = DialogInterface.OnClickListener { _, selectedButton ->
                handleNotificationChoice(context, completion, selectedButton)
            }
            AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.chat_start_without_notif_title))
                .setMessage(context.getString(R.string.freshchat_start_without_notif_message))
                .setPositiveButton(context.getString(R.string.settings), positiveCallback)
                .setNegativeButton(context.getString(R.string.ok), positiveCallback)
                .create()
                .show()
        }

        /**
         * Settings opens settings through NotificationSettingsHelper and never calls completion,
         * so the caller's continuation does not run on that path. OK reports false, which lets the
         * caller go on without notifications.
         */
        private fun handleNotificationChoice(context: Context, completion: (Boolean) -> Unit, selectedButton: Int) {
            when (selectedButton) {
                DialogInterface.BUTTON_POSITIVE -> NotificationSettingsHelper.openSettings(null, context)
                DialogInterface.BUTTON_NEGATIVE -> completion(false)
            }
        }
    }
}
