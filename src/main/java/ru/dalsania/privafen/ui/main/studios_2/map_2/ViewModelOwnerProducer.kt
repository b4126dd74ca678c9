package ru.dalsania.privafen.ui.main.studios_2.map_2

import androidx.fragment.app.Fragment

/** Owner producer for the fragment's view model delegate: yields the fragment itself. */
internal class ViewModelOwnerProducer(private val fragment: Fragment): () -> Fragment {
    override fun invoke(): Fragment = fragment
}
