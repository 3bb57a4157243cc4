// Stand-in for com.jeremyfeinstein.slidingmenu (not on Maven Central): see README
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A menu behind the activity's content. Shown, the content slides right so that only the behind
 * offset of it stays in sight, dimmed by the fade degree, with the shadow at the menu's edge; a tap
 * on that content closes the menu. It opens on calls; there is no dragging.
 */
public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;

    public interface OnOpenedListener {
        void onOpened();
    }

    public interface OnCloseListener {
        void onClose();
    }

    public interface OnClosedListener {
        void onClosed();
    }

    private final FrameLayout content;
    private final LinearLayout behind;
    private final FrameLayout menuFrame;
    private final View shadow;
    private View menu;
    private int mode = LEFT;
    private int behindOffset;
    private float fadeDegree;
    private OnOpenedListener onOpenedListener;
    private OnCloseListener onCloseListener;
    private OnClosedListener onClosedListener;

    public SlidingMenu(Context context) {
        super(context);
        content = new FrameLayout(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent event) {
                return isMenuShowing();
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (!isMenuShowing()) {
                    return super.onTouchEvent(event);
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    showContent();
                }
                return true;
            }
        };
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        behind = new LinearLayout(context);
        behind.setOrientation(LinearLayout.HORIZONTAL);
        menuFrame = new FrameLayout(context);
        menuFrame.setClickable(true);
        behind.addView(menuFrame, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        shadow = new View(context);
        behind.addView(shadow, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT));
        behind.setVisibility(GONE);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** Kept for the caller; the menu opens only on calls, never by a swipe. */
    public void setTouchModeAbove(int touchMode) {
    }

    public void setShadowWidthRes(int resId) {
        shadow.getLayoutParams().width = getResources().getDimensionPixelSize(resId);
        updateBehindWidth();
    }

    public void setShadowDrawable(int resId) {
        shadow.setBackground(getContext().getDrawable(resId));
    }

    /** How much of the content stays in sight on the right while the menu shows. */
    public void setBehindOffset(int offset) {
        behindOffset = offset;
        updateBehindWidth();
    }

    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }

    private void updateBehindWidth() {
        ((LayoutParams) behind.getLayoutParams()).rightMargin = Math.max(0, behindOffset - shadow.getLayoutParams().width);
        behind.requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placeContent();
    }

    /** The shown menu's width pushes the content right; hidden, the content is back in place. */
    private void placeContent() {
        content.setTranslationX(isMenuShowing() ? Math.max(0, getWidth() - behindOffset) : 0);
    }

    /** Moves the activity's content views into this menu's content, and puts the menu in their place. */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup parent = activity.findViewById(android.R.id.content);
        while (parent.getChildCount() > 0) {
            View child = parent.getChildAt(0);
            parent.removeViewAt(0);
            content.addView(child);
        }
        parent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutResId) {
        menuFrame.removeAllViews();
        menu = LayoutInflater.from(getContext()).inflate(layoutResId, menuFrame, false);
        menuFrame.addView(menu);
    }

    public View getMenu() {
        return menu;
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        onOpenedListener = listener;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        onCloseListener = listener;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        onClosedListener = listener;
    }

    public boolean isMenuShowing() {
        return behind.getVisibility() == VISIBLE;
    }

    public void toggle() {
        if (isMenuShowing()) {
            showContent();
        } else {
            showMenu();
        }
    }

    private void showMenu() {
        behind.setVisibility(VISIBLE);
        content.setAlpha(1f - fadeDegree);
        placeContent();
        if (onOpenedListener != null) {
            onOpenedListener.onOpened();
        }
    }

    public void showContent() {
        if (!isMenuShowing()) {
            return;
        }
        if (onCloseListener != null) {
            onCloseListener.onClose();
        }
        behind.setVisibility(GONE);
        content.setAlpha(1f);
        placeContent();
        if (onClosedListener != null) {
            onClosedListener.onClosed();
        }
    }
}
