/*
 * Bundles token storage and coroutine scopes; SaveAppTokenAction reads only storageAppToken.
 */
package org.koin.generated.DefaultKy

class SaveAppTokenUseCase(
    val storageAppToken: AppTokenStorage,
    val coroutineScopes: CoroutineScopes
)
