package com.bridabex.utils

/**
 * A class representing a computation that resulted in a value
 * or in a failure represented by an exception.
 */

class Result(
    private val value: Any?
) {
    companion object {
    }
    /** Represents a failed result of a computation, holding the [Throwable] that caused the failure.
     *
     * @property exception The exception that caused the failure.
     */
    class Failure(@JvmField val exception: Throwable) {
        /**
         * Throwable uses identity equality, so two separately created exceptions make unequal
         * Failures.
         */
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception

        override fun hashCode(): Int = exception.hashCode()

        override fun toString(): String = "Failure($exception)"
    }

    /**
     * Only a Failure stored as the value prints as a failure. Anything else, including null,
     * prints as Success(value).
     */
    override fun toString(): String =
        when (value) {
            is Failure -> value.toString()
            else -> "Success($value)"
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Result) return false
        return value == other.value
    }

    override fun hashCode(): Int {
        // A null value hashes to 0.
        return value.hashCode()
    }
}
