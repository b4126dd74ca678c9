/*
 * Holds a single UiRamStorage instance, exposed through a public property.
 */
package org.koin.generated.DefaultKy

internal class UiRamStorageHolder(val uiRamStorage: UiRamStorage)
