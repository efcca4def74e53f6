// Stand-in for a library's content-observer registry, folded into app.rentanor's coroutine bodies (library pieces): only the members they use.
package app.sources;

import android.net.Uri;
import android.view.InputEvent;

public class SourceHolder {
    public Registry registry;

    public static class Registry {
        public void register(Uri uri, InputEvent event) {
        }

        public Object fetchStatus() {
            return null;
        }
    }
}
