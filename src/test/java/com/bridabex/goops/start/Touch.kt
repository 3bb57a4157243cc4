package com.bridabex.goops.start

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A finger on the screen: it touches what the window shows, where the user sees it. */
object Touch {
    private val firstTouchTarget = ViewGroup::class.java.getDeclaredField("mFirstTouchTarget").apply { isAccessible = true }

    /**
     * Taps [view] at the centre of its visible part, as a finger does: the window dispatches the touch to whatever lies
     * there. Fails when the view is not shown, has no size, lies outside its window (after its scrolling parents scrolled
     * it in, as a user scrolls), or when the touch goes to another view. A list's row is touched through its list, which
     * takes the touches of rows that hold no control and hands the tap to its item listener.
     */
    fun tap(view: View) {
        val main = shadowOf(Looper.getMainLooper())
        main.idle()
        val name = nameOf(view)
        assertTrue("$name is not shown", view.isShown)
        assertTrue("$name is ${view.width}x${view.height} px", view.width > 0 && view.height > 0)
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        main.idle()
        val root = view.rootView
        val visible = Rect()
        assertTrue("$name lies outside its window", view.getGlobalVisibleRect(visible) && visible.intersect(0, 0, root.width, root.height))
        val x = visible.exactCenterX()
        val y = visible.exactCenterY()
        val time = SystemClock.uptimeMillis()
        val down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0)
        if (!root.dispatchTouchEvent(down)) fail("the touch at $name's centre ($x, $y) is taken by no view")
        val taker = taker(root)
        if (taker !== view && !(taker is AdapterView<*> && view.parent === taker)) {
            root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_CANCEL, x, y, 0))
            fail("the touch at $name's centre ($x, $y) lands on ${nameOf(taker)}")
        }
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        main.idle()
        // A list shows the row pressed for a moment before it hands on the tap.
        if (taker !== view) main.idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration().toLong()))
    }

    /**
     * Taps the Compose element under [view] that shows [text], at the centre of its visible part, as [tap] does: fails when
     * no element shows the text, when it has no size or lies outside its window, or when the touch goes to another view.
     */
    fun tap(view: View, text: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val compose = root(view) ?: return fail("no Compose content under ${nameOf(view)}")
        fun find(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) node else node.children.firstNotNullOfOrNull { find(it) }
        val node = find(compose.semanticsOwner.unmergedRootSemanticsNode) ?: return fail("\"$text\" is not shown")
        val bounds = node.boundsInWindow
        val root = (compose as View).rootView
        assertTrue("\"$text\" is ${bounds.width}x${bounds.height} px", bounds.width > 0 && bounds.height > 0)
        val visible = Rect(bounds.left.toInt(), bounds.top.toInt(), bounds.right.toInt(), bounds.bottom.toInt())
        assertTrue("\"$text\" lies outside its window", visible.intersect(0, 0, root.width, root.height))
        val x = visible.exactCenterX()
        val y = visible.exactCenterY()
        val time = SystemClock.uptimeMillis()
        if (!root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))) fail("the touch at \"$text\" ($x, $y) is taken by no view")
        val taker = taker(root)
        if (taker !== compose) {
            root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_CANCEL, x, y, 0))
            fail("the touch at \"$text\" ($x, $y) lands on ${nameOf(taker)}")
        }
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The view that took the touch down: each group hands it to the child that took it, down to the last. */
    private fun taker(view: View): View {
        val target = (view as? ViewGroup)?.let { firstTouchTarget.get(it) } ?: return view
        return taker(target.javaClass.getDeclaredField("child").apply { isAccessible = true }.get(target) as View)
    }

    private fun nameOf(view: View): String =
        (if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null)
            ?.let { "$it (${view.javaClass.simpleName})" } ?: view.javaClass.simpleName
}
