package app.scale.ble

import com.bridabex.goops.scale.entities.Scale

/**
 * Implemented by the host activity of SelectScaleDialogFragment: the scale picked in the list, the
 * scale whose removal was asked for, and the request to look for a new scale.
 */
interface ScaleSelectionListener {
    fun onScaleSelected(scaleModel: Scale?)
    fun onScaleDeleteRequested(deviceAddress: String?)
    fun onReloadRequested()
}
