// Stand-in for emoji2's span-factory internals (short name): only the members the library pieces use.
package r5;

public abstract class f {
}
