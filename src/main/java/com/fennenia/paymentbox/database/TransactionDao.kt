package com.fennenia.paymentbox.database

import kotlinx.coroutines.flow.Flow

/**
 * Methods taking a Continuation are suspend-style and deliver their result through it. The Flow
 * methods return streams instead.
 */
interface TransactionDao {
    suspend fun insertTransaction(transactionEntity: TransactionEntity)

    fun getAllTransactions(): Flow<List<TransactionEntity>>

    /**
     * notificationHash matches the NOT NULL text column of the same name in transactions.
     */
    suspend fun getTransactionByHash(notificationHash: String): TransactionEntity?

    suspend fun deleteOldTransactions(cutoffTime: Long)

    suspend fun getTransactionCount(): Int

    fun searchTransactions(query: String): Flow<List<TransactionEntity>>

    fun getTodayCollectionFlow(startOfDay: Long): Flow<Double?>

    fun getTodayCountFlow(startOfDay: Long): Flow<Int>

    fun getTodayLargestPaymentFlow(startOfDay: Long): Flow<Double?>

    fun getWeeklyTotalFlow(startOfWeek: Long): Flow<Double?>

    fun getMonthlyTotalFlow(startOfMonth: Long): Flow<Double?>

    /**
     * Resolves to a single entity, not a list.
     */
    suspend fun getRecentCrossAppTransactions(amount: Double, timestamp: Long, excludePackage: String): TransactionEntity?
}
