@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE") // HandlerContext is internal to kotlinx-coroutines-android

package app.threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerContext

/**
 * [MainHandlers]
 * - Holds the main-thread [HandlerContext], built on an async Handler for the main Looper,
 *   or null when it cannot be created.
 */
object MainHandlers {
    /**
     * Any failure while building the handler, including reflection errors, leaves this null rather
     * than failing object initialisation.
     */
    val handlerContext: HandlerContext? = runCatching {
        HandlerContext(
            handler = createMainHandler(Looper.getMainLooper()),
        )
    }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    fun createMainHandler(looper: Looper): Handler {
        // Handler.createAsync exists from API 28; it is static, so it is invoked with a null
        // receiver.
        return if (Build.VERSION.SDK_INT >= 28) {
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        } else {
            // Older APIs: reach the hidden async constructor by reflection.
            // Without that constructor, fall back to a plain Handler.
            try {
                val constructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
                // Passes no callback, and true to make the handler asynchronous.
                constructor.newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                // Only a missing constructor falls back to a plain Handler; other reflection
                // errors propagate.
                Handler(looper)
            }
        }
    }
}
