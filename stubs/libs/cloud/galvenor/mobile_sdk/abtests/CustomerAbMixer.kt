// Stand-in for the Galvenor SDK's A/B mixer type (not in the tree), which CustomerAbMixerImpl fulfils.
package cloud.galvenor.mobile_sdk.abtests

internal interface CustomerAbMixer {
    fun bucketFor(identifier: String, salt: String): Int
}
