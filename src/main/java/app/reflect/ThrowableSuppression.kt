/*
 * Attaches suppressed exceptions through Throwable's addSuppressed, found by reflection, and
 * supplies a default suppression strategy. Subclasses may override either.
 */
package app.reflect

import app.strategy.DefaultSuppressionStrategy
import app.strategy.SuppressionStrategy
import java.lang.reflect.Method

abstract class ThrowableSuppression {

    open fun addSuppressedException(cause: Throwable, exception: Throwable) {
        // When the lookup found no method, the ?. call skips it and nothing is attached.
        SuppressedMethods.addSuppressed?.invoke(cause, exception)
    }

    open fun createSuppressionStrategy(): SuppressionStrategy =
        DefaultSuppressionStrategy()

    // Throwable's suppression methods, looked up reflectively; null where the runtime lacks them.
    private object SuppressedMethods {
        // Runs once, when the object is first used, and matches only an overload with exactly one
        // Throwable parameter.
        val addSuppressed: Method? = Throwable::class.java.methods.firstOrNull {
            it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
        }
        val getSuppressed: Method? = Throwable::class.java.methods.firstOrNull {
            it.name == "getSuppressed"
        }
    }
}
