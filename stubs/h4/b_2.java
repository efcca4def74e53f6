// Stand-in for Play services' object-wrapper internals (not on Maven Central): only the members the library pieces use.
package h4;

public final class b_2 {
    public b_2(Object wrapped) {
    }
}
