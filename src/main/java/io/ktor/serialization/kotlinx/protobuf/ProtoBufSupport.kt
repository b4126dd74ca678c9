package io.ktor.serialization.kotlinx.protobuf

import io.ktor.http.ContentType
import io.ktor.serialization.Configuration
import io.ktor.serialization.kotlinx.serialization
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.protobuf.ProtoBuf

/**
 * Default Protocol Buffers format.
 */
@OptIn(ExperimentalSerializationApi::class)
val DefaultProtoBuf: ProtoBuf = ProtoBuf {
    encodeDefaults = true
}

/**
 * Register Protocol Buffers serialization support via kotlinx.serialization
 */
@OptIn(ExperimentalSerializationApi::class)
fun Configuration.protobuf(
    protobuf: ProtoBuf = DefaultProtoBuf,
    contentType: ContentType = ContentType.Application.ProtoBuf,
) {
    // Registers the protobuf format on this configuration for contentType. With no arguments,
    // DefaultProtoBuf and ContentType.Application.ProtoBuf are used.
    serialization(contentType, protobuf)
}
