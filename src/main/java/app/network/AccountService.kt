/*
 * Declares Retrofit endpoints for account lookup, terminal lookup and assignment, device
 * registration and token refresh. The first four return RxJava Observables that emit a
 * PortalResponse wrapper. refreshToken is a suspend function returning the raw Retrofit Response,
 * which exposes the HTTP status as well as the body. Identifying values travel as request headers,
 * and JSON bodies are passed as Gson JsonObjects.
 */
package app.network

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query
import com.google.gson.JsonObject
import com.bridabex.goops.nome.models.AccountInfo
import com.bridabex.goops.nome.models.PortalResponse
import com.bridabex.goops.nome.models.RegisterDeviceInfo
import com.bridabex.goops.nome.models.TerminalSerialInfo
import com.bridabex.goops.nome.models.TokenRefreshModel
import io.reactivex.Observable
import retrofit2.Response

interface AccountService {
    @GET(value = "api/v1.0/account")
    fun getAccount(
        @Header(value = "Code") accountName: String
    ): Observable<PortalResponse<AccountInfo>>

    @GET(value = "api/v1.0/terminal")
    fun getTerminal(
        @Header(value = "serialNumber") serialNumber: String
    ): Observable<PortalResponse<TerminalSerialInfo>>

    /**
     * move travels as a query parameter, for example ?move=true, while serialNumber stays a
     * header.
     */
    @PATCH(value = "api/v1.0/terminal")
    fun assignTerminal(
        @Header(value = "serialNumber") serialNumber: String,
        @Body terminalAssign: JsonObject,
        @Query(value = "move") move: Boolean
    ): Observable<PortalResponse<TerminalSerialInfo>>

    @POST(value = "api/v1.0/terminal/register")
    fun registerDevice(
        @Body request: JsonObject
    ): Observable<PortalResponse<RegisterDeviceInfo>>

    @POST(value = "api/v1.0/login/token/refresh")
    suspend fun refreshToken(
        @Header(value = "serialNumber") serialNumber: String,
        @Body terminalAssign: JsonObject
    ): Response<PortalResponse<TokenRefreshModel>>
}
