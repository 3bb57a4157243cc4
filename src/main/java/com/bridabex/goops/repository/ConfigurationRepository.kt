/*
 * Builds an RxJava Observable for the app configuration through the Retrofit service. It passes
 * the build, token, instance id, tenant id and a tenant version derived from the tenant id.
 * concatArray wraps this single API source, so its emissions pass through unchanged.
 */
package com.bridabex.goops.repository

import com.bridabex.goops.configuration.ConfigurationModelWrapper
import com.bridabex.goops.database.interfaces.MainDao
import com.bridabex.goops.server.RetrofitServices
import com.bridabex.goops.utilities.Utilities
import io.reactivex.Observable

class ConfigurationRepository(
    private val retrofitApi: RetrofitServices?,
    private val mainDao: MainDao?
) {

    fun getConfiguration(appBuild:Int, token:String, appInstanceId:String, tenantId:String?): Observable<ConfigurationModelWrapper>? {
        return Observable.concatArray(
            getConfigurationFromApi(appBuild,token,appInstanceId,tenantId)
        )
    }

    private fun getConfigurationFromApi(appBuild:Int, token:String, appInstanceId:String, tenantId:String?):Observable<ConfigurationModelWrapper>? {
        // Yields null instead of an Observable when the repository was built without a Retrofit
        // service.
        return retrofitApi?.getConfiguration(
            appBuild,
            token,
            appInstanceId,
            Utilities.getTenantVersion(tenantId),
            tenantId
        )
    }
}
