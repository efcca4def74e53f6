// Stand-in for Arch core's task-executor internals (short names): only the members the library pieces use.
package o;

public abstract class a_2 {
    public b_2 l;

    public static a_2 N() {
        return null;
    }
}
