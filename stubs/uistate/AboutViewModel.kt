/*
 * Stand-in for the AD printer SDK's printer-properties UI state (a device SDK that can't be had): when the contrast,
 * supply position and print speed were last changed, in milliseconds; null when not changed.
 */
package uistate

class AboutViewModel(
    var contrastModifiedDate: Long? = null,
    var supplyPositionModifiedDate: Long? = null,
    var printSpeedModifiedDate: Long? = null
)
