package ru.dalsania.privafen.ui.main.home.adapters

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.dalsania.privafen.ui.main.home.HomeFragment
import ru.dalsania.privafen.ui.main.home.cards.HomeCardsFragment
import ru.privafen.mobile.network.api.models.home.cards.HomeCardsData

class HomeCardsPagerAdapter(fragment: HomeFragment) : FragmentStateAdapter(fragment) {
    var cards: List<HomeCardsData> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Each page is built from cards at its position, so the pager count and this lookup must both
     * read the current list.
     */
    override fun createFragment(position: Int): Fragment {
        return HomeCardsFragment.newInstance(cards[position])
    }

    override fun getItemCount(): Int {
        return cards.size
    }
}
