/*
 * Manages USB printers by resolving printer IDs through a UsbHub, opening Android USB connections
 * and caching one PrinterConnector per normalised ID. Most operations go through
 * doOpenPerformClose: open or reuse a connector, run one PerformOperation, then close it, turning
 * open failures into a failed PrinterResponse. Queued work is handed to a QueueTaskExecutor that
 * is given this manager. A disable counter is checked before opening and before each printed copy.
 * PCL files are parsed for a header, then stripped of it, wrapped as a job and scheduled, and the
 * caller gets a response byte buffer.
 */
package com.galvator.boha.usbprinterlib.usbprint;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.util.Log;

import com.galvator.boha.usbprinterlib.common.PRNCommands;
import com.galvator.boha.usbprinterlib.common.PrinterProperties;
import com.galvator.boha.usbprinterlib.common.PrinterResponse;
import com.galvator.boha.usbprinterlib.common.UsbDev;
import com.galvator.boha.usbprinterlib.common.UsbDevDescriptor;
import com.galvator.boha.usbprinterlib.interfaces_private.IConfiguration;
import com.galvator.boha.usbprinterlib.interfaces_private.IPrintManager;
import com.galvator.boha.usbprinterlib.printer.PrinterInfo;
import com.galvator.boha.usbprinterlib.printerInfo.DeviceInfo;
import com.galvator.boha.usbprinterlib.printerInfo.DeviceInfo2;
import com.galvator.boha.usbprinterlib.privateData.BulkDataRequest;
import com.galvator.boha.usbprinterlib.privateData.ControlPipeRequest;
import com.galvator.boha.usbprinterlib.privateData.DataBundle;
import com.galvator.boha.usbprinterlib.status.PrinterMechStatus;
import com.galvator.boha.usbprinterlib.status.PrinterStatusResponse;

import java.io.File;
import java.io.FileInputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

public class USBPrinterManager implements IPrintManager.USB {
	/**
	 * Starting size of the connector map.
	 */
	private static final int InitialCapacity = 8;

	/**
	 * Callback pair for doOpenPerformClose: perform runs with an open connector; onError runs when
	 * opening fails, and its default null makes doOpenPerformClose build a generic error response.
	 */
	private abstract static class PerformOperation {
		PrinterResponse onError(int status) {
			return null;
		}

		abstract PrinterResponse perform(PrinterConnector conn);
	}

	private final Context context;
	private final UsbHub usbHub;
	/**
	 * Set at the end of stopManager; a second stop only logs and then runs the shutdown steps
	 * again.
	 */
	private boolean isDead = false;
	/**
	 * Nesting counter: each setDisabled needs a matching setEnabled, and any value above zero
	 * means disabled. It is volatile so isDisabled can read it without taking the lock.
	 */
	private volatile int disabledCount = 0; // suspended counter
	/**
	 * Every access normalises the key with UsbHub.fixPRID, so IDs that normalise to the same key
	 * share one connector.
	 */
	private HashMap<Integer, PrinterConnector>  openConnectors
			= new HashMap<>(InitialCapacity);
	/**
	 * Static, so all instances share it: 0 logs nothing, 1 enables log, 2 and above also enable
	 * log2.
	 */
	private static int debugLevel = 0;
	private QueueTaskExecutor queueTaskExecutor;
	private IConfiguration configuration;


	/**
	 * Builds its own UsbHub; the executor is created first and receives this manager.
	 */
	public USBPrinterManager(Context context, IConfiguration configuration) {
		super();
		this.context = context;
		this.configuration = configuration;
		queueTaskExecutor = new QueueTaskExecutor(context, this, configuration);
		usbHub = new UsbHub(context);
	}

	/**
	 * Same as the other constructor but uses the supplied hub; with a null hub, opening reports
	 * STAT_DISABLED and the listing methods report no printers.
	 */
	public USBPrinterManager(Context context, IConfiguration configuration, UsbHub usbHub) {
		super();
		this.context = context;
		this.configuration = configuration;
		queueTaskExecutor = new QueueTaskExecutor(context, this, configuration);
		this.usbHub = usbHub;
	}

	/**
	 * Connectors that are already open were built with the previous configuration object.
	 */
	@Override public void setConfiguration(IConfiguration configuration) {
		this.configuration = configuration;
		queueTaskExecutor.setConfiguration(configuration);
	}


	/**
	 * Appends the error text plus a newline; a null response or null errorString appends nothing.
	 */
	private void addErrorString(StringBuilder sb, PrinterResponse response) {
		String es;
		if (response != null && (es = response.errorString) != null) {
			sb.append(es);
			sb.append("\n");
		}
	}


