/*
 * Tracks one network service found through Android's NsdManager, or a fixed host and port taken
 * from a wireless config (id -1, called predefined), and acts as its own resolve listener.
 * startResolve passes the descriptor to NsdManager.resolveService. The success or failure callback
 * then updates the resolved flag, error code and service info before notifying a listener that is
 * held only weakly. The IP, port and address getters read either the predefined host and port or
 * the latest NsdServiceInfo. Equality and hashing use only the id, and an attached printer status
 * takes precedence for the mechanism count.
 */
package com.galvator.boha.usbprinterlib.wireless.managers;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.util.Log;

import com.galvator.boha.usbprinterlib.interfaces.IWirelessConfig;
import com.galvator.boha.usbprinterlib.wireless.job.PDataJob_PSStatus;
import com.galvator.boha.usbprinterlib.wireless.managers.helpers.NetServiceError;

import java.util.Objects;

import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.util.Comparator;

public class NetServiceDescriptor implements NsdManager.ResolveListener
{
    public interface Listener
    {
        void onResolveEnded(NetServiceDescriptor descr);
    }
    /**
     * An id of -1 marks a predefined descriptor; isPredefined, equals and hashCode all depend on
     * this field.
     */
    public final int id;
    private final String serviceName;
    public final String host;
    public final int port;
    private NsdServiceInfo nsdSvcInfo;
    /**
     * Held weakly so the descriptor does not keep its listener alive; once the listener is
     * collected, resolve callbacks simply notify no one.
     */
    private final WeakReference<Listener> listener;
    private int resolveFailCount=0;
    private boolean resolved = false;
    private boolean isResolving = false;
    private boolean isLost = false;
    private int resolveError;
    private PDataJob_PSStatus lastStatus = null;
    private long statusTimestamp = 0;
    static private int dbgLevel = 0;

    /**
     * Sorts by service name in descending order; null names always sort first.
     */
    public static Comparator<NetServiceDescriptor> nameComparator = (a, b) ->
    {
        if(a.serviceName==null)
            return b.serviceName==null ? 0 : -1;
        if(b.serviceName==null)
            return 1;
        return b.serviceName.compareTo(a.serviceName);
    };

    public NetServiceDescriptor(int id, NsdServiceInfo serviceInfo, Listener l)
    {
        this.id = id;
        this.nsdSvcInfo = serviceInfo;
        this.serviceName = serviceInfo == null ? null : serviceInfo.getServiceName();

        listener = new WeakReference<>(l);

        host = null;
        port = 0;
    }

    public NetServiceDescriptor(IWirelessConfig wcfg, Listener l)
    {
        id = -1;
        nsdSvcInfo = null;
        // A predefined descriptor gets a fixed literal name and starts out resolved, because its
        // host and port are already known and it never goes through NsdManager.
        serviceName = "\\.";

        listener = new WeakReference<>(l);

        resolved = true;
        host = wcfg.getHost();
        port = wcfg.getPort();
    }

    private void clear()
    {
        // Predefined descriptors keep their state, so stop and onDestroy only reset discovered
        // ones.
        if(isPredefined())
            return;

        resolveFailCount=0;
        resolveError = 0;
        isResolving = false;
        resolved = false;
        // Dropping the service info makes getIP and getInetAddress return null and getPort return
        // 0 until a new info arrives through a callback or updateServiceInfo.
        nsdSvcInfo = null;
    }

    private void log(String msg)
    {
        if(dbgLevel !=0)
            Log.d("NetServiceDescriptor", msg+" ("+getLongName()+")");
    }

    static void setDebugLevel(int dbgLevel)
    {
        NetServiceDescriptor.dbgLevel = dbgLevel;
    }

    @Override
    public boolean equals(Object obj)
    {
        if(obj == null)
            return false;

        if(this == obj)
            return true;

        if(!(obj instanceof NetServiceDescriptor))
            return false;

        NetServiceDescriptor other = (NetServiceDescriptor) obj;
        // Only the id is compared, so two descriptors with the same id are equal even if their
        // names differ; hashCode hashes the same single field.
        return id == other.id;
    }

    public String getIP()
    {
        if(isPredefined())
            return host;

        return nsdSvcInfo == null ?
                null:
                nsdSvcInfo.getHost() == null? null : nsdSvcInfo.getHost().getHostAddress();
    }

