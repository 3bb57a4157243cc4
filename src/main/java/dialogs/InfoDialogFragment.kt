package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.bridabex.goops.R

/**
 * Tells the user that the support diagnostics tool has finished; OK closes it.
 */
class InfoDialogFragment : DialogFragment() {
    companion object {
        fun newInstance(): InfoDialogFragment = InfoDialogFragment()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.support_diagnostics_tool_title)
            .setPositiveButton(android.R.string.ok, null)
            .create()
}
