/*
 * Captures the arguments of owner.ComposeWrapper so the call can be replayed as a (Composer, Int)
 * lambda.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class ComposeWrapperLambda2(
  val owner: ELKSliderSection,
  val modifier: Modifier,
  val content: (Composer, kotlin.Int) -> kotlin.Unit,
  val `$force`: kotlin.Int,
  val `$changed`: kotlin.Int,
) {
  /**
   * Ignores its own Int argument and ORs 1 into $force, so 0 becomes 1.
   */
  val block: (Composer, kotlin.Int) -> kotlin.Unit = { `$composer`, _ ->
          owner.ComposeWrapper(modifier, content, `$composer`, updateChangedFlags(`$force` or 1),
              `$changed`)
      }
  }
