/*
 * Forwards a zero-argument call to bindCardButtonTapped on the given fragment.
 */
package com.yandex.pay.core.ui.fragments

internal class CvnBindCardButtonFunction(
    private val fragment: BindCardFragment,
) : () -> Unit {
    override fun invoke() = fragment.bindCardButtonTapped()
}
