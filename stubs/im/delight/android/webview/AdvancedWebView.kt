/*
 * Stand-in for the delight-im AdvancedWebView library view (served only outside Maven Central). The
 * task details screen only sets its settings, scrolls it and loads HTML into it, all of which the
 * platform WebView it extends does.
 */
package im.delight.android.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class AdvancedWebView(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs)
