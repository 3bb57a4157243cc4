package media

/**
 * The mode a media screen runs in. In MediaModeLoaded, each image once decoded is reported and kept
 * in the app's media storage; without a mode nothing is reported or stored.
 */
sealed class MediaLocation {
    object MediaModeLoaded : MediaLocation()
}
