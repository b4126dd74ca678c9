package protobuf

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.VersionRequirement
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.VersionRequirementTable

class VersionRequirements(@JvmField val requirements: List<VersionRequirement>) {
    companion object {
        /**
         * An empty table shares this one instance instead of allocating a new one.
         */
        val EMPTY = VersionRequirements(emptyList())

        fun fromTable(table: VersionRequirementTable): VersionRequirements {
            // Any table with entries is wrapped as is.
            if (table.requirementCount == 0) return EMPTY
            return VersionRequirements(table.requirementList)
        }
    }
}
