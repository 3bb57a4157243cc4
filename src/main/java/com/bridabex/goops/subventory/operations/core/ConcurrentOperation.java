/*
 * Base runnable for queued work, holding a Ready, Executing or Finished state, a cancellation flag
 * and the closure to call on finish. Its own run does nothing, so subclasses supply the work.
 */
package com.bridabex.goops.subventory.operations.core;

public class ConcurrentOperation implements Runnable {

    enum State {
        Ready, Executing, Finished
    }

    public ConcurrentOperation.State state;

    /**
     * Maps the current state to a property-style name. A null state throws at the switch rather
     * than reaching the default branch.
     */
    public String keyPath() {

        switch (state) {
            case Ready:
                return "isReady";
            case Executing:
                return "isExecuting";
            case Finished:
                return "isFinished";
            default: {
                return "unknown";
            }
        }
    }

    public Boolean cancelled;
    /**
     * Assigned by the manager just before queueing, and invoked by fireFinished in the subclass.
     */
    public SimpleOperationClosure simpleOperationClosure;

    public Boolean ready() {
        return (state == State.Ready);
    }

    public Boolean executing() {
        return state == State.Executing;
    }

    public Boolean finished() {
        return state == State.Finished;
    }

    public Boolean asynchronous() {
        return true;
    }

    public ConcurrentOperation() {
        state = State.Ready;
        cancelled = false;
    }

    public void run() {
    }
}
