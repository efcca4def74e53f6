// Stand-in for Play services' tasks continuation internals (not on Maven Central): only the members the library pieces use.
package a1;

public final class a_2 {
    public a_2(Object owner) {
    }
}
