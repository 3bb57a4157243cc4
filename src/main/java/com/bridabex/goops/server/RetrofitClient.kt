/*
 * Builds Retrofit instances for the app's servers. createRetrofit puts together an OkHttp client
 * whose interceptors stamp each request with device, app, store, token and tenant headers from
 * buildHeaders and set Connection: close. It pairs that client with a Gson converter that reads
 * and writes LocalDateTime in the sync formats. Each call to createRetrofit makes a new client,
 * and HeaderInterceptor2 works out the headers again for every request at send time. Any header a
 * service method sets itself wins over those defaults.
 */
package com.bridabex.goops.server

import android.content.Context
import android.os.Build
import android.text.TextUtils
import app.config.AppConstants
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.manager.ServerEnvironments
import com.bridabex.goops.manager.TenantProvider
import com.bridabex.goops.service.UserAgentInterceptor2
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.subventory.utilities.RequestType
import com.bridabex.goops.subventory.utilities.TokenStore
import com.bridabex.goops.subventory.utilities.Utilities
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

object RetrofitClient {

    /**
     * A null timeoutSeconds gives 60 seconds for both connect and read. headerType picks the app
     * name, version and token that buildHeaders sends.
     */
    fun createRetrofit(context: Context, headerType: RequestType, timeoutSeconds: Long? = null): Retrofit {

        val loggingInterceptor = HttpLoggingInterceptor()

        val httpClientBuilder = OkHttpClient.Builder()
        // OkHttp runs application interceptors in the order they were added, so the logging
        // interceptor sees each request before the Connection header and the default headers added
        // after it.
        httpClientBuilder.addInterceptor(UserAgentInterceptor2(context))
        httpClientBuilder.addInterceptor(loggingInterceptor)
        httpClientBuilder.addInterceptor(ConnectionCloseInterceptor())

        httpClientBuilder.connectTimeout(timeoutSeconds ?: 60, TimeUnit.SECONDS)
        httpClientBuilder.readTimeout(timeoutSeconds ?: 60, TimeUnit.SECONDS)
        httpClientBuilder.addInterceptor(UserAgentInterceptor2(context))
        httpClientBuilder.addInterceptor(HeaderInterceptor2(context, "application/json", headerType))

        // protocols() changes the builder itself, so the HTTP/1.1-only setting carries into the
        // client that is built for Retrofit below.
        if (ServerEnvironments.currentEnvironment.useHttp1_1) {
            listOf(Protocol.HTTP_1_1).let {
                httpClientBuilder.protocols(it).build()
            }
        }

        // The LocalDateTime adapter handles those fields, while setDateFormat only governs
        // java.util.Date values.
        val gsonBuilder = GsonBuilder().registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeConverter()).setDateFormat(AppConstants.TIME_FORMAT_FOR_SYNC_FROM_SERVER)

