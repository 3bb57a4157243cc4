/*
 * Provides a shared event bus backed by an Rx PublishSubject. Senders push any object, or a
 * ChecklistLog built from log fields. Subscribers receive only items sent after they subscribe.
 */
package com.bridabex.checklist.utilities.bus

import com.bridabex.checklist.persistence.database.entity.ChecklistLog
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ChecklistMainBus private constructor() {
    private val bus: PublishSubject<Any> = PublishSubject.create()

    fun getBusObservable(): Observable<Any> = bus

    fun send(objectToSend: Any) {
        bus.onNext(objectToSend)
    }

    fun sendLogLine(message: String,
                    pageName: String,
                    additionalInfo: String,
                    singleLine: Boolean? = false) {
        bus.onNext(ChecklistLog(message, pageName, additionalInfo, singleLine))
    }

    companion object {
        private var mainBus: ChecklistMainBus? = null
        fun getInstance(): ChecklistMainBus {
            // Created lazily on the first call; later calls return that same instance.
            if (mainBus == null) {
                mainBus = ChecklistMainBus()
            }
            return mainBus as ChecklistMainBus
        }
    }
}
