/*
 * Immutable set of account code, location code and location number, each nullable.
 */
package com.bridabex.goops.entity

data class AccountLoginCredentials(
        val accountCode: String?,
        val locationCode: String?,
        val locationNumber: String?
)
