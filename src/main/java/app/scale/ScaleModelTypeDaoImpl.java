/*
 * Stores and looks up ScaleModelType rows (id, type name and a nullable removed flag) through a
 * RoomDatabase. It uses a replacing and an aborting insert adapter, an id-keyed update and delete,
 * and one lookup. Each write runs in its own transaction and rolls back if the adapter throws.
 * findById returns only rows whose flag equals 0, and it reads inside a transaction.
 */
package app.scale;

import android.database.Cursor;

import com.bridabex.goops.scale.entities.ScaleModelType;

import java.util.Collections;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ScaleModelTypeDaoImpl extends ScaleModelTypeDao {
    private final RoomDatabase __db;
    private final EntityDeletionOrUpdateAdapter<ScaleModelType> __deleteAdapterOfScaleModelType;
    /**
     * Aborting insert, used only by insertTypes.
     */
    private final EntityInsertionAdapter<ScaleModelType> __insertAdapterOfScaleModelType;
    /**
     * Replacing insert, shared by insertType and insertAll.
     */
    private final EntityInsertionAdapter<ScaleModelType> __insertionAdapterOfScaleModelType;
    private final EntityDeletionOrUpdateAdapter<ScaleModelType> __updateAdapterOfScaleModelType;

    public ScaleModelTypeDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfScaleModelType = new EntityInsertionAdapter<ScaleModelType>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `ScaleModelType` (`id`,`typeName`,`isRemoved`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ScaleModelType entity) {
                // The id is bound without a null branch, while the type name and the flag may be
                // NULL.
                statement.bindString(1, entity.getId());
                if (entity.getTypeName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTypeName());
                }
                // The nullable flag is stored as 0/1 or NULL
                Integer valueOf;
                // For example, a FALSE flag binds 0, the only value findById accepts; a null flag
                // binds NULL.
                if (entity.isRemoved() == null) {
                    valueOf = null;
                } else {
                    valueOf = Integer.valueOf(entity.isRemoved().booleanValue() ? 1 : 0);
                }
                if (valueOf == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, valueOf.intValue());
                }
            }
        };
        // Differs from the adapter above only in OR ABORT, so a duplicate id throws instead of
        // replacing.
        this.__insertAdapterOfScaleModelType = new EntityInsertionAdapter<ScaleModelType>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR ABORT INTO `ScaleModelType` (`id`,`typeName`,`isRemoved`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ScaleModelType entity) {
                statement.bindString(1, entity.getId());
                if (entity.getTypeName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTypeName());
                }
                Integer valueOf;
                if (entity.isRemoved() == null) {
                    valueOf = null;
                } else {
                    valueOf = Integer.valueOf(entity.isRemoved().booleanValue() ? 1 : 0);
                }
                if (valueOf == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, valueOf.intValue());
                }
            }
        };
        this.__deleteAdapterOfScaleModelType = new EntityDeletionOrUpdateAdapter<ScaleModelType>(database) {
            @Override
            protected String createQuery() {
                // Rows are matched by id only; the rest of the entity is not read.
                return "DELETE FROM `ScaleModelType` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ScaleModelType entity) {
                statement.bindString(1, entity.getId());
            }
        };
        this.__updateAdapterOfScaleModelType = new EntityDeletionOrUpdateAdapter<ScaleModelType>(database) {
            @Override
            protected String createQuery() {
                // WHERE and SET both get the entity's id, so the key stays fixed and only typeName
                // and isRemoved change.
                return "UPDATE OR ABORT `ScaleModelType` SET `id` = ?,`typeName` = ?,`isRemoved` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ScaleModelType entity) {
                statement.bindString(1, entity.getId());
                if (entity.getTypeName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTypeName());
                }
                Integer valueOf;
                if (entity.isRemoved() == null) {
                    valueOf = null;
                } else {
                    valueOf = Integer.valueOf(entity.isRemoved().booleanValue() ? 1 : 0);
                }
                if (valueOf == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, valueOf.intValue());
                }
                // The fourth placeholder feeds WHERE; an id with no row changes zero rows and
                // raises no error.
                statement.bindString(4, entity.getId());
            }
        };
    }

    /**
     * No type converters are listed for this DAO.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public ScaleModelType findById(String id) {
        // isRemoved=0 excludes removed rows and also rows whose flag is NULL, since NULL = 0 is
        // not true in SQL, so a type with a null flag is never found.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ScaleModelType WHERE id = ? AND isRemoved=0", 1);
        _statement.bindString(1, id);
        this.__db.assertNotSuspendingTransaction();
        // The lookup is wrapped in a transaction, which is marked successful after the cursor has
        // been read.
        this.__db.beginTransaction();
        ScaleModelType _result;
        try {
            // Stays null when no active row matches the id.
            _result = null;
            Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
            try {
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
                int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
                // Only the first matching row is mapped.
                if (_cursor.moveToFirst()) {
                    String typeId = _cursor.getString(_cursorIndexOfId);
                    String typeName = _cursor.isNull(_cursorIndexOfTypeName) ? null : _cursor.getString(_cursorIndexOfTypeName);
                    Integer nullableIsRemoved = _cursor.isNull(_cursorIndexOfIsRemoved) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsRemoved));
                    Boolean isRemoved = nullableIsRemoved == null ? null : Boolean.valueOf(nullableIsRemoved.intValue() != 0);
                    _result = new ScaleModelType(typeId, typeName, isRemoved);
                }
                // If mapping throws before this point, the transaction is not marked successful
                // and endTransaction rolls it back.
                this.__db.setTransactionSuccessful();
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            // Runs after the inner finally has closed the cursor and released the query.
            this.__db.endTransaction();
        }
        return _result;
    }

    /**
     * An existing id is overwritten through the replacing adapter.
     */
    public void insertType(ScaleModelType scaleModelType) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfScaleModelType.insert(scaleModelType);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * The whole batch shares one transaction, so a duplicate id throws and endTransaction undoes
     * every type inserted before it.
     */
    public void insertTypes(ScaleModelType... types) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertAdapterOfScaleModelType.insert(types);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * The changed-row count from handle is ignored.
     */
    public void updateType(ScaleModelType scaleModelType) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfScaleModelType.handle(scaleModelType);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    public void deleteType(ScaleModelType scaleModelType) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__deleteAdapterOfScaleModelType.handle(scaleModelType);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(Object obj) {
        // Casts and forwards; an argument that is not a ScaleModelType throws ClassCastException.
        deleteType((ScaleModelType) obj);
    }

    @Override
    public void insert(Object obj) {
        insertType((ScaleModelType) obj);
    }

    /**
     * Unlike insert(Object[]), this uses the replacing adapter, so duplicates in the list
     * overwrite rather than abort.
     */
    @Override
    public void insertAll(List list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfScaleModelType.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(Object obj) {
        updateType((ScaleModelType) obj);
    }

    @Override
    public void insert(Object[] objs) {
        // The runtime array type must be ScaleModelType[], or the cast throws.
        insertTypes((ScaleModelType[]) objs);
    }
}
