package io.ktor.serialization.kotlinx.protobuf

import io.ktor.http.ContentType
import io.ktor.serialization.Configuration
import protoformat.ProtoBufFactory
import protoformat.ProtoBufFormat

/**
 * Default Protocol Buffers format.
 */
val DefaultProtoBuf: ProtoBufFormat = ProtoBufFactory.create {
    setFlag(true)
}

/**
 * Register Protocol Buffers serialization support via kotlinx.serialization
 */
fun Configuration.a(
    protobuf: ProtoBufFormat = DefaultProtoBuf,
    contentType: ContentType = ContentType.a_2.d(),
) {
    // Registers the protobuf format on this configuration for contentType. With no arguments,
    // DefaultProtoBuf and ContentType.a_2.d() are used.
    io.ktor.serialization.kotlinx.a_2.a(this, contentType, protobuf)
}
