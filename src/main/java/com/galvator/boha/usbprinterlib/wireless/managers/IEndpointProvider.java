/*
 * Defines a contract for handing out network endpoints by a selector and flags, and for reporting
 * back whether a connection to each one worked or failed. The nested Endpoint value type holds a
 * host, port and optional address. It is built from a network service descriptor, from a wireless
 * config, or as an invalid placeholder that carries an error string. Its validity, offline flag
 * and error count are mutable, and callers update them after connection attempts.
 */
package com.galvator.boha.usbprinterlib.wireless.managers;

import com.galvator.boha.usbprinterlib.interfaces.IWirelessConfig;

import java.net.InetAddress;

public interface IEndpointProvider
{
    int getEndpointCount();
    Endpoint getEndpoint(int selector, int flags);
    void markEndpointSuccess(Endpoint endpoint);
    void endpointFailed(Endpoint endpoint);

    class Endpoint
    {
        public final int id;
        public int actualId;
        public final String host;
        public final int port;
        public final InetAddress inetAddress;

        /**
         * Counts failed connection attempts for this endpoint; incErrorCounter raises it and
         * resetErrorCounter sets it back to zero.
         */
        public int connectionErrorCount = 0;
        private String errorString;
        private boolean offline = false;
        private boolean valid = false;

        public static Endpoint fromDescriptor(NetServiceDescriptor descr, int errorCntLimit)
        {
            if(descr == null)
                return invalid(0, "no net descriptor");

            if(!descr.isResolved()) {
                // An unresolved descriptor still keeps its id, so the caller can tell which
                // service it was, but the endpoint is marked both invalid and offline.
                Endpoint e = invalid(descr.id, "not resolved");
                e.offline = true;
                return e;
            }

            // The host field receives the service name, not a network address; the resolved
            // address travels separately in inetAddress.
            return new Endpoint(descr.id, descr.getServiceName(), descr.getInetAddress(), descr.getPort());
        }

        public static Endpoint fromConfig(IWirelessConfig iWirelessConfig, int id)
        {
            if(iWirelessConfig == null)
                return invalid(id, "no wireless config");

            String host = iWirelessConfig.getHost();
            // An empty host string is treated the same as a missing one.
            if(host ==null || host.length()==0)
                return invalid(id, "no host in wireless config");

            return new Endpoint(id, host, iWirelessConfig.getPort());
        }

        public Endpoint(int id, String host, InetAddress inetAddress, int port)
        {
            this.id = id;
            actualId = id;
            this.host = host;
            this.port = port;
            this.inetAddress = inetAddress;
            // One of the two is enough, so a descriptor whose name is null but whose address is
            // set still gives a valid endpoint.
            valid = (host!=null || inetAddress!=null);
        }

        public Endpoint(int id, String host, int port)
        {
            this.id = id;
            actualId = id;
            this.host = host;
            this.port = port;
            this.inetAddress = null;
            valid = (host!=null);
        }

        public String debugDescription()
        {
            return toString();
        }

        public static Endpoint invalid(int id, String errorString)
        {
            // A null host already makes the constructor set valid to false; the assignment below
            // keeps it false either way.
            Endpoint e = new Endpoint(id, null, 0);
            e.valid = false;
            e.errorString = errorString;
            return e;
        }
        public String getErrorString()
        {
            return errorString;
        }

        public void incErrorCounter()
        {
            // Capped so the counter cannot overflow; once it reaches 1,000,000, further calls
            // leave it unchanged.
            if(connectionErrorCount >=1_000_000)
                return;
            connectionErrorCount ++;
        }

        public boolean isOffline()
        {
            return offline;
        }

        public boolean isValid()
        {
            return valid;
        }

        public void resetErrorCounter()
        {
            connectionErrorCount = 0;
        }

        public void setErrorString(String errorString)
        {
            this.errorString = errorString;
        }

        public void setOffline(boolean offline)
        {
            this.offline=offline;
        }

        public void setValid(boolean valid)
        {
            this. valid=valid;
        }

        @Override
        public String toString()
        {
            // The id is printed as four hex digits, so id 26 appears as "#001a".
            return "Endpoint{" +
                    String.format("#%04x", id) +
                    ", host='" + host + "':" + port +
                    ", ip=" + inetAddress +
                    ", errors=" + connectionErrorCount +
                    ", err=" + errorString +
                    '}';
        }
    }
}
