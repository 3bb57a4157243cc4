/*
 * Base for gesture recognizers: dispatchEvent routes each PointerCommand to one of three phase
 * hooks that subclasses implement. Those hooks move a shared state through setState, which refuses
 * out-of-order transitions, and reset returns it to Possible.
 */
package io.quarara;

abstract class GestureRecognizer
{
    private State state = State.Possible;

    /**
     * Checked in the order began, moved, ended; an event matching none of them is ignored.
     */
    void dispatchEvent(PointerCommand event) {
        if (event.isBegan())
            onBegan(event);
        else if (event.isMoved())
            onMoved(event);
        else if (event.isEnded())
            onEnded(event);
    }

    void reset() {
        state = State.Possible;
    }

    /**
     * Failed stays until reset; Started needs Possible; Changed needs Started or Changed. For
     * example, a request for Changed while in Possible is ignored and the state stays Possible.
     */
    void setState(State newState) {
        if (state == State.Failed) {
            return;
        } else if (newState == State.Started && state != State.Possible) {
            return;
        } else if (newState == State.Changed && state != State.Started && state != State.Changed) {
            return;
        }
        state = newState;
    }

    State getState() {
        return state;
    }

    abstract void onBegan(PointerCommand event);
    abstract void onEnded(PointerCommand event);
    abstract void onMoved(PointerCommand event);

    public enum State {
        Possible,
        Started,
        Changed,
        Recognized,
        Failed
    }
}
