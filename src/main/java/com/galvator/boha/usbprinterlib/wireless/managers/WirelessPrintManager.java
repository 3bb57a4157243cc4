/*
 * Queues wireless print jobs and feeds them one at a time to a WirelessScheduler, which runs each
 * job on its own worker thread and reports back through the JobStatusListener callbacks
 * implemented here. A job stays in jobQueue while it runs and is removed only when the scheduler
 * reports success, cancellation or error, so the queue also lists the pending and active jobs of
 * each printer. Dispatch is retried after each enqueue, whenever a network service is found, and
 * on a one-second timer started by startManager. Finding a service also schedules a status job
 * whose results are passed back to NetServiceManager.
 */
package com.galvator.boha.usbprinterlib.wireless.managers;

import android.content.Context;
import android.util.Log;

import com.galvator.boha.usbprinterlib.common.Constants;
import com.galvator.boha.usbprinterlib.common.PRNCommands;
import com.galvator.boha.usbprinterlib.common.PrinterProperties;
import com.galvator.boha.usbprinterlib.interfaces.IWirelessConfig;
import com.galvator.boha.usbprinterlib.interfaces_private.IConfiguration;
import com.galvator.boha.usbprinterlib.interfaces_private.IPrintManager;
import com.galvator.boha.usbprinterlib.printerInfo.DeviceInfo;
import com.galvator.boha.usbprinterlib.printerInfo.DeviceInfo2;
import com.galvator.boha.usbprinterlib.toremove.IPrinterState;
import com.galvator.boha.usbprinterlib.toremove.PrinterState;
import com.galvator.boha.usbprinterlib.usbprint.IExecutable;
import com.galvator.boha.usbprinterlib.wireless.interaface.IJobExecutable;
import com.galvator.boha.usbprinterlib.wireless.job.PDataJob_PSStatus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

public class WirelessPrintManager implements IPrintManager.Wireless, WirelessScheduler.JobStatusListener {
	/**
	 * Returned by getPrinterProperties for every printer id.
	 */
	public static final PrinterProperties PRINTER_PROPERTIES = new PrinterProperties(300, 300, 864);

	private static void log(String text) {
		Log.d("WirelessPrintManager", text);
	}

	private boolean isRunning = false;
	private Timer schedulerTimer = null;

	/**
	 * Tick interval of the dispatch timer in milliseconds; runSchedulerTimer also waits one second
	 * before the first tick.
	 */
	private final long TimerPeriod = 1000;
	/**
	 * scheduleJob refuses new jobs once the queue holds MaxQueueSize - 1 entries, so at most 99
	 * jobs can wait at once.
	 */
	private final int MaxQueueSize = 100;

	/**
	 * Source of job ids for scheduleJob, starting at 0 and rising by one for each job actually
	 * queued; duplicates collapsed onto a queued job use no id.
	 */
	private AtomicInteger idGenerator = new AtomicInteger(0);
	private final Context context;
	private IConfiguration configuration;
	private WirelessScheduler scheduler = null;
	private INetServiceManager netServiceManager;
	/**
	 * Jobs in arrival order, including the one the scheduler is running; accessed from the
	 * synchronized methods under this object's monitor.
	 */
	private final ArrayList<IJobExecutable> jobQueue;
	private int debugLevel = 0;

	public WirelessPrintManager( final Context context, final IConfiguration configuration ) {
		this.context = context;
		this.configuration = configuration;

		this.jobQueue = new ArrayList<IJobExecutable>( MaxQueueSize );

		// When a printer is found, a status request is queued for it and dispatch is retried so
		// jobs waiting for that printer can start.
		final IConnectionCallback netServiceListener = new IConnectionCallback() {
			@Override
			public void didFindService( NetServiceDescriptor nsd ) {
				log( "*didFindService: " + nsd );

				requestStatus( nsd.id );
				tryStartNextJob();
			}

			@Override
			public void didLoseService( NetServiceDescriptor nsd ) {
				log( "*didLoseService: " + nsd );
			}

			@Override
			public void didUpdateService( NetServiceDescriptor nsd ) {
				log( "*didUpdateService: " + nsd );
			}
		};

		netServiceManager = new NetServiceManager( context, netServiceListener );

		// netServiceManager also serves as the scheduler's endpoint provider, which turns a
		// printer id into an address for each job.
		scheduler = new WirelessScheduler( context, netServiceManager );
		// Enabling starts the worker thread at once; registering this object as listener routes
		// end-of-job results back into jobQueue.
		scheduler.setEnabled( true );
		scheduler.setJobStatusListener( this );
	}

