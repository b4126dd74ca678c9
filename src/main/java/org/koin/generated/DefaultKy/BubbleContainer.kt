/*
 * Works out the background color, corner radius, elevation and corner shape of a bubble, then
 * passes them with the caller's content to CardKt.c. It also declares a fixed list of menu hot
 * keys. BubbleContainer first folds the changed and defaults masks into dirty, where each argument
 * has its own three-bit slot. It then either takes the skip path or fills in omitted arguments
 * from ColorProvider and AppDimens. Next it builds the shape and moves the color and elevation
 * slots into the argument slots of the card-defaults calls. Finally it hands the resolved values,
 * with the original masks, to BubbleContainerRestart.
 */
package org.koin.generated.DefaultKy

import androidx.compose.material3.CardKt

/**
 * Each defaults bit marks one omitted argument: 1 modifier, 2 color, 4 radius, 8 elevation, 0x10
 * to 0x80 the four corners, and 0x100 content. An omitted content only sets dirty bits and gets no
 * replacement value.
 */
fun BubbleContainer(
    modifier: androidx.compose.ui.k_2?,
    containerColor: Long,
    cornerRadius: Float,
    elevation: Float,
    topStart: x0.h_2?,
    topEnd: x0.h_2?,
    bottomStart: x0.h_2?,
    bottomEnd: x0.h_2?,
    content: Function3<*, *, *, *>,
    composer: androidx.compose.runtime.i_2,
    changed: Int,
    defaults: Int,
) {
    val restartComposer = composer.j(-476611052)
    val modifierDefault = defaults and 1
    var currentModifier = modifier
    // Bit flags recording which arguments changed since the last composition.
    var dirty = if (modifierDefault != 0) {
        // An omitted modifier writes 6 into its slot, mask 0xe. Otherwise Y(modifier) picks 4 or
        // 2, but only when the caller left that slot empty.
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (restartComposer.Y(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    var currentColor = containerColor
    if ((changed and 0x70) == 0) {
        // Color has no separate branch for an omitted value: with defaults bit 2 set it writes 16,
        // and its slot is cleared again once the fallback is resolved.
        dirty = dirty or (if ((defaults and 2) == 0 && restartComposer.f(containerColor)) 32 else 16)
    }
    val radiusDefault = defaults and 4
    var currentRadius = cornerRadius
    if (radiusDefault != 0) {
        // Each later argument owns the next slot, three bits higher: radius 0x380, elevation
        // 0x1c00, the corners 0xe000 up to 0x1c00000, and content 0xe000000. An omitted argument
        // gets the two low bits of its slot, e.g. 0x180 for radius.
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (restartComposer.c(cornerRadius)) 256 else 128)
    }
    val elevationDefault = defaults and 8
    var currentElevation = elevation
    if (elevationDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (restartComposer.c(elevation)) 2048 else 1024)
    }
    val topStartDefault = defaults and 0x10
    var currentTopStart = topStart
    if (topStartDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (restartComposer.Y(topStart)) 16384 else 8192)
    }
    val topEndDefault = defaults and 0x20
    if (topEndDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (restartComposer.Y(topEnd)) 131072 else 65536)
    }
    val bottomStartDefault = defaults and 0x40
    if (bottomStartDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (restartComposer.Y(bottomStart)) 1048576 else 524288)
    }
    val bottomEndDefault = defaults and 0x80
    if (bottomEndDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0x1c00000) == 0) {
        dirty = dirty or (if (restartComposer.Y(bottomEnd)) 8388608 else 4194304)
    }
    if ((defaults and 0x100) != 0) {
        dirty = dirty or 100663296
    } else if ((changed and 0xe000000) == 0) {
        dirty = dirty or (if (restartComposer.H(content)) 67108864 else 33554432)
    }
    // These are assigned on every path below, so BubbleContainerRestart always receives a value
    // for each corner.
    val currentTopEnd: x0.h_2?
    val currentBottomStart: x0.h_2?
    val currentBottomEnd: x0.h_2?
    if ((dirty and 0xb6db6db) == 38347922 && restartComposer.k()) {
        restartComposer.P()
        currentTopEnd = topEnd
        currentBottomEnd = bottomEnd
        currentBottomStart = bottomStart
    } else {
        restartComposer.I()
        // When bit 1 of changed is set and R() is false, the given values are kept. An omitted
        // color still has its dirty slot cleared.
        if ((changed and 1) != 0 && !restartComposer.R()) {
            restartComposer.P()
            currentBottomStart = bottomStart
            currentBottomEnd = bottomEnd
            if ((defaults and 2) != 0) {
                dirty = dirty and 0x70.inv()
            }
            currentTopEnd = topEnd
        } else {
            // Otherwise each omitted argument gets its fallback: the k_2.O modifier,
            // ColorProvider.bubbleBackground, the AppDimens bubble radius and elevation, and null
            // for each corner.
            if (modifierDefault != 0) {
                currentModifier = androidx.compose.ui.k_2.O
            }
            if ((defaults and 2) != 0) {
                currentColor = ColorProvider.bubbleBackground(androidx.compose.ui.graphics.o1_2.b, restartComposer)
                // Clearing 0x70 empties the color slot, so masks derived from dirty below carry no
                // bits for a color the caller did not pass.
                dirty = dirty and 0x70.inv()
            }
            if (radiusDefault != 0) {
                currentRadius = AppDimens.bubbleRadius
            }
            if (elevationDefault != 0) {
                currentElevation = AppDimens.bubbleElevation
            }
            if (topStartDefault != 0) {
                currentTopStart = null
            }
            currentTopEnd = if (topEndDefault != 0) null else topEnd
            currentBottomStart = if (bottomStartDefault != 0) null else bottomStart
            currentBottomEnd = if (bottomEndDefault != 0) null else bottomEnd
        }
        restartComposer.x()
        if (androidx.compose.runtime.k_2.H()) {
            androidx.compose.runtime.k_2.P(
                -476611052,
                dirty,
                -1,
                "sid.sdk.ui.base_components.container.BubbleContainer (BubbleContainer.kt:47)"
            )
        }
        // With no corner given, u.h_2.c gets the single currentRadius. Once any corner is given,
        // currentRadius is ignored. For example, with only topStart set, topStart uses its y()
        // value and the other three use bubbleCornerDefault.
        val shape: u.g_2 = if (currentTopStart == null && currentTopEnd == null && currentBottomStart == null && currentBottomEnd == null) {
            u.h_2.c(currentRadius)
        } else {
            // Corners that are not given fall back to the default corner radius.
            val topStartRadius = currentTopStart?.y() ?: AppDimens.bubbleCornerDefault
            val topEndRadius = currentTopEnd?.y() ?: AppDimens.bubbleCornerDefault
            val bottomStartRadius = currentBottomStart?.y() ?: AppDimens.bubbleCornerDefault
            // d takes bottomEnd before bottomStart, unlike the order of this function's
            // parameters.
            u.h_2.d(topStartRadius, topEndRadius, currentBottomEnd?.y() ?: AppDimens.bubbleCornerDefault, bottomStartRadius)
        }
        val cardDefaults = androidx.compose.material3.r_2.a
        // These move a slot three bits down or up. For example, the color slot 0x70 becomes 0xe or
        // 0x380, which are the first and third argument slots of cardDefaults.b, where
        // currentColor is passed.
        val dirtyRight = dirty shr 3
        val dirtyLeft = dirty shl 3
        val defaultsFlags = androidx.compose.material3.r_2.b
        // For cardDefaults.e, the shifts copy the elevation slot 0x1c00 into all six argument
        // slots, from 0xe to 0x70000, one for each currentElevation. CardKt.c itself receives only
        // the modifier slot from dirty.
        CardKt.c(
            currentModifier,
            shape,
            cardDefaults.b(
                currentColor,
                0L,
                currentColor,
                0L,
                restartComposer,
                (dirtyLeft and 0x380) or (dirtyRight and 0xe) or (defaultsFlags shl 12),
                10
            ),
            cardDefaults.e(
                currentElevation,
                currentElevation,
                currentElevation,
                currentElevation,
                currentElevation,
                currentElevation,
                restartComposer,
                (dirtyLeft and 0xe000) or (dirtyRight and 0x380) or ((dirty shr 9) and 0xe) or
                    ((dirty shr 6) and 0x70) or (dirty and 0x1c00) or ((dirty shl 6) and 0x70000) or
                    (defaultsFlags shl 18),
                0
            ),
            androidx.compose.runtime.internal.b_2.b(restartComposer, 1541169401, true, BubbleCardContent(content, dirty)),
            restartComposer,
            (dirty and 0xe) or 0x6000,
            0
        )
        if (androidx.compose.runtime.k_2.H()) {
            androidx.compose.runtime.k_2.O()
        }
    }
    // When m() yields null, the function returns without registering BubbleContainerRestart.
    // Otherwise the resolved values go to it with the caller's changed and defaults masks, not
    // dirty.
    val scope = restartComposer.m() ?: return
    scope.a(
        BubbleContainerRestart(
            currentModifier,
            currentColor,
            currentRadius,
            currentElevation,
            currentTopStart,
            currentTopEnd,
            currentBottomStart,
            currentBottomEnd,
            content,
            changed,
            defaults
        )
    )
}

/**
 * Four hot keys, each with its own name but the same icon url and a new Click instance.
 */
private val menuItems = listOf(
    ELKHotKey(
        name = "Недвижимость",
        url = "https://vk.com/sticker/1-6157-512",
        type = Click(),
    ),
    ELKHotKey(
        name = "Оплата",
        url = "https://vk.com/sticker/1-6157-512",
        type = Click(),
    ),
    ELKHotKey(
        name = "Избранное",
        url = "https://vk.com/sticker/1-6157-512",
        type = Click(),
    ),
    ELKHotKey(
        name = "Корзина",
        url = "https://vk.com/sticker/1-6157-512",
        type = Click(),
    ),
)
