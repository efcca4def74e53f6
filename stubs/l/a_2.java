// Stand-in for AppCompat's action-mode internals (short names): only the members the library pieces use.
package l;

public abstract class a_2 {
}