        // The RxJava2 adapter serves interface methods that return Observable, while Call and
        // suspend methods need no adapter.
        val retrofit: Retrofit = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
            .baseUrl(ServerEnvironments.currentEnvironment.zyBaseUrl)
            .client(httpClientBuilder.build())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        return retrofit
    }

    /**
     * Adds the default headers from buildHeaders to each request and leaves alone any header the
     * service method already set.
     */
    class HeaderInterceptor2(private val context: Context, private val acceptHeader: String, private val headerType: RequestType) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            // get the original request
            val originalRequest = chain.request()
            // Request customization: add request headers
            val requestBuilder = originalRequest.newBuilder()


            // OkHttp compares header names without regard to case, so a method's own etag or
            // DeviceName header blocks the map's Etag or deviceName.
            val originalHeaderKeys = originalRequest.headers.names()
            val headerKeyValuePairs = buildHeaders(ctx = context, acceptHeader = acceptHeader, headerType = headerType)
            for (headerKey in headerKeyValuePairs.keys) {
                // Only add header if its original header does NOT have its key
                if (!originalHeaderKeys.contains(headerKey)) {
                    // A null value leaves that header out, but an empty string is still sent.
                    headerKeyValuePairs[headerKey]?.let {
                        requestBuilder.header(headerKey, it)
                    }
                }
            }

            // Passing the original method and body keeps the request the same apart from the
            // headers added.
            val builder = requestBuilder.method(originalRequest.method, originalRequest.body).build()
            return when {
                headerKeyValuePairs.isNotEmpty() -> {
                    chain.proceed(builder)
                }
                else -> {
                    chain.proceed(originalRequest)
                }
            }
        }
    }

    class LocalDateTimeConverter : JsonSerializer<LocalDateTime?>, JsonDeserializer<LocalDateTime?> {

        override fun serialize(src: LocalDateTime?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
            // Output uses TIME_FORMAT_FOR_SYNC, while parsing uses TIME_FORMAT_FOR_SYNC_FROM_SERVER, so
            // the two directions need not share a pattern.
            return JsonPrimitive(dateTimeFormattertoSync.format(src))
        }

        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LocalDateTime? {
            // A blank or whitespace-only string gives null rather than an error. Any other text
            // must match TIME_FORMAT_FOR_SYNC_FROM_SERVER, or parsing throws
            // DateTimeParseException.
            return if (json.getAsString().isBlank()) null else dateTimeFormatterFromSync.parse(json.getAsString()) { LocalDateTime.from(it) }
        }

        companion object {
            /**
             * DateTimeFormatter is immutable and thread-safe, so one shared instance per pattern
             * serves every conversion.
             */
            private val dateTimeFormattertoSync = DateTimeFormatter.ofPattern(AppConstants.TIME_FORMAT_FOR_SYNC)
            private val dateTimeFormatterFromSync = DateTimeFormatter.ofPattern(AppConstants.TIME_FORMAT_FOR_SYNC_FROM_SERVER)
        }
    }

    /**
     * Uses the same null-on-blank rule as LocalDateTimeConverter, but one pattern,
     * DATE_FORMAT_YYYY_MM_DD, serves both directions.
     */
    class LocalDateConverter : JsonSerializer<LocalDate?>, JsonDeserializer<LocalDate?> {

        override fun serialize(src: LocalDate?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
            return JsonPrimitive(dateTimeFormatter.format(src))
        }

        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LocalDate? {
            return if (json.getAsString().isBlank()) null else dateTimeFormatter.parse(json.getAsString()) { LocalDate.from(it) }
        }

        companion object {
            private val dateTimeFormatter = DateTimeFormatter.ofPattern(AppConstants.DATE_FORMAT_YYYY_MM_DD)
        }
    }

    /**
     * Builds the map fresh from preferences, the stored token and the tenant on every request, so
     * a changed store, token or tenant reaches the next request without a new client.
     */
    fun buildHeaders(ctx: Context, acceptHeader: String, headerType: RequestType): Map<String, String?> {
        val headerKeyValuePairs: MutableMap<String, String?> = HashMap()
        // With no store number, the storeKey header is sent empty.
        val storeNumber: String = DemoModeManager.getStoreNumber(ctx) ?: ""
        val appType = when {
            // Only an explicit true selects Debug; false or null give Release.
            AppPreferences.getInstance(ctx).isDeveloperMode(ctx) == true -> {
                "Debug"
            }
            else -> {
                "Release"
            }
        }

        // Non-printable ASCII characters are replaced with "?"
        headerKeyValuePairs["deviceName"] = Utilities.getInstance().getDeviceName(false).replace("[^ -~]".toRegex(), "?")
        // The class [^ -~] matches any character outside space through tilde. For example,
        // "Android Ü" becomes "Android ?", which matters because OkHttp rejects header values that
        // hold such characters.
        headerKeyValuePairs["deviceSystemName"] = Utilities.getInstance().getOsName().replace("[^ -~]".toRegex(), "?")
        headerKeyValuePairs["deviceSystemVersion"] = Utilities.getInstance().getOsVersion().replace("[^ -~]".toRegex(), "?")
        headerKeyValuePairs["deviceModel"] = Utilities.getInstance().getDeviceName().replace("[^ -~]".toRegex(), "?")
        headerKeyValuePairs["deviceLocalizedModel"] = Utilities.getInstance().getProduct().replace("[^ -~]".toRegex(), "?")
        headerKeyValuePairs["devicePlatform"] = Build.MODEL.replace("[^ -~]".toRegex(), "?")
        // COMMON_TOKENLESS and every type not listed fall to the SubVentory name and version.
        when (headerType) {
            RequestType.GOVENTORY -> {
                headerKeyValuePairs["appName"] = "GoVentory"
                headerKeyValuePairs["appVersion"] = "6.3"
                // This value is replaced below, where appBuild is set from the version code for
                // every request type.
                headerKeyValuePairs["appBuild"] = "0"
            }
            RequestType.MOCKPOSAGENT -> {
                headerKeyValuePairs["appName"] = "POS Utility"
                headerKeyValuePairs["appVersion"] = "5.0.3.0"
            }
            RequestType.DEFAULT,
            RequestType.DEFAULT_TOKENLESS -> {
                headerKeyValuePairs["appName"] = com.bridabex.goops.utilities.Utilities.getAppName()
                headerKeyValuePairs["appVersion"] = Utilities.getInstance().getVersionName(ctx)
            }
            else -> {
                headerKeyValuePairs["appName"] = "SubVentory"
                headerKeyValuePairs["appVersion"] = "6.3"
            }
        }
        // This runs after the when, so every request type sends the version code as appBuild.
        headerKeyValuePairs["appBuild"] = Utilities.getInstance().getVersionCode(ctx)
        headerKeyValuePairs["appType"] = appType
        headerKeyValuePairs["appInstanceId"] = AppPreferences.getInstance(ctx).getAppInstanceId(ctx)
        headerKeyValuePairs["storeKey"] = storeNumber
        headerKeyValuePairs["pushDeviceToken"] = AppPreferences.getInstance(ctx).pushDeviceToken
        // Tokenless request types send an empty token
        headerKeyValuePairs["BasicAuthentication"] = when (headerType) {
            RequestType.DEFAULT_TOKENLESS -> ""
            RequestType.COMMON_TOKENLESS -> ""
            else -> {
                // Other types send the stored token, or an empty value when none is stored.
                TokenStore.loadSubventoryToken(ctx).tokenValue ?: ""
            }
        }

        headerKeyValuePairs["Etag"] = AppSharedPreferences.getInstance(ctx).getEtag()

        when {
            // createRetrofit always passes application/json, so accept is left out only when some
            // other caller passes an empty string.
            TextUtils.isEmpty(acceptHeader).not() -> {
                headerKeyValuePairs["accept"] = acceptHeader
            }
        }

        // When no tenant is stored, the fixed value below is sent, so tenantId is always present.
        TenantProvider.loadTenant(ctx)?.let {
            headerKeyValuePairs["tenantId"] = it.key
        } ?: run {
            headerKeyValuePairs["tenantId"] = "00000000-0000-0000-0000-000000000000"
        }

        return headerKeyValuePairs
    }

    // Asks the server to close the connection after each response.
    class ConnectionCloseInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            // header() replaces any Connection header already on the request rather than adding a
            // second one.
            return chain.proceed(chain.request().newBuilder().header("Connection", "close").build())
        }
    }
}
