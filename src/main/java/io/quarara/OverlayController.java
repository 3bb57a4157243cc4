/*
 * Keeps one overlay window attached to the current activity while a session is active. Each
 * session draw command is routed to that overlay and, on API 22 and later, to an application-wide
 * window path. The controller listens to session start and end, activity changes, window focus and
 * display changes; focus and display changes detach and re-add the overlay so it matches the
 * current screen. The constructor registers these listeners and records the display id and real
 * size, and destroy unregisters them. A command is dropped with a warning when the session lacks
 * the matching capability.
 */
package io.quarara;

import android.app.Activity;
import android.app.Application;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.ViewTreeObserver;

final class OverlayController extends BaseSessionTracker implements ActivityMonitor.ActivityListener, QuararaSession.SessionListener, WindowFocusSource.WindowFocusListener, ViewTreeObserver.OnWindowFocusChangeListener, DisplayManager.DisplayListener {

    /**
     * Image drawings need at least one of these capabilities.
     */
    private static final String[] allDrawingCapabilities = {
            "drawing", "arrows", "rectangles", "disappearing_ink"
    };

    private OverlayView overlay;
    private Activity activity;

    /**
     * Last seen display id and real pixel size, compared in onDisplayChanged to skip notifications
     * that change nothing.
     */
    private int displayId;
    private int screenWidth;
    private int screenHeight;

    OverlayController(Application application, QuararaSession session) {
        super(application, session);
        session.addListener(this);
        ActivityMonitor.addListener(this);

        getDisplayManager().registerDisplayListener(this, new Handler(Looper.getMainLooper()));

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics realMetrics = DisplayUtils.getRealMetrics(display);
        displayId = display.getDisplayId();
        screenWidth = realMetrics.widthPixels;
        screenHeight = realMetrics.heightPixels;
    }

    /**
     * Moves the focus listener from the previous activity's decor view to the new one, so only one
     * decor view reports to this controller.
     */
    private void setActivity(Activity activity) {
        if (this.activity != null) {
            this.activity.getWindow().getDecorView().getViewTreeObserver().removeOnWindowFocusChangeListener(this);
        }

        this.activity = activity;

        if (activity != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().addOnWindowFocusChangeListener(this);
        }
    }

    /**
     * Nothing is shown while the session is inactive. A different activity gets a fresh
     * OverlayView after the old one is detached, and the same activity keeps its view, which
     * showOverlay re-adds.
     */
    private synchronized void refreshOverlay(Activity activity) {
        if (!session.isActive()) {
            return;
        }

        if (this.activity != activity) {
            removeOverlay();
            setActivity(activity);
            overlay = new OverlayView(activity);
        }

        if (overlay != null) {
            overlay.showOverlay();
        }
    }

    /**
     * Pointer commands go only to this overlay path, while laser and image commands go to both
     * paths.
     */
    private static void applyCommandToOverlay(OverlayView overlay, DrawCommand command, String[] grants) {
        if (command instanceof ImageDrawing) {
            // Returns true when drawing is disallowed, so true means skip the command.
            if (checkDrawingCapabilities(grants)) {
                return;
            }

            overlay.drawImage((ImageDrawing)command);
        } else if (command instanceof TouchMessage) {
            if (CapabilityUtils.isMissing(grants, "laser")) {
                Log.w("QuararaIO", "Capability 'laser' not allowed.");
                return;
            }

            overlay.drawLaser((TouchMessage)command);
        } else if (command instanceof PointerCommand) {
            if (CapabilityUtils.isMissing(grants, "pointer")) {
                Log.w("QuararaIO", "Capability 'pointer' not allowed.");
                return;
            }

            overlay.drawPointer((PointerCommand)command);
        }
    }

    private static void applyCommandToWindow(Application application, DrawCommand command, String[] grants) {
        if (command instanceof TouchMessage) {
            if (CapabilityUtils.isMissing(grants, "laser")) {
                Log.w("QuararaIO", "Capability 'laser' not allowed.");
                return;
            }

            OverlayInstaller.showLaser(application, (TouchMessage)command);
        } else if (command instanceof ImageDrawing) {
            if (checkDrawingCapabilities(grants)) {
                return;
            }

            OverlayInstaller.showImage(application, (ImageDrawing)command);
        }
    }

    synchronized private void removeOverlay() {
        if (this.overlay != null) {
            overlay.removeOverlay();
            overlay = null;
        }

        // Clearing the activity also makes the next refreshOverlay build a new view.
        setActivity(null);
    }

    private static Boolean checkDrawingCapabilities(String[] grants) {
        Boolean disallowed = CapabilityUtils.isMissingAll(grants, allDrawingCapabilities);
        if (disallowed) {
            Log.w("QuararaIO", String.format("Drawing is not allowed due to missing capabilities. You need to declare one of these: '%s', '%s', '%s'.", "drawing", "arrows", "rectangles"));
        }
        return disallowed;
    }

    @Override
    public void onSessionEnded(QuararaSession session) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            OverlayInstaller.updateSession(getApplication(), session);
        }

        removeOverlay();
    }

    @Override
    public void onCommand(QuararaSession session, DrawCommand command) {
        if (overlay != null) {
            applyCommandToOverlay(overlay, command, session.getCapabilities());
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            applyCommandToWindow(getApplication(), command, session.getCapabilities());
        }
    }

    @Override
    public void onActivityChanged(Activity oldAct, Activity newAct) {
        // Refreshes onto the outgoing activity only while it is still alive and not recreating for
        // a configuration change; otherwise the overlay is torn down.
        if (oldAct != null && !oldAct.isFinishing() && !oldAct.isDestroyed() && !oldAct.isChangingConfigurations()) {
            refreshOverlay(oldAct);
        } else {
            removeOverlay();
        }
    }

    @Override
    public void onSessionStarted(QuararaSession session) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            OverlayInstaller.updateSession(getApplication(), session);
        }

        if (getCurrentActivity() != null) {
            refreshOverlay(getCurrentActivity());
        }
    }

    @Override
    public void onDisplayAdded(int displayId) {
    }

    @Override
    public void onDisplayRemoved(int displayId) {
    }

    @Override
    public void onDisplayChanged(int displayId) {
        Display display = getDisplayManager().getDisplay(displayId);
        if (display == null) {
            return;
        }

        DisplayMetrics realMetrics = DisplayUtils.getRealMetrics(display);
        // A rotation from 1080 by 2400 to 2400 by 1080 gets past this check and re-adds the
        // overlay with the new size.
        if (this.displayId == displayId &&
                this.screenWidth == realMetrics.widthPixels &&
                this.screenHeight == realMetrics.heightPixels) {
            return;
        }

        this.displayId = displayId;
        this.screenWidth = realMetrics.widthPixels;
        this.screenHeight = realMetrics.heightPixels;

        if (overlay == null) {
            return;
        }

        // Removing and re-adding makes showOverlay copy the decor view's updated layout.
        overlay.removeOverlay();
        overlay.showOverlay();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Captured first because removeOverlay clears the activity field; the overlay is then
        // rebuilt on the same activity.
        Activity currentActivity = activity;
        removeOverlay();
        if (currentActivity == null) {
            return;
        }
        refreshOverlay(currentActivity);
    }

    void destroy() {
        removeOverlay();
        session.removeListener(this);
        ActivityMonitor.removeListener(this);
        getDisplayManager().unregisterDisplayListener(this);
    }
}
