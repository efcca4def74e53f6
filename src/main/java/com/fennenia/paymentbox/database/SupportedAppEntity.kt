package com.fennenia.paymentbox.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One row of the supported_apps table: a payment app whose notifications are announced. */
@Entity(tableName = "supported_apps")
data class SupportedAppEntity(
    @PrimaryKey val packageName: String,
    val appName: String,
    val isEnabled: Boolean
)
