package app.data

import com.fennenia.paymentbox.database.SupportedAppDao
import com.fennenia.paymentbox.database.SupportedAppEntity
import com.fennenia.paymentbox.database.TransactionDao
import com.fennenia.paymentbox.database.TransactionEntity
import kotlinx.coroutines.flow.Flow

/** The screens' access to stored payments and to the list of payment apps. */
class TransactionRepository(val transactionDao: TransactionDao, val supportedAppDao: SupportedAppDao) {
    /** All transactions, newest first. */
    val transactionsFlow: Flow<List<TransactionEntity>> = transactionDao.getAllTransactions()

    val allApps: Flow<List<SupportedAppEntity>> = supportedAppDao.getAllAppsFlow()
}
