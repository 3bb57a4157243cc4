/*
 * Builds two lazily created Ktor clients over the one engine given to this instance. The client
 * for serverEnvironment.zyHostname sends device and app headers plus the session's access token
 * and tenant id, and removes a leading byte order mark from response bodies. The client for
 * serverEnvironment.portalHostname gets bearer tokens from the NetworkSession, refreshes them
 * through its own post, and turns ErrorCode response headers into ApiResponseException. Both
 * clients share the NetworkSession, which is cleared on certain server codes, and the
 * NetworkCallbacks monitor, which is started on successful responses and refreshes and stopped on
 * code 1249 or on a timeout while the device is online.
 */
package com.bridabex.networking

import environment.AppEnvironment
import environment.DeviceRegistry
import environment.SerialNumberProvider
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpCallValidator
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.Logger as KtorLogger
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponseContainer
import io.ktor.client.statement.HttpResponsePipeline
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.URLProtocol
import io.ktor.http.URLBuilder
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.copyAndClose
import io.ktor.utils.io.readAvailable
import io.ktor.utils.io.writeFully
import io.ktor.utils.io.writer
import kotlinx.serialization.Serializable
import app.logging.Logger

/**
 * The defaults are an OkHttp engine, DeviceRegistry.create(), JSON negotiation with DefaultJson,
 * logging at HttpLogLevel.All and 60 000 ms timeouts. The same engine instance is passed to both
 * clients below.
 */
