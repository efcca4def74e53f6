// Stand-in for kotlinx.coroutines internals folded into app.rentanor.RentaNorCoroutine (a library piece): only the members it uses.
package app.coroutines.internal;

import kotlin.coroutines.CoroutineContext;

public class ChannelFlowSource {
    public CoroutineContext context;
    public int capacity;
    public Object bufferOverflow;
}
