/*
 * Attaches the overlay layout as its own window on an activity's window manager. It copies the
 * decor view's layout so the window covers the same area, and marks it non-focusable and
 * non-touchable.
 */
package io.quarara;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.WindowManager;

final class OverlayView extends BaseOverlayLayout {

    private final Activity activity;

    public OverlayView(Activity activity) {
        // The view is built with the application context, while windows are added and measured
        // through the activity's window manager.
        super(activity.getApplicationContext());
        this.activity = activity;
        bringToFront();
    }

    @Override
    protected WindowManager getWindowManager() {
        return activity.getWindowManager();
    }

    /**
     * Clears drawings and removes overlay from window manager forcefully.
     */
    public void removeOverlay() {
        clearDrawings();
        if (getParent() != null) {
            activity.getWindowManager().removeViewImmediate(this);
        }
    }

    /**
     * Adds the overlay to the activity's window manager, using the decor view's layout as a base.
     */
    void showOverlay() {
        // Nothing is attached to an activity that is going away or recreating.
        if (activity.isChangingConfigurations() || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        WindowManager.LayoutParams parentParams = (WindowManager.LayoutParams)activity.getWindow().getDecorView().getLayoutParams();
        // Without decor layout params no window is added, and only bringToFront runs.
        if (parentParams != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(parentParams);
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

            // Pass through touches to underlying windows.
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;

            layoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;

            layoutParams.format = PixelFormat.TRANSLUCENT;

            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;

            layoutParams.setTitle("Quarara Overlay");

            // The window manager rejects a view that is already added, so any earlier attachment
            // is removed first; this lets showOverlay be called repeatedly.
            if (getParent() != null) {
                activity.getWindowManager().removeViewImmediate(this);
            }

            activity.getWindowManager().addView(this, layoutParams);
        }
        bringToFront();
    }
}
