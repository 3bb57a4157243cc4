/*
 * Client-side proxy that binds to a printer service named by an Android Intent and exchanges
 * Messenger messages with it. Most request methods check the connected flag, build a Message with
 * a command code, attach a one-shot reply Messenger whose Handler runs on the main looper, and
 * hand it to sendMessage. Each reply's what is split with MESSAGE_MASK into a command part and
 * with MESSAGE_RESPONSE_MASK into a response number. The connection state is shared by all
 * methods: connectToService must come first, and requests return false until onServiceConnected
 * has stored the service Messenger. Status updates instead use one shared Messenger and a listener
 * list, managed by subscribeToPrinterStatusUpdate and stopStatusUpdate.
 */
package com.galvator.boha.usbprinterlib.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.util.Log;

import com.galvator.boha.usbprinterlib.common.Constants;
import com.galvator.boha.usbprinterlib.common.FileJobParcel;
import com.galvator.boha.usbprinterlib.common.PRNCommands;
import com.galvator.boha.usbprinterlib.common.PrintJobParcel;
import com.galvator.boha.usbprinterlib.common.PrinterResponse;
import com.galvator.boha.usbprinterlib.common.UsbDevDescriptor;
import com.galvator.boha.usbprinterlib.common.Utils;
import com.galvator.boha.usbprinterlib.common.WirelessConfig;
import com.galvator.boha.usbprinterlib.interfaces.IPrintJob;
import com.galvator.boha.usbprinterlib.interfaces.IPrintProxy;
import com.galvator.boha.usbprinterlib.interfaces.IWirelessConfig;
import com.galvator.boha.usbprinterlib.printerInfo.DeviceInfo;
import com.galvator.boha.usbprinterlib.printerInfo.DeviceInfo2;
import com.galvator.boha.usbprinterlib.printerInfo.SystemInfo;
import com.galvator.boha.usbprinterlib.printerInfo.SystemInfoEx;
import com.galvator.boha.usbprinterlib.printerInfo.TextFileContent;
import com.galvator.boha.usbprinterlib.privateData.ControlPipeRequest;
import com.galvator.boha.usbprinterlib.status.PrinterStatusResponse;

import java.util.ArrayList;

/**
 * The same instance acts as the client API and as the ServiceConnection, so `this` is what
 * bindService and unbindService receive.
 */
public class PrinterProxyImp implements IPrintProxy, ServiceConnection {

	private final static String TAG = "PrinterProxyImp";

	/**
	 * Used for binding, rebinding and delayed starting; isServiceInstalled also reads its
	 * component's package name, so it must name an explicit component.
	 */
	private final Intent iService;
	private final Context mContext;

	public PrinterProxyImp(Context context, Intent iService) {
		this.mContext = context;
		this.iService = iService;
	}

	/**
	 * Optional sink set by setErrorHandler; it only ever receives the synthetic null-reply
	 * response or replies whose command part is MESSAGE_WRONG_COMMAND.
	 */
	private ResultCallback<PrinterResponse> errorHandler = null;

	/**
	 * Set from the bindService result in connectToService and reset by disconnect. disconnect does
	 * nothing while it is false; the rebind in onBindingDied leaves it unchanged.
	 */
	private boolean isBound = false;
	/**
	 * Cache written only when a getSystemInfoEx reply arrives. It is read by getCachedSystemInfo
	 * and getSystemInfo, and cleared on disconnect.
	 */
	public SystemInfoEx systemInfo = null;
	/**
	 * Written when a firmware-version job ends, cleared on disconnect.
	 */
	public String firmwareVersion = null;

	/**
	 * Re-entrancy guard. disconnect calls stopStatusUpdate, which goes through sendMessage, and
	 * sendMessage may call disconnect again on failure; the flag makes that nested call return at
	 * once.
	 */
	private boolean isDisconnecting = false;

	/**
	 * Clearing both caches means getCachedSystemInfo returns null after a disconnect until a fresh
	 * getSystemInfoEx reply arrives.
	 */
	private void cleanupOnDisconnect() {
		systemInfo = null;
		firmwareVersion = null;
	}

	/**
	 * A null reply produces a synthetic response with status -1 and error -48. A non-null reply
	 * reaches errorHandler only when its command part is MESSAGE_WRONG_COMMAND. Every non-null
	 * reply is logged, including forwarded ones.
	 */
	private void handleUnexpectedMessage(Message reply) {
		if (null == reply) {
			log("handleUnexpectedMessage(null)");
			if (errorHandler == null) return;
			final PrinterResponse pr = new PrinterResponse(-1);
			pr.setError(PRNCommands.STAT_INTERNAL_ERROR, "null message");
			errorHandler.onResult(pr);
			return;
		}
		// Masking drops the response-number bits, so multi-step replies such as job scheduled and
		// job ended share one command value here.
		final int realWhat = reply.what & Constants.MESSAGE_MASK;
		if (realWhat == Constants.MESSAGE_WRONG_COMMAND) {
			final PrinterResponse pr = PrinterResponse.fromMessage(reply);
			if (errorHandler != null) {
				errorHandler.onResult(pr);
			}
		}
		// Reached for every non-null reply, whether or not it was forwarded above.
		logm(realWhat, "unexpected response (" + reply + ") " + Constants.MessageName(realWhat));
	}

