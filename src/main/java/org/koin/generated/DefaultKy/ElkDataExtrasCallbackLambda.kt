package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda
import sid.sdk.ui.models.root.ELKData

/**
 * Forwards [ELKData] to [callback], with the extras (if any) copied with their flag set.
 */
class ElkDataExtrasCallbackLambda(
    val callback: (ELKData, ElkDataExtras?) -> Unit,
) : Lambda<Unit>(2), (ELKData, ElkDataExtras?) -> Unit {
    override fun invoke(data: ELKData, extras: ElkDataExtras?) {
        // A null extras stays null. Otherwise copyWithFlag(extras, true) is passed in place of the
        // original.
        callback(data, if (extras != null) ElkDataExtras.copyWithFlag(extras, true) else null)
    }
}
