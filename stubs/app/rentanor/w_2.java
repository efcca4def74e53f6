// Stand-in for WorkManager's Operation internals (short names, folded into app.rentanor): only the members the library pieces use.
package app.rentanor;

import u7.d_2;

public interface w_2 {
    d_2 f_2 = null;
}
