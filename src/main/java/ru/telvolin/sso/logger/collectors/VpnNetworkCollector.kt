/*
 * Fills vpn and networkType on ExtraData by querying both detectors on each collect call, so the
 * values reflect the network at collection time.
 */
package ru.telvolin.sso.logger.collectors

import ru.telvolin.sso.logger.detectors.NetworkTypeDetector
import ru.telvolin.sso.logger.detectors.NetworkTypeSource
import ru.telvolin.sso.logger.detectors.VpnStatusDetector
import ru.telvolin.sso.logger.detectors.VpnStatusSource

class VpnNetworkCollector(
    vpnDetector: VpnStatusDetector,
    networkDetector: NetworkTypeDetector
) : DataCollector {
    /**
     * The concrete detectors are held as their source interfaces, so collect relies only on
     * isVpnActive and getNetworkType.
     */
    private val vpnDetector: VpnStatusSource = vpnDetector
    private val networkDetector: NetworkTypeSource = networkDetector

    override fun collect(data: ExtraData) {
        // vpn may be null when the active network cannot be read, which differs from false,
        // meaning no VPN transport.
        data.vpn = vpnDetector.isVpnActive()
        data.networkType = networkDetector.getNetworkType()
    }
}
