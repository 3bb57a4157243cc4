/*
 * Stores and reads font records in the SQLite table NomeFonts through Room. Each record holds up
 * to four font styles (regular, bold, italic, bold italic), each with a name, a download URL, a
 * nullable downloaded flag and a nullable attempt counter, plus a view name, a tenant id,
 * serialized Android settings and a removed flag. The constructor builds five statement adapters
 * that share one settings converter. Each write method picks an adapter by its conflict rule and
 * runs it inside its own transaction. The five read methods run fixed SELECTs and map cursor rows
 * back into NomeFonts objects, using the same column-by-column conversion in every reader.
 */
package com.bridabex.goops.database.kiosk.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.database.kiosk.AndroidFontSettings;
import com.bridabex.goops.database.kiosk.NomeFonts;
import com.bridabex.goops.typeconverters.NestedTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Concrete DAO over the NomeFonts table. Each public method either runs one fixed SQL query and
 * maps the rows to NomeFonts objects, or hands entities to one of the prebuilt adapters inside a
 * transaction. Every method works synchronously on the calling thread and returns only when its
 * database work is finished.
 */
public final class NomeFontsDao_Impl extends NomeFontsDao {
  /**
   * Database handle passed to the constructor. Every query, transaction and adapter in this class
   * goes through it, so all methods share its connection and transaction state.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter with the REPLACE conflict rule, used by insertAll and by the single-entity
   * insert. Writing a record that conflicts with a stored row therefore overwrites that row
   * instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfNomeFonts;

  /**
   * Insert adapter with the ABORT conflict rule. Only the varargs insert uses it, so a conflicting
   * record there makes the statement fail with an exception rather than replacing or skipping the
   * row.
   */
  private final EntityInsertionAdapter __insertionAdapterOfNomeFonts_1;

  /**
   * Deletes by id alone. The entity's other fields are ignored, so a stale or partly filled object
   * still removes the row that shares its id.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNomeFonts;

  /**
   * Rewrites all 21 columns of the row whose id matches the entity. It uses the ABORT rule if the
   * new values break a constraint.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfNomeFonts;

  /**
   * Insert adapter with the IGNORE conflict rule, used by insertIfNotPresent. A record that
   * conflicts with a stored row is skipped silently, and the stored row stays untouched.
   */
  private final EntityInsertionAdapter __insertionAdapterOfNomeFonts_2;

  /**
   * One converter instance turns AndroidFontSettings into the text of the androidSettings column
   * and back. The four writing adapters and all five readers share it, so a change to its text
   * format affects how rows already on disk are read.
   */
  private final NestedTypeConverter __nestedTypeConverter = new NestedTypeConverter();

