// Stand-in for Lifecycle's LiveData internals (short name): only the members the library pieces use.
package androidx.lifecycle;

public final class y_2 {
    public static Object k;
    public Object a;
    public Object f;
    public a4.m_2 j;
}
