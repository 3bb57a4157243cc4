/*
 * Tells a listener that a sync was triggered, flagged as notifiable or not and as coming from the
 * scheduler or not.
 */
package app.callbacks;

public interface SyncCallback {

    void onSyncTriggered(boolean isNotifiable, boolean isSchedulerSync);

    /** A sync that is not the scheduler's: isSchedulerSync left out is false, as SyncListenerDefaults gives it. */
    default void onSyncTriggered(boolean isNotifiable) {
        onSyncTriggered(isNotifiable, false);
    }

    abstract class SyncListenerDefaults {
        /**
         * Bit 2 of mask replaces isSchedulerSync with false before forwarding; a non-null obj
         * always throws. Example: mask 2 with isSchedulerSync true forwards false, the same value
         * the one-argument default method passes.
         */
        public static void onSyncTriggered(SyncCallback syncListener, boolean isPriority, boolean isSchedulerSync, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onSyncTriggered");
            }
            if ((mask & 2) != 0) {
                isSchedulerSync = false;
            }

            syncListener.onSyncTriggered(isPriority, isSchedulerSync);
        }
    }
}
