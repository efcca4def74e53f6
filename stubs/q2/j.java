// Stand-in for WorkManager's SettableFuture internals (short name): only the members the library pieces use.
package q2;

import androidx.concurrent.futures.AbstractResolvableFuture;

public final class j extends AbstractResolvableFuture<Object> {
    public void i(Object value) {
        set(value);
    }

    public void j(Throwable error) {
        setException(error);
    }
}
