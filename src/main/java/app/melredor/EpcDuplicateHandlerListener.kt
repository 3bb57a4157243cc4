package app.melredor

/**
 * Told by the printing step that an EPC was already read or could not be read (failedEpc null).
 */
interface EpcDuplicateHandlerListener {
    fun onEpcError(failedEpc: String?, callback: MelreDorHandler)
}
