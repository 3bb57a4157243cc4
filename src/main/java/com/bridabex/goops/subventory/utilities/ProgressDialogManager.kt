/*
 * Tracks one current progress dialog fragment through a process-wide instance created on first
 * use. showDialog removes the current fragment, then builds and shows a new one wired to the
 * callback. updateDialog and updateMessage change the live fragment, and dismiss or hide tear it
 * down. The fragment also assigns itself to the field when it attaches.
 */
package com.bridabex.goops.subventory.utilities

import androidx.fragment.app.FragmentManager
import callbacks.ActionCallback

class ProgressDialogManager private constructor() {
    companion object {
        private var instance: ProgressDialogManager? = null

        private fun ensureInstance(): ProgressDialogManager? {
            if (instance == null) {
                instance = ProgressDialogManager()
            }
            return instance
        }

        @JvmStatic
        fun getInstance(): ProgressDialogManager {
            return ensureInstance()!!
        }

        /** The short form the Java callers use. */
        @JvmStatic
        fun get(): ProgressDialogManager = getInstance()
    }

    var fragment: ProgressDialogFragment? = null
    private var message: String? = null
    private var callback: ActionCallback? = null

    fun showDialog(
        manager: FragmentManager?,
        message: String?,
        cancelableOperation: Boolean = false,
        cancellationEnabled: Boolean = false,
        cancelable: Boolean? = false,
        callback: ActionCallback? = null
    ) {
        // Removes the current fragment before a new one replaces it in the field.
        dismiss()
        this.message = message

        fragment = ProgressDialogFragment.newInstance(message, cancelableOperation, cancellationEnabled).also {
            // A null cancelable is treated as false.
            it.isCancelable = cancelable ?: false
            this.callback = callback
            it.setCancelListener(CancelCallbackWrapper(callback))
            it.showIn(manager)
        }
    }

    fun updateDialog(cancellationEnabled: Boolean, callback: ActionCallback? = null) {
        this.callback = callback
        // Replaces whatever listener showDialog installed, so only the latest callback runs on
        // cancel.
        fragment?.setCancelListener(CancelCallbackWrapperAlt(callback))
        fragment?.updateCancellationEnabled(cancellationEnabled)
    }

    fun updateMessage(message: String) {
        fragment?.updateMessage(message)
        this.message = message
    }

    fun dismiss() {
        // fragmentManager is non-null only once the fragment is added, so a fragment still waiting
        // on its commit is neither dismissed nor cleared from the field.
        if (fragment?.fragmentManager != null) {
            fragment?.dismissAllowingStateLoss()
            fragment = null
        }
    }

    fun show(manager: FragmentManager?, message: String?) {
        // Every dialog option here is off and no cancel callback is set.
        showDialog(manager, message, false, false, false, null)
    }

    /**
     * The titled form its Java callers use: this dialog has no title line, so a title goes
     * above the message.
     */
    fun show(manager: FragmentManager?, title: String?, message: String?) {
        // For example, title "Sync" and message "Loading" give "Sync\nLoading", while a null or
        // empty title passes the message through unchanged.
        show(manager, if (title.isNullOrEmpty()) message else "$title\n$message")
    }

    fun hide() {
        dismiss()
    }
}
