/*
 * Stores and reads NomeMediaCategory rows through Room. The constructor builds five reusable
 * statements: two inserts, a delete, an update and a clear-table statement. Each write method
 * hands its object to one of them, and each read runs SQL and copies every cursor row into a new
 * NomeMediaCategory. Methods returning Object are suspend functions run through CoroutinesRoom and
 * can be cancelled; the others block the calling thread. Most reads filter by store number and
 * tenant id and skip rows whose isRemoved flag is set, and several join NomeMedia and
 * NomeMediaItemAssoc so a category comes back only when live media match. Every write, and every
 * read except findAll, runs in a transaction committed only when the body finishes without
 * throwing.
 */
package com.bridabex.goops.database.media.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.bridabex.goops.database.media.NomeMediaCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Each field is assigned once in the constructor and never replaced. The adapters acquire their
 * compiled statement at the start of each call and release it at the end, so one instance serves
 * every call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NomeMediaCategoryDao_Impl extends NomeMediaCategoryDao {
  // Every query, transaction and adapter in this class goes through this one database.
  private final RoomDatabase __db;

  // Used by insert(single) and insertAll. With INSERT OR REPLACE, a row that collides with an
  // existing one on a uniqueness constraint deletes the old row instead of raising an error.
  private final EntityInsertionAdapter __insertionAdapterOfNomeMediaCategory;

  // Used only by the varargs insert. With INSERT OR ABORT, a constraint conflict throws, and
  // because the caller never marks its transaction successful, rows already inserted in the same
  // batch are rolled back.
  private final EntityInsertionAdapter __insertionAdapterOfNomeMediaCategory_1;

  // Deletes by id alone, so two objects with the same id but different other fields delete the
  // same row.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNomeMediaCategory;

  // Writes all eight columns of the row whose id matches the object's id.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfNomeMediaCategory;

  // One statement with no parameters, shared across calls to nukeTable.
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  // Builds only the adapter objects. Each SQL string is compiled when its adapter first acquires a
  // statement, not here.
  public NomeMediaCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNomeMediaCategory = new EntityInsertionAdapter<NomeMediaCategory>(__db) {
      @Override
      protected String createQuery() {
        // The column list fixes placeholder positions 1 to 8, and the bind method below must use
        // the same numbering. Adding or reordering a column means changing both the SQL and every
        // bind index.
        return "INSERT OR REPLACE INTO `NomeMediaCategory` (`id`,`name`,`description`,`isRemoved`,`isExpanded`,`parentId`,`storeNumber`,`tenantId`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, NomeMediaCategory value) {
        // The id is bound with no null branch, unlike the other text columns, so getId must return
        // a value here.
        statement.bindString(1, value.getId());
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getDescription());
        }
        // SQLite has no boolean type, so isRemoved is stored as an integer: true becomes 1, false
        // becomes 0.
        final int _tmp = value.isRemoved() ? 1 : 0;
        statement.bindLong(4, _tmp);
        // isExpanded is a nullable Boolean with three states: null is written as SQL NULL, true as
        // 1, false as 0. Keeping NULL distinct from 0 lets the read path restore null rather than
        // false.
        final Integer _tmp_1;
        if (value.isExpanded() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isExpanded() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_1);
        }
        if (value.getParentId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getParentId());
        }
        if (value.getStoreNumber() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getStoreNumber());
        }
        if (value.getTenantId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getTenantId());
        }
      }
    };
    // Binding matches the REPLACE adapter position for position; only the conflict clause in its
    // SQL differs.
    this.__insertionAdapterOfNomeMediaCategory_1 = new EntityInsertionAdapter<NomeMediaCategory>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `NomeMediaCategory` (`id`,`name`,`description`,`isRemoved`,`isExpanded`,`parentId`,`storeNumber`,`tenantId`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, NomeMediaCategory value) {
        statement.bindString(1, value.getId());
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getDescription());
        }
        final int _tmp = value.isRemoved() ? 1 : 0;
        statement.bindLong(4, _tmp);
        final Integer _tmp_1;
        if (value.isExpanded() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isExpanded() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_1);
        }
        if (value.getParentId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getParentId());
        }
        if (value.getStoreNumber() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getStoreNumber());
        }
        if (value.getTenantId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getTenantId());
        }
      }
    };
    this.__deletionAdapterOfNomeMediaCategory = new EntityDeletionOrUpdateAdapter<NomeMediaCategory>(__db) {
      @Override
      protected String createQuery() {
        // Only the id is bound, so the rest of the passed object plays no part in which row is
        // removed.
        return "DELETE FROM `NomeMediaCategory` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, NomeMediaCategory value) {
        statement.bindString(1, value.getId());
      }
    };
    this.__updateAdapterOfNomeMediaCategory = new EntityDeletionOrUpdateAdapter<NomeMediaCategory>(__db) {
      @Override
      protected String createQuery() {
        // The SET list repeats all eight columns, including id, and the WHERE clause adds a ninth
        // placeholder for the key that selects the row.
        return "UPDATE OR ABORT `NomeMediaCategory` SET `id` = ?,`name` = ?,`description` = ?,`isRemoved` = ?,`isExpanded` = ?,`parentId` = ?,`storeNumber` = ?,`tenantId` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, NomeMediaCategory value) {
        // Positions 1 to 8 follow the same order and null handling as the insert bind.
        statement.bindString(1, value.getId());
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getDescription());
        }
        final int _tmp = value.isRemoved() ? 1 : 0;
        statement.bindLong(4, _tmp);
        final Integer _tmp_1;
        if (value.isExpanded() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isExpanded() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_1);
        }
        if (value.getParentId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getParentId());
        }
        if (value.getStoreNumber() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getStoreNumber());
        }
        if (value.getTenantId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getTenantId());
        }
        // The WHERE key is the object's own id, so position 1 rewrites id with the value it
        // already has. If no row has that id, the statement changes nothing and raises no error.
        statement.bindString(9, value.getId());
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so rows of every store and tenant are deleted, whether flagged
        // removed or not.
        final String _query = "DELETE FROM NomeMediaCategory";
        return _query;
      }
    };
  }

  // No type converters are needed, because every column maps inline to a String, a 0/1 integer or
  // a nullable integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Suspend query that returns categories with at least one live NomeMedia whose name matches the
  // pattern, limited to one store and tenant. Parameter order differs from placeholder order:
  // query binds at 1, storeNumber at 2, tenantId at 3.
  @Override
  public Object filterCategoriesByItems(final String storeNumber, final String query,
      final String tenantId, final Continuation<? super List<NomeMediaCategory>> arg3) {
    // GROUP BY category.id collapses the join: a category with three matching media would yield
    // three joined rows but appears once. The pattern is passed to LIKE unchanged, so callers must
    // supply wildcards; with "%cam%", a media named "Camera" matches, because SQLite LIKE ignores
    // ASCII case. COLLATE NOCASE sits after the tenantId placeholder and so applies only to that
    // comparison.
    final String _sql = "SELECT category.* FROM NomeMediaCategory category INNER JOIN NomeMedia media ON category.id=media.mediaCategoryId WHERE media.name LIKE?  AND category.isRemoved = 0 AND media.isRemoved=0 AND Category.storeNumber=? AND Category.tenantId=? COLLATE NOCASE GROUP BY category.id";
    // The slot count, 3, must equal the number of ? placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Unlike the other arguments, query is bound with no null branch.
    _statement.bindString(_argIndex, query);
    _argIndex = 2;
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    _argIndex = 3;
    if (tenantId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tenantId);
    }
    // Lets cancellation of the calling coroutine interrupt the SQLite query while it runs.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing true tells Room the callable opens its own transaction, so Room runs it on its
    // transaction dispatcher. The continuation resumes the caller with the list or with any
    // exception thrown.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<NomeMediaCategory>>() {
      @Override
      public List<NomeMediaCategory> call() throws Exception {
        // The read happens in a transaction, so every row comes from one consistent state of the
        // database even if writes run on other threads.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Column positions are looked up by name once, before the loop. If any of the eight
            // columns is missing from the result, the method throws instead of reading the wrong
            // column.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
            final int _cursorIndexOfIsExpanded = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpanded");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
            final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
            // The list is sized to the cursor's row count up front; an empty result gives an empty
            // list, never null.
            final List<NomeMediaCategory> _result = new ArrayList<NomeMediaCategory>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final NomeMediaCategory _item;
              final String _tmpId;
              // The id is read with no null check, matching the insert path, which never writes
              // NULL here.
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final boolean _tmpIsRemoved;
              final int _tmp;
              // Any non-zero integer counts as true: a stored 1 or 2 both become true, and 0
              // becomes false.
              _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
              _tmpIsRemoved = _tmp != 0;
              final Boolean _tmpIsExpanded;
              final Integer _tmp_1;
              // A NULL column stays null instead of collapsing to false, so a category saved with
              // isExpanded null reads back as null.
              if (_cursor.isNull(_cursorIndexOfIsExpanded)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsExpanded);
              }
              if (_tmp_1 == null) {
                _tmpIsExpanded = null;
              } else {
                _tmpIsExpanded = _tmp_1 != 0;
              }
              final String _tmpParentId;
              if (_cursor.isNull(_cursorIndexOfParentId)) {
                _tmpParentId = null;
              } else {
                _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
              }
              final String _tmpStoreNumber;
              if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
                _tmpStoreNumber = null;
              } else {
                _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
              }
              final String _tmpTenantId;
              if (_cursor.isNull(_cursorIndexOfTenantId)) {
                _tmpTenantId = null;
              } else {
                _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
              }
              _item = new NomeMediaCategory(_tmpId,_tmpName,_tmpDescription,_tmpIsRemoved,_tmpIsExpanded,_tmpParentId,_tmpStoreNumber,_tmpTenantId);
              _result.add(_item);
            }
            // Marking success before returning makes endTransaction commit; skipping it would roll
            // back. For a pure read, that has no effect on the data.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Closing the cursor and releasing the query in finally keeps a mapping exception from
            // leaking either. A released RoomSQLiteQuery goes back to Room's shared pool and must
            // not be touched again.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, arg3);
  }

  // Suspend query that matches on the category's own name, not on media names. With no join, each
  // row is already a single category and no grouping is needed. Bind order is query, storeNumber,
  // tenantId.
  @Override
  public Object filterCategoriesByQuery(final String query, final String storeNumber,
      final String tenantId, final Continuation<? super List<NomeMediaCategory>> arg3) {
    // Here too COLLATE NOCASE attaches only to the tenantId comparison, and the isRemoved filter
    // follows it.
    final String _sql = "SELECT * FROM NomeMediaCategory WHERE name LIKE?  AND storeNumber=? AND tenantId=?  COLLATE NOCASE AND isRemoved=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, query);
    _argIndex = 2;
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    _argIndex = 3;
    if (tenantId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tenantId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Same dispatch as the other suspend reads: a transaction-dispatched callable that the
    // continuation resumes with the result.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<NomeMediaCategory>>() {
      @Override
      public List<NomeMediaCategory> call() throws Exception {
        __db.beginTransaction();
        try {
          // The cursor exposes only NomeMediaCategory columns, because the query selects from that
          // table alone.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
            final int _cursorIndexOfIsExpanded = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpanded");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
            final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
            // One NomeMediaCategory is built per cursor row, in the table's row order; the SQL has
            // no ORDER BY.
            final List<NomeMediaCategory> _result = new ArrayList<NomeMediaCategory>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final NomeMediaCategory _item;
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final boolean _tmpIsRemoved;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
              _tmpIsRemoved = _tmp != 0;
              final Boolean _tmpIsExpanded;
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfIsExpanded)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsExpanded);
              }
              if (_tmp_1 == null) {
                _tmpIsExpanded = null;
              } else {
                _tmpIsExpanded = _tmp_1 != 0;
              }
              final String _tmpParentId;
              if (_cursor.isNull(_cursorIndexOfParentId)) {
                _tmpParentId = null;
              } else {
                _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
              }
              final String _tmpStoreNumber;
              if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
                _tmpStoreNumber = null;
              } else {
                _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
              }
              final String _tmpTenantId;
              if (_cursor.isNull(_cursorIndexOfTenantId)) {
                _tmpTenantId = null;
              } else {
                _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
              }
              _item = new NomeMediaCategory(_tmpId,_tmpName,_tmpDescription,_tmpIsRemoved,_tmpIsExpanded,_tmpParentId,_tmpStoreNumber,_tmpTenantId);
              _result.add(_item);
            }
            // The commit only ends the read transaction; no data changes.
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
    }, arg3);
  }

  // Blocking query for categories whose own name matches the pattern and that hold live media
  // linked, through a live NomeMediaItemAssoc row, to the given variantParentId. Bind order is
  // query, variantParentId, storeNumber, tenantId, unlike the parameter order.
  @Override
  public List<NomeMediaCategory> filterCategoriesByQueryWithItem(String storeNumber, String query,
      String variantParentId, String tenantId) {
    // Two inner joins require a live media row and a live association row; a category missing
    // either is dropped. Example: category A with two media both linked to the variant yields two
    // joined rows, and GROUP BY reduces them to one A.
    final String _sql = "SELECT category.* FROM NomeMediaCategory category INNER JOIN NomeMedia media ON category.id=media.mediaCategoryId INNER JOIN NomeMediaItemAssoc mediaItemAssoc ON media.id=mediaItemAssoc.mediaId WHERE category.name LIKE?  AND mediaItemAssoc.variantParentId=? AND category.isRemoved = 0 AND media.isRemoved=0 AND mediaItemAssoc.isRemoved=0  AND Category.storeNumber=?  AND Category.tenantId=? COLLATE NOCASE GROUP BY category.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindString(_argIndex, query);
    _argIndex = 2;
    // A null variantParentId binds SQL NULL, and "= NULL" is never true in SQL, so the result is
    // then empty.
    if (variantParentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, variantParentId);
    }
    _argIndex = 3;
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    _argIndex = 4;
    if (tenantId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tenantId);
    }
    // Fails fast when called inside a suspending Room transaction, where a blocking call on this
    // thread could deadlock waiting for the connection.
    __db.assertNotSuspendingTransaction();
    // Opening the transaction before the query keeps the joined tables consistent with each other
    // for the whole read.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfIsExpanded = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpanded");
        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
        final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
        final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
        // Rows are mapped with the same null and 0/1 rules as the suspend reads.
        final List<NomeMediaCategory> _result = new ArrayList<NomeMediaCategory>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final NomeMediaCategory _item;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final boolean _tmpIsRemoved;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp != 0;
          final Boolean _tmpIsExpanded;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsExpanded)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsExpanded);
          }
          if (_tmp_1 == null) {
            _tmpIsExpanded = null;
          } else {
            _tmpIsExpanded = _tmp_1 != 0;
          }
          final String _tmpParentId;
          if (_cursor.isNull(_cursorIndexOfParentId)) {
            _tmpParentId = null;
          } else {
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
          }
          final String _tmpStoreNumber;
          if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
            _tmpStoreNumber = null;
          } else {
            _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
          }
          final String _tmpTenantId;
          if (_cursor.isNull(_cursorIndexOfTenantId)) {
            _tmpTenantId = null;
          } else {
            _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
          }
          _item = new NomeMediaCategory(_tmpId,_tmpName,_tmpDescription,_tmpIsRemoved,_tmpIsExpanded,_tmpParentId,_tmpStoreNumber,_tmpTenantId);
          _result.add(_item);
        }
        // The commit ends the read transaction; any exception thrown while mapping skips it, and
        // endTransaction rolls back instead.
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

  // Blocking query like filterCategoriesByQueryWithItem, with two differences: the pattern is
  // matched against media names, not the category name, and the association is matched on itemId,
  // not variantParentId.
  @Override
  public List<NomeMediaCategory> filterCategoriesForItem(String storeNumber, String query,
      String itemId, String tenantId) {
    // Example: a category named "Audio" holding a live media "Speaker" linked to the item is
    // returned for "%speak%", though its own name does not match.
    final String _sql = "SELECT category.* FROM NomeMediaCategory category INNER JOIN NomeMedia media ON category.id=media.mediaCategoryId INNER JOIN NomeMediaItemAssoc mediaItemAssoc ON media.id=mediaItemAssoc.mediaId WHERE media.name LIKE?  AND mediaItemAssoc.itemId=? AND category.isRemoved = 0 AND media.isRemoved=0 AND mediaItemAssoc.isRemoved=0  AND Category.storeNumber=?  AND Category.tenantId=? COLLATE NOCASE GROUP BY category.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindString(_argIndex, query);
    _argIndex = 2;
    // As with the variant filter, a null itemId binds NULL and no association row can match it.
    if (itemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemId);
    }
    _argIndex = 3;
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    _argIndex = 4;
    if (tenantId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tenantId);
    }
    // Blocks the calling thread, so it must not be reached from a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfIsExpanded = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpanded");
        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
        final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
        final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
        // Distinct categories after grouping, one object each.
        final List<NomeMediaCategory> _result = new ArrayList<NomeMediaCategory>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final NomeMediaCategory _item;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final boolean _tmpIsRemoved;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp != 0;
          final Boolean _tmpIsExpanded;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsExpanded)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsExpanded);
          }
          if (_tmp_1 == null) {
            _tmpIsExpanded = null;
          } else {
            _tmpIsExpanded = _tmp_1 != 0;
          }
          final String _tmpParentId;
          if (_cursor.isNull(_cursorIndexOfParentId)) {
            _tmpParentId = null;
          } else {
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
          }
          final String _tmpStoreNumber;
          if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
            _tmpStoreNumber = null;
          } else {
            _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
          }
          final String _tmpTenantId;
          if (_cursor.isNull(_cursorIndexOfTenantId)) {
            _tmpTenantId = null;
          } else {
            _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
          }
          _item = new NomeMediaCategory(_tmpId,_tmpName,_tmpDescription,_tmpIsRemoved,_tmpIsExpanded,_tmpParentId,_tmpStoreNumber,_tmpTenantId);
          _result.add(_item);
        }
        // Committing has no effect on the data, since nothing was written.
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

  // Returns every row with no store, tenant or isRemoved filter, so rows flagged removed are
  // included. An empty table gives an empty list.
  @Override
  public List<NomeMediaCategory> findAll() {
    final String _sql = "SELECT * FROM NomeMediaCategory";
    // No placeholders, so zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Unlike the other reads, this query opens no transaction; it reads with the database's
    // default per-statement isolation.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final int _cursorIndexOfIsExpanded = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpanded");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final List<NomeMediaCategory> _result = new ArrayList<NomeMediaCategory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeMediaCategory _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final boolean _tmpIsRemoved;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp != 0;
        final Boolean _tmpIsExpanded;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsExpanded)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsExpanded);
        }
        if (_tmp_1 == null) {
          _tmpIsExpanded = null;
        } else {
          _tmpIsExpanded = _tmp_1 != 0;
        }
        final String _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpTenantId;
        if (_cursor.isNull(_cursorIndexOfTenantId)) {
          _tmpTenantId = null;
        } else {
          _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
        }
        _item = new NomeMediaCategory(_tmpId,_tmpName,_tmpDescription,_tmpIsRemoved,_tmpIsExpanded,_tmpParentId,_tmpStoreNumber,_tmpTenantId);
        _result.add(_item);
      }
      // No commit step here, because no transaction was opened.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking query with no name pattern: every live category in the store and tenant that holds
  // live media linked through a live association to the variantParentId.
  @Override
  public List<NomeMediaCategory> getCategoriesForItem(final String storeNumber,
      final String variantParentId, final String tenantId) {
    // The same join and grouping as the item filters, minus the LIKE clause, so three placeholders
    // instead of four.
    final String _sql = "SELECT category.* FROM NomeMediaCategory category INNER JOIN NomeMedia media ON category.id=media.mediaCategoryId INNER JOIN NomeMediaItemAssoc mediaItemAssoc ON media.id=mediaItemAssoc.mediaId WHERE mediaItemAssoc.variantParentId=? AND category.isRemoved = 0 AND media.isRemoved=0 AND mediaItemAssoc.isRemoved=0  AND Category.storeNumber=? AND Category.tenantId=? COLLATE NOCASE GROUP BY category.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // variantParentId takes slot 1 even though it is the second parameter.
    int _argIndex = 1;
    if (variantParentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, variantParentId);
    }
    _argIndex = 2;
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    _argIndex = 3;
    if (tenantId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tenantId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfIsExpanded = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpanded");
        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
        final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
        final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
        // A variant with no linked live media gives an empty list.
        final List<NomeMediaCategory> _result = new ArrayList<NomeMediaCategory>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final NomeMediaCategory _item;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final boolean _tmpIsRemoved;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp != 0;
          final Boolean _tmpIsExpanded;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsExpanded)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsExpanded);
          }
          if (_tmp_1 == null) {
            _tmpIsExpanded = null;
          } else {
            _tmpIsExpanded = _tmp_1 != 0;
          }
          final String _tmpParentId;
          if (_cursor.isNull(_cursorIndexOfParentId)) {
            _tmpParentId = null;
          } else {
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
          }
          final String _tmpStoreNumber;
          if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
            _tmpStoreNumber = null;
          } else {
            _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
          }
          final String _tmpTenantId;
          if (_cursor.isNull(_cursorIndexOfTenantId)) {
            _tmpTenantId = null;
          } else {
            _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
          }
          _item = new NomeMediaCategory(_tmpId,_tmpName,_tmpDescription,_tmpIsRemoved,_tmpIsExpanded,_tmpParentId,_tmpStoreNumber,_tmpTenantId);
          _result.add(_item);
        }
        // Committing the read-only transaction changes no data.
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

  // Looks up one category by id and returns null either when none exists or when it is flagged
  // removed.
  @Override
  public NomeMediaCategory getCategoryById(final String mediaCategoryId) {
    // Because of isRemoved = 0, a removed row reads the same as a missing one.
    final String _sql = "SELECT * FROM NomeMediaCategory WHERE id = ? AND isRemoved = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the result is null.
    if (mediaCategoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mediaCategoryId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final NomeMediaCategory _result;
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfIsExpanded = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpanded");
        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
        final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
        final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
        // Only the first row is read; any further matching rows are ignored.
        if (_cursor.moveToFirst()) {
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final boolean _tmpIsRemoved;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp != 0;
          final Boolean _tmpIsExpanded;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsExpanded)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsExpanded);
          }
          if (_tmp_1 == null) {
            _tmpIsExpanded = null;
          } else {
            _tmpIsExpanded = _tmp_1 != 0;
          }
          final String _tmpParentId;
          if (_cursor.isNull(_cursorIndexOfParentId)) {
            _tmpParentId = null;
          } else {
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
          }
          final String _tmpStoreNumber;
          if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
            _tmpStoreNumber = null;
          } else {
            _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
          }
          final String _tmpTenantId;
          if (_cursor.isNull(_cursorIndexOfTenantId)) {
            _tmpTenantId = null;
          } else {
            _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
          }
          // The object is built from the first row with the same null and 0/1 rules as the list
          // queries.
          _result = new NomeMediaCategory(_tmpId,_tmpName,_tmpDescription,_tmpIsRemoved,_tmpIsExpanded,_tmpParentId,_tmpStoreNumber,_tmpTenantId);
        } else {
          // No live row with that id exists, so the caller receives null rather than an exception.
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

  // Suspend query for every live category in one store and tenant, with no media join, so
  // categories without media are included.
  @Override
  public Object getMediaCategories(final String storeNumber, final String tenantId,
      final Continuation<? super List<NomeMediaCategory>> arg2) {
    // The NOCASE collation again attaches only to the tenantId comparison. The isRemoved filter
    // drops soft-deleted rows.
    final String _sql = "SELECT * FROM NomeMediaCategory where storeNumber=? AND tenantId=? COLLATE NOCASE AND isRemoved=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    _argIndex = 2;
    if (tenantId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tenantId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs on Room's transaction dispatcher, with the cancellation signal able to stop the query
    // mid-read.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<NomeMediaCategory>>() {
      @Override
      public List<NomeMediaCategory> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
            final int _cursorIndexOfIsExpanded = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpanded");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
            final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
            final List<NomeMediaCategory> _result = new ArrayList<NomeMediaCategory>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final NomeMediaCategory _item;
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final boolean _tmpIsRemoved;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
              _tmpIsRemoved = _tmp != 0;
              final Boolean _tmpIsExpanded;
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfIsExpanded)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsExpanded);
              }
              if (_tmp_1 == null) {
                _tmpIsExpanded = null;
              } else {
                _tmpIsExpanded = _tmp_1 != 0;
              }
              final String _tmpParentId;
              if (_cursor.isNull(_cursorIndexOfParentId)) {
                _tmpParentId = null;
              } else {
                _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
              }
              final String _tmpStoreNumber;
              if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
                _tmpStoreNumber = null;
              } else {
                _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
              }
              final String _tmpTenantId;
              if (_cursor.isNull(_cursorIndexOfTenantId)) {
                _tmpTenantId = null;
              } else {
                _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
              }
              _item = new NomeMediaCategory(_tmpId,_tmpName,_tmpDescription,_tmpIsRemoved,_tmpIsExpanded,_tmpParentId,_tmpStoreNumber,_tmpTenantId);
              _result.add(_item);
            }
            // Committing the read transaction changes no data.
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
    }, arg2);
  }

  // Counts live categories for one store only; tenant id is not part of the filter, so rows of
  // every tenant in that store are counted.
  @Override
  public int getTotalNumberOfMediaCategories(String storeNumber) {
    final String _sql = "SELECT COUNT(*) FROM NomeMediaCategory WHERE isRemoved = 0 AND storeNumber = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // storeNumber is bound with no null branch.
    _statement.bindString(_argIndex, storeNumber);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _result;
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // COUNT(*) always returns exactly one row, so the else branch is a fallback that yields 0.
        if (_cursor.moveToFirst()) {
          // The result has one unnamed column, so it is read by index 0, not by name. Example: two
          // live rows and one removed row for the store give 2.
          _result = _cursor.getInt(0);
        } else {
          _result = 0;
        }
        // Committing the read-only transaction changes no data.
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

  // Inserts the whole list with INSERT OR REPLACE in one transaction. If any row throws, none of
  // the list is kept; an empty list commits with no change.
  @Override
  public void insertAll(final List<? extends NomeMediaCategory> categories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter loops over the list, reusing one compiled statement for every element.
      __insertionAdapterOfNomeMediaCategory.insert(categories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every row of the table in one transaction.
  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction opens, and the outer finally
    // releases it even if beginTransaction itself throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    try {
      __db.beginTransaction();
      try {
        // The number of deleted rows that executeUpdateDelete returns is not passed to the caller.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  // Deletes the row with the category's id. If no row matches, nothing is removed and no error is
  // raised.
  @Override
  public void delete(final NomeMediaCategory category) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the affected row count, which this void method discards.
      __deletionAdapterOfNomeMediaCategory.handle(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites the row keyed by the category's id. If none exists, no row is inserted and the call
  // still succeeds.
  @Override
  public void update(final NomeMediaCategory category) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // UPDATE OR ABORT throws on a constraint conflict, so the transaction then rolls back
      // instead of committing.
      __updateAdapterOfNomeMediaCategory.handle(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Java resolves a single-argument call to this fixed-arity overload, so insert(c) replaces any
  // row it collides with.
  @Override
  public void insert(final NomeMediaCategory category) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNomeMediaCategory.insert(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Calls with two or more arguments, or with an explicit array, land here and use INSERT OR
  // ABORT, unlike insert(c). Example: insert(a, b) where b collides on a unique constraint throws,
  // and a is rolled back with it.
  @Override
  public void insert(final NomeMediaCategory... categories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The batch runs in one transaction, so either every element is stored or none is.
      __insertionAdapterOfNomeMediaCategory_1.insert(categories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
