package printserver

/**
 * The kind of a print command; its ordinal is written as "typePrintCommand" in the command's JSON.
 */
enum class PrintCommandType { LABEL_PRINT_COMMAND }
