/*
 * Holds a label and time text with the remaining milliseconds.
 */
package app.trackinfo

class TrackInfo(
    val label: String,
    val timeText: String,
    val remainingMillis: Long,
)
