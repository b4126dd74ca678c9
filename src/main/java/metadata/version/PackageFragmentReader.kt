/*
 * Reads a version header, then parses a package fragment from the rest of the stream only if that
 * version is compatible; the stream is closed afterwards and the version is returned beside a
 * possibly null fragment.
 */
package metadata.version

import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite

fun InputStream.readPackageFragment(): Pair<ProtoBuf.PackageFragment?, BinaryVersion> =
    use { stream ->
        BinaryVersion.readVersion(stream).let { version ->
            Pair(version
                .takeIf { it.isCompatible }
                ?.let {
                    // Continues on the same stream right after the version ints.
                    ProtoBuf.PackageFragment.parseFrom(
                        stream,
                        ExtensionRegistryLite.newInstance().apply(BuiltInSerializerProtocol::registerExtensions)
                    )
                },
                version)
        }
    }
