// Stand-in for WorkManager's and the ads SDK's short-named internals folded into app.data: only the members the library pieces use.
package app.data;

public abstract class e_2 {
    public Object i_2;
}
