package protobuf

object VersionCompatibility {
    @JvmStatic
    fun isVersionSupported(version: ApiVersion): Boolean {
        return isCompatible(version)
    }

    @JvmStatic
    fun isCompatible(version: ApiVersion): Boolean {
        // True for 1.4 or higher. 1.3 fails, and 2.0 passes whatever its minor version.
        return version.major == 1 && version.minor >= 4 || version.major > 1
    }

}
