/*
 * Maps rows of the TaskMetaExec table to and from TaskMetaExec entities and carries out the reads
 * and writes for them. The constructor builds reusable write statements once: two insert adapters
 * that differ only in conflict handling (REPLACE for single and list inserts, ABORT for the
 * varargs insert), a full-row update adapter, a delete-by-key adapter, and two shared UPDATE
 * statements, one for bulk sync-state moves and one for same-day soft removal. Reads bind their
 * arguments into a pooled RoomSQLiteQuery, resolve column positions by name and rebuild each
 * entity. Times and date-times pass through Converters, and booleans pass through 0/1 integers.
 * Every blocking call except getLatestTasksMetaExec and getLatestTasksMetaExecs runs inside a
 * transaction that commits only after its work finishes. The same-day removal runs as a suspending
 * call on Room's executor.
 */
package com.bridabex.checklist.persistence.database.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.checklist.persistence.database.Converters;
import com.bridabex.checklist.persistence.database.entity.TaskMetaExec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;
import org.threeten.bp.LocalDateTime;

/**
 * Silences the unchecked-conversion warnings that arise because the adapter fields below are
 * declared as raw types while the instances assigned to them are typed for TaskMetaExec.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskMetaExecDao_Impl extends TaskMetaExecDao {
  // The database through which every statement, query and transaction in this class runs.
  // Transactions on it nest, so calling these methods inside an outer transaction makes their
  // writes part of it. A failure here then marks that outer transaction as failed.
  private final RoomDatabase __db;

  // Insert adapter whose statement replaces on conflict, used by insert(TaskMetaExec) and
  // insertAll. A row that would break a uniqueness constraint is removed and the new one written
  // in its place instead of an error being raised.
  private final EntityInsertionAdapter __insertionAdapterOfTaskMetaExec;

  // Second insert adapter with identical bindings but ABORT on conflict, used only by the varargs
  // insert. There a constraint violation throws, and because that method runs in one transaction,
  // every row of the call is undone.
  private final EntityInsertionAdapter __insertionAdapterOfTaskMetaExec_1;

  // Delete adapter that matches rows by key alone, used by delete; only the entity's key is read,
  // so the other fields of the passed object play no part.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTaskMetaExec;

  // Update adapter that rewrites all 27 columns of the row whose key equals the entity's key, used
  // by update(TaskMetaExec) and updateAll.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTaskMetaExec;

  // Reusable UPDATE that moves rows of one location from one syncState to another; it backs
  // update(int, int, String).
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  // Reusable UPDATE that soft-removes a task's rows created on a given day; it backs the
  // suspending updateOlderTaskMetaExecToday.
  private final SharedSQLiteStatement __preparedStmtOfUpdateOlderTaskMetaExecToday;

  // Builds every adapter and shared statement up front, all tied to the given database. Nothing is
  // compiled here: each object supplies its SQL only when its statement is first acquired. Room
  // then reuses that compiled statement while it is not already in use and compiles a fresh one if
  // it is.
  public TaskMetaExecDao_Impl(RoomDatabase __db) {
    super();
    this.__db = __db;
    // Anonymous adapter tied to __db. Room asks createQuery for the SQL to compile, and then calls
    // bind once for every entity written through it.
    this.__insertionAdapterOfTaskMetaExec = new EntityInsertionAdapter<TaskMetaExec>(__db) {
      @Override
      protected String createQuery() {
        // Column list and placeholders must stay in the same order as the bind calls below,
        // because placeholder n receives the value bound at index n. There are 27 of each. Adding
        // a column means changing this list, the ABORT adapter, the update adapter and every read
        // that rebuilds the entity.
        return "INSERT OR REPLACE INTO `TaskMetaExec` (`key`,`name`,`checklistMetaExecKey`,`assignee`,`category`,`taskLocation`,`timeLimit`,`timeLimitType`,`startTime`,`endTime`,`complexity`,`isEnabled`,`severity`,`score`,`areStepsCheckable`,`htmlDescription`,`displayOrder`,`taskKey`,`isRequired`,`metaDate`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 27 placeholders from the entity. Nullable strings bind SQL NULL when absent, and
      // times and date-times go through Converters and bind NULL when the converter returns null.
      // Nullable Booleans keep three states (NULL, 0, 1). Primitive fields such as score,
      // displayOrder, isRemoved and syncState are always bound, never NULL.
      @Override
      protected void bind(SupportSQLiteStatement statement, TaskMetaExec value) {
        // Index 1 is `key`, the same value the delete and update adapters later match on; a null
        // key binds NULL.
        if (value.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getKey());
        }
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getChecklistMetaExecKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getChecklistMetaExecKey());
        }
        if (value.getAssignee() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getAssignee());
        }
        if (value.getCategory() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getCategory());
        }
        if (value.getTaskLocation() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getTaskLocation());
        }
        if (value.getTimeLimit() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getTimeLimit());
        }
        if (value.getTimeLimitType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getTimeLimitType());
        }
        // startTime is stored as the text Converters.fromLocalTime produces. The null check is on
        // the converted text, so whatever the converter returns for a missing time decides whether
        // the column gets NULL.
        final String _tmp;
        _tmp = Converters.INSTANCE.fromLocalTime(value.getStartTime());
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp);
        }
        // endTime follows the same converter and NULL rule as startTime.
        final String _tmp_1;
        _tmp_1 = Converters.INSTANCE.fromLocalTime(value.getEndTime());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_1);
        }
        if (value.getComplexity() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getComplexity());
        }
        // isEnabled is a nullable Boolean: null stays NULL, true becomes 1 and false becomes 0.
        // Keeping NULL apart from 0 lets reads rebuild null rather than false. Queries that test
        // isEnabled = 1 skip both 0 and NULL rows, since NULL = 1 is not true in SQL.
        final Integer _tmp_2;
        if (value.isEnabled() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isEnabled() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_2);
        }
        if (value.getSeverity() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getSeverity());
        }
        // score is a primitive int bound directly, so this adapter never writes NULL into that
        // column.
        statement.bindLong(14, value.getScore());
        final Integer _tmp_3;
        if (value.getAreStepsCheckable() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getAreStepsCheckable() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_3);
        }
        if (value.getHtmlDescription() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getHtmlDescription());
        }
        // displayOrder is a primitive int and is always bound. None of the queries in this class
        // order by it, so rows come back in whatever order the query imposes, not display order.
        statement.bindLong(17, value.getDisplayOrder());
        if (value.getTaskKey() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getTaskKey());
        }
        // isRequired uses the same three-state mapping as isEnabled: null to NULL, true to 1,
        // false to 0.
        final Integer _tmp_4;
        if (value.isRequired() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.isRequired() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, _tmp_4);
        }
        // metaDate, createdDate and updatedDate are written as Converters.fromDateTime text. The
        // latest-version queries compare updatedDate as text against DateTime(?), and the
        // soft-removal statement applies DATE() to createdDate, so the stored layout decides how
        // those comparisons behave.
        final String _tmp_5;
        _tmp_5 = Converters.INSTANCE.fromDateTime(value.getMetaDate());
        if (_tmp_5 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = Converters.INSTANCE.fromDateTime(value.getCreatedDate());
        if (_tmp_6 == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = Converters.INSTANCE.fromDateTime(value.getUpdatedDate());
        if (_tmp_7 == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, _tmp_7);
        }
        if (value.getCreatedBy() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, value.getLocationId());
        }
        // isRemoved is a primitive boolean, so it is always 0 or 1. The soft-removal statement and
        // the latest-version queries rely on testing isRemoved = 0 or setting it to 1.
        final int _tmp_8;
        _tmp_8 = value.isRemoved() ? 1 : 0;
        statement.bindLong(25, _tmp_8);
        // mappedVersion is a nullable Integer, widened to long when present and bound as NULL
        // otherwise.
        if (value.getMappedVersion() == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, value.getMappedVersion());
        }
        // syncState is a primitive int and is always bound. The bulk sync update and getBy match
        // on this exact value.
        statement.bindLong(27, value.getSyncState());
      }
    };
    // Same column list as the adapter above but with OR ABORT. A conflicting row makes the insert
    // throw a constraint exception and leaves the existing row unchanged.
    this.__insertionAdapterOfTaskMetaExec_1 = new EntityInsertionAdapter<TaskMetaExec>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT is also SQLite's default conflict action, so this statement behaves like a
        // plain INSERT.
        return "INSERT OR ABORT INTO `TaskMetaExec` (`key`,`name`,`checklistMetaExecKey`,`assignee`,`category`,`taskLocation`,`timeLimit`,`timeLimitType`,`startTime`,`endTime`,`complexity`,`isEnabled`,`severity`,`score`,`areStepsCheckable`,`htmlDescription`,`displayOrder`,`taskKey`,`isRequired`,`metaDate`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binding identical to the REPLACE adapter's bind. The two must be kept in step whenever a
      // column or its position changes, or one insert path would write values into the wrong
      // columns.
      @Override
      protected void bind(SupportSQLiteStatement statement, TaskMetaExec value) {
        if (value.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getKey());
        }
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getChecklistMetaExecKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getChecklistMetaExecKey());
        }
        if (value.getAssignee() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getAssignee());
        }
        if (value.getCategory() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getCategory());
        }
        if (value.getTaskLocation() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getTaskLocation());
        }
        if (value.getTimeLimit() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getTimeLimit());
        }
        if (value.getTimeLimitType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getTimeLimitType());
        }
        final String _tmp;
        _tmp = Converters.INSTANCE.fromLocalTime(value.getStartTime());
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.INSTANCE.fromLocalTime(value.getEndTime());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_1);
        }
        if (value.getComplexity() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getComplexity());
        }
        final Integer _tmp_2;
        if (value.isEnabled() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isEnabled() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_2);
        }
        if (value.getSeverity() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getSeverity());
        }
        statement.bindLong(14, value.getScore());
        final Integer _tmp_3;
        if (value.getAreStepsCheckable() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getAreStepsCheckable() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_3);
        }
        if (value.getHtmlDescription() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getHtmlDescription());
        }
        statement.bindLong(17, value.getDisplayOrder());
        if (value.getTaskKey() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getTaskKey());
        }
        final Integer _tmp_4;
        if (value.isRequired() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.isRequired() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = Converters.INSTANCE.fromDateTime(value.getMetaDate());
        if (_tmp_5 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = Converters.INSTANCE.fromDateTime(value.getCreatedDate());
        if (_tmp_6 == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = Converters.INSTANCE.fromDateTime(value.getUpdatedDate());
        if (_tmp_7 == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, _tmp_7);
        }
        if (value.getCreatedBy() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, value.getLocationId());
        }
        final int _tmp_8;
        _tmp_8 = value.isRemoved() ? 1 : 0;
        statement.bindLong(25, _tmp_8);
        if (value.getMappedVersion() == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, value.getMappedVersion());
        }
        statement.bindLong(27, value.getSyncState());
      }
    };
    // Builds the delete by key. If the entity's key is null, NULL is bound, and `key` = NULL is
    // never true in SQL, so nothing is deleted and no error is raised.
    this.__deletionAdapterOfTaskMetaExec = new EntityDeletionOrUpdateAdapter<TaskMetaExec>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `TaskMetaExec` WHERE `key` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, TaskMetaExec value) {
        if (value.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getKey());
        }
      }
    };
    // Builds the full-row update used by update and updateAll. OR ABORT means a constraint
    // violation throws and undoes that statement's change.
    this.__updateAdapterOfTaskMetaExec = new EntityDeletionOrUpdateAdapter<TaskMetaExec>(__db) {
      @Override
      protected String createQuery() {
        // 28 placeholders: the 27 SET values in column order, then the WHERE key. The new key and
        // the match key both come from getKey, so this statement cannot move a row to a different
        // key. A key with no stored row simply updates zero rows.
        return "UPDATE OR ABORT `TaskMetaExec` SET `key` = ?,`name` = ?,`checklistMetaExecKey` = ?,`assignee` = ?,`category` = ?,`taskLocation` = ?,`timeLimit` = ?,`timeLimitType` = ?,`startTime` = ?,`endTime` = ?,`complexity` = ?,`isEnabled` = ?,`severity` = ?,`score` = ?,`areStepsCheckable` = ?,`htmlDescription` = ?,`displayOrder` = ?,`taskKey` = ?,`isRequired` = ?,`metaDate` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`mappedVersion` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, TaskMetaExec value) {
        // Indexes 1 to 27 bind exactly as the insert adapters do; only index 28 is extra.
        if (value.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getKey());
        }
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getChecklistMetaExecKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getChecklistMetaExecKey());
        }
        if (value.getAssignee() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getAssignee());
        }
        if (value.getCategory() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getCategory());
        }
        if (value.getTaskLocation() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getTaskLocation());
        }
        if (value.getTimeLimit() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getTimeLimit());
        }
        if (value.getTimeLimitType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getTimeLimitType());
        }
        final String _tmp;
        _tmp = Converters.INSTANCE.fromLocalTime(value.getStartTime());
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.INSTANCE.fromLocalTime(value.getEndTime());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_1);
        }
        if (value.getComplexity() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getComplexity());
        }
        final Integer _tmp_2;
        if (value.isEnabled() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isEnabled() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_2);
        }
        if (value.getSeverity() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getSeverity());
        }
        statement.bindLong(14, value.getScore());
        final Integer _tmp_3;
        if (value.getAreStepsCheckable() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getAreStepsCheckable() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_3);
        }
        if (value.getHtmlDescription() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getHtmlDescription());
        }
        statement.bindLong(17, value.getDisplayOrder());
        if (value.getTaskKey() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getTaskKey());
        }
        final Integer _tmp_4;
        if (value.isRequired() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.isRequired() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = Converters.INSTANCE.fromDateTime(value.getMetaDate());
        if (_tmp_5 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = Converters.INSTANCE.fromDateTime(value.getCreatedDate());
        if (_tmp_6 == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = Converters.INSTANCE.fromDateTime(value.getUpdatedDate());
        if (_tmp_7 == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, _tmp_7);
        }
        if (value.getCreatedBy() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, value.getLocationId());
        }
        final int _tmp_8;
        _tmp_8 = value.isRemoved() ? 1 : 0;
        statement.bindLong(25, _tmp_8);
        if (value.getMappedVersion() == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, value.getMappedVersion());
        }
        statement.bindLong(27, value.getSyncState());
        // Placeholder 28 is the WHERE `key` = ? match. It repeats index 1 because both read the
        // same getter.
        if (value.getKey() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, value.getKey());
        }
      }
    };
    // syncstate and syncState name the same column because SQLite matches column names regardless
    // of case. Placeholder 1 is the new state, 2 the old state and 3 the location.
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE TaskMetaExec set syncstate=? WHERE syncstate=? AND locationId = ?";
        return _query;
      }
    };
    // Marks as removed every still-active row of a task created on a given day, stamping a new
    // updatedDate and syncState. DATE() cuts both sides to the calendar day, so rows created early
    // or late on that day match and rows from the previous day do not. If either side is text
    // DATE() cannot parse, it yields NULL and the row is not matched. Rows already removed are
    // skipped, so repeating the call with no new rows changes nothing.
    this.__preparedStmtOfUpdateOlderTaskMetaExecToday = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE TaskMetaExec SET updatedDate = ?, syncState = ?, isRemoved = 1 WHERE taskKey = ? AND DATE(createdDate) = DATE(?) AND isRemoved = 0";
        return _query;
      }
    };
  }

  // Reports no converter instances for Room to supply, because the mapping code reaches Converters
  // through its singleton INSTANCE directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Loads one row by key and location, and both must match. A null argument binds NULL, which
  // equals nothing in SQL, so the result is then null. If several rows matched, only the first the
  // cursor returns would be mapped, and with no ORDER BY that order is not fixed.
  @Override
  public TaskMetaExec get(String key, String locationId) {
    // Two placeholders, key first and location second, bound in that order below.
    final String _sql = "SELECT * FROM TaskMetaExec WHERE `key`=?  AND locationId = ?";
    // acquire takes a query object from Room's shared pool sized for two arguments; the release in
    // the finally returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 2;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    // Room's check that throws if this blocking call is made from a suspending-transaction context
    // on a thread where that transaction is not actually open.
    __db.assertNotSuspendingTransaction();
    // The read runs in a transaction, so the cursor fill sees one state of the table. The
    // transaction is committed only after the row is mapped, and endTransaction in the outer
    // finally always closes it.
    __db.beginTransaction();
    try {
      // false means the cursor is not copied into memory first; null means no cancellation signal,
      // so the query cannot be cancelled midway.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up by name once, before reading. getColumnIndexOrThrow
        // throws IllegalArgumentException if the result lacks a column, so a schema mismatch
        // surfaces here instead of as silently missing values.
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfChecklistMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistMetaExecKey");
        final int _cursorIndexOfAssignee = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee");
        final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
        final int _cursorIndexOfTaskLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "taskLocation");
        final int _cursorIndexOfTimeLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "timeLimit");
        final int _cursorIndexOfTimeLimitType = CursorUtil.getColumnIndexOrThrow(_cursor, "timeLimitType");
        final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
        final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
        final int _cursorIndexOfComplexity = CursorUtil.getColumnIndexOrThrow(_cursor, "complexity");
        final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
        final int _cursorIndexOfSeverity = CursorUtil.getColumnIndexOrThrow(_cursor, "severity");
        final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
        final int _cursorIndexOfAreStepsCheckable = CursorUtil.getColumnIndexOrThrow(_cursor, "areStepsCheckable");
        final int _cursorIndexOfHtmlDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlDescription");
        final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
        final int _cursorIndexOfTaskKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskKey");
        final int _cursorIndexOfIsRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequired");
        final int _cursorIndexOfMetaDate = CursorUtil.getColumnIndexOrThrow(_cursor, "metaDate");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final TaskMetaExec _result;
        // moveToFirst is false for an empty result, which is the only way this method returns
        // null.
        if(_cursor.moveToFirst()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpChecklistMetaExecKey;
          if (_cursor.isNull(_cursorIndexOfChecklistMetaExecKey)) {
            _tmpChecklistMetaExecKey = null;
          } else {
            _tmpChecklistMetaExecKey = _cursor.getString(_cursorIndexOfChecklistMetaExecKey);
          }
          final String _tmpAssignee;
          if (_cursor.isNull(_cursorIndexOfAssignee)) {
            _tmpAssignee = null;
          } else {
            _tmpAssignee = _cursor.getString(_cursorIndexOfAssignee);
          }
          final String _tmpCategory;
          if (_cursor.isNull(_cursorIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
          }
          final String _tmpTaskLocation;
          if (_cursor.isNull(_cursorIndexOfTaskLocation)) {
            _tmpTaskLocation = null;
          } else {
            _tmpTaskLocation = _cursor.getString(_cursorIndexOfTaskLocation);
          }
          final String _tmpTimeLimit;
          if (_cursor.isNull(_cursorIndexOfTimeLimit)) {
            _tmpTimeLimit = null;
          } else {
            _tmpTimeLimit = _cursor.getString(_cursorIndexOfTimeLimit);
          }
          final String _tmpTimeLimitType;
          if (_cursor.isNull(_cursorIndexOfTimeLimitType)) {
            _tmpTimeLimitType = null;
          } else {
            _tmpTimeLimitType = _cursor.getString(_cursorIndexOfTimeLimitType);
          }
          // The time text, or null for a NULL column, is handed to Converters.toLocalTime, and
          // that converter decides what a null or unreadable string becomes.
          final LocalTime _tmpStartTime;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfStartTime)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfStartTime);
          }
          _tmpStartTime = Converters.INSTANCE.toLocalTime(_tmp);
          final LocalTime _tmpEndTime;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfEndTime)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfEndTime);
          }
          _tmpEndTime = Converters.INSTANCE.toLocalTime(_tmp_1);
          final String _tmpComplexity;
          if (_cursor.isNull(_cursorIndexOfComplexity)) {
            _tmpComplexity = null;
          } else {
            _tmpComplexity = _cursor.getString(_cursorIndexOfComplexity);
          }
          // NULL becomes a null Boolean, 0 becomes false and any other integer true; a stored 2,
          // for example, reads back as true.
          final Boolean _tmpIsEnabled;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsEnabled);
          }
          _tmpIsEnabled = _tmp_2 == null ? null : _tmp_2 != 0;
          final String _tmpSeverity;
          if (_cursor.isNull(_cursorIndexOfSeverity)) {
            _tmpSeverity = null;
          } else {
            _tmpSeverity = _cursor.getString(_cursorIndexOfSeverity);
          }
          // score and displayOrder are read without a NULL check because the entity holds them as
          // primitive ints.
          final int _tmpScore;
          _tmpScore = _cursor.getInt(_cursorIndexOfScore);
          final Boolean _tmpAreStepsCheckable;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfAreStepsCheckable)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfAreStepsCheckable);
          }
          _tmpAreStepsCheckable = _tmp_3 == null ? null : _tmp_3 != 0;
          final String _tmpHtmlDescription;
          if (_cursor.isNull(_cursorIndexOfHtmlDescription)) {
            _tmpHtmlDescription = null;
          } else {
            _tmpHtmlDescription = _cursor.getString(_cursorIndexOfHtmlDescription);
          }
          final int _tmpDisplayOrder;
          _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
          final String _tmpTaskKey;
          if (_cursor.isNull(_cursorIndexOfTaskKey)) {
            _tmpTaskKey = null;
          } else {
            _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
          }
          final Boolean _tmpIsRequired;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfIsRequired)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsRequired);
          }
          _tmpIsRequired = _tmp_4 == null ? null : _tmp_4 != 0;
          final LocalDateTime _tmpMetaDate;
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfMetaDate)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfMetaDate);
          }
          _tmpMetaDate = Converters.INSTANCE.toDateTime(_tmp_5);
          // The constructor takes the first 20 columns in the order listed, and the remaining
          // seven (createdDate through syncState) are applied afterwards through setters. Swapping
          // two arguments of the same type here would compile and silently exchange fields.
          _result = new TaskMetaExec(_tmpKey,_tmpName,_tmpChecklistMetaExecKey,_tmpAssignee,_tmpCategory,_tmpTaskLocation,_tmpTimeLimit,_tmpTimeLimitType,_tmpStartTime,_tmpEndTime,_tmpComplexity,_tmpIsEnabled,_tmpSeverity,_tmpScore,_tmpAreStepsCheckable,_tmpHtmlDescription,_tmpDisplayOrder,_tmpTaskKey,_tmpIsRequired,_tmpMetaDate);
          // createdDate is not a constructor argument, so it is set after construction. The order
          // among these seven setters does not matter because each touches a single field.
          final LocalDateTime _tmpCreatedDate;
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _tmpCreatedDate = Converters.INSTANCE.toDateTime(_tmp_6);
          _result.setCreatedDate(_tmpCreatedDate);
          final LocalDateTime _tmpUpdatedDate;
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _tmpUpdatedDate = Converters.INSTANCE.toDateTime(_tmp_7);
          _result.setUpdatedDate(_tmpUpdatedDate);
          final String _tmpCreatedBy;
          if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
            _tmpCreatedBy = null;
          } else {
            _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          }
          _result.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          if (_cursor.isNull(_cursorIndexOfLocationId)) {
            _tmpLocationId = null;
          } else {
            _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          }
          _result.setLocationId(_tmpLocationId);
          // isRemoved reads any non-zero integer as true, which matches the 0/1 the adapters
          // write.
          final boolean _tmpIsRemoved;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_8 != 0;
          _result.setRemoved(_tmpIsRemoved);
          // mappedVersion keeps NULL as null, unlike the primitive columns around it.
          final Integer _tmpMappedVersion;
          if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
            _tmpMappedVersion = null;
          } else {
            _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
          }
          _result.setMappedVersion(_tmpMappedVersion);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _result.setSyncState(_tmpSyncState);
        } else {
          _result = null;
        }
        // Marked successful only after mapping finishes. If a converter throws first,
        // endTransaction rolls back, which for a read leaves nothing behind.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // Returns the query object to Room's pool. It must not be touched afterwards, which is why
        // release sits in the finally, after the cursor is closed.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every row stored for a location, in the order SQLite yields them. Nothing filters on
  // isRemoved, isEnabled or version, so several versions of one task can appear. A null location
  // binds NULL and yields an empty list, never null.
  @Override
  public List<TaskMetaExec> getAll(String locationId) {
    final String _sql = "SELECT * FROM TaskMetaExec WHERE locationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfChecklistMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistMetaExecKey");
        final int _cursorIndexOfAssignee = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee");
        final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
        final int _cursorIndexOfTaskLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "taskLocation");
        final int _cursorIndexOfTimeLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "timeLimit");
        final int _cursorIndexOfTimeLimitType = CursorUtil.getColumnIndexOrThrow(_cursor, "timeLimitType");
        final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
        final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
        final int _cursorIndexOfComplexity = CursorUtil.getColumnIndexOrThrow(_cursor, "complexity");
        final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
        final int _cursorIndexOfSeverity = CursorUtil.getColumnIndexOrThrow(_cursor, "severity");
        final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
        final int _cursorIndexOfAreStepsCheckable = CursorUtil.getColumnIndexOrThrow(_cursor, "areStepsCheckable");
        final int _cursorIndexOfHtmlDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlDescription");
        final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
        final int _cursorIndexOfTaskKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskKey");
        final int _cursorIndexOfIsRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequired");
        final int _cursorIndexOfMetaDate = CursorUtil.getColumnIndexOrThrow(_cursor, "metaDate");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        // The list is presized to the row count, and with no rows it is empty rather than null.
        final List<TaskMetaExec> _result = new ArrayList<TaskMetaExec>(_cursor.getCount());
        // The cursor starts before the first row, so moveToNext visits each row once. Each pass
        // maps it the same way get does and appends it.
        while(_cursor.moveToNext()) {
          final TaskMetaExec _item;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpChecklistMetaExecKey;
          if (_cursor.isNull(_cursorIndexOfChecklistMetaExecKey)) {
            _tmpChecklistMetaExecKey = null;
          } else {
            _tmpChecklistMetaExecKey = _cursor.getString(_cursorIndexOfChecklistMetaExecKey);
          }
          final String _tmpAssignee;
          if (_cursor.isNull(_cursorIndexOfAssignee)) {
            _tmpAssignee = null;
          } else {
            _tmpAssignee = _cursor.getString(_cursorIndexOfAssignee);
          }
          final String _tmpCategory;
          if (_cursor.isNull(_cursorIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
          }
          final String _tmpTaskLocation;
          if (_cursor.isNull(_cursorIndexOfTaskLocation)) {
            _tmpTaskLocation = null;
          } else {
            _tmpTaskLocation = _cursor.getString(_cursorIndexOfTaskLocation);
          }
          final String _tmpTimeLimit;
          if (_cursor.isNull(_cursorIndexOfTimeLimit)) {
            _tmpTimeLimit = null;
          } else {
            _tmpTimeLimit = _cursor.getString(_cursorIndexOfTimeLimit);
          }
          final String _tmpTimeLimitType;
          if (_cursor.isNull(_cursorIndexOfTimeLimitType)) {
            _tmpTimeLimitType = null;
          } else {
            _tmpTimeLimitType = _cursor.getString(_cursorIndexOfTimeLimitType);
          }
          final LocalTime _tmpStartTime;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfStartTime)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfStartTime);
          }
          _tmpStartTime = Converters.INSTANCE.toLocalTime(_tmp);
          final LocalTime _tmpEndTime;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfEndTime)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfEndTime);
          }
          _tmpEndTime = Converters.INSTANCE.toLocalTime(_tmp_1);
          final String _tmpComplexity;
          if (_cursor.isNull(_cursorIndexOfComplexity)) {
            _tmpComplexity = null;
          } else {
            _tmpComplexity = _cursor.getString(_cursorIndexOfComplexity);
          }
          final Boolean _tmpIsEnabled;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsEnabled);
          }
          _tmpIsEnabled = _tmp_2 == null ? null : _tmp_2 != 0;
          final String _tmpSeverity;
          if (_cursor.isNull(_cursorIndexOfSeverity)) {
            _tmpSeverity = null;
          } else {
            _tmpSeverity = _cursor.getString(_cursorIndexOfSeverity);
          }
          final int _tmpScore;
          _tmpScore = _cursor.getInt(_cursorIndexOfScore);
          final Boolean _tmpAreStepsCheckable;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfAreStepsCheckable)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfAreStepsCheckable);
          }
          _tmpAreStepsCheckable = _tmp_3 == null ? null : _tmp_3 != 0;
          final String _tmpHtmlDescription;
          if (_cursor.isNull(_cursorIndexOfHtmlDescription)) {
            _tmpHtmlDescription = null;
          } else {
            _tmpHtmlDescription = _cursor.getString(_cursorIndexOfHtmlDescription);
          }
          final int _tmpDisplayOrder;
          _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
          final String _tmpTaskKey;
          if (_cursor.isNull(_cursorIndexOfTaskKey)) {
            _tmpTaskKey = null;
          } else {
            _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
          }
          final Boolean _tmpIsRequired;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfIsRequired)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsRequired);
          }
          _tmpIsRequired = _tmp_4 == null ? null : _tmp_4 != 0;
          final LocalDateTime _tmpMetaDate;
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfMetaDate)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfMetaDate);
          }
          _tmpMetaDate = Converters.INSTANCE.toDateTime(_tmp_5);
          _item = new TaskMetaExec(_tmpKey,_tmpName,_tmpChecklistMetaExecKey,_tmpAssignee,_tmpCategory,_tmpTaskLocation,_tmpTimeLimit,_tmpTimeLimitType,_tmpStartTime,_tmpEndTime,_tmpComplexity,_tmpIsEnabled,_tmpSeverity,_tmpScore,_tmpAreStepsCheckable,_tmpHtmlDescription,_tmpDisplayOrder,_tmpTaskKey,_tmpIsRequired,_tmpMetaDate);
          final LocalDateTime _tmpCreatedDate;
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _tmpCreatedDate = Converters.INSTANCE.toDateTime(_tmp_6);
          _item.setCreatedDate(_tmpCreatedDate);
          final LocalDateTime _tmpUpdatedDate;
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _tmpUpdatedDate = Converters.INSTANCE.toDateTime(_tmp_7);
          _item.setUpdatedDate(_tmpUpdatedDate);
          final String _tmpCreatedBy;
          if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
            _tmpCreatedBy = null;
          } else {
            _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          }
          _item.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          if (_cursor.isNull(_cursorIndexOfLocationId)) {
            _tmpLocationId = null;
          } else {
            _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          }
          _item.setLocationId(_tmpLocationId);
          final boolean _tmpIsRemoved;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_8 != 0;
          _item.setRemoved(_tmpIsRemoved);
          final Integer _tmpMappedVersion;
          if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
            _tmpMappedVersion = null;
          } else {
            _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
          }
          _item.setMappedVersion(_tmpMappedVersion);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _item.setSyncState(_tmpSyncState);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the key column of every row in the table, across all locations, with no filter or
  // order. A NULL key shows up as a null entry in the list.
  @Override
  public List<String> getAllKeys() {
    final String _sql = "SELECT `key` FROM TaskMetaExec";
    // No placeholders, so the pooled query is acquired with capacity 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Only one column is selected, so it is read by position 0 without a name lookup.
        final List<String> _result = new ArrayList<String>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final String _item;
          if (_cursor.isNull(0)) {
            _item = null;
          } else {
            _item = _cursor.getString(0);
          }
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns all rows of a location whose syncState equals the given value, in no set order.
  // Passing the same state and location as oldSyncState and locationId to update(int, int, String)
  // changes exactly these rows, provided nothing else writes in between.
  @Override
  public List<TaskMetaExec> getBy(int syncState, String locationId) {
    final String _sql = "SELECT * FROM TaskMetaExec WHERE syncState=? AND locationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // syncState is a primitive int, so it is bound directly with no NULL case; the location may
    // still be NULL, and then nothing matches.
    _statement.bindLong(_argIndex, syncState);
    _argIndex = 2;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfChecklistMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistMetaExecKey");
        final int _cursorIndexOfAssignee = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee");
        final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
        final int _cursorIndexOfTaskLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "taskLocation");
        final int _cursorIndexOfTimeLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "timeLimit");
        final int _cursorIndexOfTimeLimitType = CursorUtil.getColumnIndexOrThrow(_cursor, "timeLimitType");
        final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
        final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
        final int _cursorIndexOfComplexity = CursorUtil.getColumnIndexOrThrow(_cursor, "complexity");
        final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
        final int _cursorIndexOfSeverity = CursorUtil.getColumnIndexOrThrow(_cursor, "severity");
        final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
        final int _cursorIndexOfAreStepsCheckable = CursorUtil.getColumnIndexOrThrow(_cursor, "areStepsCheckable");
        final int _cursorIndexOfHtmlDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlDescription");
        final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
        final int _cursorIndexOfTaskKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskKey");
        final int _cursorIndexOfIsRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequired");
        final int _cursorIndexOfMetaDate = CursorUtil.getColumnIndexOrThrow(_cursor, "metaDate");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final List<TaskMetaExec> _result = new ArrayList<TaskMetaExec>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final TaskMetaExec _item;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpChecklistMetaExecKey;
          if (_cursor.isNull(_cursorIndexOfChecklistMetaExecKey)) {
            _tmpChecklistMetaExecKey = null;
          } else {
            _tmpChecklistMetaExecKey = _cursor.getString(_cursorIndexOfChecklistMetaExecKey);
          }
          final String _tmpAssignee;
          if (_cursor.isNull(_cursorIndexOfAssignee)) {
            _tmpAssignee = null;
          } else {
            _tmpAssignee = _cursor.getString(_cursorIndexOfAssignee);
          }
          final String _tmpCategory;
          if (_cursor.isNull(_cursorIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
          }
          final String _tmpTaskLocation;
          if (_cursor.isNull(_cursorIndexOfTaskLocation)) {
            _tmpTaskLocation = null;
          } else {
            _tmpTaskLocation = _cursor.getString(_cursorIndexOfTaskLocation);
          }
          final String _tmpTimeLimit;
          if (_cursor.isNull(_cursorIndexOfTimeLimit)) {
            _tmpTimeLimit = null;
          } else {
            _tmpTimeLimit = _cursor.getString(_cursorIndexOfTimeLimit);
          }
          final String _tmpTimeLimitType;
          if (_cursor.isNull(_cursorIndexOfTimeLimitType)) {
            _tmpTimeLimitType = null;
          } else {
            _tmpTimeLimitType = _cursor.getString(_cursorIndexOfTimeLimitType);
          }
          final LocalTime _tmpStartTime;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfStartTime)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfStartTime);
          }
          _tmpStartTime = Converters.INSTANCE.toLocalTime(_tmp);
          final LocalTime _tmpEndTime;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfEndTime)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfEndTime);
          }
          _tmpEndTime = Converters.INSTANCE.toLocalTime(_tmp_1);
          final String _tmpComplexity;
          if (_cursor.isNull(_cursorIndexOfComplexity)) {
            _tmpComplexity = null;
          } else {
            _tmpComplexity = _cursor.getString(_cursorIndexOfComplexity);
          }
          final Boolean _tmpIsEnabled;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsEnabled);
          }
          _tmpIsEnabled = _tmp_2 == null ? null : _tmp_2 != 0;
          final String _tmpSeverity;
          if (_cursor.isNull(_cursorIndexOfSeverity)) {
            _tmpSeverity = null;
          } else {
            _tmpSeverity = _cursor.getString(_cursorIndexOfSeverity);
          }
          final int _tmpScore;
          _tmpScore = _cursor.getInt(_cursorIndexOfScore);
          final Boolean _tmpAreStepsCheckable;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfAreStepsCheckable)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfAreStepsCheckable);
          }
          _tmpAreStepsCheckable = _tmp_3 == null ? null : _tmp_3 != 0;
          final String _tmpHtmlDescription;
          if (_cursor.isNull(_cursorIndexOfHtmlDescription)) {
            _tmpHtmlDescription = null;
          } else {
            _tmpHtmlDescription = _cursor.getString(_cursorIndexOfHtmlDescription);
          }
          final int _tmpDisplayOrder;
          _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
          final String _tmpTaskKey;
          if (_cursor.isNull(_cursorIndexOfTaskKey)) {
            _tmpTaskKey = null;
          } else {
            _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
          }
          final Boolean _tmpIsRequired;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfIsRequired)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsRequired);
          }
          _tmpIsRequired = _tmp_4 == null ? null : _tmp_4 != 0;
          final LocalDateTime _tmpMetaDate;
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfMetaDate)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfMetaDate);
          }
          _tmpMetaDate = Converters.INSTANCE.toDateTime(_tmp_5);
          _item = new TaskMetaExec(_tmpKey,_tmpName,_tmpChecklistMetaExecKey,_tmpAssignee,_tmpCategory,_tmpTaskLocation,_tmpTimeLimit,_tmpTimeLimitType,_tmpStartTime,_tmpEndTime,_tmpComplexity,_tmpIsEnabled,_tmpSeverity,_tmpScore,_tmpAreStepsCheckable,_tmpHtmlDescription,_tmpDisplayOrder,_tmpTaskKey,_tmpIsRequired,_tmpMetaDate);
          final LocalDateTime _tmpCreatedDate;
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _tmpCreatedDate = Converters.INSTANCE.toDateTime(_tmp_6);
          _item.setCreatedDate(_tmpCreatedDate);
          final LocalDateTime _tmpUpdatedDate;
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _tmpUpdatedDate = Converters.INSTANCE.toDateTime(_tmp_7);
          _item.setUpdatedDate(_tmpUpdatedDate);
          final String _tmpCreatedBy;
          if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
            _tmpCreatedBy = null;
          } else {
            _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          }
          _item.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          if (_cursor.isNull(_cursorIndexOfLocationId)) {
            _tmpLocationId = null;
          } else {
            _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          }
          _item.setLocationId(_tmpLocationId);
          final boolean _tmpIsRemoved;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_8 != 0;
          _item.setRemoved(_tmpIsRemoved);
          final Integer _tmpMappedVersion;
          if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
            _tmpMappedVersion = null;
          } else {
            _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
          }
          _item.setMappedVersion(_tmpMappedVersion);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _item.setSyncState(_tmpSyncState);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the single latest enabled, not-removed version of one task in one location as of a
  // cut-off date-time, or null. It runs in a transaction and maps the row the same way get does.
  @Override
  public TaskMetaExec getLatestTaskMetaExecFromTaskMeta(String taskKey, String locationId,
      LocalDateTime date) {
    // The subquery finds, for this task in this location, the highest UpdatedDate not later than
    // DateTime(?). The join then keeps only rows whose UpdatedDate equals that maximum. The
    // isRemoved and isEnabled filters apply after the maximum is chosen. So if the newest version
    // is removed or disabled the result is null, even when an older enabled version exists. Rows
    // sharing the maximum are ordered by createdDate, newest first, and only the first is
    // returned. A null date makes DateTime(NULL) NULL, so no row qualifies. The outer rows are
    // matched on taskKey, location and UpdatedDate.
    final String _sql = "SELECT me.* FROM TaskMetaExec me\n                        INNER JOIN (\n                            SELECT taskKey ID, LocationId LocId, Max(UpdatedDate) as maxdate\n                            FROM TaskMetaExec\n                            WHERE LocationId = ? and taskKey = ? AND UpdatedDate <= DateTime(?)\n                            GROUP BY taskKey) gme\n                            ON me.taskKey = gme.ID\n                            AND me.UpdatedDate = gme.maxdate AND me.LocationId = gme.LocId AND me.isRemoved = 0 AND me.isEnabled = 1\n                            ORDER BY me.createdDate DESC";
    // Three placeholders in SQL order: location, task key, cut-off. That order differs from the
    // parameter list, where taskKey comes before locationId, so the bind indexes below follow the
    // SQL, not the signature.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex = 2;
    if (taskKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskKey);
    }
    _argIndex = 3;
    final String _tmp;
    // The cut-off is converted with fromDateTime, and DateTime() in the SQL normalises it.
    // UpdatedDate is then compared to that text, so the cut-off orders correctly only when stored
    // values use the same layout and sort by time as text.
    _tmp = Converters.INSTANCE.fromDateTime(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Runs in a transaction like get, so the subquery and the join read the same state of the
    // table.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfChecklistMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistMetaExecKey");
        final int _cursorIndexOfAssignee = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee");
        final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
        final int _cursorIndexOfTaskLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "taskLocation");
        final int _cursorIndexOfTimeLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "timeLimit");
        final int _cursorIndexOfTimeLimitType = CursorUtil.getColumnIndexOrThrow(_cursor, "timeLimitType");
        final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
        final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
        final int _cursorIndexOfComplexity = CursorUtil.getColumnIndexOrThrow(_cursor, "complexity");
        final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
        final int _cursorIndexOfSeverity = CursorUtil.getColumnIndexOrThrow(_cursor, "severity");
        final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
        final int _cursorIndexOfAreStepsCheckable = CursorUtil.getColumnIndexOrThrow(_cursor, "areStepsCheckable");
        final int _cursorIndexOfHtmlDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlDescription");
        final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
        final int _cursorIndexOfTaskKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskKey");
        final int _cursorIndexOfIsRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequired");
        final int _cursorIndexOfMetaDate = CursorUtil.getColumnIndexOrThrow(_cursor, "metaDate");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final TaskMetaExec _result;
        // Worked case: versions updated at 09:00 and 10:00 with a cut-off of 09:30 give maxdate
        // 09:00, so the 09:00 row is returned if it is enabled and not removed. With a cut-off of
        // 08:00 the subquery is empty, the join yields nothing and the result is null.
        if(_cursor.moveToFirst()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpChecklistMetaExecKey;
          if (_cursor.isNull(_cursorIndexOfChecklistMetaExecKey)) {
            _tmpChecklistMetaExecKey = null;
          } else {
            _tmpChecklistMetaExecKey = _cursor.getString(_cursorIndexOfChecklistMetaExecKey);
          }
          final String _tmpAssignee;
          if (_cursor.isNull(_cursorIndexOfAssignee)) {
            _tmpAssignee = null;
          } else {
            _tmpAssignee = _cursor.getString(_cursorIndexOfAssignee);
          }
          final String _tmpCategory;
          if (_cursor.isNull(_cursorIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
          }
          final String _tmpTaskLocation;
          if (_cursor.isNull(_cursorIndexOfTaskLocation)) {
            _tmpTaskLocation = null;
          } else {
            _tmpTaskLocation = _cursor.getString(_cursorIndexOfTaskLocation);
          }
          final String _tmpTimeLimit;
          if (_cursor.isNull(_cursorIndexOfTimeLimit)) {
            _tmpTimeLimit = null;
          } else {
            _tmpTimeLimit = _cursor.getString(_cursorIndexOfTimeLimit);
          }
          final String _tmpTimeLimitType;
          if (_cursor.isNull(_cursorIndexOfTimeLimitType)) {
            _tmpTimeLimitType = null;
          } else {
            _tmpTimeLimitType = _cursor.getString(_cursorIndexOfTimeLimitType);
          }
          final LocalTime _tmpStartTime;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfStartTime)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfStartTime);
          }
          _tmpStartTime = Converters.INSTANCE.toLocalTime(_tmp_1);
          final LocalTime _tmpEndTime;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfEndTime)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfEndTime);
          }
          _tmpEndTime = Converters.INSTANCE.toLocalTime(_tmp_2);
          final String _tmpComplexity;
          if (_cursor.isNull(_cursorIndexOfComplexity)) {
            _tmpComplexity = null;
          } else {
            _tmpComplexity = _cursor.getString(_cursorIndexOfComplexity);
          }
          final Boolean _tmpIsEnabled;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsEnabled);
          }
          _tmpIsEnabled = _tmp_3 == null ? null : _tmp_3 != 0;
          final String _tmpSeverity;
          if (_cursor.isNull(_cursorIndexOfSeverity)) {
            _tmpSeverity = null;
          } else {
            _tmpSeverity = _cursor.getString(_cursorIndexOfSeverity);
          }
          final int _tmpScore;
          _tmpScore = _cursor.getInt(_cursorIndexOfScore);
          final Boolean _tmpAreStepsCheckable;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfAreStepsCheckable)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfAreStepsCheckable);
          }
          _tmpAreStepsCheckable = _tmp_4 == null ? null : _tmp_4 != 0;
          final String _tmpHtmlDescription;
          if (_cursor.isNull(_cursorIndexOfHtmlDescription)) {
            _tmpHtmlDescription = null;
          } else {
            _tmpHtmlDescription = _cursor.getString(_cursorIndexOfHtmlDescription);
          }
          final int _tmpDisplayOrder;
          _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
          final String _tmpTaskKey;
          if (_cursor.isNull(_cursorIndexOfTaskKey)) {
            _tmpTaskKey = null;
          } else {
            _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
          }
          final Boolean _tmpIsRequired;
          final Integer _tmp_5;
          if (_cursor.isNull(_cursorIndexOfIsRequired)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsRequired);
          }
          _tmpIsRequired = _tmp_5 == null ? null : _tmp_5 != 0;
          final LocalDateTime _tmpMetaDate;
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfMetaDate)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfMetaDate);
          }
          _tmpMetaDate = Converters.INSTANCE.toDateTime(_tmp_6);
          // Rebuilt exactly as in get. Only the temporary names are shifted, because _tmp already
          // holds the bound cut-off text.
          _result = new TaskMetaExec(_tmpKey,_tmpName,_tmpChecklistMetaExecKey,_tmpAssignee,_tmpCategory,_tmpTaskLocation,_tmpTimeLimit,_tmpTimeLimitType,_tmpStartTime,_tmpEndTime,_tmpComplexity,_tmpIsEnabled,_tmpSeverity,_tmpScore,_tmpAreStepsCheckable,_tmpHtmlDescription,_tmpDisplayOrder,_tmpTaskKey,_tmpIsRequired,_tmpMetaDate);
          final LocalDateTime _tmpCreatedDate;
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _tmpCreatedDate = Converters.INSTANCE.toDateTime(_tmp_7);
          _result.setCreatedDate(_tmpCreatedDate);
          final LocalDateTime _tmpUpdatedDate;
          final String _tmp_8;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _tmpUpdatedDate = Converters.INSTANCE.toDateTime(_tmp_8);
          _result.setUpdatedDate(_tmpUpdatedDate);
          final String _tmpCreatedBy;
          if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
            _tmpCreatedBy = null;
          } else {
            _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          }
          _result.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          if (_cursor.isNull(_cursorIndexOfLocationId)) {
            _tmpLocationId = null;
          } else {
            _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          }
          _result.setLocationId(_tmpLocationId);
          final boolean _tmpIsRemoved;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_9 != 0;
          _result.setRemoved(_tmpIsRemoved);
          final Integer _tmpMappedVersion;
          if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
            _tmpMappedVersion = null;
          } else {
            _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
          }
          _result.setMappedVersion(_tmpMappedVersion);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _result.setSyncState(_tmpSyncState);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the keys of every enabled, not-removed version of a task in a location whose
  // UpdatedDate is at or before the cut-off, newest update first. The join uses <= maxdate, and
  // maxdate is itself the latest UpdatedDate at or before the cut-off, so every such version
  // qualifies, not only the latest. Example: versions at 08:00 (enabled), 09:00 (removed) and
  // 10:00 (enabled) with a cut-off of 09:30 give maxdate 09:00 and return only the 08:00 key.
  @Override
  public List<String> getLatestTaskMetaExecsKeysForTask(String taskKey, String locationId,
      LocalDateTime date) {
    final String _sql = "SELECT me.key FROM TaskMetaExec me\n"
            + "   INNER JOIN (\n"
            + "   SELECT taskKey ID, LocationId LocId, Max(UpdatedDate) as maxdate\n"
            + "   FROM TaskMetaExec\n"
            + "   WHERE LocationId = ? and taskKey = ? AND UpdatedDate <= DateTime(?)\n"
            + "   GROUP BY taskKey) gme\n"
            + "   ON me.taskKey = gme.ID\n"
            + "   AND me.UpdatedDate <= gme.maxdate AND me.LocationId = gme.LocId AND me.isRemoved = 0 AND me.isEnabled = 1\n"
            + "   ORDER BY me.updatedDate DESC";
    // Bound in SQL order, location then task key then cut-off, which differs from the signature's
    // order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex = 2;
    if (taskKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskKey);
    }
    _argIndex = 3;
    final String _tmp;
    // A null cut-off binds NULL, DateTime(NULL) is NULL, every UpdatedDate comparison fails and
    // the list is empty. Rows with a NULL UpdatedDate never pass the comparison either.
    _tmp = Converters.INSTANCE.fromDateTime(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Reads the single key column by position. An empty list means no version qualified, which
        // includes the case where any argument was null.
        final List<String> _result = new ArrayList<String>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final String _item;
          if (_cursor.isNull(0)) {
            _item = null;
          } else {
            _item = _cursor.getString(0);
          }
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns, for one checklist execution key in a location, the latest version of each task at or
  // before the cut-off. The subquery groups by taskKey, so every task gets its own maxdate. The
  // join keeps rows at that date, drops removed or disabled ones and orders by newest creation.
  // Example: task A updated at 08:00 and 09:00 and task B at 07:00, with a cut-off of 08:30,
  // return A's 08:00 row and B's 07:00 row. A task whose latest qualifying version is removed is
  // left out rather than falling back to an older one.
  @Override
  public List<TaskMetaExec> getLatestTasksMetaExec(String key, String locationId,
      LocalDateTime date) {
    // LocId and CmeKey are bare columns in a GROUP BY taskKey. They are well defined because the
    // WHERE clause already fixes both to the bound values, so every row in a group shares them.
    final String _sql = "select me.* from TaskMetaExec me\n"
            + "inner join (\n"
            + "    select taskKey ID, LocationId LocId, checklistMetaExecKey CmeKey, Max(UpdatedDate) as maxdate\n"
            + "    from TaskMetaExec \n"
            + "    where LocationId = ?\n"
            + " AND checklistMetaExecKey =? and UpdatedDate <= DateTime(?)     group by taskKey) gme\n"
            + "    on me.taskKey = gme.ID\n"
            + "    and me.UpdatedDate = gme.maxdate and me.LocationId = gme.LocId and me.checklistMetaExecKey = gme.CmeKey and me.isRemoved = 0 and me.isEnabled = 1    ORDER BY me.createdDate DESC";
    // Placeholders in SQL order: location, checklist execution key (the key parameter), cut-off.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex = 2;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 3;
    final String _tmp;
    _tmp = Converters.INSTANCE.fromDateTime(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Unlike get, this read is not wrapped in a transaction. It is a single SELECT, so SQLite
    // still evaluates the subquery and the join against one state of the table.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfChecklistMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistMetaExecKey");
      final int _cursorIndexOfAssignee = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfTaskLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "taskLocation");
      final int _cursorIndexOfTimeLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "timeLimit");
      final int _cursorIndexOfTimeLimitType = CursorUtil.getColumnIndexOrThrow(_cursor, "timeLimitType");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfComplexity = CursorUtil.getColumnIndexOrThrow(_cursor, "complexity");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfSeverity = CursorUtil.getColumnIndexOrThrow(_cursor, "severity");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfAreStepsCheckable = CursorUtil.getColumnIndexOrThrow(_cursor, "areStepsCheckable");
      final int _cursorIndexOfHtmlDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlDescription");
      final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
      final int _cursorIndexOfTaskKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskKey");
      final int _cursorIndexOfIsRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequired");
      final int _cursorIndexOfMetaDate = CursorUtil.getColumnIndexOrThrow(_cursor, "metaDate");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
      // The cursor is closed and the query released in the finally even if mapping throws; there
      // is no transaction to end here.
      final List<TaskMetaExec> _result = new ArrayList<TaskMetaExec>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskMetaExec _item;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpChecklistMetaExecKey;
        if (_cursor.isNull(_cursorIndexOfChecklistMetaExecKey)) {
          _tmpChecklistMetaExecKey = null;
        } else {
          _tmpChecklistMetaExecKey = _cursor.getString(_cursorIndexOfChecklistMetaExecKey);
        }
        final String _tmpAssignee;
        if (_cursor.isNull(_cursorIndexOfAssignee)) {
          _tmpAssignee = null;
        } else {
          _tmpAssignee = _cursor.getString(_cursorIndexOfAssignee);
        }
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        final String _tmpTaskLocation;
        if (_cursor.isNull(_cursorIndexOfTaskLocation)) {
          _tmpTaskLocation = null;
        } else {
          _tmpTaskLocation = _cursor.getString(_cursorIndexOfTaskLocation);
        }
        final String _tmpTimeLimit;
        if (_cursor.isNull(_cursorIndexOfTimeLimit)) {
          _tmpTimeLimit = null;
        } else {
          _tmpTimeLimit = _cursor.getString(_cursorIndexOfTimeLimit);
        }
        final String _tmpTimeLimitType;
        if (_cursor.isNull(_cursorIndexOfTimeLimitType)) {
          _tmpTimeLimitType = null;
        } else {
          _tmpTimeLimitType = _cursor.getString(_cursorIndexOfTimeLimitType);
        }
        final LocalTime _tmpStartTime;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfStartTime);
        }
        _tmpStartTime = Converters.INSTANCE.toLocalTime(_tmp_1);
        final LocalTime _tmpEndTime;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfEndTime);
        }
        _tmpEndTime = Converters.INSTANCE.toLocalTime(_tmp_2);
        final String _tmpComplexity;
        if (_cursor.isNull(_cursorIndexOfComplexity)) {
          _tmpComplexity = null;
        } else {
          _tmpComplexity = _cursor.getString(_cursorIndexOfComplexity);
        }
        final Boolean _tmpIsEnabled;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsEnabled);
        }
        _tmpIsEnabled = _tmp_3 == null ? null : _tmp_3 != 0;
        final String _tmpSeverity;
        if (_cursor.isNull(_cursorIndexOfSeverity)) {
          _tmpSeverity = null;
        } else {
          _tmpSeverity = _cursor.getString(_cursorIndexOfSeverity);
        }
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        final Boolean _tmpAreStepsCheckable;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfAreStepsCheckable)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfAreStepsCheckable);
        }
        _tmpAreStepsCheckable = _tmp_4 == null ? null : _tmp_4 != 0;
        final String _tmpHtmlDescription;
        if (_cursor.isNull(_cursorIndexOfHtmlDescription)) {
          _tmpHtmlDescription = null;
        } else {
          _tmpHtmlDescription = _cursor.getString(_cursorIndexOfHtmlDescription);
        }
        final int _tmpDisplayOrder;
        _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
        final String _tmpTaskKey;
        if (_cursor.isNull(_cursorIndexOfTaskKey)) {
          _tmpTaskKey = null;
        } else {
          _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
        }
        final Boolean _tmpIsRequired;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsRequired)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsRequired);
        }
        _tmpIsRequired = _tmp_5 == null ? null : _tmp_5 != 0;
        final LocalDateTime _tmpMetaDate;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfMetaDate)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfMetaDate);
        }
        _tmpMetaDate = Converters.INSTANCE.toDateTime(_tmp_6);
        _item = new TaskMetaExec(_tmpKey,_tmpName,_tmpChecklistMetaExecKey,_tmpAssignee,_tmpCategory,_tmpTaskLocation,_tmpTimeLimit,_tmpTimeLimitType,_tmpStartTime,_tmpEndTime,_tmpComplexity,_tmpIsEnabled,_tmpSeverity,_tmpScore,_tmpAreStepsCheckable,_tmpHtmlDescription,_tmpDisplayOrder,_tmpTaskKey,_tmpIsRequired,_tmpMetaDate);
        final LocalDateTime _tmpCreatedDate;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _tmpCreatedDate = Converters.INSTANCE.toDateTime(_tmp_7);
        _item.setCreatedDate(_tmpCreatedDate);
        final LocalDateTime _tmpUpdatedDate;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfUpdatedDate);
        }
        _tmpUpdatedDate = Converters.INSTANCE.toDateTime(_tmp_8);
        _item.setUpdatedDate(_tmpUpdatedDate);
        final String _tmpCreatedBy;
        if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
          _tmpCreatedBy = null;
        } else {
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        }
        _item.setCreatedBy(_tmpCreatedBy);
        final String _tmpLocationId;
        if (_cursor.isNull(_cursorIndexOfLocationId)) {
          _tmpLocationId = null;
        } else {
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        }
        _item.setLocationId(_tmpLocationId);
        final boolean _tmpIsRemoved;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp_9 != 0;
        _item.setRemoved(_tmpIsRemoved);
        final Integer _tmpMappedVersion;
        if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
          _tmpMappedVersion = null;
        } else {
          _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
        }
        _item.setMappedVersion(_tmpMappedVersion);
        final int _tmpSyncState;
        _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
        _item.setSyncState(_tmpSyncState);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the latest version of each task across every checklist in one location, at or before
  // the cut-off. Grouping is by taskKey alone, and the join does not match checklistMetaExecKey.
  // So if one task key appears under several checklists with the same latest UpdatedDate, a row
  // from each is returned. Disabled and removed latest versions are dropped without falling back
  // to older ones, and the order is newest creation first.
  @Override
  public List<TaskMetaExec> getLatestTasksMetaExecs(String locationId, LocalDateTime date) {
    final String _sql = "select me.* from TaskMetaExec me\n"
            + "inner join (\n"
            + "    select taskKey ID, LocationId LocId, Max(UpdatedDate) as maxdate\n"
            + "    from TaskMetaExec \n"
            + "    where LocationId = ?\n"
            + "  and UpdatedDate <= DateTime(?)     group by taskKey) gme\n"
            + "    on me.taskKey = gme.ID\n"
            + "    and me.UpdatedDate = gme.maxdate and me.LocationId = gme.LocId and me.isRemoved = 0 and me.isEnabled = 1    ORDER BY me.createdDate DESC";
    // Two placeholders: the location, then the cut-off converted with fromDateTime. A null date
    // binds NULL, DateTime(NULL) is NULL and the list comes back empty.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex = 2;
    final String _tmp;
    _tmp = Converters.INSTANCE.fromDateTime(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    // Queried without a transaction, like getLatestTasksMetaExec. The cursor and the pooled query
    // are still released in the finally below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfChecklistMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistMetaExecKey");
      final int _cursorIndexOfAssignee = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfTaskLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "taskLocation");
      final int _cursorIndexOfTimeLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "timeLimit");
      final int _cursorIndexOfTimeLimitType = CursorUtil.getColumnIndexOrThrow(_cursor, "timeLimitType");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfComplexity = CursorUtil.getColumnIndexOrThrow(_cursor, "complexity");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfSeverity = CursorUtil.getColumnIndexOrThrow(_cursor, "severity");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfAreStepsCheckable = CursorUtil.getColumnIndexOrThrow(_cursor, "areStepsCheckable");
      final int _cursorIndexOfHtmlDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlDescription");
      final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
      final int _cursorIndexOfTaskKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskKey");
      final int _cursorIndexOfIsRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequired");
      final int _cursorIndexOfMetaDate = CursorUtil.getColumnIndexOrThrow(_cursor, "metaDate");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
      final List<TaskMetaExec> _result = new ArrayList<TaskMetaExec>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskMetaExec _item;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpChecklistMetaExecKey;
        if (_cursor.isNull(_cursorIndexOfChecklistMetaExecKey)) {
          _tmpChecklistMetaExecKey = null;
        } else {
          _tmpChecklistMetaExecKey = _cursor.getString(_cursorIndexOfChecklistMetaExecKey);
        }
        final String _tmpAssignee;
        if (_cursor.isNull(_cursorIndexOfAssignee)) {
          _tmpAssignee = null;
        } else {
          _tmpAssignee = _cursor.getString(_cursorIndexOfAssignee);
        }
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        final String _tmpTaskLocation;
        if (_cursor.isNull(_cursorIndexOfTaskLocation)) {
          _tmpTaskLocation = null;
        } else {
          _tmpTaskLocation = _cursor.getString(_cursorIndexOfTaskLocation);
        }
        final String _tmpTimeLimit;
        if (_cursor.isNull(_cursorIndexOfTimeLimit)) {
          _tmpTimeLimit = null;
        } else {
          _tmpTimeLimit = _cursor.getString(_cursorIndexOfTimeLimit);
        }
        final String _tmpTimeLimitType;
        if (_cursor.isNull(_cursorIndexOfTimeLimitType)) {
          _tmpTimeLimitType = null;
        } else {
          _tmpTimeLimitType = _cursor.getString(_cursorIndexOfTimeLimitType);
        }
        final LocalTime _tmpStartTime;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfStartTime);
        }
        _tmpStartTime = Converters.INSTANCE.toLocalTime(_tmp_1);
        final LocalTime _tmpEndTime;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfEndTime);
        }
        _tmpEndTime = Converters.INSTANCE.toLocalTime(_tmp_2);
        final String _tmpComplexity;
        if (_cursor.isNull(_cursorIndexOfComplexity)) {
          _tmpComplexity = null;
        } else {
          _tmpComplexity = _cursor.getString(_cursorIndexOfComplexity);
        }
        final Boolean _tmpIsEnabled;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsEnabled);
        }
        _tmpIsEnabled = _tmp_3 == null ? null : _tmp_3 != 0;
        final String _tmpSeverity;
        if (_cursor.isNull(_cursorIndexOfSeverity)) {
          _tmpSeverity = null;
        } else {
          _tmpSeverity = _cursor.getString(_cursorIndexOfSeverity);
        }
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        final Boolean _tmpAreStepsCheckable;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfAreStepsCheckable)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfAreStepsCheckable);
        }
        _tmpAreStepsCheckable = _tmp_4 == null ? null : _tmp_4 != 0;
        final String _tmpHtmlDescription;
        if (_cursor.isNull(_cursorIndexOfHtmlDescription)) {
          _tmpHtmlDescription = null;
        } else {
          _tmpHtmlDescription = _cursor.getString(_cursorIndexOfHtmlDescription);
        }
        final int _tmpDisplayOrder;
        _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
        final String _tmpTaskKey;
        if (_cursor.isNull(_cursorIndexOfTaskKey)) {
          _tmpTaskKey = null;
        } else {
          _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
        }
        final Boolean _tmpIsRequired;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsRequired)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsRequired);
        }
        _tmpIsRequired = _tmp_5 == null ? null : _tmp_5 != 0;
        final LocalDateTime _tmpMetaDate;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfMetaDate)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfMetaDate);
        }
        _tmpMetaDate = Converters.INSTANCE.toDateTime(_tmp_6);
        _item = new TaskMetaExec(_tmpKey,_tmpName,_tmpChecklistMetaExecKey,_tmpAssignee,_tmpCategory,_tmpTaskLocation,_tmpTimeLimit,_tmpTimeLimitType,_tmpStartTime,_tmpEndTime,_tmpComplexity,_tmpIsEnabled,_tmpSeverity,_tmpScore,_tmpAreStepsCheckable,_tmpHtmlDescription,_tmpDisplayOrder,_tmpTaskKey,_tmpIsRequired,_tmpMetaDate);
        final LocalDateTime _tmpCreatedDate;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _tmpCreatedDate = Converters.INSTANCE.toDateTime(_tmp_7);
        _item.setCreatedDate(_tmpCreatedDate);
        final LocalDateTime _tmpUpdatedDate;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfUpdatedDate);
        }
        _tmpUpdatedDate = Converters.INSTANCE.toDateTime(_tmp_8);
        _item.setUpdatedDate(_tmpUpdatedDate);
        final String _tmpCreatedBy;
        if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
          _tmpCreatedBy = null;
        } else {
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        }
        _item.setCreatedBy(_tmpCreatedBy);
        final String _tmpLocationId;
        if (_cursor.isNull(_cursorIndexOfLocationId)) {
          _tmpLocationId = null;
        } else {
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        }
        _item.setLocationId(_tmpLocationId);
        final boolean _tmpIsRemoved;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp_9 != 0;
        _item.setRemoved(_tmpIsRemoved);
        final Integer _tmpMappedVersion;
        if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
          _tmpMappedVersion = null;
        } else {
          _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
        }
        _item.setMappedVersion(_tmpMappedVersion);
        final int _tmpSyncState;
        _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
        _item.setSyncState(_tmpSyncState);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row belonging to one checklist execution key in a location: all versions,
  // including removed and disabled ones, in no set order. Both arguments must match, so a null in
  // either gives an empty list.
  @Override
  public List<TaskMetaExec> getTaskMetaExecs(String key, String locationId) {
    final String _sql = "SELECT * FROM TaskMetaExec WHERE checklistMetaExecKey = ? AND locationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 2;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfChecklistMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistMetaExecKey");
        final int _cursorIndexOfAssignee = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee");
        final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
        final int _cursorIndexOfTaskLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "taskLocation");
        final int _cursorIndexOfTimeLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "timeLimit");
        final int _cursorIndexOfTimeLimitType = CursorUtil.getColumnIndexOrThrow(_cursor, "timeLimitType");
        final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
        final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
        final int _cursorIndexOfComplexity = CursorUtil.getColumnIndexOrThrow(_cursor, "complexity");
        final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
        final int _cursorIndexOfSeverity = CursorUtil.getColumnIndexOrThrow(_cursor, "severity");
        final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
        final int _cursorIndexOfAreStepsCheckable = CursorUtil.getColumnIndexOrThrow(_cursor, "areStepsCheckable");
        final int _cursorIndexOfHtmlDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlDescription");
        final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
        final int _cursorIndexOfTaskKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskKey");
        final int _cursorIndexOfIsRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequired");
        final int _cursorIndexOfMetaDate = CursorUtil.getColumnIndexOrThrow(_cursor, "metaDate");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final List<TaskMetaExec> _result = new ArrayList<TaskMetaExec>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final TaskMetaExec _item;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpChecklistMetaExecKey;
          if (_cursor.isNull(_cursorIndexOfChecklistMetaExecKey)) {
            _tmpChecklistMetaExecKey = null;
          } else {
            _tmpChecklistMetaExecKey = _cursor.getString(_cursorIndexOfChecklistMetaExecKey);
          }
          final String _tmpAssignee;
          if (_cursor.isNull(_cursorIndexOfAssignee)) {
            _tmpAssignee = null;
          } else {
            _tmpAssignee = _cursor.getString(_cursorIndexOfAssignee);
          }
          final String _tmpCategory;
          if (_cursor.isNull(_cursorIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
          }
          final String _tmpTaskLocation;
          if (_cursor.isNull(_cursorIndexOfTaskLocation)) {
            _tmpTaskLocation = null;
          } else {
            _tmpTaskLocation = _cursor.getString(_cursorIndexOfTaskLocation);
          }
          final String _tmpTimeLimit;
          if (_cursor.isNull(_cursorIndexOfTimeLimit)) {
            _tmpTimeLimit = null;
          } else {
            _tmpTimeLimit = _cursor.getString(_cursorIndexOfTimeLimit);
          }
          final String _tmpTimeLimitType;
          if (_cursor.isNull(_cursorIndexOfTimeLimitType)) {
            _tmpTimeLimitType = null;
          } else {
            _tmpTimeLimitType = _cursor.getString(_cursorIndexOfTimeLimitType);
          }
          final LocalTime _tmpStartTime;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfStartTime)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfStartTime);
          }
          _tmpStartTime = Converters.INSTANCE.toLocalTime(_tmp);
          final LocalTime _tmpEndTime;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfEndTime)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfEndTime);
          }
          _tmpEndTime = Converters.INSTANCE.toLocalTime(_tmp_1);
          final String _tmpComplexity;
          if (_cursor.isNull(_cursorIndexOfComplexity)) {
            _tmpComplexity = null;
          } else {
            _tmpComplexity = _cursor.getString(_cursorIndexOfComplexity);
          }
          final Boolean _tmpIsEnabled;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsEnabled);
          }
          _tmpIsEnabled = _tmp_2 == null ? null : _tmp_2 != 0;
          final String _tmpSeverity;
          if (_cursor.isNull(_cursorIndexOfSeverity)) {
            _tmpSeverity = null;
          } else {
            _tmpSeverity = _cursor.getString(_cursorIndexOfSeverity);
          }
          final int _tmpScore;
          _tmpScore = _cursor.getInt(_cursorIndexOfScore);
          final Boolean _tmpAreStepsCheckable;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfAreStepsCheckable)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfAreStepsCheckable);
          }
          _tmpAreStepsCheckable = _tmp_3 == null ? null : _tmp_3 != 0;
          final String _tmpHtmlDescription;
          if (_cursor.isNull(_cursorIndexOfHtmlDescription)) {
            _tmpHtmlDescription = null;
          } else {
            _tmpHtmlDescription = _cursor.getString(_cursorIndexOfHtmlDescription);
          }
          final int _tmpDisplayOrder;
          _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
          final String _tmpTaskKey;
          if (_cursor.isNull(_cursorIndexOfTaskKey)) {
            _tmpTaskKey = null;
          } else {
            _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
          }
          final Boolean _tmpIsRequired;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfIsRequired)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsRequired);
          }
          _tmpIsRequired = _tmp_4 == null ? null : _tmp_4 != 0;
          final LocalDateTime _tmpMetaDate;
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfMetaDate)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfMetaDate);
          }
          _tmpMetaDate = Converters.INSTANCE.toDateTime(_tmp_5);
          _item = new TaskMetaExec(_tmpKey,_tmpName,_tmpChecklistMetaExecKey,_tmpAssignee,_tmpCategory,_tmpTaskLocation,_tmpTimeLimit,_tmpTimeLimitType,_tmpStartTime,_tmpEndTime,_tmpComplexity,_tmpIsEnabled,_tmpSeverity,_tmpScore,_tmpAreStepsCheckable,_tmpHtmlDescription,_tmpDisplayOrder,_tmpTaskKey,_tmpIsRequired,_tmpMetaDate);
          final LocalDateTime _tmpCreatedDate;
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _tmpCreatedDate = Converters.INSTANCE.toDateTime(_tmp_6);
          _item.setCreatedDate(_tmpCreatedDate);
          final LocalDateTime _tmpUpdatedDate;
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _tmpUpdatedDate = Converters.INSTANCE.toDateTime(_tmp_7);
          _item.setUpdatedDate(_tmpUpdatedDate);
          final String _tmpCreatedBy;
          if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
            _tmpCreatedBy = null;
          } else {
            _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          }
          _item.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          if (_cursor.isNull(_cursorIndexOfLocationId)) {
            _tmpLocationId = null;
          } else {
            _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          }
          _item.setLocationId(_tmpLocationId);
          final boolean _tmpIsRemoved;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_8 != 0;
          _item.setRemoved(_tmpIsRemoved);
          final Integer _tmpMappedVersion;
          if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
            _tmpMappedVersion = null;
          } else {
            _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
          }
          _item.setMappedVersion(_tmpMappedVersion);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _item.setSyncState(_tmpSyncState);
          _result.add(_item);
        }
        // Committed only after every row is mapped. An exception while mapping means the list is
        // never returned and the transaction ends without success.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts the whole list in one transaction through the REPLACE adapter, so rows that conflict
  // with stored ones overwrite them. Rows are written in list order, so if two entries of the list
  // conflict with each other, the later one wins. An empty list commits a transaction that changes
  // nothing. An exception on any row rolls back every row written in this call.
  @Override
  public void insertAll(final List<? extends TaskMetaExec> taskMetaExecs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert(Iterable) acquires the shared statement once, then binds and executes it per
      // element before releasing it.
      __insertionAdapterOfTaskMetaExec.insert(taskMetaExecs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Applies the full-row update to each entity in one transaction. An entity whose key has no row
  // updates nothing and raises nothing, so this method never creates rows. A constraint failure on
  // any entity throws and rolls back the updates already made in this call.
  @Override
  public void updateAll(final List<? extends TaskMetaExec> taskMetaExecs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per element and sums the affected-row counts; that
      // total is discarded here.
      __updateAdapterOfTaskMetaExec.handleMultiple(taskMetaExecs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending form that resumes through the continuation once the soft-removal UPDATE has run.
  // CoroutinesRoom.execute with true dispatches the callable to Room's transaction executor, so
  // the blocking work leaves the caller's thread.
  @Override
  public Object updateOlderTaskMetaExecToday(final String taskKey, final LocalDateTime newUpdatedDate,
      final LocalDate todayDate, final int syncStatus,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired inside the callable, so it is bound and executed on the
        // executor thread and released there in the finally.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOlderTaskMetaExecToday.acquire();
        // Binds in SQL order: 1 is the new updatedDate (fromDateTime), 2 is syncStatus, 3 is the
        // task key and 4 is the day (fromDate). A null taskKey or day binds NULL, so no row
        // matches and the call completes having changed nothing.
        int _argIndex = 1;
        final String _tmp;
        _tmp = Converters.INSTANCE.fromDateTime(newUpdatedDate);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, syncStatus);
        _argIndex = 3;
        if (taskKey == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, taskKey);
        }
        _argIndex = 4;
        final String _tmp_1;
        // todayDate is a LocalDate, so it goes through fromDate rather than fromDateTime. DATE(?)
        // in the SQL then compares it with the day part of createdDate.
        _tmp_1 = Converters.INSTANCE.fromDate(todayDate);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
        }
        // The transaction begins only after binding. The inner finally commits only if
        // setTransactionSuccessful was reached, and the outer finally releases the statement in
        // every case.
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of rows changed. It is not passed back, so
            // callers cannot tell whether any row matched.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Releasing in the outer finally returns the statement for reuse even when the update or
          // commit throws; otherwise later calls would find it in use and compile fresh ones.
          __preparedStmtOfUpdateOlderTaskMetaExecToday.release(_stmt);
        }
      }
    }, continuation);
  }

  // Deletes the row whose key matches the given entity's key, in its own transaction. A missing
  // row or a null key deletes nothing and raises no error.
  @Override
  public void delete(final TaskMetaExec checklistMetaExec) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the key, executes the DELETE and returns the affected count, which is
      // discarded here.
      __deletionAdapterOfTaskMetaExec.handle(checklistMetaExec);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Full-row update of one entity by key, in its own transaction. Every column is overwritten with
  // the entity's current values, so fields left null on the object become NULL in the row.
  @Override
  public void update(final TaskMetaExec checklistMetaExec) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskMetaExec.handle(checklistMetaExec);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Single insert through the REPLACE adapter, so a stored conflicting row is replaced rather than
  // rejected. The varargs insert below aborts on the same conflict instead.
  @Override
  public void insert(final TaskMetaExec taskMetaExec) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskMetaExec.insert(taskMetaExec);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Moves every row of a location from oldSyncState to newSyncState in one statement. Example:
  // update(1, 2, loc) changes the rows of loc in state 1 to state 2 and leaves rows in any other
  // state alone. A null location matches nothing.
  @Override
  public void update(final int oldSyncState, final int newSyncState, final String locationId) {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the outer finally, so the statement goes
    // back for reuse whether binding, execution or commit fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    // Index 1 is the SET value, so newSyncState is bound first even though it is the second
    // parameter. Swapping these two binds would move rows in the opposite direction.
    _stmt.bindLong(_argIndex, newSyncState);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, oldSyncState);
    _argIndex = 3;
    if (locationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, locationId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  // Varargs insert through the ABORT adapter, all in one transaction. If any entity conflicts with
  // a stored row, or with an earlier entity in the same call, a constraint exception is thrown and
  // every row inserted so far in this call is rolled back. Calling it with no arguments inserts
  // nothing.
  @Override
  public void insert(final TaskMetaExec... taskMetaExecs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert(Object[]) reuses one acquired statement for every element, binding and executing it
      // in array order.
      __insertionAdapterOfTaskMetaExec_1.insert(taskMetaExecs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
