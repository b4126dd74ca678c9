/*
 * Emits the body of a three-argument scoped composable: a row holding a text block, a spacer and a
 * column with the user name plus an optional status line. The row and the column are each built by
 * the same sequence: read the measure policy, key hash, locals and modifier; start the node
 * (create or reuse); then write those values through an Updater before emitting children. The
 * status click handler is cached in the composer and rebuilt only when onClick or onDismiss change
 * or the slot holds i_2.a.a().
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.j_2
import androidx.compose.runtime.Updater
import androidx.compose.runtime.i_2
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.graphics.o1_2
import androidx.compose.ui.node.ComposeUiNode
import kotlin.jvm.internal.Lambda

class UserInfoMiniBubbleContent(
   @JvmField val text: String?,
   @JvmField val textSize: Long,
   @JvmField val titleColor: o1_2?,
   @JvmField val subtitleColor: o1_2?,
   @JvmField val subtitle: String?,
   @JvmField val avatarSize: Int,
   @JvmField val userName: String?,
   @JvmField val statusText: String?,
   @JvmField val statusColor: o1_2?,
   @JvmField val statusTextSize: Long,
   @JvmField val actionLabel: String?,
   @JvmField val enabled: Boolean,
   @JvmField val onAction: Click?,
   @JvmField val onClick: Function2<*, *, *>?,
   @JvmField val onDismiss: DismissAction?
) : Lambda<Unit>(3), Function3<j_2, i_2, Int, Unit> {

   override fun invoke(scope: j_2, composer: i_2, changed: Int) {
      // The body is skipped when the changed bits under mask 0x51 equal 16 and composer.k() is
      // true. For example, changed = 0x12 gives 16 and may skip, while 0x11 gives 17 and always
      // runs the body.
      if ((changed and 0x51) == 16 && composer.k()) {
         composer.P()
      } else {
         // This trace start is paired with the end call at the bottom, guarded by the same H()
         // check.
         if (androidx.compose.runtime.k_2.H()) {
            androidx.compose.runtime.k_2.P(1153824617, changed, -1, "sid.sdk.ui.base_components.elements.userinfomini.UserInfoMiniType2.<anonymous> (UserInfoMiniType2.kt:78)")
         }

         val modifier = androidx.compose.ui.k_2.O
         val padding = AppDimens.padding
         // Three of the four padding values are AppDimens.padding and one is AppDimens.paddingEnd.
         val contentModifier = PaddingKt.l(modifier, padding, padding, AppDimens.paddingEnd, padding)
         val arrangement = Arrangement.a
         val horizontalArrangement = arrangement.f()
         val alignment = androidx.compose.ui.e_2.a

         // Outer row node: text block, spacer and the user name column
         val rowMeasurePolicy = androidx.compose.foundation.layout.b1_2.b(horizontalArrangement, alignment.l(), composer, 0)
         val rowKeyHash = androidx.compose.runtime.f_2.a(composer, 0)
         val rowLocalMap = composer.s()
         val rowModifier = ComposedModifierKt.f(composer, contentModifier)
         val companion = ComposeUiNode.S
         val rowFactory = companion.a()
         if (composer.l() == null) {
            androidx.compose.runtime.f_2.c()
         }

         composer.K()
         // composer.h() chooses between creating a new node from rowFactory and reusing the
         // current one through t().
         if (composer.h()) {
            composer.O(rowFactory)
         } else {
            composer.t()
         }

         val rowUpdater = Updater.a(composer)
         Updater.c(rowUpdater, rowMeasurePolicy, companion.e())
         Updater.c(rowUpdater, rowLocalMap, companion.g())
         val rowSetKeyHash = companion.b()
         // The key hash is written only when the updater reports h() or its stored value F()
         // differs, so an unchanged hash costs no write.
         if (rowUpdater.h() || rowUpdater.F() != rowKeyHash) {
            ComposeNodeHelper.setCompositeKeyHash(rowKeyHash, rowUpdater, rowKeyHash, rowSetKeyHash)
         }

         Updater.c(rowUpdater, rowModifier, companion.f())
         val rowScope = androidx.compose.foundation.layout.d1_2.a
         // Null text renders as an empty string. avatarSize shifted left 15 and masked with
         // 0xe000000 keeps only its bits 10 to 12; for example, 0x1C00 gives 0xE000000.
         UserInfoMini2.render(text ?: "", null, 0.0f, null, 0.0f, null, 0.0f, null, textSize, titleColor, subtitleColor, subtitle, composer, (avatarSize shl 15) and 0xe000000, 0, 254)
         // The spacer uses the scaled avatar size when isDeviceScreenScaleChanged reports true for
         // this composer, otherwise the default size.
         androidx.compose.foundation.layout.k1_2.a(SizeKt.t(modifier, if (UserInfoMiniType2.isDeviceScreenScaleChanged(composer)) AppDimens.avatarSizeScaled else AppDimens.avatarSizeDefault), composer, 0)

         // Inner column node: user name and optional status
         val columnModifier = rowScope.c(androidx.compose.foundation.layout.c1_2.b(rowScope, modifier, 1.0f, false, 2, null), alignment.i())
         // Repeats the row's node sequence for the column, with its own policy from
         // arrangement.b() and alignment.k().
         val columnMeasurePolicy = androidx.compose.foundation.layout.i_2.a(arrangement.b(), alignment.k(), composer, 6)
         val columnKeyHash = androidx.compose.runtime.f_2.a(composer, 0)
         val columnLocalMap = composer.s()
         val columnMaterialized = ComposedModifierKt.f(composer, columnModifier)
         val columnFactory = companion.a()
         if (composer.l() == null) {
            androidx.compose.runtime.f_2.c()
         }

         composer.K()
         if (composer.h()) {
            composer.O(columnFactory)
         } else {
            composer.t()
         }

         val columnUpdater = Updater.a(composer)
         Updater.c(columnUpdater, columnMeasurePolicy, companion.e())
         Updater.c(columnUpdater, columnLocalMap, companion.g())
         val columnSetKeyHash = companion.b()
         if (columnUpdater.h() || columnUpdater.F() != columnKeyHash) {
            ComposeNodeHelper.setCompositeKeyHash(columnKeyHash, columnUpdater, columnKeyHash, columnSetKeyHash)
         }

         Updater.c(columnUpdater, columnMaterialized, companion.f())
         val columnScope = androidx.compose.foundation.layout.k_2.a
         // A null userName falls back to a fixed default label. avatarSize shr 3 masked with 0x380
         // moves bits 10 to 12 down to bits 7 to 9, so 0x1C00 gives 0x380.
         ElementsViewData.UserInfoMiniDataType2BlockText(userName ?: "\u041f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u0442\u0435\u043b\u044c", null, textSize, null, composer, (avatarSize shr 3) and 0x380, 10)
         // This group wraps the optional status section and is closed by X() below, so the group
         // is opened and closed whether or not statusText is null.
         composer.D(199360490)
         if (statusText != null) {
            // A non-null statusColor supplies its z() value; otherwise statusTextSize is passed as
            // the color.
            val resolvedStatusColor = if (statusColor != null) statusColor.z() else statusTextSize
            // The non-short-circuit or makes Y() run for both callbacks on every pass.
            val callbacksChanged = composer.Y(onClick) or composer.Y(onDismiss)
            var clickHandler = composer.F()
            if (callbacksChanged || clickHandler == i_2.a.a()) {
               clickHandler = StatusClickLambda(onClick, onDismiss)
               composer.u(clickHandler)
            }

            StatusText.render(statusText, null, resolvedStatusColor, actionLabel, enabled, onAction, clickHandler as Function1<*, *>, composer, 0, 2)
         }

         // X() closes the status group, then the two w() calls end the column node and the row
         // node in the reverse of the order they were started.
         composer.X()
         composer.w()
         composer.w()
         if (androidx.compose.runtime.k_2.H()) {
            androidx.compose.runtime.k_2.O()
         }
      }
   }
}