	private void log(String s) {
		Log.d(TAG, s);
	}

	private void logm(int msgConstant, String s) {
		Log.d(TAG, Constants.MessageName(msgConstant) + " ###: " + s);
	}

	//
	// serviceConnection Callback interface
	//

	private Messenger mServiceMessenger;
	/**
	 * The flag that isConnectedToService returns and that the request methods test. It is set in
	 * onServiceConnected and cleared in onServiceDisconnected and in disconnect once that passes
	 * its guards.
	 */
	private boolean mIsConnectedToService;
	/**
	 * Stored by connectToService. It is notified from the binding callbacks, from disconnect and
	 * from failed sends; null checks make notification optional.
	 */
	private ServiceConnectionCallback serviceConnectionCallback;

	/**
	 * Unbinds and binds again with the same intent. An unbind exception is swallowed so the rebind
	 * is always attempted. The connected flag and messenger are not touched here; a later
	 * onServiceConnected replaces the messenger.
	 */
	@Override
	public void onBindingDied(ComponentName name) {
		final boolean verbose = true;

		if (verbose) log("onBindingDied:" + name + " / try to rebind");
		try {
			mContext.unbindService(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The result is only logged; a false result does not change any state or notify the
		// callback.
		final boolean rebindOK = mContext.bindService(iService, this, Context.BIND_AUTO_CREATE);
		if (verbose) log("rebindOK: " + rebindOK);


	}

	/**
	 * With a null binder no Messenger can be built, so the binding is dropped through the normal
	 * disconnect path.
	 */
	@Override
	public void onNullBinding(ComponentName name) {
		log("onNullBinding:" + name);
		disconnect();
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		log("onServiceConnected  " + name);
		// Every later request is sent through this Messenger by sendMessage.
		mServiceMessenger = new Messenger(service);
		mIsConnectedToService = true;
		if (serviceConnectionCallback != null) {
			serviceConnectionCallback.connected();
		}

	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		log("onServiceDisconnected  " + name);
		// The flag and messenger are cleared before the callback runs, so a callback that calls a
		// request method gets false back.
		mIsConnectedToService = false;
		mServiceMessenger = null;
		cleanupOnDisconnect();
		if (serviceConnectionCallback != null) {
			serviceConnectionCallback.disconnected();
		}

	}

	/**
	 * Returns true only when the message was handed to the service Messenger. With no messenger it
	 * calls disconnect and then notifies disconnected itself. On RemoteException it calls
	 * disconnect, then notifies only if the flag is still set and no disconnect is running. Trace:
	 * when bound, disconnect clears the flag and notifies on its own, so the check fails. When not
	 * bound, disconnect returns early and the flag keeps its value. When called from inside
	 * disconnect, isDisconnecting blocks the extra notification.
	 */
	boolean sendMessage(Message msgOut) {
		if (msgOut == null) {
			log("err: null message, skip");
			return false;
		}
		if (mServiceMessenger == null) {
			log("err: null messenger, skip");
			disconnect();
			if (serviceConnectionCallback != null) {
				serviceConnectionCallback.disconnected();
			}
			return false;
		}

		try {
			mServiceMessenger.send(msgOut);
			return true;
		} catch (RemoteException e) {
			e.printStackTrace();
			log("on send exception: disconnecting...");
			disconnect();
			if (mIsConnectedToService && !isDisconnecting && serviceConnectionCallback != null) {
				serviceConnectionCallback.disconnected();
			}
		}
		return false;
	}


	/**
	 * Sends MESSAGE_BOOT with an optional kind string. The callback must be non-null: the reply
	 * handler calls it directly with the reply's KEY_STRING_VALUE, which may be null if the
	 * service omits it.
	 */
	public boolean boot(String boot_kind, final ResultCallback<String> callback) {
		if (!isConnectedToService()) return false;
		Message msgOut = Message.obtain(null, Constants.MESSAGE_BOOT);
		msgOut.arg1 = 0;
		msgOut.arg2 = 0;

		Bundle bu = new Bundle();
		msgOut.setData(bu);
		if (boot_kind != null) {
			bu.putString("KEY_STRING_VALUE", boot_kind);
		}

		// Each request gets its own reply Handler on the main looper, so callbacks run on the main
		// thread and carry this request's captured arguments.
		msgOut.replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message reply) {

				final int realCode = reply.what & Constants.MESSAGE_MASK; // command
				if (realCode != Constants.MESSAGE_BOOT) {
					handleUnexpectedMessage(reply);
					return;
				}

				final Bundle bundle = reply.getData();
				final String rval = bundle.getString("KEY_STRING_VALUE");

				callback.onResult(rval); // no other call parameters
			}
		});
		return sendMessage(msgOut);
	}


	@Override // IPrintProxy
	public boolean cancelAllPrintJobs(final ResultCallback<Boolean> callback) {
		if (!isConnectedToService()) return false;
		Message msgOut = Message.obtain(null, Constants.MESSAGE_CANCEL_ALL_PRINT_JOBS);
		msgOut.replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message reply) {

				final int realCode = reply.what & Constants.MESSAGE_MASK; // command
				if (realCode != Constants.MESSAGE_CANCEL_ALL_PRINT_JOBS) {
					handleUnexpectedMessage(reply);
					return;
				}

				if (callback != null) {
					callback.onResult(true); // no other call parameters
				}
			}
		});
		return sendMessage(msgOut);
	}

	@Override // IPrintProxy
	public boolean cancelPrinting(final int jobId, final ResultCallback<Boolean> callback) {
		if (!isConnectedToService()) return false;
		Message msgOut = Message.obtain(null, Constants.MESSAGE_CANCEL_PRINT_JOB);
		msgOut.arg2 = jobId;
		msgOut.replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message reply) {

				final int realCode = reply.what & Constants.MESSAGE_MASK; // command
				if (realCode != Constants.MESSAGE_CANCEL_PRINT_JOB) {
					handleUnexpectedMessage(reply);
					return;
				}
				final int callbackJobId = reply.arg2;

				if (callback != null) {
					callback.onResult((callbackJobId == jobId)); // no other call parameters
				}
			}
		});
		return sendMessage(msgOut);
	}

	@Override // IPrintProxy
	public boolean connectToService(final ServiceConnectionCallback serviceConnectionCallback) {
		if (!isServiceInstalled()) {
			log("Service (Package) not installed");
			serviceConnectionCallback.onServiceError();
			return false;
		}

		this.serviceConnectionCallback = serviceConnectionCallback;
		isBound = mContext.bindService(iService, this, Context.BIND_AUTO_CREATE);

		if (!isBound) {
			serviceConnectionCallback.onServiceError();
			log("connectToService - not bound (" + iService + ")");
		}

		return isBound;
	}

	/**
	 * r must be non-null; it builds the whole outgoing message, and the reply is parsed as a
	 * PrinterResponse.
	 */
	public boolean controlPipeRequestNow(final ControlPipeRequest r, final ResultCallback<PrinterResponse> resultCallback) {
		if (!isConnectedToService()) return false;

		Message msgOut = r.makeMessage();
		msgOut.replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message reply) {

				final int realCode = reply.what & Constants.MESSAGE_MASK; // command
				// Replies are expected under MESSAGE_CONTROL_PIPE_REQUEST_NOW whatever command
				// r.makeMessage() placed in the outgoing message.
				if (realCode != Constants.MESSAGE_CONTROL_PIPE_REQUEST_NOW) {
					handleUnexpectedMessage(reply);
					return;
				}

				final PrinterResponse pr = PrinterResponse.fromMessage(reply);
				if (resultCallback != null) {
					resultCallback.onResult(pr);
				}
			}
		});
		return sendMessage(msgOut);
	}

	@Override // IPrintProxy
	public void disconnect() {
		if (!isBound) {
			log("disconnect, not bound, skip");
			return;
		}

		if (isDisconnecting) {
			log("disconnect, isDisconnecting, skip");
			return;
		}

		isDisconnecting = true;

		// If this send fails, its nested disconnect returns at the isDisconnecting check above.
		stopStatusUpdate(); // clear SU subscription

		try {
			mContext.unbindService(this);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			isBound = false;
		}

		if (mIsConnectedToService) {
			if (serviceConnectionCallback != null) {
				serviceConnectionCallback.disconnected();
			}
		}
		mIsConnectedToService = false;
		cleanupOnDisconnect();
		isDisconnecting = false;
	}

	@Override // IPrintProxy
	public SystemInfoEx getCachedSystemInfo() { return systemInfo; }

	@Override // IPrintProxy
	public boolean getEthernetMacAddr(final ResultCallback<TextFileContent> callback) {
		if (!isConnectedToService()) return false;

		Message msgOut = Message.obtain(null, Constants.MESSAGE_GET_TEXT);
		// Shares MESSAGE_GET_TEXT with xCmd. arg1 selects the operation: 1 here, 3 in xCmd.
		msgOut.arg1 = 1;
		msgOut.replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message reply) {

				final int realCode = reply.what & Constants.MESSAGE_MASK; // command
				if (realCode != Constants.MESSAGE_GET_TEXT) {
					handleUnexpectedMessage(reply);
					return;
				}

				final TextFileContent rval = TextFileContent.fromMessage(reply);
				log("got text " + rval);

				if (callback != null) callback.onResult(rval);
			}
		});
		return sendMessage(msgOut);
	}

	/**
	 * Asks the service for descriptors of attached printers. The callback receives the list stored
	 * under KEY_PRINTERS_ARRAY, or null if the reply lacks it.
	 */
	public boolean getPrinterDescriptors(final ResultCallback<ArrayList<UsbDevDescriptor>> callback) {
		if (!isConnectedToService()) return false;
		Message msgOut = Message.obtain(null, Constants.MESSAGE_GET_PRINTER_DESCRIPTORS);
		msgOut.arg1 = 0;
		msgOut.replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message reply) {

				final int realCode = reply.what & Constants.MESSAGE_MASK; // command
				if (realCode != Constants.MESSAGE_GET_PRINTER_DESCRIPTORS) {
					handleUnexpectedMessage(reply);
					return;
				}

				final Bundle b = reply.getData();
				// The class loader must be set before getParcelableArrayList, so the Bundle can
				// rebuild UsbDevDescriptor objects from the parcel.
				b.setClassLoader(UsbDevDescriptor.class.getClassLoader());
				final ArrayList<UsbDevDescriptor> printerList = b.getParcelableArrayList("KEY_PRINTERS_ARRAY");

				if (callback != null) {
					callback.onResult(printerList);  // no other call parameters
				}
			}
		});
		return sendMessage(msgOut);
	}

	@Override // IPrintProxy
	public boolean getSystemInfo(final ResultCallback<SystemInfo> callback) {
		if (!isConnectedToService()) return false;

		Message msgOut = Message.obtain(null, Constants.MESSAGE_SYSTEM_INFO);
		msgOut.arg1 = 0;
		msgOut.replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message reply) {

				final int realCode = reply.what & Constants.MESSAGE_MASK; // command
				if (realCode != Constants.MESSAGE_SYSTEM_INFO) {
					handleUnexpectedMessage(reply);
					return;
				}

				if (callback != null) {
					callback.onResult(systemInfo); // no other arguments.
				}
			}
		});
		return sendMessage(msgOut);
	}

	@Override // IPrintProxy
	public boolean getSystemInfoEx(final ResultCallback<SystemInfoEx> callback) {
		if (!isConnectedToService()) return false;

		Message msgOut = Message.obtain(null, Constants.MESSAGE_SYSTEM_INFO_EX);
		msgOut.arg1 = 0;
		msgOut.replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message reply) {

				final int realCode = reply.what & Constants.MESSAGE_MASK; // command
				if (realCode != Constants.MESSAGE_SYSTEM_INFO_EX) {
					handleUnexpectedMessage(reply);
					return;
				}

				final SystemInfoEx rval = SystemInfoEx.fromMessage(reply);
				// The cache is written before the callback runs, so the callback and later
				// getCachedSystemInfo calls see the same object.
				systemInfo = rval;
				log("got SystemInfo " + rval);

				if (callback != null) callback.onResult(rval);
			}
		});
		return sendMessage(msgOut);
	}

	@Override  	// IPrintProxy
	public boolean getTextFile(final String fileNameInput, final ResultCallback<TextFileContent> callback) {
		if (!isConnectedToService()) return false;

		Message msgOut = Message.obtain(null, Constants.MESSAGE_GET_TEXT_FILE);

		final Bundle bundle = new Bundle();
		bundle.putString("KEY_STRING_VALUE", fileNameInput);
		msgOut.setData(bundle);
		msgOut.arg1 = 0;

		msgOut.replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message reply) {

				final int realCode = reply.what & Constants.MESSAGE_MASK; // command
				if (realCode != Constants.MESSAGE_GET_TEXT_FILE) {
					handleUnexpectedMessage(reply);
					return;
				}

				final TextFileContent rval = TextFileContent.fromMessage(reply);
				log("got text " + rval);

				if (callback != null) callback.onResult(rval);
			}
		});
		return sendMessage(msgOut);
	}

	@Override  	// IPrintProxy
	public boolean getWirelessConfig(final ResultCallback<IWirelessConfig> callback) {
		if (!isConnectedToService()) return false;

		Message msgOut = Message.obtain(null, Constants.MESSAGE_WI_SETTINGS_GET);
		msgOut.arg1 = 0;
		msgOut.replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message reply) {

				final int realCode = reply.what & Constants.MESSAGE_MASK; // command
				if (realCode != Constants.MESSAGE_WI_SETTINGS_GET) {
					handleUnexpectedMessage(reply);
					return;
				}

				final WirelessConfig wirelessConfig = WirelessConfig.fromMessage(reply);
				callback.onResult(wirelessConfig); // no other call parameters
			}
		});
		return sendMessage(msgOut);
	}

	@Override // IPrintProxy
	public boolean isConnectedToService() {
		return mIsConnectedToService;
	}

	/**
	 * Treats the service as installed when PackageManager returns package info for the intent's
	 * component package; any exception counts as not installed. getComponent() is called outside
	 * the try, so an intent without an explicit component throws instead of returning false.
	 */
	public boolean isServiceInstalled() {
		final PackageManager pm = mContext.getPackageManager();
		final String servicePackageName = iService.getComponent().getPackageName();
		try {
			log("svc package info:" + pm.getPackageInfo(servicePackageName, 0));
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			log("Service Not Installed (" + servicePackageName + ")");
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			log("Undefined, Service Not Installed ? (" + servicePackageName + ")");
			return false;
		}
	}

	@Override
	public String libVersion() {
		return "Proxy.3.0.1";
	}

	@Override // IPrintProxy
	public boolean listAllPrinters(final ResultCallback<ArrayList<DeviceInfo>> callback) {
		if (!isConnectedToService()) return false;			// another overload will check, but okay.
		return listAllPrinters2(new ResultCallback<ArrayList<DeviceInfo2>>() {
			public void onResult(ArrayList<DeviceInfo2> input) {
				callback.onResult(DeviceInfo2.toV1List(input));
			}
		});
	}

	@Override // IPrintProxy
	public boolean listAllPrinters2(final ResultCallback<ArrayList<DeviceInfo2>> callback) {
		if (!isConnectedToService()) return false;
		Message msg = Message.obtain(null, Constants.MESSAGE_LIST_ALL_PRINTERS2);
		msg.arg1 = 0;
		msg.replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message reply) {

				final int realCode = reply.what & Constants.MESSAGE_MASK; // command
				if (realCode != Constants.MESSAGE_LIST_ALL_PRINTERS2) {
					handleUnexpectedMessage(reply);
					return;
				}

				final Bundle b = reply.getData();
				// The class loader is set so DeviceInfo2 parcelables can be rebuilt from the reply
				// bundle.
				b.setClassLoader(DeviceInfo2.class.getClassLoader());
				final ArrayList<DeviceInfo2> printerArrayList = b.getParcelableArrayList("KEY_PRINTERS_ARRAY");

				if (callback != null) {
					callback.onResult(printerArrayList);  // no other call parameters
				}
			}
		});
		return sendMessage(msg);
	}

	@Override
	public boolean print(int jobId, Bitmap bitmap, int copy_number, GenericCallback<PrinterResponse> callback) {
		// Wraps the bitmap in a PrintJobParcel and delegates to print(IPrintJob, ...), which sends
		// MESSAGE_PRINT.
		final PrintJobParcel b = new PrintJobParcel(jobId, bitmap, false);
		// The copy count is set before the parcel builds its message, so it is part of what is
		// sent.
		b.setCopyNumber(copy_number);
		return print(b, callback);
	}

	@Override // IPrintProxy
	public boolean requestFirmwareVersion(int jobId, final GenericCallback<String> callback) {
		if (!isConnectedToService()) return false;
		Message msgOut = Message.obtain(null, Constants.MESSAGE_FIRMWARE_VERSION);
		msgOut.arg1 = jobId;
		msgOut.replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message reply) {

				final int realCode = reply.what & Constants.MESSAGE_MASK; // command
				if (realCode != Constants.MESSAGE_FIRMWARE_VERSION) {
					handleUnexpectedMessage(reply);
					return;
				}
				// This local shadows the parameter; the id reported back is the reply's arg2, not
				// the one sent.
				final int jobId = reply.arg2;

				switch (reply.what & Constants.MESSAGE_RESPONSE_MASK) { // message number within the command
					case Constants.MESSAGE_RESPONSE_JOBID: { // job scheduled
						log(">> FW.ver jobScheduled: " + Utils.JobIdString(jobId));
						if (callback != null) {
							callback.jobScheduled(reply.arg1, jobId);
						}
						break;
					}
					case Constants.MESSAGE_RESPONSE_END: { // job ended
						final PrinterResponse pr = PrinterResponse.fromMessage(reply);
						log(">> FW.ver jobEnded: " + pr.debugDescription());
						// The cache is updated even when no callback was given.
						firmwareVersion = Utils.firmwareVersionFromPrinterResponse(pr);
						if (callback != null) {
							callback.jobEnded(firmwareVersion);
						}
						break;
					}
					default: {
						log(">> FW.ver wrong back msg: " + Constants.MessageName(realCode));
						break;
					}
				}

			}
		});
		return sendMessage(msgOut);
	}

	@Override
	public boolean requestPrinterStatus(int jobId, final GenericCallback<PrinterStatusResponse> callback) {
		if (!isConnectedToService()) return false;
		Message msgOut = Message.obtain(null, Constants.MESSAGE_PRINTER_STATUS_ALL);
		msgOut.arg1 = jobId;
		msgOut.replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message reply) {

				final int msgno = reply.what & Constants.MESSAGE_RESPONSE_MASK;
				final int realCode = reply.what & Constants.MESSAGE_MASK; // command
				if (realCode != Constants.MESSAGE_PRINTER_STATUS_ALL) {
					handleUnexpectedMessage(reply);
					return;
				}
				final int jobId = reply.arg2;

				switch (msgno) {
					case Constants.MESSAGE_RESPONSE_JOBID: { // job scheduled
						if (jobId < 0) {
							log(">> status jobScheduled NOT");
						} else {
							log(">> status jobScheduled: " + Utils.JobIdString(jobId));
						}
						if (callback != null) {
							callback.jobScheduled(reply.arg1, jobId);
						}
						break;
					}
					case Constants.MESSAGE_RESPONSE_CHANGE:
					case Constants.MESSAGE_RESPONSE_START: {
						log(">> status " + Constants.MessageAndStatusName(reply.what));
						break;
					}
					case Constants.MESSAGE_RESPONSE_END: { // job ended
						final PrinterResponse pr = PrinterResponse.fromMessage(reply);
						log(">> status jobEnded: " + pr.debugDescription());
						if (callback != null) {
							// jobEnded receives null when the end response has no status part; pr
							// itself is dereferenced above, so fromMessage must return an object.
							callback.jobEnded((pr.printerStatusResponse == null) ? null : pr.printerStatusResponse);
						}
						break;
					}
					default: {
						log(">> status wrong back msg: " + Constants.MessageAndStatusName(reply.what));
						break;
					}
				}

			}
		});
		return sendMessage(msgOut);
	}

	@Override // IPrintProxy
	public boolean sendFile(int jobId, ParcelFileDescriptor fileDescriptor, final GenericCallback<PrinterResponse> callback) {

		if (!isConnectedToService() || fileDescriptor == null) return false;

		final FileJobParcel fileJob;
		try {
			fileJob = new FileJobParcel(jobId, fileDescriptor);
		} catch (Exception e) {
			log("cannot read file");
			e.printStackTrace();
			return false;
		}

		Message msgOut = fileJob.makeMessage(Constants.MESSAGE_SEND_FILE);
		msgOut.replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message reply) {

				final int msgno = reply.what & Constants.MESSAGE_RESPONSE_MASK;
				final int realCode = reply.what & Constants.MESSAGE_MASK; // command
				if (realCode != Constants.MESSAGE_SEND_FILE) {
					handleUnexpectedMessage(reply);
					return;
				}
				final int callbackJobId = reply.arg2;

				switch (msgno) {
					case Constants.MESSAGE_RESPONSE_JOBID: { // job scheduled
						log(">> sendf jobScheduled: " + Utils.JobIdString(callbackJobId));
						if (callback != null) {
							callback.jobScheduled(reply.arg1, callbackJobId);
						}
						break;
					}
					case Constants.MESSAGE_RESPONSE_CHANGE: { // job changed
						final PrinterResponse pr = PrinterResponse.fromMessage(reply);
						log(">> sendf change: " + pr.debugDescription());
						if (callback != null) {
							callback.jobChanged(pr);
						}
						break;
					}
					case Constants.MESSAGE_RESPONSE_END: { // job ended
						final PrinterResponse pr = PrinterResponse.fromMessage(reply);
						log(">> sendf jobEnded: " + pr.debugDescription());
						if (callback != null) {
							callback.jobEnded(pr);
						}
						break;
					}
					case Constants.MESSAGE_RESPONSE_START: { // job connected
						final PrinterResponse pr = PrinterResponse.fromMessage(reply);
						log(">> sendf jobConn: " + pr.debugDescription());
						if (callback != null) {
							callback.jobStarted(pr);
						}
						break;
					}
					default: {
						log(">> sendf wrong back msg: " + realCode);
						break;
					}
				}

			}
		});

		return sendMessage(msgOut);
	}

	@Override
	public boolean print(IPrintJob printJob, final GenericCallback<PrinterResponse> callback) {

		if (!isConnectedToService()) return false;

		Message msgOut = printJob.makeMessage(Constants.MESSAGE_PRINT);
		msgOut.replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message reply) {

				final int msgno = reply.what & Constants.MESSAGE_RESPONSE_MASK;
				final int realCode = reply.what & Constants.MESSAGE_MASK; // command
				if (realCode != Constants.MESSAGE_PRINT) {
					handleUnexpectedMessage(reply);
					return;
				}
				final int jobId = reply.arg2;

				switch (msgno) {
					case Constants.MESSAGE_RESPONSE_JOBID: { // job scheduled
						log(">> print jobScheduled: " + Utils.JobIdString(jobId));
						if (callback != null) {
							callback.jobScheduled(reply.arg1, jobId);
						}
						break;
					}
					case Constants.MESSAGE_RESPONSE_CHANGE: { // job changed
						final PrinterResponse pr = PrinterResponse.fromMessage(reply);
						log(">> print change: " + pr.debugDescription());
						if (callback != null) {
							callback.jobChanged(pr);
						}
						break;
					}
					case Constants.MESSAGE_RESPONSE_END: { // job ended
						final PrinterResponse pr = PrinterResponse.fromMessage(reply);
						log(">> print jobEnded: " + pr.debugDescription());
						if (callback != null) {
							callback.jobEnded(pr);
						}
						break;
					}
					case Constants.MESSAGE_RESPONSE_START: { // job connected
						final PrinterResponse pr = PrinterResponse.fromMessage(reply);
						log(">> print jobConn: " + pr.debugDescription());
						if (callback != null) {
							callback.jobStarted(pr);
						}
						break;
					}
					default: {
						log(">> print wrong back msg: " + realCode);
						break;
					}
				}

			}
		});

		return sendMessage(msgOut);
	}

	@Override
	public boolean print(int jobId, String s, int copy_number, GenericCallback<PrinterResponse> callback) {

		if (!isConnectedToService()) return false;

		Message msgOut = Message.obtain(null, Constants.MESSAGE_PRINT_TEXT);

		final Bundle b = new Bundle();
		msgOut.setData(b);
		msgOut.arg1 = jobId;
		msgOut.arg2 = 0;
		b.putInt("KEY_COPY_NUMBER", copy_number);
		b.putString("KEY_STRING_VALUE", s);

		msgOut.replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message reply) {

				final int msgno = reply.what & Constants.MESSAGE_RESPONSE_MASK;
				final int realCode = reply.what & Constants.MESSAGE_MASK; // command
				if (realCode != Constants.MESSAGE_PRINT_TEXT) {
					handleUnexpectedMessage(reply);
					return;
				}
				final int callbackJobId = reply.arg2;

				switch (msgno) {
					case Constants.MESSAGE_RESPONSE_JOBID: { // job scheduled
						log(">> print jobScheduled: " + Utils.JobIdString(callbackJobId));
						if (callback != null) {
							callback.jobScheduled(reply.arg1, callbackJobId);
						}
						break;
					}
					case Constants.MESSAGE_RESPONSE_CHANGE: { // job changed
						final PrinterResponse pr = PrinterResponse.fromMessage(reply);
						log(">> print change: " + pr.debugDescription());
						if (callback != null) {
							callback.jobChanged(pr);
						}
						break;
					}
					case Constants.MESSAGE_RESPONSE_END: { // job ended
						final PrinterResponse pr = PrinterResponse.fromMessage(reply);
						log(">> print jobEnded: " + pr.debugDescription());
						if (callback != null) {
							callback.jobEnded(pr);
						}
						break;
					}
					case Constants.MESSAGE_RESPONSE_START: { // job connected
						final PrinterResponse pr = PrinterResponse.fromMessage(reply);
						log(">> print jobConn: " + pr.debugDescription());
						if (callback != null) {
							callback.jobStarted(pr);
						}
						break;
					}
					default: {
						log(">> print wrong back msg: " + realCode);
						break;
					}
				}

			}
		});

		return sendMessage(msgOut);
	}


	/**
	 * One Messenger shared by all subscribers, unlike the per-request reply Handlers. Response
	 * number 1 is only logged. Response number 2 carries a status that is cached and then fanned
	 * out to every registered listener.
	 */
	private Messenger statusUpdateMessenger = new Messenger(new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message reply) {

			final int msgno = reply.what & Constants.MESSAGE_RESPONSE_MASK;
			final int realCode = reply.what & Constants.MESSAGE_MASK; // command
			if (realCode != Constants.MESSAGE_SUBSCRIBE_STAT_UPDATE) {
				handleUnexpectedMessage(reply);
				return;
			}
			final int callbackJobId = reply.arg2;

			switch (msgno) {
				case 1: { // job scheduled
					log(">> st update: jobScheduled: " + Utils.JobIdString(callbackJobId));
					break;
				}
				case 2: { // status update
					final PrinterResponse pr = PrinterResponse.fromMessage(reply);
					final PrinterStatusResponse ps = (pr == null) ? null : pr.printerStatusResponse;
					// Cached before notifying, so a listener added later gets this status replayed
					// at once by subscribeToPrinterStatusUpdate.
					lastPrinterStatusResponse = ps;

					log("Got Update: " + ((ps == null) ? "<null>" : ps.debugDescription()));

					// A copy is walked: a listener may stop the updates, which clears the list.
					for (ResultCallback<PrinterStatusResponse> cb : new ArrayList<>(statusUpdateListeners)) {
						if (cb == null) continue;
						cb.onResult(ps);
					}
					break;
				}
				default: {
					log(">> st update: wrong back msg: " + Constants.MessageName(realCode));
					break;
				}
			}

		}
	});

	/**
	 * The most recent pushed status, or null. stopStatusUpdate clears it so a stale status is not
	 * replayed after an unsubscribe.
	 */
	private PrinterStatusResponse lastPrinterStatusResponse = null;

	/**
	 * Listeners are compared by identity, so the same object is never added twice.
	 * stopStatusUpdate removes all of them at once.
	 */
	private ArrayList<ResultCallback<PrinterStatusResponse>> statusUpdateListeners = new ArrayList<ResultCallback<PrinterStatusResponse>>();

	@Override
	public void setErrorHandler(ResultCallback<PrinterResponse> callback) {
		errorHandler = callback;
	}

	@Override // IPrintProxy
	public boolean setContrast(final float value, final ResultCallback<Float> callback) {
		if (!isConnectedToService()) return false;

		Message msgOut = Message.obtain(null, Constants.MESSAGE_SET_CONTRAST);

		final Bundle bundle = new Bundle();
		bundle.putFloat("KEY_FLOAT_VALUE", value);
		msgOut.setData(bundle);
		msgOut.arg1 = 0;

		msgOut.replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message reply) {

				final int realCode = reply.what & Constants.MESSAGE_MASK; // command
				if (realCode != Constants.MESSAGE_SET_CONTRAST) {
					handleUnexpectedMessage(reply);
					return;
				}
				if (callback == null) return;
				final Bundle b = reply.getData();
				final float cVal = b.getFloat("KEY_FLOAT_VALUE");
				if (callback != null) callback.onResult(cVal);
			}
		});
		return sendMessage(msgOut);
	}


	@Override
	public boolean setDebugLevel(final int debugLevel, final ResultCallback<Boolean> callback) {
		if (!isConnectedToService()) return false;

		final Message msgOut = Message.obtain(null, Constants.MESSAGE_SET_DEBUG_LEVEL);

		msgOut.arg1 = debugLevel;

		msgOut.replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message reply) {

				final int realCode = reply.what & Constants.MESSAGE_MASK; // command
				if (realCode != Constants.MESSAGE_SET_DEBUG_LEVEL) {
					handleUnexpectedMessage(reply);
					return;
				}
				// Logs the reply's arg1, which is whatever the service returned, not necessarily
				// the requested level.
				log("debug level set to: " + reply.arg1);
				if (callback != null) callback.onResult(realCode == Constants.MESSAGE_SET_DEBUG_LEVEL);
			}
		});
		return sendMessage(msgOut);
	}

	@Override // IPrintProxy
	public boolean setWirelessConfig(final IWirelessConfig wirelessConfig, final ResultCallback<IWirelessConfig> callback) {
		if (!isConnectedToService()) return false;

		Message msgOut = Message.obtain(null, Constants.MESSAGE_WI_SETTINGS_SET);

		if (wirelessConfig != null) {
			if (wirelessConfig instanceof WirelessConfig) {
				final WirelessConfig wc = (WirelessConfig) wirelessConfig;
				msgOut.setData(wc.createBundle());
			} else {
				log("Error: cannot cast IWirelessConfig to a concrete class (" + wirelessConfig + ")");
			}
		}
		msgOut.replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message reply) {

				final int realCode = reply.what & Constants.MESSAGE_MASK; // command
				// Replies under either MESSAGE_WI_SETTINGS_SET or MESSAGE_WI_SETTINGS_GET are accepted,
				// and both are parsed as a WirelessConfig.
				if (realCode != Constants.MESSAGE_WI_SETTINGS_SET) {
					if (realCode != Constants.MESSAGE_WI_SETTINGS_GET) {
						handleUnexpectedMessage(reply);
						return;
					}
				}

				final WirelessConfig wirelessConfig = WirelessConfig.fromMessage(reply);
				callback.onResult(wirelessConfig); // no other call parameters
			}
		});
		return sendMessage(msgOut);
	}


	@Override
	public void startService() {

		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mContext == null || iService == null) {
					return;
				}
				mContext.startService(iService);
			}
		}, 500);
	}


	@Override
	public boolean stopStatusUpdate() {

		lastPrinterStatusResponse = null;
		statusUpdateListeners.clear();

		Message msg = Message.obtain(null, Constants.MESSAGE_SUBSCRIBE_STAT_UPDATE);

		// A null replyTo is the unsubscribe signal for MESSAGE_SUBSCRIBE_STAT_UPDATE. Subscriptions
		// send the same command with statusUpdateMessenger instead.
		msg.replyTo = null; // unsubscribe
		return sendMessage(msg);
	}

	@Override // IPrintProxy
	public boolean subscribeToPrinterStatusUpdate(final int updateInterval, final ResultCallback<PrinterStatusResponse> listener) {

		if (listener == null) {
			log("null listener, skip");
			return false;
		}

		for (ResultCallback<PrinterStatusResponse> lr : statusUpdateListeners) {
			if (lr == listener) {
				log("already listener, skip");
				return false;
			}
		}

		statusUpdateListeners.add(listener);

		// prev response if not null:
		if (lastPrinterStatusResponse != null) {
			listener.onResult(lastPrinterStatusResponse);
		}

		Message msg = Message.obtain(null, Constants.MESSAGE_SUBSCRIBE_STAT_UPDATE);
		msg.arg1 = updateInterval;
		msg.replyTo = statusUpdateMessenger;
		return sendMessage(msg);
	}

	public boolean xCmd(String argument, final ResultCallback<TextFileContent> callback) {
		// The argument is optional; when null, the bundle goes out with no KEY_STRING_VALUE entry.
		if (!isConnectedToService()) return false;

		Message msgOut = Message.obtain(null, Constants.MESSAGE_GET_TEXT);

		final Bundle bundle = new Bundle();
		if (argument != null) {
			bundle.putString("KEY_STRING_VALUE", argument);
		}
		msgOut.setData(bundle);
		// arg1 3 selects this operation within MESSAGE_GET_TEXT. getEthernetMacAddr uses 1.
		msgOut.arg1 = 3;

		msgOut.replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message reply) {

				final int realCode = reply.what & Constants.MESSAGE_MASK; // command
				if (realCode != Constants.MESSAGE_GET_TEXT) {
					handleUnexpectedMessage(reply);
					return;
				}

				final TextFileContent rval = TextFileContent.fromMessage(reply);
				log("got text " + rval);

				if (callback != null) callback.onResult(rval);
			}
		});
		return sendMessage(msgOut);
	}

}
