/*
 * Discovers printer services over DNS-SD through NsdManager, keeps one descriptor per service name
 * and resolves them one at a time, then answers endpoint requests from the resolved set. Discovery
 * callbacks reach onServiceFound, which registers a descriptor through takeDescriptor with an id
 * from PRIDNameMapper and queues it in resolveQueue. onResolveEnded retries failures and pulls the
 * next queued descriptor. Found and lost services are reported to IConnectionCallback on the
 * main-looper Handler after a 100 ms delay. getEndpoint returns only invalid endpoints until
 * startBrowse has set wirelessConfig, and onDestroy sets isDead so that later callbacks are
 * ignored.
 */
package com.galvator.boha.usbprinterlib.wireless.managers;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvator.boha.usbprinterlib.interfaces.IWirelessConfig;
import com.galvator.boha.usbprinterlib.wireless.job.PDataJob_PSStatus;
import com.galvator.boha.usbprinterlib.wireless.managers.helpers.DiscoveryListenerWrap;
import com.galvator.boha.usbprinterlib.wireless.managers.helpers.NetServiceError;
import com.galvator.boha.usbprinterlib.wireless.managers.helpers.NetServiceQueue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Управление сетевыми сервисами
 */
public class NetServiceManager  implements INetServiceManager, NetServiceDescriptor.Listener, NsdManager.DiscoveryListener {

    /**
     * DNS-SD service type passed to discoverServices; only services of this type are reported to
     * the listener.
     */
    static final String serviceType = "_printer._tcp";

    /**
     * Shared by all instances; log() prints only while it is above zero, and setDebugLevel also
     * forwards the value to NetServiceDescriptor.
     */
    private static int dbgLevel = 1;

    /**
     * Passed both to discoverServices and to stopServiceDiscovery; NsdManager needs the same
     * listener object to stop a discovery, so it is replaced only in startBrowse.
     */
    private DiscoveryListenerWrap discoveryListener;
    /**
     * Main-looper handler used to post the connection callbacks; onDestroy sets it to null so that
     * later posts are skipped.
     */
    private Handler resolveHandler;
    /**
     * Set in startBrowse and cleared in stopBrowse; isBrowsing reports whether it is non-null.
     */
    private NsdManager nsdManager;
    private final PRIDNameMapper nameMapper;
    private final Context context;

    private IWirelessConfig wirelessConfig = null;

    // service name -> descriptor
    private final Map<String, NetServiceDescriptor> allServices = new HashMap<>();

    // последний успешный endpoint
    private long lastSuccessfulId = 0;

    /**
     * Descriptors waiting for resolution; startResolveNext starts one resolve at a time, gated by
     * isResolving.
     */
    final NetServiceQueue resolveQueue = new NetServiceQueue();
    private final IConnectionCallback connectionCallback;

    /**
     * Set by onDestroy; discovery callbacks that arrive afterwards return early instead of
     * recreating descriptors in the cleared map.
     */
    private boolean isDead = false;

    /**
     * Loads the persisted name-to-id pairs first, so takeDescriptor gives a printer seen in an
     * earlier run the same id again.
     */
    public NetServiceManager(Context context, IConnectionCallback connectionCallback) {
        this.context = context;
        this.connectionCallback = connectionCallback;
        resolveHandler = new Handler(Looper.getMainLooper());
        nameMapper = PRIDNameMapper.getInstance(context);
        nameMapper.loadItems();
    }


    // выборка сервиса по id (linear search)
    private NetServiceDescriptor findResolvedService(int id) {
        // Linear scan; a descriptor with this id that is not yet resolved gives null, the same as
        // an unknown id, so callers cannot tell the two apart.
        for (NetServiceDescriptor desc : allServices.values()) {
            if (id == desc.id) {
                if (!desc.isResolved()) {
                    log(String.format("#%02x is not resolved ", id) + desc.getServiceName());
                    return null;
                }
                return desc;
            }
        }
        return null;
    }

    private static void log(String message) {
        if(dbgLevel > 0) {
            Log.d("NetServiceManager", message);
        }
    }

    public static void setDebugLevel(int dbg) {
        dbgLevel = dbg;
        NetServiceDescriptor.setDebugLevel(dbg);
    }

