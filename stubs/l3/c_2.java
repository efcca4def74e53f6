// Stand-in for the Google Mobile Ads SDK's mediation internals (not on Maven Central): only the members the library pieces use.
package l3;

import h3.f;

public interface c_2 {
    void j(f error);
}
