package ru.dalsania.privafen.ui.main.class_item

import android.view.LayoutInflater
import android.view.ViewGroup
import ui.binding.FragmentClassItemBinding

/**
 * ClassItemBindingInflater
 *
 * Возвращает байндинг фрагмента.
 */
object ClassItemBindingInflater {
    /**
     * Возвращает байндинг фрагмента.
     *
     * @param inflater инфлейтер
     * @param parent родительский вью
     * @param attachToParent нужно ли присоединять байндинг к родителю
     * @return байндинг фрагмента
     */
    fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentClassItemBinding {
        // With attachToParent true the inflated root is added to parent immediately, so callers
        // that add the view themselves must pass false.
        return FragmentClassItemBinding.inflate(inflater, parent, attachToParent)
    }
}
