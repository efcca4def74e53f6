/*
 * Implements SupportedAppDao over the supported_apps table through Room. Writes use three objects
 * built once in the constructor, an insertion adapter, a deletion adapter and a shared UPDATE
 * statement, each run inside a database transaction. Reads acquire a RoomSQLiteQuery, bind
 * arguments, then run a Callable through CoroutinesRoom that maps cursor rows to
 * SupportedAppEntity and releases the query afterwards. getAllAppsFlow instead keeps its query for
 * repeated runs whenever the table changes.
 */
package com.fennenia.paymentbox.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SupportedAppDao_Impl implements SupportedAppDao {
  // The owning database; every adapter, statement and query here runs against it, so all calls
  // share its transactions and invalidation tracker.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SupportedAppEntity> __insertionAdapterOfSupportedAppEntity;

  private final EntityDeletionOrUpdateAdapter<SupportedAppEntity> __deletionAdapterOfSupportedAppEntity;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAppStatus;

  // Adapters and the shared statement are built once per DAO instance, and AppDatabase_Impl keeps
  // a single instance per database.
  public SupportedAppDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE: inserting an app whose packageName already exists replaces that row
    // rather than failing, so insertApp also acts as an update.
    this.__insertionAdapterOfSupportedAppEntity = new EntityInsertionAdapter<SupportedAppEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `supported_apps` (`packageName`,`appName`,`isEnabled`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final SupportedAppEntity entity) {
        // Placeholders are 1-based and follow the column order in the query; a null packageName or
        // appName binds NULL, which the NOT NULL columns reject with a constraint error.
        if (entity.getPackageName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPackageName());
        }
        if (entity.getAppName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAppName());
        }
        final int _tmp;
        // isEnabled is stored as 1 or 0; reads turn any non-zero value back into true.
        _tmp = entity.isEnabled() ? 1 : 0;
        statement.bindLong(3, _tmp);
      }
    };
    // Deletes match on packageName alone, the primary key, so only that field of the entity passed
    // in matters.
    this.__deletionAdapterOfSupportedAppEntity = new EntityDeletionOrUpdateAdapter<SupportedAppEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `supported_apps` WHERE `packageName` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final SupportedAppEntity entity) {
        if (entity.getPackageName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPackageName());
        }
      }
    };
    // Reuses one compiled UPDATE between calls; every acquire must be paired with a release.
    this.__preparedStmtOfUpdateAppStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE supported_apps SET isEnabled = ? WHERE packageName = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertApp(final SupportedAppEntity app,
      final Continuation<? super Unit> $completion) {
    // The true flag asks CoroutinesRoom for a transaction context; the Callable also opens its own
    // transaction, and only setTransactionSuccessful before endTransaction commits, so an
    // exception from insert rolls back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSupportedAppEntity.insert(app);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertApps(final List<SupportedAppEntity> apps,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list goes in one transaction, so either every entity is written or, if one
          // insert throws, none is.
          __insertionAdapterOfSupportedAppEntity.insert(apps);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteApp(final SupportedAppEntity app,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the DELETE for this entity; an entity with no matching row deletes nothing
          // and does not throw.
          __deletionAdapterOfSupportedAppEntity.handle(app);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateAppStatus(final String packageName, final boolean isEnabled,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAppStatus.acquire();
        // Binding happens before the transaction: placeholder 1 gets isEnabled as 1 or 0 and
        // placeholder 2 the package name, matching the order in the UPDATE text.
        final int _argIndex = 1;
        final int _tmp = isEnabled ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        int _argIndex_1 = 2;
        if (packageName == null) {
          _stmt.bindNull(_argIndex_1);
        } else {
          _stmt.bindString(_argIndex_1, packageName);
        }
        try {
          __db.beginTransaction();
          try {
            // A package with no row updates zero rows and still completes normally; the row count
            // returned here is ignored.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // The outer finally releases the statement even when the transaction step throws, so the
          // next acquire can reuse it.
          __preparedStmtOfUpdateAppStatus.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllApps(final Continuation<? super List<SupportedAppEntity>> $completion) {
    // Sorted by appName ascending with SQLite's default BINARY collation, so uppercase names sort
    // before lowercase ones.
    final String _sql = "SELECT * FROM supported_apps ORDER BY appName ASC";
    // The second argument is the number of bound parameters; this query has none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets coroutine cancellation abort the running query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SupportedAppEntity>>() {
      @Override
      public List<SupportedAppEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop, and a missing column
          // throws instead of reading the wrong field.
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
          // Presized to the row count; an empty table yields an empty list, never null.
          final List<SupportedAppEntity> _result = new ArrayList<SupportedAppEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SupportedAppEntity _item;
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            final String _tmpAppName;
            if (_cursor.isNull(_cursorIndexOfAppName)) {
              _tmpAppName = null;
            } else {
              _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            }
            final boolean _tmpIsEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
            // Any non-zero integer counts as enabled, e.g. 1 gives true and 0 gives false.
            _tmpIsEnabled = _tmp != 0;
            _item = new SupportedAppEntity(_tmpPackageName,_tmpAppName,_tmpIsEnabled);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor and the one-shot query are both released after this single run, whether
          // mapping succeeds or throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getEnabledApps(final Continuation<? super List<SupportedAppEntity>> $completion) {
    // No ORDER BY, so the row order is whatever SQLite returns and callers should not rely on it.
    final String _sql = "SELECT * FROM supported_apps WHERE isEnabled = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SupportedAppEntity>>() {
      @Override
      public List<SupportedAppEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Same row mapping as getAllApps; only the WHERE clause differs.
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
          final List<SupportedAppEntity> _result = new ArrayList<SupportedAppEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SupportedAppEntity _item;
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            final String _tmpAppName;
            if (_cursor.isNull(_cursorIndexOfAppName)) {
              _tmpAppName = null;
            } else {
              _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            }
            final boolean _tmpIsEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
            _tmpIsEnabled = _tmp != 0;
            _item = new SupportedAppEntity(_tmpPackageName,_tmpAppName,_tmpIsEnabled);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAppByPackageName(final String packageName,
      final Continuation<? super SupportedAppEntity> $completion) {
    final String _sql = "SELECT * FROM supported_apps WHERE packageName = ? LIMIT 1";
    // One parameter: the package name bound to placeholder 1 before the Callable runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    // Each call builds its own signal, so cancelling one lookup leaves others running.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SupportedAppEntity>() {
      @Override
      public SupportedAppEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
          final SupportedAppEntity _result;
          // LIMIT 1 means at most one row; with none the result is null, so callers must handle a
          // missing app.
          if (_cursor.moveToFirst()) {
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            final String _tmpAppName;
            if (_cursor.isNull(_cursorIndexOfAppName)) {
              _tmpAppName = null;
            } else {
              _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            }
            final boolean _tmpIsEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
            _tmpIsEnabled = _tmp != 0;
            _result = new SupportedAppEntity(_tmpPackageName,_tmpAppName,_tmpIsEnabled);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object isAppEnabled(final String packageName,
      final Continuation<? super Boolean> $completion) {
    // EXISTS yields one row holding 0 or 1, e.g. an enabled match gives 1 and so true; the null
    // branches are reached only if the cursor has no row or the value is NULL.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM supported_apps WHERE packageName = ? AND isEnabled = 1 LIMIT 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The false flag runs this read outside a transaction, like the other single reads.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // Maps 1 to true and 0 to false; a NULL value stays null.
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<SupportedAppEntity>> getAllAppsFlow() {
    final String _sql = "SELECT * FROM supported_apps ORDER BY appName ASC";
    // Acquired once for the life of the Flow rather than once per run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlow re-runs the Callable each time the invalidation tracker reports a change to
    // supported_apps, emitting a fresh sorted list; the false flag means these queries do not run
    // in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"supported_apps"}, new Callable<List<SupportedAppEntity>>() {
      @Override
      public List<SupportedAppEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
          final List<SupportedAppEntity> _result = new ArrayList<SupportedAppEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SupportedAppEntity _item;
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            final String _tmpAppName;
            if (_cursor.isNull(_cursorIndexOfAppName)) {
              _tmpAppName = null;
            } else {
              _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            }
            final boolean _tmpIsEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
            _tmpIsEnabled = _tmp != 0;
            _item = new SupportedAppEntity(_tmpPackageName,_tmpAppName,_tmpIsEnabled);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the query stays acquired because later emissions run
          // it again.
          _cursor.close();
        }
      }

      // The query is reused for every emission, so it is only released when the flow is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // No type converters are needed because every column maps directly to String or boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
