package com.fennenia.paymentbox.database;

import androidx.room.a0_2;
import androidx.room.i;
import androidx.room.q_2;
import androidx.room.u_2;
import androidx.room.y_2;
import androidx.room.z_2;

import com.google.android.gms.internal.ads.rn0;

import i4.f;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import s1.e_2;

import u1.a_2;
import u1.c_2;

import v1.h_2;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  private volatile TransactionDao _transactionDao;

  private volatile SupportedAppDao _supportedAppDao;

  @Override
  public c_2 createOpenHelper(final i configuration) {
    // The 3 is the schema version handed to Room's open helper. Change it together with the tables
    // below and the hashes passed at the end of this constructor.
    final a0_2 _openCallback = new a0_2(configuration, new y_2(3) {
      @Override
      public void createAllTables(final a_2 db) {
        db.i("CREATE TABLE IF NOT EXISTS `transactions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `amount` REAL NOT NULL, `sender` TEXT, `appName` TEXT NOT NULL, `packageName` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `rawText` TEXT NOT NULL, `notificationHash` TEXT NOT NULL, `isFraud` INTEGER NOT NULL, `isDebit` INTEGER NOT NULL)");
        db.i("CREATE TABLE IF NOT EXISTS `supported_apps` (`packageName` TEXT NOT NULL, `appName` TEXT NOT NULL, `isEnabled` INTEGER NOT NULL, PRIMARY KEY(`packageName`))");
        db.i("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This identity hash must equal the first hash passed at the end of this constructor. Room
        // compares the stored value with it on open to detect a schema that does not match.
        db.i("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a4e701db4b173cb7d75bf8751e06e1f8')");
      }

      @Override
      public void dropAllTables(final a_2 db) {
        db.i("DROP TABLE IF EXISTS `transactions`");
        db.i("DROP TABLE IF EXISTS `supported_apps`");
        // Listeners are told of a destructive migration only after both tables are dropped.
        final List<? extends u_2> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (final u_2 _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final a_2 db) {
        final List<? extends u_2> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (final u_2 _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final a_2 db) {
        // mDatabase is set before invalidation tracking starts and before callbacks run, so
        // listeners already see the opened database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends u_2> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (final u_2 _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final a_2 db) throws IOException {
        f.g(db);
      }

      @Override
      public void onPostMigrate(final a_2 db) {
      }

      @Override
      public z_2 onValidateSchema(final a_2 db) throws IOException {
        // For each column, a first argument of 1 marks the primary key and the last flag mirrors
        // NOT NULL. For example, sender is the only nullable column. These entries must match the
        // CREATE TABLE statement above, or validation fails.
        final HashMap<String, s1.a_2> _columnsTransactions = new HashMap<String, s1.a_2>(10);
        _columnsTransactions.put("id", new s1.a_2(1, 1, "id", "INTEGER", null, true));
        _columnsTransactions.put("amount", new s1.a_2(0, 1, "amount", "REAL", null, true));
        _columnsTransactions.put("sender", new s1.a_2(0, 1, "sender", "TEXT", null, false));
        _columnsTransactions.put("appName", new s1.a_2(0, 1, "appName", "TEXT", null, true));
        _columnsTransactions.put("packageName", new s1.a_2(0, 1, "packageName", "TEXT", null, true));
        _columnsTransactions.put("timestamp", new s1.a_2(0, 1, "timestamp", "INTEGER", null, true));
        _columnsTransactions.put("rawText", new s1.a_2(0, 1, "rawText", "TEXT", null, true));
        _columnsTransactions.put("notificationHash", new s1.a_2(0, 1, "notificationHash", "TEXT", null, true));
        _columnsTransactions.put("isFraud", new s1.a_2(0, 1, "isFraud", "INTEGER", null, true));
        _columnsTransactions.put("isDebit", new s1.a_2(0, 1, "isDebit", "INTEGER", null, true));
        final HashSet _foreignKeysTransactions = new HashSet(0);
        final HashSet _indicesTransactions = new HashSet(0);
        final e_2 _infoTransactions = new e_2("transactions", _columnsTransactions, _foreignKeysTransactions, _indicesTransactions);
        final e_2 _existingTransactions = e_2.a(db, "transactions");
        // Any difference from the live table fails validation, and the message shows both the
        // expected and the found layout.
        if (!_infoTransactions.equals(_existingTransactions)) {
          return new z_2(false, "transactions(com.fennenia.paymentbox.database.TransactionEntity).\n"
                  + " Expected:\n" + _infoTransactions + "\n"
                  + " Found:\n" + _existingTransactions);
        }
        final HashMap<String, s1.a_2> _columnsRentaNor = new HashMap<String, s1.a_2>(3);
        _columnsRentaNor.put("packageName", new s1.a_2(1, 1, "packageName", "TEXT", null, true));
        _columnsRentaNor.put("appName", new s1.a_2(0, 1, "appName", "TEXT", null, true));
        _columnsRentaNor.put("isEnabled", new s1.a_2(0, 1, "isEnabled", "INTEGER", null, true));
        final HashSet _foreignKeysRentaNor = new HashSet(0);
        final HashSet _indicesRentaNor = new HashSet(0);
        final e_2 _infoRentaNor = new e_2("supported_apps", _columnsRentaNor, _foreignKeysRentaNor, _indicesRentaNor);
        final e_2 _existingRentaNor = e_2.a(db, "supported_apps");
        if (!_infoRentaNor.equals(_existingRentaNor)) {
          return new z_2(false, "supported_apps(com.fennenia.paymentbox.database.SupportedAppEntity).\n"
                  + " Expected:\n" + _infoRentaNor + "\n"
                  + " Found:\n" + _existingRentaNor);
        }
        return new z_2(true, null);
      }
    }, "a4e701db4b173cb7d75bf8751e06e1f8", "9f7f8f88e875be384b4022c74c48e2aa");
    final rn0 _sqliteConfig = new rn0(configuration.a, configuration.b, _openCallback, false, false);
    return configuration.c.a(_sqliteConfig);
  }

  @Override
  public q_2 createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Every table must be listed here, or observers of the missing table are never told of writes
    // to it.
    return new q_2(this, _shadowTablesMap, _viewTables, "transactions","supported_apps");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final a_2 _db = ((h_2) super.getOpenHelper()).c();
    try {
      super.beginTransaction();
      _db.i("DELETE FROM `transactions`");
      _db.i("DELETE FROM `supported_apps`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // These steps sit in finally after endTransaction, so they run even when a delete throws.
      // SQLite refuses VACUUM inside an open transaction, so VACUUM runs only when _db.p() is
      // false.
      _db.I("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.p()) {
        _db.i("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TransactionDao.class, TransactionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SupportedAppDao.class, SupportedAppDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<r1.a_2> getAutoMigrations(
      final Map<Class<Object>, Object> autoMigrationSpecs) {
    final List<r1.a_2> _autoMigrations = new ArrayList<r1.a_2>();
    return _autoMigrations;
  }

  @Override
  public TransactionDao transactionDao() {
    // Double-checked locking. The volatile field makes the DAO built by one thread visible to
    // others without entering the lock.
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