    // start/continue resolve process
    private void startResolveNext(NetServiceDescriptor desc) {

        // With null, the next descriptor comes from the queue; otherwise the given one is enqueued
        // first, so it sits in the queue that onResolveEnded drains if a resolve is already
        // running.
        if(desc == null) {
            desc = resolveQueue.getNext();
        } else {
            resolveQueue.add(desc);
        }

        if(desc == null) {
            log("_startResolve: null desc, skip");
            return;
        }

        if(resolveQueue.isResolving()) {
            log("_startResolve: already resolving, skip");
            return;
        }

        // When nothing is resolving, the passed descriptor is started directly rather than through
        // getNext; onResolveEnded removes it from the queue once its resolve finishes.
        desc.startResolve(nsdManager);
    }

    private NetServiceDescriptor takeDescriptor(NsdServiceInfo serviceInfo) {

        String serviceName = (serviceInfo == null ? null: serviceInfo.getServiceName());
        if(serviceName == null) {
            return null;
        }

        // Known name: the existing descriptor is reused and its mapper timestamp is refreshed, so
        // save keeps the mapping for another 30 days.
        NetServiceDescriptor desc = allServices.get(serviceName);
        if (desc != null) {
            nameMapper.updateId(desc.id);
            return desc;
        }

        // New name: the mapper returns the stored id for this name or allocates the lowest free
        // one (0x10, 0x18, ...), so ids stay stable across restarts.
        int id = nameMapper.generateId(serviceName);
        nameMapper.updateId(id);
        desc = new NetServiceDescriptor(id, serviceInfo, this);
        allServices.put(serviceName, desc);

        return desc;
    }

    public Collection<NetServiceDescriptor> getAllServices() {
        // Live view of the map in hash order, including unresolved, lost and non-BOHA descriptors.
        return allServices.values();
    }

    @Override
    public IEndpointProvider.Endpoint getEndpoint(int id, int prev_id) {

        if(wirelessConfig == null) {
            log("Error: no wireless config");
            return IEndpointProvider.Endpoint.invalid(id, "no wireless config");
        }

        IWirelessConfig.Mode mode = wirelessConfig.getMode();

        // Example: id 0x13 gives rid 0x10; the mask clears the low three bits and the sign bit.
        int rid = id & 0x7FFFFFF8;     // remove port bits

        // Ids above 3 name a specific printer whatever the mode; ids from 0 to 3 and negative ids
        // are chosen by mode below.
        if((id > 3)) {
            // get printer with specified id
            NetServiceDescriptor desc;
            desc = findResolvedService(rid);
            return desc != null ? IEndpointProvider.Endpoint.fromDescriptor(desc, prev_id)
                    : IEndpointProvider.Endpoint.invalid(rid, "no prn service with id " + String.format("%02x", rid));
        }

        // Resolved services come sorted by name, so the first one is alphabetically first;
        // actualId records which printer was picked.
        if(IWirelessConfig.Mode.Auto == mode && id == -1) {
            // get the first one, lastSuccessfulId is not used here

            for (NetServiceDescriptor desc : getResolvedServices()) {
                IEndpointProvider.Endpoint idp = IEndpointProvider.Endpoint.fromDescriptor(desc, prev_id);
                idp.actualId = desc.id;
                return idp;
            }
            return IEndpointProvider.Endpoint.invalid(id, "[Auto:Any] no one printer there");
        }

        if(IWirelessConfig.Mode.Predefined == mode) {
            // In Predefined mode, discovered services are not consulted for any id that is not
            // above 3.
            return IEndpointProvider.Endpoint.fromConfig(wirelessConfig, id);
        }

        if(IWirelessConfig.Mode.SelectedId == mode) {
            // -2 asks for the printer configured in wirelessConfig; if that printer is not
            // resolved, the invalid endpoint is also marked offline, which no other failure here
            // does.
            if (id == -2) {

                rid = (wirelessConfig.getId() & 0x7FFFFFF8);     // id of the preferred printer
                NetServiceDescriptor desc;
                desc = findResolvedService(rid);

                if(desc != null) {
                    return IEndpointProvider.Endpoint.fromDescriptor(desc, prev_id);
                } else {
                    IEndpointProvider.Endpoint iep =  IEndpointProvider.Endpoint.invalid(rid, "no prn service with id " + String.format("%02x", rid));
                    iep.setOffline(true);
                    return iep;
                }
            }
            // Any other id in SelectedId mode falls back to the first resolved service by name.
            for (NetServiceDescriptor desc : getResolvedServices()) {
                return IEndpointProvider.Endpoint.fromDescriptor(desc, prev_id);
            }
            return IEndpointProvider.Endpoint.invalid(id, "no one printer there");
        }

        // Auto:any
        if(id < 0) {
            for (NetServiceDescriptor desc : getResolvedServices()) {
                return IEndpointProvider.Endpoint.fromDescriptor(desc, prev_id);
            }
            return IEndpointProvider.Endpoint.invalid(id, "no one printer there");
        }
        // Reached for ids 0 to 3 outside Predefined and SelectedId modes; for example, id 2 gives
        // rid 0 and an invalid endpoint.
        return IEndpointProvider.Endpoint.invalid(rid, "no prn service with id " + String.format("%02x", rid));
    }

