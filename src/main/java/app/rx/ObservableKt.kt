/*
 * Maps each item through a nullable transform and drops items that map to null.
 */
package app.rx

import io.reactivex.Observable

fun <T, U: Any> Observable<T>.mapOptional(transform: ((T) -> U?)): Observable<U> {
    return map { transform.invoke(it).toOptional() }
        .filter { it is Optional.Some }
        .map { (it as Optional.Some).data as U };
}
