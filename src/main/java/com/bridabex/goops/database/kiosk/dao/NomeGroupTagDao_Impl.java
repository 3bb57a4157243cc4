/*
 * Implements the abstract NomeGroupTagDao on a Room database by turning NomeGroupTag objects into
 * table rows and back. The constructor builds three write adapters once. Each adapter pairs a
 * fixed SQL statement with a bind step that copies the entity's getters onto numbered
 * placeholders, and each public write method wraps one adapter call in its own transaction. The
 * read methods take a pooled query, bind the caller's arguments in the order their placeholders
 * appear in the SQL, walk the cursor and rebuild one entity per row. Nullable booleans are stored
 * as 1 or 0, and SQL NULL and Java null map to each other in both directions.
 */
package com.bridabex.goops.database.kiosk.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.bridabex.goops.database.kiosk.NomeGroupTag;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the database and three write adapters as final fields, so the adapters are built once
 * against this database and reused by every write call instead of being rebuilt each time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NomeGroupTagDao_Impl extends NomeGroupTagDao {
  // Every method uses this database: the queries run through it, and the write methods open, mark
  // and end their transactions on it.
  private final RoomDatabase __db;

  // Used by all three insert methods. Its statement uses OR ABORT, so a constraint conflict raises
  // an exception instead of replacing or skipping the row.
  private final EntityInsertionAdapter<NomeGroupTag> __insertionAdapterOfNomeGroupTag;
  // Used by update(). It rewrites every column of the row whose id matches the entity's id.
  private final EntityDeletionOrUpdateAdapter<NomeGroupTag> __updateAdapterOfNomeGroupTag;
  // Used by delete(). It matches rows on id alone, so the entity's other fields have no effect on
  // which row is removed.
  private final EntityDeletionOrUpdateAdapter<NomeGroupTag> __deletionAdapterOfNomeGroupTag;

  public NomeGroupTagDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNomeGroupTag = new EntityInsertionAdapter<NomeGroupTag>(__db) {
      @Override
      protected String createQuery() {
        // The column order here sets placeholder numbers 1 to 8, and bind below must follow the
        // same order. Adding or moving a column means changing both places together.
        return "INSERT OR ABORT INTO `NomeGroupTag` (`id`,`name`,`description`,`isPrintable`,`storeNumber`,`tenantId`,`ranking`,`isRemoved`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final NomeGroupTag entity) {
        // Each nullable getter is checked before binding, so a Java null is written as SQL NULL
        // through bindNull and a value goes through the typed bind call.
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
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        // Converts the nullable Boolean to a nullable Integer: true becomes 1, false becomes 0,
        // and null stays null, which is then bound as SQL NULL.
        final Integer _tmp_isPrintable = entity.isPrintable() == null ? null : (entity.isPrintable() ? 1 : 0);
        if (_tmp_isPrintable == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_isPrintable);
        }
        if (entity.getStoreNumber() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getStoreNumber());
        }
        if (entity.getTenantId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTenantId());
        }
        // The Integer ranking is widened to long for bindLong, so a ranking of 5 is stored as the
        // integer 5. A null ranking becomes SQL NULL.
        if (entity.getRanking() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getRanking());
        }
        // Uses the same 1, 0 or NULL encoding as isPrintable, so reading the row back returns the
        // same three states.
        final Integer _tmp_isRemoved = entity.isRemoved() == null ? null : (entity.isRemoved() ? 1 : 0);
        if (_tmp_isRemoved == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_isRemoved);
        }
      }
    };
    this.__updateAdapterOfNomeGroupTag = new EntityDeletionOrUpdateAdapter<NomeGroupTag>(__db) {
      @Override
      protected String createQuery() {
        // id appears twice: placeholders 1 to 8 fill the SET list, and placeholder 9 fills the
        // WHERE clause that picks the row to rewrite.
        return "UPDATE OR ABORT `NomeGroupTag` SET `id` = ?,`name` = ?,`description` = ?,`isPrintable` = ?,`storeNumber` = ?,`tenantId` = ?,`ranking` = ?,`isRemoved` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final NomeGroupTag entity) {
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
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        // Same boolean encoding as the insert adapter, so updated and inserted rows store flags
        // the same way.
        final Integer _tmp_isPrintable = entity.isPrintable() == null ? null : (entity.isPrintable() ? 1 : 0);
        if (_tmp_isPrintable == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_isPrintable);
        }
        if (entity.getStoreNumber() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getStoreNumber());
        }
        if (entity.getTenantId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTenantId());
        }
        if (entity.getRanking() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getRanking());
        }
        final Integer _tmp_isRemoved = entity.isRemoved() == null ? null : (entity.isRemoved() ? 1 : 0);
        if (_tmp_isRemoved == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_isRemoved);
        }
        // Placeholder 9 gets the same id as placeholder 1, so the row keyed by this id is
        // rewritten in place. If no row has that id, nothing changes and no error is raised.
        if (entity.getId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getId());
        }
      }
    };
    this.__deletionAdapterOfNomeGroupTag = new EntityDeletionOrUpdateAdapter<NomeGroupTag>(__db) {
      @Override
      protected String createQuery() {
        // Only the id placeholder is bound. A null id matches no row, because a comparison with
        // NULL is never true in SQL.
        return "DELETE FROM `NomeGroupTag` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final NomeGroupTag entity) {
        // A null id is bound as NULL and so deletes nothing, for the reason given on the statement
        // above.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
  }

  // Returns every row of nome_group_tags with no filter. The SQL has no ORDER BY, so the order is
  // whatever SQLite yields. An empty table gives an empty list, not null.
  @Override
  public List<NomeGroupTag> findAll() {
    final String _sql = "SELECT * FROM nome_group_tags";
    final int _argCount = 0;
    // The query object comes from a shared pool, and the finally block below must return it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Blocks a call to this blocking query from inside a suspending transaction on this database;
    // Room raises an exception in that case instead of running the query.
    __db.assertNotSuspendingTransaction();
    // Passing false and null means the cursor is not copied into memory and has no cancellation
    // signal, so it reads from the database until it is closed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndex gives -1 when the result lacks a column. Each field below then skips
      // reading and keeps its starting value.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
      final int _cursorIndexOfIsPrintable = CursorUtil.getColumnIndex(_cursor, "isPrintable");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndex(_cursor, "storeNumber");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndex(_cursor, "tenantId");
      final int _cursorIndexOfRanking = CursorUtil.getColumnIndex(_cursor, "ranking");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndex(_cursor, "isRemoved");
      // The list is presized to the cursor's row count, so filling it does not need to grow it.
      final List<NomeGroupTag> _result = new ArrayList<NomeGroupTag>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeGroupTag _item;
        // id starts as an empty string, not null. A result with no id column therefore yields "",
        // while an id column holding NULL still yields null.
        String _tmpId = "";
        if (_cursorIndexOfId != -1) {
          final String _tmpId_c;
          // isNull is checked first so that NULL becomes Java null and not a value produced by
          // getString.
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
        Boolean _tmpIsPrintable = null;
        if (_cursorIndexOfIsPrintable != -1) {
          final Integer _tmpIsPrintable_c_int;
          if (_cursor.isNull(_cursorIndexOfIsPrintable)) {
            _tmpIsPrintable_c_int = null;
          } else {
            _tmpIsPrintable_c_int = _cursor.getInt(_cursorIndexOfIsPrintable);
          }
          // Any nonzero stored integer reads as true: 1 and 2 both give true, 0 gives false, and
          // NULL gives null.
          final Boolean _tmpIsPrintable_c = _tmpIsPrintable_c_int == null ? null : _tmpIsPrintable_c_int != 0;
          _tmpIsPrintable = _tmpIsPrintable_c;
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
        Integer _tmpRanking = null;
        if (_cursorIndexOfRanking != -1) {
          final Integer _tmpRanking_c;
          if (_cursor.isNull(_cursorIndexOfRanking)) {
            _tmpRanking_c = null;
          } else {
            // Ranking is read with getInt, which fits the Integer field the entity constructor
            // takes.
            _tmpRanking_c = _cursor.getInt(_cursorIndexOfRanking);
          }
          _tmpRanking = _tmpRanking_c;
        }
        Boolean _tmpIsRemoved = null;
        if (_cursorIndexOfIsRemoved != -1) {
          final Integer _tmpIsRemoved_c_int;
          if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
            _tmpIsRemoved_c_int = null;
          } else {
            _tmpIsRemoved_c_int = _cursor.getInt(_cursorIndexOfIsRemoved);
          }
          final Boolean _tmpIsRemoved_c = _tmpIsRemoved_c_int == null ? null : _tmpIsRemoved_c_int != 0;
          _tmpIsRemoved = _tmpIsRemoved_c;
        }
        // The constructor takes seven values and does not include isRemoved, so that flag is set
        // right after construction. Dropping this setRemoved call would lose the stored flag.
        _item = new NomeGroupTag(_tmpId, _tmpName, _tmpDescription, _tmpIsPrintable, _tmpStoreNumber, _tmpTenantId, _tmpRanking);
        _item.setRemoved(_tmpIsRemoved);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws. It closes the cursor and returns the pooled query, so
      // _statement must not be used after this point.
      _cursor.close();
      _statement.release();
    }
  }

  // Filters on variantParentId and storeNumber, bound to placeholders 1 and 2 in that order.
  // DISTINCT drops rows that match in every column. A null argument is bound as NULL, and since
  // equality with NULL is never true, passing null returns an empty list.
  @Override
  public List<NomeGroupTag> getItemGroupTag(final String variantParentId, final String storeNumber) {
    final String _sql = "SELECT DISTINCT * FROM nome_group_tags WHERE variantParentId = ? AND storeNumber = ?";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // _argIndex tracks the next placeholder number and is advanced after each bind, so the binds
    // follow the placeholder order in the SQL.
    int _argIndex = 1;
    if (variantParentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, variantParentId);
    }
    _argIndex++;
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
      final int _cursorIndexOfIsPrintable = CursorUtil.getColumnIndex(_cursor, "isPrintable");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndex(_cursor, "storeNumber");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndex(_cursor, "tenantId");
      final int _cursorIndexOfRanking = CursorUtil.getColumnIndex(_cursor, "ranking");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndex(_cursor, "isRemoved");
      // Each row is mapped the same way as in findAll: absent columns keep their defaults, and
      // NULL becomes null.
      final List<NomeGroupTag> _result = new ArrayList<NomeGroupTag>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeGroupTag _item;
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
        Boolean _tmpIsPrintable = null;
        if (_cursorIndexOfIsPrintable != -1) {
          final Integer _tmpIsPrintable_c_int;
          if (_cursor.isNull(_cursorIndexOfIsPrintable)) {
            _tmpIsPrintable_c_int = null;
          } else {
            _tmpIsPrintable_c_int = _cursor.getInt(_cursorIndexOfIsPrintable);
          }
          final Boolean _tmpIsPrintable_c = _tmpIsPrintable_c_int == null ? null : _tmpIsPrintable_c_int != 0;
          _tmpIsPrintable = _tmpIsPrintable_c;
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
        Integer _tmpRanking = null;
        if (_cursorIndexOfRanking != -1) {
          final Integer _tmpRanking_c;
          if (_cursor.isNull(_cursorIndexOfRanking)) {
            _tmpRanking_c = null;
          } else {
            _tmpRanking_c = _cursor.getInt(_cursorIndexOfRanking);
          }
          _tmpRanking = _tmpRanking_c;
        }
        Boolean _tmpIsRemoved = null;
        if (_cursorIndexOfIsRemoved != -1) {
          final Integer _tmpIsRemoved_c_int;
          if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
            _tmpIsRemoved_c_int = null;
          } else {
            _tmpIsRemoved_c_int = _cursor.getInt(_cursorIndexOfIsRemoved);
          }
          final Boolean _tmpIsRemoved_c = _tmpIsRemoved_c_int == null ? null : _tmpIsRemoved_c_int != 0;
          _tmpIsRemoved = _tmpIsRemoved_c;
        }
        // As in findAll, isRemoved is applied after construction because the constructor takes
        // only seven values.
        _item = new NomeGroupTag(_tmpId, _tmpName, _tmpDescription, _tmpIsPrintable, _tmpStoreNumber, _tmpTenantId, _tmpRanking);
        _item.setRemoved(_tmpIsRemoved);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the store's tags whose groupTag is listed for the ingredient in
  // nome_ingredient_group_tag_assoc. For example, if ingredient A maps to groupTags g1 and g2,
  // every tag of this store with groupTag g1 or g2 is returned.
  @Override
  public List<NomeGroupTag> getIngredientGroupTag(final String ingredientId, final String storeNumber) {
    final String _sql = "SELECT * FROM nome_group_tags WHERE storeNumber = ? AND groupTag IN (SELECT groupTag FROM nome_ingredient_group_tag_assoc WHERE ingredient = ?)";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // storeNumber is bound first even though it is the second parameter, because its placeholder
    // comes first in the SQL. Swapping the two binds would silently match ingredient ids against
    // store numbers.
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    _argIndex++;
    // The ingredient id fills the subquery's placeholder, the second one in the statement.
    if (ingredientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ingredientId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
      final int _cursorIndexOfIsPrintable = CursorUtil.getColumnIndex(_cursor, "isPrintable");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndex(_cursor, "storeNumber");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndex(_cursor, "tenantId");
      final int _cursorIndexOfRanking = CursorUtil.getColumnIndex(_cursor, "ranking");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndex(_cursor, "isRemoved");
      // The IN test only checks membership, so a tag is returned once even if several association
      // rows name its groupTag.
      final List<NomeGroupTag> _result = new ArrayList<NomeGroupTag>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeGroupTag _item;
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
        Boolean _tmpIsPrintable = null;
        if (_cursorIndexOfIsPrintable != -1) {
          final Integer _tmpIsPrintable_c_int;
          if (_cursor.isNull(_cursorIndexOfIsPrintable)) {
            _tmpIsPrintable_c_int = null;
          } else {
            _tmpIsPrintable_c_int = _cursor.getInt(_cursorIndexOfIsPrintable);
          }
          final Boolean _tmpIsPrintable_c = _tmpIsPrintable_c_int == null ? null : _tmpIsPrintable_c_int != 0;
          _tmpIsPrintable = _tmpIsPrintable_c;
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
        Integer _tmpRanking = null;
        if (_cursorIndexOfRanking != -1) {
          final Integer _tmpRanking_c;
          if (_cursor.isNull(_cursorIndexOfRanking)) {
            _tmpRanking_c = null;
          } else {
            _tmpRanking_c = _cursor.getInt(_cursorIndexOfRanking);
          }
          _tmpRanking = _tmpRanking_c;
        }
        Boolean _tmpIsRemoved = null;
        if (_cursorIndexOfIsRemoved != -1) {
          final Integer _tmpIsRemoved_c_int;
          if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
            _tmpIsRemoved_c_int = null;
          } else {
            _tmpIsRemoved_c_int = _cursor.getInt(_cursorIndexOfIsRemoved);
          }
          final Boolean _tmpIsRemoved_c = _tmpIsRemoved_c_int == null ? null : _tmpIsRemoved_c_int != 0;
          _tmpIsRemoved = _tmpIsRemoved_c;
        }
        // Rows are rebuilt the same way as in the other queries, with isRemoved set after
        // construction.
        _item = new NomeGroupTag(_tmpId, _tmpName, _tmpDescription, _tmpIsPrintable, _tmpStoreNumber, _tmpTenantId, _tmpRanking);
        _item.setRemoved(_tmpIsRemoved);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Follows a chain of subqueries from the recipe: recipe id to itempool item ids, then to
  // variantParentIds in menu_itempool_item_assoc, then to groupTags in nome_item_group_tag_assoc,
  // and last to this store's tags with those groupTags. If any link is empty, the result is empty.
  @Override
  public List<NomeGroupTag> getRecipeGroupTag(final String recipeId, final String storeNumber) {
    final String _sql = "SELECT * from nome_group_tags where storeNumber = ? AND groupTag IN (SELECT groupTag FROM nome_item_group_tag_assoc WHERE variantParentId IN (SELECT variantParentId FROM menu_itempool_item_assoc WHERE itemId IN (SELECT itempoolItemId FROM nome_itempool_recipe_items_assoc WHERE itempoolRecipeId = ?)))";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // As in getIngredientGroupTag, storeNumber fills placeholder 1 because the outer WHERE comes
    // before the innermost subquery's placeholder.
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    _argIndex++;
    // The recipe id fills placeholder 2, inside the innermost subquery.
    if (recipeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, recipeId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
      final int _cursorIndexOfIsPrintable = CursorUtil.getColumnIndex(_cursor, "isPrintable");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndex(_cursor, "storeNumber");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndex(_cursor, "tenantId");
      final int _cursorIndexOfRanking = CursorUtil.getColumnIndex(_cursor, "ranking");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndex(_cursor, "isRemoved");
      // Because each step is an IN test, a tag reachable through several items or variants still
      // appears once in the result.
      final List<NomeGroupTag> _result = new ArrayList<NomeGroupTag>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeGroupTag _item;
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
        Boolean _tmpIsPrintable = null;
        if (_cursorIndexOfIsPrintable != -1) {
          final Integer _tmpIsPrintable_c_int;
          if (_cursor.isNull(_cursorIndexOfIsPrintable)) {
            _tmpIsPrintable_c_int = null;
          } else {
            _tmpIsPrintable_c_int = _cursor.getInt(_cursorIndexOfIsPrintable);
          }
          final Boolean _tmpIsPrintable_c = _tmpIsPrintable_c_int == null ? null : _tmpIsPrintable_c_int != 0;
          _tmpIsPrintable = _tmpIsPrintable_c;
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
        Integer _tmpRanking = null;
        if (_cursorIndexOfRanking != -1) {
          final Integer _tmpRanking_c;
          if (_cursor.isNull(_cursorIndexOfRanking)) {
            _tmpRanking_c = null;
          } else {
            _tmpRanking_c = _cursor.getInt(_cursorIndexOfRanking);
          }
          _tmpRanking = _tmpRanking_c;
        }
        Boolean _tmpIsRemoved = null;
        if (_cursorIndexOfIsRemoved != -1) {
          final Integer _tmpIsRemoved_c_int;
          if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
            _tmpIsRemoved_c_int = null;
          } else {
            _tmpIsRemoved_c_int = _cursor.getInt(_cursorIndexOfIsRemoved);
          }
          final Boolean _tmpIsRemoved_c = _tmpIsRemoved_c_int == null ? null : _tmpIsRemoved_c_int != 0;
          _tmpIsRemoved = _tmpIsRemoved_c;
        }
        // Built with seven constructor values, and then the removed flag is set.
        _item = new NomeGroupTag(_tmpId, _tmpName, _tmpDescription, _tmpIsPrintable, _tmpStoreNumber, _tmpTenantId, _tmpRanking);
        _item.setRemoved(_tmpIsRemoved);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Inserts one entity inside its own transaction. If the insert throws, setTransactionSuccessful
  // is skipped and endTransaction rolls the write back.
  @Override
  public void insert(final NomeGroupTag obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This is the OR ABORT insert, so a constraint conflict throws here and leaves the table
      // unchanged.
      __insertionAdapterOfNomeGroupTag.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts all given entities in one transaction, so a conflict on any one of them rolls back the
  // whole batch. An empty array commits nothing.
  @Override
  public void insert(final NomeGroupTag... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNomeGroupTag.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same as the varargs insert: the whole list is inserted in one transaction, and it succeeds or
  // fails as a unit.
  @Override
  public void insertAll(final List<? extends NomeGroupTag> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNomeGroupTag.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the row whose id equals the entity's id. handle returns the number of rows changed,
  // and this method ignores that count, so an update that matches no row passes silently.
  @Override
  public void update(final NomeGroupTag obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfNomeGroupTag.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by id inside a transaction. As with update, the count of deleted rows is ignored, so
  // deleting an entity with no matching row does nothing and raises no error.
  @Override
  public void delete(final NomeGroupTag obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Only the entity's id is read here, as bound by the deletion adapter.
      __deletionAdapterOfNomeGroupTag.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns an empty list because every field is converted inline above to a type SQLite stores
  // directly (text, integer or NULL), so no extra type converters are needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
