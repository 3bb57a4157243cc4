/*
 * Reads and writes rows of the ScaleModel table through a RoomDatabase. The constructor builds
 * four statement adapters. The insert and update adapters bind id as text, the two optional
 * strings as text or NULL, and the nullable removed flag as 1, 0 or NULL. The read methods reverse
 * that mapping from a cursor. Every write runs in its own transaction that is marked successful
 * only after the adapter returns, so an exception leaves nothing written. The untyped overrides
 * cast their argument and forward to the typed methods, except insertAll, which drives the
 * replacing insert adapter itself.
 */
package app.scale;

import android.database.Cursor;

import com.bridabex.goops.scale.entities.ScaleModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ScaleModelDaoImpl extends ScaleModelDao {
    /**
     * All adapters and queries run against this database; the writes and the list read also open
     * their transactions on it.
     */
    private final RoomDatabase __db;
    private final EntityDeletionOrUpdateAdapter<ScaleModel> __deleteAdapterOfScaleModel;
    /**
     * Used only by insertModels, so a batch holding an id already in the table fails instead of
     * overwriting.
     */
    private final EntityInsertionAdapter<ScaleModel> __insertAdapterOfScaleModel;
    /**
     * Used by insertModel and insertAll, so a row with the same id is replaced rather than
     * rejected.
     */
    private final EntityInsertionAdapter<ScaleModel> __insertionAdapterOfScaleModel;
    private final EntityDeletionOrUpdateAdapter<ScaleModel> __updateAdapterOfScaleModel;

    public ScaleModelDaoImpl(RoomDatabase database) {
        this.__db = database;
        // With OR REPLACE, an existing id makes SQLite delete the old row and insert the new one
        // in its place.
        this.__insertionAdapterOfScaleModel = new EntityInsertionAdapter<ScaleModel>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `ScaleModel` (`id`,`scaleModelTypeKey`,`modelName`,`isRemoved`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ScaleModel entity) {
                // Unlike the other columns, the id is bound with no null branch, so entities must
                // carry a non-null id.
                statement.bindString(1, entity.getId());
                if (entity.getScaleModelTypeKey() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getScaleModelTypeKey());
                }
                if (entity.getModelName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getModelName());
                }
                // The nullable flag is stored as 0/1 or NULL
                Integer valueOf;
                // For example, TRUE becomes 1 and FALSE becomes 0, while a null flag skips the
                // conversion so that NULL, not 0, is stored.
                if (entity.isRemoved() == null) {
                    valueOf = null;
                } else {
                    valueOf = Integer.valueOf(entity.isRemoved().booleanValue() ? 1 : 0);
                }
                if (valueOf == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, valueOf.intValue());
                }
            }
        };
        // Binds exactly like the replacing adapter; only the conflict clause differs, so a
        // duplicate id raises a constraint error.
        this.__insertAdapterOfScaleModel = new EntityInsertionAdapter<ScaleModel>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR ABORT INTO `ScaleModel` (`id`,`scaleModelTypeKey`,`modelName`,`isRemoved`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ScaleModel entity) {
                statement.bindString(1, entity.getId());
                if (entity.getScaleModelTypeKey() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getScaleModelTypeKey());
                }
                if (entity.getModelName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getModelName());
                }
                Integer valueOf;
                if (entity.isRemoved() == null) {
                    valueOf = null;
                } else {
                    valueOf = Integer.valueOf(entity.isRemoved().booleanValue() ? 1 : 0);
                }
                if (valueOf == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, valueOf.intValue());
                }
            }
        };
        // Matches on id alone, so other fields of the passed entity are ignored, and an id with no
        // row deletes nothing.
        this.__deleteAdapterOfScaleModel = new EntityDeletionOrUpdateAdapter<ScaleModel>(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `ScaleModel` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ScaleModel entity) {
                statement.bindString(1, entity.getId());
            }
        };
        this.__updateAdapterOfScaleModel = new EntityDeletionOrUpdateAdapter<ScaleModel>(database) {
            @Override
            protected String createQuery() {
                // SET id and WHERE id both take the entity's own id, so the key never changes and
                // only the other three columns are rewritten.
                return "UPDATE OR ABORT `ScaleModel` SET `id` = ?,`scaleModelTypeKey` = ?,`modelName` = ?,`isRemoved` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ScaleModel entity) {
                statement.bindString(1, entity.getId());
                if (entity.getScaleModelTypeKey() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getScaleModelTypeKey());
                }
                if (entity.getModelName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getModelName());
                }
                Integer valueOf;
                if (entity.isRemoved() == null) {
                    valueOf = null;
                } else {
                    valueOf = Integer.valueOf(entity.isRemoved().booleanValue() ? 1 : 0);
                }
                if (valueOf == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, valueOf.intValue());
                }
                // The fifth placeholder feeds the WHERE clause; an id with no matching row updates
                // nothing and raises no error.
                statement.bindString(5, entity.getId());
            }
        };
    }

    /**
     * Returns an empty list because no type converters are listed for this DAO.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public ScaleModel getScaleModel(String id) {
        // LIMIT 1 stops at the first match, and there is no isRemoved filter, so removed models
        // are returned too; the 1 is the count of bound parameters.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ScaleModel WHERE id = ? LIMIT 1", 1);
        _statement.bindString(1, id);
        this.__db.assertNotSuspendingTransaction();
        ScaleModel _result = null;
        // Unlike getAllScaleModels, this read opens no transaction.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Columns are looked up by name, so the column order of SELECT * doesn't matter; a
            // missing column throws.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfScaleModelTypeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "scaleModelTypeKey");
            int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "modelName");
            int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
            // With no matching row, _result stays null and that null is returned.
            if (_cursor.moveToFirst()) {
                String modelId = _cursor.getString(_cursorIndexOfId);
                String scaleModelTypeKey = _cursor.isNull(_cursorIndexOfScaleModelTypeKey) ? null : _cursor.getString(_cursorIndexOfScaleModelTypeKey);
                String modelName = _cursor.isNull(_cursorIndexOfModelName) ? null : _cursor.getString(_cursorIndexOfModelName);
                Integer nullableIsRemoved = _cursor.isNull(_cursorIndexOfIsRemoved) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsRemoved));
                // Any non-zero stored value reads as true, so 1 gives TRUE, 0 gives FALSE and NULL
                // stays null.
                Boolean isRemoved = nullableIsRemoved == null ? null : Boolean.valueOf(nullableIsRemoved.intValue() != 0);
                _result = new ScaleModel(modelId, scaleModelTypeKey, modelName, isRemoved);
            }
        } finally {
            // The cursor is closed first, then the pooled query is released for reuse.
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    @Override
    public List<ScaleModel> getAllScaleModels() {
        String sql = "SELECT * FROM ScaleModel";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
        this.__db.assertNotSuspendingTransaction();
        // The read runs inside a transaction that is marked successful just before the list is
        // returned.
        this.__db.beginTransaction();
        try {
            RoomDatabase roomDatabase = this.__db;
            Cursor _cursor = DBUtil.query(roomDatabase, _statement, false, null);
            try {
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                int _cursorIndexOfScaleModelTypeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "scaleModelTypeKey");
                int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "modelName");
                int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
                // The capacity is the row count; an empty table yields an empty list, never null.
                ArrayList<ScaleModel> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    String id = _cursor.getString(_cursorIndexOfId);
                    String scaleModelTypeKey = _cursor.isNull(_cursorIndexOfScaleModelTypeKey) ? null : _cursor.getString(_cursorIndexOfScaleModelTypeKey);
                    String modelName = _cursor.isNull(_cursorIndexOfModelName) ? null : _cursor.getString(_cursorIndexOfModelName);
                    Integer nullableIsRemoved = _cursor.isNull(_cursorIndexOfIsRemoved) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsRemoved));
                    Boolean valueOf = nullableIsRemoved == null ? null : Boolean.valueOf(nullableIsRemoved.intValue() != 0);
                    _result.add(new ScaleModel(id, scaleModelTypeKey, modelName, valueOf));
                }
                this.__db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            // The inner finally has already closed the cursor, so the cursor never outlives the
            // transaction.
            this.__db.endTransaction();
        }
    }

    /**
     * Goes through the replacing adapter, so inserting an existing id overwrites that row.
     */
    public void insertModel(ScaleModel scaleModel) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfScaleModel.insert(scaleModel);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * All models go in one transaction, so if any id already exists the abort throws,
     * setTransactionSuccessful is skipped and endTransaction rolls back the earlier rows too; for
     * example, ids A, B, A fail on the third and leave none of the three.
     */
    public void insertModels(ScaleModel... models) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertAdapterOfScaleModel.insert(models);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * The changed-row count from handle is discarded, so an absent row goes unreported.
     */
    public void updateModel(ScaleModel scaleModel) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfScaleModel.handle(scaleModel);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * As with updates, deleting an id that has no row completes silently.
     */
    public void deleteModel(ScaleModel scaleModel) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__deleteAdapterOfScaleModel.handle(scaleModel);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(Object obj) {
        // The cast throws ClassCastException for anything that is not a ScaleModel.
        deleteModel((ScaleModel) obj);
    }

    @Override
    public void insert(Object obj) {
        insertModel((ScaleModel) obj);
    }

    /**
     * Unlike insert(Object[]), this list path uses the replacing adapter, so duplicate ids
     * overwrite instead of failing.
     */
    @Override
    public void insertAll(List list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfScaleModel.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(Object obj) {
        updateModel((ScaleModel) obj);
    }

    @Override
    public void insert(Object[] objs) {
        // The array must be a ScaleModel[] at runtime; a plain Object[] holding ScaleModels still
        // fails the cast.
        insertModels((ScaleModel[]) objs);
    }
}
