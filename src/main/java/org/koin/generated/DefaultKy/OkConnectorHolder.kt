package org.koin.generated.DefaultKy

/**
 * Держатель OK коннектора.
 *
 * @property okConnector коннектор OK
 */
class OkConnectorHolder(
    val okConnector: OkConnectorModel
)
