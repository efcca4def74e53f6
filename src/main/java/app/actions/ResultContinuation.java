/*
 * Continuation frame for FlowStage.process. When resumed, it stores the result, flags the label
 * and re-enters process with itself as the continuation.
 */
package app.actions;

import flow.FlowStage;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowStage owner;

    public ResultContinuation(FlowStage header, ContinuationImpl completion) {
        super(completion);
        this.owner = header;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Kept on the frame so process can read it after it resumes.
        this.result = obj;
        // sign bit marks a resumed call for the suspending method
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
