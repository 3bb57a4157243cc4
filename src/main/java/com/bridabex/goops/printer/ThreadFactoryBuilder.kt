/*
 * A ThreadFactory that names each thread it creates with the given name and a counter that starts
 * at 1.
 */
package com.bridabex.goops.printer

import java.util.concurrent.ThreadFactory

class ThreadFactoryBuilder(
  private val name: String
) : ThreadFactory {
  private var counter = 1

  /**
   * Synchronized so that concurrent calls never share a counter value. For example, the name "x"
   * yields ThreadFactoryBuilder_x_1 and then ThreadFactoryBuilder_x_2.
   */
  @Synchronized
  override fun newThread(runnable: Runnable): Thread {
    val thread = Thread(runnable, name)
    thread.name = "ThreadFactoryBuilder_" + name + "_" + counter++
    return thread
  }
}
