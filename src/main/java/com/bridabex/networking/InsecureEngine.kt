/*
 * Builds a Ktor OkHttp engine that accepts any server certificate chain and any hostname, and
 * speaks HTTP/1.1 only. createEngine combines a socket factory, built from an SSLContext using the
 * trust manager below, with an always-true hostname verifier in one preconfigured OkHttpClient.
 */
package com.bridabex.networking

import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttp
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import okhttp3.Protocol

/**
 * Creates an engine that will ignore self-signed certificates.
 */

private fun createHostnameVerifier(): HostnameVerifier = HostnameVerifier { _, _ -> true }

private fun createSocketFactory(): SSLSocketFactory {
    val sslContext = SSLContext.getInstance("SSL")
    // Null key managers mean no client certificate is offered; the single trust manager decides
    // server trust.
    sslContext.init(null, arrayOf(createTrustManager()), SecureRandom())
    return sslContext.socketFactory
}

private fun createTrustManager(): X509TrustManager {
    // Create a trust manager that does not validate certificate chains
    val trustAllCerts = object : X509TrustManager {
        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) = Unit

        // Returning without throwing is what accepts a chain.
        override fun checkServerTrusted(chain: Array<X509Certificate?>, authType: String?) = Unit

        override fun getAcceptedIssuers(): Array<X509Certificate> = emptyArray()
    }
    return trustAllCerts
}

fun createEngine(): HttpClientEngine {
    val okHttpClient = OkHttpClient.Builder()
        .sslSocketFactory(createSocketFactory(), createTrustManager())
        .hostnameVerifier(createHostnameVerifier())
        .apply {
            protocols(listOf(Protocol.HTTP_1_1)) // no HTTP/2
        }
        .build()

    // The engine uses the prebuilt OkHttpClient as is, rather than building its own.
    return OkHttp.create {
        preconfigured = okHttpClient
    }
}
