package com.bridabex.goops.nome.services

import com.google.gson.JsonObject
import com.bridabex.goops.nome.models.PortalResponse
import com.bridabex.goops.nome.models.TerminalSerialInfo
import com.bridabex.goops.nome.models.TerminalUser
import com.bridabex.goops.nome.models.TokenRefreshModel
import com.bridabex.goops.nome.parameters.NomeParameters

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths are relative to NOME_API_BASE_URL, and every response body is wrapped in PortalResponse.
 */
interface NomeRetrofitServices {

    //Get Store info service
    @GET(NomeParameters.NOME_API_GET_STORE_INFO_URL)
    fun getStoreInfo(@Header(NomeParameters.SERIAL_NUMBER) serialNumber: String?, @Path("storeNumber") storeNumber: String): Call<PortalResponse<ArrayList<TerminalUser>>>


    //Refresh token service
    @POST(NomeParameters.NOME_API_REFRESH_TOKEN_URL)
    fun refreshToken(@Header(NomeParameters.SERIAL_NUMBER) serialNumber: String?, @Body terminalAssign: JsonObject) : Call<PortalResponse<TokenRefreshModel>>

    //Assigning the terminal to a location by location code
    @PATCH(NomeParameters.NOME_API_TERMINAL_URL)
    fun assignTerminalByLocationCode(@Header(NomeParameters.SERIAL_NUMBER) serialNumber: String, @Body terminalAssign: JsonObject, @Query("move") move: Boolean) : Call<PortalResponse<TerminalSerialInfo>>

    //Retrieve terminal info using the serial number
    @GET(NomeParameters.NOME_API_TERMINAL_URL)
    fun getTerminalInfoBySerialNumber(@Header(NomeParameters.SERIAL_NUMBER) serialNumber: String) : Call<PortalResponse<TerminalSerialInfo>>

}