    public InetAddress getInetAddress()
    {
        if(isPredefined()) {
            try
            {
                // The stored host may be a name that needs a lookup; on any failure the stack
                // trace is printed and null is returned.
                return InetAddress.getByName(host);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            return null;
        }

        return nsdSvcInfo == null ? null : nsdSvcInfo.getHost();
    }

    public boolean getIsResolving()
    {
        return isResolving;
    }

    public PDataJob_PSStatus getLastStatus()
    {
        return lastStatus;
    }

    public String getLocationInfo()
    {
        if(nsdSvcInfo == null)
            return null;

        // The lowercase key is tried first, then the capitalized one; the bytes are decoded with
        // the platform default charset.
        byte[] v = nsdSvcInfo.getAttributes().get("location");
        if(v==null)
            v = nsdSvcInfo.getAttributes().get("Location");
        return v==null? null : new String(v);
    }

    public String getLongName()
    {
        return String.format("#%02x %s", id, serviceName);
    }

    public int getMechCount()
    {
        // A live status reported by the device is preferred over the count advertised in the
        // service record.
        if (lastStatus == null)
            return getMechCountRecord();
        return lastStatus.getMechCount();
    }

    public int getMechCountRecord()
    {
        if(nsdSvcInfo == null)
            return -1;

        byte [] v = nsdSvcInfo.getAttributes().get("mech-count");
        // The value is parsed as decimal text; a non-numeric value makes Integer.parseInt throw
        // NumberFormatException.
        if(v!=null)
            return Integer.parseInt(new String(v));

        return -1;
    }

    public NsdServiceInfo getNsdServiceInfo()
    {
        return nsdSvcInfo;
    }

    public int getPort()
    {
        if(isPredefined())
            return port;

        return nsdSvcInfo==null ? 0: nsdSvcInfo.getPort();
    }

    public int getResolveError()
    {
        return resolveError;
    }

    public String getResolveErrorString()
    {
        String r;
        switch(resolveError) {
            case 0: return "OK";
            case NsdManager.FAILURE_ALREADY_ACTIVE: return "FAILURE_ALREADY_ACTIVE";
            case NsdManager.FAILURE_MAX_LIMIT: return "FAILURE_MAX_LIMIT";
            // Codes other than the two named ones are shown as the bare number in parentheses, so
            // code 7 gives "(7)".
            default: r = "(" + resolveError + ")";
        }

        return r;
    }

    public int getResolveFailCount()
    {
        return resolveFailCount;
    }

    public String getServiceName()
    {
        return serviceName;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(id);
    }

    public boolean isLost()
    {
        return isLost;
    }

    public boolean isPredefined()
    {
        return -1 == id;
    }
    public boolean isResolved()
    {
        return resolved;
    }

    public void markFound()
    {
        isLost = false;
    }

    public void markLost()
    {
        isLost = true;
        // A lost service forgets its info but keeps its resolved flag, so isResolved can stay true
        // while the address getters return null.
        nsdSvcInfo = null;
    }

    public void onDestroy()
    {
        clear();
        if(listener!=null)
            listener.clear();
    }

    @Override
    public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode)
    {
        // Failures add up across attempts; only clear() resets the count.
        resolveFailCount++;
        isResolving = false;
        this.resolveError = errorCode;
        resolved = false;

        // updateServiceInfo throws AssertionError if the callback reports a different service name
        // from the one this descriptor was created with.
        updateServiceInfo(serviceInfo);
        log("ResolveFailed: (" + errorCode + ") "+ NetServiceError.getErrorCodeString(errorCode));

        // The listener is notified after the state above is set, so it sees the final failure
        // state.
        if(listener.get() != null)
            listener.get().onResolveEnded(this);
    }

    @Override
    public void onServiceResolved(NsdServiceInfo serviceInfo)
    {
        isResolving = false;
        resolveError = 0;
        resolved = true;

        updateServiceInfo(serviceInfo);
        log("Resolved");

        Listener l = listener.get();
        if (l != null)
            l.onResolveEnded(this);
    }

    public void startResolve(NsdManager nsdManager)
    {
        if(isPredefined())
            return;

        // isResolving is cleared only by a callback, by clear(), or by the catch below, so a
        // resolve that never calls back blocks further attempts until stop is called.
        if(isResolving) {
            log("_startResolve: already resolving, skip");
            return;
        }

        resolveError = 0;
        isResolving = true;
        log("_startResolve:");

        try
        {
            nsdManager.resolveService(nsdSvcInfo, this);
        }
        catch (Exception ignored)
        {
            // If resolveService throws, no failure is counted and no callback or listener is
            // invoked; resetting the flag lets a later call try again.
            isResolving = false;
        }
    }

    public void stop()
    {
        clear();
    }

    @Override
    public String toString()
    {
        return "NetServiceDescriptor<#"+String.format("%02x", id)+">  ip:"+getInetAddress()+":"+getPort() + " '" + serviceName+"'";
    }

    public void updateServiceInfo(NsdServiceInfo serviceInfo)
    {
        if(this.serviceName != null && serviceInfo != null)
        {
            // A null service name on either side skips the check, so the first info can be
            // attached freely.
            if(!this.serviceName.contentEquals(serviceInfo.getServiceName()))
                throw new AssertionError("Service name is different");
        }

        nsdSvcInfo = serviceInfo;
    }

    public void updateStatus(PDataJob_PSStatus status)
    {
        lastStatus = status;
        // The timestamp records when this status was attached, in wall-clock milliseconds.
        statusTimestamp = System.currentTimeMillis();
    }

}
