/*
 * Checks how Endpoints picks the API and MQTT addresses from values in the SDK's shared settings.
 * Each test's writes are wiped afterwards, so every test starts from the default addresses.
 */
package me.pushy.sdk.util

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EndpointsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun clear() {
        // commit() writes synchronously, so the cleared settings are already in place when the
        // next test reads them.
        SdkState.getSettings(app).edit().clear().commit()
    }

    @Test
    fun theApiEndpointIsTheSaasOneUnlessAnEnterpriseOrProxyEndpointIsSetAndTheProxyWins() {
        assertEquals("https://api.push-service.example", Endpoints.getApiEndpoint(app))

        Preferences.putString("pushyEnterpriseAPIEndpoint", "https://push.localhost", app)
        assertEquals("https://push.localhost", Endpoints.getApiEndpoint(app))

        Preferences.putString("pushyProxyEndpoint", "proxy.localhost", app)
        assertEquals("https://proxy.localhost", Endpoints.getApiEndpoint(app))
    }

    @Test
    fun theMqttEndpointPrefersTheEnterpriseBrokerThenTheProxyOnPort1883ThenDirectDns() {
        SdkState.getSettings(app).edit().putBoolean("pushyDirectConnectivity", true).commit()
        assertEquals("tcp://mqtt.push-service.example:1883", Endpoints.getMqttEndpoint(app))

        Preferences.putString("pushyProxyEndpoint", "proxy.localhost", app)
        assertEquals("tcp://proxy.localhost:1883", Endpoints.getMqttEndpoint(app))

        // The enterprise broker address is returned exactly as stored, scheme and port included,
        // even though a proxy is still set.
        Preferences.putString("pushyEnterpriseMQTTEndpoint", "ssl://broker.localhost:8883", app)
        assertEquals("ssl://broker.localhost:8883", Endpoints.getMqttEndpoint(app))
    }
}
