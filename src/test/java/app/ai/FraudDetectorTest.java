/*
 * Pins FraudDetector.check's result for a keyword hit, a zero amount and a normal payment. Whole
 * FraudCheckResult values are compared, so both the flag and the exact message text must match.
 */
package app.ai;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FraudDetectorTest {
    @Test
    public void keywordHitWinsOverTheAmountCheck() {
        // An amount of 0.0 would also be flagged, yet the keyword message is returned, which shows
        // the keyword check runs first.
        assertEquals(new FraudCheckResult(true, "Warning: Unverified or test transaction pattern detected!"),
                FraudDetector.INSTANCE.check(0.0, "This is a TEST PAYMENT of Rs.0"));
    }

    @Test
    public void zeroAmountIsFlagged() {
        assertEquals(new FraudCheckResult(true, "Warning: Invalid zero payment amount."),
                FraudDetector.INSTANCE.check(0.0, "Rs.0 received from RAVI"));
    }

    @Test
    public void cleanPaymentPasses() {
        assertEquals(new FraudCheckResult(false, null),
                FraudDetector.INSTANCE.check(150.0, "Rs.150 received from RAVI"));
    }
}
