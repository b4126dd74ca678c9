/*
 * shimmerEffect builds ShimmerEffectModifier inside composed, so the modifier is created at each
 * composition site.
 */
package sid.sdk.ui.utils.extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import org.koin.generated.DefaultKy.ShimmerEffectModifier

internal fun Modifier.shimmerEffect(): Modifier {
    return composed { ShimmerEffectModifier(this) }
}
