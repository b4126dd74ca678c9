/*
 * Builds DeviceId values. generate seeds a Builder with a fresh random UUID, then lets each
 * collector fill fields in list order before building. migrate copies every field of an existing
 * DeviceId unchanged except version, which it sets to the value Builder.setDefaultVersion assigns.
 */
package ru.telvolin.sso.data.deviceid

import android.content.Context
import java.util.UUID
import ru.telvolin.sso.data.deviceid.collectors.BuildInfoCollector
import ru.telvolin.sso.data.deviceid.collectors.DeviceIdCollector
import ru.telvolin.sso.data.deviceid.collectors.NetworkInfoCollector
import ru.telvolin.sso.data.deviceid.collectors.SettingsIdCollector
import ru.telvolin.sso.data.deviceid.collectors.SystemInfoCollector

object DeviceIdGenerator {
    /**
     * If two collectors set the same Builder field, the one later in this list wins.
     */
    private val collectors: List<DeviceIdCollector> =
        listOf(
            SettingsIdCollector(),
            BuildInfoCollector(),
            NetworkInfoCollector(),
            SystemInfoCollector(),
        )

    fun generate(context: Context): DeviceId {
        val builder = DeviceId.Builder()
        // The UUID is set before the collectors run, so any collector calling setUuid would
        // replace it.
        builder.setUuid(UUID.randomUUID().toString())

        collectors.forEach { collector ->
            collector.collect(context, builder)
        }

        // Fields that no collector set, version included, keep the Builder's empty-string
        // defaults.
        return builder.build()
    }
    fun migrate(oldDeviceId: DeviceId): DeviceId {
        return DeviceId(
            oldDeviceId.uuid,
            oldDeviceId.platform,
            oldDeviceId.vendor,
            oldDeviceId.model,
            oldDeviceId.name,
            oldDeviceId.ipAddress,
            oldDeviceId.timeZone,
            oldDeviceId.language,
            oldDeviceId.useragent,
            "5.3.0",
            oldDeviceId.screen,
            oldDeviceId.osVersion,
        )
    }
}
