/*
 * Holds a possibly absent value as either Some, which carries it, or None.
 */
package app.rx

sealed class Optional {
    data class Some(val data: Any?): Optional();
    class None: Optional();
}
