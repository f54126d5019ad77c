/*
 * Sizes the image pipeline's bitmap pool once, on first use.
 */
package zalnorel.bkkbn.go.id.utils.memory

import com.facebook.imagepipeline.memory.PoolParams

/**
 * Bitmap pool sizes for the image pipeline: a quarter of the heap, at most 64 MB.
 */
object MemoryConfig {
    /**
     * A 128 MB heap gives 32 MB; a 512 MB heap hits the cap.
     */
    private val maxPoolSize = Math.min(Runtime.getRuntime().maxMemory() / 4, 64L * 1024 * 1024).toInt()

    @JvmField
    val factory = PoolParams(0, maxPoolSize, null)
}
