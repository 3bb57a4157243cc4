/*
 * Counts failures per item and per batch; only the item count resets.
 */
package app.print.model

data class FailedEpcBatchAttempt (
    var perItemFailCount: Int = 0,
    var perBatchFailCount: Int = 0,
){
    fun resetPerItemFailCount(){
        perItemFailCount = 0
    }
}
