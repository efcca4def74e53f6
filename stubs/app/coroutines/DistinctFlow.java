// Stand-in for kotlinx.coroutines internals folded into app.rentanor.RentaNorCoroutine (a library piece): only the members it uses.
package app.coroutines;

public class DistinctFlow implements FlowSource {
    public DistinctFlow(FlowSource upstream) {
    }

    @Override
    public void collect(FlowSink collector) {
    }
}
