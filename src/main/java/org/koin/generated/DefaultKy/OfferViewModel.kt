/*
 * Keeps a UiRamStorage reference and adds no other members.
 */
package org.koin.generated.DefaultKy

class OfferViewModel : androidx.lifecycle.w0_2 {
    val uiRamStorage: UiRamStorage

    constructor(uiRamStorage: UiRamStorage) : super() {
        this.uiRamStorage = uiRamStorage
    }
}
