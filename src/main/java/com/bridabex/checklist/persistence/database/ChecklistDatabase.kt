/*
 * Declares the Room database for the checklist data and the SQL that upgrades older database files
 * to the current schema. The entity list fixes which tables exist at schema version 26, and Room's
 * generated subclass implements the abstract DAO accessors. The companion holds a chain of
 * Migration objects, each turning one schema version into the next with raw SQL, plus a singleton
 * that is built once and registers the whole chain. Callers get the database only through
 * getAppDatabase. When an older file is opened, Room runs the registered steps in version order
 * and then checks the resulting tables against the entities, so any entity change needs a version
 * bump and a matching migration here.
 */
package com.bridabex.checklist.persistence.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.bridabex.checklist.persistence.database.entity.*
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import com.bridabex.checklist.persistence.database.dao.CategoryDao
import com.bridabex.checklist.persistence.database.dao.ChecklistDao
import com.bridabex.checklist.persistence.database.dao.ChecklistMetaExecDao
import com.bridabex.checklist.persistence.database.dao.ChecklistRequiredEmployeesDao
import com.bridabex.checklist.persistence.database.dao.ChecklistScheduleDao
import com.bridabex.checklist.persistence.database.dao.ChecklistScheduleMetaExecDao
import com.bridabex.checklist.persistence.database.dao.FileDao
import com.bridabex.checklist.persistence.database.dao.ManagerReviewDao
import com.bridabex.checklist.persistence.database.dao.SessionDao
import com.bridabex.checklist.persistence.database.dao.SessionDayDao
import com.bridabex.checklist.persistence.database.dao.SessionDayMetaExecDao
import com.bridabex.checklist.persistence.database.dao.SessionMetaExecDao
import com.bridabex.checklist.persistence.database.dao.SettingsDao
import com.bridabex.checklist.persistence.database.dao.SuspiciousActivityDao
import com.bridabex.checklist.persistence.database.dao.TaskAdditionalContentDao
import com.bridabex.checklist.persistence.database.dao.TaskComplexityDao
import com.bridabex.checklist.persistence.database.dao.TaskDao
import com.bridabex.checklist.persistence.database.dao.TaskExecutionDao
import com.bridabex.checklist.persistence.database.dao.TaskFileDao
import com.bridabex.checklist.persistence.database.dao.TaskFileMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskInputChoiceDao
import com.bridabex.checklist.persistence.database.dao.TaskInputChoiceMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskInputDao
import com.bridabex.checklist.persistence.database.dao.TaskInputExecutionDao
import com.bridabex.checklist.persistence.database.dao.TaskInputExecutionFileDao
import com.bridabex.checklist.persistence.database.dao.TaskInputMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskInputTypeDao
import com.bridabex.checklist.persistence.database.dao.TaskLocationDao
import com.bridabex.checklist.persistence.database.dao.TaskMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskRecurrenceDao
import com.bridabex.checklist.persistence.database.dao.TaskRecurrenceMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskRecurrenceSessionDao
import com.bridabex.checklist.persistence.database.dao.TaskRecurrenceSessionMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskSeverityDao
import com.bridabex.checklist.persistence.database.dao.TaskStepDao
import com.bridabex.checklist.persistence.database.dao.TaskStepMetaExecDao
import com.bridabex.checklist.persistence.database.dao.TaskUserAssignmentAssocDao
import com.bridabex.checklist.persistence.database.dao.TaskUserAssignmentChangesDao
import com.bridabex.checklist.persistence.database.dao.TimeLimitDao

/**
 * On a fresh install Room creates every listed entity's table directly at version 26 and runs no
 * migration. After an upgrade it compares the tables on disk with these classes and fails to open
 * the database on any difference in columns, types, nullability, primary keys or foreign keys. An
 * entity added to this list therefore needs a matching CREATE TABLE in a new migration. version
 * must equal the end version of the last registered step; MIGRATION_25_26 ends at 26, so a file at
 * version 25 upgrades in one step.
 */
@Database(entities =[
        TaskExecution::class,
        ChecklistMetaExec::class,
        TaskMetaExec::class,
        Category::class,
        TaskStep::class,
        TaskInput::class, TaskInputExecution::class,
        File::class,
        TaskFile::class,
        Checklist::class,
        ChecklistSchedule::class,
        ChecklistScheduleMetaExec::class,
        TaskInputType::class,
        TaskInputExecutionFile::class,
        Settings::class,
        TaskStepMetaExec::class,
        TaskInputMetaExec::class,
        TaskFileMetaExec::class,
        Task::class,
        SuspiciousActivity::class,
        TimeLimit::class,
        TaskLocation::class,
        TaskComplexity::class,
        TaskSeverity::class,
        TaskInputChoice::class,
        TaskInputChoiceMetaExec::class,
        TaskUserAssignmentAssoc::class,
        TaskUserAssignmentChanges::class,
        ChecklistRequiredEmployees::class,
        ManagerChecklistReview::class,
        TaskRecurrence::class,
        TaskRecurrenceSession::class,
        TaskRecurrenceMetaExec::class,
        TaskRecurrenceSessionMetaExec::class,
        SessionDayMetaExec::class,
        SessionMetaExec::class,
        SessionDay::class,
        Session::class,
        NomeTaskAdditionalContent::class
], version = 26)
/**
 * Abstract so that Room's annotation processor can generate the concrete subclass that implements
 * every DAO accessor below; instances come from Room.databaseBuilder inside getAppDatabase rather
 * than from a constructor call.
 */
