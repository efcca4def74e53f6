/*
 * Room database holding the transactions and supported_apps tables, opened once per process
 * through getDatabase. The first call builds it under a lock and stores it in INSTANCE, and later
 * calls return that same object. When Room first creates the database file, SeedCallback inserts
 * the default app list, using the scope from that first call on the IO dispatcher.
 */
package com.fennenia.paymentbox.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Room checks this version when it opens the file. The builder adds no migrations, so raising the
 * version for a schema change needs a migration added there.
 */
@Database(entities = [TransactionEntity::class, SupportedAppEntity::class], version = 3, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun transactionDao(): TransactionDao

    abstract fun supportedAppDao(): SupportedAppDao

    /** Fills the list of payment apps when the database is first created. */
    private class SeedCallback(private val scope: CoroutineScope) : Callback() {
        override fun onCreate(db: SupportSQLiteDatabase) {
            super.onCreate(db)
            // onCreate runs only when the file is first created, not on later opens. The insert
            // runs in a coroutine and reads INSTANCE at that point; if INSTANCE is still null, the
            // ?. chain inserts nothing.
            scope.launch(Dispatchers.IO) {
                INSTANCE?.supportedAppDao()?.insertApps(DEFAULT_APPS)
            }
        }
    }

    companion object {
        // WhatsApp starts off: chat messages could trigger fake alerts.
        private val DEFAULT_APPS = listOf(
            SupportedAppEntity("net.one97.paytm", "Paytm", true),
            SupportedAppEntity("com.phonepe.app", "PhonePe", true),
            SupportedAppEntity("com.google.android.apps.nbu.paisa.user", "Google Pay", true),
            SupportedAppEntity("in.org.npci.upiapp", "BHIM UPI", true),
            SupportedAppEntity("com.amazon.mShop.android.shopping", "Amazon Pay", true),
            SupportedAppEntity("com.whatsapp", "WhatsApp Pay", false),
            SupportedAppEntity("com.sbi.yono", "SBI YONO", true),
            SupportedAppEntity("com.hdfcbank.payzapp", "HDFC PayZapp", true),
            SupportedAppEntity("com.icicibank.imobile", "ICICI iMobile", true)
        )

        @Volatile
        private var INSTANCE: AppDatabase? = null

        /**
         * Only the scope of the call that builds the database is kept, for the seed; the scope
         * passed on later calls is unused. applicationContext keeps no activity reachable from the
         * singleton.
         */
        fun getDatabase(context: Context, scope: CoroutineScope): AppDatabase =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "payment_box_database")
                    .addCallback(SeedCallback(scope))
                    .build()
                    .also { INSTANCE = it }
            }
    }
}
