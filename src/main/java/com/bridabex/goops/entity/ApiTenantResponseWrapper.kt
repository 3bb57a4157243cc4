/*
 * Generic API response holding a status and a payload of type T.
 */
package com.bridabex.goops.entity

class ApiTenantResponseWrapper <T> (var status: String?,var result: T)
