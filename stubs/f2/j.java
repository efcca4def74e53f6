// Stand-in for WorkManager's internals (short names): only the members the library pieces use.
package f2;

public abstract class j {
    public q2.j h;
}
