package ru.telvolin.sso.logger.collectors

/**
 * Mutable holder that collectors fill in place; each field stays null until some collector sets
 * it.
 */
data class ExtraData(
    var vpn: Boolean? = null,
    var networkType: String? = null,
    var os: String? = null,
    var model: String? = null,
    var brand: String? = null
)
