/*
 * Shows a progress dialog as a retained DialogFragment; the message and cancel-control visibility
 * come from its arguments bundle. newInstance stores the settings, onCreate copies them into
 * fields, and onCreateDialog builds a CustomProgressDialog from those fields. The cancel control
 * is visible only when cancelableOperation and cancellationEnabled are both true. The built dialog
 * lives in a companion field shared by all instances, so the setters reach whichever dialog was
 * created last. The update methods post their changes to the host activity's UI thread, and
 * onAttach registers the fragment with ProgressDialogManager.
 */
package com.bridabex.goops.subventory.utilities

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

class ProgressDialogFragment : DialogFragment() {
    companion object {
        private const val ARG_MESSAGE = "ARG_MESSAGE"
        private const val ARG_CANCELABLE_OPERATION = "ARG_CANCELABLE_OPERATION"
        private const val ARG_CANCELLATION_ENABLED = "ARG_CANCELLATION_ENABLED"
        /**
         * Shared across all instances; set in onCreateDialog and not cleared in this class.
         */
        private var progressDialog: CustomProgressDialog? = null

        fun newInstance(message: String?, cancelableOperation: Boolean, cancellationEnabled: Boolean): ProgressDialogFragment {
            val fragment = ProgressDialogFragment()
            val args = Bundle()
            args.putString(ARG_MESSAGE, message)
            args.putBoolean(ARG_CANCELABLE_OPERATION, cancelableOperation)
            args.putBoolean(ARG_CANCELLATION_ENABLED, cancellationEnabled)
            fragment.arguments = args
            return fragment
        }
    }

    private var host: FragmentActivity? = null
    private var cancelListener: CancelListener? = null
    private var message: String? = null

    private var cancelableOperation = true

    private var cancellationEnabled = true

    override fun onCreateDialog(savedState: Bundle?): Dialog {
        val ctx = requireContext()
        // A null message is shown as an empty string.
        val spinner = CustomProgressDialog(ctx, message ?: "", cancelableOperation && cancellationEnabled)
        spinner.setCancelable(false)
        // Turns off back-key and outside-touch cancellation for both the dialog and the fragment.
        isCancelable = false
        progressDialog = spinner
        return spinner
    }

    fun setCancelableOperation(cancelableOperation: Boolean) {
        // Updates the live dialog using the other flag's current value; for example, false here
        // hides the cancel control whatever cancellationEnabled is.
        progressDialog?.setCancelVisible(cancelableOperation && cancellationEnabled)
        this.cancelableOperation = cancelableOperation
    }

    fun setCancellationEnabled(cancellationEnabled: Boolean) {
        progressDialog?.setCancelVisible(cancelableOperation && cancellationEnabled)
        this.cancellationEnabled = cancellationEnabled
    }

    fun setCancelListener(listener: CancelListener?) {
        cancelListener = listener
    }

    interface CancelListener {
        fun onCancel()
    }

    fun updateCancellationEnabled(enabled: Boolean) {
        // Does nothing while detached, because host is null before onAttach and after onDetach.
        host?.runOnUiThread {
            setCancellationEnabled(enabled)
        }
    }

    fun setMessage(message: String?) {
        progressDialog?.setMessage(message ?: "")
        this.message = message
    }

    fun updateMessage(message: String?) {
        host?.runOnUiThread {
            setMessage(message)
        }
    }

    fun showIn(manager: FragmentManager?) {
        val tx = manager?.beginTransaction()
        // commitAllowingStateLoss lets the dialog appear even after the activity saved its state,
        // at the cost of the transaction not being restored.
        tx?.add(this, "PROGRESS_DIALOG_FRAGMENT")
        tx?.commitAllowingStateLoss()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Makes the manager track this fragment once it attaches.
        ProgressDialogManager.getInstance().fragment = this
        // The cast throws ClassCastException when the host activity is not a FragmentActivity.
        host = activity as FragmentActivity
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelListener?.onCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the fragment and its fields across configuration changes.
        retainInstance = true
        setMessage(arguments?.getString(ARG_MESSAGE, ""))
        // getBoolean returns false for a missing key, so the true fallback applies only when
        // arguments is null.
        setCancelableOperation(arguments?.getBoolean(ARG_CANCELABLE_OPERATION) ?: true)
        setCancellationEnabled(arguments?.getBoolean(ARG_CANCELLATION_ENABLED) ?: true)
    }

    override fun onDestroyView() {
        if (retainInstance) {
            // Clears the dismiss message while the retained fragment's view is torn down, so that
            // teardown sends no dismiss notification.
            dialog?.setDismissMessage(null)
        }
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        host = null
    }
}
