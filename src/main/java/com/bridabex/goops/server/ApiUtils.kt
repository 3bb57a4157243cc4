/*
 * Builds Retrofit service proxies for several back ends and wraps suspending calls in a typed
 * result. Most services come from RetrofitClient.createRetrofit with this instance's context and
 * header type, and a null client gives a null service. The equipment service is built directly
 * from the current environment. Each getter or create call requests its client again.
 */
package com.bridabex.goops.server

import android.content.Context
import com.bridabex.goops.weather.repository.WeatherServices as WeatherApi
import com.bridabex.goops.manager.ServerEnvironments
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.RequestType
import com.bridabex.checklist.service.interfaces.CommonHeaderIdentifier
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * clientId is passed on only by createPrimaryApi; every other service ignores it.
 */
class ApiUtils(
    private val context: Context,
    private val headerType: RequestType,
    private val clientId: Long? = null
) {

    /**
     * Header kinds without a RequestType of the same name get the COMMON headers.
     */
    constructor(context: Context, headerType: CommonHeaderIdentifier.HeaderType) : this(
        context, RequestType.values().firstOrNull { it.name == headerType.name } ?: RequestType.COMMON
    )

    val soService: RetrofitServices?
        get() = RetrofitClient.createRetrofit(context, headerType)?.create(RetrofitServices::class.java)

    /**
     * Creates the API service from the Retrofit client, or returns null if there is no client.
     */
    fun createPrimaryApi(): GoopsApi? =
        RetrofitClient.createRetrofit(context, headerType, clientId)?.create(GoopsApi::class.java)

    fun createSecondaryApi(): StoreApi? =
        RetrofitClient.createRetrofit(context, headerType)?.create(StoreApi::class.java)

    /**
     * Built anew on each read with a Gson converter and an RxJava2 adapter. It uses neither
     * context nor headerType, and it reads the equipment URL of whichever environment is current
     * at that moment.
     */
    val equipmentService: RetrofitEquipmentServices?
        get() = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(ServerEnvironments.currentEnvironment.equipmentBaseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(RetrofitEquipmentServices::class.java)

    fun createTertiaryApi(): WeatherApi? =
        RetrofitClient.createRetrofit(context, headerType)?.create(WeatherApi::class.java)

    /**
     * A result from an API call.
     */
    sealed class ApiResult<out T> {
        data class Success<out T>(val value: T) : ApiResult<T>()
        // safeApiCall never sets code, so it stays null for the results it produces.
        data class GenericError(val code: Int? = null, val exception: Throwable) :
            ApiResult<Nothing>()

        data class NetworkError(val exception: IOException) : ApiResult<Nothing>()

        data class CancellationError(val exception: CancellationException) :
            ApiResult<Nothing>()

    }

    companion object {

        suspend fun <T> safeApiCall(
            dispatcher: CoroutineDispatcher,
            apiCall: suspend () -> T
        ): ApiResult<T> =
            try {
                withContext(dispatcher) {
                    try {
                        // Any Throwable from apiCall is caught here, cancellation included. An
                        // IOException becomes NetworkError and anything else becomes GenericError.
                        ApiResult.Success(apiCall.invoke())
                    } catch (exception: Throwable) {
                        when (exception) {
                            is IOException -> ApiResult.NetworkError(exception)
                            else -> ApiResult.GenericError(exception = exception)
                        }
                    }
                }
            } catch (e: CancellationException) {
                // Reached only when withContext itself throws cancellation, such as when the
                // caller is cancelled around the dispatcher switch. The error is logged and
                // returned as a result instead of being rethrown.
                AppLogger.logMessage("CancellationException" + ": " + e.message + " " + e.printStackTrace())
                ApiResult.CancellationError(e)
            }


    }

}
