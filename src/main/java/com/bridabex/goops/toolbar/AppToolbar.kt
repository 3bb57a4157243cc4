/*
 * Builds a custom app bar by inflating a fixed layout into this FrameLayout and caching its child
 * views. It then offers calls that switch between a logo look and a title look, fill in the title,
 * subtitle, store number, image and connectivity icon, and wire click callbacks. Every cached view
 * is nullable and reached through ?., so a view missing from the layout makes the matching call do
 * nothing. Both style methods call showToolbar, so applying a style also brings back a bar hidden
 * with hideToolbar.
 */
package com.bridabex.goops.toolbar

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.MaterialToolbar
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.utilities.AppFlavor
import app.resources.ColorIds as CommonColorIds
import extensions.setOnClickAction

class AppToolbar : FrameLayout {

    private var menuButton: ImageButton?
    private var mainLogo: ImageView?
    private var backButton: ImageButton?
    private var backText: TextView?
    var toolbar: MaterialToolbar?
    private var logoToolbarView: View?
    private var titleToolbarView: View?
    private var toolbarImage: ImageView?
    private var titleText: TextView?
    private var subtitleText: TextView?
    private var internetStatusImage: ImageView?
    private var menuBadge: TextView?
    private var subtitleLayout: View?
    private var storeNumberText: TextView?
    private var customTitleText: TextView?
    private var leftButtonText: TextView?

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Inflates with attachToRoot true so the layout's children become children of this view, and
     * only then looks them up; a lookup placed before the inflate would leave its field null.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(LayoutIds.toolbar_main_neo, this, true)

