package customlabel

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import com.bridabex.goops.R
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.utilities.DurationPicker

class UserSessionDurationDialog(private val saveCallback: () -> Unit = {}) : DialogFragment() {

    private var durationPicker: DurationPicker? = null
    private var doneButton: Button? = null
    private var cancelButton: Button? = null
    private var parentLayout: RelativeLayout? = null

    /**
     * Handles the click event for the "Done" button.
     * This method saves the selected session timeout duration to the application's
     * settings, dismisses the dialog and then invokes the save callback.
     *
     * @param v The view that was clicked.
     */
    private fun onDoneClicked(v: View) {
        // Save the selected session timeout duration from the DurationPicker
        // to the AppSettings companion object.
        AppSettings.setSessionTimeout(durationPicker?.duration)

        // Dismiss the dialog.
        dismiss()

        // Runs only after the picker value is stored in AppSettings and the dialog is dismissed,
        // so the callback already sees the new session timeout.
        saveCallback.invoke()
    }

    /**
     * Handles the click event for the "Cancel" button.
     * This method simply dismisses the dialog without saving any changes.
     *
     * @param v The view that was clicked.
     */
    private fun onCancelClicked(v: View?) {
        // Dismiss the dialog.
        dismiss()
    }

    // Removes the dialog title and makes the window background transparent.
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // This must be requested before the dialog gets its content, which is why it is done here
        // and not in onViewCreated.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.attributes
        return dialog
    }

    // This block inflates the dialog's layout from an XML file.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.user_session_duration_dialog, container, false)
    }

    // This block sets the dialog's layout parameters to fill the entire screen.
    override fun onStart() {
        // By onStart the dialog window exists and holds the fragment view. MATCH_PARENT in both
        // dimensions, with the transparent background, lets the layout draw its own frame over the
        // whole screen.
        super.onStart()
        val window = dialog?.window
        // Set the layout to fill the parent's dimensions.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    // This block initializes the UI elements and sets up listeners after the view has been created.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Get references to the UI elements from the inflated view.
        durationPicker = view.findViewById(R.id.userSessionDurationPicker)
        // A view id missing from the layout yields null, and the safe calls below then skip that
        // listener.
        doneButton = view.findViewById(R.id.userSessionDurationDone)
        cancelButton = view.findViewById(R.id.userSessionDurationCancel)
        parentLayout = view.findViewById(R.id.parent)

        // Set the initial value of the duration picker from the saved settings.
        AppSettings.sessionTimeout?.let {
            // If no timeout is stored yet, the picker keeps its own default. A stored value is
            // narrowed with toInt() before it is shown.
            durationPicker?.duration = it.toInt()
        }

        // Set the text color of the duration picker to black.
        durationPicker?.setTextColor(Color.BLACK)

        // Set up click listeners for the "Done" and "Cancel" buttons.
        doneButton?.setOnClickListener { v -> onDoneClicked(v) }
        cancelButton?.setOnClickListener { v -> onCancelClicked(v) }

    }

}
