package com.telrevio.scanprintworkflow.executors

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.internal.MainDispatcherFactory
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

/**
 * Test helper: the tests' JVM loads kotlinx.coroutines outside Robolectric's Android, where
 * Dispatchers.Main cannot start. This Main (registered in META-INF/services) queues its work for
 * the test's thread, which runs it as a main looper would.
 */
@OptIn(InternalCoroutinesApi::class)
class TestMainDispatcherFactory : MainDispatcherFactory {
    override val loadPriority: Int = Int.MAX_VALUE

    override fun createDispatcher(allFactories: List<MainDispatcherFactory>): MainCoroutineDispatcher = TestMainThread
}

object TestMainThread : MainCoroutineDispatcher() {
    private val tasks = LinkedBlockingQueue<Runnable>()

    override val immediate: MainCoroutineDispatcher get() = this

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        tasks.add(block)
    }

    /** Runs the main thread's work on the calling thread until [done]. */
    fun runUntil(done: () -> Boolean) {
        while (!done()) (tasks.poll(10, TimeUnit.SECONDS) ?: error("Nothing more runs on the main thread")).run()
    }
}
