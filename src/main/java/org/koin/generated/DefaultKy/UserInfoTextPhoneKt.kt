/*
 * Lays out a phone-number row: an optional image from label plus a spacer, the phone text filling
 * the remaining width, and an arrow icon shown only when onClick and colorSpec are non-null and
 * isHideAction is true. The whole row gets the clickable modifier from
 * ClickableWithoutIndicatorModifier6. The changed and changed1 flags are merged first, and
 * defaults are applied only when the body runs. At the end, the result of m(), if not null,
 * receives a UserInfoMiniWrapper.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicKt
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.node.ComposeUiNode

import sid.sdk.auth.R

fun UserInfoTextPhone(
    textPhone: String,
    modifier: androidx.compose.ui.k_2?,
    textColor: Long,
    label: String?,
    isHideAction: Boolean,
    colorSpec: Click?,
    onClick: ((Click) -> Unit)?,
    composer: androidx.compose.runtime.i_2,
    changed: Int,
    changed1: Int
) {
    val composer = composer.j(-2036298759)
    var newChanged = changed
    // changed packs three bits per parameter starting at bit 1 (textPhone mask 14, modifier 112,
    // and so on), while changed1 has one bit per parameter. A set changed1 bit ORs in slot value
    // 3. Otherwise an empty slot gets 2 or 1 depending on the composer check, e.g. 4 or 2 for
    // textPhone.
    if ((changed1 and 1) != 0) {
        newChanged = newChanged or 6
    } else if ((changed and 14) == 0) {
        newChanged = newChanged or if (composer.Y(textPhone)) 4 else 2
    }
    if ((changed1 and 2) != 0) {
        newChanged = newChanged or 48
    } else if ((changed and 112) == 0) {
        newChanged = newChanged or if (composer.Y(modifier)) 32 else 16
    }
    if ((changed1 and 4) != 0) {
        newChanged = newChanged or 384
    } else if ((changed and 896) == 0) {
        newChanged = newChanged or if (composer.f(textColor)) 256 else 128
    }
    if ((changed1 and 8) != 0) {
        newChanged = newChanged or 3072
    } else if ((changed and 7168) == 0) {
        newChanged = newChanged or if (composer.Y(label)) 2048 else 1024
    }
    if ((changed1 and 16) != 0) {
        newChanged = newChanged or 24576
    } else if ((changed and 57344) == 0) {
        newChanged = newChanged or if (composer.b(isHideAction)) 16384 else 8192
    }
    if ((changed1 and 32) != 0) {
        newChanged = newChanged or 196608
    } else if ((changed and 458752) == 0) {
        newChanged = newChanged or if (composer.Y(colorSpec)) 131072 else 65536
    }
    if ((changed1 and 64) != 0) {
        newChanged = newChanged or 1572864
    } else if ((changed and 3670016) == 0) {
        newChanged = newChanged or if (composer.H(onClick)) 1048576 else 524288
    }
    
    // These hold the raw arguments and are replaced by defaults only inside the body branch, so
    // the skip path keeps what the caller passed.
    var resolvedModifier = modifier
    var resolvedTextColor = textColor
    var resolvedLabel = label
    var resolvedIsHideAction = isHideAction
    var resolvedColorSpec = colorSpec
    var resolvedOnClick = onClick

    // Skip when no parameter changed and the composer allows skipping
    if ((newChanged and 2995931) == 599186 && composer.k()) {
        // Mask 2995931 keeps bit 0 plus the low and high bits of each slot, and 599186 is slot
        // value 1 in all seven slots. A slot of 1 or 3 passes, a slot of 2 fails, and bit 0 of
        // changed must be clear. For example, textPhone at 4 gives 4 & 10 = 0, not 2, so the body
        // runs.
        composer.P()
    } else {
        // Apply default values for the parameters flagged in changed1
        if ((changed1 and 2) != 0) resolvedModifier = androidx.compose.ui.k_2.O
        if ((changed1 and 4) != 0) resolvedTextColor = androidx.compose.ui.graphics.o1_2.b.a()
        if ((changed1 and 8) != 0) resolvedLabel = null
        // With every default in place, onClick is null, so the arrow icon is never drawn.
        if ((changed1 and 16) != 0) resolvedIsHideAction = true
        if ((changed1 and 32) != 0) resolvedColorSpec = null
        if ((changed1 and 64) != 0) resolvedOnClick = null
        
        if (androidx.compose.runtime.k_2.H()) {
            androidx.compose.runtime.k_2.P(
                -2036298759,
                newChanged,
                -1,
                "sid.sdk.ui.base_components.texts.UserInfoTextPhoneEcom (UserInfoTextPhoneEcom.kt:45)"
            )
        }
        
        // The modifier is first given IntrinsicSize.Max, and the click factory receives the
        // resolved onClick and colorSpec, which are null when defaulted.
        val clickModifier = ComposedModifierKt.c(
            IntrinsicKt.d(resolvedModifier, IntrinsicSize.Max),
            null,
            ClickableWithoutIndicatorModifier6(resolvedOnClick, resolvedColorSpec),
            1,
            null
        )
        val rowLayout = androidx.compose.foundation.layout.b1_2.b(
            Arrangement.a.f(),
            androidx.compose.ui.e_2.a.i(),
            composer,
            48
        )
        val compositeHash = androidx.compose.runtime.f_2.a(composer, 0)
        val localMap = composer.s()
        val composedModifier = ComposedModifierKt.f(composer, clickModifier)
        val constructor = ComposeUiNode.S.a()
        
        if (composer.l() == null) {
            androidx.compose.runtime.f_2.c()
        }
        composer.K()
        
        if (composer.h()) {
            composer.O(constructor)
        } else {
            composer.t()
        }
        
        val updater = Updater.a(composer)
        Updater.c(updater, rowLayout, ComposeUiNode.S.e())
        Updater.c(updater, localMap, ComposeUiNode.S.g())
        val backDispatcher = ComposeUiNode.S.b()
        if (updater.h() || updater.F() != compositeHash) {
            applyCompositeKeyHash(compositeHash, updater, compositeHash, backDispatcher)
        }
        Updater.c(updater, composedModifier, ComposeUiNode.S.f())
        
        val rowScope = androidx.compose.foundation.layout.d1_2.a
        composer.D(-937257607)
        
        // The image and the spacer after it appear only for a non-null label; the label string is
        // the image's first argument.
        resolvedLabel?.let { labelName ->
            val contentScale = androidx.compose.ui.layout.g_2.a.b()
            val imageModifier = androidx.compose.ui.k_2.O
            // Shifting right by 9 and masking with 14 moves the label slot (bits 10 to 12) into
            // the first-parameter slot, e.g. 2048 becomes 4. 432 adds 48 and 384, the values used
            // above for defaulted slots two and three.
            AsyncImageWithCache(
                labelName,
                null,
                SizeKt.i(
                    SizeKt.y(imageModifier, AppDimens.imageWidth),
                    AppDimens.imageHeight
                ),
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                contentScale,
                0.0f,
                null,
                0,
                composer,
                (newChanged shr 9 and 14) or 432,
                6,
                15352
            )
            androidx.compose.foundation.layout.k1_2.a(SizeKt.t(imageModifier, AppDimens.spacerHeight), composer, 6)
        }
        composer.X()
        
        composer.D(-937257252)
        // Without a colorSpec, the text uses ColorProvider's colour and ignores textColor.
        val finalTextColor = if (resolvedColorSpec == null) {
            ColorProvider.getColor(androidx.compose.ui.graphics.o1_2.b, composer)
        } else {
            resolvedTextColor
        }
        composer.X()
        
        // Masking with 14 forwards textPhone's slot unchanged, since textPhone is also the first
        // argument here. 24576 is the value used above for a defaulted fifth slot, where
        // AppDimens.textSize sits.
        UserInfoPhoneEcomText(
            textPhone,
            androidx.compose.foundation.layout.c1_2.b(
                rowScope,
                androidx.compose.ui.k_2.O,
                1.0f,
                false,
                2,
                null
            ),
            finalTextColor,
            androidx.compose.ui.text.style.i_2.b.a(),
            AppDimens.textSize,
            composer,
            (newChanged and 14) or 24576,
            0
        )
        
        composer.D(1551143844)
        // Because colorSpec must be non-null here, the tint resolvedTextColor matches the text
        // colour chosen above.
        if (resolvedOnClick != null && resolvedColorSpec != null && resolvedIsHideAction) {
            ImageKt.a(
                p0.c_2.c(
                    R.drawable.ic_arrow_right,
                    composer,
                    0
                ),
                p0.f_2.a(
                    R.string.sid_user_info_image_description,
                    composer,
                    0
                ),
                SizeKt.t(androidx.compose.ui.k_2.O, AppDimens.arrowSize),
                null,
                null,
                0.0f,
                androidx.compose.ui.graphics.p1_2.a_2.c(
                    androidx.compose.ui.graphics.p1_2.b,
                    resolvedTextColor,
                    0,
                    2,
                    null
                ),
                composer,
                392,
                56
            )
        }
        composer.X()
        composer.w()
        
        if (androidx.compose.runtime.k_2.H()) {
            androidx.compose.runtime.k_2.O()
        }
    }
    
    val endRestartGroup = composer.m()
    // This wrapper gets the resolved values with the caller's original changed and changed1, not
    // newChanged.
    endRestartGroup?.a(
        UserInfoMiniWrapper(
            textPhone,
            resolvedModifier,
            resolvedTextColor,
            resolvedLabel,
            resolvedIsHideAction,
            resolvedColorSpec,
            resolvedOnClick,
            changed,
            changed1
        )
    )
}
