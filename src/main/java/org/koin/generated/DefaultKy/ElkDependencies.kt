/*
 * Bundles the given repository, coroutine scopes and ELKData RAM storage, and exposes a mutable
 * scope slot that starts as null.
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKData

class ElkDependencies(
    elkRepository: ElkRepository,
    coroutinesScopes: CoroutineScopes,
    uiRamStorage: UiRamStorage2<ELKData>
) {
    val uiStorage = uiRamStorage
    var scope: kotlinx.coroutines.v1? = null
    val coroutineScopes = coroutinesScopes
    val repository = elkRepository
}
