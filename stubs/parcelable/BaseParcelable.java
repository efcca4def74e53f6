// Stand-in for Play services' safe-parcelable internals (not on Maven Central): only the members the library pieces use.
package parcelable;

import android.os.Parcelable;

public abstract class BaseParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
