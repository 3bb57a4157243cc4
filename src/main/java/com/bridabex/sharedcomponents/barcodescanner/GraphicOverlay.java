package com.bridabex.sharedcomponents.barcodescanner;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A view drawn on top of a camera preview. It keeps the preview size and facing and scales
 * from the preview size to the view size when drawn.
 */
public class GraphicOverlay extends View {
    /**
     * Guards the preview size, facing, scale factors and graphics. setCameraInfo and clear may be
     * called off the UI thread while onDraw reads them.
     */
    private final Object lock = new Object();
    private int previewWidth;
    private int previewHeight;
    private float widthScaleFactor = 1.0f;
    private float heightScaleFactor = 1.0f;
    private int facing = 0;
    private final List graphics = new ArrayList<>();

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Removes all graphics from the overlay.
     */
    public void clear() {
        synchronized (lock) {
            graphics.clear();
        }
        // postInvalidate, unlike invalidate, may be called from any thread. It is issued after the
        // lock is released.
        postInvalidate();
    }

    public void setCameraInfo(int previewWidth, int previewHeight, int facing) {
        synchronized (lock) {
            this.previewWidth = previewWidth;
            this.previewHeight = previewHeight;
            this.facing = facing;
        }
        postInvalidate();
    }

    /**
     * Updates the scale factors and draws the overlay.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        synchronized (lock) {
            // A zero preview size, as before setCameraInfo, skips the update to avoid dividing by
            // zero. The factors keep their last values, 1.0 at first.
            if ((previewWidth != 0) && (previewHeight != 0)) {
                // For example, a view 1080 wide over a preview 540 wide gives widthScaleFactor
                // 2.0.
                widthScaleFactor = (float) getWidth() / (float) previewWidth;
                heightScaleFactor = (float) getHeight() / (float) previewHeight;
            }

            // Nothing ever adds to this list, so it is always empty here.
            Iterator iterator = graphics.iterator();
            if (iterator.hasNext()) {
                iterator.next();
                throw null;
            }
        }
    }
}
