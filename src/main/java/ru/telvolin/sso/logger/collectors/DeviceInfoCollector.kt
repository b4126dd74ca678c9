/*
 * Fills brand, model and os from Build constants; for example, a release of "13" gives os "Android
 * 13".
 */
package ru.telvolin.sso.logger.collectors

import android.os.Build

class DeviceInfoCollector : DataCollector {
    override fun collect(data: ExtraData) {
        data.brand = Build.BRAND
        data.model = Build.MODEL
        data.os = "Android ${Build.VERSION.RELEASE}"
    }
}
