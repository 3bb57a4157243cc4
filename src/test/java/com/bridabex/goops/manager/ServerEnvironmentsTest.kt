/*
 * Checks ServerEnvironments.migrateEnvironment, which maps a legacy server preference to an
 * Environment and records ENVIRONMENT_MODEL_VERSION so that a later call does not migrate again.
 * setUp keeps the previous application context, starts Firebase if it has no app yet, and resets
 * the stored environment and the implementation version to 0. tearDown removes the keychain
 * tokens, blanks SERVER_SETTINGS and restores the context. migrateLegacyServer resets the version
 * to 0 and writes PREFS_SERVER before each migration, so every call starts unmigrated.
 */
package com.bridabex.goops.manager

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.server.Environment
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.KeychainStore
import com.bridabex.goops.subventory.utilities.TokenStore
import com.bridabex.goops.utilities.TerminalPreferences
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [TerminalStorage::class])
class ServerEnvironmentsTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Kept so that tearDown can put back whatever context was set before this test.
     */
    private var previousContext: Context? = null
    private lateinit var preferences: TerminalPreferences

    @Before
    fun setUp() {
        previousContext = SubWayApplication.appContext
        SubWayApplication.appContext = context
        // FirebaseApp.initializeApp fails if the default app already exists, so it is only called
        // when none does.
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        preferences = TerminalPreferences.getValue(context)
        preferences.setServerEnvironment(null)
        preferences.setServerEnvironmentImplementationVersion(0)
    }

    @After
    fun tearDown() {
        // Removes the access and refresh tokens that the signed-in test saves.
        KeychainStore.removeService(context, "NOME_TOKEN_KEY")
        KeychainStore.removeService(context, "NOME_REFRESH_TOKEN_KEY")
        preferences.putString(ServerEnvironments.SERVER_SETTINGS, "")
        SubWayApplication.appContext = previousContext
    }

    private fun migrateLegacyServer(value: String): Environment {
        // Version 0 marks the preferences as not yet migrated.
        preferences.setServerEnvironmentImplementationVersion(0)
        preferences.putString(ServerEnvironments.PREFS_SERVER, value)
        ServerEnvironments.migrateEnvironment()
        return ServerEnvironments.currentEnvironment
    }

    @Test
    fun aLegacyServerSettingIsMigratedOnceToItsEnvironment() {
        assertEquals(Environment.staging(), migrateLegacyServer("https://orders.staging.app.example/"))
        assertEquals(ServerEnvironments.ENVIRONMENT_MODEL_VERSION, preferences.serverEnvironmentImplementationVersion)

        // PREFS_SERVER changes after the migration, but the version is already recorded, so the
        // environment stays staging.
        preferences.putString(ServerEnvironments.PREFS_SERVER, ServerEnvironments.PREFS_PRODUCTION_SERVER)
        ServerEnvironments.migrateEnvironment()
        assertEquals(Environment.staging(), ServerEnvironments.currentEnvironment)
    }

    @Test
    fun anOtherHttpAddressBecomesCustomAndAnythingElseProduction() {
        // The uppercase scheme still counts as HTTP. The address becomes the custom environment's
        // zy URL, paired with development's nome URL.
        val custom = migrateLegacyServer("HTTP://orders.local.test/")
        assertEquals(Environment.custom("HTTP://orders.local.test/", Environment.development().nomeBaseUrl), custom)

        // A migrated custom environment keeps its own host when the model is re-resolved.
        ServerEnvironments.migrateEnvironment()
        assertEquals("HTTP://orders.local.test/", ServerEnvironments.currentEnvironment.zyBaseUrl)

        assertEquals(Environment.development(), migrateLegacyServer(ServerEnvironments.PREFS_DEVELOPMENT_SERVER))
        // A non-HTTP scheme and an empty value both fall back to production.
        assertEquals(Environment.production(), migrateLegacyServer("ftp://orders.local.test/"))
        assertEquals(Environment.production(), migrateLegacyServer(""))
    }

    @Test
    fun aSignedInDeviceMigratesFromItsServerSettingsNameInstead() {
        // With both tokens stored, the migration reads the SERVER_SETTINGS name and ignores the
        // legacy URL.
        TokenStore().saveToken(context, "access")
        TokenStore().saveRefreshToken(context, "refresh")
        preferences.putString(ServerEnvironments.SERVER_SETTINGS, ServerEnvironments.UNIFIED)

        assertEquals(Environment.unified(), migrateLegacyServer("https://orders.staging.app.example/"))

        // A name the migration does not recognise gives production.
        preferences.putString(ServerEnvironments.SERVER_SETTINGS, "Unknown")
        assertEquals(Environment.production(), migrateLegacyServer("https://orders.staging.app.example/"))
    }
}
