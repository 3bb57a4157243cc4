package app.dalvevex

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * The SubTemp service's store calls that StoreConfigService makes. Paths are relative to its
 * "SubTempService/" base URL and, like the service's other store calls, start with Store/{storeNumber}.
 */
interface StoreApi {
    @GET("Store/{storeNumber}/Settings")
    fun getSettings(
        @Path("storeNumber") storeNumber: String?,
        @Header("BasicAuthentication") token: String,
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>,
    ): Call<ResponseBody>

    @GET("Store/{storeNumber}/ProgramSettings")
    fun getProgramSettings(
        @Path("storeNumber") storeNumber: String?,
        @Header("BasicAuthentication") token: String,
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>,
    ): Call<ResponseBody>
}
