/*
 * Declares the database version constant, reachable from Java through the ChecklistDatabaseKt
 * facade class.
 */
@file:JvmName("ChecklistDatabaseKt")

package com.bridabex.checklist.persistence.database

const val databaseVersion = 26
