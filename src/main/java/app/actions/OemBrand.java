/*
 * Fixed set of phone maker groups, each with a display label naming the brands it covers, with
 * OTHER as the catch-all.
 */
package app.actions;

public enum OemBrand {
    XIAOMI("Xiaomi / Redmi / POCO"),
    SAMSUNG("Samsung"),
    VIVO("Vivo / iQOO"),
    OPPO("Oppo / Realme / OnePlus"),
    OTHER("Other");


    public final String label;

    OemBrand(String str) {
        this.label = str;
    }
}
