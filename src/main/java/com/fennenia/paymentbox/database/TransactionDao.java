/*
 * Declares access to transaction rows: suspending calls take a Continuation and return Object,
 * while the Flow methods return streams that callers collect.
 */
package com.fennenia.paymentbox.database;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface TransactionDao {
    Object insertTransaction(TransactionEntity transactionEntity, Continuation<? super Unit> c);

    Flow<List<TransactionEntity>> getAllTransactions();

    Object getTransactionByHash(String notificationHash, Continuation<? super TransactionEntity> c);

    Object deleteOldTransactions(long cutoffTime, Continuation<? super Unit> c);

    Object getTransactionCount(Continuation<? super Integer> c);

    Flow<List<TransactionEntity>> searchTransactions(String query);

    /**
     * The five aggregate Flows each take one long starting point and emit a Double or Integer
     * rather than rows.
     */
    Flow<Double> getTodayCollectionFlow(long startOfDay);

    Flow<Integer> getTodayCountFlow(long startOfDay);

    Flow<Double> getTodayLargestPaymentFlow(long startOfDay);

    Flow<Double> getWeeklyTotalFlow(long startOfWeek);

    Flow<Double> getMonthlyTotalFlow(long startOfMonth);

    /**
     * Takes an amount, a timestamp and a package to leave out, and yields one entity rather than a
     * list.
     */
    Object getRecentCrossAppTransactions(double amount, long timestamp, String excludePackage, Continuation<? super TransactionEntity> c);
}
