/*
 * Abstract base whose empty companion object gives extension functions a target.
 */
package app.flow

abstract class Flow {
    companion object
}
