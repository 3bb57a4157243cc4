/*
 * Shows a full-screen confirmation dialog with a transparent background, for unregistering the
 * device or, on other flavors, for logging out. The host must be SubOpsMainActivity. onAttach
 * takes it as the UnregisterConfirmListener, and onDetach drops it. newInstance sets syncFailed
 * before the dialog is shown, and onViewCreated uses it to pick the message. Yes notifies the
 * listener and then dismisses, while No or a touch outside the content only dismisses.
 */
package com.bridabex.goops.views.fragments

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bridabex.goops.DimenResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.views.activities.SubOpsMainActivity

class UnregisterDeviceDialogFragment : DialogFragment() {
	private var listener: UnregisterConfirmListener? = null

	/**
	 * Kept in a plain field set by setSyncFailed, not in arguments; it defaults to true.
	 */
	private var syncFailed = true

	fun setSyncFailed(syncFailed: Boolean) {
		this.syncFailed = syncFailed
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return inflater.inflate(LayoutIds.fragment_dialog_unregister, container, false)
	}


	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Any host other than SubOpsMainActivity throws at attach time; the cast below also needs
		// that activity to implement UnregisterConfirmListener.
		if (context !is SubOpsMainActivity) {
			throw RuntimeException("you should implemented SubOpsMainActivity")
		}
		listener = context as UnregisterConfirmListener
	}

	override fun onDetach() {
		super.onDetach()
		// After detach a Yes tap reaches no listener, because the call is null-safe.
		listener = null
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialog = super.onCreateDialog(savedInstanceState)
		// The title feature must be requested before the dialog gets content, so it is done on the
		// dialog as soon as it is created.
		dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
		return dialog
	}

	override fun onStart() {
		super.onStart()
		// Making the window full size with a transparent background lets rlROOT fill the screen,
		// so taps around the visible content still reach its touch listener.
		dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
		dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val tvErrorBody = view.findViewById<TextView>(ResourceIds.printErrorText)
		val llROOT = view.findViewById<RelativeLayout>(ResourceIds.parentRelativeLayout)
		val ll_bottom = view.findViewById<LinearLayout>(ResourceIds.bottomLayout)
		val rlROOT = view.findViewById<RelativeLayout>(ResourceIds.rootView)
		val buttonYes = view.findViewById<Button>(ResourceIds.btnYes)
		val buttonNo = view.findViewById<Button>(ResourceIds.btnNo)
		if(AppFlavor.isDeviceRegistrationFlavor()) {
			// On registration flavors syncFailed picks between the two unregister messages; other
			// flavors show the logout text instead.
			tvErrorBody.text = getString(if (syncFailed) StringResources2.confirm_unregister_device else StringResources2.confirm_unregister_device_sync_failed)
		} else {
			tvErrorBody.text = getString(StringResources2.confirm_logout_message)
			// Sets a minimum width for the bottom bar from a dimension resource, dropping the
			// fraction when it converts to whole pixels.
			ll_bottom?.minimumWidth=(resources.getDimension(DimenResources.unit_360).toInt())
		}


		// Touches outside the dialog content close the dialog
		rlROOT?.setOnTouchListener { v, event ->
			val outRect = Rect()
			// llROOT's hit rectangle marks the visible content; a touch point outside it dismisses
			// the dialog.
			llROOT.getHitRect(outRect)
			if (event != null && !outRect.contains(event.x.toInt(), event.y.toInt()))
				dialog?.dismiss()
			// Returning true consumes every touch that reaches the root.
			true
		}

		buttonYes.setOnClickListener {
			// handle yes
			listener?.onUnregisterConfirmed()
			// The listener is told before the dialog closes.
			dialog?.dismiss()
		}

		buttonNo.setOnClickListener {
			dialog?.dismiss()
		}

	}

	interface UnregisterConfirmListener {
		fun onUnregisterConfirmed()
	}

	interface UnregisterResultListener {
		fun onError(message: String)
		fun onSuccess()
	}

	companion object {
		fun newInstance(
				syncFailed: Boolean
		): UnregisterDeviceDialogFragment {
			val fragment = UnregisterDeviceDialogFragment()
			fragment.setSyncFailed(syncFailed)
			return fragment
		}
	}
}
