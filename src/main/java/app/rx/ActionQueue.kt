/*
 * Runs submitted actions on the target one at a time, in submission order; the submit call that
 * finds the queue empty runs its own action and every action queued after it until the queue
 * drains.
 */
package app.rx

class ActionQueue(private val target: Any?) {
    private val queue = mutableListOf<(Any?) -> Unit>();

    private fun poll(): ((Any?) -> Unit)? {
        synchronized(this) {
            // The finished action stayed at the head while it ran, so other submits only enqueued;
            // drop it, then peek the next without removing it.
            if (queue.isNotEmpty()) queue.removeFirst();
            return queue.firstOrNull();
        }
    }

    private fun offer(task: ((Any?) -> Unit)): ((Any?) -> Unit)? {
        synchronized(this) {
            val empty = queue.isEmpty();
            queue += task;

            return if (empty) {
                task;
            } else {
                null;
            }
        }
    }

    fun submit(mutate: ((Any?) -> Unit)) {
        var current = offer(mutate);
        while (current != null) {
            current(target);
            current = poll();

        }
    }
}
