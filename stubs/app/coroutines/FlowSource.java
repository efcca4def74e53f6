// Stand-in for kotlinx.coroutines internals folded into app.rentanor.RentaNorCoroutine (a library piece): only the members it uses.
package app.coroutines;

public interface FlowSource {
    void collect(FlowSink collector);
}
