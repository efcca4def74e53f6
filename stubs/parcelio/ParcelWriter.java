// Stand-in for Play services' safe-parcel writer internals (not on Maven Central): only the members the library pieces use.
package parcelio;

import android.os.Parcel;

public final class ParcelWriter {
    public static int beginHeader(Parcel parcel, int id) {
        return 0;
    }

    public static void writeFieldHeader(Parcel parcel, int id, int size) {
    }

    public static void finishHeader(Parcel parcel, int start) {
    }
}
