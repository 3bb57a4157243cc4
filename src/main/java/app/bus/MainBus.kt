/*
 * Singleton event bus over a PublishSubject: post delivers any object only to current
 * observeEvents subscribers, without replay.
 */
package app.bus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class MainBus private constructor() {

    companion object {
        private var mainBus : MainBus? = null

        // Creates the shared bus on first access
        val instance: MainBus?
            get() {
                if (mainBus == null) {
                    mainBus = MainBus()
                }
                return mainBus
            }

        @JvmStatic
        fun getMainBus(): MainBus? = instance
    }

    private val subject: PublishSubject<Any> = PublishSubject.create()

    fun shutdown() {
        subject.onComplete()
        // The next instance access builds a fresh bus; the completed subject here emits nothing
        // more.
        mainBus = null
    }

    fun observeEvents(): Observable<Any> {
        return subject
    }

    fun post(o: Any) = subject.onNext(o)
}
