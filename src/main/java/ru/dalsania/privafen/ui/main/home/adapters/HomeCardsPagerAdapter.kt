/*
 * Serves one HomeCardsFragment per entry of cards to a ViewPager2, and gives each page an id that
 * changes whenever cards is replaced, so pages built for an earlier list are not reused.
 */
package ru.dalsania.privafen.ui.main.home.adapters

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.dalsania.privafen.ui.main.home.HomeFragment
import ru.dalsania.privafen.ui.main.home.cards.HomeCardsFragment
import ru.privafen.mobile.network.api.models.home.cards.HomeCardsData

class HomeCardsPagerAdapter(fragment: HomeFragment) : FragmentStateAdapter(fragment) {
    private var generation = 0L

    var cards: List<HomeCardsData> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            generation++
            notifyDataSetChanged()
        }

    override fun createFragment(position: Int): Fragment {
        return HomeCardsFragment.newInstance(cards[position])
    }

    override fun getItemCount(): Int {
        return cards.size
    }

    override fun getItemId(position: Int): Long {
        // Generation goes in the upper 32 bits and position in the lower: generation 2, position 3
        // gives 0x200000003, and containsItem accepts that id only while generation is still 2 and
        // 3 < cards.size.
        return (generation shl 32) or position.toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return itemId ushr 32 == generation && (itemId and 0xFFFFFFFFL) < cards.size
    }
}
