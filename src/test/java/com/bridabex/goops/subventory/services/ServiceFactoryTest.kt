package com.bridabex.goops.subventory.services

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.manager.ServerEnvironments
import com.bridabex.goops.server.Environment
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.RequestType
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServiceFactoryTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private var previousContext: Context? = null

    @Before
    fun setUp() {
        previousContext = SubWayApplication.appContext
        SubWayApplication.appContext = context
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        ServerEnvironments.saveEnvironment(Environment.staging())
    }

    @After
    fun tearDown() {
        SubWayApplication.appContext = previousContext
    }

    @Test
    fun eachRequestTypeGetsTheClientOfItsServer() {
        assertEquals(StoreApiClient::class.java, ServiceFactory.createService(context, RequestType.DEFAULT).javaClass)
        assertEquals(StoreApiClient::class.java, ServiceFactory.createService(context, RequestType.DEFAULT_TOKENLESS).javaClass)
        assertEquals(RemoteDataService::class.java, ServiceFactory.createService(context, RequestType.GOVENTORY).javaClass)
        assertEquals(SubventoryService::class.java, ServiceFactory.createService(context, RequestType.COMMON).javaClass)
        assertEquals(SubventoryService::class.java, ServiceFactory.createService(context, RequestType.LICENSE).javaClass)
    }
}
