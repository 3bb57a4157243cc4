/*
 * A weight reading's outcome. Invalid extends Unstable, so "is Unstable" also matches it.
 */
package app.connection

sealed class WeightResult {
    open class Unstable: WeightResult()
    class Invalid: WeightResult.Unstable()
    data class Success(val weight: ScaleWeight): WeightResult()
}
