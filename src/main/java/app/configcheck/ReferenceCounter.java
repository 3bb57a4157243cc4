/*
 * Counts nested increment and decrement pairs under a lock and calls onIdle when the last pending
 * increment is released. Extra decrements are ignored.
 */
package app.configcheck;

import java.util.Stack;

public abstract class ReferenceCounter {
  private int counter = 0;
  private Stack<Integer> pending = new Stack<>();

  public synchronized void increment() {
    pending.add(++counter);
  }

  public synchronized void decrement() {
    if (pending.size() == 0) {
      return;
    }
    pending.pop();
    if (pending.size() == 0) {
      onIdle();
    }
  }

  public abstract void onIdle();
}
