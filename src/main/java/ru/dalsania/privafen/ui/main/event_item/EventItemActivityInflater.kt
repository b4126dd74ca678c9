package ru.dalsania.privafen.ui.main.event_item

import android.view.LayoutInflater
import kotlin.jvm.internal.FunctionReferenceImpl
import ui.binding.EventItemBinding as ActivityEventItemBinding

/**
 * Function reference to ActivityEventItemBinding.inflate. The arity of 1 and the signature string
 * must match that method.
 */
object EventItemActivityInflater : FunctionReferenceImpl(
    1,
    ActivityEventItemBinding::class.java,
    "inflate",
    "inflate(Landroid/view/LayoutInflater;)Lru/dalsania/privafen/databinding/ActivityEventItemBinding;",
    0
), (LayoutInflater) -> ActivityEventItemBinding {
    override fun invoke(inflater: LayoutInflater): ActivityEventItemBinding {
        return ActivityEventItemBinding.inflate(inflater)
    }
}
