/*
 * Shows a full-screen, untitled dialog with two radio buttons for choosing millimeters or inches
 * as the label size unit. When the view is created, it reads the stored unit and checks the
 * matching button. Tapping either button calls a companion helper. The helper logs the choice and
 * stores "mm" or "in" under the shared key. It then posts an Account event on MainBus when one
 * exists and closes the dialog.
 */
package customlabel

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.RadioButton
import androidx.fragment.app.DialogFragment
import app.bus.MainBus
import app.events.Account
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.users.R

class UnitLabelSizeDialog : DialogFragment() {
	companion object {
		@JvmStatic
		private fun selectMillimeter(keySettings: String, dialog: UnitLabelSizeDialog, view: View) {
			AppLogger.logScreenEvent(
					"Selected millimeter value",
					dialog.javaClass.simpleName,
					"[$keySettings]"
			)

			// The setting is written before the Account event is posted, so a receiver that reads
			// it then sees the new unit.
			AppSettings.applySetting(keySettings, "mm")
			// With ?. the post is skipped when MainBus.instance is null, but the setting is still
			// saved and the dialog still dismissed.
			MainBus.instance?.post(Account())
			dialog.dismiss()
		}

		@JvmStatic
		private fun selectInch(keySettings: String, dialog: UnitLabelSizeDialog, view: View) {
			AppLogger.logScreenEvent(
					"Selected inch value",
					dialog.javaClass.simpleName,
					"[$keySettings]"
			)

			AppSettings.applySetting(keySettings, "in")
			MainBus.instance?.post(Account())
			dialog.dismiss()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Back press or an outside tap closes the dialog without storing anything.
		isCancelable = true
		setStyle(STYLE_NO_TITLE, R.style.Theme_AppCompat_Light_Dialog)
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialog = super.onCreateDialog(savedInstanceState)
		// MATCH_PARENT in both directions makes the dialog window fill the screen instead of
		// wrapping its content.
		dialog.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
		return dialog
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
							  savedInstanceState: Bundle?): View =
			inflater.inflate(LayoutIds.dialog_unit_of_measure_label_size, container, false)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val unitMillimeter: RadioButton = view.findViewById(ResourceIds.unitMillimeter)
		val unitInch: RadioButton = view.findViewById(ResourceIds.unitInch)

		// Without a context, no button is preselected and neither gets a listener, so taps change
		// nothing.
		if (context != null) {
			val keySettings = "SETTINGS_UNIT_OF_MEASURE_LABEL_SIZE"

			// The cast throws if the stored value is null or not a String; any string other than
			// "mm" checks the inch button.
			when (AppSettings.getValueForKey(keySettings, context) as String) {
				"mm" -> unitMillimeter.isChecked = true
				else -> unitInch.isChecked = true
			}

			unitMillimeter.setOnClickListener { selectMillimeter(keySettings, this, it) }
			unitInch.setOnClickListener { selectInch(keySettings, this, it) }
		}
	}
}
