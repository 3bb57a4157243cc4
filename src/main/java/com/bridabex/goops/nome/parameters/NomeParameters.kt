/*
 * Collects the constants shared by the Nome portal code: status codes, request header and body
 * keys, API paths relative to one base URL, media type codes, directory names and preference keys.
 * It also has two helpers that build media directory paths. The IntDef annotations limit Int
 * values marked with them to the listed constants, and lint checks this in source only. Every
 * value is a compile-time constant inlined into its callers, so changing one means recompiling the
 * code that uses it.
 */
package com.bridabex.goops.nome.parameters

import android.content.Context
import android.os.Environment

import androidx.annotation.IntDef

import java.io.File

object NomeParameters {

    /**
     * Source retention keeps these annotations out of the bytecode, so they have no effect at run
     * time.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(MEDIA_IMAGE, MEDIA_VIDEO, MEDIA_PDF)
    annotation class MediaType

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(NO_ERROR, ERROR_FOUND, TERMINAL_DOESNT_EXIST, INFO_FAILURE)
    annotation class NomeInfoStatus

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(FILES_ERROR, FILES_DOWNLOADED)
    annotation class FilesStatus

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(STATUS_DOWNLOADING, STATUS_COMPLETED, STATUS_NOT_DOWNLOADING)
    annotation class DownloadServiceStatus


    /**
     * The numeric order differs from the declaration order here: INFO_FAILURE is 2 and
     * TERMINAL_DOESNT_EXIST is 3.
     */
    const val NO_ERROR = 0
    const val ERROR_FOUND = 1
    const val TERMINAL_DOESNT_EXIST = 3
    const val INFO_FAILURE = 2

    const val SUCCESS = 1
    const val LOCATION_FAILURE = 0
    const val LOCATION_RETRY = 4
    /**
     * The trailing space lets a token be appended directly to form the Authorization header value.
     */
    const val BEARER = "Bearer "
    const val EMAIL = "email"
    const val PASSWORD = "password"
    const val PIN = "pin"
    const val NOME_DATA_TOKEN_EXPIRED = 401
    const val NOME_DATA_INTERNAL_SERVER_ERROR = 500
    const val AUTHENTICATION_KEY = "authenticationKey"
    const val REFRESH_TOKEN = "refreshToken"
    const val SERIAL_NUMBER = "serialNumber"
    const val LOCATION_CODE = "locationCode"
    const val USER_PUBLIC_ID = "userPublicID"
    const val AUTHORIZATION = "Authorization"


    /**
     * Retrofit needs the base URL to end in "/" so that the relative paths below resolve under it.
     */
    const val NOME_API_BASE_URL = "https://backend.example/"
    const val NOME_LOGIN = "common/nome-staging/login"
    const val NOME_API_REFRESH_TOKEN_URL = "api/v1.0/login/token/refresh"
    const val NOME_API_TERMINAL_URL = "api/v1.0/terminal"
    const val NOME_API_GET_STORE_INFO_URL = "api/v1.0/stores/{storeNumber}"
    const val NOME_API_SYNC_URL = "api/v1.0/sync/query"
    const val NOME_API_UPDATE_URL = "api/v1.0/sync/update"
    const val NOME_API_SYNC_REPORT = "api/v1.0/sync/report"

    const val NOME_DATA_TERMINAL_NOT_ASSIGNED = 205
    const val NOME_DATA_TERMINAL_NOT_ACTIVE = 207
    const val NOME_DATA_TERMINAL_ASSIGNED_TO_NEW_LOCATION = 209
    const val NOME_DATA_MENU_NOT_PUBLISHED = 217
    const val NOME_DATA_TERMINAL_DELETED_FROM_PORTAL = 216
    const val NOME_DATA_NOT_MODIFIED = 5001
    const val TERMINAL_DOES_NOT_EXIST = "terminal does not exist"

    const val MEDIA_IMAGE = 0
    const val MEDIA_VIDEO = 1
    const val MEDIA_PDF = 2

    const val MEDIA_DIRECTORY_NAME = "NomeMediaFiles"
    const val CACHED_MEDIA_DIRECTORY_NAME = "CachedMedia"
    /**
     * FILES_* and STATUS_* reuse the values 0 and 1, so they are distinct only within their own
     * annotation set.
     */
    const val FILES_DOWNLOADED = 1
    const val FILES_ERROR = 0
    const val STATUS_DOWNLOADING = 0
    const val STATUS_COMPLETED = 1
    const val STATUS_NOT_DOWNLOADING = 2

    const val prefsDownloadStarted = "nome_media_download_started"
    const val prefsTotalNbMedia = "nome_media_total"

    /**
     * With a null context the template prints "null", giving "null/NomeMediaFiles", so the
     * function never actually returns null.
     */
    fun getNomeMediaDirectory(context: Context?): String? = "${context?.filesDir?.path}${File.separator}${MEDIA_DIRECTORY_NAME}"

    /**
     * DIRECTORY_DOWNLOADS is a bare directory name, not an absolute path, so the result is
     * relative, for example "Download/CachedMedia".
     */
    fun getCachedMediaDirectory(): String? = Environment.DIRECTORY_DOWNLOADS + File.separator + CACHED_MEDIA_DIRECTORY_NAME


    const val ITEMS_PER_COLUMN = 8

    const val CAN_REPRINT_NO = "No"
    const val CAN_REPRINT_WITH_APPROVAL = "Manager"
    const val CAN_REPRINT_YES = "Yes"

    const val CLR_STRING = "CLR"
    const val DEL_STRING = "DEL"
}
