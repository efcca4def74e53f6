// Stand-in for a library cache-invalidation internal folded into app.rentanor.RentaNorCoroutine (a library piece): only the members it uses.
package app.rentanor

import app.data.CacheHolder
import app.data.TransactionRepository

/** The repository holds no library trackers of its own: the list is always empty. */
internal val TransactionRepository.trackers: List<CacheHolder.Tracker>
    get() = emptyList()
