// Stand-in for kotlinx.coroutines internals folded into app.rentanor.RentaNorCoroutine (a library piece): only the members it uses.
package app.coroutines;

public class CallbackFlowSource implements FlowSource {
    public CallbackFlowSource(app.coroutines.internal.FlowTask block, kotlin.coroutines.CoroutineContext context, int capacity, int onBufferOverflow) {
    }

    @Override
    public void collect(FlowSink collector) {
    }
}
