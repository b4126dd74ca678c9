/*
 * Emits a clickable element with a container color, a corner radius and a text label, filling in
 * defaults for parameters whose bit in defaultMask is set. Each parameter's change state is packed
 * into three bits of dirty, taken from the caller's changed flags or from a check on
 * startRestartGroup. When every slot reports the unchanged value, the body is skipped. Otherwise
 * it passes onClick, the modifier, a colors value built from containerColor, the radius and a
 * DsBaseButtonContent lambda to ButtonKt.a. It then registers itself to rerun with the same
 * arguments.
 */
package org.koin.generated.DefaultKy

import androidx.compose.material3.ButtonKt
import androidx.compose.material3.m_2
import androidx.compose.material3.n_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.internal.b_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.t1_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.o1_2

fun DsBaseButton(
    onClick: Function0<Unit>,
    modifier: Modifier?,
    containerColor: Long,
    cornerRadius: Float,
    text: String,
    textColor: Long,
    composer: Composer,
    changed: Int,
    defaultMask: Int,
) {
  val startRestartGroup: Composer = composer.startRestartGroup(-621410806)
  var dirty: Int = changed
  // After bit 0, dirty gives each parameter a three-bit slot, and each mask is eight times the one
  // before: 14 for onClick, 112 for modifier, 896 for containerColor. A defaulted parameter gets 6
  // in its slot. If the caller sent nothing for it, the slot becomes 4 or 2 from the check; for
  // containerColor that is 256 or 128.
  if (defaultMask and 1 != 0) {
    dirty = dirty or 6
  } else if (changed and 14 == 0) {
    dirty = dirty or if (startRestartGroup.H(onClick)) 4 else 2
  }
  var modifier: Modifier? = modifier
  if (defaultMask and 2 != 0) {
    dirty = dirty or 48
  } else if (changed and 112 == 0) {
    dirty = dirty or if (startRestartGroup.Y(modifier)) 32 else 16
  }
  var containerColor: Long = containerColor
  if (defaultMask and 4 != 0) {
    dirty = dirty or 384
  } else if (changed and 896 == 0) {
    dirty = dirty or if (startRestartGroup.changed(
        containerColor
    )
    ) 256 else 128
  }
  var cornerRadius: Float = cornerRadius
  if (defaultMask and 8 != 0) {
    dirty = dirty or 3072
  } else if (changed and 7168 == 0) {
    dirty = dirty or if (startRestartGroup.changed(cornerRadius)) 2048 else 1024
  }
  if (defaultMask and 16 != 0) {
    dirty = dirty or 24576
  } else if (changed and 57344 == 0) {
    dirty = dirty or if (startRestartGroup.Y(text)) 16384 else 8192
  }
  var textColor: Long = textColor
  if (defaultMask and 32 != 0) {
    dirty = dirty or 196608
  } else if (changed and 458752 == 0) {
    dirty = dirty or if (startRestartGroup.changed(
        textColor
    )
    ) 131072 else 65536
  }
  // Only the bits in 374491 are compared. Slots that report unchanged sum to
  // 2+16+128+1024+8192+65536 = 74898. A defaulted slot also matches: 48 and 24 is 16. Any set bit
  // 0 breaks the match.
  if (dirty and 374491 == 74898 && startRestartGroup.k()) {
    startRestartGroup.P()
  } else {
    modifier = if (defaultMask and 2 != 0) Modifier else modifier
    // Defaults are substituted only on this path, after the skip test.
    if (defaultMask and 4 != 0) {
      containerColor = o1_2.b.h()
    }
    if (defaultMask and 8 != 0) {
      cornerRadius = AppDimens.r0
    }
    if (defaultMask and 32 != 0) {
      textColor = o1_2.b.i()
    }
    if (k_2.H()) {
      k_2.P(
          -621410806,
          dirty,
          -1,
          "sid.sdk.ui.base_components.button.DsBaseButton (DsBaseButton.kt:32)",
      )
    }
    val containerColor: Long = containerColor
    val cornerRadius: Float = cornerRadius
    val textColor: Long = textColor
    val colors: m_2 = n_2.a.b(
        containerColor,
        0L,
        0L,
        0L,
        startRestartGroup,
        n_2.o shl 12 or (dirty shr 6 and 14),
        14
    )
    ButtonKt.a(
        onClick,
        modifier,
        false,
        u.h_2.c(
            cornerRadius
        ),
        colors,
        null,
        null,
        null,
        null,
        b_2.b(
            startRestartGroup,
            2057752058,
            true,
            DsBaseButtonContent(
                text,
                textColor.toULong(),
                dirty
            )
        ),
        startRestartGroup,
        (dirty and 14 or 805306368) or (dirty and 112),
        484
    )
    if (k_2.H()) {
      k_2.O()
    }
  }
  // When no scope comes back, no rerun is registered and the function returns. A rerun passes
  // changed or 1, which sets bit 0 so that the skip test fails if that bit reaches dirty.
  val endRestartGroup: ScopeUpdateScope =
      startRestartGroup.endRestartGroup() ?: return
  // Restarts this composable with the same arguments on recomposition.
  endRestartGroup.updateScope { restartComposer, _ ->
    DsBaseButton(
        onClick,
        modifier,
        containerColor,
        cornerRadius,
        text,
        textColor,
        restartComposer,
        t1_2.a(changed or 1),
        defaultMask,
    )
  }
}
