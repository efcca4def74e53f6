// Stand-in for androidx.collection's internals (short name): only the members the library pieces use.
package t;

public abstract class i {
    public abstract Object get(Object key);

    public abstract Object put(Object key, Object value);
}
