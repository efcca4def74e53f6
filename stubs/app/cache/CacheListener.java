// Stand-in for a library cache-invalidation internal folded into app.rentanor.RentaNorCoroutine (a library piece): only the members it uses.
package app.cache;

public interface CacheListener {
}
