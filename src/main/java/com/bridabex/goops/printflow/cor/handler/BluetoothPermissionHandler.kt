/*
 * Decides how a print request reaches the next handler when user interaction may be needed. A
 * request flagged as connected is aborted with an interaction-required error. A request that
 * cannot print locally goes straight to the external interaction listener. Otherwise the handler
 * checks Bluetooth first, then the permissions, and always ends at the same interaction step. The
 * listener's answer then decides the outcome: an error is routed to handleError, cancel completes
 * the request, and continue passes it on.
 */
package com.bridabex.goops.printflow.cor.handler

import android.content.Context
import android.os.Build
import android.widget.Toast
import com.bridabex.goops.R
import com.bridabex.goops.helpers.PermissionType
import com.bridabex.goops.printflow.activity.EnableBluetoothActivity
import com.bridabex.goops.printflow.activity.GetPermissionsActivity
import corerror.UserInteractionRequiredError as InteractionRequiredError
import app.error.TypedError
import app.print.model.PrintRequest
import app.camera.PermissionManager
import app.print.BluetoothCheckListener
import corresult.CoRCallback
import corresult.CoRResult
import app.melredor.ExternalInteractionListener
import app.melredor.MelreDorHandler as FillAtPrintTimeCallback

class BluetoothPermissionHandler(appContext: Context, private val externalInteractionListener: ExternalInteractionListener?) : CoRHandler<PrintRequest, CoRResult>(appContext) {
	override fun handleRequest(coRRequest: PrintRequest, coRResult: CoRResult, callback: CoRCallback?) {
		// This check comes first, so a connected request never shows Bluetooth prompts or
		// permission prompts.
		if (coRRequest.isConnected) {
			handleError(InteractionRequiredError("User Interaction was needed to execute remote print - Aborting Print"), coRRequest, coRResult, callback)
			return
		}
		if (!coRRequest.canPrintLocally) {
			requestUserInteraction(coRRequest, coRResult, callback)
			return
		}

		// Bluetooth first, then permissions; the request goes on whatever the outcome
		ensureBluetoothEnabled({ ensureLocationPermissions({ requestUserInteraction(coRRequest, coRResult, callback) }) { requestUserInteraction(coRRequest, coRResult, callback) } }) { requestUserInteraction(coRRequest, coRResult, callback) }
	}

	/**
	 * This is the only place that moves the chain forward, through the three callbacks. With a
	 * null listener, nothing further is called from here.
	 */
	private fun requestUserInteraction(coRRequest: PrintRequest, coRResult: CoRResult, callback: CoRCallback?) {
		externalInteractionListener?.requestInteraction(object : FillAtPrintTimeCallback {
			override fun onCoRException(coRException: TypedError) {
				this@BluetoothPermissionHandler.handleError(coRException, coRRequest, coRResult, callback)
			}

			override fun onCancel() {
				this@BluetoothPermissionHandler.completeRequest(coRRequest, coRResult, callback)
			}

			override fun onContinue() {
				this@BluetoothPermissionHandler.passToNext(coRRequest, coRResult, callback)
			}
		})
	}

	/**
	 * Each of the three failure cases shows its own toast and then runs onNotEnabled. Only the
	 * not-supported case uses a long toast.
	 */
	private fun ensureBluetoothEnabled(onEnabled: () -> Unit, onNotEnabled: () -> Unit) {
		EnableBluetoothActivity.ensureBluetoothEnabled(appContext, object : BluetoothCheckListener {
			override fun onBluetoothEnabled() {
				onEnabled.invoke()
			}

			override fun onBluetoothNotSupported() {
				Toast.makeText(appContext, R.string.bluetooth_not_supported, Toast.LENGTH_LONG).show()
				onNotEnabled.invoke()
			}

			override fun onBluetoothNotEnabled() {
				Toast.makeText(appContext, R.string.bluetooth_is_not_enabled, Toast.LENGTH_SHORT).show()
				onNotEnabled.invoke()
			}

			override fun onNearbyDevicesPermissionNotGranted() {
				Toast.makeText(appContext, R.string.nearby_devices_permission_not_granted, Toast.LENGTH_SHORT).show()
				onNotEnabled.invoke()
			}
		})
	}

	private fun ensureLocationPermissions(onGranted: () -> Unit, onDenied: () -> Unit) {
		// Below Android S, only LOCATION_PRINTING is requested. On S and later, BLUETOOTH is
		// requested first, and LOCATION_PRINTING is chained after it once that is granted.
		val type = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) PermissionType.LOCATION_PRINTING else PermissionType.BLUETOOTH
		GetPermissionsActivity.requestPermission(appContext, type, object : PermissionManager.PermissionCallback {
			override fun onPermissionDenied() {
				onDenied.invoke()
			}

			override fun onPermissionGranted() {
				// Any denial or ignored prompt, at either stage, runs onDenied.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S)
					onGranted.invoke()
				else {
					GetPermissionsActivity.requestPermission(appContext, PermissionType.LOCATION_PRINTING, object : PermissionManager.PermissionCallback {
						override fun onPermissionDenied() {
							onDenied.invoke()
						}

						override fun onPermissionGranted() {
							onGranted.invoke()
						}

						override fun onPermissionIgnored() {
							onDenied.invoke()
						}
					})
				}
			}

			override fun onPermissionIgnored() {
				onDenied.invoke()
			}
		})
	}
}
