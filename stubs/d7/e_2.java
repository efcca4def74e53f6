// Stand-in for kotlinx.coroutines' internals (short name): only the members the library pieces use.
package d7;

public abstract class e_2 {
    public abstract void resumeWith(Object result);
}
