/*
 * Holds the suspended state of AiServiceManager.parsePaymentAlert between resumptions, keeping the
 * last resume value in result and a state number in label.
 */
package app.ai;

import android.content.Context;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AiResponseContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final AiServiceManager manager;

   public AiResponseContinuation(AiServiceManager manager, ContinuationImpl completion) {
      super(completion);
      this.manager = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label before re-entering parsePaymentAlert with this continuation as
      // its last argument.
      this.label |= Integer.MIN_VALUE;
      return this.manager.parsePaymentAlert((Context)null, (String)null, (String)null, this);
   }
}
