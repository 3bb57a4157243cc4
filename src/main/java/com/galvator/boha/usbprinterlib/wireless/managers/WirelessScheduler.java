/*
 * Runs print jobs one at a time on a background thread. A single slot, currentJob, is filled by
 * addJob and emptied by the worker after the job is handled, so addJob refuses new work while a
 * job is in progress. For each job the worker gets an endpoint from the weakly held provider,
 * checks it, and runs the job through WirelessJobRunner. Results are posted to a main-looper
 * Handler, which calls the weakly held JobStatusListener on the main thread, while lock and
 * notEmpty coordinate addJob with the waiting worker.
 */
package com.galvator.boha.usbprinterlib.wireless.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.galvator.boha.usbprinterlib.debug.ZLog;
import com.galvator.boha.usbprinterlib.wireless.interaface.IJobExecutable;

import java.lang.ref.WeakReference;
import java.net.InetSocketAddress;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class WirelessScheduler {
	public interface JobStatusListener {
		void jobDidStart( IJobExecutable executable );
		void jobDidEndSuccess( IJobExecutable executable );
		void jobDidCancel( IJobExecutable executable );
		void jobDidEndError( IJobExecutable executable );
	}

	private static void log( String text ) {
		Log.d( "WirelessScheduler", text );
	}

	/**
	 * Codes for messages from the worker to mHandler; they only need to be distinct.
	 */
	private static final int MSG_DID_END_SUCCESS = 1000;
	private static final int MSG_DID_END_CANCEL = 1001;
	private static final int MSG_DID_END_ERROR = 1002;
	private static final int MSG_DID_START = 1003;

	/**
	 * Milliseconds: the pause after a job that did not reach the network, and the step of the
	 * per-endpoint backoff in executeInBackground.
	 */
	private static final long DelayReconnect = 500;

    private final Context context;
	private final WeakReference<IEndpointProvider> endpointProvider;

    private WeakReference<JobStatusListener> jobStatusListener;

	private boolean enabled = false;
	private Thread workerThread;

	/**
	 * volatile so getJob and getJobId can read it without the lock; it is written under the lock.
	 */
	private volatile IJobExecutable currentJob = null;

	private final Lock lock;

	private final Condition notEmpty;
	/**
	 * Bound to the main looper, so listener callbacks run on the main thread whichever thread
	 * posted the message.
	 */
	private final Handler mHandler = new Handler( Looper.getMainLooper() ) {
		@Override
		public void handleMessage( Message msg ) {
			final JobStatusListener l = jobStatusListener == null ? null : jobStatusListener.get();

			try {
				final IJobExecutable job = (IJobExecutable) msg.obj;

				switch (msg.what) {
					case MSG_DID_START:
						if (l != null) l.jobDidStart( job );
						break;

					case MSG_DID_END_SUCCESS:
						if (l != null) l.jobDidEndSuccess( job );
						break;

					case MSG_DID_END_CANCEL:
						if (l != null) l.jobDidCancel( job );
						break;

					case MSG_DID_END_ERROR:
						if (l != null) l.jobDidEndError( job );
						break;
				}
			} catch ( Exception e ) {
				e.printStackTrace();
			}
		}
	};

	public WirelessScheduler( final Context context, final IEndpointProvider provider ) {
		this.lock = new ReentrantLock();
		this.notEmpty = lock.newCondition();
		this.context = context;
		this.endpointProvider = new WeakReference<IEndpointProvider>( provider );
	}

	/**
	 * Blocks in takeJob, handles the job, then clears the slot in finally whatever the outcome, so
	 * a thrown exception cannot leave a finished job in the slot.
	 */
	private void doStart() {
		workerThread = new Thread( new Runnable() {
			@Override
			public void run() {
				while (!Thread.currentThread().isInterrupted()) {
					boolean networkExecuted = false;

					try {
						final IJobExecutable job = takeJob();
						job.reset();

                        final int prid = job.getPRID();
						final IEndpointProvider provider = endpointProvider == null ? null : endpointProvider.get();
						final IEndpointProvider.Endpoint endpoint = provider == null ? null : provider.getEndpoint( prid, 0 );

						// Without an endpoint the endpoint id is set to 0 and the job is reported
						// offline and ended with an error.
						if (endpoint == null) {
							job.setEndpointId( 0 );
							job.onJobPrinterOffline();

							ZLog.job( job, "scheduler: no endpoint" );
							sendMessage( job, MSG_DID_END_ERROR );
						} else {
							job.setEndpointId( endpoint.id );

							if (endpoint.isOffline() || !endpoint.isValid()) {
								job.onJobPrinterOffline();
								ZLog.job( job, "scheduler: offline" );
								sendMessage( job, MSG_DID_END_ERROR );
							} else
							if (job.isCancelled()) {
								sendMessage( job, MSG_DID_END_SUCCESS );
							} else
                            networkExecuted = executeInBackground( job, endpoint );
						}

						ZLog.job( job, "scheduler end (" + (networkExecuted ? "executed" : "not executed") + ")" );

						// wait before retrying when the job was not executed
						if (!networkExecuted) {
							try {
								Thread.sleep( DelayReconnect );
							} catch ( InterruptedException ignored ) {
								Thread.currentThread().interrupt();
							}
						}
					} catch ( InterruptedException ex ) {
						// just break
						break;
					} catch ( Exception ex ) {
						ex.printStackTrace();
					} finally {
						try {
							releaseJob();
						} catch (Exception ignored) {
						}
					}
				}
			}
		} );

		workerThread.start();
	}

	/**
	 * Only interrupts and drops the reference; the old thread is not joined, so it may still be
	 * finishing a job when a new worker starts.
	 */
	private void doStop() {
		if (workerThread != null) {
			try {
				workerThread.interrupt();
				workerThread = null;
			} catch ( Exception ignored ) {
			}
		}
	}

	private boolean executeInBackground( final IJobExecutable job, final IEndpointProvider.Endpoint endpoint ) {
		String addrString;
		// Negative printer ids are logged in decimal, others as four hex digits, e.g. 4660 gives
		// 1234.
		if (job.getPRID() < 0) {
			addrString = "" + job.getPRID();
		} else {
			addrString = String.format( "%04x", job.getPRID() );
		}

		log( "exec:" + addrString + " " + job.debugDescription() + " || " + endpoint.debugDescription() );

		WirelessJobRunner runner = WirelessJobRunner.create( this.context, job );
		if (runner == null) {
			sendMessage( job, MSG_DID_END_ERROR );
			return false;
		}

		sendMessage( job, MSG_DID_START );

		// Backoff grows with the endpoint's connection errors, capped at five steps: 3 errors wait
		// 1500 ms, 7 errors wait 2500 ms.
		long delayMsec = Math.min( 5, endpoint.connectionErrorCount ) * DelayReconnect;
		if (delayMsec > 0) {
			try {
				Thread.sleep( delayMsec );
			} catch ( InterruptedException ignored ) {
				// Restores the interrupt flag so the worker loop exits after this job.
				Thread.currentThread().interrupt();
				return false;
			}
		}

		WirelessJobRunner.RunResult res;
		// Uses the resolved address when present, else the host name.
		if (endpoint.inetAddress != null) {
			res = runner.runOnAddress( new InetSocketAddress( endpoint.inetAddress, endpoint.port ) );
		} else {
			res = runner.runOnAddress( new InetSocketAddress( endpoint.host, endpoint.port ) );
		}

		log( "job run result:#" + addrString + " " + res );

		switch (res) {
			case JobDone:
				job.onJobEnded();
				break;

			case NoPrinter:
			case PrinterOffline:
				// A missing or offline printer counts against the endpoint and is reported to the
				// provider as failed; returning false adds the worker's 500 ms pause.
				if (res == WirelessJobRunner.RunResult.NoPrinter) {
					job.onJobNoPrinter();
				} else {
					job.onJobPrinterOffline();
				}

				endpoint.incErrorCounter();

				if (endpointProvider != null && endpointProvider.get() != null) {
					endpointProvider.get().endpointFailed( endpoint );
				}
				sendMessage( job, MSG_DID_END_ERROR );
				return false;

			case PrinterNotReady:
				job.onJobPrinterNotReady();
				break;
		}

		// Reached for every result except NoPrinter and PrinterOffline, so the endpoint is marked
		// successful even when the write or read below failed.
		if (endpointProvider != null && endpointProvider.get() != null) {
			endpointProvider.get().markEndpointSuccess( endpoint );
		}

		// Success needs the write and, when the job expects a response, the read too; any other
		// combination ends with an error.
		if (runner.isSuccessWrite()) {
			if (job.shouldReadResponse()) {
				if (runner.isSuccessRead()) {
					sendMessage( job, MSG_DID_END_SUCCESS );
				} else {
					sendMessage( job, MSG_DID_END_ERROR );
				}
			} else {
				sendMessage( job, MSG_DID_END_SUCCESS );
			}
		} else {
            sendMessage( job, MSG_DID_END_ERROR );
		}

		return true;
	}

	private void releaseJob() throws InterruptedException {
		lock.lock();
		try {
			currentJob = null;
		} finally {
			lock.unlock();
		}
	}

	private void sendMessage( final IJobExecutable job, final int msgId ) {
		if (mHandler != null) {
			Message msg = Message.obtain();
			msg.what = msgId;
			msg.obj = job;
			mHandler.sendMessage( msg );
		}
	}

	/**
	 * Waits on notEmpty until addJob fills the slot, looping to cover spurious wakeups; the job is
	 * returned but left in the slot until releaseJob.
	 */
	private IJobExecutable takeJob() throws InterruptedException {
		lock.lock();
		try {
			while (currentJob == null) {
				notEmpty.await();
			}

			return currentJob;
		} finally {
			lock.unlock();
		}
	}

	/*  PUBLIC  */

	public boolean addJob( final IJobExecutable job ) {
		// A disabled scheduler rejects every job.
		if (!enabled) {
			return false;
		}

		lock.lock();
		try {
			// Accepts only when the slot is empty; returns false while another job is held,
			// leaving retry to the caller.
			if (currentJob == null) {
				currentJob = job;
				notEmpty.signal();
				return true;
			}
		} finally {
			lock.unlock();
		}

		return false;
	}

	/**
	 * Only marks the held job cancelled; the worker checks isCancelled before the job reaches the
	 * network.
	 */
	public void cancelJob() {
		lock.lock();
		try {
			if (currentJob != null) {
				currentJob.cancel();
			}
		} catch (Exception ignored) {
		} finally {
			lock.unlock();
		}
	}

	public IJobExecutable getJob() {
		return currentJob;
	}

	public int getJobId() {
		// -1 when no job is held.
		return currentJob == null ? -1 : currentJob.getJobId();
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Restarts the worker thread when enabled; does nothing when disabled.
	 */
	public void networkDidUpdate() {
		final boolean enabled = isEnabled();

		if (enabled) {
			doStop();
		}

		if (enabled) {
			doStart();
		}
	}

	/**
	 * Starts or stops the worker only when the value changes, so repeated calls spawn no extra
	 * threads.
	 */
	public void setEnabled( final boolean enabled ) {
		final boolean diff = this.enabled != enabled;
		this.enabled = enabled;

		if (diff) {
			if (enabled) {
				doStart();
			} else {
				doStop();
			}
		}
	}

	/**
	 * Held weakly, like the endpoint provider, so the scheduler does not keep the listener alive.
	 */
	public void setJobStatusListener( final JobStatusListener listener ) {
		this.jobStatusListener = new WeakReference<JobStatusListener>( listener );
	}
}
