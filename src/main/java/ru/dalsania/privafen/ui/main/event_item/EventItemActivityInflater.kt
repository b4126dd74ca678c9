/*
 * Supplies the event item layout binding from a LayoutInflater as a singleton function object,
 * delegating to the binding's inflate.
 */
package ru.dalsania.privafen.ui.main.event_item

import android.view.LayoutInflater
import ui.binding.EventItemBinding as ActivityEventItemBinding

/**
 * Function reference to ActivityEventItemBinding.inflate.
 */
object EventItemActivityInflater : (LayoutInflater) -> ActivityEventItemBinding {
    override fun invoke(inflater: LayoutInflater): ActivityEventItemBinding {
        return ActivityEventItemBinding.inflate(inflater)
    }
}
