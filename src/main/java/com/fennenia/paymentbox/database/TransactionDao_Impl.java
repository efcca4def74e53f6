/*
 * Implements TransactionDao on Room. Writes and one-shot reads go through CoroutinesRoom.execute,
 * so they suspend and run off the caller's thread, and writes also wrap their statement in a
 * database transaction. Observable reads are built by createFlow, which watches the transactions
 * table and re-runs the same bound query after each write to it, emitting a fresh result. The
 * private helpers share the cursor work: __entity turns the current row into a TransactionEntity,
 * __listFlow and __doubleFlow build flows, and __firstOrNull reads one row. One-shot queries
 * release their statement after the single run, while flow queries release it only in finalize.
 */
package com.fennenia.paymentbox.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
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
public final class TransactionDao_Impl implements TransactionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TransactionEntity> __insertionAdapterOfTransactionEntity;

  // Shared statement reused across calls. Each deleteOldTransactions acquires it, binds the cutoff
  // and releases it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOldTransactions;

  public TransactionDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // An id of 0 is bound as NULL through nullif, so SQLite assigns the next id.
    this.__insertionAdapterOfTransactionEntity = new EntityInsertionAdapter<TransactionEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that inserting a nonzero id that is already stored overwrites that row
        // instead of failing.
        return "INSERT OR REPLACE INTO `transactions` (`id`,`amount`,`sender`,`appName`,`packageName`,`timestamp`,`rawText`,`notificationHash`,`isFraud`,`isDebit`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final TransactionEntity entity) {
        // Bind indexes follow the column list in createQuery, so a column added or moved there
        // must be matched here.
        statement.bindLong(1, entity.getId());
        statement.bindDouble(2, entity.getAmount());
        // sender is the one nullable column, so only it gets a bindNull branch.
        if (entity.getSender() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSender());
        }
        statement.bindString(4, entity.getAppName());
        statement.bindString(5, entity.getPackageName());
        statement.bindLong(6, entity.getTimestamp());
        statement.bindString(7, entity.getRawText());
        statement.bindString(8, entity.getNotificationHash());
        // Booleans are stored as 1 or 0, which __entity reads back by comparing with 0.
        statement.bindLong(9, entity.isFraud() ? 1 : 0);
        statement.bindLong(10, entity.isDebit() ? 1 : 0);
      }
    };
    this.__preparedStmtOfDeleteOldTransactions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Strict less-than: with a cutoff of 1000, a row stamped 1000 stays and a row stamped 999
        // is deleted.
        final String _query = "DELETE FROM transactions WHERE timestamp < ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertTransaction(final TransactionEntity transactionEntity,
      final Continuation<? super Unit> $completion) {
    // The true flag runs the callable as a write inside Room's transaction context; the suspended
    // call completes with Unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTransactionEntity.insert(transactionEntity);
          // If insert throws, this line is skipped and endTransaction rolls the insert back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteOldTransactions(final long cutoffTime,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The outer finally returns the statement to the shared holder even when the delete
        // throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldTransactions.acquire();
        _stmt.bindLong(1, cutoffTime);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteOldTransactions.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<TransactionEntity>> getAllTransactions() {
    final String _sql = "SELECT * FROM transactions ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __listFlow(_statement);
  }

  @Override
  public Flow<List<TransactionEntity>> searchTransactions(final String query) {
    // The caller wraps the query in % signs; the same pattern is bound to all three columns.
    final String _sql = "SELECT * FROM transactions WHERE sender LIKE ? OR appName LIKE ? OR rawText LIKE ? ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // A row matches when any one of the three columns matches. For example, %ram% finds a row
    // whose rawText contains ram even if sender is NULL, because NULL LIKE yields null and OR goes
    // on to the next column.
    for (int _argIndex = 1; _argIndex <= 3; _argIndex++) {
      _statement.bindString(_argIndex, query);
    }
    return __listFlow(_statement);
  }

  @Override
  public Object getTransactionByHash(final String notificationHash,
      final Continuation<? super TransactionEntity> $completion) {
    // With LIMIT 1 and no ORDER BY, if several rows share the hash only one of them is returned,
    // and which one is not chosen by the query.
    final String _sql = "SELECT * FROM transactions WHERE notificationHash = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, notificationHash);
    return __firstOrNull(_statement, $completion);
  }

  @Override
  public Object getRecentCrossAppTransactions(final double amount, final long timestamp,
      final String excludePackage, final Continuation<? super TransactionEntity> $completion) {
    // The newest row with the same amount, at or after timestamp, stored for another package.
    final String _sql = "SELECT * FROM transactions WHERE amount = ? AND timestamp >= ? AND packageName != ? ORDER BY timestamp DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Amounts are compared with exact double equality: 250.0 matches a stored 250.0 but not
    // 250.01.
    _statement.bindDouble(1, amount);
    _statement.bindLong(2, timestamp);
    _statement.bindString(3, excludePackage);
    return __firstOrNull(_statement, $completion);
  }

  @Override
  public Object getTransactionCount(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM transactions";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // COUNT(*) always yields one row, so the 0 branch covers only an empty cursor.
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // The figures below count credits only: debits and rows flagged as fraud are left out. SUM and
  // MAX give null when no row matches.
  @Override
  public Flow<Double> getTodayCollectionFlow(final long startOfDay) {
    // On a day with no matching credits this emits null rather than 0.0; see __doubleFlow.
    return __doubleFlow("SELECT SUM(amount) FROM transactions WHERE timestamp >= ? AND isDebit = 0 AND isFraud = 0", startOfDay);
  }

  @Override
  public Flow<Integer> getTodayCountFlow(final long startOfDay) {
    final String _sql = "SELECT COUNT(*) FROM transactions WHERE timestamp >= ? AND isDebit = 0 AND isFraud = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, startOfDay);
    // The table list tells Room which writes invalidate this query. Each write to transactions
    // re-runs it and emits a new count.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"transactions"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // COUNT gives 0, not null, when nothing matches, so this flow never emits null.
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Released only when the callable is finalized, because the flow re-runs this statement on
        // every change.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<Double> getTodayLargestPaymentFlow(final long startOfDay) {
    return __doubleFlow("SELECT MAX(amount) FROM transactions WHERE timestamp >= ? AND isDebit = 0 AND isFraud = 0", startOfDay);
  }

  @Override
  public Flow<Double> getWeeklyTotalFlow(final long startOfWeek) {
    // Same SQL as the today total. Only the start time differs, so the window runs from
    // startOfWeek to now.
    return __doubleFlow("SELECT SUM(amount) FROM transactions WHERE timestamp >= ? AND isDebit = 0 AND isFraud = 0", startOfWeek);
  }

  @Override
  public Flow<Double> getMonthlyTotalFlow(final long startOfMonth) {
    return __doubleFlow("SELECT SUM(amount) FROM transactions WHERE timestamp >= ? AND isDebit = 0 AND isFraud = 0", startOfMonth);
  }

  // Builds a flow of one nullable double from a query with a single timestamp parameter, bound
  // once and reused on each re-run.
  private Flow<Double> __doubleFlow(final String _sql, final long since) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, since);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"transactions"}, new Callable<Double>() {
      @Override
      public Double call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SUM and MAX over no rows return one row holding NULL, so isNull decides the result.
          // With no credits since the cutoff the flow emits null; with credits of 100 and 50 it
          // emits 150.0 for SUM or 100.0 for MAX.
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            return _cursor.getDouble(0);
          }
          return null;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  private Flow<List<TransactionEntity>> __listFlow(final RoomSQLiteQuery _statement) {
    // The flow re-runs the query whenever transactions is written.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"transactions"}, new Callable<List<TransactionEntity>>() {
      @Override
      public List<TransactionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is presized to the cursor's row count, and rows keep the query's ORDER BY,
          // newest first.
          final List<TransactionEntity> _result = new ArrayList<TransactionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entity(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Runs a query once and returns its first row, or null if there is none. The statement is
  // released after that single run.
  private Object __firstOrNull(final RoomSQLiteQuery _statement,
      final Continuation<? super TransactionEntity> $completion) {
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TransactionEntity>() {
      @Override
      public TransactionEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? __entity(_cursor) : null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Columns are looked up by name, so SELECT * works whatever the column order, and a missing
  // column throws. Only sender may be NULL; the other columns are read directly.
  private static TransactionEntity __entity(final Cursor _cursor) {
    final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
    return new TransactionEntity(
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
        _cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "amount")),
        _cursor.isNull(_cursorIndexOfSender) ? null : _cursor.getString(_cursorIndexOfSender),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "appName")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "packageName")),
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "rawText")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "notificationHash")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isFraud")) != 0,
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isDebit")) != 0);
  }

  // Room asks for this list; the entities need no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
