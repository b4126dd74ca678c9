package protobuf

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Type
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.TypeTable

/**
 * Marks every type from index firstNullable onward as nullable. For example, with firstNullable =
 * 3 and five types, indices 3 and 4 become nullable.
 */
class ProtoTypeList(typeTable: TypeTable) {
    @JvmField val types: List<Type> = if (typeTable.hasFirstNullable()) {
        val from = typeTable.firstNullable
        typeTable.typeList.mapIndexed { index, type ->
            if (index >= from) type.toBuilder().setNullable(true).build() else type
        }
    } else {
        typeTable.typeList
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside the table.
     */
    fun getType(index: Int): Type {
        return types[index]
    }
}
