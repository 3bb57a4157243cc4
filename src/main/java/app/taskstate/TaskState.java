/*
 * Lists the six states a task can be in, from Idle through Cancelled.
 */
package app.taskstate;

public enum TaskState
{
    Idle, Running, Finished, Suspended, Faulted, Cancelled;
}
