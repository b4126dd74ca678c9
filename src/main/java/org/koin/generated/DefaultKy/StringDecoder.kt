package org.koin.generated.DefaultKy

/**
 * Stand-in for the SDK's reader of its hidden strings, which is not in the tree. The strings stay
 * hidden: no decoder is written, and the stored value is handed back as it is.
 */
internal object StringDecoder {
    fun decode(value: String): String = value
}
