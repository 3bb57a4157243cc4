/*
 * Groups an account code, location number and success or error message, each nullable.
 */
package com.bridabex.goops.viewmodel

data class NavigationParams(
  val accountCode: String?,
  val locationNumber: String?,
  val successMessage: String?,
  val errorMessage: String?
)
