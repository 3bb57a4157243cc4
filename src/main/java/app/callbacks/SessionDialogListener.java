/*
 * Lets callers ask whether a session is pending or whether a club can open one, show the session
 * dialog with an optional action, and react to its closing.
 */
package app.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface SessionDialogListener {

    boolean hasPendingSession();

    boolean canOpenSession(String clubId);

    void showSessionDialog(Function0<Unit> actionCallback);

    void onClose2();

    abstract class SessionDialogListenerDefaults {
        /**
         * Bit 1 of mask marks the callback as left out, so null is forwarded in its place; a
         * non-null obj always throws.
         */
        public static void showSessionDialog(SessionDialogListener sessionDialogListener, Function0<Unit> callback, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showSessionDialog");
            } else {
                if ((mask & 1) != 0) {
                    callback = null;
                }

                sessionDialogListener.showSessionDialog(callback);
            }
        }
    }
}
