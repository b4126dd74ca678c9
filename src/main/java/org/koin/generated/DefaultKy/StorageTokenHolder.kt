/*
 * Plain holder for one AppTokenStorage, with no behavior.
 */
package org.koin.generated.DefaultKy

class StorageTokenHolder(
    val storageAppToken: AppTokenStorage,
)
