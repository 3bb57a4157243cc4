/*
 * Publishes the print station on the local network as a DNS-SD "_printer._tcp" service and runs
 * the TCP server that receives print jobs. start() opens a listening socket, requests Android NSD
 * registration for its port, then starts a WorkLoopExecutor and a ServerThread that hands accepted
 * connections to the USB print manager. Registration completes asynchronously through the
 * RegistrationListener callbacks, which read the port saved in tmpLocalPort and publish a
 * ServerInfo. stop() reverses this by unregistering, closing the server thread and quitting the
 * executor.
 */
package com.galvator.boha.usbprinterlib.printstation;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.util.Log;

import com.galvator.boha.usbprinterlib.interfaces_private.IConfiguration;
import com.galvator.boha.usbprinterlib.printerInfo.SystemInfo;
import com.galvator.boha.usbprinterlib.printerInfo.SystemInfoEx;
import com.galvator.boha.usbprinterlib.usbprint.USBPrinterManager;

import java.net.ServerSocket;

/**
 * Implementation of App to register/unregister Print Service
 */
public class NetShareManager implements NsdManager.RegistrationListener {
    /**
     * Base name used when the constructor receives a null service name; createServiceName may
     * append part of the serial number.
     */
    public static final String DefaultServiceName = "BOHA! Virtual Print Station";

    static final String serviceType = "_printer._tcp";
    public static class ServerInfo {
        public final String name;
        public final int port;

        public ServerInfo(String name, int port) {
            this.name = name;
            this.port = port;
        }

        @Override public String toString() { return name + ":" + port; }
    }

    private final Context context;
    private final IConfiguration config;
    private final USBPrinterManager printManager;
    private final String serviceName;

    /**
     * Port handed from start() to onServiceRegistered, because the NSD callback arrives later; it
     * is reset to -1 on failure or unregistration.
     */
    private int tmpLocalPort;
    /**
     * Null until registration is confirmed, and again after stop() or onServiceUnregistered.
     */
    private ServerInfo serverInfo;  // available via onServiceRegistered, remains alive until onServiceUnregistered

    /**
     * registered1 is set as soon as a registration request is accepted and gates both
     * re-registration and unregistration; registered2 is set only by the success callback.
     */
    private boolean registered1=false, registered2 = false;
    private ServerThread serverThread = null;
    private WorkLoopExecutor workLoopExecutor = null;

    public NetShareManager(Context context, IConfiguration config, USBPrinterManager printManager,
                           String theServiceName) {
        this.context = context;
        this.config = config;
        this.printManager = printManager;
        this.serviceName = theServiceName == null ? DefaultServiceName : theServiceName ;
    }


    private String createServiceName() {
        // Uses the last four characters but one of a serial longer than four, e.g. "ABCDEFGH"
        // (length 8) gives substring(3, 7) = "DEFG"; a serial of four or fewer characters is used
        // whole.
        String serviceName = this.serviceName;
        // append serial-no if possible
        SystemInfoEx sysInfo = config.getSystemInfo();
        if (sysInfo != null) {
            String serialNo = sysInfo.getSerialNumber();
            String viewNo = null;
            if (serialNo != null) {
                int len = serialNo.length();
                if (len > 4) {
                    viewNo = serialNo.substring(len - 5, len-1);
                }
                else viewNo = serialNo;
            }
            if (viewNo !=null ) {
                serviceName = this.serviceName + " " + viewNo;
            }
        }
        return serviceName;
    }

    private static void log(String msg) {
        Log.d("NetShareManager", msg);
    }

    /**
     * Convenience to cancel all outstanding jobs
     */
    public void cancelAllJobs() {
        printManager.cancelAllJobs();
    }


    public ServerInfo getServerInfo() { return serverInfo; }

    // initialize a server socket
    protected ServerSocket initializeServerSocket() {
        ServerSocket ret = null;
        // open a socket
        try {
            //Create socket
            int portNumber = 9100;
            // Port 9100 is tried first; if it is taken or refused, the fallback below binds port 0
            // so the system picks a free port, which start() then advertises.
            ret = new ServerSocket(portNumber);
        }
        catch (Exception e) {   //default port
            log("Cannot open port: " + 9100);
            try {
                //Create random port socket
                ret = new ServerSocket(0);
                log("Run on port: " + ret.getLocalPort());
            } catch (Exception e1) {
                log("Cannot open port (0)");
                e1.printStackTrace();
                // Null tells start() to abort without registering or starting threads.
                ret = null;
            }
        }
        return ret;
    }

