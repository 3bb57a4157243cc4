package app.flow

/**
 * A query as the key of a running effect: two keys are equal when [areEqual] says their values are.
 * All keys share one hash code, since only [areEqual] knows which values match.
 */
class QueryKey(val value: Any, private val areEqual: (Any, Any) -> Boolean) {

    override fun equals(other: Any?): Boolean = other is QueryKey && areEqual(value, other.value)

    override fun hashCode(): Int = 0
}
