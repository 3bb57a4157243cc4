/*
 * Runs printer tasks one at a time per queue, where the queue is chosen from the task's PRID, so
 * different PRID groups can run side by side on their own single-thread executors. scheduleTask
 * wraps an IExecutable in a TaskWrap and either merges it into a similar queued job or adds it to
 * a priority queue, then starts the head task if the queue is idle and enabled. The running wrap
 * stays in the queue until its run ends. It then reports back through taskDidFinish, which removes
 * it and starts the next task at once, or through taskDidPause, which leaves it queued and retries
 * after repeatDelayMs using a RepeatTimer. A nested disable counter holds off new starts while the
 * printer is being interrupted, and public calls and task callbacks lock this executor before the
 * queue they reach.
 */
package com.galvator.boha.usbprinterlib.usbprint;

import android.content.Context;
import android.util.Log;

import com.galvator.boha.usbprinterlib.common.PRNCommands;
import com.galvator.boha.usbprinterlib.common.PrinterResponse;
import com.galvator.boha.usbprinterlib.common.Utils;
import com.galvator.boha.usbprinterlib.interfaces_private.IConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A scheduler of tasks processing based on PriorityBlockingQueues.
 * Each queue has own thread and can be disabled for guaranteed getting of exclusive access to one queue
 *
 */
@SuppressWarnings({"unused"})
public final class QueueTaskExecutor {

    final private  Context context;
    private  final USBPrinterManager printerManager;
    private IConfiguration configuration;
    // Queues are keyed by (prid >> 1) & 0x7, so there are at most eight. Keys 0 and 1 are built
    // eagerly and the rest on first use by getQueue. This is a plain HashMap, so it is only
    // touched in the constructor or inside this executor's synchronized methods.
    final private HashMap<Integer,TaskQueue> taskQueues = new HashMap( 4 );
    // Delay in ms before a paused task with a recoverable error is retried. Each TaskQueue copies
    // it into its RepeatTimer when the queue is built.
    private long repeatDelayMs = 1500L;

    public QueueTaskExecutor (Context context, USBPrinterManager printerManager, IConfiguration configuration) {
        this.context = context;
        this.printerManager = printerManager;
        this.configuration = configuration;

        // configuration is assigned above because the TaskQueue constructor reads its max queue
        // size. Key 0 serves PRIDs 0 and 1, and key 1 serves PRIDs 2 and 3.
        taskQueues.put( 0, new TaskQueue() );
        taskQueues.put( 1, new TaskQueue() );
    }

    // Shared by every executor in the process. It starts at 0 and is only changed inside
    // generateId, which is static synchronized.
    static volatile private int idSeed = 0;
    /**
     * returns generated new ID for task.
     * generated ID :   [4 bit ruler id] [28 bit seed id]
     *
     * @param rulerPrid
     * @return generated id or negative error code
     */
    static synchronized private int generateId(int rulerPrid) {
        // Only ruler ids 0..7 fit the three bits placed at bit 28. For example, 8 has bit 3 set
        // and yields -3, and TaskQueue.scheduleTask then returns that value without queueing the
        // task.
        if ((rulerPrid & ~0x7)!=0) { // protection
            return -3;
        }

        ++idSeed;
        // Once the seed reaches 0x10000000 it no longer fits in 28 bits and restarts at 1. The
        // seed is never 0 here, so every generated id is at least 1.
        if ((idSeed & 0xf0000000)!=0) { // overflow protection
            idSeed=1;
        }

        // Example: rulerPrid 5 with seed 7 gives 0x50000007. The top bit is always clear, so ids
        // are positive.
        return (idSeed & 0xfffffff) | ((rulerPrid & 0x7)<<28);
    }

    // Two PRIDs share each queue; for example, 2 and 3 both map to key 1. An unknown key gets a
    // new queue, so the result is never null.
    private TaskQueue getQueue(int prid) {
        TaskQueue ret = taskQueues.get( (prid>>1) & 0x7);

        if (null == ret) {
            ret = new TaskQueue();
            taskQueues.put((prid >> 1) & 0x7, ret);
        }
        return ret;
    }

