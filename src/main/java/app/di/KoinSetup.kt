/*
 * Builds the app's Koin dependency graph and then lets the scan/print workflow register its nodes
 * on it. initKoin starts Koin with a core module and then the workflow's shared modules. The core
 * module binds Android context, clock, JSON settings, server and app metadata, logging, token
 * access and the HTTP clients. registerLanveTiaNodes runs only after startKoin has returned the
 * started application.
 */
@file:JvmName("KoinSetup")

package app.di

import android.app.Application
import android.content.Context
import com.telrevio.scanprintworkflow.di.LanveTiaWorkflowDI
import com.telrevio.scanprintworkflow.di.registerLanveTiaNodes
import com.bridabex.goops.entity.TenantGoOps
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.ServerEnvironments
import com.bridabex.goops.manager.TenantProvider
import com.bridabex.goops.server.ServerEndpoints
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.subventory.utilities.TokenStore
import com.bridabex.goops.utilities.Utilities
import com.bridabex.networking.NomeToken
import com.bridabex.networking.NetworkCallbacks
import com.bridabex.networking.NetworkSession
import com.bridabex.networking.Reachability
import com.bridabex.networking.ServerEnvironment
import com.bridabex.networking.ZYHttpClients
import app.account.DeviceIdentity
import app.logging.Logger
import environment.AppEnvironment
import environment.DeviceRegistry
import environment.SerialNumberProvider
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.serialization.json.Json
import logging.LogLevel
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.dsl.module

/**
 * Starts Koin with the app's core bindings and the shared scan/print workflow modules,
 * then registers the scan/print nodes on the resulting application.
 */
fun initKoin(
    appContext: Context,
    app: Application
): KoinApplication {

	// startKoin sets the global Koin context and throws if one is already started, so this must
	// run once per process.
	val koinApp = startKoin {
		val coreModule = module {
			single<Context> { appContext }
			single { app }

			single<Clock> { Clock.System }
			// factory rather than single, so each lookup reads the device's current default zone
			// instead of caching the first one.
			factory<TimeZone> { TimeZone.currentSystemDefault() }

			single<Json> {
				Json {
					// ignoreUnknownKeys lets payloads with extra fields decode, and isLenient also
					// accepts unquoted keys and strings.
					ignoreUnknownKeys = true
					isLenient = true
				}
			}

			// single caches the endpoint on first injection, so later changes to
			// ServerEnvironments.currentEnvironment do not reach this binding.
			single<ServerEnvironment> {
				ServerEndpoints.resolveEndpoint(ServerEnvironments.currentEnvironment)
			}

			// appType is fixed at first injection: "Debug" when developer mode is on then,
			// otherwise "Release".
			single<AppEnvironment> {
				AppEnvironment(
					appName = Utilities.getAppName(),
					appType = if (AppPreferences.getInstance(appContext).isDeveloperMode(appContext)) "Debug" else "Release",
					appBuild = com.bridabex.goops.subventory.utilities.Utilities.getInstance().getVersionCode(appContext),
					appVersion = com.bridabex.goops.subventory.utilities.Utilities.getInstance().getVersionName(appContext),
					appInstanceId = AppPreferences.getInstance(appContext).getAppInstanceId(appContext),
				)
			}

			single<DeviceRegistry> {
				DeviceRegistry.create()
			}

			single<Logger> {
				object : Logger {
					/**
					 * level is computed once when the logger is created: Info unless
					 * lastPrintLineDefaultValue reads as true (toBoolean accepts only "true",
					 * case-insensitive), otherwise None.
					 */
					override val level: LogLevel =
						if (AppSettings.lastPrintLineDefaultValue.toBoolean().not()) LogLevel.Info else LogLevel.None
					override fun log(message: String) {
						AppLogger.logMessage(message)
					}
				}
			}

			single<SerialNumberProvider> {
				object : SerialNumberProvider {
					/**
					 * Custom getter, so each read calls resolveSerialNumber again instead of
					 * keeping the first value.
					 */
					override val serialNumber: String
						get() = DeviceIdentity.resolveSerialNumber(appContext)
				}
			}

			single<NetworkSession> {
				object : NetworkSession {
					override fun clear() {
					}
					override fun getAccessToken(): String {
						return TokenStore.loadSubventoryToken(appContext).getTokenValue()
					}
					override fun getNomeToken(): NomeToken {
						val token = TokenStore.loadToken(appContext).getTokenValue()
						val refreshToken = TokenStore.loadRefreshToken(appContext).getTokenValue()
						// Before sign-in neither token is stored: empty values, which the client's
						// loadTokens reads as "no tokens".
						return NomeToken(token ?: "", refreshToken ?: "")
					}
					override fun setNomeToken(value: NomeToken) {
						AppLogger.logMessage("KoinSetup: setting nome tokens value from zyUtil")
						// Access and refresh tokens are written to separate stores, both taken
						// from the same NomeToken.
						TokenStore.loadToken(appContext).saveToken(appContext, value.token)
						TokenStore.loadRefreshToken(appContext).saveRefreshToken(appContext, value.refreshToken)
					}
					override fun getTenantId(): String {
						val tenant: TenantGoOps? = TenantProvider.loadTenant(appContext)
						// Returns an empty string when no tenant is stored.
						return tenant?.key ?: ""
					}
				}
			}

			single<ZYHttpClients> {
				// Each get() resolves when ZYHttpClients is first requested, so its dependencies
				// may come from either module list loaded below.
				ZYHttpClients(
					appEnvironment = get(),
					systemEnvironment = get(),
					serverEnvironment = get(),
					authorizationParams = get(),
					serialNumberProvider = get(),
					logger = get(),
					networkMonitor = object : NetworkCallbacks {
						override fun start() {
						}
						override fun stop() {
						}
					}
				)
			}

			single<Reachability> {
				// Reachability receives the same cached ZYHttpClients instance as every other
				// consumer.
				Reachability(
					zyHttpClients = get()
				)
			}
		}
		modules(coreModule)
		modules(LanveTiaWorkflowDI.commonSharedModules())
	}

	// Runs after both module lists are loaded, so the nodes can resolve core and shared bindings.
	koinApp.registerLanveTiaNodes()
	return koinApp
}
