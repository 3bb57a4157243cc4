/*
 * Stacks a drawing surface and a pointer view in one full-screen frame and turns incoming image,
 * laser and pointer commands into pixel positions for them. Each normalized position is scaled to
 * the real display size. Laser and pointer positions are then shifted by the drawing surface's
 * on-screen origin so they land in view-local space. Subclasses supply the window manager whose
 * default display sets that scale.
 */
package io.quarara;

import android.content.Context;
import android.graphics.PointF;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

abstract class BaseOverlayLayout extends FrameLayout {

    private final CanvasController controller;
    private final TouchIndicatorView drawingSurface;
    private final PointerView pointerView;

    public BaseOverlayLayout(Context context) {
        super(context);

        setFitsSystemWindows(false);

        controller = new CanvasController(this);

        drawingSurface = new TouchIndicatorView(getContext());
        drawingSurface.setFitsSystemWindows(false);
        addView(drawingSurface, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Added after the drawing surface, so the frame draws the pointer above laser points.
        pointerView = new PointerView(getContext());
        pointerView.setFitsSystemWindows(false);
        addView(pointerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Clears all drawings.
     */
    public void clearDrawings() {
        controller.clear();
    }

    /**
     * @return true when no touch point is shown and the drawing and pointer views are idle.
     */
    public boolean isReady() {
        // All three parts must be idle; a laser point still on screen is enough to make this
        // false.
        return !drawingSurface.hasPoint() && controller.isIdle() && pointerView.isIdle();
    }

    /**
     * Entry point for image draw requests.
     */
    public void drawImage(ImageDrawing imageDrawing) {
        // A command without a bitmap or a position acts as a removal: every drawing of that agent
        // is dropped and nothing new is drawn.
        if (imageDrawing.bitmap == null || imageDrawing.position == null) {
            controller.removeAgentDrawings(imageDrawing.agent);
            return;
        }

        Display display = getWindowManager().getDefaultDisplay();
        PointF pos = DisplayUtils.toPixelPointF(display, imageDrawing.position);
        // Width and height are display fractions too, e.g. 0.25 by 0.1 on a 1080 by 2400 screen
        // gives 270 by 240 pixels.
        PointF dims = DisplayUtils.toPixelPoint(display, imageDrawing.width, imageDrawing.height);
        controller.draw(imageDrawing, pos, dims);
    }

    /**
     * Entry point for laser draw requests.
     */
    public void drawLaser(TouchMessage message) {
        Display display = getWindowManager().getDefaultDisplay();

        PointF position = message.point;
        if (position != null) {
            PointF pos = DisplayUtils.toPixelPointF(display, position);
            int[] location = new int[2];
            // Screen pixels become view-local: with the surface at (0, 63), a normalized (0.5,
            // 0.5) on 1080 by 2400 maps to (540, 1200) and then to (540, 1137).
            drawingSurface.getLocationOnScreen(location);
            pos.x -= location[0];
            pos.y -= location[1];
            drawingSurface.showPoint(pos, message.colour);
        }

        // Runs after showPoint, so an end message that also carries a point still leaves the
        // surface cleared.
        if (message.isTouchEnd()) {
            drawingSurface.clear();
        }
    }

    /**
     * Entry point for pointer draw requests.
     */
    public void drawPointer(PointerCommand pointerCommand) {
        Display display = getWindowManager().getDefaultDisplay();
        PointF pos = DisplayUtils.toPixelPointF(display, pointerCommand.point);
        int[] location = new int[2];
        drawingSurface.getLocationOnScreen(location);
        pos.x -= location[0];
        pos.y -= location[1];
        // A command that is none of down, move or up is converted but otherwise ignored.
        if (pointerCommand.isDown()) {
            pointerView.down(pos, pointerCommand.colour);
        } else if (pointerCommand.isMove()) {
            pointerView.move(pos, pointerCommand.colour);
        } else if (pointerCommand.isUp()) {
            pointerView.up(pos, pointerCommand.colour);
        }
    }

    protected abstract WindowManager getWindowManager();
}
