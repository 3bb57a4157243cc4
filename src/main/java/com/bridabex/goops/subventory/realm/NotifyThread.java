/*
 * Worker thread that registers a Realm instance under its own id before doRun and removes it
 * afterwards, even when doRun throws.
 */
package com.bridabex.goops.subventory.realm;

import android.util.Log;

public abstract class NotifyThread extends Thread {

    public NotifyThread(String inName) {
        this.setName(inName + " thread ");
    }

    public abstract void doRun();

    /**
     * Final, so subclasses put their work in doRun and cannot bypass the instance setup and
     * teardown.
     */
    @Override
    public final void run() {
        long threadId = this.getId();
        try {
            RealmManager.currentInstance().addInstance(threadId);
            this.doRun();
        } finally {
            Log.i(this.getName() + this.getId(), "has finished and is dying...");
            RealmManager.currentInstance().removeInstance(threadId);
        }
    }

}
