/*
 * Holder carrying a single UiRamStorage2 instance for the code that receives it.
 */
package org.koin.generated.DefaultKy

class UiStorageHolder(
    val uiRamStorage: UiRamStorage2
)
