// Stand-in for WorkManager's internals (short names): only the members the library pieces use.
package f2;

public abstract class t_2 extends u7.d_2 {
    public Throwable a;
}
