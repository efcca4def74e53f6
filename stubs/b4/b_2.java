// Stand-in for Play services' connection-callback internals (not on Maven Central): only the members the library pieces use.
package b4;

public interface b_2 {
    void V();

    void S(int cause);
}
