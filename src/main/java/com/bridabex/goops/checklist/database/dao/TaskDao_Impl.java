/*
 * Maps Task objects to rows of the tasks table and back, and wraps each database write and read in
 * a transaction on one shared database handle. Four statement adapters are built once in the
 * constructor: two inserts that differ only in their conflict rule, a delete keyed on key, and a
 * full-row update keyed on key. Every write method begins a transaction, hands its entity or list
 * to one adapter, and marks the transaction successful only after the adapter returns. getTasks
 * builds its SQL at call time because the number of checklist keys varies, then reads each row
 * back into a Task using the same Converters as the binders.
 */
package com.bridabex.goops.checklist.database.dao;

import android.database.Cursor;

import b.q.EntityDeletionOrUpdateAdapter;
import b.q.EntityInsertionAdapter;
import b.q.RoomDatabase;
import b.q.RoomSQLiteQuery;
import b.q.l.StringUtil;
import b.r.a.SupportSQLiteStatement;
import l.e.a.LocalTime;

import com.bridabex.goops.checklist.database.Converters;
import com.bridabex.goops.checklist.database.Task;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskDao_Impl extends TaskDao {
  // Shared by every adapter and method; all begin/setTransactionSuccessful/endTransaction pairs go
  // through this one handle.
  private final RoomDatabase __db;

  // Insert with the REPLACE conflict rule, used by insertAll and the single-entity insert.
  private final EntityInsertionAdapter __insertionAdapterOfTask;

  // Insert with the ABORT conflict rule, used only by the varargs insert.
  private final EntityInsertionAdapter __insertionAdapterOfTask_1;

  // Binds only the key, so a delete matches rows by key alone, whatever the other fields of the
  // passed Task hold.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTask;

  // Rewrites all 22 columns of the row whose key equals the entity's key.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTask;

  // All four adapters are created here over the same handle, so their SQL text and bind order are
  // fixed for the life of this object.
  public TaskDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // With OR REPLACE, SQLite removes any existing row that the new one conflicts with on a
    // uniqueness constraint and then inserts, so this adapter can overwrite rows instead of
    // failing.
    this.__insertionAdapterOfTask = new EntityInsertionAdapter<Task>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder numbers used in bind: key is 1, startTime is
        // 8, isEnabled is 10, score is 15, isRemoved is 21, syncState is 22.
        return "INSERT OR REPLACE INTO `tasks`(`key`,`checklistKey`,`name`,`taskLocationKey`,`assignee`,`categoryKey`,`timeLimitKey`,`startTime`,`endTime`,`isEnabled`,`areStepsCheckable`,`complexityKey`,`severityKey`,`htmlDescription`,`score`,`displayOrder`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Task value) {
        // Each nullable reference field is checked before binding; a null value takes the b branch
        // and a non-null one the a branch, at the same placeholder index.
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
        if (value.getChecklistKey() == null) {
          stmt.b(2);
        } else {
          stmt.a(2, value.getChecklistKey());
        }
        if (value.getName() == null) {
          stmt.b(3);
        } else {
          stmt.a(3, value.getName());
        }
        if (value.getTaskLocationKey() == null) {
          stmt.b(4);
        } else {
          stmt.a(4, value.getTaskLocationKey());
        }
        if (value.getAssignee() == null) {
          stmt.b(5);
        } else {
          stmt.a(5, value.getAssignee());
        }
        if (value.getCategoryKey() == null) {
          stmt.b(6);
        } else {
          stmt.a(6, value.getCategoryKey());
        }
        if (value.getTimeLimitKey() == null) {
          stmt.b(7);
        } else {
          stmt.a(7, value.getTimeLimitKey());
        }
        // Times are stored as the string Converters returns; a null result from the converter is
        // treated the same as a missing field.
        final String _tmp;
        _tmp = Converters.fromLocalTime(value.getStartTime());
        if (_tmp == null) {
          stmt.b(8);
        } else {
          stmt.a(8, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromLocalTime(value.getEndTime());
        if (_tmp_1 == null) {
          stmt.b(9);
        } else {
          stmt.a(9, _tmp_1);
        }
        // isEnabled is a nullable Boolean, so three states survive the round trip: true binds 1,
        // false binds 0, and null keeps the null branch.
        final Integer _tmp_2;
        if (value.isEnabled() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isEnabled() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.b(10);
        } else {
          stmt.a(10, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getAreStepsCheckable() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getAreStepsCheckable() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.b(11);
        } else {
          stmt.a(11, _tmp_3);
        }
        if (value.getComplexityKey() == null) {
          stmt.b(12);
        } else {
          stmt.a(12, value.getComplexityKey());
        }
        if (value.getSeverityKey() == null) {
          stmt.b(13);
        } else {
          stmt.a(13, value.getSeverityKey());
        }
        if (value.getHtmlDescription() == null) {
          stmt.b(14);
        } else {
          stmt.a(14, value.getHtmlDescription());
        }
        // score and displayOrder are bound with no null check, so the getters must yield plain
        // numbers for every Task.
        stmt.a(15, value.getScore());
        stmt.a(16, value.getDisplayOrder());
        final String _tmp_4;
        // Created and updated dates go through the same converter pattern as the times, at
        // placeholders 17 and 18.
        _tmp_4 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_4 == null) {
          stmt.b(17);
        } else {
          stmt.a(17, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_5 == null) {
          stmt.b(18);
        } else {
          stmt.a(18, _tmp_5);
        }
        if (value.getCreatedBy() == null) {
          stmt.b(19);
        } else {
          stmt.a(19, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.b(20);
        } else {
          stmt.a(20, value.getLocationId());
        }
        // isRemoved is a primitive boolean, so column 21 only ever receives 0 or 1 from this path,
        // never a null.
        final int _tmp_6;
        _tmp_6 = value.isRemoved() ? 1 : 0;
        stmt.a(21, _tmp_6);
        stmt.a(22, value.getSyncState());
      }
    };
    // Same columns and bind order as the REPLACE adapter above; only the conflict rule differs, so
    // a conflicting row makes the statement fail with an error instead of replacing.
    this.__insertionAdapterOfTask_1 = new EntityInsertionAdapter<Task>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `tasks`(`key`,`checklistKey`,`name`,`taskLocationKey`,`assignee`,`categoryKey`,`timeLimitKey`,`startTime`,`endTime`,`isEnabled`,`areStepsCheckable`,`complexityKey`,`severityKey`,`htmlDescription`,`score`,`displayOrder`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Task value) {
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
        if (value.getChecklistKey() == null) {
          stmt.b(2);
        } else {
          stmt.a(2, value.getChecklistKey());
        }
        if (value.getName() == null) {
          stmt.b(3);
        } else {
          stmt.a(3, value.getName());
        }
        if (value.getTaskLocationKey() == null) {
          stmt.b(4);
        } else {
          stmt.a(4, value.getTaskLocationKey());
        }
        if (value.getAssignee() == null) {
          stmt.b(5);
        } else {
          stmt.a(5, value.getAssignee());
        }
        if (value.getCategoryKey() == null) {
          stmt.b(6);
        } else {
          stmt.a(6, value.getCategoryKey());
        }
        if (value.getTimeLimitKey() == null) {
          stmt.b(7);
        } else {
          stmt.a(7, value.getTimeLimitKey());
        }
        final String _tmp;
        _tmp = Converters.fromLocalTime(value.getStartTime());
        if (_tmp == null) {
          stmt.b(8);
        } else {
          stmt.a(8, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromLocalTime(value.getEndTime());
        if (_tmp_1 == null) {
          stmt.b(9);
        } else {
          stmt.a(9, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.isEnabled() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isEnabled() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.b(10);
        } else {
          stmt.a(10, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getAreStepsCheckable() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getAreStepsCheckable() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.b(11);
        } else {
          stmt.a(11, _tmp_3);
        }
        if (value.getComplexityKey() == null) {
          stmt.b(12);
        } else {
          stmt.a(12, value.getComplexityKey());
        }
        if (value.getSeverityKey() == null) {
          stmt.b(13);
        } else {
          stmt.a(13, value.getSeverityKey());
        }
        if (value.getHtmlDescription() == null) {
          stmt.b(14);
        } else {
          stmt.a(14, value.getHtmlDescription());
        }
        stmt.a(15, value.getScore());
        stmt.a(16, value.getDisplayOrder());
        final String _tmp_4;
        _tmp_4 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_4 == null) {
          stmt.b(17);
        } else {
          stmt.a(17, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_5 == null) {
          stmt.b(18);
        } else {
          stmt.a(18, _tmp_5);
        }
        if (value.getCreatedBy() == null) {
          stmt.b(19);
        } else {
          stmt.a(19, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.b(20);
        } else {
          stmt.a(20, value.getLocationId());
        }
        final int _tmp_6;
        _tmp_6 = value.isRemoved() ? 1 : 0;
        stmt.a(21, _tmp_6);
        stmt.a(22, value.getSyncState());
      }
    };
    // A Task whose key is null takes the null branch; in SQL a comparison against NULL is never
    // true, so no row is deleted in that case.
    this.__deletionAdapterOfTask = new EntityDeletionOrUpdateAdapter<Task>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tasks` WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Task value) {
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
      }
    };
    // Placeholders 1 to 22 follow the insert column order and placeholder 23 feeds the WHERE
    // clause, so key is written back with the same value it is matched on.
    this.__updateAdapterOfTask = new EntityDeletionOrUpdateAdapter<Task>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict during the update fail the statement rather than
        // resolve silently.
        return "UPDATE OR ABORT `tasks` SET `key` = ?,`checklistKey` = ?,`name` = ?,`taskLocationKey` = ?,`assignee` = ?,`categoryKey` = ?,`timeLimitKey` = ?,`startTime` = ?,`endTime` = ?,`isEnabled` = ?,`areStepsCheckable` = ?,`complexityKey` = ?,`severityKey` = ?,`htmlDescription` = ?,`score` = ?,`displayOrder` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Task value) {
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
        if (value.getChecklistKey() == null) {
          stmt.b(2);
        } else {
          stmt.a(2, value.getChecklistKey());
        }
        if (value.getName() == null) {
          stmt.b(3);
        } else {
          stmt.a(3, value.getName());
        }
        if (value.getTaskLocationKey() == null) {
          stmt.b(4);
        } else {
          stmt.a(4, value.getTaskLocationKey());
        }
        if (value.getAssignee() == null) {
          stmt.b(5);
        } else {
          stmt.a(5, value.getAssignee());
        }
        if (value.getCategoryKey() == null) {
          stmt.b(6);
        } else {
          stmt.a(6, value.getCategoryKey());
        }
        if (value.getTimeLimitKey() == null) {
          stmt.b(7);
        } else {
          stmt.a(7, value.getTimeLimitKey());
        }
        final String _tmp;
        _tmp = Converters.fromLocalTime(value.getStartTime());
        if (_tmp == null) {
          stmt.b(8);
        } else {
          stmt.a(8, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromLocalTime(value.getEndTime());
        if (_tmp_1 == null) {
          stmt.b(9);
        } else {
          stmt.a(9, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.isEnabled() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isEnabled() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.b(10);
        } else {
          stmt.a(10, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getAreStepsCheckable() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getAreStepsCheckable() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.b(11);
        } else {
          stmt.a(11, _tmp_3);
        }
        if (value.getComplexityKey() == null) {
          stmt.b(12);
        } else {
          stmt.a(12, value.getComplexityKey());
        }
        if (value.getSeverityKey() == null) {
          stmt.b(13);
        } else {
          stmt.a(13, value.getSeverityKey());
        }
        if (value.getHtmlDescription() == null) {
          stmt.b(14);
        } else {
          stmt.a(14, value.getHtmlDescription());
        }
        stmt.a(15, value.getScore());
        stmt.a(16, value.getDisplayOrder());
        final String _tmp_4;
        _tmp_4 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_4 == null) {
          stmt.b(17);
        } else {
          stmt.a(17, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_5 == null) {
          stmt.b(18);
        } else {
          stmt.a(18, _tmp_5);
        }
        if (value.getCreatedBy() == null) {
          stmt.b(19);
        } else {
          stmt.a(19, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.b(20);
        } else {
          stmt.a(20, value.getLocationId());
        }
        final int _tmp_6;
        _tmp_6 = value.isRemoved() ? 1 : 0;
        stmt.a(21, _tmp_6);
        stmt.a(22, value.getSyncState());
        // Placeholder 23 repeats the key from placeholder 1; with key "t1" the statement sets key
        // to "t1" where key = "t1", so the row keeps its identity.
        if (value.getKey() == null) {
          stmt.b(23);
        } else {
          stmt.a(23, value.getKey());
        }
      }
    };
  }

  // Returns every task whose checklistKey is in checklistKeys and whose locationId equals the
  // given value, as new Task objects in cursor order; the SQL is assembled here because the IN
  // list length depends on the input.
  @Override
  public List<Task> getTasks(List<String> checklistKeys, String locationId) {
    final StringBuilder _stringBuilder = StringUtil.a();
    _stringBuilder.append("SELECT * FROM tasks WHERE checklistKey IN(");
    final int _inputSize = checklistKeys.size();
    // StringUtil.a receives the list size so the IN clause gets one entry per checklist key,
    // keeping the SQL and the bound arguments in step.
    StringUtil.a(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND locationId = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // Argument count is the number of keys plus one for locationId; for keys ["a","b","c"] it is
    // 4, with keys at indices 1 to 3 and locationId at 4.
    final int _argCount = 0 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.b(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in list order starting at index 1; duplicates are bound as separate arguments
    // and simply repeat a value in the IN list.
    for (String _item : checklistKeys) {
      if (_item == null) {
        _statement.b(_argIndex);
      } else {
        _statement.a(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Resets the index past the key block instead of trusting the loop counter; with an empty list
    // this gives index 1, so locationId is the only bound argument.
    _argIndex = 1 + _inputSize;
    if (locationId == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, locationId);
    }
    // The read runs in a transaction that is marked successful only after every row is mapped; an
    // exception while mapping skips the mark.
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        // Column indexes are looked up once before the loop; getColumnIndexOrThrow throws if a
        // column is absent, so a schema without any of these 22 names fails here before any row is
        // read.
        final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
        final int _cursorIndexOfChecklistKey = _cursor.getColumnIndexOrThrow("checklistKey");
        final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
        final int _cursorIndexOfTaskLocationKey = _cursor.getColumnIndexOrThrow("taskLocationKey");
        final int _cursorIndexOfAssignee = _cursor.getColumnIndexOrThrow("assignee");
        final int _cursorIndexOfCategoryKey = _cursor.getColumnIndexOrThrow("categoryKey");
        final int _cursorIndexOfTimeLimitKey = _cursor.getColumnIndexOrThrow("timeLimitKey");
        final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
        final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
        final int _cursorIndexOfIsEnabled = _cursor.getColumnIndexOrThrow("isEnabled");
        final int _cursorIndexOfAreStepsCheckable = _cursor.getColumnIndexOrThrow("areStepsCheckable");
        final int _cursorIndexOfComplexityKey = _cursor.getColumnIndexOrThrow("complexityKey");
        final int _cursorIndexOfSeverityKey = _cursor.getColumnIndexOrThrow("severityKey");
        final int _cursorIndexOfHtmlDescription = _cursor.getColumnIndexOrThrow("htmlDescription");
        final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
        final int _cursorIndexOfDisplayOrder = _cursor.getColumnIndexOrThrow("displayOrder");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        // The list is presized to the cursor's row count, so it holds exactly one Task per
        // matching row.
        final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Task _item_1;
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
          final String _tmpChecklistKey;
          _tmpChecklistKey = _cursor.getString(_cursorIndexOfChecklistKey);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpTaskLocationKey;
          _tmpTaskLocationKey = _cursor.getString(_cursorIndexOfTaskLocationKey);
          final String _tmpAssignee;
          _tmpAssignee = _cursor.getString(_cursorIndexOfAssignee);
          final String _tmpCategoryKey;
          _tmpCategoryKey = _cursor.getString(_cursorIndexOfCategoryKey);
          final String _tmpTimeLimitKey;
          _tmpTimeLimitKey = _cursor.getString(_cursorIndexOfTimeLimitKey);
          final LocalTime _tmpStartTime;
          _tmpStartTime = Converters.toLocalTime(_cursor.getString(_cursorIndexOfStartTime));
          final LocalTime _tmpEndTime;
          _tmpEndTime = Converters.toLocalTime(_cursor.getString(_cursorIndexOfEndTime));
          final Boolean _tmpIsEnabled;
          final Integer _tmp;
          // isNull is checked before getInt so that a stored null maps back to a null Boolean
          // rather than to false.
          if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
          }
          if (_tmp == null) {
            _tmpIsEnabled = null;
          } else {
            // Any non-zero value reads back as true, so a stored 1 and a stored 5 both yield true,
            // and only 0 yields false.
            _tmpIsEnabled = _tmp != 0;
          }
          final Boolean _tmpAreStepsCheckable;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfAreStepsCheckable)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfAreStepsCheckable);
          }
          if (_tmp_1 == null) {
            _tmpAreStepsCheckable = null;
          } else {
            _tmpAreStepsCheckable = _tmp_1 != 0;
          }
          final String _tmpComplexityKey;
          _tmpComplexityKey = _cursor.getString(_cursorIndexOfComplexityKey);
          final String _tmpSeverityKey;
          _tmpSeverityKey = _cursor.getString(_cursorIndexOfSeverityKey);
          final String _tmpHtmlDescription;
          _tmpHtmlDescription = _cursor.getString(_cursorIndexOfHtmlDescription);
          final int _tmpScore;
          // score and displayOrder use getInt with no null check, matching the binders that always
          // write them.
          _tmpScore = _cursor.getInt(_cursorIndexOfScore);
          final int _tmpDisplayOrder;
          _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
          // The constructor takes the first 16 columns, key through displayOrder; the remaining
          // six are applied through setters below, so a new column must be added in one place or
          // the other.
          _item_1 = new Task(_tmpKey,_tmpChecklistKey,_tmpName,_tmpTaskLocationKey,_tmpAssignee,_tmpCategoryKey,_tmpTimeLimitKey,_tmpStartTime,_tmpEndTime,_tmpIsEnabled,_tmpAreStepsCheckable,_tmpComplexityKey,_tmpSeverityKey,_tmpHtmlDescription,_tmpScore,_tmpDisplayOrder);
          // Dates are parsed back with the converters that the binders used to write them, so the
          // two must stay consistent.
          _item_1.setCreatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfCreatedDate)));
          _item_1.setUpdatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfUpdatedDate)));
          final String _tmpCreatedBy;
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          _item_1.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          _item_1.setLocationId(_tmpLocationId);
          final boolean _tmpIsRemoved;
          final int _tmp_2;
          // isRemoved is read without a null check and turned into a boolean by comparing with
          // zero, mirroring the 0 or 1 that the binders write.
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_2 != 0;
          _item_1.setRemoved(_tmpIsRemoved);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _item_1.setSyncState(_tmpSyncState);
          _result.add(_item_1);
        }
        // Reached only when every row has been mapped, so endTransaction in the outer finally
        // commits instead of rolling back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed here even if mapping throws, and the query's b() runs right after
        // the close.
        _cursor.close();
        _statement.b();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts the whole list inside one transaction using the REPLACE adapter; if any insert throws,
  // the mark below is skipped and endTransaction rolls back the earlier rows of the batch.
  @Override
  public void insertAll(List<? extends Task> tasks) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTask.insert(tasks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Applies the keyed full-row update to each entity in one transaction; entities whose key
  // matches no row change nothing.
  @Override
  public void updateAll(List<? extends Task> remoteEntities) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTask.handleMultiple(remoteEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by key inside a transaction; the other fields of the entity play no part in which row
  // goes.
  @Override
  public void delete(Task entity) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfTask.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates one row, matched by the entity's key, inside its own transaction.
  @Override
  public void update(Task entitiesToUpdate) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTask.handle(entitiesToUpdate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Single-entity insert through the REPLACE adapter, so an existing conflicting row is
  // overwritten rather than raising an error.
  @Override
  public void insert(Task entity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTask.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Varargs insert through the ABORT adapter: a conflicting row throws out of insert, the success
  // mark is skipped, and endTransaction rolls back every task of the call.
  @Override
  public void insert(Task... newTask) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTask_1.insert(newTask);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
