/*
 * Maps integer codes 1 to 9 onto status values, and fromCode returns Unknown for any code outside
 * that set.
 */
package model

enum class Status2(val code: Int) {
    New(1),
    Started(2),
    Completed(3),
    PendingUpload(4),
    Submitted(5),
    Empty(6),
    Locked(7),
    Unknown(8),
    Modified(9);

    companion object {

        fun fromCode(code: Int): Status2 {
            return when (code) {
                1 -> New
                2 -> Started
                3 -> Completed
                4 -> PendingUpload
                5 -> Submitted
                6 -> Empty
                7 -> Locked
                // Code 8 has no branch of its own, so it reaches Unknown through the else branch,
                // as do 0 and negatives.
                9 -> Modified
                else -> Unknown
            }
        }
    }
}
