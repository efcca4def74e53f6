// Stand-in for kotlinx.coroutines internals folded into app.rentanor.RentaNorCoroutine (a library piece): only the members it uses.
package app.coroutines;

public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    public static Object emitAll(FlowSink collector, Object channel, boolean consume) {
        return null;
    }
}
