/*
 * Counts nested enter calls and runs dispatchNotify once every enter has been matched by a leave.
 * A leave with nothing entered is ignored, and notify runs while the group's lock is held.
 */
package com.bridabex.goops.subventory.loadconfiguration;

import java.util.Stack;

public abstract class DispatchGroup {
    private int countStack = 0;
    private Stack<Integer> dispatchStack = new Stack<>();

    public synchronized void enter() {
        countStack += 1;
        dispatchStack.add(countStack);
    }

    public synchronized void leave() {
        if (dispatchStack.size() == 0) {
            return;
        }

        dispatchStack.pop();
        if (dispatchStack.size() == 0) {
            dispatchNotify();
        }
    }

    public abstract void dispatchNotify();
}
