/*
 * Shows an inflated layout as a popup floating inside a container, placed next to an anchor view
 * and animated in and out. The anchor methods showBelow, showAbove and showWithOptions turn screen
 * positions into a point and pass it to showWithAnimation, which flips or clamps that point
 * against the container's bounds. updatePosition writes the point into the view's margins and
 * starts the slide-in after the next layout pass. The show and hide paths share the shown flag:
 * showing while already visible first runs the hide animation and repositions the view in its end
 * callback.
 */
package com.bridabex.goops.manager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout

open class FloatingPopup(
    context: Context,
    layoutId: Int,
    private val container: ViewGroup,
    private val centerHorizontal: Boolean = false,
    private val margin: Int = 16
) {
    /**
     * Inflated with no parent, so the view gets its layout params from container.addView in init;
     * updatePosition needs those to be RelativeLayout.LayoutParams and throws otherwise.
     */
    var floatingView: ViewGroup? = LayoutInflater.from(context).inflate(layoutId, null, false) as ViewGroup
        private set

    var shown: Boolean = false

    fun isShown(): Boolean = shown

    fun dismiss() = hideWithAnimation()

    /** Runs [block] after the popup's view has been laid out, when its size is known. */
    fun runWhenReady(block: () -> Unit) {
        floatingView?.post { block() }
    }

    /**
     * Set by every showWithAnimation call: true when the popup was flipped above the point because
     * it would overflow the container's bottom.
     */
    var placedAbove: Boolean = false
        private set

    /**
     * When true, updatePosition keeps the view at x even if its right edge passes the container.
     */
    var noClamp: Boolean = false

    val animationDuration = 200L
    val translationOffset = 50f

    init {
        // Left INVISIBLE rather than GONE, so the view is still laid out and has a real width and
        // height before the first show.
        floatingView?.setPadding(margin, margin, margin, margin)
        container.addView(floatingView)
        floatingView?.visibility = View.INVISIBLE
    }

    /** 隐藏动画 */
    fun hideWithAnimation(callback: (() -> Unit)? = null) {
        floatingView?.apply {
            animate().setDuration(animationDuration)
                .translationY(translationOffset)
                .alpha(0f)
                .withEndAction {
                    visibility = View.GONE
                    shown = false
                    callback?.invoke()
                }
        }
    }

    /** 实际更新位置 */
    protected fun updatePosition(x: Float, y: Float) {
        val params = floatingView?.layoutParams as? RelativeLayout.LayoutParams
            ?: throw IllegalArgumentException("Failed requirement.")
        params.leftMargin = x.toInt()
        params.topMargin = y.toInt()
        // Flips the popup to the left of x when its right edge plus margin would overflow; for
        // example, width 300, margin 16, x 800 in a 1000-wide container gives 1116 > 1000, so
        // leftMargin becomes 484.
        if (!noClamp && (floatingView?.width ?: 0) + x.toInt() + margin > container.width) {
            params.leftMargin = x.toInt() - (floatingView?.width ?: 0) - margin
        }
        floatingView?.requestLayout()
        // The animation waits for the layout that uses the new margins; the listener removes
        // itself so it runs only once per call.
        floatingView?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // 移除监听器，防止重复调用
                floatingView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                // 执行动画操作
                floatingView?.apply {
                    visibility = View.VISIBLE
                    translationY = translationOffset
                    animate().setDuration(animationDuration)
                        .translationY(0f)
                        .alpha(1f)
                    // shown becomes true when the slide-in starts, not when it ends.
                    shown = true
                }
            }
        })
    }

    /** 获取屏幕坐标 */
    protected fun getScreenLocation(view: View?): IntArray {
        val location = IntArray(2)
        view?.getLocationOnScreen(location)
        return location
    }

    /**
     * 核心显示逻辑
     */
    open fun showWithAnimation(x: Float, y: Float, offset: Int? = 0, inset: Boolean? = null) {
        var newX = x
        var newY = y

        if (centerHorizontal) {
            newX -= floatingView?.width?.toFloat()?.div(2) ?: 0f
        }
        floatingView?.let { view ->
            val height = view.height.toFloat()
            // Flip test: with container height 800, popup height 200, y 700 and offset 50, 900 >
            // 800, so newY = 700 - 250 = 450, placing the popup above the anchor that offset
            // describes.
            if (height + y > container.height.toFloat()) {
                placedAbove = true
                newY = y - (height + (offset ?: 0))
            } else {
                placedAbove = false
            }
        }
        // Any non-null inset skips the right-edge clamp; this test uses the x passed in, not the
        // centred newX.
        if (inset == null) {
            floatingView?.let { view ->
                val width = view.width.toFloat()
                if (x + width > container.width.toFloat()) {
                    newX = container.width.toFloat() - width
                }
            }
        }

        if (shown) {
            hideWithAnimation {
                updatePosition(newX, newY)
            }
        } else {
            updatePosition(newX, newY)
        }
    }

    /** 通过 View 显示：浮层在 View 下方 */
    open fun showBelow(view: View?) {
        val viewLocation = getScreenLocation(view)
        val containerLocation = getScreenLocation(container)

        // y is taken relative to the container's top, and passing view.height as offset makes a
        // flipped popup end flush with the anchor's top.
        val x = viewLocation[0] + if (centerHorizontal) (view?.width ?: 1) / 2 else 0
        val y = viewLocation[1] + (view?.height ?: 0) - containerLocation[1]

        showWithAnimation(x.toFloat(), y.toFloat(), view?.height)
    }

    data class ViewOptions(
        val alignEnd: Boolean = false,         // 右对齐
        val centerHorizontal: Boolean = false  // 中心对齐
    )

    /** 带参数的显示方法 */
    open fun showWithOptions(
        anchor: View,
        options: ViewOptions
    ) {
        val anchorLocation = getScreenLocation(anchor)
        val containerLocation = getScreenLocation(container)

        // 测量当前浮动视图的宽和高
        floatingView?.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val height = floatingView?.measuredHeight ?: 0
        val width = floatingView?.measuredWidth ?: 0

        // 计算目标 X 坐标
        val x = when {
            // alignEnd takes priority over both centring options.
            options.alignEnd -> {
                // 右对齐到容器右侧
                container.width - width - margin
            }

            // With the class-level centerHorizontal, x is the anchor's centre and
            // showWithAnimation subtracts half the width; with only the option set, half the width
            // is subtracted here instead.
            centerHorizontal || options.centerHorizontal -> {
                // 一般水平方向居中，以 anchor view 的宽度中心点对准弹出层位置
                anchorLocation[0] + anchor.width / 2 - if (centerHorizontal) 0 else width / 2
            }

            else -> {
                // 默认与 anchor View 的左边缘一致
                anchorLocation[0]
            }
        }

        // 计算目标 Y 坐标（在 anchor 下方）
        val y = anchorLocation[1] + anchor.height - containerLocation[1]

        showWithAnimation(x.toFloat(), y.toFloat(), anchor.height)
    }

    /** 通过 View 显示：与 View 顶部对齐 */
    open fun showAbove(anchor: View) {
        val anchorLocation = getScreenLocation(anchor)
        val containerLocation = getScreenLocation(container)

        val x = anchorLocation[0] + if (centerHorizontal) anchor.width / 2 else 0
        // The point is the anchor's top edge in container coordinates, so the popup starts level
        // with the anchor's top unless it overflows the bottom and is flipped.
        val y = anchorLocation[1] - containerLocation[1]

        showWithAnimation(x.toFloat(), y.toFloat(), anchor.height)
    }
}
