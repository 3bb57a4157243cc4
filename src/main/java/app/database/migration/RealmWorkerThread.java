package app.database.migration;

import android.util.Log;

/////////////////////////////////////////////////////////////////////////////
///  READ THIS BEFORE DOING ANYTHING!!
///  This whole class should be considered as a base worker class
///  that manages the lifecycle of a worker thread that needs to operate on
///  the realm context of the currently logged in configuration,
//   for some work to be performed.
////////////////////////////////////////////////////////////////////////////////

public abstract class RealmWorkerThread extends Thread{

    public RealmWorkerThread(String threadName){
        // The log tag in run is this name followed by the thread id.
        setName(threadName + " thread ");
    }

    public abstract void performWork();

    /**
     * Final, so every subclass gets the open/close pair. The realm for the store current at thread
     * start opens before performWork and closes in finally, even if performWork throws.
     */
    @Override
    public final void run() {

        long tid = this.getId();

        try{
            RealmManager.getInstance().openRealm(tid);

            performWork();
        }
        finally {
            Log.i(this.getName() +
                    String.valueOf(this.getId()), "has finished and is dying...");
            RealmManager.getInstance().closeRealm(tid);
        }
    }
}
