package configupdate

/**
 * A configuration update request: flags are the ConfigurationManager2 update flags (4 = core only).
 */
data class UpdateRequest(val flags: Int)