	/////////////////// mgmt. open printer connectors //////////


	private void addOpenConnector(int PRID, PrinterConnector pc) {
		openConnectors.put(UsbHub.fixPRID(PRID), pc);
	}

	/**
	 * Checks run in order: an invalid ID gives NoPrinter; an open connector gives Online even
	 * while disabled; no matching device gives NoPrinter; disabled gives NotReady; otherwise
	 * Online.
	 */
	private PrinterMechStatus.State determinePrinterState(int PRID) {
		if (usbHub != null && usbHub.isValid(PRID)) {
			// printer available according to UsbDevice list.
			if (isOpen(PRID)) {
				return PrinterMechStatus.State.Online;
			}
			if (usbHub.getDeviceWithPRID(PRID) == null) {
				return PrinterMechStatus.State.NoPrinter;
			}
			if (isDisabled()) {
				return PrinterMechStatus.State.NotReady;
			}
			return PrinterMechStatus.State.Online;
		}
		return PrinterMechStatus.State.NoPrinter;
	}

	/**
	 * Implement open-do-close pattern.
	 */
	private PrinterResponse doOpenPerformClose(
			final int PRID,
			final PerformOperation opr) {
		tlog("doOpenPerformClose-in");
		PrinterConnector conn = null;
		int s = 0;
		// Only statuses 0 and 1 lead to a connector lookup; any other status leaves conn null and
		// goes to the error branch.
		try {
			s = openPrinter(PRID);
			if (1 == s || s == 0) {
				conn = getOpenConnector(PRID);
			}
 		} catch (Exception e) {
 			log2("no usb permission");
 			// An exception from opening is reported as a missing USB permission, whatever its
 			// cause.
 			s = PRNCommands.STAT_NO_USB_PERMISSION;
		}
		if (conn == null || PrinterConnector.isErrorStatus(s)) {
			tlog("doOpenPerformClose-err");
			// The operation's own error response wins; otherwise a failed response is built with
			// text such as "cannot open printer #2; " plus the status text.
			PrinterResponse response = opr.onError(s);
			if (response != null) {
				return response;
			} else {
				response = new PrinterResponse(PRID, false, s);
				StringBuilder sb = new StringBuilder();
				sb.append("cannot open printer #").append(PRID).append("; ");
				sb.append(PRNCommands.StatusToString(s));
				response.errorString = sb.toString();
				return response;
			}
		}
		tlog("doOpenPerformClose-perform");
		PrinterResponse r = opr.perform(conn);
		tlog("doOpenPerformClose-done");
		// Pairs with openPrinter above. When the connector was reused and retained there, close
		// may leave it open, and it then stays in the map.
		closePrinter(PRID);
		tlog("doOpenPerformClose-out");
		return r;
	}

	private PrinterStatusResponse getMechStatuses(final int PRID) {
		// Negative IDs are rejected before any USB access.
		if (PRID < 0) {
			log(String.format("getMechStatuses: wrong PRID %02x, skip", PRID));
			return null;
		}
		PrinterResponse resp = doOpenPerformClose(PRID, new PerformOperation() {
			@Override PrinterResponse onError(int status) {
				// Fakes one status entry per mechanism when opening fails. For example, mechCount
				// 2 and PRID 4 give entries for 4 and 5, each NoPermission on a permission error
				// and Offline otherwise. With no descriptor, the response has no status and the
				// method returns null.
				UsbDevDescriptor udd = getDescriptorWithPRID(PRID);
				PrinterResponse resp = new PrinterResponse(PRID);
				if (udd != null) {
					PrinterStatusResponse srv;
					int mc = udd.mechCount;
					String statusStr = PRNCommands.StatusToString(status);
					srv = new PrinterStatusResponse(
							PRID, DeviceInfo.Kind.USB, status, statusStr);
					for (int m=0; m < mc; m++) {
						PrinterMechStatus mec = new PrinterMechStatus(
								PRID + m, DeviceInfo.Kind.USB, 0, status, statusStr);
						if (status == PRNCommands.STAT_NO_USB_PERMISSION) {
							mec.state = PrinterMechStatus.State.NoPermission;
						} else {
							mec.state = PrinterMechStatus.State.Offline;
						}
						srv.addStatus(mec);
					}
					resp.printerStatusResponse = srv;
				}
				return resp;
			}

			@Override PrinterResponse perform(PrinterConnector conn) {
				log2("getMechStatuses");
				PrinterResponse r = new PrinterResponse(PRID);
				r.printerStatusResponse = conn.getMechStatuses();
				return r;
			}
		});
		// resp is never null here, because both callbacks return a new response.
		return resp.printerStatusResponse;
	}

