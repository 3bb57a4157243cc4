package customlabel

import app.account.DeviceIdentity
import app.account.DeviceRegistrar
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.bridabex.goops.R
import com.bridabex.goops.subventory.utilities.ProgressDialogManager
import com.bridabex.goops.subventory.utilities.Utilities
import com.bridabex.goops.views.fragments.SISignInFragment
import io.reactivex.disposables.CompositeDisposable

/**
 * A dialog fragment used for assigning a device (terminal) to a location.
 *
 * This dialog prompts the user to enter a location code. It then uses
 * the DeviceRegistrar to associate the terminal's serial number
 * with the provided location.
 *
 * The dialog is not cancelable.
 */
class LocationCodeDialog : DialogFragment(), View.OnClickListener {

    // UI Components
    private var locationEditText: EditText? = null

    // RxJava
    private val disposables = CompositeDisposable()

    // Data
    private var serialNumber: String = ""

    /**
     * Called to do initial creation of a fragment.
     * Sets the dialog as not cancelable.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Because of this, the dialog closes only through Retry or a handled submit result.
        super.onCreate(savedInstanceState)
        // Prevent the user from canceling (e.g. by tapping outside or pressing back)
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.custom_dialog_assign_location_terminal, container, false)
    }

    /**
     * Initialize UI components and display the device's serial number.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dialogButtonSubmit: Button? = view.findViewById(R.id.dialogButtonSubmit)
        val dialogButtonRetry: Button? = view.findViewById(R.id.dialogButtonRetry)
        val textSerialNumber: TextView? = view.findViewById(R.id.textSerialNumber)
        locationEditText = view.findViewById(R.id.editLocationID)

        dialogButtonSubmit?.setOnClickListener(this)
        dialogButtonRetry?.setOnClickListener(this)

        // Retrieve the device's serial number
        context?.let {
            // If no serial number can be resolved, an empty string is shown and sent with the
            // location code.
            serialNumber = DeviceIdentity.resolveSerialNumber(it) ?: ""
            val serialText = "${resources.getString(R.string.your_serial_number)} $serialNumber"
            textSerialNumber?.text = StringBuilder(serialText)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)

        // Make the window background transparent
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Pan keeps the code field visible above the keyboard without resizing the window.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        return dialog
    }

    /**
     * Handle click events for Submit (Assign Location) and Retry buttons.
     */
    override fun onClick(v: View?) {
        val id = v?.id

        when (id) {
            // Logic for "Retry" button
            R.id.dialogButtonRetry -> {
                val fragment = parentFragment
                // Retry reaches the terminal check only when this dialog is hosted as a child of
                // SISignInFragment. Otherwise it just dismisses.
                if (fragment is SISignInFragment) {
                    fragment.checkTerminal()
                }
                dialog?.dismiss()
            }

            // Logic for "Submit" button
            R.id.dialogButtonSubmit -> {
                // With no context, as when detached, a Submit click does nothing.
                context?.let { ctx ->
                    val dr = DeviceRegistrar(ctx)

                    // Validate input
                    if (locationEditText?.text.toString().isNotEmpty()) {

                        // Show loading indicator while the location is assigned
                        ProgressDialogManager.getInstance().show(
                            childFragmentManager,
                            activity?.getString(R.string.loading_)
                        )

                        // Assign the location
                        dr.assignLocation(
                            ctx,
                            serialNumber,
                            locationEditText?.text.toString()
                        ) { value: Int?, message: String? ->
                            when (value) {
                                // Value 0: Non-existent Location
                                0 -> {
                                    // Only results 0 and 1 take a branch. Any other value,
                                    // including null, skips both.
                                    ProgressDialogManager.getInstance().dismiss()
                                    // The keyboard is hidden before dismissing, so it does not
                                    // stay open over the parent screen.
                                    Utilities.hideKeyboard(context, v)

                                    val fragment = parentFragment
                                    if (fragment is SISignInFragment) {
                                        // The error is shown by the parent, because this dialog is
                                        // dismissed straight after.
                                        fragment.showErrorDialog(R.string.location_does_not_exist)
                                    }
                                    dialog?.dismiss()
                                }
                                // Value 1: Success
                                1 -> {
                                    ProgressDialogManager.getInstance().dismiss()
                                    Utilities.hideKeyboard(context, v)

                                    // Return to the flow by triggering the terminal check again
                                    val fragment = parentFragment
                                    if (fragment is SISignInFragment) {
                                        fragment.checkTerminal()
                                    }
                                    dialog?.dismiss()
                                }
                            }
                        }?.let {
                            // Only a non-null result is tracked. Disposing it in onDestroyView
                            // stops the result callback from running against a destroyed view.
                            disposables.add(it)
                        }
                    } else {
                        Toast.makeText(
                            ctx,
                            getString(R.string.please_enter_location_code),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // dispose(), unlike clear(), also disposes anything added to this CompositeDisposable
        // later. A request made from a new view of the same fragment instance is therefore
        // cancelled at once.
        disposables.dispose()
    }
}