	/**
	 * The callback hands the job to onStatusDidUpdate when the printer is reported not ready or
	 * offline, or when the job ends; connect, start and reschedule events are ignored or only
	 * logged.
	 */
	private final PDataJob_PSStatus createStatusJob( final int prid ) {
		final PDataJob_PSStatus statJob = new PDataJob_PSStatus( prid );
		statJob.setJobResultCallback( new IJobExecutable.IExecutorCompletionWi() {
			@Override
			public void onJobConnected( int prid ) {
			}

			@Override
			public void onJobPrinterNotReady( int prid ) {
				onStatusDidUpdate( statJob );
			}

			@Override
			public void onJobPrinterOffline( int prid ) {
				onStatusDidUpdate( statJob );
			}

			@Override
			public void onJobEnded( int jobId ) {
				onStatusDidUpdate( statJob );
			}

			@Override
			public void onJobRescheduled( int jobId ) {
				log( "--Stat.Rescheduled " + jobId);
			}

			@Override
			public void onJobStarted( int jobId ) {
				log( "--Stat.Started " + jobId);
			}
		} );

		return statJob;
	}

	/**
	 * Skips the size and duplicate checks; its only caller, scheduleJob, has already performed
	 * them.
	 */
	private void enqueueJob( final IJobExecutable job ) {
		if (job != null) {
			jobQueue.add( job );
			log( "enqueueJob: id:" + job.getJobId() + " [" + jobQueue.size() + "]" );
			tryStartNextJob();
		}
	}

	private void onStatusDidUpdate( final PDataJob_PSStatus statJob ) {
		// Prints the printer id as four hex digits, e.g. 26 gives #001a.
		log( "onStatusDidUpdate " + String.format("#%04x", statJob.getPRID() ));

		if (netServiceManager != null) {
			netServiceManager.onStatusDidUpdate( statJob );
		}
	}

	/**
	 * Goes through scheduleJob, so the queue limit and duplicate handling apply to status requests
	 * too.
	 */
	private void requestStatus( final int prid ) {
		final PDataJob_PSStatus statJob = createStatusJob( prid );
		scheduleJob( statJob );
	}

	/**
	 * Ending a job does not start the next one, so this periodic call is what picks up queued jobs
	 * once the scheduler's single slot is free.
	 */
	private void runSchedulerTimer() {
		isRunning = true;
		schedulerTimer = new Timer();

		schedulerTimer.scheduleAtFixedRate( new TimerTask() {
			@Override
			public void run() {
				tryStartNextJob();
			}
		}, 1000, TimerPeriod );
	}

	private void stopSchedulerTimer() {
		isRunning = false;

		if (schedulerTimer != null) {
			schedulerTimer.cancel();
			schedulerTimer = null;
		}
	}

	/**
	 * Offers the first SERVICE job, else the first HIGH job, else the head of the queue. The job
	 * is not removed here: addJob accepts it only when no job is running, so a refused offer is
	 * harmless and the same job is offered again on the next tick.
	 */
	private synchronized void tryStartNextJob() {
		// find service
		for (IJobExecutable job : jobQueue) {
			if (job.getPriority() == IJobExecutable.Priority.SERVICE) {
				scheduler.addJob( job );
				return;
			}
		}

		// find high priority
		for (IJobExecutable job : jobQueue) {
			if (job.getPriority() == IJobExecutable.Priority.HIGH) {
				scheduler.addJob( job );
				return;
			}
		}

		// return just first element
		IJobExecutable nextJob = jobQueue.size() != 0 ? jobQueue.get( 0 ) : null;
		if (nextJob == null) return;

		// otherwise add normal priority task
		scheduler.addJob( nextJob );
	}

