/*
 * Describes a navigation that carries only an action ID and an empty argument bundle.
 */
package app.navigation

import android.os.Bundle
import androidx.core.os.bundleOf

data class ActionOnlyNavDirections(
  override val actionId: Int,
) : NavigationDirections {

  override val arguments: Bundle = bundleOf(*emptyMap<String, Any?>().toList().toTypedArray())

  /**
   * Example: actionId 5 hashes to 36.
   */
  override fun hashCode(): Int = 31 + actionId

}
