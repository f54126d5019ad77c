/*
 * Registered trimmables sit in a copy-on-write set, so registering, unregistering and trimAll may
 * run on different threads. A repeated registration is kept once.
 */
package zalnorel.bkkbn.go.id.utils.memory

import com.facebook.common.memory.MemoryTrimType
import com.facebook.common.memory.MemoryTrimmable
import com.facebook.common.memory.MemoryTrimmableRegistry
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Keeps what the image pipeline registers, so the application can trim it all on memory pressure.
 */
class TrimRegistry : MemoryTrimmableRegistry {
    private val trimmables = CopyOnWriteArraySet<MemoryTrimmable>()

    override fun registerMemoryTrimmable(trimmable: MemoryTrimmable) {
        trimmables.add(trimmable)
    }

    override fun unregisterMemoryTrimmable(trimmable: MemoryTrimmable) {
        trimmables.remove(trimmable)
    }

    fun trimAll(trimType: MemoryTrimType) {
        // Iterates a snapshot: a trimmable unregistered mid-loop may still get this trim.
        for (trimmable in trimmables) trimmable.trim(trimType)
    }
}
