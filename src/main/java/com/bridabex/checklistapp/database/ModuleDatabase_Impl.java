/*
 * Defines the SQLite schema of the checklist database on top of Room and hands out its data-access
 * objects. createOpenHelper wraps a RoomOpenHelper delegate that does three jobs: createAllTables
 * builds 28 tables and one bookkeeping row on a new file, onOpen turns on foreign-key enforcement
 * for each connection, and validateMigration checks every table after a migration against the
 * shape this code expects. createInvalidationTracker lists the same 28 tables so Room can tell
 * observers which ones changed. clearAllTables empties all of them in one transaction. The DAO
 * getters build each DAO lazily, at most once per database instance, under the instance lock.
 */
package com.bridabex.checklistapp.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.bridabex.checklistapp.database.dao.CategoryDao;
import com.bridabex.checklistapp.database.dao.CategoryDao_Impl;
import com.bridabex.checklistapp.database.dao.ChecklistDao;
import com.bridabex.checklistapp.database.dao.ChecklistDao_Impl;
import com.bridabex.checklistapp.database.dao.ChecklistMetaExecDao;
import com.bridabex.checklistapp.database.dao.ChecklistMetaExecDao_Impl;
import com.bridabex.checklistapp.database.dao.ChecklistScheduleDao;
import com.bridabex.checklistapp.database.dao.ChecklistScheduleDao_Impl;
import com.bridabex.checklistapp.database.dao.ChecklistScheduleMetaExecDao;
import com.bridabex.checklistapp.database.dao.ChecklistScheduleMetaExecDao_Impl;
import com.bridabex.checklistapp.database.dao.ChecklistTagDao;
import com.bridabex.checklistapp.database.dao.ChecklistTagDao_Impl;
import com.bridabex.checklistapp.database.dao.ChecklistTagMetaExecDao;
import com.bridabex.checklistapp.database.dao.ChecklistTagMetaExecDao_Impl;
import com.bridabex.checklistapp.database.dao.FileDao;
import com.bridabex.checklistapp.database.dao.FileDao_Impl;
import com.bridabex.checklistapp.database.dao.SettingsDao;
import com.bridabex.checklistapp.database.dao.SettingsDao_Impl;
import com.bridabex.checklistapp.database.dao.TagDao;
import com.bridabex.checklistapp.database.dao.TagDao_Impl;
import com.bridabex.checklistapp.database.dao.TaskComplexityDao;
import com.bridabex.checklistapp.database.dao.TaskComplexityDao_Impl;
import com.bridabex.checklistapp.database.dao.TaskDao;
import com.bridabex.checklistapp.database.dao.TaskDao_Impl;
import com.bridabex.checklistapp.database.dao.TaskExecutionDao;
import com.bridabex.checklistapp.database.dao.TaskExecutionDao_Impl;
import com.bridabex.checklistapp.database.dao.TaskFileDao;
import com.bridabex.checklistapp.database.dao.TaskFileDao_Impl;
import com.bridabex.checklistapp.database.dao.TaskFileMetaExecDao;
import com.bridabex.checklistapp.database.dao.TaskFileMetaExecDao_Impl;
import com.bridabex.checklistapp.database.dao.TaskInputDao;
import com.bridabex.checklistapp.database.dao.TaskInputDao_Impl;
import com.bridabex.checklistapp.database.dao.TaskInputExecutionDao;
import com.bridabex.checklistapp.database.dao.TaskInputExecutionDao_Impl;
import com.bridabex.checklistapp.database.dao.TaskInputExecutionFileDao;
import com.bridabex.checklistapp.database.dao.TaskInputExecutionFileDao_Impl;
import com.bridabex.checklistapp.database.dao.TaskInputMetaExecDao;
import com.bridabex.checklistapp.database.dao.TaskInputMetaExecDao_Impl;
import com.bridabex.checklistapp.database.dao.TaskInputTypeDao;
import com.bridabex.checklistapp.database.dao.TaskInputTypeDao_Impl;
import com.bridabex.checklistapp.database.dao.TaskLocationDao;
import com.bridabex.checklistapp.database.dao.TaskLocationDao_Impl;
import com.bridabex.checklistapp.database.dao.TaskMetaExecDao;
import com.bridabex.checklistapp.database.dao.TaskMetaExecDao_Impl;
import com.bridabex.checklistapp.database.dao.TaskSeverityDao;
import com.bridabex.checklistapp.database.dao.TaskSeverityDao_Impl;
import com.bridabex.checklistapp.database.dao.TaskStepDao;
import com.bridabex.checklistapp.database.dao.TaskStepDao_Impl;
import com.bridabex.checklistapp.database.dao.TaskStepMetaExecDao;
import com.bridabex.checklistapp.database.dao.TaskStepMetaExecDao_Impl;
import com.bridabex.checklistapp.database.dao.TaskTagDao;
import com.bridabex.checklistapp.database.dao.TaskTagDao_Impl;
import com.bridabex.checklistapp.database.dao.TaskTagMetaExecDao;
import com.bridabex.checklistapp.database.dao.TaskTagMetaExecDao_Impl;
import com.bridabex.checklistapp.database.dao.TimeLimitDao;
import com.bridabex.checklistapp.database.dao.TimeLimitDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete database class that extends ModuleDatabase and overrides its DAO getters. It also
 * supplies the open helper and the invalidation tracker, which RoomDatabase calls itself. The
 * table names appear in four places: createAllTables, dropAllTables, validateMigration and
 * createInvalidationTracker. A table added to one list but not to the others is created without
 * being observed, or observed without being reset. The unchecked and deprecation warnings are
 * suppressed for the whole class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ModuleDatabase_Impl extends ModuleDatabase {
  // Cached DAO, null until taskSeverityDao() first runs. This field and the 27 like it below are
  // volatile. That way a thread reading a non-null value in a getter's unsynchronized first check
  // sees a fully built DAO. Without volatile, that check could observe a reference published
  // before the constructor's writes were visible.
  private volatile TaskSeverityDao _taskSeverityDao;

  private volatile SettingsDao _settingsDao;

  private volatile CategoryDao _categoryDao;

  private volatile TaskComplexityDao _taskComplexityDao;

  private volatile ChecklistDao _checklistDao;

  private volatile TaskDao _taskDao;

  private volatile TaskInputTypeDao _taskInputTypeDao;

  private volatile TaskInputDao _taskInputDao;

  // Backing field for timeLimitsDao(); the getter's name differs from the field and type names, so
  // search by the getter when tracing callers.
  private volatile TimeLimitDao _timeLimitDao;

  private volatile ChecklistScheduleDao _checklistScheduleDao;

  // Backing field for stepsDao(), not for a getter named after TaskStepDao.
  private volatile TaskStepDao _taskStepDao;

  // Backing field for tagsDao().
  private volatile TagDao _tagDao;

  private volatile ChecklistTagDao _checklistTagDao;

  private volatile TaskLocationDao _taskLocationDao;

  private volatile TaskTagDao _taskTagDao;

  private volatile FileDao _fileDao;

  private volatile TaskFileDao _taskFileDao;

  private volatile ChecklistMetaExecDao _checklistMetaExecDao;

  private volatile ChecklistScheduleMetaExecDao _checklistScheduleMetaExecDao;

  private volatile ChecklistTagMetaExecDao _checklistTagMetaExecDao;

  private volatile TaskMetaExecDao _taskMetaExecDao;

  // Backing field for taskStepmetaExecDao(), whose name has a lower-case m.
  private volatile TaskStepMetaExecDao _taskStepMetaExecDao;

  private volatile TaskInputMetaExecDao _taskInputMetaExecDao;

  private volatile TaskTagMetaExecDao _taskTagMetaExecDao;

  private volatile TaskFileMetaExecDao _taskFileMetaExecDao;

  // Backing field for executionDao().
  private volatile TaskExecutionDao _taskExecutionDao;

  private volatile TaskInputExecutionDao _taskInputExecutionDao;

  private volatile TaskInputExecutionFileDao _taskInputExecutionFileDao;

  // Builds the SupportSQLiteOpenHelper that Room opens connections through. RoomOpenHelper holds
  // all the schema logic and picks the path: createAllTables followed by onCreate on a file with
  // no schema, the configured migrations followed by validateMigration on an older version, and
  // onOpen every time the file opens. The concrete helper comes from
  // configuration.sqliteOpenHelperFactory. So this method fixes the schema and the hooks, but not
  // which SQLite binding runs them.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(10) gives RoomOpenHelper schema version 10, which it compares with the version
    // stored in the file to decide between create, migrate and plain open. The first string after
    // the delegate is the identity hash, the same string createAllTables writes into
    // room_master_table. On open, RoomOpenHelper compares the stored value with this one and
    // refuses to continue if they differ. The second string is passed as the legacy hash.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {
      // Runs against a file that has no schema yet: 28 CREATE TABLE statements, then the
      // room_master_table table and its row. IF NOT EXISTS lets a statement succeed when its table
      // is already present. In that case the existing table keeps whatever shape it had rather
      // than being replaced.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every table here uses a TEXT `key` column as its single-column primary key, declared NOT
        // NULL. checklists references categories, which is only created on the next statement.
        // SQLite resolves a foreign key's parent table when rows are written, not when the child
        // table is created, so the order of these CREATE statements does not matter. Once onOpen
        // enables enforcement, a checklist can only be inserted if its categoryKey already exists
        // in categories.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `checklists` (`key` TEXT NOT NULL, `name` TEXT NOT NULL, `assignee` TEXT, `manager` TEXT, `categoryKey` TEXT NOT NULL, `isEnabled` INTEGER NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`categoryKey`) REFERENCES `categories`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Ends with the column group shared by all 28 tables: createdDate NOT NULL; nullable
        // updatedDate, createdBy and locationId; and NOT NULL isRemoved and syncState integers.
        // Nine tables declare no foreign key, so their rows can be written in any order: this one,
        // settings, tags, taskComplexities, taskInputTypes, taskSeverities, files, timeLimits and
        // locations.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`key` TEXT NOT NULL, `name` TEXT NOT NULL, `desc` TEXT NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // Only key is unique. name and value are both NOT NULL, so an insert that binds null to
        // either fails with a constraint error.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `settings` (`key` TEXT NOT NULL, `name` TEXT NOT NULL, `value` TEXT NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // Each row must point at an existing checklist through checklistKey. Unlike checklists,
        // category here is free text rather than a key into categories, and isEnabled is nullable.
        // Four other tables reference this one: checklistScheduleMetaExecs, checklistTagMetaExecs,
        // taskExecutions and taskMetaExecs. A checklistMetaExecs row therefore has to exist before
        // any of theirs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `checklistMetaExecs` (`key` TEXT NOT NULL, `checklistKey` TEXT NOT NULL, `name` TEXT NOT NULL, `assignee` TEXT, `manager` TEXT, `isEnabled` INTEGER, `category` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`checklistKey`) REFERENCES `checklists`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // cronExpression and startDate are required, while endDate may be NULL. The one enforced
        // link is checklistKey to checklists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `checklistSchedules` (`key` TEXT NOT NULL, `checklistKey` TEXT NOT NULL, `cronExpression` TEXT NOT NULL, `startDate` TEXT NOT NULL, `endDate` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`checklistKey`) REFERENCES `checklists`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Only checklistMetaExecKey is enforced as a foreign key. checklistScheduleKey is NOT NULL
        // but has no FOREIGN KEY clause, so SQLite accepts any text in it, including a value that
        // matches no checklistSchedules row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `checklistScheduleMetaExecs` (`key` TEXT NOT NULL, `startDate` TEXT NOT NULL, `checklistScheduleKey` TEXT NOT NULL, `endDate` TEXT, `checklistMetaExecKey` TEXT NOT NULL, `cronExpression` TEXT NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`checklistMetaExecKey`) REFERENCES `checklistMetaExecs`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Links a checklist to a tag. Both keys are NOT NULL and enforced, so each row needs an
        // existing checklists row and an existing tags row. Only the row key is unique, so the
        // same checklist and tag pair can be stored twice under different keys.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `checklistTags` (`key` TEXT NOT NULL, `checklistKey` TEXT NOT NULL, `tagKey` TEXT NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`checklistKey`) REFERENCES `checklists`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`tagKey`) REFERENCES `tags`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // tag is nullable free text, not a key into tags, so no foreign-key check applies to it.
        // Only checklistMetaExecKey is enforced.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `checklistTagMetaExecs` (`key` TEXT NOT NULL, `checklistMetaExecKey` TEXT NOT NULL, `tag` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`checklistMetaExecKey`) REFERENCES `checklistMetaExecs`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Unlike the other lookup tables, name here is nullable, so a tag row can exist with only
        // its key and the shared columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tags` (`key` TEXT NOT NULL, `name` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // Carries six foreign keys, the most of any table. checklistKey, categoryKey,
        // complexityKey and severityKey are NOT NULL. A task therefore needs matching rows in
        // checklists, categories, taskComplexities and taskSeverities before it can be inserted.
        // timeLimitKey and taskLocationKey are nullable, and SQLite skips the foreign-key check
        // when the child column is NULL, so a task may have neither. taskLocationKey points at the
        // table named locations.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tasks` (`key` TEXT NOT NULL, `checklistKey` TEXT NOT NULL, `name` TEXT, `taskLocationKey` TEXT, `assignee` TEXT, `categoryKey` TEXT NOT NULL, `timeLimitKey` TEXT, `startTime` TEXT, `endTime` TEXT, `isEnabled` INTEGER, `areStepsCheckable` INTEGER, `complexityKey` TEXT NOT NULL, `severityKey` TEXT NOT NULL, `htmlDescription` TEXT, `score` INTEGER NOT NULL, `displayOrder` INTEGER NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`severityKey`) REFERENCES `taskSeverities`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`categoryKey`) REFERENCES `categories`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`complexityKey`) REFERENCES `taskComplexities`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`timeLimitKey`) REFERENCES `timeLimits`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`checklistKey`) REFERENCES `checklists`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`taskLocationKey`) REFERENCES `locations`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Same shape as categories and taskSeverities: name and desc are both NOT NULL, and no
        // foreign keys are declared.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `taskComplexities` (`key` TEXT NOT NULL, `name` TEXT NOT NULL, `desc` TEXT NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // Links to taskMetaExecs and checklistMetaExecs, not to tasks or checklists, so an
        // execution can only be written once both meta-exec rows exist. status is required text
        // and runningTimeInSeconds a required integer. startDate, endDate and completedSteps may
        // be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `taskExecutions` (`key` TEXT NOT NULL, `taskMetaExecKey` TEXT NOT NULL, `checklistMetaExecKey` TEXT NOT NULL, `status` TEXT NOT NULL, `startDate` TEXT, `completedSteps` TEXT, `endDate` TEXT, `runningTimeInSeconds` INTEGER NOT NULL, `employee` TEXT, `updatedBy` TEXT, `reviewer` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`taskMetaExecKey`) REFERENCES `taskMetaExecs`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`checklistMetaExecKey`) REFERENCES `checklistMetaExecs`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // The required flag is the lower-case column isrequired, while taskInputMetaExecs uses
        // isRequired. Queries and validateMigration must use each name exactly as declared.
        // inputTypeKey must exist in taskInputTypes, and taskKey must exist in tasks.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `taskInputs` (`key` TEXT NOT NULL, `taskKey` TEXT NOT NULL, `displayOrder` INTEGER NOT NULL, `label` TEXT NOT NULL, `inputTypeKey` TEXT NOT NULL, `isrequired` INTEGER NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`inputTypeKey`) REFERENCES `taskInputTypes`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`taskKey`) REFERENCES `tasks`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Each row needs both an existing taskExecutions row and an existing taskInputMetaExecs
        // row. input is nullable text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `taskInputExecutions` (`key` TEXT NOT NULL, `taskExecutionKey` TEXT NOT NULL, `taskInputMetaExecKey` TEXT NOT NULL, `input` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`taskInputMetaExecKey`) REFERENCES `taskInputMetaExecs`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`taskExecutionKey`) REFERENCES `taskExecutions`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // fileKey is nullable, and a NULL skips its check against files; a non-null fileKey must
        // exist there. filePath is separate free text with no constraint. taskInputExecutionKey is
        // required and enforced.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `taskInputExecutionFiles` (`key` TEXT NOT NULL, `taskInputExecutionKey` TEXT NOT NULL, `displayOrder` INTEGER NOT NULL, `fileKey` TEXT, `filePath` TEXT, `updatedBy` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`fileKey`) REFERENCES `files`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`taskInputExecutionKey`) REFERENCES `taskInputExecutions`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // inputType is required free text rather than a key into taskInputTypes. taskInputKey is
        // nullable and carries no foreign key. Only taskMetaExecKey is enforced.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `taskInputMetaExecs` (`key` TEXT NOT NULL, `taskMetaExecKey` TEXT NOT NULL, `displayOrder` INTEGER NOT NULL, `label` TEXT NOT NULL, `inputType` TEXT NOT NULL, `taskInputKey` TEXT, `isRequired` INTEGER, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`taskMetaExecKey`) REFERENCES `taskMetaExecs`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // inputType and desc are both nullable, unlike the NOT NULL name and desc of categories,
        // taskComplexities and taskSeverities.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `taskInputTypes` (`key` TEXT NOT NULL, `inputType` TEXT, `desc` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // The widest table at 25 columns. taskKey is required and enforced against tasks.
        // checklistMetaExecKey is nullable, so a row may exist without any checklistMetaExecs
        // parent. category, taskLocation, timeLimit, timeLimitType, complexity and severity are
        // plain text columns with no foreign keys.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `taskMetaExecs` (`key` TEXT NOT NULL, `name` TEXT NOT NULL, `checklistMetaExecKey` TEXT, `assignee` TEXT, `category` TEXT, `taskLocation` TEXT, `timeLimit` TEXT, `timeLimitType` TEXT, `startTime` TEXT, `endTime` TEXT, `complexity` TEXT, `isEnabled` INTEGER, `severity` TEXT, `score` INTEGER NOT NULL, `areStepsCheckable` INTEGER, `htmlDescription` TEXT, `displayOrder` INTEGER NOT NULL, `taskKey` TEXT NOT NULL, `metaDate` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`taskKey`) REFERENCES `tasks`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`checklistMetaExecKey`) REFERENCES `checklistMetaExecs`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // taskFileKey has no FOREIGN KEY clause. fileKey is nullable but enforced against files
        // whenever it is non-null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `taskFileMetaExecs` (`key` TEXT NOT NULL, `taskMetaExecKey` TEXT NOT NULL, `displayOrder` INTEGER NOT NULL, `fileKey` TEXT, `taskFileKey` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`taskMetaExecKey`) REFERENCES `taskMetaExecs`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`fileKey`) REFERENCES `files`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Referenced by tasks.severityKey. While enforcement is on, a severity row still
        // referenced by a task cannot be deleted outside a deferred transaction.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `taskSeverities` (`key` TEXT NOT NULL, `name` TEXT NOT NULL, `desc` TEXT NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // durationInMinutes and displayOrder are required integers and desc is optional. Nothing
        // makes displayOrder unique within a task.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `taskSteps` (`key` TEXT NOT NULL, `displayOrder` INTEGER NOT NULL, `taskKey` TEXT NOT NULL, `desc` TEXT, `durationInMinutes` INTEGER NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`taskKey`) REFERENCES `tasks`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // taskStepKey is nullable and unconstrained. Only taskMetaExecKey is enforced.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `taskStepMetaExecs` (`key` TEXT NOT NULL, `taskMetaExecKey` TEXT NOT NULL, `displayOrder` INTEGER NOT NULL, `desc` TEXT, `taskStepKey` TEXT, `durationInMinutes` INTEGER NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`taskMetaExecKey`) REFERENCES `taskMetaExecs`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Same shape as checklistTags but keyed by task: both taskKey and tagKey are NOT NULL and
        // enforced, and only the row key is unique.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `taskTags` (`key` TEXT NOT NULL, `taskKey` TEXT NOT NULL, `tagKey` TEXT NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`taskKey`) REFERENCES `tasks`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`tagKey`) REFERENCES `tags`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Referenced by taskFiles, taskFileMetaExecs and taskInputExecutionFiles. All of its own
        // columns except key and the shared group are nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `files` (`key` TEXT NOT NULL, `type` TEXT, `url` TEXT, `name` TEXT, `updatedBy` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // taskKey is required and enforced. fileKey is nullable but enforced whenever present.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `taskFiles` (`key` TEXT NOT NULL, `displayOrder` INTEGER NOT NULL, `fileKey` TEXT, `taskKey` TEXT NOT NULL, `updatedBy` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`taskKey`) REFERENCES `tasks`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`fileKey`) REFERENCES `files`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // tag is nullable free text with no link to tags. Only taskMetaExecKey is enforced.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `taskTagMetaExecs` (`key` TEXT NOT NULL, `taskMetaExecKey` TEXT NOT NULL, `tag` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`taskMetaExecKey`) REFERENCES `taskMetaExecs`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // timeLimitType is required, and startTime and endTime are nullable. Referenced by
        // tasks.timeLimitKey.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `timeLimits` (`key` TEXT NOT NULL, `name` TEXT NOT NULL, `desc` TEXT NOT NULL, `timeLimitType` TEXT NOT NULL, `startTime` TEXT, `endTime` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // The parent of tasks.taskLocationKey. Its name and desc are both NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `locations` (`key` TEXT NOT NULL, `name` TEXT NOT NULL, `desc` TEXT NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // The bookkeeping table is created here, but it is not part of dropAllTables, the
        // invalidation tracker list, clearAllTables or validateMigration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single row at that id: a second run replaces the
        // row rather than failing or adding another. The stored string must equal the identity
        // hash passed to RoomOpenHelper at the end of createOpenHelper, because that is the value
        // RoomOpenHelper checks on open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"baca06d49268c530330721a768eb07cf\")");
      }

      // Drops the same 28 entity tables that createAllTables builds, and skips any that are
      // already missing because of IF EXISTS. RoomOpenHelper calls this when it resets the schema
      // instead of migrating, then rebuilds through createAllTables. A table left off this list
      // would survive the reset with its old shape.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `checklists`");
        _db.execSQL("DROP TABLE IF EXISTS `categories`");
        _db.execSQL("DROP TABLE IF EXISTS `settings`");
        _db.execSQL("DROP TABLE IF EXISTS `checklistMetaExecs`");
        _db.execSQL("DROP TABLE IF EXISTS `checklistSchedules`");
        _db.execSQL("DROP TABLE IF EXISTS `checklistScheduleMetaExecs`");
        _db.execSQL("DROP TABLE IF EXISTS `checklistTags`");
        _db.execSQL("DROP TABLE IF EXISTS `checklistTagMetaExecs`");
        _db.execSQL("DROP TABLE IF EXISTS `tags`");
        _db.execSQL("DROP TABLE IF EXISTS `tasks`");
        _db.execSQL("DROP TABLE IF EXISTS `taskComplexities`");
        _db.execSQL("DROP TABLE IF EXISTS `taskExecutions`");
        _db.execSQL("DROP TABLE IF EXISTS `taskInputs`");
        _db.execSQL("DROP TABLE IF EXISTS `taskInputExecutions`");
        _db.execSQL("DROP TABLE IF EXISTS `taskInputExecutionFiles`");
        _db.execSQL("DROP TABLE IF EXISTS `taskInputMetaExecs`");
        _db.execSQL("DROP TABLE IF EXISTS `taskInputTypes`");
        _db.execSQL("DROP TABLE IF EXISTS `taskMetaExecs`");
        _db.execSQL("DROP TABLE IF EXISTS `taskFileMetaExecs`");
        _db.execSQL("DROP TABLE IF EXISTS `taskSeverities`");
        _db.execSQL("DROP TABLE IF EXISTS `taskSteps`");
        _db.execSQL("DROP TABLE IF EXISTS `taskStepMetaExecs`");
        _db.execSQL("DROP TABLE IF EXISTS `taskTags`");
        _db.execSQL("DROP TABLE IF EXISTS `files`");
        _db.execSQL("DROP TABLE IF EXISTS `taskFiles`");
        _db.execSQL("DROP TABLE IF EXISTS `taskTagMetaExecs`");
        _db.execSQL("DROP TABLE IF EXISTS `timeLimits`");
        _db.execSQL("DROP TABLE IF EXISTS `locations`");
      }

      // Runs after the tables exist on a newly created file. It only forwards to the
      // RoomDatabase.Callback list registered on the builder, so any work done at creation lives
      // in those callbacks.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callback was registered. The size is read once before the
        // loop, so a callback added to the list during the loop is not called in this pass.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs every time a connection to the file is opened, after any creation or migration. It
      // stores the connection, turns on foreign-key enforcement, prepares the invalidation tracker
      // and only then calls the user callbacks.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Sets the RoomDatabase field to this connection before any statement runs, so the
        // database's later work goes through the connection just opened.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the invalidation tracker on this connection, so change tracking for the tables
        // named in createInvalidationTracker works from the first query.
        internalInitInvalidationTracker(_db);
        // Callbacks run last, so code in them already sees enforcement on and change tracking
        // ready.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after RoomOpenHelper applies migrations. For each of the 28 entity tables it builds
      // the expected TableInfo, reads the live one from the file and compares them. The first
      // mismatch throws, so later tables are not checked. Only the named tables are read, which
      // means an extra table left behind by a migration is not reported.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Expected columns of checklists, keyed by column name. The capacity 12 matches the twelve
        // put calls below: HashMap rounds it up to 16 buckets with a resize threshold of 12, so
        // all twelve fit without growing. The capacity only sizes the map and does not affect the
        // comparison.
        final HashMap<String, TableInfo.Column> _columnsChecklists = new HashMap<String, TableInfo.Column>(12);
        // The arguments are the column name, declared type, NOT NULL flag and position in the
        // primary key. Here 1 marks key as the first and only key column; 0 on the other columns
        // means they are not part of the key.
        _columnsChecklists.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsChecklists.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsChecklists.put("assignee", new TableInfo.Column("assignee", "TEXT", false, 0));
        _columnsChecklists.put("manager", new TableInfo.Column("manager", "TEXT", false, 0));
        _columnsChecklists.put("categoryKey", new TableInfo.Column("categoryKey", "TEXT", true, 0));
        // isEnabled is expected NOT NULL. A migration that adds this column with ALTER TABLE must
        // therefore declare it NOT NULL, and SQLite then also requires a non-null default.
        _columnsChecklists.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", true, 0));
        _columnsChecklists.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0));
        _columnsChecklists.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0));
        _columnsChecklists.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0));
        _columnsChecklists.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0));
        _columnsChecklists.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0));
        _columnsChecklists.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0));
        // Foreign keys go in a HashSet, so the comparison ignores the order in which they are
        // listed.
        final HashSet<TableInfo.ForeignKey> _foreignKeysChecklists = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are the referenced table, the ON DELETE action, the ON UPDATE action, the
        // child columns and the parent columns. The live table must declare the same NO ACTION
        // rules, or the sets differ.
        _foreignKeysChecklists.add(new TableInfo.ForeignKey("categories", "NO ACTION", "NO ACTION", Arrays.asList("categoryKey"), Arrays.asList("key")));
        // The expected index set is empty, so the comparison expects checklists to carry no
        // indices.
        final HashSet<TableInfo.Index> _indicesChecklists = new HashSet<TableInfo.Index>(0);
        // Bundles the table name with the expected columns, foreign keys and indices.
        final TableInfo _infoChecklists = new TableInfo("checklists", _columnsChecklists, _foreignKeysChecklists, _indicesChecklists);
        // Reads the live schema of checklists from the open file so it can be compared with the
        // expected TableInfo.
        final TableInfo _existingChecklists = TableInfo.read(_db, "checklists");
        // Any difference in columns, types, nullability, key positions, foreign keys or indices
        // makes the two objects unequal. The migration then fails here instead of letting the DAOs
        // run against a table of the wrong shape.
        if (! _infoChecklists.equals(_existingChecklists)) {
          // The message prints both the expected and the found TableInfo, so a failing migration
          // can be diagnosed by comparing the two listings.
          throw new IllegalStateException("Migration didn't properly handle checklists(com.bridabex.checklistapp.database.Checklist).\n"
                  + " Expected:\n" + _infoChecklists + "\n"
                  + " Found:\n" + _existingChecklists);
        }
        // Same check for categories. No foreign keys are expected, so a migration that adds a
        // FOREIGN KEY to categories fails at this point.
        final HashMap<String, TableInfo.Column> _columnsCategories = new HashMap<String, TableInfo.Column>(9);
        _columnsCategories.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsCategories.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsCategories.put("desc", new TableInfo.Column("desc", "TEXT", true, 0));
        _columnsCategories.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0));
        _columnsCategories.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0));
        _columnsCategories.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0));
        _columnsCategories.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0));
        _columnsCategories.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0));
        _columnsCategories.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategories = new TableInfo("categories", _columnsCategories, _foreignKeysCategories, _indicesCategories);
        final TableInfo _existingCategories = TableInfo.read(_db, "categories");
        if (! _infoCategories.equals(_existingCategories)) {
          throw new IllegalStateException("Migration didn't properly handle categories(com.bridabex.checklistapp.database.Category).\n"
                  + " Expected:\n" + _infoCategories + "\n"
                  + " Found:\n" + _existingCategories);
        }
        // Settings check: name and value must both be NOT NULL TEXT in the migrated table, as
        // createAllTables declares them.
        final HashMap<String, TableInfo.Column> _columnsSettings = new HashMap<String, TableInfo.Column>(9);
        _columnsSettings.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsSettings.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsSettings.put("value", new TableInfo.Column("value", "TEXT", true, 0));
        _columnsSettings.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0));
        _columnsSettings.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0));
        _columnsSettings.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0));
        _columnsSettings.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0));
        _columnsSettings.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0));
        _columnsSettings.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSettings = new TableInfo("settings", _columnsSettings, _foreignKeysSettings, _indicesSettings);
        final TableInfo _existingSettings = TableInfo.read(_db, "settings");
        if (! _infoSettings.equals(_existingSettings)) {
          throw new IllegalStateException("Migration didn't properly handle settings(com.bridabex.checklistapp.database.Settings).\n"
                  + " Expected:\n" + _infoSettings + "\n"
                  + " Found:\n" + _existingSettings);
        }
        // The checklistMetaExecs check expects 13 columns and one foreign key to checklists.
        // isEnabled is expected nullable here (false), the opposite of checklists, so copying the
        // checklists migration for this column would fail.
        final HashMap<String, TableInfo.Column> _columnsChecklistMetaExecs = new HashMap<String, TableInfo.Column>(13);
        _columnsChecklistMetaExecs.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsChecklistMetaExecs.put("checklistKey", new TableInfo.Column("checklistKey", "TEXT", true, 0));
        _columnsChecklistMetaExecs.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsChecklistMetaExecs.put("assignee", new TableInfo.Column("assignee", "TEXT", false, 0));
        _columnsChecklistMetaExecs.put("manager", new TableInfo.Column("manager", "TEXT", false, 0));
        _columnsChecklistMetaExecs.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", false, 0));
        _columnsChecklistMetaExecs.put("category", new TableInfo.Column("category", "TEXT", false, 0));
        _columnsChecklistMetaExecs.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0));
        _columnsChecklistMetaExecs.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0));
        _columnsChecklistMetaExecs.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0));
        _columnsChecklistMetaExecs.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0));
        _columnsChecklistMetaExecs.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0));
        _columnsChecklistMetaExecs.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChecklistMetaExecs = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysChecklistMetaExecs.add(new TableInfo.ForeignKey("checklists", "NO ACTION", "NO ACTION", Arrays.asList("checklistKey"), Arrays.asList("key")));
        final HashSet<TableInfo.Index> _indicesChecklistMetaExecs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChecklistMetaExecs = new TableInfo("checklistMetaExecs", _columnsChecklistMetaExecs, _foreignKeysChecklistMetaExecs, _indicesChecklistMetaExecs);
        final TableInfo _existingChecklistMetaExecs = TableInfo.read(_db, "checklistMetaExecs");
        if (! _infoChecklistMetaExecs.equals(_existingChecklistMetaExecs)) {
          throw new IllegalStateException("Migration didn't properly handle checklistMetaExecs(com.bridabex.checklistapp.database.ChecklistMetaExec).\n"
                  + " Expected:\n" + _infoChecklistMetaExecs + "\n"
                  + " Found:\n" + _existingChecklistMetaExecs);
        }
        // checklistSchedules must have exactly its one foreign key on checklistKey, with
        // cronExpression and startDate NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsChecklistSchedules = new HashMap<String, TableInfo.Column>(11);
        _columnsChecklistSchedules.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsChecklistSchedules.put("checklistKey", new TableInfo.Column("checklistKey", "TEXT", true, 0));
        _columnsChecklistSchedules.put("cronExpression", new TableInfo.Column("cronExpression", "TEXT", true, 0));
        _columnsChecklistSchedules.put("startDate", new TableInfo.Column("startDate", "TEXT", true, 0));
        _columnsChecklistSchedules.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0));
        _columnsChecklistSchedules.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0));
        _columnsChecklistSchedules.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0));
        _columnsChecklistSchedules.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0));
        _columnsChecklistSchedules.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0));
        _columnsChecklistSchedules.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0));
        _columnsChecklistSchedules.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChecklistSchedules = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysChecklistSchedules.add(new TableInfo.ForeignKey("checklists", "NO ACTION", "NO ACTION", Arrays.asList("checklistKey"), Arrays.asList("key")));
        final HashSet<TableInfo.Index> _indicesChecklistSchedules = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChecklistSchedules = new TableInfo("checklistSchedules", _columnsChecklistSchedules, _foreignKeysChecklistSchedules, _indicesChecklistSchedules);
        final TableInfo _existingChecklistSchedules = TableInfo.read(_db, "checklistSchedules");
        if (! _infoChecklistSchedules.equals(_existingChecklistSchedules)) {
          throw new IllegalStateException("Migration didn't properly handle checklistSchedules(com.bridabex.checklistapp.database.ChecklistSchedule).\n"
                  + " Expected:\n" + _infoChecklistSchedules + "\n"
                  + " Found:\n" + _existingChecklistSchedules);
        }
        // Only the checklistMetaExecKey foreign key is expected. A migration that also adds a
        // FOREIGN KEY on checklistScheduleKey would make the sets differ and throw.
        final HashMap<String, TableInfo.Column> _columnsChecklistScheduleMetaExecs = new HashMap<String, TableInfo.Column>(12);
        _columnsChecklistScheduleMetaExecs.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsChecklistScheduleMetaExecs.put("startDate", new TableInfo.Column("startDate", "TEXT", true, 0));
        _columnsChecklistScheduleMetaExecs.put("checklistScheduleKey", new TableInfo.Column("checklistScheduleKey", "TEXT", true, 0));
        _columnsChecklistScheduleMetaExecs.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0));
        _columnsChecklistScheduleMetaExecs.put("checklistMetaExecKey", new TableInfo.Column("checklistMetaExecKey", "TEXT", true, 0));
        _columnsChecklistScheduleMetaExecs.put("cronExpression", new TableInfo.Column("cronExpression", "TEXT", true, 0));
        _columnsChecklistScheduleMetaExecs.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0));
        _columnsChecklistScheduleMetaExecs.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0));
        _columnsChecklistScheduleMetaExecs.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0));
        _columnsChecklistScheduleMetaExecs.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0));
        _columnsChecklistScheduleMetaExecs.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0));
        _columnsChecklistScheduleMetaExecs.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChecklistScheduleMetaExecs = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysChecklistScheduleMetaExecs.add(new TableInfo.ForeignKey("checklistMetaExecs", "NO ACTION", "NO ACTION", Arrays.asList("checklistMetaExecKey"), Arrays.asList("key")));
        final HashSet<TableInfo.Index> _indicesChecklistScheduleMetaExecs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChecklistScheduleMetaExecs = new TableInfo("checklistScheduleMetaExecs", _columnsChecklistScheduleMetaExecs, _foreignKeysChecklistScheduleMetaExecs, _indicesChecklistScheduleMetaExecs);
        final TableInfo _existingChecklistScheduleMetaExecs = TableInfo.read(_db, "checklistScheduleMetaExecs");
        if (! _infoChecklistScheduleMetaExecs.equals(_existingChecklistScheduleMetaExecs)) {
          throw new IllegalStateException("Migration didn't properly handle checklistScheduleMetaExecs(com.bridabex.checklistapp.database.ChecklistScheduleMetaExec).\n"
                  + " Expected:\n" + _infoChecklistScheduleMetaExecs + "\n"
                  + " Found:\n" + _existingChecklistScheduleMetaExecs);
        }
        // Both foreign keys of checklistTags must be present with NO ACTION rules. Because they
        // sit in a set, the live table may list them in either order.
        final HashMap<String, TableInfo.Column> _columnsChecklistTags = new HashMap<String, TableInfo.Column>(9);
        _columnsChecklistTags.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsChecklistTags.put("checklistKey", new TableInfo.Column("checklistKey", "TEXT", true, 0));
        _columnsChecklistTags.put("tagKey", new TableInfo.Column("tagKey", "TEXT", true, 0));
        _columnsChecklistTags.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0));
        _columnsChecklistTags.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0));
        _columnsChecklistTags.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0));
        _columnsChecklistTags.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0));
        _columnsChecklistTags.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0));
        _columnsChecklistTags.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChecklistTags = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysChecklistTags.add(new TableInfo.ForeignKey("checklists", "NO ACTION", "NO ACTION", Arrays.asList("checklistKey"), Arrays.asList("key")));
        _foreignKeysChecklistTags.add(new TableInfo.ForeignKey("tags", "NO ACTION", "NO ACTION", Arrays.asList("tagKey"), Arrays.asList("key")));
        final HashSet<TableInfo.Index> _indicesChecklistTags = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChecklistTags = new TableInfo("checklistTags", _columnsChecklistTags, _foreignKeysChecklistTags, _indicesChecklistTags);
        final TableInfo _existingChecklistTags = TableInfo.read(_db, "checklistTags");
        if (! _infoChecklistTags.equals(_existingChecklistTags)) {
          throw new IllegalStateException("Migration didn't properly handle checklistTags(com.bridabex.checklistapp.database.ChecklistTag).\n"
                  + " Expected:\n" + _infoChecklistTags + "\n"
                  + " Found:\n" + _existingChecklistTags);
        }
        // tag must stay a nullable column with no foreign key. The expected set holds only the
        // checklistMetaExecs link.
        final HashMap<String, TableInfo.Column> _columnsChecklistTagMetaExecs = new HashMap<String, TableInfo.Column>(9);
        _columnsChecklistTagMetaExecs.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsChecklistTagMetaExecs.put("checklistMetaExecKey", new TableInfo.Column("checklistMetaExecKey", "TEXT", true, 0));
        _columnsChecklistTagMetaExecs.put("tag", new TableInfo.Column("tag", "TEXT", false, 0));
        _columnsChecklistTagMetaExecs.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0));
        _columnsChecklistTagMetaExecs.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0));
        _columnsChecklistTagMetaExecs.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0));
        _columnsChecklistTagMetaExecs.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0));
        _columnsChecklistTagMetaExecs.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0));
        _columnsChecklistTagMetaExecs.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChecklistTagMetaExecs = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysChecklistTagMetaExecs.add(new TableInfo.ForeignKey("checklistMetaExecs", "NO ACTION", "NO ACTION", Arrays.asList("checklistMetaExecKey"), Arrays.asList("key")));
        final HashSet<TableInfo.Index> _indicesChecklistTagMetaExecs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChecklistTagMetaExecs = new TableInfo("checklistTagMetaExecs", _columnsChecklistTagMetaExecs, _foreignKeysChecklistTagMetaExecs, _indicesChecklistTagMetaExecs);
        final TableInfo _existingChecklistTagMetaExecs = TableInfo.read(_db, "checklistTagMetaExecs");
        if (! _infoChecklistTagMetaExecs.equals(_existingChecklistTagMetaExecs)) {
          throw new IllegalStateException("Migration didn't properly handle checklistTagMetaExecs(com.bridabex.checklistapp.database.ChecklistTagMetaExec).\n"
                  + " Expected:\n" + _infoChecklistTagMetaExecs + "\n"
                  + " Found:\n" + _existingChecklistTagMetaExecs);
        }
        // tags check with 8 columns; name is expected nullable (false), unlike the NOT NULL name
        // of the other lookup tables.
        final HashMap<String, TableInfo.Column> _columnsTags = new HashMap<String, TableInfo.Column>(8);
        _columnsTags.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsTags.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsTags.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0));
        _columnsTags.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0));
        _columnsTags.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0));
        _columnsTags.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0));
        _columnsTags.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0));
        _columnsTags.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTags = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTags = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTags = new TableInfo("tags", _columnsTags, _foreignKeysTags, _indicesTags);
        final TableInfo _existingTags = TableInfo.read(_db, "tags");
        if (! _infoTags.equals(_existingTags)) {
          throw new IllegalStateException("Migration didn't properly handle tags(com.bridabex.checklistapp.database.Tag).\n"
                  + " Expected:\n" + _infoTags + "\n"
                  + " Found:\n" + _existingTags);
        }
        // 22 expected columns for tasks. HashMap rounds the capacity up to 32 buckets with a
        // threshold of 24, so all 22 entries fit without resizing.
        final HashMap<String, TableInfo.Column> _columnsTasks = new HashMap<String, TableInfo.Column>(22);
        _columnsTasks.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        // checklistKey is expected NOT NULL, matching its FOREIGN KEY to checklists; nullable
        // columns such as name and assignee are expected with false here.
        _columnsTasks.put("checklistKey", new TableInfo.Column("checklistKey", "TEXT", true, 0));
        _columnsTasks.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsTasks.put("taskLocationKey", new TableInfo.Column("taskLocationKey", "TEXT", false, 0));
        _columnsTasks.put("assignee", new TableInfo.Column("assignee", "TEXT", false, 0));
        _columnsTasks.put("categoryKey", new TableInfo.Column("categoryKey", "TEXT", true, 0));
        _columnsTasks.put("timeLimitKey", new TableInfo.Column("timeLimitKey", "TEXT", false, 0));
        _columnsTasks.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0));
        _columnsTasks.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0));
        _columnsTasks.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", false, 0));
        _columnsTasks.put("areStepsCheckable", new TableInfo.Column("areStepsCheckable", "INTEGER", false, 0));
        _columnsTasks.put("complexityKey", new TableInfo.Column("complexityKey", "TEXT", true, 0));
        _columnsTasks.put("severityKey", new TableInfo.Column("severityKey", "TEXT", true, 0));
        _columnsTasks.put("htmlDescription", new TableInfo.Column("htmlDescription", "TEXT", false, 0));
        _columnsTasks.put("score", new TableInfo.Column("score", "INTEGER", true, 0));
        _columnsTasks.put("displayOrder", new TableInfo.Column("displayOrder", "INTEGER", true, 0));
        _columnsTasks.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0));
        _columnsTasks.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0));
        _columnsTasks.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0));
        _columnsTasks.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0));
        _columnsTasks.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0));
        _columnsTasks.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0));
        // The expected set holds all six foreign keys. Dropping or renaming any referenced table
        // in a migration changes its entry and fails this check.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTasks = new HashSet<TableInfo.ForeignKey>(6);
        _foreignKeysTasks.add(new TableInfo.ForeignKey("taskSeverities", "NO ACTION", "NO ACTION", Arrays.asList("severityKey"), Arrays.asList("key")));
        _foreignKeysTasks.add(new TableInfo.ForeignKey("categories", "NO ACTION", "NO ACTION", Arrays.asList("categoryKey"), Arrays.asList("key")));
        _foreignKeysTasks.add(new TableInfo.ForeignKey("taskComplexities", "NO ACTION", "NO ACTION", Arrays.asList("complexityKey"), Arrays.asList("key")));
        _foreignKeysTasks.add(new TableInfo.ForeignKey("timeLimits", "NO ACTION", "NO ACTION", Arrays.asList("timeLimitKey"), Arrays.asList("key")));
        _foreignKeysTasks.add(new TableInfo.ForeignKey("checklists", "NO ACTION", "NO ACTION", Arrays.asList("checklistKey"), Arrays.asList("key")));
        _foreignKeysTasks.add(new TableInfo.ForeignKey("locations", "NO ACTION", "NO ACTION", Arrays.asList("taskLocationKey"), Arrays.asList("key")));
        final HashSet<TableInfo.Index> _indicesTasks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTasks = new TableInfo("tasks", _columnsTasks, _foreignKeysTasks, _indicesTasks);
        final TableInfo _existingTasks = TableInfo.read(_db, "tasks");
        if (! _infoTasks.equals(_existingTasks)) {
          throw new IllegalStateException("Migration didn't properly handle tasks(com.bridabex.checklistapp.database.Task).\n"
                  + " Expected:\n" + _infoTasks + "\n"
                  + " Found:\n" + _existingTasks);
        }
        final HashMap<String, TableInfo.Column> _columnsTaskComplexities = new HashMap<String, TableInfo.Column>(9);
        _columnsTaskComplexities.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsTaskComplexities.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsTaskComplexities.put("desc", new TableInfo.Column("desc", "TEXT", true, 0));
        _columnsTaskComplexities.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0));
        _columnsTaskComplexities.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0));
        _columnsTaskComplexities.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0));
        _columnsTaskComplexities.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0));
        _columnsTaskComplexities.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0));
        _columnsTaskComplexities.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskComplexities = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaskComplexities = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskComplexities = new TableInfo("taskComplexities", _columnsTaskComplexities, _foreignKeysTaskComplexities, _indicesTaskComplexities);
        final TableInfo _existingTaskComplexities = TableInfo.read(_db, "taskComplexities");
        if (! _infoTaskComplexities.equals(_existingTaskComplexities)) {
          throw new IllegalStateException("Migration didn't properly handle taskComplexities(com.bridabex.checklistapp.database.TaskComplexity).\n"
                  + " Expected:\n" + _infoTaskComplexities + "\n"
                  + " Found:\n" + _existingTaskComplexities);
        }
        // taskExecutions must keep its two foreign keys to taskMetaExecs and checklistMetaExecs.
        // status and runningTimeInSeconds are expected NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTaskExecutions = new HashMap<String, TableInfo.Column>(17);
        _columnsTaskExecutions.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsTaskExecutions.put("taskMetaExecKey", new TableInfo.Column("taskMetaExecKey", "TEXT", true, 0));
        _columnsTaskExecutions.put("checklistMetaExecKey", new TableInfo.Column("checklistMetaExecKey", "TEXT", true, 0));
        _columnsTaskExecutions.put("status", new TableInfo.Column("status", "TEXT", true, 0));
        _columnsTaskExecutions.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0));
        _columnsTaskExecutions.put("completedSteps", new TableInfo.Column("completedSteps", "TEXT", false, 0));
        _columnsTaskExecutions.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0));
        _columnsTaskExecutions.put("runningTimeInSeconds", new TableInfo.Column("runningTimeInSeconds", "INTEGER", true, 0));
        _columnsTaskExecutions.put("employee", new TableInfo.Column("employee", "TEXT", false, 0));
        _columnsTaskExecutions.put("updatedBy", new TableInfo.Column("updatedBy", "TEXT", false, 0));
        _columnsTaskExecutions.put("reviewer", new TableInfo.Column("reviewer", "TEXT", false, 0));
        _columnsTaskExecutions.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0));
        _columnsTaskExecutions.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0));
        _columnsTaskExecutions.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0));
        _columnsTaskExecutions.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0));
        _columnsTaskExecutions.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0));
        _columnsTaskExecutions.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskExecutions = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysTaskExecutions.add(new TableInfo.ForeignKey("taskMetaExecs", "NO ACTION", "NO ACTION", Arrays.asList("taskMetaExecKey"), Arrays.asList("key")));
        _foreignKeysTaskExecutions.add(new TableInfo.ForeignKey("checklistMetaExecs", "NO ACTION", "NO ACTION", Arrays.asList("checklistMetaExecKey"), Arrays.asList("key")));
        final HashSet<TableInfo.Index> _indicesTaskExecutions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskExecutions = new TableInfo("taskExecutions", _columnsTaskExecutions, _foreignKeysTaskExecutions, _indicesTaskExecutions);
        final TableInfo _existingTaskExecutions = TableInfo.read(_db, "taskExecutions");
        if (! _infoTaskExecutions.equals(_existingTaskExecutions)) {
          throw new IllegalStateException("Migration didn't properly handle taskExecutions(com.bridabex.checklistapp.database.TaskExecution).\n"
                  + " Expected:\n" + _infoTaskExecutions + "\n"
                  + " Found:\n" + _existingTaskExecutions);
        }
        // The taskInputs check expects twelve columns and foreign keys to taskInputTypes and
        // tasks.
        final HashMap<String, TableInfo.Column> _columnsTaskInputs = new HashMap<String, TableInfo.Column>(12);
        _columnsTaskInputs.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsTaskInputs.put("taskKey", new TableInfo.Column("taskKey", "TEXT", true, 0));
        _columnsTaskInputs.put("displayOrder", new TableInfo.Column("displayOrder", "INTEGER", true, 0));
        _columnsTaskInputs.put("label", new TableInfo.Column("label", "TEXT", true, 0));
        _columnsTaskInputs.put("inputTypeKey", new TableInfo.Column("inputTypeKey", "TEXT", true, 0));
        // The map key and column name are the lower-case isrequired. A migration that creates the
        // column as isRequired produces a different column name, and the comparison throws.
        _columnsTaskInputs.put("isrequired", new TableInfo.Column("isrequired", "INTEGER", true, 0));
        _columnsTaskInputs.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0));
        _columnsTaskInputs.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0));
        _columnsTaskInputs.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0));
        _columnsTaskInputs.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0));
        _columnsTaskInputs.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0));
        _columnsTaskInputs.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskInputs = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysTaskInputs.add(new TableInfo.ForeignKey("taskInputTypes", "NO ACTION", "NO ACTION", Arrays.asList("inputTypeKey"), Arrays.asList("key")));
        _foreignKeysTaskInputs.add(new TableInfo.ForeignKey("tasks", "NO ACTION", "NO ACTION", Arrays.asList("taskKey"), Arrays.asList("key")));
        final HashSet<TableInfo.Index> _indicesTaskInputs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskInputs = new TableInfo("taskInputs", _columnsTaskInputs, _foreignKeysTaskInputs, _indicesTaskInputs);
        final TableInfo _existingTaskInputs = TableInfo.read(_db, "taskInputs");
        if (! _infoTaskInputs.equals(_existingTaskInputs)) {
          throw new IllegalStateException("Migration didn't properly handle taskInputs(com.bridabex.checklistapp.database.TaskInput).\n"
                  + " Expected:\n" + _infoTaskInputs + "\n"
                  + " Found:\n" + _existingTaskInputs);
        }
        // taskInputExecutions check: input is the only nullable payload column, and both links are
        // expected.
        final HashMap<String, TableInfo.Column> _columnsTaskInputExecutions = new HashMap<String, TableInfo.Column>(10);
        _columnsTaskInputExecutions.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsTaskInputExecutions.put("taskExecutionKey", new TableInfo.Column("taskExecutionKey", "TEXT", true, 0));
        _columnsTaskInputExecutions.put("taskInputMetaExecKey", new TableInfo.Column("taskInputMetaExecKey", "TEXT", true, 0));
        _columnsTaskInputExecutions.put("input", new TableInfo.Column("input", "TEXT", false, 0));
        _columnsTaskInputExecutions.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0));
        _columnsTaskInputExecutions.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0));
        _columnsTaskInputExecutions.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0));
        _columnsTaskInputExecutions.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0));
        _columnsTaskInputExecutions.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0));
        _columnsTaskInputExecutions.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskInputExecutions = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysTaskInputExecutions.add(new TableInfo.ForeignKey("taskInputMetaExecs", "NO ACTION", "NO ACTION", Arrays.asList("taskInputMetaExecKey"), Arrays.asList("key")));
        _foreignKeysTaskInputExecutions.add(new TableInfo.ForeignKey("taskExecutions", "NO ACTION", "NO ACTION", Arrays.asList("taskExecutionKey"), Arrays.asList("key")));
        final HashSet<TableInfo.Index> _indicesTaskInputExecutions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskInputExecutions = new TableInfo("taskInputExecutions", _columnsTaskInputExecutions, _foreignKeysTaskInputExecutions, _indicesTaskInputExecutions);
        final TableInfo _existingTaskInputExecutions = TableInfo.read(_db, "taskInputExecutions");
        if (! _infoTaskInputExecutions.equals(_existingTaskInputExecutions)) {
          throw new IllegalStateException("Migration didn't properly handle taskInputExecutions(com.bridabex.checklistapp.database.TaskInputExecution).\n"
                  + " Expected:\n" + _infoTaskInputExecutions + "\n"
                  + " Found:\n" + _existingTaskInputExecutions);
        }
        // taskInputExecutionFiles check: fileKey is expected nullable yet still carries its
        // foreign key to files, and filePath is expected nullable with no key.
        final HashMap<String, TableInfo.Column> _columnsTaskInputExecutionFiles = new HashMap<String, TableInfo.Column>(12);
        _columnsTaskInputExecutionFiles.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsTaskInputExecutionFiles.put("taskInputExecutionKey", new TableInfo.Column("taskInputExecutionKey", "TEXT", true, 0));
        _columnsTaskInputExecutionFiles.put("displayOrder", new TableInfo.Column("displayOrder", "INTEGER", true, 0));
        _columnsTaskInputExecutionFiles.put("fileKey", new TableInfo.Column("fileKey", "TEXT", false, 0));
        _columnsTaskInputExecutionFiles.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0));
        _columnsTaskInputExecutionFiles.put("updatedBy", new TableInfo.Column("updatedBy", "TEXT", false, 0));
        _columnsTaskInputExecutionFiles.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0));
        _columnsTaskInputExecutionFiles.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0));
        _columnsTaskInputExecutionFiles.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0));
        _columnsTaskInputExecutionFiles.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0));
        _columnsTaskInputExecutionFiles.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0));
        _columnsTaskInputExecutionFiles.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskInputExecutionFiles = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysTaskInputExecutionFiles.add(new TableInfo.ForeignKey("files", "NO ACTION", "NO ACTION", Arrays.asList("fileKey"), Arrays.asList("key")));
        _foreignKeysTaskInputExecutionFiles.add(new TableInfo.ForeignKey("taskInputExecutions", "NO ACTION", "NO ACTION", Arrays.asList("taskInputExecutionKey"), Arrays.asList("key")));
        final HashSet<TableInfo.Index> _indicesTaskInputExecutionFiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskInputExecutionFiles = new TableInfo("taskInputExecutionFiles", _columnsTaskInputExecutionFiles, _foreignKeysTaskInputExecutionFiles, _indicesTaskInputExecutionFiles);
        final TableInfo _existingTaskInputExecutionFiles = TableInfo.read(_db, "taskInputExecutionFiles");
        if (! _infoTaskInputExecutionFiles.equals(_existingTaskInputExecutionFiles)) {
          throw new IllegalStateException("Migration didn't properly handle taskInputExecutionFiles(com.bridabex.checklistapp.database.TaskInputExecutionFile).\n"
                  + " Expected:\n" + _infoTaskInputExecutionFiles + "\n"
                  + " Found:\n" + _existingTaskInputExecutionFiles);
        }
        // Expects 13 columns for taskInputMetaExecs. The one foreign key goes to taskMetaExecs;
        // taskInputKey has no link.
        final HashMap<String, TableInfo.Column> _columnsTaskInputMetaExecs = new HashMap<String, TableInfo.Column>(13);
        _columnsTaskInputMetaExecs.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsTaskInputMetaExecs.put("taskMetaExecKey", new TableInfo.Column("taskMetaExecKey", "TEXT", true, 0));
        _columnsTaskInputMetaExecs.put("displayOrder", new TableInfo.Column("displayOrder", "INTEGER", true, 0));
        _columnsTaskInputMetaExecs.put("label", new TableInfo.Column("label", "TEXT", true, 0));
        _columnsTaskInputMetaExecs.put("inputType", new TableInfo.Column("inputType", "TEXT", true, 0));
        _columnsTaskInputMetaExecs.put("taskInputKey", new TableInfo.Column("taskInputKey", "TEXT", false, 0));
        // Here the flag is isRequired with a capital R and is expected nullable (false), unlike
        // the NOT NULL isrequired in taskInputs.
        _columnsTaskInputMetaExecs.put("isRequired", new TableInfo.Column("isRequired", "INTEGER", false, 0));
        _columnsTaskInputMetaExecs.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0));
        _columnsTaskInputMetaExecs.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0));
        _columnsTaskInputMetaExecs.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0));
        _columnsTaskInputMetaExecs.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0));
        _columnsTaskInputMetaExecs.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0));
        _columnsTaskInputMetaExecs.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskInputMetaExecs = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTaskInputMetaExecs.add(new TableInfo.ForeignKey("taskMetaExecs", "NO ACTION", "NO ACTION", Arrays.asList("taskMetaExecKey"), Arrays.asList("key")));
        final HashSet<TableInfo.Index> _indicesTaskInputMetaExecs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskInputMetaExecs = new TableInfo("taskInputMetaExecs", _columnsTaskInputMetaExecs, _foreignKeysTaskInputMetaExecs, _indicesTaskInputMetaExecs);
        final TableInfo _existingTaskInputMetaExecs = TableInfo.read(_db, "taskInputMetaExecs");
        if (! _infoTaskInputMetaExecs.equals(_existingTaskInputMetaExecs)) {
          throw new IllegalStateException("Migration didn't properly handle taskInputMetaExecs(com.bridabex.checklistapp.database.TaskInputMetaExec).\n"
                  + " Expected:\n" + _infoTaskInputMetaExecs + "\n"
                  + " Found:\n" + _existingTaskInputMetaExecs);
        }
        // taskInputTypes check: inputType and desc are expected nullable, and no foreign keys are
        // expected.
        final HashMap<String, TableInfo.Column> _columnsTaskInputTypes = new HashMap<String, TableInfo.Column>(9);
        _columnsTaskInputTypes.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsTaskInputTypes.put("inputType", new TableInfo.Column("inputType", "TEXT", false, 0));
        _columnsTaskInputTypes.put("desc", new TableInfo.Column("desc", "TEXT", false, 0));
        _columnsTaskInputTypes.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0));
        _columnsTaskInputTypes.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0));
        _columnsTaskInputTypes.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0));
        _columnsTaskInputTypes.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0));
        _columnsTaskInputTypes.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0));
        _columnsTaskInputTypes.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskInputTypes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaskInputTypes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskInputTypes = new TableInfo("taskInputTypes", _columnsTaskInputTypes, _foreignKeysTaskInputTypes, _indicesTaskInputTypes);
        final TableInfo _existingTaskInputTypes = TableInfo.read(_db, "taskInputTypes");
        if (! _infoTaskInputTypes.equals(_existingTaskInputTypes)) {
          throw new IllegalStateException("Migration didn't properly handle taskInputTypes(com.bridabex.checklistapp.database.TaskInputType).\n"
                  + " Expected:\n" + _infoTaskInputTypes + "\n"
                  + " Found:\n" + _existingTaskInputTypes);
        }
        // 25 expected columns for taskMetaExecs. With capacity 25, HashMap allocates 32 buckets
        // and a threshold of 24, so the map grows once while filling. That only affects sizing,
        // not the comparison.
        final HashMap<String, TableInfo.Column> _columnsTaskMetaExecs = new HashMap<String, TableInfo.Column>(25);
        _columnsTaskMetaExecs.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsTaskMetaExecs.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        // checklistMetaExecKey is expected nullable (false) even though it carries a foreign key.
        // A migration must not add NOT NULL to it.
        _columnsTaskMetaExecs.put("checklistMetaExecKey", new TableInfo.Column("checklistMetaExecKey", "TEXT", false, 0));
        _columnsTaskMetaExecs.put("assignee", new TableInfo.Column("assignee", "TEXT", false, 0));
        _columnsTaskMetaExecs.put("category", new TableInfo.Column("category", "TEXT", false, 0));
        _columnsTaskMetaExecs.put("taskLocation", new TableInfo.Column("taskLocation", "TEXT", false, 0));
        _columnsTaskMetaExecs.put("timeLimit", new TableInfo.Column("timeLimit", "TEXT", false, 0));
        _columnsTaskMetaExecs.put("timeLimitType", new TableInfo.Column("timeLimitType", "TEXT", false, 0));
        _columnsTaskMetaExecs.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0));
        _columnsTaskMetaExecs.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0));
        _columnsTaskMetaExecs.put("complexity", new TableInfo.Column("complexity", "TEXT", false, 0));
        _columnsTaskMetaExecs.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", false, 0));
        _columnsTaskMetaExecs.put("severity", new TableInfo.Column("severity", "TEXT", false, 0));
        _columnsTaskMetaExecs.put("score", new TableInfo.Column("score", "INTEGER", true, 0));
        _columnsTaskMetaExecs.put("areStepsCheckable", new TableInfo.Column("areStepsCheckable", "INTEGER", false, 0));
        _columnsTaskMetaExecs.put("htmlDescription", new TableInfo.Column("htmlDescription", "TEXT", false, 0));
        _columnsTaskMetaExecs.put("displayOrder", new TableInfo.Column("displayOrder", "INTEGER", true, 0));
        _columnsTaskMetaExecs.put("taskKey", new TableInfo.Column("taskKey", "TEXT", true, 0));
        _columnsTaskMetaExecs.put("metaDate", new TableInfo.Column("metaDate", "TEXT", false, 0));
        _columnsTaskMetaExecs.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0));
        _columnsTaskMetaExecs.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0));
        _columnsTaskMetaExecs.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0));
        _columnsTaskMetaExecs.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0));
        _columnsTaskMetaExecs.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0));
        _columnsTaskMetaExecs.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskMetaExecs = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysTaskMetaExecs.add(new TableInfo.ForeignKey("tasks", "NO ACTION", "NO ACTION", Arrays.asList("taskKey"), Arrays.asList("key")));
        _foreignKeysTaskMetaExecs.add(new TableInfo.ForeignKey("checklistMetaExecs", "NO ACTION", "NO ACTION", Arrays.asList("checklistMetaExecKey"), Arrays.asList("key")));
        final HashSet<TableInfo.Index> _indicesTaskMetaExecs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskMetaExecs = new TableInfo("taskMetaExecs", _columnsTaskMetaExecs, _foreignKeysTaskMetaExecs, _indicesTaskMetaExecs);
        final TableInfo _existingTaskMetaExecs = TableInfo.read(_db, "taskMetaExecs");
        if (! _infoTaskMetaExecs.equals(_existingTaskMetaExecs)) {
          throw new IllegalStateException("Migration didn't properly handle taskMetaExecs(com.bridabex.checklistapp.database.TaskMetaExec).\n"
                  + " Expected:\n" + _infoTaskMetaExecs + "\n"
                  + " Found:\n" + _existingTaskMetaExecs);
        }
        // taskFileMetaExecs check with two expected foreign keys, to taskMetaExecs and files.
        final HashMap<String, TableInfo.Column> _columnsTaskFileMetaExecs = new HashMap<String, TableInfo.Column>(11);
        _columnsTaskFileMetaExecs.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsTaskFileMetaExecs.put("taskMetaExecKey", new TableInfo.Column("taskMetaExecKey", "TEXT", true, 0));
        _columnsTaskFileMetaExecs.put("displayOrder", new TableInfo.Column("displayOrder", "INTEGER", true, 0));
        _columnsTaskFileMetaExecs.put("fileKey", new TableInfo.Column("fileKey", "TEXT", false, 0));
        // taskFileKey is expected nullable and without a foreign key.
        _columnsTaskFileMetaExecs.put("taskFileKey", new TableInfo.Column("taskFileKey", "TEXT", false, 0));
        _columnsTaskFileMetaExecs.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0));
        _columnsTaskFileMetaExecs.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0));
        _columnsTaskFileMetaExecs.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0));
        _columnsTaskFileMetaExecs.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0));
        _columnsTaskFileMetaExecs.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0));
        _columnsTaskFileMetaExecs.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskFileMetaExecs = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysTaskFileMetaExecs.add(new TableInfo.ForeignKey("taskMetaExecs", "NO ACTION", "NO ACTION", Arrays.asList("taskMetaExecKey"), Arrays.asList("key")));
        _foreignKeysTaskFileMetaExecs.add(new TableInfo.ForeignKey("files", "NO ACTION", "NO ACTION", Arrays.asList("fileKey"), Arrays.asList("key")));
        final HashSet<TableInfo.Index> _indicesTaskFileMetaExecs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskFileMetaExecs = new TableInfo("taskFileMetaExecs", _columnsTaskFileMetaExecs, _foreignKeysTaskFileMetaExecs, _indicesTaskFileMetaExecs);
        final TableInfo _existingTaskFileMetaExecs = TableInfo.read(_db, "taskFileMetaExecs");
        if (! _infoTaskFileMetaExecs.equals(_existingTaskFileMetaExecs)) {
          throw new IllegalStateException("Migration didn't properly handle taskFileMetaExecs(com.bridabex.checklistapp.database.TaskFileMetaExec).\n"
                  + " Expected:\n" + _infoTaskFileMetaExecs + "\n"
                  + " Found:\n" + _existingTaskFileMetaExecs);
        }
        // taskSeverities check: the same nine-column lookup shape as categories and
        // taskComplexities.
        final HashMap<String, TableInfo.Column> _columnsTaskSeverities = new HashMap<String, TableInfo.Column>(9);
        _columnsTaskSeverities.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsTaskSeverities.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsTaskSeverities.put("desc", new TableInfo.Column("desc", "TEXT", true, 0));
        _columnsTaskSeverities.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0));
        _columnsTaskSeverities.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0));
        _columnsTaskSeverities.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0));
        _columnsTaskSeverities.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0));
        _columnsTaskSeverities.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0));
        _columnsTaskSeverities.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskSeverities = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaskSeverities = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskSeverities = new TableInfo("taskSeverities", _columnsTaskSeverities, _foreignKeysTaskSeverities, _indicesTaskSeverities);
        final TableInfo _existingTaskSeverities = TableInfo.read(_db, "taskSeverities");
        if (! _infoTaskSeverities.equals(_existingTaskSeverities)) {
          throw new IllegalStateException("Migration didn't properly handle taskSeverities(com.bridabex.checklistapp.database.TaskSeverity).\n"
                  + " Expected:\n" + _infoTaskSeverities + "\n"
                  + " Found:\n" + _existingTaskSeverities);
        }
        // taskSteps check: durationInMinutes and displayOrder are expected NOT NULL INTEGER, and
        // taskKey is expected with its foreign key to tasks.
        final HashMap<String, TableInfo.Column> _columnsTaskSteps = new HashMap<String, TableInfo.Column>(11);
        _columnsTaskSteps.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsTaskSteps.put("displayOrder", new TableInfo.Column("displayOrder", "INTEGER", true, 0));
        _columnsTaskSteps.put("taskKey", new TableInfo.Column("taskKey", "TEXT", true, 0));
        _columnsTaskSteps.put("desc", new TableInfo.Column("desc", "TEXT", false, 0));
        _columnsTaskSteps.put("durationInMinutes", new TableInfo.Column("durationInMinutes", "INTEGER", true, 0));
        _columnsTaskSteps.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0));
        _columnsTaskSteps.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0));
        _columnsTaskSteps.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0));
        _columnsTaskSteps.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0));
        _columnsTaskSteps.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0));
        _columnsTaskSteps.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskSteps = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTaskSteps.add(new TableInfo.ForeignKey("tasks", "NO ACTION", "NO ACTION", Arrays.asList("taskKey"), Arrays.asList("key")));
        final HashSet<TableInfo.Index> _indicesTaskSteps = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskSteps = new TableInfo("taskSteps", _columnsTaskSteps, _foreignKeysTaskSteps, _indicesTaskSteps);
        final TableInfo _existingTaskSteps = TableInfo.read(_db, "taskSteps");
        if (! _infoTaskSteps.equals(_existingTaskSteps)) {
          throw new IllegalStateException("Migration didn't properly handle taskSteps(com.bridabex.checklistapp.database.TaskStep).\n"
                  + " Expected:\n" + _infoTaskSteps + "\n"
                  + " Found:\n" + _existingTaskSteps);
        }
        // taskStepMetaExecs check: one foreign key to taskMetaExecs; taskStepKey is nullable and
        // unlinked.
        final HashMap<String, TableInfo.Column> _columnsTaskStepMetaExecs = new HashMap<String, TableInfo.Column>(12);
        _columnsTaskStepMetaExecs.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsTaskStepMetaExecs.put("taskMetaExecKey", new TableInfo.Column("taskMetaExecKey", "TEXT", true, 0));
        _columnsTaskStepMetaExecs.put("displayOrder", new TableInfo.Column("displayOrder", "INTEGER", true, 0));
        _columnsTaskStepMetaExecs.put("desc", new TableInfo.Column("desc", "TEXT", false, 0));
        _columnsTaskStepMetaExecs.put("taskStepKey", new TableInfo.Column("taskStepKey", "TEXT", false, 0));
        _columnsTaskStepMetaExecs.put("durationInMinutes", new TableInfo.Column("durationInMinutes", "INTEGER", true, 0));
        _columnsTaskStepMetaExecs.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0));
        _columnsTaskStepMetaExecs.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0));
        _columnsTaskStepMetaExecs.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0));
        _columnsTaskStepMetaExecs.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0));
        _columnsTaskStepMetaExecs.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0));
        _columnsTaskStepMetaExecs.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskStepMetaExecs = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTaskStepMetaExecs.add(new TableInfo.ForeignKey("taskMetaExecs", "NO ACTION", "NO ACTION", Arrays.asList("taskMetaExecKey"), Arrays.asList("key")));
        final HashSet<TableInfo.Index> _indicesTaskStepMetaExecs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskStepMetaExecs = new TableInfo("taskStepMetaExecs", _columnsTaskStepMetaExecs, _foreignKeysTaskStepMetaExecs, _indicesTaskStepMetaExecs);
        final TableInfo _existingTaskStepMetaExecs = TableInfo.read(_db, "taskStepMetaExecs");
        if (! _infoTaskStepMetaExecs.equals(_existingTaskStepMetaExecs)) {
          throw new IllegalStateException("Migration didn't properly handle taskStepMetaExecs(com.bridabex.checklistapp.database.TaskStepMetaExec).\n"
                  + " Expected:\n" + _infoTaskStepMetaExecs + "\n"
                  + " Found:\n" + _existingTaskStepMetaExecs);
        }
        // taskTags check: both taskKey and tagKey must be NOT NULL and linked.
        final HashMap<String, TableInfo.Column> _columnsTaskTags = new HashMap<String, TableInfo.Column>(9);
        _columnsTaskTags.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsTaskTags.put("taskKey", new TableInfo.Column("taskKey", "TEXT", true, 0));
        _columnsTaskTags.put("tagKey", new TableInfo.Column("tagKey", "TEXT", true, 0));
        _columnsTaskTags.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0));
        _columnsTaskTags.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0));
        _columnsTaskTags.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0));
        _columnsTaskTags.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0));
        _columnsTaskTags.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0));
        _columnsTaskTags.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskTags = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysTaskTags.add(new TableInfo.ForeignKey("tasks", "NO ACTION", "NO ACTION", Arrays.asList("taskKey"), Arrays.asList("key")));
        _foreignKeysTaskTags.add(new TableInfo.ForeignKey("tags", "NO ACTION", "NO ACTION", Arrays.asList("tagKey"), Arrays.asList("key")));
        final HashSet<TableInfo.Index> _indicesTaskTags = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskTags = new TableInfo("taskTags", _columnsTaskTags, _foreignKeysTaskTags, _indicesTaskTags);
        final TableInfo _existingTaskTags = TableInfo.read(_db, "taskTags");
        if (! _infoTaskTags.equals(_existingTaskTags)) {
          throw new IllegalStateException("Migration didn't properly handle taskTags(com.bridabex.checklistapp.database.TaskTag).\n"
                  + " Expected:\n" + _infoTaskTags + "\n"
                  + " Found:\n" + _existingTaskTags);
        }
        // The files check expects no foreign keys of its own. type, url and name are all nullable.
        final HashMap<String, TableInfo.Column> _columnsFiles = new HashMap<String, TableInfo.Column>(11);
        _columnsFiles.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsFiles.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsFiles.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsFiles.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsFiles.put("updatedBy", new TableInfo.Column("updatedBy", "TEXT", false, 0));
        _columnsFiles.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0));
        _columnsFiles.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0));
        _columnsFiles.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0));
        _columnsFiles.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0));
        _columnsFiles.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0));
        _columnsFiles.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFiles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFiles = new TableInfo("files", _columnsFiles, _foreignKeysFiles, _indicesFiles);
        final TableInfo _existingFiles = TableInfo.read(_db, "files");
        if (! _infoFiles.equals(_existingFiles)) {
          throw new IllegalStateException("Migration didn't properly handle files(com.bridabex.checklistapp.database.File).\n"
                  + " Expected:\n" + _infoFiles + "\n"
                  + " Found:\n" + _existingFiles);
        }
        // taskFiles check: taskKey is NOT NULL and fileKey nullable, both with foreign keys.
        final HashMap<String, TableInfo.Column> _columnsTaskFiles = new HashMap<String, TableInfo.Column>(11);
        _columnsTaskFiles.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsTaskFiles.put("displayOrder", new TableInfo.Column("displayOrder", "INTEGER", true, 0));
        _columnsTaskFiles.put("fileKey", new TableInfo.Column("fileKey", "TEXT", false, 0));
        _columnsTaskFiles.put("taskKey", new TableInfo.Column("taskKey", "TEXT", true, 0));
        _columnsTaskFiles.put("updatedBy", new TableInfo.Column("updatedBy", "TEXT", false, 0));
        _columnsTaskFiles.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0));
        _columnsTaskFiles.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0));
        _columnsTaskFiles.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0));
        _columnsTaskFiles.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0));
        _columnsTaskFiles.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0));
        _columnsTaskFiles.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskFiles = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysTaskFiles.add(new TableInfo.ForeignKey("tasks", "NO ACTION", "NO ACTION", Arrays.asList("taskKey"), Arrays.asList("key")));
        _foreignKeysTaskFiles.add(new TableInfo.ForeignKey("files", "NO ACTION", "NO ACTION", Arrays.asList("fileKey"), Arrays.asList("key")));
        final HashSet<TableInfo.Index> _indicesTaskFiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskFiles = new TableInfo("taskFiles", _columnsTaskFiles, _foreignKeysTaskFiles, _indicesTaskFiles);
        final TableInfo _existingTaskFiles = TableInfo.read(_db, "taskFiles");
        if (! _infoTaskFiles.equals(_existingTaskFiles)) {
          throw new IllegalStateException("Migration didn't properly handle taskFiles(com.bridabex.checklistapp.database.TaskFile).\n"
                  + " Expected:\n" + _infoTaskFiles + "\n"
                  + " Found:\n" + _existingTaskFiles);
        }
        // taskTagMetaExecs check: only the taskMetaExecs link is expected.
        final HashMap<String, TableInfo.Column> _columnsTaskTagMetaExecs = new HashMap<String, TableInfo.Column>(9);
        _columnsTaskTagMetaExecs.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsTaskTagMetaExecs.put("taskMetaExecKey", new TableInfo.Column("taskMetaExecKey", "TEXT", true, 0));
        _columnsTaskTagMetaExecs.put("tag", new TableInfo.Column("tag", "TEXT", false, 0));
        _columnsTaskTagMetaExecs.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0));
        _columnsTaskTagMetaExecs.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0));
        _columnsTaskTagMetaExecs.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0));
        _columnsTaskTagMetaExecs.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0));
        _columnsTaskTagMetaExecs.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0));
        _columnsTaskTagMetaExecs.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskTagMetaExecs = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTaskTagMetaExecs.add(new TableInfo.ForeignKey("taskMetaExecs", "NO ACTION", "NO ACTION", Arrays.asList("taskMetaExecKey"), Arrays.asList("key")));
        final HashSet<TableInfo.Index> _indicesTaskTagMetaExecs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskTagMetaExecs = new TableInfo("taskTagMetaExecs", _columnsTaskTagMetaExecs, _foreignKeysTaskTagMetaExecs, _indicesTaskTagMetaExecs);
        final TableInfo _existingTaskTagMetaExecs = TableInfo.read(_db, "taskTagMetaExecs");
        if (! _infoTaskTagMetaExecs.equals(_existingTaskTagMetaExecs)) {
          throw new IllegalStateException("Migration didn't properly handle taskTagMetaExecs(com.bridabex.checklistapp.database.TaskTagMetaExec).\n"
                  + " Expected:\n" + _infoTaskTagMetaExecs + "\n"
                  + " Found:\n" + _existingTaskTagMetaExecs);
        }
        // timeLimits check: timeLimitType is expected NOT NULL TEXT, and startTime and endTime
        // nullable.
        final HashMap<String, TableInfo.Column> _columnsTimeLimits = new HashMap<String, TableInfo.Column>(12);
        _columnsTimeLimits.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsTimeLimits.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsTimeLimits.put("desc", new TableInfo.Column("desc", "TEXT", true, 0));
        _columnsTimeLimits.put("timeLimitType", new TableInfo.Column("timeLimitType", "TEXT", true, 0));
        _columnsTimeLimits.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0));
        _columnsTimeLimits.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0));
        _columnsTimeLimits.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0));
        _columnsTimeLimits.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0));
        _columnsTimeLimits.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0));
        _columnsTimeLimits.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0));
        _columnsTimeLimits.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0));
        _columnsTimeLimits.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimeLimits = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTimeLimits = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTimeLimits = new TableInfo("timeLimits", _columnsTimeLimits, _foreignKeysTimeLimits, _indicesTimeLimits);
        final TableInfo _existingTimeLimits = TableInfo.read(_db, "timeLimits");
        if (! _infoTimeLimits.equals(_existingTimeLimits)) {
          throw new IllegalStateException("Migration didn't properly handle timeLimits(com.bridabex.checklistapp.database.TimeLimit).\n"
                  + " Expected:\n" + _infoTimeLimits + "\n"
                  + " Found:\n" + _existingTimeLimits);
        }
        // The last check, for locations. The error message names the class TaskLocation although
        // the table is locations. If this comparison passes, the method returns normally and the
        // migrated database is accepted.
        final HashMap<String, TableInfo.Column> _columnsLocations = new HashMap<String, TableInfo.Column>(9);
        _columnsLocations.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsLocations.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsLocations.put("desc", new TableInfo.Column("desc", "TEXT", true, 0));
        _columnsLocations.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0));
        _columnsLocations.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0));
        _columnsLocations.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0));
        _columnsLocations.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0));
        _columnsLocations.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0));
        _columnsLocations.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocations = new TableInfo("locations", _columnsLocations, _foreignKeysLocations, _indicesLocations);
        final TableInfo _existingLocations = TableInfo.read(_db, "locations");
        if (! _infoLocations.equals(_existingLocations)) {
          throw new IllegalStateException("Migration didn't properly handle locations(com.bridabex.checklistapp.database.TaskLocation).\n"
                  + " Expected:\n" + _infoLocations + "\n"
                  + " Found:\n" + _existingLocations);
        }
      }
    }, "baca06d49268c530330721a768eb07cf", "dedabc87173d72cf5af3fbf25ab6d334");
    // Combines the configured context and file name with the RoomOpenHelper callback. A null name
    // opens an in-memory database instead of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides which SQLite binding backs the helper. The
    // callback built above is what ties that helper to this schema.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the tables whose writes Room records so that observers of those tables can be notified.
  // The list matches the 28 tables in createAllTables. A table missing here could still be
  // written, but its changes would not reach observers.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "checklists","categories","settings","checklistMetaExecs","checklistSchedules","checklistScheduleMetaExecs","checklistTags","checklistTagMetaExecs","tags","tasks","taskComplexities","taskExecutions","taskInputs","taskInputExecutions","taskInputExecutionFiles","taskInputMetaExecs","taskInputTypes","taskMetaExecs","taskFileMetaExecs","taskSeverities","taskSteps","taskStepMetaExecs","taskTags","files","taskFiles","taskTagMetaExecs","timeLimits","locations");
  }

  // Deletes every row from the 28 entity tables in one transaction, then checkpoints and compacts
  // the file. room_master_table is not touched, so the schema identity stays in place.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // API level 21 (LOLLIPOP) decides how foreign-key checks are kept from blocking the deletes.
    // From that level the checks are deferred inside the transaction; below it they are switched
    // off around it.
    final boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // All deletes run in one transaction, so either every table is emptied or, if a statement
      // throws, none is.
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // defer_foreign_keys is reset when each transaction ends, so it has to be set after
        // beginTransaction. It moves foreign-key checks to commit time.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Parents are deleted before their children here. For example, checklists goes first while
      // tasks, checklistMetaExecs, checklistSchedules and checklistTags still point at it. With
      // immediate checks that statement would fail. Deferred, the check happens at commit, when
      // every table is empty and no violation remains.
      _db.execSQL("DELETE FROM `checklists`");
      _db.execSQL("DELETE FROM `categories`");
      _db.execSQL("DELETE FROM `settings`");
      _db.execSQL("DELETE FROM `checklistMetaExecs`");
      _db.execSQL("DELETE FROM `checklistSchedules`");
      _db.execSQL("DELETE FROM `checklistScheduleMetaExecs`");
      _db.execSQL("DELETE FROM `checklistTags`");
      _db.execSQL("DELETE FROM `checklistTagMetaExecs`");
      _db.execSQL("DELETE FROM `tags`");
      _db.execSQL("DELETE FROM `tasks`");
      _db.execSQL("DELETE FROM `taskComplexities`");
      _db.execSQL("DELETE FROM `taskExecutions`");
      _db.execSQL("DELETE FROM `taskInputs`");
      // taskInputExecutionFiles is emptied before taskInputExecutions, while dropAllTables lists
      // them the other way round. With the checks deferred or disabled, either order commits.
      _db.execSQL("DELETE FROM `taskInputExecutionFiles`");
      _db.execSQL("DELETE FROM `taskInputExecutions`");
      _db.execSQL("DELETE FROM `taskInputMetaExecs`");
      _db.execSQL("DELETE FROM `taskInputTypes`");
      _db.execSQL("DELETE FROM `taskFileMetaExecs`");
      _db.execSQL("DELETE FROM `taskMetaExecs`");
      _db.execSQL("DELETE FROM `taskSeverities`");
      _db.execSQL("DELETE FROM `taskSteps`");
      _db.execSQL("DELETE FROM `taskStepMetaExecs`");
      _db.execSQL("DELETE FROM `taskTags`");
      _db.execSQL("DELETE FROM `taskFiles`");
      _db.execSQL("DELETE FROM `files`");
      _db.execSQL("DELETE FROM `taskTagMetaExecs`");
      _db.execSQL("DELETE FROM `timeLimits`");
      _db.execSQL("DELETE FROM `locations`");
      // Marks the transaction for commit. If an earlier DELETE throws, this is skipped and
      // endTransaction rolls every delete back.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back, and at commit the deferred foreign-key checks run. It sits in
      // finally so the transaction is always closed, even when a DELETE throws.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller had its own transaction open around
      // clearAllTables, endTransaction only closes the inner one and the vacuum is skipped.
      if (!_db.inTransaction()) {
        // Rebuilds the file so the pages freed by the deletes are released rather than left as
        // free space.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Returns the one TaskSeverityDao for this database and builds it on the first call. The
  // unsynchronized null check lets later calls return without locking. The second check inside
  // synchronized(this) stops two threads that both saw null from each building an instance. The
  // lock is the database object, shared by all 28 getters, so first calls to different getters
  // briefly wait on one another.
  @Override
  public TaskSeverityDao taskSeverityDao() {
    // Fast path: once the field is set it never changes again, so a non-null read can be returned
    // without the lock.
    if (_taskSeverityDao != null) {
      return _taskSeverityDao;
    } else {
      synchronized(this) {
        // Re-checked under the lock, because another thread may have filled the field between the
        // first check and acquiring the monitor.
        if(_taskSeverityDao == null) {
          _taskSeverityDao = new TaskSeverityDao_Impl(this);
        }
        // Returned inside the lock, so this thread hands back the instance it either built or
        // found, never a stale null.
        return _taskSeverityDao;
      }
    }
  }

  // Same lazy pattern for SettingsDao. The DAO is built with this database, so its queries run on
  // the connections opened through createOpenHelper.
  @Override
  public SettingsDao settingsDao() {
    if (_settingsDao != null) {
      return _settingsDao;
    } else {
      synchronized(this) {
        if(_settingsDao == null) {
          _settingsDao = new SettingsDao_Impl(this);
        }
        return _settingsDao;
      }
    }
  }

  @Override
  public CategoryDao categoryDao() {
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDao_Impl(this);
        }
        return _categoryDao;
      }
    }
  }

  @Override
  public TaskComplexityDao taskComplexityDao() {
    if (_taskComplexityDao != null) {
      return _taskComplexityDao;
    } else {
      synchronized(this) {
        if(_taskComplexityDao == null) {
          _taskComplexityDao = new TaskComplexityDao_Impl(this);
        }
        return _taskComplexityDao;
      }
    }
  }

  @Override
  public ChecklistDao checklistDao() {
    if (_checklistDao != null) {
      return _checklistDao;
    } else {
      synchronized(this) {
        if(_checklistDao == null) {
          _checklistDao = new ChecklistDao_Impl(this);
        }
        return _checklistDao;
      }
    }
  }

  @Override
  public TaskDao taskDao() {
    if (_taskDao != null) {
      return _taskDao;
    } else {
      synchronized(this) {
        if(_taskDao == null) {
          _taskDao = new TaskDao_Impl(this);
        }
        return _taskDao;
      }
    }
  }

  @Override
  public TaskInputTypeDao taskInputTypeDao() {
    if (_taskInputTypeDao != null) {
      return _taskInputTypeDao;
    } else {
      synchronized(this) {
        if(_taskInputTypeDao == null) {
          _taskInputTypeDao = new TaskInputTypeDao_Impl(this);
        }
        return _taskInputTypeDao;
      }
    }
  }

  @Override
  public TaskInputDao taskInputDao() {
    if (_taskInputDao != null) {
      return _taskInputDao;
    } else {
      synchronized(this) {
        if(_taskInputDao == null) {
          _taskInputDao = new TaskInputDao_Impl(this);
        }
        return _taskInputDao;
      }
    }
  }

  // Getter named timeLimitsDao that fills _timeLimitDao. Callers find the TimeLimitDao under this
  // name, not under one matching the type.
  @Override
  public TimeLimitDao timeLimitsDao() {
    if (_timeLimitDao != null) {
      return _timeLimitDao;
    } else {
      synchronized(this) {
        if(_timeLimitDao == null) {
          _timeLimitDao = new TimeLimitDao_Impl(this);
        }
        return _timeLimitDao;
      }
    }
  }

  @Override
  public ChecklistScheduleDao checklistScheduleDao() {
    if (_checklistScheduleDao != null) {
      return _checklistScheduleDao;
    } else {
      synchronized(this) {
        if(_checklistScheduleDao == null) {
          _checklistScheduleDao = new ChecklistScheduleDao_Impl(this);
        }
        return _checklistScheduleDao;
      }
    }
  }

  // Getter named stepsDao that returns the TaskStepDao held in _taskStepDao.
  @Override
  public TaskStepDao stepsDao() {
    if (_taskStepDao != null) {
      return _taskStepDao;
    } else {
      synchronized(this) {
        if(_taskStepDao == null) {
          _taskStepDao = new TaskStepDao_Impl(this);
        }
        return _taskStepDao;
      }
    }
  }

  // Getter named tagsDao that returns the TagDao held in _tagDao.
  @Override
  public TagDao tagsDao() {
    if (_tagDao != null) {
      return _tagDao;
    } else {
      synchronized(this) {
        if(_tagDao == null) {
          _tagDao = new TagDao_Impl(this);
        }
        return _tagDao;
      }
    }
  }

  @Override
  public ChecklistTagDao checklistTagDao() {
    if (_checklistTagDao != null) {
      return _checklistTagDao;
    } else {
      synchronized(this) {
        if(_checklistTagDao == null) {
          _checklistTagDao = new ChecklistTagDao_Impl(this);
        }
        return _checklistTagDao;
      }
    }
  }

  @Override
  public TaskLocationDao taskLocationDao() {
    if (_taskLocationDao != null) {
      return _taskLocationDao;
    } else {
      synchronized(this) {
        if(_taskLocationDao == null) {
          _taskLocationDao = new TaskLocationDao_Impl(this);
        }
        return _taskLocationDao;
      }
    }
  }

  @Override
  public TaskTagDao taskTagDao() {
    if (_taskTagDao != null) {
      return _taskTagDao;
    } else {
      synchronized(this) {
        if(_taskTagDao == null) {
          _taskTagDao = new TaskTagDao_Impl(this);
        }
        return _taskTagDao;
      }
    }
  }

  @Override
  public FileDao fileDao() {
    if (_fileDao != null) {
      return _fileDao;
    } else {
      synchronized(this) {
        if(_fileDao == null) {
          _fileDao = new FileDao_Impl(this);
        }
        return _fileDao;
      }
    }
  }

  @Override
  public TaskFileDao taskFileDao() {
    if (_taskFileDao != null) {
      return _taskFileDao;
    } else {
      synchronized(this) {
        if(_taskFileDao == null) {
          _taskFileDao = new TaskFileDao_Impl(this);
        }
        return _taskFileDao;
      }
    }
  }

  // Same lazy pattern for ChecklistMetaExecDao. Its table is a foreign-key parent of four others,
  // so DAOs for those tables depend on rows this one writes.
  @Override
  public ChecklistMetaExecDao checklistMetaExecDao() {
    if (_checklistMetaExecDao != null) {
      return _checklistMetaExecDao;
    } else {
      synchronized(this) {
        if(_checklistMetaExecDao == null) {
          _checklistMetaExecDao = new ChecklistMetaExecDao_Impl(this);
        }
        return _checklistMetaExecDao;
      }
    }
  }

  @Override
  public ChecklistScheduleMetaExecDao checklistScheduleMetaExecDao() {
    if (_checklistScheduleMetaExecDao != null) {
      return _checklistScheduleMetaExecDao;
    } else {
      synchronized(this) {
        if(_checklistScheduleMetaExecDao == null) {
          _checklistScheduleMetaExecDao = new ChecklistScheduleMetaExecDao_Impl(this);
        }
        return _checklistScheduleMetaExecDao;
      }
    }
  }

  @Override
  public ChecklistTagMetaExecDao checklistTagMetaExecDao() {
    if (_checklistTagMetaExecDao != null) {
      return _checklistTagMetaExecDao;
    } else {
      synchronized(this) {
        if(_checklistTagMetaExecDao == null) {
          _checklistTagMetaExecDao = new ChecklistTagMetaExecDao_Impl(this);
        }
        return _checklistTagMetaExecDao;
      }
    }
  }

  @Override
  public TaskMetaExecDao taskMetaExecDao() {
    if (_taskMetaExecDao != null) {
      return _taskMetaExecDao;
    } else {
      synchronized(this) {
        if(_taskMetaExecDao == null) {
          _taskMetaExecDao = new TaskMetaExecDao_Impl(this);
        }
        return _taskMetaExecDao;
      }
    }
  }

  // Getter named taskStepmetaExecDao, with a lower-case m, that fills _taskStepMetaExecDao.
  @Override
  public TaskStepMetaExecDao taskStepmetaExecDao() {
    if (_taskStepMetaExecDao != null) {
      return _taskStepMetaExecDao;
    } else {
      synchronized(this) {
        if(_taskStepMetaExecDao == null) {
          _taskStepMetaExecDao = new TaskStepMetaExecDao_Impl(this);
        }
        return _taskStepMetaExecDao;
      }
    }
  }

  @Override
  public TaskInputMetaExecDao taskInputMetaExecDao() {
    if (_taskInputMetaExecDao != null) {
      return _taskInputMetaExecDao;
    } else {
      synchronized(this) {
        if(_taskInputMetaExecDao == null) {
          _taskInputMetaExecDao = new TaskInputMetaExecDao_Impl(this);
        }
        return _taskInputMetaExecDao;
      }
    }
  }

  @Override
  public TaskTagMetaExecDao taskTagMetaExecDao() {
    if (_taskTagMetaExecDao != null) {
      return _taskTagMetaExecDao;
    } else {
      synchronized(this) {
        if(_taskTagMetaExecDao == null) {
          _taskTagMetaExecDao = new TaskTagMetaExecDao_Impl(this);
        }
        return _taskTagMetaExecDao;
      }
    }
  }

  @Override
  public TaskFileMetaExecDao taskFileMetaExecDao() {
    if (_taskFileMetaExecDao != null) {
      return _taskFileMetaExecDao;
    } else {
      synchronized(this) {
        if(_taskFileMetaExecDao == null) {
          _taskFileMetaExecDao = new TaskFileMetaExecDao_Impl(this);
        }
        return _taskFileMetaExecDao;
      }
    }
  }

  // Getter named executionDao that returns the TaskExecutionDao held in _taskExecutionDao.
  @Override
  public TaskExecutionDao executionDao() {
    if (_taskExecutionDao != null) {
      return _taskExecutionDao;
    } else {
      synchronized(this) {
        if(_taskExecutionDao == null) {
          _taskExecutionDao = new TaskExecutionDao_Impl(this);
        }
        return _taskExecutionDao;
      }
    }
  }

  @Override
  public TaskInputExecutionDao taskInputExecutionDao() {
    if (_taskInputExecutionDao != null) {
      return _taskInputExecutionDao;
    } else {
      synchronized(this) {
        if(_taskInputExecutionDao == null) {
          _taskInputExecutionDao = new TaskInputExecutionDao_Impl(this);
        }
        return _taskInputExecutionDao;
      }
    }
  }

  // Last lazy getter, for TaskInputExecutionFileDao. Like the others it creates at most one
  // instance per database object. A second database object gets its own DAOs.
  @Override
  public TaskInputExecutionFileDao taskInputExecutionFileDao() {
    if (_taskInputExecutionFileDao != null) {
      return _taskInputExecutionFileDao;
    } else {
      synchronized(this) {
        if(_taskInputExecutionFileDao == null) {
          _taskInputExecutionFileDao = new TaskInputExecutionFileDao_Impl(this);
        }
        return _taskInputExecutionFileDao;
      }
    }
  }
}
