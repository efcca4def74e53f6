package com.fennenia.paymentbox.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of the transactions table. A data class, so rows compare by value (the list diff relies
 * on it).
 */
@Entity(tableName = "transactions")
data class TransactionEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val amount: Double,
    val sender: String?,
    val appName: String,
    val packageName: String,
    val timestamp: Long,
    val rawText: String,
    val notificationHash: String,
    val isFraud: Boolean,
    val isDebit: Boolean
)
