/*
 * Implements the abstract DAO on top of Room's RoomDatabase for the NomeLabelSizeAssoc table,
 * where each row links a label template id to a label size id and carries two nullable flags. The
 * constructor builds four statement adapters: two inserts that differ only in conflict policy,
 * plus a delete and an update keyed on the (labelTemplateId, labelSizeId) pair. Each write method
 * wraps one adapter call in its own transaction on the shared database. Each read method acquires
 * a RoomSQLiteQuery, runs it through DBUtil.query and maps every cursor row into an entity or a
 * LabelSizeResult, closing the cursor and releasing the statement in finally. Booleans are stored
 * as 1/0 integers, or SQL NULL for null, and read back with any nonzero value meaning true.
 */
package com.bridabex.goops.database.kiosk.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.database.kiosk.NomeLabelSizeAssoc;
import com.bridabex.goops.database.kiosk.result.LabelSizeResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The adapter fields are raw types, so calling insert or handle on them with typed entities would
 * otherwise raise unchecked warnings.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NomeLabelSizesAssocDao_Impl extends NomeLabelSizesAssocDao {
  // Every adapter and query in this class uses this database, and every transaction here is begun
  // and ended on it.
  private final RoomDatabase __db;

  // Adapter with the REPLACE conflict policy, used by insertAll and the single-entity insert. In
  // SQLite, a row that clashes on a uniqueness constraint is deleted and the new row is inserted
  // in its place.
  private final EntityInsertionAdapter __insertionAdapterOfNomeLabelSizeAssoc;

  // Adapter with the ABORT conflict policy, used only by the varargs insert. A clash makes the
  // statement throw; because that happens before setTransactionSuccessful, endTransaction rolls
  // back the rows already written by the same call.
  private final EntityInsertionAdapter __insertionAdapterOfNomeLabelSizeAssoc_1;

  // Delete adapter that matches only on the two id columns; mainSize and isRemoved play no part in
  // finding the row.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNomeLabelSizeAssoc;

  // Update adapter that rewrites all four columns of the row found by the entity's current ids.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfNomeLabelSizeAssoc;

  // Only builds the adapter objects. No SQL runs until one of the DAO methods below is called.
  public NomeLabelSizesAssocDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNomeLabelSizeAssoc = new EntityInsertionAdapter<NomeLabelSizeAssoc>(__db) {
      @Override
      protected String createQuery() {
        // The column order here fixes parameter indexes 1 to 4 used in bind, so the two must
        // change together.
        return "INSERT OR REPLACE INTO `NomeLabelSizeAssoc` (`labelTemplateId`,`labelSizeId`,`mainSize`,`isRemoved`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NomeLabelSizeAssoc value) {
        stmt.bindString(1, value.getLabelTemplateId());
        stmt.bindString(2, value.getLabelSizeId());
        final Integer _tmp;
        // Keeps the nullable flag three-state. For example, mainSize TRUE binds 1 at index 3,
        // FALSE binds 0, and null binds SQL NULL instead of being folded into false.
        if (value.getMainSize() == null) {
          _tmp = null;
        } else {
          _tmp = value.getMainSize() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        // The same three-way mapping, applied to isRemoved at parameter index 4.
        final Integer _tmp_1;
        if (value.isRemoved() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isRemoved() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
      }
    };
    this.__insertionAdapterOfNomeLabelSizeAssoc_1 = new EntityInsertionAdapter<NomeLabelSizeAssoc>(__db) {
      @Override
      protected String createQuery() {
        // Same columns as the REPLACE adapter. Only the conflict clause differs, so a key clash
        // fails instead of overwriting.
        return "INSERT OR ABORT INTO `NomeLabelSizeAssoc` (`labelTemplateId`,`labelSizeId`,`mainSize`,`isRemoved`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NomeLabelSizeAssoc value) {
        // Binding is identical to the REPLACE adapter; keep both in step if columns are added.
        stmt.bindString(1, value.getLabelTemplateId());
        stmt.bindString(2, value.getLabelSizeId());
        final Integer _tmp;
        if (value.getMainSize() == null) {
          _tmp = null;
        } else {
          _tmp = value.getMainSize() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Integer _tmp_1;
        if (value.isRemoved() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isRemoved() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfNomeLabelSizeAssoc = new EntityDeletionOrUpdateAdapter<NomeLabelSizeAssoc>(__db) {
      @Override
      protected String createQuery() {
        // Both key columns must match. An entity whose pair is not in the table deletes nothing
        // and raises no error.
        return "DELETE FROM `NomeLabelSizeAssoc` WHERE `labelTemplateId` = ? AND `labelSizeId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NomeLabelSizeAssoc value) {
        // Indexes 1 and 2 fill the two WHERE placeholders in the order they appear.
        stmt.bindString(1, value.getLabelTemplateId());
        stmt.bindString(2, value.getLabelSizeId());
      }
    };
    this.__updateAdapterOfNomeLabelSizeAssoc = new EntityDeletionOrUpdateAdapter<NomeLabelSizeAssoc>(__db) {
      @Override
      protected String createQuery() {
        // The SET clause writes the ids from the same getters the WHERE clause uses, so an update
        // never moves a row to a new key. An entity whose ids match no row changes nothing.
        return "UPDATE OR ABORT `NomeLabelSizeAssoc` SET `labelTemplateId` = ?,`labelSizeId` = ?,`mainSize` = ?,`isRemoved` = ? WHERE `labelTemplateId` = ? AND `labelSizeId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NomeLabelSizeAssoc value) {
        stmt.bindString(1, value.getLabelTemplateId());
        stmt.bindString(2, value.getLabelSizeId());
        final Integer _tmp;
        if (value.getMainSize() == null) {
          _tmp = null;
        } else {
          _tmp = value.getMainSize() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Integer _tmp_1;
        if (value.isRemoved() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isRemoved() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        // Parameters 5 and 6 reuse the ids to fill the WHERE clause after the four SET values.
        stmt.bindString(5, value.getLabelTemplateId());
        stmt.bindString(6, value.getLabelSizeId());
      }
    };
  }

  // Returns an empty list because no type converters are needed; the Boolean columns are converted
  // inline in the bind and read code.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<NomeLabelSizeAssoc> findAll() {
    // Has no filter, so rows whose isRemoved is 1 or NULL are returned as well, unlike the joined
    // queries below.
    final String _sql = "SELECT * FROM NomeLabelSizeAssoc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's guard against running this blocking query inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Unlike the other reads, this query runs without an explicit transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name because SELECT * yields them in table order. A missing
      // column throws here, before any row is read.
      final int _cursorIndexOfLabelTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelTemplateId");
      final int _cursorIndexOfLabelSizeId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelSizeId");
      final int _cursorIndexOfMainSize = CursorUtil.getColumnIndexOrThrow(_cursor, "mainSize");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      // The list is pre-sized to the cursor's row count, so it never grows during the loop.
      final List<NomeLabelSizeAssoc> _result = new ArrayList<NomeLabelSizeAssoc>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeLabelSizeAssoc _item;
        final String _tmpLabelTemplateId;
        _tmpLabelTemplateId = _cursor.getString(_cursorIndexOfLabelTemplateId);
        final String _tmpLabelSizeId;
        _tmpLabelSizeId = _cursor.getString(_cursorIndexOfLabelSizeId);
        final Boolean _tmpMainSize;
        final Integer _tmp;
        // Checking for NULL first keeps a NULL column as null rather than reading it as a number
        // that would turn into false.
        if (_cursor.isNull(_cursorIndexOfMainSize)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfMainSize);
        }
        // The integer becomes a Boolean: 1 gives true, 0 gives false, any other nonzero value such
        // as 5 gives true, and NULL gives null.
        _tmpMainSize = _tmp == null ? null : _tmp != 0;
        final Boolean _tmpIsRemoved;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsRemoved);
        }
        _tmpIsRemoved = _tmp_1 == null ? null : _tmp_1 != 0;
        // Arguments follow the entity constructor's order: template id, size id, mainSize,
        // isRemoved.
        _item = new NomeLabelSizeAssoc(_tmpLabelTemplateId,_tmpLabelSizeId,_tmpMainSize,_tmpIsRemoved);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping throws. release returns the statement to Room's pool, so it must not
      // be used after this point.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LabelSizeResult> getLabelSizes(String templateId) {
    // Joins sizes to their associations for one template and drops rows unless isRemoved is
    // exactly 0; a NULL isRemoved also fails the test. GROUP BY labelSizeId collapses repeated
    // associations of the same size into a single row.
    final String _sql = "SELECT labelSize.Id as id, labelSize.width as width, labelTemplateId as labelTemplateId, labelSize.height as height, labelSize.displayWidth as displayWidth, labelSize.displayHeight as displayHeight, labelSize.displayWidthMm as displayWidthMm, labelSize.displayHeightMm as displayHeightMm, labelSize.labelType as labelType, labelSize.labelName as labelName, labelSize.labelNameMm as labelNameMm, labelSize.isRfid as isRfid,sizeAssoc.mainSize as mainSize FROM NomeLabelSizes labelSize INNER JOIN NomeLabelSizeAssoc sizeAssoc ON labelSize.id = sizeAssoc.labelSizeId WHERE sizeAssoc.labelTemplateId=? AND sizeAssoc.isRemoved=0 GROUP BY sizeAssoc.labelSizeId";
    // The second argument, 1, declares the single placeholder bound just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null templateId binds SQL NULL. Since "labelTemplateId = NULL" is never true, the call
    // then returns an empty list.
    if (templateId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, templateId);
    }
    __db.assertNotSuspendingTransaction();
    // The read runs in a transaction that is marked successful only after every row has been
    // mapped. endTransaction in the outer finally runs after the cursor is closed.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // These fixed indexes 0 to 12 depend on the SELECT's column order. Reordering or inserting
        // a column in the SQL requires renumbering them.
        final int _cursorIndexOfId = 0;
        final int _cursorIndexOfWidth = 1;
        final int _cursorIndexOfLabelTemplateId = 2;
        final int _cursorIndexOfHeight = 3;
        final int _cursorIndexOfDisplayWidth = 4;
        final int _cursorIndexOfDisplayHeight = 5;
        final int _cursorIndexOfDisplayWidthMm = 6;
        final int _cursorIndexOfDisplayHeightMm = 7;
        final int _cursorIndexOfLabelType = 8;
        final int _cursorIndexOfLabelName = 9;
        final int _cursorIndexOfLabelNameMm = 10;
        final int _cursorIndexOfIsRfid = 11;
        final int _cursorIndexOfMainSize = 12;
        final List<LabelSizeResult> _result = new ArrayList<LabelSizeResult>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final LabelSizeResult _item;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final Float _tmpWidth;
          // Each numeric column is checked for NULL before it is read, so the nullable Float and
          // Integer fields stay null rather than 0.
          if (_cursor.isNull(_cursorIndexOfWidth)) {
            _tmpWidth = null;
          } else {
            _tmpWidth = _cursor.getFloat(_cursorIndexOfWidth);
          }
          final String _tmpLabelTemplateId;
          _tmpLabelTemplateId = _cursor.getString(_cursorIndexOfLabelTemplateId);
          final Float _tmpHeight;
          if (_cursor.isNull(_cursorIndexOfHeight)) {
            _tmpHeight = null;
          } else {
            _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
          }
          final Float _tmpDisplayWidth;
          if (_cursor.isNull(_cursorIndexOfDisplayWidth)) {
            _tmpDisplayWidth = null;
          } else {
            _tmpDisplayWidth = _cursor.getFloat(_cursorIndexOfDisplayWidth);
          }
          final Float _tmpDisplayHeight;
          if (_cursor.isNull(_cursorIndexOfDisplayHeight)) {
            _tmpDisplayHeight = null;
          } else {
            _tmpDisplayHeight = _cursor.getFloat(_cursorIndexOfDisplayHeight);
          }
          final Float _tmpDisplayWidthMm;
          if (_cursor.isNull(_cursorIndexOfDisplayWidthMm)) {
            _tmpDisplayWidthMm = null;
          } else {
            _tmpDisplayWidthMm = _cursor.getFloat(_cursorIndexOfDisplayWidthMm);
          }
          final Float _tmpDisplayHeightMm;
          if (_cursor.isNull(_cursorIndexOfDisplayHeightMm)) {
            _tmpDisplayHeightMm = null;
          } else {
            _tmpDisplayHeightMm = _cursor.getFloat(_cursorIndexOfDisplayHeightMm);
          }
          final Integer _tmpLabelType;
          if (_cursor.isNull(_cursorIndexOfLabelType)) {
            _tmpLabelType = null;
          } else {
            _tmpLabelType = _cursor.getInt(_cursorIndexOfLabelType);
          }
          final String _tmpLabelName;
          if (_cursor.isNull(_cursorIndexOfLabelName)) {
            _tmpLabelName = null;
          } else {
            _tmpLabelName = _cursor.getString(_cursorIndexOfLabelName);
          }
          final String _tmpLabelNameMm;
          if (_cursor.isNull(_cursorIndexOfLabelNameMm)) {
            _tmpLabelNameMm = null;
          } else {
            _tmpLabelNameMm = _cursor.getString(_cursorIndexOfLabelNameMm);
          }
          final Boolean _tmpIsRfid;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsRfid)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsRfid);
          }
          // isRfid follows the same 1/0/NULL-to-Boolean mapping as the association flags.
          _tmpIsRfid = _tmp == null ? null : _tmp != 0;
          final Boolean _tmpMainSize;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfMainSize)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfMainSize);
          }
          _tmpMainSize = _tmp_1 == null ? null : _tmp_1 != 0;
          // The constructor's argument order differs from the column order: mainSize and isRfid
          // come before labelType and the names. Match arguments by variable, not by index.
          _item = new LabelSizeResult(_tmpId,_tmpLabelTemplateId,_tmpWidth,_tmpHeight,_tmpDisplayWidth,_tmpDisplayHeight,_tmpDisplayWidthMm,_tmpDisplayHeightMm,_tmpMainSize,_tmpIsRfid,_tmpLabelType,_tmpLabelName,_tmpLabelNameMm);
          _result.add(_item);
        }
        // Only reached when every row mapped without an exception; otherwise endTransaction rolls
        // back.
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

  @Override
  public List<LabelSizeResult> getLabelSizesByIds(ArrayList<String> templateIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Same joined query as getLabelSizes, except the template id is tested against an IN list
    // whose placeholders are appended below.
    _stringBuilder.append("SELECT labelSize.Id as id, labelSize.width as width, labelTemplateId as labelTemplateId, labelSize.height as height, labelSize.displayWidth as displayWidth, labelSize.displayHeight as displayHeight, labelSize.displayWidthMm as displayWidthMm, labelSize.displayHeightMm as displayHeightMm, labelSize.labelType as labelType, labelSize.labelName as labelName, labelSize.labelNameMm as labelNameMm, labelSize.isRfid as isRfid, sizeAssoc.mainSize as mainSize FROM NomeLabelSizes labelSize INNER JOIN NomeLabelSizeAssoc sizeAssoc ON labelSize.id = sizeAssoc.labelSizeId WHERE sizeAssoc.labelTemplateId in (");
    // A null list still gets one placeholder, bound as NULL, so it matches nothing. For example,
    // three ids append "?,?,?" and acquire three arguments. An empty list appends no placeholders,
    // giving "in ()", which SQLite treats as always false.
    final int _inputSize = templateIds == null ? 1 : templateIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // GROUP BY labelSizeId now groups across templates. If two requested templates share a size,
    // only one row survives, and its labelTemplateId and mainSize come from just one of the
    // associations.
    _stringBuilder.append(")  AND sizeAssoc.isRemoved=0 GROUP BY sizeAssoc.labelSizeId");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    // Binds to mirror the placeholder count chosen above: one NULL for a null list, otherwise one
    // string per element in iteration order.
    if (templateIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item : templateIds) {
        _statement.bindString(_argIndex, _item);
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = 0;
        final int _cursorIndexOfWidth = 1;
        final int _cursorIndexOfLabelTemplateId = 2;
        final int _cursorIndexOfHeight = 3;
        final int _cursorIndexOfDisplayWidth = 4;
        final int _cursorIndexOfDisplayHeight = 5;
        final int _cursorIndexOfDisplayWidthMm = 6;
        final int _cursorIndexOfDisplayHeightMm = 7;
        final int _cursorIndexOfLabelType = 8;
        final int _cursorIndexOfLabelName = 9;
        final int _cursorIndexOfLabelNameMm = 10;
        final int _cursorIndexOfIsRfid = 11;
        final int _cursorIndexOfMainSize = 12;
        final List<LabelSizeResult> _result = new ArrayList<LabelSizeResult>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final LabelSizeResult _item_1;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final Float _tmpWidth;
          if (_cursor.isNull(_cursorIndexOfWidth)) {
            _tmpWidth = null;
          } else {
            _tmpWidth = _cursor.getFloat(_cursorIndexOfWidth);
          }
          final String _tmpLabelTemplateId;
          _tmpLabelTemplateId = _cursor.getString(_cursorIndexOfLabelTemplateId);
          final Float _tmpHeight;
          if (_cursor.isNull(_cursorIndexOfHeight)) {
            _tmpHeight = null;
          } else {
            _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
          }
          final Float _tmpDisplayWidth;
          if (_cursor.isNull(_cursorIndexOfDisplayWidth)) {
            _tmpDisplayWidth = null;
          } else {
            _tmpDisplayWidth = _cursor.getFloat(_cursorIndexOfDisplayWidth);
          }
          final Float _tmpDisplayHeight;
          if (_cursor.isNull(_cursorIndexOfDisplayHeight)) {
            _tmpDisplayHeight = null;
          } else {
            _tmpDisplayHeight = _cursor.getFloat(_cursorIndexOfDisplayHeight);
          }
          final Float _tmpDisplayWidthMm;
          if (_cursor.isNull(_cursorIndexOfDisplayWidthMm)) {
            _tmpDisplayWidthMm = null;
          } else {
            _tmpDisplayWidthMm = _cursor.getFloat(_cursorIndexOfDisplayWidthMm);
          }
          final Float _tmpDisplayHeightMm;
          if (_cursor.isNull(_cursorIndexOfDisplayHeightMm)) {
            _tmpDisplayHeightMm = null;
          } else {
            _tmpDisplayHeightMm = _cursor.getFloat(_cursorIndexOfDisplayHeightMm);
          }
          final Integer _tmpLabelType;
          if (_cursor.isNull(_cursorIndexOfLabelType)) {
            _tmpLabelType = null;
          } else {
            _tmpLabelType = _cursor.getInt(_cursorIndexOfLabelType);
          }
          final String _tmpLabelName;
          if (_cursor.isNull(_cursorIndexOfLabelName)) {
            _tmpLabelName = null;
          } else {
            _tmpLabelName = _cursor.getString(_cursorIndexOfLabelName);
          }
          final String _tmpLabelNameMm;
          if (_cursor.isNull(_cursorIndexOfLabelNameMm)) {
            _tmpLabelNameMm = null;
          } else {
            _tmpLabelNameMm = _cursor.getString(_cursorIndexOfLabelNameMm);
          }
          final Boolean _tmpIsRfid;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsRfid)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsRfid);
          }
          _tmpIsRfid = _tmp == null ? null : _tmp != 0;
          final Boolean _tmpMainSize;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfMainSize)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfMainSize);
          }
          _tmpMainSize = _tmp_1 == null ? null : _tmp_1 != 0;
          _item_1 = new LabelSizeResult(_tmpId,_tmpLabelTemplateId,_tmpWidth,_tmpHeight,_tmpDisplayWidth,_tmpDisplayHeight,_tmpDisplayWidthMm,_tmpDisplayHeightMm,_tmpMainSize,_tmpIsRfid,_tmpLabelType,_tmpLabelName,_tmpLabelNameMm);
          _result.add(_item_1);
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

  @Override
  public List<LabelSizeResult> getLabelSizesForTemplates(List<String> templateIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SQL is built line by line, with newlines only for layout. Unlike the two queries above,
    // it has no isRemoved filter and no GROUP BY, so there is one row per association, removed
    // ones included, and a shared size appears once per template.
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT");
    _stringBuilder.append("\n");
    _stringBuilder.append("            size.id,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            assoc.labelTemplateId, ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            size.width,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            size.height,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            size.displayWidth,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            size.displayHeight,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            size.displayWidthMm,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            size.displayHeightMm,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            assoc.mainSize,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            size.isRfid,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            size.labelType,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            size.labelName,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            size.labelNameMm");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM NomeLabelSizeAssoc AS assoc");
    _stringBuilder.append("\n");
    _stringBuilder.append("        INNER JOIN NomeLabelSizes AS size ON assoc.labelSizeId = size.id");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE assoc.labelTemplateId IN (");
    // There is no null check here, unlike getLabelSizesByIds, so a null list throws
    // NullPointerException. An empty list yields "IN ()" and an empty result.
    final int _inputSize = templateIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    // Each id is bound to the next placeholder in the list's iteration order, starting at index 1.
    for (String _item : templateIds) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // This query's column order differs from the other two: labelTemplateId is at 1 and
        // mainSize at 8. The indexes are specific to this SELECT.
        final int _cursorIndexOfId = 0;
        final int _cursorIndexOfLabelTemplateId = 1;
        final int _cursorIndexOfWidth = 2;
        final int _cursorIndexOfHeight = 3;
        final int _cursorIndexOfDisplayWidth = 4;
        final int _cursorIndexOfDisplayHeight = 5;
        final int _cursorIndexOfDisplayWidthMm = 6;
        final int _cursorIndexOfDisplayHeightMm = 7;
        final int _cursorIndexOfMainSize = 8;
        final int _cursorIndexOfIsRfid = 9;
        final int _cursorIndexOfLabelType = 10;
        final int _cursorIndexOfLabelName = 11;
        final int _cursorIndexOfLabelNameMm = 12;
        final List<LabelSizeResult> _result = new ArrayList<LabelSizeResult>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final LabelSizeResult _item_1;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpLabelTemplateId;
          _tmpLabelTemplateId = _cursor.getString(_cursorIndexOfLabelTemplateId);
          final Float _tmpWidth;
          if (_cursor.isNull(_cursorIndexOfWidth)) {
            _tmpWidth = null;
          } else {
            _tmpWidth = _cursor.getFloat(_cursorIndexOfWidth);
          }
          final Float _tmpHeight;
          if (_cursor.isNull(_cursorIndexOfHeight)) {
            _tmpHeight = null;
          } else {
            _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
          }
          final Float _tmpDisplayWidth;
          if (_cursor.isNull(_cursorIndexOfDisplayWidth)) {
            _tmpDisplayWidth = null;
          } else {
            _tmpDisplayWidth = _cursor.getFloat(_cursorIndexOfDisplayWidth);
          }
          final Float _tmpDisplayHeight;
          if (_cursor.isNull(_cursorIndexOfDisplayHeight)) {
            _tmpDisplayHeight = null;
          } else {
            _tmpDisplayHeight = _cursor.getFloat(_cursorIndexOfDisplayHeight);
          }
          final Float _tmpDisplayWidthMm;
          if (_cursor.isNull(_cursorIndexOfDisplayWidthMm)) {
            _tmpDisplayWidthMm = null;
          } else {
            _tmpDisplayWidthMm = _cursor.getFloat(_cursorIndexOfDisplayWidthMm);
          }
          final Float _tmpDisplayHeightMm;
          if (_cursor.isNull(_cursorIndexOfDisplayHeightMm)) {
            _tmpDisplayHeightMm = null;
          } else {
            _tmpDisplayHeightMm = _cursor.getFloat(_cursorIndexOfDisplayHeightMm);
          }
          final Boolean _tmpMainSize;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfMainSize)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfMainSize);
          }
          _tmpMainSize = _tmp == null ? null : _tmp != 0;
          final Boolean _tmpIsRfid;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsRfid)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRfid);
          }
          _tmpIsRfid = _tmp_1 == null ? null : _tmp_1 != 0;
          final Integer _tmpLabelType;
          if (_cursor.isNull(_cursorIndexOfLabelType)) {
            _tmpLabelType = null;
          } else {
            _tmpLabelType = _cursor.getInt(_cursorIndexOfLabelType);
          }
          final String _tmpLabelName;
          if (_cursor.isNull(_cursorIndexOfLabelName)) {
            _tmpLabelName = null;
          } else {
            _tmpLabelName = _cursor.getString(_cursorIndexOfLabelName);
          }
          final String _tmpLabelNameMm;
          if (_cursor.isNull(_cursorIndexOfLabelNameMm)) {
            _tmpLabelNameMm = null;
          } else {
            _tmpLabelNameMm = _cursor.getString(_cursorIndexOfLabelNameMm);
          }
          // The values are passed by variable into the same constructor order used by the other
          // joined reads, even though the cursor columns here come in a different order.
          _item_1 = new LabelSizeResult(_tmpId,_tmpLabelTemplateId,_tmpWidth,_tmpHeight,_tmpDisplayWidth,_tmpDisplayHeight,_tmpDisplayWidthMm,_tmpDisplayHeightMm,_tmpMainSize,_tmpIsRfid,_tmpLabelType,_tmpLabelName,_tmpLabelNameMm);
          _result.add(_item_1);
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

  @Override
  public void insertAll(List<? extends NomeLabelSizeAssoc> assoc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With REPLACE, a later list entry with the same id pair as an earlier one, or as an
      // existing row, overwrites it instead of failing.
      __insertionAdapterOfNomeLabelSizeAssoc.insert(assoc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(NomeLabelSizeAssoc assoc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes the row matching both ids. A missing row leaves the table unchanged and does not
      // throw.
      __deletionAdapterOfNomeLabelSizeAssoc.handle(assoc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(NomeLabelSizeAssoc assoc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE OR ABORT statement built in the constructor. If it hits a constraint
      // clash, it throws before setTransactionSuccessful, so the change is rolled back.
      __updateAdapterOfNomeLabelSizeAssoc.handle(assoc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(NomeLabelSizeAssoc assoc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Note the asymmetry with the varargs overload: insert(a) overwrites a clashing row, while
      // insert(a, b) uses ABORT and throws on the same clash.
      __insertionAdapterOfNomeLabelSizeAssoc.insert(assoc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(NomeLabelSizeAssoc... assoc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The entities are written in array order within the single transaction opened above.
      __insertionAdapterOfNomeLabelSizeAssoc_1.insert(assoc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
