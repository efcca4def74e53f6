// Stand-in for Play services' availability internals (not on Maven Central): only the members the library pieces use.
package y3;

public abstract class f {
    public static f b;
}
