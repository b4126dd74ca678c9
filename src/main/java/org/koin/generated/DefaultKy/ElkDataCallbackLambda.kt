/*
 * Forwards to the wrapped callback, replacing the click with a copy marked isAdaptive = false; a
 * null click stays null.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda
import sid.sdk.ui.models.root.ELKData

class ElkDataCallbackLambda(
    val callback: (ELKData, Click?) -> Unit
) : Lambda<Unit>(2), (ELKData, Click?) -> Unit {
    override fun invoke(data: ELKData, click: Click?) {
        callback(data, click?.copy(isAdaptive = false))
    }
}
