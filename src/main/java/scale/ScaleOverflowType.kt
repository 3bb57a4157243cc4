package scale

/** Why a variable-weight (UPC type 2) code can't be built: the weight or the price needs more than two integer digits, or the item number is empty. */
enum class ScaleOverflowType {
    Weight,
    Price,
    Empty
}
