package com.galvator.boha.usbprinterlib.printstation;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/*
 * Execute Blocks on the WorkLoop Thread
 */
public class WorkLoopExecutor extends Thread implements IExecutor {
    /**
     * Thread owning its own Looper. Blocks posted to it run one at a time, in posting order.
     */
    private Looper looper;
    private Handler workHandler;

    public WorkLoopExecutor() {
        super("work-loop-default");
    }

    private static void log(String msg) {
        Log.d("WorkLoopThread",msg);
    }

    @Override
    public boolean post(Runnable block) {
        // Copied to a local so a concurrent quit() clearing the field cannot null it between the
        // check and the post. Returns false before run() creates the handler, after quit(), or for
        // a null block.
        Handler workHandler = this.workHandler;
        boolean ret = false;
        if (workHandler != null && block != null){
            ret = workHandler.post(block);
        }
        return ret;
    }

    // this is a version which waits for the execution of the block and then returns.
    @Override
    public boolean postAndWait(Runnable block) {
        boolean ret = false;
        // Returns false without waiting when there is no handler or no block, and false once quit()
        // has dropped the job before it ran.
        Handler workHandler = this.workHandler;
        if (workHandler != null && block != null) {
            LockJob job = new LockJob(block);
            ret = workHandler.post(job);
            if (ret) {
                ret = job.await(this);
            }
        }
        return ret;
    }


    public void quit() {

        if (looper !=null) {
            // Quitting the looper lets Looper.loop() in run() return, which ends the thread.
            looper.quit();
            looper = null;
        }
        interrupt();
        if (workHandler != null) {
            workHandler.removeCallbacksAndMessages(null);
            workHandler = null;
        }
    }


    @Override
    public void run() {
        try {
            Looper.prepare();
            looper = Looper.myLooper();
            // Created inside run() so it binds to this thread's looper, not the caller's.
            workHandler = new Handler();
            Looper.loop();
            log("Runloop-End-OK");
        } catch (Exception e) {
            log("Runloop-End-Err " + e.getMessage());
        }
    }
}
