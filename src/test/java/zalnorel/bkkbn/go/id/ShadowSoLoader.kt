/*
 * Robolectric shadow for SoLoader whose static init, matched through the companion object and
 * @JvmStatic, returns at once without loading anything.
 */
package zalnorel.bkkbn.go.id

import android.content.Context
import com.facebook.soloader.SoLoader
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The Robolectric host has no native library folder, so Fresco's SoLoader.init, which scans it,
 * has nothing to do there (registered in robolectric.properties).
 */
@Implements(SoLoader::class)
class ShadowSoLoader {
    companion object {
        @JvmStatic
        @Implementation
        fun init(context: Context, flags: Int) {
        }
    }
}
