package cloud.galvenor.mobile_sdk.abtests

import java.security.MessageDigest

/**
 * See [bucketFor] for details.
 */
internal class CustomerAbMixerImpl : CustomerAbMixer {

    private val sha256Digest = lazy {
        MessageDigest.getInstance("SHA-256").apply {
            reset()
        }
    }

    private val digest: MessageDigest
        get() = sha256Digest.value

    /**
     * Return bucket index (from 0 to 99) of current customer or event mixed with state specified by [salt].
     * The function is deterministic and returns the same bucket each time for the same [identifier].
     */
    override fun bucketFor(identifier: String, salt: String): Int {
        // Both parts are uppercased, so identifiers differing only in letter case land in the same
        // bucket. They are joined without a separator.
        val mixedUpperCasedIdentifier = (identifier.uppercase() + salt.uppercase())
        // SHA-256 always yields 32 bytes, so indices 28 to 31 exist.
        val bytes = digest.digest(mixedUpperCasedIdentifier.toByteArray())
        /**
         * The last 4 bytes, taken as a big endian `u32`,
         * go through the remainder operator with 100 to obtain the bucketIndex
         * */
        return (((bytes[28].toUnsigned() shl 24)
                or (bytes[29].toUnsigned() shl 16)
                or (bytes[30].toUnsigned() shl 8)
                or bytes[31].toUnsigned())
                .toUInt()
                .rem(100u)
                .toInt())
    }

    /**
     * toInt sign-extends, so byte -1 would become -1. Masking turns it into 255, which keeps the
     * shifted parts from setting high bits.
     */
    private fun Byte.toUnsigned() = (toInt() and 0xFF)
}
