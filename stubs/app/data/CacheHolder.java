// Stand-in for a library cache-invalidation internal folded into app.rentanor.RentaNorCoroutine (a library piece): only the members it uses.
package app.data;

public class CacheHolder {
    /** A tracker that may apply to a cache holder. */
    public interface Tracker {
        boolean appliesTo(CacheHolder holder);
    }
}
