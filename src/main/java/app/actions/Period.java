/*
 * Time ranges for received payments, each with a short label, an upper-case tag, a summary line
 * and a day count.
 */
package app.actions;

public enum Period {
    TODAY("Today", "TODAY", "Received today", 0),
    WEEK("7 days", "LAST 7 DAYS", "Received in 7 days", 7),
    MONTH("30 days", "LAST 30 DAYS", "Received in 30 days", 30),
    ALL("All", "ALL PAYMENTS", "Received in total", null);

    public final String label;
    public final String tag;
    public final String description;
    /**
     * Boxed so that ALL can carry null instead of a number; TODAY uses 0.
     */
    public final Integer days;

    Period(String label, String tag, String description, Integer days) {
        this.label = label;
        this.tag = tag;
        this.description = description;
        this.days = days;
    }
}
