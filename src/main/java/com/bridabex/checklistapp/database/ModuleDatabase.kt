/*
 * Defines the Room database that stores checklist templates, their executions, file links, tags
 * and settings, and hands out one shared instance of it. Callers get the database through
 * getAppDatabase and then reach each table through the matching abstract DAO accessor, which Room
 * implements. The companion object also holds the schema upgrade steps from version 2 up to 10.
 * Room runs these steps in order when it opens a file whose stored version is lower. Most steps
 * rebuild a table under a temporary name, drop the old one and rename the new one into place.
 */
package com.bridabex.checklistapp.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.jakewharton.threetenabp.AndroidThreeTen
import com.bridabex.checklistapp.database.dao.CategoryDao
import com.bridabex.checklistapp.database.dao.ChecklistDao
import com.bridabex.checklistapp.database.dao.ChecklistMetaExecDao
import com.bridabex.checklistapp.database.dao.ChecklistScheduleDao
import com.bridabex.checklistapp.database.dao.ChecklistScheduleMetaExecDao
import com.bridabex.checklistapp.database.dao.ChecklistTagDao
import com.bridabex.checklistapp.database.dao.ChecklistTagMetaExecDao
import com.bridabex.checklistapp.database.dao.FileDao
import com.bridabex.checklistapp.database.dao.SettingsDao
import com.bridabex.checklistapp.database.dao.TagDao
import com.bridabex.checklistapp.database.dao.TaskComplexityDao
import com.bridabex.checklistapp.database.dao.TaskDao
import com.bridabex.checklistapp.database.dao.TaskExecutionDao
import com.bridabex.checklistapp.database.dao.TaskFileDao
import com.bridabex.checklistapp.database.dao.TaskFileMetaExecDao
import com.bridabex.checklistapp.database.dao.TaskInputDao
import com.bridabex.checklistapp.database.dao.TaskInputExecutionDao
import com.bridabex.checklistapp.database.dao.TaskInputExecutionFileDao
import com.bridabex.checklistapp.database.dao.TaskInputMetaExecDao
import com.bridabex.checklistapp.database.dao.TaskInputTypeDao
import com.bridabex.checklistapp.database.dao.TaskLocationDao
import com.bridabex.checklistapp.database.dao.TaskMetaExecDao
import com.bridabex.checklistapp.database.dao.TaskSeverityDao
import com.bridabex.checklistapp.database.dao.TaskStepDao
import com.bridabex.checklistapp.database.dao.TaskStepMetaExecDao
import com.bridabex.checklistapp.database.dao.TaskTagDao
import com.bridabex.checklistapp.database.dao.TaskTagMetaExecDao
import com.bridabex.checklistapp.database.dao.TimeLimitDao

/**
 * The version here must equal the end version of the last migration, so adding or changing an
 * entity needs both a version bump and a matching Migration. With exportSchema false, no schema
 * JSON is written to compare versions against.
 */
@Database(
    entities = [Checklist::class, Category::class, Settings::class, ChecklistMetaExec::class, ChecklistSchedule::class,
        ChecklistScheduleMetaExec::class, ChecklistTag::class, ChecklistTagMetaExec::class, Tag::class,
        Task::class, TaskComplexity::class, TaskExecution::class, TaskInput::class, TaskInputExecution::class,
        TaskInputExecutionFile::class, TaskInputMetaExec::class, TaskInputType::class, TaskMetaExec::class,
        TaskFileMetaExec::class, TaskSeverity::class, TaskStep::class, TaskStepMetaExec::class, TaskTag::class,
        File::class, TaskFile::class, TaskTagMetaExec::class, TimeLimit::class, TaskLocation::class],
    version = 10,
    exportSchema = false
)
/**
 * The converters registered at this level apply to every entity and DAO in this database.
 */
