/*
 * Maps NomeMedia objects to and from rows of the NomeMedia SQLite table through Room, and answers
 * the store-, category- and item-scoped lookups that NomeMediaDao declares. The constructor builds
 * one insert adapter, one update adapter, one delete adapter and a shared delete-all statement,
 * all bound to the same RoomDatabase. Each write method wraps its adapter call in its own
 * transaction, so a failure rolls back everything that call wrote. Each read acquires a pooled
 * RoomSQLiteQuery, binds arguments in placeholder order, walks the cursor into NomeMedia objects
 * or scalar values, and closes the cursor and releases the query in a finally block. Every query
 * except getMediaBrands runs synchronously on the calling thread; getMediaBrands runs through
 * Room's coroutine support.
 */
package com.bridabex.goops.database.media.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.bridabex.goops.database.media.NomeMedia;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NomeMediaDao_Impl extends NomeMediaDao {
  // Database that every statement, query and transaction in this class runs against; the four
  // write helpers built in the constructor are tied to this same instance, so their writes join
  // the transactions opened on it here.
  private final RoomDatabase __db;

  // One reusable compiled DELETE statement; each acquire must be matched by a release, as
  // nukeTable does in its outer finally, or later calls cannot reuse it.
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;
  // Uses INSERT OR ABORT, so a row that breaks a uniqueness or other table constraint makes the
  // insert throw rather than being skipped or replacing the existing row.
  private final EntityInsertionAdapter<NomeMedia> __insertionAdapterOfNomeMedia;
  // Rewrites all fourteen stored columns of the row whose id equals the entity's id; see the bind
  // order below for how the WHERE value is supplied.
  private final EntityDeletionOrUpdateAdapter<NomeMedia> __updateAdapterOfNomeMedia;
  // Removes a single row chosen only by its id; no other field of the entity affects which row is
  // deleted.
  private final EntityDeletionOrUpdateAdapter<NomeMedia> __deletionAdapterOfNomeMedia;

  // The constructor only builds the helper objects; the SQL text they return from createQuery is
  // compiled when a write first uses them, not here.
  public NomeMediaDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM NomeMedia";
        return _query;
      }
    };
    this.__insertionAdapterOfNomeMedia = new EntityInsertionAdapter<NomeMedia>(__db) {
      @Override
      protected String createQuery() {
        // Fourteen columns and fourteen placeholders; the bind method below must set positions 1
        // to 14 in exactly this column order, so adding, removing or reordering a column here
        // requires moving every later bind index with it.
        return "INSERT OR ABORT INTO `NomeMedia` (`id`,`name`,`filePath`,`tenantId`,`storeNumber`,`type`,`isRemoved`,`description`,`length`,`mediaCategoryId`,`filename`,`text`,`isParent`,`mediaFilename`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final NomeMedia entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getFilePath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFilePath());
        }
        if (entity.getTenantId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTenantId());
        }
        if (entity.getStoreNumber() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getStoreNumber());
        }
        if (entity.getType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getType());
        }
        // Booleans have no SQL type here, so true is written as 1 and false as 0; the readers
        // below turn any nonzero integer back into true, so a stored 2 would also read as true.
        final int _tmp_isRemoved = entity.isRemoved() ? 1 : 0;
        statement.bindLong(7, _tmp_isRemoved);
        if (entity.getDescription() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getDescription());
        }
        // length is a nullable Long: null becomes SQL NULL, otherwise the value is unboxed into
        // bindLong, so a present length is stored as an integer.
        if (entity.getLength() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getLength());
        }
        if (entity.getMediaCategoryId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getMediaCategoryId());
        }
        // The layoutId property is written into the filename column at position 11; every reader
        // below maps the filename column back into layoutId, so filters on filename compare
        // against this value.
        if (entity.getLayoutId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getLayoutId());
        }
        if (entity.getText() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getText());
        }
        // isParent is stored like isRemoved: 1 for true, 0 for false.
        final int _tmp_isParent = entity.isParent() ? 1 : 0;
        statement.bindLong(13, _tmp_isParent);
        if (entity.getTenantId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getTenantId());
        }
      }
    };
    this.__updateAdapterOfNomeMedia = new EntityDeletionOrUpdateAdapter<NomeMedia>(__db) {
      @Override
      protected String createQuery() {
        // The id appears twice: once in SET at position 1 and once in WHERE at position 15. Both
        // come from getId, so this statement never changes a row's id, and an entity whose id
        // matches no row updates nothing without raising an error.
        return "UPDATE OR ABORT `NomeMedia` SET `id` = ?,`name` = ?,`filePath` = ?,`tenantId` = ?,`storeNumber` = ?,`type` = ?,`isRemoved` = ?,`description` = ?,`length` = ?,`mediaCategoryId` = ?,`filename` = ?,`text` = ?,`isParent` = ?,`mediaFilename` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final NomeMedia entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getFilePath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFilePath());
        }
        if (entity.getTenantId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTenantId());
        }
        if (entity.getStoreNumber() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getStoreNumber());
        }
        if (entity.getType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getType());
        }
        final int _tmp_isRemoved = entity.isRemoved() ? 1 : 0;
        statement.bindLong(7, _tmp_isRemoved);
        if (entity.getDescription() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getDescription());
        }
        if (entity.getLength() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getLength());
        }
        if (entity.getMediaCategoryId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getMediaCategoryId());
        }
        if (entity.getLayoutId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getLayoutId());
        }
        if (entity.getText() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getText());
        }
        final int _tmp_isParent = entity.isParent() ? 1 : 0;
        statement.bindLong(13, _tmp_isParent);
        if (entity.getTenantId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getTenantId());
        }
        // Position 15 is the WHERE value. A null id binds NULL, and id = NULL is never true in
        // SQL, so an entity without an id updates no row.
        if (entity.getId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getId());
        }
      }
    };
    this.__deletionAdapterOfNomeMedia = new EntityDeletionOrUpdateAdapter<NomeMedia>(__db) {
      @Override
      protected String createQuery() {
        // Deletes by id alone; a null id binds NULL, which matches no row, so the delete silently
        // does nothing.
        return "DELETE FROM `NomeMedia` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final NomeMedia entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
  }

  @Override
  public List<String> findMediaCategoryForeignKeys() {
    final String _sql = "SELECT nomeMedia.mediaCategoryId FROM NomeMedia nomeMedia WHERE nomeMedia.mediaCategoryId IS NOT NULL AND NOT EXISTS ( SELECT 1 FROM NomeMediaCategory nomeMediaCategory WHERE nomeMediaCategory.id = nomeMedia.mediaCategoryId)";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Throws if this blocking call is made inside a suspending Room transaction; every synchronous
    // read and write here begins with this check before touching the database.
    __db.assertNotSuspendingTransaction();
    // The two trailing arguments ask for no in-memory copy of the cursor and no cancellation
    // signal, so the query runs to completion on the calling thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is presized from the row count; a query with no matching rows returns an empty
      // list, never null.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // Only one column is selected, so index 0 is read directly. The IS NOT NULL filter in the
        // SQL means the null branch is not reached for this query.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released back to Room's pool; both happen
      // even when reading a row throws, and skipping release would keep the pooled object from
      // being reused.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NomeMedia> getAllMedia(final String storeNumber) {
    final String _sql = "SELECT * FROM NomeMedia WHERE storeNumber = ? ORDER BY filename";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    // The index increment after the last argument has no further use; it keeps the binding pattern
    // the same in every query method.
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The OrThrow lookups require every mapped column in the SELECT * result; if the table lacks
      // one, an IllegalArgumentException is thrown before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
      final int _cursorIndexOfMediaCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaCategoryId");
      // The filename column feeds the layoutId property, matching how the write binding stores
      // layoutId.
      final int _cursorIndexOfLayoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfIsParent = CursorUtil.getColumnIndexOrThrow(_cursor, "isParent");
      final List<NomeMedia> _result = new ArrayList<NomeMedia>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeMedia _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final String _tmpTenantId;
        if (_cursor.isNull(_cursorIndexOfTenantId)) {
          _tmpTenantId = null;
        } else {
          _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final boolean _tmpIsRemoved;
        // isRemoved is read as an integer and any nonzero value becomes true.
        final int _tmpIsRemoved_int = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmpIsRemoved_int != 0;
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final Long _tmpLength;
        if (_cursor.isNull(_cursorIndexOfLength)) {
          _tmpLength = null;
        } else {
          _tmpLength = _cursor.getLong(_cursorIndexOfLength);
        }
        final String _tmpMediaCategoryId;
        if (_cursor.isNull(_cursorIndexOfMediaCategoryId)) {
          _tmpMediaCategoryId = null;
        } else {
          _tmpMediaCategoryId = _cursor.getString(_cursorIndexOfMediaCategoryId);
        }
        final String _tmpLayoutId;
        if (_cursor.isNull(_cursorIndexOfLayoutId)) {
          _tmpLayoutId = null;
        } else {
          _tmpLayoutId = _cursor.getString(_cursorIndexOfLayoutId);
        }
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final boolean _tmpIsParent;
        final int _tmpIsParent_int = _cursor.getInt(_cursorIndexOfIsParent);
        _tmpIsParent = _tmpIsParent_int != 0;
        // The constructor takes the first ten values; layoutId, text and isParent are applied
        // afterwards through setters. The mediaFilename column is not read back into the object by
        // this mapping.
        _item = new NomeMedia(_tmpId, _tmpName, _tmpFilePath, _tmpTenantId, _tmpStoreNumber, _tmpType, _tmpIsRemoved, _tmpDescription, _tmpLength, _tmpMediaCategoryId);
        _item.setLayoutId(_tmpLayoutId);
        _item.setText(_tmpText);
        _item.setParent(_tmpIsParent);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object getMediaBrands(final String storeNumber, final Continuation<? super List<String>> $completion) {
    final String _sql = "SELECT mediaFilename FROM NomeMedia WHERE storeNumber = ? GROUP BY mediaFilename";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    _argIndex++;
    // This signal lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument runs the query outside a transaction. The callable executes off the
    // caller's thread, and its list resumes $completion; the returned Object is either that list
    // or Kotlin's suspension marker.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing and releasing happen inside call, so the bound statement stays alive until the
          // background query has actually run.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public List<NomeMedia> getMediaByCategory(final String storeNumber, final String categoryId) {
    final String _sql = "SELECT * FROM NomeMedia WHERE storeNumber = ?    AND categoryFilename = ? GROUP BY itemFilename";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    _argIndex++;
    // categoryId is the second placeholder, bound after storeNumber in the order the SQL lists
    // them.
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
      final int _cursorIndexOfMediaCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaCategoryId");
      final int _cursorIndexOfLayoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfIsParent = CursorUtil.getColumnIndexOrThrow(_cursor, "isParent");
      // Each grouped row becomes one NomeMedia built the same way as in getAllMedia.
      final List<NomeMedia> _result = new ArrayList<NomeMedia>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeMedia _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final String _tmpTenantId;
        if (_cursor.isNull(_cursorIndexOfTenantId)) {
          _tmpTenantId = null;
        } else {
          _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final boolean _tmpIsRemoved;
        final int _tmpIsRemoved_int = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmpIsRemoved_int != 0;
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final Long _tmpLength;
        if (_cursor.isNull(_cursorIndexOfLength)) {
          _tmpLength = null;
        } else {
          _tmpLength = _cursor.getLong(_cursorIndexOfLength);
        }
        final String _tmpMediaCategoryId;
        if (_cursor.isNull(_cursorIndexOfMediaCategoryId)) {
          _tmpMediaCategoryId = null;
        } else {
          _tmpMediaCategoryId = _cursor.getString(_cursorIndexOfMediaCategoryId);
        }
        final String _tmpLayoutId;
        if (_cursor.isNull(_cursorIndexOfLayoutId)) {
          _tmpLayoutId = null;
        } else {
          _tmpLayoutId = _cursor.getString(_cursorIndexOfLayoutId);
        }
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final boolean _tmpIsParent;
        final int _tmpIsParent_int = _cursor.getInt(_cursorIndexOfIsParent);
        _tmpIsParent = _tmpIsParent_int != 0;
        _item = new NomeMedia(_tmpId, _tmpName, _tmpFilePath, _tmpTenantId, _tmpStoreNumber, _tmpType, _tmpIsRemoved, _tmpDescription, _tmpLength, _tmpMediaCategoryId);
        _item.setLayoutId(_tmpLayoutId);
        _item.setText(_tmpText);
        _item.setParent(_tmpIsParent);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NomeMedia> getMediaByCategoryForItem(final String storeNumber, final String categoryId, final String variantParentId) {
    final String _sql = "SELECT * FROM NomeMedia nm     INNER JOIN ParentItem WHERE nm.storeNumber = ?     AND nm.categoryFilename = ?     AND ParentItem.name = ?     AND nm.itemFilename = ParentItem.filename ORDER BY mediaFilename";
    final int _argCount = 3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    _argIndex++;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    _argIndex++;
    // variantParentId is compared with ParentItem.name, the third placeholder in the SQL.
    if (variantParentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, variantParentId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Unlike the single-table reads, these lookups use getColumnIndex, which returns -1 for a
      // missing column instead of throwing; each field below then keeps its default. The joined
      // result also carries ParentItem's columns alongside the media columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndex(_cursor, "filePath");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndex(_cursor, "tenantId");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndex(_cursor, "storeNumber");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndex(_cursor, "isRemoved");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
      final int _cursorIndexOfLength = CursorUtil.getColumnIndex(_cursor, "length");
      final int _cursorIndexOfMediaCategoryId = CursorUtil.getColumnIndex(_cursor, "mediaCategoryId");
      final int _cursorIndexOfLayoutId = CursorUtil.getColumnIndex(_cursor, "filename");
      final int _cursorIndexOfText = CursorUtil.getColumnIndex(_cursor, "text");
      final int _cursorIndexOfIsParent = CursorUtil.getColumnIndex(_cursor, "isParent");
      final List<NomeMedia> _result = new ArrayList<NomeMedia>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeMedia _item;
        // A missing id column leaves the id as an empty string, while missing string columns stay
        // null and missing booleans stay false; with no isParent column, for example, every object
        // gets isParent false.
        String _tmpId = "";
        if (_cursorIndexOfId != -1) {
          final String _tmpId_c;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId_c = null;
          } else {
            _tmpId_c = _cursor.getString(_cursorIndexOfId);
          }
          _tmpId = _tmpId_c;
        }
        String _tmpName = null;
        if (_cursorIndexOfName != -1) {
          final String _tmpName_c;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName_c = null;
          } else {
            _tmpName_c = _cursor.getString(_cursorIndexOfName);
          }
          _tmpName = _tmpName_c;
        }
        String _tmpFilePath = null;
        if (_cursorIndexOfFilePath != -1) {
          final String _tmpFilePath_c;
          if (_cursor.isNull(_cursorIndexOfFilePath)) {
            _tmpFilePath_c = null;
          } else {
            _tmpFilePath_c = _cursor.getString(_cursorIndexOfFilePath);
          }
          _tmpFilePath = _tmpFilePath_c;
        }
        String _tmpTenantId = null;
        if (_cursorIndexOfTenantId != -1) {
          final String _tmpTenantId_c;
          if (_cursor.isNull(_cursorIndexOfTenantId)) {
            _tmpTenantId_c = null;
          } else {
            _tmpTenantId_c = _cursor.getString(_cursorIndexOfTenantId);
          }
          _tmpTenantId = _tmpTenantId_c;
        }
        String _tmpStoreNumber = null;
        if (_cursorIndexOfStoreNumber != -1) {
          final String _tmpStoreNumber_c;
          if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
            _tmpStoreNumber_c = null;
          } else {
            _tmpStoreNumber_c = _cursor.getString(_cursorIndexOfStoreNumber);
          }
          _tmpStoreNumber = _tmpStoreNumber_c;
        }
        String _tmpType = null;
        if (_cursorIndexOfType != -1) {
          final String _tmpType_c;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType_c = null;
          } else {
            _tmpType_c = _cursor.getString(_cursorIndexOfType);
          }
          _tmpType = _tmpType_c;
        }
        // Defaults to false when isRemoved is absent; when present, any nonzero integer reads as
        // true.
        boolean _tmpIsRemoved = false;
        if (_cursorIndexOfIsRemoved != -1) {
          final boolean _tmpIsRemoved_c;
          final int _tmpIsRemoved_c_int = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved_c = _tmpIsRemoved_c_int != 0;
          _tmpIsRemoved = _tmpIsRemoved_c;
        }
        String _tmpDescription = null;
        if (_cursorIndexOfDescription != -1) {
          final String _tmpDescription_c;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription_c = null;
          } else {
            _tmpDescription_c = _cursor.getString(_cursorIndexOfDescription);
          }
          _tmpDescription = _tmpDescription_c;
        }
        // length stays null both when the column is absent and when the row holds NULL, so callers
        // cannot tell the two cases apart.
        Long _tmpLength = null;
        if (_cursorIndexOfLength != -1) {
          final Long _tmpLength_c;
          if (_cursor.isNull(_cursorIndexOfLength)) {
            _tmpLength_c = null;
          } else {
            _tmpLength_c = _cursor.getLong(_cursorIndexOfLength);
          }
          _tmpLength = _tmpLength_c;
        }
        String _tmpMediaCategoryId = null;
        if (_cursorIndexOfMediaCategoryId != -1) {
          final String _tmpMediaCategoryId_c;
          if (_cursor.isNull(_cursorIndexOfMediaCategoryId)) {
            _tmpMediaCategoryId_c = null;
          } else {
            _tmpMediaCategoryId_c = _cursor.getString(_cursorIndexOfMediaCategoryId);
          }
          _tmpMediaCategoryId = _tmpMediaCategoryId_c;
        }
        String _tmpLayoutId = null;
        if (_cursorIndexOfLayoutId != -1) {
          final String _tmpLayoutId_c;
          if (_cursor.isNull(_cursorIndexOfLayoutId)) {
            _tmpLayoutId_c = null;
          } else {
            _tmpLayoutId_c = _cursor.getString(_cursorIndexOfLayoutId);
          }
          _tmpLayoutId = _tmpLayoutId_c;
        }
        String _tmpText = null;
        if (_cursorIndexOfText != -1) {
          final String _tmpText_c;
          if (_cursor.isNull(_cursorIndexOfText)) {
            _tmpText_c = null;
          } else {
            _tmpText_c = _cursor.getString(_cursorIndexOfText);
          }
          _tmpText = _tmpText_c;
        }
        boolean _tmpIsParent = false;
        if (_cursorIndexOfIsParent != -1) {
          final boolean _tmpIsParent_c;
          final int _tmpIsParent_c_int = _cursor.getInt(_cursorIndexOfIsParent);
          _tmpIsParent_c = _tmpIsParent_c_int != 0;
          _tmpIsParent = _tmpIsParent_c;
        }
        // Built with the same constructor-then-setters order as the single-table reads, using the
        // defaults for any column the join did not supply.
        _item = new NomeMedia(_tmpId, _tmpName, _tmpFilePath, _tmpTenantId, _tmpStoreNumber, _tmpType, _tmpIsRemoved, _tmpDescription, _tmpLength, _tmpMediaCategoryId);
        _item.setLayoutId(_tmpLayoutId);
        _item.setText(_tmpText);
        _item.setParent(_tmpIsParent);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NomeMedia> searchMediaByCategoryForItem(final String storeNumber, final String categoryId, final String variantParentId, final String query) {
    final String _sql = "SELECT * FROM NomeMedia nm     INNER JOIN ParentItem WHERE nm.storeNumber = ?     AND nm.categoryFilename = ?     AND ParentItem.name = ?     AND nm.itemFilename = ParentItem.filename     AND nm.mediaFilename = ? ORDER BY mediaFilename";
    final int _argCount = 4;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    _argIndex++;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    _argIndex++;
    if (variantParentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, variantParentId);
    }
    _argIndex++;
    // query is the fourth placeholder and fills the exact mediaFilename comparison.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // As in the other join reads, missing columns yield -1 and leave the field defaults in
      // place.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndex(_cursor, "filePath");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndex(_cursor, "tenantId");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndex(_cursor, "storeNumber");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndex(_cursor, "isRemoved");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
      final int _cursorIndexOfLength = CursorUtil.getColumnIndex(_cursor, "length");
      final int _cursorIndexOfMediaCategoryId = CursorUtil.getColumnIndex(_cursor, "mediaCategoryId");
      final int _cursorIndexOfLayoutId = CursorUtil.getColumnIndex(_cursor, "filename");
      final int _cursorIndexOfText = CursorUtil.getColumnIndex(_cursor, "text");
      final int _cursorIndexOfIsParent = CursorUtil.getColumnIndex(_cursor, "isParent");
      final List<NomeMedia> _result = new ArrayList<NomeMedia>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeMedia _item;
        // An absent id column again yields an empty-string id rather than null.
        String _tmpId = "";
        if (_cursorIndexOfId != -1) {
          final String _tmpId_c;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId_c = null;
          } else {
            _tmpId_c = _cursor.getString(_cursorIndexOfId);
          }
          _tmpId = _tmpId_c;
        }
        String _tmpName = null;
        if (_cursorIndexOfName != -1) {
          final String _tmpName_c;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName_c = null;
          } else {
            _tmpName_c = _cursor.getString(_cursorIndexOfName);
          }
          _tmpName = _tmpName_c;
        }
        String _tmpFilePath = null;
        if (_cursorIndexOfFilePath != -1) {
          final String _tmpFilePath_c;
          if (_cursor.isNull(_cursorIndexOfFilePath)) {
            _tmpFilePath_c = null;
          } else {
            _tmpFilePath_c = _cursor.getString(_cursorIndexOfFilePath);
          }
          _tmpFilePath = _tmpFilePath_c;
        }
        String _tmpTenantId = null;
        if (_cursorIndexOfTenantId != -1) {
          final String _tmpTenantId_c;
          if (_cursor.isNull(_cursorIndexOfTenantId)) {
            _tmpTenantId_c = null;
          } else {
            _tmpTenantId_c = _cursor.getString(_cursorIndexOfTenantId);
          }
          _tmpTenantId = _tmpTenantId_c;
        }
        String _tmpStoreNumber = null;
        if (_cursorIndexOfStoreNumber != -1) {
          final String _tmpStoreNumber_c;
          if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
            _tmpStoreNumber_c = null;
          } else {
            _tmpStoreNumber_c = _cursor.getString(_cursorIndexOfStoreNumber);
          }
          _tmpStoreNumber = _tmpStoreNumber_c;
        }
        String _tmpType = null;
        if (_cursorIndexOfType != -1) {
          final String _tmpType_c;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType_c = null;
          } else {
            _tmpType_c = _cursor.getString(_cursorIndexOfType);
          }
          _tmpType = _tmpType_c;
        }
        boolean _tmpIsRemoved = false;
        if (_cursorIndexOfIsRemoved != -1) {
          final boolean _tmpIsRemoved_c;
          final int _tmpIsRemoved_c_int = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved_c = _tmpIsRemoved_c_int != 0;
          _tmpIsRemoved = _tmpIsRemoved_c;
        }
        String _tmpDescription = null;
        if (_cursorIndexOfDescription != -1) {
          final String _tmpDescription_c;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription_c = null;
          } else {
            _tmpDescription_c = _cursor.getString(_cursorIndexOfDescription);
          }
          _tmpDescription = _tmpDescription_c;
        }
        Long _tmpLength = null;
        if (_cursorIndexOfLength != -1) {
          final Long _tmpLength_c;
          if (_cursor.isNull(_cursorIndexOfLength)) {
            _tmpLength_c = null;
          } else {
            _tmpLength_c = _cursor.getLong(_cursorIndexOfLength);
          }
          _tmpLength = _tmpLength_c;
        }
        String _tmpMediaCategoryId = null;
        if (_cursorIndexOfMediaCategoryId != -1) {
          final String _tmpMediaCategoryId_c;
          if (_cursor.isNull(_cursorIndexOfMediaCategoryId)) {
            _tmpMediaCategoryId_c = null;
          } else {
            _tmpMediaCategoryId_c = _cursor.getString(_cursorIndexOfMediaCategoryId);
          }
          _tmpMediaCategoryId = _tmpMediaCategoryId_c;
        }
        String _tmpLayoutId = null;
        if (_cursorIndexOfLayoutId != -1) {
          final String _tmpLayoutId_c;
          if (_cursor.isNull(_cursorIndexOfLayoutId)) {
            _tmpLayoutId_c = null;
          } else {
            _tmpLayoutId_c = _cursor.getString(_cursorIndexOfLayoutId);
          }
          _tmpLayoutId = _tmpLayoutId_c;
        }
        String _tmpText = null;
        if (_cursorIndexOfText != -1) {
          final String _tmpText_c;
          if (_cursor.isNull(_cursorIndexOfText)) {
            _tmpText_c = null;
          } else {
            _tmpText_c = _cursor.getString(_cursorIndexOfText);
          }
          _tmpText = _tmpText_c;
        }
        boolean _tmpIsParent = false;
        if (_cursorIndexOfIsParent != -1) {
          final boolean _tmpIsParent_c;
          final int _tmpIsParent_c_int = _cursor.getInt(_cursorIndexOfIsParent);
          _tmpIsParent_c = _tmpIsParent_c_int != 0;
          _tmpIsParent = _tmpIsParent_c;
        }
        _item = new NomeMedia(_tmpId, _tmpName, _tmpFilePath, _tmpTenantId, _tmpStoreNumber, _tmpType, _tmpIsRemoved, _tmpDescription, _tmpLength, _tmpMediaCategoryId);
        _item.setLayoutId(_tmpLayoutId);
        _item.setText(_tmpText);
        _item.setParent(_tmpIsParent);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NomeMedia> searchItems(final String storeNumber, final String categoryId, final String query) {
    final String _sql = "SELECT * FROM NomeMedia nm     INNER JOIN ParentItem i     INNER JOIN Category c WHERE nm.storeNumber = ?     AND (i.name LIKE ? || '%' OR i.name LIKE '%' || ? || '%')     AND nm.itemFilename = i.filename     AND nm.categoryFilename = c.filename     AND nm.categoryFilename = ? ORDER BY i.name";
    final int _argCount = 4;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Arguments are bound in placeholder order, not parameter order: storeNumber, then query
    // twice, then categoryId last.
    int _argIndex = 1;
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    _argIndex++;
    // First copy of query, used for the starts-with pattern. A null query makes NULL || '%'
    // evaluate to NULL, so neither LIKE test can match and the result is empty.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex++;
    // Second copy of query, for the contains pattern; the placeholder needs its own binding even
    // though the value is the same.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex++;
    // categoryId fills the fourth placeholder, the final nm.categoryFilename comparison.
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column lookups tolerate absence here too, because the three-table SELECT * is read by
      // name.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndex(_cursor, "filePath");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndex(_cursor, "tenantId");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndex(_cursor, "storeNumber");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndex(_cursor, "isRemoved");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
      final int _cursorIndexOfLength = CursorUtil.getColumnIndex(_cursor, "length");
      final int _cursorIndexOfMediaCategoryId = CursorUtil.getColumnIndex(_cursor, "mediaCategoryId");
      final int _cursorIndexOfLayoutId = CursorUtil.getColumnIndex(_cursor, "filename");
      final int _cursorIndexOfText = CursorUtil.getColumnIndex(_cursor, "text");
      final int _cursorIndexOfIsParent = CursorUtil.getColumnIndex(_cursor, "isParent");
      final List<NomeMedia> _result = new ArrayList<NomeMedia>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeMedia _item;
        String _tmpId = "";
        if (_cursorIndexOfId != -1) {
          final String _tmpId_c;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId_c = null;
          } else {
            _tmpId_c = _cursor.getString(_cursorIndexOfId);
          }
          _tmpId = _tmpId_c;
        }
        String _tmpName = null;
        if (_cursorIndexOfName != -1) {
          final String _tmpName_c;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName_c = null;
          } else {
            _tmpName_c = _cursor.getString(_cursorIndexOfName);
          }
          _tmpName = _tmpName_c;
        }
        String _tmpFilePath = null;
        if (_cursorIndexOfFilePath != -1) {
          final String _tmpFilePath_c;
          if (_cursor.isNull(_cursorIndexOfFilePath)) {
            _tmpFilePath_c = null;
          } else {
            _tmpFilePath_c = _cursor.getString(_cursorIndexOfFilePath);
          }
          _tmpFilePath = _tmpFilePath_c;
        }
        String _tmpTenantId = null;
        if (_cursorIndexOfTenantId != -1) {
          final String _tmpTenantId_c;
          if (_cursor.isNull(_cursorIndexOfTenantId)) {
            _tmpTenantId_c = null;
          } else {
            _tmpTenantId_c = _cursor.getString(_cursorIndexOfTenantId);
          }
          _tmpTenantId = _tmpTenantId_c;
        }
        String _tmpStoreNumber = null;
        if (_cursorIndexOfStoreNumber != -1) {
          final String _tmpStoreNumber_c;
          if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
            _tmpStoreNumber_c = null;
          } else {
            _tmpStoreNumber_c = _cursor.getString(_cursorIndexOfStoreNumber);
          }
          _tmpStoreNumber = _tmpStoreNumber_c;
        }
        String _tmpType = null;
        if (_cursorIndexOfType != -1) {
          final String _tmpType_c;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType_c = null;
          } else {
            _tmpType_c = _cursor.getString(_cursorIndexOfType);
          }
          _tmpType = _tmpType_c;
        }
        boolean _tmpIsRemoved = false;
        if (_cursorIndexOfIsRemoved != -1) {
          final boolean _tmpIsRemoved_c;
          final int _tmpIsRemoved_c_int = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved_c = _tmpIsRemoved_c_int != 0;
          _tmpIsRemoved = _tmpIsRemoved_c;
        }
        String _tmpDescription = null;
        if (_cursorIndexOfDescription != -1) {
          final String _tmpDescription_c;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription_c = null;
          } else {
            _tmpDescription_c = _cursor.getString(_cursorIndexOfDescription);
          }
          _tmpDescription = _tmpDescription_c;
        }
        Long _tmpLength = null;
        if (_cursorIndexOfLength != -1) {
          final Long _tmpLength_c;
          if (_cursor.isNull(_cursorIndexOfLength)) {
            _tmpLength_c = null;
          } else {
            _tmpLength_c = _cursor.getLong(_cursorIndexOfLength);
          }
          _tmpLength = _tmpLength_c;
        }
        String _tmpMediaCategoryId = null;
        if (_cursorIndexOfMediaCategoryId != -1) {
          final String _tmpMediaCategoryId_c;
          if (_cursor.isNull(_cursorIndexOfMediaCategoryId)) {
            _tmpMediaCategoryId_c = null;
          } else {
            _tmpMediaCategoryId_c = _cursor.getString(_cursorIndexOfMediaCategoryId);
          }
          _tmpMediaCategoryId = _tmpMediaCategoryId_c;
        }
        String _tmpLayoutId = null;
        if (_cursorIndexOfLayoutId != -1) {
          final String _tmpLayoutId_c;
          if (_cursor.isNull(_cursorIndexOfLayoutId)) {
            _tmpLayoutId_c = null;
          } else {
            _tmpLayoutId_c = _cursor.getString(_cursorIndexOfLayoutId);
          }
          _tmpLayoutId = _tmpLayoutId_c;
        }
        String _tmpText = null;
        if (_cursorIndexOfText != -1) {
          final String _tmpText_c;
          if (_cursor.isNull(_cursorIndexOfText)) {
            _tmpText_c = null;
          } else {
            _tmpText_c = _cursor.getString(_cursorIndexOfText);
          }
          _tmpText = _tmpText_c;
        }
        boolean _tmpIsParent = false;
        if (_cursorIndexOfIsParent != -1) {
          final boolean _tmpIsParent_c;
          final int _tmpIsParent_c_int = _cursor.getInt(_cursorIndexOfIsParent);
          _tmpIsParent_c = _tmpIsParent_c_int != 0;
          _tmpIsParent = _tmpIsParent_c;
        }
        // Each joined row becomes one NomeMedia; if a media row matches several Category rows with
        // the same filename, it appears once per match.
        _item = new NomeMedia(_tmpId, _tmpName, _tmpFilePath, _tmpTenantId, _tmpStoreNumber, _tmpType, _tmpIsRemoved, _tmpDescription, _tmpLength, _tmpMediaCategoryId);
        _item.setLayoutId(_tmpLayoutId);
        _item.setText(_tmpText);
        _item.setParent(_tmpIsParent);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NomeMedia> getAllMediaIn(final String storeNumber, final List<String> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM NomeMedia WHERE storeNumber = ");
    _stringBuilder.append("?");
    _stringBuilder.append("     AND filename IN(");
    // A null list still gets one placeholder, bound to NULL below; filename IN(NULL) matches
    // nothing, so the result is then empty.
    final int _inputSize1 = ids == null ? 1 : ids.size();
    // Writes comma-separated placeholders: three ids produce IN(?,?,?), so the final SQL ends with
    // IN(?,?,?) and a trailing space.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize1);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    // One argument for storeNumber plus one per id: three ids give four arguments, bound at
    // positions 1 to 4.
    final int _argCount = 1 + _inputSize1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    _argIndex++;
    if (ids == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      // Each id takes the next position after storeNumber in list order; a null entry binds NULL
      // and never matches, while duplicate ids do not duplicate rows.
      for (String _item : ids) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // This method uses the throwing lookups, so the table must still contain every mapped
      // column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
      final int _cursorIndexOfMediaCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaCategoryId");
      final int _cursorIndexOfLayoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfIsParent = CursorUtil.getColumnIndexOrThrow(_cursor, "isParent");
      final List<NomeMedia> _result = new ArrayList<NomeMedia>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeMedia _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final String _tmpTenantId;
        if (_cursor.isNull(_cursorIndexOfTenantId)) {
          _tmpTenantId = null;
        } else {
          _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final boolean _tmpIsRemoved;
        final int _tmpIsRemoved_int = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmpIsRemoved_int != 0;
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final Long _tmpLength;
        if (_cursor.isNull(_cursorIndexOfLength)) {
          _tmpLength = null;
        } else {
          _tmpLength = _cursor.getLong(_cursorIndexOfLength);
        }
        final String _tmpMediaCategoryId;
        if (_cursor.isNull(_cursorIndexOfMediaCategoryId)) {
          _tmpMediaCategoryId = null;
        } else {
          _tmpMediaCategoryId = _cursor.getString(_cursorIndexOfMediaCategoryId);
        }
        final String _tmpLayoutId;
        if (_cursor.isNull(_cursorIndexOfLayoutId)) {
          _tmpLayoutId = null;
        } else {
          _tmpLayoutId = _cursor.getString(_cursorIndexOfLayoutId);
        }
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final boolean _tmpIsParent;
        final int _tmpIsParent_int = _cursor.getInt(_cursorIndexOfIsParent);
        _tmpIsParent = _tmpIsParent_int != 0;
        _item = new NomeMedia(_tmpId, _tmpName, _tmpFilePath, _tmpTenantId, _tmpStoreNumber, _tmpType, _tmpIsRemoved, _tmpDescription, _tmpLength, _tmpMediaCategoryId);
        _item.setLayoutId(_tmpLayoutId);
        _item.setText(_tmpText);
        _item.setParent(_tmpIsParent);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public NomeMedia getMediaItem(final String mediaId) {
    final String _sql = "SELECT * FROM NomeMedia WHERE filename = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (mediaId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mediaId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
      final int _cursorIndexOfMediaCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaCategoryId");
      final int _cursorIndexOfLayoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfIsParent = CursorUtil.getColumnIndexOrThrow(_cursor, "isParent");
      final NomeMedia _result;
      // moveToFirst is false for an empty result, which leads to the null return below.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final String _tmpTenantId;
        if (_cursor.isNull(_cursorIndexOfTenantId)) {
          _tmpTenantId = null;
        } else {
          _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final boolean _tmpIsRemoved;
        final int _tmpIsRemoved_int = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmpIsRemoved_int != 0;
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final Long _tmpLength;
        if (_cursor.isNull(_cursorIndexOfLength)) {
          _tmpLength = null;
        } else {
          _tmpLength = _cursor.getLong(_cursorIndexOfLength);
        }
        final String _tmpMediaCategoryId;
        if (_cursor.isNull(_cursorIndexOfMediaCategoryId)) {
          _tmpMediaCategoryId = null;
        } else {
          _tmpMediaCategoryId = _cursor.getString(_cursorIndexOfMediaCategoryId);
        }
        final String _tmpLayoutId;
        if (_cursor.isNull(_cursorIndexOfLayoutId)) {
          _tmpLayoutId = null;
        } else {
          _tmpLayoutId = _cursor.getString(_cursorIndexOfLayoutId);
        }
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final boolean _tmpIsParent;
        final int _tmpIsParent_int = _cursor.getInt(_cursorIndexOfIsParent);
        _tmpIsParent = _tmpIsParent_int != 0;
        // The single result is built with the same constructor-then-setters order as the list
        // readers.
        _result = new NomeMedia(_tmpId, _tmpName, _tmpFilePath, _tmpTenantId, _tmpStoreNumber, _tmpType, _tmpIsRemoved, _tmpDescription, _tmpLength, _tmpMediaCategoryId);
        _result.setLayoutId(_tmpLayoutId);
        _result.setText(_tmpText);
        _result.setParent(_tmpIsParent);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Long getMediaItemLength(final String mediaId) {
    final String _sql = "SELECT length FROM NomeMedia WHERE filename = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (mediaId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mediaId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      // With no row, moveToFirst fails and the result is null; otherwise column 0 holds the
      // selected length.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Long getTotalMediaLength(final String storeNumber) {
    final String _sql = "SELECT SUM(length) FROM NomeMedia WHERE storeNumber = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      if (_cursor.moveToFirst()) {
        // The NULL check matters here because SUM returns NULL, not 0, when it has no values to
        // add.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getTotalNumberOfMedia(final String storeNumber) {
    final String _sql = "SELECT COUNT(*) FROM NomeMedia WHERE storeNumber = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // The count is read with getInt, so it is returned as an int.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NomeMedia> findAll() {
    final String _sql = "SELECT * FROM NomeMedia";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
      final int _cursorIndexOfMediaCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaCategoryId");
      final int _cursorIndexOfLayoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfIsParent = CursorUtil.getColumnIndexOrThrow(_cursor, "isParent");
      final List<NomeMedia> _result = new ArrayList<NomeMedia>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeMedia _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final String _tmpTenantId;
        if (_cursor.isNull(_cursorIndexOfTenantId)) {
          _tmpTenantId = null;
        } else {
          _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final boolean _tmpIsRemoved;
        final int _tmpIsRemoved_int = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmpIsRemoved_int != 0;
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final Long _tmpLength;
        if (_cursor.isNull(_cursorIndexOfLength)) {
          _tmpLength = null;
        } else {
          _tmpLength = _cursor.getLong(_cursorIndexOfLength);
        }
        final String _tmpMediaCategoryId;
        if (_cursor.isNull(_cursorIndexOfMediaCategoryId)) {
          _tmpMediaCategoryId = null;
        } else {
          _tmpMediaCategoryId = _cursor.getString(_cursorIndexOfMediaCategoryId);
        }
        final String _tmpLayoutId;
        if (_cursor.isNull(_cursorIndexOfLayoutId)) {
          _tmpLayoutId = null;
        } else {
          _tmpLayoutId = _cursor.getString(_cursorIndexOfLayoutId);
        }
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final boolean _tmpIsParent;
        final int _tmpIsParent_int = _cursor.getInt(_cursorIndexOfIsParent);
        _tmpIsParent = _tmpIsParent_int != 0;
        _item = new NomeMedia(_tmpId, _tmpName, _tmpFilePath, _tmpTenantId, _tmpStoreNumber, _tmpType, _tmpIsRemoved, _tmpDescription, _tmpLength, _tmpMediaCategoryId);
        _item.setLayoutId(_tmpLayoutId);
        _item.setText(_tmpText);
        _item.setParent(_tmpIsParent);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    int _argIndex = 1;
    try {
      // The transaction opens after the statement is acquired, so a failure in begin still reaches
      // the release below.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public void insert(final NomeMedia obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNomeMedia.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final NomeMedia... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNomeMedia.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends NomeMedia> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNomeMedia.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final NomeMedia obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfNomeMedia.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final NomeMedia obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfNomeMedia.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
