package model

/**
 * Where a report stands against its due date: before its due day, on it up to the due time, or
 * past it. Unknown when neither holds.
 */
enum class DueStatus {
    Early,
    Due,
    Overdue,
    Unknown
}
