// Stand-in for androidx.core's ViewCompat internals (short names): only the members the library pieces use.
package q0;

public abstract class o0_2 {
    public abstract void a(float alpha);

    public abstract void b();

    public abstract void d(Object listener);
}
