/*
 * Checks which client class ServiceFactory builds for each request type, and which headers
 * RestServiceClient builds with and without a token. setUp saves the prior application context,
 * sets up Firebase once and saves the staging environment before any service is built. tearDown
 * clears the saved token and restores the prior context.
 */
package com.bridabex.goops.subventory.services

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.manager.ServerEnvironments
import com.bridabex.goops.server.Environment
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.RequestType
import com.bridabex.goops.subventory.utilities.TokenStore
import com.google.firebase.FirebaseApp
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [TerminalStorage::class])
class ServiceFactoryTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Kept so that tearDown restores whatever context was set before, rather than null.
     */
    private var previousContext: Context? = null

    @Before
    fun setUp() {
        previousContext = SubWayApplication.appContext
        SubWayApplication.appContext = context
        // Initializing the default FirebaseApp a second time throws, so it is done only when none
        // exists.
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        ServerEnvironments.saveEnvironment(Environment.staging())
    }

    @After
    fun tearDown() {
        TokenStore.clearSubventoryToken(context)
        SubWayApplication.appContext = previousContext
    }

    @Test
    fun eachRequestTypeGetsTheClientOfItsServer() {
        // DEFAULT and DEFAULT_TOKENLESS share StoreApiClient, and COMMON and LICENSE share
        // SubventoryService.
        assertEquals(StoreApiClient::class.java, ServiceFactory.createService(context, RequestType.DEFAULT).javaClass)
        assertEquals(StoreApiClient::class.java, ServiceFactory.createService(context, RequestType.DEFAULT_TOKENLESS).javaClass)
        assertEquals(RemoteDataService::class.java, ServiceFactory.createService(context, RequestType.GOVENTORY).javaClass)
        assertEquals(SubventoryService::class.java, ServiceFactory.createService(context, RequestType.COMMON).javaClass)
        assertEquals(SubventoryService::class.java, ServiceFactory.createService(context, RequestType.LICENSE).javaClass)
    }

    @Test
    fun requestHeadersCarryTheStoredTokenExceptForTokenlessTypes() {
        Realm.init(context)
        // tearDown removes this token again, so later tests start with none.
        TokenStore().saveSubventoryToken(context, "secret")

        val headers = RestServiceClient.buildHeaders("application/json", RequestType.DEFAULT)
        // The saved token is sent under this header name.
        assertEquals("secret", headers["BasicAuthentication"])
        assertEquals("application/json", headers["accept"])

        val tokenless = RestServiceClient.buildHeaders("", RequestType.COMMON_TOKENLESS)
        // A tokenless type sends no token, and no accept header is sent here either.
        assertFalse(tokenless.containsKey("BasicAuthentication"))
        assertFalse(tokenless.containsKey("accept"))
        // The app name and version are sent even without a token.
        assertEquals("Subventory", tokenless["appName"])
        assertEquals("6.3", tokenless["appVersion"])
    }
}
