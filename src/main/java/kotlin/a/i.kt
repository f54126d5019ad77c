package kotlin.a

/**
 * Returns an empty read-only list.
 */
fun <T> a(): List<T> = emptyList()

/**
 * Returns the shared empty list if this list is empty, a single item list if it contains a single element,
 * or this list otherwise.
 */
fun <T> List<T>.a(): List<T> {
    // Empty lists return the shared instance; one element gives a fresh list.
    return when (size) {
        0 -> kotlin.a.a<T>()
        1 -> listOf(this[0])
        else -> this
    }
}