        menuButton = findViewById(ResourceIds.btnMenu)
        mainLogo = findViewById(ResourceIds.mainLogo)
        backButton = findViewById(ResourceIds.btnBack)
        backText = findViewById(ResourceIds.backText)
        toolbar = findViewById(ResourceIds.toolbar)
        logoToolbarView = findViewById(ResourceIds.logoToolbar)
        titleToolbarView = findViewById(ResourceIds.titleToolbar)
        toolbarImage = findViewById(ResourceIds.toolbar_image)
        titleText = findViewById(ResourceIds.title)
        subtitleText = findViewById(ResourceIds.subtitle)
        internetStatusImage = findViewById(ResourceIds.internetStatus)
        menuBadge = findViewById(ResourceIds.toolbar_menu_badge)
        subtitleLayout = findViewById(ResourceIds.subtitleLayout)
        storeNumberText = findViewById(ResourceIds.toolbar_store_number)
        customTitleText = findViewById(ResourceIds.customTitle)
        leftButtonText = findViewById(ResourceIds.leftButton)
    }

    fun applyLightStyle() {
        this.showToolbar() // Make sure we use this since it could be hidden.

        // show logo
        logoToolbarView?.visibility = View.VISIBLE
        titleToolbarView?.visibility = View.GONE

        // show light version (white) icons
        menuButton?.setColorFilter(ContextCompat.getColor(this.context, CommonColorIds.white), android.graphics.PorterDuff.Mode.MULTIPLY)
        backButton?.setColorFilter(ContextCompat.getColor(this.context, CommonColorIds.white), android.graphics.PorterDuff.Mode.MULTIPLY)

        toolbar?.setBackgroundColor(ContextCompat.getColor(
            this.context,
            ColorResourceIds.mobile_toolbar_background_color
        ))
    }

    fun applyThemedStyle() {
        this.showToolbar() // Make sure we use this since it could be hidden.

        // show title
        logoToolbarView?.visibility = View.GONE
        titleToolbarView?.visibility = View.VISIBLE

        // Here MULTIPLY darkens each icon by the button color, so a white icon takes on exactly
        // that color.
        menuButton?.setColorFilter(ContextCompat.getColor(this.context, ColorResourceIds.toolbar_buttons_and_text_color), android.graphics.PorterDuff.Mode.MULTIPLY)
        backButton?.setColorFilter(ContextCompat.getColor(this.context, ColorResourceIds.toolbar_buttons_and_text_color), android.graphics.PorterDuff.Mode.MULTIPLY)

        if (AppFlavor.usesToolbarMainColor()) {
            toolbar?.setBackgroundColor(ContextCompat.getColor(this.context, ColorResourceIds.toolbar_main_color))
        } else {
            toolbar?.setBackgroundColor(ContextCompat.getColor(this.context,
                ColorResourceIds.main_toolbar_background))
        }
    }

    /**
     * When titleText is null this returns the text "null", because toString on a null value gives
     * that string.
     */
    var title: String
        get() = titleText?.text.toString()
        /**
         * The JvmName stops this setter from clashing on the JVM with the setTitle(String)
         * function below, which has the same signature.
         */
        @JvmName("assignTitle") set(title) { titleText?.text = title }

    // Screens set the title both as the property and through this call.
    fun setTitle(title: String) {
        this.title = title
    }

    /**
     * Assigning replaces only the cached reference, so later setImage and showSubtitleLayout calls
     * act on the new view, which this class never adds to its layout.
     */
    var imageView: ImageView?
        get() = toolbarImage
        set(value) { toolbarImage = value }

    fun showToolbar() {
        this.visibility = View.VISIBLE
    }
    fun hideToolbar() {
        this.visibility = View.GONE
    }

    /**
     * Nothing in this class hides the subtitle row or the image again, so both stay shown once
     * this runs.
     */
    fun showSubtitleLayout() {
        subtitleLayout?.visibility = View.VISIBLE
        toolbarImage?.visibility = View.VISIBLE
    }
    fun showMenuButton() {
        menuButton?.visibility = View.VISIBLE
    }
    fun hideMenuButton() {
        menuButton?.visibility = View.GONE
    }
    fun hideBackButton() {
        backButton?.visibility = View.GONE
    }
    fun hideBackText() {
        backText?.visibility = View.GONE
    }
    fun hideLeftButton() {
        leftButtonText?.visibility = View.GONE
    }

    /**
     * No call in this class hides the store number, so it stays visible once set.
     */
    fun setStoreNumber(number: String) {
        storeNumberText?.text = number
        storeNumberText?.visibility = View.VISIBLE
    }

    /**
     * Like setSubTitle, this also opens the subtitle row, so either call alone is enough to make
     * that row appear.
     */
    fun setInternetStatus(@DrawableRes imageId: Int) {
        internetStatusImage?.setImageResource(imageId)
        subtitleLayout?.visibility = View.VISIBLE
        internetStatusImage?.visibility = View.VISIBLE
    }

    fun setSubTitle(subtitle: String) {
        subtitleText?.text = subtitle
        subtitleLayout?.visibility = View.VISIBLE
    }

    fun setImage(@DrawableRes resId: Int) {
        toolbarImage?.setImageResource(resId)
        toolbarImage?.visibility = View.VISIBLE
    }
    fun setImage(image: Drawable?) {
        toolbarImage?.setImageDrawable(image)
        toolbarImage?.visibility = View.VISIBLE
    }

    /**
     * The arrow and the back text get the same callback, so a tap on either acts alike; a null
     * callback still installs a listener that does nothing.
     */
    fun setBackClickListener(callback: (() -> Unit)?) {
        backButton?.setOnClickListener { callback?.invoke() }
        backText?.setOnClickListener { callback?.invoke() }
    }

    fun setMenuClickListener(callback: (() -> Unit)?) {
        menuButton?.setOnClickListener { callback?.invoke() }
    }

    /**
     * Both the title and logo containers get the callback, so it fires whichever one the current
     * style shows; they are looked up by id instead of through the cached fields.
     */
    fun setTitleClickListener(callback: (() -> Unit)?) {
        findViewById<View>(ResourceIds.titleToolbar).setOnClickListener { callback?.invoke() }
        findViewById<View>(ResourceIds.logoToolbar).setOnClickListener { callback?.invoke() }
    }

    /**
     * Unlike setBackClickListener, this attaches only to the back button, through the
     * setOnClickAction extension, and leaves the back text alone.
     */
    fun showBackButton(callback: (() -> Unit)?) {
        backButton?.visibility = View.VISIBLE
        backButton?.setOnClickAction {
            callback?.invoke()
        }
    }

    fun showBackText(title: String) {
        backText?.visibility = View.VISIBLE
        backText?.text = title
    }

    fun showLeftButton(title: String, callback: (() -> Unit)?) {
        leftButtonText?.text = title
        leftButtonText?.setOnClickListener { callback?.invoke() }
        leftButtonText?.visibility = View.VISIBLE
    }

    /**
     * Zero hides the badge; any other value, negatives included, is shown as decimal text, so 12
     * shows "12" and -1 shows "-1".
     */
    fun setMenuBadgeCount(count: Int) {
        if(count == 0) {
            menuBadge?.visibility = View.GONE
        } else {
            menuBadge?.visibility = View.VISIBLE
            menuBadge?.text = count.toString()
        }
    }

    // Moves the toolbar down by the given number of pixels.
    fun updateOffset(offsetY: Int) {
        // Translation shifts only where the view is drawn, not its layout bounds, so siblings do
        // not move; a negative value moves it up.
        translationY = offsetY.toFloat()
    }
}
