/*
 * Tests RegisterActivity's web view flow under Robolectric, where the web view loads nothing.
 * Instead the test plays the page events by hand: it calls onPageFinished on the client the
 * activity set, then processHTML on the object registered as the "HTMLOUT" JavaScript interface.
 * The first test checks the loaded URL and headers, ignores the token on the first page, and
 * expects a token in a later page's URL to be stored with the partner-id sign-in type before the
 * activity finishes. The second checks that recreating the activity loads the page again into the
 * new web view.
 */
package com.bridabex.goops.subventory.signinviews

import android.app.Application
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.R
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.TokenCredentials
import com.bridabex.goops.subventory.utilities.UserDefaultsHelper
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegisterActivityTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        SubWayApplication.appContext = context
        // Realm is initialized before the activity starts, in case its code opens a realm.
        Realm.init(context)
    }

    @After
    fun tearDown() {
        // Clears the stored token so one test's token cannot show up in the next.
        TokenCredentials.resetCredentials(context)
        SubWayApplication.appContext = null
    }

    /** The page's script hands each finished page to the fragment, as the web view's "HTMLOUT" interface. */
    private fun pageFinished(webView: WebView, url: String) {
        // Calls the client the activity set, as a real page load would.
        shadowOf(webView).webViewClient.onPageFinished(webView, url)
        // getJavascriptInterface returns a plain Object, so its processHTML(url, html) method is
        // looked up and invoked by reflection. The HTML passed is only a stub.
        val bridge = shadowOf(webView).getJavascriptInterface("HTMLOUT")
        bridge.javaClass.getMethod("processHTML", String::class.java, String::class.java).invoke(bridge, url, "<html/>")
    }

    @Test
    fun registeringLoadsTheRegistrationPageAndKeepsTheTokenItHandsBack() {
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        val webView = activity.findViewById<WebView>(R.id.report_webview)
        assertEquals("https://www.apphost.example/SubventoryPayment", shadowOf(webView).lastLoadedUrl)
        // Some extra HTTP headers go along with the registration page request.
        assertTrue(shadowOf(webView).lastAdditionalHttpHeaders.isNotEmpty())

        // The first page is the form itself; the token counts from the page it leads to.
        pageFinished(webView, "https://www.apphost.example/SubventoryPayment?token=first")
        // The first page's token=first is not stored, so no token exists yet.
        assertEquals(null, TokenCredentials.tokenCredentials(context).token())

        // The URL ends in "#", but the stored token is just abc123.
        pageFinished(webView, "https://www.apphost.example/Registration/Done?token=abc123#")
        assertEquals("abc123", TokenCredentials.tokenCredentials(context).token())
        assertEquals(UserDefaultsHelper.SIUserSignInType.SIUserSignInTypePartnerId,
            UserDefaultsHelper.getInstance(context).userSignInType())
        // Getting the token also finishes the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun turningTheScreenLoadsTheRegistrationPageIntoTheNewView() {
        val controller = Robolectric.buildActivity(RegisterActivity::class.java).setup()
        // recreate() destroys the activity and builds a new instance with a new view tree, as
        // turning the screen would.
        controller.recreate()
        val webView = controller.get().findViewById<WebView>(R.id.report_webview)
        assertEquals("https://www.apphost.example/SubventoryPayment", shadowOf(webView).lastLoadedUrl)
    }
}
