/*
 * Builds a Room database by hand whose tables are created from CREATE TABLE statements copied, at
 * run time, out of two generated Room implementation sources, so DAOs can run against exactly
 * those tables. The companion reads both sources the first time createStatements is used and picks
 * one statement per name in TABLES. The open helper runs those statements on create, and on open
 * hands the connection to Room and starts change tracking over the same table list.
 */
package com.bridabex.goops.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.io.File

/**
 * Test fixture: AppDatabase is not in the build, so the DAOs under test run on this database, which
 * holds their tables exactly as AppDatabase_Impl.java's (and InventoryDatabase_Impl.java's) own CREATE statements define them.
 */
abstract class AppTablesDatabase : RoomDatabase() {
    companion object {
        val TABLES = arrayOf("usersRoles", "roles", "permissions", "modules", "rolesPermissions", "NomeBatch",
            "NomeTemplateHistory", "NomeStoreSettings", "ScaleModelAssignedUoM", "InventoryTimeScheduleTime", "NomeInventoryItem", "Inventory")

        val createStatements: List<String> by lazy {
            // The two sources are joined into one text (joinToString uses ", " as separator) so
            // that one search covers both.
            val source = listOf("com/bridabex/goops/database/AppDatabase_Impl.java",
                "com/bridabex/inventory/persistence/database/InventoryDatabase_Impl.java").joinToString { File("src/main/java/$it").readText() }
            // Group 1 is the statement without its quotes; the !! throws if either source lacks a
            // table's statement, failing every test that opens this database.
            TABLES.map { table -> Regex("\"(CREATE TABLE IF NOT EXISTS `$table` [^\"]*)\"").find(source)!!.groupValues[1] }
        }
    }
}

class AppTablesDatabase_Impl : AppTablesDatabase() {
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
        config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
                .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                    override fun onCreate(db: SupportSQLiteDatabase) = createStatements.forEach(db::execSQL)
                    // The helper is always at version 1, so no upgrade path is needed.
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
                    // Room expects its connection field set before the invalidation tracker is
                    // initialised on it; without this, queries and observers have no database.
                    override fun onOpen(db: SupportSQLiteDatabase) {
                        mDatabase = db
                        internalInitInvalidationTracker(db)
                    }
                }).build()
        )

    override fun createInvalidationTracker() = InvalidationTracker(this, *TABLES)

    override fun clearAllTables() = Unit
}
