package kotlin.a

public fun <T : Comparable<T>> MutableList<T>.b() {
    // Lists of zero or one element are already sorted.
    if (size > 1) java.util.Collections.sort(this)
}
