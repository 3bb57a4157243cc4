package com.bridabex.goops.printer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StyleIds

/**
 * Shows the Bluetooth configuration layout. Continue notifies the listener and then dismisses,
 * while the close icon only dismisses.
 */
class BluetoothConfigurationDialogFragment : DialogFragment() {

    // Define a listener interface for callback
    interface OnContinueClickListener {
        fun onContinueClicked()
    }

    /**
     * Optional. When it is null, Continue only dismisses the dialog.
     */
    var continueClickListener: OnContinueClickListener? = null

    /**
     * setStyle has to run here, before the dialog is created, or the custom theme is not applied.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Apply the custom theme
        setStyle(STYLE_NORMAL, StyleIds.CustomDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.bluetooth_configuration_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize the close icon and continue button
        val closeIcon: ImageView = view.findViewById(ResourceIds.close_icon)
        // The listener is called before dismiss, so it runs while the dialog is still showing.
        val continueButton: Button = view.findViewById(ResourceIds.continue_button)

        // Set up the close button listener to dismiss the dialog
        closeIcon.setOnClickListener {
            dismiss()  // Close the dialog
        }

        // Set up the continue button listener to notify the listener and close the dialog
        continueButton.setOnClickListener {
            // Notify the listener
            continueClickListener?.onContinueClicked()

            // Close the dialog
            dismiss()
        }
    }
}
