package app.rx

/** Where AppLog's messages go: one entry per level it logs. AndroidLogger writes them to logcat. */
interface Logger2 {
    fun info(message: String)

    fun verbose(message: String)
}
