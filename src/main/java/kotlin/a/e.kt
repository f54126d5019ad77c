package kotlin.a

import java.util.NoSuchElementException

/**
 * Returns single element, or throws an exception if the array is empty or has more than one element.
 */
public fun CharArray.a(): Char = when(size) {
    // Empty arrays throw NoSuchElementException; larger arrays throw IllegalArgumentException.
    0 -> throw NoSuchElementException("Array is empty.")
    1 -> this[0]
    else -> throw IllegalArgumentException("Array has more than one element.")
}
