/*
 * Draws a full-size background box holding a centered Loader, and fades it in and out as visible
 * changes. The Compose change flags decide whether this call can be skipped. Defaults are resolved
 * only when the call is not a defaults-valid recomposition. The animated alpha then decides
 * whether the box is emitted at all. The resolved arguments are saved in a restart scope, so a
 * recomposition can call this function again.
 */
package org.koin.generated.DefaultKy

import androidx.compose.animation.core.AnimateAsStateKt
import androidx.compose.animation.core.AnimationSpecKt
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.AlphaKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.node.ComposeUiNode

// Full-size overlay with a centered loader; fades in and out with `visible`.
fun LoadingWebViewScreen(
    visible: Boolean,
    modifier: Modifier,
    webViewSpinner: Color,
    webViewBackground: Color,
    composer: Composer,
    changed: Int,
    default: Int
): Unit {
  val restartComposer = composer.startRestartGroup(-1222055112)
  // dirty keeps a 3-bit slot per parameter: visible uses mask 14, modifier 112, spinner 896 and
  // background 7168. In each slot, the low bit means unchanged, the middle bit means changed and
  // both bits mean static.
  var dirty: Int
  // Bit 1 of default marks visible's slot as static (6), so the composer is not asked about it.
  if (default and 1 != 0) {
    dirty = changed or 6
  } else if (changed and 14 == 0) {
    dirty = (if (restartComposer.changed(visible)) 4 else 2) or changed
  } else {
    dirty = changed
  }
  val modifierDefault = default and 2
  var currentModifier: Modifier
  if (modifierDefault != 0) {
    dirty = dirty or 48
    currentModifier = modifier
  } else if (changed and 112 == 0) {
    currentModifier = modifier
    dirty = dirty or if (restartComposer.changed(modifier)) 32 else 16
  } else {
    currentModifier = modifier
  }
  var spinnerColor = webViewSpinner
  var backgroundColor = webViewBackground
  if (changed and 896 == 0) {
    // A defaulted color is recorded as unchanged (128) without being compared, because its real
    // value is only known after the defaults block.
    dirty = dirty or if (default and 4 == 0 && restartComposer.changed(spinnerColor)) 256 else 128
  }
  if (changed and 7168 == 0) {
    dirty = dirty or if (default and 8 == 0 && restartComposer.changed(backgroundColor)) 2048 else 1024
  }
  // The call is skipped only when the force bit is clear and every slot reads unchanged: 2 + 16 +
  // 128 + 1024 = 1170 under mask 5851.
  if (dirty and 5851 == 1170 && restartComposer.skipping) {
    restartComposer.skipToGroupEnd()
  } else {
    restartComposer.startDefaults()
    // Bit 0 of changed together with valid defaults means the defaults group already ran in an
    // earlier pass. That group is skipped, and the defaulted colors' slots are cleared.
    if (changed and 1 != 0 && !restartComposer.defaultsInvalid) {
      restartComposer.skipToGroupEnd()
      if (default and 4 != 0) {
        dirty = 896.inv() and dirty
      }
      if (default and 8 != 0) {
        dirty = 7168.inv() and dirty
      }
    } else {
      if (modifierDefault != 0) {
        currentModifier = Modifier
      }
      if (default and 4 != 0) {
        if (GetterGroup.start(Color.Companion, "<this>", restartComposer, 1052266380)) {
          ComposerKt.traceEventStart(1052266380, 8, -1, "sid.sdk.ui.design_system.<get-WebViewSpinnerDefault> (Colors.kt:143)")
        }
        spinnerColor = ColorKt.Color(4287404705L)
        if (ComposerKt.isTraceInProgress()) {
          ComposerKt.traceEventEnd()
        }
        restartComposer.endReplaceableGroup()
        // After the default is substituted, clearing the spinner slot means the flags passed on to
        // Loader state nothing about this value.
        dirty = 896.inv() and dirty
      }
      if (default and 8 != 0) {
        if (GetterGroup.start(Color.Companion, "<this>", restartComposer, 1573962870)) {
          ComposerKt.traceEventStart(1573962870, 8, -1, "sid.sdk.ui.design_system.<get-WebViewBackgroundDefault> (Colors.kt:147)")
        }
        backgroundColor = ColorKt.Color(4294046193L)
        if (ComposerKt.isTraceInProgress()) {
          ComposerKt.traceEventEnd()
        }
        restartComposer.endReplaceableGroup()
        dirty = 7168.inv() and dirty
      }
    }
    restartComposer.endDefaults()
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-1222055112, dirty, -1, "sid.sdk.ui.screens.compose.loaders.LoadingWebViewScreen (LoadingWebViewScreen.kt:28)")
    }
    // The target alpha is 1 when visible and 0 otherwise, and animateFloatAsState moves between
    // the two with the spec built here.
    val alphaState = AnimateAsStateKt.animateFloatAsState(
      if (visible) 1.0f else 0.0f,
      AnimationSpecKt.l(0.0f, 5.0f, null, 5, null),
      0.0f,
      "LoadingWebViewError",
      null,
      restartComposer,
      3120,
      20
    )
    // The box and Loader are emitted only while alpha is above 0, so once the fade-out finishes
    // the overlay leaves the composition entirely.
    if (alphaState.value != 0.0f) {
      // Alpha is applied to the caller's modifier before the background, so the background and the
      // Loader inside it fade together.
      val boxModifier = BackgroundKt.d(
        SizeKt.f(AlphaKt.alpha(currentModifier, alphaState.value), 0.0f, 1, null),
        backgroundColor,
        null,
        2,
        null
      )
      val alignment = Alignment.Companion
      val measurePolicy = BoxKt.g(alignment.o(), false)
      val keyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0)
      val localMap = restartComposer.currentCompositionLocalMap
      val materializedModifier = ComposedModifierKt.f(restartComposer, boxModifier)
      val nodeCompanion = ComposeUiNode.Companion
      val constructor = nodeCompanion.a()
      if (restartComposer.applier == null) {
        ComposablesKt.invalidApplier()
      }
      restartComposer.startReusableNode()
      // A new node is created on the first composition; later passes reuse the node that already
      // exists.
      if (restartComposer.inserting) {
        restartComposer.createNode(constructor)
      } else {
        restartComposer.useNode()
      }
      val updater = Updater.a(restartComposer)
      Updater.c(updater, measurePolicy, nodeCompanion.SetMeasurePolicy)
      Updater.c(updater, localMap, nodeCompanion.SetResolvedCompositionLocals)
      val setKeyHash = nodeCompanion.SetCompositeKeyHash
      // The key hash is written only on insert or when it differs from the remembered one, which
      // avoids a needless node update.
      if (updater.inserting || updater.rememberedValue() != keyHash) {
        CompositeKeyHashUpdater.update(keyHash, updater, keyHash, setKeyHash)
      }
      Updater.c(updater, materializedModifier, nodeCompanion.SetModifier)
      // The shift by 3 moves the spinner slot (mask 896) into Loader's second-parameter slot (mask
      // 112). For example, 128 for unchanged becomes 16.
      Loader(
        BoxScopeInstance.INSTANCE.align(
          Modifier,
          alignment.e()
        ),
        spinnerColor,
        null,
        null,
        0,
        null,
        null,
        restartComposer,
        dirty shr 3 and 112,
        124
      )
      // This closes the box node opened by startReusableNode. It has to run before the restart
      // group ends.
      restartComposer.endNode()
    }
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd()
    }
  }
  // The scope is null when nothing read during this pass can invalidate it, and then no restart
  // lambda is registered.
  val scope = restartComposer.endRestartGroup()
  if (scope != null) {
    // The restart lambda receives the resolved modifier and colors along with the original flag
    // values.
    scope.updateScope(LoadingWebViewRecompose(visible, currentModifier, spinnerColor, backgroundColor, changed, default))
  }
}
