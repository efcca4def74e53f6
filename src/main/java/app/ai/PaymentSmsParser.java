/*
 * Turns a payment notification's sender field and body into a ParsedPayment, or null when the text
 * is not a usable payment. parsePayment joins both parts, rejects texts with failure or security
 * words, requires a credit or debit word, then takes the first amount found by a prefix-currency
 * pattern or, failing that, a suffix-currency pattern. It looks for the counterparty name with a
 * prefix pattern, then a suffix pattern, then the sender field itself, cleaning each candidate
 * with cleanSenderName. Direction is decided by a fixed precedence over the shared keyword lists,
 * which are only read.
 */
package app.ai;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Pattern-based parsing of payment notification messages.
 */
public abstract class PaymentSmsParser {

    // regex patterns
    public static final Pattern currencyAmountPattern = Pattern.compile(
        "(?i)(?:Rs\\.?|Re\\.?|\u20b9|\\$|\u20ac|\u00a3|\u00a5|\u20b1|\u20a9|\u0e3f|\u20ab|R\\$|CHF|AED|SAR|AUD|CAD|SGD|NZD|INR|USD|EUR|GBP)\\s*([0-9,]+(?:\\.[0-9]{1,2})?)",
        Pattern.CASE_INSENSITIVE
    );
    /**
     * Tried only when the prefix-currency pattern gives no amount; group 1 holds digits with
     * optional commas and up to two decimals, e.g. "1,250.50 USD" gives "1,250.50".
     */
    public static final Pattern amountSuffixPattern = Pattern.compile(
        "([0-9,]+(?:\\.[0-9]{1,2})?)\\s*(?:USD|EUR|GBP|INR|AUD|CAD|SGD|AED|SAR|pesos|dollars|rupees|euros)",
        Pattern.CASE_INSENSITIVE
    );
    /**
     * Case-insensitive, so the name class also takes lowercase letters; the capture runs up to 31
     * characters of letters, digits, spaces and dots and can include words after the name, which
     * cleanSenderName trims only when they are credit words.
     */
    public static final Pattern senderPattern = Pattern.compile(
        "(?i)\\b(?:from|by|sent by|de|von|recibido de|re\u00e7u de)\\s+([A-Z0-9][A-Z0-9\\s.]{1,30})",
        Pattern.CASE_INSENSITIVE
    );
    /**
     * Fallback for messages that put the name before one of the listed non-Latin words instead of
     * after a preposition.
     */
    public static final Pattern senderSuffixPattern = Pattern.compile(
        "(?i)([A-Z0-9][A-Z0-9\\s.]{1,30})\\s+(?:\u0938\u0947|\u0926\u094d\u0935\u093e\u0930\u093e|\u0915\u0921\u0942\u0928|\u0926\u094d\u0935\u093e\u0930\u0947)",
        Pattern.CASE_INSENSITIVE
    );

    /**
     * Besides marking a message as a likely payment, the list order controls which trailing words
     * cleanSenderName strips.
     */
    public static final List creditKeywords = CollectionsKt.listOf(new String[]{
        "received", "credited", "successful", "success", "paid you", "sent you", "added to",
        "payment received", "money received", "deposit received", "funds added",
        "you got paid", "transferred to your account", "incoming payment", "settlement completed",
        "\u092a\u094d\u0930\u093e\u092a\u094d\u0924", "\u092e\u093f\u0932\u0947", "\u091c\u092e\u093e",
        "\u0938\u092b\u0932", "\u0938\u092b\u0932\u0924\u093e\u092a\u0942\u0930\u094d\u0935\u0915",
        "\u091c\u094b\u0921\u093c\u0947", "\u092e\u093f\u0933\u093e\u0932\u0947", "\u091d\u093e\u0932\u0947",
        "\u092f\u0936\u0938\u094d\u0935\u0940", "\u091c\u094b\u0921\u0932\u0947",
        "recibido", "acreditado", "\u00e9xito", "exitoso", "te envi\u00f3", "pago recibido",
        "re\u00e7u", "cr\u00e9dit\u00e9", "succ\u00e8s", "paiement re\u00e7u", "argent re\u00e7u",
        "erhalten", "gutgeschrieben", "erfolgreich", "zahlung erhalten"
    });

    /**
     * Plain substring matches, so a hit anywhere in the text, including inside a longer word,
     * makes parsePayment return null before the amount is read.
     */
    public static final List failureKeywords = CollectionsKt.listOf(new String[]{
        "request", "requested", "requesting", "fail", "failed", "declined", "cancelled",
        "otp", "code", "verification", "password", "security alert", "login",
        "\u0905\u0928\u0941\u0930\u094b\u0927", "\u0935\u093f\u092b\u0932", "\u0905\u0938\u092b\u0932",
        "\u092b\u0947\u0932", "\u0935\u093f\u0928\u0902\u0924\u0940", "\u0905\u092f\u0936\u0938\u094d\u0935\u0940",
        "solicitud", "fall\u00f3", "cancelado", "demande", "\u00e9chou\u00e9", "annul\u00e9"
    });

