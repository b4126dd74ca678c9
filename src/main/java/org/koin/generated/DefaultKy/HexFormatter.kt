/*
 * Formats one byte as two lowercase hex digits, so 10 gives "0a" and -1 gives "ff".
 */
package org.koin.generated.DefaultKy

internal class HexFormatter : (Byte) -> String {
    override fun invoke(b: Byte): String = "%02x".format(b)
    companion object {
        val HEX_FORMATTER = HexFormatter()
    }
}
