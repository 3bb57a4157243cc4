/*
 * Reads and writes TaskMetaExec rows in the taskMetaExecs table through fixed SQL strings whose
 * `?` placeholders are filled field by field from the object. The constructor builds five
 * statement holders over the one database handle: a replacing insert, an aborting insert, a delete
 * by key, a full-row update by key, and a bulk sync-state update. Each write method brackets its
 * holder call with beginTransaction, setTransactionSuccessful and endTransaction, in that order.
 * The four read methods bind their arguments, run one query and copy each cursor row into a new
 * TaskMetaExec, converting times and dates through Converters and flags through 0/1 integers. The
 * bind code depends on the positional order of the column lists, while the reads look columns up
 * by name.
 */
package com.bridabex.goops.checklist.database.dao;

import android.database.Cursor;

import b.q.b_2;
import androidx.room.EntityInsertionAdapter;
import b.q.f_2;
import b.q.i_2;
import b.q.j_2;

import com.bridabex.goops.checklist.database.Converters;
import com.bridabex.goops.checklist.database.TaskMetaExec;

import java.util.ArrayList;
import java.util.List;

import l.e.a.h_2;

/**
 * Implements the abstract TaskMetaExecDao methods. Its only state is the database handle and the
 * statement holders, all final and all set once in the constructor, so any method can be called on
 * an instance right after construction.
 */
public final class TaskMetaExecDao_Impl extends TaskMetaExecDao {
  /**
   * Shared by every holder below, which receives it in the constructor, and used directly by each
   * method to open and close transactions and run queries.
   */
  private final f_2 __db;

  /**
   * The `INSERT OR REPLACE` holder. It backs insert(TaskMetaExec) and insertAll, so saving an
   * object whose key already exists replaces the stored row instead of failing.
   */
  private final EntityInsertionAdapter<TaskMetaExec> __insertionAdapterOfTaskMetaExec;

  /**
   * The `INSERT OR ABORT` holder. It backs only the varargs insert, where a row that breaks a
   * uniqueness constraint makes the statement fail instead of replacing anything.
   */
  private final EntityInsertionAdapter<TaskMetaExec> __insertionAdapterOfTaskMetaExec_1;

  /**
   * Holds the delete-by-key statement. Its bind reads nothing from the object except the key.
   */
  private final b_2<TaskMetaExec> __deletionAdapterOfTaskMetaExec;

  /**
   * Holds the full-row update. Every column is rewritten from the object, and the row is selected
   * by the object's own key.
   */
  private final b_2<TaskMetaExec> __updateAdapterOfTaskMetaExec;

  /**
   * Holds the bulk sync-state statement. update(int, int, String) acquires it for each call and
   * releases it in a finally block.
   */
  private final j_2 __preparedStmtOfUpdate;

