package events

/** Posted on the main bus when a module's portal data could not be saved: the etag then kept and the data that failed. */
class ModuleError(val etag: String?, val data: Any?)