	private PrinterConnector getOpenConnector(int PRID) {
		return openConnectors.get(UsbHub.fixPRID(PRID));
	}

	/**
	 * The type comes from the vendor and product IDs; a null device gives null.
	 */
	private PRNCommands.PrinterType getPrinterType(UsbDevice d) {
		if (d == null) {
			return null;
		}
		return PRNCommands.PrinterType.fromVidPid(d.getVendorId(), d.getProductId());
	}

	private static void log(String s) {
		if (debugLevel > 0) {
			Log.d("PrinterMgr", s);
		}
	}

	private static void log2(String s) {
		if (debugLevel >= 2) {
			Log.d("PrinterMgr", s);
		}
	}

	/**
	 * Copies value and stringValue into a success response; a null port status gives null, which
	 * getPortStatus passes back unchanged.
	 */
	private static PrinterResponse printerResponseFromPortStatus(int PRID, PortStatus portStatus) {
		if (portStatus == null) {
			return null;
		}
		PrinterResponse r = new PrinterResponse(PRID, true, 0);
		r.value = portStatus.value;
		r.stringValue = portStatus.stringValue;
		return r;
	}

	private void removeOpenConnector(int PRID) {
		openConnectors.remove(UsbHub.fixPRID(PRID));
	}

	private byte[] sendPCLStream(final FileInputStream fis, final PCLHeader hdr) {
		byte[] buf;
		try {
			FileChannel chan = fis.getChannel();
			// Skips the header so that only the payload is read below.
			chan.position(hdr.headerSize);
		} catch (Exception e) {
			log("cannot position file, " + e.getMessage());
			return null;
		}
		// error response
		buf = new byte[] { 21, 0 };
		buf[1] = hdr.prid64();
		if (!isPrinterOnline(hdr.PRID)) {
			log("printer offline " + String.format("#%04x", hdr.PRID));
			return buf;
		}
		// Blocks until the queued status job ends; the status is only logged and does not change
		// what happens next.
		PrinterStatusResponse r = waitPrinterStatus();
		PrinterMechStatus mstat = (r == null) ? null : r.getStatus(hdr.PRID);
		log("Use m status: " + mstat);
		if (mstat == null) {
			log("null mech status");
		} else {
			log("state:" + mstat.state);
		}
		UsbDev d = getDescriptorWithPRID(hdr.PRID);
		// A missing descriptor returns null, not the failure buffer.
		if (d == null) {
			log("err: printer disappeared (null descriptor)");
			return null;
		}
		// Payload length, for example a fileSize of 1000 and a headerSize of 64 give 936 bytes.
		int size = hdr.fileSize - hdr.headerSize;
		boolean isws9900 = (PRNCommands.PrinterType.WS9900 == d.getType());
		byte[] data;
		if (isws9900) {
			// WS9900 data is prefixed with command byte and printer id
			data = new byte[size + 2];
			data[0] = 5;
			data[1] = hdr.prid64();
		} else {
			data = new byte[size];
		}
		try {
			// For WS9900 the payload is read after the two prefix bytes. Only a negative count is
			// treated as a read failure.
			int rs = fis.read(data, isws9900 ? 2 : 0, size);
			if (rs < 0) {
				log("cannot read file to buf");
				return buf;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return buf;
		}
		// For WS9900 the lowest ID bit is cleared, for example 0x0005 becomes 0x0004; the chosen
		// printer is still carried in the prefix byte.
		JobModels.PrnFile prnf = new JobModels.PrnFile(
				isws9900 ? (hdr.PRID & 0x00FE) : hdr.PRID,
				hdr.copyNumber,
				data);
		PpJobs.AbstractJob job = new PpJobs.PrintPrnFileJob(null, prnf);
		job.setJobResultCallback(new IExecutable.IExecutorCompletion() {
			@Override public void onJobEnded(PrinterResponse r) {
				log("prn-end " + r);
			}
			@Override public void onJobRescheduled(PrinterResponse r) {
				log("prn-rst " + r);
			}
			@Override public void onJobStarted(PrinterResponse r) {
				log("prn-start " + r);
			}
		});
		// The job ID is -1 when the executor is gone, and it is still passed to
		// createResponseBuffer.
		int jobid = scheduleJob(job);
		log("print job scheduled #" + jobid);
		buf = hdr.createResponseBuffer(jobid);
		return buf;
	}

	/**
	 * Maps open status codes to states; claim-interface and permission errors both give
	 * NoPermission, and unknown codes give Undefined.
	 */
	private PrinterMechStatus.State stateFromErrorCode(int s) {
		switch (s) {
			case 0: return PrinterMechStatus.State.Online;
			case PRNCommands.STAT_CANNOT_OPEN_DEVICE: return PrinterMechStatus.State.NotReady;
			case PRNCommands.STAT_CANNOT_CLAIM_INTERFACE: return PrinterMechStatus.State.NoPermission;
			case PRNCommands.STAT_NO_USB_PERMISSION: return PrinterMechStatus.State.NoPermission;
			case PRNCommands.STAT_CANNOT_RESOLVE_DEVICE: return PrinterMechStatus.State.NoPrinter;
			case PRNCommands.STAT_DISABLED: return PrinterMechStatus.State.Disabled;
			default: return PrinterMechStatus.State.Undefined;
		}
	}


	/**
	 * Logs through log, which follows the debug level, and always passes the text to TLog.
	 */
	private static void tlog(String s) {
		log(s);
		TLog.t("PrinterMgr", s);
	}


	@Override public void cancelAllJobs() {
		// The executor is null only after stopManager.
		if (queueTaskExecutor == null) {
			log("Error: null executor, skip");
			return;
		}
		queueTaskExecutor.cancelAllJobs();
	}

	@Override public boolean cancelJob(int jobId) {
		boolean r = queueTaskExecutor.cancelJob(jobId);
		return r;
	}


	/**
	 * Returns STAT_DISABLED without a hub, STAT_WRONG_ARGUMENT for an invalid ID,
	 * STAT_CANNOT_RESOLVE_DEVICE when nothing is cached, else 0. The connector leaves the map only
	 * once close reports it no longer open.
	 */
	public synchronized int closePrinter(int PRID) {
		int s;
		if (usbHub == null) {
			log("Err: null hub");
			s = PRNCommands.STAT_DISABLED;
		} else {
			if (!usbHub.isValid(PRID)) {
				s = PRNCommands.STAT_WRONG_ARGUMENT;
			}
			else {
				PrinterConnector pc = getOpenConnector(PRID);
				if (pc == null) {
					s = PRNCommands.STAT_CANNOT_RESOLVE_DEVICE;
				} else {
					pc.close();
					if (!pc.isOpen()) {
						removeOpenConnector(PRID);
					}
					s = 0;
				}
			}
		}
		return s;
	}

	/**
	 * Null when there is no hub or no device for the ID.
	 */
	public UsbDevDescriptor getDescriptorWithPRID(int PRID) {
		UsbDevice dev = (usbHub == null) ? null : usbHub.getDeviceWithPRID(PRID);
		return dev != null ? PrinterInfo.descriptorFromUsbDevice(dev) : null;
	}


	// PrinterResponse always success
	public PrinterResponse getMechStatusAll(int _PRID) {
		// The argument is ignored; IDs 0, 2 and 4 are probed, and each present device is opened
		// and closed by getMechStatuses. Devices whose query gives null are left out.
		int PRID;
		PrinterStatusResponse psr = new PrinterStatusResponse(0, DeviceInfo.Kind.USB);
		for (PRID = 0; PRID < 6; PRID += 2) {
			UsbDevice dev = usbHub.getDeviceWithPRID(PRID);
			if (dev != null) {// exists
				PrinterStatusResponse r = getMechStatuses(PRID);
				if (r != null) { // can be null
					psr.addStatuses(r.getMechStatuses());
				}
			}
		}
		PrinterResponse r = new PrinterResponse(PRNCommands.Device.PRID_ALL_PRINTERS, true, 0);
		r.printerStatusResponse = psr;
		log2("getMechStatusAll result:" + psr.debugDescription());
		return r;
	}

	public PrinterResponse getPortStatus(final int PRID) {
		return doOpenPerformClose(PRID, new PerformOperation() {
			@Override PrinterResponse perform(PrinterConnector conn) {
				log2("getPortStatus");
				PortStatus ps = conn.getPortStatus(PRID);
				return printerResponseFromPortStatus(PRID, ps);
			}
		});
	}


	/**
	 * Zero when there is no hub.
	 */
	public int getPrinterCount() {
		return usbHub == null ? 0 : usbHub.getCount();
	}

	/**
	 * Properties are looked up by vendor and product ID; null when no device matches the ID.
	 */
	@Override public PrinterProperties getPrinterProperties(int PRID) {
		PrinterProperties prp = null;
		UsbDevDescriptor udd = getDescriptorWithPRID(PRID);
		if (udd != null) {
			prp = PrinterInfo.getPrinterProperties(udd.vid, udd.pid);
		}
		return prp;
	}


	public PrinterResponse inquireAllPrinterStatus(final int PRID) {
		// Each of these query methods wraps one connector call in open-perform-close, so an open
		// failure comes back as a failed response with an error text.
		return doOpenPerformClose(PRID, new PerformOperation() {
			@Override public PrinterResponse perform(PrinterConnector conn) {
				log2("inquireAllPrinterStatus");
				return conn.inquireAllPrinterStatus(PRID);
			}
		});
	}

	public PrinterResponse inquireFWID(final int PRID) {
		return doOpenPerformClose(PRID, new PerformOperation() {
			@Override public PrinterResponse perform(PrinterConnector conn) {
				log2("inquireFWID");
				return conn.inquireFWID(PRID);
			}
		});
	}

	public PrinterResponse inquirePrinterId(final int PRID) {
		return doOpenPerformClose(PRID, new PerformOperation() {
			@Override public PrinterResponse perform(PrinterConnector conn) {
				log2("inquirePrinterId");
				return conn.inquirePrinterId(PRID);
			}
		});
	}


	public PrinterResponse inquirePrinterStatus(final int PRID) {
		return doOpenPerformClose(PRID, new PerformOperation() {
			@Override public PrinterResponse perform(PrinterConnector conn) {
				log2("inquirePrinterStatus");
				return conn.inquirePrinterStatus(PRID);
			}
		});
	}


	@Override public int interruptPrinter(int PRID) {
		// Queued work for the printer is interrupted first, then any cached connection is
		// hard-closed. The connector stays in the map, and openPrinter replaces a cached connector
		// that reports not open.
		int jobid = queueTaskExecutor.interruptPrinter(PRID);
		// now work with connection
		PrinterConnector pc = getOpenConnector(PRID);
		if (pc != null) {
			log("do kill #" + PRID);
			pc.hardClose();
		}
		return jobid;
	}

	public boolean isDisabled() {
		return disabledCount > 0;
	}

	public synchronized boolean isOpen(int PRID) {
		PrinterConnector conn = getOpenConnector(PRID);
		if (conn == null) {
			return false;
		}
		return conn.isOpen();
	}


	/**
	 * PRID_ALL_PRINTERS asks whether any printer is online.
	 */
	public boolean isPrinterOnline() {
		return isPrinterOnline(PRNCommands.Device.PRID_ALL_PRINTERS);
	}


	/**
	 * Returns null without a hub, whereas listAllPrinters returns an empty list. Devices that give
	 * no descriptor are skipped.
	 */
	@Override public synchronized ArrayList<UsbDevDescriptor> listAllDeviceDescriptors() {
		ArrayList<UsbDevice> udevs = (usbHub == null) ? null : usbHub.listAllPrinters();
		ArrayList<UsbDevDescriptor> uddl;
		if (udevs == null) {
			uddl = null;
		} else {
			uddl = new ArrayList<>();
			for (UsbDevice dev : udevs) {
				UsbDevDescriptor udd = PrinterInfo.descriptorFromUsbDevice(dev);
				if (udd != null) {
					uddl.add(udd);
				}
			}
		}
		return uddl;
	}


	@Override public ArrayList<DeviceInfo> listAllPrinters() {
		// list all connected printers disregard PRID
		ArrayList<UsbDevice> udevs = (usbHub == null) ? null : usbHub.listAllPrinters();
		ArrayList<DeviceInfo> dil = new ArrayList<>();
		if (udevs != null) {
			for (UsbDevice dev : udevs) {
				// Each device is reported once, under its first PRID.
				int PRID = usbHub.getFirstPRID(dev);
				DeviceInfo di = PrinterInfo.deviceInfoFromUsbDevice(dev, PRID);
				if (di != null) {
					dil.add(di);
				}
			}
		}
		return dil;
	}

	@Override public ArrayList<DeviceInfo2> listAllPrinters2() {
		// list all connected printers disregard PRID
		ArrayList<UsbDevice> udevs = (usbHub == null) ? null : usbHub.listAllPrinters();
		ArrayList<DeviceInfo2> dil = new ArrayList<>();
		if (udevs != null) {
			for (UsbDevice dev : udevs) {
				int PRID = usbHub.getFirstPRID(dev);
				DeviceInfo2 di = PrinterInfo.deviceInfoFromUsbDevice2(dev, PRID);
				if (di != null) {
					dil.add(di);
				}
			}
		}
		return dil;
	}

	/**
	 * Teardown is the same as stopManager.
	 */
	@Override public void onDestroy() {
		stopManager();
	}


	public synchronized int openPrinter(final int PRID) {
		// Checks in order: disabled or no hub, invalid ID, reusable cached connector, device
		// present, permission, device opened, known printer type. Each check has its own status
		// code.
		int s = 0;
		if (isDisabled()
				|| usbHub == null) {
			log("Err:openPrinter: DISABLED (won't open)");
			return PRNCommands.STAT_DISABLED;
		}
		if (!usbHub.isValid(PRID)) {
			return PRNCommands.STAT_WRONG_ARGUMENT;
		}
		PrinterConnector pc = getOpenConnector(PRID);
		if (pc != null) {
			if (pc.isOpen()) {
				// already open, reuse connection
				pc.retain();
				return pc.getStatus();
			} else {
				// A cached connector that is no longer open is dropped before a fresh one is made.
				pc.hardClose();
				removeOpenConnector(PRID);
			}
		}
		UsbDevice dev = usbHub.getDeviceWithPRID(PRID);
		if (dev == null) {
			log(String.format("openPrinter.1: no printer: #%04x", PRID));
			return PRNCommands.STAT_CANNOT_RESOLVE_DEVICE;
		}
		UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
		// Only checks permission; it never asks the user, so a missing grant returns
		// STAT_NO_USB_PERMISSION at once.
		if (!usbManager.hasPermission(dev)) {
			log(String.format("openPrinter.2: permission not granted: #%04x", PRID));
			return PRNCommands.STAT_NO_USB_PERMISSION;
		}
		// getting the connection of the USB device
		UsbDeviceConnection devc = null;
		try {
			// Exceptions are swallowed here and end up as STAT_CANNOT_OPEN_DEVICE through the null
			// check below.
			devc = usbManager.openDevice(dev);
		}
		catch(Exception e) {
			log("usb.openDevice: ");
			e.printStackTrace();
		}
		if (devc == null) {
			log(String.format("openPrinter.3: cannot open device: #%04x", PRID));
			return PRNCommands.STAT_CANNOT_OPEN_DEVICE;
		}
		PRNCommands.PrinterType pt = getPrinterType(dev);
		if (pt == null) {
			log(String.format("openPrinter.4: no printer: #%04x", PRID));
			// The raw connection is closed because no connector will own it.
			devc.close();
			return PRNCommands.STAT_CANNOT_RESOLVE_DEVICE;
		}
		pc = new PrinterConnector(context, devc, configuration, pt, PRID);
		// The status from open is returned either way; only connectors that report open are
		// cached.
		s = pc.open(dev);
		if (!pc.isOpen()) {
			log(String.format("openPrinter.5: cannot open conn: #%04x", PRID));
			pc.close();
		} else {
			addOpenConnector(PRID, pc);
		}
		return s;
	}


	public PrinterResponse print(final JobModels.Print pd) {
		return doOpenPerformClose(pd.PRID, new PerformOperation() {
			@Override PrinterResponse perform(PrinterConnector conn) {
				log2("print");
				return conn.printDocument(pd);
			}
		});
	}


	public PrinterResponse printDataBundle(
			final int PRID,
			final int copyNum,
			final DataBundle dataBundle,
			final Protocols.Cancellable cancel
	) {
		// Copies are sent one by one and stop at the first failure. A cancel before a copy returns
		// the last result, which is success if nothing failed, while disabling returns
		// STAT_DISABLED. copyNum 0 sends nothing and succeeds. cancel must not be null here.
		return doOpenPerformClose(PRID, new PerformOperation() {
			@Override PrinterResponse perform(PrinterConnector conn) {
				log2("print-buf");
				PrinterResponse r = PrinterResponse.makeSuccess(PRID);
				for (int i=0; i<copyNum; i++) {
					if (cancel.isCancelled()) {
						log(String.format("cancelled on copy [%d:%d]", i, copyNum));
						break;
					}
					if (isDisabled()) {
						log(String.format("disabled on copy [%d:%d]", i, copyNum));
						r.setError(PRNCommands.STAT_DISABLED, false, null);
						break;
					}
					r = conn.sendPrnFile(PRID, dataBundle, cancel);
					if (!r.success) {
						break;
					}
				}
				return r;
			}
		});
	}

	public PrinterResponse printPrnFileBuffer(JobModels.PrnFile pf) {
		DataBundle bundle = new DataBundle(pf.buffer, pf.bPrefix, pf.bSuffix);
		// The PrnFile serves as its own Cancellable.
		return printDataBundle(pf.PRID, pf.copyNumber, bundle, pf);
	}


	public PrinterResponse printText(final JobModels.PrnTextFile txtFile) {
		return doOpenPerformClose(txtFile.PRID, new PerformOperation() {
			@Override PrinterResponse perform(PrinterConnector conn) {
				log2("print-txt");
				// Overwrites the caller's prefix for WS9900; for example PRID 3 gives the bytes
				// 0x05 and 101.
				if (PRNCommands.PrinterType.WS9900 == conn.printerType) {
					txtFile.bPrefix = new byte[] { 0x05, (byte) ((txtFile.PRID & 1) + 100) };
				}
				// auto add feed for text files
				txtFile.bSuffix = new byte[] { 0x0A, 0x0C };
				for (int i=0; i < txtFile.copyNumber; i++) {
					// A cancel returns success even if no copy was sent.
					if (txtFile.isCancelled()) {
						log(String.format("cancelled on copy [%d:%d]", i, txtFile.copyNumber));
						break;
					}
					if (isDisabled()) {
						log(String.format("disabled on copy [%d:%d]", i, txtFile.copyNumber));
						PrinterResponse r = PrinterResponse.error(txtFile.PRID);
						r.setError(PRNCommands.STAT_DISABLED, false, null);
						return r;
					}
					PrinterResponse r = conn.sendPrnFile(txtFile);
					if (!r.success) {
						return r;
					}
				}
				return PrinterResponse.makeSuccess(txtFile.PRID);
			}
		});
	}


	public PrinterResponse requestDeviceId(final int PRID) {
		return doOpenPerformClose(PRID, new PerformOperation() {
			@Override PrinterResponse perform(PrinterConnector conn) {
				log2("requestDeviceId");
				return conn.requestDeviceId(PRID);
			}
		});
	}
	

	/**
	 * Place a job into queue.
	 * @param executable Job to schedule.
	 * @return ID of the job, or -1 if there is no executor.
	 */
	@Override public int scheduleJob(IExecutable executable) {
		// The executor is null only after stopManager has run.
		if (null == queueTaskExecutor) {
			log("null == queueTaskExecutor, wont schedule");
			return -1;
		}
		return queueTaskExecutor.scheduleTask(executable);
	}

	public PrinterResponse sendBulkDataRequest(final BulkDataRequest bulkDataRequest) {
		return doOpenPerformClose(bulkDataRequest.PRID, new PerformOperation() {
			@Override PrinterResponse perform(PrinterConnector conn) {
				log2("sendBulkDataRequest");
				// The bulk result is turned into a PrinterResponse before it is returned.
				return conn.performBulkRequest(bulkDataRequest).makePrinterResponse();
			}
		});
	}

	@Override public PrinterResponse sendControlPipeRequest(final ControlPipeRequest controlPipeRequest) {
		return doOpenPerformClose(controlPipeRequest.PRID, new PerformOperation() {
			@Override PrinterResponse perform(PrinterConnector conn) {
				log2("sendControlPipeRequest");
				return conn.sendControlPipeRequest(controlPipeRequest);
			}
		});
	}


	/**
	 * cancel may be null here. The stream is closed only after a send; on the cancelled, disabled
	 * and open-failure paths it is left to the caller.
	 */
	public PrinterResponse sendDataStream(
			final int PRID,
			final FileInputStream fis,
			final Protocols.Cancellable cancel) {
		return doOpenPerformClose(PRID, new PerformOperation() {
			@Override
			PrinterResponse perform(PrinterConnector conn) {
				log2("print-buf");
				PrinterResponse r = PrinterResponse.makeSuccess(PRID);
				if (cancel != null) {
					if (cancel.isCancelled()) {
						log("cancelled");
						return r;
					}
				}
				if (isDisabled()) {
					log("disabled");
					r.setError(PRNCommands.STAT_DISABLED, false, null);
					return r;
				}
				r = conn.sendFileStream(PRID, fis);
				try {
					fis.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				return r;
			}
		});
	}

	public byte[] sendPCLFile(File f) {
		log("print file " + f);
		if (f == null) {
			log("null file");
			return null;
		}
		long flen = f.length();
		// Accepts sizes from 13 bytes up to 262144 bytes (256 KiB).
		if (flen < 13) {
			log("file too short (" + f.getAbsolutePath() + ")");
			return null;
		}
		if (flen > 256 * 1024) {
			log("file too large [" + flen + "] " + f.getAbsolutePath());
			return null;
		}
		FileInputStream fis;
		try {
			fis = new FileInputStream(f);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		byte[] buf = new byte[256];
		PCLHeader hdr;
		try {
			// Reads up to 256 bytes for header parsing; the count read is passed so the parser
			// sees only real data.
			int rs = fis.read(buf);
			hdr = PCLHeader.fromData(buf, rs);
			log("print header: " + hdr);
		} catch (Exception e) {
			e.printStackTrace();
			try {
				fis.close();
			} catch (Exception ce) {
			}
			return null;
		}
		// Every return after the stream is opened closes it first.
		if (hdr == null) {
			log("wrong file (" + f.getAbsolutePath() + ")");
			try {
				fis.close();
			} catch (Exception e) {
			}
			return null;
		}
		// The cast keeps the value, because the length was capped at 256 KiB above.
		hdr.fileSize = (int) flen;
		buf = sendPCLStream(fis, hdr);
		try {
			fis.close();
		} catch (Exception e) {
		}
		return buf;
	}


	/**
	 * Also sets the static levels of PrinterConnector and UsbHub, so all instances are affected.
	 */
	@Override public void setDebugLevel(int newLevel) {
		debugLevel = newLevel;
		PrinterConnector.setDebugLevel(debugLevel);
		queueTaskExecutor.setDebugLevel(debugLevel);
		UsbHub.setDebugLevel(debugLevel);
	}

	/**
	 * Example: two setDisabled calls and one setEnabled leave the count at 1, still disabled. A
	 * negative count is only logged, never reset.
	 */
	public synchronized void setDisabled() {
		if (disabledCount < 0) {
			log("setDisabled: was unbalanced call " + disabledCount);
		}
		++disabledCount;
	}

	public synchronized void setEnabled() {
		--disabledCount;
		if (disabledCount < 0) {
			log("setEnabled: unbalanced call " + disabledCount);
		}
	}

	///// Traffic without queue call. //////

	@Override public PrinterResponse softReset(int PRID) {
		return doOpenPerformClose(PRID, new PerformOperation() {
			@Override PrinterResponse perform(PrinterConnector conn) {
				log2("softReset");
				return conn.softReset(PRID);
			}
		});
	}

	@Override public void stopManager() {
		// Steps run in order: shut down and drop the executor so later scheduleJob calls return
		// -1, hard-close and forget every connector under the lock, then destroy the hub.
		if (isDead) {
			log("Error: already dead");
		}
		log("stopManager()");
		if (queueTaskExecutor != null) {
			queueTaskExecutor.shutdownNow();
			queueTaskExecutor = null;
		}
		synchronized (this) {
			for (int PRID: openConnectors.keySet()) {
				PrinterConnector pc = getOpenConnector(PRID);
				pc.hardClose();
			}
			openConnectors.clear();
		}
		if (usbHub != null) {
			usbHub.onDestroy();
		}
		isDead = true;
	}

	// called from outside to get PRI status at given time
	private PrinterStatusResponse printerStatusResponse = null; // receives result

	/**
	 * Blocks the calling thread until the status job reports its end; the result is passed back
	 * through the printerStatusResponse field. Returns null at once if the job cannot be scheduled.
	 */
	public PrinterStatusResponse waitPrinterStatus() {
		// Cleared so that a result from an earlier call is never returned.
		printerStatusResponse = null; // clear result
		final CountDownLatch doneSignal = new CountDownLatch(1);
		IExecutable.IExecutorCompletion completion = new IExecutable.IExecutorCompletion() {
			@Override public void onJobEnded(PrinterResponse r) {
				log("job-ended");
				PrinterStatusResponse result = (r == null) ? null : r.printerStatusResponse;
				printerStatusResponse = result;
				doneSignal.countDown();
			}
			@Override public void onJobRescheduled(PrinterResponse r) { log("job-rescheduled"); }
			@Override public void onJobStarted(PrinterResponse r) { log("job-started"); }
		};
		IExecutable job = new PpJobs.GetPortStatusAllJob(0, null);
		job.setJobResultCallback(completion);
		int sch_jobId = scheduleJob(job);
		log("status job scheduled #" + sch_jobId);
		// A failed schedule returns at once, since no callback would ever open the latch.
		if (sch_jobId < 0) {
			return null;
		}
		try {
			// Waits with no timeout; if the wait is interrupted, the field may still be null when
			// read.
			doneSignal.await();
		} catch (Exception e) {
			e.printStackTrace();
		}
		log("status job exit #" + sch_jobId);
		return printerStatusResponse;
	}


	public synchronized boolean isPrinterOnline(int PRID) {
		boolean r = false;
		// Disabled or without a hub, the answer is always false. PRID_WRONG and PRID_ALL_PRINTERS
		// mean any printer, for example a count of 2 gives true. Any other valid ID gives true
		// without opening the device.
		if (!isDisabled() && usbHub != null) {
			if (PRNCommands.Device.PRID_WRONG == PRID || PRNCommands.Device.PRID_ALL_PRINTERS == PRID) {
				// check for any printer
				int n = usbHub.getCount();
				r = (n != 0);
				log(n + " printers online");
			} else if (!usbHub.isValid(PRID)) {
				log("offline: " + String.format("#%04x", PRID));
			} else {
				r = true;
			}
		} else {
			log("offline: DISABLED");
		}
		return r;
	}


}
