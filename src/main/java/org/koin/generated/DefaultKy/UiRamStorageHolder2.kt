/*
 * Wraps one UiRamStorage instance in a read-only property and adds no behaviour.
 */
package org.koin.generated.DefaultKy

class UiRamStorageHolder2(
    val uiRamStorage: UiRamStorage,
)
