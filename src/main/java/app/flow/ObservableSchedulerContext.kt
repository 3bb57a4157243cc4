/*
 * Bundles a source Observable with a Scheduler, covariant in its element type.
 */
package app.flow

import io.reactivex.Observable
import io.reactivex.Scheduler

data class ObservableSchedulerContext<out T> constructor(val source: Observable<out T>, val scheduler: Scheduler)
