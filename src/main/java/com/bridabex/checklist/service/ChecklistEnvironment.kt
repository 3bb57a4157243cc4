package com.bridabex.checklist.service

/**
 * Carries the base URLs of the checklist, web admin, equipment and Nome hosts,
 * plus the HTTP/1.1 flag and the dev-feature flag, used to build [ChecklistService]
 * and the lookup services.
 */
data class ChecklistEnvironment(
  val baseUrl: String,
  val webAdminUrl: String,
  val equipmentUrl: String,
  val nomeBaseUrl: String,
  val useHttp1_1: Boolean,
  val isDev: Boolean = false,
)
