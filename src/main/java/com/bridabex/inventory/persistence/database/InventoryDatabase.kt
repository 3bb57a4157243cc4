/*
 * Defines the Room database over five entity tables at schema version 20 and exposes ten DAO
 * accessors whose implementations Room generates. One instance is cached in the companion's
 * INSTANCE field. getInstance opens a file-backed database named inventory.db: stored schemas from
 * version 10 onward are upgraded by running the migrations in sequence, and versions 1 to 9 are
 * dropped and recreated. getInMemoryInstance builds a database that is not persisted. Whichever
 * builder runs first fills INSTANCE, so later calls to either return that same object.
 */
package com.bridabex.inventory.persistence.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.inventory.model.BriroBexItem
import app.inventory.model.Inventory
import app.inventory.model.NomeInventoryItem
import app.inventory.model.NomeLocationStatus
import app.inventory.model.SyncedBriroBexItem
import app.inventory2.BriroBexReportDao
import app.inventory2.BriroBexItemDao
import app.inventory2.InventoryItemDaoBase
import app.inventory2.LocationStatusQuery
import app.inventory2.ProductionStatsDao
import app.inventory2.ReportKeyDao
import app.inventory2.ReportSyncDao
import app.inventory2.TimeScheduleTimeQueryBase
import app.inventory2.TimeScheduleQueryBase
import app.inventory2.NomeInventoryItemDao

/**
 * The version here must equal the end version of the last migration. On open, Room compares it
 * with the stored version and needs a chain of migrations covering the gap, or a destructive
 * fallback for that start version.
 */
@Database(
    entities = [
        NomeInventoryItem::class,
        Inventory::class,
        BriroBexItem::class,
        SyncedBriroBexItem::class,
        NomeLocationStatus::class
    ], version = 20
)
abstract class InventoryDatabase : RoomDatabase() {
    /**
     * Room generates the bodies of these abstract properties, and each returns a DAO bound to this
     * database.
     */
    abstract val inventoryDao: BriroBexItemDao
    abstract val briroBexDao: BriroBexReportDao
    abstract val locationStatusDao: ReportSyncDao
    abstract val syncedProductionDao: ProductionStatsDao
    abstract val syncedInventoryDao: ReportKeyDao
    abstract val inventoryItemDao: TimeScheduleQueryBase
    abstract val briroBexItemDao: TimeScheduleTimeQueryBase
    abstract val reportDao: NomeInventoryItemDao
    abstract val menuDao: InventoryItemDaoBase
    abstract val categoryDao: LocationStatusQuery

