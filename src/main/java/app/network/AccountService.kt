package app.network

import Jd.a_2
import Jd.f_2
import Jd.i_2
import Jd.n_2
import Jd.o_2
import Jd.t_2
import com.google.gson.JsonObject
import com.bridabex.goops.nome.models.AccountInfo
import com.bridabex.goops.nome.models.PortalResponse
import com.bridabex.goops.nome.models.RegisterDeviceInfo
import com.bridabex.goops.nome.models.TerminalSerialInfo
import com.bridabex.goops.nome.models.TokenRefreshModel
import io.reactivex.Observable
import retrofit2.Response

interface AccountService {
    @f_2(value = "api/v1.0/account")
    fun getAccount(
        @i_2(value = "Code") accountName: String
    ): Observable<PortalResponse<AccountInfo>>

    @f_2(value = "api/v1.0/terminal")
    fun getTerminal(
        @i_2(value = "serialNumber") serialNumber: String
    ): Observable<PortalResponse<TerminalSerialInfo>>

    /**
     * Shares its path with getTerminal; the annotation and the extra parameters distinguish the
     * two.
     */
    @n_2(value = "api/v1.0/terminal")
    fun assignTerminal(
        @i_2(value = "serialNumber") serialNumber: String,
        @a_2 terminalAssign: JsonObject,
        @t_2(value = "move") move: Boolean
    ): Observable<PortalResponse<TerminalSerialInfo>>

    @o_2(value = "api/v1.0/terminal/register")
    fun registerDevice(
        @a_2 request: JsonObject
    ): Observable<PortalResponse<RegisterDeviceInfo>>

    /**
     * Unlike the Observable calls, this suspends and returns Retrofit's Response, so a non-2xx
     * status arrives as a value with an error body rather than as a thrown error.
     */
    @o_2(value = "api/v1.0/login/token/refresh")
    suspend fun refreshToken(
        @i_2(value = "serialNumber") serialNumber: String,
        @a_2 terminalAssign: JsonObject
    ): Response<PortalResponse<TokenRefreshModel>>
}
