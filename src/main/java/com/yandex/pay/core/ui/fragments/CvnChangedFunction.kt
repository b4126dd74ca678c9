/*
 * Forwards a zero-argument call to the fragment's onCvnChanged handler.
 */
package com.yandex.pay.core.ui.fragments

internal class CvnChangedFunction(
    private val fragment: BindCardFragment,
) : () -> Unit {
    override fun invoke() = fragment.onCvnChanged()
}
