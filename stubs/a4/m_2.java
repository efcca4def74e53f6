// Stand-in for Lifecycle's LiveData internals (short name): only the members the library pieces use.
package a4;

public interface m_2 extends Runnable {
}