    @Override
    public void endpointFailed(IEndpointProvider.Endpoint endpoint) {

    }

    @Override
    public int getEndpointCount() {
        if(wirelessConfig == null) {
            return 0;
        }
        // Counts every descriptor in allServices, whether resolved, lost or not a BOHA service;
        // without a config the count is 0.
        int cnt = allServices.size();

        if(IWirelessConfig.Mode.Predefined == wirelessConfig.getMode()) {
            // the predefined printer counts as one more endpoint
            cnt++;
        }

        return cnt;
    }

    // id version
    @Override
    public NetServiceDescriptor getNetServiceDescriptor(int id) {
        // Unlike findResolvedService, returns the descriptor whatever its resolve or lost state.
        for (NetServiceDescriptor desc : allServices.values()) {
            if(desc.id == id) {
                return desc;
            }
        }
        return null;
    }

    @Override
    public Collection<NetServiceDescriptor> getResolvedServices() {
        // Builds a new sorted list, so callers may keep or change it without touching allServices.
        ArrayList<NetServiceDescriptor> ar = new ArrayList<>();
        for (NetServiceDescriptor desc : allServices.values()) {
            if(desc.isResolved()) {
                if(!desc.isLost()) {
                    ar.add(desc);
                }
            }
        }
        Collections.sort(ar, NetServiceDescriptor.nameComparator);
        return ar;
    }

    @Override
    public boolean isBrowsing() {
        return nsdManager != null;
    }

    @Override
    public void markEndpointSuccess(IEndpointProvider.Endpoint endpoint) {
        if(endpoint != null) {
            endpoint.resetErrorCounter();
            lastSuccessfulId = endpoint.id;
        }
    }

    @Override
    public void onDestroy() {
        // Set first, so discovery callbacks delivered during or after teardown are ignored.
        isDead = true;
        // Persists the mapper's items and drops those not seen within 30 days.
        nameMapper.save();
        stopBrowse();
        if(resolveHandler != null) {
            // Drops pending didFindService and didLoseService posts; once the field is null, later
            // callbacks skip posting.
            resolveHandler.removeCallbacksAndMessages(null);
            resolveHandler = null;
        }
        for (NetServiceDescriptor desc : allServices.values()) {
            desc.onDestroy();
        }
        allServices.clear();
        log("onDestroy-out");
    }


    /***************** NsdManager.DiscoveryListener ***************************/

    @Override
    public void onDiscoveryStarted(String serviceType) {
        log("DiscoveryStarted: " + serviceType);
    }

    @Override
    public void onDiscoveryStopped(String serviceType) {
        log("DiscoveryStopped: " + serviceType);
    }

    @Override
    public void onServiceFound(NsdServiceInfo info) {

        if(info == null) {
            log("on-ServiceFound: null service, skip");
            return;
        }

        String serviceName = info.getServiceName();

        if(isDead) {
            log("Zombie:onServiceFound, skip / " + serviceName);
            return;
        }

        if(serviceName == null) {
            log("on-ServiceFound: null service name, skip");
            return;
        }

        // Only names beginning with BOHA! are resolved; other services still get a descriptor and
        // an id from takeDescriptor and are logged as ALIEN.
        final boolean isBohaService = serviceName.startsWith("BOHA!");
        NetServiceDescriptor desc = takeDescriptor(info);
        if(desc == null) {
            log("on-ServiceFound: null desc, skip");
            return;
        }

        log("on-ServiceFound:" + (isBohaService ? "[OK] " : "[ALIEN] ") + desc.getLongName());

        if(isBohaService) {
            // Passes the latest NsdServiceInfo to the descriptor before it is queued for
            // resolution.
            desc.updateServiceInfo(info);
            desc.markFound();
            startResolveNext(desc);
        }
    }

