// Stand-in for Play services' tasks internals (not on Maven Central): only the members the library pieces use.
package s4;

public final class j {
    public Listeners b;

    public void h() {
    }

    public interface Listeners {
        void f(g_2 listener);
    }
}
