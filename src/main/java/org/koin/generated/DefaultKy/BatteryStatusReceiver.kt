/*
 * Reads the sticky battery-changed intent once at construction by registering a null receiver; the
 * result may be null.
 */
package org.koin.generated.DefaultKy

import android.content.Context
import android.content.Intent
import android.content.IntentFilter

class BatteryStatusReceiver(context: Context) : BatteryReceiver {
    val batteryStatus: Intent? = context.registerReceiver(
        null,
        IntentFilter(Intent.ACTION_BATTERY_CHANGED),
    )
}
