// Stand-in for kotlinx.coroutines internals folded into app.rentanor.RentaNorCoroutine (a library piece): only the members it uses.
package app.coroutines.channels;

import kotlin.coroutines.CoroutineContext;

public class ChannelProducer {
    public ChannelProducer(CoroutineContext context, Object channel) {
    }

    public final void start(int mode, Object receiver, Object block) {
    }
}
