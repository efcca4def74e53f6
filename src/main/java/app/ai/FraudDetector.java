/*
 * Flags payment text as suspicious with a fixed keyword list and an amount check, returning a
 * FraudCheckResult. check lowercases the text, returns at the first keyword found, and only then
 * looks at the amount. It is synchronized on the shared INSTANCE.
 */
package app.ai;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FraudDetector {
   public static final FraudDetector INSTANCE = new FraudDetector();
   /**
    * All entries are lowercase because they are matched against text lowercased with the root
    * locale.
    */
   public static final List suspiciousKeywords;

   public final synchronized FraudCheckResult check(double amount, String rawText) {
      Intrinsics.checkNotNullParameter(rawText, "rawText");
      String lower = rawText.toLowerCase(Locale.ROOT);
      Intrinsics.checkNotNullExpressionValue(lower, "toLowerCase(...)");

      // List order decides which keyword is logged; the first hit wins and the amount is not
      // checked. Example: "Demo credit Rs 0" reports the keyword warning, not the zero-amount one.
      for(String keyword : (List<String>) suspiciousKeywords) {
         if (StringsKt.contains(lower, keyword, false)) {
            String tag = "FraudDetectionHelper";
            String prefix = "Suspicious payment flag: detected test/fraud keyword '";
            Log.w(tag, prefix + keyword + "'");
            return new FraudCheckResult(true, "Warning: Unverified or test transaction pattern detected!");
         }
      }

      // Negative amounts also take this branch and get the zero-amount message.
      if (amount <= (double)0.0F) {
         return new FraudCheckResult(true, "Warning: Invalid zero payment amount.");
      } else {
         // A clean result carries no alert text.
         return new FraudCheckResult(false, (String)null);
      }
   }

   static {
      // access-ordered map, created but never stored
      new LinkedHashMap(50, 0.75F, true);
      suspiciousKeywords = CollectionsKt.listOf(new String[]{"test payment", "test txn", "demo", "mock transaction", "spoof", "prank", "fake payment", "simulated", "fake upi", "test amount", "unverified sender", "otp request", "win lottery", "claim reward"});
   }
}
