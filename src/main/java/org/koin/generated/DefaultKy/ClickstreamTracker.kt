/*
 * Turns business events into clickstream payloads, adds device data to each one and queues it for
 * sending. Construction starts two coroutines on the main scope, one for the sink and one for the
 * session. trackEvent does nothing until clickstreamSink is non-null. Otherwise it copies up to 64
 * sanitized properties and builds a ClickstreamPayload. It then fills in battery level, last known
 * location, connection type, local IP and operator name where each is available. Finally it
 * appends the payload to the sender's queue under the queue lock, flushing when payload.isSens is
 * true or the batch is full.
 */
package org.koin.generated.DefaultKy

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import java.net.NetworkInterface
import java.net.SocketException

internal class ClickstreamTracker(
    val context: Context,
    val generalRamStorage: GeneralRamStorage,
    val netClient: NetClient,
    coroutineScopes: CoroutineScopes,
) {
    /**
     * trackEvent drops every event while this is null, so events tracked before a sink is assigned
     * are lost rather than buffered.
     */
    var clickstreamSink: ClickstreamSink? = null
    var sessionState: ClickStreamStands = ClickStreamStandDefaults.initial
    var sessionId: String = ""

    init {
        // The unchecked cast makes construction throw ClassCastException for any CoroutineScopes
        // that is not a KoinCoroutineScopes.
        val scopes = coroutineScopes as KoinCoroutineScopes
        kotlinx.coroutines.h_2.d(scopes.getMainScope(), null, null, SinkSetupCoroutine(this, null), 3, null)
        kotlinx.coroutines.h_2.d(scopes.getMainScope(), null, null, SessionUpdateCoroutine(this, null), 3, null)
    }

    fun trackEvent(event: ConfigModel) {
        val sink = clickstreamSink
        if (sink != null) {
            val clickstreamEvent = ClickstreamEvent(event.name(), ClickstreamEventType.BUSINESS, null, null)
            // Copy the event's properties, keeping at most 64 entries
            for ((key, value) in event.properties().entries) {
                // The size check runs before each put, so a 65th distinct entry is never added. A
                // sanitized key equal to an earlier one replaces that entry without growing the
                // map, so later properties can still fit.
                if (clickstreamEvent.properties.size >= 64) {
                    break
                }
                val sanitizedKey = ClickstreamEvent.sanitize(key, "unknownKey")
                val sanitizedValue = ClickstreamEvent.sanitize(value, "")
                clickstreamEvent.properties.put(sanitizedKey, sanitizedValue)
            }

            val interactor = sink.interactor as ClickstreamInteractor
            val mapper = interactor.mapper as ClickstreamEventMapper
            // Properties keep the iteration order of the event's property map.
            val properties = clickstreamEvent.properties.entries.map { ClickstreamProperty(it.key, it.value) }
            val payload = ClickstreamPayload(
                clickstreamEvent.name,
                clickstreamEvent.type,
                label = clickstreamEvent.label,
                value = clickstreamEvent.value,
                properties = properties,
            )

            val enricher = mapper.enricher as DeviceInfoEnricher
            val batteryProvider = enricher.batteryProvider as BatteryProvider
            val batteryIntent = batteryProvider.batteryIntent
            // The level is scaled to a percentage before dividing. For example, level 45 and scale
            // 50 give 4500f / 50 = 90.0, sent as "90.0".
            val batteryLevel: String = if (batteryIntent != null) {
                ((batteryIntent.getIntExtra("level", -1) * 100).toFloat() / batteryIntent.getIntExtra("scale", -1)).toString()
            } else {
                ""
            }
            // An empty string means there was no battery intent, and the payload field keeps its
            // default.
            if (batteryLevel.length > 0) {
                payload.batteryLevel = batteryLevel
            }

            val enricherContext = enricher.context
            // Tries GPS, then network, then passive provider
            val lastKnownLocation: Location? = try {
                // Either location permission is enough. Providers are tried as gps, network, then
                // passive, and the first non-null last-known fix wins. An enabled provider with no
                // fix falls through to the next one, and any exception yields no location.
                if (Permissions.isGranted(enricherContext, "android.permission.ACCESS_FINE_LOCATION") ||
                    Permissions.isGranted(enricherContext, "android.permission.ACCESS_COARSE_LOCATION")
                ) {
                    val locationManager = enricherContext.getSystemService("location") as LocationManager?
                    if (locationManager != null) {
                        (if (locationManager.isProviderEnabled("gps")) locationManager.getLastKnownLocation("gps") else null)
                            ?: (if (locationManager.isProviderEnabled("network")) locationManager.getLastKnownLocation("network") else null)
                            ?: (if (locationManager.isProviderEnabled("passive")) locationManager.getLastKnownLocation("passive") else null)
                    } else {
                        null
                    }
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }
            if (lastKnownLocation != null) {
                payload.geoLatitude = lastKnownLocation.latitude.toString()
                payload.geoLongitude = lastKnownLocation.longitude.toString()
            }

            val connectionType = (enricher.networkProvider as NetworkProvider).connectionType()
            if (connectionType.length > 0) {
                payload.connectionType = connectionType
            }

            val networkProvider = enricher.networkProvider as NetworkProvider
            val currentConnectionType = networkProvider.connectionType()
            // Only "WIFI" and "CELLULAR" produce an address. Every other connection type leaves
            // internalIP unset.
            val internalIp: String? = if (currentConnectionType == "WIFI") {
                val wifiManager = networkProvider.context.getSystemService("wifi") as WifiManager?
                val connectionInfo: WifiInfo? = if (wifiManager != null && NetworkProvider.canAccessWifiInfo(networkProvider.context)) {
                    try {
                        wifiManager.connectionInfo
                    } catch (e: SecurityException) {
                        null
                    }
                } else {
                    null
                }
                if (connectionInfo != null) {
                    val ipAddress = connectionInfo.ipAddress
                    "${ipAddress and 0xff}.${ipAddress shr 8 and 0xff}.${ipAddress shr 16 and 0xff}.${ipAddress shr 24 and 0xff}"
                } else {
                    null
                }
            } else if (currentConnectionType == "CELLULAR") {
                try {
                    // First non-loopback address of any interface
                    var hostAddress: String? = null
                    val networkInterfaces = NetworkInterface.getNetworkInterfaces()
                    if (networkInterfaces != null) {
                        // The labelled break leaves both loops at the first non-loopback address
                        // found. It takes whatever enumeration order gives, so it can be IPv4 or
                        // IPv6 and can come from any interface.
                        search@ while (networkInterfaces.hasMoreElements()) {
                            val inetAddresses = networkInterfaces.nextElement().inetAddresses
                            while (inetAddresses.hasMoreElements()) {
                                val address = inetAddresses.nextElement()
                                if (!address.isLoopbackAddress) {
                                    hostAddress = address.hostAddress
                                    break@search
                                }
                            }
                        }
                    }
                    hostAddress
                } catch (e: SocketException) {
                    null
                }
            } else {
                null
            }
            val internalIpText = internalIp ?: ""
            if (internalIpText.length > 0) {
                payload.internalIP = internalIpText
            }

            val operatorProvider = enricher.networkProvider as NetworkProvider
            // Without READ_PHONE_STATE the name is empty, and cellularProvider is left unset.
            val operatorName: String = if (!Permissions.isGranted(operatorProvider.context, "android.permission.READ_PHONE_STATE")) {
                ""
            } else {
                val telephonyManager = operatorProvider.context.getSystemService("phone") as TelephonyManager?
                telephonyManager?.networkOperatorName ?: ""
            }
            if (operatorName.length > 0) {
                payload.cellularProvider = operatorName
            }

            val sender = interactor.sender as ClickstreamSender
            val queue = sender.queue as ClickstreamEventQueue
            // Adding and flushing happen under the same lock, so the size check and the flush see
            // a consistent list. With batchSize 20, the flush happens on the add that brings the
            // list to 20 entries.
            synchronized(queue.lock) {
                queue.events.add(payload)
                if (payload.isSens) {
                    queue.flush()
                } else if (queue.events.size >= queue.config.batchSize) {
                    queue.flush()
                }
            }
        }
    }
}
