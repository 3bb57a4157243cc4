/*
 * Shows and hides one inflated popup inside a container, placing it through margins and sliding it
 * into place. The constructor adds the popup to the container, hidden. showWithAnimation takes
 * either a point or a parent's screen position, lifts the point above the screen bottom if needed,
 * and passes it to doShowWithAnimation. If the popup is already up, it runs hideWithAnimation
 * first. isShowing is set when a show starts and cleared only when a hide ends.
 */
package com.rendafen.settingsdemoapp

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.ScreenUtils

class FloatingViewManager(context: Context,
                          floatingViewResource: Int,
                          private val container: ViewGroup)
{
    var isShowing: Boolean = false
    /**
     * Raw pixels, used as the popup's inner padding on every side, as the offset added to the
     * parent's x, and in the right-edge check.
     */
    var padding = 16
    var duration = 200L
    var transitionFrom = 50.0f

    var floatingView: ViewGroup?
        private set
    init
    {
        floatingView = LayoutInflater.from(context).inflate(floatingViewResource, null, false) as ViewGroup
        container.addView(floatingView)

        floatingView?.visibility = View.INVISIBLE
    }
    fun showWithAnimation(parent: ViewGroup, moveUp: Int = 60)
    {
        val viewCoordinates = getViewLocationOnScreen(parent)
        showWithAnimation(viewCoordinates[0].toFloat() + padding, viewCoordinates[1].toFloat(), moveUp)
    }

    fun showWithAnimation(x: Float, y: Float, moveUp: Int = 60)
    {
        var newY = y
        floatingView?.let {
            val viewHeight = it.height.toFloat()

            // Example: with screen height 1920, view height 300 and y 1800, the sum 2100 exceeds
            // 1920, so newY becomes 1920 - 360 = 1560 with moveUp 60, and the top margin ends up
            // at 1500.
            if (y + viewHeight > ScreenUtils.getScreenHeight(SubWayApplication.getAppContext()))
            {
                newY = ScreenUtils.getScreenHeight(SubWayApplication.getAppContext()) - (viewHeight + moveUp)
            }
        }

        if (isShowing)
        {
            hideWithAnimation(fun() {
                doShowWithAnimation(x, newY, moveUp)
            })
        }
        else
        {
            doShowWithAnimation(x, newY, moveUp)
        }
    }

    fun hideWithAnimation(completion: (() -> Unit)? = null)
    {
        floatingView?.let {
            it.animate()
                .setDuration(duration)
                .translationY(transitionFrom)
                .alpha(0.0f)
                .withEndAction {
                    it.visibility = View.GONE
                    isShowing = false
                    completion?.let { it() }
                }
        }
    }

    private fun doShowWithAnimation(x: Float, y: Float, moveUp: Int = 60)
    {
        // Throws IllegalArgumentException unless the container gave the view RelativeLayout
        // params, so the container must be a RelativeLayout.
        require(floatingView?.layoutParams is RelativeLayout.LayoutParams)
        var params = floatingView?.layoutParams as RelativeLayout.LayoutParams
        params.leftMargin = x.toInt()
        params.topMargin = y.toInt() - moveUp

        floatingView?.setPadding(padding, padding, padding, padding)
        // If the popup would pass the container's right edge, it flips to the left of x; e.g.
        // container 1080, width 400, x 800 gives 1216 > 1080, so leftMargin becomes 384.
        if (params.leftMargin + (floatingView?.width ?: 0) + padding > container.width)
        {
            // Move back to the left
            params.leftMargin -= (floatingView?.width ?: 0) + padding
        }

        floatingView?.layoutParams = params
        floatingView?.visibility = View.VISIBLE

        floatingView?.let {
            it.translationY = transitionFrom
            it.animate().setDuration(duration).translationY(0f).alpha(1.0f)
            isShowing = true
        }
    }

    private fun getViewLocationOnScreen(view: ViewGroup): IntArray {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location
    }
}
