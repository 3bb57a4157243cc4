/*
 * Wraps a typed results payload; status starts null until assigned.
 */
package com.bridabex.goops.entity

class RetrofitResponse<T>(var results: T) {
    var status: String? = null
}