    // Static, so calling setDebugLevel on any executor changes logging for all of them.
    private static int debugLevel = 0;
    private static void log(String text) {
        if (debugLevel > 0)
            Log.d("Q.T.Executor", text);
    }

    /**
     * called by task wrapper when task is finished execution and is ready to complete
     * @param taskWrap
     */
    private synchronized void taskDidFinish(TaskWrap taskWrap) {
        // Runs on the queue's task thread at the end of TaskWrap.run. The queue removes the wrap
        // and starts the next task.
        TaskQueue queue = getQueue(taskWrap.getPRID());

        if (null == queue) {
            log("Error: taskDidFinish: task has no queue; " + taskWrap.debugDescription());
        } else {
            queue.finalizeTask(taskWrap);
        }
    }

    private synchronized void taskDidPause(TaskWrap taskWrap) {
        // Called when a run ends with a recoverable error. The wrap stays queued and is retried
        // after the repeat delay.
        TaskQueue queue = getQueue(taskWrap.getPRID());

        if (null == queue) {
            log("Error: taskDidPause: task has no queue; " + taskWrap.debugDescription());
        } else {
            queue.pauseTask(taskWrap);
        }
    }

    /**
     * cancels all processed jobs
     *
     * @return set of cancelled jobs IDs
     */
    synchronized public Set<Integer> cancelActiveJob() {
        Set<Integer> ret = new HashSet<Integer>( 4 );
        for (TaskQueue queue : taskQueues.values()) {
            // This only marks running tasks cancelled; each one still ends through its own run.
            // Ids are at least 1, so jid > 0 filters out just the -1 returned by an idle queue.
            int jid = queue.cancelActiveJob();
            if (jid > 0)
                ret.add(jid);
        }
        return ret;
    }

    /**
     * cancel all jobs registered in all queues. don't waits completion of printer commands.
     */
    synchronized public void cancelAllJobs() {
        for (TaskQueue queue : taskQueues.values()) {
            // Queued jobs get onJobEnded with a cancelled response here, while a running job
            // reports when its run finishes.
            queue.cancelAllJobs();
        }
    }

    /**
     * cancel job task by its ID.
     * the command is not affecting the printer.only job cancelled.
     *
     * @param jobId
     * @return
     */
    synchronized public boolean cancelJob(int jobId) {
        TaskQueue queue = getQueue(Utils.JobIdToPRID(jobId));
        if (queue == null)
            return false;
        return queue.cancelJob(jobId);
    }
    /**
     * returns job ids pending to be processed
     *
     * @param rulerPrid
     * @return job ids or null on wrong link
     */
    public synchronized List<Integer> getJobIds(int rulerPrid) {
        // rulerPrid is a PRID, not a queue key, so the list also holds the jobs of the PRID
        // sharing its queue.
        TaskQueue queue = getQueue(rulerPrid);
        if (queue == null)
            return null;

        return queue.getJobIds();
    }

    public synchronized int interruptPrinter(int rulerPrid) {
        TaskQueue queue = getQueue(rulerPrid);
        if (queue == null)
            return -3;
        // Cancels the running job and interrupts the printer while the queue is disabled. Returns
        // the cancelled job id, or -1 when the queue is idle.
        return queue.interruptPrinter(rulerPrid);
    }
    /**
     * schedule processing task.
     *
     * @param task task object
     * @return job ID or negative error code
     */
    public synchronized int scheduleTask(IExecutable task) {
        int prid = task.getPRID();
        TaskQueue queue = getQueue(prid);
        if (null == queue)
            return -1;

        // Returns the new or merged job id, -2 when the queue is full, or -3 when the PRID is
        // outside 0..7.
        return queue.scheduleTask(task);
    }

