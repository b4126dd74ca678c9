/*
 * A stateless inflater for the studios view binding that forwards the layout inflater, the
 * optional parent container and the attach-to-root flag unchanged to
 * FragmentStudiosBinding.inflate.
 */
package ru.dalsania.privafen.ui.main.studios

import android.view.LayoutInflater
import android.view.ViewGroup
import ui.binding.FragmentStudiosBinding

private object StudiosBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentStudiosBinding {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentStudiosBinding {
        return FragmentStudiosBinding.inflate(inflater, container, attachToRoot)
    }

}
