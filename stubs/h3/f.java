// Stand-in for the Google Mobile Ads SDK's ad-error internals (not on Maven Central): only the members the library pieces use.
package h3;

public abstract class f {
    public int b;
    public Object c;
    public Object d;

    public abstract Object a();
}
