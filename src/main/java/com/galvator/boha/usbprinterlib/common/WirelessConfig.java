/*
 * Holds one immutable wireless setup (host, port, mode, id) and converts it to and from a message
 * Bundle and SharedPreferences under the same four keys. The mode key marks presence: without it,
 * fromMessage and fromSharedPreferences return null. Mode is stored by enum name, so a name that
 * no Mode constant has makes valueOf throw.
 */
package com.galvator.boha.usbprinterlib.common;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;

import com.galvator.boha.usbprinterlib.interfaces.IWirelessConfig;

/**
 * The wireless setup as a value: it travels between the proxy and the service as a message
 * Bundle, and the service keeps the last one in its preferences.
 */
public final class WirelessConfig implements IWirelessConfig {
    /**
     * Shared by the Bundle and the preferences, so both formats use the same names.
     */
    private static final String KEY_HOST = "host";
    private static final String KEY_PORT = "port";
    private static final String KEY_MODE = "mode";
    private static final String KEY_ID = "id";

    private final String host;
    private final int port;
    private final Mode mode;
    private final int id;

    public WirelessConfig(String host, int port, Mode mode, int id) {
        this.host = host;
        this.port = port;
        this.mode = mode;
        this.id = id;
    }

    @Override
    public String getHost() { return host; }

    @Override
    public int getPort() { return port; }

    @Override
    public Mode getMode() { return mode; }

    @Override
    public int getId() { return id; }

    public Bundle createBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_HOST, host);
        bundle.putInt(KEY_PORT, port);
        bundle.putString(KEY_MODE, mode == null ? null : mode.name());
        bundle.putInt(KEY_ID, id);
        return bundle;
    }

    /**
     * Null when the message carries no config.
     */
    public static WirelessConfig fromMessage(Message msg) {
        // peekData gives null rather than creating an empty Bundle when the message has none.
        Bundle data = msg == null ? null : msg.peekData();
        // A Bundle whose mode was put as null still contains the key and yields a config with a
        // null mode.
        if (data == null || !data.containsKey(KEY_MODE)) return null;
        String mode = data.getString(KEY_MODE);
        return new WirelessConfig(data.getString(KEY_HOST), data.getInt(KEY_PORT),
                mode == null ? null : Mode.valueOf(mode), data.getInt(KEY_ID));
    }

    /**
     * Null when no config has been saved.
     */
    public static WirelessConfig fromSharedPreferences(SharedPreferences preferences) {
        String mode = preferences.getString(KEY_MODE, null);
        if (mode == null) return null;
        // A missing host, port or id reads back as null, -1 and -1.
        return new WirelessConfig(preferences.getString(KEY_HOST, null), preferences.getInt(KEY_PORT, -1),
                Mode.valueOf(mode), preferences.getInt(KEY_ID, -1));
    }

    /**
     * Saving a null mode removes the key, so fromSharedPreferences then returns null.
     */
    public void saveToSharedPreferences(SharedPreferences preferences) {
        preferences.edit()
                .putString(KEY_HOST, host)
                .putInt(KEY_PORT, port)
                .putString(KEY_MODE, mode == null ? null : mode.name())
                .putInt(KEY_ID, id)
                .apply();
    }

    @Override
    public String toString() {
        return "WirelessConfig{host=" + host + ", port=" + port + ", mode=" + mode + ", id=" + id + "}";
    }
}
