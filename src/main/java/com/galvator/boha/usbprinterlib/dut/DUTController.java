/*
 * Watches a device under test reached through UsbHubDut. It opens a channel to that device's first
 * interface and runs a DUTPullStatusThread that polls its status. Attachment triggers
 * startStatusUpdate, which stops any previous thread and closes its channel before creating new
 * ones. The thread's callbacks arrive on the main looper. Status changes are decoded into button
 * presses and passed, along with attach, detach and stop events, to a weakly held Listener. When a
 * thread stops by itself, the controller closes its channel and immediately tries to start polling
 * again.
 */
package com.galvator.boha.usbprinterlib.dut;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.util.Log;

import com.galvator.boha.usbprinterlib.common.MemUtil;
import com.galvator.boha.usbprinterlib.common.PRNCommands;
import com.galvator.boha.usbprinterlib.usbprint.UsbHubDut;

import java.lang.ref.WeakReference;

public class DUTController implements UsbHubDut.AttachListener, DUTPullStatusThread.Listener {
    private final Context context;
    /**
     * Button codes equal the bit masks tested in statusDidUpdate and travel as the int argument of
     * onStatusChange.
     */
    public static final int BTN_CODE_INFO = 16;
    public static final int BTN_CODE_CANCEL = 32;
    public static final int BTN_CODE_PWR = 64;
    private final UsbHubDut usbHub;
    private DUTPullStatusThread dutThread;
    private final UsbManager usbManager;
    private DeviceChannel dutDeviceChannel;
    /**
     * Records why createDeviceChannel last failed; cleared at each startStatusUpdate.
     */
    private int lastError = 0;
    /**
     * Incremented per started thread to name them t1, t2, and so on.
     */
    private int threadId=0;
    public DUTController(Context ctx, UsbHubDut usbHub) {
        this.context = ctx;
        this.usbHub = usbHub;
        this.usbHub.setAttachListener(this);
        this.usbManager = (UsbManager) ctx.getSystemService(Context.USB_SERVICE);
    }
    /**
     * Returns null with lastError set when there is no device, no permission, no interface 0, or
     * the channel is not valid.
     */
    private DeviceChannel createDeviceChannel()
    {
        UsbDevice dev = usbHub.findDutDevice();
        if (dev == null) {
            log("no dut found");
            lastError = PRNCommands.STAT_NO_DEVICE;
            return null;
        }
        if (!usbManager.hasPermission(dev)) {
            log("no permission, try to get");
            // The permission request does not block; this attempt still fails, so polling only
            // starts when startStatusUpdate runs again.
            usbHub.requestUsbPermission(dev);
            lastError = PRNCommands.STAT_NO_USB_PERMISSION;
            return null;
        }
        if (dev.getInterfaceCount() < 1) {
            log("no interface");
            lastError = PRNCommands.STAT_WRONG_INTERFACE_NUMBER;
            return null;
        }
        UsbInterface usbInterface = dev.getInterface(0);
        if (usbInterface == null) {
            log("no interface 0");
            lastError = PRNCommands.STAT_WRONG_INTERFACE_NUMBER;
            return null;
        }
        UsbEndpoint epI = null, epO = null;
        // If the interface has several endpoints in one direction, the last one found is used.
        for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
            UsbEndpoint ep = usbInterface.getEndpoint(i);
            ep.getAddress();
            int dir = ep.getDirection();
            if (UsbConstants.USB_DIR_IN == dir) {
                epI = ep;
            } else if (UsbConstants.USB_DIR_OUT == dir) {
                epO = ep;
            }
        }
        DeviceChannel printerChannel = new DeviceChannel(usbManager,dev,usbInterface, epI,epO);
        // validate that
        if (!printerChannel.isValid()) {
            lastError = PRNCommands.STAT_CANNOT_GET_ENDPOINTS;
            return null;
        }
        return printerChannel;
    }

    private static void log(String msg) {
        Log.d("DUTController", msg);
    }
    @Override
    public void dutAttached(UsbDevice dev) {
        log("dut_Attached");
        // Polling is restarted before the listener hears of the attach.
        startStatusUpdate();

        // The listener is held weakly; once it has been collected, events are silently dropped.
        Listener lst = listenerRf==null ? null : listenerRf.get();
        if (lst!=null) {
            lst.onStatusChange(StatusCommand.Attached, 0);
        }
    }

    @Override
    public void dutDetached(UsbDevice dev) {
        // Polling is not stopped here; the thread's loop ends on its first failed transfer and
        // then reports through statusDidStop.
        log("dut_Detached");
        Listener lst = listenerRf==null ? null : listenerRf.get();
        if (lst!=null) {
            lst.onStatusChange(StatusCommand.Detached, 0);
        }
    }


    /**
     * True while a thread is recorded, even if it has exited and its stop callback has not yet
     * been handled.
     */
    public boolean isStatusUpdating() {
        return null != this.dutThread;
    }

    public void onDestroy() {
        // The listener is cleared first so that shutting down raises no events.
        setListener(null);
        stopStatusUpdate();
        usbHub.onDestroy();
    }

    public enum StatusCommand {
        Attached,
        Detached,
        Stopped,
        ButtonPressed;
    }
    public interface Listener {
        /**
         * l carries a BTN_CODE_ value for ButtonPressed and 0 for the other commands.
         */
        void onStatusChange(StatusCommand command, int l);
    }

    private WeakReference<Listener> listenerRf;
    public void setListener(Listener l) {
        listenerRf = l==null ? null : new WeakReference<Listener>(l);

    }

    public void startStatusUpdate() {
        this.lastError = 0;
        // The old thread is detached and interrupted without waiting for it, then its channel is
        // closed under the channel's lock.
        stopStatusUpdate();

        if (this.dutDeviceChannel!=null) {
            DUTPullStatusThread.closeConnection(this.dutDeviceChannel);
            this.dutDeviceChannel = null;
        }

        this.dutDeviceChannel = createDeviceChannel();
        if (null==this.dutDeviceChannel) {
            log("cannot create channel");
            return;
        }
        DUTPullStatusThread newTh = new DUTPullStatusThread(this.context, this.dutDeviceChannel);
        this.dutThread = newTh;
        newTh.setListener(this);
        // The name becomes part of the thread's log tag.
        newTh.setName("t"+(++threadId));
        newTh.start();

    }

    @Override
    public void statusDidStop(DUTPullStatusThread thread) {
        log("statusDidStop");
        // A thread replaced by startStatusUpdate may already have posted its stop; comparing
        // identities drops that stale callback.
        if (thread != this.dutThread) {
            return;
        }
        this.dutThread = null;

        DUTPullStatusThread.closeConnection(this.dutDeviceChannel);
        this.dutDeviceChannel = null;

        // If the device is gone, createDeviceChannel returns null and no new thread starts.
        // Stopped is reported after this restart attempt.
        startStatusUpdate();

        Listener lst = listenerRf==null ? null : listenerRf.get();
        if (lst!=null) {
            lst.onStatusChange(StatusCommand.Stopped, 0);
        }
    }

    @Override
    public void statusDidUpdate(DUTPullStatusThread thread, long oldValue, long newValue) {
        byte[] packet = MemUtil.Long2Buf4(newValue);
        StatusCommand sc = null;
        int l = 0;
        // a cleared bit in byte 2 means the button is pressed
        if ((packet[2] & 64) == 0)
        {
            sc = StatusCommand.ButtonPressed;
            l = DUTController.BTN_CODE_PWR;
            if (dutThread != null) {
                dutThread.turnPrinterOff();
            }
        } else if ((packet[2] & 32) == 0)
        {
            sc = StatusCommand.ButtonPressed;
            l = DUTController.BTN_CODE_CANCEL;
        } else if ((packet[2] & 16) == 0)
        {
            sc = StatusCommand.ButtonPressed;
            l = DUTController.BTN_CODE_INFO;
        }

        // Only status changes reach this method, so a held button produces one event, not one per
        // poll.
        Listener lst = listenerRf==null ? null : listenerRf.get();
        if (sc != null && lst != null) {
            lst.onStatusChange(sc, l);
        }


    }

    /**
     * Only detaches and interrupts the thread; the channel is closed by startStatusUpdate or
     * statusDidStop.
     */
    public void stopStatusUpdate() {
        if (null != this.dutThread) {
            this.dutThread.setListener(null);
            this.dutThread.interrupt();
            this.dutThread = null;
        }
    }

    public void turnPrinterOff() {
        // Does nothing but log when no polling thread is running.
        if (null==this.dutThread) {
            log("cannot power off, no thread");
            return;
        }

        this.dutThread.turnPrinterOff();
    }
}
