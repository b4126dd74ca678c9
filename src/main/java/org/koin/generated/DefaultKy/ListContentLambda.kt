/*
 * Renders a list of ELKData items in order and picks a composable for each item from its runtime
 * type. The list lives in a remembered MutableState keyed on elements. Each type branch sits
 * inside its own p2.D/p2.X group with a distinct key. Gaps are inserted between items depending on
 * their type and position. Parts of indexFlags are shifted and masked out to build the flags for
 * each child call.
 */
package org.koin.generated.DefaultKy

import android.content.Context
import androidx.compose.foundation.layout.IntrinsicKt
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.j_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.i_2
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import sid.sdk.ui.models.root.ELKCustomElement
import sid.sdk.ui.models.root.ELKData

internal class ListContentLambda(
    val elements: List<ELKData>,
    val content: Function2<*, *, *>,
    val horizontalPadding: Long,
    val verticalPadding: Long,
    val spacing: Long,
    val indexFlags: Int,
    val dividerColor: Long,
    val context: Context,
) : Lambda<Any>(3), Function3<Any, Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any, p3: Any): Any {
        p1 as j_2
        p2 as i_2
        val changed: Int = (p3 as Number).toInt()
        // When this holds, the whole list is skipped and p2.P() is called instead.
        if ((changed and 0x51) == 16 && p2.k()) {
            p2.P()
        } else {
            if (androidx.compose.runtime.k_2.H()) {
                androidx.compose.runtime.k_2.P(1977638759, changed, -1, "sid.sdk.ui.base_components.elements.ShowContent.<anonymous>.<anonymous> (ListSection.kt:193)")
            }
            // Remembered state holding the element list, recreated when the list changes
            val elementsChanged: Boolean = p2.Y(elements)
            var remembered: Any? = p2.F()
            if (elementsChanged || remembered === i_2.a.a()) {
                remembered = androidx.compose.runtime.a3_2.i(elements, null, 2, null)
                p2.u(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val sideEffect: MutableState<List<ELKData>> = remembered as MutableState<List<ELKData>>
            // The first matching type check decides the branch. Any other type renders nothing,
            // but it still opens and closes a group.
            sideEffect.value.forEachIndexed { i, value ->
                if (value is InfoCardLongData) {
                    p2.D(772545535)
                    infoCardLong(value, content, null, horizontalPadding, verticalPadding, 0L, spacing, p2, (indexFlags and 0x1c00) or (indexFlags shr 18 and 0x70) or (indexFlags and 0xe000) or (indexFlags and 0x380000), 36)
                    // A gap follows a long info card only when the card is not the last item and
                    // its type reports isNotStandardType().
                    if (sideEffect.value.lastIndex != i && value.type.isNotStandardType()) {
                        androidx.compose.foundation.layout.k1_2.a(SizeKt.i(androidx.compose.ui.k_2.O, Dimens.infoCardLongSpacing), p2, 6)
                    }
                    p2.X()
                } else {
                    if (value is ItemDataButtonData) {
                        p2.D(772545911)
                        ItemDataButton(value, null, dividerColor, content, p2, (indexFlags shr 12 and 0x1c00) or (indexFlags and 0x380), 2)
                        p2.X()
                    } else {
                        if (value is InfoCardData) {
                            p2.D(772546047)
                            InfoCard(value, IntrinsicKt.a(androidx.compose.ui.k_2.O, IntrinsicSize.Min), content, null, p2, 48 or (indexFlags shr 15 and 0x380), 8)
                            // This checks against the last element with !=, not by index, so any
                            // card equal to the last element also gets no gap after it.
                            if (sideEffect.value.last() != value) {
                                androidx.compose.foundation.layout.k1_2.a(SizeKt.i(androidx.compose.ui.k_2.O, Dimens.infoCardSpacing), p2, 6)
                            }
                            p2.X()
                        } else {
                            if (value is ElkSpacer) {
                                p2.D(772546313)
                                // previous is non-null only when the item just before is also an
                                // ElkSpacer. For [spacer, spacer], the second one gets isFirst
                                // false, isLast true and a previous spacer.
                                val previous: ElkSpacer? = if (i - 1 < 0) null else (sideEffect.value[i - 1] as? ElkSpacer)
                                SpacerELK(value, null, i == 0, sideEffect.value.lastIndex == i, previous != null, p2, 0, 2)
                                p2.X()
                            } else {
                                if (value is ElkTextInfo) {
                                    p2.D(772546658)
                                    ItemTextInfo(value, SizeKt.h(androidx.compose.ui.k_2.O, 0.0f, 1, null), TextInfoActionLambda(context), p2, 48, 0)
                                    // Text info items get a gap after them unless they are the
                                    // last item.
                                    if (sideEffect.value.lastIndex != i) {
                                        androidx.compose.foundation.layout.k1_2.a(SizeKt.i(androidx.compose.ui.k_2.O, Dimens.textInfoSpacing), p2, 6)
                                    }
                                    p2.X()
                                } else {
                                    if (value is ELKCustomElement) {
                                        p2.D(772546994)
                                        renderCustomElement(value, androidx.compose.ui.k_2.O, content, p2, 48 or (indexFlags shr 15 and 0x380), 0)
                                        p2.X()
                                    } else {
                                        p2.D(772547106)
                                        p2.X()
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (androidx.compose.runtime.k_2.H()) {
                androidx.compose.runtime.k_2.O()
            }
        }
        return Unit
    }
}
