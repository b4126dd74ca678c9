/*
 * Represents a binary format version as a sequence of integers, and reads one from a stream as a
 * count followed by that many big-endian ints.
 */
package metadata.version

import java.io.DataInputStream
import java.io.InputStream
import metadata.NumberedVersion

class BinaryVersion(vararg numbers: Int) : NumberedVersion(*numbers) {
    companion object {
        @JvmField
        val currentVersion = BinaryVersion(1, 0, 7)

        @JvmField
        val unknownVersion = BinaryVersion()

        /**
         * Reads the number count followed by that many version numbers.
         */
        fun readVersion(stream: InputStream): BinaryVersion {
            val input = DataInputStream(stream)
            val length = input.readInt()

            // A zero or negative count gives an empty range, so no ints are read.
            return BinaryVersion(*(1..length).map { input.readInt() }.toIntArray())
        }
    }

    val isCompatible: Boolean
        get() = isCompatibleTo(currentVersion)
}
