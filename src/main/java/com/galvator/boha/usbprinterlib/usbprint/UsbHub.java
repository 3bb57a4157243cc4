/*
 * Tracks USB printers attached to the Android device and obtains the user's permission to use
 * them. One instance registers itself as receiver for attach, detach and its own permission-reply
 * broadcast, and onReceive routes each to onUsbDevAttached, onUsbDevDetached or
 * onUsbPermissionGranted. Permission requests go out one at a time: devAskingPermission holds the
 * device being asked and waitingPermissionDevices queues the rest, which each permission reply
 * advances. Printers are also addressed by a PRID, an even number that mapPRID maps to a printer
 * type, and getDeviceWithPRID resolves one to a connected device. onDestroy must be called to
 * unregister the receiver.
 */
package com.galvator.boha.usbprinterlib.usbprint;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.util.Log;

import com.galvator.boha.usbprinterlib.common.PRNCommands;
import com.galvator.boha.usbprinterlib.common.UsbDev;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UsbHub extends BroadcastReceiver {
    /**
     * Action of the permission-reply broadcast; the PendingIntent sent with each request carries
     * it, and the constructor's first filter receives it.
     */
    protected static final String ACTION_USB_PERMISSION = "transact.boha.printer.USB_PERMISSION";

    /**
     * Product ids that isPrinter accepts under vendor 0x0613.
     */
    protected static final List<Integer> DEVICE_PIDs = Arrays.asList(0x9000, 0x9800, 0x9900);
    /**
     * Mask applied by fixPRID; it clears bit 0 and every bit above bit 7.
     */
    protected static int MASK = 0xfe;

    protected final Context context;
    protected final PendingIntent permissionIntent;
    protected static int debugLevel = 0;
    /**
     * PRID to printer type, built once in the constructor by the overridable createMapPRID, which
     * UsbHubDut replaces.
     */
    protected final Map<Integer, PRNCommands.PrinterType> mapPRID;
    protected List<UsbDev> waitingPermissionDevices = new ArrayList<UsbDev>();
    /**
     * Device whose permission request is outstanding, or null when none is; requests for other
     * devices wait in waitingPermissionDevices.
     */
    protected UsbDev devAskingPermission = null;

    protected Map<Integer, PRNCommands.PrinterType> createMapPRID() {
        Map<Integer, PRNCommands.PrinterType> map = new HashMap<Integer, PRNCommands.PrinterType>();

        map.put(0, PRNCommands.PrinterType.XL9800);
        map.put(2, PRNCommands.PrinterType.I9000);
        map.put(4, PRNCommands.PrinterType.WS9900);

        return map;
    }

    /**
     * Normalizes a PRID to its even base value: 3 & 0xfe = 2 and 5 & 0xfe = 4, so an odd id
     * selects the same device as the id just below it.
     */
    public static int fixPRID(int id) {
        return id & MASK;
    }

    public static String getDeviceVPD(UsbDevice device) {
        if (device == null) {
            return null;
        }
        final String s = String.format("[%04x:%04x]", device.getVendorId(), device.getProductId());

        return s;
    }

    /**
     * Returns the key that maps to prodType, -1 for null, and 0x10 when the type is absent from
     * the map; each type is mapped once, so the HashMap's iteration order does not change the
     * result.
     */
    protected int getFirstPRID(PRNCommands.PrinterType prodType) {
        if (prodType == null) {
            return -1;
        }
        for(Integer prid: mapPRID.keySet()) {
            PRNCommands.PrinterType pt = mapPRID.get(prid);
            if ((pt != null) && (pt == prodType)) {
                return prid;
            }
        }
        return 0x10;
    }

    protected int getFirstPRID(UsbDevice dev) {
        if (dev == null) {
            return -1;
        }
        PRNCommands.PrinterType prodType = PRNCommands.PrinterType.fromVidPid(dev.getVendorId(),
                dev.getProductId());
        return getFirstPRID(prodType);
    }



    public UsbHub(Context context) {
        this.context = context;
        mapPRID = createMapPRID();
        // FLAG_MUTABLE lets the system add the device and grant result to the delivered intent;
        // setPackage limits the broadcast to this app.
        this.permissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_USB_PERMISSION).setPackage(context.getPackageName()), PendingIntent.FLAG_MUTABLE);
        // The receiver is registered under two filters; the single unregisterReceiver in onDestroy
        // removes both.
        context.registerReceiver(this, new IntentFilter(ACTION_USB_PERMISSION));

        final IntentFilter filter = new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);

        context.registerReceiver(this, filter);
    }

    protected boolean isDeviceSupported(UsbDevice dev) {
        return isPrinter(dev);
    }


    protected static boolean isPrinter(UsbDevice dev) {
        if (dev == null) {
            return false;
        }

        if (dev.getVendorId() == 0x0613) {
            int pid = dev.getProductId();
            if (DEVICE_PIDs.contains(pid)) {
                return true;
            }
        }

        return false;
    }

    protected void addDevice(UsbDevice dev) {
        if (dev == null) {
            return;
        }
        if (!isPrinter(dev)) {
            return;
        }
        log("addDevice:" + usbDevice2str(dev));
    }

    protected void removeDevice(UsbDevice dev) {
        if (dev == null) {
            return;
        }
        if (!isPrinter(dev)) {
            return;
        }
        log("removeDevice:" + usbDevice2str(dev));
    }

    protected static void log(String s) {
        Log.d("UsbHub", s);
    }

    protected static void log2(String s) {
        if (debugLevel >= 2) {
            log(s);
        }
    }

    public static void setDebugLevel(int level) {
        debugLevel = level;
    }

    /**
     * Counts devices that PrinterType.fromVidPid recognizes, using that test rather than
     * isPrinter.
     */
    public int getCount() {
        int count = 0;
        UsbManager manager = (UsbManager)context.getSystemService(Context.USB_SERVICE);
        HashMap<String,UsbDevice> devMap = manager.getDeviceList();
        for(UsbDevice dev: devMap.values()) {
            PRNCommands.PrinterType type = PRNCommands.PrinterType.fromVidPid(dev.getVendorId(),
                    dev.getProductId());
            if (type != null) {
                count++;
            }
        }
        return count;
    }

    /**
     * Asks permission for each recognized printer that lacks it and returns their [vvvv:pppp] ids,
     * one per line; an empty string means nothing was requested. Requests after the first are
     * queued by requestUsbPermission.
     */
    public String requestPermissions() {
        String result = "";
        UsbManager manager = (UsbManager)context.getSystemService(Context.USB_SERVICE);
        HashMap<String,UsbDevice> devMap = manager.getDeviceList();
        for(UsbDevice dev: devMap.values()) {
            PRNCommands.PrinterType printerType = PRNCommands.PrinterType.fromVidPid(dev.getVendorId(),
                    dev.getProductId());
            if (printerType != null) {
                if (false == hasPermission(dev)) {
                    requestUsbPermission(dev);
                    result = result + getDeviceVPD(dev) + "\n";
                }
            }
        }
        return result;
    }

    /**
     * The argument is masked first, so 2 and 3 both match the device whose type maps to PRID 2,
     * and a type missing from mapPRID matches 0x10; the first match in the manager's list is
     * returned, or null.
     */
    public UsbDevice getDeviceWithPRID(int prid) {
        prid = UsbHub.fixPRID(prid);
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        HashMap<String,UsbDevice> devMap = manager.getDeviceList();
        for (UsbDevice dev : devMap.values()) {
            PRNCommands.PrinterType printerType = PRNCommands.PrinterType.fromVidPid(dev.getVendorId(), dev.getProductId());
            if (printerType == null) {
                continue;
            }
            int devPrid = getFirstPRID(printerType);
            if (prid == devPrid) {
                return dev;
            }
        }
        return null;
    }

    public boolean isValid(int prid) {
        return getDeviceWithPRID(prid) != null;
    }

    public ArrayList<UsbDevice> listAllPrinters() {
        ArrayList<UsbDevice> list = new ArrayList<>();
        UsbManager manager = (UsbManager)context.getSystemService(Context.USB_SERVICE);
        HashMap<String,UsbDevice> devMap = manager.getDeviceList();
        for(UsbDevice dev: devMap.values()) {
            if (isPrinter(dev)) {
                list.add(dev);
            }
        }
        return list;
    }

    protected boolean hasPermission(UsbDevice dev) {
        if (dev != null) {
            UsbManager usbManager = (UsbManager)context.getSystemService(Context.USB_SERVICE);
            return usbManager.hasPermission(dev);
        }
        return false;
    }

    public void onDestroy() {
        context.unregisterReceiver(this);
    }

    public void requestUsbPermission(UsbDevice dev) {
        log("requestUsbPermission: " + usbDevice2str(dev));
        if (dev == null) {
            return;
        }

        // only one permission request at a time; others are queued
        UsbDev ud = UsbDev.fromUsbDevice(dev);
        // While a request is outstanding, the device is queued once (by UsbDev equality) and asked
        // later from onUsbPermissionGranted.
        if (devAskingPermission != null) {
            if (true != waitingPermissionDevices.contains(ud)) {
                waitingPermissionDevices.add(ud);
            }
            log("getUsbPermission: skip (" + waitingPermissionDevices.size() + ")");
            return;
        }
        // Set before requestPermission so that the reply or a detach of this device can clear it.
        devAskingPermission = ud;

        UsbManager usbManager = (UsbManager)context.getSystemService(Context.USB_SERVICE);
        log("rq-perm");
        usbManager.requestPermission(dev, this.permissionIntent);
    }

    /**
     * Maps a queued UsbDev back to a currently connected UsbDevice, or returns null if none
     * matches.
     */
    protected UsbDevice findUsbDevice(UsbDev dev) {
        if (dev == null) {
            return null;
        }

        UsbManager manager = (UsbManager)context.getSystemService(Context.USB_SERVICE);
        HashMap<String,UsbDevice> devMap = manager.getDeviceList();
        for(UsbDevice uDev: devMap.values()) {
            if (dev.equalsToUsbDevice(uDev)) {
                return uDev;
            }
        }
        return null;
    }

    protected void onUsbDevAttached(UsbDevice uDev) {
        log("Attached:" + usbDevice2str(uDev));
        // isDeviceSupported is overridable, so a subclass can admit more devices; only printers go
        // through addDevice, but every supported device without permission gets a request.
        if (!isDeviceSupported(uDev)) {
            return;
        }

        if (uDev == null) {
            return;
        }
        if (isPrinter(uDev)) {
            addDevice(uDev);
        }

        if (hasPermission(uDev)) {
        }
        else {
            requestUsbPermission(uDev);
        }
    }

    /**
     * Runs for every reply on the permission action, whether granted or not, so the grant is
     * checked again at the end with hasPermission.
     */
    protected void onUsbPermissionGranted(UsbDevice uDev) {
        if (uDev == null) {
            log("Error: null device");
            return;
        }
        UsbDev ud = UsbDev.fromUsbDevice(uDev);
        // The outstanding request must be cleared before the next device is asked; otherwise
        // requestUsbPermission would only queue that device again.
        if (devAskingPermission != null) {
            if (devAskingPermission.equals(ud)) {
                devAskingPermission = null;
            }
        }
        if (true == waitingPermissionDevices.contains(ud)) {
            waitingPermissionDevices.remove(ud);
        }
        // ask for the next queued device
        if (!waitingPermissionDevices.isEmpty()) {
            // Takes the head of the queue; if that device has been unplugged, findUsbDevice
            // returns null and it is dropped, and the remaining entries wait for the next reply.
            UsbDev pendDev = waitingPermissionDevices.get(0);
            waitingPermissionDevices.remove(0);
            UsbDevice dev2 = findUsbDevice(pendDev);
            if (dev2 != null) {
                requestUsbPermission(dev2);
            }
        }

        if (hasPermission(uDev)) {
        }
        else {
            showPermissionWarningDialog(uDev);
        }
    }

    protected void onUsbDevDetached(UsbDevice uDev) {
        boolean isDev = isDeviceSupported(uDev);
        boolean isPrn = isPrinter(uDev);
        log("Detached:" + usbDevice2str(uDev));
        if (!isDev) {
            return;
        }
        if (isPrn) {
            removeDevice(uDev);
        }
        // A detached device also leaves the permission bookkeeping, so it is not asked for later.
        UsbDev ud = UsbDev.fromUsbDevice(uDev);
        if (devAskingPermission != null) {
            if (devAskingPermission.equals(ud)) {
                devAskingPermission = null;
            }
        }
        if (true == waitingPermissionDevices.contains(ud)) {
            waitingPermissionDevices.remove(ud);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        final UsbDevice uDev = (UsbDevice)intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
        log("onReceive:" + action + "; " + usbDevice2str(uDev));
        // Each broadcast carries the device in EXTRA_DEVICE; any action other than the three
        // handled here is only logged.
        switch (action) {
            case UsbManager.ACTION_USB_DEVICE_ATTACHED:
                onUsbDevAttached(uDev);
                break;
            case UsbManager.ACTION_USB_DEVICE_DETACHED:
                onUsbDevDetached(uDev);
                break;
            case ACTION_USB_PERMISSION:
                onUsbPermissionGranted(uDev);
                break;
            default:
                log("onReceive: Warning: undefined action: " + action);
                break;
        }
    }

    private void showPermissionWarningDialog(UsbDevice dev) {
    }

    protected String usbDevice2str(UsbDev dev) {
        if (dev == null) {
            return "<null dev>";
        }
        return dev.toString();
    }

    /**
     * Builds, for example, udev[0613:9000]  prn(+)  perm(-) for a supported device, or the ids
     * followed by (not supported) for any other device.
     */
    protected String usbDevice2str(UsbDevice dev) {
        if (dev == null) {
            return "<null udev>";
        }
        StringBuilder sb = new StringBuilder("udev");
        sb.append(String.format("[%04x:%04x] ", dev.getVendorId(), dev.getProductId()));
        if (isDeviceSupported(dev)) {
            boolean perm = hasPermission(dev);
            boolean prn = isPrinter(dev);
            sb.append(" prn(").append(prn ? '+' : '-').append(") ");
            sb.append(" perm(").append(perm ? '+' : '-').append(')');
        }
        else {
            sb.append("(not supported)");
        }
        return sb.toString();
    }
}
