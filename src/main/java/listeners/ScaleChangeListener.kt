package listeners

import com.bridabex.goops.scale.entities.Scale

/**
 * Implemented by the host activity: the kiosk and recipe screens hand it the scale to change to,
 * or ask it to open the change or add-a-scale flow.
 */
interface ScaleChangeListener {
    fun onScaleChanged(scale: Scale?)
    fun onChangeClick()
    fun onAddScaleClick()
}