@TypeConverters(Converters::class)
abstract class ModuleDatabase : RoomDatabase() {
    /**
     * Each accessor returns a DAO that Room generates, bound to this database instance.
     */
    abstract fun checklistDao(): ChecklistDao
    abstract fun checklistMetaExecDao(): ChecklistMetaExecDao
    abstract fun checklistScheduleDao(): ChecklistScheduleDao
    abstract fun checklistScheduleMetaExecDao(): ChecklistScheduleMetaExecDao
    abstract fun checklistTagDao(): ChecklistTagDao
    abstract fun checklistTagMetaExecDao(): ChecklistTagMetaExecDao
    abstract fun categoryDao(): CategoryDao
    abstract fun tagsDao(): TagDao
    abstract fun taskDao(): TaskDao
    abstract fun taskComplexityDao(): TaskComplexityDao
    abstract fun executionDao(): TaskExecutionDao
    abstract fun taskInputDao(): TaskInputDao
    abstract fun taskInputExecutionDao(): TaskInputExecutionDao
    abstract fun taskInputExecutionFileDao(): TaskInputExecutionFileDao
    abstract fun taskInputMetaExecDao(): TaskInputMetaExecDao
    abstract fun taskInputTypeDao(): TaskInputTypeDao
    abstract fun taskMetaExecDao(): TaskMetaExecDao
    abstract fun taskFileMetaExecDao(): TaskFileMetaExecDao
    abstract fun taskSeverityDao(): TaskSeverityDao
    abstract fun stepsDao(): TaskStepDao
    abstract fun taskStepmetaExecDao(): TaskStepMetaExecDao
    abstract fun taskTagDao(): TaskTagDao
    abstract fun fileDao(): FileDao
    abstract fun taskFileDao(): TaskFileDao
    abstract fun taskTagMetaExecDao(): TaskTagMetaExecDao
    abstract fun timeLimitsDao(): TimeLimitDao
    abstract fun taskLocationDao(): TaskLocationDao
    abstract fun settingsDao(): SettingsDao

    companion object {
        /**
         * The instance is only read and written inside getAppDatabase, which holds the companion's
         * lock, so only one instance is built per process.
         */
        private var INSTANCE: ModuleDatabase? = null

        /**
         * SQLite's ALTER TABLE can't change columns or constraints, so each table here is rebuilt.
         * A new table is created under a singular name, the plural original is dropped, and the
         * new one is renamed to the plural. No INSERT…SELECT runs between the create and the drop,
         * so each rebuilt table starts with no rows.
         */
        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The temporary singular name is needed because the plural table still exists at
                // this point. Dropping first and then creating directly would also work, but only
                // in that order.
                database.execSQL("CREATE TABLE `checklistSchedule` (`key` TEXT NOT NULL, `checklistKey` TEXT NOT NULL, `cronExpression` TEXT NOT NULL, `startDate` TEXT NOT NULL, `endDate` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`checklistKey`) REFERENCES `checklists`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION ) ")
                database.execSQL("DROP TABLE `checklistSchedules`")
                database.execSQL("ALTER TABLE `checklistSchedule` RENAME TO `checklistSchedules`")

                database.execSQL("CREATE TABLE `checklistScheduleMetaExec` (`key` TEXT NOT NULL, `startDate` TEXT NOT NULL, `checklistScheduleKey` TEXT NOT NULL, `endDate` TEXT, `checklistMetaExecKey` TEXT NOT NULL, `cronExpression` TEXT NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`checklistMetaExecKey`) REFERENCES `checklistMetaExecs`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
                database.execSQL("DROP TABLE `checklistScheduleMetaExecs`")
                database.execSQL("ALTER TABLE `checklistScheduleMetaExec` RENAME TO `checklistScheduleMetaExecs`")

                database.execSQL("CREATE TABLE `taskInputType` (`key` TEXT NOT NULL, `inputType` TEXT, `desc` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`))")
                database.execSQL("DROP TABLE `taskInputTypes`")
                database.execSQL("ALTER TABLE `taskInputType` RENAME TO `taskInputTypes`")

                // The added column is nullable and has no default, so existing rows get NULL. On a
                // 2→4 upgrade, MIGRATION_3_4 rebuilds this same table right afterwards, and that
                // rebuild already declares filePath.
                database.execSQL("ALTER TABLE taskInputExecutionFiles ADD COLUMN filePath TEXT")
            }
        }

