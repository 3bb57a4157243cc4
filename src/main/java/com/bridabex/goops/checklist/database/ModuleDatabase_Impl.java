/*
 * Creates, checks and empties a SQLite schema of 33 tables, each keyed by a TEXT `key` column, and
 * hands out the DAOs that work on it. createOpenHelper wraps an anonymous callback whose
 * createAllTables, dropAllTables, onCreate, onOpen and validateMigration methods act on a
 * connection, and passes it to the androidx.sqlite open helper built from the caller's
 * configuration. onOpen enables foreign keys before the invalidation tracker and registered
 * callbacks see the connection. clearAllTables deletes every row in one transaction. Each DAO
 * getter builds its DAO on first use, caches it in a volatile field and passes it this database.
 */
package com.bridabex.goops.checklist.database;

import android.os.Build;

import b.q.f_2;
import b.q.h_2;

import com.bridabex.goops.checklist.database.dao.CategoryDao;
import com.bridabex.goops.checklist.database.dao.CategoryDao_Impl;
import com.bridabex.goops.checklist.database.dao.ChecklistDao;
import com.bridabex.goops.checklist.database.dao.ChecklistDao_Impl;
import com.bridabex.goops.checklist.database.dao.ChecklistMetaExecDao;
import com.bridabex.goops.checklist.database.dao.ChecklistMetaExecDao_Impl;
import com.bridabex.goops.checklist.database.dao.ChecklistScheduleDao;
import com.bridabex.goops.checklist.database.dao.ChecklistScheduleDao_Impl;
import com.bridabex.goops.checklist.database.dao.ChecklistScheduleMetaExecDao;
import com.bridabex.goops.checklist.database.dao.ChecklistScheduleMetaExecDao_Impl;
import com.bridabex.goops.checklist.database.dao.ChecklistTagDao;
import com.bridabex.goops.checklist.database.dao.ChecklistTagDao_Impl;
import com.bridabex.goops.checklist.database.dao.ChecklistTagMetaExecDao;
import com.bridabex.goops.checklist.database.dao.ChecklistTagMetaExecDao_Impl;
import com.bridabex.goops.checklist.database.dao.FileDao;
import com.bridabex.goops.checklist.database.dao.FileDao_Impl;
import com.bridabex.goops.checklist.database.dao.SettingsDao;
import com.bridabex.goops.checklist.database.dao.SettingsDao_Impl;
import com.bridabex.goops.checklist.database.dao.SuspiciousActivityDao;
import com.bridabex.goops.checklist.database.dao.SuspiciousActivityDao_Impl;
import com.bridabex.goops.checklist.database.dao.TagDao;
import com.bridabex.goops.checklist.database.dao.TagDao_Impl;
import com.bridabex.goops.checklist.database.dao.TaskComplexityDao;
import com.bridabex.goops.checklist.database.dao.TaskComplexityDao_Impl;
import com.bridabex.goops.checklist.database.dao.TaskDao;
import com.bridabex.goops.checklist.database.dao.TaskDao_Impl;
import com.bridabex.goops.checklist.database.dao.TaskExecutionDao;
import com.bridabex.goops.checklist.database.dao.TaskExecutionDao_Impl;
import com.bridabex.goops.checklist.database.dao.TaskFileDao;
import com.bridabex.goops.checklist.database.dao.TaskFileDao_Impl;
import com.bridabex.goops.checklist.database.dao.TaskFileMetaExecDao;
import com.bridabex.goops.checklist.database.dao.TaskFileMetaExecDao_Impl;
import com.bridabex.goops.checklist.database.dao.TaskInputChoiceDao;
import com.bridabex.goops.checklist.database.dao.TaskInputChoiceDao_Impl;
import com.bridabex.goops.checklist.database.dao.TaskInputChoiceMetaExecDao;
import com.bridabex.goops.checklist.database.dao.TaskInputChoiceMetaExecDao_Impl;
import com.bridabex.goops.checklist.database.dao.TaskInputDao;
import com.bridabex.goops.checklist.database.dao.TaskInputDao_Impl;
import com.bridabex.goops.checklist.database.dao.TaskInputExecutionDao;
import com.bridabex.goops.checklist.database.dao.TaskInputExecutionDao_Impl;
import com.bridabex.goops.checklist.database.dao.TaskInputExecutionFileDao;
import com.bridabex.goops.checklist.database.dao.TaskInputExecutionFileDao_Impl;
import com.bridabex.goops.checklist.database.dao.TaskInputMetaExecDao;
import com.bridabex.goops.checklist.database.dao.TaskInputMetaExecDao_Impl;
import com.bridabex.goops.checklist.database.dao.TaskInputTypeDao;
import com.bridabex.goops.checklist.database.dao.TaskInputTypeDao_Impl;
import com.bridabex.goops.checklist.database.dao.TaskLocationDao;
import com.bridabex.goops.checklist.database.dao.TaskLocationDao_Impl;
import com.bridabex.goops.checklist.database.dao.TaskMetaExecDao;
import com.bridabex.goops.checklist.database.dao.TaskMetaExecDao_Impl;
import com.bridabex.goops.checklist.database.dao.TaskSeverityDao;
import com.bridabex.goops.checklist.database.dao.TaskSeverityDao_Impl;
import com.bridabex.goops.checklist.database.dao.TaskStepDao;
import com.bridabex.goops.checklist.database.dao.TaskStepDao_Impl;
import com.bridabex.goops.checklist.database.dao.TaskStepMetaExecDao;
import com.bridabex.goops.checklist.database.dao.TaskStepMetaExecDao_Impl;
import com.bridabex.goops.checklist.database.dao.TaskTagDao;
import com.bridabex.goops.checklist.database.dao.TaskTagDao_Impl;
import com.bridabex.goops.checklist.database.dao.TaskTagMetaExecDao;
import com.bridabex.goops.checklist.database.dao.TaskTagMetaExecDao_Impl;
import com.bridabex.goops.checklist.database.dao.TaskUserAssignmentAssocDao;
import com.bridabex.goops.checklist.database.dao.TaskUserAssignmentAssocDao_Impl;
import com.bridabex.goops.checklist.database.dao.TaskUserAssignmentChangesDao;
import com.bridabex.goops.checklist.database.dao.TaskUserAssignmentChangesDao_Impl;
import com.bridabex.goops.checklist.database.dao.TimeLimitDao;
import com.bridabex.goops.checklist.database.dao.TimeLimitDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete ModuleDatabase that keeps the schema text, the list of watched table names and the
 * cached DAO instances together, so adding a table means touching createAllTables, dropAllTables,
 * validateMigration, clearAllTables and createInvalidationTracker alike.
 */
@SuppressWarnings("unchecked")
public final class ModuleDatabase_Impl extends ModuleDatabase {
  /**
   * Every DAO field starts null and is written at most once inside synchronized(this); volatile
   * makes the write visible to threads that read the field without taking the lock on the fast
   * path of the getter.
   */
  private volatile CategoryDao _categoryDao;

  private volatile ChecklistDao _checklistDao;

  private volatile ChecklistMetaExecDao _checklistMetaExecDao;

  private volatile ChecklistScheduleDao _checklistScheduleDao;

  private volatile ChecklistScheduleMetaExecDao _checklistScheduleMetaExecDao;

  private volatile ChecklistTagDao _checklistTagDao;

  private volatile ChecklistTagMetaExecDao _checklistTagMetaExecDao;

  private volatile FileDao _fileDao;

  private volatile SettingsDao _settingsDao;

  private volatile SuspiciousActivityDao _suspiciousActivityDao;

  private volatile TagDao _tagDao;

  /**
   * Returned by taskAssignmentChangesDao, whose name differs from the field; this DAO type has its
   * own backing table, taskUserAssignmentChanges, which declares no foreign key even though it has
   * a taskKey column.
   */
  private volatile TaskUserAssignmentChangesDao _taskUserAssignmentChangesDao;

  private volatile TaskComplexityDao _taskComplexityDao;

  /**
   * Returned by taskDao; the `tasks` table behind the name is the most referenced table in the
   * schema, pointed at by taskInputs, taskSteps, taskTags, taskFiles, taskMetaExecs and
   * taskUserAssignmentAssoc.
   */
  private volatile TaskDao _taskDao;

  private volatile TaskFileDao _taskFileDao;

  private volatile TaskFileMetaExecDao _taskFileMetaExecDao;

  private volatile TaskInputChoiceDao _taskInputChoiceDao;

  private volatile TaskInputChoiceMetaExecDao _taskInputChoiceMetaExecDao;

  private volatile TaskInputDao _taskInputDao;

  private volatile TaskInputExecutionDao _taskInputExecutionDao;

  private volatile TaskInputExecutionFileDao _taskInputExecutionFileDao;

  private volatile TaskInputMetaExecDao _taskInputMetaExecDao;

  private volatile TaskInputTypeDao _taskInputTypeDao;

  /**
   * Returned by taskLocationDao; the matching table is named `locations`, and tasks reach it
   * through their nullable taskLocationKey column.
   */
  private volatile TaskLocationDao _taskLocationDao;

  private volatile TaskMetaExecDao _taskMetaExecDao;

  private volatile TaskSeverityDao _taskSeverityDao;

  /**
   * Returned by stepsDao rather than a getter named after the field, so searches for taskStepDao
   * will not find the accessor.
   */
  private volatile TaskStepDao _taskStepDao;

  /**
   * Returned by taskStepmetaExecDao, whose lower-case "meta" differs from the type name;
   * overriding or calling it needs that exact spelling.
   */
  private volatile TaskStepMetaExecDao _taskStepMetaExecDao;

  private volatile TaskTagDao _taskTagDao;

  private volatile TaskTagMetaExecDao _taskTagMetaExecDao;

  /**
   * Returned by taskUserAssignmentAssoc, the only getter here whose name lacks a Dao suffix.
   */
  private volatile TaskUserAssignmentAssocDao _taskUserAssignmentAssocDao;

  private volatile TimeLimitDao _timeLimitDao;

  /**
   * Declared last but returned by executionDao; backs work on the `taskExecutions` table, which
   * suspiciousActivity and taskInputExecutions reference.
   */
  private volatile TaskExecutionDao _taskExecutionDao;

