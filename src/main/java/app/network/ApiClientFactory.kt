package app.network

import android.content.Context
import com.bridabex.goops.manager.ServerEnvironments
import com.bridabex.goops.service.UserAgentInterceptor2
import com.bridabex.goops.subventory.SubWayApplication
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

abstract class ApiClientFactory {
    companion object {
        /**
         * The base URL is read from the current environment at each call, so a client built
         * earlier keeps its old server.
         */
        fun create(context: Context?, debug: Boolean? = false): Retrofit {
            val logging = HttpLoggingInterceptor().apply {
                // The level is BODY only when debug is true; null and false both give NONE.
                b(if (debug == true) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE)
            }
            val client = OkHttpClient
                .Builder()
                .a(DeviceInfoHeaderInterceptor(context, debug ?: false))
                .a(UserAgentInterceptor2(SubWayApplication.getAppContext()))
                .a(logging)
                .build()
            return Retrofit
                .Builder()
                .b(Hd.a_2.f())
                .c(ServerEnvironments.currentEnvironment.baseUrl)
                .g(client)
                .a(Gd.h_2.d())
                .build()
        }
    }
}
