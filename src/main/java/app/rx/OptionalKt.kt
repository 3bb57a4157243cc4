/*
 * Converts between nullable values and Optional: null becomes None, anything else becomes Some,
 * and back.
 */
package app.rx

public fun Any?.toOptional(): Optional {
    return this?.let {
        Optional.Some(this)
    } ?: Optional.None();
}

public fun Optional.fromOptional(): Any? {
    return when (this) {
        is Optional.Some -> this.data
        is Optional.None -> null;
    }
}