  /**
   * Only builds the holders and their SQL text. No statement runs against the database until one
   * of the methods below is called.
   */
  public TaskMetaExecDao_Impl(f_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskMetaExec = new EntityInsertionAdapter<TaskMetaExec>(__db) {
      @Override
      public String createQuery() {
        // The 25 column names here fix the parameter positions that bind uses: key is 1, syncState
        // is 25. Adding, removing or reordering a column means changing this list, both bind
        // methods and the update text together.
        return "INSERT OR REPLACE INTO `taskMetaExecs`(`key`,`name`,`checklistMetaExecKey`,`assignee`,`category`,`taskLocation`,`timeLimit`,`timeLimitType`,`startTime`,`endTime`,`complexity`,`isEnabled`,`severity`,`score`,`areStepsCheckable`,`htmlDescription`,`displayOrder`,`taskKey`,`metaDate`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, TaskMetaExec value) {
        // Every nullable column uses the same two-way branch: a null value takes the one-argument
        // b call with only the position, and anything else goes to a with the position and the
        // value. That way a never receives a null.
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
        if (value.getName() == null) {
          stmt.b(2);
        } else {
          stmt.a(2, value.getName());
        }
        if (value.getChecklistMetaExecKey() == null) {
          stmt.b(3);
        } else {
          stmt.a(3, value.getChecklistMetaExecKey());
        }
        if (value.getAssignee() == null) {
          stmt.b(4);
        } else {
          stmt.a(4, value.getAssignee());
        }
        if (value.getCategory() == null) {
          stmt.b(5);
        } else {
          stmt.a(5, value.getCategory());
        }
        // Positions 6 to 8 (taskLocation, timeLimit, timeLimitType) are all passed as the getter
        // returns them. No conversion is applied, so the reads take them back with getString.
        if (value.getTaskLocation() == null) {
          stmt.b(6);
        } else {
          stmt.a(6, value.getTaskLocation());
        }
        if (value.getTimeLimit() == null) {
          stmt.b(7);
        } else {
          stmt.a(7, value.getTimeLimit());
        }
        if (value.getTimeLimitType() == null) {
          stmt.b(8);
        } else {
          stmt.a(8, value.getTimeLimitType());
        }
        final String _tmp;
        // The start time is turned into a string by Converters.fromLocalTime, and the null check
        // is made on that converted string rather than on the getter. Whether the column gets the
        // b call therefore depends on what the converter returns.
        _tmp = Converters.fromLocalTime(value.getStartTime());
        if (_tmp == null) {
          stmt.b(9);
        } else {
          stmt.a(9, _tmp);
        }
        final String _tmp_1;
        // The end time takes the same converter path as the start time, at position 10. The read
        // side reverses it with Converters.toLocalTime.
        _tmp_1 = Converters.fromLocalTime(value.getEndTime());
        if (_tmp_1 == null) {
          stmt.b(10);
        } else {
          stmt.a(10, _tmp_1);
        }
        if (value.getComplexity() == null) {
          stmt.b(11);
        } else {
          stmt.a(11, value.getComplexity());
        }
        final Integer _tmp_2;
        // isEnabled has three states. Null stays null and goes to the b branch at position 12,
        // true binds 1 and false binds 0. For example, Boolean.FALSE stores 0, and the read side
        // later gives back false because 0 != 0 is false.
        if (value.isEnabled() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isEnabled() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.b(12);
        } else {
          stmt.a(12, _tmp_2);
        }
        if (value.getSeverity() == null) {
          stmt.b(13);
        } else {
          stmt.a(13, value.getSeverity());
        }
        // Score goes to position 14 with no null branch, unlike the columns before it. The read
        // methods take it back with getInt, also without an isNull check.
        stmt.a(14, value.getScore());
        final Integer _tmp_3;
        // areStepsCheckable follows the same three-state pattern as isEnabled at position 15. A
        // null stays distinct from false, because the readers check isNull before calling getInt.
        if (value.getAreStepsCheckable() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getAreStepsCheckable() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.b(15);
        } else {
          stmt.a(15, _tmp_3);
        }
        if (value.getHtmlDescription() == null) {
          stmt.b(16);
        } else {
          stmt.a(16, value.getHtmlDescription());
        }
        // displayOrder is bound at position 17 with no null branch, like score, and is read back
        // with getInt.
        stmt.a(17, value.getDisplayOrder());
        if (value.getTaskKey() == null) {
          stmt.b(18);
        } else {
          stmt.a(18, value.getTaskKey());
        }
        final String _tmp_4;
        // metaDate, createdDate and updatedDate (positions 19 to 21) all pass through
        // Converters.fromDateTime. Their stored string form is whatever that converter produces.
        // That form matters because getLatestTasksMetaExec compares updatedDate against
        // DateTime(?) in SQL.
        _tmp_4 = Converters.fromDateTime(value.getMetaDate());
        if (_tmp_4 == null) {
          stmt.b(19);
        } else {
          stmt.a(19, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_5 == null) {
          stmt.b(20);
        } else {
          stmt.a(20, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_6 == null) {
          stmt.b(21);
        } else {
          stmt.a(21, _tmp_6);
        }
        if (value.getCreatedBy() == null) {
          stmt.b(22);
        } else {
          stmt.a(22, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.b(23);
        } else {
          stmt.a(23, value.getLocationId());
        }
        final int _tmp_7;
        // isRemoved is read as a plain boolean, so position 24 always gets 1 or 0 and never takes
        // the b branch. getLatestTasksMetaExec keeps only rows where this column is 0.
        _tmp_7 = value.isRemoved() ? 1 : 0;
        stmt.a(24, _tmp_7);
        // syncState is bound directly at the last position. It is the value that getBy filters on
        // and that update(int, int, String) changes in bulk.
        stmt.a(25, value.getSyncState());
      }
    };
    // Binds exactly like the replacing holder above, position for position. Only the conflict
    // clause in the SQL differs, so any change to one bind method has to be copied here.
    this.__insertionAdapterOfTaskMetaExec_1 = new EntityInsertionAdapter<TaskMetaExec>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, inserting a key that already exists makes this statement fail rather than
        // overwrite the existing row.
        return "INSERT OR ABORT INTO `taskMetaExecs`(`key`,`name`,`checklistMetaExecKey`,`assignee`,`category`,`taskLocation`,`timeLimit`,`timeLimitType`,`startTime`,`endTime`,`complexity`,`isEnabled`,`severity`,`score`,`areStepsCheckable`,`htmlDescription`,`displayOrder`,`taskKey`,`metaDate`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, TaskMetaExec value) {
        // Position 1 is the key, bound with the same null branch as in the replacing holder.
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
        if (value.getName() == null) {
          stmt.b(2);
        } else {
          stmt.a(2, value.getName());
        }
        if (value.getChecklistMetaExecKey() == null) {
          stmt.b(3);
        } else {
          stmt.a(3, value.getChecklistMetaExecKey());
        }
        if (value.getAssignee() == null) {
          stmt.b(4);
        } else {
          stmt.a(4, value.getAssignee());
        }
        if (value.getCategory() == null) {
          stmt.b(5);
        } else {
          stmt.a(5, value.getCategory());
        }
        if (value.getTaskLocation() == null) {
          stmt.b(6);
        } else {
          stmt.a(6, value.getTaskLocation());
        }
        if (value.getTimeLimit() == null) {
          stmt.b(7);
        } else {
          stmt.a(7, value.getTimeLimit());
        }
        if (value.getTimeLimitType() == null) {
          stmt.b(8);
        } else {
          stmt.a(8, value.getTimeLimitType());
        }
        final String _tmp;
        // Times are converted with Converters.fromLocalTime before the null check, as in the
        // replacing holder.
        _tmp = Converters.fromLocalTime(value.getStartTime());
        if (_tmp == null) {
          stmt.b(9);
        } else {
          stmt.a(9, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromLocalTime(value.getEndTime());
        if (_tmp_1 == null) {
          stmt.b(10);
        } else {
          stmt.a(10, _tmp_1);
        }
        if (value.getComplexity() == null) {
          stmt.b(11);
        } else {
          stmt.a(11, value.getComplexity());
        }
        final Integer _tmp_2;
        // The isEnabled and areStepsCheckable flags use the same null/1/0 mapping as in the
        // replacing holder.
        if (value.isEnabled() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isEnabled() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.b(12);
        } else {
          stmt.a(12, _tmp_2);
        }
        if (value.getSeverity() == null) {
          stmt.b(13);
        } else {
          stmt.a(13, value.getSeverity());
        }
        stmt.a(14, value.getScore());
        final Integer _tmp_3;
        if (value.getAreStepsCheckable() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getAreStepsCheckable() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.b(15);
        } else {
          stmt.a(15, _tmp_3);
        }
        if (value.getHtmlDescription() == null) {
          stmt.b(16);
        } else {
          stmt.a(16, value.getHtmlDescription());
        }
        stmt.a(17, value.getDisplayOrder());
        if (value.getTaskKey() == null) {
          stmt.b(18);
        } else {
          stmt.a(18, value.getTaskKey());
        }
        final String _tmp_4;
        _tmp_4 = Converters.fromDateTime(value.getMetaDate());
        if (_tmp_4 == null) {
          stmt.b(19);
        } else {
          stmt.a(19, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_5 == null) {
          stmt.b(20);
        } else {
          stmt.a(20, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_6 == null) {
          stmt.b(21);
        } else {
          stmt.a(21, _tmp_6);
        }
        if (value.getCreatedBy() == null) {
          stmt.b(22);
        } else {
          stmt.a(22, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.b(23);
        } else {
          stmt.a(23, value.getLocationId());
        }
        final int _tmp_7;
        // isRemoved is always bound as 1 or 0 here too, so position 24 never takes the b branch.
        _tmp_7 = value.isRemoved() ? 1 : 0;
        stmt.a(24, _tmp_7);
        stmt.a(25, value.getSyncState());
      }
    };
    // Deletes by key alone. All other fields of the passed object are ignored, so an object with a
    // stale name or state still deletes the row that has its key.
    this.__deletionAdapterOfTaskMetaExec = new b_2<TaskMetaExec>(__db) {
      @Override
      public String createQuery() {
        // If no row has the given key, the DELETE simply affects zero rows. In SQL that is not an
        // error.
        return "DELETE FROM `taskMetaExecs` WHERE `key` = ?";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, TaskMetaExec value) {
        // The only parameter is the key at position 1, bound with the usual null branch.
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfTaskMetaExec = new b_2<TaskMetaExec>(__db) {
      @Override
      public String createQuery() {
        // There are 26 placeholders: 25 in the SET list in the same order as the insert column
        // list, plus one in WHERE. `key` is also in the SET list and receives the same value it is
        // matched on, so a row's key is rewritten to itself.
        return "UPDATE OR ABORT `taskMetaExecs` SET `key` = ?,`name` = ?,`checklistMetaExecKey` = ?,`assignee` = ?,`category` = ?,`taskLocation` = ?,`timeLimit` = ?,`timeLimitType` = ?,`startTime` = ?,`endTime` = ?,`complexity` = ?,`isEnabled` = ?,`severity` = ?,`score` = ?,`areStepsCheckable` = ?,`htmlDescription` = ?,`displayOrder` = ?,`taskKey` = ?,`metaDate` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, TaskMetaExec value) {
        // Positions 1 to 25 repeat the insert binding exactly. Only position 26 is new, for the
        // WHERE clause.
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
        if (value.getName() == null) {
          stmt.b(2);
        } else {
          stmt.a(2, value.getName());
        }
        if (value.getChecklistMetaExecKey() == null) {
          stmt.b(3);
        } else {
          stmt.a(3, value.getChecklistMetaExecKey());
        }
        if (value.getAssignee() == null) {
          stmt.b(4);
        } else {
          stmt.a(4, value.getAssignee());
        }
        if (value.getCategory() == null) {
          stmt.b(5);
        } else {
          stmt.a(5, value.getCategory());
        }
        if (value.getTaskLocation() == null) {
          stmt.b(6);
        } else {
          stmt.a(6, value.getTaskLocation());
        }
        if (value.getTimeLimit() == null) {
          stmt.b(7);
        } else {
          stmt.a(7, value.getTimeLimit());
        }
        if (value.getTimeLimitType() == null) {
          stmt.b(8);
        } else {
          stmt.a(8, value.getTimeLimitType());
        }
        final String _tmp;
        // Times and dates go through the same Converters calls as the inserts, so an updated row
        // stores them in the same string form.
        _tmp = Converters.fromLocalTime(value.getStartTime());
        if (_tmp == null) {
          stmt.b(9);
        } else {
          stmt.a(9, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromLocalTime(value.getEndTime());
        if (_tmp_1 == null) {
          stmt.b(10);
        } else {
          stmt.a(10, _tmp_1);
        }
        if (value.getComplexity() == null) {
          stmt.b(11);
        } else {
          stmt.a(11, value.getComplexity());
        }
        final Integer _tmp_2;
        if (value.isEnabled() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isEnabled() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.b(12);
        } else {
          stmt.a(12, _tmp_2);
        }
        if (value.getSeverity() == null) {
          stmt.b(13);
        } else {
          stmt.a(13, value.getSeverity());
        }
        stmt.a(14, value.getScore());
        final Integer _tmp_3;
        if (value.getAreStepsCheckable() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getAreStepsCheckable() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.b(15);
        } else {
          stmt.a(15, _tmp_3);
        }
        if (value.getHtmlDescription() == null) {
          stmt.b(16);
        } else {
          stmt.a(16, value.getHtmlDescription());
        }
        stmt.a(17, value.getDisplayOrder());
        if (value.getTaskKey() == null) {
          stmt.b(18);
        } else {
          stmt.a(18, value.getTaskKey());
        }
        final String _tmp_4;
        _tmp_4 = Converters.fromDateTime(value.getMetaDate());
        if (_tmp_4 == null) {
          stmt.b(19);
        } else {
          stmt.a(19, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_5 == null) {
          stmt.b(20);
        } else {
          stmt.a(20, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_6 == null) {
          stmt.b(21);
        } else {
          stmt.a(21, _tmp_6);
        }
        if (value.getCreatedBy() == null) {
          stmt.b(22);
        } else {
          stmt.a(22, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.b(23);
        } else {
          stmt.a(23, value.getLocationId());
        }
        final int _tmp_7;
        // isRemoved becomes 1 or 0 here as well. Setting an object's removed flag and updating it
        // is how a row comes to be excluded by getLatestTasksMetaExec.
        _tmp_7 = value.isRemoved() ? 1 : 0;
        stmt.a(24, _tmp_7);
        stmt.a(25, value.getSyncState());
        // Binds the key again for `WHERE key = ?`. For example, an object with key "k1" binds "k1"
        // at positions 1 and 26, so only row k1 changes and it keeps key k1. If no row has that
        // key, nothing is updated.
        if (value.getKey() == null) {
          stmt.b(26);
        } else {
          stmt.a(26, value.getKey());
        }
      }
    };
    // Unlike the other holders, this one has no bind method. Its three parameters are bound by
    // update(int, int, String) when it runs.
    this.__preparedStmtOfUpdate = new j_2(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is the new state and the second is the old one. The lowercase
        // names work because SQLite matches table and column names without regard to case.
        final String _query = "UPDATE taskmetaexecs set syncstate=? WHERE syncstate=? AND locationId = ?";
        return _query;
      }
    };
  }

  /**
   * Saves one object through the replacing holder. If the key already exists, the stored row is
   * replaced.
   */
  @Override
  public void insert(TaskMetaExec user) {
    // If the insert throws, setTransactionSuccessful is skipped. endTransaction still runs in the
    // finally block, closing the transaction without the success mark.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskMetaExec.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose key equals user's key, inside its own transaction.
   */
  @Override
  public void delete(TaskMetaExec user) {
    __db.beginTransaction();
    try {
      // handle is given the object, and the holder's bind supplies only its key to the DELETE.
      __deletionAdapterOfTaskMetaExec.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites every column of the row with the same key as user. If no such row exists, nothing is
   * written and the call does not fail on that account.
   */
  @Override
  public void update(TaskMetaExec user) {
    __db.beginTransaction();
    try {
      // Because the SQL uses OR ABORT, a constraint failure during the update throws here.
      // setTransactionSuccessful is then never reached.
      __updateAdapterOfTaskMetaExec.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Moves every row in one location from one sync state to another. For example, update(0, 2,
   * "L1") sets syncstate to 2 on rows whose locationId is "L1" and whose syncstate is 0. Rows in
   * other states or other locations are left unchanged.
   */
  @Override
  public void update(int oldState, int newState, String locationId) {
    // The statement is acquired before the transaction opens, and it is released only after
    // endTransaction in the finally block. It therefore goes back to the holder even when binding
    // or execution throws.
    final b.r.a.f_2 _stmt = __preparedStmtOfUpdate.acquire();
    __db.beginTransaction();
    try {
      // The arguments are bound in SQL placeholder order, not in parameter order: newState goes to
      // position 1 for SET, and oldState goes to position 2 for WHERE. Swapping them would move
      // rows from the new state into the old one.
      int _argIndex = 1;
      _stmt.a(_argIndex, newState);
      _argIndex = 2;
      _stmt.a(_argIndex, oldState);
      _argIndex = 3;
      // A null locationId takes the b branch at position 3, as the other nullable parameters do.
      if (locationId == null) {
        _stmt.b(_argIndex);
      } else {
        _stmt.a(_argIndex, locationId);
      }
      _stmt.H();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  /**
   * Returns the row matching both the key and the location, or null when none matches. Both
   * arguments have to agree, so a key stored under another location is not found.
   */
  @Override
  public TaskMetaExec get(String primaryKey, String locationId) {
    final String _sql = "SELECT * FROM taskmetaexecs WHERE `key`=?  AND locationId = ?";
    final i_2 _statement = i_2.b(_sql, 2);
    int _argIndex = 1;
    // Parameters are bound in WHERE order, key first and location second. Each has the usual null
    // branch.
    if (primaryKey == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, primaryKey);
    }
    _argIndex = 2;
    if (locationId == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, locationId);
    }
    // Each read method except getLatestTasksMetaExec runs its query and the whole row copy inside
    // a transaction.
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        // Column positions are looked up by name once, before any row is read. A missing column
        // makes getColumnIndexOrThrow throw IllegalArgumentException, which ends the method before
        // any row is copied.
        final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
        final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
        final int _cursorIndexOfChecklistMetaExecKey = _cursor.getColumnIndexOrThrow("checklistMetaExecKey");
        final int _cursorIndexOfAssignee = _cursor.getColumnIndexOrThrow("assignee");
        final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
        final int _cursorIndexOfTaskLocation = _cursor.getColumnIndexOrThrow("taskLocation");
        final int _cursorIndexOfTimeLimit = _cursor.getColumnIndexOrThrow("timeLimit");
        final int _cursorIndexOfTimeLimitType = _cursor.getColumnIndexOrThrow("timeLimitType");
        final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
        final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
        final int _cursorIndexOfComplexity = _cursor.getColumnIndexOrThrow("complexity");
        final int _cursorIndexOfIsEnabled = _cursor.getColumnIndexOrThrow("isEnabled");
        final int _cursorIndexOfSeverity = _cursor.getColumnIndexOrThrow("severity");
        final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
        final int _cursorIndexOfAreStepsCheckable = _cursor.getColumnIndexOrThrow("areStepsCheckable");
        final int _cursorIndexOfHtmlDescription = _cursor.getColumnIndexOrThrow("htmlDescription");
        final int _cursorIndexOfDisplayOrder = _cursor.getColumnIndexOrThrow("displayOrder");
        final int _cursorIndexOfTaskKey = _cursor.getColumnIndexOrThrow("taskKey");
        final int _cursorIndexOfMetaDate = _cursor.getColumnIndexOrThrow("metaDate");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        final TaskMetaExec _result;
        // Only the first row is read. If the query returns nothing, moveToFirst is false and the
        // method returns null. If it returns more than one row, the extra rows are ignored.
        if(_cursor.moveToFirst()) {
          _result = new TaskMetaExec();
          final String _tmpKey;
          // Text columns are copied with getString and stored through the matching setter, with no
          // conversion.
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
          _result.setKey(_tmpKey);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          _result.setName(_tmpName);
          final String _tmpChecklistMetaExecKey;
          _tmpChecklistMetaExecKey = _cursor.getString(_cursorIndexOfChecklistMetaExecKey);
          _result.setChecklistMetaExecKey(_tmpChecklistMetaExecKey);
          final String _tmpAssignee;
          _tmpAssignee = _cursor.getString(_cursorIndexOfAssignee);
          _result.setAssignee(_tmpAssignee);
          final String _tmpCategory;
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
          _result.setCategory(_tmpCategory);
          final String _tmpTaskLocation;
          _tmpTaskLocation = _cursor.getString(_cursorIndexOfTaskLocation);
          _result.setTaskLocation(_tmpTaskLocation);
          final String _tmpTimeLimit;
          _tmpTimeLimit = _cursor.getString(_cursorIndexOfTimeLimit);
          _result.setTimeLimit(_tmpTimeLimit);
          final String _tmpTimeLimitType;
          _tmpTimeLimitType = _cursor.getString(_cursorIndexOfTimeLimitType);
          _result.setTimeLimitType(_tmpTimeLimitType);
          final String _tmp;
          // The stored time string goes to Converters.toLocalTime unchanged, whatever form it has.
          // Parsing, and what happens with a null string, are left to that converter.
          _tmp = _cursor.getString(_cursorIndexOfStartTime);
          _result.setStartTime(Converters.toLocalTime(_tmp));
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfEndTime);
          _result.setEndTime(Converters.toLocalTime(_tmp_1));
          final String _tmpComplexity;
          _tmpComplexity = _cursor.getString(_cursorIndexOfComplexity);
          _result.setComplexity(_tmpComplexity);
          final Integer _tmp_2;
          // isNull is checked first so that a NULL column comes back as a null Boolean instead of
          // being read as a number. Otherwise any nonzero integer means true. For example, 1 gives
          // true and 0 gives false.
          if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsEnabled);
          }
          final Boolean _tmpIsEnabled;
          if(_tmp_2 == null) {
            _tmpIsEnabled = null;
          } else {
            _tmpIsEnabled = _tmp_2 != 0;
          }
          _result.setEnabled(_tmpIsEnabled);
          final String _tmpSeverity;
          _tmpSeverity = _cursor.getString(_cursorIndexOfSeverity);
          _result.setSeverity(_tmpSeverity);
          final int _tmpScore;
          // Score is read with getInt and no isNull check, so a NULL in this column comes back as
          // whatever getInt returns for NULL.
          _tmpScore = _cursor.getInt(_cursorIndexOfScore);
          _result.setScore(_tmpScore);
          final Integer _tmp_3;
          // areStepsCheckable is read back with the same three-state mapping as isEnabled.
          if (_cursor.isNull(_cursorIndexOfAreStepsCheckable)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfAreStepsCheckable);
          }
          final Boolean _tmpAreStepsCheckable;
          if(_tmp_3 == null) {
            _tmpAreStepsCheckable = null;
          } else {
            _tmpAreStepsCheckable = _tmp_3 != 0;
          }
          _result.setAreStepsCheckable(_tmpAreStepsCheckable);
          final String _tmpHtmlDescription;
          _tmpHtmlDescription = _cursor.getString(_cursorIndexOfHtmlDescription);
          _result.setHtmlDescription(_tmpHtmlDescription);
          final int _tmpDisplayOrder;
          _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
          _result.setDisplayOrder(_tmpDisplayOrder);
          final String _tmpTaskKey;
          _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
          _result.setTaskKey(_tmpTaskKey);
          final String _tmp_4;
          // Each stored date string becomes the date type through Converters.toDateTime. This is
          // the reverse of the fromDateTime call used when binding.
          _tmp_4 = _cursor.getString(_cursorIndexOfMetaDate);
          final h_2 _tmpMetaDate;
          _tmpMetaDate = Converters.toDateTime(_tmp_4);
          _result.setMetaDate(_tmpMetaDate);
          final String _tmp_5;
          _tmp_5 = _cursor.getString(_cursorIndexOfCreatedDate);
          final h_2 _tmpCreatedDate;
          _tmpCreatedDate = Converters.toDateTime(_tmp_5);
          _result.setCreatedDate(_tmpCreatedDate);
          final String _tmp_6;
          _tmp_6 = _cursor.getString(_cursorIndexOfUpdatedDate);
          final h_2 _tmpUpdatedDate;
          _tmpUpdatedDate = Converters.toDateTime(_tmp_6);
          _result.setUpdatedDate(_tmpUpdatedDate);
          final String _tmpCreatedBy;
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          _result.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          _result.setLocationId(_tmpLocationId);
          final boolean _tmpIsRemoved;
          final int _tmp_7;
          // Any nonzero value in isRemoved counts as removed. The writers here only ever store 1
          // or 0.
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_7 != 0;
          _result.setRemoved(_tmpIsRemoved);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _result.setSyncState(_tmpSyncState);
        } else {
          _result = null;
        }
        // The transaction is marked successful only after the row is fully copied. The inner
        // finally closes the cursor and calls _statement.b before the outer finally calls
        // endTransaction, so the cursor is released inside the transaction.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.b();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every row in the given location that has the given sync state, for example all rows in
   * location "L1" with syncState 0. The order is not defined, because the query has no ORDER BY.
   */
  @Override
  public List<TaskMetaExec> getBy(int synchState, String locationId) {
    final String _sql = "SELECT * FROM taskmetaexecs WHERE syncState=? AND locationId = ?";
    final i_2 _statement = i_2.b(_sql, 2);
    int _argIndex = 1;
    // synchState is an int, so position 1 needs no null branch. Only locationId, at position 2,
    // can take the b call.
    _statement.a(_argIndex, synchState);
    _argIndex = 2;
    if (locationId == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, locationId);
    }
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
        final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
        final int _cursorIndexOfChecklistMetaExecKey = _cursor.getColumnIndexOrThrow("checklistMetaExecKey");
        final int _cursorIndexOfAssignee = _cursor.getColumnIndexOrThrow("assignee");
        final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
        final int _cursorIndexOfTaskLocation = _cursor.getColumnIndexOrThrow("taskLocation");
        final int _cursorIndexOfTimeLimit = _cursor.getColumnIndexOrThrow("timeLimit");
        final int _cursorIndexOfTimeLimitType = _cursor.getColumnIndexOrThrow("timeLimitType");
        final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
        final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
        final int _cursorIndexOfComplexity = _cursor.getColumnIndexOrThrow("complexity");
        final int _cursorIndexOfIsEnabled = _cursor.getColumnIndexOrThrow("isEnabled");
        final int _cursorIndexOfSeverity = _cursor.getColumnIndexOrThrow("severity");
        final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
        final int _cursorIndexOfAreStepsCheckable = _cursor.getColumnIndexOrThrow("areStepsCheckable");
        final int _cursorIndexOfHtmlDescription = _cursor.getColumnIndexOrThrow("htmlDescription");
        final int _cursorIndexOfDisplayOrder = _cursor.getColumnIndexOrThrow("displayOrder");
        final int _cursorIndexOfTaskKey = _cursor.getColumnIndexOrThrow("taskKey");
        final int _cursorIndexOfMetaDate = _cursor.getColumnIndexOrThrow("metaDate");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        // The list is sized from the cursor's row count. With no matching rows, the loop body
        // never runs and an empty list is returned, never null.
        final List<TaskMetaExec> _result = new ArrayList<TaskMetaExec>(_cursor.getCount());
        // The cursor starts before the first row, so moveToNext visits every row exactly once and
        // returns false after the last one.
        while(_cursor.moveToNext()) {
          final TaskMetaExec _item;
          // A new TaskMetaExec is built for each row, so the returned objects share no state with
          // each other.
          _item = new TaskMetaExec();
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
          _item.setKey(_tmpKey);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          _item.setName(_tmpName);
          final String _tmpChecklistMetaExecKey;
          _tmpChecklistMetaExecKey = _cursor.getString(_cursorIndexOfChecklistMetaExecKey);
          _item.setChecklistMetaExecKey(_tmpChecklistMetaExecKey);
          final String _tmpAssignee;
          _tmpAssignee = _cursor.getString(_cursorIndexOfAssignee);
          _item.setAssignee(_tmpAssignee);
          final String _tmpCategory;
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
          _item.setCategory(_tmpCategory);
          final String _tmpTaskLocation;
          _tmpTaskLocation = _cursor.getString(_cursorIndexOfTaskLocation);
          _item.setTaskLocation(_tmpTaskLocation);
          final String _tmpTimeLimit;
          _tmpTimeLimit = _cursor.getString(_cursorIndexOfTimeLimit);
          _item.setTimeLimit(_tmpTimeLimit);
          final String _tmpTimeLimitType;
          _tmpTimeLimitType = _cursor.getString(_cursorIndexOfTimeLimitType);
          _item.setTimeLimitType(_tmpTimeLimitType);
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfStartTime);
          _item.setStartTime(Converters.toLocalTime(_tmp));
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfEndTime);
          _item.setEndTime(Converters.toLocalTime(_tmp_1));
          final String _tmpComplexity;
          _tmpComplexity = _cursor.getString(_cursorIndexOfComplexity);
          _item.setComplexity(_tmpComplexity);
          final Integer _tmp_2;
          // A NULL isEnabled stays null and is not turned into false, which matches the
          // three-state binding used by the writers.
          if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsEnabled);
          }
          final Boolean _tmpIsEnabled;
          if(_tmp_2 == null) {
            _tmpIsEnabled = null;
          } else {
            _tmpIsEnabled = _tmp_2 != 0;
          }
          _item.setEnabled(_tmpIsEnabled);
          final String _tmpSeverity;
          _tmpSeverity = _cursor.getString(_cursorIndexOfSeverity);
          _item.setSeverity(_tmpSeverity);
          final int _tmpScore;
          _tmpScore = _cursor.getInt(_cursorIndexOfScore);
          _item.setScore(_tmpScore);
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfAreStepsCheckable)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfAreStepsCheckable);
          }
          final Boolean _tmpAreStepsCheckable;
          if(_tmp_3 == null) {
            _tmpAreStepsCheckable = null;
          } else {
            _tmpAreStepsCheckable = _tmp_3 != 0;
          }
          _item.setAreStepsCheckable(_tmpAreStepsCheckable);
          final String _tmpHtmlDescription;
          _tmpHtmlDescription = _cursor.getString(_cursorIndexOfHtmlDescription);
          _item.setHtmlDescription(_tmpHtmlDescription);
          final int _tmpDisplayOrder;
          _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
          _item.setDisplayOrder(_tmpDisplayOrder);
          final String _tmpTaskKey;
          _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
          _item.setTaskKey(_tmpTaskKey);
          final String _tmp_4;
          _tmp_4 = _cursor.getString(_cursorIndexOfMetaDate);
          final h_2 _tmpMetaDate;
          _tmpMetaDate = Converters.toDateTime(_tmp_4);
          _item.setMetaDate(_tmpMetaDate);
          final String _tmp_5;
          _tmp_5 = _cursor.getString(_cursorIndexOfCreatedDate);
          final h_2 _tmpCreatedDate;
          _tmpCreatedDate = Converters.toDateTime(_tmp_5);
          _item.setCreatedDate(_tmpCreatedDate);
          final String _tmp_6;
          _tmp_6 = _cursor.getString(_cursorIndexOfUpdatedDate);
          final h_2 _tmpUpdatedDate;
          _tmpUpdatedDate = Converters.toDateTime(_tmp_6);
          _item.setUpdatedDate(_tmpUpdatedDate);
          final String _tmpCreatedBy;
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          _item.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          _item.setLocationId(_tmpLocationId);
          final boolean _tmpIsRemoved;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_7 != 0;
          _item.setRemoved(_tmpIsRemoved);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _item.setSyncState(_tmpSyncState);
          // The item is added only after all 25 fields are set, so every element in the list is
          // fully populated.
          _result.add(_item);
        }
        // Marked successful only after the last row is copied. An exception while reading any row
        // leaves the transaction without the success mark and the list is never returned.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.b();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every row that belongs to one checklistMetaExecKey in one location, with no ordering
   * clause. Unlike getLatestTasksMetaExec, it includes disabled and removed rows and every stored
   * version of a task.
   */
  @Override
  public List<TaskMetaExec> getTaskMetaExecs(String metaExecKey, String locationId) {
    final String _sql = "SELECT * FROM taskmetaexecs WHERE checklistMetaExecKey = ? AND locationId = ?";
    final i_2 _statement = i_2.b(_sql, 2);
    int _argIndex = 1;
    // metaExecKey is bound first, then locationId, matching the order of the WHERE clause.
    if (metaExecKey == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, metaExecKey);
    }
    _argIndex = 2;
    if (locationId == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, locationId);
    }
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
        final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
        final int _cursorIndexOfChecklistMetaExecKey = _cursor.getColumnIndexOrThrow("checklistMetaExecKey");
        final int _cursorIndexOfAssignee = _cursor.getColumnIndexOrThrow("assignee");
        final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
        final int _cursorIndexOfTaskLocation = _cursor.getColumnIndexOrThrow("taskLocation");
        final int _cursorIndexOfTimeLimit = _cursor.getColumnIndexOrThrow("timeLimit");
        final int _cursorIndexOfTimeLimitType = _cursor.getColumnIndexOrThrow("timeLimitType");
        final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
        final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
        final int _cursorIndexOfComplexity = _cursor.getColumnIndexOrThrow("complexity");
        final int _cursorIndexOfIsEnabled = _cursor.getColumnIndexOrThrow("isEnabled");
        final int _cursorIndexOfSeverity = _cursor.getColumnIndexOrThrow("severity");
        final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
        final int _cursorIndexOfAreStepsCheckable = _cursor.getColumnIndexOrThrow("areStepsCheckable");
        final int _cursorIndexOfHtmlDescription = _cursor.getColumnIndexOrThrow("htmlDescription");
        final int _cursorIndexOfDisplayOrder = _cursor.getColumnIndexOrThrow("displayOrder");
        final int _cursorIndexOfTaskKey = _cursor.getColumnIndexOrThrow("taskKey");
        final int _cursorIndexOfMetaDate = _cursor.getColumnIndexOrThrow("metaDate");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        // Same row-to-object copy as getBy. An empty result gives an empty list.
        final List<TaskMetaExec> _result = new ArrayList<TaskMetaExec>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final TaskMetaExec _item;
          _item = new TaskMetaExec();
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
          _item.setKey(_tmpKey);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          _item.setName(_tmpName);
          final String _tmpChecklistMetaExecKey;
          _tmpChecklistMetaExecKey = _cursor.getString(_cursorIndexOfChecklistMetaExecKey);
          _item.setChecklistMetaExecKey(_tmpChecklistMetaExecKey);
          final String _tmpAssignee;
          _tmpAssignee = _cursor.getString(_cursorIndexOfAssignee);
          _item.setAssignee(_tmpAssignee);
          final String _tmpCategory;
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
          _item.setCategory(_tmpCategory);
          final String _tmpTaskLocation;
          _tmpTaskLocation = _cursor.getString(_cursorIndexOfTaskLocation);
          _item.setTaskLocation(_tmpTaskLocation);
          final String _tmpTimeLimit;
          _tmpTimeLimit = _cursor.getString(_cursorIndexOfTimeLimit);
          _item.setTimeLimit(_tmpTimeLimit);
          final String _tmpTimeLimitType;
          _tmpTimeLimitType = _cursor.getString(_cursorIndexOfTimeLimitType);
          _item.setTimeLimitType(_tmpTimeLimitType);
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfStartTime);
          _item.setStartTime(Converters.toLocalTime(_tmp));
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfEndTime);
          _item.setEndTime(Converters.toLocalTime(_tmp_1));
          final String _tmpComplexity;
          _tmpComplexity = _cursor.getString(_cursorIndexOfComplexity);
          _item.setComplexity(_tmpComplexity);
          final Integer _tmp_2;
          // The flags keep their null, true and false states through the isNull check, as in the
          // other readers.
          if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsEnabled);
          }
          final Boolean _tmpIsEnabled;
          if(_tmp_2 == null) {
            _tmpIsEnabled = null;
          } else {
            _tmpIsEnabled = _tmp_2 != 0;
          }
          _item.setEnabled(_tmpIsEnabled);
          final String _tmpSeverity;
          _tmpSeverity = _cursor.getString(_cursorIndexOfSeverity);
          _item.setSeverity(_tmpSeverity);
          final int _tmpScore;
          _tmpScore = _cursor.getInt(_cursorIndexOfScore);
          _item.setScore(_tmpScore);
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfAreStepsCheckable)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfAreStepsCheckable);
          }
          final Boolean _tmpAreStepsCheckable;
          if(_tmp_3 == null) {
            _tmpAreStepsCheckable = null;
          } else {
            _tmpAreStepsCheckable = _tmp_3 != 0;
          }
          _item.setAreStepsCheckable(_tmpAreStepsCheckable);
          final String _tmpHtmlDescription;
          _tmpHtmlDescription = _cursor.getString(_cursorIndexOfHtmlDescription);
          _item.setHtmlDescription(_tmpHtmlDescription);
          final int _tmpDisplayOrder;
          _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
          _item.setDisplayOrder(_tmpDisplayOrder);
          final String _tmpTaskKey;
          _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
          _item.setTaskKey(_tmpTaskKey);
          final String _tmp_4;
          _tmp_4 = _cursor.getString(_cursorIndexOfMetaDate);
          final h_2 _tmpMetaDate;
          _tmpMetaDate = Converters.toDateTime(_tmp_4);
          _item.setMetaDate(_tmpMetaDate);
          final String _tmp_5;
          _tmp_5 = _cursor.getString(_cursorIndexOfCreatedDate);
          final h_2 _tmpCreatedDate;
          _tmpCreatedDate = Converters.toDateTime(_tmp_5);
          _item.setCreatedDate(_tmpCreatedDate);
          final String _tmp_6;
          _tmp_6 = _cursor.getString(_cursorIndexOfUpdatedDate);
          final h_2 _tmpUpdatedDate;
          _tmpUpdatedDate = Converters.toDateTime(_tmp_6);
          _item.setUpdatedDate(_tmpUpdatedDate);
          final String _tmpCreatedBy;
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          _item.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          _item.setLocationId(_tmpLocationId);
          final boolean _tmpIsRemoved;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_7 != 0;
          _item.setRemoved(_tmpIsRemoved);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _item.setSyncState(_tmpSyncState);
          _result.add(_item);
        }
        // The success mark and the cleanup order are the same as in getBy: close the cursor, call
        // b on the statement, then call endTransaction.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.b();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns, for each taskKey in one checklist and location, the row with the greatest updatedDate
   * not later than todaysDate, but only if that row is enabled and not removed. The results are
   * sorted with the newest createdDate first.
   */
  @Override
  public List<TaskMetaExec> getLatestTasksMetaExec(String metaExecKey, String locationId, h_2 todaysDate) {
    // The subquery takes rows of the location and checklist with UpdatedDate <= DateTime(?),
    // groups them by taskKey and keeps Max(UpdatedDate). The join then keeps outer rows with that
    // date and applies isRemoved = 0 and isEnabled = 1 afterwards. Example: task T has an enabled
    // row updated on day 1 and a removed row updated on day 3; with todaysDate on day 5 the
    // maximum is day 3, that row is filtered out, and T is missing from the result rather than
    // falling back to day 1.
    final String _sql = "select me.* from taskmetaexecs me\n"
            + "inner join (\n"
            + "    select taskKey ID, LocationId LocId, checklistMetaExecKey CmeKey, Max(UpdatedDate) as maxdate\n"
            + "    from taskmetaexecs \n"
            + "    where LocationId = ?\n"
            + " AND checklistMetaExecKey =? and UpdatedDate <= DateTime(?) "
            + "    group by taskKey) gme\n"
            + "    on me.taskKey = gme.ID\n"
            + "    and me.UpdatedDate = gme.maxdate and me.LocationId = gme.LocId and me.checklistMetaExecKey = gme.CmeKey and me.isRemoved = 0 and me.isEnabled = 1 "
            + "   ORDER BY me.createdDate DESC";
    // There are three parameters here, because the query has three `?` placeholders.
    final i_2 _statement = i_2.b(_sql, 3);
    int _argIndex = 1;
    // locationId is bound first, even though it is the second method argument, because the SQL
    // names LocationId before checklistMetaExecKey.
    if (locationId == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, locationId);
    }
    _argIndex = 2;
    // metaExecKey goes to position 2, for `checklistMetaExecKey =?` inside the subquery.
    if (metaExecKey == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, metaExecKey);
    }
    _argIndex = 3;
    final String _tmp;
    // todaysDate is converted with Converters.fromDateTime before binding, the same converter that
    // writes updatedDate. If the converter returns null, position 3 takes the b branch.
    _tmp = Converters.fromDateTime(todaysDate);
    if (_tmp == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, _tmp);
    }
    // Unlike the other readers, this query runs without beginTransaction. Only the cursor and the
    // statement are cleaned up, in the finally block.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfChecklistMetaExecKey = _cursor.getColumnIndexOrThrow("checklistMetaExecKey");
      final int _cursorIndexOfAssignee = _cursor.getColumnIndexOrThrow("assignee");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfTaskLocation = _cursor.getColumnIndexOrThrow("taskLocation");
      final int _cursorIndexOfTimeLimit = _cursor.getColumnIndexOrThrow("timeLimit");
      final int _cursorIndexOfTimeLimitType = _cursor.getColumnIndexOrThrow("timeLimitType");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final int _cursorIndexOfComplexity = _cursor.getColumnIndexOrThrow("complexity");
      final int _cursorIndexOfIsEnabled = _cursor.getColumnIndexOrThrow("isEnabled");
      final int _cursorIndexOfSeverity = _cursor.getColumnIndexOrThrow("severity");
      final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
      final int _cursorIndexOfAreStepsCheckable = _cursor.getColumnIndexOrThrow("areStepsCheckable");
      final int _cursorIndexOfHtmlDescription = _cursor.getColumnIndexOrThrow("htmlDescription");
      final int _cursorIndexOfDisplayOrder = _cursor.getColumnIndexOrThrow("displayOrder");
      final int _cursorIndexOfTaskKey = _cursor.getColumnIndexOrThrow("taskKey");
      final int _cursorIndexOfMetaDate = _cursor.getColumnIndexOrThrow("metaDate");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      // Two stored rows for the same task that share the maximum updatedDate both pass the join,
      // so a task can appear twice in this list.
      final List<TaskMetaExec> _result = new ArrayList<TaskMetaExec>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskMetaExec _item;
        _item = new TaskMetaExec();
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _item.setKey(_tmpKey);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpChecklistMetaExecKey;
        _tmpChecklistMetaExecKey = _cursor.getString(_cursorIndexOfChecklistMetaExecKey);
        _item.setChecklistMetaExecKey(_tmpChecklistMetaExecKey);
        final String _tmpAssignee;
        _tmpAssignee = _cursor.getString(_cursorIndexOfAssignee);
        _item.setAssignee(_tmpAssignee);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.setCategory(_tmpCategory);
        final String _tmpTaskLocation;
        _tmpTaskLocation = _cursor.getString(_cursorIndexOfTaskLocation);
        _item.setTaskLocation(_tmpTaskLocation);
        final String _tmpTimeLimit;
        _tmpTimeLimit = _cursor.getString(_cursorIndexOfTimeLimit);
        _item.setTimeLimit(_tmpTimeLimit);
        final String _tmpTimeLimitType;
        _tmpTimeLimitType = _cursor.getString(_cursorIndexOfTimeLimitType);
        _item.setTimeLimitType(_tmpTimeLimitType);
        // The local names here start at _tmp_1 because _tmp already holds the converted date
        // parameter. The field mapping itself is the same as in the other readers.
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfStartTime);
        _item.setStartTime(Converters.toLocalTime(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfEndTime);
        _item.setEndTime(Converters.toLocalTime(_tmp_2));
        final String _tmpComplexity;
        _tmpComplexity = _cursor.getString(_cursorIndexOfComplexity);
        _item.setComplexity(_tmpComplexity);
        final Integer _tmp_3;
        // The isEnabled mapping is kept even though the SQL only admits rows with isEnabled = 1.
        // Every returned item therefore has isEnabled true.
        if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsEnabled);
        }
        final Boolean _tmpIsEnabled;
        if(_tmp_3 == null) {
          _tmpIsEnabled = null;
        } else {
          _tmpIsEnabled = _tmp_3 != 0;
        }
        _item.setEnabled(_tmpIsEnabled);
        final String _tmpSeverity;
        _tmpSeverity = _cursor.getString(_cursorIndexOfSeverity);
        _item.setSeverity(_tmpSeverity);
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        _item.setScore(_tmpScore);
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfAreStepsCheckable)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfAreStepsCheckable);
        }
        final Boolean _tmpAreStepsCheckable;
        if(_tmp_4 == null) {
          _tmpAreStepsCheckable = null;
        } else {
          _tmpAreStepsCheckable = _tmp_4 != 0;
        }
        _item.setAreStepsCheckable(_tmpAreStepsCheckable);
        final String _tmpHtmlDescription;
        _tmpHtmlDescription = _cursor.getString(_cursorIndexOfHtmlDescription);
        _item.setHtmlDescription(_tmpHtmlDescription);
        final int _tmpDisplayOrder;
        _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
        _item.setDisplayOrder(_tmpDisplayOrder);
        final String _tmpTaskKey;
        _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
        _item.setTaskKey(_tmpTaskKey);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfMetaDate);
        final h_2 _tmpMetaDate;
        _tmpMetaDate = Converters.toDateTime(_tmp_5);
        _item.setMetaDate(_tmpMetaDate);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfCreatedDate);
        final h_2 _tmpCreatedDate;
        _tmpCreatedDate = Converters.toDateTime(_tmp_6);
        _item.setCreatedDate(_tmpCreatedDate);
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfUpdatedDate);
        final h_2 _tmpUpdatedDate;
        _tmpUpdatedDate = Converters.toDateTime(_tmp_7);
        _item.setUpdatedDate(_tmpUpdatedDate);
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _item.setCreatedBy(_tmpCreatedBy);
        final String _tmpLocationId;
        _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        _item.setLocationId(_tmpLocationId);
        final boolean _tmpIsRemoved;
        final int _tmp_8;
        // The SQL only admits rows with isRemoved = 0, so every returned item has removed set to
        // false.
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp_8 != 0;
        _item.setRemoved(_tmpIsRemoved);
        final int _tmpSyncState;
        _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
        _item.setSyncState(_tmpSyncState);
        _result.add(_item);
      }
      // The result is returned directly, with no transaction to mark. The finally block still
      // closes the cursor and calls b on the statement.
      return _result;
    } finally {
      _cursor.close();
      _statement.b();
    }
  }

  /**
   * Saves a whole list through the replacing holder. Existing keys are overwritten, and all rows
   * from the call share one transaction.
   */
  @Override
  public void insertAll(List<? extends TaskMetaExec> taskMetaExecs) {
    __db.beginTransaction();
    try {
      // If any element fails, setTransactionSuccessful is skipped for the whole batch, including
      // the elements written before the failure.
      __insertionAdapterOfTaskMetaExec.insert(taskMetaExecs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the aborting holder. Calling insert with a single object resolves to the non-varargs
   * overload above, which replaces, while insert(a, b) or an array argument comes here. A key that
   * already exists then throws instead of overwriting.
   */
  @Override
  public void insert(TaskMetaExec... taskMetaExecs) {
    __db.beginTransaction();
    try {
      // Any conflict while writing the elements throws out of this call. The transaction ends
      // without the success mark, covering every element passed in the same call.
      __insertionAdapterOfTaskMetaExec_1.insert(taskMetaExecs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Applies the full-row update to each element, matching by key. Elements whose key has no row
   * change nothing, and the whole list runs in one transaction.
   */
  @Override
  public void updateAll(List<? extends TaskMetaExec> tasks) {
    __db.beginTransaction();
    try {
      // handleMultiple is given the whole list, and the update holder's bind is run for each
      // element, binding its columns and its key for the WHERE clause.
      __updateAdapterOfTaskMetaExec.handleMultiple(tasks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
