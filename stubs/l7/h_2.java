// Stand-in for kotlinx.coroutines' sync internals (short name): only the members the library pieces use.
package l7;

public abstract class h_2 {
    public abstract void b();
}
