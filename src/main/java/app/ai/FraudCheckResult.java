/*
 * Immutable outcome of a fraud check: a suspicious flag and an optional alert text, with
 * value-based equality.
 */
package app.ai;

import kotlin.jvm.internal.Intrinsics;

public final class FraudCheckResult {
   public final boolean isSuspicious;
   public final String alertMessage;

   public FraudCheckResult(boolean isSuspicious, String alertMessage) {
      this.isSuspicious = isSuspicious;
      this.alertMessage = alertMessage;
   }

   // isDuplicate is always false
   @Override
   public final String toString() {
      return "FraudCheckResult(isSuspicious=" + this.isSuspicious + ", isDuplicate=false, alertMessage=" + this.alertMessage + ')';
   }

   @Override
   public final int hashCode() {
      // Example: (false, null) gives 1237, then 1237 * 31 + 1237 = 39584, then 39584 * 31 + 0 =
      // 1227104; the constant middle term keeps equal objects hashing alike.
      int result = Boolean.hashCode(this.isSuspicious);
      result = result * 31 + Boolean.hashCode(false);
      result = result * 31 + (this.alertMessage == null ? 0 : this.alertMessage.hashCode());
      return result;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FraudCheckResult)) {
         return false;
      } else {
         FraudCheckResult that = (FraudCheckResult)other;
         if (this.isSuspicious != that.isSuspicious) {
            return false;
         } else {
            // Equality depends only on the flag and the message; a null message equals only
            // another null.
            return Intrinsics.areEqual(this.alertMessage, that.alertMessage);
         }
      }
   }
}
