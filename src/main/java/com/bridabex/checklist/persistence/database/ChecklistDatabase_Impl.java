/*
 * Opens, creates, checks and empties the SQLite file behind ChecklistDatabase, and hands out its
 * DAOs. createOpenHelper wraps a RoomOpenHelper delegate, and its createAllTables, dropAllTables,
 * onValidateSchema, createInvalidationTracker and clearAllTables each list the same 39 tables. A
 * column, key or index changed in one place therefore has to change in the CREATE statement and
 * the validation block alike, and a new table must join every list. onOpen switches on foreign key
 * enforcement for the connection, which gives the REFERENCES clauses their effect, including the
 * single cascading key from TaskExecution to ChecklistMetaExec. Each DAO is built on its first
 * request and cached in a volatile field.
 */
package com.bridabex.checklist.persistence.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.bridabex.checklist.persistence.database.dao.CategoryDao;
import com.bridabex.checklist.persistence.database.dao.CategoryDao_Impl;
import com.bridabex.checklist.persistence.database.dao.ChecklistDao;
import com.bridabex.checklist.persistence.database.dao.ChecklistDao_Impl;
import com.bridabex.checklist.persistence.database.dao.ChecklistMetaExecDao;
import com.bridabex.checklist.persistence.database.dao.ChecklistMetaExecDao_Impl;
import com.bridabex.checklist.persistence.database.dao.ChecklistRequiredEmployeesDao;
import com.bridabex.checklist.persistence.database.dao.ChecklistRequiredEmployeesDao_Impl;
import com.bridabex.checklist.persistence.database.dao.ChecklistScheduleDao;
import com.bridabex.checklist.persistence.database.dao.ChecklistScheduleDao_Impl;
import com.bridabex.checklist.persistence.database.dao.ChecklistScheduleMetaExecDao;
import com.bridabex.checklist.persistence.database.dao.ChecklistScheduleMetaExecDao_Impl;
import com.bridabex.checklist.persistence.database.dao.FileDao;
import com.bridabex.checklist.persistence.database.dao.FileDao_Impl;
import com.bridabex.checklist.persistence.database.dao.ManagerReviewDao;
import com.bridabex.checklist.persistence.database.dao.ManagerReviewDao_Impl;
import com.bridabex.checklist.persistence.database.dao.SessionDao;
import com.bridabex.checklist.persistence.database.dao.SessionDao_Impl;
import com.bridabex.checklist.persistence.database.dao.SessionDayDao;
import com.bridabex.checklist.persistence.database.dao.SessionDayDao_Impl;
import com.bridabex.checklist.persistence.database.dao.SessionDayMetaExecDao;
import com.bridabex.checklist.persistence.database.dao.SessionDayMetaExecDao_Impl;
import com.bridabex.checklist.persistence.database.dao.SessionMetaExecDao;
import com.bridabex.checklist.persistence.database.dao.SessionMetaExecDao_Impl;
import com.bridabex.checklist.persistence.database.dao.SettingsDao;
import com.bridabex.checklist.persistence.database.dao.SettingsDao_Impl;
import com.bridabex.checklist.persistence.database.dao.SuspiciousActivityDao;
import com.bridabex.checklist.persistence.database.dao.SuspiciousActivityDao_Impl;
import com.bridabex.checklist.persistence.database.dao.TaskAdditionalContentDao;
import com.bridabex.checklist.persistence.database.dao.TaskAdditionalContentDao_Impl;
import com.bridabex.checklist.persistence.database.dao.TaskComplexityDao;
import com.bridabex.checklist.persistence.database.dao.TaskComplexityDao_Impl;
import com.bridabex.checklist.persistence.database.dao.TaskDao;
import com.bridabex.checklist.persistence.database.dao.TaskDao_Impl;
import com.bridabex.checklist.persistence.database.dao.TaskExecutionDao;
import com.bridabex.checklist.persistence.database.dao.TaskExecutionDao_Impl;
import com.bridabex.checklist.persistence.database.dao.TaskFileDao;
import com.bridabex.checklist.persistence.database.dao.TaskFileDao_Impl;
import com.bridabex.checklist.persistence.database.dao.TaskFileMetaExecDao;
import com.bridabex.checklist.persistence.database.dao.TaskFileMetaExecDao_Impl;
import com.bridabex.checklist.persistence.database.dao.TaskInputChoiceDao;
import com.bridabex.checklist.persistence.database.dao.TaskInputChoiceDao_Impl;
import com.bridabex.checklist.persistence.database.dao.TaskInputChoiceMetaExecDao;
import com.bridabex.checklist.persistence.database.dao.TaskInputChoiceMetaExecDao_Impl;
import com.bridabex.checklist.persistence.database.dao.TaskInputDao;
import com.bridabex.checklist.persistence.database.dao.TaskInputDao_Impl;
import com.bridabex.checklist.persistence.database.dao.TaskInputExecutionDao;
import com.bridabex.checklist.persistence.database.dao.TaskInputExecutionDao_Impl;
import com.bridabex.checklist.persistence.database.dao.TaskInputExecutionFileDao;
import com.bridabex.checklist.persistence.database.dao.TaskInputExecutionFileDao_Impl;
import com.bridabex.checklist.persistence.database.dao.TaskInputMetaExecDao;
import com.bridabex.checklist.persistence.database.dao.TaskInputMetaExecDao_Impl;
import com.bridabex.checklist.persistence.database.dao.TaskInputTypeDao;
import com.bridabex.checklist.persistence.database.dao.TaskInputTypeDao_Impl;
import com.bridabex.checklist.persistence.database.dao.TaskLocationDao;
import com.bridabex.checklist.persistence.database.dao.TaskLocationDao_Impl;
import com.bridabex.checklist.persistence.database.dao.TaskMetaExecDao;
import com.bridabex.checklist.persistence.database.dao.TaskMetaExecDao_Impl;
import com.bridabex.checklist.persistence.database.dao.TaskRecurrenceDao;
import com.bridabex.checklist.persistence.database.dao.TaskRecurrenceDao_Impl;
import com.bridabex.checklist.persistence.database.dao.TaskRecurrenceMetaExecDao;
import com.bridabex.checklist.persistence.database.dao.TaskRecurrenceMetaExecDao_Impl;
import com.bridabex.checklist.persistence.database.dao.TaskRecurrenceSessionDao;
import com.bridabex.checklist.persistence.database.dao.TaskRecurrenceSessionDao_Impl;
import com.bridabex.checklist.persistence.database.dao.TaskRecurrenceSessionMetaExecDao;
import com.bridabex.checklist.persistence.database.dao.TaskRecurrenceSessionMetaExecDao_Impl;
import com.bridabex.checklist.persistence.database.dao.TaskSeverityDao;
import com.bridabex.checklist.persistence.database.dao.TaskSeverityDao_Impl;
import com.bridabex.checklist.persistence.database.dao.TaskStepDao;
import com.bridabex.checklist.persistence.database.dao.TaskStepDao_Impl;
import com.bridabex.checklist.persistence.database.dao.TaskStepMetaExecDao;
import com.bridabex.checklist.persistence.database.dao.TaskStepMetaExecDao_Impl;
import com.bridabex.checklist.persistence.database.dao.TaskUserAssignmentAssocDao;
import com.bridabex.checklist.persistence.database.dao.TaskUserAssignmentAssocDao_Impl;
import com.bridabex.checklist.persistence.database.dao.TaskUserAssignmentChangesDao;
import com.bridabex.checklist.persistence.database.dao.TaskUserAssignmentChangesDao_Impl;
import com.bridabex.checklist.persistence.database.dao.TimeLimitDao;
import com.bridabex.checklist.persistence.database.dao.TimeLimitDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database implementation for ChecklistDatabase, in the form Room's processor gives it: the
 * version-26 schema of the 39 entities (the tables, foreign keys and indices that the migrations
 * of ChecklistDatabase end at), its check against the opened file, and one DAO per accessor,
 * created the first time it is asked for.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChecklistDatabase_Impl extends ChecklistDatabase {
  // Cache for executionDao(), null until the first call. It is volatile so that the unlocked null
  // check in the getter only sees the object once it is fully built.
  private volatile TaskExecutionDao _executionDao;

  // Set by suspiciousActivityDao() on first use and kept for the life of this database object.
  private volatile SuspiciousActivityDao _suspiciousActivityDao;

  // Backs taskAssignmentChangesDao(). The field and the getter leave out the word User that the
  // interface TaskUserAssignmentChangesDao carries.
  private volatile TaskUserAssignmentChangesDao _taskAssignmentChangesDao;

  // Holds the one ChecklistMetaExecDao_Impl. It is written only inside the synchronized block of
  // checklistMetaExecDao().
  private volatile ChecklistMetaExecDao _checklistMetaExecDao;

  // Holds a TaskStepDao despite the shorter name; stepsDao() creates it the first time it is asked
  // for.
  private volatile TaskStepDao _stepsDao;

  // Set lazily by taskAdditionalContentDao(). It stays null for a database object that never asks
  // for that DAO.
  private volatile TaskAdditionalContentDao _taskAdditionalContentDao;

  // The CategoryDao_Impl built by categoryDao(), shared by every later caller.
  private volatile CategoryDao _categoryDao;

  // Set once by fileDao(). A second thread that arrives while it is null waits on the lock and
  // then finds it set.
  private volatile FileDao _fileDao;

  // Cache for taskFileDao(). The volatile write publishes the finished object to readers on other
  // threads.
  private volatile TaskFileDao _taskFileDao;

  // Created on the first checklistDao() call and returned unchanged after that.
  private volatile ChecklistDao _checklistDao;

  // Cache for checklistRequiredEmployeesDao(), filled under the database object's lock.
  private volatile ChecklistRequiredEmployeesDao _checklistRequiredEmployeesDao;

  // Backs managerReviewDao(). The interface is ManagerReviewDao, and no table name spells it this
  // way.
  private volatile ManagerReviewDao _managerReviewDao;

  // The TaskDao_Impl returned by taskDao(), built on first request.
  private volatile TaskDao _taskDao;

  // Backs checklistScheduleDao(), null until that getter first runs.
  private volatile ChecklistScheduleDao _checklistScheduleDao;

  // Holds the TaskInputDao created by taskInputDao(). It is set once and never cleared.
  private volatile TaskInputDao _taskInputDao;

  // Cache for taskInputTypeDao(), created lazily like every other DAO field here.
  private volatile TaskInputTypeDao _taskInputTypeDao;

  // Backs taskInputExecutionDao(); volatile for the same unlocked read as the other fields.
  private volatile TaskInputExecutionDao _taskInputExecutionDao;

  // Set by taskInputExecutionFileDao() on its first call.
  private volatile TaskInputExecutionFileDao _taskInputExecutionFileDao;

  // Holds the SettingsDao_Impl; settingsDao() writes it inside the lock only.
  private volatile SettingsDao _settingsDao;

  // Cache for taskMetaExecDao(), filled on first use.
  private volatile TaskMetaExecDao _taskMetaExecDao;

  // Backs taskStepmetaExecDao(). Field and getter both write "meta" in lower case, unlike the type
  // TaskStepMetaExecDao.
  private volatile TaskStepMetaExecDao _taskStepmetaExecDao;

  // The TaskInputMetaExecDao returned by taskInputMetaExecDao() once it has been built.
  private volatile TaskInputMetaExecDao _taskInputMetaExecDao;

  // Cache for taskFileMetaExecDao(), null before the first call.
  private volatile TaskFileMetaExecDao _taskFileMetaExecDao;

  // Backs timeLimitsDao(), which returns a TimeLimitDao. The field and getter names are plural,
  // the type is not.
  private volatile TimeLimitDao _timeLimitsDao;

  // Set by taskLocationDao() on first request.
  private volatile TaskLocationDao _taskLocationDao;

  // Holds the TaskComplexityDao created by taskComplexityDao().
  private volatile TaskComplexityDao _taskComplexityDao;

  // Cache for taskSeverityDao(), written once under the lock.
  private volatile TaskSeverityDao _taskSeverityDao;

  // Backs taskInputChoiceDao(), null until then.
  private volatile TaskInputChoiceDao _taskInputChoiceDao;

  // The TaskInputChoiceMetaExecDao_Impl built by taskInputChoiceMetaExecDao().
  private volatile TaskInputChoiceMetaExecDao _taskInputChoiceMetaExecDao;

  // Cache for checklistScheduleMetaExecDao(), set on first use.
  private volatile ChecklistScheduleMetaExecDao _checklistScheduleMetaExecDao;

  // Holds a TaskUserAssignmentAssocDao. Its getter, taskUserAssignmentAssoc(), has no Dao suffix
  // either.
  private volatile TaskUserAssignmentAssocDao _taskUserAssignmentAssoc;

  // Backs taskRecurrenceDao(); built lazily.
  private volatile TaskRecurrenceDao _taskRecurrenceDao;

  // Cache for taskRecurrenceSessionDao(), written under the shared lock.
  private volatile TaskRecurrenceSessionDao _taskRecurrenceSessionDao;

  // Set by taskRecurrenceMetaExecDao() the first time it runs.
  private volatile TaskRecurrenceMetaExecDao _taskRecurrenceMetaExecDao;

  // Backs taskRecurrenceSessionMetaExecDao(), null until that call.
  private volatile TaskRecurrenceSessionMetaExecDao _taskRecurrenceSessionMetaExecDao;

  // Holds the SessionDayMetaExecDao built by sessionDayMetaExecDao().
  private volatile SessionDayMetaExecDao _sessionDayMetaExecDao;

  // Cache for sessionMetaExecDao(), filled on first request.
  private volatile SessionMetaExecDao _sessionMetaExecDao;

  // Backs sessionDayDao(); set once.
  private volatile SessionDayDao _sessionDayDao;

  // The last cached DAO. sessionDao() creates it on first use, like the other 38.
  private volatile SessionDao _sessionDao;

  // Room calls this when the database object is set up. It only builds the helper; the file itself
  // is opened, created or migrated later, on the first request for a readable or writable
  // database.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
    // 26 is the schema version. A new file is stamped with it, and a file with a lower number goes
    // through migration before it is opened. The two strings passed after the delegate are the
    // identity hash that createAllTables stores and a second hash, and on open the stored value
    // has to match one of them.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(26) {
      // Runs for a new file, or after dropAllTables in a destructive migration, inside the
      // helper's create transaction, so a failing statement leaves no tables behind. IF NOT EXISTS
      // lets it run over tables that are already there. A child table may come before its parent,
      // as taskInputExecutions does before TaskInputMetaExec, because SQLite checks REFERENCES
      // only when rows are written.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase _db) {
        // The only cascading key in the schema. With foreign keys on, deleting a ChecklistMetaExec
        // row deletes every TaskExecution row with that checklistMetaExecKey. If one of those rows
        // is still referenced by taskInputExecutions or suspiciousActivity, whose keys are NO
        // ACTION, the whole delete fails instead. Eight columns are NOT NULL, among them status
        // and runningTimeInSeconds.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TaskExecution` (`key` TEXT NOT NULL, `taskMetaExecKey` TEXT NOT NULL, `checklistMetaExecKey` TEXT NOT NULL, `status` TEXT NOT NULL, `startDate` TEXT, `completedSteps` TEXT, `endDate` TEXT, `runningTimeInSeconds` INTEGER NOT NULL, `employee` TEXT, `updatedBy` TEXT, `reviewer` TEXT, `wasStartedInStore` INTEGER, `wasCompletedInStore` INTEGER, `employeeKey` TEXT, `employeeKeyDash` TEXT, `scheduledCreatedDate` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `mappedVersion` INTEGER, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`checklistMetaExecKey`) REFERENCES `ChecklistMetaExec`(`key`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // A non-unique ascending index on the key column. It must match the index expected in
        // onValidateSchema by name, uniqueness, column and order.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TaskExecution_key` ON `TaskExecution` (`key`)");
        // taskMetaExecKey is indexed although it carries no foreign key, so lookups by task meta
        // row avoid a full scan.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TaskExecution_taskMetaExecKey` ON `TaskExecution` (`taskMetaExecKey`)");
        // Indexing the cascading key lets SQLite find the child rows quickly when a
        // ChecklistMetaExec row is deleted.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TaskExecution_checklistMetaExecKey` ON `TaskExecution` (`checklistMetaExecKey`)");
        // No foreign keys of its own: checklistKey is NOT NULL but does not reference checklists,
        // so a row can be stored without the checklist it names. It is the parent of
        // TaskExecution's cascading key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChecklistMetaExec` (`key` TEXT NOT NULL, `checklistKey` TEXT NOT NULL, `name` TEXT NOT NULL, `assignee` TEXT, `manager` TEXT, `isEnabled` INTEGER, `category` TEXT, `isGoTemp` INTEGER, `isPerEmployee` INTEGER, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `mappedVersion` INTEGER, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // 27 columns with no foreign keys. TaskExecution, TaskStepMetaExec, TaskInputMetaExec and
        // TaskFileMetaExec all have a taskMetaExecKey column, but none of them references this
        // table, so deleting a row here is never blocked by them. checklistMetaExecKey may be
        // null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TaskMetaExec` (`key` TEXT NOT NULL, `name` TEXT NOT NULL, `checklistMetaExecKey` TEXT, `assignee` TEXT, `category` TEXT, `taskLocation` TEXT, `timeLimit` TEXT, `timeLimitType` TEXT, `startTime` TEXT, `endTime` TEXT, `complexity` TEXT, `isEnabled` INTEGER, `severity` TEXT, `score` INTEGER NOT NULL, `areStepsCheckable` INTEGER, `htmlDescription` TEXT, `displayOrder` INTEGER NOT NULL, `taskKey` TEXT NOT NULL, `isRequired` INTEGER, `metaDate` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `mappedVersion` INTEGER, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // Parent of both checklists.categoryKey and tasks.categoryKey, both NO ACTION. With
        // foreign keys on, a category still named by a checklist or a task cannot be deleted, and
        // a row naming an unknown category key cannot be inserted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`key` TEXT NOT NULL, `name` TEXT NOT NULL, `desc` TEXT NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `mappedVersion` INTEGER, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // No foreign keys: taskKey is a required text column that SQLite does not check against
        // tasks, and durationInMinutes must not be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TaskStep` (`key` TEXT NOT NULL, `displayOrder` INTEGER NOT NULL, `taskKey` TEXT NOT NULL, `desc` TEXT, `durationInMinutes` INTEGER NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `mappedVersion` INTEGER, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // The required flag is spelled isrequired here, all lower case, and is NOT NULL.
        // TaskInputMetaExec spells it isRequired and allows null. The validation block compares
        // column names exactly, so a change to the spelling has to be made in both places. This
        // table is the parent of taskInputChoices.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `taskInputs` (`key` TEXT NOT NULL, `taskKey` TEXT NOT NULL, `displayOrder` INTEGER NOT NULL, `label` TEXT NOT NULL, `inputTypeKey` TEXT NOT NULL, `type` INTEGER, `unit` INTEGER, `style` INTEGER, `isrequired` INTEGER NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `mappedVersion` INTEGER, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // Two NO ACTION keys: one to the execution the answer belongs to, one to the
        // TaskInputMetaExec row it answers. Both parents must exist when a row is inserted, and
        // neither parent can be deleted while this row points at it. input may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `taskInputExecutions` (`key` TEXT NOT NULL, `taskExecutionKey` TEXT NOT NULL, `taskInputMetaExecKey` TEXT NOT NULL, `input` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `mappedVersion` INTEGER, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`taskExecutionKey`) REFERENCES `TaskExecution`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`taskInputMetaExecKey`) REFERENCES `TaskInputMetaExec`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Only key, createdDate, isRemoved and syncState are required; type, url and name may all
        // be null. Parent of taskInputExecutionFiles.fileKey; taskFiles.fileKey has no foreign
        // key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `files` (`key` TEXT NOT NULL, `type` TEXT, `url` TEXT, `name` TEXT, `updatedBy` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `mappedVersion` INTEGER, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // fileKey is nullable and unchecked, so a task file row can name a file that is not stored
        // in files.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `taskFiles` (`key` TEXT NOT NULL, `displayOrder` INTEGER NOT NULL, `fileKey` TEXT, `taskKey` TEXT NOT NULL, `updatedBy` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `mappedVersion` INTEGER, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // References categories through the required categoryKey and is itself the parent of
        // checklistSchedules and tasks. isEnabled is NOT NULL here but nullable in
        // ChecklistMetaExec.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `checklists` (`key` TEXT NOT NULL, `name` TEXT NOT NULL, `assignee` TEXT, `manager` TEXT, `categoryKey` TEXT NOT NULL, `isEnabled` INTEGER NOT NULL, `isPerEmployee` INTEGER, `isGoTemp` INTEGER, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `mappedVersion` INTEGER, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`categoryKey`) REFERENCES `categories`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Each schedule must point at an existing checklist. cronExpression and startDate are
        // required; endDate may stay null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `checklistSchedules` (`key` TEXT NOT NULL, `checklistKey` TEXT NOT NULL, `cronExpression` TEXT NOT NULL, `startDate` TEXT NOT NULL, `endDate` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `mappedVersion` INTEGER, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`checklistKey`) REFERENCES `checklists`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // No foreign keys. Column order is not compared by the validation below, which keys
        // columns by name, so startDate can sit ahead of checklistScheduleKey.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChecklistScheduleMetaExec` (`key` TEXT NOT NULL, `startDate` TEXT NOT NULL, `checklistScheduleKey` TEXT NOT NULL, `endDate` TEXT, `checklistMetaExecKey` TEXT NOT NULL, `cronExpression` TEXT NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `mappedVersion` INTEGER, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // Both inputType and desc may be null. taskInputs.inputTypeKey names these rows without a
        // foreign key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `taskInputTypes` (`key` TEXT NOT NULL, `inputType` TEXT, `desc` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `mappedVersion` INTEGER, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // Two NO ACTION keys. fileKey is nullable, and a NULL child key passes SQLite's check, so
        // a row holding only a local filePath is accepted. taskInputExecutionKey is required and
        // must name an existing taskInputExecutions row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `taskInputExecutionFiles` (`key` TEXT NOT NULL, `taskInputExecutionKey` TEXT NOT NULL, `displayOrder` INTEGER NOT NULL, `fileKey` TEXT, `filePath` TEXT, `updatedBy` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `mappedVersion` INTEGER, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`fileKey`) REFERENCES `files`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`taskInputExecutionKey`) REFERENCES `taskInputExecutions`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Name and value are both NOT NULL, so every setting row has to carry a value; no other
        // table references it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `settings` (`key` TEXT NOT NULL, `name` TEXT NOT NULL, `value` TEXT NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `mappedVersion` INTEGER, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // No foreign keys; taskStepKey may be null, and taskMetaExecKey, although required, is not
        // checked.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TaskStepMetaExec` (`key` TEXT NOT NULL, `taskMetaExecKey` TEXT NOT NULL, `displayOrder` INTEGER NOT NULL, `desc` TEXT, `taskStepKey` TEXT, `durationInMinutes` INTEGER NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `mappedVersion` INTEGER, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // inputType is a required TEXT value here rather than a key, and isRequired is nullable.
        // Rows are the parents of taskInputExecutions.taskInputMetaExecKey, while
        // TaskInputChoiceMetaExec only copies that key without a reference.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TaskInputMetaExec` (`key` TEXT NOT NULL, `taskMetaExecKey` TEXT NOT NULL, `displayOrder` INTEGER NOT NULL, `label` TEXT NOT NULL, `inputType` TEXT NOT NULL, `taskInputKey` TEXT, `type` INTEGER, `unit` INTEGER, `style` INTEGER, `isRequired` INTEGER, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `mappedVersion` INTEGER, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // No foreign keys. fileKey and taskFileKey may be null; the two indices that follow are
        // the table's only ones besides TaskExecution's.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TaskFileMetaExec` (`key` TEXT NOT NULL, `taskMetaExecKey` TEXT NOT NULL, `displayOrder` INTEGER NOT NULL, `fileKey` TEXT, `taskFileKey` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `mappedVersion` INTEGER, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // A non-unique ascending index on key; onValidateSchema expects it under exactly this
        // name.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TaskFileMetaExec_key` ON `TaskFileMetaExec` (`key`)");
        // Speeds reading the files of one task meta row. It is expected by name in the validation
        // block.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TaskFileMetaExec_taskMetaExecKey` ON `TaskFileMetaExec` (`taskMetaExecKey`)");
        // Five NO ACTION keys, to severity, category, complexity, checklist and location.
        // Inserting a task needs an existing row in each table its non-null keys name, while a
        // null taskLocationKey passes unchecked. The parents locations, taskComplexities and
        // taskSeverities are created only after this statement, which SQLite allows. name may be
        // null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tasks` (`key` TEXT NOT NULL, `checklistKey` TEXT NOT NULL, `name` TEXT, `taskLocationKey` TEXT, `assignee` TEXT, `categoryKey` TEXT NOT NULL, `timeLimitKey` TEXT, `startTime` TEXT, `endTime` TEXT, `isEnabled` INTEGER, `areStepsCheckable` INTEGER, `complexityKey` TEXT NOT NULL, `severityKey` TEXT NOT NULL, `htmlDescription` TEXT, `score` INTEGER NOT NULL, `isRequired` INTEGER, `displayOrder` INTEGER NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `mappedVersion` INTEGER, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`severityKey`) REFERENCES `taskSeverities`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`categoryKey`) REFERENCES `categories`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`complexityKey`) REFERENCES `taskComplexities`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`checklistKey`) REFERENCES `checklists`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`taskLocationKey`) REFERENCES `locations`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Keyed to TaskExecution with NO ACTION, so an execution cannot be deleted while such rows
        // point at it. longitude and latitude are nullable REAL columns; appInstanceId is
        // required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `suspiciousActivity` (`key` TEXT NOT NULL, `taskExecutionKey` TEXT NOT NULL, `longitude` REAL, `latitude` REAL, `type` INTEGER, `appInstanceId` TEXT NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `mappedVersion` INTEGER, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`taskExecutionKey`) REFERENCES `TaskExecution`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // timeLimitType, name and desc are required. tasks.timeLimitKey names these rows without a
        // foreign key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `timeLimits` (`key` TEXT NOT NULL, `name` TEXT NOT NULL, `desc` TEXT NOT NULL, `timeLimitType` TEXT NOT NULL, `startTime` TEXT, `endTime` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `mappedVersion` INTEGER, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // Parent of tasks.taskLocationKey, with no keys of its own; name and desc are required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `locations` (`key` TEXT NOT NULL, `name` TEXT NOT NULL, `desc` TEXT NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `mappedVersion` INTEGER, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // Referenced by the required tasks.complexityKey, so every task needs one of these rows to
        // exist first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `taskComplexities` (`key` TEXT NOT NULL, `name` TEXT NOT NULL, `desc` TEXT NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `mappedVersion` INTEGER, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // Referenced by the required tasks.severityKey in the same way.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `taskSeverities` (`key` TEXT NOT NULL, `name` TEXT NOT NULL, `desc` TEXT NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `mappedVersion` INTEGER, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // taskInputKey must name an existing taskInputs row. childTaskInputKey is a plain nullable
        // column that SQLite does not check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `taskInputChoices` (`key` TEXT NOT NULL, `displayOrder` INTEGER NOT NULL, `choice` TEXT, `taskInputKey` TEXT NOT NULL, `color` TEXT, `childTaskInputKey` TEXT, `updatedBy` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `mappedVersion` INTEGER, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`taskInputKey`) REFERENCES `taskInputs`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // The same choice columns as taskInputChoices plus taskInputMetaExecKey and
        // taskInputChoiceKey, but without any foreign key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TaskInputChoiceMetaExec` (`key` TEXT NOT NULL, `displayOrder` INTEGER NOT NULL, `choice` TEXT, `taskInputMetaExecKey` TEXT NOT NULL, `taskInputChoiceKey` TEXT, `color` TEXT, `childTaskInputKey` TEXT, `updatedBy` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `mappedVersion` INTEGER, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // days is a required TEXT column. This table and taskUserAssignmentChanges differ only in
        // the nullable userKeyDash column, which exists only here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `taskUserAssignmentAssoc` (`key` TEXT NOT NULL, `userKey` TEXT NOT NULL, `taskKey` TEXT NOT NULL, `days` TEXT NOT NULL, `userKeyDash` TEXT, `startTime` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `mappedVersion` INTEGER, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // Same columns as taskUserAssignmentAssoc minus userKeyDash; no keys and no indices.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `taskUserAssignmentChanges` (`key` TEXT NOT NULL, `userKey` TEXT NOT NULL, `taskKey` TEXT NOT NULL, `days` TEXT NOT NULL, `startTime` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `mappedVersion` INTEGER, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // Has exactly the same columns as managerChecklistReview; executionDate is required in
        // both.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `checklistRequiredEmployees` (`key` TEXT NOT NULL, `employeeKey` TEXT NOT NULL, `checklistKey` TEXT NOT NULL, `executionDate` TEXT NOT NULL, `employeeKeyDash` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `mappedVersion` INTEGER, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // Same shape as checklistRequiredEmployees, and likewise without foreign keys.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `managerChecklistReview` (`key` TEXT NOT NULL, `employeeKey` TEXT NOT NULL, `checklistKey` TEXT NOT NULL, `executionDate` TEXT NOT NULL, `employeeKeyDash` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `mappedVersion` INTEGER, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // Has no createdBy column, and updatedDate is NOT NULL, unlike most tables here. Parent of
        // TaskRecurrenceMetaExec.taskRecurrenceKey.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TaskRecurrence` (`key` TEXT NOT NULL, `isMultipleOccurrences` INTEGER NOT NULL, `cronExpression` TEXT NOT NULL, `taskKey` TEXT NOT NULL, `startTime` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT NOT NULL, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `mappedVersion` INTEGER, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // Also lacks createdBy and requires updatedDate. taskRecurrenceKey is not a foreign key,
        // but this table is the parent of TaskRecurrenceSessionMetaExec.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TaskRecurrenceSessions` (`key` TEXT NOT NULL, `taskRecurrenceKey` TEXT NOT NULL, `sessionKey` TEXT NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT NOT NULL, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `mappedVersion` INTEGER, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // Must point at an existing TaskRecurrence row. Unlike its parent, it has createdBy and a
        // nullable updatedDate.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TaskRecurrenceMetaExec` (`key` TEXT NOT NULL, `isMultipleOccurrences` INTEGER NOT NULL, `cronExpression` TEXT NOT NULL, `taskRecurrenceKey` TEXT NOT NULL, `taskKey` TEXT NOT NULL, `startTime` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `mappedVersion` INTEGER, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`taskRecurrenceKey`) REFERENCES `TaskRecurrence`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Only taskRecurrenceSessionKey is checked, against TaskRecurrenceSessions; its
        // taskRecurrenceKey column is unchecked.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TaskRecurrenceSessionMetaExec` (`key` TEXT NOT NULL, `taskRecurrenceSessionKey` TEXT NOT NULL, `taskRecurrenceKey` TEXT NOT NULL, `sessionKey` TEXT NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `mappedVersion` INTEGER, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`taskRecurrenceSessionKey`) REFERENCES `TaskRecurrenceSessions`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // References SessionDays, which is created two statements later; day is a required
        // INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SessionDayMetaExec` (`key` TEXT NOT NULL, `sessionDayKey` TEXT NOT NULL, `sessionKey` TEXT NOT NULL, `day` INTEGER NOT NULL, `isEnabled` INTEGER, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `mappedVersion` INTEGER, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`sessionDayKey`) REFERENCES `SessionDays`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // References Sessions through the required sessionKey, with the same name, time and color
        // columns as its parent.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SessionMetaExec` (`key` TEXT NOT NULL, `sessionKey` TEXT NOT NULL, `name` TEXT NOT NULL, `isEnabled` INTEGER, `startTime` TEXT NOT NULL, `endTime` TEXT, `color` TEXT, `displayOrder` INTEGER, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `mappedVersion` INTEGER, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`sessionKey`) REFERENCES `Sessions`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // No createdBy, and updatedDate is required; sessionKey is not a foreign key to Sessions.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SessionDays` (`key` TEXT NOT NULL, `sessionKey` TEXT NOT NULL, `day` INTEGER NOT NULL, `isEnabled` INTEGER, `createdDate` TEXT NOT NULL, `updatedDate` TEXT NOT NULL, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `mappedVersion` INTEGER, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // startTime is required, endTime, color and displayOrder may be null. Parent of
        // SessionMetaExec.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Sessions` (`key` TEXT NOT NULL, `name` TEXT NOT NULL, `isEnabled` INTEGER, `startTime` TEXT NOT NULL, `endTime` TEXT, `color` TEXT, `displayOrder` INTEGER, `createdDate` TEXT NOT NULL, `updatedDate` TEXT NOT NULL, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `mappedVersion` INTEGER, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // taskKey may be null and is unchecked. There is no createdBy column, and updatedDate is
        // required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TaskAdditionalContent` (`key` TEXT NOT NULL, `taskKey` TEXT, `title` TEXT, `subTitle` TEXT, `htmlDescription` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT NOT NULL, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `mappedVersion` INTEGER, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // Room's own bookkeeping table. It is not one of the 39 entities and appears in none of
        // the drop, validate, clear or invalidation lists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row holding the identity hash. RoomOpenHelper compares
        // it with the two strings passed below on every open and rewrites it after a successful
        // migration.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e70deec3c1c1b584402eadd86cdefc2a')");
      }

      // Used by a destructive migration: Room drops every table, calls this delegate's
      // createAllTables again, and the stored data is lost.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase _db) {
        // Tables are dropped in the order they were created. IF EXISTS skips a table that is
        // already gone or that an older file never had.
        _db.execSQL("DROP TABLE IF EXISTS `TaskExecution`");
        _db.execSQL("DROP TABLE IF EXISTS `ChecklistMetaExec`");
        _db.execSQL("DROP TABLE IF EXISTS `TaskMetaExec`");
        _db.execSQL("DROP TABLE IF EXISTS `categories`");
        _db.execSQL("DROP TABLE IF EXISTS `TaskStep`");
        _db.execSQL("DROP TABLE IF EXISTS `taskInputs`");
        _db.execSQL("DROP TABLE IF EXISTS `taskInputExecutions`");
        _db.execSQL("DROP TABLE IF EXISTS `files`");
        _db.execSQL("DROP TABLE IF EXISTS `taskFiles`");
        _db.execSQL("DROP TABLE IF EXISTS `checklists`");
        _db.execSQL("DROP TABLE IF EXISTS `checklistSchedules`");
        _db.execSQL("DROP TABLE IF EXISTS `ChecklistScheduleMetaExec`");
        _db.execSQL("DROP TABLE IF EXISTS `taskInputTypes`");
        _db.execSQL("DROP TABLE IF EXISTS `taskInputExecutionFiles`");
        _db.execSQL("DROP TABLE IF EXISTS `settings`");
        _db.execSQL("DROP TABLE IF EXISTS `TaskStepMetaExec`");
        _db.execSQL("DROP TABLE IF EXISTS `TaskInputMetaExec`");
        _db.execSQL("DROP TABLE IF EXISTS `TaskFileMetaExec`");
        _db.execSQL("DROP TABLE IF EXISTS `tasks`");
        _db.execSQL("DROP TABLE IF EXISTS `suspiciousActivity`");
        _db.execSQL("DROP TABLE IF EXISTS `timeLimits`");
        _db.execSQL("DROP TABLE IF EXISTS `locations`");
        _db.execSQL("DROP TABLE IF EXISTS `taskComplexities`");
        _db.execSQL("DROP TABLE IF EXISTS `taskSeverities`");
        _db.execSQL("DROP TABLE IF EXISTS `taskInputChoices`");
        _db.execSQL("DROP TABLE IF EXISTS `TaskInputChoiceMetaExec`");
        _db.execSQL("DROP TABLE IF EXISTS `taskUserAssignmentAssoc`");
        _db.execSQL("DROP TABLE IF EXISTS `taskUserAssignmentChanges`");
        _db.execSQL("DROP TABLE IF EXISTS `checklistRequiredEmployees`");
        _db.execSQL("DROP TABLE IF EXISTS `managerChecklistReview`");
        _db.execSQL("DROP TABLE IF EXISTS `TaskRecurrence`");
        _db.execSQL("DROP TABLE IF EXISTS `TaskRecurrenceSessions`");
        _db.execSQL("DROP TABLE IF EXISTS `TaskRecurrenceMetaExec`");
        _db.execSQL("DROP TABLE IF EXISTS `TaskRecurrenceSessionMetaExec`");
        _db.execSQL("DROP TABLE IF EXISTS `SessionDayMetaExec`");
        _db.execSQL("DROP TABLE IF EXISTS `SessionMetaExec`");
        _db.execSQL("DROP TABLE IF EXISTS `SessionDays`");
        _db.execSQL("DROP TABLE IF EXISTS `Sessions`");
        _db.execSQL("DROP TABLE IF EXISTS `TaskAdditionalContent`");
        // The builder's callbacks are told about the wipe only after every table has been dropped.
        // With no callbacks registered the list is null, and the loop is skipped.
        final List<? extends androidx.room.RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (androidx.room.RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(_db);
          }
        }
      }

      // Runs once for a brand-new file, after createAllTables, so the callbacks find every table
      // in place.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase _db) {
        final List<? extends androidx.room.RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (androidx.room.RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      // Runs on every open, after any creation or migration has finished.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase _db) {
        // Stores the connection on RoomDatabase before anything else, so the tracker setup and the
        // callbacks below run against the opened file.
        mDatabase = _db;
        // SQLite leaves foreign keys off for each new connection. Without this line none of the
        // REFERENCES clauses would be checked, and deleting a ChecklistMetaExec row would no
        // longer cascade to TaskExecution.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the invalidation tracker's bookkeeping on this connection. The change
        // notifications for the tables listed in createInvalidationTracker rely on it.
        internalInitInvalidationTracker(_db);
        // Open callbacks run after foreign key enforcement is on, so any writes they make are
        // checked.
        final List<? extends androidx.room.RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (androidx.room.RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      // Runs before migrations are applied.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase _db) {
        // Removes FTS content-sync triggers before the migrations. This schema declares no FTS
        // tables, matching the empty shadow table map further down.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing to do after migrations; the schema check that follows them is onValidateSchema.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase _db) {
      }

      // Compares each of the 39 tables in the file with the schema this class expects and stops at
      // the first difference. Room treats a false result as fatal and reports its message, both
      // after migrations and when a file that already had tables is opened for creation. A table
      // missing from the file reads back with no columns and so also fails.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase _db) {
        // The map is sized to the 23 columns of TaskExecution. Columns are compared by name as a
        // map, so their order in the CREATE statement does not matter.
        final HashMap<String, TableInfo.Column> _columnsTaskExecution = new HashMap<String, TableInfo.Column>(23);
        // Arguments: name, type, NOT NULL, position in the primary key (0 for none), expected
        // default and origin. Here key is TEXT, NOT NULL and the first primary-key column. Types
        // are compared by SQLite affinity, so a column a migration declared as VARCHAR still
        // counts as TEXT. Because every expected default is null, a DEFAULT added by a migration
        // is not compared.
        _columnsTaskExecution.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExecution.put("taskMetaExecKey", new TableInfo.Column("taskMetaExecKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExecution.put("checklistMetaExecKey", new TableInfo.Column("checklistMetaExecKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExecution.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExecution.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExecution.put("completedSteps", new TableInfo.Column("completedSteps", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExecution.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExecution.put("runningTimeInSeconds", new TableInfo.Column("runningTimeInSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExecution.put("employee", new TableInfo.Column("employee", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExecution.put("updatedBy", new TableInfo.Column("updatedBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExecution.put("reviewer", new TableInfo.Column("reviewer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExecution.put("wasStartedInStore", new TableInfo.Column("wasStartedInStore", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExecution.put("wasCompletedInStore", new TableInfo.Column("wasCompletedInStore", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExecution.put("employeeKey", new TableInfo.Column("employeeKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExecution.put("employeeKeyDash", new TableInfo.Column("employeeKeyDash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExecution.put("scheduledCreatedDate", new TableInfo.Column("scheduledCreatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExecution.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExecution.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExecution.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExecution.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExecution.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExecution.put("mappedVersion", new TableInfo.Column("mappedVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExecution.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // One foreign key is expected; a migration that leaves out the ON DELETE CASCADE clause
        // fails this check.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskExecution = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments: referenced table, on-delete action, on-update action, child columns, parent
        // columns. CASCADE and NO ACTION in that order match ON UPDATE NO ACTION ON DELETE CASCADE
        // in the CREATE statement.
        _foreignKeysTaskExecution.add(new TableInfo.ForeignKey("ChecklistMetaExec", "CASCADE", "NO ACTION", Arrays.asList("checklistMetaExecKey"), Arrays.asList("key")));
        // All three indices are non-unique and ascending. An index created under another name, or
        // left out by a migration, makes the sets differ.
        final HashSet<TableInfo.Index> _indicesTaskExecution = new HashSet<TableInfo.Index>(3);
        _indicesTaskExecution.add(new TableInfo.Index("index_TaskExecution_key", false, Arrays.asList("key"), Arrays.asList("ASC")));
        _indicesTaskExecution.add(new TableInfo.Index("index_TaskExecution_taskMetaExecKey", false, Arrays.asList("taskMetaExecKey"), Arrays.asList("ASC")));
        _indicesTaskExecution.add(new TableInfo.Index("index_TaskExecution_checklistMetaExecKey", false, Arrays.asList("checklistMetaExecKey"), Arrays.asList("ASC")));
        // The expected description of the table, built from the three collections above.
        final TableInfo _infoTaskExecution = new TableInfo("TaskExecution", _columnsTaskExecution, _foreignKeysTaskExecution, _indicesTaskExecution);
        // Reads the live columns, foreign keys and indices of the table from the file.
        final TableInfo _existingTaskExecution = TableInfo.read(_db, "TaskExecution");
        if (!_infoTaskExecution.equals(_existingTaskExecution)) {
          // The message names the table and its entity class, then prints the expected and found
          // descriptions one after the other, so the difference can be read off directly.
          return new RoomOpenHelper.ValidationResult(false, "TaskExecution(com.bridabex.checklist.persistence.database.entity.TaskExecution).\n"
                  + " Expected:\n" + _infoTaskExecution + "\n"
                  + " Found:\n" + _existingTaskExecution);
        }
        // 16 columns and no foreign keys or indices. An index or key added to the CREATE statement
        // without being added here makes this comparison fail.
        final HashMap<String, TableInfo.Column> _columnsChecklistMetaExec = new HashMap<String, TableInfo.Column>(16);
        _columnsChecklistMetaExec.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistMetaExec.put("checklistKey", new TableInfo.Column("checklistKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistMetaExec.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistMetaExec.put("assignee", new TableInfo.Column("assignee", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistMetaExec.put("manager", new TableInfo.Column("manager", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistMetaExec.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistMetaExec.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistMetaExec.put("isGoTemp", new TableInfo.Column("isGoTemp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistMetaExec.put("isPerEmployee", new TableInfo.Column("isPerEmployee", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistMetaExec.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistMetaExec.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistMetaExec.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistMetaExec.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistMetaExec.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistMetaExec.put("mappedVersion", new TableInfo.Column("mappedVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistMetaExec.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChecklistMetaExec = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChecklistMetaExec = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChecklistMetaExec = new TableInfo("ChecklistMetaExec", _columnsChecklistMetaExec, _foreignKeysChecklistMetaExec, _indicesChecklistMetaExec);
        final TableInfo _existingChecklistMetaExec = TableInfo.read(_db, "ChecklistMetaExec");
        if (!_infoChecklistMetaExec.equals(_existingChecklistMetaExec)) {
          return new RoomOpenHelper.ValidationResult(false, "ChecklistMetaExec(com.bridabex.checklist.persistence.database.entity.ChecklistMetaExec).\n"
                  + " Expected:\n" + _infoChecklistMetaExec + "\n"
                  + " Found:\n" + _existingChecklistMetaExec);
        }
        // 27 columns, the widest table in the schema, with no keys or indices.
        // checklistMetaExecKey and metaDate are expected as nullable.
        final HashMap<String, TableInfo.Column> _columnsTaskMetaExec = new HashMap<String, TableInfo.Column>(27);
        _columnsTaskMetaExec.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskMetaExec.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskMetaExec.put("checklistMetaExecKey", new TableInfo.Column("checklistMetaExecKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskMetaExec.put("assignee", new TableInfo.Column("assignee", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskMetaExec.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskMetaExec.put("taskLocation", new TableInfo.Column("taskLocation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskMetaExec.put("timeLimit", new TableInfo.Column("timeLimit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskMetaExec.put("timeLimitType", new TableInfo.Column("timeLimitType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskMetaExec.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskMetaExec.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskMetaExec.put("complexity", new TableInfo.Column("complexity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskMetaExec.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskMetaExec.put("severity", new TableInfo.Column("severity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskMetaExec.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskMetaExec.put("areStepsCheckable", new TableInfo.Column("areStepsCheckable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskMetaExec.put("htmlDescription", new TableInfo.Column("htmlDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskMetaExec.put("displayOrder", new TableInfo.Column("displayOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskMetaExec.put("taskKey", new TableInfo.Column("taskKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskMetaExec.put("isRequired", new TableInfo.Column("isRequired", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskMetaExec.put("metaDate", new TableInfo.Column("metaDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskMetaExec.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskMetaExec.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskMetaExec.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskMetaExec.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskMetaExec.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskMetaExec.put("mappedVersion", new TableInfo.Column("mappedVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskMetaExec.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskMetaExec = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaskMetaExec = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskMetaExec = new TableInfo("TaskMetaExec", _columnsTaskMetaExec, _foreignKeysTaskMetaExec, _indicesTaskMetaExec);
        final TableInfo _existingTaskMetaExec = TableInfo.read(_db, "TaskMetaExec");
        if (!_infoTaskMetaExec.equals(_existingTaskMetaExec)) {
          return new RoomOpenHelper.ValidationResult(false, "TaskMetaExec(com.bridabex.checklist.persistence.database.entity.TaskMetaExec).\n"
                  + " Expected:\n" + _infoTaskMetaExec + "\n"
                  + " Found:\n" + _existingTaskMetaExec);
        }
        // The categories table has 10 columns. It is the parent of two keys but has no foreign key
        // of its own, so its expected key set is empty.
        final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(10);
        _columnsCategory.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("desc", new TableInfo.Column("desc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("mappedVersion", new TableInfo.Column("mappedVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategory = new TableInfo("categories", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        final TableInfo _existingCategory = TableInfo.read(_db, "categories");
        if (!_infoCategory.equals(_existingCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "categories(com.bridabex.checklist.persistence.database.entity.Category).\n"
                  + " Expected:\n" + _infoCategory + "\n"
                  + " Found:\n" + _existingCategory);
        }
        // 12 columns; durationInMinutes and displayOrder must both be NOT NULL INTEGER columns.
        final HashMap<String, TableInfo.Column> _columnsTaskStep = new HashMap<String, TableInfo.Column>(12);
        _columnsTaskStep.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskStep.put("displayOrder", new TableInfo.Column("displayOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskStep.put("taskKey", new TableInfo.Column("taskKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskStep.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskStep.put("durationInMinutes", new TableInfo.Column("durationInMinutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskStep.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskStep.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskStep.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskStep.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskStep.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskStep.put("mappedVersion", new TableInfo.Column("mappedVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskStep.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskStep = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaskStep = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskStep = new TableInfo("TaskStep", _columnsTaskStep, _foreignKeysTaskStep, _indicesTaskStep);
        final TableInfo _existingTaskStep = TableInfo.read(_db, "TaskStep");
        if (!_infoTaskStep.equals(_existingTaskStep)) {
          return new RoomOpenHelper.ValidationResult(false, "TaskStep(com.bridabex.checklist.persistence.database.entity.TaskStep).\n"
                  + " Expected:\n" + _infoTaskStep + "\n"
                  + " Found:\n" + _existingTaskStep);
        }
        // 16 columns. The entry for isrequired must keep that lower-case spelling, because a
        // column read back as isRequired would count as missing.
        final HashMap<String, TableInfo.Column> _columnsTaskInput = new HashMap<String, TableInfo.Column>(16);
        _columnsTaskInput.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInput.put("taskKey", new TableInfo.Column("taskKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInput.put("displayOrder", new TableInfo.Column("displayOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInput.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInput.put("inputTypeKey", new TableInfo.Column("inputTypeKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInput.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInput.put("unit", new TableInfo.Column("unit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInput.put("style", new TableInfo.Column("style", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInput.put("isrequired", new TableInfo.Column("isrequired", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInput.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInput.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInput.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInput.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInput.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInput.put("mappedVersion", new TableInfo.Column("mappedVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInput.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskInput = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaskInput = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskInput = new TableInfo("taskInputs", _columnsTaskInput, _foreignKeysTaskInput, _indicesTaskInput);
        final TableInfo _existingTaskInput = TableInfo.read(_db, "taskInputs");
        if (!_infoTaskInput.equals(_existingTaskInput)) {
          return new RoomOpenHelper.ValidationResult(false, "taskInputs(com.bridabex.checklist.persistence.database.entity.TaskInput).\n"
                  + " Expected:\n" + _infoTaskInput + "\n"
                  + " Found:\n" + _existingTaskInput);
        }
        // 11 columns and two NO ACTION foreign keys, one to TaskExecution and one to
        // TaskInputMetaExec.
        final HashMap<String, TableInfo.Column> _columnsTaskInputExecution = new HashMap<String, TableInfo.Column>(11);
        _columnsTaskInputExecution.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputExecution.put("taskExecutionKey", new TableInfo.Column("taskExecutionKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputExecution.put("taskInputMetaExecKey", new TableInfo.Column("taskInputMetaExecKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputExecution.put("input", new TableInfo.Column("input", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputExecution.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputExecution.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputExecution.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputExecution.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputExecution.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputExecution.put("mappedVersion", new TableInfo.Column("mappedVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputExecution.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskInputExecution = new HashSet<TableInfo.ForeignKey>(2);
        // Both actions are NO ACTION, matching the CREATE statement; a migration that declared
        // CASCADE here would fail the check.
        _foreignKeysTaskInputExecution.add(new TableInfo.ForeignKey("TaskExecution", "NO ACTION", "NO ACTION", Arrays.asList("taskExecutionKey"), Arrays.asList("key")));
        _foreignKeysTaskInputExecution.add(new TableInfo.ForeignKey("TaskInputMetaExec", "NO ACTION", "NO ACTION", Arrays.asList("taskInputMetaExecKey"), Arrays.asList("key")));
        final HashSet<TableInfo.Index> _indicesTaskInputExecution = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskInputExecution = new TableInfo("taskInputExecutions", _columnsTaskInputExecution, _foreignKeysTaskInputExecution, _indicesTaskInputExecution);
        final TableInfo _existingTaskInputExecution = TableInfo.read(_db, "taskInputExecutions");
        if (!_infoTaskInputExecution.equals(_existingTaskInputExecution)) {
          return new RoomOpenHelper.ValidationResult(false, "taskInputExecutions(com.bridabex.checklist.persistence.database.entity.TaskInputExecution).\n"
                  + " Expected:\n" + _infoTaskInputExecution + "\n"
                  + " Found:\n" + _existingTaskInputExecution);
        }
        // The files table has 12 columns. Only key, createdDate, isRemoved and syncState are
        // expected to be NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsFile = new HashMap<String, TableInfo.Column>(12);
        _columnsFile.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("updatedBy", new TableInfo.Column("updatedBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("mappedVersion", new TableInfo.Column("mappedVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFile = new TableInfo("files", _columnsFile, _foreignKeysFile, _indicesFile);
        final TableInfo _existingFile = TableInfo.read(_db, "files");
        if (!_infoFile.equals(_existingFile)) {
          return new RoomOpenHelper.ValidationResult(false, "files(com.bridabex.checklist.persistence.database.entity.File).\n"
                  + " Expected:\n" + _infoFile + "\n"
                  + " Found:\n" + _existingFile);
        }
        // 12 columns and no keys. fileKey is expected to be nullable, even though its name matches
        // the key that taskInputExecutionFiles checks.
        final HashMap<String, TableInfo.Column> _columnsTaskFile = new HashMap<String, TableInfo.Column>(12);
        _columnsTaskFile.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskFile.put("displayOrder", new TableInfo.Column("displayOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskFile.put("fileKey", new TableInfo.Column("fileKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskFile.put("taskKey", new TableInfo.Column("taskKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskFile.put("updatedBy", new TableInfo.Column("updatedBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskFile.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskFile.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskFile.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskFile.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskFile.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskFile.put("mappedVersion", new TableInfo.Column("mappedVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskFile.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskFile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaskFile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskFile = new TableInfo("taskFiles", _columnsTaskFile, _foreignKeysTaskFile, _indicesTaskFile);
        final TableInfo _existingTaskFile = TableInfo.read(_db, "taskFiles");
        if (!_infoTaskFile.equals(_existingTaskFile)) {
          return new RoomOpenHelper.ValidationResult(false, "taskFiles(com.bridabex.checklist.persistence.database.entity.TaskFile).\n"
                  + " Expected:\n" + _infoTaskFile + "\n"
                  + " Found:\n" + _existingTaskFile);
        }
        // 15 columns and one foreign key, from categoryKey to categories.
        final HashMap<String, TableInfo.Column> _columnsChecklist = new HashMap<String, TableInfo.Column>(15);
        _columnsChecklist.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklist.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklist.put("assignee", new TableInfo.Column("assignee", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklist.put("manager", new TableInfo.Column("manager", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklist.put("categoryKey", new TableInfo.Column("categoryKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklist.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklist.put("isPerEmployee", new TableInfo.Column("isPerEmployee", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklist.put("isGoTemp", new TableInfo.Column("isGoTemp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklist.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklist.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklist.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklist.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklist.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklist.put("mappedVersion", new TableInfo.Column("mappedVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklist.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChecklist = new HashSet<TableInfo.ForeignKey>(1);
        // The child column is categoryKey and the parent column is categories.key.
        _foreignKeysChecklist.add(new TableInfo.ForeignKey("categories", "NO ACTION", "NO ACTION", Arrays.asList("categoryKey"), Arrays.asList("key")));
        final HashSet<TableInfo.Index> _indicesChecklist = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChecklist = new TableInfo("checklists", _columnsChecklist, _foreignKeysChecklist, _indicesChecklist);
        final TableInfo _existingChecklist = TableInfo.read(_db, "checklists");
        if (!_infoChecklist.equals(_existingChecklist)) {
          return new RoomOpenHelper.ValidationResult(false, "checklists(com.bridabex.checklist.persistence.database.entity.Checklist).\n"
                  + " Expected:\n" + _infoChecklist + "\n"
                  + " Found:\n" + _existingChecklist);
        }
        // 12 columns; the one expected key leads from checklistKey to checklists.
        final HashMap<String, TableInfo.Column> _columnsChecklistSchedule = new HashMap<String, TableInfo.Column>(12);
        _columnsChecklistSchedule.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistSchedule.put("checklistKey", new TableInfo.Column("checklistKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistSchedule.put("cronExpression", new TableInfo.Column("cronExpression", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistSchedule.put("startDate", new TableInfo.Column("startDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistSchedule.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistSchedule.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistSchedule.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistSchedule.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistSchedule.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistSchedule.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistSchedule.put("mappedVersion", new TableInfo.Column("mappedVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistSchedule.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChecklistSchedule = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysChecklistSchedule.add(new TableInfo.ForeignKey("checklists", "NO ACTION", "NO ACTION", Arrays.asList("checklistKey"), Arrays.asList("key")));
        final HashSet<TableInfo.Index> _indicesChecklistSchedule = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChecklistSchedule = new TableInfo("checklistSchedules", _columnsChecklistSchedule, _foreignKeysChecklistSchedule, _indicesChecklistSchedule);
        final TableInfo _existingChecklistSchedule = TableInfo.read(_db, "checklistSchedules");
        if (!_infoChecklistSchedule.equals(_existingChecklistSchedule)) {
          return new RoomOpenHelper.ValidationResult(false, "checklistSchedules(com.bridabex.checklist.persistence.database.entity.ChecklistSchedule).\n"
                  + " Expected:\n" + _infoChecklistSchedule + "\n"
                  + " Found:\n" + _existingChecklistSchedule);
        }
        // 13 columns, no keys or indices, although it carries both checklistScheduleKey and
        // checklistMetaExecKey.
        final HashMap<String, TableInfo.Column> _columnsChecklistScheduleMetaExec = new HashMap<String, TableInfo.Column>(13);
        _columnsChecklistScheduleMetaExec.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistScheduleMetaExec.put("startDate", new TableInfo.Column("startDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistScheduleMetaExec.put("checklistScheduleKey", new TableInfo.Column("checklistScheduleKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistScheduleMetaExec.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistScheduleMetaExec.put("checklistMetaExecKey", new TableInfo.Column("checklistMetaExecKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistScheduleMetaExec.put("cronExpression", new TableInfo.Column("cronExpression", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistScheduleMetaExec.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistScheduleMetaExec.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistScheduleMetaExec.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistScheduleMetaExec.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistScheduleMetaExec.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistScheduleMetaExec.put("mappedVersion", new TableInfo.Column("mappedVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistScheduleMetaExec.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChecklistScheduleMetaExec = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChecklistScheduleMetaExec = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChecklistScheduleMetaExec = new TableInfo("ChecklistScheduleMetaExec", _columnsChecklistScheduleMetaExec, _foreignKeysChecklistScheduleMetaExec, _indicesChecklistScheduleMetaExec);
        final TableInfo _existingChecklistScheduleMetaExec = TableInfo.read(_db, "ChecklistScheduleMetaExec");
        if (!_infoChecklistScheduleMetaExec.equals(_existingChecklistScheduleMetaExec)) {
          return new RoomOpenHelper.ValidationResult(false, "ChecklistScheduleMetaExec(com.bridabex.checklist.persistence.database.entity.ChecklistScheduleMetaExec).\n"
                  + " Expected:\n" + _infoChecklistScheduleMetaExec + "\n"
                  + " Found:\n" + _existingChecklistScheduleMetaExec);
        }
        // 10 columns. Both inputType and desc are expected as nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsTaskInputType = new HashMap<String, TableInfo.Column>(10);
        _columnsTaskInputType.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputType.put("inputType", new TableInfo.Column("inputType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputType.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputType.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputType.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputType.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputType.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputType.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputType.put("mappedVersion", new TableInfo.Column("mappedVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputType.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskInputType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaskInputType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskInputType = new TableInfo("taskInputTypes", _columnsTaskInputType, _foreignKeysTaskInputType, _indicesTaskInputType);
        final TableInfo _existingTaskInputType = TableInfo.read(_db, "taskInputTypes");
        if (!_infoTaskInputType.equals(_existingTaskInputType)) {
          return new RoomOpenHelper.ValidationResult(false, "taskInputTypes(com.bridabex.checklist.persistence.database.entity.TaskInputType).\n"
                  + " Expected:\n" + _infoTaskInputType + "\n"
                  + " Found:\n" + _existingTaskInputType);
        }
        // 13 columns and two foreign keys, one for fileKey and one for taskInputExecutionKey.
        final HashMap<String, TableInfo.Column> _columnsTaskInputExecutionFile = new HashMap<String, TableInfo.Column>(13);
        _columnsTaskInputExecutionFile.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputExecutionFile.put("taskInputExecutionKey", new TableInfo.Column("taskInputExecutionKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputExecutionFile.put("displayOrder", new TableInfo.Column("displayOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputExecutionFile.put("fileKey", new TableInfo.Column("fileKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputExecutionFile.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputExecutionFile.put("updatedBy", new TableInfo.Column("updatedBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputExecutionFile.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputExecutionFile.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputExecutionFile.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputExecutionFile.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputExecutionFile.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputExecutionFile.put("mappedVersion", new TableInfo.Column("mappedVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputExecutionFile.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskInputExecutionFile = new HashSet<TableInfo.ForeignKey>(2);
        // The nullable fileKey still carries a key; only a non-null value has to exist in files.
        _foreignKeysTaskInputExecutionFile.add(new TableInfo.ForeignKey("files", "NO ACTION", "NO ACTION", Arrays.asList("fileKey"), Arrays.asList("key")));
        _foreignKeysTaskInputExecutionFile.add(new TableInfo.ForeignKey("taskInputExecutions", "NO ACTION", "NO ACTION", Arrays.asList("taskInputExecutionKey"), Arrays.asList("key")));
        final HashSet<TableInfo.Index> _indicesTaskInputExecutionFile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskInputExecutionFile = new TableInfo("taskInputExecutionFiles", _columnsTaskInputExecutionFile, _foreignKeysTaskInputExecutionFile, _indicesTaskInputExecutionFile);
        final TableInfo _existingTaskInputExecutionFile = TableInfo.read(_db, "taskInputExecutionFiles");
        if (!_infoTaskInputExecutionFile.equals(_existingTaskInputExecutionFile)) {
          return new RoomOpenHelper.ValidationResult(false, "taskInputExecutionFiles(com.bridabex.checklist.persistence.database.entity.TaskInputExecutionFile).\n"
                  + " Expected:\n" + _infoTaskInputExecutionFile + "\n"
                  + " Found:\n" + _existingTaskInputExecutionFile);
        }
        // The settings table has 10 columns, with name and value both required.
        final HashMap<String, TableInfo.Column> _columnsSettings = new HashMap<String, TableInfo.Column>(10);
        _columnsSettings.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("mappedVersion", new TableInfo.Column("mappedVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSettings = new TableInfo("settings", _columnsSettings, _foreignKeysSettings, _indicesSettings);
        final TableInfo _existingSettings = TableInfo.read(_db, "settings");
        if (!_infoSettings.equals(_existingSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "settings(com.bridabex.checklist.persistence.database.entity.Settings).\n"
                  + " Expected:\n" + _infoSettings + "\n"
                  + " Found:\n" + _existingSettings);
        }
        // 13 columns and no keys; taskStepKey is expected as nullable.
        final HashMap<String, TableInfo.Column> _columnsTaskStepMetaExec = new HashMap<String, TableInfo.Column>(13);
        _columnsTaskStepMetaExec.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskStepMetaExec.put("taskMetaExecKey", new TableInfo.Column("taskMetaExecKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskStepMetaExec.put("displayOrder", new TableInfo.Column("displayOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskStepMetaExec.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskStepMetaExec.put("taskStepKey", new TableInfo.Column("taskStepKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskStepMetaExec.put("durationInMinutes", new TableInfo.Column("durationInMinutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskStepMetaExec.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskStepMetaExec.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskStepMetaExec.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskStepMetaExec.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskStepMetaExec.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskStepMetaExec.put("mappedVersion", new TableInfo.Column("mappedVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskStepMetaExec.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskStepMetaExec = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaskStepMetaExec = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskStepMetaExec = new TableInfo("TaskStepMetaExec", _columnsTaskStepMetaExec, _foreignKeysTaskStepMetaExec, _indicesTaskStepMetaExec);
        final TableInfo _existingTaskStepMetaExec = TableInfo.read(_db, "TaskStepMetaExec");
        if (!_infoTaskStepMetaExec.equals(_existingTaskStepMetaExec)) {
          return new RoomOpenHelper.ValidationResult(false, "TaskStepMetaExec(com.bridabex.checklist.persistence.database.entity.TaskStepMetaExec).\n"
                  + " Expected:\n" + _infoTaskStepMetaExec + "\n"
                  + " Found:\n" + _existingTaskStepMetaExec);
        }
        // 17 columns, no keys. isRequired here is nullable, unlike the required isrequired column
        // of taskInputs.
        final HashMap<String, TableInfo.Column> _columnsTaskInputMetaExec = new HashMap<String, TableInfo.Column>(17);
        _columnsTaskInputMetaExec.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputMetaExec.put("taskMetaExecKey", new TableInfo.Column("taskMetaExecKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputMetaExec.put("displayOrder", new TableInfo.Column("displayOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputMetaExec.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputMetaExec.put("inputType", new TableInfo.Column("inputType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputMetaExec.put("taskInputKey", new TableInfo.Column("taskInputKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputMetaExec.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputMetaExec.put("unit", new TableInfo.Column("unit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputMetaExec.put("style", new TableInfo.Column("style", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputMetaExec.put("isRequired", new TableInfo.Column("isRequired", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputMetaExec.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputMetaExec.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputMetaExec.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputMetaExec.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputMetaExec.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputMetaExec.put("mappedVersion", new TableInfo.Column("mappedVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputMetaExec.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskInputMetaExec = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaskInputMetaExec = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskInputMetaExec = new TableInfo("TaskInputMetaExec", _columnsTaskInputMetaExec, _foreignKeysTaskInputMetaExec, _indicesTaskInputMetaExec);
        final TableInfo _existingTaskInputMetaExec = TableInfo.read(_db, "TaskInputMetaExec");
        if (!_infoTaskInputMetaExec.equals(_existingTaskInputMetaExec)) {
          return new RoomOpenHelper.ValidationResult(false, "TaskInputMetaExec(com.bridabex.checklist.persistence.database.entity.TaskInputMetaExec).\n"
                  + " Expected:\n" + _infoTaskInputMetaExec + "\n"
                  + " Found:\n" + _existingTaskInputMetaExec);
        }
        // 12 columns, no keys, and the two indices that the CREATE step adds.
        final HashMap<String, TableInfo.Column> _columnsTaskFileMetaExec = new HashMap<String, TableInfo.Column>(12);
        _columnsTaskFileMetaExec.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskFileMetaExec.put("taskMetaExecKey", new TableInfo.Column("taskMetaExecKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskFileMetaExec.put("displayOrder", new TableInfo.Column("displayOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskFileMetaExec.put("fileKey", new TableInfo.Column("fileKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskFileMetaExec.put("taskFileKey", new TableInfo.Column("taskFileKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskFileMetaExec.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskFileMetaExec.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskFileMetaExec.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskFileMetaExec.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskFileMetaExec.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskFileMetaExec.put("mappedVersion", new TableInfo.Column("mappedVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskFileMetaExec.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskFileMetaExec = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaskFileMetaExec = new HashSet<TableInfo.Index>(2);
        // Index names are part of the comparison, so renaming an index without updating this line
        // breaks the check.
        _indicesTaskFileMetaExec.add(new TableInfo.Index("index_TaskFileMetaExec_key", false, Arrays.asList("key"), Arrays.asList("ASC")));
        _indicesTaskFileMetaExec.add(new TableInfo.Index("index_TaskFileMetaExec_taskMetaExecKey", false, Arrays.asList("taskMetaExecKey"), Arrays.asList("ASC")));
        final TableInfo _infoTaskFileMetaExec = new TableInfo("TaskFileMetaExec", _columnsTaskFileMetaExec, _foreignKeysTaskFileMetaExec, _indicesTaskFileMetaExec);
        final TableInfo _existingTaskFileMetaExec = TableInfo.read(_db, "TaskFileMetaExec");
        if (!_infoTaskFileMetaExec.equals(_existingTaskFileMetaExec)) {
          return new RoomOpenHelper.ValidationResult(false, "TaskFileMetaExec(com.bridabex.checklist.persistence.database.entity.TaskFileMetaExec).\n"
                  + " Expected:\n" + _infoTaskFileMetaExec + "\n"
                  + " Found:\n" + _existingTaskFileMetaExec);
        }
        // 24 columns and five foreign keys; complexityKey, severityKey, categoryKey and
        // checklistKey must be NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTask = new HashMap<String, TableInfo.Column>(24);
        _columnsTask.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("checklistKey", new TableInfo.Column("checklistKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("taskLocationKey", new TableInfo.Column("taskLocationKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("assignee", new TableInfo.Column("assignee", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("categoryKey", new TableInfo.Column("categoryKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("timeLimitKey", new TableInfo.Column("timeLimitKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("areStepsCheckable", new TableInfo.Column("areStepsCheckable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("complexityKey", new TableInfo.Column("complexityKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("severityKey", new TableInfo.Column("severityKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("htmlDescription", new TableInfo.Column("htmlDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("isRequired", new TableInfo.Column("isRequired", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("displayOrder", new TableInfo.Column("displayOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("mappedVersion", new TableInfo.Column("mappedVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTask = new HashSet<TableInfo.ForeignKey>(5);
        // The keys form a set, so the order of these five lines does not have to match the order
        // in the CREATE statement.
        _foreignKeysTask.add(new TableInfo.ForeignKey("taskSeverities", "NO ACTION", "NO ACTION", Arrays.asList("severityKey"), Arrays.asList("key")));
        _foreignKeysTask.add(new TableInfo.ForeignKey("categories", "NO ACTION", "NO ACTION", Arrays.asList("categoryKey"), Arrays.asList("key")));
        _foreignKeysTask.add(new TableInfo.ForeignKey("taskComplexities", "NO ACTION", "NO ACTION", Arrays.asList("complexityKey"), Arrays.asList("key")));
        _foreignKeysTask.add(new TableInfo.ForeignKey("checklists", "NO ACTION", "NO ACTION", Arrays.asList("checklistKey"), Arrays.asList("key")));
        // taskLocationKey is nullable, so a task without a location satisfies this key.
        _foreignKeysTask.add(new TableInfo.ForeignKey("locations", "NO ACTION", "NO ACTION", Arrays.asList("taskLocationKey"), Arrays.asList("key")));
        final HashSet<TableInfo.Index> _indicesTask = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTask = new TableInfo("tasks", _columnsTask, _foreignKeysTask, _indicesTask);
        final TableInfo _existingTask = TableInfo.read(_db, "tasks");
        if (!_infoTask.equals(_existingTask)) {
          return new RoomOpenHelper.ValidationResult(false, "tasks(com.bridabex.checklist.persistence.database.entity.Task).\n"
                  + " Expected:\n" + _infoTask + "\n"
                  + " Found:\n" + _existingTask);
        }
        // 13 columns, with longitude and latitude expected as nullable REAL, and one key back to
        // TaskExecution.
        final HashMap<String, TableInfo.Column> _columnsSuspiciousActivity = new HashMap<String, TableInfo.Column>(13);
        _columnsSuspiciousActivity.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuspiciousActivity.put("taskExecutionKey", new TableInfo.Column("taskExecutionKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuspiciousActivity.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuspiciousActivity.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuspiciousActivity.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuspiciousActivity.put("appInstanceId", new TableInfo.Column("appInstanceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuspiciousActivity.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuspiciousActivity.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuspiciousActivity.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuspiciousActivity.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuspiciousActivity.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuspiciousActivity.put("mappedVersion", new TableInfo.Column("mappedVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuspiciousActivity.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSuspiciousActivity = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSuspiciousActivity.add(new TableInfo.ForeignKey("TaskExecution", "NO ACTION", "NO ACTION", Arrays.asList("taskExecutionKey"), Arrays.asList("key")));
        final HashSet<TableInfo.Index> _indicesSuspiciousActivity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSuspiciousActivity = new TableInfo("suspiciousActivity", _columnsSuspiciousActivity, _foreignKeysSuspiciousActivity, _indicesSuspiciousActivity);
        final TableInfo _existingSuspiciousActivity = TableInfo.read(_db, "suspiciousActivity");
        if (!_infoSuspiciousActivity.equals(_existingSuspiciousActivity)) {
          return new RoomOpenHelper.ValidationResult(false, "suspiciousActivity(com.bridabex.checklist.persistence.database.entity.SuspiciousActivity).\n"
                  + " Expected:\n" + _infoSuspiciousActivity + "\n"
                  + " Found:\n" + _existingSuspiciousActivity);
        }
        // 13 columns, with timeLimitType required and startTime and endTime nullable.
        final HashMap<String, TableInfo.Column> _columnsTimeLimit = new HashMap<String, TableInfo.Column>(13);
        _columnsTimeLimit.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeLimit.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeLimit.put("desc", new TableInfo.Column("desc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeLimit.put("timeLimitType", new TableInfo.Column("timeLimitType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeLimit.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeLimit.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeLimit.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeLimit.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeLimit.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeLimit.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeLimit.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeLimit.put("mappedVersion", new TableInfo.Column("mappedVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeLimit.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimeLimit = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTimeLimit = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTimeLimit = new TableInfo("timeLimits", _columnsTimeLimit, _foreignKeysTimeLimit, _indicesTimeLimit);
        final TableInfo _existingTimeLimit = TableInfo.read(_db, "timeLimits");
        if (!_infoTimeLimit.equals(_existingTimeLimit)) {
          return new RoomOpenHelper.ValidationResult(false, "timeLimits(com.bridabex.checklist.persistence.database.entity.TimeLimit).\n"
                  + " Expected:\n" + _infoTimeLimit + "\n"
                  + " Found:\n" + _existingTimeLimit);
        }
        // The locations table, for the TaskLocation entity, has 10 columns and no keys of its own.
        final HashMap<String, TableInfo.Column> _columnsTaskLocation = new HashMap<String, TableInfo.Column>(10);
        _columnsTaskLocation.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskLocation.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskLocation.put("desc", new TableInfo.Column("desc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskLocation.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskLocation.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskLocation.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskLocation.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskLocation.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskLocation.put("mappedVersion", new TableInfo.Column("mappedVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskLocation.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaskLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskLocation = new TableInfo("locations", _columnsTaskLocation, _foreignKeysTaskLocation, _indicesTaskLocation);
        final TableInfo _existingTaskLocation = TableInfo.read(_db, "locations");
        if (!_infoTaskLocation.equals(_existingTaskLocation)) {
          return new RoomOpenHelper.ValidationResult(false, "locations(com.bridabex.checklist.persistence.database.entity.TaskLocation).\n"
                  + " Expected:\n" + _infoTaskLocation + "\n"
                  + " Found:\n" + _existingTaskLocation);
        }
        // 10 columns; name and desc are required, and the table has no keys.
        final HashMap<String, TableInfo.Column> _columnsTaskComplexity = new HashMap<String, TableInfo.Column>(10);
        _columnsTaskComplexity.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskComplexity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskComplexity.put("desc", new TableInfo.Column("desc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskComplexity.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskComplexity.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskComplexity.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskComplexity.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskComplexity.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskComplexity.put("mappedVersion", new TableInfo.Column("mappedVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskComplexity.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskComplexity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaskComplexity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskComplexity = new TableInfo("taskComplexities", _columnsTaskComplexity, _foreignKeysTaskComplexity, _indicesTaskComplexity);
        final TableInfo _existingTaskComplexity = TableInfo.read(_db, "taskComplexities");
        if (!_infoTaskComplexity.equals(_existingTaskComplexity)) {
          return new RoomOpenHelper.ValidationResult(false, "taskComplexities(com.bridabex.checklist.persistence.database.entity.TaskComplexity).\n"
                  + " Expected:\n" + _infoTaskComplexity + "\n"
                  + " Found:\n" + _existingTaskComplexity);
        }
        // Same 10-column shape as taskComplexities, also without keys.
        final HashMap<String, TableInfo.Column> _columnsTaskSeverity = new HashMap<String, TableInfo.Column>(10);
        _columnsTaskSeverity.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskSeverity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskSeverity.put("desc", new TableInfo.Column("desc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskSeverity.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskSeverity.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskSeverity.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskSeverity.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskSeverity.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskSeverity.put("mappedVersion", new TableInfo.Column("mappedVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskSeverity.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskSeverity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaskSeverity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskSeverity = new TableInfo("taskSeverities", _columnsTaskSeverity, _foreignKeysTaskSeverity, _indicesTaskSeverity);
        final TableInfo _existingTaskSeverity = TableInfo.read(_db, "taskSeverities");
        if (!_infoTaskSeverity.equals(_existingTaskSeverity)) {
          return new RoomOpenHelper.ValidationResult(false, "taskSeverities(com.bridabex.checklist.persistence.database.entity.TaskSeverity).\n"
                  + " Expected:\n" + _infoTaskSeverity + "\n"
                  + " Found:\n" + _existingTaskSeverity);
        }
        // 14 columns and one key, from taskInputKey to taskInputs.
        final HashMap<String, TableInfo.Column> _columnsTaskInputChoice = new HashMap<String, TableInfo.Column>(14);
        _columnsTaskInputChoice.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputChoice.put("displayOrder", new TableInfo.Column("displayOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputChoice.put("choice", new TableInfo.Column("choice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputChoice.put("taskInputKey", new TableInfo.Column("taskInputKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputChoice.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputChoice.put("childTaskInputKey", new TableInfo.Column("childTaskInputKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputChoice.put("updatedBy", new TableInfo.Column("updatedBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputChoice.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputChoice.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputChoice.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputChoice.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputChoice.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputChoice.put("mappedVersion", new TableInfo.Column("mappedVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputChoice.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskInputChoice = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTaskInputChoice.add(new TableInfo.ForeignKey("taskInputs", "NO ACTION", "NO ACTION", Arrays.asList("taskInputKey"), Arrays.asList("key")));
        final HashSet<TableInfo.Index> _indicesTaskInputChoice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskInputChoice = new TableInfo("taskInputChoices", _columnsTaskInputChoice, _foreignKeysTaskInputChoice, _indicesTaskInputChoice);
        final TableInfo _existingTaskInputChoice = TableInfo.read(_db, "taskInputChoices");
        if (!_infoTaskInputChoice.equals(_existingTaskInputChoice)) {
          return new RoomOpenHelper.ValidationResult(false, "taskInputChoices(com.bridabex.checklist.persistence.database.entity.TaskInputChoice).\n"
                  + " Expected:\n" + _infoTaskInputChoice + "\n"
                  + " Found:\n" + _existingTaskInputChoice);
        }
        // 15 columns. Unlike taskInputChoices it expects no foreign key at all.
        final HashMap<String, TableInfo.Column> _columnsTaskInputChoiceMetaExec = new HashMap<String, TableInfo.Column>(15);
        _columnsTaskInputChoiceMetaExec.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputChoiceMetaExec.put("displayOrder", new TableInfo.Column("displayOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputChoiceMetaExec.put("choice", new TableInfo.Column("choice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputChoiceMetaExec.put("taskInputMetaExecKey", new TableInfo.Column("taskInputMetaExecKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputChoiceMetaExec.put("taskInputChoiceKey", new TableInfo.Column("taskInputChoiceKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputChoiceMetaExec.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputChoiceMetaExec.put("childTaskInputKey", new TableInfo.Column("childTaskInputKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputChoiceMetaExec.put("updatedBy", new TableInfo.Column("updatedBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputChoiceMetaExec.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputChoiceMetaExec.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputChoiceMetaExec.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputChoiceMetaExec.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputChoiceMetaExec.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputChoiceMetaExec.put("mappedVersion", new TableInfo.Column("mappedVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInputChoiceMetaExec.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskInputChoiceMetaExec = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaskInputChoiceMetaExec = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskInputChoiceMetaExec = new TableInfo("TaskInputChoiceMetaExec", _columnsTaskInputChoiceMetaExec, _foreignKeysTaskInputChoiceMetaExec, _indicesTaskInputChoiceMetaExec);
        final TableInfo _existingTaskInputChoiceMetaExec = TableInfo.read(_db, "TaskInputChoiceMetaExec");
        if (!_infoTaskInputChoiceMetaExec.equals(_existingTaskInputChoiceMetaExec)) {
          return new RoomOpenHelper.ValidationResult(false, "TaskInputChoiceMetaExec(com.bridabex.checklist.persistence.database.entity.TaskInputChoiceMetaExec).\n"
                  + " Expected:\n" + _infoTaskInputChoiceMetaExec + "\n"
                  + " Found:\n" + _existingTaskInputChoiceMetaExec);
        }
        // 13 columns; userKeyDash is the nullable column that taskUserAssignmentChanges does not
        // have.
        final HashMap<String, TableInfo.Column> _columnsTaskUserAssignmentAssoc = new HashMap<String, TableInfo.Column>(13);
        _columnsTaskUserAssignmentAssoc.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskUserAssignmentAssoc.put("userKey", new TableInfo.Column("userKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskUserAssignmentAssoc.put("taskKey", new TableInfo.Column("taskKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskUserAssignmentAssoc.put("days", new TableInfo.Column("days", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskUserAssignmentAssoc.put("userKeyDash", new TableInfo.Column("userKeyDash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskUserAssignmentAssoc.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskUserAssignmentAssoc.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskUserAssignmentAssoc.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskUserAssignmentAssoc.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskUserAssignmentAssoc.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskUserAssignmentAssoc.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskUserAssignmentAssoc.put("mappedVersion", new TableInfo.Column("mappedVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskUserAssignmentAssoc.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskUserAssignmentAssoc = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaskUserAssignmentAssoc = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskUserAssignmentAssoc = new TableInfo("taskUserAssignmentAssoc", _columnsTaskUserAssignmentAssoc, _foreignKeysTaskUserAssignmentAssoc, _indicesTaskUserAssignmentAssoc);
        final TableInfo _existingTaskUserAssignmentAssoc = TableInfo.read(_db, "taskUserAssignmentAssoc");
        if (!_infoTaskUserAssignmentAssoc.equals(_existingTaskUserAssignmentAssoc)) {
          return new RoomOpenHelper.ValidationResult(false, "taskUserAssignmentAssoc(com.bridabex.checklist.persistence.database.entity.TaskUserAssignmentAssoc).\n"
                  + " Expected:\n" + _infoTaskUserAssignmentAssoc + "\n"
                  + " Found:\n" + _existingTaskUserAssignmentAssoc);
        }
        // 12 columns, no keys or indices.
        final HashMap<String, TableInfo.Column> _columnsTaskUserAssignmentChanges = new HashMap<String, TableInfo.Column>(12);
        _columnsTaskUserAssignmentChanges.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskUserAssignmentChanges.put("userKey", new TableInfo.Column("userKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskUserAssignmentChanges.put("taskKey", new TableInfo.Column("taskKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskUserAssignmentChanges.put("days", new TableInfo.Column("days", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskUserAssignmentChanges.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskUserAssignmentChanges.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskUserAssignmentChanges.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskUserAssignmentChanges.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskUserAssignmentChanges.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskUserAssignmentChanges.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskUserAssignmentChanges.put("mappedVersion", new TableInfo.Column("mappedVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskUserAssignmentChanges.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskUserAssignmentChanges = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaskUserAssignmentChanges = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskUserAssignmentChanges = new TableInfo("taskUserAssignmentChanges", _columnsTaskUserAssignmentChanges, _foreignKeysTaskUserAssignmentChanges, _indicesTaskUserAssignmentChanges);
        final TableInfo _existingTaskUserAssignmentChanges = TableInfo.read(_db, "taskUserAssignmentChanges");
        if (!_infoTaskUserAssignmentChanges.equals(_existingTaskUserAssignmentChanges)) {
          return new RoomOpenHelper.ValidationResult(false, "taskUserAssignmentChanges(com.bridabex.checklist.persistence.database.entity.TaskUserAssignmentChanges).\n"
                  + " Expected:\n" + _infoTaskUserAssignmentChanges + "\n"
                  + " Found:\n" + _existingTaskUserAssignmentChanges);
        }
        // 12 columns. executionDate, employeeKey and checklistKey are required.
        final HashMap<String, TableInfo.Column> _columnsChecklistRequiredEmployees = new HashMap<String, TableInfo.Column>(12);
        _columnsChecklistRequiredEmployees.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistRequiredEmployees.put("employeeKey", new TableInfo.Column("employeeKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistRequiredEmployees.put("checklistKey", new TableInfo.Column("checklistKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistRequiredEmployees.put("executionDate", new TableInfo.Column("executionDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistRequiredEmployees.put("employeeKeyDash", new TableInfo.Column("employeeKeyDash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistRequiredEmployees.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistRequiredEmployees.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistRequiredEmployees.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistRequiredEmployees.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistRequiredEmployees.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistRequiredEmployees.put("mappedVersion", new TableInfo.Column("mappedVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistRequiredEmployees.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChecklistRequiredEmployees = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChecklistRequiredEmployees = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChecklistRequiredEmployees = new TableInfo("checklistRequiredEmployees", _columnsChecklistRequiredEmployees, _foreignKeysChecklistRequiredEmployees, _indicesChecklistRequiredEmployees);
        final TableInfo _existingChecklistRequiredEmployees = TableInfo.read(_db, "checklistRequiredEmployees");
        if (!_infoChecklistRequiredEmployees.equals(_existingChecklistRequiredEmployees)) {
          return new RoomOpenHelper.ValidationResult(false, "checklistRequiredEmployees(com.bridabex.checklist.persistence.database.entity.ChecklistRequiredEmployees).\n"
                  + " Expected:\n" + _infoChecklistRequiredEmployees + "\n"
                  + " Found:\n" + _existingChecklistRequiredEmployees);
        }
        // Same 12 columns as checklistRequiredEmployees.
        final HashMap<String, TableInfo.Column> _columnsManagerChecklistReview = new HashMap<String, TableInfo.Column>(12);
        _columnsManagerChecklistReview.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManagerChecklistReview.put("employeeKey", new TableInfo.Column("employeeKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManagerChecklistReview.put("checklistKey", new TableInfo.Column("checklistKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManagerChecklistReview.put("executionDate", new TableInfo.Column("executionDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManagerChecklistReview.put("employeeKeyDash", new TableInfo.Column("employeeKeyDash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManagerChecklistReview.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManagerChecklistReview.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManagerChecklistReview.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManagerChecklistReview.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManagerChecklistReview.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManagerChecklistReview.put("mappedVersion", new TableInfo.Column("mappedVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManagerChecklistReview.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysManagerChecklistReview = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesManagerChecklistReview = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoManagerChecklistReview = new TableInfo("managerChecklistReview", _columnsManagerChecklistReview, _foreignKeysManagerChecklistReview, _indicesManagerChecklistReview);
        final TableInfo _existingManagerChecklistReview = TableInfo.read(_db, "managerChecklistReview");
        if (!_infoManagerChecklistReview.equals(_existingManagerChecklistReview)) {
          return new RoomOpenHelper.ValidationResult(false, "managerChecklistReview(com.bridabex.checklist.persistence.database.entity.ManagerChecklistReview).\n"
                  + " Expected:\n" + _infoManagerChecklistReview + "\n"
                  + " Found:\n" + _existingManagerChecklistReview);
        }
        // 11 columns: there is no createdBy entry, and updatedDate is expected to be NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTaskRecurrence = new HashMap<String, TableInfo.Column>(11);
        _columnsTaskRecurrence.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Booleans such as isMultipleOccurrences are stored as INTEGER, since SQLite has no
        // boolean column type.
        _columnsTaskRecurrence.put("isMultipleOccurrences", new TableInfo.Column("isMultipleOccurrences", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskRecurrence.put("cronExpression", new TableInfo.Column("cronExpression", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskRecurrence.put("taskKey", new TableInfo.Column("taskKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskRecurrence.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskRecurrence.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskRecurrence.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskRecurrence.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskRecurrence.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskRecurrence.put("mappedVersion", new TableInfo.Column("mappedVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskRecurrence.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskRecurrence = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaskRecurrence = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskRecurrence = new TableInfo("TaskRecurrence", _columnsTaskRecurrence, _foreignKeysTaskRecurrence, _indicesTaskRecurrence);
        final TableInfo _existingTaskRecurrence = TableInfo.read(_db, "TaskRecurrence");
        if (!_infoTaskRecurrence.equals(_existingTaskRecurrence)) {
          return new RoomOpenHelper.ValidationResult(false, "TaskRecurrence(com.bridabex.checklist.persistence.database.entity.TaskRecurrence).\n"
                  + " Expected:\n" + _infoTaskRecurrence + "\n"
                  + " Found:\n" + _existingTaskRecurrence);
        }
        // Only 9 columns, the fewest in the schema; neither createdBy nor a foreign key is
        // expected.
        final HashMap<String, TableInfo.Column> _columnsTaskRecurrenceSession = new HashMap<String, TableInfo.Column>(9);
        _columnsTaskRecurrenceSession.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskRecurrenceSession.put("taskRecurrenceKey", new TableInfo.Column("taskRecurrenceKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskRecurrenceSession.put("sessionKey", new TableInfo.Column("sessionKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskRecurrenceSession.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskRecurrenceSession.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskRecurrenceSession.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskRecurrenceSession.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskRecurrenceSession.put("mappedVersion", new TableInfo.Column("mappedVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskRecurrenceSession.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskRecurrenceSession = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaskRecurrenceSession = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskRecurrenceSession = new TableInfo("TaskRecurrenceSessions", _columnsTaskRecurrenceSession, _foreignKeysTaskRecurrenceSession, _indicesTaskRecurrenceSession);
        final TableInfo _existingTaskRecurrenceSession = TableInfo.read(_db, "TaskRecurrenceSessions");
        if (!_infoTaskRecurrenceSession.equals(_existingTaskRecurrenceSession)) {
          return new RoomOpenHelper.ValidationResult(false, "TaskRecurrenceSessions(com.bridabex.checklist.persistence.database.entity.TaskRecurrenceSession).\n"
                  + " Expected:\n" + _infoTaskRecurrenceSession + "\n"
                  + " Found:\n" + _existingTaskRecurrenceSession);
        }
        // 13 columns; the one expected key leads from taskRecurrenceKey to TaskRecurrence.
        final HashMap<String, TableInfo.Column> _columnsTaskRecurrenceMetaExec = new HashMap<String, TableInfo.Column>(13);
        _columnsTaskRecurrenceMetaExec.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskRecurrenceMetaExec.put("isMultipleOccurrences", new TableInfo.Column("isMultipleOccurrences", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskRecurrenceMetaExec.put("cronExpression", new TableInfo.Column("cronExpression", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskRecurrenceMetaExec.put("taskRecurrenceKey", new TableInfo.Column("taskRecurrenceKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskRecurrenceMetaExec.put("taskKey", new TableInfo.Column("taskKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskRecurrenceMetaExec.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskRecurrenceMetaExec.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskRecurrenceMetaExec.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskRecurrenceMetaExec.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskRecurrenceMetaExec.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskRecurrenceMetaExec.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskRecurrenceMetaExec.put("mappedVersion", new TableInfo.Column("mappedVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskRecurrenceMetaExec.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskRecurrenceMetaExec = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTaskRecurrenceMetaExec.add(new TableInfo.ForeignKey("TaskRecurrence", "NO ACTION", "NO ACTION", Arrays.asList("taskRecurrenceKey"), Arrays.asList("key")));
        final HashSet<TableInfo.Index> _indicesTaskRecurrenceMetaExec = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskRecurrenceMetaExec = new TableInfo("TaskRecurrenceMetaExec", _columnsTaskRecurrenceMetaExec, _foreignKeysTaskRecurrenceMetaExec, _indicesTaskRecurrenceMetaExec);
        final TableInfo _existingTaskRecurrenceMetaExec = TableInfo.read(_db, "TaskRecurrenceMetaExec");
        if (!_infoTaskRecurrenceMetaExec.equals(_existingTaskRecurrenceMetaExec)) {
          return new RoomOpenHelper.ValidationResult(false, "TaskRecurrenceMetaExec(com.bridabex.checklist.persistence.database.entity.TaskRecurrenceMetaExec).\n"
                  + " Expected:\n" + _infoTaskRecurrenceMetaExec + "\n"
                  + " Found:\n" + _existingTaskRecurrenceMetaExec);
        }
        // 11 columns; only taskRecurrenceSessionKey is expected to carry a key.
        final HashMap<String, TableInfo.Column> _columnsTaskRecurrenceSessionMetaExec = new HashMap<String, TableInfo.Column>(11);
        _columnsTaskRecurrenceSessionMetaExec.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskRecurrenceSessionMetaExec.put("taskRecurrenceSessionKey", new TableInfo.Column("taskRecurrenceSessionKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskRecurrenceSessionMetaExec.put("taskRecurrenceKey", new TableInfo.Column("taskRecurrenceKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskRecurrenceSessionMetaExec.put("sessionKey", new TableInfo.Column("sessionKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskRecurrenceSessionMetaExec.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskRecurrenceSessionMetaExec.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskRecurrenceSessionMetaExec.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskRecurrenceSessionMetaExec.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskRecurrenceSessionMetaExec.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskRecurrenceSessionMetaExec.put("mappedVersion", new TableInfo.Column("mappedVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskRecurrenceSessionMetaExec.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskRecurrenceSessionMetaExec = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTaskRecurrenceSessionMetaExec.add(new TableInfo.ForeignKey("TaskRecurrenceSessions", "NO ACTION", "NO ACTION", Arrays.asList("taskRecurrenceSessionKey"), Arrays.asList("key")));
        final HashSet<TableInfo.Index> _indicesTaskRecurrenceSessionMetaExec = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskRecurrenceSessionMetaExec = new TableInfo("TaskRecurrenceSessionMetaExec", _columnsTaskRecurrenceSessionMetaExec, _foreignKeysTaskRecurrenceSessionMetaExec, _indicesTaskRecurrenceSessionMetaExec);
        final TableInfo _existingTaskRecurrenceSessionMetaExec = TableInfo.read(_db, "TaskRecurrenceSessionMetaExec");
        if (!_infoTaskRecurrenceSessionMetaExec.equals(_existingTaskRecurrenceSessionMetaExec)) {
          return new RoomOpenHelper.ValidationResult(false, "TaskRecurrenceSessionMetaExec(com.bridabex.checklist.persistence.database.entity.TaskRecurrenceSessionMetaExec).\n"
                  + " Expected:\n" + _infoTaskRecurrenceSessionMetaExec + "\n"
                  + " Found:\n" + _existingTaskRecurrenceSessionMetaExec);
        }
        // 12 columns and one key, from sessionDayKey to SessionDays.
        final HashMap<String, TableInfo.Column> _columnsSessionDayMetaExec = new HashMap<String, TableInfo.Column>(12);
        _columnsSessionDayMetaExec.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionDayMetaExec.put("sessionDayKey", new TableInfo.Column("sessionDayKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionDayMetaExec.put("sessionKey", new TableInfo.Column("sessionKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionDayMetaExec.put("day", new TableInfo.Column("day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionDayMetaExec.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionDayMetaExec.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionDayMetaExec.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionDayMetaExec.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionDayMetaExec.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionDayMetaExec.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionDayMetaExec.put("mappedVersion", new TableInfo.Column("mappedVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionDayMetaExec.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSessionDayMetaExec = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSessionDayMetaExec.add(new TableInfo.ForeignKey("SessionDays", "NO ACTION", "NO ACTION", Arrays.asList("sessionDayKey"), Arrays.asList("key")));
        final HashSet<TableInfo.Index> _indicesSessionDayMetaExec = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSessionDayMetaExec = new TableInfo("SessionDayMetaExec", _columnsSessionDayMetaExec, _foreignKeysSessionDayMetaExec, _indicesSessionDayMetaExec);
        final TableInfo _existingSessionDayMetaExec = TableInfo.read(_db, "SessionDayMetaExec");
        if (!_infoSessionDayMetaExec.equals(_existingSessionDayMetaExec)) {
          return new RoomOpenHelper.ValidationResult(false, "SessionDayMetaExec(com.bridabex.checklist.persistence.database.entity.SessionDayMetaExec).\n"
                  + " Expected:\n" + _infoSessionDayMetaExec + "\n"
                  + " Found:\n" + _existingSessionDayMetaExec);
        }
        // 15 columns and one key, from sessionKey to Sessions.
        final HashMap<String, TableInfo.Column> _columnsSessionMetaExec = new HashMap<String, TableInfo.Column>(15);
        _columnsSessionMetaExec.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionMetaExec.put("sessionKey", new TableInfo.Column("sessionKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionMetaExec.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionMetaExec.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionMetaExec.put("startTime", new TableInfo.Column("startTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionMetaExec.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionMetaExec.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionMetaExec.put("displayOrder", new TableInfo.Column("displayOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionMetaExec.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionMetaExec.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionMetaExec.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionMetaExec.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionMetaExec.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionMetaExec.put("mappedVersion", new TableInfo.Column("mappedVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionMetaExec.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSessionMetaExec = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSessionMetaExec.add(new TableInfo.ForeignKey("Sessions", "NO ACTION", "NO ACTION", Arrays.asList("sessionKey"), Arrays.asList("key")));
        final HashSet<TableInfo.Index> _indicesSessionMetaExec = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSessionMetaExec = new TableInfo("SessionMetaExec", _columnsSessionMetaExec, _foreignKeysSessionMetaExec, _indicesSessionMetaExec);
        final TableInfo _existingSessionMetaExec = TableInfo.read(_db, "SessionMetaExec");
        if (!_infoSessionMetaExec.equals(_existingSessionMetaExec)) {
          return new RoomOpenHelper.ValidationResult(false, "SessionMetaExec(com.bridabex.checklist.persistence.database.entity.SessionMetaExec).\n"
                  + " Expected:\n" + _infoSessionMetaExec + "\n"
                  + " Found:\n" + _existingSessionMetaExec);
        }
        // 10 columns, without createdBy and with updatedDate required.
        final HashMap<String, TableInfo.Column> _columnsSessionDay = new HashMap<String, TableInfo.Column>(10);
        _columnsSessionDay.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionDay.put("sessionKey", new TableInfo.Column("sessionKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionDay.put("day", new TableInfo.Column("day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionDay.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionDay.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionDay.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionDay.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionDay.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionDay.put("mappedVersion", new TableInfo.Column("mappedVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionDay.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSessionDay = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSessionDay = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSessionDay = new TableInfo("SessionDays", _columnsSessionDay, _foreignKeysSessionDay, _indicesSessionDay);
        final TableInfo _existingSessionDay = TableInfo.read(_db, "SessionDays");
        if (!_infoSessionDay.equals(_existingSessionDay)) {
          return new RoomOpenHelper.ValidationResult(false, "SessionDays(com.bridabex.checklist.persistence.database.entity.SessionDay).\n"
                  + " Expected:\n" + _infoSessionDay + "\n"
                  + " Found:\n" + _existingSessionDay);
        }
        // 13 columns; startTime required, displayOrder a nullable INTEGER.
        final HashMap<String, TableInfo.Column> _columnsSession = new HashMap<String, TableInfo.Column>(13);
        _columnsSession.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("startTime", new TableInfo.Column("startTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("displayOrder", new TableInfo.Column("displayOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("mappedVersion", new TableInfo.Column("mappedVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSession = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSession = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSession = new TableInfo("Sessions", _columnsSession, _foreignKeysSession, _indicesSession);
        final TableInfo _existingSession = TableInfo.read(_db, "Sessions");
        if (!_infoSession.equals(_existingSession)) {
          return new RoomOpenHelper.ValidationResult(false, "Sessions(com.bridabex.checklist.persistence.database.entity.Session).\n"
                  + " Expected:\n" + _infoSession + "\n"
                  + " Found:\n" + _existingSession);
        }
        // 11 columns for the TaskAdditionalContent table. The entity class named in the message
        // below differs from the table name.
        final HashMap<String, TableInfo.Column> _columnsNomeTaskAdditionalContent = new HashMap<String, TableInfo.Column>(11);
        _columnsNomeTaskAdditionalContent.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNomeTaskAdditionalContent.put("taskKey", new TableInfo.Column("taskKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNomeTaskAdditionalContent.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNomeTaskAdditionalContent.put("subTitle", new TableInfo.Column("subTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNomeTaskAdditionalContent.put("htmlDescription", new TableInfo.Column("htmlDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNomeTaskAdditionalContent.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNomeTaskAdditionalContent.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNomeTaskAdditionalContent.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNomeTaskAdditionalContent.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNomeTaskAdditionalContent.put("mappedVersion", new TableInfo.Column("mappedVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNomeTaskAdditionalContent.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNomeTaskAdditionalContent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNomeTaskAdditionalContent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNomeTaskAdditionalContent = new TableInfo("TaskAdditionalContent", _columnsNomeTaskAdditionalContent, _foreignKeysNomeTaskAdditionalContent, _indicesNomeTaskAdditionalContent);
        final TableInfo _existingNomeTaskAdditionalContent = TableInfo.read(_db, "TaskAdditionalContent");
        if (!_infoNomeTaskAdditionalContent.equals(_existingNomeTaskAdditionalContent)) {
          return new RoomOpenHelper.ValidationResult(false, "TaskAdditionalContent(com.bridabex.checklist.persistence.database.entity.NomeTaskAdditionalContent).\n"
                  + " Expected:\n" + _infoNomeTaskAdditionalContent + "\n"
                  + " Found:\n" + _existingNomeTaskAdditionalContent);
        }
        // Reached only when all 39 tables matched. Tables that are not listed here, such as
        // room_master_table, are never checked.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e70deec3c1c1b584402eadd86cdefc2a", "674ba9bd9f856b6bc7ed7f3d74c0629b");
    // The file name comes from the builder's configuration, and the RoomOpenHelper becomes the
    // callback, so create, upgrade and open events reach the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    // The factory is the one set on the builder. The returned helper opens the file only when a
    // database is first requested from it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the tables whose changes Room reports to observing queries.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: there are no FTS shadow tables and no database views to map onto base
    // tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Holds the SQL table names, such as categories and locations, not the entity class names. A
    // table left out of this list would change without notifying observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TaskExecution", "ChecklistMetaExec", "TaskMetaExec", "categories", "TaskStep", "taskInputs", "taskInputExecutions", "files", "taskFiles", "checklists", "checklistSchedules", "ChecklistScheduleMetaExec", "taskInputTypes", "taskInputExecutionFiles", "settings", "TaskStepMetaExec", "TaskInputMetaExec", "TaskFileMetaExec", "tasks", "suspiciousActivity", "timeLimits", "locations", "taskComplexities", "taskSeverities", "taskInputChoices", "TaskInputChoiceMetaExec", "taskUserAssignmentAssoc", "taskUserAssignmentChanges", "checklistRequiredEmployees", "managerChecklistReview", "TaskRecurrence", "TaskRecurrenceSessions", "TaskRecurrenceMetaExec", "TaskRecurrenceSessionMetaExec", "SessionDayMetaExec", "SessionMetaExec", "SessionDays", "Sessions", "TaskAdditionalContent");
  }

  // Empties all 39 tables in one transaction but keeps their structure. A failure part-way rolls
  // every delete back.
  @Override
  public void clearAllTables() {
    // Room forbids this on the main thread, and the check throws there unless the builder allowed
    // main-thread queries.
    super.assertNotMainThread();
    // Getting the writable database here can itself trigger creation or migration if the file has
    // not been opened yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // RoomDatabase's own transaction rather than the raw connection's, so its invalidation
      // tracking sees the deletes and observers of these tables are notified once it ends.
      super.beginTransaction();
      // Moves foreign key checks to commit time, and SQLite switches this setting off again when
      // the transaction ends. Without it, deleting categories at the fourth step would fail while
      // checklists, which are deleted later, still pointed at them.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // TaskExecution goes first, so the cascade from ChecklistMetaExec on the next line finds
      // nothing left to delete.
      _db.execSQL("DELETE FROM `TaskExecution`");
      _db.execSQL("DELETE FROM `ChecklistMetaExec`");
      _db.execSQL("DELETE FROM `TaskMetaExec`");
      // Deferred checks allow this delete while checklists and tasks still reference categories;
      // by commit they are empty too.
      _db.execSQL("DELETE FROM `categories`");
      _db.execSQL("DELETE FROM `TaskStep`");
      _db.execSQL("DELETE FROM `taskInputs`");
      _db.execSQL("DELETE FROM `taskInputExecutions`");
      _db.execSQL("DELETE FROM `files`");
      _db.execSQL("DELETE FROM `taskFiles`");
      _db.execSQL("DELETE FROM `checklists`");
      _db.execSQL("DELETE FROM `checklistSchedules`");
      _db.execSQL("DELETE FROM `ChecklistScheduleMetaExec`");
      _db.execSQL("DELETE FROM `taskInputTypes`");
      _db.execSQL("DELETE FROM `taskInputExecutionFiles`");
      _db.execSQL("DELETE FROM `settings`");
      _db.execSQL("DELETE FROM `TaskStepMetaExec`");
      _db.execSQL("DELETE FROM `TaskInputMetaExec`");
      _db.execSQL("DELETE FROM `TaskFileMetaExec`");
      _db.execSQL("DELETE FROM `tasks`");
      _db.execSQL("DELETE FROM `suspiciousActivity`");
      _db.execSQL("DELETE FROM `timeLimits`");
      _db.execSQL("DELETE FROM `locations`");
      _db.execSQL("DELETE FROM `taskComplexities`");
      _db.execSQL("DELETE FROM `taskSeverities`");
      _db.execSQL("DELETE FROM `taskInputChoices`");
      _db.execSQL("DELETE FROM `TaskInputChoiceMetaExec`");
      _db.execSQL("DELETE FROM `taskUserAssignmentAssoc`");
      _db.execSQL("DELETE FROM `taskUserAssignmentChanges`");
      _db.execSQL("DELETE FROM `checklistRequiredEmployees`");
      _db.execSQL("DELETE FROM `managerChecklistReview`");
      _db.execSQL("DELETE FROM `TaskRecurrence`");
      _db.execSQL("DELETE FROM `TaskRecurrenceSessions`");
      _db.execSQL("DELETE FROM `TaskRecurrenceMetaExec`");
      _db.execSQL("DELETE FROM `TaskRecurrenceSessionMetaExec`");
      _db.execSQL("DELETE FROM `SessionDayMetaExec`");
      _db.execSQL("DELETE FROM `SessionMetaExec`");
      _db.execSQL("DELETE FROM `SessionDays`");
      _db.execSQL("DELETE FROM `Sessions`");
      _db.execSQL("DELETE FROM `TaskAdditionalContent`");
      // Reached only when all 39 deletes succeeded. Otherwise endTransaction rolls them back.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back. At commit the deferred key checks run against empty tables, so
      // nothing is violated.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When this method was called within an outer
      // transaction, the file is left at its old size.
      if (!_db.inTransaction()) {
        // Rebuilds the file, releasing the pages freed by the deletes back to the file system.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Room reads this map when the database object is set up, to resolve the type converter
  // instances each DAO asks for.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // One entry per DAO interface, 39 in all, each value coming from that DAO's implementation.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CategoryDao.class, CategoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChecklistDao.class, ChecklistDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChecklistMetaExecDao.class, ChecklistMetaExecDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChecklistRequiredEmployeesDao.class, ChecklistRequiredEmployeesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChecklistScheduleDao.class, ChecklistScheduleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChecklistScheduleMetaExecDao.class, ChecklistScheduleMetaExecDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FileDao.class, FileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ManagerReviewDao.class, ManagerReviewDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SessionDao.class, SessionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SessionDayDao.class, SessionDayDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SessionDayMetaExecDao.class, SessionDayMetaExecDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SessionMetaExecDao.class, SessionMetaExecDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SettingsDao.class, SettingsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SuspiciousActivityDao.class, SuspiciousActivityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TaskAdditionalContentDao.class, TaskAdditionalContentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TaskComplexityDao.class, TaskComplexityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TaskDao.class, TaskDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TaskExecutionDao.class, TaskExecutionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TaskFileDao.class, TaskFileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TaskFileMetaExecDao.class, TaskFileMetaExecDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TaskInputChoiceDao.class, TaskInputChoiceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TaskInputChoiceMetaExecDao.class, TaskInputChoiceMetaExecDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TaskInputDao.class, TaskInputDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TaskInputExecutionDao.class, TaskInputExecutionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TaskInputExecutionFileDao.class, TaskInputExecutionFileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TaskInputMetaExecDao.class, TaskInputMetaExecDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TaskInputTypeDao.class, TaskInputTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TaskLocationDao.class, TaskLocationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TaskMetaExecDao.class, TaskMetaExecDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TaskRecurrenceDao.class, TaskRecurrenceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TaskRecurrenceMetaExecDao.class, TaskRecurrenceMetaExecDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TaskRecurrenceSessionDao.class, TaskRecurrenceSessionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TaskRecurrenceSessionMetaExecDao.class, TaskRecurrenceSessionMetaExecDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TaskSeverityDao.class, TaskSeverityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TaskStepDao.class, TaskStepDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TaskStepMetaExecDao.class, TaskStepMetaExecDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TaskUserAssignmentAssocDao.class, TaskUserAssignmentAssocDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TaskUserAssignmentChangesDao.class, TaskUserAssignmentChangesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TimeLimitDao.class, TimeLimitDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Empty: no auto-migration spec class has to be supplied when the database is built.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns no automatic migrations, so any upgrade to version 26 relies on what the builder was
  // configured with.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // A new empty list on each call.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked lazy creation. The first check reads the volatile field without a lock; the
  // second, inside synchronized(this), keeps two threads that both saw null from each building a
  // DAO. Example: threads A and B both find null, A takes the lock and builds the DAO, then B
  // takes it, finds the field set and returns A's instance.
  @Override
  public TaskExecutionDao executionDao() {
    if (_executionDao != null) {
      return _executionDao;
    } else {
      // The lock is the database object, the same monitor every other DAO getter here uses, so
      // first calls to different getters briefly wait on each other.
      synchronized(this) {
        if(_executionDao == null) {
          _executionDao = new TaskExecutionDao_Impl(this);
        }
        return _executionDao;
      }
    }
  }

  // Once the field is set, every later call returns it without taking the lock.
  @Override
  public SuspiciousActivityDao suspiciousActivityDao() {
    if (_suspiciousActivityDao != null) {
      return _suspiciousActivityDao;
    } else {
      synchronized(this) {
        if(_suspiciousActivityDao == null) {
          _suspiciousActivityDao = new SuspiciousActivityDao_Impl(this);
        }
        return _suspiciousActivityDao;
      }
    }
  }

  // Returns a TaskUserAssignmentChangesDao under the shorter getter name. Same lazy, locked
  // creation as the other getters.
  @Override
  public TaskUserAssignmentChangesDao taskAssignmentChangesDao() {
    if (_taskAssignmentChangesDao != null) {
      return _taskAssignmentChangesDao;
    } else {
      synchronized(this) {
        if(_taskAssignmentChangesDao == null) {
          _taskAssignmentChangesDao = new TaskUserAssignmentChangesDao_Impl(this);
        }
        return _taskAssignmentChangesDao;
      }
    }
  }

  // The DAO is built with this database, so its queries run against this helper's connection.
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

  // Returns the TaskStepDao held in _stepsDao, creating it on the first call.
  @Override
  public TaskStepDao stepsDao() {
    if (_stepsDao != null) {
      return _stepsDao;
    } else {
      synchronized(this) {
        if(_stepsDao == null) {
          _stepsDao = new TaskStepDao_Impl(this);
        }
        return _stepsDao;
      }
    }
  }

  // The second check inside the lock is what stops a thread that waited on the lock from replacing
  // an instance that has just been built.
  @Override
  public TaskAdditionalContentDao taskAdditionalContentDao() {
    if (_taskAdditionalContentDao != null) {
      return _taskAdditionalContentDao;
    } else {
      synchronized(this) {
        if(_taskAdditionalContentDao == null) {
          _taskAdditionalContentDao = new TaskAdditionalContentDao_Impl(this);
        }
        return _taskAdditionalContentDao;
      }
    }
  }

  // Builds CategoryDao_Impl on first use; later calls from any thread get that same object.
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

  // The first caller pays for construction; the volatile read keeps later calls cheap.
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

  // Same pattern: unlocked check, then locked check and construction.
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

  // The lazily created DAO lives as long as this database object; nothing here resets the field.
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

  // Builds ChecklistRequiredEmployeesDao_Impl once, under the database lock.
  @Override
  public ChecklistRequiredEmployeesDao checklistRequiredEmployeesDao() {
    if (_checklistRequiredEmployeesDao != null) {
      return _checklistRequiredEmployeesDao;
    } else {
      synchronized(this) {
        if(_checklistRequiredEmployeesDao == null) {
          _checklistRequiredEmployeesDao = new ChecklistRequiredEmployeesDao_Impl(this);
        }
        return _checklistRequiredEmployeesDao;
      }
    }
  }

  // The getter name matches the field, ManagerReviewDao, rather than the managerChecklistReview
  // table name.
  @Override
  public ManagerReviewDao managerReviewDao() {
    if (_managerReviewDao != null) {
      return _managerReviewDao;
    } else {
      synchronized(this) {
        if(_managerReviewDao == null) {
          _managerReviewDao = new ManagerReviewDao_Impl(this);
        }
        return _managerReviewDao;
      }
    }
  }

  // One TaskDao per database object, created on the first call.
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

  // Unlocked fast path first; the lock is taken only while the field is still null.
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

  // Creates TaskInputDao_Impl the first time and returns the cached instance afterwards.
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

  // Like the other getters, it never returns null: the locked branch always assigns before
  // returning.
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

  // Built on first request and then shared.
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

  // The value is read again inside the lock, so a DAO set by another thread in the meantime is the
  // one returned.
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

  // Creates SettingsDao_Impl once; all later calls return the cached field.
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

  // Lazy, locked creation of the TaskMetaExecDao.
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

  // The getter keeps the lower-case "meta" of its field while returning a TaskStepMetaExecDao.
  @Override
  public TaskStepMetaExecDao taskStepmetaExecDao() {
    if (_taskStepmetaExecDao != null) {
      return _taskStepmetaExecDao;
    } else {
      synchronized(this) {
        if(_taskStepmetaExecDao == null) {
          _taskStepmetaExecDao = new TaskStepMetaExecDao_Impl(this);
        }
        return _taskStepmetaExecDao;
      }
    }
  }

  // Built once under the database lock and then returned without locking.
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

  // First call creates TaskFileMetaExecDao_Impl; later calls skip the lock.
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

  // Returns a TimeLimitDao under the plural getter name.
  @Override
  public TimeLimitDao timeLimitsDao() {
    if (_timeLimitsDao != null) {
      return _timeLimitsDao;
    } else {
      synchronized(this) {
        if(_timeLimitsDao == null) {
          _timeLimitsDao = new TimeLimitDao_Impl(this);
        }
        return _timeLimitsDao;
      }
    }
  }

  // Same double-checked creation as the other DAO getters.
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

  // The object is constructed only while the lock is held, and written to the volatile field
  // there.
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

  // Creates TaskSeverityDao_Impl on first use.
  @Override
  public TaskSeverityDao taskSeverityDao() {
    if (_taskSeverityDao != null) {
      return _taskSeverityDao;
    } else {
      synchronized(this) {
        if(_taskSeverityDao == null) {
          _taskSeverityDao = new TaskSeverityDao_Impl(this);
        }
        return _taskSeverityDao;
      }
    }
  }

  // One instance per database object, created lazily.
  @Override
  public TaskInputChoiceDao taskInputChoiceDao() {
    if (_taskInputChoiceDao != null) {
      return _taskInputChoiceDao;
    } else {
      synchronized(this) {
        if(_taskInputChoiceDao == null) {
          _taskInputChoiceDao = new TaskInputChoiceDao_Impl(this);
        }
        return _taskInputChoiceDao;
      }
    }
  }

  // Built inside the lock when the field is still null, returned straight away otherwise.
  @Override
  public TaskInputChoiceMetaExecDao taskInputChoiceMetaExecDao() {
    if (_taskInputChoiceMetaExecDao != null) {
      return _taskInputChoiceMetaExecDao;
    } else {
      synchronized(this) {
        if(_taskInputChoiceMetaExecDao == null) {
          _taskInputChoiceMetaExecDao = new TaskInputChoiceMetaExecDao_Impl(this);
        }
        return _taskInputChoiceMetaExecDao;
      }
    }
  }

  // Lazy creation of the ChecklistScheduleMetaExecDao, shared afterwards.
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

  // Returns a DAO although the getter name has no Dao suffix; it is created on the first call.
  @Override
  public TaskUserAssignmentAssocDao taskUserAssignmentAssoc() {
    if (_taskUserAssignmentAssoc != null) {
      return _taskUserAssignmentAssoc;
    } else {
      synchronized(this) {
        if(_taskUserAssignmentAssoc == null) {
          _taskUserAssignmentAssoc = new TaskUserAssignmentAssocDao_Impl(this);
        }
        return _taskUserAssignmentAssoc;
      }
    }
  }

  // Creates TaskRecurrenceDao_Impl once, under the database lock.
  @Override
  public TaskRecurrenceDao taskRecurrenceDao() {
    if (_taskRecurrenceDao != null) {
      return _taskRecurrenceDao;
    } else {
      synchronized(this) {
        if(_taskRecurrenceDao == null) {
          _taskRecurrenceDao = new TaskRecurrenceDao_Impl(this);
        }
        return _taskRecurrenceDao;
      }
    }
  }

  // Unlocked read first, locked creation only when still null.
  @Override
  public TaskRecurrenceSessionDao taskRecurrenceSessionDao() {
    if (_taskRecurrenceSessionDao != null) {
      return _taskRecurrenceSessionDao;
    } else {
      synchronized(this) {
        if(_taskRecurrenceSessionDao == null) {
          _taskRecurrenceSessionDao = new TaskRecurrenceSessionDao_Impl(this);
        }
        return _taskRecurrenceSessionDao;
      }
    }
  }

  // The cached TaskRecurrenceMetaExecDao is returned on every call after the first.
  @Override
  public TaskRecurrenceMetaExecDao taskRecurrenceMetaExecDao() {
    if (_taskRecurrenceMetaExecDao != null) {
      return _taskRecurrenceMetaExecDao;
    } else {
      synchronized(this) {
        if(_taskRecurrenceMetaExecDao == null) {
          _taskRecurrenceMetaExecDao = new TaskRecurrenceMetaExecDao_Impl(this);
        }
        return _taskRecurrenceMetaExecDao;
      }
    }
  }

  // Same lazy pattern for the TaskRecurrenceSessionMetaExecDao.
  @Override
  public TaskRecurrenceSessionMetaExecDao taskRecurrenceSessionMetaExecDao() {
    if (_taskRecurrenceSessionMetaExecDao != null) {
      return _taskRecurrenceSessionMetaExecDao;
    } else {
      synchronized(this) {
        if(_taskRecurrenceSessionMetaExecDao == null) {
          _taskRecurrenceSessionMetaExecDao = new TaskRecurrenceSessionMetaExecDao_Impl(this);
        }
        return _taskRecurrenceSessionMetaExecDao;
      }
    }
  }

  // Built once; concurrent first callers wait on the lock and then share the result.
  @Override
  public SessionDayMetaExecDao sessionDayMetaExecDao() {
    if (_sessionDayMetaExecDao != null) {
      return _sessionDayMetaExecDao;
    } else {
      synchronized(this) {
        if(_sessionDayMetaExecDao == null) {
          _sessionDayMetaExecDao = new SessionDayMetaExecDao_Impl(this);
        }
        return _sessionDayMetaExecDao;
      }
    }
  }

  // Creates SessionMetaExecDao_Impl on demand.
  @Override
  public SessionMetaExecDao sessionMetaExecDao() {
    if (_sessionMetaExecDao != null) {
      return _sessionMetaExecDao;
    } else {
      synchronized(this) {
        if(_sessionMetaExecDao == null) {
          _sessionMetaExecDao = new SessionMetaExecDao_Impl(this);
        }
        return _sessionMetaExecDao;
      }
    }
  }

  // The SessionDayDao is created on the first call and kept in its volatile field.
  @Override
  public SessionDayDao sessionDayDao() {
    if (_sessionDayDao != null) {
      return _sessionDayDao;
    } else {
      synchronized(this) {
        if(_sessionDayDao == null) {
          _sessionDayDao = new SessionDayDao_Impl(this);
        }
        return _sessionDayDao;
      }
    }
  }

  // The last of the 39 getters: it builds SessionDao_Impl once and returns that same instance from
  // then on.
  @Override
  public SessionDao sessionDao() {
    if (_sessionDao != null) {
      return _sessionDao;
    } else {
      synchronized(this) {
        if(_sessionDao == null) {
          _sessionDao = new SessionDao_Impl(this);
        }
        return _sessionDao;
      }
    }
  }
}
