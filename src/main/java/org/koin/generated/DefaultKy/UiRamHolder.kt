/*
 * Holds one UiRamStorage2 reference, fixed at construction and read-only.
 */
package org.koin.generated.DefaultKy

class UiRamHolder(val uiRamStorage: UiRamStorage2)