    public boolean isRunning() {
        // True from a successful start() until stop(); a failed socket bind leaves it false.
        return serverThread != null;
    }

    // callback of registration
    @Override
    public void onRegistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
        // Clearing registered1 lets a later registerService call try again.
        registered1 = false;
        tmpLocalPort = -1;
        log("ss.Failed " + errorCode);
    }


    @Override
    public void onServiceRegistered(NsdServiceInfo serviceInfo) {
        registered2 = true;
        // Takes the name reported back by the framework rather than recomputing createServiceName,
        // paired with the port saved by start().
        serverInfo = new ServerInfo(serviceInfo.getServiceName(), tmpLocalPort);
        log("ss.Registered " + serverInfo );
    }

    @Override
    public void onServiceUnregistered(NsdServiceInfo serviceInfo) {
        registered2 = false;
        serverInfo = null;
        tmpLocalPort = -1;
        log("ss.Unregistered");
    }
    @Override
    public void onUnregistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
        log("ss.un.Failed " + errorCode);
    }

    static final String fwid="1.2.3";

    protected void registerService(int localPort) {
        // Skips a second request while one is outstanding or registered; onRegistrationFailed and
        // stop() clear this flag.
        if (registered1) {
            log("already registered, skip");
            return;
        }

        NsdServiceInfo serviceInfo  = new NsdServiceInfo();
        serviceInfo.setServiceName(createServiceName());
        serviceInfo.setServiceType(serviceType);
        serviceInfo.setPort(localPort);
        serviceInfo.setAttribute("location", "Tablet Virt");
        serviceInfo.setAttribute("txtvers", "1");
        serviceInfo.setAttribute("FirmwareV", fwid);
        serviceInfo.setAttribute("fwid", fwid);
        serviceInfo.setAttribute("mech-count", "2");
        serviceInfo.setAttribute("MFG", "Transact Technologies, Inc.");
        serviceInfo.setAttribute("MDL", "BOHA! Print Station");
        serviceInfo.setAttribute("Note", "//TODO: write a note");
        if (config.getBuildInfo() != null) {
            String buildTm = config.getBuildInfo().build_time;
            // TXT attributes are added only for non-null build values.
            if (buildTm != null) serviceInfo.setAttribute("build-tm", buildTm);
            String buildHash = config.getBuildInfo().build_hash;
            if (buildHash != null) serviceInfo.setAttribute("build-h", buildHash);
        }
        SystemInfo sysInfo = config.getSystemInfo();
        if (sysInfo != null) {
            if (sysInfo.versionName != null) serviceInfo.setAttribute("v-name", sysInfo.versionName);
            serviceInfo.setAttribute("v-code", "" + sysInfo.versionCode);
        }

        NsdManager nsdManager = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
        try {
            nsdManager.registerService(serviceInfo, NsdManager.PROTOCOL_DNS_SD, this);
            // Set only if registerService did not throw; on an exception the flag stays false, so
            // stop() will not unregister.
            registered1 = true;
        }
        catch (IllegalArgumentException e) {
            log( "Error:" + e.getMessage());
        }
        catch (Exception e) {
            log( "Error:" + e.getMessage());
        }
    }

    public void start() {
        ServerSocket serverSocket = initializeServerSocket();
        if (serverSocket == null) {
            log("cannot init s.socket");
            return;
        }
        int localPort = serverSocket.getLocalPort();
        // Must be stored before registerService, since the success callback builds ServerInfo from
        // it.
        tmpLocalPort = localPort;   // read when registration completes
        registerService(localPort);
        // The executor is started before the server thread so that every client thread receives a
        // running executor.
        workLoopExecutor = new WorkLoopExecutor();
        workLoopExecutor.start();

        // Create the server thread
        serverThread = new ServerThread(context, serverSocket, workLoopExecutor, printManager);
        // and start it
        serverThread.start();
    }

    public void stop() {
        // Cleared at once rather than waiting for onServiceUnregistered, so getServerInfo returns
        // null right after stop().
        serverInfo = null;
        if (registered1) {
            registered1 = false;
            NsdManager nsdManager = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
            nsdManager.unregisterService(this);
        }

        if (serverThread != null) {
            // Closing the socket makes the blocked accept() throw, which ends the server loop.
            serverThread.exit();
            serverThread = null;
        }

        if (workLoopExecutor != null) {
            workLoopExecutor.quit();
            workLoopExecutor = null;
        }
    }
}
