/*
 * Each instance creates its own private final Object, reachable only inside this class.
 */
package app.sync;

public final class MonitorLock implements Lockable {
  private final Object lock = new Object();
}
