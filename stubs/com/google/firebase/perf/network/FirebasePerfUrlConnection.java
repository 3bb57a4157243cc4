// Stand-in for com.google.firebase.perf (Firebase Performance Monitoring, not on Maven Central): see README.
// No metrics are collected; the connection is handed back as it is, so requests run unchanged.
package com.google.firebase.perf.network;

import java.net.URLConnection;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static URLConnection instrument(URLConnection connection) {
        return connection;
    }
}
