/*
 * Runnable base that registers the current thread with RealmManager, runs the subclass's
 * runnableBlock, then unregisters and logs the thread id and task name. Any exception from
 * runnableBlock is printed and swallowed, so the executor never sees it.
 */
package com.bridabex.goops.subventory.parallelism;

import android.os.Bundle;
import android.util.Log;

import com.bridabex.goops.subventory.realm.RealmManager;

public abstract class Task implements Runnable {


	private String taskName;

	private static final String TAG = "RealmRunnable";
	
	protected Task(String taskName) {
		this.taskName = taskName;
	}

	private Bundle privateDataBundle;

    public Bundle getPrivateDataBundle() {
        return privateDataBundle;
    }

    public void setPrivateDataBundle(Bundle args) {
        privateDataBundle = args;
    }
	
	/**
	 * The work to perform; it runs on the executing thread while that thread is registered with
	 * RealmManager.
	 */
	public abstract void runnableBlock();
	
	@Override
	public void run() {
		long threadId=ThreadHelper.getCurrentThreadId();
		try {
			RealmManager.currentInstance().addInstance(threadId);
			runnableBlock();
		}catch (Exception ex){
			ex.printStackTrace();
			RealmManager.currentInstance().removeInstance(threadId);
		} finally {
			Log.i(TAG, "Task# " +threadId + " " + taskName + " has finished its work");
			// Runs on both the normal and the exception path, so the thread is always unregistered
			// after the block.
			RealmManager.currentInstance().removeInstance(threadId);
		}
	}


}
