/*
 * Shows a content layout inside a popup window beside an anchor view, with a tinted arrow pointing
 * at the anchor. The constructor inflates the popup frame, adds the given content layout to the
 * frame's root container and stores the frame as the content view; the two arrow images are then
 * found in that frame and tinted with the primary color. show applies the window settings and
 * measures the frame. It places the popup above or below the anchor depending on the anchor's
 * vertical position, picks a horizontal offset that keeps it on screen, and shifts the visible
 * arrow's left margin to line up with the anchor's center. showWithTint recolors both arrows and
 * then takes the same path.
 */
package app.email

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.resources.ColorIds
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.subventory.SubWayApplication

class ArrowPopup(private val context: Context, contentLayout: Int = LayoutIds.popup, private val dismissOnTouch: Boolean = true) {
    /**
     * After init this holds the whole popup frame, not just the inner content layout; show
     * measures it and applySettings attaches it to the window.
     */
    private var contentView: View? = null
    private var background: Drawable? = null
    private val popupWindow: PopupWindow = PopupWindow(context)
    private val windowManager: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    private val arrowUp: ImageView
    private val arrowDown: ImageView

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Popup layout
        val popupLayout = inflater.inflate(LayoutIds.popup, null)
        // The layout passed to the constructor is appended to the frame's root LinearLayout, so it
        // sits after any children the frame already declares.
        val contentView = inflater.inflate(contentLayout, null)

        val root = popupLayout.findViewById<LinearLayout>(ResourceIds.root)
        root.addView(contentView);

        // This must run before the arrow lookups below, which search this.contentView; that field
        // starts as null, so reading it earlier would throw on the !!.
        setContentView(popupLayout)

        arrowUp = this.contentView!!.findViewById(ResourceIds.arrow_up)
        arrowDown = this.contentView!!.findViewById(ResourceIds.arrow_down)
        DrawableCompat.setTint(arrowUp.drawable, ContextCompat.getColor(
                SubWayApplication.getAppContext(), ColorIds.colorPrimary))
        DrawableCompat.setTint(arrowDown.drawable, ContextCompat.getColor(
                SubWayApplication.getAppContext(), ColorIds.colorPrimary))
    }

    /**
     * Set the settings of the popup
     */
    private fun applySettings() {
        if (background == null) popupWindow.setBackgroundDrawable(BitmapDrawable()) else popupWindow.setBackgroundDrawable(background)
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT

        // When dismissOnTouch is false, only outside touchability is cleared; touchable and
        // focusable keep whatever values the window already has.
        if (dismissOnTouch) {
            popupWindow.isTouchable = true
            popupWindow.isFocusable = true
            popupWindow.isOutsideTouchable = true
        } else {
            popupWindow.isOutsideTouchable = false
        }
        contentView?.let {
            popupWindow.contentView = contentView
        }
    }

    fun dismiss() {
        popupWindow.dismiss()
    }

    fun getContentView(): View? {
        return contentView
    }

    /**
     * Attach view to the popup.
     */
    fun setContentView(contentView: View?) {
        this.contentView = contentView
        popupWindow.contentView = contentView
    }

    /**
     * Set dismiss listener of the popup.
     */
    fun setOnDismissListener(onDismissListener: PopupWindow.OnDismissListener?) {
        popupWindow.setOnDismissListener(onDismissListener)
    }

    /**
     * Show the popup
     */
    fun show(anchor: View) {
        applySettings()

        // Get position of anchor view
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        val anchorRect = Rect(location[0], location[1], location[0] + anchor.width, location[1] + anchor.height)

        // Get width and height of the popup
        contentView!!.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val contentViewHeight = contentView?.measuredHeight ?: 0
        val contentViewWidth = contentView?.measuredWidth ?: 0

        // Get the size of the device's screen
        val screenWidth = windowManager.defaultDisplay.width
        val screenHeight = windowManager.defaultDisplay.height

        // Show above the anchor when it sits in the lower half of the screen
        val dyTop = anchorRect.top
        // Example: on a 1920-pixel-tall screen, an anchor whose top is at 1000 gives 1000 >= 960,
        // so the popup ends at the anchor's top and shows the down arrow; with the top at 400 it
        // opens below the anchor with the up arrow.
        val onTop = dyTop >= screenHeight / 2
        val arrowPosition: Int
        val yPos: Int
        if (onTop) {
            yPos = anchorRect.top - contentViewHeight
            arrowPosition = ResourceIds.arrow_down
        } else {
            yPos = anchorRect.bottom
            arrowPosition = ResourceIds.arrow_up
        }

        val shownArrow: View = if (arrowPosition == ResourceIds.arrow_up) arrowUp else arrowDown
        val hiddenArrow: View = if (arrowPosition == ResourceIds.arrow_up) arrowDown else arrowUp

        // The width comes from the measure pass over the frame above, so it is read before this
        // arrow's visibility changes.
        val arrowWidth = shownArrow.measuredWidth ?: 0
        shownArrow.visibility = View.VISIBLE

        val param = shownArrow.layoutParams as ViewGroup.MarginLayoutParams?
        hiddenArrow.visibility = View.INVISIBLE

        var xPos: Int
        // Example with a 1080-pixel screen and a 400-pixel popup: anchor left 800 gives 1200 >
        // 1080, so xPos = 680, flush right; anchor left 100 gives 100 - 200 < 0, so xPos = 100;
        // anchor left 400, width 200 gives center 500, so xPos = 300.
        xPos = if (anchorRect.left + contentViewWidth > screenWidth) {
            screenWidth - contentViewWidth
        } else {
            val left = anchorRect.left - contentViewWidth / 2
            if (left < 0)
                anchorRect.left
            else
                anchorRect.centerX() - contentViewWidth / 2
        }

        val widthCenter = anchorRect.centerX()
        // Puts the arrow's center over the anchor's center, measured from the popup's left edge;
        // in the centered example, a 40-pixel arrow gets 500 - 300 - 20 = 180.
        param?.leftMargin = widthCenter - xPos - arrowWidth / 2


        // With NO_GRAVITY, xPos and yPos are absolute screen coordinates, matching the
        // getLocationOnScreen values used above.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos)

    }


    /**
     * The tint stays on the arrow drawables for later show calls, since nothing here sets them
     * back to the primary color.
     */
    fun showWithTint(anchor: View, color: Int) {
        if (arrowUp != null)
            DrawableCompat.setTint(arrowUp!!.getDrawable(), color)
        if (arrowDown != null)
            DrawableCompat.setTint(arrowDown!!.getDrawable(), color)
        show(anchor)
    }
}
