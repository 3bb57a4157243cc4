/*
 * Background thread that opens a USB connection on a DeviceChannel and then polls the device.
 * Every PULL_PERIOD milliseconds it writes a one-byte request to the OUT endpoint and reads up to
 * 64 bytes from the IN endpoint. The bytes read are turned into a long status by
 * MemUtil.Buf2Long4. When that status differs from the previous one, statusDidUpdate with the old
 * and new values is posted to the main looper. When the loop ends by interrupt or a transfer
 * error, the thread closes the connection and posts statusDidStop. Opening and closing both
 * synchronize on the channel's sync object, so the static closeConnection used by the controller
 * cannot interleave with them.
 */
package com.galvator.boha.usbprinterlib.dut;

import android.content.Context;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDeviceConnection;
import android.os.Handler;
import android.util.Log;

import com.galvator.boha.usbprinterlib.common.MemUtil;
import com.galvator.boha.usbprinterlib.common.PRNCommands;

import java.lang.ref.WeakReference;

public class DUTPullStatusThread extends Thread{
    /**
     * Milliseconds between polls; TIMEOUT is the bulk transfer timeout in milliseconds.
     */
    static final long PULL_PERIOD = 150;
    static final int TIMEOUT = 3000;
    private final DeviceChannel dc;
    private final Context context;
    private final Handler mainHandler;
    /**
     * Reset to 0 at construction and at run start, so a first reading of 0 posts nothing and any
     * other reading posts an update from 0.
     */
    private long lastStatus;
    private WeakReference<Listener> listenerRf;

    public DUTPullStatusThread(Context ctx, DeviceChannel aDc) {
        this.context = ctx;
        this.mainHandler = new Handler(ctx.getMainLooper());
        this.dc = aDc;
        this.resetStatus();
    }

    private void log(String msg) {
        Log.d("DUTThread."+this.getName(), msg);
    }
    private static void logs(String msg) {
        Log.d("DUTThread", msg);
    }
    /**
     * The loop ends on the first failed poll, on the interrupt flag, or when sleep is interrupted.
     * n counts completed polls and is used only in log text.
     */
    private void loopOnConnection(UsbDeviceConnection c) {
        if (null==c) {
            log("run-out, no connection, stop");
            return;
        }
        // ok we have a connection
        long n =0;
        while (!isInterrupted()) {
            int r = this.pullDutStatus(c, n);
            if (r!=0) {
                // ex on connection
                log("err interrupt B"+" ("+n+")");
                break;
            }
            if (isInterrupted()) {
                log("interrupted-2");
                break;
            }
            try {
                // An interrupt during sleep throws and clears the interrupted flag, so the catch
                // must break or the loop would keep polling.
                Thread.sleep(PULL_PERIOD);
                n++;
            }catch(Exception e){
                log("break");
                break;
            }
        }
    }

    private DeviceChannel openConnection() {
        // Holding the channel lock keeps an open from racing closeConnection on another thread.
        synchronized (dc.sync) {
            return openConnection(dc);
        }
    }
    private void postResultStatus(byte[] data, int dataLen ) {
        long lstatus= MemUtil.Buf2Long4(data);
        setLastStatus(lstatus);
    }

