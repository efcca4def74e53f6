// Stand-in for kotlinx.coroutines internals folded into app.rentanor.RentaNorCoroutine (a library piece): only the members it uses.
package app.rentanor;

public final class ChannelFactory {
    private ChannelFactory() {
    }

    public static Object create(int capacity, Object onBufferOverflow, int flags) {
        return null;
    }
}
