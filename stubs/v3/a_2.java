// Stand-in for Play services' client internals (not on Maven Central): only the members the library pieces use.
package v3;

public interface a_2 {
    s4.j a();
}
