/*
 * Room's concrete database for two tables, transactions and supported_apps. createOpenHelper wraps
 * a RoomOpenHelper whose delegate creates, drops, validates and opens the schema at version 3,
 * then hands it to the configured SQLite helper factory. The invalidation tracker watches the same
 * two tables so observers learn of writes. The two DAO getters build their implementations lazily
 * on first use and share this database instance, while clearAllTables empties both tables in one
 * transaction.
 */
package com.fennenia.paymentbox.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so the unsynchronized first check in transactionDao sees a fully built instance
   * published by another thread.
   */
  private volatile TransactionDao _transactionDao;

  private volatile SupportedAppDao _supportedAppDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // The 3 is the schema version; the hash strings passed after the delegate let the helper check
    // whether the identity stored in room_master_table still matches this schema.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Only sender may hold NULL; id is assigned by AUTOINCREMENT when a row is inserted
        // without one.
        db.execSQL("CREATE TABLE IF NOT EXISTS `transactions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `amount` REAL NOT NULL, `sender` TEXT, `appName` TEXT NOT NULL, `packageName` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `rawText` TEXT NOT NULL, `notificationHash` TEXT NOT NULL, `isFraud` INTEGER NOT NULL, `isDebit` INTEGER NOT NULL)");
        // packageName is the primary key, so there is at most one row per package; the insert
        // adapter's OR REPLACE relies on this.
        db.execSQL("CREATE TABLE IF NOT EXISTS `supported_apps` (`packageName` TEXT NOT NULL, `appName` TEXT NOT NULL, `isEnabled` INTEGER NOT NULL, PRIMARY KEY(`packageName`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the same identity hash passed to RoomOpenHelper below, under a fixed row id so
        // there is only ever one row to compare on later opens.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a4e701db4b173cb7d75bf8751e06e1f8')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Drops only the two app tables, not room_master_table; registered callbacks are then told
        // a destructive migration happened.
        db.execSQL("DROP TABLE IF EXISTS `transactions`");
        db.execSQL("DROP TABLE IF EXISTS `supported_apps`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (final RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (final RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // mDatabase is set and the tracker initialized before user callbacks run, so a callback
        // that queries already sees a working database and change tracking.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (final RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsTransactions = new HashMap<String, TableInfo.Column>(10);
        _columnsTransactions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTransactions.put("amount", new TableInfo.Column("amount", "REAL", true, 0, null, 1));
        _columnsTransactions.put("sender", new TableInfo.Column("sender", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("appName", new TableInfo.Column("appName", "TEXT", true, 0, null, 1));
        _columnsTransactions.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 0, null, 1));
        _columnsTransactions.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsTransactions.put("rawText", new TableInfo.Column("rawText", "TEXT", true, 0, null, 1));
        _columnsTransactions.put("notificationHash", new TableInfo.Column("notificationHash", "TEXT", true, 0, null, 1));
        _columnsTransactions.put("isFraud", new TableInfo.Column("isFraud", "INTEGER", true, 0, null, 1));
        _columnsTransactions.put("isDebit", new TableInfo.Column("isDebit", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysTransactions = new HashSet(0);
        final HashSet _indicesTransactions = new HashSet(0);
        final TableInfo _infoTransactions = new TableInfo("transactions", _columnsTransactions, _foreignKeysTransactions, _indicesTransactions);
        final TableInfo _existingTransactions = TableInfo.read(db, "transactions");
        // Returns at the first mismatch, so when transactions differs supported_apps is not
        // checked and the message describes only one table.
        if (!_infoTransactions.equals(_existingTransactions)) {
          return new RoomOpenHelper.ValidationResult(false, "transactions(com.fennenia.paymentbox.database.TransactionEntity).\n"
                  + " Expected:\n" + _infoTransactions + "\n"
                  + " Found:\n" + _existingTransactions);
        }
        final HashMap<String, TableInfo.Column> _columnsRentaNor = new HashMap<String, TableInfo.Column>(3);
        _columnsRentaNor.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, 1));
        _columnsRentaNor.put("appName", new TableInfo.Column("appName", "TEXT", true, 0, null, 1));
        _columnsRentaNor.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysRentaNor = new HashSet(0);
        final HashSet _indicesRentaNor = new HashSet(0);
        final TableInfo _infoRentaNor = new TableInfo("supported_apps", _columnsRentaNor, _foreignKeysRentaNor, _indicesRentaNor);
        final TableInfo _existingRentaNor = TableInfo.read(db, "supported_apps");
        if (!_infoRentaNor.equals(_existingRentaNor)) {
          return new RoomOpenHelper.ValidationResult(false, "supported_apps(com.fennenia.paymentbox.database.SupportedAppEntity).\n"
                  + " Expected:\n" + _infoRentaNor + "\n"
                  + " Found:\n" + _existingRentaNor);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a4e701db4b173cb7d75bf8751e06e1f8", "9f7f8f88e875be384b4022c74c48e2aa");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(configuration.context, configuration.name, _openCallback, false, false);
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables or views; only the two named
    // tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "transactions","supported_apps");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so a failure in the second rolls back the first as
      // well.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `transactions`");
      _db.execSQL("DELETE FROM `supported_apps`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // These steps sit in finally after endTransaction, so they run even when a delete throws.
      // SQLite refuses VACUUM inside an open transaction, so VACUUM runs only when _db.inTransaction() is
      // false.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs;
    // SupportedAppDao_Impl reports an empty list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TransactionDao.class, TransactionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SupportedAppDao.class, SupportedAppDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so both this set and the list from getAutoMigrations are
    // empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public TransactionDao transactionDao() {
    // Double-checked locking: the fast path skips the lock once built, and the second check inside
    // synchronized stops two threads from each creating an instance.
    if (_transactionDao != null) {
      return _transactionDao;
    } else {
      synchronized(this) {
        if(_transactionDao == null) {
          _transactionDao = new TransactionDao_Impl(this);
        }
        return _transactionDao;
      }
    }
  }

  @Override
  public SupportedAppDao supportedAppDao() {
    // Same lazy pattern as transactionDao, sharing the lock on this database object.
    if (_supportedAppDao != null) {
      return _supportedAppDao;
    } else {
      synchronized(this) {
        if(_supportedAppDao == null) {
          _supportedAppDao = new SupportedAppDao_Impl(this);
        }
        return _supportedAppDao;
      }
    }
  }
}