    public void setConfiguration(IConfiguration configuration) {
        // Existing queues read the maximum size from this field on each scheduleTask, so they see
        // the new limit. Their initial capacity stays as built.
        this.configuration = configuration;
    }

    /**
     * 1st level - debug messages on logcat
     * @param level
     */
    public void setDebugLevel(int level) {
        debugLevel = level;
    }

    /**
     * shutdown all queues
     */
    public synchronized void shutdown() {
        // Each queue cancels its jobs only if its executor was ever created.
        for (TaskQueue queue : taskQueues.values())
            queue.shutdown();
    }

    /**
     * shutdown all queues
     */
    public synchronized void shutdownNow() {
        // Unlike shutdown, shutdownNow on each executor interrupts a running task.
        for (TaskQueue queue : taskQueues.values())
            queue.shutdownNow();
    }


    /**
     * wraps the task object and provides states.
     */
    class TaskWrap implements Runnable, Comparable<TaskWrap>  {
        /**
         * Copy-on-write, so addCompletion from a scheduling thread can run while run() iterates.
         * Each loop sees the list as it was when the loop began.
         */
        private final List<IExecutable.IExecutorCompletion> completionHandlers = new java.util.concurrent.CopyOnWriteArrayList<>();
        final private int id;
        final private IExecutable taskObject;

        /**
         * Start of the latest run in ms. A value of 0 means never started, which calcRunningTime
         * reports as -1.
         */
        private long timestamp = 0;
        private long pingStamp = 0;
        private double runningTime = 0.0;
        private java.util.concurrent.Future<?> watchdogFuture = null;
        private boolean didFinish = false;
        private long executeCount = 0;
        /**
         * Error code of the previous run. onJobRescheduled fires only when a retry's code differs
         * from it.
         */
        private int lastErrorCode = 0;
        final private long createdTimestamp = System.currentTimeMillis();

        TaskWrap(IExecutable task) {
            // A PRID outside 0..7 leaves id at -3, and scheduleTask then drops the wrap. The
            // task's own callback is always the first handler.
            id = generateId(task.getPRID());
            taskObject = task;
            completionHandlers.add(task.getJobResultCallback());

            task.setJobId(id);
        }

        private double calcRunningTime() {
            // Example: a run started 2500 ms ago gives 2.5 seconds.
            return 0 == timestamp ? -1 : (double)(System.currentTimeMillis()-timestamp) / 1000.0;
        }

        private void finishWatchdogTimer() {
            if (null == watchdogFuture)
                return;
            if (watchdogFuture instanceof Future )
                watchdogFuture.cancel(true);
            watchdogFuture = null;
        }

        private void log(String text) {
            Log.d("TaskWrap", Utils.JobIdString(id) + ": "+text);
        }

        /**
         * add all callback that will be notified when task completes.
         * it's affect only on merging executable tasks
         * @param resultCallback
         * @return total notificators
         */
        public int addCompletion(IExecutable.IExecutorCompletion resultCallback) {
            // A null callback is ignored. The returned count includes the task's own handler.
            if (null != resultCallback)
                completionHandlers.add(resultCallback);

            return completionHandlers.size();
        }

        public boolean canMergeTask()
        {
            if (null == taskObject)
                return false;

            return taskObject.canMerge();
        }

        public synchronized void cancel() {
            if (null != taskObject) {
                log("cancel");
                taskObject.cancel();
            }
        }

        public String debugDescription() {

            // Example: the third attempt with two handlers after 1.5 s gives " [3, 2]  1.50s ".
            String text = "TSK:"+Utils.JobIdString(id)+String.format( " [%d, %d]  %2.2fs ", executeCount, completionHandlers.size(), runningTime );

            if (taskObject.isKilled()) {
                text += "<killed>";
            } else if (taskObject.isCancelled()) {
                text += "<cancelled>";
            }
            text += " <"+taskObject.getClass().getSimpleName()+">";

            return text;
        }

        public int getPRID() {
            return null == taskObject ? -1 : taskObject.getPRID();
        }

