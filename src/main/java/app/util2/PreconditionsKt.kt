/*
 * Throw helpers return Nothing, so the compiler treats code after a call as unreachable and keeps
 * smart casts.
 */
package app.util2

import java.util.NoSuchElementException

fun throwIllegalArgument(message: String) : Nothing = throw IllegalArgumentException(message);

fun throwIllegalState(message: String) : Nothing = throw IllegalStateException(message);

fun throwIndexOutOfBounds(message: String) : Nothing = throw IndexOutOfBoundsException(message);

fun throwNoSuchElement(message: String) : Nothing = throw NoSuchElementException(message);
