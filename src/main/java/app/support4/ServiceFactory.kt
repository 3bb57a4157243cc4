/*
 * Creates an ApiService from RetrofitClient's client for a base URL.
 */
package app.support4

import app.network.ApiService
import app.network.RetrofitClient

object ServiceFactory {
    fun createService(baseUrl: String): ApiService = RetrofitClient.getClient(baseUrl).create(ApiService::class.java)
}
