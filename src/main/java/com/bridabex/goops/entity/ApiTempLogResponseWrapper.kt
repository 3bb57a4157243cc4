/*
 * Holds a status string and the temp-log result from an API response.
 */
package com.bridabex.goops.entity

data class ApiTempLogResponseWrapper(var status: String? = null,var result: TempLogResultWrapper){
}
