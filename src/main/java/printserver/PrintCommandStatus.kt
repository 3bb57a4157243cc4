package printserver

/**
 * A queued print command's state. The print queue stores the ordinal, so the order must stay.
 */
enum class PrintCommandStatus { CREATED, IN_PROCESS, SUCCESS, FAILED }
