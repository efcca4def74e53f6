// Stand-in for ConstraintLayout solver's internals (short name): only the members the library pieces use.
package w;

public abstract class f {
    public float[] o;
}