        /**
         * Rebuilds taskInputExecutionFiles with foreign keys to files and taskInputExecutions,
         * using the same create, drop, rename sequence.
         */
        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE `taskInputExecutionFile` (`key` TEXT NOT NULL, `taskInputExecutionKey` TEXT NOT NULL, `displayOrder` INTEGER NOT NULL, `fileKey` TEXT, `filePath` TEXT, `updatedBy` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`fileKey`) REFERENCES `files`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`taskInputExecutionKey`) REFERENCES `taskInputExecutions`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
                database.execSQL("DROP TABLE taskInputExecutionFiles")
                database.execSQL("ALTER TABLE `taskInputExecutionFile` RENAME TO `taskInputExecutionFiles`")
            }
        }

        /**
         * Rebuilds taskExecutions so that it carries foreign keys to both taskMetaExecs and
         * checklistMetaExecs. It keeps runningTimeInSeconds and syncState as NOT NULL integers.
         */
        val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(" CREATE TABLE `taskExecution` (`key` TEXT NOT NULL, `taskMetaExecKey` TEXT NOT NULL, `checklistMetaExecKey` TEXT NOT NULL, `status` TEXT NOT NULL, `startDate` TEXT, `completedSteps` TEXT, `endDate` TEXT, `runningTimeInSeconds` INTEGER NOT NULL, `employee` TEXT, `updatedBy` TEXT, `reviewer` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`taskMetaExecKey`) REFERENCES `taskMetaExecs`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`checklistMetaExecKey`) REFERENCES `checklistMetaExecs`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
                database.execSQL("DROP TABLE taskExecutions")
                database.execSQL("ALTER TABLE `taskExecution` RENAME TO `taskExecutions`")
            }
        }

        /**
         * This step only adds a new table, so no existing data is touched. Room checks the result
         * against the Settings entity after migrating, so this column list has to match that
         * entity's fields, including those it inherits.
         */
        val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE `settings` (`key` TEXT NOT NULL, `name` TEXT NOT NULL, `value` TEXT NOT NULL , `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`) )")
            }
        }

        /**
         * Rebuilds taskStepMetaExecs and then taskInputMetaExecs. Both end up referencing
         * taskMetaExecs, which is not itself rebuilt until MIGRATION_8_9.
         */
        val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE `taskStepMetaExec` (`key` TEXT NOT NULL, `taskMetaExecKey` TEXT NOT NULL, `displayOrder` INTEGER NOT NULL, `desc` TEXT, `taskStepKey` TEXT, `durationInMinutes` INTEGER NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`taskMetaExecKey`) REFERENCES `taskMetaExecs`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
                database.execSQL("DROP TABLE taskStepMetaExecs")
                database.execSQL("ALTER TABLE taskStepMetaExec RENAME TO taskStepMetaExecs ")

                database.execSQL("CREATE TABLE `taskInputMetaExec` (`key` TEXT NOT NULL, `taskMetaExecKey` TEXT NOT NULL, `displayOrder` INTEGER NOT NULL, `label` TEXT NOT NULL, `inputType` TEXT NOT NULL, `taskInputKey` TEXT, `isRequired` INTEGER, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`taskMetaExecKey`) REFERENCES `taskMetaExecs`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
                database.execSQL("DROP TABLE taskInputMetaExecs")
                database.execSQL("ALTER TABLE taskInputMetaExec RENAME TO taskInputMetaExecs")
            }
        }

        /**
         * Adding a nullable INTEGER column needs no rebuild, and existing rows read NULL for
         * isCheckable. For example, a task stored at version 7 reads isCheckable = NULL after this
         * step.
         */
        val MIGRATION_7_8 = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `taskMetaExecs` ADD COLUMN `isCheckable` INTEGER")
                database.execSQL("ALTER TABLE `tasks` ADD COLUMN `isCheckable` INTEGER")
            }
        }

        /**
         * tasks is rebuilt before taskMetaExecs. As a result, when taskMetaExec is created with
         * its foreign key to `tasks`, that name already belongs to the new table.
         */
        val MIGRATION_8_9 = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The column list has no isCheckable, so the column added to tasks by
                // MIGRATION_7_8 is absent after this rebuild. areStepsCheckable is declared in its
                // place. The table also gains foreign keys to six tables, including locations.
                database.execSQL("CREATE TABLE `task` (`key` TEXT NOT NULL, `checklistKey` TEXT NOT NULL, `name` TEXT, `taskLocationKey` TEXT, `assignee` TEXT, `categoryKey` TEXT NOT NULL, `timeLimitKey` TEXT, `startTime` TEXT, `endTime` TEXT, `isEnabled` INTEGER, `areStepsCheckable` INTEGER, `complexityKey` TEXT NOT NULL, `severityKey` TEXT NOT NULL, `score` INTEGER NOT NULL, `displayOrder` INTEGER NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`severityKey`) REFERENCES `taskSeverities`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`categoryKey`) REFERENCES `categories`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`complexityKey`) REFERENCES `taskComplexities`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`timeLimitKey`) REFERENCES `timeLimits`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`checklistKey`) REFERENCES `checklists`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`taskLocationKey`) REFERENCES `locations`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
                database.execSQL("DROP TABLE tasks")
                database.execSQL("ALTER TABLE `task` RENAME TO `tasks`")

                // This table keeps its own isCheckable column from MIGRATION_7_8 out of the new
                // definition as well. Its category, severity and complexity are stored as plain
                // TEXT rather than keys.
                database.execSQL("CREATE TABLE `taskMetaExec` (`key` TEXT NOT NULL, `name` TEXT NOT NULL, `checklistMetaExecKey` TEXT, `assignee` TEXT, `category` TEXT, `taskLocation` TEXT, `timeLimit` TEXT, `timeLimitType` TEXT, `startTime` TEXT, `endTime` TEXT, `complexity` TEXT, `isEnabled` INTEGER, `severity` TEXT, `score` INTEGER NOT NULL, `areStepsCheckable` INTEGER, `displayOrder` INTEGER NOT NULL, `taskKey` TEXT NOT NULL, `metaDate` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`taskKey`) REFERENCES `tasks`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`checklistMetaExecKey`) REFERENCES `checklistMetaExecs`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
                database.execSQL("DROP TABLE taskMetaExecs")
                database.execSQL("ALTER TABLE `taskMetaExec` RENAME TO `taskMetaExecs`")
            }
        }

        /**
         * Two nullable TEXT columns are added in place, so existing tasks and task meta executions
         * keep their rows, with htmlDescription reading NULL.
         */
        val MIGRATION_9_10 = object : Migration(9, 10) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `tasks` ADD COLUMN `htmlDescription` TEXT ")
                database.execSQL("ALTER TABLE `taskMetaExecs` ADD COLUMN `htmlDescription` TEXT")
            }
        }

        /**
         * The lazy singleton is created under the companion's monitor, so concurrent first calls
         * build it only once. ThreeTenABP time-zone data is initialized on that first call, before
         * Room is built. The application context is passed so the database does not keep an
         * Activity alive. The migrations are listed from 2 upward with no fallback set, so a
         * stored version of 1 has no upgrade path and Room fails when opening the database.
         */
        @Synchronized
        fun getAppDatabase(context: Context): ModuleDatabase {
            if (INSTANCE == null) {
                AndroidThreeTen.init(context)

                INSTANCE = Room.databaseBuilder(context.applicationContext, ModuleDatabase::class.java, "checklist.db")
                    .addMigrations(MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9, MIGRATION_9_10)
                    .build()
            }
            // INSTANCE is a mutable property, so Kotlin can't smart-cast it after the null check.
            // The explicit cast returns the value assigned above.
            return INSTANCE as ModuleDatabase
        }
    }
}