        public double getRunningTime() {
            return runningTime;
        }

        long getTimeoutValueMs() {
            if (null == taskObject) {
                return 1000;
            }

            // Converts the task's timeout from seconds to ms; for example, 2.5 gives 2500. A wrap
            // with no task uses 1000.
            return (long)(taskObject.getTimeoutValue() * 1000);
        }

        public boolean isSimilarJob(final IExecutable task) {
            if (null == taskObject)
                return false;
            return taskObject.isSimilarJob(task);
        }

        public synchronized void kill() {
            if (null != taskObject) {
                log("kill");
                taskObject.kill();
            }
        }

        void ping() {
            pingStamp = System.currentTimeMillis();
        }

        /**
         * runnable routine.
         */
        public void run() {
            // Counts attempts. A paused wrap runs again later, so executeCount can exceed 1.
            ++executeCount;
            timestamp = pingStamp = System.currentTimeMillis();

            PrinterResponse response = null;
            Exception error = null;
            try {
                // onJobStarted receives a success response carrying the job id before execute is
                // called. This happens on every attempt, retries included.
                response = PrinterResponse.success(getPRID());

                response.jobId = taskObject.getJobId();
                for (IExecutable.IExecutorCompletion completion : completionHandlers) {
                    completion.onJobStarted(response);
                }

                // a failed execution leaves no response
                response = null;
                response = taskObject.execute(printerManager);
            } catch (Exception e) {
                error = e;

                e.printStackTrace();
            } finally {
                didFinish = true;
                runningTime = calcRunningTime();

                finishWatchdogTimer();

                // Reached when execute threw or returned null. The job is then reported with
                // STAT_INTERNAL_ERROR and marked killed.
                if (null == response) {
                    response = new PrinterResponse(getPRID());
                    response.setError(
                            PRNCommands.STAT_INTERNAL_ERROR,
                            false,
                            "task execution errror " + error);
                    response.markJobKilled();
                }

                // The wrap's id overrides whatever id execute put in the response.
                response.jobId = id;
                boolean handleResult = true;
                // Kill and cancel flags, which other threads may set on the task, win over the
                // response and force the finish path. Kill is checked first when both are set.
                if (taskObject.isKilled()) {
                    response.markJobKilled();
                    handleResult = false;
                } else
                if (taskObject.isCancelled()) {
                    response.markJobCancelled();
                    handleResult = false;
                }


                // The job finishes on success, on a kill or cancel, or on an error the response
                // marks as not recoverable. Any other failure pauses it for a retry.
                if (response.success || !handleResult || ! response.isCanRecover() ) {
                    // ok. we are done!
                    taskDidFinish(this);

                    // taskDidFinish above may already have scheduled the next wrap. The
                    // single-thread executor only starts it after this run returns, so these
                    // handlers finish first.
                    for (IExecutable.IExecutorCompletion completion : completionHandlers) {
                        completion.onJobEnded(response);
                    }

                    lastErrorCode = response.errorCode;

                } else {
                    // The wrap stays in the queue; pauseTask frees the active slot and arms the
                    // retry timer.
                    taskDidPause(this);

                    // Example: two retries failing with the same code notify once, and a changed
                    // code notifies again.
                    if (lastErrorCode != response.errorCode)
                        for (IExecutable.IExecutorCompletion completion : completionHandlers) {
                            completion.onJobRescheduled(response);
                        }

                    lastErrorCode=response.errorCode;
                }
            }
        }

        public int compareTo(TaskWrap taskWrap) {

            // The arguments are reversed so the task whose priority compares greater becomes the
            // queue's head. A PriorityBlockingQueue keeps no arrival order among equal priorities.
            return taskWrap.taskObject.getPriority().compareTo(taskObject.getPriority());
        }

    }


    // Serial execution for one queue key. It holds a priority queue of wraps, the wrap currently
    // running, a lazily made single-thread executor, a retry timer and a disable counter.
    class TaskQueue {

