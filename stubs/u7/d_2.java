// Stand-in for WorkManager's Operation.State internals (short name): only the members the library pieces use.
package u7;

public abstract class d_2 {
}
