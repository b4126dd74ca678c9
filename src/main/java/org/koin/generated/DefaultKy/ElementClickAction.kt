/*
 * Click action that passes the element and its own click data to onClick, and does nothing when
 * onClick is null.
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKCustomElement

class ElementClickAction(
    private val onClick: ((ELKCustomElement, Click?) -> Unit)?,
    private val element: ELKCustomElement
) : () -> Unit {

    override fun invoke() {
        onClick?.invoke(element, element.click)
    }
}
