// Stand-in for a coroutine flow library's internals (short name): only the members the library pieces use.
package flow;

import kotlin.coroutines.Continuation;

public interface FlowStage {
    Object process(Object value, Continuation<Object> continuation);
}
