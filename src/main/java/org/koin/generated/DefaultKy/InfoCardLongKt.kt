/*
 * Draws a long info card in Compose. infoCardLong looks up an ElkViewModel keyed by the data's
 * hash, prefers card data delivered through that model's element state, and then shows a shimmer,
 * the real content, or nothing. showShimmer and showContent pick a variant renderer by comparing
 * data.state with Type1Definition to Type4Definition and UnknownType. Each function opens a
 * restart group on the Composer it is given and builds a changed bitmask with three bits per
 * parameter. It skips its body when every parameter compared equal and the composer allows
 * skipping, and on restart it calls itself again with bit 0 of the flags set.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

/**
 * changed holds the caller's comparison flags for each argument, and default has bit k set when
 * argument k was omitted. Bit 0 is data and bit 6 is shimmerColor.
 */
public fun infoCardLong(
  data: InfoCardLongData,
  onClick: ((InfoCardLongData, Click) -> Unit)?,
  modifier: Modifier,
  background: Long,
  contentColor: Long,
  accentColor: Long,
  shimmerColor: Long,
  composer: Composer,
  changed: Int,
  default: Int,
): Unit {
  var modifier = modifier
  var background = background
  var contentColor = contentColor
  var accentColor = accentColor
  var shimmerColor = shimmerColor
  var realChanged = changed
  var shownData = data
  // The integer key identifies this group across recompositions; endRestartGroup below closes it
  // on both the running and the skipping path.
  val composer = composer.startRestartGroup(213406538)
  // The data slot is bits 1-3. It becomes 6 when the argument was omitted, otherwise 4 if the
  // composer saw a different value and 2 if it saw the same one. A slot the caller already filled
  // is kept as it is.
  realChanged = if (default and 1 != 0) {
    realChanged or 6
  } else if (realChanged and 14 == 0) {
    realChanged or if (composer.changed(data)) 4 else 2
  } else {
    realChanged
  }
  realChanged = if (default and 2 != 0) {
    realChanged or 48
  } else if (realChanged and 112 == 0) {
    realChanged or if (composer.changedInstance(onClick)) 32 else 16
  } else {
    realChanged
  }
  realChanged = if (default and 4 != 0) {
    realChanged or 384
  } else if (realChanged and 896 == 0) {
    realChanged or if (composer.changed(modifier)) 256 else 128
  } else {
    realChanged
  }
  // For colors the omitted case is folded in: an omitted color is reported as unchanged (1024)
  // rather than static, and its slot is cleared again once its default has been computed.
  realChanged = if (realChanged and 7168 == 0) {
    realChanged or if (default and 8 == 0 && composer.changed(background)) 2048 else 1024
  } else {
    realChanged
  }
  realChanged = if (realChanged and 57344 == 0) {
    realChanged or if (default and 16 == 0 && composer.changed(contentColor)) 16384 else 8192
  } else {
    realChanged
  }
  realChanged = if (realChanged and 458752 == 0) {
    realChanged or if (default and 32 == 0 && composer.changed(accentColor)) 131072 else 65536
  } else {
    realChanged
  }
  realChanged = if (realChanged and 3670016 == 0) {
    realChanged or if (default and 64 == 0 && composer.changed(shimmerColor)) 1048576 else 524288
  } else {
    realChanged
  }
  // If all seven slots read 2 and bit 0 is clear, the masked value is
  // 2+16+128+1024+8192+65536+524288 = 599186. In that case the body is skipped when the composer
  // is skipping. Any slot of 4, or bit 0 set, makes the body run.
  if (realChanged and 2995931 != 599186 || !composer.skipping) {
    composer.startDefaults()
    // Defaults are computed on the first run or when the composer reports them invalid. When bit 0
    // is set and they are still valid, the else branch skips the stored defaults group.
    if (realChanged and 1 == 0 || composer.defaultsInvalid) {
      if (default and 4 != 0) {
        modifier = Modifier
      }
      if (default and 8 != 0) {
        background = Color.defaultBackgroundColor(composer)
        // Clearing the slot makes the computed default count as unknown when these flags are
        // passed on to child calls.
        realChanged = realChanged and 7168.inv()
      }
      if (default and 16 != 0) {
        contentColor = Color.defaultContentColor(composer)
        realChanged = realChanged and 57344.inv()
      }
      if (default and 32 != 0) {
        accentColor = Color.defaultAccentColor(composer)
        realChanged = realChanged and 458752.inv()
      }
      if (default and 64 != 0) {
        shimmerColor = Color.defaultShimmerColor(composer)
        realChanged = realChanged and 3670016.inv()
      }
    } else {
      // Only the flag slots of omitted colors are cleared here; the local variables keep whatever
      // was passed in.
      composer.skipToGroupEnd()
      if (default and 8 != 0) {
        realChanged = realChanged and 7168.inv()
      }
      if (default and 16 != 0) {
        realChanged = realChanged and 57344.inv()
      }
      if (default and 32 != 0) {
        realChanged = realChanged and 458752.inv()
      }
      if (default and 64 != 0) {
        realChanged = realChanged and 3670016.inv()
      }
    }
    composer.endDefaults()
    if (isTraceInProgress()) {
      traceEventStart(
        213406538,
        realChanged,
        -1,
        "sid.sdk.ui.base_components.elements.InfoCardLong (InfoCardLong.kt:47)"
      )
    }
    // The string form of data's hashCode keys the view model, so values with equal hashCode share
    // one key.
    val elementId = data.hashCode().toString()
    composer.startReplaceableGroup(455554759)
    // Throws IllegalStateException with this message when the composition provides no
    // ViewModelStoreOwner.
    val owner = checkNotNull(LocalViewModelStoreOwner.current) {
      "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    // The result is kept in the composition slot. It is fetched again from provideViewModel only
    // when elementId changes or nothing has been stored yet; the null key never changes.
    val keysChanged = composer.changed(elementId) or composer.changed(null)
    var result: Any? = composer.rememberedValue()
    if (keysChanged || result === Composer.Empty) {
      result = provideViewModel(owner, ElkViewModel::class, elementId, null, 2, null, composer)
      composer.updateRememberedValue(result)
    }
    // The stored result is read as a State whose value is then cast to ElkViewModel; any other
    // type throws ClassCastException.
    val viewModelValue = (result as State<*>).value
    composer.endReplaceableGroup()
    val viewModel = viewModelValue as ElkViewModel
    val uiState = viewModel.currentState
    val elementKey = data.hashCode().toString()
    // elementKey is computed the same way as elementId, so the element state belongs to the same
    // card as the view model.
    val elementState = uiState.collectElementState(elementKey, composer, 8, 0)
    // This effect is keyed only on viewModel. A new data argument with the same view model does
    // not relaunch the coroutine, which keeps the data it started with.
    LaunchedEffect(viewModel) {
      AuthEventEffect(viewModel, this, data)
    }
    // Data published through the element state is shown instead of the argument when it is an
    // InfoCardLongData; otherwise the caller's data is shown.
    val elkData = elementState.value.elkData as? InfoCardLongData
    if (elkData != null) {
      shownData = elkData
    }
    // Loading and not filled gives isShimmer. Filled gives isFilled whatever the loading flag. Not
    // loading and not filled gives isFill, which draws nothing.
    val isShimmer = elementState.value.isLoading && !shownData.isFill
    val isFill = elementState.value.isLoading.not() && !shownData.isFill
    val isFilled = shownData.isFill
    // Relaunched, cancelling the previous run, whenever the filled flag, the element data or the
    // loading flag changes.
    LaunchedEffect(isFilled, elementState.value.elkData, elementState.value.isLoading) {
      InfoCardEffect(isFilled, viewModel, shownData, elementState)
    }
    when {
      isShimmer -> {
        composer.startReplaceableGroup(-1706041282)
        // Only two flag slots are forwarded: modifier moves from bits 7-9 down 3 to 4-6, and
        // accentColor moves from bits 16-18 down 9 to 7-9. The data slot stays 0 because shownData
        // may not be the argument those flags described, so showShimmer compares it itself.
        showShimmer(
          shownData,
          modifier,
          accentColor,
          composer,
          ((realChanged shr 3) and 112) or ((realChanged shr 9) and 896),
          0
        )
        composer.endReplaceableGroup()
      }

      isFilled -> {
        composer.startReplaceableGroup(-1706041163)
        // Flags are remapped to showContent's order. onClick and modifier stay in bits 4-9, and
        // accentColor moves from 16-18 to 10-12. background and contentColor each move up three
        // bits, and shimmerColor stays in 19-21. The data slot and the new StateResetAction slot
        // stay 0.
        showContent(
          shownData,
          onClick,
          modifier,
          accentColor,
          background,
          contentColor,
          shimmerColor,
          StateResetAction(viewModel),
          composer,
          (realChanged and 1008) or ((realChanged shr 6) and 7168) or ((realChanged shl 3) and 57344) or ((realChanged shl 3) and 458752) or (realChanged and 3670016),
          0
        )
        composer.endReplaceableGroup()
      }

      // Empty groups still open and close, so each branch keeps its own group key in the slot
      // table.
      isFill -> {
        composer.startReplaceableGroup(-1706040849)
        composer.endReplaceableGroup()
      }

      else -> {
        composer.startReplaceableGroup(-1706040842)
        composer.endReplaceableGroup()
      }
    }
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  } else {
    composer.skipToGroupEnd()
  }
  // The restart lambda runs this function alone, using the current values of the local variables,
  // which for an omitted modifier or color already hold the computed default. changed or 1 sets
  // bit 0, which sends the defaults block to its else branch while defaults stay valid.
  val endRestartGroup = composer.endRestartGroup()
  if (endRestartGroup != null) {
    endRestartGroup.updateScope(
      (
        fun(composer: Composer, force: Int) {
          infoCardLong(
            data,
            onClick,
            modifier,
            background,
            contentColor,
            accentColor,
            shimmerColor,
            composer,
            updateChangedFlags(changed or 1),
            default
          )
        }
      )
    )
  }
}

/**
 * The flags cover three slots: data in bits 1-3, modifier in 4-6 and color in 7-9. default uses
 * bits 0-2 in the same order.
 */
public fun showShimmer(
  data: InfoCardLongData,
  modifier: Modifier,
  color: Long,
  composer: Composer,
  changed: Int,
  default: Int,
): Unit {
  var modifier = modifier
  var realChanged = changed
  val composer = composer.startRestartGroup(1715736933)
  realChanged = if (default and 1 != 0) {
    realChanged or 6
  } else if (realChanged and 14 == 0) {
    realChanged or if (composer.changed(data)) 4 else 2
  } else {
    realChanged
  }
  realChanged = if (default and 2 != 0) {
    realChanged or 48
  } else if (realChanged and 112 == 0) {
    realChanged or if (composer.changed(modifier)) 32 else 16
  } else {
    realChanged
  }
  realChanged = if (default and 4 != 0) {
    realChanged or 384
  } else if (realChanged and 896 == 0) {
    realChanged or if (composer.changed(color)) 256 else 128
  } else {
    realChanged
  }
  // If all three slots are unchanged the masked value is 2+16+128 = 146, the only masked value
  // that allows skipping.
  if (realChanged and 731 != 146 || !composer.skipping) {
    // There is no defaults group here; an omitted modifier is simply replaced by Modifier.
    modifier = if (default and 2 != 0) {
      Modifier
    } else {
      modifier
    }
    if (isTraceInProgress()) {
      traceEventStart(
        1715736933,
        realChanged,
        -1,
        "sid.sdk.ui.base_components.elements.ShowShimmer (InfoCardLong.kt:96)"
      )
    }
    // data.state is held in a remembered mutableStateOf, rebuilt only when data.state differs from
    // what the composer saw last time.
    val stateChanged = composer.changed(data.state)
    var rememberedState: Any? = composer.rememberedValue()
    if (stateChanged || rememberedState === Composer.Empty) {
      rememberedState = mutableStateOf(data.state)
      composer.updateRememberedValue(rememberedState)
    }
    // The stored value must be a TypeDefinition; any other type throws ClassCastException.
    val shimmerType = (rememberedState as State<*>).value as TypeDefinition
    when {
      // Each variant runs in its own replaceable group, so a change of type replaces that subtree.
      shimmerType == Type2Definition -> {
        composer.startReplaceableGroup(-1811882358)
        // Shifting by 3 moves modifier's slot to bits 1-3 and color's to 4-6, and mask 126 keeps
        // just those two; the data slot is dropped.
        InfoCardLongShimmerType2(realChanged shr 3 and 126, 0, color, composer, modifier)
        composer.endReplaceableGroup()
      }

      shimmerType == Type3Definition -> {
        composer.startReplaceableGroup(-1811882240)
        InfoCardLongShimmerType3(realChanged shr 3 and 126, 0, color, composer, modifier)
        composer.endReplaceableGroup()
      }

      shimmerType == Type4Definition -> {
        composer.startReplaceableGroup(-1811882122)
        InfoCardLongShimmerType4(realChanged shr 3 and 126, 0, color, composer, modifier)
        composer.endReplaceableGroup()
      }

      // UnknownType and Type1Definition share the Type1 shimmer, which gets only modifier's flags
      // (mask 14).
      shimmerType == UnknownType || shimmerType == Type1Definition -> {
        composer.startReplaceableGroup(-1811881977)
        InfoCardLongShimmerType1(modifier, composer, realChanged shr 3 and 14, 0)
        composer.endReplaceableGroup()
      }

      else -> {
        // Any other type draws nothing.
        composer.startReplaceableGroup(-1811881921)
        composer.endReplaceableGroup()
      }
    }
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  } else {
    composer.skipToGroupEnd()
  }
  val endRestartGroup = composer.endRestartGroup()
  if (endRestartGroup != null) {
    endRestartGroup.updateScope(
      fun(composer: Composer, force: Int) {
        showShimmer(data, modifier, color, composer, updateChangedFlags(changed or 1), default)
      }
    )
  }
}

/**
 * Uses the same slot scheme as infoCardLong, with accentColor ahead of background and a ninth
 * slot, bits 22-24, for function. default bit 7 marks function as omitted.
 */
public fun showContent(
  data: InfoCardLongData,
  onClick: ((InfoCardLongData, Click) -> Unit)?,
  modifier: Modifier,
  accentColor: Long,
  background: Long,
  contentColor: Long,
  shimmerColor: Long,
  function: () -> Unit,
  composer: Composer,
  changed: Int,
  default: Int,
): Unit {
  var modifier = modifier
  var accentColor = accentColor
  var background = background
  var contentColor = contentColor
  var shimmerColor = shimmerColor
  var realChanged = changed
  val composer = composer.startRestartGroup(-1759275728)
  realChanged = if (default and 1 != 0) {
    realChanged or 6
  } else if (realChanged and 14 == 0) {
    realChanged or if (composer.changed(data)) 4 else 2
  } else {
    realChanged
  }
  realChanged = if (default and 2 != 0) {
    realChanged or 48
  } else if (realChanged and 112 == 0) {
    realChanged or if (composer.changedInstance(onClick)) 32 else 16
  } else {
    realChanged
  }
  realChanged = if (default and 4 != 0) {
    realChanged or 384
  } else if (realChanged and 896 == 0) {
    realChanged or if (composer.changed(modifier)) 256 else 128
  } else {
    realChanged
  }
  realChanged = if (realChanged and 7168 == 0) {
    realChanged or if (default and 8 == 0 && composer.changed(accentColor)) 2048 else 1024
  } else {
    realChanged
  }
  realChanged = if (realChanged and 57344 == 0) {
    realChanged or if (default and 16 == 0 && composer.changed(background)) 16384 else 8192
  } else {
    realChanged
  }
  realChanged = if (realChanged and 458752 == 0) {
    realChanged or if (default and 32 == 0 && composer.changed(contentColor)) 131072 else 65536
  } else {
    realChanged
  }
  realChanged = if (realChanged and 3670016 == 0) {
    realChanged or if (default and 64 == 0 && composer.changed(shimmerColor)) 1048576 else 524288
  } else {
    realChanged
  }
  // An omitted function is reported as static: 6 in bits 22-24, which is 12582912.
  realChanged = if (default and 128 == 0) {
    if (realChanged and 29360128 == 0) {
      realChanged or if (composer.changedInstance(function)) 8388608 else 4194304
    } else {
      realChanged
    }
  } else {
    realChanged or 12582912
  }
  // 4793490 is 599186 for the first seven unchanged slots plus 4194304 for an unchanged function
  // slot.
  if (realChanged and 23967451 != 4793490 || !composer.skipping) {
    composer.startDefaults()
    if (realChanged and 1 == 0 || composer.defaultsInvalid) {
      if (default and 4 != 0) {
        modifier = Modifier
      }
      if (default and 8 != 0) {
        accentColor = Color.defaultAccentColor(composer)
        realChanged = realChanged and 7168.inv()
      }
      if (default and 16 != 0) {
        background = Color.defaultBackgroundColor(composer)
        realChanged = realChanged and 57344.inv()
      }
      if (default and 32 != 0) {
        contentColor = Color.defaultContentColor(composer)
        realChanged = realChanged and 458752.inv()
      }
      if (default and 64 != 0) {
        shimmerColor = Color.defaultShimmerColor(composer)
        realChanged = realChanged and 3670016.inv()
      }
    } else {
      composer.skipToGroupEnd()
      if (default and 8 != 0) {
        realChanged = realChanged and 7168.inv()
      }
      if (default and 16 != 0) {
        realChanged = realChanged and 57344.inv()
      }
      if (default and 32 != 0) {
        realChanged = realChanged and 458752.inv()
      }
      if (default and 64 != 0) {
        realChanged = realChanged and 3670016.inv()
      }
    }
    composer.endDefaults()
    if (isTraceInProgress()) {
      traceEventStart(
        -1759275728,
        realChanged,
        -1,
        "sid.sdk.ui.base_components.elements.ShowContent (InfoCardLong.kt:131)"
      )
    }
    // Same remembered state of data.state as in showShimmer, rebuilt when the state value changes.
    val stateChanged = composer.changed(data.state)
    var rememberedState: Any? = composer.rememberedValue()
    if (stateChanged || rememberedState === Composer.Empty) {
      rememberedState = mutableStateOf(data.state)
      composer.updateRememberedValue(rememberedState)
    }
    val shimmerType = (rememberedState as State<*>).value as TypeDefinition
    when {
      shimmerType == Type2Definition -> {
        composer.startReplaceableGroup(-1860103752)
        // Flags follow this call's argument order. data, onClick and modifier stay in bits 1-9,
        // and background, contentColor and shimmerColor each move down three bits. accentColor
        // moves from 10-12 up to 22-24, and function from 22-24 up to 25-27. The 0L slot stays 0,
        // and default 64 marks that seventh argument as omitted.
        InfoCardLongType2(data, onClick, modifier, background, contentColor, shimmerColor, 0L, accentColor, function, composer, (realChanged and 1022) or ((realChanged shr 3) and 7168) or ((realChanged shr 3) and 57344) or ((realChanged shr 3) and 458752) or ((realChanged shl 12) and 29360128) or ((realChanged shl 3) and 234881024), 64)
        composer.endReplaceableGroup()
      }

      shimmerType == Type3Definition -> {
        composer.startReplaceableGroup(-1860103467)
        // Arguments come in showContent's own order, so bits 1-21 pass through unchanged (mask
        // 4194302); function is not forwarded.
        InfoCardLongType3(data, onClick, modifier, accentColor, background, contentColor, shimmerColor, composer, realChanged and 4194302, 0)
        composer.endReplaceableGroup()
      }

      shimmerType == Type4Definition -> {
        composer.startReplaceableGroup(-1860103218)
        // Bits 1-12, data through accentColor, pass through. contentColor and shimmerColor move
        // down three bits past the absent background, and function keeps bits 22-24.
        InfoCardLongType4(data, onClick, modifier, accentColor, contentColor, shimmerColor, 0L, function, composer, (realChanged and 8190) or ((realChanged shr 3) and 57344) or ((realChanged shr 3) and 458752) or (realChanged and 29360128), 64)
        composer.endReplaceableGroup()
      }

      shimmerType == UnknownType || shimmerType == Type1Definition -> {
        composer.startReplaceableGroup(-1860102938)
        // Same remap as Type2 for the first six slots, with function kept in bits 22-24. The
        // divider is drawn after the card in the same group.
        showInfoCard(data, onClick, modifier, background, contentColor, shimmerColor, 0L, function, composer, (realChanged and 1022) or ((realChanged shr 3) and 7168) or ((realChanged shr 3) and 57344) or ((realChanged shr 3) and 458752) or (realChanged and 29360128), 64)
        ElementDivider(0.0f, 0, 7, 0L, composer, null)
        composer.endReplaceableGroup()
      }

      else -> {
        composer.startReplaceableGroup(-1860102678)
        composer.endReplaceableGroup()
      }
    }
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  } else {
    composer.skipToGroupEnd()
  }
  val endRestartGroup = composer.endRestartGroup()
  if (endRestartGroup != null) {
    endRestartGroup.updateScope(
      fun(composer: Composer, force: Int) {
        // Restarts with bit 0 set, as in infoCardLong.
        showContent(data, onClick, modifier, accentColor, background, contentColor, shimmerColor, function, composer, updateChangedFlags(changed or 1), default)
      }
    )
  }
}
