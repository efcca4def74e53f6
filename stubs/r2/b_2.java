// Stand-in for Play services' executor internals (not on Maven Central): only the members the library pieces use.
package r2;

public abstract class b_2 {
}
