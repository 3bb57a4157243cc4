/*
 * Holds the base URLs used by InventoryApi and ReportingApi, plus the HTTP/1.1-only flag.
 */
package com.bridabex.inventory.service

data class InventoryEnvironment(val zyBaseUrl: String, val nomeBaseUrl: String, val useHttp1_1: Boolean)
