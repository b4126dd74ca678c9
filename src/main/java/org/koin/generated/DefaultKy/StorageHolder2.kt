package org.koin.generated.DefaultKy

/**
 * Holds a StorageAppToken as a public field; constructing it also takes a StorageRam.
 */
class StorageHolder2(
   @JvmField val storageAppToken: StorageAppToken,
   storageRam: StorageRam
)
