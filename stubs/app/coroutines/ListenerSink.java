// Stand-in for kotlinx.coroutines internals folded into app.rentanor.RentaNorCoroutine (a library piece): only the members it uses.
package app.coroutines;

import app.cache.CacheListener;
import app.data.CacheHolder;

public class ListenerSink implements FlowSink {
    public ListenerSink(CacheListener listener, CacheHolder holder) {
    }
}
