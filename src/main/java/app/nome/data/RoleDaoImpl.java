/*
 * Reads and writes rows of the `roles` table through a RoomDatabase. The constructor builds four
 * statement adapters once: an INSERT OR REPLACE, an INSERT OR ABORT, a DELETE by roleId and a
 * full-row UPDATE. Two queries turn cursor rows back into Roles objects. Every public read and
 * write runs in its own transaction: it is begun after assertNotSuspendingTransaction and ended in
 * a finally block, so an exception leaves it uncommitted. The three full-row adapters share
 * bindRole, so the column order in their SQL strings must keep matching the parameter order in
 * bindRole. The generic overrides delegate to the named single-entity and array methods.
 */
package app.nome.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.nome.models.Roles;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class RoleDaoImpl extends RolesDao {
  /**
   * Shared by every adapter and query; all transactions in this class begin and end on it.
   */
  private final RoomDatabase __db;

  /**
   * Upsert adapter: a row with the same roleId is replaced. insertRole and insertAll use it.
   */
  private final EntityInsertionAdapter __insertAdapterOfRoles;

  /**
   * Strict insert adapter: a conflicting roleId aborts the statement. Only insertRoles uses it.
   */
  private final EntityInsertionAdapter __insertAdapterOfRoles_1;

  /**
   * Matches on roleId alone; the other fields of the passed role play no part in the delete.
   */
  private final EntityDeletionOrUpdateAdapter __deleteAdapterOfRoles;

  /**
   * Rewrites all eleven columns of the row whose roleId matches the entity's roleId.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfRoles;

  /**
   * Each adapter takes its SQL from createQuery and fills the parameters through bind once per
   * entity passed to it.
   */
  public RoleDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfRoles = new EntityInsertionAdapter(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `roles` (`roleId`,`name`,`description`,`tenantId`,`storeNumber`,`isDefault`,`createdBy`,`createdAt`,`lastUpdateBy`,`lastUpdatedAt`,`isRemoved`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object entity) {
        Roles entity_ = (Roles) entity;
        // Fills parameters 1 to 11 in the order of the column list in the query above.
        bindRole(statement, entity_);
      }
    };
    this.__insertAdapterOfRoles_1 = new EntityInsertionAdapter(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `roles` (`roleId`,`name`,`description`,`tenantId`,`storeNumber`,`isDefault`,`createdBy`,`createdAt`,`lastUpdateBy`,`lastUpdatedAt`,`isRemoved`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object entity) {
        Roles entity_ = (Roles) entity;
        bindRole(statement, entity_);
      }
    };
    this.__deleteAdapterOfRoles = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `roles` WHERE `roleId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object entity) {
        Roles entity_ = (Roles) entity;
        // The single placeholder is the primary-key match, so only roleId is bound.
        statement.bindString(1, entity_.roleId);
      }
    };
    this.__updateAdapterOfRoles = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `roles` SET `roleId` = ?,`name` = ?,`description` = ?,`tenantId` = ?,`storeNumber` = ?,`isDefault` = ?,`createdBy` = ?,`createdAt` = ?,`lastUpdateBy` = ?,`lastUpdatedAt` = ?,`isRemoved` = ? WHERE `roleId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object entity) {
        Roles entity_ = (Roles) entity;
        // Parameters 1 to 11 carry the new values, and parameter 12 is the WHERE key. Both take
        // entity.roleId, so this adapter can never change a role's roleId; it only updates the row
        // that id already names.
        bindRole(statement, entity_);
        statement.bindString(12, entity_.roleId);
      }
    };
  }

  /**
   * Returns every role for the given store and tenant whose isRemoved is 0, or an empty list when
   * no row matches.
   */
  @Override
  public List queryRoles(final String store, final String tenantId) {
    // The isRemoved=0 filter keeps soft-removed rows out, even though they stay in the table.
    final String _sql = "SELECT * FROM roles WHERE isRemoved=0 AND storeNumber=? AND tenantId =?";
    // Two placeholders; store fills parameter 1 and tenantId fills parameter 2, matching their
    // order in the SQL.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _stmt.bindString(_argIndex, store);
    _argIndex = 2;
    _stmt.bindString(_argIndex, tenantId);
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction, and setTransactionSuccessful is reached only after all
    // rows have been mapped.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
      try {
        // Column positions are looked up by name once, before the loop. A column missing from the
        // result makes getColumnIndexOrThrow throw an IllegalArgumentException.
        final int _columnIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
        final int _columnIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _columnIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _columnIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
        final int _columnIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
        final int _columnIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
        final int _columnIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _columnIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
        final int _columnIndexOfLastUpdateBy = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateBy");
        final int _columnIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedAt");
        final int _columnIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        // Presized to the row count, so the list holds exactly the matched rows.
        final List<Roles> _result = new ArrayList<Roles>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Roles _item;
          _item = new Roles();
          // roleId is read directly without an isNull check, unlike the nullable text columns that
          // follow.
          _item.roleId = _cursor.getString(_columnIndexOfRoleId);
          final String _tmpName;
          if (_cursor.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_columnIndexOfName);
          }
          _item.setName(_tmpName);
          final String _tmpDescription;
          if (_cursor.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_columnIndexOfDescription);
          }
          _item.setDescription(_tmpDescription);
          final String _tmpTenantId;
          if (_cursor.isNull(_columnIndexOfTenantId)) {
            _tmpTenantId = null;
          } else {
            _tmpTenantId = _cursor.getString(_columnIndexOfTenantId);
          }
          _item.setTenantId(_tmpTenantId);
          final String _tmpStoreNumber;
          if (_cursor.isNull(_columnIndexOfStoreNumber)) {
            _tmpStoreNumber = null;
          } else {
            _tmpStoreNumber = _cursor.getString(_columnIndexOfStoreNumber);
          }
          _item.setStoreNumber(_tmpStoreNumber);
          // isDefault is a nullable integer column. NULL stays null, 0 becomes false and any other
          // value becomes true; for example, 1 maps to true and 2 also maps to true.
          final Boolean _tmpIsDefault;
          final Integer _tmp;
          if (_cursor.isNull(_columnIndexOfIsDefault)) {
            _tmp = null;
          } else {
            _tmp = (int) (_cursor.getInt(_columnIndexOfIsDefault));
          }
          _tmpIsDefault = _tmp == null ? null : _tmp != 0;
          _item.setIsDefault(_tmpIsDefault);
          final String _tmpCreatedBy;
          if (_cursor.isNull(_columnIndexOfCreatedBy)) {
            _tmpCreatedBy = null;
          } else {
            _tmpCreatedBy = _cursor.getString(_columnIndexOfCreatedBy);
          }
          _item.setCreatedBy(_tmpCreatedBy);
          final String _tmpCreatedAt;
          if (_cursor.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _cursor.getString(_columnIndexOfCreatedAt);
          }
          _item.setCreatedAt(_tmpCreatedAt);
          final String _tmpLastUpdateBy;
          if (_cursor.isNull(_columnIndexOfLastUpdateBy)) {
            _tmpLastUpdateBy = null;
          } else {
            _tmpLastUpdateBy = _cursor.getString(_columnIndexOfLastUpdateBy);
          }
          _item.setLastUpdateBy(_tmpLastUpdateBy);
          final String _tmpLastUpdatedAt;
          if (_cursor.isNull(_columnIndexOfLastUpdatedAt)) {
            _tmpLastUpdatedAt = null;
          } else {
            _tmpLastUpdatedAt = _cursor.getString(_columnIndexOfLastUpdatedAt);
          }
          _item.setLastUpdatedAt(_tmpLastUpdatedAt);
          // isRemoved is mapped to a primitive boolean with no isNull branch. The WHERE clause has
          // already limited rows to 0, so every returned item gets false.
          final boolean _tmpIsRemoved;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_columnIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_1 != 0;
          _item.setRemoved(_tmpIsRemoved);
          _result.add(_item);
        }
        // Marked successful before returning. The inner finally then closes the cursor and
        // releases the statement, and the outer finally ends the transaction.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // Releasing returns the pooled query object; it must not be used again after this.
        _stmt.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns one non-removed role with isDefault = 1 for the store and tenant, or null. If several
   * rows qualify, LIMIT 1 leaves the choice to SQLite's row order.
   */
  @Override
  public Roles queryRole(final String store, final String tenantId) {
    final String _sql = "SELECT * FROM roles WHERE isRemoved=0 AND storeNumber=? AND tenantId =? AND isDefault = 1 LIMIT 1";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _stmt.bindString(_argIndex, store);
    _argIndex = 2;
    _stmt.bindString(_argIndex, tenantId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
      try {
        final int _columnIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
        final int _columnIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _columnIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _columnIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
        final int _columnIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
        final int _columnIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
        final int _columnIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _columnIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
        final int _columnIndexOfLastUpdateBy = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateBy");
        final int _columnIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedAt");
        final int _columnIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final Roles _result;
        // moveToFirst is false on an empty result, and that path returns null.
        if (_cursor.moveToFirst()) {
          _result = new Roles();
          _result.roleId = _cursor.getString(_columnIndexOfRoleId);
          final String _tmpName;
          if (_cursor.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_columnIndexOfName);
          }
          _result.setName(_tmpName);
          final String _tmpDescription;
          if (_cursor.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_columnIndexOfDescription);
          }
          _result.setDescription(_tmpDescription);
          final String _tmpTenantId;
          if (_cursor.isNull(_columnIndexOfTenantId)) {
            _tmpTenantId = null;
          } else {
            _tmpTenantId = _cursor.getString(_columnIndexOfTenantId);
          }
          _result.setTenantId(_tmpTenantId);
          final String _tmpStoreNumber;
          if (_cursor.isNull(_columnIndexOfStoreNumber)) {
            _tmpStoreNumber = null;
          } else {
            _tmpStoreNumber = _cursor.getString(_columnIndexOfStoreNumber);
          }
          _result.setStoreNumber(_tmpStoreNumber);
          // Same nullable mapping as in queryRoles: NULL stays null, 0 becomes false and any other
          // value becomes true.
          final Boolean _tmpIsDefault;
          final Integer _tmp;
          if (_cursor.isNull(_columnIndexOfIsDefault)) {
            _tmp = null;
          } else {
            _tmp = (int) (_cursor.getInt(_columnIndexOfIsDefault));
          }
          _tmpIsDefault = _tmp == null ? null : _tmp != 0;
          _result.setIsDefault(_tmpIsDefault);
          final String _tmpCreatedBy;
          if (_cursor.isNull(_columnIndexOfCreatedBy)) {
            _tmpCreatedBy = null;
          } else {
            _tmpCreatedBy = _cursor.getString(_columnIndexOfCreatedBy);
          }
          _result.setCreatedBy(_tmpCreatedBy);
          final String _tmpCreatedAt;
          if (_cursor.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _cursor.getString(_columnIndexOfCreatedAt);
          }
          _result.setCreatedAt(_tmpCreatedAt);
          final String _tmpLastUpdateBy;
          if (_cursor.isNull(_columnIndexOfLastUpdateBy)) {
            _tmpLastUpdateBy = null;
          } else {
            _tmpLastUpdateBy = _cursor.getString(_columnIndexOfLastUpdateBy);
          }
          _result.setLastUpdateBy(_tmpLastUpdateBy);
          final String _tmpLastUpdatedAt;
          if (_cursor.isNull(_columnIndexOfLastUpdatedAt)) {
            _tmpLastUpdatedAt = null;
          } else {
            _tmpLastUpdatedAt = _cursor.getString(_columnIndexOfLastUpdatedAt);
          }
          _result.setLastUpdatedAt(_tmpLastUpdatedAt);
          final boolean _tmpIsRemoved;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_columnIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_1 != 0;
          _result.setRemoved(_tmpIsRemoved);
        } else {
          // No default role matched the filters, so the caller receives null rather than an
          // exception.
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _stmt.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Upserts one role in its own transaction; an existing row with the same roleId is overwritten.
   */
  public void insertRole(final Roles role) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapterOfRoles.insert(role);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts all roles in one transaction using ABORT. A duplicate roleId, whether within the array
   * or against a stored row, throws. endTransaction then runs without success, so none of this
   * call's rows are committed. An empty array writes nothing.
   */
  public void insertRoles(final Roles... roles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapterOfRoles_1.insert(roles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row with this role's roleId; if no row matches, nothing changes and no error is
   * raised.
   */
  public void deleteRole(final Roles role) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deleteAdapterOfRoles.handle(role);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row that has the same roleId; if none exists, no row is written.
   */
  public void updateRole(final Roles role) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRoles.handle(role);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Roles o) {
    // The single-entity generic delete goes through deleteRole and its transaction.
    deleteRole((Roles) o);
  }

  @Override
  public void insert(Roles o) {
    // The single-entity generic insert uses the REPLACE adapter via insertRole.
    insertRole((Roles) o);
  }

  /**
   * Uses the REPLACE adapter, unlike insertRoles. A repeated roleId in the list or in the table
   * overwrites the row instead of failing, and the whole list commits together.
   */
  @Override
  public void insertAll(List list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapterOfRoles.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Roles o) {
    // Delegates to updateRole, so an unmatched roleId is silently ignored.
    updateRole((Roles) o);
  }

  /**
   * The array overload goes to insertRoles, so it aborts on conflicts, whereas the single-entity
   * insert replaces.
   */
  @Override
  public void insert(Roles[] os) {
    insertRoles((Roles[]) os);
  }

  // Binds all eleven role columns, in table order, to parameters 1..11.
  private void bindRole(final SupportSQLiteStatement statement, final Roles entity) {
    // roleId is bound without a null check, unlike columns 2 to 10, which fall back to bindNull.
    statement.bindString(1, entity.roleId);
    if (entity.getName() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getName());
    }
    if (entity.getDescription() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getDescription());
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
    // A nullable Boolean becomes an integer: null is bound as NULL, true as 1 and false as 0. This
    // is the reverse of the mapping in the two queries.
    final Integer _tmp;
    if (entity.isDefault() == null) {
      _tmp = null;
    } else {
      _tmp = entity.isDefault() ? 1 : 0;
    }
    if (_tmp == null) {
      statement.bindNull(6);
    } else {
      statement.bindLong(6, _tmp);
    }
    if (entity.getCreatedBy() == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.getCreatedBy());
    }
    if (entity.getCreatedAt() == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, entity.getCreatedAt());
    }
    if (entity.getLastUpdateBy() == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, entity.getLastUpdateBy());
    }
    if (entity.getLastUpdatedAt() == null) {
      statement.bindNull(10);
    } else {
      statement.bindString(10, entity.getLastUpdatedAt());
    }
    // Column 11 always receives 1 or 0 and is never NULL; for example, a removed role binds 1.
    final int _tmp_1;
    _tmp_1 = entity.isRemoved() ? 1 : 0;
    statement.bindLong(11, _tmp_1);
  }

  /**
   * Returns the shared immutable empty list from Collections, so adding to it throws
   * UnsupportedOperationException.
   */
  public static List emptyRoleList() {
    return Collections.emptyList();
  }

  /**
   * Returns an empty, immutable list of converter classes; the boolean columns are converted
   * inline by the code above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
