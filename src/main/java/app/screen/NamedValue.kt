package app.screen

/**
 * Wraps an object and gives it a specific name.
 * The label is the label of the wrapped value if it is [Named], else its class name, combined with the [name] specified
 *
 * @property wrapped the wrapped object
 * @property name the name for this instance (must not be blank)
 */
class NamedValue(private val wrapped: Any, private val name: String) : Named {
    init {
        if (name.isBlank()) throw IllegalArgumentException("name must not be blank.")
    }

    val value: Any
        get() = wrapped

    /**
     * Label of this object as a combination of the label or class name of the wrapped object and its [name].
     */
    override val label: String = describe(wrapped, name)

    /**
     * Equality uses wrapped and name, not label, so two values with the same label can still
     * differ.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is NamedValue) return false
        if (wrapped != o.wrapped) return false
        if (name != o.name) return false
        return true
    }

    /**
     * Uses the same two fields as equals, so equal instances always hash alike.
     */
    override fun hashCode(): Int {
        var result = wrapped.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    /**
     * Returns a string representation of the object.
     */
    override fun toString() = "${super.toString()}: ${label}"

    companion object {
        /**
         * Builds a label from the value's own label, or its class name, and [name].
         */
        fun describe(value: Any, name: String = ""): String {
            return buildString {
                // A non-Named value falls back to its class name. For example, describe("x", "a")
                // gives "java.lang.String-Named(a)". A Named value nests its own label instead.
                val label = (value as? Named)?.label ?: value::class.java.name
                append(label)
                append("-Named")
                append("(")
                append(name)
                append(")")
            }
        }

    }


}
