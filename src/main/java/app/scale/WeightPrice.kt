/*
 * Carries one weight reading with its unit, precision, converted weight and calculated price, plus
 * an optional error code from the constants below.
 */
package app.scale

data class WeightPrice(
    val weight: Double,
    val unit: String?,
    val numberOfDecimalPlaces: Int?,
    val scaleWeightConversion: Double?,
    val scaleCalculatedPrice: Double?,
    val amountError: Int?,
) {
    companion object {
        //amountError
        const val ERROR_ZERO_THE_SCALE = 0

        const val ERROR_VERIFY_CONTAINER = 1

        const val ERROR_SCALE_OVERFLOW = 2 /*this indicates error on weight overflow*/
    }
}
