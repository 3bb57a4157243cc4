/*
 * Works out which offline tables a store must resync by comparing the migration version saved for
 * that store in shared preferences with a fixed chain of version steps. getInstance builds one
 * shared manager holding four steps, from 0→1 through 3→4, and each of them names the brand timer
 * templates table. getTablesToMigrate reads the store's saved version, picks the steps from that
 * version up to 4 and returns their table names without duplicates. saveStoreNumber then records
 * version 4 for the store, so calling it before the tables are migrated makes later lookups return
 * nothing.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences

/**
 * Keeps track of which tables have been migrated for which store, so that only new migrations are run.
 */
abstract class OfflineDataMigrationManager {

    companion object {
        /**
         * Created lazily by getInstance through the Builder subclass, because the manager itself
         * is abstract.
         */
        private var instance: OfflineDataMigrationManager? = null

        private val MIGRATION_NULL_1: OfflineDataMigration = object : OfflineDataMigration(0, 1) {
            override fun getTableNames(): Set<String> {
                return setOf(BRAND_TIMER_TEMPLATES)
            }
        }

        private val MIGRATION_1_2: OfflineDataMigration = object : OfflineDataMigration(1, 2) {
            override fun getTableNames(): Set<String> {
                return setOf(BRAND_TIMER_TEMPLATES)
            }
        }

        private val MIGRATION_2_3: OfflineDataMigration = object : OfflineDataMigration(2, 3) {
            override fun getTableNames(): Set<String> {
                return setOf(BRAND_TIMER_TEMPLATES)
            }
        }

        private val MIGRATION_3_4: OfflineDataMigration = object : OfflineDataMigration(3, 4) {
            override fun getTableNames(): Set<String> {
                return setOf(BRAND_TIMER_TEMPLATES)
            }
        }

        /**
         * Synchronized so that concurrent first calls build only one instance.
         */
        @Synchronized
        fun getInstance(): OfflineDataMigrationManager {
            if (instance == null) {
                instance = Builder()
                    .addMigration(MIGRATION_NULL_1)
                    .addMigration(MIGRATION_1_2)
                    .addMigration(MIGRATION_2_3)
                    .addMigration(MIGRATION_3_4)
            }
            return instance as OfflineDataMigrationManager
        }
    }

    private val migrations: ArrayList<OfflineDataMigration> = ArrayList()

    /**
     * One step from startVersion to endVersion, listing the tables whose data that step affects.
     */
    abstract class OfflineDataMigration(
        val startVersion: Int,
        val endVersion: Int
    )
    {

        abstract fun getTableNames(): Set<String>
    }

    /**
     * Picks, for each start version in the range, the migration reaching furthest, ordered by start version.
     */
    private fun findMigrationPath(startVersion: Int, endVersion: Int = 4): List<OfflineDataMigration> {

        // Keeps steps that start at or after the saved version and end at or before endVersion;
        // for example, a saved version of 2 keeps 2→3 and 3→4.
        val migrations = migrations.filter { it.startVersion >=startVersion && it.endVersion <= endVersion }

        // When several steps share a start version, only the one with the largest endVersion is
        // kept.
        val uniqueMigrations = migrations.groupBy { it.startVersion }.map {
            val migrations = it.value
            return@map migrations.maxBy { it.endVersion }
        }

        val comparator = MigrationVersionComparator()

        return uniqueMigrations.sortedWith(comparator)
    }

    /**
     * Class for comparing the migrations
     */
    class MigrationVersionComparator : Comparator<OfflineDataMigration> {
        override fun compare(o1: OfflineDataMigration, o2: OfflineDataMigration): Int {
            return o1.startVersion.compareTo(o2.startVersion)
        }
    }

    fun addMigration(offlineDataMigration: OfflineDataMigration): OfflineDataMigrationManager {
        migrations.add(offlineDataMigration)
        return this
    }

    /**
     * Marks the store as migrated to the latest migration version
     */
    fun saveStoreNumber(storeNumber: String) {
        val context = SubWayApplication.getAppContext()
        // The 4 matches findMigrationPath's default endVersion, so both must change together when
        // a step is added.
        AppSharedPreferences.get(context).setBrandSyncMigrationVersion(4, storeNumber)
    }

    fun getTablesToMigrate(storeNumber: String): List<String> {

        val tablesToMigrate = mutableListOf<String>()

        val context = SubWayApplication.getAppContext()
        val savedStoreVersion = AppSharedPreferences.get(context).getBrandSyncMigrationVersion(storeNumber)

        val migrations = findMigrationPath(savedStoreVersion)

        for (migration in migrations) {
            tablesToMigrate.addAll(migration.getTableNames())
        }

        // The steps repeat the same table, so toSet drops duplicates while keeping first-seen
        // order; from version 0 the four entries collapse to one.
        return tablesToMigrate.toSet().toList()
    }

    class Builder : OfflineDataMigrationManager()
}
/**
 * Table name of the brand timer templates
 */
const val BRAND_TIMER_TEMPLATES = "BrandTimerTemplates"
