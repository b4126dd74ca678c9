/*
 * Wraps a single UiRamStorage2, exposed as a read-only property.
 */
package org.koin.generated.DefaultKy

internal class UiRamHolder2(val uiRamStorage: UiRamStorage2)
