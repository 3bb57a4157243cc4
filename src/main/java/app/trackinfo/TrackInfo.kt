package app.trackinfo

class TrackInfo(
    val artist: String,
    val time: String,
    val duration: Long,
)
