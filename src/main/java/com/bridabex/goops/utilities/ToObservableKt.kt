package com.bridabex.goops.utilities

import io.reactivex.Observable

/**
 * Helper methods to turn callback-style functions into functions returning an RxJava Observable
 */

fun <A : Any> toObservable(function: ((A) -> Unit) -> Unit): () -> io.reactivex.Observable<A> {
    // Each subscription calls function anew, and every callback invocation emits one item.
    return {
        Observable.create<A> {
            // onComplete is never called, so the stream stays open; RxJava 2 takes no null values,
            // so the emitted type is non-null.
            function { v -> it.onNext(v) }
        }
    }
}

fun <A, B : Any> toObservable(function: (A, (B) -> Unit) -> Unit): (A) -> io.reactivex.Observable<B> {
    return { a ->
        Observable.create<B> {
            function(a) { v -> it.onNext(v) }
        }
    }
}

fun <A, B, C : Any> toObservable(function: (A, B, (C) -> Unit) -> Unit): (A, B) -> io.reactivex.Observable<C> {
    return { a, b ->
        Observable.create<C> {
            function(a, b) { v -> it.onNext(v) }
        }
    }
}

fun <A, B, C, D : Any> toObservable(function: (A, B, C, (D) -> Unit) -> Unit): (A, B, C) -> io.reactivex.Observable<D> {
    return { a, b, c ->
        Observable.create<D> {
            function(a, b, c) { v -> it.onNext(v) }
        }
    }
}

fun <A, B, C, D, E : Any> toObservable(function: (A, B, C, D, (E) -> Unit) -> Unit): (A, B, C, D) -> io.reactivex.Observable<E> {
    return { a, b, c, d ->
        Observable.create<E> {
            function(a, b, c, d) { v -> it.onNext(v) }
        }
    }
}
