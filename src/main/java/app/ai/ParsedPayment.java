/*
 * Immutable result of parsing one payment message: amount, optional sender name and direction,
 * with value-based equality.
 */
package app.ai;

import kotlin.jvm.internal.Intrinsics;

public final class ParsedPayment {
   public final double amount;
   public final String sender;
   public final boolean isDebit;

   public ParsedPayment(double amount, String sender, boolean isDebit) {
      this.amount = amount;
      this.sender = sender;
      this.isDebit = isDebit;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ParsedPayment)) {
         return false;
      } else {
         ParsedPayment that = (ParsedPayment)other;
         // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
         // matches Double.hashCode below.
         if (Double.compare(this.amount, that.amount) != 0) {
            return false;
         } else if (!Intrinsics.areEqual(this.sender, that.sender)) {
            return false;
         } else {
            return this.isDebit == that.isDebit;
         }
      }
   }

   // isValid is always true and rawCurrency always null
   @Override
   public final int hashCode() {
      // Hashes the same three fields that equals compares, plus constant slots, so equal objects
      // always hash alike.
      int result = Double.hashCode(this.amount);
      result = result * 31 + (this.sender == null ? 0 : this.sender.hashCode());
      result = result * 31 + Boolean.hashCode(true);
      result = result * 31 + Boolean.hashCode(this.isDebit);
      result = result * 31;
      return result;
   }

   @Override
   public final String toString() {
      return "ParsedPayment(amount=" + this.amount + ", sender=" + this.sender + ", isValid=true, isDebit=" + this.isDebit + ", rawCurrency=" + null + ')';
   }}
