/*
 * Converts ScopeItem to and from a structured encoding with a single element, "type", which holds
 * a nullable String. The descriptor is built once in init and shared by deserialize, serialize and
 * getDescriptor. deserialize reads the element either in one sequential step or by looping over
 * decoded indices. It then passes ScopeItem a bit mask of the fields it saw. serialize opens the
 * structure, leaves field writing to ScopeItem.writeSelf, then closes it.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.UnknownFieldException
import qo.c_2
import ro.a_2
import to.e_2
import app.reflect.h2
import app.reflect.n0_2
import app.reflect.x2_2

internal object ScopeItemSerializer : n0_2<ScopeItem> {
    private val descriptor: so.f_2

    init {
        val pluginGeneratedSerialDescriptor =
            h2(
                "sid.sdk.app_token.domain.models.network.ScopeItem",
                this,
                1,
            )
        descriptor = pluginGeneratedSerialDescriptor
        pluginGeneratedSerialDescriptor.o(
            "type",
            true,
        )
    }

    /**
     * Holds one entry, built on the x2_2.a serializer that deserialize uses for element 0.
     */
    override fun childSerializers(): Array<c_2<*>> = arrayOf<c_2<*>>(a_2.u(x2_2.a))

    override fun deserialize(decoder: e_2): ScopeItem {
        val serialDescriptor = this.descriptor
        val composite = decoder.b(
            serialDescriptor,
        )
        var type: String? = null
        val sequential = composite.A()
        // Bit mask of the fields that were read
        var seen = 1
        // When composite.A() reports sequential decoding, index 0 is read directly and seen stays
        // 1 without any presence check.
        if (sequential) {
            type = composite.L(
                serialDescriptor,
                0,
                x2_2.a,
                null,
            ) as String?
        } else {
            // Here seen starts at 0 and gains bit 1 only when index 0 arrives. Input without
            // "type" gives seen 0 and type null; input with it gives seen 1.
            seen = 0
            var reading = 1
            while (reading != 0) {
                val index = composite.y(
                    serialDescriptor,
                )
                // Index -1 ends the loop by setting reading to 0, and any index other than 0 or -1
                // throws UnknownFieldException.
                reading = when (index) {
                    0 -> {
                        // The current type is passed as the previous value, so a repeated index 0
                        // is decoded with the earlier result available.
                        type = composite.L(
                            serialDescriptor,
                            0,
                            x2_2.a,
                            type,
                        ) as String?
                        seen = seen or 1
                        1
                    }
                    -1 -> 0
                    else -> throw UnknownFieldException(
                        index,
                    )
                }
            }
        }
        // The structure is closed before ScopeItem is built, so nothing is constructed if closing
        // throws.
        composite.d(
            serialDescriptor,
        )
        return ScopeItem(
            seen,
            type,
        )
    }

    override fun getDescriptor(): so.f_2 = this.descriptor

    override fun serialize(
        encoder: to.f_2,
        value: ScopeItem,
    ) {
        val serialDescriptor = ScopeItemSerializer.descriptor
        val output = encoder.b(
            serialDescriptor,
        )
        ScopeItem.writeSelf(value, output, serialDescriptor)
        output.d(
            serialDescriptor,
        )
    }

    override fun typeParametersSerializers(): Array<c_2<*>> =
        n0_2.a_2.a(
            this,
        )
}
