// Stand-in for Play services' tasks internals (not on Maven Central): only the members the library pieces use.
package s4;

public final class f {
    public static r2.b_2 a;
}
