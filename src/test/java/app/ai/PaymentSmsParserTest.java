/*
 * Checks PaymentSmsParser.parsePayment on sample texts. The cases cover amounts with thousands
 * separators and decimals, a sender after "from" or "by", debit marking, and null for a failure
 * word or a zero amount.
 */
package app.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PaymentSmsParserTest {
    @Test
    public void creditWithSenderIsParsed() {
        assertEquals(new ParsedPayment(1250.5, "RAVI KUMAR", false),
                PaymentSmsParser.parsePayment(null, "Rs.1,250.50 received from RAVI KUMAR"));
        // "made" ends in the marker "de", which must not start the name.
        assertEquals("Ramesh", PaymentSmsParser.parsePayment(null, "Rs.250 payment made successfully by Ramesh").sender);
    }

    @Test
    public void debitIsMarkedAsDebit() {
        ParsedPayment payment = PaymentSmsParser.parsePayment("HDFC", "Rs.200 debited from your account");
        assertEquals(200.0, payment.amount, 0.0);
        assertTrue(payment.isDebit);
    }

    @Test
    public void failureWordVetoesAPayment() {
        // The OTP mention vetoes the text even though it otherwise reads as a received payment.
        assertNull(PaymentSmsParser.parsePayment(null, "Rs.1000 received. Your OTP is 1234"));
    }

    @Test
    public void amountBeforeItsUnitIsRead() {
        // The amount is also found when it comes before "rupees" rather than after "Rs.".
        assertEquals(1250.5, PaymentSmsParser.parsePayment(null, "1,250.50 rupees received").amount, 0.0);
    }

    @Test
    public void zeroAmountIsNoPayment() {
        assertNull(PaymentSmsParser.parsePayment(null, "Rs.0 received from RAVI"));
    }
}