        /**
         * Created on the first start and dropped at shutdown. It has one thread, so at most one
         * wrap runs at a time.
         */
        private ScheduledExecutorService mExecutor = null;
        final private PriorityBlockingQueue<TaskWrap> taskQueue ;
        final private RepeatTimer mRepeatTimer;
        /**
         * Nesting count: each setDisabled needs a matching setEnabled before tasks start again.
         */
        private volatile int disabledCount = 0;
        /**
         * Set before scheduling and cleared on finish or pause; while it is set, no other wrap
         * starts. The wrap also remains in taskQueue until it finishes.
         */
        private TaskWrap runningTask = null;
        private java.util.concurrent.ScheduledExecutorService watchdogScheduler = Executors.newScheduledThreadPool(3);


        TaskQueue() {
            // A negative maximum means an initial capacity of 32768. The queue still grows past
            // its capacity; the limit is enforced in scheduleTask.
            int queueSize = configuration.getMaxQueueSize();
            if (queueSize<0) {
                queueSize = 32768;
            }

            taskQueue = new PriorityBlockingQueue<>(queueSize);
            // The retry timer re-enters doExecuteNext, which runs whichever wrap is the head at
            // that moment.
            mRepeatTimer = new RepeatTimer(repeatDelayMs, new Runnable() {
                @Override
                public void run() {
                    doExecuteNext();
                }
            });

        }

        private synchronized void doExecuteNext() {
            // Skipped while disabled; setEnabled restarts the queue when the count drops to zero.
            if ( isDisabled() ) {
                return;
            }

            TaskWrap current = getActiveTask();

            if (getActiveTask() != null) {
                log("tryExecuteNext: skip (has active task #"+current.id+")");
                return;
            }

            // peek leaves the head in the queue, and the wrap is removed only in finalizeTask. It
            // returns null on an empty queue, which doExecuteTask ignores.
            final TaskWrap task = getNextTask();
            doExecuteTask(task);
        }

        private void doExecuteTask(TaskWrap task) {
            if (null == task) {
                return;
            }

            if (null == mExecutor) {
                mExecutor = Executors.newSingleThreadScheduledExecutor();
            }
            // runningTask is set before scheduling so that calls made while the task starts see
            // the queue as busy.
            runningTask = task;
            setWatcdogTimer(task);
            mExecutor.schedule(task, 0, TimeUnit.MILLISECONDS );
        }

        private synchronized TaskWrap findTaskSimilarTo(IExecutable task) {
            if (null == task)
                return null;

            // The running wrap is still in taskQueue, so a new job can merge into it as well.
            for (TaskWrap taskwrap : taskQueue) {
                if (taskwrap.canMergeTask() && taskwrap.isSimilarJob(task))
                    return taskwrap;
            }
            return null;
        }

        private TaskWrap getActiveTask() {
            return runningTask;
        }

        /**
         *  get head task
         *
         * @return
         */
        private TaskWrap getNextTask() {
            return taskQueue.peek();
        }

        /**
         *  kill task that tooks too long time
         *
         * @param theTask
         */
        final void killTask(TaskWrap theTask) {

            if (null == theTask) {
                log("WDT: kill task: null task");
                return;
            }

            log("WDT: kill task: " +  theTask.debugDescription());

            int prid = theTask.taskObject.getPRID();

            // Disabling first keeps the next task from starting while the printer is reset.
            setDisabled();

            theTask.kill(); // mark task as killed

            // reset printer
            printerManager.interruptPrinter(prid);

            try{
                log("WDT: get-in");
                // Waits up to 10 s on the watchdog future. Each outcome only logs, and finally
                // re-enables the queue, which may start the next task.
                Object results = theTask.watchdogFuture.get(10, TimeUnit.SECONDS);
                log("WDT: get-out " + results );

            } catch (TimeoutException e) {
                log("WDT: get-ex1 (TO)" + e.toString());
            } catch (InterruptedException e) {
                log("WDT: get-ex2 (IE)" + e.toString());
            } catch (ExecutionException e) {
                log("WDT: get-ex3 (EE)" + e.toString());
            } finally {
                 setEnabled();
            }
        }

