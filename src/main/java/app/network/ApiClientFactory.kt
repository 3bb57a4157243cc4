/*
 * Builds a Retrofit client whose OkHttp stack adds device headers and a user agent and can log
 * traffic. Responses are parsed with Gson, and calls can be exposed as RxJava 2 types.
 */
package app.network

import android.content.Context
import com.bridabex.goops.manager.ServerEnvironments
import com.bridabex.goops.service.UserAgentInterceptor2
import com.bridabex.goops.subventory.SubWayApplication
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

abstract class ApiClientFactory {
    companion object {
        fun create(context: Context?, debug: Boolean? = false): Retrofit {
            val logging = HttpLoggingInterceptor().apply {
                // Only debug == true turns on BODY logging; false and null both set NONE.
                setLevel(if (debug == true) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE)
            }
            // Interceptors run in the order added, so logging comes last and shows the headers the
            // first two added.
            val client = OkHttpClient
                .Builder()
                .addInterceptor(DeviceInfoHeaderInterceptor(context, debug ?: false))
                .addInterceptor(UserAgentInterceptor2(SubWayApplication.getAppContext()))
                .addInterceptor(logging)
                .build()
            // The base URL is read once here, so a later change of environment needs a newly
            // created client.
            return Retrofit
                .Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(ServerEnvironments.currentEnvironment.zyBaseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }
    }
}
