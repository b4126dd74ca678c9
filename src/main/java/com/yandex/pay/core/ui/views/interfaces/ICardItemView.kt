/*
 * Contract for a card list row with an optional image, a title, a subtitle, a loading flag, a
 * click callback and a trailing accessory.
 */
package com.yandex.pay.core.ui.views.interfaces

import al.ViewContent

internal interface ICardItemView : ViewContent {

    var image: Int?

    var accessoryType: AccessoryType

    var title: String

    var subtitle: String

    var loading: Boolean

    var onClick: () -> Unit

    enum class AccessoryType {
        None,
        Disclosure,
        Checkmark
    }
}
