/*
 * Builds user info content in this order: ProfileImage, a k1_2.a call, UserInfoDataBlock and, only
 * when rows is non-empty, a second k1_2.a call followed by UserInfoList. The data block's handler
 * is an ActionInvoker built over listener and action, stored with it.u and read back with it.F().
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import handlers.ActionListener
import units.DpConverter

class UserInfoContentLambda(
    val text: String?,
    val maxLines: Int?,
    val color: Long,
    val subtitle: String?,
    val modifierFlags: Int,
    val title: String?,
    val hint: String?,
    val link: String?,
    val state: Click,
    val listener: ActionListener,
    val action: BubbleState,
    val rows: List<Any?>,
) : Function3<androidx.compose.foundation.layout.j_2, androidx.compose.runtime.i_2, Int, Unit> {
    override fun invoke(
        `$this$UserInfoContainer`: androidx.compose.foundation.layout.j_2,
        it: androidx.compose.runtime.i_2,
        `$changed`: Int
    ) {
        // When ($changed and 81) equals 16 and it.k() is true, only it.P() runs. For example,
        // $changed = 16 passes this mask test, while 17 gives 17 and fails it.
        if (((`$changed` and 81) == 16 && it.k())) {
            it.P()
        } else {
            if (androidx.compose.runtime.k_2.H()) {
                androidx.compose.runtime.k_2.P(
                    -879192247,
                    `$changed`,
                    -1,
                    "sid.sdk.ui.base_components.elements.ShowContent.<anonymous> (UserInfo.kt:117)"
                )
            }
            // ProfileImage, the first k1_2.a call and UserInfoDataBlock all share this one padding
            // value. It is largePadding when isDeviceScreenScaleChanged(it) holds and smallPadding
            // otherwise.
            val horizontalPadding = if (isDeviceScreenScaleChanged(it)) {
                AppDimens.largePadding
            } else {
                AppDimens.smallPadding
            }
            // A null text becomes an empty string. A null maxLines falls back to
            // AppDimens.defaultFontSize, and any other value goes through DpConverter.fromInt. The
            // flags keep only bits 7–9 of modifierFlags, shifted up 18 places, so 0x380 becomes
            // 0xE000000.
            ProfileImage(
                text ?: "",
                PaddingKt.k(androidx.compose.ui.k_2.O, horizontalPadding, 0.0f, 2, null),
                maxLines?.let { size -> DpConverter.fromInt(size) }
                    ?: AppDimens.defaultFontSize,
                null,
                0.0f,
                null,
                0.0f,
                null,
                color,
                subtitle,
                it,
                0xe000000 and (modifierFlags shl 18),
                248
            )
            androidx.compose.foundation.layout.k1_2.a(
                SizeKt.i(androidx.compose.ui.k_2.O, horizontalPadding),
                it,
                0
            )
            val `tmp0_settings` = PaddingKt.k(androidx.compose.ui.k_2.O, horizontalPadding, 0.0f, 2, null)
            val `tmp1_title` = title
            val `tmp2_hint` = hint
            val `tmp3_color` = color
            val `tmp4_link` = link
            val `tmp5_elkState` = state
            val `tmp6_listener` = listener
            val `tmp7_eventMap` = action
            // Both it.Y calls always run, because Boolean or does not short-circuit. A new
            // ActionInvoker is built and passed to it.u when either call returns true, or when
            // it.F() returned the very object that i_2.a.a() gives. Otherwise the value from
            // it.F() is reused.
            val tmp8_invoke = it.Y(`tmp6_listener`) or it.Y(`tmp7_eventMap`)
            var tmp9_rememberedValue = it.F()
            val tmp10 = tmp8_invoke
            if ((java.lang.Boolean.valueOf(tmp10) || androidx.compose.runtime.i_2.a.a() === tmp9_rememberedValue)) {
                `tmp9_rememberedValue` = ActionInvoker(
                    `tmp6_listener`,
                    `tmp7_eventMap`
                )
                it.u(`tmp9_rememberedValue`)
            }
            // Here bits 7–9 of modifierFlags move to bits 10–12: 0x380 shl 3 gives 0x1C00.
            UserInfoDataBlock(
                `tmp0_settings`,
                `tmp1_title`,
                `tmp2_hint`,
                `tmp3_color`,
                `tmp4_link`,
                `tmp5_elkState`,
                `tmp9_rememberedValue` as Function1<*, *>,
                it,
                (modifierFlags shl 3) and 0x1c00,
                0
            )
            if (rows.isNotEmpty()) {
                androidx.compose.foundation.layout.k1_2.a(
                    SizeKt.i(androidx.compose.ui.k_2.O, AppDimens.sectionSpacing),
                    it,
                    6
                )
                // UserInfoList gets listener directly, not the ActionInvoker. Its flags merge bits
                // 7–9 moved to bits 4–6, a fixed bit 3, and bits 13–15 moved to bits 7–9. For
                // modifierFlags = 0x380 this gives 0x70 or 8 or 0, which is 0x78.
                UserInfoList(
                    rows,
                    color,
                    listener,
                    it,
                    ((modifierFlags shr 3) and 0x70) or 8 or ((modifierFlags shr 6) and 0x380)
                )
            }
            if (androidx.compose.runtime.k_2.H()) {
                androidx.compose.runtime.k_2.O()
            }
        }
    }
}