internal class ZYHttpClients(
    private val httpClientEngine: HttpClientEngine = defaultEngine(),
    private val appEnvironment: AppEnvironment,
    private val systemEnvironment: DeviceRegistry = DeviceRegistry.create(),
    private val serverEnvironment: ServerEnvironment,
    private val authorizationParams: NetworkSession,
    private val serialNumberProvider: SerialNumberProvider,
    private val contentNegotiationConfig: ContentNegotiation.Config.() -> Unit = { json(DefaultJson) },
    private val logger: Logger,
    private val logLevel: HttpLogLevel = HttpLogLevel.All,
    private val connectTimeoutMillis: Long = 60_000,
    private val requestTimeoutMillis: Long = 60_000,
    private val networkMonitor: NetworkCallbacks,
) {

    // Built on first access. It sets both request and connect timeouts and then applies the
    // zy-host setup. The byte order mark interceptor is added in apply because it needs the built
    // HttpClient and its responsePipeline rather than the config block.
    private val interceptedClient: HttpClient by lazy {
        HttpClient(httpClientEngine) {
            install(HttpTimeout) {
                this.requestTimeoutMillis = this@ZYHttpClients.requestTimeoutMillis
                this.connectTimeoutMillis = this@ZYHttpClients.connectTimeoutMillis
            }
            installBasicAuth(
                client = this,
                appEnvironment = appEnvironment,
                authorizationParams = authorizationParams,
                hostname = serverEnvironment.zyHostname.extractHostname(),
                logger = logger,
                logLevel = logLevel.toKtorLogLevel()
            )
        }.apply {
            interceptDOMCharacter(this)
        }
    }

    // Built on first access. Only the connect timeout is set here, so HttpTimeout puts no overall
    // request limit on this client.
    val defaultClient: HttpClient by lazy {
        HttpClient(httpClientEngine) {
            install(HttpTimeout) {
                this.connectTimeoutMillis = this@ZYHttpClients.connectTimeoutMillis
            }
            installAuthorization(
                client = this,
                serialNumberProvider = serialNumberProvider,
                logger = logger,
                authorizationParams = authorizationParams
            )
            installPortalResponseValidator(this)
            installContentNegotiation(
                client = this,
                appEnvironment = appEnvironment,
                serialNumberProvider = serialNumberProvider,
                hostname = serverEnvironment.portalHostname.extractHostname(),
                contentNegotiationConfig = contentNegotiationConfig,
                logger = logger,
                logLevel = logLevel.toKtorLogLevel()
            )
        }
    }

    private fun installAuthorization(
        client: HttpClientConfig<*>,
        serialNumberProvider: SerialNumberProvider,
        logger: Logger,
        authorizationParams: NetworkSession
    ) {
        client.install(Auth) {
            bearer {
                // Returns null when either stored token is empty. For example, an empty refresh
                // token with a non-empty access token still yields null, so the first request goes
                // out without a bearer pair.
                loadTokens {
                    with(authorizationParams.nomeToken) {
                        if (refreshToken.isEmpty() || token.isEmpty()) {
                            return@loadTokens null
                        }
                        BearerTokens(
                            accessToken = token,
                            refreshToken = refreshToken
                        )
                    }
                }
                refreshTokens {
                    // Any exception, whether from the network or from decoding
                    // RefreshTokenResponse, is logged and turned into a null result. This means no
                    // new tokens are produced.
                    val refreshTokenResponse = try {
                        // oldTokens is null when loadTokens gave nothing, and in that case an
                        // empty string is sent as the refresh token.
                        val refreshTokenRequest = RefreshTokenBodyRequest(
                            serialNumber = serialNumberProvider.serialNumber,
                            refreshToken = oldTokens?.refreshToken ?: ""
                        )

                        // The path is relative, so DefaultRequest on this client resolves it
                        // against the portal host over HTTPS, and ContentNegotiation decodes the
                        // reply.
                        this.client.post("api/v1.0/login/token/refresh") {
                            headers {
                                append(HttpHeaders.ContentType, ContentType.Application.Json.toString())
                            }
                            setBody(refreshTokenRequest)
                            // Marks the call as the refresh request, so a 401 on it does not make
                            // the Auth plugin start another refresh.
                            markAsRefreshTokenRequest()
                        }.body<RefreshTokenResponse>()
                    } catch (throwable: Throwable) {
                        logger.error("Authorization - Error refreshing token ${throwable.message}")
                        return@refreshTokens null
                    }

                    refreshTokenResponse.run {
                        // The monitor check runs before any other branch, so code 1249 stops the
                        // monitor even if the refresh then succeeds.
                        notifyMonitorOnCode(statusCode = statusCode, code = errorCode)
                        // manage statusCode
                        if (statusCode == 401) {
                            logger.info("Authorization - Error refreshing token statusCode 401")
                            authorizationParams.clear()
                        }

                        // manage errorCode
                        if (errorCode == 1208 || errorCode in 205..216) {
                            logger.info("Authentication - Error refreshing token errorCode $errorCode")
                            authorizationParams.clear()
                        }

                        // New tokens count only when statusCode is exactly 202 and both values are
                        // present. A 200 carrying tokens returns null. On success the pair is
                        // stored in the session before it is handed back to the Auth plugin.
                        if (statusCode == 202 && results != null && results.token != null && results.refreshToken != null) {
                            networkMonitor.start()
                            authorizationParams.setNomeToken(
                                NomeToken(
                                    token = results.token,
                                    refreshToken = results.refreshToken
                                )
                            )
                            logger.info("Authorization - refreshed token")
                            BearerTokens(
                                accessToken = results.token,
                                refreshToken = results.refreshToken
                            )
                        } else {
                            null
                        }
                    }
                }
                // Returns true for every URL whose path has no "login" segment, so those requests
                // carry the current access token before any challenge.
                sendWithoutRequest { request ->
                    !request.url.isExcludedPath()
                }
            }
        }
    }

    private fun installPortalResponseValidator(client: HttpClientConfig<*>) {
        // Every field is nullable with a default, so an error body that has only some of these
        // keys still decodes.
        @Serializable
        data class ResponseError(
            val message: String? = null,
            val errorCode: Int? = null,
            val statusCode: Int? = null,
        )

        client.install(HttpCallValidator) {
            /**
             * Only timeout exceptions are looked at, and the exception still reaches the caller.
             * The monitor is stopped only when Reachability reports an internet connection, so a
             * timeout while offline leaves it running.
             */
            handleResponseExceptionWithRequest { cause, _ ->
                if (cause is HttpRequestTimeoutException || cause is ConnectTimeoutException || cause is SocketTimeoutException) {
                    val reachability = Reachability(this@ZYHttpClients)
                    if (reachability.isConnectedToInternet()) {
                        networkMonitor.stop()
                    }
                }
            }

            /**
             * A missing, non-numeric or zero ErrorCode header counts as no error. For example,
             * "abc" gives toIntOrNull null and the response passes, and it also starts the monitor
             * if the status is 2xx.
             */
            validateResponse { response ->
                val responseErrorCode = response.headers["ErrorCode"]?.toIntOrNull()

                if (responseErrorCode == null || responseErrorCode == 0) {
                    if (response.status.isSuccess()) {
                        networkMonitor.start()
                    }
                    return@validateResponse
                }

                // If the body cannot be decoded as ResponseError, the response is let through as
                // normal even though the header carried a code.
                val errorResponse = try {
                    response.body<ResponseError>()
                } catch (_: Throwable) {
                    return@validateResponse
                }

                if (responseErrorCode in 205..216) {
                    logger.info("Authorization - Error code $responseErrorCode detected")
                    authorizationParams.clear()
                }

                // The throw depends only on the header, so an HTTP 200 with ErrorCode 7 still
                // fails with code 7 and the body message, or "Unknown error" when that message is
                // null.
                throw ApiResponseException(
                    response = response,
                    code = responseErrorCode,
                    message = errorResponse.message ?: "Unknown error"
                )
            }
        }
    }

    private fun installBasicAuth(
        client: HttpClientConfig<*>,
        appEnvironment: AppEnvironment,
        authorizationParams: NetworkSession,
        hostname: String,
        logger: Logger,
        logLevel: io.ktor.client.plugins.logging.LogLevel,
    ) {
        client.addZYResponseValidation(logger)
        client.engine { }
        client.install(ContentNegotiation) {
            json(DefaultJson)
        }
        // Requests that give only a path are sent over HTTPS to the zy host.
        client.install(DefaultRequest) {
            url {
                protocol = URLProtocol.HTTPS
                host = hostname
            }
            headers.append(name = "deviceType", value = systemEnvironment.deviceType)
            // This client authenticates through these headers, using the session's access token
            // and tenant id, and does not install the Auth plugin.
            headers.append(name = "BasicAuthentication", value = authorizationParams.accessToken)
            headers.append(name = "deviceName", value = systemEnvironment.deviceType)
            headers.append(name = "deviceSystemName", value = systemEnvironment.systemName)
            headers.append(name = "deviceSystemVersion", value = systemEnvironment.systemVersion)
            headers.append(name = "deviceModel", value = systemEnvironment.model)
            headers.append(name = "deviceLocalizedModel", value = systemEnvironment.localizedModel)
            headers.append(name = "devicePlatform", value = systemEnvironment.platform)
            headers.append(name = "appName", value = appEnvironment.appName)
            headers.append(name = "appType", value = appEnvironment.appType)
            headers.append(name = "appBuild", value = appEnvironment.appBuild)
            headers.append(name = "appVersion", value = appEnvironment.appVersion)
            headers.append(name = "appInstanceId", value = appEnvironment.appInstanceId)
            headers.append(name = "tenantId", value = authorizationParams.tenantId)
        }
        // Every Ktor log line is passed to the app logger at info, filtered by the level mapped
        // from logLevel.
        client.install(Logging) {
            this.logger = object : KtorLogger {
                override fun log(message: String) {
                    logger.info(message)
                }
            }
            this.level = logLevel
        }
    }

    private fun installContentNegotiation(
        client: HttpClientConfig<*>,
        appEnvironment: AppEnvironment,
        serialNumberProvider: SerialNumberProvider,
        hostname: String,
        contentNegotiationConfig: ContentNegotiation.Config.() -> Unit,
        logger: Logger,
        logLevel: io.ktor.client.plugins.logging.LogLevel,
    ) {
        // Applies the caller-supplied configuration, which by default registers JSON with
        // DefaultJson. Refresh responses and ResponseError are decoded through it.
        client.install(ContentNegotiation) {
            contentNegotiationConfig()
        }
        // Unlike the zy-host setup, these headers include serialNumber and leave out appType,
        // appInstanceId, tenantId and any token. Authorization comes from the Auth plugin instead.
        client.install(DefaultRequest) {
            url {
                protocol = URLProtocol.HTTPS
                host = hostname
            }
            headers.append(name = "deviceType", value = systemEnvironment.deviceType)
            headers.append(name = "deviceName", value = systemEnvironment.deviceType)
            headers.append(name = "deviceSystemName", value = systemEnvironment.systemName)
            headers.append(name = "deviceSystemVersion", value = systemEnvironment.systemVersion)
            headers.append(name = "deviceModel", value = systemEnvironment.model)
            headers.append(name = "deviceLocalizedModel", value = systemEnvironment.localizedModel)
            headers.append(name = "devicePlatform", value = systemEnvironment.platform)
            headers.append(name = "serialNumber", value = serialNumberProvider.serialNumber)
            headers.append(name = "appName", value = appEnvironment.appName)
            headers.append(name = "appVersion", value = appEnvironment.appVersion)
            headers.append(name = "appBuild", value = appEnvironment.appBuild)
        }
        client.install(Logging) {
            this.logger = object : KtorLogger {
                override fun log(message: String) {
                    logger.info(message)
                }
            }
            this.level = logLevel
        }

    }

    // Drops a leading UTF-8 byte order mark from response bodies.
    private fun interceptDOMCharacter(client: HttpClient) {
        // Bodies that arrive as anything other than a ByteReadChannel pass through untouched.
        client.responsePipeline.intercept(HttpResponsePipeline.Phases.Transform) {
            val inputChannel = it.response
            if (inputChannel !is ByteReadChannel) return@intercept

            val hardCodedBytes = ByteArray(3)
            // Up to the first three bytes are read, written back unless they are EF BB BF, and then the
            // rest of the body is copied after them.
            val channel = writer(autoFlush = false) {
                var count = 0
                // readAvailable may return fewer bytes than asked for, so reading repeats until
                // three bytes are in or the channel ends. For example, a two-byte body stops with
                // count 2.
                while (count < 3) {
                    val read = inputChannel.readAvailable(hardCodedBytes, count, 3 - count)
                    if (read <= 0) break
                    count += read
                }
                if (!(count == 3 && hardCodedBytes[0] == 0xEF.toByte() && hardCodedBytes[1] == 0xBB.toByte() && hardCodedBytes[2] == 0xBF.toByte())) {
                    // For that two-byte body the condition is true, so both bytes are written back
                    // before the copy and the body stays whole.
                    this.channel.writeFully(hardCodedBytes, 0, count)
                }
                // Copies the remaining bytes and closes the output, so readers of the new channel
                // see end of input once the source ends.
                inputChannel.copyAndClose(this.channel)
            }.channel
            // The expected type is kept, so later stages decode the cleaned stream as the type the
            // caller asked for.
            proceedWith(HttpResponseContainer(it.expectedType, channel))
        }
    }

    // Only code 1249 has an effect, and it stops the monitor. statusCode is not looked at here.
    private fun notifyMonitorOnCode(statusCode: Int?, code: Int) {
        if (code == 1249) {
            networkMonitor.stop()
        }
    }
}

/**
 * Called each time the default is used, so every instance built without an engine gets its own
 * OkHttp engine.
 */
private fun defaultEngine(): HttpClientEngine = OkHttp.create()

// The login calls hand over their own credentials, so they get a bearer header only after a 401.
private fun URLBuilder.isExcludedPath(): Boolean = encodedPathSegments.contains("login")
