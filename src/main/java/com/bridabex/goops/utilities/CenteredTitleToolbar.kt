/*
 * A Toolbar that inflates its own layout and exposes setters for its title, store number, operator
 * name, back button, network icon, sub-header and banner, each writing straight into the matching
 * view. Every view is reached through findCachedViewById, which keeps the results of findViewById.
 * Setting the store number or operator name re-runs refreshSubtitles, which shows or hides both
 * subtitle views together and colors the store number. Several views change only in the old
 * layout, or appear only in the new one, depending on SubWayApplication.isNewLayout.
 */
package com.bridabex.goops.utilities

import android.content.Context
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu
import com.bridabex.accuops.R
import com.bridabex.goops.subventory.SubWayApplication
import uk.StoreStatus

class CenteredTitleToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): Toolbar(context,attrs,defStyleAttr){

    /**
     * Keyed by view id; only non-null lookups are stored, so an id missing from the layout is
     * searched again on every call.
     */
    private val viewCache: MutableMap<Int, View?> = LinkedHashMap()
    /**
     * Read once at construction from the default display, so later display changes are not
     * reflected.
     */
    private val screenWidth: Int = getScreenSize().x
    private val location = IntArray(2)

    private var displayHomeAsUp: Boolean = false
    private var storeNumber:String? = null
    private var operatorName:String? = null
    private var toolbarTitle:String? = null
    /**
     * Holds a drawable resource id for the network status icon; it stays null until setHasInternet
     * receives a value.
     */
    private var hasInternet: Int? = null;
    var leftMenu: SlidingMenu? = null

    init {
        View.inflate(context, R.layout.toolbar_main, this)
        (findCachedViewById(R.id.back_button) as ImageButton?)?.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(context, R.color.toolbar_buttons_and_text_color),PorterDuff.Mode.SRC_IN))
        // Index 0 of the CenteredTitleToolbar styleable is read as hasMenu, defaulting to true,
        // and the menu icon shows only when hasMenu is true and the new layout is active.
        // recycle() must come after every read from the TypedArray. Because storeNumber and
        // operatorName are still null here, refreshSubtitles hides both subtitle views at start.
        context.obtainStyledAttributes(attrs,R.styleable.CenteredTitleToolbar).run {
            val hasMenu: Boolean = getBoolean(0,true)
            (findCachedViewById(R.id.ops_menu_icon) as ImageView).visibility = if(hasMenu && SubWayApplication.isNewLayout) View.VISIBLE else View.GONE
            refreshSubtitles()
            recycle()
        }
    }

    private fun refreshSubtitles() {
        // Both subtitle views share one visibility: with store "123" and a null operator name,
        // both are shown, and the operator view holds empty text.
        if(storeNumber.isNullOrBlank() && operatorName.isNullOrBlank()){
            (findCachedViewById(R.id.subtitle_text) as TextView).visibility = View.GONE;
            (findCachedViewById(R.id.small_subtitle_name) as TextView).visibility = View.GONE;
        }
        else{
            (findCachedViewById(R.id.subtitle_text) as TextView).visibility = View.VISIBLE;
            (findCachedViewById(R.id.small_subtitle_name) as TextView).visibility = View.VISIBLE;
        }
        // A store that needs attention always gets red store-number text; otherwise the color
        // depends on the layout in use.
        if (!StoreStatus.needsAttention(context)) {
            if (SubWayApplication.isNewLayout) {
                (findCachedViewById(R.id.subtitle_text) as TextView).setTextColor(ContextCompat.getColor(context, R.color.toolbar_store_number_text_color));
            } else {
                (findCachedViewById(R.id.subtitle_text) as TextView).setTextColor(ContextCompat.getColor(context, R.color.white));
            }
        } else{
            (findCachedViewById(R.id.subtitle_text) as TextView).setTextColor(ContextCompat.getColor(context, R.color.red));
        }
    }

    private fun getScreenSize() : Point{
        val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val size = Point()
        display.getSize(size)
        return size
    }

    /**
     * The raw value is kept, so getTitle can return null, while the TextView shows "" in that
     * case.
     */
    fun setTitle(str: String?){
        toolbarTitle = str
        (findCachedViewById(R.id.title_text) as TextView).text = str ?: ""
    }

    /**
     * Overrides Toolbar.getTitle to return the stored string rather than Toolbar's own title.
     */
    override fun getTitle():String? {
        return toolbarTitle
    }

    fun setStoreNumber(str:String?){
        // The text is set before refreshSubtitles, which then decides visibility and color from
        // the new value.
        storeNumber = str;
        (findCachedViewById(R.id.subtitle_text) as TextView).text = storeNumber ?: ""
        refreshSubtitles()
    }

    fun getStoreNumber():String?{
        return storeNumber
    }

    fun setOperatorName(str:String?){
        operatorName = str;
        (findCachedViewById(R.id.small_subtitle_name) as TextView).text = operatorName ?: ""
        refreshSubtitles()
    }

    fun getOperatorName():String?{
        return operatorName
    }

    /**
     * The left and back containers are always set to opposite visibility, so enabling home-as-up
     * swaps the left container for the back button.
     */
    fun setDisplayHomeAsUpEnabled(bool:Boolean){
        displayHomeAsUp = bool
        (findCachedViewById(R.id.left_container) as RelativeLayout).visibility = if (bool) View.GONE else View.VISIBLE
        (findCachedViewById(R.id.back_container) as RelativeLayout).visibility = if (bool) View.VISIBLE else View.GONE
    }

    fun getDisplayHomeAsUpEnabled():Boolean{
        return displayHomeAsUp
    }

    /**
     * Returns null when the id is not found. Callers that cast with a non-null type such as `as
     * TextView` throw in that case, while `as X?` casts just skip the update.
     */
    fun findCachedViewById(i: Int): View? {
        var v = viewCache.get(i)
        if (v == null) {
            v = findViewById(i)
            if (v != null) viewCache[i] = v
        }
        return v
    }

    fun setHasInternet(resourceId: Int?){
        hasInternet = resourceId;
        // A null id leaves the icon showing whatever it had before.
        if (hasInternet != null) {
            (findCachedViewById(R.id.network_status_icon) as ImageView?)?.setImageResource(hasInternet!!);
        }
    }

    fun getHasInternet():Int?{
        return hasInternet
    }

    fun hideSubHeader(){
        // In the new layout this call does nothing.
        if(!SubWayApplication.isNewLayout) {
            (findCachedViewById(R.id.sub_header_layout) as LinearLayout?)?.visibility = View.GONE;
        }
    }

    fun showSubHeader(){
        // Like hideSubHeader, this has no effect in the new layout.
        if(!SubWayApplication.isNewLayout) {
            (findCachedViewById(R.id.sub_header_layout) as LinearLayout?)?.visibility = View.VISIBLE
        }
    }

    fun setBannerText(str:String?){
        // A null or empty string hides the banner and shows the spacer; any other text does the
        // reverse, so the two never show together.
        if(str.isNullOrEmpty()) {
            (findCachedViewById(R.id.banner_layout) as LinearLayout?)?.visibility = View.GONE;
            (findCachedViewById(R.id.medium_subtitle_spacer) as LinearLayout?)?.visibility = View.VISIBLE;
            return;
        }
        (findCachedViewById(R.id.banner_layout) as LinearLayout?)?.visibility = View.VISIBLE;
        (findCachedViewById(R.id.banner_text) as TextView?)?.text = str;
        (findCachedViewById(R.id.medium_subtitle_spacer) as LinearLayout?)?.visibility = View.GONE;
    }

}
