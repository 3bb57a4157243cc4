/*
 * Inflates a layout into itself and keeps its view switcher, button and message text, letting
 * callers switch between a loading state and a content state, set the message and attach a click
 * listener to the button.
 */
package app.ui.loading

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ViewSwitcher
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds

class LoadingView(context: Context) : FrameLayout(context) {

    private var viewSwitcher: ViewSwitcher? = null
    private var button: Button? = null
    private var messageView: TextView? = null

    init {
        initViews()
    }
    private fun initViews() {
        inflate(context, LayoutIds.loading_switcher_layout, this)
        // These casts throw if an id is missing or names another view type, so the layout must
        // provide all three views.
        viewSwitcher = findViewById<View>(ResourceIds.loading_view_switcher) as ViewSwitcher
        button = findViewById<View>(ResourceIds.loading_view_button) as Button
        messageView = findViewById<View>(ResourceIds.loading_view_message) as TextView
    }

    fun setButtonOnClickListener(onClickListener: OnClickListener?) {
        button?.setOnClickListener(onClickListener)
    }

    // Child 0 is the loading state, child 1 the content with the button.
    fun setLoading(loading: Boolean) {
        viewSwitcher?.displayedChild = if(loading) 0 else 1
    }

    fun setMessage(message: String?) {
        messageView?.text = message
    }
}
