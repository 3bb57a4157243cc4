/*
 * Extends the printer hub to watch one more device, the DUT, recognized by vendor 0x0613 and
 * product 39177. It numbers PRIDs differently from the base class and counts the DUT as supported,
 * so the DUT is logged and asked for permission. It also remembers the last DUT seen together with
 * its permission state. Each event override updates that state, runs the base handling, then
 * notifies an AttachListener held by weak reference: dutAttached once the DUT is both attached and
 * permitted, dutDetached when it is unplugged.
 */
package com.galvator.boha.usbprinterlib.usbprint;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.galvator.boha.usbprinterlib.common.PRNCommands;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * USB hub that also accepts a DUT device besides the printers.
 */
public class UsbHubDut extends UsbHub {
    /**
     * Permission state of deviceDUT as last read by setDut; used to detect the first grant.
     */
    private boolean dutHasPermission = false;
    private UsbDevice deviceDUT;
    /**
     * Weak reference, so the hub does not keep the listener alive; the caller must hold its own
     * reference to it.
     */
    private WeakReference<AttachListener> attachListenerRf;

    public UsbHubDut(Context context) {
        super(context);
    }

    @Override
    protected Map<Integer, PRNCommands.PrinterType> createMapPRID() {
        Map<Integer, PRNCommands.PrinterType> map = new HashMap<Integer, PRNCommands.PrinterType>();

        // Swaps the base numbering of WS9900 and XL9800: here PRID 0 is WS9900 and 4 is XL9800,
        // while I9000 stays at 2.
        map.put(0, PRNCommands.PrinterType.WS9900);
        map.put(2, PRNCommands.PrinterType.I9000);
        map.put(4, PRNCommands.PrinterType.XL9800);

        return map;
    }


    /**
     * null clears the DUT state; a non-DUT device is ignored and leaves the state as it was.
     */
    private void setDut(UsbDevice dev) {
        if (dev == null) {
            deviceDUT = null;
            dutHasPermission = false;
        }
        else if (isDUT(dev)) {
            deviceDUT = dev;
            UsbManager usbManager = (UsbManager)context.getSystemService(Context.USB_SERVICE);
            dutHasPermission = usbManager.hasPermission(dev);
        }
    }

    public UsbDevice findDutDevice() {
        UsbManager manager = (UsbManager)context.getSystemService(Context.USB_SERVICE);
        if (manager == null) {
            log("Err: no usb manager");
            return null;
        }
        HashMap<String,UsbDevice> devMap = manager.getDeviceList();
        for(UsbDevice dev: devMap.values()) {
            if (isDUT(dev)) {
                return dev;
            }
        }
        return null;
    }

    @Override
    protected boolean isDeviceSupported(UsbDevice dev) {
        if (dev == null) {
            return false;
        }
        return (isPrinter(dev) || isDUT(dev));
    }

    protected static boolean isDUT(UsbDevice dev) {
        if (dev == null) {
            return false;
        }
        return isDUT(dev.getVendorId(), dev.getProductId());
    }

    protected static boolean isDUT(int vendorId, int productId) {
        boolean dut = false;
        if (vendorId == 0x0613) {
            if (productId == 39177) {
                dut = true;
            }
        }
        return dut;
    }

    @Override
    public void onDestroy() {
        // Drops the listener before the base class unregisters the receiver.
        setAttachListener(null);
        super.onDestroy();
    }

    @Override
    protected void onUsbDevAttached(UsbDevice uDev) {
        // The listener hears of an attach only if permission is already held; otherwise the base
        // class requests it, and the later reply triggers dutAttached from onUsbPermissionGranted.
        boolean isDUT = false;
        if (isDUT(uDev)) {
            setDut(uDev);
            isDUT = dutHasPermission;
        }
        super.onUsbDevAttached(uDev);
        if (isDUT) {
            AttachListener l = attachListenerRf == null ? null : attachListenerRf.get();
            if (l != null) {
                l.dutAttached(deviceDUT);
            }
        }
    }

    @Override
    protected void onUsbDevDetached(UsbDevice uDev) {
        boolean isDUT = false;
        if (isDUT(uDev)) {
            // Clears the DUT state before the base handling; the listener is then told
            // unconditionally, even if permission was never granted.
            setDut(null);
            isDUT = true;
        }
        super.onUsbDevDetached(uDev);
        if (isDUT) {
           AttachListener l = attachListenerRf == null ? null : attachListenerRf.get();
            if (l != null) {
                l.dutDetached(uDev);
            }
        }
    }

    @Override
    protected void onUsbPermissionGranted(UsbDevice uDev) {
        boolean isDUT = false;
        if (isDUT(uDev)) {
            // notify only when the permission has just been obtained
            boolean notifyPermission = false;
            // For example, a DUT attached without permission leaves dutHasPermission false; a
            // granting reply makes it true and notifies once, while a repeated reply or a denial
            // does not notify.
            if (dutHasPermission == false) {
                notifyPermission = true;
            }
            setDut(uDev);
            if (dutHasPermission && notifyPermission) {
                isDUT = true;
            }
        }
        super.onUsbPermissionGranted(uDev);
        if (isDUT) {
            AttachListener l = attachListenerRf == null ? null : attachListenerRf.get();
            if (l != null) {
                l.dutAttached(uDev);
            }
        }
    }

    public void setAttachListener(AttachListener l) {
        attachListenerRf = l == null ? null : new WeakReference<AttachListener>(l);
    }


    public interface AttachListener {
        void dutAttached(UsbDevice dev);
        void dutDetached(UsbDevice dev);
    }
}
