// Stand-in for kotlinx.coroutines internals folded into app.rentanor.RentaNorCoroutine (a library piece): only the members it uses.
package app.coroutines.internal;

public class FlowTask {
    public FlowTask(Object owner, Object continuation, int kind) {
    }
}