    /**
     * Used both in the likely-payment test and as the final tie-breaker for direction.
     */
    public static final List debitKeywords = CollectionsKt.listOf(new String[]{
        "debited", "sent", "paid to", "withdrawn", "transferred to", "spent", "purchased", "payment to", "charged",
        "\u0921\u0947\u092c\u093f\u091f", "\u0915\u091f\u0947", "\u092d\u0947\u091c\u0947", "\u0926\u093f\u090f",
        "\u0915\u092a\u093e\u0924", "\u092a\u093e\u0920\u0935\u0932\u0947",
        "debitado", "enviado", "pagado",
        "d\u00e9bit\u00e9", "envoy\u00e9", "pay\u00e9"
    });

    /**
     * Second in the direction precedence: any hit marks the payment incoming unless a self-debit
     * rule already applied.
     */
    public static final List incomingKeywords = CollectionsKt.listOf(new String[]{
        "received", "credited", "paid you", "sent you", "sent to you", "to you", "has sent",
        "has paid", "to your bank", "to your account", "to your a/c", "in your account",
        "into your", "added to your", "you got", "you've got", "deposited", "incoming",
        "\u0906\u092a\u0915\u094b", "\u0906\u092a\u0915\u0947 \u0916\u093e\u0924\u0947",
        "\u092a\u094d\u0930\u093e\u092a\u094d\u0924", "\u092e\u093f\u0932\u0947", "\u091c\u092e\u093e",
        "\u0924\u0941\u092e\u094d\u0939\u093e\u0932\u093e", "\u092e\u093f\u0933\u093e\u0932\u0947",
        "\u091c\u092e\u093e \u091d\u093e\u0932\u0947"
    });

    /**
     * First in the direction precedence: a hit means outgoing unless creditToAccountKeywords also
     * matches.
     */
    public static final List selfDebitKeywords = CollectionsKt.listOf(new String[]{
        "debited", "deducted", "you paid", "you sent", "you have paid",
        "you have sent", "you've paid", "you've sent", "withdrawn",
        "\u0906\u092a\u0928\u0947", "\u0921\u0947\u092c\u093f\u091f", "\u0915\u091f\u0947", "\u0915\u092a\u093e\u0924",
        "\u0924\u0941\u092e\u094d\u0939\u0940 \u092a\u093e\u0920\u0935\u0932\u0947"
    });

    /**
     * Cancels the self-debit rule. Example: "Rs 100 debited from A and credited to your a/c"
     * matches both lists, falls to incomingKeywords via "credited", and is marked incoming.
     */
    public static final List creditToAccountKeywords = CollectionsKt.listOf(new String[]{
        "credited to your", "credited in your", "credited to a/c", "received",
        "\u0906\u092a\u0915\u094b", "\u0906\u092a\u0915\u0947 \u0916\u093e\u0924\u0947 \u092e\u0947\u0902"
    });

