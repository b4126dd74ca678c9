// Stand-in for the Galvenor SDK's configuration (not in the tree): what the app sets, kept as given.
package cloud.galvenor.mobile_sdk

import android.content.Context

class GalvenorConfiguration private constructor(
    val domain: String,
    val endpointId: String,
    val deviceUuid: String,
    val installationId: String,
    val subscribeCustomerIfCreated: Boolean,
) {
    class Builder(private val context: Context, private val domain: String, private val endpointId: String) {
        private var deviceUuid = ""
        private var installationId = ""
        private var subscribeCustomerIfCreated = false

        fun deviceUuid(deviceUuid: String): Builder = apply { this.deviceUuid = deviceUuid }

        fun installationId(installationId: String): Builder = apply { this.installationId = installationId }

        fun subscribeCustomerIfCreated(subscribe: Boolean): Builder = apply { subscribeCustomerIfCreated = subscribe }

        fun build(): GalvenorConfiguration =
            GalvenorConfiguration(domain, endpointId, deviceUuid, installationId, subscribeCustomerIfCreated)
    }
}