	/*  PUBLIC    */

	@Override
	public void onDestroy() {
		// Runs before netServiceManager is released, because stopManager uses it.
		stopManager();

		if (netServiceManager != null) {
			netServiceManager.onDestroy();
			netServiceManager = null;
		}

		if (scheduler != null) {
			scheduler .setEnabled( false );
			scheduler = null;
		}

		if (jobQueue != null) {
			jobQueue.clear();
		}

		this.configuration = null;
	}

	@Override
	public int interruptPrinter( final int prid ) {
		return 0;
	}

	@Override
	public synchronized void cancelAllJobs() {
		// Cancels the running job first; it is still in jobQueue, so the loop below cancels it
		// again.
		scheduler.cancelJob();

		if (jobQueue.size() > 0) {
			// Copied before clearing so every job can be cancelled after the queue is already
			// empty; the later jobDidCancel callbacks then find nothing to remove.
			Object[] tasks = jobQueue.toArray();

			jobQueue.clear();

			// notify tasks
			if (tasks != null && tasks.length != 0) {
				for (Object object : tasks) {
					((IJobExecutable)object).cancel();
				}
			}
		}
	}

	@Override
	public synchronized boolean cancelJob( final int jobId ) {
		boolean canceled = false;

		IJobExecutable jobToCancel = null;
		for (IJobExecutable job : jobQueue) {
			if (jobId == job.getJobId()) {
				jobToCancel = job;
				break;
			}
		}

		if (jobToCancel != null) {
			jobQueue.remove( jobToCancel );
			jobToCancel.cancel();
			canceled = true;
		}

		// A running job is both in the queue and in the scheduler's slot, so both branches can
		// fire for the same id; either one alone makes the result true.
		if (jobId == scheduler.getJobId()) {
			scheduler.cancelJob();
			canceled = true;
		}

		log( "cancelJobId:" + jobId + ": " + canceled );
		return canceled;
	}

	@Override
	public synchronized List<Integer> getJobIds( final int prid ) {
		final ArrayList<Integer> list = new ArrayList<Integer>( 10 );
		for (IJobExecutable job : jobQueue) {
			if (prid == job.getPRID()) {
				list.add( job.getJobId() );
			}
		}

		return list;
	}

	@Override
	public NetServiceDescriptor getNetServiceDescriptor( final int prid ) {
		return netServiceManager == null ? null : netServiceManager.getNetServiceDescriptor( prid );
	}

	@Override
	public PrinterProperties getPrinterProperties( int prid ) {
		return PRINTER_PROPERTIES;
	}

	@Override
	public IPrinterState getPrinterState( final int prid ) {
		final PrinterState ps = new PrinterState( prid );
		ps.setJobIds( getJobIds( prid ) );
		// Always reported as Ready; only the job id list reflects the queue.
		ps.setState( IPrinterState.State.Ready );
		return ps;
	}

	@Override
	public synchronized void jobDidCancel( final IJobExecutable job ) {
		log( "j-cancel:" + job.debugDescription() );
		jobQueue.remove( job );
	}

	@Override
	public synchronized void jobDidEndError( final IJobExecutable job ) {
		log( "j-end-err:" + job.debugDescription() );
		jobQueue.remove( job );

		// Jobs that failed because the printer was missing, offline or unreachable are dropped.
		// Other failures are appended to the tail only if the job asks to be rescheduled, so a
		// retried job loses its place behind later jobs.
		if (job.getErrorCode() == PRNCommands.STAT_NO_PRINTER ||
				job.getErrorCode() == PRNCommands.STAT_OFFLINE ||
				job.getErrorCode() == PRNCommands.STAT_CANNOT_CONNECT) {
			log("prn is absent, remove job");
		} else if (job.shouldRescheduleAfterError()) {
			jobQueue.add( job );
		}
	}