  /**
   * Double-checked lazy getter: the unlocked null test returns the cached DAO without locking once
   * it exists, and only the first callers enter the lock to build it. The same pattern repeats in
   * every getter below.
   */
  @Override
  public CategoryDao categoryDao() {
    // Fast path: a non-null volatile read means another call already finished constructing the
    // DAO, so it can be returned without synchronizing.
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      // Locks on the database object itself, so all getters share one monitor and two threads
      // asking for different DAOs for the first time run their construction one after the other.
      synchronized(this) {
        // Second test inside the lock: a thread that lost the race finds the field already set by
        // the winner and skips construction, so exactly one CategoryDao_Impl is kept per database.
        if(_categoryDao == null) {
          // The DAO receives this database; if its constructor throws, the field stays null, the
          // exception reaches the caller and a later call tries again.
          _categoryDao = new CategoryDao_Impl(this);
        }
        // Returning the field from inside the lock hands back the instance just stored or the one
        // another thread stored first.
        return _categoryDao;
      }
    }
  }

  /**
   * Same lazy, locked construction as categoryDao; the ChecklistDao_Impl built here is reused for
   * the life of this database object, including after clearAllTables, which only removes rows.
   */
  @Override
  public ChecklistDao checklistDao() {
    if (_checklistDao != null) {
      return _checklistDao;
    } else {
      // Entered at most a few times, while _checklistDao is still null; afterwards callers return
      // at the unlocked check above.
      synchronized(this) {
        if(_checklistDao == null) {
          _checklistDao = new ChecklistDao_Impl(this);
        }
        return _checklistDao;
      }
    }
  }

  /**
   * Lazily builds and caches the DAO for checklistMetaExecs; a concurrent first call from another
   * thread waits on this object's monitor and then returns the same instance.
   */
  @Override
  public ChecklistMetaExecDao checklistMetaExecDao() {
    if (_checklistMetaExecDao != null) {
      return _checklistMetaExecDao;
    } else {
      synchronized(this) {
        // Re-checked under the lock so that two threads that both saw null before locking do not
        // each create their own ChecklistMetaExecDao_Impl.
        if(_checklistMetaExecDao == null) {
          _checklistMetaExecDao = new ChecklistMetaExecDao_Impl(this);
        }
        return _checklistMetaExecDao;
      }
    }
  }

  /**
   * Returns one shared ChecklistScheduleDao_Impl, created on the first call; the null check, lock
   * and re-check follow the categoryDao pattern.
   */
  @Override
  public ChecklistScheduleDao checklistScheduleDao() {
    if (_checklistScheduleDao != null) {
      return _checklistScheduleDao;
    } else {
      synchronized(this) {
        // Construction happens only here, so any setup the DAO needs from the database must be
        // available by the time the first caller reaches this line.
        if(_checklistScheduleDao == null) {
          _checklistScheduleDao = new ChecklistScheduleDao_Impl(this);
        }
        return _checklistScheduleDao;
      }
    }
  }

  /**
   * Lazily creates the DAO for checklistScheduleMetaExecs under the shared monitor and keeps it in
   * a volatile field so later reads skip the lock.
   */
  @Override
  public ChecklistScheduleMetaExecDao checklistScheduleMetaExecDao() {
    if (_checklistScheduleMetaExecDao != null) {
      return _checklistScheduleMetaExecDao;
    } else {
      synchronized(this) {
        // Guarded second test: without it a thread that waited for the lock would replace an
        // instance already handed to other callers.
        if(_checklistScheduleMetaExecDao == null) {
          _checklistScheduleMetaExecDao = new ChecklistScheduleMetaExecDao_Impl(this);
        }
        return _checklistScheduleMetaExecDao;
      }
    }
  }

  /**
   * Caches one ChecklistTagDao_Impl per database; the first thread to hold the lock creates it and
   * every later call returns it unchanged.
   */
  @Override
  public ChecklistTagDao checklistTagDao() {
    if (_checklistTagDao != null) {
      return _checklistTagDao;
    } else {
      synchronized(this) {
        // Inside the lock the field is still tested again, since the unlocked test above may have
        // seen null just before another thread assigned it.
        if(_checklistTagDao == null) {
          _checklistTagDao = new ChecklistTagDao_Impl(this);
        }
        return _checklistTagDao;
      }
    }
  }

  /**
   * Last of the checklist-related getters; builds the ChecklistTagMetaExecDao_Impl once and
   * returns that cached reference on every later call.
   */
  @Override
  public ChecklistTagMetaExecDao checklistTagMetaExecDao() {
    if (_checklistTagMetaExecDao != null) {
      return _checklistTagMetaExecDao;
    } else {
      synchronized(this) {
        // A failed construction leaves the field null, so the next call repeats the attempt rather
        // than returning a half-built object.
        if(_checklistTagMetaExecDao == null) {
          _checklistTagMetaExecDao = new ChecklistTagMetaExecDao_Impl(this);
        }
        return _checklistTagMetaExecDao;
      }
    }
  }

  /**
   * Removes every row from all tables in one transaction while leaving the tables, the DAO
   * instances and the room_master_table row in place, then checkpoints the log and compacts the
   * file. Must be called off the main thread.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // This one handle issues every statement below, including the restore and cleanup in finally,
    // so all of them act on the same connection.
    final b.r.a.b_2 _db = super.getOpenHelper().a();
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      // Older platform path: SQLite ignores a change to foreign_keys while a transaction is open,
      // so enforcement is switched off here, before beginTransaction, and switched back on in
      // finally.
      if (!_supportsDeferForeignKeys) {
        _db.c("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      // Newer platform path: defer_foreign_keys applies only to the transaction just opened,
      // moving all foreign-key checks to commit; SQLite resets it when that transaction ends, so
      // no matching reset is needed.
      if (_supportsDeferForeignKeys) {
        _db.c("PRAGMA defer_foreign_keys = TRUE");
      }
      // The delete order does not follow parent-before-child, e.g. `checklists` goes before
      // `tasks` that point to it; this works only because checks are deferred to commit or
      // disabled. Once all rows are gone, commit finds no dangling references.
      _db.c("DELETE FROM `checklists`");
      _db.c("DELETE FROM `categories`");
      _db.c("DELETE FROM `settings`");
      _db.c("DELETE FROM `checklistMetaExecs`");
      _db.c("DELETE FROM `checklistSchedules`");
      _db.c("DELETE FROM `checklistScheduleMetaExecs`");
      _db.c("DELETE FROM `checklistTags`");
      _db.c("DELETE FROM `checklistTagMetaExecs`");
      _db.c("DELETE FROM `tags`");
      _db.c("DELETE FROM `tasks`");
      _db.c("DELETE FROM `taskComplexities`");
      _db.c("DELETE FROM `taskExecutions`");
      _db.c("DELETE FROM `taskInputs`");
      _db.c("DELETE FROM `taskInputExecutionFiles`");
      _db.c("DELETE FROM `taskInputExecutions`");
      _db.c("DELETE FROM `taskInputMetaExecs`");
      _db.c("DELETE FROM `taskInputTypes`");
      _db.c("DELETE FROM `taskFileMetaExecs`");
      _db.c("DELETE FROM `taskMetaExecs`");
      _db.c("DELETE FROM `taskSeverities`");
      _db.c("DELETE FROM `taskSteps`");
      _db.c("DELETE FROM `taskStepMetaExecs`");
      _db.c("DELETE FROM `taskTags`");
      _db.c("DELETE FROM `files`");
      _db.c("DELETE FROM `taskInputChoiceMetaExecs`");
      _db.c("DELETE FROM `taskInputChoices`");
      _db.c("DELETE FROM `taskFiles`");
      _db.c("DELETE FROM `taskTagMetaExecs`");
      _db.c("DELETE FROM `timeLimits`");
      _db.c("DELETE FROM `locations`");
      _db.c("DELETE FROM `suspiciousActivity`");
      _db.c("DELETE FROM `taskUserAssignmentAssoc`");
      _db.c("DELETE FROM `taskUserAssignmentChanges`");
      // Reached only after all DELETE statements succeed; if one throws, the transaction ends in
      // finally without this mark and the deletions are rolled back.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction commits or rolls back depending on whether setTransactionSuccessful was
      // reached; it sits in finally so the connection never stays inside the transaction after an
      // exception.
      super.endTransaction();
      // Restores foreign-key enforcement on the older path even when a delete failed, so later
      // writes on this connection are checked again.
      if (!_supportsDeferForeignKeys) {
        _db.c("PRAGMA foreign_keys = TRUE");
      }
      // A FULL checkpoint writes the contents of SQLite's write-ahead log back into the main
      // database file; the object returned by the call is closed at once because nothing is read
      // from it.
      _db.e("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is only issued when _db.R() returns false; SQLite refuses VACUUM inside an open
      // transaction, so this step must stay after endTransaction.
      if (!_db.R()) {
        _db.c("VACUUM");
      }
    }
  }

  /**
   * Lists the 33 tables whose changes the androidx.room InvalidationTracker watches for this
   * database; a table left out of this list would not notify observers when its rows change.
   */
  @Override
  protected androidx.room.InvalidationTracker createInvalidationTracker() {
    // The names must match the CREATE TABLE statements exactly, including case, e.g.
    // `taskUserAssignmentAssoc` and `suspiciousActivity`; the order here differs from
    // clearAllTables and does not matter to the tracker.
    return new androidx.room.InvalidationTracker(this, "checklists","categories","settings","checklistMetaExecs","checklistSchedules","checklistScheduleMetaExecs","checklistTags","checklistTagMetaExecs","tags","tasks","taskComplexities","taskExecutions","taskInputs","taskInputExecutions","taskInputExecutionFiles","taskInputMetaExecs","taskInputTypes","taskMetaExecs","taskFileMetaExecs","taskSeverities","taskSteps","taskStepMetaExecs","taskTags","files","taskInputChoiceMetaExecs","taskInputChoices","taskFiles","taskTagMetaExecs","timeLimits","locations","suspiciousActivity","taskUserAssignmentAssoc","taskUserAssignmentChanges");
  }

  /**
   * Builds the androidx.sqlite open helper for this database: an anonymous callback holding schema
   * creation, dropping, open handling and schema checks is wrapped with two identity strings, then
   * combined with values from the configuration into a SupportSQLiteOpenHelper.Configuration.
   */
  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(b.q.a_2 configuration) {
    // The anonymous class passed in is the single place where the schema is defined; the first
    // string passed after it equals the identity_hash value written into room_master_table by
    // createAllTables, so the two must change together.
    final h_2 _openCallback = new h_2(configuration, new h_2.a_2(14) {
      // Creates all 33 tables and the room_master_table bookkeeping table on the given connection;
      // because each statement uses IF NOT EXISTS, running it against a database that already has
      // a table leaves that table and its rows unchanged.
      @Override
      public void createAllTables(b.r.a.b_2 _db) {
        // Every table follows the same shape: a TEXT `key` primary key, a NOT NULL createdDate,
        // nullable updatedDate, createdBy and locationId, and NOT NULL INTEGER isRemoved and
        // syncState. `checklists` references `categories`, which is created on the next line;
        // SQLite accepts that because foreign keys are resolved when rows are written.
        _db.c("CREATE TABLE IF NOT EXISTS `checklists` (`key` TEXT NOT NULL, `name` TEXT NOT NULL, `assignee` TEXT, `manager` TEXT, `categoryKey` TEXT NOT NULL, `isEnabled` INTEGER NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`categoryKey`) REFERENCES `categories`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Top-level lookup table with no foreign keys; both checklists and tasks require a
        // matching category through their NOT NULL categoryKey columns.
        _db.c("CREATE TABLE IF NOT EXISTS `categories` (`key` TEXT NOT NULL, `name` TEXT NOT NULL, `desc` TEXT NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // Holds name/value pairs in NOT NULL TEXT columns keyed by `key`, with no references to or
        // from any other table.
        _db.c("CREATE TABLE IF NOT EXISTS `settings` (`key` TEXT NOT NULL, `name` TEXT NOT NULL, `value` TEXT NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // Each row points to exactly one checklist through a NOT NULL checklistKey; with ON DELETE
        // NO ACTION and foreign keys enabled, a checklist that still has such rows cannot be
        // deleted.
        _db.c("CREATE TABLE IF NOT EXISTS `checklistMetaExecs` (`key` TEXT NOT NULL, `checklistKey` TEXT NOT NULL, `name` TEXT NOT NULL, `assignee` TEXT, `manager` TEXT, `isEnabled` INTEGER, `category` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`checklistKey`) REFERENCES `checklists`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Schedules hang off checklists; cronExpression and startDate are required text, while
        // endDate may be NULL.
        _db.c("CREATE TABLE IF NOT EXISTS `checklistSchedules` (`key` TEXT NOT NULL, `checklistKey` TEXT NOT NULL, `cronExpression` TEXT NOT NULL, `startDate` TEXT NOT NULL, `endDate` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`checklistKey`) REFERENCES `checklists`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // References checklistMetaExecs only; checklistScheduleKey is stored as NOT NULL text but
        // carries no foreign key, so it is not checked against checklistSchedules.
        _db.c("CREATE TABLE IF NOT EXISTS `checklistScheduleMetaExecs` (`key` TEXT NOT NULL, `startDate` TEXT NOT NULL, `checklistScheduleKey` TEXT NOT NULL, `endDate` TEXT, `checklistMetaExecKey` TEXT NOT NULL, `cronExpression` TEXT NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`checklistMetaExecKey`) REFERENCES `checklistMetaExecs`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Join table between checklists and tags, with both sides NOT NULL and each enforced by
        // its own foreign key.
        _db.c("CREATE TABLE IF NOT EXISTS `checklistTags` (`key` TEXT NOT NULL, `checklistKey` TEXT NOT NULL, `tagKey` TEXT NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`checklistKey`) REFERENCES `checklists`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`tagKey`) REFERENCES `tags`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Stores the tag as free text in the nullable `tag` column instead of a key into `tags`,
        // and links only to its checklistMetaExecs row.
        _db.c("CREATE TABLE IF NOT EXISTS `checklistTagMetaExecs` (`key` TEXT NOT NULL, `checklistMetaExecKey` TEXT NOT NULL, `tag` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`checklistMetaExecKey`) REFERENCES `checklistMetaExecs`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Tag lookup table; unlike most lookup tables its `name` column may be NULL.
        _db.c("CREATE TABLE IF NOT EXISTS `tags` (`key` TEXT NOT NULL, `name` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // Carries six foreign keys. The nullable ones, timeLimitKey and taskLocationKey, may hold
        // NULL, which SQLite does not check against the parent; checklistKey, categoryKey,
        // complexityKey and severityKey are NOT NULL and must match existing rows.
        _db.c("CREATE TABLE IF NOT EXISTS `tasks` (`key` TEXT NOT NULL, `checklistKey` TEXT NOT NULL, `name` TEXT, `taskLocationKey` TEXT, `assignee` TEXT, `categoryKey` TEXT NOT NULL, `timeLimitKey` TEXT, `startTime` TEXT, `endTime` TEXT, `isEnabled` INTEGER, `areStepsCheckable` INTEGER, `complexityKey` TEXT NOT NULL, `severityKey` TEXT NOT NULL, `htmlDescription` TEXT, `score` INTEGER NOT NULL, `displayOrder` INTEGER NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`severityKey`) REFERENCES `taskSeverities`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`categoryKey`) REFERENCES `categories`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`complexityKey`) REFERENCES `taskComplexities`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`timeLimitKey`) REFERENCES `timeLimits`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`checklistKey`) REFERENCES `checklists`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`taskLocationKey`) REFERENCES `locations`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Lookup table with required name and desc; tasks must point to one of its rows through
        // complexityKey.
        _db.c("CREATE TABLE IF NOT EXISTS `taskComplexities` (`key` TEXT NOT NULL, `name` TEXT NOT NULL, `desc` TEXT NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // Each execution needs both a taskMetaExecs row and a checklistMetaExecs row;
        // runningTimeInSeconds is NOT NULL, so inserts must supply a number even before any time
        // has run.
        _db.c("CREATE TABLE IF NOT EXISTS `taskExecutions` (`key` TEXT NOT NULL, `taskMetaExecKey` TEXT NOT NULL, `checklistMetaExecKey` TEXT NOT NULL, `status` TEXT NOT NULL, `startDate` TEXT, `completedSteps` TEXT, `endDate` TEXT, `runningTimeInSeconds` INTEGER NOT NULL, `employee` TEXT, `updatedBy` TEXT, `reviewer` TEXT, `wasStartedInStore` INTEGER, `wasCompletedInStore` INTEGER, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`taskMetaExecKey`) REFERENCES `taskMetaExecs`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`checklistMetaExecKey`) REFERENCES `checklistMetaExecs`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // The required-flag column is spelled `isrequired` here but `isRequired` in
        // taskInputMetaExecs; validateMigration looks each one up by its exact spelling.
        _db.c("CREATE TABLE IF NOT EXISTS `taskInputs` (`key` TEXT NOT NULL, `taskKey` TEXT NOT NULL, `displayOrder` INTEGER NOT NULL, `label` TEXT NOT NULL, `inputTypeKey` TEXT NOT NULL, `isrequired` INTEGER NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`inputTypeKey`) REFERENCES `taskInputTypes`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`taskKey`) REFERENCES `tasks`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Links one input value to both a task execution and the input definition copy in
        // taskInputMetaExecs; the `input` text itself may be NULL.
        _db.c("CREATE TABLE IF NOT EXISTS `taskInputExecutions` (`key` TEXT NOT NULL, `taskExecutionKey` TEXT NOT NULL, `taskInputMetaExecKey` TEXT NOT NULL, `input` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`taskInputMetaExecKey`) REFERENCES `taskInputMetaExecs`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`taskExecutionKey`) REFERENCES `taskExecutions`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // fileKey is nullable and, when set, must exist in `files`; taskInputExecutionKey is NOT
        // NULL and must match a taskInputExecutions row.
        _db.c("CREATE TABLE IF NOT EXISTS `taskInputExecutionFiles` (`key` TEXT NOT NULL, `taskInputExecutionKey` TEXT NOT NULL, `displayOrder` INTEGER NOT NULL, `fileKey` TEXT, `filePath` TEXT, `updatedBy` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`fileKey`) REFERENCES `files`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`taskInputExecutionKey`) REFERENCES `taskInputExecutions`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Stores the input type as text in `inputType` instead of a key into taskInputTypes;
        // taskInputKey is nullable and has no foreign key, so it may point nowhere.
        _db.c("CREATE TABLE IF NOT EXISTS `taskInputMetaExecs` (`key` TEXT NOT NULL, `taskMetaExecKey` TEXT NOT NULL, `displayOrder` INTEGER NOT NULL, `label` TEXT NOT NULL, `inputType` TEXT NOT NULL, `taskInputKey` TEXT, `isRequired` INTEGER, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`taskMetaExecKey`) REFERENCES `taskMetaExecs`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Lookup table for taskInputs.inputTypeKey; its inputType and desc columns are nullable.
        _db.c("CREATE TABLE IF NOT EXISTS `taskInputTypes` (`key` TEXT NOT NULL, `inputType` TEXT, `desc` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // The widest table, 25 columns; category, complexity, severity, timeLimit and taskLocation
        // are plain text rather than keys, while taskKey is NOT NULL and enforced against `tasks`
        // and checklistMetaExecKey is nullable but enforced when set.
        _db.c("CREATE TABLE IF NOT EXISTS `taskMetaExecs` (`key` TEXT NOT NULL, `name` TEXT NOT NULL, `checklistMetaExecKey` TEXT, `assignee` TEXT, `category` TEXT, `taskLocation` TEXT, `timeLimit` TEXT, `timeLimitType` TEXT, `startTime` TEXT, `endTime` TEXT, `complexity` TEXT, `isEnabled` INTEGER, `severity` TEXT, `score` INTEGER NOT NULL, `areStepsCheckable` INTEGER, `htmlDescription` TEXT, `displayOrder` INTEGER NOT NULL, `taskKey` TEXT NOT NULL, `metaDate` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`taskKey`) REFERENCES `tasks`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`checklistMetaExecKey`) REFERENCES `checklistMetaExecs`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Both a taskMetaExecs row and, when fileKey is not NULL, a `files` row must exist;
        // taskFileKey has no foreign key.
        _db.c("CREATE TABLE IF NOT EXISTS `taskFileMetaExecs` (`key` TEXT NOT NULL, `taskMetaExecKey` TEXT NOT NULL, `displayOrder` INTEGER NOT NULL, `fileKey` TEXT, `taskFileKey` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`taskMetaExecKey`) REFERENCES `taskMetaExecs`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`fileKey`) REFERENCES `files`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Lookup table that tasks.severityKey must match; name and desc are required.
        _db.c("CREATE TABLE IF NOT EXISTS `taskSeverities` (`key` TEXT NOT NULL, `name` TEXT NOT NULL, `desc` TEXT NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // durationInMinutes is NOT NULL, so each step needs a value even if zero; steps are
        // ordered by the required displayOrder and tied to a task.
        _db.c("CREATE TABLE IF NOT EXISTS `taskSteps` (`key` TEXT NOT NULL, `displayOrder` INTEGER NOT NULL, `taskKey` TEXT NOT NULL, `desc` TEXT, `durationInMinutes` INTEGER NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`taskKey`) REFERENCES `tasks`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Copies step fields and keeps an unchecked, nullable taskStepKey next to the enforced
        // taskMetaExecKey.
        _db.c("CREATE TABLE IF NOT EXISTS `taskStepMetaExecs` (`key` TEXT NOT NULL, `taskMetaExecKey` TEXT NOT NULL, `displayOrder` INTEGER NOT NULL, `desc` TEXT, `taskStepKey` TEXT, `durationInMinutes` INTEGER NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`taskMetaExecKey`) REFERENCES `taskMetaExecs`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Join table between tasks and tags, both keys NOT NULL and enforced.
        _db.c("CREATE TABLE IF NOT EXISTS `taskTags` (`key` TEXT NOT NULL, `taskKey` TEXT NOT NULL, `tagKey` TEXT NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`taskKey`) REFERENCES `tasks`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`tagKey`) REFERENCES `tags`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // File records with nullable type, url and name; taskFiles, taskFileMetaExecs and
        // taskInputExecutionFiles reference it through nullable fileKey columns.
        _db.c("CREATE TABLE IF NOT EXISTS `files` (`key` TEXT NOT NULL, `type` TEXT, `url` TEXT, `name` TEXT, `updatedBy` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // Refers to taskInputMetaExecs through a required key; taskInputChoiceKey is nullable and
        // has no foreign key.
        _db.c("CREATE TABLE IF NOT EXISTS `taskInputChoiceMetaExecs` (`key` TEXT NOT NULL, `displayOrder` INTEGER NOT NULL, `choice` TEXT, `taskInputMetaExecKey` TEXT NOT NULL, `taskInputChoiceKey` TEXT, `updatedBy` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`taskInputMetaExecKey`) REFERENCES `taskInputMetaExecs`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Choices belong to a taskInputs row through the NOT NULL taskInputKey; the choice text
        // itself is nullable.
        _db.c("CREATE TABLE IF NOT EXISTS `taskInputChoices` (`key` TEXT NOT NULL, `displayOrder` INTEGER NOT NULL, `choice` TEXT, `taskInputKey` TEXT NOT NULL, `updatedBy` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`taskInputKey`) REFERENCES `taskInputs`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // taskKey is required and enforced; fileKey is nullable, and only non-NULL values are
        // checked against `files`.
        _db.c("CREATE TABLE IF NOT EXISTS `taskFiles` (`key` TEXT NOT NULL, `displayOrder` INTEGER NOT NULL, `fileKey` TEXT, `taskKey` TEXT NOT NULL, `updatedBy` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`taskKey`) REFERENCES `tasks`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`fileKey`) REFERENCES `files`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Like checklistTagMetaExecs, keeps the tag as nullable text and links only to its
        // taskMetaExecs row.
        _db.c("CREATE TABLE IF NOT EXISTS `taskTagMetaExecs` (`key` TEXT NOT NULL, `taskMetaExecKey` TEXT NOT NULL, `tag` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`taskMetaExecKey`) REFERENCES `taskMetaExecs`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // timeLimitType, name and desc are required, startTime and endTime nullable; tasks reach
        // this table through their nullable timeLimitKey.
        _db.c("CREATE TABLE IF NOT EXISTS `timeLimits` (`key` TEXT NOT NULL, `name` TEXT NOT NULL, `desc` TEXT NOT NULL, `timeLimitType` TEXT NOT NULL, `startTime` TEXT, `endTime` TEXT, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // Named `locations` although the DAO and entity use TaskLocation; tasks reference it
        // through taskLocationKey.
        _db.c("CREATE TABLE IF NOT EXISTS `locations` (`key` TEXT NOT NULL, `name` TEXT NOT NULL, `desc` TEXT NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // Coordinates are nullable REAL columns and type a nullable INTEGER; each row must point
        // to an existing taskExecutions row and carry a NOT NULL appInstanceId.
        _db.c("CREATE TABLE IF NOT EXISTS `suspiciousActivity` (`key` TEXT NOT NULL, `taskExecutionKey` TEXT NOT NULL, `longitude` REAL, `latitude` REAL, `type` INTEGER, `appInstanceId` TEXT NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`taskExecutionKey`) REFERENCES `taskExecutions`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // userKey, taskKey and days are all required; taskKey is enforced against `tasks`.
        _db.c("CREATE TABLE IF NOT EXISTS `taskUserAssignmentAssoc` (`key` TEXT NOT NULL, `userKey` TEXT NOT NULL, `taskKey` TEXT NOT NULL, `days` TEXT NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`taskKey`) REFERENCES `tasks`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Same columns as taskUserAssignmentAssoc, but with no FOREIGN KEY clause, so its taskKey
        // may name a task that does not exist.
        _db.c("CREATE TABLE IF NOT EXISTS `taskUserAssignmentChanges` (`key` TEXT NOT NULL, `userKey` TEXT NOT NULL, `taskKey` TEXT NOT NULL, `days` TEXT NOT NULL, `createdDate` TEXT NOT NULL, `updatedDate` TEXT, `createdBy` TEXT, `locationId` TEXT, `isRemoved` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // Bookkeeping table that is not listed in the tracker, is not emptied by clearAllTables
        // and is not removed by dropAllTables.
        _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id makes INSERT OR REPLACE overwrite the same row on every run rather than add
        // a second one; the hash text must stay equal to the first string passed to h_2.
        _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"ba8e59f389d2b9e195ff26c2c48ec414\")");
      }

      // Drops each of the 33 data tables if present, leaving room_master_table; with foreign keys
      // on, SQLite treats each DROP as deleting the rows first, so the drop order can matter for
      // referencing tables.
      @Override
      public void dropAllTables(b.r.a.b_2 _db) {
        // IF EXISTS lets this run against a database where some tables were never created or were
        // already dropped.
        _db.c("DROP TABLE IF EXISTS `checklists`");
        _db.c("DROP TABLE IF EXISTS `categories`");
        _db.c("DROP TABLE IF EXISTS `settings`");
        _db.c("DROP TABLE IF EXISTS `checklistMetaExecs`");
        _db.c("DROP TABLE IF EXISTS `checklistSchedules`");
        _db.c("DROP TABLE IF EXISTS `checklistScheduleMetaExecs`");
        _db.c("DROP TABLE IF EXISTS `checklistTags`");
        _db.c("DROP TABLE IF EXISTS `checklistTagMetaExecs`");
        _db.c("DROP TABLE IF EXISTS `tags`");
        _db.c("DROP TABLE IF EXISTS `tasks`");
        _db.c("DROP TABLE IF EXISTS `taskComplexities`");
        _db.c("DROP TABLE IF EXISTS `taskExecutions`");
        _db.c("DROP TABLE IF EXISTS `taskInputs`");
        _db.c("DROP TABLE IF EXISTS `taskInputExecutions`");
        _db.c("DROP TABLE IF EXISTS `taskInputExecutionFiles`");
        _db.c("DROP TABLE IF EXISTS `taskInputMetaExecs`");
        _db.c("DROP TABLE IF EXISTS `taskInputTypes`");
        _db.c("DROP TABLE IF EXISTS `taskMetaExecs`");
        _db.c("DROP TABLE IF EXISTS `taskFileMetaExecs`");
        _db.c("DROP TABLE IF EXISTS `taskSeverities`");
        _db.c("DROP TABLE IF EXISTS `taskSteps`");
        _db.c("DROP TABLE IF EXISTS `taskStepMetaExecs`");
        _db.c("DROP TABLE IF EXISTS `taskTags`");
        _db.c("DROP TABLE IF EXISTS `files`");
        _db.c("DROP TABLE IF EXISTS `taskInputChoiceMetaExecs`");
        _db.c("DROP TABLE IF EXISTS `taskInputChoices`");
        _db.c("DROP TABLE IF EXISTS `taskFiles`");
        _db.c("DROP TABLE IF EXISTS `taskTagMetaExecs`");
        _db.c("DROP TABLE IF EXISTS `timeLimits`");
        _db.c("DROP TABLE IF EXISTS `locations`");
        _db.c("DROP TABLE IF EXISTS `suspiciousActivity`");
        _db.c("DROP TABLE IF EXISTS `taskUserAssignmentAssoc`");
        _db.c("DROP TABLE IF EXISTS `taskUserAssignmentChanges`");
      }

      // Runs after the schema is first created: each registered callback's `a` method receives the
      // connection, in list order.
      @Override
      protected void onCreate(b.r.a.b_2 _db) {
        // mCallbacks may be null when no callbacks were registered; the loop is then skipped.
        if (mCallbacks != null) {
          // The size is read once before the loop, so entries added to mCallbacks during the loop
          // are not visited.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((f_2.b_2) mCallbacks.get(_i)).a(_db);
          }
        }
      }

      // Runs each time a connection is opened: stores the connection, turns on foreign-key checks,
      // starts the invalidation tracker on it, then calls each registered callback's `b` method.
      @Override
      public void onOpen(b.r.a.b_2 _db) {
        // Kept in mDatabase before anything else so later code, including the tracker and
        // callbacks, sees this connection as the current one.
        mDatabase = _db;
        // SQLite leaves foreign-key enforcement off on a new connection; without this line the NO
        // ACTION clauses in the schema would not be checked, and clearAllTables' older-platform
        // branch relies on it being on.
        _db.c("PRAGMA foreign_keys = ON");
        // The tracker is set up only after enforcement is on, and before callbacks run, so
        // callbacks already see change tracking in place.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((f_2.b_2) mCallbacks.get(_i)).b(_db);
          }
        }
      }

      // Compares each of the 33 tables on the connection with the expected columns, foreign keys
      // and indices; the first table that differs throws IllegalStateException with both
      // descriptions, and tables after it are not checked.
      @Override
      protected void validateMigration(b.r.a.b_2 _db) {
        // The map's initial capacity equals the column count, 12 here. In each column entry the
        // boolean is true exactly for the columns declared NOT NULL in createAllTables, and the
        // trailing 1 appears only on `key`, the primary key; 0 marks every other column.
        final HashMap<String, b.q.l.b_2.a_2> _columnsChecklists = new HashMap<String, b.q.l.b_2.a_2>(12);
        _columnsChecklists.put("key", new b.q.l.b_2.a_2("key", "TEXT", true, 1));
        _columnsChecklists.put("name", new b.q.l.b_2.a_2("name", "TEXT", true, 0));
        _columnsChecklists.put("assignee", new b.q.l.b_2.a_2("assignee", "TEXT", false, 0));
        _columnsChecklists.put("manager", new b.q.l.b_2.a_2("manager", "TEXT", false, 0));
        _columnsChecklists.put("categoryKey", new b.q.l.b_2.a_2("categoryKey", "TEXT", true, 0));
        _columnsChecklists.put("isEnabled", new b.q.l.b_2.a_2("isEnabled", "INTEGER", true, 0));
        _columnsChecklists.put("createdDate", new b.q.l.b_2.a_2("createdDate", "TEXT", true, 0));
        _columnsChecklists.put("updatedDate", new b.q.l.b_2.a_2("updatedDate", "TEXT", false, 0));
        _columnsChecklists.put("createdBy", new b.q.l.b_2.a_2("createdBy", "TEXT", false, 0));
        _columnsChecklists.put("locationId", new b.q.l.b_2.a_2("locationId", "TEXT", false, 0));
        _columnsChecklists.put("isRemoved", new b.q.l.b_2.a_2("isRemoved", "INTEGER", true, 0));
        _columnsChecklists.put("syncState", new b.q.l.b_2.a_2("syncState", "INTEGER", true, 0));
        // One expected foreign key: categoryKey referencing categories.key with NO ACTION on
        // update and delete, matching the clause in createAllTables.
        final HashSet<b.q.l.b_2.b_3> _foreignKeysChecklists = new HashSet<b.q.l.b_2.b_3>(1);
        _foreignKeysChecklists.add(new b.q.l.b_2.b_3("categories", "NO ACTION", "NO ACTION", Arrays.asList("categoryKey"), Arrays.asList("key")));
        // No table in this schema declares an index, so each expected index set is empty; adding
        // an index to a CREATE statement needs a matching entry here.
        final HashSet<androidx.room.util.TableInfo.Index> _indicesChecklists = new HashSet<androidx.room.util.TableInfo.Index>(0);
        // Expected description is built from the table name plus the column map, foreign-key set
        // and index set prepared above.
        final b.q.l.b_2 _infoChecklists = new b.q.l.b_2("checklists", _columnsChecklists, _foreignKeysChecklists, _indicesChecklists);
        // Reads the description of the table as it now exists on the connection, for comparison
        // with the expected one.
        final b.q.l.b_2 _existingChecklists = b.q.l.b_2.a(_db, "checklists");
        // Any difference, such as a changed type, a flipped NOT NULL or a missing foreign key,
        // fails validation; the thrown message prints both descriptions so the mismatch can be
        // seen.
        if (! _infoChecklists.equals(_existingChecklists)) {
          throw new IllegalStateException("Migration didn't properly handle checklists(com.bridabex.goops.checklist.database.Checklist).\n"
                  + " Expected:\n" + _infoChecklists + "\n"
                  + " Found:\n" + _existingChecklists);
        }
        // categories: 9 columns, no foreign keys; name and desc must be NOT NULL to match, as in
        // the CREATE statement.
        final HashMap<String, b.q.l.b_2.a_2> _columnsCategories = new HashMap<String, b.q.l.b_2.a_2>(9);
        _columnsCategories.put("key", new b.q.l.b_2.a_2("key", "TEXT", true, 1));
        _columnsCategories.put("name", new b.q.l.b_2.a_2("name", "TEXT", true, 0));
        _columnsCategories.put("desc", new b.q.l.b_2.a_2("desc", "TEXT", true, 0));
        _columnsCategories.put("createdDate", new b.q.l.b_2.a_2("createdDate", "TEXT", true, 0));
        _columnsCategories.put("updatedDate", new b.q.l.b_2.a_2("updatedDate", "TEXT", false, 0));
        _columnsCategories.put("createdBy", new b.q.l.b_2.a_2("createdBy", "TEXT", false, 0));
        _columnsCategories.put("locationId", new b.q.l.b_2.a_2("locationId", "TEXT", false, 0));
        _columnsCategories.put("isRemoved", new b.q.l.b_2.a_2("isRemoved", "INTEGER", true, 0));
        _columnsCategories.put("syncState", new b.q.l.b_2.a_2("syncState", "INTEGER", true, 0));
        final HashSet<b.q.l.b_2.b_3> _foreignKeysCategories = new HashSet<b.q.l.b_2.b_3>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesCategories = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final b.q.l.b_2 _infoCategories = new b.q.l.b_2("categories", _columnsCategories, _foreignKeysCategories, _indicesCategories);
        final b.q.l.b_2 _existingCategories = b.q.l.b_2.a(_db, "categories");
        if (! _infoCategories.equals(_existingCategories)) {
          throw new IllegalStateException("Migration didn't properly handle categories(com.bridabex.goops.checklist.database.Category).\n"
                  + " Expected:\n" + _infoCategories + "\n"
                  + " Found:\n" + _existingCategories);
        }
        // settings: 9 columns including the NOT NULL `value`; no foreign keys are expected.
        final HashMap<String, b.q.l.b_2.a_2> _columnsSettings = new HashMap<String, b.q.l.b_2.a_2>(9);
        _columnsSettings.put("key", new b.q.l.b_2.a_2("key", "TEXT", true, 1));
        _columnsSettings.put("name", new b.q.l.b_2.a_2("name", "TEXT", true, 0));
        _columnsSettings.put("value", new b.q.l.b_2.a_2("value", "TEXT", true, 0));
        _columnsSettings.put("createdDate", new b.q.l.b_2.a_2("createdDate", "TEXT", true, 0));
        _columnsSettings.put("updatedDate", new b.q.l.b_2.a_2("updatedDate", "TEXT", false, 0));
        _columnsSettings.put("createdBy", new b.q.l.b_2.a_2("createdBy", "TEXT", false, 0));
        _columnsSettings.put("locationId", new b.q.l.b_2.a_2("locationId", "TEXT", false, 0));
        _columnsSettings.put("isRemoved", new b.q.l.b_2.a_2("isRemoved", "INTEGER", true, 0));
        _columnsSettings.put("syncState", new b.q.l.b_2.a_2("syncState", "INTEGER", true, 0));
        final HashSet<b.q.l.b_2.b_3> _foreignKeysSettings = new HashSet<b.q.l.b_2.b_3>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesSettings = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final b.q.l.b_2 _infoSettings = new b.q.l.b_2("settings", _columnsSettings, _foreignKeysSettings, _indicesSettings);
        final b.q.l.b_2 _existingSettings = b.q.l.b_2.a(_db, "settings");
        if (! _infoSettings.equals(_existingSettings)) {
          throw new IllegalStateException("Migration didn't properly handle settings(com.bridabex.goops.checklist.database.Settings).\n"
                  + " Expected:\n" + _infoSettings + "\n"
                  + " Found:\n" + _existingSettings);
        }
        // checklistMetaExecs: 13 columns; isEnabled is expected nullable here, unlike checklists
        // where it is NOT NULL.
        final HashMap<String, b.q.l.b_2.a_2> _columnsChecklistMetaExecs = new HashMap<String, b.q.l.b_2.a_2>(13);
        _columnsChecklistMetaExecs.put("key", new b.q.l.b_2.a_2("key", "TEXT", true, 1));
        _columnsChecklistMetaExecs.put("checklistKey", new b.q.l.b_2.a_2("checklistKey", "TEXT", true, 0));
        _columnsChecklistMetaExecs.put("name", new b.q.l.b_2.a_2("name", "TEXT", true, 0));
        _columnsChecklistMetaExecs.put("assignee", new b.q.l.b_2.a_2("assignee", "TEXT", false, 0));
        _columnsChecklistMetaExecs.put("manager", new b.q.l.b_2.a_2("manager", "TEXT", false, 0));
        _columnsChecklistMetaExecs.put("isEnabled", new b.q.l.b_2.a_2("isEnabled", "INTEGER", false, 0));
        _columnsChecklistMetaExecs.put("category", new b.q.l.b_2.a_2("category", "TEXT", false, 0));
        _columnsChecklistMetaExecs.put("createdDate", new b.q.l.b_2.a_2("createdDate", "TEXT", true, 0));
        _columnsChecklistMetaExecs.put("updatedDate", new b.q.l.b_2.a_2("updatedDate", "TEXT", false, 0));
        _columnsChecklistMetaExecs.put("createdBy", new b.q.l.b_2.a_2("createdBy", "TEXT", false, 0));
        _columnsChecklistMetaExecs.put("locationId", new b.q.l.b_2.a_2("locationId", "TEXT", false, 0));
        _columnsChecklistMetaExecs.put("isRemoved", new b.q.l.b_2.a_2("isRemoved", "INTEGER", true, 0));
        _columnsChecklistMetaExecs.put("syncState", new b.q.l.b_2.a_2("syncState", "INTEGER", true, 0));
        // Set size 1: only checklistKey to checklists.key is expected.
        final HashSet<b.q.l.b_2.b_3> _foreignKeysChecklistMetaExecs = new HashSet<b.q.l.b_2.b_3>(1);
        _foreignKeysChecklistMetaExecs.add(new b.q.l.b_2.b_3("checklists", "NO ACTION", "NO ACTION", Arrays.asList("checklistKey"), Arrays.asList("key")));
        final HashSet<androidx.room.util.TableInfo.Index> _indicesChecklistMetaExecs = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final b.q.l.b_2 _infoChecklistMetaExecs = new b.q.l.b_2("checklistMetaExecs", _columnsChecklistMetaExecs, _foreignKeysChecklistMetaExecs, _indicesChecklistMetaExecs);
        final b.q.l.b_2 _existingChecklistMetaExecs = b.q.l.b_2.a(_db, "checklistMetaExecs");
        if (! _infoChecklistMetaExecs.equals(_existingChecklistMetaExecs)) {
          throw new IllegalStateException("Migration didn't properly handle checklistMetaExecs(com.bridabex.goops.checklist.database.ChecklistMetaExec).\n"
                  + " Expected:\n" + _infoChecklistMetaExecs + "\n"
                  + " Found:\n" + _existingChecklistMetaExecs);
        }
        // checklistSchedules: 11 columns with required cronExpression and startDate and a nullable
        // endDate.
        final HashMap<String, b.q.l.b_2.a_2> _columnsChecklistSchedules = new HashMap<String, b.q.l.b_2.a_2>(11);
        _columnsChecklistSchedules.put("key", new b.q.l.b_2.a_2("key", "TEXT", true, 1));
        _columnsChecklistSchedules.put("checklistKey", new b.q.l.b_2.a_2("checklistKey", "TEXT", true, 0));
        _columnsChecklistSchedules.put("cronExpression", new b.q.l.b_2.a_2("cronExpression", "TEXT", true, 0));
        _columnsChecklistSchedules.put("startDate", new b.q.l.b_2.a_2("startDate", "TEXT", true, 0));
        _columnsChecklistSchedules.put("endDate", new b.q.l.b_2.a_2("endDate", "TEXT", false, 0));
        _columnsChecklistSchedules.put("createdDate", new b.q.l.b_2.a_2("createdDate", "TEXT", true, 0));
        _columnsChecklistSchedules.put("updatedDate", new b.q.l.b_2.a_2("updatedDate", "TEXT", false, 0));
        _columnsChecklistSchedules.put("createdBy", new b.q.l.b_2.a_2("createdBy", "TEXT", false, 0));
        _columnsChecklistSchedules.put("locationId", new b.q.l.b_2.a_2("locationId", "TEXT", false, 0));
        _columnsChecklistSchedules.put("isRemoved", new b.q.l.b_2.a_2("isRemoved", "INTEGER", true, 0));
        _columnsChecklistSchedules.put("syncState", new b.q.l.b_2.a_2("syncState", "INTEGER", true, 0));
        final HashSet<b.q.l.b_2.b_3> _foreignKeysChecklistSchedules = new HashSet<b.q.l.b_2.b_3>(1);
        _foreignKeysChecklistSchedules.add(new b.q.l.b_2.b_3("checklists", "NO ACTION", "NO ACTION", Arrays.asList("checklistKey"), Arrays.asList("key")));
        final HashSet<androidx.room.util.TableInfo.Index> _indicesChecklistSchedules = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final b.q.l.b_2 _infoChecklistSchedules = new b.q.l.b_2("checklistSchedules", _columnsChecklistSchedules, _foreignKeysChecklistSchedules, _indicesChecklistSchedules);
        final b.q.l.b_2 _existingChecklistSchedules = b.q.l.b_2.a(_db, "checklistSchedules");
        if (! _infoChecklistSchedules.equals(_existingChecklistSchedules)) {
          throw new IllegalStateException("Migration didn't properly handle checklistSchedules(com.bridabex.goops.checklist.database.ChecklistSchedule).\n"
                  + " Expected:\n" + _infoChecklistSchedules + "\n"
                  + " Found:\n" + _existingChecklistSchedules);
        }
        // checklistScheduleMetaExecs: 12 columns; both checklistScheduleKey and
        // checklistMetaExecKey must be NOT NULL, though only the latter has an expected foreign
        // key.
        final HashMap<String, b.q.l.b_2.a_2> _columnsChecklistScheduleMetaExecs = new HashMap<String, b.q.l.b_2.a_2>(12);
        _columnsChecklistScheduleMetaExecs.put("key", new b.q.l.b_2.a_2("key", "TEXT", true, 1));
        _columnsChecklistScheduleMetaExecs.put("startDate", new b.q.l.b_2.a_2("startDate", "TEXT", true, 0));
        _columnsChecklistScheduleMetaExecs.put("checklistScheduleKey", new b.q.l.b_2.a_2("checklistScheduleKey", "TEXT", true, 0));
        _columnsChecklistScheduleMetaExecs.put("endDate", new b.q.l.b_2.a_2("endDate", "TEXT", false, 0));
        _columnsChecklistScheduleMetaExecs.put("checklistMetaExecKey", new b.q.l.b_2.a_2("checklistMetaExecKey", "TEXT", true, 0));
        _columnsChecklistScheduleMetaExecs.put("cronExpression", new b.q.l.b_2.a_2("cronExpression", "TEXT", true, 0));
        _columnsChecklistScheduleMetaExecs.put("createdDate", new b.q.l.b_2.a_2("createdDate", "TEXT", true, 0));
        _columnsChecklistScheduleMetaExecs.put("updatedDate", new b.q.l.b_2.a_2("updatedDate", "TEXT", false, 0));
        _columnsChecklistScheduleMetaExecs.put("createdBy", new b.q.l.b_2.a_2("createdBy", "TEXT", false, 0));
        _columnsChecklistScheduleMetaExecs.put("locationId", new b.q.l.b_2.a_2("locationId", "TEXT", false, 0));
        _columnsChecklistScheduleMetaExecs.put("isRemoved", new b.q.l.b_2.a_2("isRemoved", "INTEGER", true, 0));
        _columnsChecklistScheduleMetaExecs.put("syncState", new b.q.l.b_2.a_2("syncState", "INTEGER", true, 0));
        final HashSet<b.q.l.b_2.b_3> _foreignKeysChecklistScheduleMetaExecs = new HashSet<b.q.l.b_2.b_3>(1);
        _foreignKeysChecklistScheduleMetaExecs.add(new b.q.l.b_2.b_3("checklistMetaExecs", "NO ACTION", "NO ACTION", Arrays.asList("checklistMetaExecKey"), Arrays.asList("key")));
        final HashSet<androidx.room.util.TableInfo.Index> _indicesChecklistScheduleMetaExecs = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final b.q.l.b_2 _infoChecklistScheduleMetaExecs = new b.q.l.b_2("checklistScheduleMetaExecs", _columnsChecklistScheduleMetaExecs, _foreignKeysChecklistScheduleMetaExecs, _indicesChecklistScheduleMetaExecs);
        final b.q.l.b_2 _existingChecklistScheduleMetaExecs = b.q.l.b_2.a(_db, "checklistScheduleMetaExecs");
        if (! _infoChecklistScheduleMetaExecs.equals(_existingChecklistScheduleMetaExecs)) {
          throw new IllegalStateException("Migration didn't properly handle checklistScheduleMetaExecs(com.bridabex.goops.checklist.database.ChecklistScheduleMetaExec).\n"
                  + " Expected:\n" + _infoChecklistScheduleMetaExecs + "\n"
                  + " Found:\n" + _existingChecklistScheduleMetaExecs);
        }
        // checklistTags: 9 columns, with both link columns required.
        final HashMap<String, b.q.l.b_2.a_2> _columnsChecklistTags = new HashMap<String, b.q.l.b_2.a_2>(9);
        _columnsChecklistTags.put("key", new b.q.l.b_2.a_2("key", "TEXT", true, 1));
        _columnsChecklistTags.put("checklistKey", new b.q.l.b_2.a_2("checklistKey", "TEXT", true, 0));
        _columnsChecklistTags.put("tagKey", new b.q.l.b_2.a_2("tagKey", "TEXT", true, 0));
        _columnsChecklistTags.put("createdDate", new b.q.l.b_2.a_2("createdDate", "TEXT", true, 0));
        _columnsChecklistTags.put("updatedDate", new b.q.l.b_2.a_2("updatedDate", "TEXT", false, 0));
        _columnsChecklistTags.put("createdBy", new b.q.l.b_2.a_2("createdBy", "TEXT", false, 0));
        _columnsChecklistTags.put("locationId", new b.q.l.b_2.a_2("locationId", "TEXT", false, 0));
        _columnsChecklistTags.put("isRemoved", new b.q.l.b_2.a_2("isRemoved", "INTEGER", true, 0));
        _columnsChecklistTags.put("syncState", new b.q.l.b_2.a_2("syncState", "INTEGER", true, 0));
        // Two expected foreign keys, to checklists and to tags; set contents are compared
        // regardless of insertion order.
        final HashSet<b.q.l.b_2.b_3> _foreignKeysChecklistTags = new HashSet<b.q.l.b_2.b_3>(2);
        _foreignKeysChecklistTags.add(new b.q.l.b_2.b_3("checklists", "NO ACTION", "NO ACTION", Arrays.asList("checklistKey"), Arrays.asList("key")));
        _foreignKeysChecklistTags.add(new b.q.l.b_2.b_3("tags", "NO ACTION", "NO ACTION", Arrays.asList("tagKey"), Arrays.asList("key")));
        final HashSet<androidx.room.util.TableInfo.Index> _indicesChecklistTags = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final b.q.l.b_2 _infoChecklistTags = new b.q.l.b_2("checklistTags", _columnsChecklistTags, _foreignKeysChecklistTags, _indicesChecklistTags);
        final b.q.l.b_2 _existingChecklistTags = b.q.l.b_2.a(_db, "checklistTags");
        if (! _infoChecklistTags.equals(_existingChecklistTags)) {
          throw new IllegalStateException("Migration didn't properly handle checklistTags(com.bridabex.goops.checklist.database.ChecklistTag).\n"
                  + " Expected:\n" + _infoChecklistTags + "\n"
                  + " Found:\n" + _existingChecklistTags);
        }
        // checklistTagMetaExecs: 9 columns, with `tag` nullable text and one expected foreign key
        // to checklistMetaExecs.
        final HashMap<String, b.q.l.b_2.a_2> _columnsChecklistTagMetaExecs = new HashMap<String, b.q.l.b_2.a_2>(9);
        _columnsChecklistTagMetaExecs.put("key", new b.q.l.b_2.a_2("key", "TEXT", true, 1));
        _columnsChecklistTagMetaExecs.put("checklistMetaExecKey", new b.q.l.b_2.a_2("checklistMetaExecKey", "TEXT", true, 0));
        _columnsChecklistTagMetaExecs.put("tag", new b.q.l.b_2.a_2("tag", "TEXT", false, 0));
        _columnsChecklistTagMetaExecs.put("createdDate", new b.q.l.b_2.a_2("createdDate", "TEXT", true, 0));
        _columnsChecklistTagMetaExecs.put("updatedDate", new b.q.l.b_2.a_2("updatedDate", "TEXT", false, 0));
        _columnsChecklistTagMetaExecs.put("createdBy", new b.q.l.b_2.a_2("createdBy", "TEXT", false, 0));
        _columnsChecklistTagMetaExecs.put("locationId", new b.q.l.b_2.a_2("locationId", "TEXT", false, 0));
        _columnsChecklistTagMetaExecs.put("isRemoved", new b.q.l.b_2.a_2("isRemoved", "INTEGER", true, 0));
        _columnsChecklistTagMetaExecs.put("syncState", new b.q.l.b_2.a_2("syncState", "INTEGER", true, 0));
        final HashSet<b.q.l.b_2.b_3> _foreignKeysChecklistTagMetaExecs = new HashSet<b.q.l.b_2.b_3>(1);
        _foreignKeysChecklistTagMetaExecs.add(new b.q.l.b_2.b_3("checklistMetaExecs", "NO ACTION", "NO ACTION", Arrays.asList("checklistMetaExecKey"), Arrays.asList("key")));
        final HashSet<androidx.room.util.TableInfo.Index> _indicesChecklistTagMetaExecs = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final b.q.l.b_2 _infoChecklistTagMetaExecs = new b.q.l.b_2("checklistTagMetaExecs", _columnsChecklistTagMetaExecs, _foreignKeysChecklistTagMetaExecs, _indicesChecklistTagMetaExecs);
        final b.q.l.b_2 _existingChecklistTagMetaExecs = b.q.l.b_2.a(_db, "checklistTagMetaExecs");
        if (! _infoChecklistTagMetaExecs.equals(_existingChecklistTagMetaExecs)) {
          throw new IllegalStateException("Migration didn't properly handle checklistTagMetaExecs(com.bridabex.goops.checklist.database.ChecklistTagMetaExec).\n"
                  + " Expected:\n" + _infoChecklistTagMetaExecs + "\n"
                  + " Found:\n" + _existingChecklistTagMetaExecs);
        }
        // tags: 8 columns, the only lookup table whose `name` is expected nullable.
        final HashMap<String, b.q.l.b_2.a_2> _columnsTags = new HashMap<String, b.q.l.b_2.a_2>(8);
        _columnsTags.put("key", new b.q.l.b_2.a_2("key", "TEXT", true, 1));
        _columnsTags.put("name", new b.q.l.b_2.a_2("name", "TEXT", false, 0));
        _columnsTags.put("createdDate", new b.q.l.b_2.a_2("createdDate", "TEXT", true, 0));
        _columnsTags.put("updatedDate", new b.q.l.b_2.a_2("updatedDate", "TEXT", false, 0));
        _columnsTags.put("createdBy", new b.q.l.b_2.a_2("createdBy", "TEXT", false, 0));
        _columnsTags.put("locationId", new b.q.l.b_2.a_2("locationId", "TEXT", false, 0));
        _columnsTags.put("isRemoved", new b.q.l.b_2.a_2("isRemoved", "INTEGER", true, 0));
        _columnsTags.put("syncState", new b.q.l.b_2.a_2("syncState", "INTEGER", true, 0));
        final HashSet<b.q.l.b_2.b_3> _foreignKeysTags = new HashSet<b.q.l.b_2.b_3>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesTags = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final b.q.l.b_2 _infoTags = new b.q.l.b_2("tags", _columnsTags, _foreignKeysTags, _indicesTags);
        final b.q.l.b_2 _existingTags = b.q.l.b_2.a(_db, "tags");
        if (! _infoTags.equals(_existingTags)) {
          throw new IllegalStateException("Migration didn't properly handle tags(com.bridabex.goops.checklist.database.Tag).\n"
                  + " Expected:\n" + _infoTags + "\n"
                  + " Found:\n" + _existingTags);
        }
        // tasks: 22 columns. For example complexityKey and severityKey carry true while
        // timeLimitKey and taskLocationKey carry false, matching the NOT NULL markers in the
        // CREATE statement.
        final HashMap<String, b.q.l.b_2.a_2> _columnsTasks = new HashMap<String, b.q.l.b_2.a_2>(22);
        _columnsTasks.put("key", new b.q.l.b_2.a_2("key", "TEXT", true, 1));
        _columnsTasks.put("checklistKey", new b.q.l.b_2.a_2("checklistKey", "TEXT", true, 0));
        _columnsTasks.put("name", new b.q.l.b_2.a_2("name", "TEXT", false, 0));
        _columnsTasks.put("taskLocationKey", new b.q.l.b_2.a_2("taskLocationKey", "TEXT", false, 0));
        _columnsTasks.put("assignee", new b.q.l.b_2.a_2("assignee", "TEXT", false, 0));
        _columnsTasks.put("categoryKey", new b.q.l.b_2.a_2("categoryKey", "TEXT", true, 0));
        _columnsTasks.put("timeLimitKey", new b.q.l.b_2.a_2("timeLimitKey", "TEXT", false, 0));
        _columnsTasks.put("startTime", new b.q.l.b_2.a_2("startTime", "TEXT", false, 0));
        _columnsTasks.put("endTime", new b.q.l.b_2.a_2("endTime", "TEXT", false, 0));
        _columnsTasks.put("isEnabled", new b.q.l.b_2.a_2("isEnabled", "INTEGER", false, 0));
        _columnsTasks.put("areStepsCheckable", new b.q.l.b_2.a_2("areStepsCheckable", "INTEGER", false, 0));
        _columnsTasks.put("complexityKey", new b.q.l.b_2.a_2("complexityKey", "TEXT", true, 0));
        _columnsTasks.put("severityKey", new b.q.l.b_2.a_2("severityKey", "TEXT", true, 0));
        _columnsTasks.put("htmlDescription", new b.q.l.b_2.a_2("htmlDescription", "TEXT", false, 0));
        _columnsTasks.put("score", new b.q.l.b_2.a_2("score", "INTEGER", true, 0));
        _columnsTasks.put("displayOrder", new b.q.l.b_2.a_2("displayOrder", "INTEGER", true, 0));
        _columnsTasks.put("createdDate", new b.q.l.b_2.a_2("createdDate", "TEXT", true, 0));
        _columnsTasks.put("updatedDate", new b.q.l.b_2.a_2("updatedDate", "TEXT", false, 0));
        _columnsTasks.put("createdBy", new b.q.l.b_2.a_2("createdBy", "TEXT", false, 0));
        _columnsTasks.put("locationId", new b.q.l.b_2.a_2("locationId", "TEXT", false, 0));
        _columnsTasks.put("isRemoved", new b.q.l.b_2.a_2("isRemoved", "INTEGER", true, 0));
        _columnsTasks.put("syncState", new b.q.l.b_2.a_2("syncState", "INTEGER", true, 0));
        // Six expected foreign keys, one per reference in the CREATE statement; removing any
        // clause there without removing it here makes validation fail.
        final HashSet<b.q.l.b_2.b_3> _foreignKeysTasks = new HashSet<b.q.l.b_2.b_3>(6);
        _foreignKeysTasks.add(new b.q.l.b_2.b_3("taskSeverities", "NO ACTION", "NO ACTION", Arrays.asList("severityKey"), Arrays.asList("key")));
        _foreignKeysTasks.add(new b.q.l.b_2.b_3("categories", "NO ACTION", "NO ACTION", Arrays.asList("categoryKey"), Arrays.asList("key")));
        _foreignKeysTasks.add(new b.q.l.b_2.b_3("taskComplexities", "NO ACTION", "NO ACTION", Arrays.asList("complexityKey"), Arrays.asList("key")));
        _foreignKeysTasks.add(new b.q.l.b_2.b_3("timeLimits", "NO ACTION", "NO ACTION", Arrays.asList("timeLimitKey"), Arrays.asList("key")));
        _foreignKeysTasks.add(new b.q.l.b_2.b_3("checklists", "NO ACTION", "NO ACTION", Arrays.asList("checklistKey"), Arrays.asList("key")));
        _foreignKeysTasks.add(new b.q.l.b_2.b_3("locations", "NO ACTION", "NO ACTION", Arrays.asList("taskLocationKey"), Arrays.asList("key")));
        final HashSet<androidx.room.util.TableInfo.Index> _indicesTasks = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final b.q.l.b_2 _infoTasks = new b.q.l.b_2("tasks", _columnsTasks, _foreignKeysTasks, _indicesTasks);
        final b.q.l.b_2 _existingTasks = b.q.l.b_2.a(_db, "tasks");
        if (! _infoTasks.equals(_existingTasks)) {
          throw new IllegalStateException("Migration didn't properly handle tasks(com.bridabex.goops.checklist.database.Task).\n"
                  + " Expected:\n" + _infoTasks + "\n"
                  + " Found:\n" + _existingTasks);
        }
        // taskComplexities: 9 columns, no foreign keys; same layout as categories, taskSeverities
        // and locations.
        final HashMap<String, b.q.l.b_2.a_2> _columnsTaskComplexities = new HashMap<String, b.q.l.b_2.a_2>(9);
        _columnsTaskComplexities.put("key", new b.q.l.b_2.a_2("key", "TEXT", true, 1));
        _columnsTaskComplexities.put("name", new b.q.l.b_2.a_2("name", "TEXT", true, 0));
        _columnsTaskComplexities.put("desc", new b.q.l.b_2.a_2("desc", "TEXT", true, 0));
        _columnsTaskComplexities.put("createdDate", new b.q.l.b_2.a_2("createdDate", "TEXT", true, 0));
        _columnsTaskComplexities.put("updatedDate", new b.q.l.b_2.a_2("updatedDate", "TEXT", false, 0));
        _columnsTaskComplexities.put("createdBy", new b.q.l.b_2.a_2("createdBy", "TEXT", false, 0));
        _columnsTaskComplexities.put("locationId", new b.q.l.b_2.a_2("locationId", "TEXT", false, 0));
        _columnsTaskComplexities.put("isRemoved", new b.q.l.b_2.a_2("isRemoved", "INTEGER", true, 0));
        _columnsTaskComplexities.put("syncState", new b.q.l.b_2.a_2("syncState", "INTEGER", true, 0));
        final HashSet<b.q.l.b_2.b_3> _foreignKeysTaskComplexities = new HashSet<b.q.l.b_2.b_3>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesTaskComplexities = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final b.q.l.b_2 _infoTaskComplexities = new b.q.l.b_2("taskComplexities", _columnsTaskComplexities, _foreignKeysTaskComplexities, _indicesTaskComplexities);
        final b.q.l.b_2 _existingTaskComplexities = b.q.l.b_2.a(_db, "taskComplexities");
        if (! _infoTaskComplexities.equals(_existingTaskComplexities)) {
          throw new IllegalStateException("Migration didn't properly handle taskComplexities(com.bridabex.goops.checklist.database.TaskComplexity).\n"
                  + " Expected:\n" + _infoTaskComplexities + "\n"
                  + " Found:\n" + _existingTaskComplexities);
        }
        // taskExecutions: 19 columns; status and runningTimeInSeconds are expected NOT NULL, the
        // in-store flags nullable INTEGER.
        final HashMap<String, b.q.l.b_2.a_2> _columnsTaskExecutions = new HashMap<String, b.q.l.b_2.a_2>(19);
        _columnsTaskExecutions.put("key", new b.q.l.b_2.a_2("key", "TEXT", true, 1));
        _columnsTaskExecutions.put("taskMetaExecKey", new b.q.l.b_2.a_2("taskMetaExecKey", "TEXT", true, 0));
        _columnsTaskExecutions.put("checklistMetaExecKey", new b.q.l.b_2.a_2("checklistMetaExecKey", "TEXT", true, 0));
        _columnsTaskExecutions.put("status", new b.q.l.b_2.a_2("status", "TEXT", true, 0));
        _columnsTaskExecutions.put("startDate", new b.q.l.b_2.a_2("startDate", "TEXT", false, 0));
        _columnsTaskExecutions.put("completedSteps", new b.q.l.b_2.a_2("completedSteps", "TEXT", false, 0));
        _columnsTaskExecutions.put("endDate", new b.q.l.b_2.a_2("endDate", "TEXT", false, 0));
        _columnsTaskExecutions.put("runningTimeInSeconds", new b.q.l.b_2.a_2("runningTimeInSeconds", "INTEGER", true, 0));
        _columnsTaskExecutions.put("employee", new b.q.l.b_2.a_2("employee", "TEXT", false, 0));
        _columnsTaskExecutions.put("updatedBy", new b.q.l.b_2.a_2("updatedBy", "TEXT", false, 0));
        _columnsTaskExecutions.put("reviewer", new b.q.l.b_2.a_2("reviewer", "TEXT", false, 0));
        _columnsTaskExecutions.put("wasStartedInStore", new b.q.l.b_2.a_2("wasStartedInStore", "INTEGER", false, 0));
        _columnsTaskExecutions.put("wasCompletedInStore", new b.q.l.b_2.a_2("wasCompletedInStore", "INTEGER", false, 0));
        _columnsTaskExecutions.put("createdDate", new b.q.l.b_2.a_2("createdDate", "TEXT", true, 0));
        _columnsTaskExecutions.put("updatedDate", new b.q.l.b_2.a_2("updatedDate", "TEXT", false, 0));
        _columnsTaskExecutions.put("createdBy", new b.q.l.b_2.a_2("createdBy", "TEXT", false, 0));
        _columnsTaskExecutions.put("locationId", new b.q.l.b_2.a_2("locationId", "TEXT", false, 0));
        _columnsTaskExecutions.put("isRemoved", new b.q.l.b_2.a_2("isRemoved", "INTEGER", true, 0));
        _columnsTaskExecutions.put("syncState", new b.q.l.b_2.a_2("syncState", "INTEGER", true, 0));
        // Two expected foreign keys, to taskMetaExecs and to checklistMetaExecs.
        final HashSet<b.q.l.b_2.b_3> _foreignKeysTaskExecutions = new HashSet<b.q.l.b_2.b_3>(2);
        _foreignKeysTaskExecutions.add(new b.q.l.b_2.b_3("taskMetaExecs", "NO ACTION", "NO ACTION", Arrays.asList("taskMetaExecKey"), Arrays.asList("key")));
        _foreignKeysTaskExecutions.add(new b.q.l.b_2.b_3("checklistMetaExecs", "NO ACTION", "NO ACTION", Arrays.asList("checklistMetaExecKey"), Arrays.asList("key")));
        final HashSet<androidx.room.util.TableInfo.Index> _indicesTaskExecutions = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final b.q.l.b_2 _infoTaskExecutions = new b.q.l.b_2("taskExecutions", _columnsTaskExecutions, _foreignKeysTaskExecutions, _indicesTaskExecutions);
        final b.q.l.b_2 _existingTaskExecutions = b.q.l.b_2.a(_db, "taskExecutions");
        if (! _infoTaskExecutions.equals(_existingTaskExecutions)) {
          throw new IllegalStateException("Migration didn't properly handle taskExecutions(com.bridabex.goops.checklist.database.TaskExecution).\n"
                  + " Expected:\n" + _infoTaskExecutions + "\n"
                  + " Found:\n" + _existingTaskExecutions);
        }
        // taskInputs: 12 columns; the required-flag entry uses the lower-case name `isrequired`
        // and is expected NOT NULL.
        final HashMap<String, b.q.l.b_2.a_2> _columnsTaskInputs = new HashMap<String, b.q.l.b_2.a_2>(12);
        _columnsTaskInputs.put("key", new b.q.l.b_2.a_2("key", "TEXT", true, 1));
        _columnsTaskInputs.put("taskKey", new b.q.l.b_2.a_2("taskKey", "TEXT", true, 0));
        _columnsTaskInputs.put("displayOrder", new b.q.l.b_2.a_2("displayOrder", "INTEGER", true, 0));
        _columnsTaskInputs.put("label", new b.q.l.b_2.a_2("label", "TEXT", true, 0));
        _columnsTaskInputs.put("inputTypeKey", new b.q.l.b_2.a_2("inputTypeKey", "TEXT", true, 0));
        _columnsTaskInputs.put("isrequired", new b.q.l.b_2.a_2("isrequired", "INTEGER", true, 0));
        _columnsTaskInputs.put("createdDate", new b.q.l.b_2.a_2("createdDate", "TEXT", true, 0));
        _columnsTaskInputs.put("updatedDate", new b.q.l.b_2.a_2("updatedDate", "TEXT", false, 0));
        _columnsTaskInputs.put("createdBy", new b.q.l.b_2.a_2("createdBy", "TEXT", false, 0));
        _columnsTaskInputs.put("locationId", new b.q.l.b_2.a_2("locationId", "TEXT", false, 0));
        _columnsTaskInputs.put("isRemoved", new b.q.l.b_2.a_2("isRemoved", "INTEGER", true, 0));
        _columnsTaskInputs.put("syncState", new b.q.l.b_2.a_2("syncState", "INTEGER", true, 0));
        // Expected references to taskInputTypes through inputTypeKey and to tasks through taskKey.
        final HashSet<b.q.l.b_2.b_3> _foreignKeysTaskInputs = new HashSet<b.q.l.b_2.b_3>(2);
        _foreignKeysTaskInputs.add(new b.q.l.b_2.b_3("taskInputTypes", "NO ACTION", "NO ACTION", Arrays.asList("inputTypeKey"), Arrays.asList("key")));
        _foreignKeysTaskInputs.add(new b.q.l.b_2.b_3("tasks", "NO ACTION", "NO ACTION", Arrays.asList("taskKey"), Arrays.asList("key")));
        final HashSet<androidx.room.util.TableInfo.Index> _indicesTaskInputs = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final b.q.l.b_2 _infoTaskInputs = new b.q.l.b_2("taskInputs", _columnsTaskInputs, _foreignKeysTaskInputs, _indicesTaskInputs);
        final b.q.l.b_2 _existingTaskInputs = b.q.l.b_2.a(_db, "taskInputs");
        if (! _infoTaskInputs.equals(_existingTaskInputs)) {
          throw new IllegalStateException("Migration didn't properly handle taskInputs(com.bridabex.goops.checklist.database.TaskInput).\n"
                  + " Expected:\n" + _infoTaskInputs + "\n"
                  + " Found:\n" + _existingTaskInputs);
        }
        // taskInputExecutions: 10 columns, with only `input` and the shared audit columns
        // nullable.
        final HashMap<String, b.q.l.b_2.a_2> _columnsTaskInputExecutions = new HashMap<String, b.q.l.b_2.a_2>(10);
        _columnsTaskInputExecutions.put("key", new b.q.l.b_2.a_2("key", "TEXT", true, 1));
        _columnsTaskInputExecutions.put("taskExecutionKey", new b.q.l.b_2.a_2("taskExecutionKey", "TEXT", true, 0));
        _columnsTaskInputExecutions.put("taskInputMetaExecKey", new b.q.l.b_2.a_2("taskInputMetaExecKey", "TEXT", true, 0));
        _columnsTaskInputExecutions.put("input", new b.q.l.b_2.a_2("input", "TEXT", false, 0));
        _columnsTaskInputExecutions.put("createdDate", new b.q.l.b_2.a_2("createdDate", "TEXT", true, 0));
        _columnsTaskInputExecutions.put("updatedDate", new b.q.l.b_2.a_2("updatedDate", "TEXT", false, 0));
        _columnsTaskInputExecutions.put("createdBy", new b.q.l.b_2.a_2("createdBy", "TEXT", false, 0));
        _columnsTaskInputExecutions.put("locationId", new b.q.l.b_2.a_2("locationId", "TEXT", false, 0));
        _columnsTaskInputExecutions.put("isRemoved", new b.q.l.b_2.a_2("isRemoved", "INTEGER", true, 0));
        _columnsTaskInputExecutions.put("syncState", new b.q.l.b_2.a_2("syncState", "INTEGER", true, 0));
        final HashSet<b.q.l.b_2.b_3> _foreignKeysTaskInputExecutions = new HashSet<b.q.l.b_2.b_3>(2);
        _foreignKeysTaskInputExecutions.add(new b.q.l.b_2.b_3("taskInputMetaExecs", "NO ACTION", "NO ACTION", Arrays.asList("taskInputMetaExecKey"), Arrays.asList("key")));
        _foreignKeysTaskInputExecutions.add(new b.q.l.b_2.b_3("taskExecutions", "NO ACTION", "NO ACTION", Arrays.asList("taskExecutionKey"), Arrays.asList("key")));
        final HashSet<androidx.room.util.TableInfo.Index> _indicesTaskInputExecutions = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final b.q.l.b_2 _infoTaskInputExecutions = new b.q.l.b_2("taskInputExecutions", _columnsTaskInputExecutions, _foreignKeysTaskInputExecutions, _indicesTaskInputExecutions);
        final b.q.l.b_2 _existingTaskInputExecutions = b.q.l.b_2.a(_db, "taskInputExecutions");
        if (! _infoTaskInputExecutions.equals(_existingTaskInputExecutions)) {
          throw new IllegalStateException("Migration didn't properly handle taskInputExecutions(com.bridabex.goops.checklist.database.TaskInputExecution).\n"
                  + " Expected:\n" + _infoTaskInputExecutions + "\n"
                  + " Found:\n" + _existingTaskInputExecutions);
        }
        // taskInputExecutionFiles: 12 columns; fileKey and filePath are both expected nullable.
        final HashMap<String, b.q.l.b_2.a_2> _columnsTaskInputExecutionFiles = new HashMap<String, b.q.l.b_2.a_2>(12);
        _columnsTaskInputExecutionFiles.put("key", new b.q.l.b_2.a_2("key", "TEXT", true, 1));
        _columnsTaskInputExecutionFiles.put("taskInputExecutionKey", new b.q.l.b_2.a_2("taskInputExecutionKey", "TEXT", true, 0));
        _columnsTaskInputExecutionFiles.put("displayOrder", new b.q.l.b_2.a_2("displayOrder", "INTEGER", true, 0));
        _columnsTaskInputExecutionFiles.put("fileKey", new b.q.l.b_2.a_2("fileKey", "TEXT", false, 0));
        _columnsTaskInputExecutionFiles.put("filePath", new b.q.l.b_2.a_2("filePath", "TEXT", false, 0));
        _columnsTaskInputExecutionFiles.put("updatedBy", new b.q.l.b_2.a_2("updatedBy", "TEXT", false, 0));
        _columnsTaskInputExecutionFiles.put("createdDate", new b.q.l.b_2.a_2("createdDate", "TEXT", true, 0));
        _columnsTaskInputExecutionFiles.put("updatedDate", new b.q.l.b_2.a_2("updatedDate", "TEXT", false, 0));
        _columnsTaskInputExecutionFiles.put("createdBy", new b.q.l.b_2.a_2("createdBy", "TEXT", false, 0));
        _columnsTaskInputExecutionFiles.put("locationId", new b.q.l.b_2.a_2("locationId", "TEXT", false, 0));
        _columnsTaskInputExecutionFiles.put("isRemoved", new b.q.l.b_2.a_2("isRemoved", "INTEGER", true, 0));
        _columnsTaskInputExecutionFiles.put("syncState", new b.q.l.b_2.a_2("syncState", "INTEGER", true, 0));
        // Two expected foreign keys, to files and to taskInputExecutions.
        final HashSet<b.q.l.b_2.b_3> _foreignKeysTaskInputExecutionFiles = new HashSet<b.q.l.b_2.b_3>(2);
        _foreignKeysTaskInputExecutionFiles.add(new b.q.l.b_2.b_3("files", "NO ACTION", "NO ACTION", Arrays.asList("fileKey"), Arrays.asList("key")));
        _foreignKeysTaskInputExecutionFiles.add(new b.q.l.b_2.b_3("taskInputExecutions", "NO ACTION", "NO ACTION", Arrays.asList("taskInputExecutionKey"), Arrays.asList("key")));
        final HashSet<androidx.room.util.TableInfo.Index> _indicesTaskInputExecutionFiles = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final b.q.l.b_2 _infoTaskInputExecutionFiles = new b.q.l.b_2("taskInputExecutionFiles", _columnsTaskInputExecutionFiles, _foreignKeysTaskInputExecutionFiles, _indicesTaskInputExecutionFiles);
        final b.q.l.b_2 _existingTaskInputExecutionFiles = b.q.l.b_2.a(_db, "taskInputExecutionFiles");
        if (! _infoTaskInputExecutionFiles.equals(_existingTaskInputExecutionFiles)) {
          throw new IllegalStateException("Migration didn't properly handle taskInputExecutionFiles(com.bridabex.goops.checklist.database.TaskInputExecutionFile).\n"
                  + " Expected:\n" + _infoTaskInputExecutionFiles + "\n"
                  + " Found:\n" + _existingTaskInputExecutionFiles);
        }
        // taskInputMetaExecs: 13 columns; here `isRequired` is nullable INTEGER, unlike
        // `isrequired` in taskInputs.
        final HashMap<String, b.q.l.b_2.a_2> _columnsTaskInputMetaExecs = new HashMap<String, b.q.l.b_2.a_2>(13);
        _columnsTaskInputMetaExecs.put("key", new b.q.l.b_2.a_2("key", "TEXT", true, 1));
        _columnsTaskInputMetaExecs.put("taskMetaExecKey", new b.q.l.b_2.a_2("taskMetaExecKey", "TEXT", true, 0));
        _columnsTaskInputMetaExecs.put("displayOrder", new b.q.l.b_2.a_2("displayOrder", "INTEGER", true, 0));
        _columnsTaskInputMetaExecs.put("label", new b.q.l.b_2.a_2("label", "TEXT", true, 0));
        _columnsTaskInputMetaExecs.put("inputType", new b.q.l.b_2.a_2("inputType", "TEXT", true, 0));
        _columnsTaskInputMetaExecs.put("taskInputKey", new b.q.l.b_2.a_2("taskInputKey", "TEXT", false, 0));
        _columnsTaskInputMetaExecs.put("isRequired", new b.q.l.b_2.a_2("isRequired", "INTEGER", false, 0));
        _columnsTaskInputMetaExecs.put("createdDate", new b.q.l.b_2.a_2("createdDate", "TEXT", true, 0));
        _columnsTaskInputMetaExecs.put("updatedDate", new b.q.l.b_2.a_2("updatedDate", "TEXT", false, 0));
        _columnsTaskInputMetaExecs.put("createdBy", new b.q.l.b_2.a_2("createdBy", "TEXT", false, 0));
        _columnsTaskInputMetaExecs.put("locationId", new b.q.l.b_2.a_2("locationId", "TEXT", false, 0));
        _columnsTaskInputMetaExecs.put("isRemoved", new b.q.l.b_2.a_2("isRemoved", "INTEGER", true, 0));
        _columnsTaskInputMetaExecs.put("syncState", new b.q.l.b_2.a_2("syncState", "INTEGER", true, 0));
        final HashSet<b.q.l.b_2.b_3> _foreignKeysTaskInputMetaExecs = new HashSet<b.q.l.b_2.b_3>(1);
        _foreignKeysTaskInputMetaExecs.add(new b.q.l.b_2.b_3("taskMetaExecs", "NO ACTION", "NO ACTION", Arrays.asList("taskMetaExecKey"), Arrays.asList("key")));
        final HashSet<androidx.room.util.TableInfo.Index> _indicesTaskInputMetaExecs = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final b.q.l.b_2 _infoTaskInputMetaExecs = new b.q.l.b_2("taskInputMetaExecs", _columnsTaskInputMetaExecs, _foreignKeysTaskInputMetaExecs, _indicesTaskInputMetaExecs);
        final b.q.l.b_2 _existingTaskInputMetaExecs = b.q.l.b_2.a(_db, "taskInputMetaExecs");
        if (! _infoTaskInputMetaExecs.equals(_existingTaskInputMetaExecs)) {
          throw new IllegalStateException("Migration didn't properly handle taskInputMetaExecs(com.bridabex.goops.checklist.database.TaskInputMetaExec).\n"
                  + " Expected:\n" + _infoTaskInputMetaExecs + "\n"
                  + " Found:\n" + _existingTaskInputMetaExecs);
        }
        // taskInputTypes: 9 columns where inputType and desc are expected nullable.
        final HashMap<String, b.q.l.b_2.a_2> _columnsTaskInputTypes = new HashMap<String, b.q.l.b_2.a_2>(9);
        _columnsTaskInputTypes.put("key", new b.q.l.b_2.a_2("key", "TEXT", true, 1));
        _columnsTaskInputTypes.put("inputType", new b.q.l.b_2.a_2("inputType", "TEXT", false, 0));
        _columnsTaskInputTypes.put("desc", new b.q.l.b_2.a_2("desc", "TEXT", false, 0));
        _columnsTaskInputTypes.put("createdDate", new b.q.l.b_2.a_2("createdDate", "TEXT", true, 0));
        _columnsTaskInputTypes.put("updatedDate", new b.q.l.b_2.a_2("updatedDate", "TEXT", false, 0));
        _columnsTaskInputTypes.put("createdBy", new b.q.l.b_2.a_2("createdBy", "TEXT", false, 0));
        _columnsTaskInputTypes.put("locationId", new b.q.l.b_2.a_2("locationId", "TEXT", false, 0));
        _columnsTaskInputTypes.put("isRemoved", new b.q.l.b_2.a_2("isRemoved", "INTEGER", true, 0));
        _columnsTaskInputTypes.put("syncState", new b.q.l.b_2.a_2("syncState", "INTEGER", true, 0));
        final HashSet<b.q.l.b_2.b_3> _foreignKeysTaskInputTypes = new HashSet<b.q.l.b_2.b_3>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesTaskInputTypes = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final b.q.l.b_2 _infoTaskInputTypes = new b.q.l.b_2("taskInputTypes", _columnsTaskInputTypes, _foreignKeysTaskInputTypes, _indicesTaskInputTypes);
        final b.q.l.b_2 _existingTaskInputTypes = b.q.l.b_2.a(_db, "taskInputTypes");
        if (! _infoTaskInputTypes.equals(_existingTaskInputTypes)) {
          throw new IllegalStateException("Migration didn't properly handle taskInputTypes(com.bridabex.goops.checklist.database.TaskInputType).\n"
                  + " Expected:\n" + _infoTaskInputTypes + "\n"
                  + " Found:\n" + _existingTaskInputTypes);
        }
        // taskMetaExecs: 25 columns; only key, name, score, displayOrder, taskKey, createdDate,
        // isRemoved and syncState carry true.
        final HashMap<String, b.q.l.b_2.a_2> _columnsTaskMetaExecs = new HashMap<String, b.q.l.b_2.a_2>(25);
        _columnsTaskMetaExecs.put("key", new b.q.l.b_2.a_2("key", "TEXT", true, 1));
        _columnsTaskMetaExecs.put("name", new b.q.l.b_2.a_2("name", "TEXT", true, 0));
        _columnsTaskMetaExecs.put("checklistMetaExecKey", new b.q.l.b_2.a_2("checklistMetaExecKey", "TEXT", false, 0));
        _columnsTaskMetaExecs.put("assignee", new b.q.l.b_2.a_2("assignee", "TEXT", false, 0));
        _columnsTaskMetaExecs.put("category", new b.q.l.b_2.a_2("category", "TEXT", false, 0));
        _columnsTaskMetaExecs.put("taskLocation", new b.q.l.b_2.a_2("taskLocation", "TEXT", false, 0));
        _columnsTaskMetaExecs.put("timeLimit", new b.q.l.b_2.a_2("timeLimit", "TEXT", false, 0));
        _columnsTaskMetaExecs.put("timeLimitType", new b.q.l.b_2.a_2("timeLimitType", "TEXT", false, 0));
        _columnsTaskMetaExecs.put("startTime", new b.q.l.b_2.a_2("startTime", "TEXT", false, 0));
        _columnsTaskMetaExecs.put("endTime", new b.q.l.b_2.a_2("endTime", "TEXT", false, 0));
        _columnsTaskMetaExecs.put("complexity", new b.q.l.b_2.a_2("complexity", "TEXT", false, 0));
        _columnsTaskMetaExecs.put("isEnabled", new b.q.l.b_2.a_2("isEnabled", "INTEGER", false, 0));
        _columnsTaskMetaExecs.put("severity", new b.q.l.b_2.a_2("severity", "TEXT", false, 0));
        _columnsTaskMetaExecs.put("score", new b.q.l.b_2.a_2("score", "INTEGER", true, 0));
        _columnsTaskMetaExecs.put("areStepsCheckable", new b.q.l.b_2.a_2("areStepsCheckable", "INTEGER", false, 0));
        _columnsTaskMetaExecs.put("htmlDescription", new b.q.l.b_2.a_2("htmlDescription", "TEXT", false, 0));
        _columnsTaskMetaExecs.put("displayOrder", new b.q.l.b_2.a_2("displayOrder", "INTEGER", true, 0));
        _columnsTaskMetaExecs.put("taskKey", new b.q.l.b_2.a_2("taskKey", "TEXT", true, 0));
        _columnsTaskMetaExecs.put("metaDate", new b.q.l.b_2.a_2("metaDate", "TEXT", false, 0));
        _columnsTaskMetaExecs.put("createdDate", new b.q.l.b_2.a_2("createdDate", "TEXT", true, 0));
        _columnsTaskMetaExecs.put("updatedDate", new b.q.l.b_2.a_2("updatedDate", "TEXT", false, 0));
        _columnsTaskMetaExecs.put("createdBy", new b.q.l.b_2.a_2("createdBy", "TEXT", false, 0));
        _columnsTaskMetaExecs.put("locationId", new b.q.l.b_2.a_2("locationId", "TEXT", false, 0));
        _columnsTaskMetaExecs.put("isRemoved", new b.q.l.b_2.a_2("isRemoved", "INTEGER", true, 0));
        _columnsTaskMetaExecs.put("syncState", new b.q.l.b_2.a_2("syncState", "INTEGER", true, 0));
        // Expected foreign keys to tasks through taskKey and to checklistMetaExecs through the
        // nullable checklistMetaExecKey.
        final HashSet<b.q.l.b_2.b_3> _foreignKeysTaskMetaExecs = new HashSet<b.q.l.b_2.b_3>(2);
        _foreignKeysTaskMetaExecs.add(new b.q.l.b_2.b_3("tasks", "NO ACTION", "NO ACTION", Arrays.asList("taskKey"), Arrays.asList("key")));
        _foreignKeysTaskMetaExecs.add(new b.q.l.b_2.b_3("checklistMetaExecs", "NO ACTION", "NO ACTION", Arrays.asList("checklistMetaExecKey"), Arrays.asList("key")));
        final HashSet<androidx.room.util.TableInfo.Index> _indicesTaskMetaExecs = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final b.q.l.b_2 _infoTaskMetaExecs = new b.q.l.b_2("taskMetaExecs", _columnsTaskMetaExecs, _foreignKeysTaskMetaExecs, _indicesTaskMetaExecs);
        final b.q.l.b_2 _existingTaskMetaExecs = b.q.l.b_2.a(_db, "taskMetaExecs");
        if (! _infoTaskMetaExecs.equals(_existingTaskMetaExecs)) {
          throw new IllegalStateException("Migration didn't properly handle taskMetaExecs(com.bridabex.goops.checklist.database.TaskMetaExec).\n"
                  + " Expected:\n" + _infoTaskMetaExecs + "\n"
                  + " Found:\n" + _existingTaskMetaExecs);
        }
        // taskFileMetaExecs: 11 columns with nullable fileKey and taskFileKey.
        final HashMap<String, b.q.l.b_2.a_2> _columnsTaskFileMetaExecs = new HashMap<String, b.q.l.b_2.a_2>(11);
        _columnsTaskFileMetaExecs.put("key", new b.q.l.b_2.a_2("key", "TEXT", true, 1));
        _columnsTaskFileMetaExecs.put("taskMetaExecKey", new b.q.l.b_2.a_2("taskMetaExecKey", "TEXT", true, 0));
        _columnsTaskFileMetaExecs.put("displayOrder", new b.q.l.b_2.a_2("displayOrder", "INTEGER", true, 0));
        _columnsTaskFileMetaExecs.put("fileKey", new b.q.l.b_2.a_2("fileKey", "TEXT", false, 0));
        _columnsTaskFileMetaExecs.put("taskFileKey", new b.q.l.b_2.a_2("taskFileKey", "TEXT", false, 0));
        _columnsTaskFileMetaExecs.put("createdDate", new b.q.l.b_2.a_2("createdDate", "TEXT", true, 0));
        _columnsTaskFileMetaExecs.put("updatedDate", new b.q.l.b_2.a_2("updatedDate", "TEXT", false, 0));
        _columnsTaskFileMetaExecs.put("createdBy", new b.q.l.b_2.a_2("createdBy", "TEXT", false, 0));
        _columnsTaskFileMetaExecs.put("locationId", new b.q.l.b_2.a_2("locationId", "TEXT", false, 0));
        _columnsTaskFileMetaExecs.put("isRemoved", new b.q.l.b_2.a_2("isRemoved", "INTEGER", true, 0));
        _columnsTaskFileMetaExecs.put("syncState", new b.q.l.b_2.a_2("syncState", "INTEGER", true, 0));
        // Two expected foreign keys: taskMetaExecKey to taskMetaExecs and fileKey to files;
        // taskFileKey has none.
        final HashSet<b.q.l.b_2.b_3> _foreignKeysTaskFileMetaExecs = new HashSet<b.q.l.b_2.b_3>(2);
        _foreignKeysTaskFileMetaExecs.add(new b.q.l.b_2.b_3("taskMetaExecs", "NO ACTION", "NO ACTION", Arrays.asList("taskMetaExecKey"), Arrays.asList("key")));
        _foreignKeysTaskFileMetaExecs.add(new b.q.l.b_2.b_3("files", "NO ACTION", "NO ACTION", Arrays.asList("fileKey"), Arrays.asList("key")));
        final HashSet<androidx.room.util.TableInfo.Index> _indicesTaskFileMetaExecs = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final b.q.l.b_2 _infoTaskFileMetaExecs = new b.q.l.b_2("taskFileMetaExecs", _columnsTaskFileMetaExecs, _foreignKeysTaskFileMetaExecs, _indicesTaskFileMetaExecs);
        final b.q.l.b_2 _existingTaskFileMetaExecs = b.q.l.b_2.a(_db, "taskFileMetaExecs");
        if (! _infoTaskFileMetaExecs.equals(_existingTaskFileMetaExecs)) {
          throw new IllegalStateException("Migration didn't properly handle taskFileMetaExecs(com.bridabex.goops.checklist.database.TaskFileMetaExec).\n"
                  + " Expected:\n" + _infoTaskFileMetaExecs + "\n"
                  + " Found:\n" + _existingTaskFileMetaExecs);
        }
        // taskSeverities: 9 columns, no foreign keys.
        final HashMap<String, b.q.l.b_2.a_2> _columnsTaskSeverities = new HashMap<String, b.q.l.b_2.a_2>(9);
        _columnsTaskSeverities.put("key", new b.q.l.b_2.a_2("key", "TEXT", true, 1));
        _columnsTaskSeverities.put("name", new b.q.l.b_2.a_2("name", "TEXT", true, 0));
        _columnsTaskSeverities.put("desc", new b.q.l.b_2.a_2("desc", "TEXT", true, 0));
        _columnsTaskSeverities.put("createdDate", new b.q.l.b_2.a_2("createdDate", "TEXT", true, 0));
        _columnsTaskSeverities.put("updatedDate", new b.q.l.b_2.a_2("updatedDate", "TEXT", false, 0));
        _columnsTaskSeverities.put("createdBy", new b.q.l.b_2.a_2("createdBy", "TEXT", false, 0));
        _columnsTaskSeverities.put("locationId", new b.q.l.b_2.a_2("locationId", "TEXT", false, 0));
        _columnsTaskSeverities.put("isRemoved", new b.q.l.b_2.a_2("isRemoved", "INTEGER", true, 0));
        _columnsTaskSeverities.put("syncState", new b.q.l.b_2.a_2("syncState", "INTEGER", true, 0));
        final HashSet<b.q.l.b_2.b_3> _foreignKeysTaskSeverities = new HashSet<b.q.l.b_2.b_3>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesTaskSeverities = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final b.q.l.b_2 _infoTaskSeverities = new b.q.l.b_2("taskSeverities", _columnsTaskSeverities, _foreignKeysTaskSeverities, _indicesTaskSeverities);
        final b.q.l.b_2 _existingTaskSeverities = b.q.l.b_2.a(_db, "taskSeverities");
        if (! _infoTaskSeverities.equals(_existingTaskSeverities)) {
          throw new IllegalStateException("Migration didn't properly handle taskSeverities(com.bridabex.goops.checklist.database.TaskSeverity).\n"
                  + " Expected:\n" + _infoTaskSeverities + "\n"
                  + " Found:\n" + _existingTaskSeverities);
        }
        // taskSteps: 11 columns; durationInMinutes is expected NOT NULL INTEGER.
        final HashMap<String, b.q.l.b_2.a_2> _columnsTaskSteps = new HashMap<String, b.q.l.b_2.a_2>(11);
        _columnsTaskSteps.put("key", new b.q.l.b_2.a_2("key", "TEXT", true, 1));
        _columnsTaskSteps.put("displayOrder", new b.q.l.b_2.a_2("displayOrder", "INTEGER", true, 0));
        _columnsTaskSteps.put("taskKey", new b.q.l.b_2.a_2("taskKey", "TEXT", true, 0));
        _columnsTaskSteps.put("desc", new b.q.l.b_2.a_2("desc", "TEXT", false, 0));
        _columnsTaskSteps.put("durationInMinutes", new b.q.l.b_2.a_2("durationInMinutes", "INTEGER", true, 0));
        _columnsTaskSteps.put("createdDate", new b.q.l.b_2.a_2("createdDate", "TEXT", true, 0));
        _columnsTaskSteps.put("updatedDate", new b.q.l.b_2.a_2("updatedDate", "TEXT", false, 0));
        _columnsTaskSteps.put("createdBy", new b.q.l.b_2.a_2("createdBy", "TEXT", false, 0));
        _columnsTaskSteps.put("locationId", new b.q.l.b_2.a_2("locationId", "TEXT", false, 0));
        _columnsTaskSteps.put("isRemoved", new b.q.l.b_2.a_2("isRemoved", "INTEGER", true, 0));
        _columnsTaskSteps.put("syncState", new b.q.l.b_2.a_2("syncState", "INTEGER", true, 0));
        final HashSet<b.q.l.b_2.b_3> _foreignKeysTaskSteps = new HashSet<b.q.l.b_2.b_3>(1);
        _foreignKeysTaskSteps.add(new b.q.l.b_2.b_3("tasks", "NO ACTION", "NO ACTION", Arrays.asList("taskKey"), Arrays.asList("key")));
        final HashSet<androidx.room.util.TableInfo.Index> _indicesTaskSteps = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final b.q.l.b_2 _infoTaskSteps = new b.q.l.b_2("taskSteps", _columnsTaskSteps, _foreignKeysTaskSteps, _indicesTaskSteps);
        final b.q.l.b_2 _existingTaskSteps = b.q.l.b_2.a(_db, "taskSteps");
        if (! _infoTaskSteps.equals(_existingTaskSteps)) {
          throw new IllegalStateException("Migration didn't properly handle taskSteps(com.bridabex.goops.checklist.database.TaskStep).\n"
                  + " Expected:\n" + _infoTaskSteps + "\n"
                  + " Found:\n" + _existingTaskSteps);
        }
        // taskStepMetaExecs: 12 columns, with nullable desc and taskStepKey and a required
        // durationInMinutes.
        final HashMap<String, b.q.l.b_2.a_2> _columnsTaskStepMetaExecs = new HashMap<String, b.q.l.b_2.a_2>(12);
        _columnsTaskStepMetaExecs.put("key", new b.q.l.b_2.a_2("key", "TEXT", true, 1));
        _columnsTaskStepMetaExecs.put("taskMetaExecKey", new b.q.l.b_2.a_2("taskMetaExecKey", "TEXT", true, 0));
        _columnsTaskStepMetaExecs.put("displayOrder", new b.q.l.b_2.a_2("displayOrder", "INTEGER", true, 0));
        _columnsTaskStepMetaExecs.put("desc", new b.q.l.b_2.a_2("desc", "TEXT", false, 0));
        _columnsTaskStepMetaExecs.put("taskStepKey", new b.q.l.b_2.a_2("taskStepKey", "TEXT", false, 0));
        _columnsTaskStepMetaExecs.put("durationInMinutes", new b.q.l.b_2.a_2("durationInMinutes", "INTEGER", true, 0));
        _columnsTaskStepMetaExecs.put("createdDate", new b.q.l.b_2.a_2("createdDate", "TEXT", true, 0));
        _columnsTaskStepMetaExecs.put("updatedDate", new b.q.l.b_2.a_2("updatedDate", "TEXT", false, 0));
        _columnsTaskStepMetaExecs.put("createdBy", new b.q.l.b_2.a_2("createdBy", "TEXT", false, 0));
        _columnsTaskStepMetaExecs.put("locationId", new b.q.l.b_2.a_2("locationId", "TEXT", false, 0));
        _columnsTaskStepMetaExecs.put("isRemoved", new b.q.l.b_2.a_2("isRemoved", "INTEGER", true, 0));
        _columnsTaskStepMetaExecs.put("syncState", new b.q.l.b_2.a_2("syncState", "INTEGER", true, 0));
        final HashSet<b.q.l.b_2.b_3> _foreignKeysTaskStepMetaExecs = new HashSet<b.q.l.b_2.b_3>(1);
        _foreignKeysTaskStepMetaExecs.add(new b.q.l.b_2.b_3("taskMetaExecs", "NO ACTION", "NO ACTION", Arrays.asList("taskMetaExecKey"), Arrays.asList("key")));
        final HashSet<androidx.room.util.TableInfo.Index> _indicesTaskStepMetaExecs = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final b.q.l.b_2 _infoTaskStepMetaExecs = new b.q.l.b_2("taskStepMetaExecs", _columnsTaskStepMetaExecs, _foreignKeysTaskStepMetaExecs, _indicesTaskStepMetaExecs);
        final b.q.l.b_2 _existingTaskStepMetaExecs = b.q.l.b_2.a(_db, "taskStepMetaExecs");
        if (! _infoTaskStepMetaExecs.equals(_existingTaskStepMetaExecs)) {
          throw new IllegalStateException("Migration didn't properly handle taskStepMetaExecs(com.bridabex.goops.checklist.database.TaskStepMetaExec).\n"
                  + " Expected:\n" + _infoTaskStepMetaExecs + "\n"
                  + " Found:\n" + _existingTaskStepMetaExecs);
        }
        // taskTags: 9 columns, mirroring checklistTags but linked to tasks.
        final HashMap<String, b.q.l.b_2.a_2> _columnsTaskTags = new HashMap<String, b.q.l.b_2.a_2>(9);
        _columnsTaskTags.put("key", new b.q.l.b_2.a_2("key", "TEXT", true, 1));
        _columnsTaskTags.put("taskKey", new b.q.l.b_2.a_2("taskKey", "TEXT", true, 0));
        _columnsTaskTags.put("tagKey", new b.q.l.b_2.a_2("tagKey", "TEXT", true, 0));
        _columnsTaskTags.put("createdDate", new b.q.l.b_2.a_2("createdDate", "TEXT", true, 0));
        _columnsTaskTags.put("updatedDate", new b.q.l.b_2.a_2("updatedDate", "TEXT", false, 0));
        _columnsTaskTags.put("createdBy", new b.q.l.b_2.a_2("createdBy", "TEXT", false, 0));
        _columnsTaskTags.put("locationId", new b.q.l.b_2.a_2("locationId", "TEXT", false, 0));
        _columnsTaskTags.put("isRemoved", new b.q.l.b_2.a_2("isRemoved", "INTEGER", true, 0));
        _columnsTaskTags.put("syncState", new b.q.l.b_2.a_2("syncState", "INTEGER", true, 0));
        // Two expected foreign keys, to tasks and to tags.
        final HashSet<b.q.l.b_2.b_3> _foreignKeysTaskTags = new HashSet<b.q.l.b_2.b_3>(2);
        _foreignKeysTaskTags.add(new b.q.l.b_2.b_3("tasks", "NO ACTION", "NO ACTION", Arrays.asList("taskKey"), Arrays.asList("key")));
        _foreignKeysTaskTags.add(new b.q.l.b_2.b_3("tags", "NO ACTION", "NO ACTION", Arrays.asList("tagKey"), Arrays.asList("key")));
        final HashSet<androidx.room.util.TableInfo.Index> _indicesTaskTags = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final b.q.l.b_2 _infoTaskTags = new b.q.l.b_2("taskTags", _columnsTaskTags, _foreignKeysTaskTags, _indicesTaskTags);
        final b.q.l.b_2 _existingTaskTags = b.q.l.b_2.a(_db, "taskTags");
        if (! _infoTaskTags.equals(_existingTaskTags)) {
          throw new IllegalStateException("Migration didn't properly handle taskTags(com.bridabex.goops.checklist.database.TaskTag).\n"
                  + " Expected:\n" + _infoTaskTags + "\n"
                  + " Found:\n" + _existingTaskTags);
        }
        // files: 11 columns, with type, url, name and updatedBy nullable; no foreign keys.
        final HashMap<String, b.q.l.b_2.a_2> _columnsFiles = new HashMap<String, b.q.l.b_2.a_2>(11);
        _columnsFiles.put("key", new b.q.l.b_2.a_2("key", "TEXT", true, 1));
        _columnsFiles.put("type", new b.q.l.b_2.a_2("type", "TEXT", false, 0));
        _columnsFiles.put("url", new b.q.l.b_2.a_2("url", "TEXT", false, 0));
        _columnsFiles.put("name", new b.q.l.b_2.a_2("name", "TEXT", false, 0));
        _columnsFiles.put("updatedBy", new b.q.l.b_2.a_2("updatedBy", "TEXT", false, 0));
        _columnsFiles.put("createdDate", new b.q.l.b_2.a_2("createdDate", "TEXT", true, 0));
        _columnsFiles.put("updatedDate", new b.q.l.b_2.a_2("updatedDate", "TEXT", false, 0));
        _columnsFiles.put("createdBy", new b.q.l.b_2.a_2("createdBy", "TEXT", false, 0));
        _columnsFiles.put("locationId", new b.q.l.b_2.a_2("locationId", "TEXT", false, 0));
        _columnsFiles.put("isRemoved", new b.q.l.b_2.a_2("isRemoved", "INTEGER", true, 0));
        _columnsFiles.put("syncState", new b.q.l.b_2.a_2("syncState", "INTEGER", true, 0));
        final HashSet<b.q.l.b_2.b_3> _foreignKeysFiles = new HashSet<b.q.l.b_2.b_3>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesFiles = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final b.q.l.b_2 _infoFiles = new b.q.l.b_2("files", _columnsFiles, _foreignKeysFiles, _indicesFiles);
        final b.q.l.b_2 _existingFiles = b.q.l.b_2.a(_db, "files");
        if (! _infoFiles.equals(_existingFiles)) {
          throw new IllegalStateException("Migration didn't properly handle files(com.bridabex.goops.checklist.database.File).\n"
                  + " Expected:\n" + _infoFiles + "\n"
                  + " Found:\n" + _existingFiles);
        }
        // taskInputChoiceMetaExecs: 12 columns; taskInputMetaExecKey is the only required link.
        final HashMap<String, b.q.l.b_2.a_2> _columnsTaskInputChoiceMetaExecs = new HashMap<String, b.q.l.b_2.a_2>(12);
        _columnsTaskInputChoiceMetaExecs.put("key", new b.q.l.b_2.a_2("key", "TEXT", true, 1));
        _columnsTaskInputChoiceMetaExecs.put("displayOrder", new b.q.l.b_2.a_2("displayOrder", "INTEGER", true, 0));
        _columnsTaskInputChoiceMetaExecs.put("choice", new b.q.l.b_2.a_2("choice", "TEXT", false, 0));
        _columnsTaskInputChoiceMetaExecs.put("taskInputMetaExecKey", new b.q.l.b_2.a_2("taskInputMetaExecKey", "TEXT", true, 0));
        _columnsTaskInputChoiceMetaExecs.put("taskInputChoiceKey", new b.q.l.b_2.a_2("taskInputChoiceKey", "TEXT", false, 0));
        _columnsTaskInputChoiceMetaExecs.put("updatedBy", new b.q.l.b_2.a_2("updatedBy", "TEXT", false, 0));
        _columnsTaskInputChoiceMetaExecs.put("createdDate", new b.q.l.b_2.a_2("createdDate", "TEXT", true, 0));
        _columnsTaskInputChoiceMetaExecs.put("updatedDate", new b.q.l.b_2.a_2("updatedDate", "TEXT", false, 0));
        _columnsTaskInputChoiceMetaExecs.put("createdBy", new b.q.l.b_2.a_2("createdBy", "TEXT", false, 0));
        _columnsTaskInputChoiceMetaExecs.put("locationId", new b.q.l.b_2.a_2("locationId", "TEXT", false, 0));
        _columnsTaskInputChoiceMetaExecs.put("isRemoved", new b.q.l.b_2.a_2("isRemoved", "INTEGER", true, 0));
        _columnsTaskInputChoiceMetaExecs.put("syncState", new b.q.l.b_2.a_2("syncState", "INTEGER", true, 0));
        final HashSet<b.q.l.b_2.b_3> _foreignKeysTaskInputChoiceMetaExecs = new HashSet<b.q.l.b_2.b_3>(1);
        _foreignKeysTaskInputChoiceMetaExecs.add(new b.q.l.b_2.b_3("taskInputMetaExecs", "NO ACTION", "NO ACTION", Arrays.asList("taskInputMetaExecKey"), Arrays.asList("key")));
        final HashSet<androidx.room.util.TableInfo.Index> _indicesTaskInputChoiceMetaExecs = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final b.q.l.b_2 _infoTaskInputChoiceMetaExecs = new b.q.l.b_2("taskInputChoiceMetaExecs", _columnsTaskInputChoiceMetaExecs, _foreignKeysTaskInputChoiceMetaExecs, _indicesTaskInputChoiceMetaExecs);
        final b.q.l.b_2 _existingTaskInputChoiceMetaExecs = b.q.l.b_2.a(_db, "taskInputChoiceMetaExecs");
        if (! _infoTaskInputChoiceMetaExecs.equals(_existingTaskInputChoiceMetaExecs)) {
          throw new IllegalStateException("Migration didn't properly handle taskInputChoiceMetaExecs(com.bridabex.goops.checklist.database.TaskInputChoiceMetaExec).\n"
                  + " Expected:\n" + _infoTaskInputChoiceMetaExecs + "\n"
                  + " Found:\n" + _existingTaskInputChoiceMetaExecs);
        }
        // taskInputChoices: 11 columns with a required taskInputKey.
        final HashMap<String, b.q.l.b_2.a_2> _columnsTaskInputChoices = new HashMap<String, b.q.l.b_2.a_2>(11);
        _columnsTaskInputChoices.put("key", new b.q.l.b_2.a_2("key", "TEXT", true, 1));
        _columnsTaskInputChoices.put("displayOrder", new b.q.l.b_2.a_2("displayOrder", "INTEGER", true, 0));
        _columnsTaskInputChoices.put("choice", new b.q.l.b_2.a_2("choice", "TEXT", false, 0));
        _columnsTaskInputChoices.put("taskInputKey", new b.q.l.b_2.a_2("taskInputKey", "TEXT", true, 0));
        _columnsTaskInputChoices.put("updatedBy", new b.q.l.b_2.a_2("updatedBy", "TEXT", false, 0));
        _columnsTaskInputChoices.put("createdDate", new b.q.l.b_2.a_2("createdDate", "TEXT", true, 0));
        _columnsTaskInputChoices.put("updatedDate", new b.q.l.b_2.a_2("updatedDate", "TEXT", false, 0));
        _columnsTaskInputChoices.put("createdBy", new b.q.l.b_2.a_2("createdBy", "TEXT", false, 0));
        _columnsTaskInputChoices.put("locationId", new b.q.l.b_2.a_2("locationId", "TEXT", false, 0));
        _columnsTaskInputChoices.put("isRemoved", new b.q.l.b_2.a_2("isRemoved", "INTEGER", true, 0));
        _columnsTaskInputChoices.put("syncState", new b.q.l.b_2.a_2("syncState", "INTEGER", true, 0));
        final HashSet<b.q.l.b_2.b_3> _foreignKeysTaskInputChoices = new HashSet<b.q.l.b_2.b_3>(1);
        _foreignKeysTaskInputChoices.add(new b.q.l.b_2.b_3("taskInputs", "NO ACTION", "NO ACTION", Arrays.asList("taskInputKey"), Arrays.asList("key")));
        final HashSet<androidx.room.util.TableInfo.Index> _indicesTaskInputChoices = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final b.q.l.b_2 _infoTaskInputChoices = new b.q.l.b_2("taskInputChoices", _columnsTaskInputChoices, _foreignKeysTaskInputChoices, _indicesTaskInputChoices);
        final b.q.l.b_2 _existingTaskInputChoices = b.q.l.b_2.a(_db, "taskInputChoices");
        if (! _infoTaskInputChoices.equals(_existingTaskInputChoices)) {
          throw new IllegalStateException("Migration didn't properly handle taskInputChoices(com.bridabex.goops.checklist.database.TaskInputChoice).\n"
                  + " Expected:\n" + _infoTaskInputChoices + "\n"
                  + " Found:\n" + _existingTaskInputChoices);
        }
        // taskFiles: 11 columns; taskKey required, fileKey nullable.
        final HashMap<String, b.q.l.b_2.a_2> _columnsTaskFiles = new HashMap<String, b.q.l.b_2.a_2>(11);
        _columnsTaskFiles.put("key", new b.q.l.b_2.a_2("key", "TEXT", true, 1));
        _columnsTaskFiles.put("displayOrder", new b.q.l.b_2.a_2("displayOrder", "INTEGER", true, 0));
        _columnsTaskFiles.put("fileKey", new b.q.l.b_2.a_2("fileKey", "TEXT", false, 0));
        _columnsTaskFiles.put("taskKey", new b.q.l.b_2.a_2("taskKey", "TEXT", true, 0));
        _columnsTaskFiles.put("updatedBy", new b.q.l.b_2.a_2("updatedBy", "TEXT", false, 0));
        _columnsTaskFiles.put("createdDate", new b.q.l.b_2.a_2("createdDate", "TEXT", true, 0));
        _columnsTaskFiles.put("updatedDate", new b.q.l.b_2.a_2("updatedDate", "TEXT", false, 0));
        _columnsTaskFiles.put("createdBy", new b.q.l.b_2.a_2("createdBy", "TEXT", false, 0));
        _columnsTaskFiles.put("locationId", new b.q.l.b_2.a_2("locationId", "TEXT", false, 0));
        _columnsTaskFiles.put("isRemoved", new b.q.l.b_2.a_2("isRemoved", "INTEGER", true, 0));
        _columnsTaskFiles.put("syncState", new b.q.l.b_2.a_2("syncState", "INTEGER", true, 0));
        // Expected references to tasks and to files.
        final HashSet<b.q.l.b_2.b_3> _foreignKeysTaskFiles = new HashSet<b.q.l.b_2.b_3>(2);
        _foreignKeysTaskFiles.add(new b.q.l.b_2.b_3("tasks", "NO ACTION", "NO ACTION", Arrays.asList("taskKey"), Arrays.asList("key")));
        _foreignKeysTaskFiles.add(new b.q.l.b_2.b_3("files", "NO ACTION", "NO ACTION", Arrays.asList("fileKey"), Arrays.asList("key")));
        final HashSet<androidx.room.util.TableInfo.Index> _indicesTaskFiles = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final b.q.l.b_2 _infoTaskFiles = new b.q.l.b_2("taskFiles", _columnsTaskFiles, _foreignKeysTaskFiles, _indicesTaskFiles);
        final b.q.l.b_2 _existingTaskFiles = b.q.l.b_2.a(_db, "taskFiles");
        if (! _infoTaskFiles.equals(_existingTaskFiles)) {
          throw new IllegalStateException("Migration didn't properly handle taskFiles(com.bridabex.goops.checklist.database.TaskFile).\n"
                  + " Expected:\n" + _infoTaskFiles + "\n"
                  + " Found:\n" + _existingTaskFiles);
        }
        // taskTagMetaExecs: 9 columns; one expected foreign key to taskMetaExecs.
        final HashMap<String, b.q.l.b_2.a_2> _columnsTaskTagMetaExecs = new HashMap<String, b.q.l.b_2.a_2>(9);
        _columnsTaskTagMetaExecs.put("key", new b.q.l.b_2.a_2("key", "TEXT", true, 1));
        _columnsTaskTagMetaExecs.put("taskMetaExecKey", new b.q.l.b_2.a_2("taskMetaExecKey", "TEXT", true, 0));
        _columnsTaskTagMetaExecs.put("tag", new b.q.l.b_2.a_2("tag", "TEXT", false, 0));
        _columnsTaskTagMetaExecs.put("createdDate", new b.q.l.b_2.a_2("createdDate", "TEXT", true, 0));
        _columnsTaskTagMetaExecs.put("updatedDate", new b.q.l.b_2.a_2("updatedDate", "TEXT", false, 0));
        _columnsTaskTagMetaExecs.put("createdBy", new b.q.l.b_2.a_2("createdBy", "TEXT", false, 0));
        _columnsTaskTagMetaExecs.put("locationId", new b.q.l.b_2.a_2("locationId", "TEXT", false, 0));
        _columnsTaskTagMetaExecs.put("isRemoved", new b.q.l.b_2.a_2("isRemoved", "INTEGER", true, 0));
        _columnsTaskTagMetaExecs.put("syncState", new b.q.l.b_2.a_2("syncState", "INTEGER", true, 0));
        final HashSet<b.q.l.b_2.b_3> _foreignKeysTaskTagMetaExecs = new HashSet<b.q.l.b_2.b_3>(1);
        _foreignKeysTaskTagMetaExecs.add(new b.q.l.b_2.b_3("taskMetaExecs", "NO ACTION", "NO ACTION", Arrays.asList("taskMetaExecKey"), Arrays.asList("key")));
        final HashSet<androidx.room.util.TableInfo.Index> _indicesTaskTagMetaExecs = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final b.q.l.b_2 _infoTaskTagMetaExecs = new b.q.l.b_2("taskTagMetaExecs", _columnsTaskTagMetaExecs, _foreignKeysTaskTagMetaExecs, _indicesTaskTagMetaExecs);
        final b.q.l.b_2 _existingTaskTagMetaExecs = b.q.l.b_2.a(_db, "taskTagMetaExecs");
        if (! _infoTaskTagMetaExecs.equals(_existingTaskTagMetaExecs)) {
          throw new IllegalStateException("Migration didn't properly handle taskTagMetaExecs(com.bridabex.goops.checklist.database.TaskTagMetaExec).\n"
                  + " Expected:\n" + _infoTaskTagMetaExecs + "\n"
                  + " Found:\n" + _existingTaskTagMetaExecs);
        }
        // timeLimits: 12 columns; timeLimitType is expected NOT NULL while startTime and endTime
        // are nullable.
        final HashMap<String, b.q.l.b_2.a_2> _columnsTimeLimits = new HashMap<String, b.q.l.b_2.a_2>(12);
        _columnsTimeLimits.put("key", new b.q.l.b_2.a_2("key", "TEXT", true, 1));
        _columnsTimeLimits.put("name", new b.q.l.b_2.a_2("name", "TEXT", true, 0));
        _columnsTimeLimits.put("desc", new b.q.l.b_2.a_2("desc", "TEXT", true, 0));
        _columnsTimeLimits.put("timeLimitType", new b.q.l.b_2.a_2("timeLimitType", "TEXT", true, 0));
        _columnsTimeLimits.put("startTime", new b.q.l.b_2.a_2("startTime", "TEXT", false, 0));
        _columnsTimeLimits.put("endTime", new b.q.l.b_2.a_2("endTime", "TEXT", false, 0));
        _columnsTimeLimits.put("createdDate", new b.q.l.b_2.a_2("createdDate", "TEXT", true, 0));
        _columnsTimeLimits.put("updatedDate", new b.q.l.b_2.a_2("updatedDate", "TEXT", false, 0));
        _columnsTimeLimits.put("createdBy", new b.q.l.b_2.a_2("createdBy", "TEXT", false, 0));
        _columnsTimeLimits.put("locationId", new b.q.l.b_2.a_2("locationId", "TEXT", false, 0));
        _columnsTimeLimits.put("isRemoved", new b.q.l.b_2.a_2("isRemoved", "INTEGER", true, 0));
        _columnsTimeLimits.put("syncState", new b.q.l.b_2.a_2("syncState", "INTEGER", true, 0));
        final HashSet<b.q.l.b_2.b_3> _foreignKeysTimeLimits = new HashSet<b.q.l.b_2.b_3>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesTimeLimits = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final b.q.l.b_2 _infoTimeLimits = new b.q.l.b_2("timeLimits", _columnsTimeLimits, _foreignKeysTimeLimits, _indicesTimeLimits);
        final b.q.l.b_2 _existingTimeLimits = b.q.l.b_2.a(_db, "timeLimits");
        if (! _infoTimeLimits.equals(_existingTimeLimits)) {
          throw new IllegalStateException("Migration didn't properly handle timeLimits(com.bridabex.goops.checklist.database.TimeLimit).\n"
                  + " Expected:\n" + _infoTimeLimits + "\n"
                  + " Found:\n" + _existingTimeLimits);
        }
        // The `locations` table is checked here; the message names TaskLocation as the entity.
        final HashMap<String, b.q.l.b_2.a_2> _columnsLocations = new HashMap<String, b.q.l.b_2.a_2>(9);
        _columnsLocations.put("key", new b.q.l.b_2.a_2("key", "TEXT", true, 1));
        _columnsLocations.put("name", new b.q.l.b_2.a_2("name", "TEXT", true, 0));
        _columnsLocations.put("desc", new b.q.l.b_2.a_2("desc", "TEXT", true, 0));
        _columnsLocations.put("createdDate", new b.q.l.b_2.a_2("createdDate", "TEXT", true, 0));
        _columnsLocations.put("updatedDate", new b.q.l.b_2.a_2("updatedDate", "TEXT", false, 0));
        _columnsLocations.put("createdBy", new b.q.l.b_2.a_2("createdBy", "TEXT", false, 0));
        _columnsLocations.put("locationId", new b.q.l.b_2.a_2("locationId", "TEXT", false, 0));
        _columnsLocations.put("isRemoved", new b.q.l.b_2.a_2("isRemoved", "INTEGER", true, 0));
        _columnsLocations.put("syncState", new b.q.l.b_2.a_2("syncState", "INTEGER", true, 0));
        final HashSet<b.q.l.b_2.b_3> _foreignKeysLocations = new HashSet<b.q.l.b_2.b_3>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesLocations = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final b.q.l.b_2 _infoLocations = new b.q.l.b_2("locations", _columnsLocations, _foreignKeysLocations, _indicesLocations);
        final b.q.l.b_2 _existingLocations = b.q.l.b_2.a(_db, "locations");
        if (! _infoLocations.equals(_existingLocations)) {
          throw new IllegalStateException("Migration didn't properly handle locations(com.bridabex.goops.checklist.database.TaskLocation).\n"
                  + " Expected:\n" + _infoLocations + "\n"
                  + " Found:\n" + _existingLocations);
        }
        // suspiciousActivity: 12 columns; longitude and latitude are expected as nullable REAL,
        // type as nullable INTEGER.
        final HashMap<String, b.q.l.b_2.a_2> _columnsSuspiciousActivity = new HashMap<String, b.q.l.b_2.a_2>(12);
        _columnsSuspiciousActivity.put("key", new b.q.l.b_2.a_2("key", "TEXT", true, 1));
        _columnsSuspiciousActivity.put("taskExecutionKey", new b.q.l.b_2.a_2("taskExecutionKey", "TEXT", true, 0));
        _columnsSuspiciousActivity.put("longitude", new b.q.l.b_2.a_2("longitude", "REAL", false, 0));
        _columnsSuspiciousActivity.put("latitude", new b.q.l.b_2.a_2("latitude", "REAL", false, 0));
        _columnsSuspiciousActivity.put("type", new b.q.l.b_2.a_2("type", "INTEGER", false, 0));
        _columnsSuspiciousActivity.put("appInstanceId", new b.q.l.b_2.a_2("appInstanceId", "TEXT", true, 0));
        _columnsSuspiciousActivity.put("createdDate", new b.q.l.b_2.a_2("createdDate", "TEXT", true, 0));
        _columnsSuspiciousActivity.put("updatedDate", new b.q.l.b_2.a_2("updatedDate", "TEXT", false, 0));
        _columnsSuspiciousActivity.put("createdBy", new b.q.l.b_2.a_2("createdBy", "TEXT", false, 0));
        _columnsSuspiciousActivity.put("locationId", new b.q.l.b_2.a_2("locationId", "TEXT", false, 0));
        _columnsSuspiciousActivity.put("isRemoved", new b.q.l.b_2.a_2("isRemoved", "INTEGER", true, 0));
        _columnsSuspiciousActivity.put("syncState", new b.q.l.b_2.a_2("syncState", "INTEGER", true, 0));
        // One expected foreign key, taskExecutionKey to taskExecutions.
        final HashSet<b.q.l.b_2.b_3> _foreignKeysSuspiciousActivity = new HashSet<b.q.l.b_2.b_3>(1);
        _foreignKeysSuspiciousActivity.add(new b.q.l.b_2.b_3("taskExecutions", "NO ACTION", "NO ACTION", Arrays.asList("taskExecutionKey"), Arrays.asList("key")));
        final HashSet<androidx.room.util.TableInfo.Index> _indicesSuspiciousActivity = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final b.q.l.b_2 _infoSuspiciousActivity = new b.q.l.b_2("suspiciousActivity", _columnsSuspiciousActivity, _foreignKeysSuspiciousActivity, _indicesSuspiciousActivity);
        final b.q.l.b_2 _existingSuspiciousActivity = b.q.l.b_2.a(_db, "suspiciousActivity");
        if (! _infoSuspiciousActivity.equals(_existingSuspiciousActivity)) {
          throw new IllegalStateException("Migration didn't properly handle suspiciousActivity(com.bridabex.goops.checklist.database.SuspiciousActivity).\n"
                  + " Expected:\n" + _infoSuspiciousActivity + "\n"
                  + " Found:\n" + _existingSuspiciousActivity);
        }
        // taskUserAssignmentAssoc: 10 columns, all link fields and `days` expected NOT NULL.
        final HashMap<String, b.q.l.b_2.a_2> _columnsTaskUserAssignmentAssoc = new HashMap<String, b.q.l.b_2.a_2>(10);
        _columnsTaskUserAssignmentAssoc.put("key", new b.q.l.b_2.a_2("key", "TEXT", true, 1));
        _columnsTaskUserAssignmentAssoc.put("userKey", new b.q.l.b_2.a_2("userKey", "TEXT", true, 0));
        _columnsTaskUserAssignmentAssoc.put("taskKey", new b.q.l.b_2.a_2("taskKey", "TEXT", true, 0));
        _columnsTaskUserAssignmentAssoc.put("days", new b.q.l.b_2.a_2("days", "TEXT", true, 0));
        _columnsTaskUserAssignmentAssoc.put("createdDate", new b.q.l.b_2.a_2("createdDate", "TEXT", true, 0));
        _columnsTaskUserAssignmentAssoc.put("updatedDate", new b.q.l.b_2.a_2("updatedDate", "TEXT", false, 0));
        _columnsTaskUserAssignmentAssoc.put("createdBy", new b.q.l.b_2.a_2("createdBy", "TEXT", false, 0));
        _columnsTaskUserAssignmentAssoc.put("locationId", new b.q.l.b_2.a_2("locationId", "TEXT", false, 0));
        _columnsTaskUserAssignmentAssoc.put("isRemoved", new b.q.l.b_2.a_2("isRemoved", "INTEGER", true, 0));
        _columnsTaskUserAssignmentAssoc.put("syncState", new b.q.l.b_2.a_2("syncState", "INTEGER", true, 0));
        // One expected foreign key, taskKey to tasks.
        final HashSet<b.q.l.b_2.b_3> _foreignKeysTaskUserAssignmentAssoc = new HashSet<b.q.l.b_2.b_3>(1);
        _foreignKeysTaskUserAssignmentAssoc.add(new b.q.l.b_2.b_3("tasks", "NO ACTION", "NO ACTION", Arrays.asList("taskKey"), Arrays.asList("key")));
        final HashSet<androidx.room.util.TableInfo.Index> _indicesTaskUserAssignmentAssoc = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final b.q.l.b_2 _infoTaskUserAssignmentAssoc = new b.q.l.b_2("taskUserAssignmentAssoc", _columnsTaskUserAssignmentAssoc, _foreignKeysTaskUserAssignmentAssoc, _indicesTaskUserAssignmentAssoc);
        final b.q.l.b_2 _existingTaskUserAssignmentAssoc = b.q.l.b_2.a(_db, "taskUserAssignmentAssoc");
        if (! _infoTaskUserAssignmentAssoc.equals(_existingTaskUserAssignmentAssoc)) {
          throw new IllegalStateException("Migration didn't properly handle taskUserAssignmentAssoc(com.bridabex.goops.checklist.database.TaskUserAssignmentAssoc).\n"
                  + " Expected:\n" + _infoTaskUserAssignmentAssoc + "\n"
                  + " Found:\n" + _existingTaskUserAssignmentAssoc);
        }
        // taskUserAssignmentChanges: same 10 columns as taskUserAssignmentAssoc.
        final HashMap<String, b.q.l.b_2.a_2> _columnsTaskUserAssignmentChanges = new HashMap<String, b.q.l.b_2.a_2>(10);
        _columnsTaskUserAssignmentChanges.put("key", new b.q.l.b_2.a_2("key", "TEXT", true, 1));
        _columnsTaskUserAssignmentChanges.put("userKey", new b.q.l.b_2.a_2("userKey", "TEXT", true, 0));
        _columnsTaskUserAssignmentChanges.put("taskKey", new b.q.l.b_2.a_2("taskKey", "TEXT", true, 0));
        _columnsTaskUserAssignmentChanges.put("days", new b.q.l.b_2.a_2("days", "TEXT", true, 0));
        _columnsTaskUserAssignmentChanges.put("createdDate", new b.q.l.b_2.a_2("createdDate", "TEXT", true, 0));
        _columnsTaskUserAssignmentChanges.put("updatedDate", new b.q.l.b_2.a_2("updatedDate", "TEXT", false, 0));
        _columnsTaskUserAssignmentChanges.put("createdBy", new b.q.l.b_2.a_2("createdBy", "TEXT", false, 0));
        _columnsTaskUserAssignmentChanges.put("locationId", new b.q.l.b_2.a_2("locationId", "TEXT", false, 0));
        _columnsTaskUserAssignmentChanges.put("isRemoved", new b.q.l.b_2.a_2("isRemoved", "INTEGER", true, 0));
        _columnsTaskUserAssignmentChanges.put("syncState", new b.q.l.b_2.a_2("syncState", "INTEGER", true, 0));
        // Empty set: this table is expected to have no foreign keys, matching its CREATE
        // statement.
        final HashSet<b.q.l.b_2.b_3> _foreignKeysTaskUserAssignmentChanges = new HashSet<b.q.l.b_2.b_3>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesTaskUserAssignmentChanges = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final b.q.l.b_2 _infoTaskUserAssignmentChanges = new b.q.l.b_2("taskUserAssignmentChanges", _columnsTaskUserAssignmentChanges, _foreignKeysTaskUserAssignmentChanges, _indicesTaskUserAssignmentChanges);
        final b.q.l.b_2 _existingTaskUserAssignmentChanges = b.q.l.b_2.a(_db, "taskUserAssignmentChanges");
        // Last check; when it passes, all 33 tables match and validateMigration returns normally.
        if (! _infoTaskUserAssignmentChanges.equals(_existingTaskUserAssignmentChanges)) {
          throw new IllegalStateException("Migration didn't properly handle taskUserAssignmentChanges(com.bridabex.goops.checklist.database.TaskUserAssignmentChanges).\n"
                  + " Expected:\n" + _infoTaskUserAssignmentChanges + "\n"
                  + " Found:\n" + _existingTaskUserAssignmentChanges);
        }
      }
    }, "ba8e59f389d2b9e195ff26c2c48ec414", "72dfff0ce8cbbd2e99d07ae66a0e153d");
    // The builder starts from the configuration's `b` value; the next calls add the
    // configuration's `c` value and the callback built above before the configuration is finished.
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.b);
    _sqliteConfigBuilder.a(configuration.c);
    // The callback must be set before the builder's `a()` is called, since that call creates the
    // finished Configuration from the values set so far.
    _sqliteConfigBuilder.a(_openCallback);
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.a();
    // The open helper comes from the configuration's `a` object and is returned unchanged; this
    // database keeps no reference to it here.
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  /**
   * Named executionDao but caches _taskExecutionDao; same lazy, locked construction as the other
   * getters.
   */
  @Override
  public TaskExecutionDao executionDao() {
    if (_taskExecutionDao != null) {
      return _taskExecutionDao;
    } else {
      synchronized(this) {
        // Re-check under the lock so only one TaskExecutionDao_Impl is ever stored.
        if(_taskExecutionDao == null) {
          _taskExecutionDao = new TaskExecutionDao_Impl(this);
        }
        return _taskExecutionDao;
      }
    }
  }

  /**
   * Builds the DAO for `files` on first use and returns the cached instance afterwards.
   */
  @Override
  public FileDao fileDao() {
    if (_fileDao != null) {
      return _fileDao;
    } else {
      synchronized(this) {
        // Runs at most once while _fileDao is null; threads waiting on the lock then see the
        // stored instance.
        if(_fileDao == null) {
          _fileDao = new FileDao_Impl(this);
        }
        return _fileDao;
      }
    }
  }

  /**
   * Lazily creates and caches the settings DAO; later calls return at the unlocked check.
   */
  @Override
  public SettingsDao settingsDao() {
    if (_settingsDao != null) {
      return _settingsDao;
    } else {
      synchronized(this) {
        // Second check guards against a thread that passed the first check while another was
        // constructing.
        if(_settingsDao == null) {
          _settingsDao = new SettingsDao_Impl(this);
        }
        return _settingsDao;
      }
    }
  }

  /**
   * Named stepsDao but returns the TaskStepDao cached in _taskStepDao.
   */
  @Override
  public TaskStepDao stepsDao() {
    if (_taskStepDao != null) {
      return _taskStepDao;
    } else {
      synchronized(this) {
        // The DAO is built with this database, like every other DAO here.
        if(_taskStepDao == null) {
          _taskStepDao = new TaskStepDao_Impl(this);
        }
        return _taskStepDao;
      }
    }
  }

  /**
   * Returns one SuspiciousActivityDao_Impl shared by all callers, built on the first call.
   */
  @Override
  public SuspiciousActivityDao suspiciousActivityDao() {
    if (_suspiciousActivityDao != null) {
      return _suspiciousActivityDao;
    } else {
      synchronized(this) {
        // Created under the lock; a constructor exception leaves the field null for a retry.
        if(_suspiciousActivityDao == null) {
          _suspiciousActivityDao = new SuspiciousActivityDao_Impl(this);
        }
        return _suspiciousActivityDao;
      }
    }
  }

  /**
   * Named tagsDao but backed by _tagDao; same double-checked lazy construction.
   */
  @Override
  public TagDao tagsDao() {
    if (_tagDao != null) {
      return _tagDao;
    } else {
      synchronized(this) {
        // Guarded second null test avoids building two TagDao_Impl instances.
        if(_tagDao == null) {
          _tagDao = new TagDao_Impl(this);
        }
        return _tagDao;
      }
    }
  }

  /**
   * Returns the DAO cached in _taskUserAssignmentChangesDao under the name
   * taskAssignmentChangesDao.
   */
  @Override
  public TaskUserAssignmentChangesDao taskAssignmentChangesDao() {
    if (_taskUserAssignmentChangesDao != null) {
      return _taskUserAssignmentChangesDao;
    } else {
      synchronized(this) {
        // Constructed only once per database, while holding this object's monitor.
        if(_taskUserAssignmentChangesDao == null) {
          _taskUserAssignmentChangesDao = new TaskUserAssignmentChangesDao_Impl(this);
        }
        return _taskUserAssignmentChangesDao;
      }
    }
  }

  /**
   * Builds and caches the DAO for taskComplexities on first call.
   */
  @Override
  public TaskComplexityDao taskComplexityDao() {
    if (_taskComplexityDao != null) {
      return _taskComplexityDao;
    } else {
      synchronized(this) {
        // The re-check inside the lock keeps a single instance under concurrent first calls.
        if(_taskComplexityDao == null) {
          _taskComplexityDao = new TaskComplexityDao_Impl(this);
        }
        return _taskComplexityDao;
      }
    }
  }

  /**
   * Returns the shared TaskDao_Impl, built on first request with this database.
   */
  @Override
  public TaskDao taskDao() {
    if (_taskDao != null) {
      return _taskDao;
    } else {
      synchronized(this) {
        // Only the first thread to find the field null inside the lock constructs the DAO.
        if(_taskDao == null) {
          _taskDao = new TaskDao_Impl(this);
        }
        return _taskDao;
      }
    }
  }

  /**
   * Lazily creates the DAO for taskFiles and returns the same instance on every later call.
   */
  @Override
  public TaskFileDao taskFileDao() {
    if (_taskFileDao != null) {
      return _taskFileDao;
    } else {
      synchronized(this) {
        // Second null test prevents overwriting an instance other threads may already hold.
        if(_taskFileDao == null) {
          _taskFileDao = new TaskFileDao_Impl(this);
        }
        return _taskFileDao;
      }
    }
  }

  /**
   * Caches one TaskFileMetaExecDao_Impl; locking happens only until the field is set.
   */
  @Override
  public TaskFileMetaExecDao taskFileMetaExecDao() {
    if (_taskFileMetaExecDao != null) {
      return _taskFileMetaExecDao;
    } else {
      synchronized(this) {
        // Constructed under the shared monitor, so it never runs concurrently with another DAO's
        // first construction.
        if(_taskFileMetaExecDao == null) {
          _taskFileMetaExecDao = new TaskFileMetaExecDao_Impl(this);
        }
        return _taskFileMetaExecDao;
      }
    }
  }

  /**
   * Returns the DAO for taskInputChoices, created lazily with the double-checked pattern.
   */
  @Override
  public TaskInputChoiceDao taskInputChoiceDao() {
    if (_taskInputChoiceDao != null) {
      return _taskInputChoiceDao;
    } else {
      synchronized(this) {
        // A thread that waited for the lock finds the field set and skips construction.
        if(_taskInputChoiceDao == null) {
          _taskInputChoiceDao = new TaskInputChoiceDao_Impl(this);
        }
        return _taskInputChoiceDao;
      }
    }
  }

  /**
   * Builds and caches the DAO for taskInputChoiceMetaExecs on the first call.
   */
  @Override
  public TaskInputChoiceMetaExecDao taskInputChoiceMetaExecDao() {
    if (_taskInputChoiceMetaExecDao != null) {
      return _taskInputChoiceMetaExecDao;
    } else {
      synchronized(this) {
        // Guarded creation keeps exactly one instance per database object.
        if(_taskInputChoiceMetaExecDao == null) {
          _taskInputChoiceMetaExecDao = new TaskInputChoiceMetaExecDao_Impl(this);
        }
        return _taskInputChoiceMetaExecDao;
      }
    }
  }

  /**
   * Returns the single TaskInputDao_Impl kept in _taskInputDao, constructed on first use.
   */
  @Override
  public TaskInputDao taskInputDao() {
    if (_taskInputDao != null) {
      return _taskInputDao;
    } else {
      synchronized(this) {
        // Inside the lock the field is tested again before construction.
        if(_taskInputDao == null) {
          _taskInputDao = new TaskInputDao_Impl(this);
        }
        return _taskInputDao;
      }
    }
  }

  /**
   * Lazily creates the DAO for taskInputExecutions; later calls return at the unlocked check.
   */
  @Override
  public TaskInputExecutionDao taskInputExecutionDao() {
    if (_taskInputExecutionDao != null) {
      return _taskInputExecutionDao;
    } else {
      synchronized(this) {
        // Constructed once and passed this database.
        if(_taskInputExecutionDao == null) {
          _taskInputExecutionDao = new TaskInputExecutionDao_Impl(this);
        }
        return _taskInputExecutionDao;
      }
    }
  }

  /**
   * Returns the cached DAO for taskInputExecutionFiles, built on first request.
   */
  @Override
  public TaskInputExecutionFileDao taskInputExecutionFileDao() {
    if (_taskInputExecutionFileDao != null) {
      return _taskInputExecutionFileDao;
    } else {
      synchronized(this) {
        // Re-check under the lock so a second constructor call cannot replace the first result.
        if(_taskInputExecutionFileDao == null) {
          _taskInputExecutionFileDao = new TaskInputExecutionFileDao_Impl(this);
        }
        return _taskInputExecutionFileDao;
      }
    }
  }

  /**
   * Builds the DAO for taskInputMetaExecs once and shares it among all callers.
   */
  @Override
  public TaskInputMetaExecDao taskInputMetaExecDao() {
    if (_taskInputMetaExecDao != null) {
      return _taskInputMetaExecDao;
    } else {
      synchronized(this) {
        // Only runs while the field is still null inside the synchronized block.
        if(_taskInputMetaExecDao == null) {
          _taskInputMetaExecDao = new TaskInputMetaExecDao_Impl(this);
        }
        return _taskInputMetaExecDao;
      }
    }
  }

  /**
   * Returns the DAO for taskInputTypes, created lazily under this object's monitor.
   */
  @Override
  public TaskInputTypeDao taskInputTypeDao() {
    if (_taskInputTypeDao != null) {
      return _taskInputTypeDao;
    } else {
      synchronized(this) {
        // A failed construction leaves _taskInputTypeDao null so the next call tries again.
        if(_taskInputTypeDao == null) {
          _taskInputTypeDao = new TaskInputTypeDao_Impl(this);
        }
        return _taskInputTypeDao;
      }
    }
  }

  /**
   * Returns the TaskLocationDao cached in _taskLocationDao; its table is named `locations`.
   */
  @Override
  public TaskLocationDao taskLocationDao() {
    if (_taskLocationDao != null) {
      return _taskLocationDao;
    } else {
      synchronized(this) {
        // Second null test inside the lock keeps one instance per database.
        if(_taskLocationDao == null) {
          _taskLocationDao = new TaskLocationDao_Impl(this);
        }
        return _taskLocationDao;
      }
    }
  }

  /**
   * Lazily builds the DAO for taskMetaExecs and returns the cached instance afterwards.
   */
  @Override
  public TaskMetaExecDao taskMetaExecDao() {
    if (_taskMetaExecDao != null) {
      return _taskMetaExecDao;
    } else {
      synchronized(this) {
        // Constructed at most once, while the lock is held.
        if(_taskMetaExecDao == null) {
          _taskMetaExecDao = new TaskMetaExecDao_Impl(this);
        }
        return _taskMetaExecDao;
      }
    }
  }

  /**
   * Returns the DAO for taskSeverities, created on first use and cached in a volatile field.
   */
  @Override
  public TaskSeverityDao taskSeverityDao() {
    if (_taskSeverityDao != null) {
      return _taskSeverityDao;
    } else {
      synchronized(this) {
        // Re-check prevents a waiting thread from building a second instance.
        if(_taskSeverityDao == null) {
          _taskSeverityDao = new TaskSeverityDao_Impl(this);
        }
        return _taskSeverityDao;
      }
    }
  }

  /**
   * Spelled taskStepmetaExecDao with a lower-case "meta"; returns the cached TaskStepMetaExecDao.
   */
  @Override
  public TaskStepMetaExecDao taskStepmetaExecDao() {
    if (_taskStepMetaExecDao != null) {
      return _taskStepMetaExecDao;
    } else {
      synchronized(this) {
        // Construction runs inside the lock only while the field is null.
        if(_taskStepMetaExecDao == null) {
          _taskStepMetaExecDao = new TaskStepMetaExecDao_Impl(this);
        }
        return _taskStepMetaExecDao;
      }
    }
  }

  /**
   * Returns the DAO for taskTags, built on first call with the double-checked pattern.
   */
  @Override
  public TaskTagDao taskTagDao() {
    if (_taskTagDao != null) {
      return _taskTagDao;
    } else {
      synchronized(this) {
        // The guarded test keeps a single TaskTagDao_Impl per database.
        if(_taskTagDao == null) {
          _taskTagDao = new TaskTagDao_Impl(this);
        }
        return _taskTagDao;
      }
    }
  }

  /**
   * Builds and caches the DAO for taskTagMetaExecs on first request.
   */
  @Override
  public TaskTagMetaExecDao taskTagMetaExecDao() {
    if (_taskTagMetaExecDao != null) {
      return _taskTagMetaExecDao;
    } else {
      synchronized(this) {
        // Created under the lock; threads arriving later return the stored value.
        if(_taskTagMetaExecDao == null) {
          _taskTagMetaExecDao = new TaskTagMetaExecDao_Impl(this);
        }
        return _taskTagMetaExecDao;
      }
    }
  }

  /**
   * Named taskUserAssignmentAssoc without a Dao suffix, but returns the DAO cached in
   * _taskUserAssignmentAssocDao.
   */
  @Override
  public TaskUserAssignmentAssocDao taskUserAssignmentAssoc() {
    if (_taskUserAssignmentAssocDao != null) {
      return _taskUserAssignmentAssocDao;
    } else {
      synchronized(this) {
        // Only the first thread that finds the field null inside the lock constructs it.
        if(_taskUserAssignmentAssocDao == null) {
          _taskUserAssignmentAssocDao = new TaskUserAssignmentAssocDao_Impl(this);
        }
        return _taskUserAssignmentAssocDao;
      }
    }
  }

  /**
   * Named timeLimitsDao but backed by _timeLimitDao; last of the lazily built DAOs.
   */
  @Override
  public TimeLimitDao timeLimitsDao() {
    if (_timeLimitDao != null) {
      return _timeLimitDao;
    } else {
      synchronized(this) {
        // Re-check under the lock so exactly one TimeLimitDao_Impl is stored and returned.
        if(_timeLimitDao == null) {
          _timeLimitDao = new TimeLimitDao_Impl(this);
        }
        return _timeLimitDao;
      }
    }
  }
}
