/*
 * Declares a single package-level integer constant, databaseVersion, set to 14.
 */
package com.bridabex.goops.checklist.database

const val databaseVersion: Int = 14
