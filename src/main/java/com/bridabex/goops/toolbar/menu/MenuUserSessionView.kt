/*
 * Shows the current user as an icon beside a name, in a horizontal row inflated from a fixed
 * layout. It has setters for the icon, its tint, the name and its color, plus calls that hide the
 * name alone or the whole row.
 */
package com.bridabex.goops.toolbar.menu

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.ImageViewCompat
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds

class MenuUserSessionView : LinearLayout {
    val userImage: ImageView
    private val userText: TextView

    /**
     * Orientation is set before inflating so the icon and the text sit side by side in one row.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = HORIZONTAL
        inflate(context, LayoutIds.menu_user_view, this)
        userImage = findViewById(ResourceIds.toolbar_user_image)
        userText = findViewById(ResourceIds.toolbar_user_text)
    }

    fun setUserIcon(resId: Int) {
        userImage.setImageResource(resId)
    }

    /**
     * Goes through ImageViewCompat so the tint list also applies on older platform versions.
     */
    fun setUserImageTint(colorStateList: ColorStateList) {
        ImageViewCompat.setImageTintList(userImage, colorStateList)
    }

    fun setUserIcon(drawable: Drawable?) {
        userImage.setImageDrawable(drawable)
    }
    
    fun setUserText(text: String) {
        userText.text = text
    }

    fun hideUserText() {
        userText.visibility = View.GONE
    }

    fun showUserText() {
        userText.visibility = View.VISIBLE
    }

    /**
     * Takes a resolved color value, not a color resource id.
     */
    fun setUserTextColor(color: Int) {
        userText.setTextColor(color)
    }

    // The whole user entry, icon and name, shows only while user switching is on.
    fun hideUserSwitching() {
        visibility = View.GONE
    }

    fun showUserSwitching() {
        visibility = View.VISIBLE
    }
}
