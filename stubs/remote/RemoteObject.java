// Stand-in for the Google Mobile Ads SDK's remote-object wrapper internals (not on Maven Central): only the members the library pieces use.
package remote;

public interface RemoteObject {
}