	@Override
	public synchronized void jobDidEndSuccess( final IJobExecutable job ) {
		log( "j-end-ok:" + job.debugDescription() );
		jobQueue.remove( job );
	}

	@Override
	public void jobDidStart( final IJobExecutable job ) {
		log( "j-start:" + job.debugDescription() );
	}

	@Override
	public ArrayList<DeviceInfo> listAllPrinters() {
		return DeviceInfo2.toV1List( listAllPrinters2() );
	}

	@Override
	public ArrayList<DeviceInfo2> listAllPrinters2() {
		final ArrayList<DeviceInfo2> all = new ArrayList<>();

		final IWirelessConfig config = configuration == null ? null : configuration.getWirelessConfig();
		final IWirelessConfig.Mode mode = config == null ? null : config.getMode();
		final Collection<NetServiceDescriptor> srv = netServiceManager == null ? null : netServiceManager.getResolvedServices();

		if (srv != null) {
			for (final NetServiceDescriptor nsd : srv) {
				// Descriptors with a negative id are skipped.
				if (nsd.id < 0) continue;

				final DeviceInfo2 info = DeviceInfo2.createFromWirelessDescriptor( nsd );
				if (info != null) all.add( info );
			}
		}

		// In Predefined mode the configured printer is added after the discovered ones, even when
		// nothing was discovered.
		if (mode != null && mode == IWirelessConfig.Mode.Predefined) {
			all.add( DeviceInfo2.createWireless( config ) );
		}

		return all;
	}

	@Override
	public int scheduleJob( final IExecutable executable ) {
		return 0;
	}

	@Override
	public synchronized int scheduleJob( final IJobExecutable job ) {
		// Returns JOBID_UNDEFINED for null and JOBID_OVERFLOW when full; otherwise the id of a
		// matching queued job or a fresh id.
		if (job == null) return Constants.JOBID_UNDEFINED;
		if (jobQueue.size() >= MaxQueueSize - 1) return Constants.JOBID_OVERFLOW;

		// Scanning for duplicates: the same instance returns its existing id. A queued job of the
		// same class for the same printer first gets the new job's priority if that is higher by
		// enum ordinal. It is reused only when both share one result callback; otherwise scanning
		// goes on and the new job is queued, while the earlier job keeps the raised priority.
		for (IJobExecutable v : jobQueue) {
			if (v == job) return v.getJobId();

			final boolean samePrn = v.getPRID() ==  job.getPRID();
			if (v.getClass().equals( job.getClass() ) && samePrn) {
				final IJobExecutable.Priority vp = v.getPriority();
				final IJobExecutable.Priority jp = job.getPriority();

				if (jp.ordinal() > vp.ordinal()) {
					// повышаем приоритет
					v.setPriority( jp );
				}

				final IJobExecutable.IExecutorCompletionWi jc = job.getJobResultCallback();
				final IJobExecutable.IExecutorCompletionWi vc = v.getJobResultCallback();

				if (jc == vc) return v.getJobId();
			}
		}

		// The id is set before enqueueJob because enqueueJob logs it and may hand the job to the
		// scheduler at once.
		job.setJobId( idGenerator.getAndIncrement() );

		enqueueJob( job );
		job.onJobScheduled();

		return job.getJobId();
	}

	@Override
	public void setConfiguration( IConfiguration configuration ) {
		this.configuration = configuration;
	}

	@Override
	public void setDebugLevel( int level ) {
		NetServiceManager.setDebugLevel( level );
		this.debugLevel = level;
	}

	@Override
	public void startManager( IWirelessConfig wlanConfig ) {
		if (isRunning) {
			stopSchedulerTimer();
		}

		runSchedulerTimer();
		netServiceManager.startBrowse( wlanConfig );
		scheduler.networkDidUpdate();
	}

	@Override
	public void stopManager() {
		stopSchedulerTimer();
		netServiceManager.stopBrowse();
	}
}
