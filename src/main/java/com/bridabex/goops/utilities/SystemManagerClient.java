/*
 * Sends one-shot commands to a separate system-manager service over Android's Messenger IPC. Each
 * public command builds a Message carrying a SystemMessageType code and a data Bundle, stores it
 * in pendingMessage, and then binds. When the connection arrives, onServiceConnected sends that
 * message and unbinds straight away. pendingMessage holds one message at a time, so a second
 * command issued before the connection arrives replaces the first. The lock-task package name
 * lives in a static field, so a later stop call, even from another instance, sends the name the
 * last start call used.
 */
package com.bridabex.goops.utilities;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.List;

public class SystemManagerClient {
    private static final String TAG = "c";
    /**
     * Set when the connection delivers a Messenger and cleared on unbind or disconnect.
     * sendToService and unbindService do nothing while it is false.
     */
    boolean bound;
    Context context;

    public SystemManagerClient(Context context) {
        this.context = context;
    }

    Messenger messenger = null;
    Message pendingMessage;
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            SystemManagerClient.this.messenger = new Messenger(service);
            bound = true;

            // Sends whichever command was stored last, then unbinds at once, so each bind carries
            // one message.
            sendToService(pendingMessage);

            unbindService();
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Runs when the service connection is lost while still bound.
            messenger = null;
            bound = false;
        }
    };
    private void bindToService() {
        try {
            Intent serviceIntent = new Intent();
            String packageName = "com.telrevio.systemmanager";

            String className =  "com.telrevio.systemmanager.AverySystemService";
            // The explicit component is set only when that package is installed; otherwise the
            // intent names no component.
            if (isPackageInstalled(context, packageName)) {
                serviceIntent.setClassName(packageName, className);
            }
            // BIND_AUTO_CREATE starts the service if it is not running. The boolean result is not
            // checked, so a refused bind leaves pendingMessage unsent.
            context.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            System.out.println("Exception ERROR");
            e.printStackTrace();
        }
    }
    private void sendToService(Message message) {
        if (!bound) return;
        try {
            // A RemoteException, thrown when the remote process has died, is only printed.
            messenger.send(message);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    private void unbindService() {
        if (!bound) return;
        try {
            context.unbindService(connection);
            bound = false;
        } catch (Exception e) {
            System.out.println("Exception ERROR");
            e.printStackTrace();
        }
    }
    public void addLockTaskPackage(String packageName){
        // Message.obtain takes a pooled Message whose what field is set to code 4, and getData
        // creates its Bundle on first use.
        pendingMessage = Message.obtain(null, SystemMessageType.MSG_ADD_LOCK_TASK_PACKAGE.getCode());
        pendingMessage.getData().putString("packageName", packageName);
        bindToService();
    }

    public void setTimezone(String timeZoneID){
        pendingMessage = Message.obtain(null, SystemMessageType.MSG_SET_TIMEZONE.getCode());
        pendingMessage.getData().putString("timeZoneID", timeZoneID);
        bindToService();
    }

    /**
     * Static, so it is shared by all instances, and empty until startLockTaskMode runs.
     * stopLockTaskMode sends whatever it holds.
     */
    private static String packageNameForLockTaskMode = "";

    public void startLockTaskMode(String packageName) {
        pendingMessage = Message.obtain(null, SystemMessageType.MSG_START_LOCK_TASK_MODE.getCode());
        packageNameForLockTaskMode = packageName;
        pendingMessage.getData().putString("packageName", packageNameForLockTaskMode);
        bindToService();
    }
    public void stopLockTaskMode(boolean openDefaultHomeLauncher){
        pendingMessage = Message.obtain(null, SystemMessageType.MSG_STOP_LOCK_TASK_MODE.getCode());
        // Reuses the name stored by the last startLockTaskMode rather than taking one as an
        // argument.
        pendingMessage.getData().putString("packageName", packageNameForLockTaskMode);
        pendingMessage.getData().putBoolean("needOpenDefaultHomeLauncher", openDefaultHomeLauncher);
        bindToService();
    }

    /**
     * Codes are sent as Message.what and are grouped by tens: 0 to 10 for device and lock-task
     * commands, the 20s for Wi-Fi, the 30s for time, 40 for stopping a package and 50 for the time
     * server.
     */
    enum SystemMessageType {
        MSG_SET_ETHERNET_NONE(0),
        MSG_SET_ETHERNET_STATIC(1),
        MSG_SET_ETHERNET_DHCP(2),
        MSG_DEVICE_REBOOT(3),
        MSG_ADD_LOCK_TASK_PACKAGE(4),
        MSG_REMOVE_LOCK_TASK_PACKAGE(5),
        MSG_START_LOCK_TASK_MODE(6),
        MSG_STOP_LOCK_TASK_MODE(7),
        MSG_CLEAR_DEVICE_OWNER_APP(8),
        MSG_UPDATE_APK(9),
        MSG_SET_PERMISSION_GRANT(10),

        MSG_ADD_WIFI_NETWORK(20),
        MSG_SET_WIFI_STATIC(21),
        MSG_SET_WIFI_DHCP(22),
        MSG_DELETE_ALL_WIFI_CONFIGS(23),

        MSG_SET_TIMEZONE(30),
        MSG_RESET_TIMEZONE(31),
        MSG_SET_AUTOTIME(32),

        MSG_FORCE_STOP_PACKAGE(40),

        MSG_SET_NTP_SERVER(50);

        private final int code;

        SystemMessageType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Scans every installed application, with flag 0, comparing package names exactly. On Android
     * 11 and later, package visibility rules can leave packages out of this list.
     */
    public static boolean isPackageInstalled(Context context, String targetPackage) {
        List<ApplicationInfo> packages;
        PackageManager pm;

        pm = context.getPackageManager();
        packages = pm.getInstalledApplications(0);
        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.equals(targetPackage))
                return true;
        }
        return false;
    }
}
