/*
 * Restart body that Compose calls to recompose ELKScreen. It passes the modifier, back callback
 * and parameters captured from the first call, together with their changed and default bits.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import sid.sdk.elk.presentation.container.models.ELKContainerParameters
import sid.sdk.ui.screens.compose.elk.root.ELKScreen

class ElkScreenLambda(private val modifier: Modifier, private val onBack: () -> Unit, private val parameters: ELKContainerParameters, private val changedBits: Int, private val defaultBits: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The composer's own changed argument is ignored. The captured bits, with the lowest bit
        // set, go through updateChangedFlags instead.
        ELKScreen(modifier, onBack, parameters, composer, updateChangedFlags((changedBits or 1)), defaultBits)
    }
}
