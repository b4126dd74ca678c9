/*
 * Captures every argument of a ListSection call, including the colors passed as Long values, so
 * the composable can be invoked later as a (Composer, Int) lambda.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class RenderComposableLambda(
  val renderer: ListSectionData,
  val modifier: Modifier,
  val startColor: kotlin.Long,
  val endColor: kotlin.Long,
  val backgroundColor: kotlin.Long,
  val contentColor: kotlin.Long,
  val borderColor: kotlin.Long,
  val content: (Composer, kotlin.Int) -> kotlin.Unit,
  val `$force`: kotlin.Int,
  val `$changed`: kotlin.Int,
) {
  /**
   * The lambda's own Int argument is unused, and the low bit of $force is set first, so 4 becomes
   * 5.
   */
  val block: (Composer, kotlin.Int) -> kotlin.Unit = { `$composer`, _ ->
          ListSection(renderer, modifier, startColor, endColor, backgroundColor, contentColor,
              borderColor, content, `$composer`, updateChangedFlags(`$force` or 1), `$changed`)
      }
  }
