/*
 * Plain holder for one deeplink string, without @Serializable, so kotlinx.serialization generates
 * no serializer for it.
 */
package ru.privafen.mobile.network.models.deeplink_generator

data class DeeplinkGeneratorResponse (
    val deeplink: String
)
