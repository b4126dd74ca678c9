/*
 * Keeps a device ID provider next to a device ID that callers assign separately.
 */
package org.koin.generated.DefaultKy

class DeviceIdHolder(val deviceIdProvider: DeviceIdProvider) : DeviceIdSource {
    var deviceId: String = ""
}