        private void log(String text) {
            if (debugLevel>0)
                Log.d("QT.TaskQueue", text);
        }


        private void nullifyActiveTask() {
            runningTask = null;
        }

        private void removeActiveTask() {
            if (null != runningTask) {
                // PriorityBlockingQueue.remove matches by equals, which is identity for TaskWrap,
                // so another wrap of equal priority is never removed instead.
                taskQueue.remove(runningTask);
                runningTask = null;
            }
        }

        /**
         * set watchdog timer for current processed task; the watchdog is always disabled
         * @param task
         */
        private void setWatcdogTimer(TaskWrap task) {
            log("wdt disabled always ("+debugLevel+")");
        }


        synchronized private void tryExecuteNext(final boolean withDelay) {

            if (withDelay) {

                // A second delayed request while the timer is armed is refused by scheduleOnce.
                mRepeatTimer.scheduleOnce();
                return;
            }

            doExecuteNext();

        }

        /**
         * cancel processed job.
         * only job  cancelled.
         *
         * @return
         */
        synchronized int cancelActiveJob() {

            TaskWrap taskWrap = getActiveTask();
            if (null != taskWrap) {
                taskWrap.cancel();
                // The wrap stays in place until its run ends and reports it as cancelled.
                int jobid = taskWrap.id;
                int prid = taskWrap.taskObject.getPRID() ;

                return jobid;
            }
            return -1;
        }

        /**
         * cancel all jobs registered in tasks queue
         */
        synchronized void cancelAllJobs() {
            // Stops a pending retry so that a paused head is not restarted.
            mRepeatTimer.cancel();
            for (TaskWrap taskWrap : taskQueue) {
                taskWrap.cancel(); // mark task as canceled
                // The running wrap is skipped because its own run sends onJobEnded. A paused wrap
                // is not active, so it is ended here.
                if (taskWrap != getActiveTask()) {
                    PrinterResponse response = new PrinterResponse(taskWrap.getPRID());
                    response.markJobCancelled();
                    response.jobId = taskWrap.id;
                    for (IExecutable.IExecutorCompletion completion : taskWrap.completionHandlers) {
                        completion.onJobEnded(response);
                    }
                }
            }
            // Clearing also drops the running wrap. Its later finalizeTask then finds nothing to
            // remove, and the empty queue stays idle.
            taskQueue.clear();
        }

        /**
         * cancel particular task
         * only job  cancelled.
         *
         * @param jobId
         * @return
         */
        synchronized boolean cancelJob(int jobId) {
            TaskWrap taskWrap = getActiveTask();
            boolean ret = false;
            if (null != taskWrap && taskWrap.id == jobId) {
                taskWrap.cancel();
                ret = true;
            } else {
                for (TaskWrap queued : taskQueue) {
                    if (queued.id != jobId)
                        continue;
                    // Only the mark is set. A queued job keeps its place, and its own run ends it
                    // as cancelled when it reaches the head.
                    queued.cancel();
                    ret = true;
                    break;
                }
            }

            return ret;

        }

        /**
         * remove task from queue after task completion
         *
         * @param theTaskWrap
         */
        synchronized void finalizeTask(TaskWrap theTaskWrap) {
            log("finalizeTask " + theTaskWrap.debugDescription());

            // A wrap that is not the active one is still removed, then logged.
            if (getActiveTask() == theTaskWrap) {
                removeActiveTask();
            } else {
                taskQueue.remove(theTaskWrap);
                log("Err:finalizeTask:wrong-task: " + theTaskWrap.debugDescription() );
            }

            // Starts the next task at once, without the retry delay.
            tryExecuteNext(false);
        }

