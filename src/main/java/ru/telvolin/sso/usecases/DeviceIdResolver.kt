/*
 * Resolves the device id, caching it in memory and persisting it under "deviceIdNew" in
 * AccountManagerStorage. Lookup order is a cached non-blank value, then a decodable "deviceIdNew"
 * entry, then the legacy "deviceId" entry upgraded into the new format, and finally a fresh id
 * built from the context.
 */
package ru.telvolin.sso.usecases

import android.content.Context
import ru.telvolin.sso.account.manager.AccountManagerStorage
import ru.telvolin.sso.data.deviceid.DeviceId

class DeviceIdResolver(
    private val context: Context,
    private val accountManager: AccountManagerStorage
) : DeviceIdProvider {
    private var deviceId: String? = null

    fun setDeviceId(deviceId: String) {
        accountManager.set("deviceIdNew", deviceId)
        this.deviceId = deviceId
    }

    override fun getDeviceId(): String {
        // A blank cached value counts as missing, so the lookup runs again.
        if (deviceId == null || deviceId!!.isBlank()) {
            val newVal = accountManager["deviceIdNew"]
            val newDeviceId = newVal?.let { DeviceId.decode(it) }
            if (newDeviceId != null) {
                deviceId = newDeviceId.encode()
            } else {
                // Falls back to the legacy "deviceId" entry and migrates it to "deviceIdNew".
                val oldId = accountManager["deviceId"]
                // With no legacy id either, a fresh id is generated from the context and
                // persisted.
                if (oldId.isNullOrEmpty()) {
                    val deviceIdObj = DeviceId.fromContext(context)
                    setDeviceId(deviceIdObj.encode())
                } else {
                    var deviceIdObj = DeviceId.decode(oldId)
                    if (deviceIdObj == null) {
                        deviceIdObj = DeviceId.fromContext(context)
                    }
                    // An empty new entry means the upgraded legacy id, or an id built from the
                    // context if the legacy one did not decode, is stored and cached.
                    if (newVal.isNullOrEmpty()) {
                        setDeviceId(DeviceId.upgrade(deviceIdObj).encode())
                    } else {
                        val newIdentifier = deviceIdObj.uuid
                        var newerIdDecoded = DeviceId.decode(newVal)
                        // An undecodable new entry is overwritten with the upgraded legacy id by a
                        // direct write, so the cache is set only by the branch below.
                        if (newerIdDecoded == null) {
                            newerIdDecoded = DeviceId.upgrade(deviceIdObj)
                            accountManager["deviceIdNew"] = newerIdDecoded.encode()
                        }
                        // The stored new id is kept only when its uuid equals the legacy uuid and
                        // its version equals DEVICEID_VERSION; otherwise a freshly upgraded id
                        // replaces it.
                        if (newIdentifier == newerIdDecoded.uuid &&
                            newerIdDecoded.version == DEVICEID_VERSION
                        ) {
                            this.deviceId = newerIdDecoded.encode()
                        } else {
                            setDeviceId(DeviceId.upgrade(deviceIdObj).encode())
                        }
                    }
                }
            }
        }
        // Throws only if every branch above failed to set deviceId.
        return deviceId ?: throw IllegalStateException(
            "deviceId is null, check account created, accountManager might be not initialized"
        )
    }

    companion object {
        const val DEVICEID_VERSION: String = "5.3.0"
    }
}