  /**
   * Builds all five adapters up front against the given database. Later calls then only bind
   * values and execute the prepared SQL.
   */
  public NomeFontsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // REPLACE adapter. Its SQL is prepared against __db and reused, and bind runs once per entity
    // on every insert call that goes through it.
    this.__insertionAdapterOfNomeFonts = new EntityInsertionAdapter<NomeFonts>(__db) {
      @Override
      protected String createQuery() {
        // Columns, placeholders and bind indices must stay aligned: 21 columns, 21 question marks,
        // and index n in bind fills the nth column named here. With REPLACE, SQLite deletes the
        // conflicting stored row and inserts the new one in its place.
        return "INSERT OR REPLACE INTO `NomeFonts` (`id`,`viewName`,`regularFontName`,`regularFontURL`,`boldFontName`,`boldFontURL`,`italicFontName`,`italicFontURL`,`boldItalicFontName`,`boldItalicFontURL`,`androidSettings`,`tenantId`,`isRegularDownloaded`,`isItalicDownloaded`,`isBoldDownloaded`,`isBoldItalicDownloaded`,`isRemoved`,`regularNumberOfAttempts`,`italicNumberOfAttempts`,`boldNumberOfAttempts`,`boldItalicNumberOfAttempts`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 21 placeholders from the entity in the column order of the query. Nullable
      // fields become SQL NULL, not empty strings, so the download queries' "is NOT null" tests
      // treat a missing URL as absent.
      @Override
      protected void bind(SupportSQLiteStatement stmt, NomeFonts value) {
        // The id is bound without a null check, so the entity must carry a non-null id. The
        // platform statement rejects a null string before the row is written.
        stmt.bindString(1, value.getId());
        if (value.getViewName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getViewName());
        }
        // A style's font name and its URL are bound independently, so a row may hold a name
        // without a URL or the reverse. The download queries look only at the URL columns, while
        // getFontByName looks only at the name columns.
        if (value.getRegularFontName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRegularFontName());
        }
        if (value.getRegularFontURL() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRegularFontURL());
        }
        if (value.getBoldFontName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBoldFontName());
        }
        if (value.getBoldFontURL() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBoldFontURL());
        }
        if (value.getItalicFontName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getItalicFontName());
        }
        if (value.getItalicFontURL() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getItalicFontURL());
        }
        if (value.getBoldItalicFontName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBoldItalicFontName());
        }
        if (value.getBoldItalicFontURL() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBoldItalicFontURL());
        }
        final String _tmp;
        // The shared converter turns the settings into text. Whatever it returns, including null,
        // decides whether column 11 receives a string or SQL NULL.
        _tmp = __nestedTypeConverter.serialize(value.getAndroidSettings());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        if (value.getTenantId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTenantId());
        }
        // The downloaded flags are nullable Booleans with three stored states: true binds 1, false
        // binds 0 and null binds SQL NULL. The download queries treat NULL and 0 alike as not yet
        // downloaded, so only true removes a style from those results.
        final Integer _tmp_1;
        if (value.isRegularDownloaded() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isRegularDownloaded() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.isItalicDownloaded() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isItalicDownloaded() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.isBoldDownloaded() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.isBoldDownloaded() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_3);
        }
        final Integer _tmp_4;
        if (value.isBoldItalicDownloaded() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.isBoldItalicDownloaded() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_4);
        }
        // isRemoved is a primitive boolean, so column 17 always receives 0 or 1 and never NULL.
        // getAllNomeFonts and getAllRemovedFonts filter on exactly these two values.
        final int _tmp_5;
        _tmp_5 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(17, _tmp_5);
        // Attempt counters are nullable Integers widened to long, and a null counter stores SQL
        // NULL. In getAllFontsNotDownloadedFiveTimes a NULL count never passes the "< 5" test,
        // because that comparison yields NULL rather than true.
        if (value.getRegularNumberOfAttempts() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getRegularNumberOfAttempts());
        }
        if (value.getItalicNumberOfAttempts() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getItalicNumberOfAttempts());
        }
        if (value.getBoldNumberOfAttempts() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getBoldNumberOfAttempts());
        }
        if (value.getBoldItalicNumberOfAttempts() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getBoldItalicNumberOfAttempts());
        }
      }
    };
    // ABORT adapter. It binds entities with exactly the same field mapping as the REPLACE adapter
    // above.
    this.__insertionAdapterOfNomeFonts_1 = new EntityInsertionAdapter<NomeFonts>(__db) {
      @Override
      protected String createQuery() {
        // Same columns and placeholders as the REPLACE adapter; only the conflict rule differs.
        // With ABORT, the failing statement is undone and a constraint exception reaches the
        // caller, whose surrounding transaction then never gets marked successful.
        return "INSERT OR ABORT INTO `NomeFonts` (`id`,`viewName`,`regularFontName`,`regularFontURL`,`boldFontName`,`boldFontURL`,`italicFontName`,`italicFontURL`,`boldItalicFontName`,`boldItalicFontURL`,`androidSettings`,`tenantId`,`isRegularDownloaded`,`isItalicDownloaded`,`isBoldDownloaded`,`isBoldItalicDownloaded`,`isRemoved`,`regularNumberOfAttempts`,`italicNumberOfAttempts`,`boldNumberOfAttempts`,`boldItalicNumberOfAttempts`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // This bind body repeats the REPLACE mapping index for index. If a column is added or
      // reordered, all three insert adapters and the update adapter must change together, or
      // values land in the wrong columns.
      @Override
      protected void bind(SupportSQLiteStatement stmt, NomeFonts value) {
        // Same non-null id requirement as in the REPLACE adapter.
        stmt.bindString(1, value.getId());
        if (value.getViewName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getViewName());
        }
        if (value.getRegularFontName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRegularFontName());
        }
        if (value.getRegularFontURL() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRegularFontURL());
        }
        if (value.getBoldFontName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBoldFontName());
        }
        if (value.getBoldFontURL() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBoldFontURL());
        }
        if (value.getItalicFontName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getItalicFontName());
        }
        if (value.getItalicFontURL() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getItalicFontURL());
        }
        if (value.getBoldItalicFontName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBoldItalicFontName());
        }
        if (value.getBoldItalicFontURL() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBoldItalicFontURL());
        }
        final String _tmp;
        _tmp = __nestedTypeConverter.serialize(value.getAndroidSettings());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        if (value.getTenantId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTenantId());
        }
        // Same three-state flag mapping as above. For example, isItalicDownloaded false stores 0
        // in column 14, and the download queries still treat that style as pending.
        final Integer _tmp_1;
        if (value.isRegularDownloaded() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isRegularDownloaded() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.isItalicDownloaded() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isItalicDownloaded() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.isBoldDownloaded() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.isBoldDownloaded() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_3);
        }
        final Integer _tmp_4;
        if (value.isBoldItalicDownloaded() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.isBoldItalicDownloaded() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_4);
        }
        final int _tmp_5;
        _tmp_5 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(17, _tmp_5);
        if (value.getRegularNumberOfAttempts() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getRegularNumberOfAttempts());
        }
        if (value.getItalicNumberOfAttempts() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getItalicNumberOfAttempts());
        }
        if (value.getBoldNumberOfAttempts() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getBoldNumberOfAttempts());
        }
        if (value.getBoldItalicNumberOfAttempts() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getBoldItalicNumberOfAttempts());
        }
      }
    };
    // IGNORE adapter, the third copy of the insert mapping, used only by insertIfNotPresent.
    this.__insertionAdapterOfNomeFonts_2 = new EntityInsertionAdapter<NomeFonts>(__db) {
      @Override
      protected String createQuery() {
        // With IGNORE, SQLite keeps the stored row and drops the incoming one when they conflict,
        // and raises no error. The other rows of the same batch are still inserted.
        return "INSERT OR IGNORE INTO `NomeFonts` (`id`,`viewName`,`regularFontName`,`regularFontURL`,`boldFontName`,`boldFontURL`,`italicFontName`,`italicFontURL`,`boldItalicFontName`,`boldItalicFontURL`,`androidSettings`,`tenantId`,`isRegularDownloaded`,`isItalicDownloaded`,`isBoldDownloaded`,`isBoldItalicDownloaded`,`isRemoved`,`regularNumberOfAttempts`,`italicNumberOfAttempts`,`boldNumberOfAttempts`,`boldItalicNumberOfAttempts`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // The mapping is identical to the other insert adapters. An ignored row is still fully bound
      // before SQLite decides to skip it.
      @Override
      protected void bind(SupportSQLiteStatement stmt, NomeFonts value) {
        // The id bound here is what SQLite compares against stored rows when deciding whether to
        // ignore the insert.
        stmt.bindString(1, value.getId());
        if (value.getViewName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getViewName());
        }
        if (value.getRegularFontName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRegularFontName());
        }
        if (value.getRegularFontURL() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRegularFontURL());
        }
        if (value.getBoldFontName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBoldFontName());
        }
        if (value.getBoldFontURL() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBoldFontURL());
        }
        if (value.getItalicFontName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getItalicFontName());
        }
        if (value.getItalicFontURL() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getItalicFontURL());
        }
        if (value.getBoldItalicFontName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBoldItalicFontName());
        }
        if (value.getBoldItalicFontURL() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBoldItalicFontURL());
        }
        final String _tmp;
        _tmp = __nestedTypeConverter.serialize(value.getAndroidSettings());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        if (value.getTenantId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTenantId());
        }
        final Integer _tmp_1;
        if (value.isRegularDownloaded() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isRegularDownloaded() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.isItalicDownloaded() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isItalicDownloaded() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.isBoldDownloaded() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.isBoldDownloaded() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_3);
        }
        final Integer _tmp_4;
        if (value.isBoldItalicDownloaded() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.isBoldItalicDownloaded() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_4);
        }
        final int _tmp_5;
        _tmp_5 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(17, _tmp_5);
        if (value.getRegularNumberOfAttempts() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getRegularNumberOfAttempts());
        }
        if (value.getItalicNumberOfAttempts() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getItalicNumberOfAttempts());
        }
        if (value.getBoldNumberOfAttempts() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getBoldNumberOfAttempts());
        }
        if (value.getBoldItalicNumberOfAttempts() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getBoldItalicNumberOfAttempts());
        }
      }
    };
    // Delete adapter keyed on the entity's id.
    this.__deletionAdapterOfNomeFonts = new EntityDeletionOrUpdateAdapter<NomeFonts>(__db) {
      @Override
      protected String createQuery() {
        // Matches rows on id only. If no row has that id, nothing is deleted and no error is
        // raised.
        return "DELETE FROM `NomeFonts` WHERE `id` = ?";
      }

      // Binds a single value, so the cost of a delete does not depend on how many fields the
      // entity fills.
      @Override
      protected void bind(SupportSQLiteStatement stmt, NomeFonts value) {
        // Only the id is read from the entity. A null id hits the same non-null requirement as in
        // the insert adapters.
        stmt.bindString(1, value.getId());
      }
    };
    // Update adapter. Its bind fills one more slot than the insert adapters do.
    this.__updateAdapterOfNomeFonts = new EntityDeletionOrUpdateAdapter<NomeFonts>(__db) {
      @Override
      protected String createQuery() {
        // The statement has 22 placeholders: 21 for the SET list, in insert order, plus one for
        // WHERE id. The id is also written back into itself through SET, and the key stays the
        // same because indices 1 and 22 receive the same value.
        return "UPDATE OR ABORT `NomeFonts` SET `id` = ?,`viewName` = ?,`regularFontName` = ?,`regularFontURL` = ?,`boldFontName` = ?,`boldFontURL` = ?,`italicFontName` = ?,`italicFontURL` = ?,`boldItalicFontName` = ?,`boldItalicFontURL` = ?,`androidSettings` = ?,`tenantId` = ?,`isRegularDownloaded` = ?,`isItalicDownloaded` = ?,`isBoldDownloaded` = ?,`isBoldItalicDownloaded` = ?,`isRemoved` = ?,`regularNumberOfAttempts` = ?,`italicNumberOfAttempts` = ?,`boldNumberOfAttempts` = ?,`boldItalicNumberOfAttempts` = ? WHERE `id` = ?";
      }

      // Indices 1 to 21 reuse the insert mapping, so a row updated here reads back the same way as
      // one that was inserted. Only index 22 is extra.
      @Override
      protected void bind(SupportSQLiteStatement stmt, NomeFonts value) {
        // The new value for the id column is taken from the same getter as the WHERE value at
        // index 22.
        stmt.bindString(1, value.getId());
        if (value.getViewName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getViewName());
        }
        if (value.getRegularFontName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRegularFontName());
        }
        if (value.getRegularFontURL() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRegularFontURL());
        }
        if (value.getBoldFontName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBoldFontName());
        }
        if (value.getBoldFontURL() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBoldFontURL());
        }
        if (value.getItalicFontName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getItalicFontName());
        }
        if (value.getItalicFontURL() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getItalicFontURL());
        }
        if (value.getBoldItalicFontName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBoldItalicFontName());
        }
        if (value.getBoldItalicFontURL() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBoldItalicFontURL());
        }
        final String _tmp;
        _tmp = __nestedTypeConverter.serialize(value.getAndroidSettings());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        if (value.getTenantId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTenantId());
        }
        final Integer _tmp_1;
        if (value.isRegularDownloaded() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isRegularDownloaded() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.isItalicDownloaded() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isItalicDownloaded() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.isBoldDownloaded() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.isBoldDownloaded() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_3);
        }
        final Integer _tmp_4;
        if (value.isBoldItalicDownloaded() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.isBoldItalicDownloaded() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_4);
        }
        final int _tmp_5;
        _tmp_5 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(17, _tmp_5);
        if (value.getRegularNumberOfAttempts() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getRegularNumberOfAttempts());
        }
        if (value.getItalicNumberOfAttempts() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getItalicNumberOfAttempts());
        }
        if (value.getBoldNumberOfAttempts() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getBoldNumberOfAttempts());
        }
        if (value.getBoldItalicNumberOfAttempts() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getBoldItalicNumberOfAttempts());
        }
        // Index 22 fills the WHERE clause with the same id as index 1. An entity whose id is not
        // stored updates zero rows and raises nothing.
        stmt.bindString(22, value.getId());
      }
    };
  }

  /**
   * Returns an empty list, so no converter classes are reported through this method. The settings
   * converter used here is created directly in its field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Returns the active records that still have at least one style to fetch. Only the SQL filter
   * differs from the other list readers.
   */
  @Override
  public List<NomeFonts> getAllFontsNotDownloaded() {
    // Selects rows with isRemoved=0 that have at least one style whose URL is set while its
    // downloaded flag is NULL or 0. Example: regularFontURL set with isRegularDownloaded NULL
    // selects the row. A row with all four URLs NULL is never selected, whatever its flags.
    // boldFontUrl and italicFontUrl differ in case from the column names, and SQLite resolves
    // identifiers without regard to case.
    final String _sql = "SELECT * FROM NomeFonts where ((regularFontURL is NOT null AND (isRegularDownloaded is Null OR isRegularDownloaded = 0)) OR (boldFontUrl is NOT null AND (isBoldDownloaded is Null OR isBoldDownloaded = 0)) OR (italicFontUrl is NOT null AND (isItalicDownloaded is Null OR isItalicDownloaded = 0)) OR (boldItalicFontURL is NOT null AND (isBoldItalicDownloaded is Null OR isBoldItalicDownloaded = 0))) AND isRemoved=0";
    // Takes a pooled query object sized for zero bind arguments. It must be handed back with
    // release, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Fails fast if this blocking call is made while a suspending transaction is in progress,
    // instead of touching the database from that context.
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor into memory and without a cancellation signal. The
    // cursor stays open on the database until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop. A missing column throws
      // IllegalArgumentException here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfViewName = CursorUtil.getColumnIndexOrThrow(_cursor, "viewName");
      final int _cursorIndexOfRegularFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "regularFontName");
      final int _cursorIndexOfRegularFontURL = CursorUtil.getColumnIndexOrThrow(_cursor, "regularFontURL");
      final int _cursorIndexOfBoldFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "boldFontName");
      final int _cursorIndexOfBoldFontURL = CursorUtil.getColumnIndexOrThrow(_cursor, "boldFontURL");
      final int _cursorIndexOfItalicFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "italicFontName");
      final int _cursorIndexOfItalicFontURL = CursorUtil.getColumnIndexOrThrow(_cursor, "italicFontURL");
      final int _cursorIndexOfBoldItalicFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "boldItalicFontName");
      final int _cursorIndexOfBoldItalicFontURL = CursorUtil.getColumnIndexOrThrow(_cursor, "boldItalicFontURL");
      final int _cursorIndexOfAndroidSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "androidSettings");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfIsRegularDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isRegularDownloaded");
      final int _cursorIndexOfIsItalicDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isItalicDownloaded");
      final int _cursorIndexOfIsBoldDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isBoldDownloaded");
      final int _cursorIndexOfIsBoldItalicDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isBoldItalicDownloaded");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final int _cursorIndexOfRegularNumberOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "regularNumberOfAttempts");
      final int _cursorIndexOfItalicNumberOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "italicNumberOfAttempts");
      final int _cursorIndexOfBoldNumberOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "boldNumberOfAttempts");
      final int _cursorIndexOfBoldItalicNumberOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "boldItalicNumberOfAttempts");
      // Preallocates the list for the row count. An empty result gives an empty list, never null.
      final List<NomeFonts> _result = new ArrayList<NomeFonts>(_cursor.getCount());
      // Each pass builds one NomeFonts from the current row. The column order of SELECT * does not
      // matter, because positions were looked up by name.
      while (_cursor.moveToNext()) {
        final NomeFonts _item;
        final String _tmpId;
        // The id is read without an isNull check, unlike the nullable text columns that follow.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpViewName;
        // Each nullable column is tested with isNull before it is read, mirroring the bindNull
        // branches in the adapters. A stored NULL therefore comes back as null in the entity.
        if (_cursor.isNull(_cursorIndexOfViewName)) {
          _tmpViewName = null;
        } else {
          _tmpViewName = _cursor.getString(_cursorIndexOfViewName);
        }
        final String _tmpRegularFontName;
        if (_cursor.isNull(_cursorIndexOfRegularFontName)) {
          _tmpRegularFontName = null;
        } else {
          _tmpRegularFontName = _cursor.getString(_cursorIndexOfRegularFontName);
        }
        final String _tmpRegularFontURL;
        if (_cursor.isNull(_cursorIndexOfRegularFontURL)) {
          _tmpRegularFontURL = null;
        } else {
          _tmpRegularFontURL = _cursor.getString(_cursorIndexOfRegularFontURL);
        }
        final String _tmpBoldFontName;
        if (_cursor.isNull(_cursorIndexOfBoldFontName)) {
          _tmpBoldFontName = null;
        } else {
          _tmpBoldFontName = _cursor.getString(_cursorIndexOfBoldFontName);
        }
        final String _tmpBoldFontURL;
        if (_cursor.isNull(_cursorIndexOfBoldFontURL)) {
          _tmpBoldFontURL = null;
        } else {
          _tmpBoldFontURL = _cursor.getString(_cursorIndexOfBoldFontURL);
        }
        final String _tmpItalicFontName;
        if (_cursor.isNull(_cursorIndexOfItalicFontName)) {
          _tmpItalicFontName = null;
        } else {
          _tmpItalicFontName = _cursor.getString(_cursorIndexOfItalicFontName);
        }
        final String _tmpItalicFontURL;
        if (_cursor.isNull(_cursorIndexOfItalicFontURL)) {
          _tmpItalicFontURL = null;
        } else {
          _tmpItalicFontURL = _cursor.getString(_cursorIndexOfItalicFontURL);
        }
        final String _tmpBoldItalicFontName;
        if (_cursor.isNull(_cursorIndexOfBoldItalicFontName)) {
          _tmpBoldItalicFontName = null;
        } else {
          _tmpBoldItalicFontName = _cursor.getString(_cursorIndexOfBoldItalicFontName);
        }
        final String _tmpBoldItalicFontURL;
        if (_cursor.isNull(_cursorIndexOfBoldItalicFontURL)) {
          _tmpBoldItalicFontURL = null;
        } else {
          _tmpBoldItalicFontURL = _cursor.getString(_cursorIndexOfBoldItalicFontURL);
        }
        final AndroidFontSettings _tmpAndroidSettings;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfAndroidSettings)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAndroidSettings);
        }
        // The converter receives null when the column is NULL. What it returns for null decides
        // whether the entity's settings are null or some object.
        _tmpAndroidSettings = __nestedTypeConverter.deserialize(_tmp);
        final String _tmpTenantId;
        if (_cursor.isNull(_cursorIndexOfTenantId)) {
          _tmpTenantId = null;
        } else {
          _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
        }
        final Boolean _tmpIsRegularDownloaded;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsRegularDownloaded)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsRegularDownloaded);
        }
        if (_tmp_1 == null) {
          _tmpIsRegularDownloaded = null;
        } else {
          // Integer flags become Booleans by testing for non-zero: 1 gives true, 0 gives false and
          // NULL gives null. Any other stored number, such as 2, also gives true.
          _tmpIsRegularDownloaded = _tmp_1 != 0;
        }
        final Boolean _tmpIsItalicDownloaded;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsItalicDownloaded)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsItalicDownloaded);
        }
        if (_tmp_2 == null) {
          _tmpIsItalicDownloaded = null;
        } else {
          _tmpIsItalicDownloaded = _tmp_2 != 0;
        }
        final Boolean _tmpIsBoldDownloaded;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsBoldDownloaded)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsBoldDownloaded);
        }
        if (_tmp_3 == null) {
          _tmpIsBoldDownloaded = null;
        } else {
          _tmpIsBoldDownloaded = _tmp_3 != 0;
        }
        final Boolean _tmpIsBoldItalicDownloaded;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsBoldItalicDownloaded)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsBoldItalicDownloaded);
        }
        if (_tmp_4 == null) {
          _tmpIsBoldItalicDownloaded = null;
        } else {
          _tmpIsBoldItalicDownloaded = _tmp_4 != 0;
        }
        final boolean _tmpIsRemoved;
        final int _tmp_5;
        // isRemoved is read into a primitive without a null check, matching the insert side, which
        // never stores NULL there. The filter isRemoved=0 makes this false for every row this
        // query returns.
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp_5 != 0;
        final Integer _tmpRegularNumberOfAttempts;
        // Attempt counters keep NULL as null rather than defaulting to 0. Callers must handle a
        // missing count before comparing or incrementing it.
        if (_cursor.isNull(_cursorIndexOfRegularNumberOfAttempts)) {
          _tmpRegularNumberOfAttempts = null;
        } else {
          _tmpRegularNumberOfAttempts = _cursor.getInt(_cursorIndexOfRegularNumberOfAttempts);
        }
        final Integer _tmpItalicNumberOfAttempts;
        if (_cursor.isNull(_cursorIndexOfItalicNumberOfAttempts)) {
          _tmpItalicNumberOfAttempts = null;
        } else {
          _tmpItalicNumberOfAttempts = _cursor.getInt(_cursorIndexOfItalicNumberOfAttempts);
        }
        final Integer _tmpBoldNumberOfAttempts;
        if (_cursor.isNull(_cursorIndexOfBoldNumberOfAttempts)) {
          _tmpBoldNumberOfAttempts = null;
        } else {
          _tmpBoldNumberOfAttempts = _cursor.getInt(_cursorIndexOfBoldNumberOfAttempts);
        }
        final Integer _tmpBoldItalicNumberOfAttempts;
        if (_cursor.isNull(_cursorIndexOfBoldItalicNumberOfAttempts)) {
          _tmpBoldItalicNumberOfAttempts = null;
        } else {
          _tmpBoldItalicNumberOfAttempts = _cursor.getInt(_cursorIndexOfBoldItalicNumberOfAttempts);
        }
        // Constructor arguments follow the same 21-field order as the insert column list. Swapping
        // two arguments of the same type would compile and quietly mix up fields.
        _item = new NomeFonts(_tmpId,_tmpViewName,_tmpRegularFontName,_tmpRegularFontURL,_tmpBoldFontName,_tmpBoldFontURL,_tmpItalicFontName,_tmpItalicFontURL,_tmpBoldItalicFontName,_tmpBoldItalicFontURL,_tmpAndroidSettings,_tmpTenantId,_tmpIsRegularDownloaded,_tmpIsItalicDownloaded,_tmpIsBoldDownloaded,_tmpIsBoldItalicDownloaded,_tmpIsRemoved,_tmpRegularNumberOfAttempts,_tmpItalicNumberOfAttempts,_tmpBoldNumberOfAttempts,_tmpBoldItalicNumberOfAttempts);
        _result.add(_item);
      }
      // Returns the list only after every row has been mapped. The finally block runs both on
      // return and on any exception thrown during mapping.
      return _result;
    } finally {
      // Closes the cursor first, freeing its database resources, and then returns the query object
      // to the shared pool for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Pending-download list that also honours the attempt counters. Its rows are mapped exactly as
   * in getAllFontsNotDownloaded.
   */
  @Override
  public List<NomeFonts> getAllFontsNotDownloadedFiveTimes() {
    // AND binds tighter than OR in SQL, so each style reads as "flag is NULL" OR ("flag = 0" AND
    // attempts < 5). Example with the URL set: flag 0 and attempts 4 selects the row, while
    // attempts 5 does not. Flag NULL selects it whatever the count. Flag 0 with a NULL count does
    // not select it, since NULL < 5 is not true. isRemoved=0 applies to the whole row.
    final String _sql = "SELECT * FROM NomeFonts where ((regularFontURL is NOT null AND (isRegularDownloaded is Null OR isRegularDownloaded = 0 AND regularNumberOfAttempts < 5)) OR (boldFontUrl is NOT null AND (isBoldDownloaded is Null OR isBoldDownloaded = 0 AND boldNumberOfAttempts < 5)) OR (italicFontUrl is NOT null AND (isItalicDownloaded is Null OR isItalicDownloaded = 0 AND italicNumberOfAttempts < 5)) OR (boldItalicFontURL is NOT null AND (isBoldItalicDownloaded is Null OR isBoldItalicDownloaded = 0 AND boldItalicNumberOfAttempts < 5))) AND isRemoved=0 ";
    // No bind arguments: the limit of 5 is part of the SQL text, so changing it means editing this
    // string.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Same uncopied cursor as the other readers; the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfViewName = CursorUtil.getColumnIndexOrThrow(_cursor, "viewName");
      final int _cursorIndexOfRegularFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "regularFontName");
      final int _cursorIndexOfRegularFontURL = CursorUtil.getColumnIndexOrThrow(_cursor, "regularFontURL");
      final int _cursorIndexOfBoldFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "boldFontName");
      final int _cursorIndexOfBoldFontURL = CursorUtil.getColumnIndexOrThrow(_cursor, "boldFontURL");
      final int _cursorIndexOfItalicFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "italicFontName");
      final int _cursorIndexOfItalicFontURL = CursorUtil.getColumnIndexOrThrow(_cursor, "italicFontURL");
      final int _cursorIndexOfBoldItalicFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "boldItalicFontName");
      final int _cursorIndexOfBoldItalicFontURL = CursorUtil.getColumnIndexOrThrow(_cursor, "boldItalicFontURL");
      final int _cursorIndexOfAndroidSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "androidSettings");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfIsRegularDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isRegularDownloaded");
      final int _cursorIndexOfIsItalicDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isItalicDownloaded");
      final int _cursorIndexOfIsBoldDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isBoldDownloaded");
      final int _cursorIndexOfIsBoldItalicDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isBoldItalicDownloaded");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final int _cursorIndexOfRegularNumberOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "regularNumberOfAttempts");
      final int _cursorIndexOfItalicNumberOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "italicNumberOfAttempts");
      final int _cursorIndexOfBoldNumberOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "boldNumberOfAttempts");
      final int _cursorIndexOfBoldItalicNumberOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "boldItalicNumberOfAttempts");
      // A row appears once even when several of its styles qualify, because the filter is a single
      // WHERE over the row.
      final List<NomeFonts> _result = new ArrayList<NomeFonts>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeFonts _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpViewName;
        if (_cursor.isNull(_cursorIndexOfViewName)) {
          _tmpViewName = null;
        } else {
          _tmpViewName = _cursor.getString(_cursorIndexOfViewName);
        }
        final String _tmpRegularFontName;
        if (_cursor.isNull(_cursorIndexOfRegularFontName)) {
          _tmpRegularFontName = null;
        } else {
          _tmpRegularFontName = _cursor.getString(_cursorIndexOfRegularFontName);
        }
        final String _tmpRegularFontURL;
        if (_cursor.isNull(_cursorIndexOfRegularFontURL)) {
          _tmpRegularFontURL = null;
        } else {
          _tmpRegularFontURL = _cursor.getString(_cursorIndexOfRegularFontURL);
        }
        final String _tmpBoldFontName;
        if (_cursor.isNull(_cursorIndexOfBoldFontName)) {
          _tmpBoldFontName = null;
        } else {
          _tmpBoldFontName = _cursor.getString(_cursorIndexOfBoldFontName);
        }
        final String _tmpBoldFontURL;
        if (_cursor.isNull(_cursorIndexOfBoldFontURL)) {
          _tmpBoldFontURL = null;
        } else {
          _tmpBoldFontURL = _cursor.getString(_cursorIndexOfBoldFontURL);
        }
        final String _tmpItalicFontName;
        if (_cursor.isNull(_cursorIndexOfItalicFontName)) {
          _tmpItalicFontName = null;
        } else {
          _tmpItalicFontName = _cursor.getString(_cursorIndexOfItalicFontName);
        }
        final String _tmpItalicFontURL;
        if (_cursor.isNull(_cursorIndexOfItalicFontURL)) {
          _tmpItalicFontURL = null;
        } else {
          _tmpItalicFontURL = _cursor.getString(_cursorIndexOfItalicFontURL);
        }
        final String _tmpBoldItalicFontName;
        if (_cursor.isNull(_cursorIndexOfBoldItalicFontName)) {
          _tmpBoldItalicFontName = null;
        } else {
          _tmpBoldItalicFontName = _cursor.getString(_cursorIndexOfBoldItalicFontName);
        }
        final String _tmpBoldItalicFontURL;
        if (_cursor.isNull(_cursorIndexOfBoldItalicFontURL)) {
          _tmpBoldItalicFontURL = null;
        } else {
          _tmpBoldItalicFontURL = _cursor.getString(_cursorIndexOfBoldItalicFontURL);
        }
        final AndroidFontSettings _tmpAndroidSettings;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfAndroidSettings)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAndroidSettings);
        }
        // Same settings conversion as in getAllFontsNotDownloaded. A NULL column hands null to the
        // converter.
        _tmpAndroidSettings = __nestedTypeConverter.deserialize(_tmp);
        final String _tmpTenantId;
        if (_cursor.isNull(_cursorIndexOfTenantId)) {
          _tmpTenantId = null;
        } else {
          _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
        }
        final Boolean _tmpIsRegularDownloaded;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsRegularDownloaded)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsRegularDownloaded);
        }
        if (_tmp_1 == null) {
          _tmpIsRegularDownloaded = null;
        } else {
          _tmpIsRegularDownloaded = _tmp_1 != 0;
        }
        final Boolean _tmpIsItalicDownloaded;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsItalicDownloaded)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsItalicDownloaded);
        }
        if (_tmp_2 == null) {
          _tmpIsItalicDownloaded = null;
        } else {
          _tmpIsItalicDownloaded = _tmp_2 != 0;
        }
        final Boolean _tmpIsBoldDownloaded;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsBoldDownloaded)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsBoldDownloaded);
        }
        if (_tmp_3 == null) {
          _tmpIsBoldDownloaded = null;
        } else {
          _tmpIsBoldDownloaded = _tmp_3 != 0;
        }
        final Boolean _tmpIsBoldItalicDownloaded;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsBoldItalicDownloaded)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsBoldItalicDownloaded);
        }
        if (_tmp_4 == null) {
          _tmpIsBoldItalicDownloaded = null;
        } else {
          _tmpIsBoldItalicDownloaded = _tmp_4 != 0;
        }
        final boolean _tmpIsRemoved;
        final int _tmp_5;
        // Because the WHERE clause requires isRemoved=0, this is false for every returned row.
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp_5 != 0;
        final Integer _tmpRegularNumberOfAttempts;
        if (_cursor.isNull(_cursorIndexOfRegularNumberOfAttempts)) {
          _tmpRegularNumberOfAttempts = null;
        } else {
          // These are the counters the WHERE clause tested. A returned row may still hold counts
          // of 5 or more for styles other than the one that qualified it, so callers should check
          // each style on its own.
          _tmpRegularNumberOfAttempts = _cursor.getInt(_cursorIndexOfRegularNumberOfAttempts);
        }
        final Integer _tmpItalicNumberOfAttempts;
        if (_cursor.isNull(_cursorIndexOfItalicNumberOfAttempts)) {
          _tmpItalicNumberOfAttempts = null;
        } else {
          _tmpItalicNumberOfAttempts = _cursor.getInt(_cursorIndexOfItalicNumberOfAttempts);
        }
        final Integer _tmpBoldNumberOfAttempts;
        if (_cursor.isNull(_cursorIndexOfBoldNumberOfAttempts)) {
          _tmpBoldNumberOfAttempts = null;
        } else {
          _tmpBoldNumberOfAttempts = _cursor.getInt(_cursorIndexOfBoldNumberOfAttempts);
        }
        final Integer _tmpBoldItalicNumberOfAttempts;
        if (_cursor.isNull(_cursorIndexOfBoldItalicNumberOfAttempts)) {
          _tmpBoldItalicNumberOfAttempts = null;
        } else {
          _tmpBoldItalicNumberOfAttempts = _cursor.getInt(_cursorIndexOfBoldItalicNumberOfAttempts);
        }
        // Built with the same argument order as in the other readers.
        _item = new NomeFonts(_tmpId,_tmpViewName,_tmpRegularFontName,_tmpRegularFontURL,_tmpBoldFontName,_tmpBoldFontURL,_tmpItalicFontName,_tmpItalicFontURL,_tmpBoldItalicFontName,_tmpBoldItalicFontURL,_tmpAndroidSettings,_tmpTenantId,_tmpIsRegularDownloaded,_tmpIsItalicDownloaded,_tmpIsBoldDownloaded,_tmpIsBoldItalicDownloaded,_tmpIsRemoved,_tmpRegularNumberOfAttempts,_tmpItalicNumberOfAttempts,_tmpBoldNumberOfAttempts,_tmpBoldItalicNumberOfAttempts);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled statement are freed even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists every active record, whatever its download state.
   */
  @Override
  public List<NomeFonts> getAllNomeFonts() {
    // Keeps rows whose isRemoved is exactly 0 and applies no download filter. Rows whose flag
    // holds any other value are left out.
    final String _sql = "SELECT * FROM NomeFonts where isRemoved = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same thread guard as the other blocking readers.
    __db.assertNotSuspendingTransaction();
    // Cursor opened uncopied over the whole active set. For a large table, all rows are held as
    // entities in the returned list.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfViewName = CursorUtil.getColumnIndexOrThrow(_cursor, "viewName");
      final int _cursorIndexOfRegularFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "regularFontName");
      final int _cursorIndexOfRegularFontURL = CursorUtil.getColumnIndexOrThrow(_cursor, "regularFontURL");
      final int _cursorIndexOfBoldFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "boldFontName");
      final int _cursorIndexOfBoldFontURL = CursorUtil.getColumnIndexOrThrow(_cursor, "boldFontURL");
      final int _cursorIndexOfItalicFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "italicFontName");
      final int _cursorIndexOfItalicFontURL = CursorUtil.getColumnIndexOrThrow(_cursor, "italicFontURL");
      final int _cursorIndexOfBoldItalicFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "boldItalicFontName");
      final int _cursorIndexOfBoldItalicFontURL = CursorUtil.getColumnIndexOrThrow(_cursor, "boldItalicFontURL");
      final int _cursorIndexOfAndroidSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "androidSettings");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfIsRegularDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isRegularDownloaded");
      final int _cursorIndexOfIsItalicDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isItalicDownloaded");
      final int _cursorIndexOfIsBoldDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isBoldDownloaded");
      final int _cursorIndexOfIsBoldItalicDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isBoldItalicDownloaded");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final int _cursorIndexOfRegularNumberOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "regularNumberOfAttempts");
      final int _cursorIndexOfItalicNumberOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "italicNumberOfAttempts");
      final int _cursorIndexOfBoldNumberOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "boldNumberOfAttempts");
      final int _cursorIndexOfBoldItalicNumberOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "boldItalicNumberOfAttempts");
      // An empty table, or one where every row is removed, yields an empty list.
      final List<NomeFonts> _result = new ArrayList<NomeFonts>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeFonts _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpViewName;
        if (_cursor.isNull(_cursorIndexOfViewName)) {
          _tmpViewName = null;
        } else {
          _tmpViewName = _cursor.getString(_cursorIndexOfViewName);
        }
        final String _tmpRegularFontName;
        if (_cursor.isNull(_cursorIndexOfRegularFontName)) {
          _tmpRegularFontName = null;
        } else {
          _tmpRegularFontName = _cursor.getString(_cursorIndexOfRegularFontName);
        }
        final String _tmpRegularFontURL;
        if (_cursor.isNull(_cursorIndexOfRegularFontURL)) {
          _tmpRegularFontURL = null;
        } else {
          _tmpRegularFontURL = _cursor.getString(_cursorIndexOfRegularFontURL);
        }
        final String _tmpBoldFontName;
        if (_cursor.isNull(_cursorIndexOfBoldFontName)) {
          _tmpBoldFontName = null;
        } else {
          _tmpBoldFontName = _cursor.getString(_cursorIndexOfBoldFontName);
        }
        final String _tmpBoldFontURL;
        if (_cursor.isNull(_cursorIndexOfBoldFontURL)) {
          _tmpBoldFontURL = null;
        } else {
          _tmpBoldFontURL = _cursor.getString(_cursorIndexOfBoldFontURL);
        }
        final String _tmpItalicFontName;
        if (_cursor.isNull(_cursorIndexOfItalicFontName)) {
          _tmpItalicFontName = null;
        } else {
          _tmpItalicFontName = _cursor.getString(_cursorIndexOfItalicFontName);
        }
        final String _tmpItalicFontURL;
        if (_cursor.isNull(_cursorIndexOfItalicFontURL)) {
          _tmpItalicFontURL = null;
        } else {
          _tmpItalicFontURL = _cursor.getString(_cursorIndexOfItalicFontURL);
        }
        final String _tmpBoldItalicFontName;
        if (_cursor.isNull(_cursorIndexOfBoldItalicFontName)) {
          _tmpBoldItalicFontName = null;
        } else {
          _tmpBoldItalicFontName = _cursor.getString(_cursorIndexOfBoldItalicFontName);
        }
        final String _tmpBoldItalicFontURL;
        if (_cursor.isNull(_cursorIndexOfBoldItalicFontURL)) {
          _tmpBoldItalicFontURL = null;
        } else {
          _tmpBoldItalicFontURL = _cursor.getString(_cursorIndexOfBoldItalicFontURL);
        }
        final AndroidFontSettings _tmpAndroidSettings;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfAndroidSettings)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAndroidSettings);
        }
        // Settings text is turned back into an object once per row through the shared converter.
        _tmpAndroidSettings = __nestedTypeConverter.deserialize(_tmp);
        final String _tmpTenantId;
        if (_cursor.isNull(_cursorIndexOfTenantId)) {
          _tmpTenantId = null;
        } else {
          _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
        }
        final Boolean _tmpIsRegularDownloaded;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsRegularDownloaded)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsRegularDownloaded);
        }
        if (_tmp_1 == null) {
          _tmpIsRegularDownloaded = null;
        } else {
          // Same non-zero test: a stored 0 becomes false, not null, and only NULL becomes null.
          _tmpIsRegularDownloaded = _tmp_1 != 0;
        }
        final Boolean _tmpIsItalicDownloaded;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsItalicDownloaded)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsItalicDownloaded);
        }
        if (_tmp_2== null) {
          _tmpIsItalicDownloaded = null;
        } else {
          _tmpIsItalicDownloaded = _tmp_2 != 0;
        }
        final Boolean _tmpIsBoldDownloaded;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsBoldDownloaded)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsBoldDownloaded);
        }
        if (_tmp_3 == null) {
          _tmpIsBoldDownloaded = null;
        } else {
          _tmpIsBoldDownloaded = _tmp_3 != 0;
        }
        final Boolean _tmpIsBoldItalicDownloaded;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsBoldItalicDownloaded)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsBoldItalicDownloaded);
        }
        if (_tmp_4 == null) {
          _tmpIsBoldItalicDownloaded = null;
        } else {
          _tmpIsBoldItalicDownloaded = _tmp_4 != 0;
        }
        final boolean _tmpIsRemoved;
        final int _tmp_5;
        // The filter isRemoved = 0 makes this false for each row returned.
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp_5 != 0;
        final Integer _tmpRegularNumberOfAttempts;
        if (_cursor.isNull(_cursorIndexOfRegularNumberOfAttempts)) {
          _tmpRegularNumberOfAttempts = null;
        } else {
          _tmpRegularNumberOfAttempts = _cursor.getInt(_cursorIndexOfRegularNumberOfAttempts);
        }
        final Integer _tmpItalicNumberOfAttempts;
        if (_cursor.isNull(_cursorIndexOfItalicNumberOfAttempts)) {
          _tmpItalicNumberOfAttempts = null;
        } else {
          _tmpItalicNumberOfAttempts = _cursor.getInt(_cursorIndexOfItalicNumberOfAttempts);
        }
        final Integer _tmpBoldNumberOfAttempts;
        if (_cursor.isNull(_cursorIndexOfBoldNumberOfAttempts)) {
          _tmpBoldNumberOfAttempts = null;
        } else {
          _tmpBoldNumberOfAttempts = _cursor.getInt(_cursorIndexOfBoldNumberOfAttempts);
        }
        final Integer _tmpBoldItalicNumberOfAttempts;
        if (_cursor.isNull(_cursorIndexOfBoldItalicNumberOfAttempts)) {
          _tmpBoldItalicNumberOfAttempts = null;
        } else {
          _tmpBoldItalicNumberOfAttempts = _cursor.getInt(_cursorIndexOfBoldItalicNumberOfAttempts);
        }
        // The argument order must match the entity constructor, exactly as in the other readers.
        _item = new NomeFonts(_tmpId,_tmpViewName,_tmpRegularFontName,_tmpRegularFontURL,_tmpBoldFontName,_tmpBoldFontURL,_tmpItalicFontName,_tmpItalicFontURL,_tmpBoldItalicFontName,_tmpBoldItalicFontURL,_tmpAndroidSettings,_tmpTenantId,_tmpIsRegularDownloaded,_tmpIsItalicDownloaded,_tmpIsBoldDownloaded,_tmpIsBoldItalicDownloaded,_tmpIsRemoved,_tmpRegularNumberOfAttempts,_tmpItalicNumberOfAttempts,_tmpBoldNumberOfAttempts,_tmpBoldItalicNumberOfAttempts);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Releases the cursor and the pooled statement on both the normal path and the error path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists only the records flagged as removed, mapped the same way as the active ones.
   */
  @Override
  public List<NomeFonts> getAllRemovedFonts() {
    // Keeps rows whose isRemoved is exactly 1. The adapters store this flag only as 0 or 1, so
    // together with getAllNomeFonts this covers every row they write.
    final String _sql = "SELECT * FROM NomeFonts where isRemoved = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Guard against being called from within a suspending transaction, as in the other readers.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfViewName = CursorUtil.getColumnIndexOrThrow(_cursor, "viewName");
      final int _cursorIndexOfRegularFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "regularFontName");
      final int _cursorIndexOfRegularFontURL = CursorUtil.getColumnIndexOrThrow(_cursor, "regularFontURL");
      final int _cursorIndexOfBoldFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "boldFontName");
      final int _cursorIndexOfBoldFontURL = CursorUtil.getColumnIndexOrThrow(_cursor, "boldFontURL");
      final int _cursorIndexOfItalicFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "italicFontName");
      final int _cursorIndexOfItalicFontURL = CursorUtil.getColumnIndexOrThrow(_cursor, "italicFontURL");
      final int _cursorIndexOfBoldItalicFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "boldItalicFontName");
      final int _cursorIndexOfBoldItalicFontURL = CursorUtil.getColumnIndexOrThrow(_cursor, "boldItalicFontURL");
      final int _cursorIndexOfAndroidSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "androidSettings");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfIsRegularDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isRegularDownloaded");
      final int _cursorIndexOfIsItalicDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isItalicDownloaded");
      final int _cursorIndexOfIsBoldDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isBoldDownloaded");
      final int _cursorIndexOfIsBoldItalicDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isBoldItalicDownloaded");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final int _cursorIndexOfRegularNumberOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "regularNumberOfAttempts");
      final int _cursorIndexOfItalicNumberOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "italicNumberOfAttempts");
      final int _cursorIndexOfBoldNumberOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "boldNumberOfAttempts");
      final int _cursorIndexOfBoldItalicNumberOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "boldItalicNumberOfAttempts");
      final List<NomeFonts> _result = new ArrayList<NomeFonts>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeFonts _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpViewName;
        if (_cursor.isNull(_cursorIndexOfViewName)) {
          _tmpViewName = null;
        } else {
          _tmpViewName = _cursor.getString(_cursorIndexOfViewName);
        }
        final String _tmpRegularFontName;
        if (_cursor.isNull(_cursorIndexOfRegularFontName)) {
          _tmpRegularFontName = null;
        } else {
          _tmpRegularFontName = _cursor.getString(_cursorIndexOfRegularFontName);
        }
        final String _tmpRegularFontURL;
        if (_cursor.isNull(_cursorIndexOfRegularFontURL)) {
          _tmpRegularFontURL = null;
        } else {
          _tmpRegularFontURL = _cursor.getString(_cursorIndexOfRegularFontURL);
        }
        final String _tmpBoldFontName;
        if (_cursor.isNull(_cursorIndexOfBoldFontName)) {
          _tmpBoldFontName = null;
        } else {
          _tmpBoldFontName = _cursor.getString(_cursorIndexOfBoldFontName);
        }
        final String _tmpBoldFontURL;
        if (_cursor.isNull(_cursorIndexOfBoldFontURL)) {
          _tmpBoldFontURL = null;
        } else {
          _tmpBoldFontURL = _cursor.getString(_cursorIndexOfBoldFontURL);
        }
        final String _tmpItalicFontName;
        if (_cursor.isNull(_cursorIndexOfItalicFontName)) {
          _tmpItalicFontName = null;
        } else {
          _tmpItalicFontName = _cursor.getString(_cursorIndexOfItalicFontName);
        }
        final String _tmpItalicFontURL;
        if (_cursor.isNull(_cursorIndexOfItalicFontURL)) {
          _tmpItalicFontURL = null;
        } else {
          _tmpItalicFontURL = _cursor.getString(_cursorIndexOfItalicFontURL);
        }
        final String _tmpBoldItalicFontName;
        if (_cursor.isNull(_cursorIndexOfBoldItalicFontName)) {
          _tmpBoldItalicFontName = null;
        } else {
          _tmpBoldItalicFontName = _cursor.getString(_cursorIndexOfBoldItalicFontName);
        }
        final String _tmpBoldItalicFontURL;
        if (_cursor.isNull(_cursorIndexOfBoldItalicFontURL)) {
          _tmpBoldItalicFontURL = null;
        } else {
          _tmpBoldItalicFontURL = _cursor.getString(_cursorIndexOfBoldItalicFontURL);
        }
        final AndroidFontSettings _tmpAndroidSettings;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfAndroidSettings)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAndroidSettings);
        }
        // Removed rows still carry their settings text, which is deserialized like any other row.
        _tmpAndroidSettings = __nestedTypeConverter.deserialize(_tmp);
        final String _tmpTenantId;
        if (_cursor.isNull(_cursorIndexOfTenantId)) {
          _tmpTenantId = null;
        } else {
          _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
        }
        final Boolean _tmpIsRegularDownloaded;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsRegularDownloaded)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsRegularDownloaded);
        }
        if (_tmp_1 == null) {
          _tmpIsRegularDownloaded = null;
        } else {
          _tmpIsRegularDownloaded = _tmp_1 != 0;
        }
        final Boolean _tmpIsItalicDownloaded;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsItalicDownloaded)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsItalicDownloaded);
        }
        if (_tmp_2 == null) {
          _tmpIsItalicDownloaded = null;
        } else {
          _tmpIsItalicDownloaded = _tmp_2 != 0;
        }
        final Boolean _tmpIsBoldDownloaded;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsBoldDownloaded)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsBoldDownloaded);
        }
        if (_tmp_3 == null) {
          _tmpIsBoldDownloaded = null;
        } else {
          _tmpIsBoldDownloaded = _tmp_3 != 0;
        }
        final Boolean _tmpIsBoldItalicDownloaded;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsBoldItalicDownloaded)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsBoldItalicDownloaded);
        }
        if (_tmp_4 == null) {
          _tmpIsBoldItalicDownloaded = null;
        } else {
          _tmpIsBoldItalicDownloaded = _tmp_4 != 0;
        }
        final boolean _tmpIsRemoved;
        final int _tmp_5;
        // Every row here has isRemoved = 1, so this is true for each returned entity.
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp_5 != 0;
        final Integer _tmpRegularNumberOfAttempts;
        if (_cursor.isNull(_cursorIndexOfRegularNumberOfAttempts)) {
          _tmpRegularNumberOfAttempts = null;
        } else {
          _tmpRegularNumberOfAttempts = _cursor.getInt(_cursorIndexOfRegularNumberOfAttempts);
        }
        final Integer _tmpItalicNumberOfAttempts;
        if (_cursor.isNull(_cursorIndexOfItalicNumberOfAttempts)) {
          _tmpItalicNumberOfAttempts = null;
        } else {
          _tmpItalicNumberOfAttempts = _cursor.getInt(_cursorIndexOfItalicNumberOfAttempts);
        }
        final Integer _tmpBoldNumberOfAttempts;
        if (_cursor.isNull(_cursorIndexOfBoldNumberOfAttempts)) {
          _tmpBoldNumberOfAttempts = null;
        } else {
          _tmpBoldNumberOfAttempts = _cursor.getInt(_cursorIndexOfBoldNumberOfAttempts);
        }
        final Integer _tmpBoldItalicNumberOfAttempts;
        if (_cursor.isNull(_cursorIndexOfBoldItalicNumberOfAttempts)) {
          _tmpBoldItalicNumberOfAttempts = null;
        } else {
          _tmpBoldItalicNumberOfAttempts = _cursor.getInt(_cursorIndexOfBoldItalicNumberOfAttempts);
        }
        // Removed rows keep all their other fields, so the entity returned here is complete apart
        // from its flag.
        _item = new NomeFonts(_tmpId,_tmpViewName,_tmpRegularFontName,_tmpRegularFontURL,_tmpBoldFontName,_tmpBoldFontURL,_tmpItalicFontName,_tmpItalicFontURL,_tmpBoldItalicFontName,_tmpBoldItalicFontURL,_tmpAndroidSettings,_tmpTenantId,_tmpIsRegularDownloaded,_tmpIsItalicDownloaded,_tmpIsBoldDownloaded,_tmpIsBoldItalicDownloaded,_tmpIsRemoved,_tmpRegularNumberOfAttempts,_tmpItalicNumberOfAttempts,_tmpBoldNumberOfAttempts,_tmpBoldItalicNumberOfAttempts);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled statement, even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one active record by any of its four style names. It returns null when nothing
   * matches.
   */
  @Override
  public NomeFonts getFontByName(final String nomeFontName) {
    // Matches rows where any of the four style names equals the argument, skips removed rows and
    // keeps at most one row. With no ORDER BY, which row comes back is not fixed when several
    // match.
    final String _sql = "SELECT * FROM NomeFonts where (regularFontName = ? OR boldFontName = ? OR italicFontName = ? OR boldItalicFontName = ?) and isRemoved = 0 LIMIT 1";
    // Pooled query sized for four arguments, one for each style-name placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // A null name binds SQL NULL, and "= NULL" is never true in SQL. A null argument therefore
    // finds no row and the method returns null.
    if (nomeFontName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nomeFontName);
    }
    // The same value goes to all four placeholders. The indices must match the four name columns
    // of the WHERE clause in order.
    _argIndex = 2;
    if (nomeFontName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nomeFontName);
    }
    _argIndex = 3;
    if (nomeFontName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nomeFontName);
    }
    _argIndex = 4;
    if (nomeFontName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nomeFontName);
    }
    __db.assertNotSuspendingTransaction();
    // Even for at most one row, the cursor is opened uncopied and closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up before the empty check. A table missing one of these
      // columns throws here, even when no row would match.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfViewName = CursorUtil.getColumnIndexOrThrow(_cursor, "viewName");
      final int _cursorIndexOfRegularFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "regularFontName");
      final int _cursorIndexOfRegularFontURL = CursorUtil.getColumnIndexOrThrow(_cursor, "regularFontURL");
      final int _cursorIndexOfBoldFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "boldFontName");
      final int _cursorIndexOfBoldFontURL = CursorUtil.getColumnIndexOrThrow(_cursor, "boldFontURL");
      final int _cursorIndexOfItalicFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "italicFontName");
      final int _cursorIndexOfItalicFontURL = CursorUtil.getColumnIndexOrThrow(_cursor, "italicFontURL");
      final int _cursorIndexOfBoldItalicFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "boldItalicFontName");
      final int _cursorIndexOfBoldItalicFontURL = CursorUtil.getColumnIndexOrThrow(_cursor, "boldItalicFontURL");
      final int _cursorIndexOfAndroidSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "androidSettings");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfIsRegularDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isRegularDownloaded");
      final int _cursorIndexOfIsItalicDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isItalicDownloaded");
      final int _cursorIndexOfIsBoldDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isBoldDownloaded");
      final int _cursorIndexOfIsBoldItalicDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isBoldItalicDownloaded");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final int _cursorIndexOfRegularNumberOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "regularNumberOfAttempts");
      final int _cursorIndexOfItalicNumberOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "italicNumberOfAttempts");
      final int _cursorIndexOfBoldNumberOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "boldNumberOfAttempts");
      final int _cursorIndexOfBoldItalicNumberOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "boldItalicNumberOfAttempts");
      final NomeFonts _result;
      // moveToFirst returns false on an empty cursor, which leads to the null result below. With
      // LIMIT 1, there is at most one row to map.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpViewName;
        if (_cursor.isNull(_cursorIndexOfViewName)) {
          _tmpViewName = null;
        } else {
          _tmpViewName = _cursor.getString(_cursorIndexOfViewName);
        }
        final String _tmpRegularFontName;
        if (_cursor.isNull(_cursorIndexOfRegularFontName)) {
          _tmpRegularFontName = null;
        } else {
          _tmpRegularFontName = _cursor.getString(_cursorIndexOfRegularFontName);
        }
        final String _tmpRegularFontURL;
        if (_cursor.isNull(_cursorIndexOfRegularFontURL)) {
          _tmpRegularFontURL = null;
        } else {
          _tmpRegularFontURL = _cursor.getString(_cursorIndexOfRegularFontURL);
        }
        final String _tmpBoldFontName;
        if (_cursor.isNull(_cursorIndexOfBoldFontName)) {
          _tmpBoldFontName = null;
        } else {
          _tmpBoldFontName = _cursor.getString(_cursorIndexOfBoldFontName);
        }
        final String _tmpBoldFontURL;
        if (_cursor.isNull(_cursorIndexOfBoldFontURL)) {
          _tmpBoldFontURL = null;
        } else {
          _tmpBoldFontURL = _cursor.getString(_cursorIndexOfBoldFontURL);
        }
        final String _tmpItalicFontName;
        if (_cursor.isNull(_cursorIndexOfItalicFontName)) {
          _tmpItalicFontName = null;
        } else {
          _tmpItalicFontName = _cursor.getString(_cursorIndexOfItalicFontName);
        }
        final String _tmpItalicFontURL;
        if (_cursor.isNull(_cursorIndexOfItalicFontURL)) {
          _tmpItalicFontURL = null;
        } else {
          _tmpItalicFontURL = _cursor.getString(_cursorIndexOfItalicFontURL);
        }
        final String _tmpBoldItalicFontName;
        if (_cursor.isNull(_cursorIndexOfBoldItalicFontName)) {
          _tmpBoldItalicFontName = null;
        } else {
          _tmpBoldItalicFontName = _cursor.getString(_cursorIndexOfBoldItalicFontName);
        }
        final String _tmpBoldItalicFontURL;
        if (_cursor.isNull(_cursorIndexOfBoldItalicFontURL)) {
          _tmpBoldItalicFontURL = null;
        } else {
          _tmpBoldItalicFontURL = _cursor.getString(_cursorIndexOfBoldItalicFontURL);
        }
        final AndroidFontSettings _tmpAndroidSettings;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfAndroidSettings)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAndroidSettings);
        }
        // A NULL settings column reaches the converter as null, as in the list readers.
        _tmpAndroidSettings = __nestedTypeConverter.deserialize(_tmp);
        final String _tmpTenantId;
        if (_cursor.isNull(_cursorIndexOfTenantId)) {
          _tmpTenantId = null;
        } else {
          _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
        }
        final Boolean _tmpIsRegularDownloaded;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsRegularDownloaded)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsRegularDownloaded);
        }
        if (_tmp_1 == null) {
          _tmpIsRegularDownloaded = null;
        } else {
          _tmpIsRegularDownloaded = _tmp_1 != 0;
        }
        final Boolean _tmpIsItalicDownloaded;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsItalicDownloaded)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsItalicDownloaded);
        }
        if (_tmp_2 == null) {
          _tmpIsItalicDownloaded = null;
        } else {
          _tmpIsItalicDownloaded = _tmp_2 != 0;
        }
        final Boolean _tmpIsBoldDownloaded;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsBoldDownloaded)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsBoldDownloaded);
        }
        if (_tmp_3 == null) {
          _tmpIsBoldDownloaded = null;
        } else {
          _tmpIsBoldDownloaded = _tmp_3 != 0;
        }
        final Boolean _tmpIsBoldItalicDownloaded;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsBoldItalicDownloaded)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsBoldItalicDownloaded);
        }
        if (_tmp_4 == null) {
          _tmpIsBoldItalicDownloaded = null;
        } else {
          _tmpIsBoldItalicDownloaded = _tmp_4 != 0;
        }
        final boolean _tmpIsRemoved;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsRemoved);
        // The WHERE clause keeps only isRemoved = 0, so a found entity always has this false.
        _tmpIsRemoved = _tmp_5 != 0;
        final Integer _tmpRegularNumberOfAttempts;
        if (_cursor.isNull(_cursorIndexOfRegularNumberOfAttempts)) {
          _tmpRegularNumberOfAttempts = null;
        } else {
          _tmpRegularNumberOfAttempts = _cursor.getInt(_cursorIndexOfRegularNumberOfAttempts);
        }
        final Integer _tmpItalicNumberOfAttempts;
        if (_cursor.isNull(_cursorIndexOfItalicNumberOfAttempts)) {
          _tmpItalicNumberOfAttempts = null;
        } else {
          _tmpItalicNumberOfAttempts = _cursor.getInt(_cursorIndexOfItalicNumberOfAttempts);
        }
        final Integer _tmpBoldNumberOfAttempts;
        if (_cursor.isNull(_cursorIndexOfBoldNumberOfAttempts)) {
          _tmpBoldNumberOfAttempts = null;
        } else {
          _tmpBoldNumberOfAttempts = _cursor.getInt(_cursorIndexOfBoldNumberOfAttempts);
        }
        final Integer _tmpBoldItalicNumberOfAttempts;
        if (_cursor.isNull(_cursorIndexOfBoldItalicNumberOfAttempts)) {
          _tmpBoldItalicNumberOfAttempts = null;
        } else {
          _tmpBoldItalicNumberOfAttempts = _cursor.getInt(_cursorIndexOfBoldItalicNumberOfAttempts);
        }
        // The single matching row becomes the result.
        _result = new NomeFonts(_tmpId,_tmpViewName,_tmpRegularFontName,_tmpRegularFontURL,_tmpBoldFontName,_tmpBoldFontURL,_tmpItalicFontName,_tmpItalicFontURL,_tmpBoldItalicFontName,_tmpBoldItalicFontURL,_tmpAndroidSettings,_tmpTenantId,_tmpIsRegularDownloaded,_tmpIsItalicDownloaded,_tmpIsBoldDownloaded,_tmpIsBoldItalicDownloaded,_tmpIsRemoved,_tmpRegularNumberOfAttempts,_tmpItalicNumberOfAttempts,_tmpBoldNumberOfAttempts,_tmpBoldItalicNumberOfAttempts);
      } else {
        // With no match, callers get null rather than an exception and must check for it before
        // use.
        _result = null;
      }
      return _result;
    } finally {
      // Resources are freed on both the found path and the not-found path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Writes the whole list with the REPLACE adapter in one transaction. Rows are written in list
   * order, so when two entries in the same list share an id, the later one is what stays stored.
   */
  @Override
  public void insertAll(final List<? extends NomeFonts> nomeFonts) {
    // The check comes before the transaction opens, so a misuse fails without leaving a
    // transaction open.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list. If any row throws, endTransaction rolls back every
    // row written by this call.
    __db.beginTransaction();
    try {
      // Each element is bound and executed in turn on the shared REPLACE statement. An empty list
      // writes nothing, but still opens and commits a transaction.
      __insertionAdapterOfNomeFonts.insert(nomeFonts);
      // Success is marked only after every insert has returned. Without this mark, endTransaction
      // in the finally block discards the writes.
      __db.setTransactionSuccessful();
    } finally {
      // Always ends the transaction: it commits if success was marked and rolls back otherwise.
      __db.endTransaction();
    }
  }

  /**
   * Inserts the list with IGNORE, so stored rows keep their values, including download flags and
   * attempt counters, and only new records are added. Example: passing a stored record with
   * isRegularDownloaded false leaves the stored flag as it was.
   */
  @Override
  public void insertIfNotPresent(final ArrayList<NomeFonts> nomeFonts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Duplicates inside the list are handled the same way: the first copy is stored, and later
      // conflicting copies are skipped without error.
      __insertionAdapterOfNomeFonts_2.insert(nomeFonts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row that shares the entity's id, outright, rather than setting isRemoved. The
   * record then no longer appears in getAllRemovedFonts either.
   */
  @Override
  public void delete(final NomeFonts nomeFont) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count is not returned, so callers cannot tell whether a row was actually
      // removed.
      __deletionAdapterOfNomeFonts.handle(nomeFont);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites every column of the stored row with the entity's values, so fields left null in the
   * entity become NULL in the table. When changing one field, such as an attempt counter, load the
   * full row first.
   */
  @Override
  public void update(final NomeFonts nomeFont) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The updated-row count is dropped, so an id that is not stored updates nothing, silently.
      __updateAdapterOfNomeFonts.handle(nomeFont);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The single-entity insert uses the REPLACE adapter. Re-inserting a known record overwrites it
   * and resets its download flags and counters to the entity's values.
   */
  @Override
  public void insert(final NomeFonts nomeFont) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the same REPLACE statement as insertAll, executed once inside this method's own
      // transaction.
      __insertionAdapterOfNomeFonts.insert(nomeFont);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The varargs insert uses the ABORT adapter, unlike the single-entity overload. Java picks this
   * overload only for zero arguments, two or more, or an explicit array. A record that conflicts
   * with a stored row throws, and because success is then never marked, earlier records of the
   * same call are rolled back too. Example: inserting A and B where B conflicts leaves neither
   * written.
   */
  @Override
  public void insert(final NomeFonts... nomeFonts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The array is walked in order, so a conflict at any position undoes the whole call once the
      // transaction ends.
      __insertionAdapterOfNomeFonts_1.insert(nomeFonts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
