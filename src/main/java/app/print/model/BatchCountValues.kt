/*
 * Holds a batch's start and end indices, size and optional total.
 */
package app.print.model

data class BatchCountValues (
    var startIndex: Int = 0,
    var endIndex: Int = 0,
    var batchCountValue: Int = 0,
    var totalCount: Int? = null,
)
