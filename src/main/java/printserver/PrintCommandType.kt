package printserver

/**
 * The kind of a queued print command, sent as its ordinal in "typePrintCommand".
 */
enum class PrintCommandType {
    LABEL_PRINT_COMMAND
}