    /**
     * Case-sensitive substring test; callers pass lowercased text and an empty list yields false.
     */
    private static boolean containsAny(String text, List keywords) {
        for (String keyword : (List<String>) keywords) {
            if (StringsKt.contains(text, keyword, false)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Makes one pass over creditKeywords in list order, stripping a trailing " keyword" each time
     * one matches, then returns null for generic names so the caller can try the next source.
     * Example: "SHOP 42 successful" loses " successful" and returns "SHOP 42". A word whose
     * keyword comes earlier in the list than one already stripped stays.
     */
    public static String cleanSenderName(String candidate) {
        String name = candidate;

        // strip trailing credit words such as "received"
        for (String keyword : (List<String>) creditKeywords) {
            // Recomputed each pass because the name may have shrunk in an earlier pass.
            String lowerName = name.toLowerCase(Locale.ROOT);
            if (StringsKt.endsWith(lowerName, " " + keyword, false)) {
                // Drops the keyword plus its leading space from the original-case name, then trims
                // what is left.
                name = StringsKt.trim((CharSequence) name.substring(0, name.length() - keyword.length() - 1)).toString();
            }
        }

        String lower = name.toLowerCase(Locale.ROOT);
        // Exact "your" or "account", or any name containing "bank", "wallet" or "notification", is
        // treated as no name.
        if (!lower.equals("your") && !lower.equals("account") && !StringsKt.contains(lower, "bank", false)
                && !StringsKt.contains(lower, "wallet", false) && !StringsKt.contains(lower, "notification", false)) {
            return name;
        }
        return null;
    }

    /**
     * Null sender or body counts as empty; returns null for empty text, failure words, no payment
     * words, or no positive amount.
     */
    public static ParsedPayment parsePayment(String sender, String body) {
        // Joining the sender field in means its keywords and amounts count as part of the message.
        String rawMessage = StringsKt.trim((CharSequence) ((sender == null ? "" : sender) + " " + (body == null ? "" : body))).toString();
        if (rawMessage.length() == 0) {
            return null;
        }

        String lower = rawMessage.toLowerCase(Locale.ROOT);

        // Checked before any other step, so a failure word vetoes even a text with a valid amount.
        if (containsAny(lower, failureKeywords)) {
            return null;
        }

        boolean isLikelyPayment = containsAny(lower, creditKeywords) || containsAny(lower, debitKeywords);
        if (!isLikelyPayment) {
            return null;
        }

        Double amount = null;
        Matcher amountMatcher = currencyAmountPattern.matcher(rawMessage);
        // Only the first match is used; commas are removed before conversion, so "1,250.50"
        // becomes 1250.5, and a group of only commas converts to null and lets the suffix pattern
        // try.
        if (amountMatcher.find()) {
            String amountStr = amountMatcher.group(1);
            if (amountStr != null) {
                amount = StringsKt.toDoubleOrNull(StringsKt.replace(amountStr, ",", "", false));
            }
        }

        if (amount == null) {
            Matcher suffixMatcher = amountSuffixPattern.matcher(rawMessage);
            if (suffixMatcher.find()) {
                String amountStr = suffixMatcher.group(1);
                if (amountStr != null) {
                    amount = StringsKt.toDoubleOrNull(StringsKt.replace(amountStr, ",", "", false));
                }
            }
        }

        // The patterns carry no sign, so this mainly rejects amounts such as "Rs 0".
        if (amount == null || amount <= 0.0) {
            return null;
        }

        String parsedSender = null;

        // Runs on the original-case text so the name keeps its capitals.
        Matcher senderMatcher = senderPattern.matcher(rawMessage);
        if (senderMatcher.find()) {
            String group = senderMatcher.group(1);
            String name = group != null ? StringsKt.trim((CharSequence) group).toString() : null;
            if (name != null && name.length() != 0) {
                parsedSender = cleanSenderName(name);
            }
        }

        if (parsedSender == null) {
            Matcher suffixMatcher = senderSuffixPattern.matcher(rawMessage);
            if (suffixMatcher.find()) {
                String group = suffixMatcher.group(1);
                String name = group != null ? StringsKt.trim((CharSequence) group).toString() : null;
                if (name != null && name.length() != 0) {
                    parsedSender = cleanSenderName(name);
                }
            }
        }

        // a body starting with a payment verb means the message's sender field names the payer
        if (parsedSender == null && sender != null && !StringsKt.isBlank(sender)) {
            String bodyTrim = StringsKt.trim((CharSequence) (body != null ? body : "")).toString().toLowerCase(Locale.ROOT);
            // A body starting with one of these prefixes counts as the sender field naming the
            // payer.
            List senderPrefixes = CollectionsKt.listOf(new String[]{"sent ", "paid ", "has sent", "has paid", "\u0928\u0947 "});
            boolean isSenderMessage = false;
            for (String prefix : (List<String>) senderPrefixes) {
                if (StringsKt.startsWith(bodyTrim, prefix, false)) {
                    isSenderMessage = true;
                    break;
                }
            }
            if (isSenderMessage) {
                // A sender field that itself holds a currency amount is not used as a name.
                if (!currencyAmountPattern.matcher(sender).find()) {
                    parsedSender = cleanSenderName(StringsKt.trim((CharSequence) sender).toString());
                }
            }
        }

        // Both flags are computed once and feed the first precedence rule.
        boolean selfDebit = containsAny(lower, selfDebitKeywords);
        boolean creditToAccount = containsAny(lower, creditToAccountKeywords);

        boolean isDebit;
        if (selfDebit && !creditToAccount) {
            isDebit = true;
        } else if (containsAny(lower, incomingKeywords)) {
            isDebit = false; // incoming funds
        } else if (containsAny(lower, creditKeywords) && !containsAny(lower, debitKeywords)) {
            isDebit = false;
        } else {
            // Last resort: outgoing only if a debit word appears. Example: "Rs 500 sent to SHOP
            // 42" matches none of the earlier lists but contains "sent", so it is outgoing.
            isDebit = containsAny(lower, debitKeywords);
        }

        return new ParsedPayment(amount, parsedSender, isDebit);
    }
}