    private void postStopStatus() {
        final Listener lst = listenerRf==null ? null : listenerRf.get();
        if (lst!=null) {
            final DUTPullStatusThread tSelf = this;
            // Posted to the main looper so the listener runs on the main thread; tSelf is needed
            // because this inside the Runnable refers to the Runnable.
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    lst.statusDidStop(tSelf);
                }
            });
        } else {
            log("postStopStatus: no listener");
        }
    }

    /**
     * Returns 0 on success or a STAT_ code. bulkTransfer reports failure as a negative count, and
     * exceptions map to the same codes.
     */
    private int pullDutStatus(UsbDeviceConnection c, long n) {
        if (null==c) {
            log("null connection, skip job");
            return PRNCommands.STAT_CANNOT_CONNECT;
        }
        int r=0;
        // write
        try{
            byte []pkt1 = new byte[]{(byte)0x81};
            r = c.bulkTransfer(dc.epOut, pkt1, 1, TIMEOUT);
            if (r<0) {
                log("err bulk write");
                return PRNCommands.STAT_CANNOT_WRITE;
            }
        }catch(Exception e) {
            log("wr err: "+e.getMessage());
            return PRNCommands.STAT_CANNOT_WRITE;
        }
        // read and status
        try {
            byte []dbuf = new byte [64];
            // r is the number of bytes actually read, at most 64.
            r = c.bulkTransfer(dc.epIn,dbuf,dbuf.length,TIMEOUT);
            if (r<0) {
                log("err bulk read");
                return PRNCommands.STAT_CANNOT_READ;
            }
            postResultStatus(dbuf, r);
        } catch(Exception e) {
            log("rd err: "+e.getMessage());
            return PRNCommands.STAT_CANNOT_READ;
        }
        return 0; // OK
    }

    private void resetStatus() {
        lastStatus = 0;
    }

    /**
     * Runs on the polling thread and defers the listener call to the main thread. Example: stored
     * 0, current 5 posts (0, 5) and stores 5; the next reading of 5 posts nothing.
     */
    private void setLastStatus(long current) {
        long last = this.lastStatus;
        if (last!=current) {
            this.lastStatus = current;
            final Listener lst = listenerRf==null ? null : listenerRf.get();
            if (lst!=null) {
                final DUTPullStatusThread tSelf = this;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        lst.statusDidUpdate(tSelf, last, current);
                    }
                });
            }
        }
    }

    public void turnPrinterOff() {
        // do nothing
    }

    public void closeConnection() {
        closeConnection(this.dc);
    }


    @Override
    public void run(){
        log("run-in:");
        this.resetStatus();

        UsbDeviceConnection c;
        DeviceChannel chan = this.openConnection();
        // openConnection returns the channel even on failure, so a null usbDevConnection is the
        // failure signal.
        c = chan==null?null:chan.usbDevConnection;
        if (c==null) {
            log("run-out, no connection, stop");
            return;
        }
        // ok we have a connection
        this.loopOnConnection(c);

        // The connection is closed before statusDidStop is posted, so the controller's own
        // closeConnection then finds it null and skips.
        this.closeConnection();
        this.postStopStatus();
        log("run-out");

    }

    public interface Listener {
        void statusDidUpdate(DUTPullStatusThread t, long oldValue, long newValue);
        void statusDidStop(DUTPullStatusThread t);
    }

    public void setListener(Listener l) {
        listenerRf = l==null ? null : new WeakReference<Listener>(l);
    }

    /**
     * Static so the controller can close a channel without a thread. A second call finds the
     * connection null and does nothing.
     */
    public static void closeConnection(DeviceChannel dc) {
        if (null==dc) {
            logs("closeConnection: null channel, skip");
            return;
        }
        synchronized (dc.sync) {
            if (dc.usbDevConnection!=null) {
                boolean retIf = dc.usbDevConnection.releaseInterface(dc.usbInterface);
                // A failed release is only logged; the connection is still closed and cleared.
                if (!retIf) {
                    logs("closeConnection: cannot release if");
                }
                dc.usbDevConnection.close();
                dc.usbDevConnection = null;
            }
        }
    }

    /**
     * Always returns the channel it was given. Success means usbDevConnection is set; otherwise
     * the reason is in lastError.
     */
    private static DeviceChannel openConnection(DeviceChannel dc) {
        if (dc==null || !dc.isValid()) {
            logs("Open: invalid channel");
            dc.lastError = PRNCommands.STAT_WRONG_ARGUMENT;
            return dc; //failed
        }
        DeviceChannel retDc = dc;
        if (null!=retDc.usbDevConnection) {
            logs("Open: conn already open");
            // An existing connection is left in place, and run treats it as success because
            // usbDevConnection is non-null.
            retDc.lastError = PRNCommands.STAT_CONN_ALREADY_OPEN;
            return retDc;
        }
        if (!retDc.usbManager.hasPermission(dc.device)) {
            logs("Open: no permission");
            retDc.lastError = PRNCommands.STAT_NO_USB_PERMISSION;
            return retDc;
        }
        UsbDeviceConnection devConn = retDc.usbManager.openDevice(dc.device);
        if (null==devConn) {
            logs("Open: cannot connect");
            retDc.lastError = PRNCommands.STAT_CANNOT_OPEN_DEVICE;
            return retDc;
        }
        if (dc.device.getConfigurationCount()<1) {
            logs("zero config");
            // Each failure after openDevice closes devConn before returning, so no half-opened
            // connection is kept.
            devConn.close();
            retDc.lastError = PRNCommands.STAT_CANNOT_CONFIG_INTERFACE;
            return retDc;
        }
        UsbConfiguration configuration = dc.device.getConfiguration(0);
        if (configuration==null)
        {
            logs("no config");
            devConn.close();
            retDc.lastError = PRNCommands.STAT_CANNOT_CONFIG_INTERFACE;
            return retDc;
        }
        boolean retSetConf = devConn.setConfiguration(configuration);
        if (!retSetConf) {
            logs("cannot set config");
            devConn.close();
            retDc.lastError = PRNCommands.STAT_CANNOT_CONFIG_INTERFACE;
            return retDc;
        }

        // Passing true to claimInterface forces the kernel driver off the interface if one holds
        // it.
        if (!devConn.claimInterface(dc.usbInterface, true)) {
            logs("Open: if not claimed");
            devConn.close();
            retDc.lastError = PRNCommands.STAT_CANNOT_CLAIM_INTERFACE;
            return retDc;
        }

        // The connection is published only once the interface is claimed, so a non-null
        // usbDevConnection always means a fully opened channel.
        retDc.usbDevConnection = devConn;
        return retDc;
    }

}