        List<Integer> getJobIds() {

            // Includes the running wrap. Ids come out in the queue's iteration order, not in
            // priority order.
            List<Integer> ret = new ArrayList<>(taskQueue.size());
            for (TaskWrap tw : taskQueue) {
                ret.add(tw.id);
            }

            return ret;
        }

        /**
         * interrupt any ruler activities,
         * break any pause,re-enable link if disabled
         *
         * @param prid
         * @return
         */
        int interruptPrinter(int prid) {
            // Disabling keeps a new task from starting between the cancel and the printer
            // interrupt; enabling afterwards restarts the queue.
            setDisabled();
            int ret = cancelActiveJob(); // mark current as cancelled
            printerManager.interruptPrinter(prid);
            setEnabled();

            return ret;
        }

        boolean isBusy() {
            return getActiveTask() != null;
        }

        boolean isDisabled() {
            return disabledCount > 0;
        }

        synchronized void pauseTask(TaskWrap theTaskWrap) {
            log("pauseTask " + theTaskWrap.debugDescription());

            if (getActiveTask() == theTaskWrap) {
                // Only the active slot is cleared. The wrap keeps its place, so a higher-priority
                // job added meanwhile runs before it.
                nullifyActiveTask();
            } else {
                log("Err:pauseTask:wrong-task: " + theTaskWrap.debugDescription() );
            }

            // Retries after repeatDelayMs, which is 1500 ms unless changed.
            tryExecuteNext(true);
        }

        synchronized int scheduleTask(IExecutable task) {
            int  ret  = -1;
            TaskWrap similarTask;
            // A task is refused only once the queue holds more than the maximum, and the count
            // includes the running wrap. For example, with a maximum of 10 the eleventh wrap is
            // accepted and the twelfth gets -2.
            if (taskQueue.size() > configuration.getMaxQueueSize() ) {
                TaskWrap active = getActiveTask();
                log("too many tasks " + taskQueue.size() + "; active t.time:"+(null!=active ? active.getRunningTime() : 0));
                ret = -2;
            } else if (task.canMerge() && (similarTask=findTaskSimilarTo(task)) != null) {
                ret = similarTask.id;

                // Merged jobs share the existing wrap's id and outcome; the new task object itself
                // is neither queued nor run.
                similarTask.addCompletion(task.getJobResultCallback());
            } else {
                ret = -1;
                TaskWrap taskWrap = new TaskWrap(task);
                // An id of -3 means the PRID is outside 0..7, so the wrap is dropped and -3 is
                // returned.
                if (taskWrap.id >= 0)
                    taskQueue.add(taskWrap);
                ret = taskWrap.id;
            }

            // Called in every case so that an idle queue starts its head at once.
            tryExecuteNext(false);
            return ret ;
        }


        synchronized void setDisabled() {
            if (disabledCount<0)
                log("setDisabled: was unbalanced call " + disabledCount);
            ++disabledCount;
            // The printer manager is told on every call, not just the first, and setEnabled
            // mirrors this.
            printerManager.setDisabled();
            // Any pending retry is cancelled; setEnabled restarts the queue instead.
            mRepeatTimer.cancel();
        }

        synchronized void setEnabled() {
            --disabledCount;
            printerManager.setEnabled();

            if (disabledCount<0) {
                log("setEnabled: unbalanced call "+disabledCount);
            }

            if (!isDisabled()) {
                tryExecuteNext(false);
            }
        }

        void shutdown() {
            if (null != mExecutor) {
                cancelAllJobs();
                // shutdown lets a running task finish. Clearing the field lets a later start
                // create a fresh executor.
                mExecutor.shutdown();
                mExecutor=null;
            }
            mRepeatTimer.cancel();
        }

        void shutdownNow() {
            if (null != mExecutor) {
                cancelAllJobs();
                // shutdownNow also interrupts the running task.
                mExecutor.shutdownNow();
                mExecutor=null;
            }
            mRepeatTimer.cancel();
        }
    }

}
