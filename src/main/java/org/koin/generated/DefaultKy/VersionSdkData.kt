/*
 * Serializable holder in which a missing androidCheck defaults to an SdkVersionInfo built with no
 * arguments.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable

@Serializable
data class VersionSdkData(
    val androidCheck: SdkVersionInfo = SdkVersionInfo()
)
