/*
 * Handles TLS setup on Android 10 and above by passing each socket to the first adapter in
 * socketAdapters that matches it. Cleartext checks are delegated to the platform's
 * NetworkSecurityPolicy. Callers get an instance through buildIfSupported, which returns null on
 * older or non-Android runtimes.
 */
package platform

import android.os.Build
import android.security.NetworkSecurityPolicy
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager
import okhttp3.Protocol
import platform.adapter.Android10SocketAdapter
import platform.adapter.AndroidCertificateChainCleaner
import platform.adapter.AndroidSocketAdapter
import platform.adapter.BouncyCastleSocketAdapter
import platform.adapter.ConscryptSocketAdapter
import platform.adapter.DeferredSocketAdapter
import tls.CertificateChainCleaner

class ModernAndroidPlatform : ConfigLoader() {
    /** Socket adapters in order of preference, keeping only those supported on this device. */
    private val socketAdapters =
        listOfNotNull(
            Android10SocketAdapter.buildIfSupported(),
            DeferredSocketAdapter(AndroidSocketAdapter.playProviderFactory),
            DeferredSocketAdapter(ConscryptSocketAdapter.factory),
            DeferredSocketAdapter(BouncyCastleSocketAdapter.factory),
        ).filter { it.isSupported() }

    /**
     * Uses the Android certificate chain cleaner when it can be built, and otherwise falls back to
     * the superclass implementation.
     */
    override fun buildCertificateChainCleaner(trustManager: X509TrustManager): CertificateChainCleaner {
        return AndroidCertificateChainCleaner.buildIfSupported(trustManager)
            ?: super.buildCertificateChainCleaner(trustManager)
    }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>,
    ) {
        // If no adapter matches the socket, the socket is left unconfigured and no error is
        // raised.
        socketAdapters
            .firstOrNull { it.matchesSocket(sslSocket) }
            ?.configureTlsExtensions(sslSocket, hostname, protocols)
    }

    /**
     * Returns null when no adapter matches the socket.
     */
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return socketAdapters
            .firstOrNull { it.matchesSocket(sslSocket) }
            ?.getSelectedProtocol(sslSocket)
    }

    override fun isCleartextTrafficPermitted(hostname: String): Boolean {
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
    }

    companion object {
        fun isSupportedPlatform() = isSupported

        /**
         * Declared as returning ConfigLoader, so callers can keep whichever platform instance they
         * obtain in one type.
         */
        fun buildIfSupported(): ConfigLoader? {
            return if (isSupportedPlatform()) ModernAndroidPlatform() else null
        }

        /**
         * Computed once when the companion is initialised. It requires both the Android check and
         * API level Q or higher.
         */
        private val isSupported: Boolean =
            isAndroid() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }
}