    companion object {
        /**
         * Shared by both factory methods and null until the first of them runs.
         */
        private var INSTANCE: InventoryDatabase? = null

        private val MIGRATION_10_11: Migration = object : Migration(10, 11) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Each ADD COLUMN here has no NOT NULL constraint, so rows that already exist get
                // NULL in the new column.
                db.execSQL("ALTER TABLE `NomeInventoryItem` ADD COLUMN `name` TEXT")
                db.execSQL("ALTER TABLE `NomeInventoryItem` ADD COLUMN `shelfLife` INTEGER")
            }
        }

        private val MIGRATION_11_12: Migration = object : Migration(11, 12) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE `Inventory` ADD COLUMN `reportDate` INTEGER")
            }
        }

        private val MIGRATION_12_13: Migration = object : Migration(12, 13) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // A NOT NULL column needs a DEFAULT so that existing rows can receive 0 when the
                // column is added.
                db.execSQL("ALTER TABLE `NomeLocationStatus` ADD COLUMN `firstSubmittedAt` INTEGER NOT NULL DEFAULT 0")
                // Copies each existing row's submittedAt into the new column, replacing the
                // default 0.
                db.execSQL("UPDATE `NomeLocationStatus` SET `firstSubmittedAt`=`submittedAt`")
            }
        }

        // Converts shelf life from days to minutes
        private val MIGRATION_13_14: Migration = object : Migration(13, 14) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // For example, a shelfLife of 3 becomes 3*24*60 = 4320. A NULL shelfLife stays
                // NULL because SQL arithmetic on NULL yields NULL.
                db.execSQL(
                    "UPDATE `NomeInventoryItem` SET `shelfLife`=(`shelfLife`*24*60)"
                )
                db.execSQL(
                    "UPDATE `BriroBexItem` SET `shelfLife`=(`shelfLife`*24*60)"
                )
            }
        }

        private val MIGRATION_14_15: Migration = object : Migration(14, 15) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // SQLite's ALTER TABLE adds one column per statement, so every new column needs
                // its own execSQL call.
                db.execSQL("ALTER TABLE `NomeInventoryItem` ADD COLUMN `itemName` TEXT")
                db.execSQL("ALTER TABLE `NomeInventoryItem` ADD COLUMN `variantParentName` TEXT")
                db.execSQL("ALTER TABLE `BriroBexItem` ADD COLUMN `itemName` TEXT")
                db.execSQL("ALTER TABLE `BriroBexItem` ADD COLUMN `variantParentName` TEXT")
            }
        }

        private val MIGRATION_15_16: Migration = object : Migration(15, 16) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE `BriroBexItem` ADD COLUMN `menuId` TEXT")
                db.execSQL("ALTER TABLE `NomeInventoryItem` ADD COLUMN `menuId` TEXT")
            }
        }

        private val MIGRATION_16_17: Migration = object : Migration(16, 17) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE `SyncedBriroBexItem` ADD COLUMN `menuKey` TEXT")
            }
        }

        private val MIGRATION_17_18: Migration = object : Migration(17, 18) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // NOT NULL requires a DEFAULT because existing rows need a value when the column
                // appears.
                db.execSQL("ALTER TABLE `NomeLocationStatus` ADD COLUMN `reportKey` Text NOT NULL Default ''")
            }
        }

        private val MIGRATION_18_19: Migration = object : Migration(18, 19) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The same four columns are added to SyncedBriroBexItem, BriroBexItem and
                // NomeInventoryItem, one statement each.
                db.execSQL("ALTER TABLE `SyncedBriroBexItem` ADD COLUMN `itemCode` TEXT")
                db.execSQL("ALTER TABLE `SyncedBriroBexItem` ADD COLUMN `categoryKey` TEXT")
                db.execSQL("ALTER TABLE `SyncedBriroBexItem` ADD COLUMN `categoryName` TEXT")
                db.execSQL("ALTER TABLE `SyncedBriroBexItem` ADD COLUMN `eveningLeftDate` INTEGER")
                db.execSQL("ALTER TABLE `BriroBexItem` ADD COLUMN `itemCode` TEXT")
                db.execSQL("ALTER TABLE `BriroBexItem` ADD COLUMN `categoryKey` TEXT")
                db.execSQL("ALTER TABLE `BriroBexItem` ADD COLUMN `categoryName` TEXT")
                db.execSQL("ALTER TABLE `BriroBexItem` ADD COLUMN `eveningLeftDate` INTEGER")
                db.execSQL("ALTER TABLE `NomeInventoryItem` ADD COLUMN `itemCode` TEXT")
                db.execSQL("ALTER TABLE `NomeInventoryItem` ADD COLUMN `categoryKey` TEXT")
                db.execSQL("ALTER TABLE `NomeInventoryItem` ADD COLUMN `categoryName` TEXT")
                db.execSQL("ALTER TABLE `NomeInventoryItem` ADD COLUMN `eveningLeftDate` INTEGER")
            }
        }

        private val MIGRATION_19_20: Migration = object : Migration(19, 20) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE `BriroBexItem` ADD COLUMN `currency` TEXT")
                // On this table the column is named unitCurrency, while the other two tables get a
                // column named currency.
                db.execSQL("ALTER TABLE `SyncedBriroBexItem` ADD COLUMN `unitCurrency` TEXT")
                db.execSQL("ALTER TABLE `NomeInventoryItem` ADD COLUMN `currency` TEXT")
            }
        }

        /**
         * Builds, on the first call only, a database that lives in memory and is gone when the
         * process ends. fallbackToDestructiveMigration makes Room recreate the tables instead of
         * throwing when a migration path is missing.
         */
        fun getInMemoryInstance(context: Context): InventoryDatabase {
            if (INSTANCE == null) {
                INSTANCE = Room.inMemoryDatabaseBuilder(
                    context.applicationContext,
                    InventoryDatabase::class.java
                ).fallbackToDestructiveMigration()
                    .allowMainThreadQueries()
                    .build()
            }
            // The cast holds because INSTANCE was either assigned just above or was already
            // non-null.
            return INSTANCE as InventoryDatabase
        }

        @Synchronized
        fun getInstance(context: Context): InventoryDatabase {
            if (INSTANCE == null) {
                // For example, a device stored at version 12 runs MIGRATION_12_13 through
                // MIGRATION_19_20 in order and keeps its data. A device at version 7 gets empty
                // tables.
                INSTANCE = Room.databaseBuilder(
                    context.applicationContext,
                    InventoryDatabase::class.java, "inventory.db"
                ).fallbackToDestructiveMigrationFrom(1,2,3,4,5,6,7,8,9)
                     .addMigrations(
                        MIGRATION_10_11,
                        MIGRATION_11_12,
                        MIGRATION_12_13,
                        MIGRATION_13_14, MIGRATION_14_15,
                        MIGRATION_15_16, MIGRATION_16_17, MIGRATION_17_18,
                        MIGRATION_18_19,
                         MIGRATION_19_20
                    )
                    .allowMainThreadQueries()
                    .build()
            }
            return INSTANCE as InventoryDatabase
        }
    }
}