    @Override
    public void onServiceLost(NsdServiceInfo serviceInfo) {
        String key = (serviceInfo == null ? null: serviceInfo.getServiceName());

        if(isDead) {
            log("Zombie:on-ServiceLost, skip / " + key);
            return;
        }

        if (key == null) {
            log("on-ServiceLost: (null ??)");
            return;
        }
        NetServiceDescriptor desc = allServices.get(key);
        if (desc == null) {
            log("on-ServiceLost: (null desc ??)");
            return;
        }
        // Taking it out of the queue keeps a pending resolve from starting for a service that is
        // gone; the descriptor stays in allServices, so its id survives a reappearance.
        resolveQueue.remove(desc);
        log("on-ServiceLost: " + desc.getLongName());
        desc.markLost();
        // Copied to a local so the null check and the post use the same handler even if onDestroy
        // clears the field.
        final Handler h = resolveHandler;
        if(connectionCallback != null && h != null) {
            final IConnectionCallback cb = connectionCallback;
            final NetServiceDescriptor _desc = desc;
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs on the main looper 100 ms after the loss was reported.
                    cb.didLoseService(_desc);
                }
            }, 100);
        }
    }

    @Override
    public void onStartDiscoveryFailed(String serviceType, int errorCode) {
        log("StartDiscoveryFailed: " + serviceType + "; " + NetServiceError.getErrorCodeString(errorCode));
    }

    @Override
    public void onStopDiscoveryFailed(String serviceType, int errorCode) {
        log("StopDiscoveryFailed: " + serviceType + "; " + NetServiceError.getErrorCodeString(errorCode));
    }

    /***************** NetServiceDescriptor.Listener ***************************/
    @Override
    public synchronized void onResolveEnded(final NetServiceDescriptor desc) {
        // Removed in both outcomes; a failed descriptor is re-added only while
        // getResolveFailCount() is below 3, and after that it waits until onServiceFound queues it
        // again.
        resolveQueue.remove(desc);
        if(desc.isResolved()) {
            log("on-ResolveEnded[OK]: " + desc.getServiceName());
            final IConnectionCallback cb = connectionCallback;
            final Handler h = resolveHandler;
            if(cb != null && h != null) {
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cb.didFindService(desc);
                    }
                }, 100);
            }
        } else {
            log("on-ResolveEnded[" + desc.getResolveErrorString() + "]" + desc.getResolveFailCount() + "> " + desc.getServiceName());
            if(desc.getResolveFailCount() < 3) {
                resolveQueue.add(desc);
            }
        }
        // Continues with the next queued descriptor, which may be this one if it was just
        // re-added.
        startResolveNext(null);
    }

    @Override
    public void onStatusDidUpdate(PDataJob_PSStatus status) {

        // The PRID must equal a descriptor id exactly; no port bits are masked here, unlike in
        // getEndpoint.
        int id = status.getPRID();
        NetServiceDescriptor desc = findResolvedService(id);
        if(desc == null) {
            log("onStatusDidUpdate: svc not found, skip");
            return;
        }
        desc.updateStatus(status);
    }

    @Override
    public void startBrowse(IWirelessConfig config) {
        // may be called repeatedly: a running browse is stopped first

        wirelessConfig = config;

        // Stopping first also clears the queue and stops every descriptor.
        if(isBrowsing()) {
            stopBrowse();
        }

        IWirelessConfig.Mode mode = (config == null ? null: config.getMode());

        if(mode != null && mode == IWirelessConfig.Mode.Predefined) {
            // Predefined mode adds a descriptor built from the config; it is not put in
            // allServices, so getNetServiceDescriptor and getResolvedServices do not return it.
            NetServiceDescriptor desc = new NetServiceDescriptor(config, this);
            startResolveNext(desc);
        }

        try {
            log("start browse");

            resolveQueue.clear();

            discoveryListener = new DiscoveryListenerWrap(this);
            // Any exception from getting NsdManager or starting discovery is only logged, and the
            // method returns normally.
            nsdManager = (NsdManager)context.getSystemService(Context.NSD_SERVICE);
            nsdManager.discoverServices(serviceType, NsdManager.PROTOCOL_DNS_SD, discoveryListener);

        } catch (Exception ex) {
            log(ex.getMessage());
            ex.printStackTrace();
        }
    }

    @Override
    public void stopBrowse() {
        if(nsdManager != null) {
            log("Stop nsd browsing");
            // Uses the listener registered in startBrowse.
            nsdManager.stopServiceDiscovery(discoveryListener);
            nsdManager = null;
        } else {
            log("Stop browsing (null, skip)");
        }
        // Clearing the queue and stopping each descriptor abandons pending and running resolves;
        // the descriptors and their ids stay in allServices.
        resolveQueue.clear();

        for(NetServiceDescriptor desc: allServices.values()) {
            desc.stop();
        }
    }
}
