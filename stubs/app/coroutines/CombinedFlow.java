// Stand-in for kotlinx.coroutines internals folded into app.rentanor.RentaNorCoroutine (a library piece): only the members it uses.
package app.coroutines;

public class CombinedFlow implements FlowSource {
    public CombinedFlow(FlowSource[] flows, int kind) {
    }

    @Override
    public void collect(FlowSink collector) {
    }
}