abstract class ChecklistDatabase : RoomDatabase() {
    /**
     * Holds the state shared across the process: the migration objects, each created once, and the
     * single INSTANCE they are registered on.
     */
    companion object {
        /**
         * Rebuilds three tables with the create, drop, rename pattern, because SQLite's ALTER
         * TABLE cannot change the columns or constraints of an existing table. Old rows are not
         * copied into the new definitions, so checklistSchedules, checklistScheduleMetaExecs and
         * taskInputTypes are empty after this step.
         */
        val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The new table is created under the singular name because the plural target still
                // exists at this point; it takes the plural name only after the old table is
                // dropped. endDate, updatedDate, createdBy and locationId are the only nullable
                // columns, and checklistKey is tied to checklists by a foreign key.
                database.execSQL("CREATE TABLE `checklistSchedule` " +
                        "(`key` TEXT NOT NULL, `checklistKey` TEXT NOT NULL, `cronExpression` TEXT NOT NULL, `startDate` TEXT NOT NULL, `endDate` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`key`), FOREIGN KEY(`checklistKey`) REFERENCES `checklists`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION " +
                        ") ")
                // The drop has to come before the rename: SQLite refuses to rename a table onto a
                // name that is still in use.
                database.execSQL("DROP TABLE `checklistSchedules`")
                database.execSQL("ALTER TABLE `checklistSchedule` RENAME TO `checklistSchedules`")

                // Same pattern for the execution copy of a schedule. Here the foreign key goes to
                // checklistMetaExecs through checklistMetaExecKey, and checklistScheduleKey is a
                // plain NOT NULL column with no constraint.
                database.execSQL("CREATE TABLE `checklistScheduleMetaExec` " +
                        "(`key` TEXT NOT NULL, `startDate` TEXT NOT NULL, `checklistScheduleKey` TEXT NOT NULL, `endDate` TEXT, `checklistMetaExecKey` TEXT NOT NULL, `cronExpression` TEXT NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`key`), FOREIGN KEY(`checklistMetaExecKey`) REFERENCES `checklistMetaExecs`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION " +
                        ")")
                database.execSQL("DROP TABLE `checklistScheduleMetaExecs`")
                database.execSQL("ALTER TABLE `checklistScheduleMetaExec` RENAME TO `checklistScheduleMetaExecs`")

                // taskInputType declares no foreign key, so the create, drop and rename sequence
                // below depends on no other table.
                database.execSQL("CREATE TABLE `taskInputType` " +
                        "(`key` TEXT NOT NULL, `inputType` TEXT, `desc` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`key`))")
                database.execSQL("DROP TABLE `taskInputTypes`")
                database.execSQL("ALTER TABLE `taskInputType` RENAME TO `taskInputTypes`")

                // Adds a nullable filePath column, so every existing row reads NULL. MIGRATION_3_4
                // then rebuilds this table with filePath as part of its definition.
                database.execSQL("ALTER TABLE taskInputExecutionFiles ADD COLUMN filePath TEXT")
            }
        }

        /**
         * Rebuilds taskInputExecutionFiles with a nullable fileKey and foreign keys to files and
         * taskInputExecutions. No rows are copied, so the table is empty after this step,
         * including any filePath values written by MIGRATION_2_3.
         */
        val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE `taskInputExecutionFile` " +
                        "(`key` TEXT NOT NULL, `taskInputExecutionKey` TEXT NOT NULL, `displayOrder` INTEGER NOT NULL, `fileKey` TEXT, `filePath` TEXT, `updatedBy` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`key`), FOREIGN KEY(`fileKey`) REFERENCES `files`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`taskInputExecutionKey`) REFERENCES `taskInputExecutions`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION " +
                        ")")
                // Runs after the CREATE so that the replacement exists before the old name is
                // freed for the rename below.
                database.execSQL("DROP TABLE taskInputExecutionFiles")
                database.execSQL("ALTER TABLE `taskInputExecutionFile` RENAME TO `taskInputExecutionFiles`")
            }
        }

        /**
         * Rebuilds taskExecutions without copying rows. The new definition requires
         * taskMetaExecKey, checklistMetaExecKey, status and runningTimeInSeconds, and links the
         * first two to taskMetaExecs and checklistMetaExecs by foreign keys.
         */
        val MIGRATION_4_5: Migration = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(" CREATE TABLE `taskExecution` " +
                        "(`key` TEXT NOT NULL, `taskMetaExecKey` TEXT NOT NULL, `checklistMetaExecKey` TEXT NOT NULL, `status` TEXT NOT NULL, `startDate` TEXT, `completedSteps` TEXT, `endDate` TEXT, `runningTimeInSeconds` INTEGER NOT NULL, `employee` TEXT, `updatedBy` TEXT, `reviewer` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`key`), FOREIGN KEY(`taskMetaExecKey`) REFERENCES `taskMetaExecs`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`checklistMetaExecKey`) REFERENCES `checklistMetaExecs`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION " +
                        ")")
                database.execSQL("DROP TABLE taskExecutions")
                database.execSQL("ALTER TABLE `taskExecution` RENAME TO `taskExecutions`")
            }
        }

        /**
         * Only creates the settings table. SQLite rejects CREATE TABLE on a name that is already
         * taken, so a version-5 file that already holds settings cannot pass this step.
         */
        val MIGRATION_5_6: Migration = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE `settings` " +
                            "(`key` TEXT NOT NULL, `name` TEXT NOT NULL, `value` TEXT NOT NULL " +
                            ", `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`key`) " +
                            ")"
                )
            }
        }

        /**
         * Rebuilds taskStepMetaExecs and taskInputMetaExecs without copying rows. Both now carry a
         * NOT NULL taskMetaExecKey with a foreign key to taskMetaExecs; taskStepKey and
         * taskInputKey stay nullable and unconstrained.
         */
        val MIGRATION_6_7: Migration = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE `taskStepMetaExec` " +
                            "(`key` TEXT NOT NULL, `taskMetaExecKey` TEXT NOT NULL, `displayOrder` INTEGER NOT NULL, `desc` TEXT, `taskStepKey` TEXT, `durationInMinutes` INTEGER NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`key`), FOREIGN KEY(`taskMetaExecKey`) REFERENCES `taskMetaExecs`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION " +
                            ")"
                )
                database.execSQL("DROP TABLE taskStepMetaExecs")
                database.execSQL("ALTER TABLE taskStepMetaExec RENAME TO taskStepMetaExecs ")

                // isRequired is a nullable INTEGER, so a row may hold NULL as well as 0 or 1;
                // label and inputType are required.
                database.execSQL("CREATE TABLE `taskInputMetaExec` " +
                        "(`key` TEXT NOT NULL, `taskMetaExecKey` TEXT NOT NULL, `displayOrder` INTEGER NOT NULL, `label` TEXT NOT NULL, `inputType` TEXT NOT NULL, `taskInputKey` TEXT, `isRequired` INTEGER, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`key`), FOREIGN KEY(`taskMetaExecKey`) REFERENCES `taskMetaExecs`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION " +
                        ")")
                database.execSQL("DROP TABLE taskInputMetaExecs")
                database.execSQL("ALTER TABLE taskInputMetaExec RENAME TO taskInputMetaExecs")
            }
        }

        /**
         * Adds isCheckable to taskMetaExecs and tasks as a nullable INTEGER. MIGRATION_8_9
         * rebuilds both tables without this column and without copying rows, so isCheckable is
         * gone again from version 9 on.
         */
        val MIGRATION_7_8: Migration = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE `taskMetaExecs` ADD COLUMN `isCheckable` INTEGER"
                )
                database.execSQL(
                    "ALTER TABLE `tasks` ADD COLUMN `isCheckable` INTEGER"
                )
            }
        }

        /**
         * Rebuilds tasks and then taskMetaExecs, both empty afterwards. Because tasks is handled
         * first, the tasks name already refers to the rebuilt table when taskMetaExec declares its
         * foreign key on taskKey.
         */
        val MIGRATION_8_9: Migration = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // categoryKey, complexityKey and severityKey are required, while timeLimitKey and
                // taskLocationKey are nullable; each of the six keys is a foreign key to its
                // lookup table, so a non-null value must match a key there whenever SQLite
                // enforces foreign keys.
                database.execSQL("CREATE TABLE `task` " +
                        "(`key` TEXT NOT NULL, `checklistKey` TEXT NOT NULL, `name` TEXT, `taskLocationKey` TEXT, `assignee` TEXT, `categoryKey` TEXT NOT NULL, `timeLimitKey` TEXT, `startTime` TEXT, `endTime` TEXT, `isEnabled` INTEGER, `areStepsCheckable` INTEGER, `complexityKey` TEXT NOT NULL, `severityKey` TEXT NOT NULL, `score` INTEGER NOT NULL, `displayOrder` INTEGER NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`key`), FOREIGN KEY(`severityKey`) REFERENCES `taskSeverities`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , " +
                        "FOREIGN KEY(`categoryKey`) REFERENCES `categories`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , " +
                        "FOREIGN KEY(`complexityKey`) REFERENCES `taskComplexities`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , " +
                        "FOREIGN KEY(`timeLimitKey`) REFERENCES `timeLimits`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , " +
                        "FOREIGN KEY(`checklistKey`) REFERENCES `checklists`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , " +
                        "FOREIGN KEY(`taskLocationKey`) REFERENCES `locations`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION " +
                        ")")
                database.execSQL("DROP TABLE tasks")
                database.execSQL("ALTER TABLE `task` RENAME TO `tasks`")

                // Unlike tasks, this execution copy holds category, complexity, severity, location
                // and time limit as plain TEXT values with no foreign keys. Only taskKey and
                // checklistMetaExecKey are linked, and checklistMetaExecKey may be NULL.
                database.execSQL("CREATE TABLE `taskMetaExec` " +
                        "(`key` TEXT NOT NULL, `name` TEXT NOT NULL, `checklistMetaExecKey` TEXT, `assignee` TEXT, `category` TEXT, `taskLocation` TEXT, `timeLimit` TEXT, `timeLimitType` TEXT, `startTime` TEXT, `endTime` TEXT, `complexity` TEXT, `isEnabled` INTEGER, `severity` TEXT, `score` INTEGER NOT NULL, `areStepsCheckable` INTEGER, `displayOrder` INTEGER NOT NULL, `taskKey` TEXT NOT NULL, `metaDate` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`key`), FOREIGN KEY(`taskKey`) REFERENCES `tasks`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`checklistMetaExecKey`) REFERENCES `checklistMetaExecs`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION " +
                        ")")
                database.execSQL("DROP TABLE taskMetaExecs")
                database.execSQL("ALTER TABLE `taskMetaExec` RENAME TO `taskMetaExecs`")
            }
        }

        /**
         * Adds a nullable htmlDescription to both task tables, so existing rows read NULL.
         * MIGRATION_18_19 and MIGRATION_19_20 copy this column when they rebuild these tables, so
         * it must exist before those steps.
         */
        val MIGRATION_9_10: Migration = object : Migration(9, 10) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE `tasks` ADD COLUMN `htmlDescription` TEXT "
                )
                database.execSQL(
                    "ALTER TABLE `taskMetaExecs` ADD COLUMN `htmlDescription` TEXT"
                )
            }
        }
        /**
         * Only adds tables, so no existing data is touched. Each choice row is tied to its input
         * by taskInputKey, and displayOrder is required in both tables.
         */
        val MIGRATION_10_11: Migration = object : Migration(10, 11) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE `taskInputChoices` " +
                            "(`key` TEXT NOT NULL, `taskInputKey` TEXT NOT NULL, `choice` TEXT, `updatedBy` TEXT," +
                            "`displayOrder` INTEGER NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL " +
                            ", PRIMARY KEY(`key`), FOREIGN KEY(`taskInputKey`) REFERENCES `taskInputs`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION" +
                            ")"
                )

                // Only taskInputMetaExecKey carries a foreign key; taskInputChoiceKey, which
                // points back at the template choice, is nullable and unconstrained.
                database.execSQL(
                    "CREATE TABLE `taskInputChoiceMetaExecs` " +
                            "(`key` TEXT NOT NULL, `taskInputMetaExecKey` TEXT NOT NULL, `choice` TEXT, `updatedBy` TEXT,`displayOrder` INTEGER NOT NULL, " +
                            " `taskInputChoiceKey` TEXT , `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, " +
                            "`isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL " +
                            ", PRIMARY KEY(`key`) " +
                            ", FOREIGN KEY(`taskInputMetaExecKey`) REFERENCES `taskInputMetaExecs`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION" +
                            ")"
                )
            }
        }


        /**
         * Creates suspiciousActivity, whose rows must reference a taskExecutions row, with
         * nullable REAL longitude and latitude and a required appInstanceId. It then adds two
         * flags to taskExecutions.
         */
        val MIGRATION_11_12: Migration = object : Migration(11, 12) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE `suspiciousActivity` " +
                            "(`key` TEXT NOT NULL, `taskExecutionKey` TEXT NOT NULL, `longitude` REAL, `latitude` REAL, `type` INTEGER, `appInstanceId` TEXT NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL" +
                            ", PRIMARY KEY(`key`), FOREIGN KEY(`taskExecutionKey`) REFERENCES `taskExecutions`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION" +
                            ")")
                // Both flags are nullable with no default, so executions stored before this
                // version read NULL for them rather than 0.
                database.execSQL("ALTER TABLE `taskExecutions` ADD COLUMN `wasStartedInStore` INTEGER ")
                database.execSQL("ALTER TABLE `taskExecutions` ADD COLUMN `wasCompletedInStore` INTEGER")
            }
        }

        /**
         * Runs no SQL. Registering it still gives Room a route across versions 12 to 13 and moves
         * the stored version number forward; without an entry for this pair Room could not upgrade
         * a file older than 13.
         */
        val MIGRATION_12_13: Migration = object : Migration(12, 13) {
            override fun migrate(database: SupportSQLiteDatabase) {

            }
        }

        /**
         * Private, unlike most steps, so it is reachable only through the builder call below. Both
         * new tables have identical columns, and only the association table gets a foreign key to
         * tasks.
         */
        private val MIGRATION_13_14 = object : Migration(13, 14) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The foreign key names only ON DELETE; SQLite treats an omitted ON UPDATE clause
                // as NO ACTION, so it behaves like the fully spelled-out constraints used
                // elsewhere.
                database.execSQL(
                    "CREATE TABLE `taskUserAssignmentAssoc` " +
                            "(`key` TEXT NOT NULL, `userKey` TEXT NOT NULL, `taskKey` TEXT NOT NULL, `days` TEXT NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`key`), FOREIGN KEY(`taskKey`) REFERENCES `tasks`(`key`) ON DELETE NO ACTION" +
                            ")")
                database.execSQL("CREATE TABLE `taskUserAssignmentChanges` " +
                        "(`key` TEXT NOT NULL, `userKey` TEXT NOT NULL, `taskKey` TEXT NOT NULL, `days` TEXT NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`key`)" +
                        ")")

            }
        }

        /**
         * Every column here is added as nullable with no default, because SQLite's ADD COLUMN
         * cannot add a NOT NULL column unless it also has a default. Existing rows therefore carry
         * NULL in each new column.
         */
        private val MIGRATION_14_15 = object : Migration(14, 15) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // isPerEmployee goes onto both the checklist and its execution copy so the value
                // can be carried from one to the other; MIGRATION_19_20 later copies it into
                // ChecklistMetaExec.
                database.execSQL(
                    "ALTER TABLE `checklists` ADD COLUMN `isPerEmployee` INTEGER"
                )
                database.execSQL(
                    "ALTER TABLE `checklistMetaExecs` ADD COLUMN `isPerEmployee` INTEGER"
                )
                // The mappedVersion statements below cover the template tables, their execution
                // copies and the execution records. Each fails if its table is missing, and SQLite
                // rejects a second ADD COLUMN with an existing name, so this step can succeed only
                // once on a given file.
                database.execSQL(
                    "ALTER TABLE `checklists` ADD COLUMN `mappedVersion` INTEGER"
                )
                database.execSQL(
                    "ALTER TABLE `checklistSchedules` ADD COLUMN `mappedVersion` INTEGER"
                )
                database.execSQL(
                    "ALTER TABLE `tasks` ADD COLUMN `mappedVersion` INTEGER"
                )
                database.execSQL(
                    "ALTER TABLE `taskSteps` ADD COLUMN `mappedVersion` INTEGER"
                )
                database.execSQL(
                    "ALTER TABLE `taskInputs` ADD COLUMN `mappedVersion` INTEGER"
                )
                database.execSQL(
                    "ALTER TABLE `files` ADD COLUMN `mappedVersion` INTEGER"
                )
                database.execSQL(
                    "ALTER TABLE `taskInputChoices` ADD COLUMN `mappedVersion` INTEGER"
                )
                database.execSQL(
                    "ALTER TABLE `taskFiles` ADD COLUMN `mappedVersion` INTEGER"
                )
                database.execSQL(
                    "ALTER TABLE `checklistMetaExecs` ADD COLUMN `mappedVersion` INTEGER"
                )
                database.execSQL(
                    "ALTER TABLE `checklistScheduleMetaExecs` ADD COLUMN `mappedVersion` INTEGER"
                )
                database.execSQL(
                    "ALTER TABLE `taskMetaExecs` ADD COLUMN `mappedVersion` INTEGER"
                )
                database.execSQL(
                    "ALTER TABLE `taskStepMetaExecs` ADD COLUMN `mappedVersion` INTEGER"
                )
                database.execSQL(
                    "ALTER TABLE `taskInputMetaExecs` ADD COLUMN `mappedVersion` INTEGER"
                )
                database.execSQL(
                    "ALTER TABLE `taskInputChoiceMetaExecs` ADD COLUMN `mappedVersion` INTEGER"
                )
                database.execSQL(
                    "ALTER TABLE `taskFileMetaExecs` ADD COLUMN `mappedVersion` INTEGER"
                )
                database.execSQL(
                    "ALTER TABLE `suspiciousActivity` ADD COLUMN `mappedVersion` INTEGER"
                )
                database.execSQL(
                    "ALTER TABLE `taskExecutions` ADD COLUMN `mappedVersion` INTEGER"
                )
                database.execSQL(
                    "ALTER TABLE `taskInputExecutions` ADD COLUMN `mappedVersion` INTEGER"
                )

                database.execSQL(
                    "ALTER TABLE `taskInputExecutionFiles` ADD COLUMN `mappedVersion` INTEGER"
                )
                // type and unit are INTEGER on both taskInputs and taskInputMetaExecs, so input
                // rows and their execution copies keep the same columns. MIGRATION_19_20 copies
                // the execution side into TaskInputMetaExec.
                database.execSQL(
                    "ALTER TABLE `taskInputs` ADD COLUMN `type` INTEGER"
                )
                database.execSQL(
                    "ALTER TABLE `taskInputs` ADD COLUMN `unit` INTEGER"
                )
                database.execSQL(
                    "ALTER TABLE `taskInputMetaExecs` ADD COLUMN `type` INTEGER"
                )
                database.execSQL(
                    "ALTER TABLE `taskInputMetaExecs` ADD COLUMN `unit` INTEGER"
                )
                // employeeKey is TEXT and nullable. MIGRATION_19_20 copies it into TaskExecution,
                // and MIGRATION_20_21 adds employeeKeyDash next to it.
                database.execSQL(
                    "ALTER TABLE `taskExecutions` ADD COLUMN `employeeKey` TEXT"
                )

                // isGoTemp is added to both the checklist and its execution copy; MIGRATION_19_20
                // carries the execution value into ChecklistMetaExec.
                database.execSQL(
                    "ALTER TABLE `checklists` ADD COLUMN `isGoTemp` INTEGER"
                )
                database.execSQL(
                    "ALTER TABLE `checklistMetaExecs` ADD COLUMN `isGoTemp` INTEGER"
                )

                database.execSQL(
                    "ALTER TABLE `taskInputs` ADD COLUMN `style` INTEGER"
                )
                database.execSQL(
                    "ALTER TABLE `taskInputMetaExecs` ADD COLUMN `style` INTEGER"
                )
                // color is TEXT, not INTEGER like the other flags in this step, and is added to
                // both choice tables so execution copies can carry it.
                database.execSQL(
                    "ALTER TABLE `taskInputChoices` ADD COLUMN `color` TEXT"
                )
                database.execSQL(
                    "ALTER TABLE `taskInputChoiceMetaExecs` ADD COLUMN `color` TEXT"
                )
            }
        }

        /**
         * Runs no SQL and exists only so that Room has a route across versions 15 to 16.
         */
        val MIGRATION_15_16: Migration = object : Migration(15, 16) {
            override fun migrate(database: SupportSQLiteDatabase) {

            }
        }
        /**
         * Creates two tables with the same column layout and no foreign keys. employeeKey,
         * checklistKey and executionDate are required TEXT columns; mappedVersion is added later
         * by MIGRATION_18_19, and employeeKeyDash by MIGRATION_20_21.
         */
        private val MIGRATION_16_17 = object : Migration(16, 17) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE `checklistRequiredEmployees`" +
                        " (`key` TEXT NOT NULL, `employeeKey` TEXT NOT NULL, `checklistKey` TEXT NOT NULL, `isRemoved` INTEGER NOT NULL, `locationId` TEXT, `executionDate` TEXT NOT NULL" +
                        ", `createdDate` TEXT NOT NULL, `createdBy` TEXT, `updatedDate` TEXT " +
                        ", `syncState` INTEGER NOT NULL" +
                        ", PRIMARY KEY(`key`))")
                database.execSQL("CREATE TABLE `managerChecklistReview`" +
                        " ( `key` TEXT NOT NULL, `employeeKey` TEXT NOT NULL, `checklistKey` TEXT NOT NULL, `isRemoved` INTEGER NOT NULL, `locationId` TEXT, `executionDate` TEXT NOT NULL" +
                        ", `createdDate` TEXT NOT NULL, `createdBy` TEXT, `updatedDate` TEXT" +
                        ", `syncState` INTEGER NOT NULL" +
                        ", PRIMARY KEY(`key`))")
            }
        }

        /**
         * Runs no SQL and exists only so that Room has a route across versions 17 to 18.
         */
        val MIGRATION_17_18: Migration = object : Migration(17, 18) {
            override fun migrate(database: SupportSQLiteDatabase) {

            }
        }
        /**
         * Rebuilds tasks while keeping its rows, creates the recurrence, session and
         * additional-content tables together with their execution copies, and adds mappedVersion
         * to the remaining tables that still lacked it.
         */
        val MIGRATION_18_19: Migration = object : Migration(18, 19) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Compared with the version-9 definition from MIGRATION_8_9, this one adds
                // htmlDescription and mappedVersion and declares no foreign key on timeLimitKey;
                // the other five foreign keys stay.
                database.execSQL(
                    "CREATE TABLE `task` " +
                            "(`key` TEXT NOT NULL, `checklistKey` TEXT NOT NULL, `name` TEXT, `taskLocationKey` TEXT, `assignee` TEXT, `htmlDescription` TEXT, " +
                            "`categoryKey` TEXT NOT NULL, `timeLimitKey` TEXT, `startTime` TEXT, `endTime` TEXT, `isEnabled` INTEGER, `areStepsCheckable` INTEGER, " +
                            "`complexityKey` TEXT NOT NULL, `severityKey` TEXT NOT NULL, `score` INTEGER NOT NULL, `displayOrder` INTEGER NOT NULL, `mappedVersion` INTEGER, " +
                            "`createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`key`), FOREIGN KEY(`severityKey`) REFERENCES `taskSeverities`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , " +
                            "FOREIGN KEY(`categoryKey`) REFERENCES `categories`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , " +
                            "FOREIGN KEY(`complexityKey`) REFERENCES `taskComplexities`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION  , " +
                            "FOREIGN KEY(`checklistKey`) REFERENCES `checklists`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , " +
                            "FOREIGN KEY(`taskLocationKey`) REFERENCES `locations`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION " +
                            ")"
                )

                // Copies every row, naming the columns on both sides so that column order in the
                // two tables does not matter. The SELECT works only because htmlDescription
                // (MIGRATION_9_10) and mappedVersion (MIGRATION_14_15) already exist on tasks; if
                // either were missing this statement would fail and the upgrade would stop.
                database.execSQL(
                    "INSERT INTO `task` (`key` , `checklistKey` , `name` , `taskLocationKey` , `assignee` , `htmlDescription` , `categoryKey` " +
                            ", `timeLimitKey`, `startTime` , `endTime` , `isEnabled` , `areStepsCheckable` , `complexityKey` " +
                            ", `severityKey` , `score` , `displayOrder` " +
                            ", `mappedVersion` , `createdDate` , `updatedDate`" +
                            ", `createdBy`, `locationId`, `isRemoved`, `syncState`) SELECT `key` , `checklistKey` , `name` " +
                            ", `taskLocationKey` , `assignee` , `htmlDescription` , `categoryKey` " +
                            ", `timeLimitKey`, `startTime` , `endTime` , `isEnabled` , `areStepsCheckable` " +
                            ", `complexityKey` , `severityKey` , `score` , `displayOrder` " +
                            ", `mappedVersion` , `createdDate` , `updatedDate`" +
                            ", `createdBy`, `locationId`, `isRemoved`, `syncState`"
                    + " FROM `tasks`"

                )
                // The old table is dropped only after the copy, then task takes over the tasks
                // name that other foreign keys point at.
                database.execSQL("DROP TABLE tasks")
                database.execSQL("ALTER TABLE `task` RENAME TO `tasks`")

                // No foreign key links taskKey to tasks. Unlike most tables, updatedDate is NOT
                // NULL and there is no createdBy column, so every insert must supply an update
                // date.
                database.execSQL("CREATE TABLE `TaskRecurrence` " +
                        "(`key` TEXT NOT NULL, `isMultipleOccurrences` INTEGER NOT NULL, " +
                        " `cronExpression` TEXT NOT NULL, `taskKey` TEXT NOT NULL, `startTime` TEXT, " +
                        "`mappedVersion` INTEGER, `createdDate` TEXT NOT NULL, `updatedDate` TEXT NOT NULL, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`key`)" +
                        ")")

                // startTime and name are required while endTime, color and displayOrder are
                // optional; updatedDate is again NOT NULL.
                database.execSQL("CREATE TABLE `Sessions` " +
                        "(`key` TEXT NOT NULL, `name` TEXT NOT NULL, `isEnabled` INTEGER, `startTime` TEXT NOT NULL, `endTime` TEXT, `color` TEXT, " +
                        "`displayOrder` INTEGER, `mappedVersion` INTEGER, `createdDate` TEXT NOT NULL, `updatedDate` TEXT NOT NULL, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`key`)" +
                        ")")

                // Join table between a recurrence and a session; both keys are required but
                // neither has a foreign key.
                database.execSQL("CREATE TABLE `TaskRecurrenceSessions` " +
                        "(`key` TEXT NOT NULL, `taskRecurrenceKey` TEXT NOT NULL, `sessionKey` TEXT NOT NULL, " +
                        "`mappedVersion` INTEGER, `createdDate` TEXT NOT NULL, `updatedDate` TEXT NOT NULL, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`key`)" + ")")

                // day is a required INTEGER per session row; as with the other tables in this
                // step, updatedDate must be set on insert.
                database.execSQL("CREATE TABLE `SessionDays` " +
                        "(`key` TEXT NOT NULL, `sessionKey` TEXT NOT NULL, " +
                        "`day` INTEGER NOT NULL, `isEnabled` INTEGER, `mappedVersion` INTEGER, " +
                        "`createdDate` TEXT NOT NULL, `updatedDate` TEXT NOT NULL, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`key`)" + ")")

                // taskKey is nullable here, so content rows may exist without a task link.
                database.execSQL(
                    "CREATE TABLE `TaskAdditionalContent` " +
                            "(`key` TEXT NOT NULL, `taskKey` TEXT, `title` TEXT, `subTitle` TEXT, `htmlDescription` TEXT, `mappedVersion` INTEGER, " +
                            "`createdDate` TEXT NOT NULL, `updatedDate` TEXT NOT NULL, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`key`)" +
                            ")")

                // The execution copies created from here on differ from their template tables:
                // updatedDate is nullable and createdBy exists. The foreign key names
                // TaskRecurrence, the table created earlier in this same step.
                database.execSQL("CREATE TABLE `TaskRecurrenceMetaExec` " +
                        "(`key` TEXT NOT NULL, `taskRecurrenceKey` TEXT NOT NULL, `isMultipleOccurrences` INTEGER NOT NULL, " +
                        " `cronExpression` TEXT NOT NULL, `taskKey` TEXT NOT NULL, `startTime` TEXT, " +
                        "`mappedVersion` INTEGER, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, " +
                        " `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`key`), "+
                        "FOREIGN KEY(`taskRecurrenceKey`) REFERENCES `TaskRecurrence`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION" +
                        ") "
                )

                // sessionKey links each execution copy to its Sessions row; name and startTime are
                // required as in the template table.
                database.execSQL("CREATE TABLE `SessionMetaExec` " +
                        "(`key` TEXT NOT NULL, `sessionKey` TEXT NOT NULL, `name` TEXT NOT NULL, `isEnabled` INTEGER, `startTime` TEXT NOT NULL, `endTime` TEXT, `color` TEXT, " +
                        "`displayOrder` INTEGER, `mappedVersion` INTEGER, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, " +
                        " `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`key`), " +
                        "FOREIGN KEY(`sessionKey`) REFERENCES `Sessions`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION" +
                        ")")

                // Only taskRecurrenceSessionKey is constrained; taskRecurrenceKey and sessionKey
                // are required but carry no foreign key.
                database.execSQL("CREATE TABLE `TaskRecurrenceSessionMetaExec` " +
                        "(`key` TEXT NOT NULL, `taskRecurrenceSessionKey` TEXT NOT NULL, `taskRecurrenceKey` TEXT NOT NULL, `sessionKey` TEXT NOT NULL, " +
                        "`mappedVersion` INTEGER, `createdDate` TEXT NOT NULL, `updatedDate` TEXT , `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`key`), " +
                        "FOREIGN KEY(`taskRecurrenceSessionKey`) REFERENCES `TaskRecurrenceSessions`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION)")

                // Links to SessionDays through sessionDayKey while also storing sessionKey and day
                // directly.
                database.execSQL("CREATE TABLE `SessionDayMetaExec` " +
                        "(`key` TEXT NOT NULL, `sessionDayKey` TEXT NOT NULL, `sessionKey` TEXT NOT NULL, " +
                        "`day` INTEGER NOT NULL, `isEnabled` INTEGER, `mappedVersion` INTEGER, " +
                        "`createdDate` TEXT NOT NULL, `updatedDate` TEXT, " +
                        "`createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`key`), " +
                        "FOREIGN KEY(`sessionDayKey`) REFERENCES `SessionDays`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION" +
                        ")")

                // mappedVersion is added here to the tables that MIGRATION_14_15 did not cover;
                // backticked and bare table names refer to the same tables.
                database.execSQL(
                    "ALTER TABLE `categories` ADD COLUMN `mappedVersion` INTEGER"
                )
                database.execSQL(
                    "ALTER TABLE `settings` ADD COLUMN `mappedVersion` INTEGER"
                )
                // tags, checklistTags, taskTags, checklistTagMetaExecs and taskTagMetaExecs
                // receive the column here and are then dropped by MIGRATION_19_20.
                database.execSQL(
                    "ALTER TABLE tags ADD COLUMN `mappedVersion` INTEGER"
                )
                database.execSQL(
                    "ALTER TABLE checklistTags ADD COLUMN `mappedVersion` INTEGER"
                )
                database.execSQL(
                    "ALTER TABLE taskSeverities ADD COLUMN `mappedVersion` INTEGER"
                )
                database.execSQL(
                    "ALTER TABLE taskComplexities ADD COLUMN `mappedVersion` INTEGER"
                )
                database.execSQL(
                    "ALTER TABLE locations ADD COLUMN `mappedVersion` INTEGER"
                )
                database.execSQL(
                    "ALTER TABLE taskTags ADD COLUMN `mappedVersion` INTEGER"
                )
                database.execSQL(
                    "ALTER TABLE checklistTagMetaExecs ADD COLUMN `mappedVersion` INTEGER"
                )
                database.execSQL(
                    "ALTER TABLE taskTagMetaExecs ADD COLUMN `mappedVersion` INTEGER"
                )
                database.execSQL(
                    "ALTER TABLE taskInputTypes ADD COLUMN `mappedVersion` INTEGER"
                )
                database.execSQL(
                    "ALTER TABLE timeLimits ADD COLUMN `mappedVersion` INTEGER"
                )
                // These ADD COLUMN statements need the tables created by MIGRATION_13_14 and
                // MIGRATION_16_17; managerChecklistReview is the table name used there.
                database.execSQL(
                    "ALTER TABLE taskUserAssignmentAssoc ADD COLUMN `mappedVersion` INTEGER"
                )
                database.execSQL(
                    "ALTER TABLE taskUserAssignmentChanges ADD COLUMN `mappedVersion` INTEGER"
                )
                database.execSQL(
                    "ALTER TABLE checklistRequiredEmployees ADD COLUMN `mappedVersion` INTEGER"
                )
                database.execSQL(
                    "ALTER TABLE managerChecklistReview ADD COLUMN `mappedVersion` INTEGER"
                )
            }
        }

        /**
         * Drops the tag tables, then rebuilds the execution-side tables under new singular names
         * while keeping their rows. Only TaskInputExecution and suspiciousActivity keep foreign
         * keys in their new definitions; the others are created without any.
         */
        val MIGRATION_19_20: Migration = object : Migration(19, 20) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // DROP TABLE without IF EXISTS fails when a table is absent, so all five tag
                // tables must be present at version 19.
                database.execSQL("DROP TABLE `tags`")
                database.execSQL("DROP TABLE `checklistTags`")
                database.execSQL("DROP TABLE `taskTags`")
                database.execSQL("DROP TABLE `checklistTagMetaExecs`")
                database.execSQL("DROP TABLE `taskTagMetaExecs`")


                // The singular name differs from checklistScheduleMetaExecs, so both tables exist
                // side by side during the copy and no rename follows; the table keeps the singular
                // name afterwards. The version-3 foreign key to checklistMetaExecs is not declared
                // again.
                database.execSQL("CREATE TABLE `ChecklistScheduleMetaExec` " +
                        "(`key` TEXT NOT NULL, `startDate` TEXT NOT NULL, `checklistScheduleKey` TEXT NOT NULL, `endDate` TEXT, `checklistMetaExecKey` TEXT NOT NULL, `cronExpression` TEXT NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `mappedVersion` INTEGER, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`key`)" +
                        ")"
                )
                // The SELECT needs mappedVersion, which MIGRATION_14_15 added to the old table.
                database.execSQL(
                    "INSERT INTO `ChecklistScheduleMetaExec` " +
                            "(`key` " +
                            ", `startDate` , `checklistScheduleKey` , `endDate` " +
                            ", `checklistMetaExecKey` , `cronExpression` , `createdDate` , `updatedDate`" +
                            ", `createdBy` , `locationId` , `mappedVersion`" +
                            ", `isRemoved` , `syncState`) " +
                            "SELECT `key` " +
                            ", `startDate` , `checklistScheduleKey` , `endDate` " +
                            ", `checklistMetaExecKey` , `cronExpression` , `createdDate` , `updatedDate`" +
                            ", `createdBy` , `locationId` , `mappedVersion`" +
                            ",  `isRemoved` , `syncState`" +
                            " FROM `checklistScheduleMetaExecs`"
                )
                // Dropped only after its rows have been copied into the singular table.
                database.execSQL("DROP TABLE `checklistScheduleMetaExecs`")



                // Besides mappedVersion, the copy below needs isGoTemp and isPerEmployee, which
                // MIGRATION_14_15 added to checklistMetaExecs.
                database.execSQL("CREATE TABLE `ChecklistMetaExec` (`key` TEXT NOT NULL, `checklistKey` TEXT NOT NULL, `name` TEXT NOT NULL, `assignee` TEXT, `manager` TEXT, `isEnabled` INTEGER, `category` TEXT, " +
                        "`isGoTemp` INTEGER, `isPerEmployee` INTEGER, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, " +
                        "`createdBy` TEXT, `locationId` TEXT, `mappedVersion` INTEGER, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`key`)" +
                        ")"
                )

                database.execSQL(
                    "INSERT INTO `ChecklistMetaExec` " +
                            "(`key`, `checklistKey`, `name`, `assignee`, `manager`, `isEnabled`, `category`, " +
                            "`isGoTemp`, `isPerEmployee`, `createdDate`, `updatedDate`, " +
                            "`createdBy`, `locationId`, `mappedVersion`, `isRemoved`, `syncState`) " +
                            "SELECT `key`, `checklistKey`, `name`, `assignee`, `manager`, `isEnabled`, `category`, " +
                            "`isGoTemp`, `isPerEmployee`, `createdDate`, `updatedDate`, " +
                            "`createdBy`, `locationId`, `mappedVersion`, `isRemoved`, `syncState`" +
                        " FROM `checklistMetaExecs`"
                )
                // The old execution checklist table goes away only after its rows are in
                // ChecklistMetaExec.
                database.execSQL("DROP TABLE `checklistMetaExecs`")


                // Same columns as the version-9 definition plus htmlDescription and mappedVersion,
                // but with no foreign key to tasks or to the checklist execution table.
                database.execSQL("CREATE TABLE `TaskMetaExec` (`key` TEXT NOT NULL, `name` TEXT NOT NULL, `checklistMetaExecKey` TEXT, `assignee` TEXT, `category` TEXT, `taskLocation` TEXT, `timeLimit` TEXT, `timeLimitType` TEXT, `startTime` TEXT, `endTime` TEXT, `complexity` TEXT, `isEnabled` INTEGER, `severity` TEXT, `score` INTEGER NOT NULL, `areStepsCheckable` INTEGER, `htmlDescription` TEXT, `displayOrder` INTEGER NOT NULL, `taskKey` TEXT NOT NULL, `metaDate` TEXT, " +
                        "`createdDate` TEXT NOT NULL, `updatedDate` TEXT, " +
                        "`createdBy` TEXT, `locationId` TEXT, `mappedVersion` INTEGER, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`key`)" +
                        ")" )
                // isCheckable and isRequired are not listed: the version-9 rebuild did not carry
                // isCheckable, and isRequired is added by MIGRATION_22_23.
                database.execSQL(
                    "INSERT INTO `TaskMetaExec` " +
                            "(`key`, `name`, `checklistMetaExecKey`, `assignee`, " +
                            "`category`, `taskLocation`, `timeLimit`, `timeLimitType`, " +
                            "`startTime`, `endTime`, `complexity`, `isEnabled`, " +
                            "`severity`, `score`, `areStepsCheckable`, `htmlDescription`, " +
                            "`displayOrder`, `taskKey`, `metaDate`, " +
                            "`createdDate`, `updatedDate`, " +
                            "`createdBy`, `locationId`, `mappedVersion`, `isRemoved`, `syncState`) " +
                            "SELECT `key`, `name`, `checklistMetaExecKey`, `assignee`, " +
                            "`category`, `taskLocation`, `timeLimit`, `timeLimitType`, " +
                            "`startTime`, `endTime`, `complexity`, `isEnabled`, " +
                            "`severity`, `score`, `areStepsCheckable`, `htmlDescription`, " +
                            "`displayOrder`, `taskKey`, `metaDate`, " +
                            "`createdDate`, `updatedDate`, " +
                            "`createdBy`, `locationId`, `mappedVersion`, `isRemoved`, `syncState`" +
                            " FROM `taskMetaExecs`"
                )
                database.execSQL("DROP TABLE `taskMetaExecs`")



                // Same columns as the version-7 definition plus mappedVersion, without its foreign
                // key to taskMetaExecs.
                database.execSQL("CREATE TABLE `TaskStepMetaExec` " +
                        "(`key` TEXT NOT NULL, `taskMetaExecKey` TEXT NOT NULL, `displayOrder` INTEGER NOT NULL, `desc` TEXT, `taskStepKey` TEXT, `durationInMinutes` INTEGER NOT NULL, " +
                        "`createdDate` TEXT NOT NULL, `updatedDate` TEXT, " +
                        "`createdBy` TEXT, `locationId` TEXT, `mappedVersion` INTEGER, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`key`)" +
                        ")"
                )
                database.execSQL(
                    "INSERT INTO `TaskStepMetaExec` " +
                            "(`key`, `taskMetaExecKey`, `displayOrder`, `desc`," +
                            " `taskStepKey`, `durationInMinutes`, `createdDate`, `updatedDate`, " +
                            "`createdBy`, `locationId`, `mappedVersion`, `isRemoved`, `syncState`) " +
                            "SELECT `key`, `taskMetaExecKey`, `displayOrder`, `desc`," +
                            " `taskStepKey`, `durationInMinutes`, `createdDate`, `updatedDate`, " +
                            "`createdBy`, `locationId`, `mappedVersion`, `isRemoved`, `syncState`" +
                            " FROM `taskStepMetaExecs`"
                )
                database.execSQL("DROP TABLE `taskStepMetaExecs`")


                // Keeps the type, unit and style columns from MIGRATION_14_15 and drops the
                // foreign key that the version-7 definition had.
                database.execSQL("CREATE TABLE `TaskInputMetaExec` " +
                        "(`key` TEXT NOT NULL, `taskMetaExecKey` TEXT NOT NULL, " +
                        "`displayOrder` INTEGER NOT NULL, `label` TEXT NOT NULL, " +
                        "`inputType` TEXT NOT NULL, `taskInputKey` TEXT, `type` INTEGER, `unit` INTEGER, `style` INTEGER, `isRequired` INTEGER, " +
                        "`createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `mappedVersion` INTEGER, " +
                        "`isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`key`)" +
                        ")"
                )
                // All three of those columns must exist on taskInputMetaExecs for this SELECT to
                // run.
                database.execSQL(
                    "INSERT INTO `TaskInputMetaExec` " +
                            "(`key`, `taskMetaExecKey`, `displayOrder`, `label`, `inputType`," +
                            " `taskInputKey`, `type`, `unit`, `style`, `isRequired`, `createdDate`, `updatedDate`, " +
                            "`createdBy`, `locationId`, `mappedVersion` " +
                            ", `isRemoved` " +
                            ", `syncState`) " +
                            "SELECT `key`, `taskMetaExecKey`, `displayOrder`, `label`, `inputType`," +
                            " `taskInputKey`, `type`, `unit`, `style`, `isRequired`, `createdDate`, `updatedDate`, " +
                            "`createdBy`, `locationId`, `mappedVersion` " +
                            ", `isRemoved` " +
                            ", `syncState`" +
                            " FROM `taskInputMetaExecs`"
                )
                database.execSQL("DROP TABLE `taskInputMetaExecs`")



                // color from MIGRATION_14_15 is part of the copy; childTaskInputKey is added later
                // by MIGRATION_21_22.
                database.execSQL("CREATE TABLE `TaskInputChoiceMetaExec` " +
                        "(`key` TEXT NOT NULL, `displayOrder` INTEGER NOT NULL, `choice` TEXT, `taskInputMetaExecKey` TEXT NOT NULL, `taskInputChoiceKey` TEXT, " +
                        "`color` TEXT, `updatedBy` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, " +
                        "`createdBy` TEXT, `locationId` TEXT, `mappedVersion` INTEGER, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`key`)" +
                        ")"
                )
                database.execSQL("INSERT INTO `TaskInputChoiceMetaExec` " +
                        "(`key`, `displayOrder`, `choice`, `taskInputMetaExecKey`," +
                        " `taskInputChoiceKey`, `color`, `updatedBy`, `createdDate`, `updatedDate`, " +
                        "`createdBy`, `locationId`, `mappedVersion` " +
                        ", `isRemoved` " +
                        ", `syncState`) " +
                        "SELECT `key`, `displayOrder`, `choice`, `taskInputMetaExecKey`," +
                        " `taskInputChoiceKey`, `color`, `updatedBy`, `createdDate`, `updatedDate`, " +
                        "`createdBy`, `locationId`, `mappedVersion` " +
                        ", `isRemoved` " +
                        ", `syncState`" +
                        " FROM `taskInputChoiceMetaExecs`"
                )
                database.execSQL("DROP TABLE `taskInputChoiceMetaExecs`")


                // taskFileMetaExecs is not created by any step in this class, so its columns here
                // are taken to match the version-19 table; this SELECT fails if any of them is
                // missing.
                database.execSQL("CREATE TABLE `TaskFileMetaExec` " +
                        "(`key` TEXT NOT NULL, `taskMetaExecKey` TEXT NOT NULL, `displayOrder` INTEGER NOT NULL, " +
                        "`fileKey` TEXT, `taskFileKey` TEXT, " +
                        "`createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `mappedVersion` INTEGER, " +
                        "`isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`key`)" +
                        ")"
                )

                database.execSQL("INSERT INTO `TaskFileMetaExec` " +
                        "(`key`, `taskMetaExecKey`, `displayOrder`, " +
                        "`fileKey`, `taskFileKey`, " +
                        "`createdDate`, `updatedDate`, `createdBy`, `locationId`, `mappedVersion` " +
                        ", `isRemoved` " +
                        ", `syncState`) " +
                        "SELECT `key`, `taskMetaExecKey`, `displayOrder`, " +
                        "`fileKey`, `taskFileKey`, " +
                        "`createdDate`, `updatedDate`, `createdBy`, `locationId`, `mappedVersion` " +
                        ", `isRemoved` " +
                        ", `syncState`" +
                        " FROM `taskFileMetaExecs`"
                )
                database.execSQL("DROP TABLE `taskFileMetaExecs`")


                // Gathers the columns added over time to taskExecutions: wasStartedInStore and
                // wasCompletedInStore from MIGRATION_11_12, employeeKey and mappedVersion from
                // MIGRATION_14_15. The version-5 foreign keys are not declared again.
                database.execSQL("CREATE TABLE `TaskExecution` " +
                        "(`key` TEXT NOT NULL, `taskMetaExecKey` TEXT NOT NULL, `checklistMetaExecKey` TEXT NOT NULL, `status` TEXT NOT NULL, `startDate` TEXT, " +
                        "`completedSteps` TEXT, `endDate` TEXT, `runningTimeInSeconds` INTEGER NOT NULL, `employee` TEXT, `updatedBy` TEXT, `reviewer` TEXT, `wasStartedInStore` INTEGER, `wasCompletedInStore` INTEGER, `employeeKey` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `mappedVersion` INTEGER, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`key`)" +
                        ")"
                )
                // With two columns added later each to the old table, the SELECT needs every step
                // from MIGRATION_11_12 onward to have run.
                database.execSQL("INSERT INTO `TaskExecution` " +
                        "(`key`, `taskMetaExecKey`, " +
                        "`checklistMetaExecKey`, `status`, `startDate`, " +
                        "`completedSteps`, `endDate`, " +
                        "`runningTimeInSeconds`, `employee`, `updatedBy`, " +
                        "`reviewer`, `wasStartedInStore`, " +
                        "`wasCompletedInStore`, `employeeKey`, `createdDate`, " +
                        "`updatedDate`, `createdBy`, " +
                        "`locationId`, `mappedVersion`, " +
                        "`isRemoved`, `syncState`) " +
                        "SELECT `key`, `taskMetaExecKey`, " +
                        "`checklistMetaExecKey`, `status`, `startDate`, " +
                        "`completedSteps`, `endDate`, " +
                        "`runningTimeInSeconds`, `employee`, `updatedBy`, " +
                        "`reviewer`, `wasStartedInStore`, " +
                        "`wasCompletedInStore`, `employeeKey`, `createdDate`, " +
                        "`updatedDate`, `createdBy`, " +
                        "`locationId`, `mappedVersion`, " +
                        "`isRemoved`, `syncState`" +
                        " FROM `taskExecutions`"
                )
                database.execSQL("DROP TABLE `taskExecutions`")

                // Its foreign keys name TaskExecution and TaskInputMetaExec, the tables created
                // earlier in this step, not the plural tables already dropped.
                database.execSQL("CREATE TABLE `TaskInputExecution` " +
                        "(`key` TEXT NOT NULL, `taskExecutionKey` TEXT NOT NULL, `taskInputMetaExecKey` TEXT NOT NULL, " +
                        "`input` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, " +
                        "`createdBy` TEXT, `locationId` TEXT, `mappedVersion` INTEGER, " +
                        "`isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`key`), FOREIGN KEY(`taskExecutionKey`) REFERENCES `TaskExecution`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION, " +
                        "FOREIGN KEY(`taskInputMetaExecKey`) REFERENCES `TaskInputMetaExec`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION " +
                        " )"
                )
                database.execSQL("INSERT INTO `TaskInputExecution` " +
                        "(`key`, `taskExecutionKey`, " +
                        "`taskInputMetaExecKey`, " +
                        "`input`, `createdDate`, `updatedDate`, " +
                        "`createdBy`, `locationId`, `mappedVersion`, " +
                        "`isRemoved`, `syncState`) " +
                        "SELECT `key`,  `taskExecutionKey`, " +
                        "`taskInputMetaExecKey`, " +
                        "`input`, `createdDate`, `updatedDate`, " +
                        "`createdBy`, `locationId`, `mappedVersion`, " +
                        "`isRemoved`, `syncState`" +
                        " FROM `taskInputExecutions`"
                )
                // The old table must go before the rename, because the rename below takes its
                // name.
                database.execSQL("DROP TABLE `taskInputExecutions`")
                // Renaming back restores the name taskInputExecutions, which the foreign key
                // declared on taskInputExecutionFiles in MIGRATION_3_4 refers to.
                database.execSQL("ALTER TABLE `TaskInputExecution` RENAME TO `taskInputExecutions`")


                // The temporary name ends in 1 because SQLite compares table names without regard
                // to case, so SuspiciousActivity would clash with the existing suspiciousActivity.
                // Its foreign key now points at TaskExecution.
                database.execSQL("CREATE TABLE `SuspiciousActivity1`" +
                        " (`key` TEXT NOT NULL, `taskExecutionKey` TEXT NOT NULL, `longitude` REAL, `latitude` REAL, `type` INTEGER, `appInstanceId` TEXT NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `mappedVersion` INTEGER, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`key`), FOREIGN KEY(`taskExecutionKey`) REFERENCES `TaskExecution`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION)")
                database.execSQL("INSERT INTO `SuspiciousActivity1` " +
                        "(`key`, `taskExecutionKey`, `longitude`, `latitude`, `type`, `appInstanceId`, " +
                        "`createdDate`, `updatedDate`, `createdBy`, `locationId`, `mappedVersion`, `isRemoved`, `syncState`) " +
                        "SELECT `key`, `taskExecutionKey`, `longitude`, `latitude`, `type`, `appInstanceId`, " +
                        "`createdDate`, `updatedDate`, `createdBy`, `locationId`, `mappedVersion`, `isRemoved`, `syncState`" +
                        " FROM `suspiciousActivity`"
                )
                // Drop after the copy, then the rename gives the rebuilt table the original name
                // back.
                database.execSQL("DROP TABLE `suspiciousActivity`")
                database.execSQL("ALTER TABLE `SuspiciousActivity1` RENAME TO `suspiciousActivity`")

            }
        }

        /**
         * Adds nullable TEXT columns ending in Dash next to the existing employee or user key
         * columns. TaskExecution names the table built by MIGRATION_19_20, since taskExecutions no
         * longer exists.
         */
        val MIGRATION_20_21: Migration = object : Migration(20, 21) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE `checklistRequiredEmployees` ADD COLUMN `employeeKeyDash` TEXT "
                )
                database.execSQL(
                    "ALTER TABLE `managerChecklistReview` ADD COLUMN `employeeKeyDash` TEXT "
                )
                database.execSQL(
                    "ALTER TABLE `taskUserAssignmentAssoc` ADD COLUMN `userKeyDash` TEXT "
                )
                database.execSQL(
                    "ALTER TABLE `TaskExecution` ADD COLUMN `employeeKeyDash` TEXT "
                )
            }
        }

        /**
         * Adds childTaskInputKey to the template choices and to their execution copies.
         */
        val MIGRATION_21_22: Migration = object : Migration(21, 22) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `taskInputChoices` ADD COLUMN `childTaskInputKey` TEXT")
                // taskInputChoiceMetaExec matches the TaskInputChoiceMetaExec table created in
                // MIGRATION_19_20, because SQLite compares table names without regard to case; the
                // plural table was dropped there.
                database.execSQL("ALTER TABLE `taskInputChoiceMetaExec` ADD COLUMN `childTaskInputKey` TEXT")
            }
        }
        /**
         * Adds a nullable isRequired to tasks and to the TaskMetaExec table built by
         * MIGRATION_19_20; existing rows read NULL.
         */
        val MIGRATION_22_23: Migration = object : Migration(22, 23) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `tasks` ADD COLUMN `isRequired` INTEGER")
                database.execSQL("ALTER TABLE `TaskMetaExec` ADD COLUMN `isRequired` INTEGER")
            }
        }
        /**
         * First adds startTime to both assignment tables, then rebuilds the association table
         * without the foreign key on taskKey that MIGRATION_13_14 declared. The changes table is
         * only altered, not rebuilt.
         */
        val MIGRATION_23_24: Migration = object : Migration(23, 24) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Must come before the rebuild: the copy below selects startTime from the old
                // table, and it only exists once this column has been added.
                database.execSQL("ALTER TABLE `taskUserAssignmentAssoc` ADD COLUMN `startTime` TEXT")
                database.execSQL("ALTER TABLE `taskUserAssignmentChanges` ADD COLUMN `startTime` TEXT")

                // Suffixed with 1 because a name that differs only in letter case would clash in
                // SQLite. The column list matches the old table after MIGRATION_18_19,
                // MIGRATION_20_21 and the ADD COLUMN above.
                database.execSQL("CREATE TABLE `taskUserAssignmentAssoc1`" +
                        " (`key` TEXT NOT NULL, `userKey` TEXT NOT NULL, `taskKey` TEXT NOT NULL, `days` TEXT NOT NULL, `userKeyDash` TEXT" +
                        ", `startTime` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `mappedVersion` INTEGER, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`key`)" +
                        ")" )
                // The SELECT relies on mappedVersion (MIGRATION_18_19), userKeyDash
                // (MIGRATION_20_21) and startTime from this step; all rows are carried over.
                database.execSQL("INSERT INTO `taskUserAssignmentAssoc1`" +
                        " (`key`, `userKey`, `taskKey`, `days`, " +
                        "`userKeyDash`, `startTime`, " +
                        "`createdDate`, `updatedDate`, `createdBy`, " +
                        "`locationId`, `mappedVersion`, " +
                        "`isRemoved`, `syncState`) " +
                        "SELECT `key`, `userKey`, `taskKey`, `days`, " +
                        "`userKeyDash`, `startTime`, " +
                        "`createdDate`, `updatedDate`, `createdBy`, " +
                        "`locationId`, `mappedVersion`, " +
                        "`isRemoved`, `syncState`" +
                        " FROM `taskUserAssignmentAssoc`"
                )
                // Dropped only after the copy so no rows are lost, then the rebuilt table takes
                // the original name.
                database.execSQL("DROP TABLE `taskUserAssignmentAssoc`")
                database.execSQL("ALTER TABLE `taskUserAssignmentAssoc1` RENAME TO `taskUserAssignmentAssoc`")
            }
        }

        /**
         * Adds a nullable scheduledCreatedDate to TaskExecution, so executions recorded earlier
         * read NULL.
         */
        val MIGRATION_24_25: Migration = object : Migration(24, 25) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE `TaskExecution` ADD COLUMN `scheduledCreatedDate` TEXT"
                )
            }
        }

        /**
         * Rebuilds taskSteps as TaskStep while keeping its rows; the new definition declares no
         * foreign keys, and the table keeps the singular name because it differs from taskSteps
         * and no rename follows.
         */
        val MIGRATION_25_26: Migration = object : Migration(25, 26) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE `TaskStep` (`key` TEXT NOT NULL, `displayOrder` INTEGER NOT NULL, `taskKey` TEXT NOT NULL, " +
                        "`desc` TEXT, `durationInMinutes` INTEGER NOT NULL, " +
                        "`createdDate` TEXT NOT NULL, `updatedDate` TEXT, " +
                        "`createdBy` TEXT, `locationId` TEXT, `mappedVersion` INTEGER, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`key`)" +
                        ")"
                )
                // The SELECT needs mappedVersion, which MIGRATION_14_15 added to taskSteps, along
                // with the step columns already present at version 25.
                database.execSQL(
                    "INSERT INTO `TaskStep` " +
                            "(`key` , `displayOrder` , `taskKey` ," +
                            " `desc` , `durationInMinutes` , " +
                            "`createdDate` , `updatedDate`, " +
                            "`createdBy` , `locationId` , `mappedVersion`" +
                            ", `isRemoved` , `syncState`) " +
                            "SELECT  `key` , `displayOrder` , `taskKey` ," +
                            " `desc` , `durationInMinutes` , " +
                            "`createdDate` , `updatedDate`, " +
                            "`createdBy` , `locationId` , `mappedVersion`" +
                            ", `isRemoved` , `syncState`" +
                            " FROM `taskSteps`"
                )
                // The plural table is removed only after every row is in TaskStep.
                database.execSQL("DROP TABLE `taskSteps`")
            }
        }

        /**
         * Private to the companion and assigned only in getAppDatabase, so once set it keeps the
         * same database for the rest of the process.
         */
        private var INSTANCE: ChecklistDatabase? = null;

        /**
         * Returns the process-wide database, building it on the first call. Later calls return the
         * same object, whatever context they pass.
         */
        fun getAppDatabase(context: Context): ChecklistDatabase {
            // The lock on the companion covers both the null check and the build, so two threads
            // making the first call together still build a single instance.
            synchronized(this) {
            if (INSTANCE == null) {
                AppSharedPreferences.getInstance(context)
                // Uses the application context, so the instance does not hold on to the caller's
                // context. build() does not run migrations; Room runs them when the file is first
                // opened. For example, a file at version 17 passes through nine steps,
                // MIGRATION_17_18 to MIGRATION_25_26. Only versions 2 through 25 have a registered
                // step, and no destructive fallback is configured.
                INSTANCE = Room.databaseBuilder(
                    context.applicationContext,
                    ChecklistDatabase::class.java,
                    "checklist.db"

                )
                    .addMigrations(MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6,
                        MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9, MIGRATION_9_10, MIGRATION_10_11,
                        MIGRATION_11_12, MIGRATION_12_13, MIGRATION_13_14, MIGRATION_14_15,
                        MIGRATION_15_16, MIGRATION_16_17, MIGRATION_17_18, MIGRATION_18_19,
                        MIGRATION_19_20, MIGRATION_20_21, MIGRATION_21_22, MIGRATION_22_23,
                        MIGRATION_23_24, MIGRATION_24_25, MIGRATION_25_26
                    )
                    .build()
            }
            }
            // The non-null assertion cannot fail at this point: the block above assigns INSTANCE
            // whenever it was null, and nothing in this class resets it.
            return INSTANCE!!
        }
    }

    /**
     * Room's generated subclass implements each accessor below; every DAO returned works against
     * this same database instance.
     */
    abstract fun executionDao(): TaskExecutionDao
    abstract fun suspiciousActivityDao(): SuspiciousActivityDao
    /**
     * The name differs from the returned TaskUserAssignmentChangesDao; callers reach the
     * assignment changes DAO through this name.
     */
    abstract fun taskAssignmentChangesDao(): TaskUserAssignmentChangesDao

    abstract fun checklistMetaExecDao(): ChecklistMetaExecDao
    abstract fun stepsDao(): TaskStepDao
    abstract fun taskAdditionalContentDao(): TaskAdditionalContentDao
    abstract fun categoryDao(): CategoryDao
    abstract fun fileDao(): FileDao
    abstract fun taskFileDao(): TaskFileDao
    abstract fun checklistDao(): ChecklistDao
    abstract fun checklistRequiredEmployeesDao(): ChecklistRequiredEmployeesDao
    abstract fun managerReviewDao(): ManagerReviewDao
    abstract fun taskDao(): TaskDao
    abstract fun checklistScheduleDao(): ChecklistScheduleDao
    abstract fun taskInputDao(): TaskInputDao
    abstract fun taskInputTypeDao(): TaskInputTypeDao
    abstract fun taskInputExecutionDao(): TaskInputExecutionDao
    abstract fun taskInputExecutionFileDao(): TaskInputExecutionFileDao
    abstract fun settingsDao(): SettingsDao
    abstract fun taskMetaExecDao(): TaskMetaExecDao
    /**
     * Note the lower-case m in the name; it returns TaskStepMetaExecDao.
     */
    abstract fun taskStepmetaExecDao(): TaskStepMetaExecDao
    abstract fun taskInputMetaExecDao(): TaskInputMetaExecDao
    abstract fun taskFileMetaExecDao(): TaskFileMetaExecDao
    abstract fun timeLimitsDao(): TimeLimitDao
    abstract fun taskLocationDao(): TaskLocationDao
    abstract fun taskComplexityDao(): TaskComplexityDao
    abstract fun taskSeverityDao(): TaskSeverityDao
    abstract fun taskInputChoiceDao(): TaskInputChoiceDao
    abstract fun taskInputChoiceMetaExecDao(): TaskInputChoiceMetaExecDao
    abstract fun checklistScheduleMetaExecDao(): ChecklistScheduleMetaExecDao
    /**
     * Unlike the other accessors, this name has no Dao suffix, but it still returns
     * TaskUserAssignmentAssocDao.
     */
    abstract fun taskUserAssignmentAssoc(): TaskUserAssignmentAssocDao
    /**
     * The recurrence and session accessors from here down belong to the family of tables
     * introduced by MIGRATION_18_19.
     */
    abstract fun taskRecurrenceDao(): TaskRecurrenceDao
    abstract fun taskRecurrenceSessionDao(): TaskRecurrenceSessionDao
    abstract fun taskRecurrenceMetaExecDao(): TaskRecurrenceMetaExecDao
    abstract fun taskRecurrenceSessionMetaExecDao(): TaskRecurrenceSessionMetaExecDao
    abstract fun sessionDayMetaExecDao(): SessionDayMetaExecDao
    abstract fun sessionMetaExecDao(): SessionMetaExecDao
    abstract fun sessionDayDao(): SessionDayDao
    abstract fun sessionDao(): SessionDao
}
