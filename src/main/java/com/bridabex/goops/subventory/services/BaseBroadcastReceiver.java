package com.bridabex.goops.subventory.services;

import android.content.BroadcastReceiver;

/**
 * A base broadcastReceiver class for the app's receivers.
 * Concrete classes implement the onReceive() method.
 *
 */
public abstract class BaseBroadcastReceiver extends BroadcastReceiver  {
    /**
     * The system instantiates receivers declared in the manifest through this no-argument
     * constructor.
     */
    public BaseBroadcastReceiver() {
    }
}
